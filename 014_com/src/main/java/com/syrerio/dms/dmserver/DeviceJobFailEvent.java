package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * DeviceJobFailEvent - This event returns info to the DeviceManagementServer when a job has failed,
 *                      either with a request to retry or without one.
 *
 * @see com.syrerio.dms.dmserver.DeviceManagementEvent
 * @see com.syrerio.dms.dmserver.DeviceJobFailEventListener
 */
public class DeviceJobFailEvent extends DeviceManagementEvent implements DMRASConstants  {

    // Service code to indicate why event was fired

    private static final String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";

    /**
     * Same values as the same-named constants in DeviceJobProcessingCompleteEvent, so a status
     * code read from either event means the same thing.
     */
    public static final int JOB_FAILED_DO_RETRY = 3;
    public static final int JOB_FAILED_DO_NOT_RETRY = 4;
    
    private int status;
    private String msgOrKey = null; // the message or its key
    private Object[] msgParms = null; // parms for the msgs.
    /**
     * Package-private, so classes in this package can read or change the job ID without going
     * through getjobID.
     */
    long jobID;

    /**
     * Constructor for DeviceJobFailEvent
     *
     * @param source java.lang.Object
     * @param pervasiveDeviceID the device
     * @param deviceContext java.lang.Object
     * @param jobID long
     * @param status int
     */
    public DeviceJobFailEvent(
        Object source,
        PervasiveDeviceID pervasiveDeviceID,
        Object deviceContext,
        long jobID,
        int status)
        throws DeviceManagementException {
        super(source, pervasiveDeviceID, deviceContext);
        DMRASTraceLogger.entry(this, "DeviceJobFailEvent", COMP_DMSERVER);
        this.status = status;
        this.jobID = jobID;
        DMRASTraceLogger.exit(this, "DeviceJobFailEvent", COMP_DMSERVER);
    }
    /**
     * @return int
     */
    public int getStatus() {
        return status;
    }
    /**
     * @return long
     */
    public long getjobID() {
        return jobID;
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
        // Any status other than 3 or 4 prints as "Error"; the constructor stores whatever int it
        // is given without checking it.
        String statusAsString = "Error";
        switch (status) {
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
        }
        String returnValue;
        // With a key set, the text comes from GetMessage, using the key, msgParms and the
        // communication manager's fully qualified class name plus "Msgs" (for example a.b.Mgr
        // gives a.b.MgrMsgs). Only this branch calls a method on the device ID, so a null ID
        // throws NullPointerException here but prints "null" in the else branch.
        if (msgOrKey != null) { // use msg key
            // first do a lookup of the message key
            String msg =
                DeviceManagementServerServlet
                    .GetMessage(
                        msgOrKey,
                        msgParms,
                        getPervasiveDeviceID().getDeviceCommunicationManagerFullyQualifiedClassName() + "Msgs",
                        null);
            // This form prints "jobid" in lower case, while the form without a key prints "jobID".
            returnValue =
                "DeviceJobFailEvent "
                    + statusAsString
                    + " jobid = "
                    + jobID
                    + " "
                    + getPervasiveDeviceID()
                    + " "
                    + msg;
        } else
            returnValue = "DeviceJobFailEvent " + statusAsString + " jobID = " + jobID + " " + getPervasiveDeviceID();
        return returnValue;
    }

}
