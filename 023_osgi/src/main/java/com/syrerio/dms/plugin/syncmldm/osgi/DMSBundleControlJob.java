/*
 * Device job entry point for bundle control. doJob traces the job parameters, device parameters
 * and submitted job ID, then wraps them with the device object in a BundleControlJob. It installs
 * that job on the device object through setDMSJob; the job does nothing else itself.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceObject;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class DMSBundleControlJob extends DeviceJob {
	static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	private static final String version =  "1.0"; //Must give the version of the DeviceJob

	/**
	 * The device object must be a SyncMLDMDeviceObject, or the cast throws ClassCastException
	 * after the BundleControlJob is built. The numeric job ID is passed on as a String.
	 */
	public void doJob(Object deviceObject) throws DeviceManagementException {
		StringBuffer sb = new StringBuffer();
		sb.append("\n**************************");
		sb.append("\n* DO DMSBundleControlJob *");
		sb.append("\n***************************");
		sb.append("\nJOB PARMS="+getJobParameters().toString());
		sb.append("\nDEV PARMS="+getDeviceParameters().toString());
		sb.append("\nJOBID="+getSubmittedJobID());
		DMRASTraceLogger.debug(this, "doJob", COMP_PLUGINS, sb.toString());
		
        //Create the DMSJob!
		BundleControlJob job = new BundleControlJob(String.valueOf(getSubmittedJobID()),
			getJobParameters(),
			getDeviceParameters(),
			deviceObject);

		//Give the DMSJob to the Device Manager
		((SyncMLDMDeviceObject) deviceObject).setDMSJob(job);
	}

	public String getVersion() {
		return version;
	}
}
