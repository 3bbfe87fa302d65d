package com.syrerio.dms.dmserver.notification;

/**
 * Codes exchanged between the NotificationManager and the notification handlers.
 * A handler reports each target with a NotificationStatus whose status is one of the
 * NS_ codes; the retry code it sets per job tells the manager what to do next with
 * that device job.
 */
public interface NotificationConstants
{
    // notification status, as logged in NOTIFICATION_STATUS
    public static final int NS_DELIVERED       = 1;
    public static final int NS_SUBMITTED       = 2;  // message stored by the handler until it expires
    public static final int NS_FAILED_RETRY    = 3;
    public static final int NS_FAILED_NO_RETRY = 4;

    // per-job retry codes in NotificationTarget.getRetries() / NotificationStatus
    public static final int NR_FIRST_NOTIFICATION = 11; // set by the manager: first notification of the job
    public static final int NR_NO_RETRY           = 12; // stop notifying for this device job
    public static final int NR_RETRY              = 13; // set by the manager: the device job was notified before
    public static final int NR_DONE               = 14; // forget the device job; polling may notify it again
}
