package com.syrerio.dms.dmserver;

/**
 * Checked exception: every method that throws it must declare it, and callers must catch or
 * rethrow it.
 */
public class XMLFormatException extends Exception {
    
    //== Attributes ===============================================================

    /** Copyright notice. */
    private final static String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";



    //== Operations ===============================================================

    /**
     * Constructs an XMLFormatException object
     */
    public XMLFormatException()
    {
	super();
    }

    /**
     * Constructs an XMLFormatException object with a detail message.
     * @param msg the detail message
     */
    public XMLFormatException(String msg)
    {
	super(msg);
    }
}
