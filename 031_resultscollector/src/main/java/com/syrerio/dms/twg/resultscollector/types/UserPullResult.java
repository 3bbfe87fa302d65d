/*
 * DefaultResult subtype with its own resultClassName value; both constructors and insertIntoDB
 * pass straight through to DefaultResult.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

import java.io.InputStream;
import java.util.HashMap;

public class UserPullResult extends DefaultResult {

	public final static String COPYRIGHT =
		  "\n\nLicensed Materials - Property of Northwind Systems \n"
		+ "<Leonardo program number> \n"
		+ "(C)Copyright Northwind Systems 2004, 2005 All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	
	protected String resultClassName  = "UserPullResult";
	
	public UserPullResult(String applicationName, InputStream data) {
		super(applicationName, data);
	}
	
	/**
	 * This is the public HashMap constructor that ResultFactory.getInstanceFromRow looks up by
	 * reflection when a row's RESULT_CLASS names this class.
	 */
	public UserPullResult(HashMap rs) {
		super(rs);
	}
	
	public void insertIntoDB() throws ResultsCollectorException {
		super.insertIntoDB();
	}

}
