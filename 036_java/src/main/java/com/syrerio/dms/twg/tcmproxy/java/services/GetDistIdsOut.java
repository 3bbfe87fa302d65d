package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

//////////////////////////////////////////////////////////////////////////////

/** A class encapsulating the output parameters of the getDistIDs service.
 * 
 */
public class GetDistIdsOut extends IOutputParameters {
    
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
     * @param id an array of distribution ids of packages that 
     * match the filter criteria.
     * @param appId an array of applications ids for which the distribution ids 
     * are returned. 
     */
    public GetDistIdsOut(TwgStringArray id, TwgStringArray appId ) {
        // There are two slots: distribution ids at index 0 and application ids at index 1. The
        // count must match the number of setAt calls below.
        super (2);
        
        int index = 0;
        super.setAt(id,index++);
        super.setAt(appId,index++);     
    }   
}
