/*
 * Holds the outcome of a createDevices call as two arrays, device names and int result codes. The
 * constructor stores both arrays and the getters return them unchanged.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

/** CreateDevicesResult wraps the results of createDevices TCMProxy API.
 */
public class CreateDevicesResult
{
	/**
	 * No null or length check is made, so the two arrays may differ in size. Both are kept as the
	 * same references, so later changes by the caller show through the getters.
	 */
	public CreateDevicesResult(String [] deviceNames,  int [] results)
	{
		_deviceNameArray = deviceNames;
		_resultArray     = results;
	}
	
	public String [] getDeviceNameArray()
	{
		return _deviceNameArray;
	}
	
	public int [] getResultArray()
	{
		return _resultArray;
	}
	
	//==== implementation =====/
	
	private String [] 	_deviceNameArray;
	private int []    	_resultArray;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
