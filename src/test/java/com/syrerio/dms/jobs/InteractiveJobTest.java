package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.syrerio.dms.api.DeviceJobManagerServiceImpl;

import java.util.HashMap;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.jupiter.api.Test;

/**
 * A job registered as interactive: when a device ends it, InteractiveJobs sends the completion to
 * the request queue it looks up under java:comp/env/jms and waits for the application's reply.
 */
class InteractiveJobTest {

  @Test
  void completionReachesTheWaitingApplication() throws Exception {
    Rdmi.register();
    Rdmi a = new Rdmi("interactive-a");
    final long device = a.add();
    final long job = Rdmi.submit("INVENTORY", new HashMap(), device);
    long registration = new DeviceJobManagerServiceImpl().registerInteractiveJob(job, device, "http://127.0.0.1/app", new String[] {"OK"});

    // the application: the broker of the server's JVM, queues named as jetty-env.xml binds them
    QueueConnectionFactory factory = new ActiveMQConnectionFactory("vm://dmserver?create=false");
    QueueConnection conn = factory.createQueueConnection();
    conn.start();
    QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
    QueueReceiver requests = session.createReceiver(session.createQueue("DMJobCompleteRequestQueue"));
    final MapMessage[] got = new MapMessage[1];
    Thread app = new Thread() {
      public void run() {
        try {
          Message m = requests.receive(30000);
          got[0] = (MapMessage) m;
          Message reply = session.createTextMessage("done");
          reply.setJMSCorrelationID(m.getJMSMessageID());
          session.createSender((Queue) m.getJMSReplyTo()).send(reply);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    app.start();
    try {
      a.runJob(null); // the device's last answer returns once the application has replied
      app.join(30000);
      assertNotNull(got[0], "no completion message");
      assertEquals(String.valueOf(job), got[0].getString("jobID"));
      assertEquals(String.valueOf(device), got[0].getString("deviceID"));
      assertEquals(String.valueOf(registration), got[0].getString("notificationID"));
      assertEquals("DeviceJobEndEvent", got[0].getString("event"));
      assertEquals("OK", got[0].getString("status"));
      assertEquals(1, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + job + " AND JOB_COMP_STATUS='OK'"));
    } finally {
      conn.close();
    }
  }
}
