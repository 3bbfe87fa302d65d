package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.PublishFileForDeviceResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

public class PublishFileForDevice implements IService {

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
     * The service executor for the PublishFileForDevice service.
     */
    public PublishFileForDevice() {
        super();
    }
    
    /**
     * Executes the PublishFileForDevice service by invoking the actual API and returning the result of the 
     * operation
     * @param data the input data
     * @throws ServiceException
     */
    public String execute(String data) throws ServiceException {
        
        PublishFileForDeviceIn input = new PublishFileForDeviceIn();
        PublishFileForDeviceOut output = null;
        PublishFileForDeviceResult result = null;
        
        try {
		    input.deserialize(data ); 
        
            // Both getters unwrap fields that are null until deserialize succeeds, so this call
            // must stay after it. The distribution id is passed first, then the package file.
            result = new TwgApi().publishFileForDevice(input.getDistributionId(), input.getPkgFile());
            
		    // local variables to the output            
            TwgStringBuffer url = new TwgStringBuffer(result.getUrl());        
            // The output places the URL at slot 0 and the result code at slot 1.
            TwgInteger res = new TwgInteger(result.getResult());        
            
            // create the output object 
            output = new PublishFileForDeviceOut(url, res);
            
            return output.serialize();
            
		} catch (TwgSerializeException e) {
            // Only serialization failures are wrapped. Unchecked exceptions from the API call pass
            // through unchanged.
            throw new ServiceException(e);
        }	      
    }   
}
