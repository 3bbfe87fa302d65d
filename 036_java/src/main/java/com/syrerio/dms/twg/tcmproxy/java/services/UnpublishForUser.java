/*
 * Passes a depot package and an integer force value to TwgApi.unpublishForUser. UnpublishForUserIn
 * parses both from the input string, and the integer the API returns goes back through TwgInteger
 * and UnpublishForUserOut as the serialized reply.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class UnpublishForUser implements IService {
	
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
		UnpublishForUserIn in = new UnpublishForUserIn();
		
		TwgApi api= null;
		try {
			in.deserialize(inputParameters);
			
			 api = new TwgApi();
			 
			// Both arguments come from the same parsed input, and the force value is passed as a
			// plain int.
			int res = api.unpublishForUser(in.getDepotPackage(),in.getForce());

			TwgInteger out = new TwgInteger(res);
			UnpublishForUserOut output = new UnpublishForUserOut(out);
			return output.serialize();
			
		} catch(TwgSerializeException e) {
			// Serialization failures become ServiceException.
			throw new ServiceException(e);
		}
	
	}

}
