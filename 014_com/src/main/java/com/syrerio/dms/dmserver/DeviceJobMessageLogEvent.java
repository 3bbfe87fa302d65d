package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * DeviceJobMessageLogEvent
 *
 * This event carries a message to be logged for a job on a device.
 *
 * @see com.syrerio.dms.dmserver.DeviceManagementEvent
 * @see com.syrerio.dms.dmserver.DeviceJobMessageLogEventListener
 */
public class DeviceJobMessageLogEvent extends DeviceManagementEvent implements DMRASConstants  {

    private static final String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";

    private String msgOrKey = null; // the message or its key
    private Object[] msgParms = null; // parms for the msgs.

    /**
     * Starts at -1 and stays there until setJobID is called. Neither constructor takes a job ID,
     * so an event that never got one prints -1.
     */
    long jobID = -1; // the job ID

    /**
     * Constructor for DeviceJobMessageLogEvent w/out message info
     *
     * @param source java.lang.Object
     * @param pervasiveDeviceID the device
     * @param deviceContext java.lang.Object
     */
    public DeviceJobMessageLogEvent(
        Object source,
        PervasiveDeviceID pervasiveDeviceID,
        Object deviceContext)
        throws DeviceManagementException {
        // Without message info, toString prints only the fixed label, device and job ID until
        // setMessageKey is called.
        super(source, pervasiveDeviceID, deviceContext);
        DMRASTraceLogger.entry(
            this,
            "DeviceJobMessageLogEvent",
            COMP_DMSERVER);
        DMRASTraceLogger.exit(
            this,
            "DeviceJobMessageLogEvent",
            COMP_DMSERVER);
    }

    /**
     * Constructor for DeviceJobMessageLogEvent with message info
     *
     * @param source java.lang.Object
     * @param pervasiveDeviceID the device
     * @param deviceContext java.lang.Object
     * @param      messageKey    the key to the messages
     * @param      msgParms  the parms to be substituted
     */
    public DeviceJobMessageLogEvent(
        Object source,
        PervasiveDeviceID pervasiveDeviceID,
        Object deviceContext,
        String messageKey,
        Object[] msgParms)
        throws DeviceManagementException {
        super(source, pervasiveDeviceID, deviceContext);
        DMRASTraceLogger.entry(
            this,
            "DeviceJobMessageLogEvent",
            COMP_DMSERVER);
        // The key and array are stored as given. Changes the caller later makes to the array show
        // up in the text built by toString.
        this.msgOrKey = messageKey;
        this.msgParms = msgParms;
        DMRASTraceLogger.exit(
            this,
            "DeviceJobMessageLogEvent",
            COMP_DMSERVER);
    }

    

    /**
     * @param job_id long
     */
    public void setJobID(long job_id) {
        jobID = job_id;
    }
    /**
     * @return long
     */
    public long getJobID() {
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
        // This event has no status code, so the label is fixed.
        String statusAsString = "MESSAGE_LOGGED";
        String returnValue;
        // The lookup uses the communication manager's fully qualified class name plus "Msgs". A
        // null device ID throws NullPointerException on this branch only.
        if (msgOrKey != null) { // use msg key
            // first do a lookup of the message key
           String msg = DeviceManagementServerServlet.GetMessage(msgOrKey,
                         msgParms,getPervasiveDeviceID().getDeviceCommunicationManagerFullyQualifiedClassName() + "Msgs",null);
            // The device ID text is followed directly by "jobid = " with no space between them.
            returnValue =
                "DeviceJobMessageLogEvent "
                    + statusAsString + " " + getPervasiveDeviceID()+ "jobid = " + jobID + " " + msg;
        } 
              
        else {
            returnValue =
                "DeviceJobMessageLogEvent " + statusAsString + " " + getPervasiveDeviceID()+ "jobid = " + jobID;
        }
        return returnValue;
        
    }



}
