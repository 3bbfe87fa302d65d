package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This node is in charge of determining what to do with the job based on the response that was returned by the detected
 * server.
 */

public class AgentExpectingJobResponse extends AgentState
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Protected, so only subclasses build this state, each supplying its own state name.
     */
    protected AgentExpectingJobResponse(DMSFederatorAgent agent, String stateName)
    {
        super(agent,stateName);
    }

    /**
     * Only traces entry and exit; subclasses send the request.
     * 
     * @param agent the agent to change state
     */
    
    public void performProcessing(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"performProcessing",16);


        DMRASTraceLogger.exit(this,"performProcessing",16);    
    }	
    
	/**
	 * Changes state based upon the return code of the job response received.
	 * 
	 * @param agent the DMSFederatoerAgent object 
	 * 
	 * @param response the JobResponse that was received 
	 */

    protected void processResponse(DMSFederatorAgent agent,ServerResponse response)
    {
        DMRASTraceLogger.entry(this,"processResponse",16);

        // A null response, or one that is not a JobResponse, leaves the state unchanged.
        if (response != null)
        {
            Job job = null;
            if (response instanceof com.syrerio.dms.federator.JobResponse)
            {
                switch (((JobResponse)response).getReturnCode())
                {
                    // Return codes: 0 runs the new job, or goes to completing when it could not be
                    // created. 2 asks for a job again at once, without the idle wait. 1, 3, 4 and
                    // unknown codes go to idle.
                    case JobResponse.JOB_EXISTS:
                                        // no error
                                        job = Job.createJob((JobResponse)response);
                                        // The active job is replaced before the null check, so a
                                        // failed creation also clears any earlier job.
                                        setJob(job);
                                        if (job != null)
                                        {
                                            changeState(agent,new AgentRunningJob(agent));
                                        }
                                        else
                                        {
                                            // job could not be created but we should tell the server about this
                                            // if job is in error then we can start the complete job processing.
                                            changeState(agent,new AgentCompletingJob(agent));
                                        }
                                        break;
                    case JobResponse.NO_JOB:
                                        // kill job message means that we should wait for some period and then ask 
										// again
										changeState(agent,new AgentIdle(agent));
                                        break;
                    case JobResponse.MORE_JOBS:
                                        // The response indicates the job is in progress. So we need to go back to the state of
                                        // asking for job.
                                        changeState(agent,new AgentAskingForJob(agent));
                                        break;

                    case JobResponse.BAD_JOB_ID:
                                        // no jobs were found so go back to the state of idle
                                        changeState(agent,new AgentIdle(agent));
                                        break;
                    case JobResponse.DMS_ERROR:
                    default:
                                        // Not the correct return code so go back to the state of idle
                                        changeState(agent,new AgentIdle(agent));
                                        break;
                }
            }
        }
        DMRASTraceLogger.exit(this,"processResponse",16);
    }
}
