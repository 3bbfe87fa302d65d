package com.syrerio.dms.dmserver;

import com.syrerio.dms.jobapi.server.JMServerInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * DeviceJobAsyncEvent - This event returns to the DeviceManagementServer the final status of
 *                       a job whose device reports its result after the connection that ran
 *                       the job has ended (asynchronous completion).
 *
 * @see com.syrerio.dms.dmserver.DeviceManagementEvent
 * @see com.syrerio.dms.dmserver.DeviceJobAsyncEventListener
 */
public class DeviceJobAsyncEvent extends DeviceManagementEvent implements DMRASConstants {

    private static final String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";

    /**
     * The status codes the server accepts; the same values as in JMServerInterface.
     */
    public static final int OK = JMServerInterface.OK;
    public static final int REJECTED = JMServerInterface.REJECTED;
    public static final int FAILED_RETRY = JMServerInterface.FAILED_RETRY;
    public static final int FAILED_NO_RETRY = JMServerInterface.FAILED_NO_RETRY;

    private int status;
    private String msgOrKey = null; // the message or its key
    private Object[] msgParms = null; // parms for the msgs.
    private long jobID;

    /**
     * Constructor for DeviceJobAsyncEvent
     *
     * @param source java.lang.Object
     * @param pervasiveDeviceID the device
     * @param deviceContext java.lang.Object
     * @param jobID long
     * @param status int, one of OK, REJECTED, FAILED_RETRY, FAILED_NO_RETRY
     */
    public DeviceJobAsyncEvent(
        Object source,
        PervasiveDeviceID pervasiveDeviceID,
        Object deviceContext,
        long jobID,
        int status)
        throws DeviceManagementException {
        super(source, pervasiveDeviceID, deviceContext);
        DMRASTraceLogger.entry(this, "DeviceJobAsyncEvent", COMP_DMSERVER);
        this.status = status;
        this.jobID = jobID;
        DMRASTraceLogger.exit(this, "DeviceJobAsyncEvent", COMP_DMSERVER);
    }

    public int getStatus() {
        return status;
    }

    public long getjobID() {
        return jobID;
    }

    public void setMessageKey(String messageKey) {
        msgOrKey = messageKey;
    }

    public String getMessageKey() {
        return msgOrKey;
    }

    public void setMessageParms(Object[] msgparms) {
        msgParms = msgparms;
    }

    public Object[] getMessageParms() {
        return msgParms;
    }

    public String toString() {
        String statusAsString = "Error";
        switch (status) {
            case OK :
                statusAsString = "OK";
                break;
            case REJECTED :
                statusAsString = "REJECTED";
                break;
            case FAILED_RETRY :
                statusAsString = "FAILED_RETRY";
                break;
            case FAILED_NO_RETRY :
                statusAsString = "FAILED_NO_RETRY";
                break;
        }
        String returnValue = "DeviceJobAsyncEvent " + statusAsString + " jobID = " + jobID + " " + getPervasiveDeviceID();
        if (msgOrKey != null) {
            returnValue += " " + DeviceManagementServerServlet.GetMessage(
                msgOrKey,
                msgParms,
                getPervasiveDeviceID().getDeviceCommunicationManagerFullyQualifiedClassName() + "Msgs",
                null);
        }
        return returnValue;
    }
}
