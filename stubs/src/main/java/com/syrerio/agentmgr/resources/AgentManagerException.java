// Stand-in for com.syrerio.agentmgr.resources.AgentManagerException, which no registry serves: the agent manager client's failure.
package com.syrerio.agentmgr.resources;

public class AgentManagerException extends Exception {

    public AgentManagerException(String message) {
        super(message);
    }

    public AgentManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
