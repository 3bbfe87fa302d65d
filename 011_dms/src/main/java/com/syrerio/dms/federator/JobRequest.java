/*
 * A client request that hands itself to the current server state. Passing this typed as JobRequest
 * selects the process(JobRequest, ServerStateMachine) overload of ServerState, so whichever state
 * is in force decides the response.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

public class JobRequest
	extends ClientRequest
{
	static final long serialVersionUID = 8338873487977310905L;
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	ServerResponse performServerStateProcessing(ServerStateMachine serverStateMachine)
	{
		DMRASTraceLogger.entry(this, "performServerStateProcessing", 16);
		ServerResponse returnValue = serverStateMachine.getServerState().process(this, serverStateMachine);
		DMRASTraceLogger.exit(this, "performServerStateProcessing", 16);
		return returnValue;
	}
}
