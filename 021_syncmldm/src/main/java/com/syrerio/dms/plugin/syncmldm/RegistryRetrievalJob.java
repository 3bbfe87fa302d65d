/*
 * doJob traces the job id and the job and device parameters when trace level 524288 is loggable.
 * It then wraps the device object and this job in a DMSRegistryRetrievalJob and installs that job
 * on the device through setDMSJob. getVersion returns the fixed string 1.0.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class RegistryRetrievalJob extends DeviceSyncMLDMMgmtTreeWalkerJob
{
    static final String copyright ="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	private static final String version = "1.0";

	public RegistryRetrievalJob()
	{
	}

	public void doJob(Object deviceObject) throws DeviceManagementException
	{
		DMSDeviceMgmtTreeWalkerJob invJob = null;
		if ( DMRASTraceLogger.isLoggable( 524288L ) )
		{
			StringBuffer sb = new StringBuffer();
			sb.append("RegistryRetrievalJob JOB *");
			sb.append("\nJOBID=" + getSubmittedJobID() );
			sb.append("\nJOB PARMS=" +  getJobParameters().toString() );
			sb.append("\nDEV PARMS=" +  getDeviceParameters().toString() );
			DMRASTraceLogger.debug( this, "", COMP_PLUGINS, sb.toString() );
		}
		// The device object must be a SyncMLDMDeviceObject, or the cast on the next line throws.
		invJob = new DMSRegistryRetrievalJob( deviceObject, this );
		((SyncMLDMDeviceObject) deviceObject).setDMSJob( invJob);
	}

	public String getVersion()
	{
		return version;
	}

}
