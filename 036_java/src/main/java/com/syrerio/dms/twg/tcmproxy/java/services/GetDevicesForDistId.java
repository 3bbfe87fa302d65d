package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.GetDevicesForDistIdResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceIdArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

public class GetDevicesForDistId implements IService {
    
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
     * The service executor for the GetDevicesForDistId service.
     */
    public GetDevicesForDistId() {
        super();
    }
    
    /**
     * Executes the GetDevicesForDistId service by invoking the actual API and returning the result of the 
     * operation
     * @param data the input data
     * @throws ServiceException
     */
    public String execute(String data) throws ServiceException {
        
        GetDevicesForDistIdIn input = new GetDevicesForDistIdIn();
        GetDevicesForDistIdOut output = null;
        GetDevicesForDistIdResult result = null;
        
        try {
		    input.deserialize(data ); 
            // getDistributionId returns null until deserialize has run, so this call must stay
            // after it. get() hands the API the plain string.
            result = new TwgApi().getDevicesForDistID(input.getDistributionId().get());
        
		    // local variables to the output            
		    TwgDeviceIdArray devices = new TwgDeviceIdArray( result.getDeviceIdArray());
            // appId is built second here but goes into slot 0 of the output, ahead of the device
            // ids. The constructor fixes the output layout, not the order of these lines.
            TwgStringBuffer appId = new TwgStringBuffer(result.getApplicationId());            
                        
		    // create the output object 
		    output = new GetDevicesForDistIdOut(appId, devices);
            
            return output.serialize();
            
		} catch (TwgSerializeException e) {
            // Only serialization failures become ServiceException. Unchecked exceptions from the
            // API call propagate unchanged.
            throw new ServiceException(e);
        }	      
    }   
}
