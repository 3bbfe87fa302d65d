package com.syrerio.dms.twg.tcmproxy.java.services;

/**
 * ServiceException represents an error during the execution of a service.
 */
public class ServiceException extends Exception {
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
     * @see Exception#Exception
     */
    public ServiceException(String msg) {
        super(msg);
    }
    
    /**
     * <p>
     * For further documentation on the constructor,
     * 
     * @see Exception#Exception
     */
    public ServiceException(Exception e) {
        // Keeps only the wrapped exception's message; the original is not chained as the cause, so
        // its type and stack trace are lost here. A null message stays null.
        super(e.getMessage());
    }
}
