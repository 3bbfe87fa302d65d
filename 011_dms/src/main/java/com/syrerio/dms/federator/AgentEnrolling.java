package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This node is in charge of issuing the enroll request to the detected server and configuring the Federated Agent Data
 * to use the Detected server for the federated agent data.
 */

public class AgentEnrolling extends AgentState
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public AgentEnrolling(DMSFederatorAgent agent)
    {
        super(agent,"AGENT_ENROLLING");
    }

    /**
     * Enroll the client with the detected server. If the enroll succeeds then switch to the Connecting  which will
     * finish the configuration.
     */

    public void performProcessing(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"performProcessing",16);

        // On success the agent goes through AgentConnecting again, now enrolled. On failure it
        // waits in idle and starts over.
        if (enroll(agent))
        {
            changeState(agent,new AgentConnecting(agent));
        }
        else
        {
            changeState(agent,new AgentIdle(agent));
        }

        DMRASTraceLogger.exit(this,"performProcessing",16);
    }
}
