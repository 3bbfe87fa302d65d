/*
 * Runs a create-job request. CreateJobIn parses the nine-part input, and each of its getters feeds
 * one argument of TwgApi.createJob. The returned string array is wrapped in a TwgStringArray and
 * serialized by CreateJobOut. Parsing must finish before any getter is called, because the getters
 * read fields that deserialize fills. Any TwgSerializeException is rethrown as ServiceException.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class CreateJob  implements IService {
    
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    public String execute(String inputParameters) 
      throws ServiceException {
        CreateJobIn createJobIn = new CreateJobIn();
        CreateJobOut createJobOut = null;
        TwgStringArray twgResultStringArray = null; 
        
        try  {
            // Must come first, because until it succeeds every getter used below has a null field
            // behind it.
            createJobIn.deserialize(inputParameters);
            
            TwgApi twgApi = new TwgApi();
            // Arguments follow input order: job type, device type, device names, activation and
            // expiration times, distribution id, application id, priority, then the job parameters
            // as a HashMap.
            String[] result = twgApi.createJob(
                                            createJobIn.getJobType(),
                                            createJobIn.getDeviceType(),
                                            createJobIn.getDeviceNameArray(),
                                            createJobIn.getActivationTimestamp(),
                                            createJobIn.getExpirationTimestamp(),
                                            createJobIn.getDistributionId(),
                                            createJobIn.getApplicationId(),
                                            createJobIn.getPriority(),
                                            createJobIn.getJobParameterArray());
            
            // The result strings go into index 0 of a one-slot reply.
            twgResultStringArray = new TwgStringArray(result);
            createJobOut = new CreateJobOut(twgResultStringArray); 
            
            return createJobOut.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }

}
