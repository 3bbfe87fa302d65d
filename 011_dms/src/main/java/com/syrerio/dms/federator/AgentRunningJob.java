package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This node is in charge of taking the server provided job and executing it at the detected server.
 */

public class AgentRunningJob extends AgentState
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public AgentRunningJob(DMSFederatorAgent agent)
    {
        super(agent,"AGENT_RunningJob");
    }

    /**
     * Starts the active job if needed, exchanges continue job requests with the server, executes the job and then
     * changes to completing the job. On any error the agent goes back to idle.
     */

    public void performProcessing(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"performProcessing",16);

        super.performProcessing(agent);

        Job job = getJob();

        ContinueJobRequest continueJobRequest = null;

        // A job that was already started skips the exchange below and goes straight to execution.
        if (!job.jobStarted())
        {
            DMRASTraceLogger.debug(this,"performProcessing",16,"Job not started..start it now");
            continueJobRequest = job.startJob();
        }
        try
        {
            // The exchange ends when process returns no further continue request.
            while (continueJobRequest != null)
            {
                ServerResponse response = sendRequest(agent,continueJobRequest);
                if (response != null)
                {
                    if (response instanceof com.syrerio.dms.federator.ContinueJobResponse)
                    {
                        continueJobRequest = job.process((ContinueJobResponse)response);
                    }
                    else
                    {
                        System.out.println("****************");
                        throw new Exception("Unexpected response to continue job request");
                    }
                }
                else
                {
                    throw new Exception("No response to continue job request");
                }
            }

            // Run the job, then report its results to the server.
            job.execute();
            // Reached only when execute returns normally. An exception instead sends the agent to
            // idle and leaves the job active.
            changeState(agent,new AgentCompletingJob(agent));
        }
        catch (Exception e)
        {
            DMRASTraceLogger.exception(this,"performProcessing",16,e);
            changeState(agent,new AgentIdle(agent));
        }

        DMRASTraceLogger.exit(this,"performProcessing",16);
    }
}
