/*
 * Runs one notified job end to end on the started server. It registers SMS as a notification type
 * handled by SMSGatewayStandIn and lets the RDMI class use it. It then adds two devices that point
 * at a local HTTP server and submits an inventory job with SEND_NOTIFICATION set. The local server
 * queues each request's query string. The test checks that both devices' queries arrive, that each
 * JOB_NOTIFICATION row counts one notice, and that both statuses reach NS_DELIVERED.
 */
package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.NotificationTypeCfg;
import com.syrerio.dms.dmserver.PlugInConfig;
import com.syrerio.dms.dmserver.notification.JobNotificationProvider;
import com.syrerio.dms.dmserver.notification.NotificationManager;
import com.syrerio.dms.dmserver.notification.SMSGatewayStandIn;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

/**
 * A job sent with notification to two devices of a class allowing notification type SMS: the
 * manager's poller hands the device jobs to the program's provider, whose message reaches the SMS
 * stand-in, which sends each device's notification to the gateway URL of its attributes.
 */
class NotificationTest {

  @Test
  void jobNotificationReachesTheGatewayOfEachDevice() throws Exception {
    // Must come first: it starts the server and registers the RDMI class, whose INVENTORY job type
    // allows notification.
    Rdmi.register();
    final LinkedBlockingQueue<String> sent = new LinkedBlockingQueue<String>();
    // Port 0 lets the system pick a free port, which the gateway URL below reads back.
    HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    gateway.createContext("/", x -> {
      // Queues the query for the test thread, then answers 200 with no body, since length -1 means
      // none.
      sent.add(x.getRequestURI().getQuery());
      x.sendResponseHeaders(200, -1);
      x.close();
    });
    gateway.start();
    try {
      NotificationTypeCfg types = new NotificationTypeCfg();
      types.Do_work(new String[] {"-register", "SMS", "-handlerclass", SMSGatewayStandIn.class.getName(), "-parametertags",
          new File(getClass().getResource("/com/syrerio/dms/dmserver/examples/NotificationParms.xml").toURI()).getPath()});
      assertNull(types.getMessage());
      PlugInConfig classes = new PlugInConfig();
      classes.Do_work(new String[] {"-modify", Rdmi.CLASS, "-type", "SMS"});
      assertNull(classes.getMessage());
      String url = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/sms";
      // Both devices share one gateway URL and are told apart in the query by device id and phone
      // number.
      long a = device("notify-a", "5550101", url), b = device("notify-b", "5550102", url);
      long job = ((Long) DM_API.insert("Submitted_Job", Rdmi.map("JOB_TYPE", "INVENTORY", "TARGET_DEVCLASS_ID", new Long(Rdmi.classID()),
          "SEND_NOTIFICATION", "T", "EXPIRATION_TIME", new java.util.Date(System.currentTimeMillis() + 86400000L),
          "DEVICES", new java.util.ArrayList(java.util.Arrays.asList(new Long(a), new Long(b))), "JOB_PARMS", Rdmi.map())).get("JOB_ID")).longValue();

      // the servlet's start, replayed now that a handler and a class allowing it exist: initAtStartup, then the manager
      JobNotificationProvider.init();
      NotificationManager.init(InetAddress.getLocalHost().getHostName(), 60, 1000);

      TreeSet<String> got = new TreeSet<String>();
      // Each wait interrupts the NotificationManager thread every 250 ms to cut its poll wait. The
      // loop ends after two distinct queries, or when 30 seconds pass without one; the TreeSet
      // drops repeats.
      for (String q; got.size() < 2 && (q = Rdmi.awaitThread("NotificationManager", sent, 30)) != null; )
        got.add(q);
      String all = String.join(" ", got);
      // Device and job must come first in a query, with that device's phone number later in the
      // same query.
      assertTrue(all.matches(".*device=" + a + "&job=" + job + "&[^ ]*PHONE_NUMBER=5550101.*")
          && all.matches(".*device=" + b + "&job=" + job + "&[^ ]*PHONE_NUMBER=5550102.*"), all);
      // NOTIFY_COUNT = 1 means each device was notified exactly once.
      assertEquals(2, Rdmi.count("SELECT * FROM JOB_NOTIFICATION WHERE NOTIFY_COUNT = 1 AND JOB_ID = " + job));
      String delivered = "SELECT * FROM NOTIFICATION_STATUS WHERE NOTIFICATION_STATUS = 'NS_DELIVERED' AND DEVICE_ID IN (" + a + ", " + b + ")";
      // Delivery status is written apart from the send, so this polls up to 100 × 100 ms = 10 s.
      for (int i = 0; i < 100 && Rdmi.count(delivered) < 2; i++)
        Thread.sleep(100);
      assertEquals(2, Rdmi.count(delivered));
    } finally {
      // Runs even when an assertion fails, so the port is always released.
      gateway.stop(0);
    }
  }

  /**
   * Returns the DEVICE_ID from the insert; the NOTIFICATION map carries the type, phone number and
   * gateway URL.
   */
  private static long device(String name, String phone, String gateway) throws Exception {
    return ((Long) DM_API.insert("Device", Rdmi.map("DEVICE_NAME", name, "USER_NAME", "deviceuser", "DEVICE_CLASS_ID", new Long(Rdmi.classID()),
        "BOOTSTRAPPED", "T", "NOTIFICATION", Rdmi.map("NOTIFICATION_TYPE", "SMS", "PHONE_NUMBER", phone, "SMS_GATEWAY", gateway))).get("DEVICE_ID")).longValue();
  }
}
