package com.syrerio.dms.dmserver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.dmapi.PropertiesFinder;
import com.syrerio.dms.dmapi.PropertiesResult;
import com.syrerio.dms.dmapi.ResourceFinder;
import com.syrerio.dms.testsupport.ServerFixture;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class CommandChannelTest {

  @Test
  void resourceFinderGetsClassBytesFromTheServer() throws Exception {
    ArrayList names = new ArrayList();
    names.add("com.syrerio.dms.dmserver.HostAndPort");
    names.add("no.such.Plugin");
    // Only the known class comes back: the unknown name is left out of the map rather than mapped
    // to null, which is why the size is 1.
    HashMap found = ResourceFinder.getResourcesFromServer(ServerFixture.hostAndPort(), names);
    assertEquals(1, found.size());
    // The bytes the server sends are compared with the same class file read from this test's class
    // path, so both must come from one build.
    assertArrayEquals(read("com/syrerio/dms/dmserver/HostAndPort.class"), (byte[]) found.get("com.syrerio.dms.dmserver.HostAndPort"));
  }

  @Test
  void propertiesFinderGetsSettingsFromTheServer() throws Exception {
    File saved = new File("SubscriptionManager.properties"); // PropertiesFinder keeps a copy of what the server sent
    try {
      PropertiesResult result = PropertiesFinder.getPropertyFileFromServer(ServerFixture.hostAndPort(), "SubscriptionManager");
      assertTrue(result.isPropertiesFromServer());
      assertEquals("signin.FileSubscriptionManager", result.getProperties().getProperty("CLASS_NAME"));
    } finally {
      // Runs even when an assertion fails, so the copy never outlives the test.
      saved.delete();
    }
  }

  @Test
  void propertiesFinderReadsTheCopiesOnDiskWhenNoServerAnswers() throws Exception {
    // nothing listens on port 1 and no such bundle is on the class path: the files in the working folder are read
    File base = new File("PropertiesFinderDiskCopy.properties");
    File german = new File("PropertiesFinderDiskCopy_de_DE.properties");
    try {
      Files.write(base.toPath(), "greeting=Hello\nname=base\n".getBytes("ISO-8859-1"));
      Files.write(german.toPath(), "greeting=Hallo\n".getBytes("ISO-8859-1"));
      // With Locale.GERMANY the greeting comes from the de_DE file ("Hallo"), while name, absent
      // there, falls through to the base file ("base").
      Properties props = PropertiesFinder.getPropertyFileFromServer("127.0.0.1:1", "PropertiesFinderDiskCopy", Locale.GERMANY).getProperties();
      assertEquals("Hallo", props.getProperty("greeting"));
      assertEquals("base", props.getProperty("name"));
      PropertiesResult result = PropertiesFinder.getPropertyFile("127.0.0.1:1", "PropertiesFinderDiskCopy");
      assertEquals("Hello", result.getProperties().getProperty("greeting"));
    } finally {
      base.delete();
      german.delete();
    }
  }

  @Test
  void debugBufferCommandAnswersWithTheTraceBuffer() throws Exception {
    String[] hostAndPort = ServerFixture.hostAndPort().split(":");
    DeviceManagementServerCommander commander = new DeviceManagementServerCommander(new HostAndPort(hostAndPort[0], hostAndPort[1]));
    // Only the type of process()'s result is checked, not what the trace buffer holds.
    assertTrue(commander.sendCommand(new GetDebugBufferCommandMessage()).process() instanceof Vector);
  }

  @Test
  void servletReadsOnlyTheClassesOfCommands() throws Exception {
    String[] hostAndPort = ServerFixture.hostAndPort().split(":");
    DeviceManagementServerCommander commander = new DeviceManagementServerCommander(new HostAndPort(hostAndPort[0], hostAndPort[1]));
    // A real command round-trips first, so the refusal below cannot be blamed on a dead channel.
    assertNull(commander.sendCommand(new CheckOperationalStatusCommandMessage()).process());

    // an object that is no command is refused before it is read
    HttpURLConnection con = (HttpURLConnection) ServerFixture.url("DeviceManagementServerServlet").openConnection();
    con.setDoOutput(true);
    ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream());
    out.writeObject(new NotACommand());
    out.close();
    assertEquals(HttpURLConnection.HTTP_INTERNAL_ERROR, con.getResponseCode());
    // The flag stays false only if NotACommand.readObject never ran, which shows the servlet
    // rejected the class before deserializing its fields.
    assertFalse(NotACommand.read);
  }

  /**
   * A serializable type that records in a static flag whether any deserialization ran its
   * readObject hook; volatile so that a write from a server thread is seen by the test thread.
   */
  static class NotACommand implements Serializable {
    static volatile boolean read;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      read = true;
    }
  }

  /**
   * Reads a class path resource fully into a byte array in 4096-byte chunks, stopping when read
   * returns -1 at end of stream.
   */
  private static byte[] read(String resource) throws Exception {
    InputStream in = CommandChannelTest.class.getClassLoader().getResourceAsStream(resource);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    for (int n; (n = in.read(b)) > 0;)
      out.write(b, 0, n);
    in.close();
    return out.toByteArray();
  }
}
