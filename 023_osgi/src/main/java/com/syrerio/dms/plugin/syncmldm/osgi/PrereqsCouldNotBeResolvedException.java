package com.syrerio.dms.plugin.syncmldm.osgi;

/**
 * Thrown when processing a software distribution and a request is made for software which has prereqs which can not
 * be satisfied in a reasonable manner.
 *
 */
public class PrereqsCouldNotBeResolvedException extends Exception {
    static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Checked exception, so every caller of the resolution must catch or declare it.
     */
    public PrereqsCouldNotBeResolvedException() {
        super();
    }

    public PrereqsCouldNotBeResolvedException(String s) {
        super(s);
    }
}
