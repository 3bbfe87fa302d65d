package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.GetTwgSettingsResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

//////////////////////////////////////////////////////////////////////////////

public class GetTWGSettings implements IService {
    
    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * The service executor for the GetTWGSettings service.
     */
    public GetTWGSettings() {
        super();
    }
    
    /**
     * Executes the GetTWGSettings service by invoking the actual API and returning the result of the 
     * operation
     * @param data the input data
     * @throws ServiceException
     */
    public String execute(String data) throws ServiceException {
        
        GetTWGSettingsIn input = new GetTWGSettingsIn();
        GetTWGSettingsOut output = null;
        GetTwgSettingsResult result = null;
        
        try {
		    // This deserialize does nothing, so data is never checked. Any string, null included,
		    // reaches the API call.
		    input.deserialize(data ); 
        
            result = new TwgApi().getTWGSettings();
            
		    // local variables to the output            
            TwgInteger res = new TwgInteger(result.getResult());                        
            // Although the result code is wrapped first, the output places settings at slot 0 and
            // the result code at slot 1.
            TwgKeyValueArray settings = new TwgKeyValueArray(result.getSettings());
            
            // create the output object 
            output = new GetTWGSettingsOut(settings, res);
            
            return output.serialize();
            
		} catch (TwgSerializeException e) {
            // Only serialization failures are wrapped. Unchecked exceptions from the API call pass
            // through unchanged.
            throw new ServiceException(e);
        }	      
    }   
}
