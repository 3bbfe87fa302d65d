/*
 * Fetches one device. GetDeviceIn parses a device id, and its raw value goes to TwgApi.getDevice.
 * The returned parameters and integer result are wrapped as a TwgKeyValueArray and a TwgInteger
 * and serialized by GetDeviceOut. A TwgSerializeException is rethrown as ServiceException, so
 * callers handle a single checked failure type.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.GetDeviceResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceId;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class GetDevice implements IService {
    
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    public String execute(String inputParameters) 
      throws ServiceException {
        GetDeviceIn getDeviceIn = new GetDeviceIn();
        GetDeviceOut getDeviceOut = null;

        TwgKeyValueArray twgDeviceParameterArray = null;
        TwgInteger twgResult = null;
        
        try {
            // Must run before getDeviceId, whose value is unwrapped with get for the API call.
            getDeviceIn.deserialize(inputParameters);

            TwgDeviceId twgDeviceId = getDeviceIn.getDeviceId();

            TwgApi twgApi = new TwgApi();
            GetDeviceResult getDeviceResult = twgApi.getDevice(twgDeviceId.get());
     
            // Both reply values come from the same GetDeviceResult. GetDeviceOut receives the
            // device parameters first and the result code second, and that order sets their
            // positions in the reply.
            twgDeviceParameterArray = new TwgKeyValueArray(getDeviceResult.getDeviceParameters());
            twgResult = new TwgInteger(getDeviceResult.getResult());

            getDeviceOut = new GetDeviceOut(twgDeviceParameterArray, 
                                                    twgResult);
            return getDeviceOut.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
}
