package com.syrerio.dms.dmserver.notification;

/**
 * Registered with NotificationManager.addNotificationProvider for device classes; the
 * manager's poller hands it the device jobs of those classes that need a notification,
 * and the provider answers with NotificationManager.notify.
 */
public interface NotificationProvider
{
    /**
     * @param deviceJobs the device jobs to notify
     * @param notificationType the notification type of the devices
     */
    public void processDeviceJobs(DeviceJobID[] deviceJobs, String notificationType);
}
