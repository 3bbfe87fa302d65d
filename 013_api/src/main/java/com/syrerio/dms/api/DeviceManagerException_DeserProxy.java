package com.syrerio.dms.api;

/**
 * Holds the fields of a DeviceManagerException read from a fault detail, until the exception is
 * built from them with its message constructor. DeviceManagerException_Helper.createProxy hands
 * it to the deserializer.
 */
public class DeviceManagerException_DeserProxy {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
