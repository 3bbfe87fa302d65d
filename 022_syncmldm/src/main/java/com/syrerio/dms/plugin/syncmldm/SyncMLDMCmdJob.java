package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 *
 * Label: Device Management Services
 *
 * Component Name: Device Management Plugin
 *
 */
public class SyncMLDMCmdJob extends DeviceSyncMLDMCmdJob {
	/**
	 * Job to do SyncMLDM Command Job
	 *
	 * <UL>
	 *   <LI> Process  parameters</LI>
	 *   <BR>
	 *   <LI> Pass Job info. to a DMS version of the Job
	 *
	 *   </LI>
	 * </UL>
	 *
	 */
	private static final String copyrightString = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public SyncMLDMCmdJob() {
	}

	/**
	 * Returns current version of this Job
	 *
	 */
	public String getVersion() {
		// Hard-coded as "1.0"; this class has no version constant.
		return "1.0";
	}

	// ---------- From com.syrerio.dms.dmserver.DeviceJob ----------

	/**
	 * Initializes the Command job to execute the device session.
	 *
	 * @param deviceObject Input reference to an object that represents the device to be managed.
	 * @exception DeviceManagementException The method should throw a DeviceManagementException if any errors occur.
	 */
	public void doJob(Object deviceObject) throws DeviceManagementException {
		// The message is built only when this debug level is enabled, which avoids the cost of
		// converting the parameter maps to strings when tracing is off.
		if (DMRASTraceLogger.isLoggable(524288L)) {
			StringBuffer sbf = new StringBuffer();
			sbf.append("SyncMLDM Command Job:"); // NO NLS
			sbf.append("\nJOBID=" + getSubmittedJobID()); // NO NLS
			sbf.append("\nJOB PARMS=" + getJobParameters().toString()); // NO NLS
			sbf.append("\nDEV PARMS=" + getDeviceParameters().toString()); // NO NLS

			// Unlike RegistryRetrievalJob, this trace names the method, so its output can be told
			// apart in the log.
			DMRASTraceLogger.debug(this, "doJob", 3, sbf.toString()); // NO NLS
		}

		// Process Job and Device Parms into DMS Job format
		DMSSyncMLDMCmdJob jobSync =
			new DMSSyncMLDMCmdJob(
				String.valueOf(getSubmittedJobID()),
				getJobParameters(),
				getDeviceParameters(),
				deviceObject);

		// Save DMS Job in Device Object for subsequent retrieval.
		((SyncMLDMDeviceObject) deviceObject).setDMSJob(jobSync);
	}
}
