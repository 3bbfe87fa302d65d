package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This node is in charge of locating a job to perform
 */

public class AgentAskingForJob extends AgentExpectingJobResponse
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    private static final String stateName = "AGENT_AskingForJob";

    protected AgentAskingForJob(DMSFederatorAgent agent)
    {
        super(agent,stateName);
    }

    public String getStateName()
    {
        return stateName;
    }

    /**
     * Ask the server for a job to perform
     */
    public void performProcessing(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"performProcessing",16);

        JobRequest request = new JobRequest();
        // processResponse chooses the next state. Any exception while sending the request or
        // handling the reply sends the agent back to idle.
        try
        {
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
