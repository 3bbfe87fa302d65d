package com.syrerio.dms.dmserver.notification;

/**
 * The message a NotificationProvider passes to NotificationManager.notify. The manager
 * keeps it with the request (also for retries) and hands it unchanged to the
 * NotificationHandler of the notification type, which knows its concrete class.
 */
public interface NotificationMessage
{
}
