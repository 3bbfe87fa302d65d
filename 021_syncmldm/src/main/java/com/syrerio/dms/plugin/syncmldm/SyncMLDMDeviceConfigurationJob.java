package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceConfigurationJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
  * <p>
  * Configuration job for SyncMLDM devices.
  *
  * @see com.syrerio.dms.dmserver.DeviceConfigurationJob
  */

public
class SyncMLDMDeviceConfigurationJob extends DeviceConfigurationJob
{
  private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public 
		SyncMLDMDeviceConfigurationJob() {
	}

    /**
     * Return Version of this job.
     *
     * @return a String containing the value of the version number of this job.
     */
	public 
		String getVersion()
	{
		return "1.0";
	}

    public 
		void doJob(Object deviceObject) throws DeviceManagementException
	{
        // The trace text is built only when this level is enabled, so the parameter maps are not
        // converted to strings otherwise.
        if (DMRASTraceLogger.isLoggable(524288L)){
			StringBuffer 
				sb = new StringBuffer();
            sb.append("Config Job:");
            sb.append("\nJOBID="+getSubmittedJobID());
            sb.append("\nJOB PARMS="+getJobParameters().toString());
            sb.append("\nDEV PARMS="+getDeviceParameters().toString());
            DMRASTraceLogger.debug(this, "doJob", COMP_PLUGINS, sb.toString());
        }
 
		// The configuration is not run here. It is attached to the device object, which must be a
		// SyncMLDMDeviceObject, and later processing picks it up.
		DMSDeviceConfigurationJob
			configJob = new DMSDeviceConfigurationJob(deviceObject, this);
		((SyncMLDMDeviceObject)deviceObject).setDMSJob(configJob);
	}
}
