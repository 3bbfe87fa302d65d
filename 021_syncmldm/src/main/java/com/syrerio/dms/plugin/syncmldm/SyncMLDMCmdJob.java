/*
 * Command job that, when run, may trace its submitted job ID and its job and device parameters,
 * then builds a DMS command job from the device object and itself and attaches it to that device
 * object.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class SyncMLDMCmdJob extends DeviceSyncMLDMCmdJob
{

	private final static String copyrightString = "\n\n" +
	  "(C) Copyright Sample Vendor 2000, 2002\n\n";	
	
	public String getVersion()
	{
		return "1.0";	
	}

	// Create the DMS command job and hand it to the device object.
	public void doJob(Object deviceObject) throws DeviceManagementException
	{
		// The trace text is assembled only when the logger reports this level as loggable, so the
		// string building is skipped otherwise.
		if (DMRASTraceLogger.isLoggable(524288L))
		{
			StringBuffer paramBuf = new StringBuffer();
			paramBuf.append("SyncMLDM Command Job:");
			paramBuf.append("\nJOBID=" + getSubmittedJobID());
			paramBuf.append("\nJOB PARMS=" + getJobParameters().toString());
			paramBuf.append("\nDEV PARMS=" + getDeviceParameters().toString());
			DMRASTraceLogger.debug(this, "doJob", COMP_PLUGINS, paramBuf.toString());
		}
		DMSSyncMLDMCmdJob dmsJob = new DMSSyncMLDMCmdJob(deviceObject,this);
		((SyncMLDMDeviceObject)deviceObject).setDMSJob(dmsJob);
		return;
	}
}
