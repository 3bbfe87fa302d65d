package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syrerio.dms.api.DeviceJobManager;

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
    final BlockingQueue<String> got = new ArrayBlockingQueue<String>(10);
    HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
      long id = DeviceJobManager.registerForJobCompletion(job, -1, "http://127.0.0.1:" + listener.getAddress().getPort() + "/jobend",
          new ArrayList(Arrays.asList("OK")));
      a.runJob(null);
      String request = Rdmi.awaitEvents(got, 30);
      assertNotNull(request, "no HTTP GET reached the listener");
      assertEquals("GET notificationID=" + id + "&event=DeviceJobEndEvent&jobID=" + job + "&deviceID=" + device + "&status=OK", request);
    } finally {
      listener.stop(0);
    }
  }
}
