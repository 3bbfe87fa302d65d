package com.syrerio.dms.federator;

import java.net.URL;

/**
 * Sent by the agent to open a session. It carries the URL at which the agent can be reached.
 */
public class ConnectRequest extends ClientRequest {
	//force the class version for serialization
	static final long serialVersionUID = -7696653233863533285L;

	public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";

	/**
	 * Stays null if the constructor is given null; nothing here checks it.
	 */
	URL urlOfDeviceCommunicationManager_fromClientPointOfView = null;
	
	public ConnectRequest(URL theUrlOfDeviceCommunicationManager_fromClientPointOfView){
		urlOfDeviceCommunicationManager_fromClientPointOfView =
			theUrlOfDeviceCommunicationManager_fromClientPointOfView;
	}
	 
	ServerResponse performServerStateProcessing(ServerStateMachine serverStateMachine){
		// Dispatches to the ConnectRequest overload of process on the machine's current state.
		return serverStateMachine.getServerState().process(this, serverStateMachine);
	}

	/**
	 * @return the URL to use to talk with this agent
	 * from the agents POV; this probably is the same from the DMS pov, but
	 * the DMS can use the address the request comes from (which may be a NAT
	 * address). 
	 */
	public URL getUrlOfDeviceCommunicationManager_fromClientPointOfView() {
		return urlOfDeviceCommunicationManager_fromClientPointOfView;
	}
}
