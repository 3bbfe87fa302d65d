/*
 * Static checks for property-sheet field values; each one throws a ConsoleException whose
 * localized message names the failing field.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * PSUtils class
 * <p>Description:  utilities for property sheets</p>
 */
public class PSUtils
{
static final private String copyrightLong = 
	"\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public static void validateURL(String url, String fieldName) throws ConsoleException
	{
		try
		{
			// The URL is built only to test whether it parses, and the object is discarded.
			new URL(url);
		}
		catch (MalformedURLException e)
		{
			String msg = ConsoleMessageBundleUtils.getString("invalidURLField", "The URL {0} for field {1} is not valid.", url, fieldName);
			// The parse exception is kept as the cause, and the message names both the URL and the
			// field.
			throw new ConsoleException(e, msg);
		}
	}

	/**
	 * Throws a ConsoleException naming the field if the value contains an asterisk.
	 */
	public static void validateNoAsterisk(String dataToValidate, String fieldNameForException)throws ConsoleException
	{
		// Any asterisk anywhere fails the check; the value must not be null, as indexOf is called
		// on it directly.
		if (dataToValidate.indexOf("*") != -1)
		{
			throw (new ConsoleException(ConsoleMessageBundleUtils.getString("valueContainsAsterisk", "The field, {0}, cannot contain an asterisk", fieldNameForException)));
		}
	}
}
