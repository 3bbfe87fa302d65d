package com.syrerio.dms.dmserver.notification;

import java.util.Arrays;
import java.util.HashMap;

/**
 * This class is a holder for a combination of device ID, array of
 * job IDs, array of retry codes, and target attributes.
 * 
 */
public class NotificationTarget
{
    private static final String copyright = 
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";


    private Long notificationID;
    private Long deviceID;
    private Long[] jobIDs;
    private int[] retries;
    /**
     * The constructor replaces this initial map with its argument, so attributes may be null.
     */
    private HashMap attributes = new HashMap();


    /**
     * Class constructor
     */
    public NotificationTarget(Long notificationID,
                              Long deviceID, 
                              Long[] jobIDs, 
                              int[] retries, 
                              HashMap attributes)
    {
        // The arrays and the map are kept by reference, so later changes made by the caller show
        // through the getters.
        this.notificationID = notificationID;
        this.deviceID = deviceID;
        this.jobIDs = jobIDs;
        this.retries = retries;
        this.attributes = attributes;
    }


    /**
     * @return the notification ID
     */
    public Long getNotificationID()
    {
        return this.notificationID;
    }

    /**
     * @return the target device ID
     */
    public Long getDeviceID()
    {
        return deviceID;
    }

    /**
     * @return the Long array the Job IDs
     */
    public Long[] getJobIDs()
    {
        return jobIDs;
    }

    /**
     * @return the integer array the Job retries
     */
    public int[] getRetries()
    {
        return retries;
    }


    /**
     * A reference to the messages attributes.
     * 
     * @return The message attributes.
     */
    public HashMap getAttributes()
    {
        return attributes;
    }


    /**
     * List all of the device and job IDs in the array.
     */
    public String toString()
    {
        String str = "[";
        str += "NotificationID: " + this.notificationID;
        str += " deviceID: " + this.deviceID;
        str += Arrays.asList(jobIDs).toString();

        str += " retries: [";
        for (int i = 0; i < retries.length; i++)
        {
            // Codes are space-separated here, so retries [1, 2] show as "[ 1 2]". jobIDs, retries
            // and attributes must all be non-null for toString.
            str += " " + retries[i];
        }
        str += "]";
        str += " Attrs: " + attributes.toString() + "]";

        return str;
    }
}
