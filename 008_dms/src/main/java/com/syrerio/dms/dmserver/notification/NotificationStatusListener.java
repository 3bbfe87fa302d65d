package com.syrerio.dms.dmserver.notification;

/**
 * Receives the status of notifications: a NotificationHandler reports to the listener
 * given to NotificationHandler.notify, and the NotificationManager forwards the status
 * to the listener given to NotificationManager.notify.
 */
public interface NotificationStatusListener
{
    public void receiveStatus(NotificationStatus[] status);
}
