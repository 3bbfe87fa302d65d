package com.syrerio.dms.jobs;

import com.syrerio.dms.common.DatabaseSetup;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.JobClassConfig;
import com.syrerio.dms.dmserver.PlugInConfig;
import com.syrerio.dms.testsupport.ServerFixture;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Plays an RDMI device against RdmiServlet of the started server; registers the RDMI device class once. */
final class Rdmi {

  static final String CLASS = "RDMI";
  static final String PKG = "com.syrerio.dms.plugin.base.rdmi.";
  private static boolean registered;

  final String name;
  /** The device class the device is added to, and the User-Agent it sends (null: Java's, which RdmiServlet leaves to the RDMI class). */
  String deviceClass = CLASS, agent;
  /** The file chunks the device received, by Content-Type (which names the file). */
  final Map<String, String> files = new LinkedHashMap<String, String>();
  /** The last command of each name the device received, with its values. */
  final Map<String, Map<String, String>> seen = new HashMap<String, Map<String, String>>();
  int status;
  Map<String, String> headers = new HashMap<String, String>();
  byte[] body;

  Rdmi(String name) {
    this.name = name;
  }

  /** The RDMI device class, its job types and inventory table from the shipped files, loaded by the running server. */
  static synchronized void register() throws Exception {
    ServerFixture.start();
    if (registered)
      return;
    String dir = dir();
    tool(PlugInConfig.class, "-register", CLASS, "-javaclass", PKG + "RdmiDevice", "-devicetags", dir + "RdmiDeviceAttributes.xml");
    tool(JobClassConfig.class, "-register", "-type", "INVENTORY", "-deviceclass", CLASS, "-javaclass", PKG + "RdmiInventoryJob", "-parameters", dir + "RdmiInventoryJobParms.xml", "-notifypolicy", "ALLOWED");
    tool(JobClassConfig.class, "-register", "-type", "DEVICE_CFG", "-deviceclass", CLASS, "-javaclass", PKG + "RdmiDeviceConfigurationJob", "-parameters", dir + "RdmiDeviceConfigurationJobParms.xml");
    tool(JobClassConfig.class, "-register", "-type", "SOFTWARE_DIST", "-deviceclass", CLASS, "-javaclass", PKG + "RdmiSoftwareDistributionJob", "-parameters", dir + "RdmiSoftwareDistributionJobParms.xml");
    tool(JobClassConfig.class, "-register", "-type", "SOFTWARE_REMOVAL", "-deviceclass", CLASS, "-javaclass", PKG + "RdmiSoftwareRemovalJob", "-parameters", dir + "RdmiSoftwareRemovalJobParms.xml");
    DatabaseSetup.run(new String[] {dir + "rdmi-inventory.sql"});
    load(PKG + "RdmiDevice");
    registered = true;
  }

  /** The folder of the shipped RDMI registration files, ending in "/". */
  static String dir() throws Exception {
    return new java.io.File(Rdmi.class.getResource("/com/syrerio/dms/plugin/base/rdmi/RdmiDeviceAttributes.xml").toURI()).getParent() + "/";
  }

  /** Has the API and the server's cache thread read the registered device classes; waits until that Java class is loaded. */
  static void load(String javaClass) throws Exception {
    ServerFixture.refreshApiCache();
    // the server's cache thread loads the new device class on its next pass
    ServerFixture.wakeCacheThread();
    for (int i = 0; i < 100 && com.syrerio.dms.plugin.base.DeviceClass.getDeviceClass(javaClass) == null; i++)
      Thread.sleep(100);
  }

  private static void tool(Class<?> c, String... args) throws Exception {
    Object t = c.newInstance();
    c.getMethod("Do_work", String[].class).invoke(t, (Object) args);
    Object msg = c.getMethod("getMessage").invoke(t);
    if (msg != null)
      throw new IllegalStateException(c.getSimpleName() + " " + String.join(" ", args) + ": " + msg);
  }

  static HashMap map(Object... kv) {
    HashMap m = new HashMap();
    for (int i = 0; i < kv.length; i += 2)
      m.put(kv[i], kv[i + 1]);
    return m;
  }

  /** Wakes the server's event poll thread (DMSEventManager), which then reads PENDING_EVENT. */
  static void wakeEventPoll() throws Exception {
    java.lang.reflect.Field f = com.syrerio.dms.dmserver.event.DMSEventManager.class.getDeclaredField("pollThread");
    f.setAccessible(true);
    Thread poll = (Thread) f.get(null);
    if (poll != null)
      poll.interrupt();
  }

  /** Wakes the event poll thread until the queue has an element or the seconds pass. */
  static <T> T awaitEvents(java.util.concurrent.BlockingQueue<T> queue, int seconds) throws Exception {
    for (int i = 0; i < seconds * 4; i++) {
      wakeEventPoll();
      T t = queue.poll(250, java.util.concurrent.TimeUnit.MILLISECONDS);
      if (t != null)
        return t;
    }
    return null;
  }

  /** Interrupts the server thread of that name (cutting its poll wait) until the queue has an element or the seconds pass. */
  static <T> T awaitThread(String threadName, java.util.concurrent.BlockingQueue<T> queue, int seconds) throws Exception {
    for (int i = 0; i < seconds * 4; i++) {
      for (Thread t : Thread.getAllStackTraces().keySet())
        if (threadName.equals(t.getName()))
          t.interrupt();
      T got = queue.poll(250, java.util.concurrent.TimeUnit.MILLISECONDS);
      if (got != null)
        return got;
    }
    return null;
  }

  static int count(String sql) throws Exception {
    return new com.syrerio.dms.common.DBRequest().processSelect(sql, -1).size();
  }

