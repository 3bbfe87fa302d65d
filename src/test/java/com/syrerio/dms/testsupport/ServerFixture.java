package com.syrerio.dms.testsupport;

import com.syrerio.dms.dmserver.DMSServerStart;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;

/** The server, started once per test run on a free loopback port with a temporary base folder. */
public final class ServerFixture {

  private static DMSServerStart server;

  private ServerFixture() {
  }

  public static synchronized DMSServerStart start() throws Exception {
    if (server == null) {
      File baseDir = Files.createTempDirectory("dmserver").toFile();
      DMSServerStart started = new DMSServerStart(0, baseDir);
      started.start();
      server = started;
    }
    return server;
  }

  /** "127.0.0.1:port", as ResourceFinder, PropertiesFinder and DMSControl take it. */
  public static String hostAndPort() throws Exception {
    return DMSServerStart.HOST + ":" + start().getPort();
  }

  /** The URL of a path under /dmserver, e.g. url("TraceServlet?trace=set"). */
  public static URL url(String path) throws Exception {
    return new URL("http://" + hostAndPort() + DMSServerStart.CONTEXT_PATH + "/" + path);
  }

  /** The API reads device classes and job types into its cache when the server starts: have it read them again. */
  public static void refreshApiCache() throws Exception {
    Method setupCache = Class.forName("com.syrerio.dms.api.API_ManagerCache").getDeclaredMethod("setupCache");
    setupCache.setAccessible(true);
    setupCache.invoke(null);
  }

  /** Wakes the server's cache thread, which loads newly registered device classes on its next pass. */
  public static void wakeCacheThread() {
    for (Thread t : Thread.getAllStackTraces().keySet())
      if ("AutoRefreshOfMappingCachesAndDeviceCommunicationManagers".equals(t.getName()))
        t.interrupt();
  }
}
