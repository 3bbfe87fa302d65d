/*
 * Builds the two-slot reply for a create-devices request, with device names at index 0 and
 * per-device result codes at index 1. The serialize method of IOutputParameters later turns the
 * reply into a string.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgIntegerArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class CreateDevicesOut extends IOutputParameters {
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    public CreateDevicesOut (TwgStringArray twgDeviceNameArray,
                             TwgIntegerArray twgResultArray) {
        // The count passed to super matches the two setAt calls that follow, at indexes 0 and 1.
        super(2);
        setAt(twgDeviceNameArray, 0);
        setAt(twgResultArray, 1);
    }
}
