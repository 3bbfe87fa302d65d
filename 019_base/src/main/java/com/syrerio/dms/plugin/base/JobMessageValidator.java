package com.syrerio.dms.plugin.base;

/**
 * Checks a message received from a device before the job command waiting for it goes on.
 */
public interface JobMessageValidator {

    static final String copyrightString = "\n\n"
        + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    /**
     * Returns normally when the message is the one expected; throws when it is not.
     *
     * @param msg the message sent by the device
     * @exception DeviceClassException if the message is not acceptable
     */
    public void validateMessage(Object msg) throws DeviceClassException;
}
