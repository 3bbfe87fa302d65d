/*
 * Parses the two-argument input of the per-user unassign service: element 0 is a TwgDepotPackage
 * and element 1 is a TwgStringArray of users. Both getters unwrap these into the plain
 * DepotPackage and String[] forms that TwgApi.unassignPkgToUsers takes, and both depend on
 * deserialize having run first.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class UnassignPkgToUsersIn extends IInputParameters {
	

	/** Copyright
	 * 
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example \n"
			+ "<Leonardo program number> \n"
			+ "(C)Copyright Example Corporation 2004, 2005 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corporation.\n\n";
			
	/**
	 * DepotPackage 
	 */
	private TwgDepotPackage depotPackage = null;
	
	/**
	 * User array.
	 */
	private TwgStringArray userArray = null;
	
	/* ******************************** */
	/*             Getters              */
	/* ******************************** */

	
	public DepotPackage getDepotPackage() {
		return this.depotPackage.get();
	}

	public String[] getUserArray() {
		// Returns the array held by the TwgStringArray, as filled from element 1.
		return this.userArray.get();
	}
	
	
	/* ******************************** */
	/*         Serialize / Data         */
	/* ******************************** */
	
	/** 
	 * @see com.syrerio.dms.twg.tcmproxy.java.services.IInputParameters#deserialize(java.lang.String)
	 */
	public void deserialize (String input) throws TwgSerializeException {
		// Exactly two elements are required, and their order matters: the package comes before the
		// user list.
		if (2 != ITwgSequence.getSequenceSize(input)) {
			throw new TwgSerializeException(input);
		}
		
		// If parsing the package throws, the user array is not rebuilt.
		this.depotPackage = new TwgDepotPackage();
		this.depotPackage.deserialize(ITwgSequence.getSequenceElementAt(input,0));
		
		this.userArray = new TwgStringArray();
		// Element 1 is read as a string array holding the users.
		this.userArray.deserialize(ITwgSequence.getSequenceElementAt(input, 1));
		
		
	}
}
