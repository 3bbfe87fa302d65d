/*
 * Bootstrap job whose run step builds a DMS bootstrap job around the device object and this job,
 * then stores it on that device object.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.BootstrapJob;
import com.syrerio.dms.dmserver.DeviceManagementException;

public class SyncMLDMBootstrapJob extends BootstrapJob
{
	private final static String copyright = "\n\n" +
	  "(C) Copyright Sample Vendor 2000, 2002\n\n";
	private final static String version = "1.0";

	public SyncMLDMBootstrapJob() 
	{
	}  

	public String getVersion()
	{
		return version;	
	}

	public void doJob(Object deviceObject) throws DeviceManagementException
	{
		// The device object must be a SyncMLDMDeviceObject, or the cast on the next line throws
		// ClassCastException.
		DMSBootstrapJob dmsJob = new DMSBootstrapJob(deviceObject,this);
		((SyncMLDMDeviceObject)deviceObject).setDMSJob(dmsJob);
		return;
	}
}
