package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

/** A class encapsulating the output parameters of the PublishFileForDevice service.
 * 
 */
public class PublishFileForDeviceOut extends IOutputParameters {
    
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
     * @param url the URL of the published file as returned by the API.
     * @param result the error code as returned by the API.
     */
    public PublishFileForDeviceOut(TwgStringBuffer url, TwgInteger result) {
        // There are two slots: URL at index 0 and result code at index 1. The count must match the
        // number of setAt calls below.
        super (2);
        
        int index =0;
        super.setAt(url,index++);
        super.setAt(result,index++);     
    }
}
