/*
 * Parses the two-argument input of the user unpublish service: element 0 is a TwgDepotPackage and
 * element 1 is a TwgInteger force value. The getters unwrap them into DepotPackage and int for
 * TwgApi.unpublishForUser, and they rely on deserialize having run, since both fields start out
 * null.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class UnpublishForUserIn extends IInputParameters {
	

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
	 * Depot Package
	 */
	private TwgDepotPackage depotPackage = null;
	
	/**
	 * Force
	 */
	private TwgInteger force = null;
	
	/* ******************************** */
	/*             Getters              */
	/* ******************************** */

	public  DepotPackage getDepotPackage(){
		return this.depotPackage.get();
	}
	
	public  int getForce(){
		// Returns the int inside the TwgInteger parsed from element 1.
		return  this.force.get();
	}
	
	/* ******************************** */
	/*         Serialize / Data         */
	/* ******************************** */
	
	/** 
	 * @see com.syrerio.dms.twg.tcmproxy.java.services.IInputParameters#deserialize(java.lang.String)
	 */
	public void deserialize (String input) throws TwgSerializeException {
		// Exactly two elements are required, package first and then force; any other count aborts
		// before either field changes.
		if (2 != ITwgSequence.getSequenceSize(input)) {
			throw new TwgSerializeException(input);
		}
		
		this.depotPackage = new TwgDepotPackage();
		this.depotPackage.deserialize(ITwgSequence.getSequenceElementAt(input,0));
		
		this.force = new TwgInteger();
		// Element 1 is parsed as an integer, and how it is read is up to TwgInteger.deserialize.
		this.force.deserialize(ITwgSequence.getSequenceElementAt(input,1));
		
	}
	


}
