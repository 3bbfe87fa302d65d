package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

//////////////////////////////////////////////////////////////////////////////

/**
 *  A class encapsulating the input parameters of the GetTWGSettings service.
 * 
 */
public class GetTWGSettingsIn extends IInputParameters {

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
     * Does nothing, since the service takes no input parameters.
     * @param data the data as prescribed by the service.
     */
    public void deserialize(String data) throws TwgSerializeException {

        // No input parameters
        
    } 
}
