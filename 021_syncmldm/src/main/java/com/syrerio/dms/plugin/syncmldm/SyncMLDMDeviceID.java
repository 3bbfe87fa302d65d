package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;

/**
 * The DMS ID of a SyncML DM device: its device class, its SyncML device ID (DevId), its user
 * and the device class's DMS ID.
 */
public class SyncMLDMDeviceID extends PervasiveDeviceID
{
	public SyncMLDMDeviceID(String deviceClassName, String deviceID, boolean deviceClassNameIsFullyQualifiedJavaClassName,
		String userName, long deviceClassID) throws DeviceManagementException
	{
		super(deviceClassName, deviceID, deviceClassNameIsFullyQualifiedJavaClassName);
		setUserName(userName);
		setDeviceClassID(deviceClassID);
	}
}
