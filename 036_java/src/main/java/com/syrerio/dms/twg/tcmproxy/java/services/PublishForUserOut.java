package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;

/**
 * PublishForUserOut represents the output parameter of the PublishForUser
 * service.
 */
public class PublishForUserOut extends IOutputParameters {
    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";

    /**
     * <p>
     * For further documentation on the constructor,
     * 
     * @see IOutputParameters#IOutputParameters
     */
    public PublishForUserOut(TwgInteger jobID) {
        // Reserves one slot, position 0, for the int returned by the API, which is sent as the job
        // ID.
        super(1);
        setAt(jobID, 0);
    }

}
