package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The notifier of device jobs. Its init (named in the servlet's initAtStartup, which runs before
 * NotificationManager.init) registers it for the device classes that allow a notification type
 * (DEVICE_CLASS_NOTIFICATION). The manager's poller hands it the device jobs to notify; it sends
 * them a Message through the handler of the devices' notification type and logs the status of
 * each target in NOTIFICATION_STATUS.
 */
public class JobNotificationProvider implements NotificationProvider, NotificationStatusListener
{
    /**
     * What a handler sends a device: the host name of the server holding its jobs.
     */
    public static class Message implements NotificationMessage
    {
        private String server;

        Message(String server)
        {
            this.server = server;
        }

        public String getServer()
        {
            return server;
        }
    }

    public static void init()
    {
        try
        {
            ArrayList results = new DBRequest().processSelect("SELECT DISTINCT DEVICE_CLASS_ID FROM DEVICE_CLASS_NOTIFICATION", -1);
            Long[] deviceClassIDs = new Long[results.size()];
            for (int i = 0; i < deviceClassIDs.length; i++)
            {
                deviceClassIDs[i] = (Long) ((HashMap) results.get(i)).get("DEVICE_CLASS_ID");
            }
            if (deviceClassIDs.length > 0)
            {
                NotificationManager.addNotificationProvider(new JobNotificationProvider(), deviceClassIDs);
            }
        }
        catch (DMCommonException e)
        {
            e.printStackTrace();
        }
    }

    public void processDeviceJobs(DeviceJobID[] deviceJobs, String notificationType)
    {
        NotificationManager.notify(new Message(CommonConfig.getDMSHostname()), deviceJobs, notificationType, this);
    }

    public void receiveStatus(NotificationStatus[] status)
    {
        for (int i = 0; i < status.length; i++)
        {
            NotificationManager.logStatus(status[i]);
        }
    }
}
