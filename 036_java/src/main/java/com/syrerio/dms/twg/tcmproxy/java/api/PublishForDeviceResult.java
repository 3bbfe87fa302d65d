/*
 * Carries what publishForDevice returns: a URL string and an int result code, both fixed at
 * construction.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

public class PublishForDeviceResult
{
	/**
	 * Both values are stored unvalidated; callers should read the code before relying on the URL.
	 */
	public PublishForDeviceResult(String url, int result)
	{
		_url    = url;
		_result = result;
	}
	
	public String getUrl()
	{
		return _url;
	}
	
	public int getResult()
	{
		return _result;
	}
	
	//==== implementation ===/
	
	private String _url;
	private int    _result;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
