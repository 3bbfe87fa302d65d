/*
 * Builds a DMSSyncMLDMScriptJob from the device object and this job, then stores it on the device.
 * It logs the job ID and both parameter maps first when tracing is enabled. The script work then
 * runs through the device object, not inside doJob.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class SyncMLDMScriptJob extends DeviceSyncMLDMCmdJob {

	private static final String copyrightString =
     "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

  public SyncMLDMScriptJob()
  {
    super();
  }

  public String getVersion()
  {
    return "1.0";
  }

	public void doJob(Object deviceObject)
		throws DeviceManagementException
	{

		// The buffer is built only when this trace level is enabled, so with tracing off the
		// parameter maps are never turned into strings.
		if (DMRASTraceLogger.isLoggable(524288L)) 
		{
      StringBuffer sb = new StringBuffer();
      sb.append("SyncMLDM Script Job:");
      sb.append("\nJOBID=" + getSubmittedJobID());
      sb.append("\nJOB PARMS=" + getJobParameters().toString());
      sb.append("\nDEV PARMS=" + getDeviceParameters().toString());
			DMRASTraceLogger.debug(this, "doJob", COMP_PLUGINS, sb.toString());
		}

		// The actual work is handed to the device object as a DMS script job
		DMSSyncMLDMScriptJob scriptJob = new DMSSyncMLDMScriptJob(deviceObject, this);
		// The cast throws ClassCastException for any other device type, after the script job has
		// already been built.
		SyncMLDMDeviceObject deviceObj = (SyncMLDMDeviceObject)deviceObject;
  	deviceObj.setDMSJob(scriptJob);
	}

}
