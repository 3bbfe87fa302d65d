/*
 * Handles a delete-devices request. DeleteDevicesIn parses one device id array, and its raw value
 * is passed to TwgApi.deleteDevices. The int array of results is wrapped in a TwgIntegerArray and
 * serialized by DeleteDevicesOut as the reply. A TwgSerializeException from parsing or serializing
 * becomes ServiceException.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceIdArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgIntegerArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class DeleteDevices implements IService {
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    public String execute(String inputParameters) 
      throws ServiceException {
        DeleteDevicesIn deleteDevicesIn = new DeleteDevicesIn();
        DeleteDevicesOut deleteDevicesOut = null;

        TwgIntegerArray twgResultArray = null;

        try {
            // Has to succeed before getDeviceIdArray, which returns null otherwise.
            deleteDevicesIn.deserialize(inputParameters);

            TwgDeviceIdArray twgDeviceIdArray = deleteDevicesIn.getDeviceIdArray();

            TwgApi twgApi = new TwgApi();
            // The ids are unwrapped with get, and the result array is passed on as given, with no
            // check of its length against the ids sent.
            int[] result = twgApi.deleteDevices(twgDeviceIdArray.get());

            twgResultArray = new TwgIntegerArray(result);
            deleteDevicesOut = new DeleteDevicesOut(twgResultArray);

            return deleteDevicesOut.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
}
