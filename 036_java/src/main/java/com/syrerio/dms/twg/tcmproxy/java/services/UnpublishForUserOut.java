/*
 * Builds the reply of the user unpublish service as a one-slot sequence holding the TwgInteger
 * result of TwgApi.unpublishForUser, serialized through IOutputParameters.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;

public class UnpublishForUserOut extends IOutputParameters {
	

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
	public UnpublishForUserOut(TwgInteger res) {
		// The slot count of 1 matches the single setAt at index 0.
		super(1);
		this.setAt(res,0);
		
	}

}
