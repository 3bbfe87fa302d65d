/*
 * Parses the two-argument input of the device update service: element 0 is read as a TwgDeviceId
 * and element 1 as a TwgKeyValueArray of device parameters. The getters return these wrapper
 * objects unchanged, so callers must unwrap them, and both getters return null until deserialize
 * has run.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceId;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class UpdateDeviceIn extends IInputParameters {
	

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
	 * DeviceId
	 */
	private TwgDeviceId deviceId = null;
	/**
	 * Parameter list
	 */
	private TwgKeyValueArray deviceParameters = null;
	

	
	/* ******************************** */
	/*             Getters              */
	/* ******************************** */

	/** 
	 * @return deviceId
	 */
	public TwgDeviceId getDeviceId() {
		// Returns the wrapper itself; UpdateDevice calls get() on it to obtain the raw id.
		return deviceId;
	}


	/** 
	 * @return deviceParameters
	 */
	public TwgKeyValueArray getDeviceParameters() {
		// Returns the wrapper itself; UpdateDevice converts it with getHashMap.
		return deviceParameters;
	}

	
	/* ******************************** */
	/*         Serialize / Data         */
	/* ******************************** */
	
	/** 
	 * @see com.syrerio.dms.twg.tcmproxy.java.services.IInputParameters#deserialize(java.lang.String)
	 */
	public void deserialize (String input) throws TwgSerializeException {
		int index = 0;
		String seqElement =null;
		
		// Exactly two elements are required, with the id first; any other count aborts before
		// either field changes.
		if (2 != ITwgSequence.getSequenceSize(input)) {
			throw new TwgSerializeException(input);
		}
		
		this.deviceId = new TwgDeviceId();
		deviceId.deserialize(ITwgSequence.getSequenceElementAt(input,0));
		// If the device id fails to parse, this field keeps its earlier value, because the throw
		// skips these lines.
		this.deviceParameters = new TwgKeyValueArray();
		deviceParameters.deserialize(ITwgSequence.getSequenceElementAt(input,1));
	}
}
