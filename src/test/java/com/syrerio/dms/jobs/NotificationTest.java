package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.notification.DeviceJobID;
import com.syrerio.dms.dmserver.notification.NotificationHandler;
import com.syrerio.dms.dmserver.notification.NotificationManager;
import com.syrerio.dms.dmserver.notification.NotificationMessage;
import com.syrerio.dms.dmserver.notification.NotificationProvider;
import com.syrerio.dms.dmserver.notification.NotificationStatusListener;
import com.syrerio.dms.dmserver.notification.NotificationTarget;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

/**
 * A job sent with notification: NotificationManager's poller hands the device job to the device
 * class's notification provider, whose notify reaches the handler registered in
 * NOTIFICATION_HANDLER for the device's notification type.
 */
class NotificationTest {

  static final LinkedBlockingQueue<NotificationTarget> NOTIFIED = new LinkedBlockingQueue<NotificationTarget>();

  /** The handler of notification type JOBS_TEST: records the targets. */
  public static class Handler implements NotificationHandler {
    public void notify(NotificationMessage message, NotificationTarget[] targets, NotificationStatusListener listener) {
      for (NotificationTarget t : targets)
        NOTIFIED.add(t);
    }

    public int getMessageStoredMinutes() {
      return 5;
    }
  }

  @Test
  void jobNotificationReachesTheRegisteredHandler() throws Exception {
    Rdmi.register();
    DM_API.insert("NOTIFICATION_HANDLER", Rdmi.map("NOTIFICATION_TYPE", "JOBS_TEST", "NOTIFICATION_HANDLER_CLASS", Handler.class.getName()));
    // the servlet starts NotificationManager only when handlers are registered; with the server
    // already running, start it as the servlet's init does (deviceJobNotificationPollInterval 60)
    NotificationManager.init(java.net.InetAddress.getLocalHost().getHostName(), 60, 1000);
    NotificationManager.addNotificationProvider(new NotificationProvider() {
      public void processDeviceJobs(DeviceJobID[] deviceJobs, String notificationType) {
        NotificationManager.notify(new NotificationMessage() {
        }, deviceJobs, notificationType);
      }
    }, new String[] {Rdmi.CLASS});

    Rdmi a = new Rdmi("notify-a");
    long device = a.add();
    DM_API.update("Device", Rdmi.map("NOTIFICATION_TYPE", "JOBS_TEST", "BOOTSTRAPPED", "T"), "WHERE DEVICE_ID=" + device);
    // the device's notification address (only devices with one become targets)
    com.syrerio.dms.common.DBOperation db = new com.syrerio.dms.common.DBOperation();
    try {
      java.sql.PreparedStatement ps = db.getPreparedStatement("INSERT INTO DEVICE_NOTIFICATION (DEVICE_ID, ATTRIBUTE_NAME, ATTRIBUTE_VALUE) VALUES (?, ?, ?)");
      ps.setLong(1, device);
      ps.setString(2, "PHONE");
      ps.setString(3, "5550100");
      db.executeUpdate(ps);
      if (!db.getAutoCommit())
        db.commit();
    } finally {
      db.close();
    }
    long job = ((Long) DM_API.insert("Submitted_Job", Rdmi.map("JOB_TYPE", "INVENTORY", "TARGET_DEVCLASS_ID", new Long(Rdmi.classID()),
        "SEND_NOTIFICATION", "T", "EXPIRATION_TIME", new java.util.Date(System.currentTimeMillis() + 86400000L), "DEVICES", new java.util.ArrayList(java.util.Arrays.asList(new Long(device))), "JOB_PARMS", Rdmi.map())).get("JOB_ID")).longValue();

    NotificationTarget target = Rdmi.awaitThread("NotificationManager", NOTIFIED, 30);
    assertNotNull(target, "the handler was not called");
    assertEquals(new Long(device), target.getDeviceID());
    assertEquals(new Long(job), target.getJobIDs()[0]);
    assertEquals("5550100", target.getAttributes().get("PHONE"));
  }
}
