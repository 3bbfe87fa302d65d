/*
 * Holds the parsed input of the unassign-from-all-users service: exactly one sequence element,
 * read as a TwgDepotPackage. deserialize has to run before getDepotPackage, which otherwise finds
 * the field still null.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class UnassignPkgToAllUsersIn extends IInputParameters {
	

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
	 * DepotPackage
	 */
	private TwgDepotPackage depotPackage = null;
	
	/* ******************************** */
	/*             Getters              */
	/* ******************************** */

	
	/** 
	 * @return DepotPackage
	 */
	public DepotPackage	 getDepotPackage(){
		// Unwraps the TwgDepotPackage into the api-level DepotPackage that
		// TwgApi.unassignPkgToAllUsers takes.
		return this.depotPackage.get();
	}
	
	/* ******************************** */
	/*         Serialize / Data         */
	/* ******************************** */
	
	/** 
	 * @see com.syrerio.dms.twg.tcmproxy.java.services.IInputParameters#deserialize(java.lang.String)
	 */
	public void deserialize (String input) throws TwgSerializeException {
		// Any element count other than one aborts parsing and leaves the previous field value in
		// place.
		if (1 != ITwgSequence.getSequenceSize(input)) {
			throw new TwgSerializeException(input);
		}
		
		this.depotPackage = new TwgDepotPackage();
		// Element 0 holds the serialized package.
		this.depotPackage.deserialize(ITwgSequence.getSequenceElementAt(input,0));
		
		
	}
	
	

}
