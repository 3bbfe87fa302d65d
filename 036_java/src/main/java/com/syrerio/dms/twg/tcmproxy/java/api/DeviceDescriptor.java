/*
 * Bundles what createDevices needs for one device: its DeviceId (name and type), a user name and a
 * raw HashMap of device parameters. All three are fixed at construction.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

import java.util.HashMap;

/** DeviceDescriptor class is used to store device information.
 */
public class DeviceDescriptor
{
	/**
	 * The parameter map is kept by reference, not copied. Entries the caller adds or removes
	 * later, directly or through getDeviceParameters, therefore change this descriptor too.
	 */
	public DeviceDescriptor(DeviceId deviceId, String userName, HashMap deviceParameters)
	{
		_deviceId         = deviceId;
		_userName         = userName; 
		_deviceParameters = deviceParameters; 
	}
	
	public DeviceId getDeviceId()
	{
		return _deviceId;
	}
	
	public String getUserName()
	{
		return _userName;
	}
	
	/**
	 * The raw HashMap fixes no key or value types, so callers must cast what they read.
	 */
	public HashMap getDeviceParameters()
	{
		return _deviceParameters;
	}
	
	//==== implementation ====/
	
	private DeviceId _deviceId;
	private String   _userName;
	private HashMap  _deviceParameters; 
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
