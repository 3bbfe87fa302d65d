/*
 * Passes a device id and a map of device parameters to TwgApi.updateDevice. UpdateDeviceIn parses
 * both from the input string, and this class unwraps them into the raw id and a HashMap. The
 * integer result of the API is wrapped in TwgInteger and serialized through UpdateDeviceOut.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceId;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class UpdateDevice implements IService {
	
	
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
			UpdateDeviceIn in = new UpdateDeviceIn();
			
			TwgApi api = null;
			try {
				in.deserialize(inputParameters);
				
				//Get deviceId & deviceParameters
				TwgDeviceId deviceId = in.getDeviceId();
				// Unlike the other input classes, UpdateDeviceIn hands out the Twg wrappers
				// themselves, so the unwrapping happens here, after parsing.
				TwgKeyValueArray deviceParam = in.getDeviceParameters();
				
				//create a TWG object
				 api = new TwgApi();
		
				//Call TWG
				int res = api.updateDevice(deviceId.get(), deviceParam.getHashMap());

				TwgInteger ret = new TwgInteger(res);
				
				UpdateDeviceOut out =  new UpdateDeviceOut(ret);
				return out.serialize();
			}catch(TwgSerializeException e) {
				// Only TwgSerializeException is wrapped into ServiceException.
				throw new ServiceException(e);
			}
			
			
		}

}
