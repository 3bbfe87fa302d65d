/*
 * Server state for a device that has just connected. process fires a DEVICE_CONNECTED event to the
 * device communication manager. It then returns whatever redirect is held in the redirectResponse
 * field, or a no-jobs redirect when none is held. redirectToDMS and redirectToEnrollmentServer are
 * the two methods that set that field. The first also moves the state machine on to
 * WaitingForWorkRequest; the second removes the state machine.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceConnectionEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;

public class Idle extends DefaultServerStateImplementation
{
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Not cleared at the start of process, so a redirect stored by an earlier call is returned
	 * again unless firing throws.
	 */
	RedirectResponse redirectResponse = null;

	public ServerResponse process(ConnectRequest connectRequest, ServerStateMachine serverStateMachine)
	{
		ServerResponse response = null;
		DMRASTraceLogger.entry(this, "process", 16);

		//Need to fire to the devicecommunicationmanager
		try
		{
			DeviceConnectionEvent deviceConnectionEvent = new DeviceConnectionEvent(getDeviceCommunicationManager(),getPervasiveDeviceID(serverStateMachine),serverStateMachine,connectRequest.getUrlOfDeviceCommunicationManager_fromClientPointOfView(),serverStateMachine.getURLDMS(),DeviceConnectionEvent.DEVICE_CONNECTED);
			getDeviceCommunicationManager().fire(deviceConnectionEvent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Dropping any stored redirect on failure means the device gets the default no-jobs
			// response.
			redirectResponse = null;
		}

		if (redirectResponse == null)
		{
			redirectResponse = new RedirectResponse();
		}
		DMRASTraceLogger.exit(this, "process", 16);
		return redirectResponse;
	}

	public void redirectToDMS(URL urlOfDeviceManager, ServerStateMachine serverStateMachine)
	throws DeviceManagementException
	{
		DMRASTraceLogger.entry(this, "redirectToDMS", 16);
		redirectResponse = new RedirectResponse(urlOfDeviceManager, RedirectResponse.REDIRECT_TO_DMS);
		serverStateMachine.setServerState(new WaitingForWorkRequest());
		DMRASTraceLogger.exit(this, "redirectToDMS", 16);
	}

	public void redirectToEnrollmentServer(URL urlOfEnrollmentServer, ServerStateMachine serverStateMachine)
	{
		DMRASTraceLogger.entry(this, "redirectToEnrollmentServer", 16);
		redirectResponse =
			new RedirectResponse(
				urlOfEnrollmentServer,
				RedirectResponse.REDIRECT_TO_ENROLLMENT_SERVER,
				getPervasiveDeviceID(serverStateMachine).getDeviceCommunicationManagerShortClassName(),
				serverStateMachine.getUniqueDeviceID());
		ServerStateMachine.removeServerStateMachine(serverStateMachine);
		DMRASTraceLogger.exit(this, "redirectToEnrollmentServer", 16);
	}
}
