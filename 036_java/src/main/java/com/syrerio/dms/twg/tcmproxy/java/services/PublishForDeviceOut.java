package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

/**
 * PublishForDeviceOut represents the output parameter of the 
 * PublishForDevice service.
 */
public class PublishForDeviceOut extends IOutputParameters {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

/**
 * <p> For further documentation on the constructor,
 *  @see IOutputParameters#IOutputParameters
 */
public PublishForDeviceOut(TwgStringBuffer url,
                           TwgInteger res) {
    // Reserves exactly two slots, matching the order PublishForDevice builds: the URL at 0 and the
    // result code at 1.
    super(2);
    setAt(url, 0);
    setAt(res, 1);
}
}
