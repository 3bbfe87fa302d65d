/*
 * Wraps the string array returned by job creation as the only element, at index 0, of a one-slot
 * reply that IOutputParameters serializes.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class CreateJobOut extends IOutputParameters {
    
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

    public CreateJobOut(TwgStringArray twgResultStringArray) {
        // One slot, matching the single setAt at index 0.
        super(1);
        setAt(twgResultStringArray, 0);
    }

}
