/*
 * Bundles a device job's device ID, job ID and job type with its notification count, interval and
 * notification type in package-private fields that only the constructor sets; toString prints all
 * six in one bracketed line.
 */
package com.syrerio.dms.dmserver.notification;

/**
 * One JOB_NOTIFICATION record chosen for notification in a polling pass.
 * @see NotificationManager
 * @see SuppressionHelper
 */
class DeviceJobData
{
    Long deviceID;
    Long jobID;
    String jobType;
    long notifyCount;
    int notifyInterval;
    String notificationType;

    DeviceJobData(Long deviceID, Long jobID, String jobType, long notifyCount, int notifyInterval, String notificationType)
    {
        this.deviceID = deviceID;
        this.jobID = jobID;
        this.jobType = jobType;
        this.notifyCount = notifyCount;
        this.notifyInterval = notifyInterval;
        this.notificationType = notificationType;
    }

    public String toString()
    {
        // Null IDs or strings print as "null" through string concatenation, so toString does not
        // throw on a partly filled record.
        return "[deviceID=" + deviceID + " jobID=" + jobID + " jobType=" + jobType + " notifyCount=" + notifyCount
             + " notifyInterval=" + notifyInterval + " notificationType=" + notificationType + "]";
    }
}
