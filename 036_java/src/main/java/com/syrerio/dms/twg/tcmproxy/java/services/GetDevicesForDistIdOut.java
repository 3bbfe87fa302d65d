package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceIdArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

/** A class encapsulating the output parameters of the GetDevicesForDistId service.
 * 
 */
public class GetDevicesForDistIdOut extends IOutputParameters {
    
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
     * @param app the application id of this distributionId
     * @param dev the devices to which the distributionId is published
     */
    public GetDevicesForDistIdOut(TwgStringBuffer app, TwgDeviceIdArray dev) {
        // There are two slots: application id at index 0 and device ids at index 1. The count must
        // grow with any added setAt call.
        super (2);
        
        int index =0;
        super.setAt(app,index++);
        super.setAt(dev,index++);     
    }
}
