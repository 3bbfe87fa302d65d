/*
 * Turns an array of DeviceDistData records into a DeviceId array plus one application ID, for
 * getDevicesForDistID. Each record supplies the name and type of one DeviceId, in input order.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

import com.syrerio.dms.twg.api.types.DeviceDistData;

public class GetDevicesForDistIdResult
{
	/**
	 * Covers the case with no records: a zero-length array and an empty string, the same values
	 * the field initializers give.
	 */
	public GetDevicesForDistIdResult()
	{
		_deviceIdArray 	  = new DeviceId[0];
		_applicationID 	  = "";
	}
	
	/**
	 * A null datas throws NullPointerException at datas.length. Three records give a three-element
	 * array in the same order. An empty array leaves the application ID as the initializer's empty
	 * string.
	 */
	public GetDevicesForDistIdResult(DeviceDistData[] datas)
	{
		_deviceIdArray = new DeviceId[datas.length];
				
		for (int i = 0; i < datas.length; i++)
		{
			// the application ID of the last entry is the one kept
			_applicationID = datas[i].getApplicationID();
			_deviceIdArray[i] = new DeviceId(datas[i].getDeviceName(), datas[i].getDeviceType());
		}
	}
	
	public DeviceId [] getDeviceIdArray()
	{
		return _deviceIdArray;
	}
	
	public String getApplicationId()
	{
		return _applicationID;
	}
	
	//==== implementation =====/
	
	private DeviceId 	_deviceIdArray [] = new DeviceId[0];
	private String      _applicationID    = "";
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
