/*
 * Carries the DeviceDescriptor array and the int result code that getDevices returns.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

public class GetDevicesResult
{
	/**
	 * This overwrites the field initializers (an empty array and 0). Passing null therefore leaves
	 * the descriptor array null, not empty.
	 */
	public GetDevicesResult(DeviceDescriptor [] deviceDescriptors, int result)
	{
		_deviceDescriptorArray = deviceDescriptors;
		_result                = result;
	}
	
	/**
	 * Returns the array passed to the constructor, not a copy.
	 */
	public DeviceDescriptor [] getDeviceDescriptorArray()
	{
		return _deviceDescriptorArray;
	}
	
	public int getResult()
	{
		return _result;
	}
	
	//==== implementation ===/
	
	private DeviceDescriptor [] _deviceDescriptorArray = new DeviceDescriptor[0];
	private int                 _result                = 0;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
