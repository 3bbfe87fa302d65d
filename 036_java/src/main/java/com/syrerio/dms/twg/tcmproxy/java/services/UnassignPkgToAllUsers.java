/*
 * Passes a depot package to TwgApi.unassignPkgToAllUsers. UnassignPkgToAllUsersIn parses the
 * package from the input string, and the integer the API returns goes back serialized through
 * UnassignPkgToAllUsersOut.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class UnassignPkgToAllUsers implements IService {
	
	/**
	 * Copyright 
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example \n"
			+ "<Leonardo program number> \n"
			+ "(C)Copyright Example Corporation 2004, 2005 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corporation.\n\n";

	/* (non-Javadoc)
	 * @see com.syrerio.dms.twg.tcmproxy.java.services.IService#execute(java.lang.String)
	 */
	public String execute(String inputParameters) throws ServiceException {
		UnassignPkgToAllUsersIn in = new UnassignPkgToAllUsersIn();
		
		TwgApi api = null;
		try {
			// The package is parsed before the TwgApi is created, so bad input never reaches the
			// API.
			in.deserialize(inputParameters);
			
			 api = new TwgApi();
			 
			int res = api.unassignPkgToAllUsers(in.getDepotPackage());

			TwgInteger out = new TwgInteger(res);
			UnassignPkgToAllUsersOut output = new UnassignPkgToAllUsersOut(out);
			return output.serialize();
			
		} catch(TwgSerializeException e) {
			// Only serialization failures are turned into ServiceException here.
			throw new ServiceException(e);
		}
	}

}
