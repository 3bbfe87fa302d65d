/*
 * Drives RDMI devices through whole jobs against RdmiServlet over HTTP using the Rdmi helper. It
 * checks what each job leaves in the database, in the web services and in the files a device
 * receives. Software jobs read their package and payload from a JDK HttpServer on a free loopback
 * port, set up with serve, and each such test stops that server in finally. The chunk and failure
 * tests play the exchange by hand. A device asks for work, reports cltState 0, answers the status,
 * reports cltState 1, then answers each command until endJob. The last tests cover
 * RdmiFileUrlReader on its own and the servlet's error answers.
 */
package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syrerio.dms.admcli.DMAddJob;
import com.syrerio.dms.api.proxy.DeviceManagerProxy;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.dmserver.JobClassConfig;
import com.syrerio.dms.dmserver.PlugInConfig;
import com.syrerio.dms.plugin.base.rdmi.RdmiFileUrlReader;
import com.syrerio.dms.testsupport.ServerFixture;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Jobs for RDMI devices played over HTTP against RdmiServlet, and the servlet's error answers. */
class JobRunTest {

  /**
   * A single RDMI_INV row with ITEM cpu and ITEM_VALUE arm, given to runJob as the device's
   * inventory; tests that need no stored inventory pass null instead.
   */
  static final String INVENTORY = "<INVENTORY_RESULTS><TABLE NAME=\"RDMI_INV\"><ROW><COLUMN NAME=\"ITEM\"><VALUE>cpu</VALUE></COLUMN>"
      + "<COLUMN NAME=\"ITEM_VALUE\"><VALUE>arm</VALUE></COLUMN></ROW></TABLE></INVENTORY_RESULTS>";

  @BeforeAll
  static void register() throws Exception {
    Rdmi.register();
  }

