/*
 * Pairs the settings map read by getTWGSettings with its int result code. setTWGSettings takes a
 * map of the same raw HashMap type.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

import java.util.HashMap;

/** GetTwgSettingsResult is the return structure for getTWGSettings() API
 */
public class GetTwgSettingsResult
{
	/**
	 * The map is kept by reference and may be null; the code is stored as given.
	 */
	public GetTwgSettingsResult(HashMap settings, int result)
	{
		_settings = settings;
		_result   = result;
	}
	
	public HashMap getSettings()
	{
		return _settings;
	}
	
	public int getResult()
	{
		return _result;
	}
	
	//==== implementation ====/
	
	private HashMap _settings;
	private int 	_result;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
