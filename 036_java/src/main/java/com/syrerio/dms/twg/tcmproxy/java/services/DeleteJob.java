/*
 * Deletes a job by distribution id. DeleteJobIn parses the id, TwgApi.deleteJob returns an int
 * result, and DeleteJobOut serializes that result as a one-slot reply. Serialize failures are
 * rethrown as ServiceException.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class DeleteJob implements IService {
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    public String execute(String inputParameters) 
      throws ServiceException {
        DeleteJobIn deleteJobIn = new DeleteJobIn();
        DeleteJobOut deleteJobOut = null;
        TwgInteger twgResult = null; 
        try  {
            deleteJobIn.deserialize(inputParameters);
            TwgApi twgApi = new TwgApi();            
            // getDistributionId unwraps the parsed TwgStringBuffer, so this call must follow
            // deserialize. The int result is passed on without interpretation.
            int result = twgApi.deleteJob(deleteJobIn.getDistributionId());
            twgResult = new TwgInteger (result);
            deleteJobOut = new DeleteJobOut(twgResult); 
            return deleteJobOut.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }

}
