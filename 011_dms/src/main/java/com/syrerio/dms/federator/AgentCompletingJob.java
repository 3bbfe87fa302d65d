package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * The node is in charge of completing the job in detected server  and that a result needs to be returned to actually
 * complete the job processing. This node is reached if the job seems to have run correctly or the job run into an error
 * that need to be provided back to the detected server.
 */

public class AgentCompletingJob extends AgentExpectingJobResponse
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public AgentCompletingJob(DMSFederatorAgent agent)
    {
        super(agent,"AGENT_CompletingJob");
    }

    /**
     * Sends the complete job request of the active job and handles the server's response.
     */

    public void performProcessing(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"performProcessing",16);

        super.performProcessing(agent);
        // The request comes from the active job, which is shared by all states and was set when
        // the job response was processed.
        CompleteJobRequest request = getJob().completeJob();
        try
        {
            // The reply goes through the same return-code handling as a job request, so another
            // job can follow directly.
            ServerResponse response = sendRequest(agent,request);
            processResponse(agent,response);
        }
        catch (Exception e)
        {
            DMRASTraceLogger.exception(this,"performProcessing",16,e);

            // something happened that caused the detected server to fail. Change state to being idle
            changeState(agent,new AgentIdle(agent));

        }
        DMRASTraceLogger.exit(this,"performProcessing",16);
    }
}
