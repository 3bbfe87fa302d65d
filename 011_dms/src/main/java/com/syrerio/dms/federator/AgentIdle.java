package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Waits for the poll interval before looking up the server address again.
 */

public class AgentIdle extends AgentState
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public AgentIdle(DMSFederatorAgent agent)
    {
        super(agent,"AGENT_Idle");
    }

    /**
     * Sleeps for the agent's poll interval and then changes to the state that determines the server address.
     * 
     * @param agent the agent to change state
     */
    
    public void performProcessing(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"performProcessing",16);

        // The base implementation does nothing.
        super.performProcessing(agent);


        // we should wait for the poll interval
        try
        {
            // An interrupt only cuts the wait short; the agent still moves on to looking up the
            // server address.
            Thread.sleep(agent.getPollIntervalInMilliseconds());

        }
        catch (InterruptedException ie)
        {
            DMRASTraceLogger.exception(this,"performProcessing",16,ie);
        }

        changeState(agent,new DeterminingDMServerAddress(agent));

        DMRASTraceLogger.exit(this,"performProcessing",16);
    }
}
