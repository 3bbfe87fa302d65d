package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.BootstrapJob;
import com.syrerio.dms.dmserver.DeviceManagementException;

/**
 *
 * Label: Device Management Services
 *
 * Component Name: Device Management Plugin Job
 *
 *
 * <P>
 *
 * @version 1.0
 *
 */

public class SyncMLDMBootstrapJob extends BootstrapJob {
	/**
	 * Job to do a syncml dm bootstrap
	 */

	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n"; // NO NLS

	/**
	 * Current version of this Job
	 */
	private static final String version = "1.0"; // NO NLS

	/**
	 * Default constructor
	 */
	public SyncMLDMBootstrapJob() {
	}

	/**
	 * Returns current version of this Job
	 *
	 */
	public String getVersion() {
		// Always "1.0"; the value does not depend on the job parameters.
		return version;
	}

	// ---------- From com.syrerio.dms.dmserver.DeviceJob ----------

	/*
	 * Builds a DMS version of the bootstrap job and stores it on the device object.
	 *
	 * @param deviceObject     Input reference to an object that represents the device to be managed.
	 *
	 * @exception DeviceManagementException         Throws <code>DeviceManagementException</code> if any errors occur.
	 */
	public void doJob(Object deviceObject) throws DeviceManagementException {
		// Unlike the command and registry jobs, this job writes no debug trace. The DMS job is
		// built first and then stored through the cast. A deviceObject that is not a
		// SyncMLDMDeviceObject causes a ClassCastException, and no job is saved.
		DMSBootstrapJob jobSync =
			new DMSBootstrapJob(
				String.valueOf(getSubmittedJobID()),
				getJobParameters(),
				getDeviceParameters(),
				deviceObject);

		((SyncMLDMDeviceObject) deviceObject).setDMSJob(jobSync);
	}
}
