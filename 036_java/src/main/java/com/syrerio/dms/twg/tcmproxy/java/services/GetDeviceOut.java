package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;

//////////////////////////////////////////////////////////////////////////////

/** A class encapsulating the output parameters of the getDevice service.
 * 
 */
public class GetDeviceOut extends IOutputParameters {
    
    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /** C' tor.
     * @param id the device information result.
     * @param result the error code as returned by the API.
     */
    public GetDeviceOut(TwgKeyValueArray id, TwgInteger result) {
        // There are two slots for the two setAt calls below: device data at index 0 and result
        // code at index 1. Adding an output value means raising this count as well.
        super (2);
        
        int index =0;
        super.setAt(id,index++);
        super.setAt(result,index++);     
    }
}
