/*
 * Covers two paths for job-end events. The first test registers an HTTP URL for a job's completion
 * and runs the job on an Rdmi device. A JDK HttpServer records each request's method and query in
 * a queue, and the one GET that arrives is compared with the expected query. The second test hides
 * DMSEventManager's listeners by swapping its static listeners field through reflection. It then
 * checks that a PENDING_EVENT row stays until the listeners are put back. awaitEventPollPass paces
 * both halves by watching PENDING_EVENT_LOCK.LAST_MODIFIED change.
 */
package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syrerio.dms.api.DeviceJobManager;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.testsupport.ServerFixture;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.junit.jupiter.api.Test;

/** A registration in API_NOTIFICATION_EVENTS gets an HTTP GET from APIEventListener when a device's job ends. */
class ApiEventTest {

  @Test
  void jobEndRegistrationGetsTheHttpGet() throws Exception {
    Rdmi.register();
    // Capacity 10 only bounds the queue; add would throw if it filled, and the test expects one
    // request.
    final BlockingQueue<String> got = new ArrayBlockingQueue<String>(10);
    HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // Replies 200 with no body (length -1), so the notifier's GET completes.
    listener.createContext("/jobend", new HttpHandler() {
      public void handle(HttpExchange ex) throws java.io.IOException {
        got.add(ex.getRequestMethod() + " " + ex.getRequestURI().getQuery());
        ex.sendResponseHeaders(200, -1);
        ex.close();
      }
    });
    listener.start();
    try {
      Rdmi a = new Rdmi("event-a");
      long device = a.add();
      long job = Rdmi.submit("INVENTORY", new HashMap(), device);
      // The returned id is the notificationID the GET must carry; -1 and the status list "OK" are
      // passed as given.
      long id = DeviceJobManager.registerForJobCompletion(job, -1, "http://127.0.0.1:" + listener.getAddress().getPort() + "/jobend",
          new ArrayList(Arrays.asList("OK")));
      a.runJob(null);
      String request = Rdmi.awaitEvents(got, 30);
      assertNotNull(request, "no HTTP GET reached the listener");
      // The query carries notificationID, event, jobID, deviceID and status in that order, for
      // example notificationID=7&event=DeviceJobEndEvent&jobID=12&deviceID=3&status=OK.
      assertEquals("GET notificationID=" + id + "&event=DeviceJobEndEvent&jobID=" + job + "&deviceID=" + device + "&status=OK", request);
    } finally {
      listener.stop(0);
    }
  }

  @Test
  void aServerWithoutListenersLeavesThePendingEvents() throws Exception {
    ServerFixture.start();
    String row = "SELECT * FROM PENDING_EVENT WHERE TYPE = 'JobCompleteEvent' AND STRING1 = 'left for a listener'";
    // the event poll thread of this server sees no listener, as in a server where none registered
    Field listeners = DMSEventManager.class.getDeclaredField("listeners");
    listeners.setAccessible(true);
    Object saved;
    // The field is read and replaced while holding the DMSEventManager class monitor, and the
    // finally restores it the same way.
    synchronized (DMSEventManager.class) {
      saved = listeners.get(null);
      listeners.set(null, new Object[0]);
    }
    try {
      // One pass before the insert, so any poll run that began with the old listeners is over
      // before the row exists.
      awaitEventPollPass();
      new DBRequest().processInsert("INSERT INTO PENDING_EVENT (TYPE, STRING1) VALUES ('JobCompleteEvent', 'left for a listener')");
      // Two passes after the insert, because the first may have begun before the row was written.
      awaitEventPollPass();
      awaitEventPollPass();
      assertEquals(1, Rdmi.count(row));
    } finally {
      synchronized (DMSEventManager.class) {
        listeners.set(null, saved);
      }
    }
    // with its listeners back, the server takes the event
    awaitEventPollPass();
    // Two passes again, so at least one whole pass runs with the restored listeners and removes
    // the row.
    awaitEventPollPass();
    assertEquals(0, Rdmi.count(row));
  }

  /** Wakes the event poll thread until it has taken and released the PENDING_EVENT lock once more. */
  private static void awaitEventPollPass() throws Exception {
    String sql = "SELECT LAST_MODIFIED FROM PENDING_EVENT_LOCK";
    // processSelect returns a list of HashMap rows; the first row's LAST_MODIFIED value is the
    // mark to compare against.
    Object before = ((HashMap) new DBRequest().processSelect(sql, -1).get(0)).get("LAST_MODIFIED");
    Object now = before;
    // Up to 80 wakes, 250 ms apart (about 20 s), stopping as soon as the value differs from
    // before.
    for (int i = 0; i < 80 && before.equals(now); i++) {
      Rdmi.wakeEventPoll();
      Thread.sleep(250);
      now = ((HashMap) new DBRequest().processSelect(sql, -1).get(0)).get("LAST_MODIFIED");
    }
    assertNotEquals(before, now, "the event poll thread did not pass");
  }
}
