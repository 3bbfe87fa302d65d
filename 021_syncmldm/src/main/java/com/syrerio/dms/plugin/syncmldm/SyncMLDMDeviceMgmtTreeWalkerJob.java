package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * <p>
 * Management tree walker job for SyncMLDM devices.
 *
 */
public
class SyncMLDMDeviceMgmtTreeWalkerJob extends com.syrerio.dms.plugin.syncmldm.DeviceSyncMLDMMgmtTreeWalkerJob{
	static final 
		String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	static 
		private final String 
			version="1.0";
	
	public 
		void doJob(Object deviceObject) throws DeviceManagementException{
        // The trace text is built only when this level is enabled, so the parameter maps are not
        // converted to strings otherwise.
        if (DMRASTraceLogger.isLoggable(524288L)){
			StringBuffer 
				sb = new StringBuffer();
            sb.append("MgmtTreeWalker JOB *");
            sb.append("\nJOBID="+getSubmittedJobID());
            sb.append("\nJOB PARMS="+getJobParameters().toString());
            sb.append("\nDEV PARMS="+getDeviceParameters().toString());
            DMRASTraceLogger.debug(this, "doJob", COMP_PLUGINS, sb.toString());
        }
		// The walk is not performed here. It is attached to the device object, which must be a
		// SyncMLDMDeviceObject, for later processing.
		DMSDeviceMgmtTreeWalkerJob
			invJob = new DMSDeviceMgmtTreeWalkerJob(deviceObject, this);
		((SyncMLDMDeviceObject)deviceObject).setDMSJob(invJob);
	}
	
    /**
     * Return Version of this job.
     *
     * @return a String containing the value of the version number of this job.
     */
	public 
		String getVersion(){
		return version;
	}

}
