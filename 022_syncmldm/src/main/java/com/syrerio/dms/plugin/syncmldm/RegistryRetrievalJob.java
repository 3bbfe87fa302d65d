package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 *
 * Label: Device Management Services
 *
 * Component Name: Device Management Plugin
 *
 * @version 1.0
 *
 */
public class RegistryRetrievalJob extends DeviceSyncMLDMMgmtTreeWalkerJob {
	/**
	 * Job to do Registry inventory
	 *
	 * <UL>
	 *   <LI> Process Job parameters</LI>
	 *
	 *   <BR>
	 *   <LI> Pass Job info. to a DMS version of the Job
	 *   </LI>
	 * </UL>
	 *
	 */

	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	// Current version of this Job
	private static final String version = "1.0";

	/**
	 * No state is set up here; all job data is read from the framework when doJob runs.
	 */
	public RegistryRetrievalJob() {
	}

	/*
	 * Build a DMS version of the RegistryRetrievalJob and store it on the device object.  This code should
	 * only process Job specifics and not Device specifics.
	 *
	 */
	// ---------- From com.syrerio.dms.dmserver.DeviceJob ----------
	/**
	 * Initializes the Registry Management Tree retrieval job to execute the device session.
	 *
	 * @param deviceObject Input reference to an object that represents the device to be managed.
	 * @exception DeviceManagementException The method should throw a DeviceManagementException if any errors occur.
	 */
	public void doJob(Object deviceObject) throws DeviceManagementException {
		// The trace text is built only when this debug level is enabled, so the parameter maps are
		// converted to strings only when tracing is on. The DMS job is created before deviceObject
		// is cast. If the object is not a SyncMLDMDeviceObject, a ClassCastException is thrown
		// after the DMS job has been built, and nothing is stored on the device.
		if (DMRASTraceLogger.isLoggable(524288L)) {
			StringBuffer sbf = new StringBuffer();
			sbf.append("RegistryRetrievalJob JOB *"); // NO NLS
			sbf.append("\nJOBID=" + getSubmittedJobID()); // NO NLS
			sbf.append("\nJOB PARMS=" + getJobParameters().toString()); // NO NLS
			sbf.append("\nDEV PARMS=" + getDeviceParameters().toString()); // NO NLS

			DMRASTraceLogger.debug(this, "", 3, sbf.toString());
		}

		// Process Job and Device Parms
		DMSDeviceMgmtTreeWalkerJob jobSync =
			new DMSRegistryRetrievalJob(
				String.valueOf(getSubmittedJobID()),
				getJobParameters(),
				getDeviceParameters(),
				deviceObject);

		((SyncMLDMDeviceObject) deviceObject).setDMSJob(jobSync); // Save DMS version of the Job.
	}

	/**
	 * Returns the fixed value "1.0" from the version constant.
	 */
	public String getVersion() {
		return version;
	}
}
