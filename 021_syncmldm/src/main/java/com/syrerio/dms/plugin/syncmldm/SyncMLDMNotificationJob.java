package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.NotificationJob;

/**
 * NotificationJob Class provides the jobs that the notifier can handle for this plugin
 */

public class SyncMLDMNotificationJob extends NotificationJob {
  private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
  private static final String version = "1.0";

  /**
   * Method getVersion
   * @return version string.
   */
  public String getVersion()  
  {
    return version;
  }

  /**
   * Method doJob
   * @param deviceObject the deviceobject
   * @exception DeviceManagementException exception thrown by the DMS for this task
   */
  public void doJob(Object deviceObject) throws DeviceManagementException 
  {
    // Makes the notification job the device's current job. Nothing is traced here, and a device
    // object other than SyncMLDMDeviceObject fails the cast.
    DMSJob notificationJob = new DMSNotificationJob(deviceObject,this);
    ((SyncMLDMDeviceObject)deviceObject).setDMSJob(notificationJob);
  }
}
