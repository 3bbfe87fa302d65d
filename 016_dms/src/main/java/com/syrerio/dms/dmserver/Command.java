/*
 * Abstract Message subclass; each concrete command implements process() to produce a Response and
 * may throw any Exception.
 */
package com.syrerio.dms.dmserver;

public abstract class Command extends Message {

    private static final String copyright =
	"\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";

    protected Command() {
    }
    
    public abstract Response process() 
        throws DeviceManagementException, Exception;
}
