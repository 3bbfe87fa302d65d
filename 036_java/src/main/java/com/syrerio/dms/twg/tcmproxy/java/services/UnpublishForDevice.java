/*
 * Passes a distribution id string to TwgApi.unpublishForDevice. UnpublishForDeviceIn parses the id
 * from the input string, and the integer the API returns is wrapped in a TwgInteger and serialized
 * through UnpublishForDeviceOut.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class UnpublishForDevice  implements IService {
	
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
		UnpublishForDeviceIn in = new UnpublishForDeviceIn();
		
		TwgApi api= null;
		try {
			// Parsing precedes the TwgApi construction, so a malformed id never reaches the API.
			in.deserialize(inputParameters);
			
			 api = new TwgApi();
			 
			// The id is passed as a plain String taken from the parsed TwgStringBuffer.
			int res = api.unpublishForDevice(in.getDistributionId());

			TwgInteger out = new TwgInteger(res);
			UnpublishForDeviceOut output = new UnpublishForDeviceOut(out);
			return output.serialize();
			
		} catch(TwgSerializeException e) {
			// Only TwgSerializeException is wrapped into ServiceException.
			throw new ServiceException(e);
		}
	
	}

}
