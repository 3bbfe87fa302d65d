package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceManagementException;

/**
 * This class represents the exceptions that can be thrown by device class operations.
 * 
 */
public class DeviceClassException extends DeviceManagementException {

    private static final String copyrightString = "\n\n(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    public DeviceClassException() {
    }

    public DeviceClassException(String message) {
        super(message);
    }

    /**
     * The job should be retried for devices of this class if it returns this
     * error code.
     */
    public static final int EXPECT_FAILED_RETRY = 4;

    /**
     * Stays 0 unless the special-code constructor is used.
     */
    private int spCode = 0;

    // You can indicate a special code which has a specific meaning
    // to the server
    public DeviceClassException(int specialCode) {
        spCode = specialCode;
    }

    // Returns a special code associated with this exception.
    public int getSpecialCode() {
        // A value of EXPECT_FAILED_RETRY (4) asks for the job to be retried for devices of this
        // class.
        return spCode;
    }
}