  @Test
  void inventoryJobRunsOnTwoDevicesAndStoresTheInventory() throws Exception {
    Rdmi a = new Rdmi("inv-a"), b = new Rdmi("inv-b");
    long ida = a.add(), idb = b.add();
    // One job for both devices; each device then plays it out on its own.
    long job = Rdmi.submit("INVENTORY", new HashMap(), ida, idb);

    assertEquals(Arrays.asList("scheduleJob", "startJob", "getInventory", "endJob"), a.runJob(INVENTORY));
    // b answers with null, so only a's inventory is looked for in RDMI_INV below.
    assertEquals(Arrays.asList("scheduleJob", "startJob", "getInventory", "endJob"), b.runJob(null));

    // Once both devices have ended, no ACTIVE_JOB row of the job remains, and the history holds
    // two OK rows.
    assertEquals(0, DM_API.count("ACTIVE_JOB", "WHERE JOB_ID=" + job));
    assertEquals(2, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + job + " AND JOB_COMP_STATUS='OK'"));
    assertEquals(1, Rdmi.count("SELECT * FROM RDMI_INV WHERE DEVICE_ID=" + ida + " AND ITEM='cpu' AND ITEM_VALUE='arm'"));
    assertEquals("COMPLETED", Rdmi.jobStatus(job));
  }

  @Test
  void inventoryViewShowsTheStoredRowsThroughTheWebService() throws Exception {
    Rdmi a = new Rdmi("inv-view");
    long id = a.add();
    Rdmi.submit("INVENTORY", new HashMap(), id);
    a.runJob(INVENTORY);
    DeviceManagerProxy proxy = new DeviceManagerProxy("admin", "dmsadmin");
    proxy.setEndPoint(new URL(ServerFixture.url("services") + "/DeviceManagerService"));
    // The inventory comes back as XML with one element per table; the first child of RDMI_INV is
    // the device's first row.
    Element record = (Element) proxy.getDeviceInventory(id).getElementsByTagName("RDMI_INV").item(0).getFirstChild();
    assertEquals("cpu", record.getElementsByTagName("ITEM").item(0).getTextContent());
    assertEquals("arm", record.getElementsByTagName("ITEM_VALUE").item(0).getTextContent());
    NodeList labels = proxy.getInventoryTableMetaData(Rdmi.CLASS).getElementsByTagName("COLUMN_LABEL");
    // The column labels come from the class's inventory metadata, in column order: Item for ITEM,
    // Value for ITEM_VALUE.
    assertEquals(Arrays.asList("Item", "Value"), Arrays.asList(labels.item(0).getTextContent(), labels.item(1).getTextContent()));
    // the console's Submit Job of this view offers the view's job type
    long dc = DM_Object.getDeviceClassID(Rdmi.CLASS);
    // dc is the class's numeric id, also used below as JOB_PARM_TEMPLATE's DEVICE_CLASS_ID.
    assertEquals(Arrays.asList("INVENTORY"), DMConnection.getDisplayViewJobTypes(dc, "RDMI_INV"));
    // with rows selected, the wizard finds the job type's tab by the label key the view names
    Object tabKey = ((HashMap) new com.syrerio.dms.common.DBRequest().processSelect("SELECT LABEL_KEY FROM JOB_PARM_TEMPLATE WHERE DEVICE_CLASS_ID=" + dc
        + " AND JOB_TYPE='INVENTORY' AND TYPE='Tab'", -1).get(0)).get("LABEL_KEY");
    // The tab key getTabforJobType returns must equal the LABEL_KEY of the INVENTORY template's
    // Tab row.
    assertEquals(DMConnection.getTabforJobType(dc, "RDMI_INV", "INVENTORY"), tabKey);
  }

  @Test
  void configurationJobSendsThePreferences() throws Exception {
    Rdmi a = new Rdmi("cfg-a"), b = new Rdmi("cfg-b");
    String ida = String.valueOf(a.add()), idb = String.valueOf(b.add());
    // submitted with admcli: the web service takes only the parameters of the job type's template
    DMAddJob add = new DMAddJob(new String[] {"-s", ServerFixture.url("services").toString(), "-u", "admin", "-p", "dmsadmin",
        "-dc", Rdmi.CLASS, "-jt", "DEVICE_CFG", "-d", ida, idb, "-jp", "volume=7", "homepage='http://h/?a=b'"});
    // init, parse and process run in that order, and the test expects their return codes to add up
    // to 0.
    assertEquals(0, add.init() + add.parse() + add.process());
    for (Rdmi d : new Rdmi[] {a, b}) {
      assertEquals(Arrays.asList("scheduleJob", "startJob", "setProperties", "endJob"), d.runJob(null));
      Map<String, String> set = d.seen.get("setProperties");
      // The quotes given to admcli around the homepage value are gone when it reaches the device.
      // The two properties may come in either order, so they are compared as a set.
      assertEquals(new HashSet<String>(Arrays.asList("volume=7", "homepage=http://h/?a=b")),
          new HashSet<String>(Arrays.asList(set.get("propNameVals_1"), set.get("propNameVals_2"))));
    }
    assertEquals(2, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE DEVICE_ID IN (" + ida + "," + idb + ") AND JOB_COMP_STATUS='OK'"));
  }

  @Test
  void softwareDistributionAndRemovalSendThePackage() throws Exception {
    HttpServer depot = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The package text has a header, the default_dest and need_space lines, then % lines around
    // the file list; hello.txt is the one listed file, served below.
    serve(depot, "/depot/hello.pkg", "#RDMI package\ndefault_dest=/apps/hello\nneed_space=12\n%\nhello.txt\n%\n%\n");
    serve(depot, "/depot/hello.txt", "hello device");
    depot.start();
    try {
      String url = "http://127.0.0.1:" + depot.getAddress().getPort() + "/depot/hello.pkg";
      Rdmi a = new Rdmi("swd-a"), b = new Rdmi("swd-b");
      long ida = a.add(), idb = b.add();
      long job = Rdmi.submit("SOFTWARE_DIST", Rdmi.map("DMS__URL_OF_SOFTWARE_PACKAGE", url, "Software", "hello"), ida, idb);
      for (Rdmi d : new Rdmi[] {a, b}) {
        // Each device gets putFile for the payload, then an inventory run, before endJob.
        assertEquals(Arrays.asList("scheduleJob", "startJob", "putFile", "getInventory", "endJob"), d.runJob(INVENTORY));
        // Files are keyed by their content type, where the target path default_dest plus file name
        // is percent-encoded (%2f for /, %2e for .).
        assertEquals("hello device", d.files.get("application/octet-stream; name=\"%2fapps%2fhello%2fhello%2etxt\""));
      }
      assertEquals(2, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + job + " AND JOB_COMP_STATUS='OK'"));
      // removal, on the device that has the package
      long removal = Rdmi.submit("SOFTWARE_REMOVAL", Rdmi.map("DMS__URL_OF_SOFTWARE_PACKAGE", url, "Software", "hello"), ida);
      assertEquals(Arrays.asList("scheduleJob", "startJob", "removeFile", "getInventory", "endJob"), a.runJob(INVENTORY));
      // Removal targets the same path the distribution wrote.
      assertEquals("/apps/hello/hello.txt", a.seen.get("removeFile").get("targetPath"));
      assertEquals(1, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + removal + " AND JOB_COMP_STATUS='OK'"));
    } finally {
      depot.stop(0);
    }
  }

  @Test
  void packageFileWithABlankLineAndSpacesAfterItsSeparatorsSendsItsFile() throws Exception {
    HttpServer depot = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // Same layout as the hello package, but with a whitespace-only line after default_dest and
    // trailing spaces after two % lines; the file must still be found and sent.
    serve(depot, "/depot/spaced.pkg", "#RDMI package\ndefault_dest=/apps/spaced\n   \nneed_space=10\n%  \nspaced.txt\n% \n%\n");
    serve(depot, "/depot/spaced.txt", "spaced out");
    depot.start();
    try {
      String url = "http://127.0.0.1:" + depot.getAddress().getPort() + "/depot/spaced.pkg";
      Rdmi a = new Rdmi("swd-spaced");
      Rdmi.submit("SOFTWARE_DIST", Rdmi.map("DMS__URL_OF_SOFTWARE_PACKAGE", url, "Software", "spaced"), a.add());
      assertEquals(Arrays.asList("scheduleJob", "startJob", "putFile", "getInventory", "endJob"), a.runJob(INVENTORY));
      assertEquals("spaced out", a.files.get("application/octet-stream; name=\"%2fapps%2fspaced%2fspaced%2etxt\""));
    } finally {
      depot.stop(0);
    }
  }

  @Test
  void fileSentInChunksKeepsItsChunkSizeWhileAnotherDeviceReportsAnother() throws Exception {
    HttpServer depot = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // A 25-byte payload; with maxPutFileSize 10 it must go as 10 + 10 + 5 bytes.
    serve(depot, "/depot/chunk.pkg", "#RDMI package\ndefault_dest=/apps/chunk\nneed_space=25\n%\nchunk.txt\n%\n%\n");
    serve(depot, "/depot/chunk.txt", "0123456789abcdefghijKLMNO");
    depot.start();
    Rdmi a = new Rdmi("chunk-a"), b = new Rdmi("chunk-b");
    long ida = a.add();
    b.add();
    try {
      String url = "http://127.0.0.1:" + depot.getAddress().getPort() + "/depot/chunk.pkg";
      Rdmi.submit("SOFTWARE_DIST", Rdmi.map("DMS__URL_OF_SOFTWARE_PACKAGE", url, "Software", "chunk"), ida);
      // Device a plays the exchange by hand so each chunk and its Content-Range can be read.
      a.checkJob();
      // a reports protocol RDMI1.3 and a maximum put size of 10 bytes.
      a.send("cmd", "informCltState", "cltState", "0", "rdmi.protocol.version", "RDMI1.3", "maxPutFileSize", "10");
      a.send("statusCode", "0", "statusLevel", "0");
      a.send("cmd", "informCltState", "cltState", "1");
      a.send("statusCode", "0", "statusLevel", "0");
      java.util.List<String> ranges = new java.util.ArrayList<String>();
      StringBuilder received = new StringBuilder();
      // At most five replies are read, stopping at the first one without Content-Range; the 25
      // bytes need three.
      for (int i = 0; i < 5 && a.headers.containsKey("Content-Range"); i++) {
        ranges.add(a.headers.get("Content-Range"));
        received.append(new String(a.body, "ISO-8859-1"));
        // while the file is on its way, another device asks for work with a smaller chunk size
        if (i == 0)
          b.send("cmd", "informCltState", "cltState", "0", "rdmi.protocol.version", "RDMI1.3", "maxPutFileSize", "7");
        // The reply to this status answer is the next chunk, read at the top of the loop.
        a.send("statusCode", "0", "statusLevel", "0");
      }
      // The ranges stay 10 bytes wide after b reported 7: 0-9, 10-19, and the last 5 bytes as
      // 20-24 of 25.
      assertEquals(Arrays.asList("bytes 0-9/25", "bytes 10-19/25", "bytes 20-24/25"), ranges);
      assertEquals("0123456789abcdefghijKLMNO", received.toString());
    } finally {
      // back to the default chunk size for the other tests
      b.send("cmd", "informCltState", "cltState", "0", "rdmi.protocol.version", "RDMI1.3", "maxPutFileSize", "102400");
      depot.stop(0);
    }
  }

  @Test
  void fileReaderFetchesFromTheGivenServerStopsAtTheEndAndGivesUpOnASilentServer() throws Exception {
    HttpServer depot = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    serve(depot, "/", "hello");
    depot.start();
    // Backlog 1 on a loopback port with no accept call, so a connection waits in the queue and
    // never gets an answer.
    final java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
    try {
      final String base = "http://127.0.0.1:" + depot.getAddress().getPort();
      // The 20 s limit ends the test if the reader hangs instead of timing out.
      assertTimeoutPreemptively(java.time.Duration.ofSeconds(20), () -> {
        // a path starting with two slashes stays on the given server
        RdmiFileUrlReader reader = new RdmiFileUrlReader(base + "//depot/hello.txt", 1, "UTF-8");
        reader.foundFile();
        byte[] buf = new byte[5];
        // The served body is five bytes, so one read fills buf exactly.
        assertEquals(5, reader.read(buf));
        assertEquals("hello", new String(buf, "ISO-8859-1"));
        reader.close();
        // skipping past the end of the file ends
        reader = new RdmiFileUrlReader(base + "/depot/hello.txt", 1, "UTF-8");
        reader.foundFile();
        // 50 goes past the 5-byte body; the next read then returns 0.
        reader.skip(50);
        assertEquals(0, reader.read(new byte[5]));
        reader.close();
        // a server that accepts and never answers is given up after the timeout (1 second)
        final RdmiFileUrlReader stalled = new RdmiFileUrlReader("http://127.0.0.1:" + silent.getLocalPort() + "/x", 1, "UTF-8");
        // The connection is made in foundFile, so the stall surfaces there as an IOException.
        assertThrows(java.io.IOException.class, () -> stalled.foundFile());
      });
    } finally {
      silent.close();
      depot.stop(0);
    }
  }

  /** Serves the text with a content type (SwdPackage reads the package through URLConnection.getContent). */
  static void serve(HttpServer server, String path, final String text) {
    server.createContext(path, new HttpHandler() {
      public void handle(HttpExchange ex) throws java.io.IOException {
        // Encoded as ISO-8859-1, so the Content-Length equals the text's character count.
        byte[] b = text.getBytes("ISO-8859-1");
        ex.getResponseHeaders().add("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
      }
    });
  }

  @Test
  void rdmiWinceAndPalmAgentsToldApartByUserAgentEachRunTheirOwnJob() throws Exception {
    // dir holds the descriptor files that the plugin and job class registrations read.
    String dir = Rdmi.dir();
    // the gateway's types as the README registers them (a type another test registered first stays as it is)
    for (String[] t : new String[][] {{"Wince", "com.syrerio.dms.plugin.win.wince.Wince"}, {"Palm", "com.syrerio.dms.plugin.palm.Palm"}}) {
      // Each device type and its INVENTORY job class are registered with the tools' own argument
      // arrays; Rdmi.load then gets the plugin's class name.
      new PlugInConfig().Do_work(new String[] {"-register", t[0], "-javaclass", t[1], "-description", t[0] + " devices", "-devicetags", dir + "RdmiDeviceAttributes.xml"});
      new JobClassConfig().Do_work(new String[] {"-register", "-type", "INVENTORY", "-deviceclass", t[0], "-javaclass", Rdmi.PKG + "RdmiInventoryJob",
          "-parameters", dir + "RdmiInventoryJobParms.xml"});
      Rdmi.load(t[1]);
    }
    // wince and palm use the same exchange but a different device class and User-Agent, which is
    // how the servlet must tell them apart.
    Rdmi rdmi = new Rdmi("ua-rdmi"), wince = new Rdmi("ua-wince"), palm = new Rdmi("ua-palm");
    wince.deviceClass = "Wince";
    wince.agent = "DMS-Agent-WinCE/1.0";
    palm.deviceClass = "Palm";
    palm.agent = "DMS-Agent-Palm";
    Rdmi[] devices = {rdmi, wince, palm};
    long[] jobs = new long[devices.length];
    // Each job is submitted under its own device's class.
    for (int i = 0; i < devices.length; i++)
      jobs[i] = Rdmi.submit(devices[i].deviceClass, "INVENTORY", new HashMap(), devices[i].add());
    for (int i = 0; i < devices.length; i++) {
      // The device class is given as the assertion message, so a failure names the agent.
      assertEquals(Arrays.asList("scheduleJob", "startJob", "getInventory", "endJob"), devices[i].runJob(null), devices[i].deviceClass);
      assertEquals("COMPLETED", Rdmi.jobStatus(jobs[i]), devices[i].deviceClass);
    }
  }

  @Test
  void failedJobIsRecordedWithTheDevicesMessage() throws Exception {
    Rdmi a = new Rdmi("fail-a");
    long job = Rdmi.submit("INVENTORY", new HashMap(), a.add());
    // In checkJob's reply, statusCode 606 signals waiting work; the idle test below shows a device
    // without a job gets no 606.
    assertEquals("606", a.checkJob().get("statusCode"));
    a.requestWork();
    a.send("statusCode", "0", "statusLevel", "0");
    a.send("cmd", "informCltState", "cltState", "1");
    Map<String, String> r = a.send("statusCode", "0", "statusLevel", "0"); // startJob done, getInventory sent
    assertEquals("getInventory", r.get("cmd"));
    // a failure ends the job with endJob; its completion is reported when the device answers that
    r = a.send("statusCode", "700", "statusLevel", "2", "jobErrorMessage", "NO_DISK", "jobErrorParm_0", "C:");
    // The 700, level 2 answer carrying NO_DISK and one parameter is met at once with endJob, with
    // compFlag 0.
    assertEquals("endJob", r.get("cmd"));
    assertEquals("0", r.get("compFlag"));
    a.send("statusCode", "0", "statusLevel", "0");
    assertEquals(1, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + job + " AND JOB_COMP_STATUS='FAILED_NO_RETRY' AND MESSAGE_KEY='NO_DISK'"));
  }

  @Test
  void deviceWithoutJobGetsOnlyTheStatus() throws Exception {
    Rdmi idle = new Rdmi("idle-1");
    idle.add();
    // LinkedHashMap only keeps failure output readable; Map equality ignores order.
    Map<String, String> expected = new LinkedHashMap<String, String>();
    expected.put("statusCode", "0");
    expected.put("statusLevel", "0");
    assertEquals(expected, idle.checkJob()); // no 606 and no srvURL
    assertEquals(expected, idle.requestWork());
  }

  @Test
  void servletRejectsBadRequests() throws Exception {
    Rdmi anonymous = new Rdmi(null);
    // No device name is given, so the servlet answers HTTP 400.
    anonymous.send("cmd", "informCltState", "cltState", "0");
    assertEquals(400, anonymous.status);
    // A repeated DEVICE_NAME parameter is refused with 400.
    anonymous.post(new HashMap<String, String>(), "DEVICE_NAME=a&DEVICE_NAME=b");
    assertEquals(400, anonymous.status);
    // %zz is not a valid percent escape, so the body cannot be decoded and the servlet answers
    // 400.
    anonymous.post(new HashMap<String, String>(), "DEVICE_NAME=%zz");
    assertEquals(400, anonymous.status);

    Rdmi d = new Rdmi("bad-state");
    d.add();
    // For a known device, cltState 9 gets statusCode 603 in the reply rather than an HTTP error.
    assertEquals("603", d.send("cmd", "informCltState", "cltState", "9").get("statusCode"));
  }
}
