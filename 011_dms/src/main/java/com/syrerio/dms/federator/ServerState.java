/*
 * One state of the federator's server state machine. Each request type has its own process
 * overload, so a request can dispatch to the handler that matches its class, as JobRequest does.
 * The two redirect methods send the device on to the device manager or to the enrollment server.
 * Idle is one implementation.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceManagementException;

import java.net.URL;

public interface ServerState
{
	String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public void redirectToDMS(URL urlOfDeviceManager,ServerStateMachine serverStateMachine) throws DeviceManagementException;
	public void redirectToEnrollmentServer(URL urlOfEnrollmentServer,ServerStateMachine serverStateMachine) throws DeviceManagementException;

	public ServerResponse process(ConnectRequest connectRequest, ServerStateMachine serverStateMachine);
	public ServerResponse process(JobRequest jobRequest, ServerStateMachine serverStateMachine);

	public ServerResponse process (ContinueJobRequest continueJobRequest, ServerStateMachine serverStateMachine);
	public ServerResponse process (CompleteJobRequest completeJobRequest, ServerStateMachine serverStateMachine);

	public ServerResponse process (JobResponse dummyJobResponse, ServerStateMachine serverStateMachine);
}
