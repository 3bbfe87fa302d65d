package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;

/**
 * The following class is the basic state of the Federated Agent node.
 * This object is only used within the context of the DMSFederatorAgent object.
 * 
 */

public abstract class AgentState
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    private AgentState currentState;
    /**
     * Static, so the job survives state changes. Every transition builds a new state object, and
     * all of them read and write this one field.
     */
    private static Job activeJob			= null;
    private String stateName  		        = null;
    protected DMSFederatorAgent 	agent = null;

    /**
     * Returns the state name of the state
     */

    public String getStateName()
    {
        return stateName;
    }

    /**
     * This constructor forces a valid state name to be established
     */

    private AgentState() {}

    /**
     * Creates a state for the given agent with the given name.
     */

    public AgentState(DMSFederatorAgent theAgent,String theStateName)
    {
        agent = theAgent;
        stateName = theStateName;
    }

    /**
     * The performProcessing method must be implemented by the type of the state that is being completed. The state
     * object will perform the processing and then determine what is the next state base upon any returned information.
     */

    public void performProcessing(DMSFederatorAgent agent)
    {
    }

    /**
     * The following method should be invoked to force the state to change.
     */

    public void changeState(DMSFederatorAgent agent,AgentState newAgentState)
    {
        DMRASTraceLogger.entry(this,"changeState",16,newAgentState);

        agent.changeState(newAgentState);

        DMRASTraceLogger.exit(this,"changeState",16,newAgentState);
    }

    /**
     * The following method will send the request through the agent.
     * 
     */

    public ServerResponse sendRequest(DMSFederatorAgent agent,ClientRequest request) throws Exception
    {
        DMRASTraceLogger.entry(this,"sendRequest",16);
        // An exception from the agent propagates to the caller, and the exit trace is then
        // skipped.
        ServerResponse returnValue = agent.sendRequest(request);
        DMRASTraceLogger.exit(this,"sendRequest",16);
        return returnValue;
    }

    /**
     * The following method directs the agent to send its requests to the DMS at the given URL.
     */

    public void directAgentToDMSURL(DMSFederatorAgent agent,URL newURL)
    {
        DMRASTraceLogger.entry(this,"directAgentToDMSURL",16,newURL);
        agent.directAgentToDMS(newURL);
        DMRASTraceLogger.exit(this,"directAgentToDMSURL",16,newURL);
    }

    /**
     * This method sets the enrollment URL within the state objects.
     */

    public void setEnrollmentServerURL(DMSFederatorAgent agent,URL newURL)
    {
        DMRASTraceLogger.entry(this,"setEnrollmentServerURL",16,newURL);
        agent.setEnrollmentServerURL(newURL);
        DMRASTraceLogger.exit(this,"setEnrollmentServerURL",16,newURL);
    }

    /**
     * Asks the federated agent object to perform an enrollment against the enrollment server, whose URL was set by
     * invoking setEnrollmentServerURL(...).
     */

    public boolean enroll(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"enroll",16);
        // Uses the URL last passed to setEnrollmentServerURL, so that call must come first, as
        // AgentConnecting does before it changes to AgentEnrolling.
        boolean returnValue = agent.enroll();
        DMRASTraceLogger.exit(this,"enroll",16);
        return returnValue;
    }

    /**
     * The following method will cause the current state to use the DMD server rather than the DMS server for sending
     * messages.
     */

    public void directAgentToDMD(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"directAgentToDMD",16);
        // AgentConnecting calls this before each connect request, so a connect goes to the DMD
        // even after an earlier switch to a DMS.
        agent.directAgentToDMD();
        DMRASTraceLogger.exit(this,"directAgentToDMD",16);
    }

    /**
     * Returns the job that is to be executed by this agent
     */

    public Job getJob()
    {
        return activeJob;
    }

    /**
     * The following method sets the activeJob to be executed
     */

    public void setJob(Job newJob)
    {
        // Null is accepted and clears the active job for every state.
        activeJob = newJob;
    }

}
