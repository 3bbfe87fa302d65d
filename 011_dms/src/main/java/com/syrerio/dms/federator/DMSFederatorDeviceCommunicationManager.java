package com.syrerio.dms.federator;

import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmserver.DeviceCommunicationManager;
import com.syrerio.dms.dmserver.DeviceErrorEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;

/**
 *This class implements a DeviceCommunicationManager.  The elements that it
 *needs to perform are redirection and authorization.  This is all it will do.
 */
public class DMSFederatorDeviceCommunicationManager
	extends DeviceCommunicationManager
	implements DMAPIConstants {
	
		public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";

	
	//Current version for this class.
	public static final String VERSION = "2.0";
	
	//The following constants are the types of errors that DMS Federator's
	//DeviceErrorEvent's can fire.  They are 2000 - 2002
	public static final long TYPE_INFO = 2000;
	/**
	 * Event types 2000 to 2002 for DeviceErrorEvent. Only TYPE_ERROR is fired in this class.
	 */
	public static final long TYPE_WARNING = 2001;
	public static final long TYPE_ERROR = 2002;

	//The reference to the one and only instance of a DMSFederatorDeviceCommunicationManager.
	private static DMSFederatorDeviceCommunicationManager sdcm;

	/**
	 * constructor for DMSFederatorDeviceCommunicationManager
	 */
	public DMSFederatorDeviceCommunicationManager() {
		super();
		// Each construction replaces the static reference, so the instance built last is the one
		// returned everywhere.
		sdcm = this;
	}

	/**
	 * Instanciate a DeviceCommunicationManager, if it already exists skip
	 * instanciation.
	 *
	 * @return DeviceCommunicationManager
	 */
	public static DMSFederatorDeviceCommunicationManager getDeviceCommManager() {
		if (sdcm == null) {
			sdcm = new DMSFederatorDeviceCommunicationManager();
		}
		return sdcm;
	}

	/**
	 * @return DMSFederatorDeviceCommunicationManager
	 * @throws DeviceManagementException
	 *
	 * For this to work you must have first called getDeviceCommManager.  This
	 * pattern of usage forces DMSFederatorDeviceCommunicationManager to be a
	 * singleton.
	 */
	static DMSFederatorDeviceCommunicationManager getInstance()
		throws DeviceManagementException {
		// Unlike getDeviceCommManager, this never creates an instance. It throws until one exists.
		if (sdcm == null) {
			throw new DeviceManagementException(
				"DeviceCommunicationManager not instanciated my DeviceManagementServerServlet yet");
		}
		
		return sdcm;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.dmserver.DeviceCommunicationManager#getVersion()
	 */
	public String getVersion() {
		return VERSION;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.dmserver.DeviceCommunicationManager#redirectToDeviceManagementServer(java.lang.Object, com.syrerio.dms.dmserver.PervasiveDeviceID, java.net.URL)
	 */
	public void redirectToDeviceManagementServer(
		Object deviceContext,
		PervasiveDeviceID pervasiveDeviceID,
		URL urlOfDeviceManagementServer) {
		DMRASTraceLogger.entry(this, "performProcessing", 16,
			urlOfDeviceManagementServer);

		// deviceContext must be a ServerStateMachine. A ClassCastException is not caught here;
		// only DeviceManagementException is.
		try {
			((ServerStateMachine) deviceContext)
				.getServerState()
				.redirectToDMS(
					urlOfDeviceManagementServer,
					(ServerStateMachine) deviceContext);

		} catch (DeviceManagementException dme) {
			// The failure is only logged; the caller is not told the redirect did not happen.
			DMRASTraceLogger.exception(this, "performProcessing",
				16, dme);
		}

		DMRASTraceLogger.exit(this, "performProcessing", 16,
			urlOfDeviceManagementServer);

	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.dmserver.DeviceCommunicationManager#redirectToEnrollmentServer(java.lang.Object, com.syrerio.dms.dmserver.PervasiveDeviceID, java.net.URL)
	 */
	public void redirectToEnrollmentServer(
		Object deviceContext,
		PervasiveDeviceID pervasiveDeviceID,
		URL enrollmentServer) {
		DMRASTraceLogger.entry(
			this,
			"redirectToEnrollmentServer",
			16,
			enrollmentServer);
		
		// This catches every Exception, including a bad cast, unlike
		// redirectToDeviceManagementServer.
		try {
			((ServerStateMachine) deviceContext)
				.getServerState()
				.redirectToEnrollmentServer(
					enrollmentServer,
					(ServerStateMachine) deviceContext);
		} catch (Exception e) {
			DMRASTraceLogger.exception(
				this,
				"redirectToEnrollmentServer",
				16,
				e);
		}

		DMRASTraceLogger.exit(
			this,
			"redirectToEnrollmentServer",
			16,
			enrollmentServer);
	}

	/**
	 * @param deviceContext
	 * @param pervasiveID
	 * Just a helper to create and fire a general error event on the DMSFederatorDeviceCommunicationManager
	 */
	static void CreateAndFireGeneralErrorEvent(
		Object deviceContext,
		PervasiveDeviceID pervasiveID) {
		try {
			// getDeviceCommManager creates an instance if none exists, so building the event never
			// fails for lack of one. pervasiveID is passed on as given and may be null.
			DeviceErrorEvent deviceErrorEvent =
				new DeviceErrorEvent(
					getDeviceCommManager(),
					pervasiveID,
					deviceContext,
					DMSFederatorDeviceCommunicationManager.TYPE_ERROR,
					"General Error");
			getDeviceCommManager().fire(deviceErrorEvent);
		} catch (DeviceManagementException dme) {
			//The event could not be created or fired; print the stack trace
			//so that we can figure this out.
			dme.printStackTrace();
		}
	}

}
