package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.GetDistIDsResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

/**
 * A class encapsulating the getDistIDs service.
 *  
 */
public class GetDistIds implements IService {
	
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
     * The service executor for the getDistIds service.
     */
    public GetDistIds() {
        super();
    }

    /**
     * Executes the getDistIds service by invoking the actual API and returning the result of the 
     * operation
     * @param data the input data
     * @throws ServiceException
     */
    public String execute(String data) throws ServiceException {
        
        GetDistIdsIn input = new GetDistIdsIn();
        GetDistIdsOut output = null;
        GetDistIDsResult result = null;
        
        try {
		    input.deserialize(data); 
            // The filter is null until deserialize has run, so this call must stay after it. get()
            // passes the plain string to the API.
            result = new TwgApi().getDistIDs(input.getApplicationIdFilter().get());
        
            
		    //local variables to the output
		    TwgStringArray ids = new TwgStringArray(result.getDistributionIDs()) ;
            // Distribution ids go to output slot 0 and application ids to slot 1, as set by the
            // GetDistIdsOut constructor.
            TwgStringArray appIds = new TwgStringArray(result.getApplicationIDs()) ;
            
		    // create the output object and serialize it 
		    output = new GetDistIdsOut(ids, appIds);
            return output.serialize();
            
		} catch (TwgSerializeException e) {
            // Only serialization failures are wrapped. Unchecked exceptions from the API call pass
            // through unchanged.
            throw new ServiceException(e);
        }	      
    }   
}
