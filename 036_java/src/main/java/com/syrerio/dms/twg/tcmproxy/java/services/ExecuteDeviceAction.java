/*
 * Runs a device action. ExecuteDeviceActionIn parses six inputs, which are passed to
 * TwgApi.executeDeviceAction. The returned string array is wrapped and serialized by
 * ExecuteDeviceActionOut as a one-slot reply. A TwgSerializeException from parsing or serializing
 * is rethrown as ServiceException.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class ExecuteDeviceAction implements IService {
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Acme Systems \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    public String execute(String inputParameters) 
        throws ServiceException {
        ExecuteDeviceActionIn executeDeviceActionIn = new ExecuteDeviceActionIn();
        ExecuteDeviceActionOut executeDeviceActionOut = null;
        TwgStringArray twgResultStringArray = null; 
        
        try  {
            // Fills the fields behind every getter used in the call below; without it they stay
            // null.
            executeDeviceActionIn.deserialize(inputParameters);
            TwgApi twgApi = new TwgApi();
            String[] deviceResultTimestampArray = null;
            // Arguments follow input order: device names, device type, action name, activation and
            // expiration times, then the action parameters, which getJobParameterArray returns as
            // an ArrayList.
            deviceResultTimestampArray = twgApi.executeDeviceAction (executeDeviceActionIn.getDeviceNameArray(),
                                        executeDeviceActionIn.getDeviceType(),
                                        executeDeviceActionIn.getActionName(),
                                        executeDeviceActionIn.getActivationTimestamp(),
                                        executeDeviceActionIn.getExpirationTimestamp(),
                                        executeDeviceActionIn.getJobParameterArray());
            
            // The returned strings pass unchanged into index 0 of the reply.
            twgResultStringArray = new TwgStringArray(deviceResultTimestampArray);
            executeDeviceActionOut = new ExecuteDeviceActionOut(twgResultStringArray); 
            return executeDeviceActionOut.serialize();
            
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
}