  /** JOB_STATUS of the job as Submitted_Job reads it. */
  static String jobStatus(long job) throws Exception {
    return (String) ((HashMap) DM_API.read("Submitted_Job", null, "WHERE JOB_ID=" + job, null, -1).get(0)).get("JOB_STATUS");
  }

  /** Submits a job for the RDMI devices through DM_API, as JobManager does; returns its id. */
  static long submit(String type, HashMap parms, long... devices) throws Exception {
    return submit(CLASS, type, parms, devices);
  }

  /** Submits a job for devices of that device class. */
  static long submit(String deviceClass, String type, HashMap parms, long... devices) throws Exception {
    java.util.ArrayList ids = new java.util.ArrayList();
    for (long d : devices)
      ids.add(new Long(d));
    return ((Long) DM_API.insert("Submitted_Job", map("JOB_TYPE", type, "TARGET_DEVCLASS_ID", new Long(classID(deviceClass)),
        "EXPIRATION_TIME", new java.util.Date(System.currentTimeMillis() + 86400000L), "DEVICES", ids, "JOB_PARMS", parms)).get("JOB_ID")).longValue();
  }

  static long classID() throws Exception {
    return classID(CLASS);
  }

  static long classID(String deviceClass) throws Exception {
    return ((Number) ((HashMap) DM_API.read("Device_Class", null, "WHERE DEVICE_CLASS_NAME='" + deviceClass + "'", null, -1).get(0)).get("DEVICE_CLASS_ID")).longValue();
  }

  /** Adds this device to the database and returns its id. */
  long add() throws Exception {
    HashMap m = new HashMap();
    m.put("DEVICE_NAME", name);
    m.put("USER_NAME", "deviceuser");
    m.put("DEVICE_CLASS_ID", new Long(classID(deviceClass)));
    return ((Long) DM_API.insert("Device", m).get("DEVICE_ID")).longValue();
  }

  /** Posts key=value pairs (DEVICE_NAME added) to RdmiServlet; returns the form-encoded reply, or the status line of a binary one. */
  Map<String, String> send(String... kv) throws Exception {
    Map<String, String> form = new LinkedHashMap<String, String>();
    if (name != null)
      form.put("DEVICE_NAME", name);
    for (int i = 0; i < kv.length; i += 2)
      form.put(kv[i], kv[i + 1]);
    return post(form, null);
  }

  Map<String, String> post(Map<String, String> form, String query) throws Exception {
    StringBuilder b = new StringBuilder();
    for (Map.Entry<String, String> e : form.entrySet())
      b.append(b.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
    HttpURLConnection c = (HttpURLConnection) ServerFixture.url("RdmiServlet" + (query == null ? "" : "?" + query)).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    if (agent != null)
      c.setRequestProperty("User-Agent", agent);
    OutputStream out = c.getOutputStream();
    out.write(b.toString().getBytes("UTF-8"));
    out.close();
    status = c.getResponseCode();
    headers.clear();
    for (String h : new String[] {"Content-Type", "Content-Range", "X-DMS-JobStep"})
      if (c.getHeaderField(h) != null)
        headers.put(h, c.getHeaderField(h));
    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    if (in != null) {
      byte[] k = new byte[8192];
      for (int n; (n = in.read(k)) > 0;)
        buf.write(k, 0, n);
      in.close();
    }
    body = buf.toByteArray();
    Map<String, String> reply = new LinkedHashMap<String, String>();
    String type = headers.get("Content-Type");
    if (status == 200 && type != null && type.startsWith("application/x-www-form-urlencoded"))
      for (String pair : new String(body, "ISO-8859-1").split("&"))
        if (pair.indexOf('=') > 0)
          reply.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "ISO-8859-1"), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "ISO-8859-1"));
    return reply;
  }

  /**
   * Runs one job as a well-behaved agent: connects (checkJob), asks for work, answers each command with status 0
   * (inventory commands with inventoryXml), and returns the commands received.
   */
  java.util.List<String> runJob(String inventoryXml) throws Exception {
    java.util.List<String> cmds = new java.util.ArrayList<String>();
    Map<String, String> check = checkJob();
    if (!"606".equals(check.get("statusCode")))
      return cmds;
    Map<String, String> r = requestWork(), last = r;
    for (int i = 0; i < 50; i++) {
      String cmd = headers.containsKey("Content-Range") ? "putFile" : r.get("cmd");
      if (cmd != null) {
        if (cmd.equals("putFile"))
          files.put(headers.get("Content-Type"), new String(body, "ISO-8859-1"));
        cmds.add(cmd);
        seen.put(cmd, r);
        last = r;
        r = cmd.equals("getInventory") && inventoryXml != null
            ? send("statusCode", "0", "statusLevel", "0", "inventoryResults", inventoryXml) : send("statusCode", "0", "statusLevel", "0");
      } else if ("scheduleJob".equals(last.get("cmd"))) {
        last = r;
        r = send("cmd", "informCltState", "cltState", "1"); // requestJob
      } else if ("endJob".equals(last.get("cmd")) && "1".equals(last.get("compFlag"))) {
        last = r;
        r = send("cmd", "informCltState", "cltState", "2", "cltStateInfo_1", "0", "cltStateInfo_2", "0"); // completeJob
      } else
        break;
    }
    return cmds;
  }

  /** Connects: informCltState with cltState 3 (checkJob); with work waiting the answer is status 606 and srvURL. */
  Map<String, String> checkJob() throws Exception {
    return send("cmd", "informCltState", "cltState", "3");
  }

  /** Asks for work: informCltState with cltState 0. */
  Map<String, String> requestWork() throws Exception {
    return send("cmd", "informCltState", "cltState", "0", "rdmi.protocol.version", "RDMI1.3");
  }
}
