package com.syrerio.dms.ras;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  Utilities defines convenience messages & methods for the RAS class and subclasses
 */
public class Utilities
{
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private static Utilities msgs = new Utilities();
	public static Utilities rasMsgs = msgs;

	private static final String MESSAGES = "com.syrerio.dms.ras.Messages";
	private static ResourceBundle bundle = ResourceBundle.getBundle(MESSAGES);

	// singleton pattern, no one outside of this class can construct by another means.
	private Utilities()
	{
	}

	/** Access methods for the common messages */
	public String getMessage(String tag)
	{
		try
		{
			return bundle.getString(tag);
		}
		catch (MissingResourceException mre)
		{
			// Key not found in the resource bundle, use default text
			return "Nested Exception: ";
		}		

	}
}
