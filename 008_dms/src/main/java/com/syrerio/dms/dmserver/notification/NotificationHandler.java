package com.syrerio.dms.dmserver.notification;

/**
 * Sends notifications of one notification type (the class named in
 * NOTIFICATION_HANDLER.NOTIFICATION_HANDLER_CLASS). The NotificationManager creates it
 * with its public no-argument constructor.
 */
public interface NotificationHandler
{
    /**
     * Sends the message to the targets and reports a NotificationStatus for each target
     * to the listener (at once or later).
     *
     * @param message the provider's message
     * @param targets the devices with their job IDs, retry codes and notification attributes
     * @param listener receives the status of each target
     */
    public void notify(NotificationMessage message, NotificationTarget[] targets, NotificationStatusListener listener);

    /**
     * @return how many minutes a message reported as NS_SUBMITTED stays stored; 0 if the
     *         handler doesn't store messages
     */
    public int getMessageStoredMinutes();
}
