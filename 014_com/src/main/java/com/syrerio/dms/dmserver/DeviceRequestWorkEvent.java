package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This event carries a work request from the Device, either to request
 * a job or to continue one.
 *
 * @see com.syrerio.dms.dmserver.DeviceManagementEvent
 * @see com.syrerio.dms.dmserver.DeviceRequestWorkEventListener
 */
public class DeviceRequestWorkEvent extends DeviceManagementEvent {

    private static final String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";

    // Service code to indicate why event was fired
    public static final int DEVICE_REQUEST_JOB = 1;
    /**
     * toString names only these two codes. Any other int passed to the constructor is stored
     * unchecked and prints as "ERROR".
     */
    public static final int DEVICE_CONTINUE_JOB = 2;

    /**
     * Set once in the constructor; there is no setter.
     */
    private int request;

    /**
     * Constructor for DeviceRequestWorkEvent
     *
     * @param source java.lang.Object
     * @param pervasiveDeviceID the device
     * @param deviceContext java.lang.Object
     * @param request int - request type
     */
    public DeviceRequestWorkEvent( 
                    Object source,
                    PervasiveDeviceID pervasiveDeviceID, 
                    Object deviceContext, 
                    int request) throws DeviceManagementException {
        super(source, pervasiveDeviceID, deviceContext);
        DMRASTraceLogger.entry(this, "DeviceRequestWorkEvent", DMRASConstants.COMP_DMSERVER);
        this.request = request;
        DMRASTraceLogger.exit(this, "DeviceRequestWorkEvent", DMRASConstants.COMP_DMSERVER);
    }
    /**
       *
       * Accessor methods
       *
       */
      public int getRequest() {
          return request;
      }
    /**
     * Creates message text.
     *
     * @return java.lang.String
     */
    public String toString() {
        String requestAsString = "ERROR";
        switch (request) {
            case DEVICE_REQUEST_JOB :
                {
                    requestAsString = "DEVICE_REQUEST_JOB";
                    break;
                }
            case DEVICE_CONTINUE_JOB :
                {
                    requestAsString = "DEVICE_CONTINUE_JOB";
                    break;
                }
        }
        // The device ID goes in through string concatenation, so a null ID prints "null" rather
        // than throwing.
        String returnValue = "DeviceRequestWorkEvent " + requestAsString + " " + getPervasiveDeviceID();
        return returnValue;
    }

}
