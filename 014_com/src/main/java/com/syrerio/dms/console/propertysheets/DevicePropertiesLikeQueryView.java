/*
 * A TranslatedValue whose id is the fixed key dpString and whose display text is that key's
 * translation.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslatedValue;

public class DevicePropertiesLikeQueryView
extends TranslatedValue
{

	public static final String          copyright  = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


	/**
	 * The untranslated id and its translation for onscreen display
	 */
	private static final String dpUntrans = "dpString";
	/**
	 * Looked up once when the class loads, with "Device Properties" as the fallback when the
	 * bundle lacks the key.
	 */
	private static final String dpTrans = ConsoleMessageBundleUtils.getString(dpUntrans, "Device Properties");
	//***********************************************************
	/** Creates the "Device Properties" value */
	public DevicePropertiesLikeQueryView()
	{
		super(dpUntrans, dpTrans);
	}
	//***********************************************************

}
