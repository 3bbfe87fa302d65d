/*
 * Passes a depot package and an array of user strings to TwgApi.unassignPkgToUsers.
 * UnassignPkgToUsersIn parses both from the input string, and the String array the API returns is
 * wrapped in a TwgStringArray and serialized through UnassignPkgToUsersOut.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class UnassignPkgToUsers implements IService {
	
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
		UnassignPkgToUsersIn in = new UnassignPkgToUsersIn();
		
		TwgApi api = null;
		try {
			in.deserialize(inputParameters);
			
			 api = new TwgApi();
			 
			// Unlike the integer-returning services, this call yields a String array, and that
			// array becomes the whole reply.
			String[] res = api.unassignPkgToUsers(in.getDepotPackage(), in.getUserArray());

			TwgStringArray out = new TwgStringArray(res);
			UnassignPkgToUsersOut output = new UnassignPkgToUsersOut(out);
			return output.serialize();
			
		} catch(TwgSerializeException e) {
			// Errors from parsing or from serializing the reply surface as ServiceException.
			throw new ServiceException(e);
		}
	}

}
