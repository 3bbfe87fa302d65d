package com.syrerio.dms.plugin.base;

/**
 * This class represents the Copyright statements included in the plugin base class.
 * 
 */
public class Copyright {

    /**
     * Internal field used to identify source used in a build.
     */
    private final static String sccsid = "@(#) 1.4.1.2 src/com/syrerio/dms/plugin/base/Copyright.java, dms_plugin, dms_151 11/25/03 16:02:12"; 
	
	public static final String copyright = "\n\n" +
    "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    public static final String COPYRIGHT_2002 = "\n\n" +
    "(C) Copyright Example Vendor Inc 2000, 2002\n\n";
    
    public static final String COPYRIGHT = "\n\n" +
    "(C) Copyright Example Vendor Inc 2000, 2002\n\n";
    
    /**
     * Full notice with the licence and restricted-rights text. It is also a constant.
     */
    public static final String FULL_COPYRIGHT = "\n\n" +
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-C06, 5724-C94\n" +
    "(C) Copyright Example Vendor Inc. 2000, 2002.  All Rights Reserved.\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Vendor Inc.\n\n";

}
