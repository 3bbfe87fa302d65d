/*
 * Handles a create-devices request from input string to reply string. CreateDevicesIn parses the
 * input into one device descriptor array, and its raw value is passed to TwgApi.createDevices. The
 * returned device names and result codes are wrapped as Twg arrays and serialized by
 * CreateDevicesOut. A TwgSerializeException thrown by parsing, wrapping or serializing is rethrown
 * as ServiceException, so callers see only that checked failure.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.CreateDevicesResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceDescriptorArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgIntegerArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class CreateDevices implements IService {

    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    public String execute(String inputParameters) 
      throws ServiceException {
        CreateDevicesIn createDevicesIn = new CreateDevicesIn();
        CreateDevicesOut createDevicesOut = null;

        TwgStringArray twgDeviceNameArray = null;
        TwgIntegerArray twgResultArray = null;

        try {
            // Has to succeed first, because getDeviceDescriptorArray returns null until
            // deserialize has filled its field.
            createDevicesIn.deserialize(inputParameters);

            TwgDeviceDescriptorArray twgDeviceDescriptorArray = createDevicesIn.getDeviceDescriptorArray();

            TwgApi twgApi = new TwgApi();
            // The descriptor wrapper is unwrapped with get, so the API receives the raw
            // descriptors, not the Twg type.
            CreateDevicesResult createDevicesResult = 
                      twgApi.createDevices(twgDeviceDescriptorArray.get());

            // Both arrays come from the same result object. CreateDevicesOut stores the names at
            // index 0 and the codes at index 1, so a reader of the reply must keep that order.
            twgDeviceNameArray = new TwgStringArray (createDevicesResult.getDeviceNameArray());
            twgResultArray = new TwgIntegerArray(createDevicesResult.getResultArray());

            createDevicesOut = new CreateDevicesOut(twgDeviceNameArray, twgResultArray);

            return createDevicesOut.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
}
