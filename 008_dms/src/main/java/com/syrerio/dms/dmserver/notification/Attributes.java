package com.syrerio.dms.dmserver.notification;

/**
 * The notification attributes of a job class (JOB_CLASS.NOTIFY_MAX_TIMES and
 * MIN_NOTIFY_INTERVAL).
 * @see NotificationManager
 */
class Attributes
{
    long notifyMaxCount;
    int notifyInterval;   // minutes

    Attributes(long notifyMaxCount, long notifyInterval)
    {
        this.notifyMaxCount = notifyMaxCount;
        this.notifyInterval = (int) notifyInterval;
    }
}
