/*
 * Parses the one-argument input of the device unpublish service. The input must hold exactly one
 * sequence element, which is read into a TwgStringBuffer and handed out as a String by
 * getDistributionId; that getter needs deserialize to have run first.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

public class UnpublishForDeviceIn extends IInputParameters {
	

	/**
	 * Copyright 
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example \n"
			+ "<Leonardo program number> \n"
			+ "(C)Copyright Example Corporation 2004, 2005 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corporation.\n\n";

	/**
	 * Distribution Id
	 */
	private TwgStringBuffer distributionId = null;
	
	/* ******************************** */
	/*             Getters              */
	/* ******************************** */

	public  String getDistributionId(){
		// Unwraps the buffer into the String that TwgApi.unpublishForDevice takes.
		return this.distributionId.get();
	}
	
	/* ******************************** */
	/*         Serialize / Data         */
	/* ******************************** */
	
	/** 
	 * @see com.syrerio.dms.twg.tcmproxy.java.services.IInputParameters#deserialize(java.lang.String)
	 */
	public void deserialize (String input) throws TwgSerializeException {
		// Zero elements or several elements abort parsing, with the whole input in the exception.
		if (1 != ITwgSequence.getSequenceSize(input)) {
			throw new TwgSerializeException(input);
		}
		
		this.distributionId = new TwgStringBuffer();
		// Element 0 is the distribution id.
		this.distributionId .deserialize(ITwgSequence.getSequenceElementAt(input,0));
		
		
		
	}
	


}
