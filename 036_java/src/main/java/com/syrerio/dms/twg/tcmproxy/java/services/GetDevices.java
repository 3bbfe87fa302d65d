package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.GetDevicesResult;
import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceDescriptorArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

//////////////////////////////////////////////////////////////////////////////

public class GetDevices implements IService {
    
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
     * The service executor for the getDevices service.
     */
    public GetDevices() {
        super();
    }
    
    /**
     * Executes the getDevices service by invoking the actual API and returning the result of the 
     * operation
     * @param data the input data
     * @throws ServiceException
     */
    public String execute(String data) throws ServiceException {
        
        GetDevicesIn input = new GetDevicesIn();
        GetDevicesOut output = null;
        
        GetDevicesResult result = null;
        
        try {
		    // This must run before the getters below, which unwrap fields that stay null until
		    // deserialize succeeds. Bad input throws here, before the API is reached.
		    input.deserialize(data ); 
            result = new TwgApi().getDevices(input.getDeviceType(),input.getLastModified());

        
		    // local variables to the output
		    TwgDeviceDescriptorArray devices = new TwgDeviceDescriptorArray(result.getDeviceDescriptorArray());
            // The output takes the devices first and the result code second, matching the slot
            // order in GetDevicesOut.
            TwgInteger res = new TwgInteger(result.getResult()) ;
            
		    // create the output object 
		    output = new GetDevicesOut(devices, res);
            
            return output.serialize();
            
		} catch (TwgSerializeException e) {
            // Only serialization failures are wrapped. Unchecked exceptions from the API call or
            // from the wrappers pass through uncaught.
            throw new ServiceException(e);
        }	      
    }   
}
