/*
 * Handles a settings-update request: SetTWGSettingsIn parses the serialized input string into a
 * settings map, the map is passed to TwgApi.setTWGSettings, and the integer result is wrapped in
 * SetTWGSettingsOut and serialized back as the reply string.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

import java.util.HashMap;

public class SetTWGSettings implements IService {
	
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
		
		// input in rpc service
		SetTWGSettingsIn in = new SetTWGSettingsIn();
		
		TwgApi api = null;
		try {
			// Parsing comes first, so malformed input fails with ServiceException before any
			// TwgApi object is created.
			in.deserialize(inputParameters);

			HashMap settings = in.getKeyValueArray();
			
			//create a TWG object
			 api = new TwgApi();
	
			int res = api.setTWGSettings(settings);

			TwgInteger ret = new TwgInteger(res);
			
			// output on rpc service;
			SetTWGSettingsOut out = new SetTWGSettingsOut(ret);
			
			return out.serialize();
		}catch(TwgSerializeException e) {
			// Any TwgSerializeException raised inside the try block is rethrown wrapped in
			// ServiceException; nothing else is caught here.
			throw new ServiceException(e);
		}
		
		
	}

}
