/*
 * Carries what getDevice returns: the device's parameter map together with an int result code,
 * both fixed at construction.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

import java.util.HashMap;

/** GetDeviceResult wraps the results of getDevice TCMProxy API.
 */
public class GetDeviceResult
{
	/**
	 * The map is stored by reference and may be null. Nothing here ties its contents to the result
	 * code, so callers check the code themselves.
	 */
	public GetDeviceResult(HashMap deviceParameters, int result)
	{
		_deviceParameters = deviceParameters;
		_result			  = result;
	}
	
	public HashMap getDeviceParameters()
	{
		return _deviceParameters;
	}
	
	/**
	 * The int is returned exactly as the constructor received it.
	 */
	public int getResult()
	{
		return _result;
	}
	
	//==== implementation =====/
	
	private HashMap _deviceParameters;
	private int     _result;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
