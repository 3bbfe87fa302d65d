/*
 * Parses the single-argument input of the settings service. The input must hold exactly one
 * sequence element, which is read as a TwgKeyValueArray and later handed out as a HashMap.
 * deserialize must run before getKeyValueArray, since the field stays null until then.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

import java.util.HashMap;

/**
 * SetTwgSettingsIn 
 **/
public class SetTWGSettingsIn extends IInputParameters {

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
	 * Array of Settings
	 */
	private TwgKeyValueArray keyValueArray = null;
	
	/* ******************************** */
	/*             Getters              */
	/* ******************************** */

	/** 
	 * @return HashMap of the settings
	 */
	public HashMap getKeyValueArray() {
		// Converts to a plain HashMap on each call through TwgKeyValueArray.getHashMap, the form
		// that TwgApi.setTWGSettings takes.
		return this.keyValueArray.getHashMap();
	}

	
	/* ******************************** */
	/*         Serialize / Data         */
	/* ******************************** */
	
	/** 
	 * @see com.syrerio.dms.twg.tcmproxy.java.services.IInputParameters#deserialize(java.lang.String)
	 */
	public void deserialize (String input) throws TwgSerializeException {
		// A count of zero, or of two or more elements, is rejected with the whole input in the
		// exception, and the field is not replaced.
		if (1 != ITwgSequence.getSequenceSize(input)) {
			throw new TwgSerializeException(input);
		}
		
		this.keyValueArray = new TwgKeyValueArray();
		// Element 0 is the only element and carries the key/value pairs.
		this.keyValueArray.deserialize(ITwgSequence.getSequenceElementAt(input,0));
		
	}

}
