/*
 * Identifies a device by a name and a type, both set in the constructor and exposed by getters.
 * ITwgApi takes it in deleteDevices, updateDevice and getDevice, and GetDevicesForDistIdResult
 * builds one per record.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

public class DeviceId
{
	/**
	 * equals and hashCode come from Object, so two instances with the same name and type are not
	 * equal as map keys.
	 */
	public DeviceId(String deviceName, String deviceType)
	{
		_deviceName = deviceName;
		_deviceType = deviceType;
	}
	
	public String getDeviceName()
	{
		return _deviceName;
	}
	
	public String getDeviceType()
	{
		return _deviceType;
	}
	
	//==== implementation =====/
	
	private String _deviceName;
	private String _deviceType;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
