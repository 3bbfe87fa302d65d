package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;

/**
 * Base state that rejects every message through defaultErrorResponse and ignores both redirects. A
 * state must override the process overloads for the messages it accepts.
 */
public class DefaultServerStateImplementation implements ServerState {

	public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";

	/**
	 * Shared by all states and devices. It must be set, and not null, before any error path runs,
	 * because getDeviceCommunicationManagerClassName dereferences it.
	 */
	private static DMSFederatorDeviceCommunicationManager deviceCommunicationManager =
		null;

	/**
	 * @param sampleDeviceCommunicationManager
	 */
	static void setDeviceCommunicationManager(
		DMSFederatorDeviceCommunicationManager sampleDeviceCommunicationManager) {
		deviceCommunicationManager = sampleDeviceCommunicationManager;
		
		if (deviceCommunicationManager == null) {
			
		}
	}

	static DMSFederatorDeviceCommunicationManager getDeviceCommunicationManager() {
		return deviceCommunicationManager;
	}
	
	private String getDeviceCommunicationManagerClassName() {
		// Throws NullPointerException if the manager was never set. getPervasiveDeviceID does not
		// catch this, since it only catches DeviceManagementException.
		return deviceCommunicationManager.getClass().getName();
	}

	/** This method should be called by all of the process routines by default if
	  * the ServerState class does not support one of the process messages coming
	  * in from a thinClient. This just sets a default error response and removes
	  * the thinclient's ServerStateMachine.
	  *
	  * It also calls the DMSFederatorDeviceCommunicationManager CreateAndFireGeneralErrorEvent
	  * method to fire a general error DeviceErrorEvent when this happens.
	  *
	  * @param serverStateMachine
	  * @return JobResponse this method returns a job response with response
	  * code 4, which indicates to the thinClient that it should not retry the request.
	  */
	protected JobResponse defaultErrorResponse(ServerStateMachine serverStateMachine) {
		DMRASTraceLogger.entry(
			this,
			"defaultErrorResponse",
			16);

		//Create and fire the general error DeviceErrorEvent on the
		//DMSFederatorDeviceCommunicationManager.
		DMSFederatorDeviceCommunicationManager.CreateAndFireGeneralErrorEvent(
			serverStateMachine,
			getPervasiveDeviceID(serverStateMachine));

		//Everytime there is an error created there is some probability that a
		//response was not sent back to a thinClient.  If this is the case then
		//the thinClient is most likely trying to send another message here, but the
		//thinClient is also likely not to accept a message that it did not initiate.
		//Therefore, if there is an error created we need to remove the servers table.
		ServerStateMachine.removeServerStateMachine(serverStateMachine);


		DMRASTraceLogger.exit(
			this,
			"defaultErrorResponse",
			16);

		// DMS_ERROR has the same value as CompleteJobRequest.JOB_FAILED_DONT_RETRY. The event is fired and
		// the machine is removed before this response is built.
		return new JobResponse(JobResponse.DMS_ERROR);
	}

	/**
	 * @param serverStateMachine
	 * @return the PervasiveDeviceID of the device, or null if it could not be created
	 */
	PervasiveDeviceID getPervasiveDeviceID(ServerStateMachine serverStateMachine) {
		DMRASTraceLogger.entry(
			this,
			"getPervasiveDeviceID",
			16);

		// Stays null if PervasiveDeviceID cannot be built. In that case the error event is fired
		// with a null ID.
		PervasiveDeviceID returnValue = null;

		try {
			returnValue =
				new PervasiveDeviceID(
					getDeviceCommunicationManagerClassName(),
					serverStateMachine.getUniqueDeviceID(),
					true);
		} catch (DeviceManagementException dme) {
			DMRASTraceLogger.exception(
				this,
				"getPervasiveDeviceID",
				16,
				dme);
		}


		DMRASTraceLogger.exit(
			this,
			"getPervasiveDeviceID",
			16);

		return returnValue;
	}


	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ServerState#redirectToDMS(java.net.URL, com.syrerio.dms.federator.ServerStateMachine)
	 */
	public void redirectToDMS(
		URL urlOfDeviceManager,
		ServerStateMachine serverStateMachine)
		throws DeviceManagementException {

	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ServerState#redirectToEnrollmentServer(java.net.URL, com.syrerio.dms.federator.ServerStateMachine)
	 */
	public void redirectToEnrollmentServer(
		URL urlOfEnrollmentServer,
		ServerStateMachine serverStateMachine) {
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ServerState#process(com.syrerio.dms.federator.ConnectRequest, com.syrerio.dms.federator.ServerStateMachine)
	 */
	public ServerResponse process(
		ConnectRequest connectRequest,
		ServerStateMachine serverStateMachine) {
		DMRASTraceLogger.entry(
			this,
			"process",
			16);

		// The error JobResponse is discarded, but its side effects still happen: the event is
		// fired and the machine is removed. The client gets an empty RedirectResponse instead.
		defaultErrorResponse(serverStateMachine);

		DMRASTraceLogger.exit(
			this,
			"process",
			16);

		return new RedirectResponse();
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ServerState#process(com.syrerio.dms.federator.JobRequest, com.syrerio.dms.federator.ServerStateMachine)
	 */
	public ServerResponse process(
		JobRequest jobRequest,
		ServerStateMachine serverStateMachine) {
		// These overloads return the error response itself, with code 4.
		return defaultErrorResponse(serverStateMachine);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ServerState#process(com.syrerio.dms.federator.ContinueJobRequest, com.syrerio.dms.federator.ServerStateMachine)
	 */
	public ServerResponse process(
		ContinueJobRequest continueJobRequest,
		ServerStateMachine serverStateMachine) {
		return defaultErrorResponse(serverStateMachine);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ServerState#process(com.syrerio.dms.federator.CompleteJobRequest, com.syrerio.dms.federator.ServerStateMachine)
	 */
	public ServerResponse process(
		CompleteJobRequest completeJobRequest,
		ServerStateMachine serverStateMachine) {
			return defaultErrorResponse(serverStateMachine);
	}
	
	/* (non-Javadoc)
	  * @see com.syrerio.dms.federator.ServerState#process(com.syrerio.dms.federator.JobResponse, com.syrerio.dms.federator.ServerStateMachine)
	  */
	public ServerResponse process(
		JobResponse jobResponse,
		ServerStateMachine serverStateMachine) {
		return defaultErrorResponse(serverStateMachine);
	}
}
