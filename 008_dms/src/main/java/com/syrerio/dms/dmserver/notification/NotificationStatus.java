package com.syrerio.dms.dmserver.notification;

import java.util.Arrays;

/**
 * This class is a holder for a combination of notification target
 * and notification response code.
 */
public class NotificationStatus
{
    private static final String copyright = 
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";


    private Long notificationID;
    private Long deviceID;
    private Long[] jobIDs;
    private int[] retries;
    private int status;
    private String messageKey;
    private Object[] messageParms;

    
    /**
     * Class constructor
     */
    public NotificationStatus(NotificationTarget target,
                              int status)
    {
        // Keeps the target's array references. Because the target returns its own arrays, setRetry
        // here also changes the target's retries.
        this.notificationID = target.getNotificationID();
        this.deviceID = target.getDeviceID();
        this.jobIDs = target.getJobIDs();
        this.retries = target.getRetries();
        this.status = status;
    }

    /**
     * Class constructor
     */
    NotificationStatus(Long notificationID,
                       Long deviceID, 
                       Long[] jobIDs, 
                       int[] retries, 
                       int code)
    {
        this.notificationID = notificationID;
        this.deviceID = deviceID;
        this.jobIDs = jobIDs;
        this.retries = retries;
        this.status = code;
    }

    /**
     * Class constructor
     */
    NotificationStatus(Long notificationID,
                       Long deviceID, 
                       Long[] jobIDs, 
                       int retry, 
                       int code)
    {
        // jobIDs must be non-null. One retry code fills every slot: 3 jobs with retry 2 give
        // retries [2, 2, 2].
        this.notificationID = notificationID;
        this.deviceID = deviceID;
        this.jobIDs = jobIDs;
        this.status = code;

        // Create the retry array

        retries = new int[jobIDs.length];

        for (int i = 0; i < jobIDs.length; i++)
            retries[i] = retry;
    }



    /**
     * Return the notification ID.
     * 
     * @return notificationID The notification ID. 
     */
    public Long getNotificationID()
    {
        return this.notificationID;
    }

    /**
     * 
     * @return The device ID
     */
    public Long getDeviceID()
    {
        return deviceID;
    }

    /**
     * 
     * @return the Long array the Job IDs
     */
    public Long[] getJobIDs()
    {
        return jobIDs;
    }

    /**
     * 
     * @return the integer array the Job retries
     */
    public int[] getRetries()
    {
        return retries;
    }

    /**
     * Set the retry code of a specific index.
     */
    public void setRetry(int index,
                         int retryCode)
    {
        if (retries != null)
        {
            // A null retries array or an out-of-range index is ignored.
            if (index > -1 && index < retries.length)
                retries[index] = retryCode;
        }
    }

    /**
     * 
     * @return the request status code.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * 
     * @return The custom message key
     */
    public String getMessageKey()
    {
        return this.messageKey;
    }

    /**
     * Update the custom message key.
     */
    public void setMessageKey(String key)
    {
        this.messageKey = key;
    }

    /**
     * 
     * @return The custom message parms
     */
    public Object[] getMessageParms()
    {
        return this.messageParms;
    }

    /**
     * Update the custom message parms.
     */
    public void setMessageParms(Object[] parms)
    {
        this.messageParms = parms;
    }

    /**
     * List all of the jobID, retry code pairs, and the deviceID in the
     * array.
     */
    public String toString()
    {
        String str = "";
        str += "[notificationID:"+ this.notificationID;
        str += " jobIDs: " + Arrays.asList(jobIDs).toString();
        str += " deviceID: " + this.deviceID;

        str += " retries: [";
        // jobIDs and retries must be non-null here. Codes are printed without separators, so
        // retries [1, 2] show as "[12]".
        for (int i = 0; i < retries.length; i++)
        {
            str += "" + retries[i];
        }
        str += "]";
        str += " messageKey: " + this.messageKey + "]";

        return str;
    }
    
}
