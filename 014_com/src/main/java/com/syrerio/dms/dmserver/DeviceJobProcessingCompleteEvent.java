package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * DeviceJobProcessingCompleteEvent 
 * 
 *
 * @see com.syrerio.dms.dmserver.DeviceManagementEvent
 * @see com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEventListener
 */
public class DeviceJobProcessingCompleteEvent
    extends DeviceManagementEvent
    implements DMRASConstants {

    // Service code to indicate why event was fired

    private static final String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";

    /**
     * Codes are not declared in numeric order: 1, 2, 5 and 8 here, with 3 and 4 below. toString
     * switches on all six, so a new code needs a value none of them uses.
     */
    public static final int JOB_COMPLETED = 1;
    public static final int JOB_REJECTED = 2;
    public static final int JOB_DELAYED = 5;
    public static final int JOB_DELAYED_BY_SERVER = 8;
    
    /**
     * Same values as the same-named constants in DeviceJobFailEvent.
     */
    public static final int JOB_FAILED_DO_RETRY = 3;
    public static final int JOB_FAILED_DO_NOT_RETRY = 4;

    private int status;
    /**
     * Stays null with the four-argument constructor unless setResults is called later.
     */
    private Object results = null;
    private String msgOrKey = null; // the message or its key
    private Object[] msgParms = null; // parms for the msgs.

    /**
     * Constructor for DeviceJobProcessingCompleteEvent
     *
     * @param source java.lang.Object
     * @param pervasiveDeviceID the device
     * @param deviceContext java.lang.Object
     * @param status int - the service status
     */
    public DeviceJobProcessingCompleteEvent(
        Object source,
        PervasiveDeviceID pervasiveDeviceID,
        Object deviceContext,
        int status)
        throws DeviceManagementException {
        super(source, pervasiveDeviceID, deviceContext);
        DMRASTraceLogger.entry(this, "DeviceJobProcessingCompleteEvent", 0);
        this.status = status;
        DMRASTraceLogger.exit(this, "DeviceJobProcessingCompleteEvent", 0);
    }

    /**
     * Constructor for DeviceJobProcessingCompleteEvent
     *
     * @param source java.lang.Object
     * @param pervasiveDeviceID the device
     * @param deviceContext java.lang.Object
     * @param status int - the reason the event was fired
     * @param results java.lang.Object - the results of the job
     */
    public DeviceJobProcessingCompleteEvent(
        Object source,
        PervasiveDeviceID pervasiveDeviceID,
        Object deviceContext,
        int status,
        Object results)
        throws DeviceManagementException {
        super(source, pervasiveDeviceID, deviceContext);
        DMRASTraceLogger.entry(this, "DeviceJobProcessingCompleteEvent", 0);
        this.status = status;
        this.results = results;
        DMRASTraceLogger.exit(this, "DeviceJobProcessingCompleteEvent", 0);
    }

    /**
     * @return int
     */
    public int getStatus() {
        return status;
    }
    /**
     * @return java.lang.Object
     */
    public Object getResults() {
        return results;
    }
    /**
     * @param result java.lang.Object
     */
    public void setResults(Object result) {
        results = result;
    }
    // set the msgkey
    public void setMessageKey(String messageKey) {
        msgOrKey = messageKey;
    }
    // get the messageKeys
    public String getMessageKey() {
        return msgOrKey;
    }
    // set msg parms
    public void setMessageParms(Object[] msgparms) {
        msgParms = msgparms;
    }
    // get msg parms
    public Object[] getMessageParms() {
        return msgParms;
    }
    /**
     * Creates message text.
     *
     * @return java.lang.String
     */

    public String toString() {
        // Unknown codes print as "ERROR", in upper case, unlike "Error" in DeviceJobFailEvent.
        String statusAsString = "ERROR";
        switch (status) {
            case JOB_COMPLETED :
                {
                    statusAsString = "JOB_COMPLETED";
                    break;
                }
            case JOB_REJECTED :
                {
                    statusAsString = "JOB_REJECTED";
                    break;
                }
            case JOB_FAILED_DO_RETRY :
                {
                    statusAsString = "JOB_FAILED_DO_RETRY";
                    break;
                }
            case JOB_FAILED_DO_NOT_RETRY :
                {
                    statusAsString = "JOB_FAILED_DO_NOT_RETRY";
                    break;
                }
            case JOB_DELAYED :
                {
                    statusAsString = "JOB_DELAYED";
                    break;
                }
             case JOB_DELAYED_BY_SERVER :
                {
                    statusAsString = "JOB_DELAYED_BY_SERVER";
                    break;
                }   
        }
        String returnValue;
        // The key is used only for retry, do-not-retry, delayed and rejected. For JOB_COMPLETED
        // and JOB_DELAYED_BY_SERVER a set key is ignored and no lookup happens. The device ID is
        // dereferenced only when the lookup runs.
        if (((status == JOB_FAILED_DO_RETRY) ||
             (status == JOB_DELAYED) ||  
             (status == JOB_REJECTED) ||
             (status == JOB_FAILED_DO_NOT_RETRY)) &&  (msgOrKey != null)) { // use msg key
            // first do a lookup of the message key
            String msg =
                DeviceManagementServerServlet.GetMessage(
                    msgOrKey,
                    msgParms,
                    getPervasiveDeviceID().getDeviceCommunicationManagerFullyQualifiedClassName() + "Msgs",
                    null);                
            // Unlike DeviceJobFailEvent, this text carries no job ID.
            returnValue =
                "DeviceJobProcessingCompleteEvent "
                    + statusAsString
                    + " "
                    + getPervasiveDeviceID()
                    + " "
                    + msg;
        } else
            returnValue = "DeviceJobProcessingCompleteEvent " + statusAsString + " " + getPervasiveDeviceID();
        return returnValue;
    }

}
