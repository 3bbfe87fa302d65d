/*
 * Checks software rows before they are written. Inserts must pass the shared column checks in
 * DM_Validate and carry an SW_URL that java.net.URL can parse. Updates must pass the same shared
 * checks and may not set SW_URL or SW_TYPE. Delete and read accept any input.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.ras.DMRASConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class DM_Software_Validate extends DM_Validate
		implements ValidateInterface, DBConstants, DMRASConstants
{
 private static final String COPYRIGHT_NOTICE
  = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	public DM_Software_Validate()
		throws DMAPIException
	{}

	public void validateInsert(String tableName, Object validationInput)
		throws DMAPIException
	{
		// The base checks run first, so unknown columns, overlong values and missing required
		// columns are reported before the URL is looked at.
		super.validateInsert(tableName, validationInput);
		
		HashMap insertData = (HashMap)validationInput;
		
		String url = (String)insertData.get("SW_URL");
		
		try
		{
			// The URL object is built only to parse the text. A MalformedURLException becomes
			// SWMalformedURLForInsert, which carries the rejected string.
			URL validURL = new URL(url);
		}
		catch (MalformedURLException ee)
		{
			throw new DMAPIException("SWMalformedURLForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", url, null);
		}
		
	}

	public void validateDelete(String tableName, Object validationInput)
		throws DMAPIException
	{
	}
	
	public void validateUpdate(String tableName, Object validationInput)
		throws DMAPIException
	{
		super.validateUpdate(tableName, validationInput);
		
		HashMap setData = (HashMap)validationInput;
		
		// Once a row is inserted, its URL and type are fixed: any update that names either key is
		// refused, whatever its value.
		if(setData.containsKey("SW_URL"))
		{
			throw new DMAPIException("SwURLCannotBeChanged", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		
		if(setData.containsKey("SW_TYPE"))
		{
			throw new DMAPIException("SwTypeCannotBeChanged", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

	}
	
	public void validateRead(String tableName, Object validationInput)
		throws DMAPIException
	{
	}
	
}
