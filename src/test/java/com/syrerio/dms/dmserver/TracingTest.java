/*
 * Checks the trace controls: TraceServlet reloading trace settings and switching job logging over
 * HTTP, DMSControl sending the same requests from its command-line arguments, and a
 * LocalizedException keeping its nested cause's text after serialization and copying. The trace
 * level is set to 3 before each reload, so the reset to the file's level 1 is visible. Job logging
 * is read straight from the job logger's Gate.
 */
package com.syrerio.dms.dmserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.logging.Gate;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.ras.LocalizedException;
import com.syrerio.dms.testsupport.ServerFixture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

class TracingTest {

  @Test
  void traceServletReloadsTraceSettingsAndSwitchesJobLogging() throws Exception {
    DMRASTraceLogger.setCurrentTraceLevel(3);
    // The page must contain "SUCCESS!" for the reload to count as done.
    assertTrue(get("TraceServlet?trace=set").contains("SUCCESS!"));
    assertEquals(1, DMRASTraceLogger.getCurrentTraceLevel()); // TraceLevel of traceConfig.properties

    assertTrue(get("TraceServlet?joblogging=on").contains("SUCCESS!"));
    assertTrue(jobLogging());
    get("TraceServlet?joblogging=off");
    assertFalse(jobLogging());
  }

  @Test
  void dmsControlSendsTheSameRequests() throws Exception {
    String host = ServerFixture.hostAndPort();
    DMRASTraceLogger.setCurrentTraceLevel(3);
    // A single run carries both -trace and -joblogging, and -host points it at the fixture's
    // server.
    new DMSControl().Do_work(new String[] { "-app", "dmserver", "-trace", "set", "-joblogging", "on", "-host", host });
    assertEquals(1, DMRASTraceLogger.getCurrentTraceLevel());
    assertTrue(jobLogging());
    new DMSControl().Do_work(new String[] { "-app", "dmserver", "-joblogging", "off", "-host", host });
    assertFalse(jobLogging());
  }

  @Test
  void copyOfReceivedExceptionKeepsNestedCauseText() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    // A cause is attached so that its message must survive writeObject/readObject and then the
    // copy constructor.
    out.writeObject(new LocalizedException("DB_FAILED", null, new IllegalStateException("disk full")));
    out.close();
    LocalizedException received = (LocalizedException) new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray())).readObject();
    // The expected message joins the key and the cause's toString() with " : ".
    assertEquals("DB_FAILED : java.lang.IllegalStateException: disk full",
        new LocalizedException(received).getMessage());
  }

  private static boolean jobLogging() {
    return ((Gate) DMRASLoggers.getJobLogger()).isLogging();
  }

  private static String get(String path) throws Exception {
    InputStream in = ServerFixture.url(path).openStream();
    try {
      // The \A delimiter makes Scanner return the whole stream as one token; an empty reply would
      // throw NoSuchElementException.
      return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    } finally {
      in.close();
    }
  }
}
