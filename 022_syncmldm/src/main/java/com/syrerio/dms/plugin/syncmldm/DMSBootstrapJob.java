/*
 * A job that issues no commands and ignores device responses. It only keeps the device object and,
 * on completion, reports to completeJob with a fixed status of 1. The public constants name
 * bootstrap job parameter keys and the security values those parameters can take.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;

public class DMSBootstrapJob extends DMSJob
{
	private static final String copyright =
			"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	// the SyncMLDMDeviceObject that has the data this job uses
	private SyncMLDMDeviceObject deviceObject;

	// Bootstrap JobParm Constants
	public static final String BOOT_PARM_DMACCOUNT_PARM = "BOOT_PARM_DMACCOUNT";
	public static final String BOOT_SECURITY_PARM = "BOOT_PARM_SECURITY";

	public static final String BOOT_SECURITY_NONE = "NONE";
	public static final String BOOT_SECURITY_NETWPIN = "NETWPIN";
	public static final String BOOT_SECURITY_USERPIN = "USERPIN";

	public static final String BOOT_ATTRIB_NETWPIN = "NETWPIN";
	public static final String BOOT_ATTRIB_USERPIN = "USERPIN";

	public DMSBootstrapJob(String dmsJobID, Hashtable jobParameters, Hashtable deviceParameters, Object deviceObject)
	{
		super(dmsJobID, jobParameters, deviceParameters);
		// The cast throws ClassCastException if the caller passes anything other than a
		// SyncMLDMDeviceObject.
		this.deviceObject = (SyncMLDMDeviceObject)deviceObject;
		DMRASTraceLogger.debug(1048576L, this, "ctor", 3, "DMSBootstrapJob with DMS JobID=" + dmsJobID);
	}


	/**
	 * Nothing to prepare, because this job queues no commands.
	 */
	public void init()
	{
	}


	/**
	 * Device responses are not examined for this job.
	 */
	public void process(SmlCmd xmlCmd)
	{
	}


	/**
	 * Marks the job for the device object as complete.
	 */
	public boolean complete(int statusCode)
	{
		DMRASTraceLogger.debug(1048576L, this, "complete", 3, "DMSBootstrapJob complete");

		// The statusCode argument is ignored, so completeJob always receives 1 here.
		return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, 1);
	}
}
