/*
 * Builds the one-slot reply of the settings service, which holds the integer result of
 * TwgApi.setTWGSettings; serialization is left to the IOutputParameters base.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;

/**
 * SetTwgSettingsOut
 **/
public class SetTWGSettingsOut extends IOutputParameters {
	
	/**
	 * Copyright 
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example \n"
			+ "<Leonardo program number> \n"
			+ "(C)Copyright Example Corporation 2004, 2005 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corporation.\n\n";
			

	/* ******************************** */
	/*           Constructor            */
	/* ******************************** */
	public SetTWGSettingsOut(TwgInteger res) {
		// The slot count of 1 matches the single setAt at index 0 below.
		super(1);
		this.setAt(res,0);
		
	}

}
