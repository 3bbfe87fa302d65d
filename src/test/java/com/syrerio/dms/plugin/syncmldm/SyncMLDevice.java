package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DatabaseSetup;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.JobClassConfig;
import com.syrerio.dms.dmserver.PlugInConfig;
import com.syrerio.dms.testsupport.ServerFixture;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A SyncML DM device played over HTTP: it opens sessions with SyncMLDMServlet, keeps a management
 * tree in a map and answers the server's commands on it. The SyncML DM device class, its job
 * types and inventory tables are registered once, from the files shipped with the plug-in.
 */
public final class SyncMLDevice {

  static final String DEVICE_CLASS = "SyncMLDM";
  static final String PKG = "com.syrerio.dms.plugin.syncmldm.";
  private static final String RES = "/com/syrerio/dms/plugin/syncmldm/";
  private static boolean registered;
  private static Map<String, String> files;
  private static String filesUrl;
  private static int sessions;

  final String id;
  /** The device's tree: leaf URI -> value; interior nodes are the URIs' parents. */
  final TreeMap<String, String> tree = new TreeMap<String, String>();
  /** Every command the server sent, by name ("Get", "Atomic", ...), with its first target. */
  final List<String> received = new ArrayList<String>();
  private String msgRef;
  /** When set, the device answers the last command of each reply in its next message. */
  boolean answerLastLater;
  /** "user:password" the device sends as syncml:auth-basic Cred in a session's first message, or null. */
  String cred;
  /** Status code the server gave the SyncHdr of the last session's first message. */
  String hdrStatus;

  SyncMLDevice(String id) throws Exception {
    register();
    this.id = id;
    tree.put("./DevInfo/DevId", id);
    tree.put("./DevInfo/Man", "Syrerio");
    tree.put("./DevInfo/Mod", "DM-1");
    tree.put("./DevInfo/DmV", "1.1");
    tree.put("./DevInfo/Lang", "en");
    tree.put("./DevDetail/FwV", "1.0");
    tree.put("./DevDetail/HwV", "A");
  }

  /** Registers the device class and job types as an administrator does, then waits for the server to load the class. */
  static synchronized void register() throws Exception {
    if (registered)
      return;
    ServerFixture.start();
    new PlugInConfig().Do_work(new String[] {"-register", DEVICE_CLASS, "-javaclass", PKG + "BaseSyncMLDM",
        "-devicetags", shipped("SyncMLDMDeviceAttributes.xml")});
    String inv = "com.syrerio.dms.dmserver.DMSDeviceConfigurationResultsHandler", cmd = PKG + "DMSSyncMLDMCmdResultsHandler";
    String[][] jobs = { // type, job class, results handler, parameters
        {"BOOTSTRAP", "SyncMLDMBootstrapJob", null, null},
        {"DEVICE_CFG", "SyncMLDMDeviceConfigurationJob", inv, "SyncMLDMDeviceConfigurationJobParms.xml"},
        {"SYNCMLDM_CMD", "SyncMLDMCmdJob", cmd, "SyncMLDMCmdJobParms.xml"},
        {"SYNCMLDM_SCRIPT", "SyncMLDMScriptJob", cmd, "SyncMLDMScriptJobParms.xml"},
        {"REGISTRY_RETRIEVAL", "RegistryRetrievalJob", inv, "SyncMLDMTreeWalkerJobParms.xml"},
        {"SYNCMLDM_WTREE", "SyncMLDMDeviceMgmtTreeWalkerJob", PKG + "DMSSyncMLDMMgmtTreeWalkerResultsHandler", "SyncMLDMTreeWalkerJobParms.xml"},
        {"SW_DIST", "SyncMLDMFirmwareUpdateJob", null, "SyncMLDMFirmwareUpdateJobParms.xml"},
        {"INVENTORY", "SyncMLDMInventoryJob", inv, null},
        {"NOTIFICATION", "SyncMLDMNotificationJob", null, null}};
    for (String[] j : jobs) {
      List<String> args = new ArrayList<String>(Arrays.asList("-register", "-type", j[0], "-deviceclass", DEVICE_CLASS, "-javaclass", PKG + j[1]));
      if (j[2] != null)
        args.addAll(Arrays.asList("-handler", j[2]));
      if (j[3] != null)
        args.addAll(Arrays.asList("-parameters", shipped(j[3])));
      new JobClassConfig().Do_work(args.toArray(new String[0]));
    }
    DatabaseSetup.run(new String[] {shipped("syncmldm-inventory.sql")});
    ServerFixture.refreshApiCache(); // the API checks job parameters against the job types it cached
    // the server's cache thread loads new device classes on its next pass; it constructs the first SyncML DM device class
    ServerFixture.wakeCacheThread();
    Field first = SyncMLDMDeviceCommunicationManager.class.getDeclaredField("sdcm");
    first.setAccessible(true);
    for (int i = 0; i < 100 && first.get(null) == null; i++)
      Thread.sleep(100);
    registered = true;
  }

  static String shipped(String name) throws Exception {
    return new java.io.File(SyncMLDevice.class.getResource(RES + name).toURI()).getPath();
  }

  /** Enrolls the device with the enrollment servlet, as the server's redirect makes a device do; returns its DEVICE_ID. */
  long enroll() throws Exception {
    HttpURLConnection con = (HttpURLConnection) ServerFixture.url("DeviceEnrollmentServlet?DeviceClassShortName=" + DEVICE_CLASS
        + "&UniqueIDWithinDCM=" + id + "&UserName=operator&DMSURL=" + URLEncoder.encode(ServerFixture.url("SyncMLDMServlet").toString(), "UTF-8")).openConnection();
    if (con.getResponseCode() != 200)
      throw new IllegalStateException("enrollment: HTTP " + con.getResponseCode() + " " + con.getHeaderField("ErrorMsg"));
    return deviceId();
  }

  /** DEVICE_ID of this device, or -1 when it is not enrolled. */
  long deviceId() throws Exception {
    ArrayList rows = new DBRequest().processSelect("SELECT DEVICE_ID FROM DEVICE WHERE DEVICE_NAME = '" + id + "'", -1);
    return rows.isEmpty() ? -1 : ((Number) ((HashMap) rows.get(0)).get("DEVICE_ID")).longValue();
  }

  /** Submits a job of this device class for this device; returns its JOB_ID. */
  long submit(String jobType, String... parms) throws Exception {
    HashMap job = new HashMap();
    job.put("DEVICE_CLASS_NAME", DEVICE_CLASS);
    ArrayList devices = new ArrayList();
    devices.add(new Long(deviceId()));
    job.put("DEVICES", devices);
    job.put("JOB_TYPE", jobType);
    job.put("ACTIVATION_TIME", new Date(System.currentTimeMillis() - 3600000L));
    job.put("EXPIRATION_TIME", new Date(System.currentTimeMillis() + 3600000L));
    job.put("JOB_PRIORITY", new Integer(5));
    HashMap p = new HashMap();
    for (int i = 0; i < parms.length; i += 2)
      p.put(parms[i], parms[i + 1]);
    job.put("JOB_PARMS", p);
    return ((Long) DM_API.insert("Submitted_Job", job).get("JOB_ID")).longValue();
  }

  /** The job's latest status on this device, "status messageKey". */
  String status(long jobId) throws Exception {
    ArrayList rows = new DBRequest().processSelect("SELECT JOB_COMP_STATUS, MESSAGE_KEY FROM LAST_DEVICE_JOB_STATUS WHERE JOB_ID = "
        + jobId + " AND DEVICE_ID = " + deviceId(), -1);
    if (rows.isEmpty())
      return null;
    HashMap r = (HashMap) rows.get(0);
    return r.get("JOB_COMP_STATUS") + " " + r.get("MESSAGE_KEY");
  }

  /** One session: client-initiated alert with the DevInfo, then answers to the server's commands until it sends none and none are held back. */
  void session() throws Exception {
    String session = String.valueOf(++sessions);
    URL url = ServerFixture.url("SyncMLDMServlet");
    StringBuilder body = new StringBuilder("<Alert><CmdID>1</CmdID><Data>1201</Data></Alert><Replace><CmdID>2</CmdID>");
    for (Map.Entry<String, String> e : tree.subMap("./DevInfo/", "./DevInfo0").entrySet())
      body.append(item(e.getKey(), e.getValue(), ""));
    body.append("</Replace>");
    String later = "";
    for (int msg = 1; msg < 50; msg++) {
      Element reply = post(url, "<SyncML xmlns=\"SYNCML:SYNCML1.1\"><SyncHdr><VerDTD>1.1</VerDTD><VerProto>DM/1.1</VerProto><SessionID>" + session
          + "</SessionID><MsgID>" + msg + "</MsgID><Target><LocURI>" + url + "</LocURI></Target><Source><LocURI>" + id
          + "</LocURI></Source>" + (cred == null || msg > 1 ? "" : "<Cred><Meta><Type xmlns=\"syncml:metinf\">syncml:auth-basic</Type></Meta><Data>"
          + Base64.getEncoder().encodeToString(cred.getBytes("UTF-8")) + "</Data></Cred>") + "</SyncHdr><SyncBody>" + body + "<Final/></SyncBody></SyncML>");
      if (msg == 1)
        hdrStatus = text(child(child(child(reply, "SyncBody"), "Status"), "Data"));
      msgRef = text(child(child(reply, "SyncHdr"), "MsgID"));
      String respUri = text(child(child(reply, "SyncHdr"), "RespURI"));
      if (respUri != null)
        url = new URL(respUri);
      body = new StringBuilder(later);
      later = "";
      boolean commands = false;
      for (Element c : children(child(reply, "SyncBody")))
        if (!"Status".equals(c.getLocalName()) && !"Final".equals(c.getLocalName())) {
          commands = true;
          body.append(later);
          StringBuilder answer = new StringBuilder();
          answer(c, answer);
          later = answer.toString();
        }
      if (!answerLastLater) {
        body.append(later);
        later = "";
      }
      if (!commands && body.length() == 0)
        return;
    }
    throw new IllegalStateException("session did not end");
  }

  /** Carries out one command on the tree and adds its Status (and Results for Get). */
  private void answer(Element c, StringBuilder out) {
    String name = c.getLocalName(), cmdId = text(child(c, "CmdID"));
    Element firstItem = child(c, "Item");
    String target = firstItem == null ? null : text(child(child(firstItem, "Target"), "LocURI"));
    received.add(name + (target == null ? "" : " " + target));
    String code = "Get".equals(name) && !exists(target) ? "404" : "200";
    StringBuilder results = new StringBuilder();
    for (Element i : children(c)) {
      if (child(i, "CmdID") != null)
        answer(i, out); // a command inside Atomic or Sequence
      if (!"Item".equals(i.getLocalName()) || !"200".equals(code))
        continue;
      String uri = text(child(child(i, "Target"), "LocURI")), data = text(child(i, "Data"));
      if ("Add".equals(name) || "Replace".equals(name))
        tree.put(uri, data);
      else if ("Delete".equals(name) && tree.remove(uri) == null)
        tree.subMap(uri + "/", uri + "0").clear();
      else if ("Copy".equals(name))
        tree.put(uri, tree.get(text(child(child(i, "Source"), "LocURI"))));
      else if ("Get".equals(name))
        results.append(item(uri, tree.get(uri), childNames(uri)));
    }
    out.append("<Status><CmdID>0</CmdID><MsgRef>").append(msgRef).append("</MsgRef><CmdRef>").append(cmdId).append("</CmdRef><Cmd>")
        .append(name).append("</Cmd>").append(target == null ? "" : "<TargetRef>" + target + "</TargetRef>")
        .append("<Data>").append(code).append("</Data></Status>");
    if (results.length() > 0)
      out.append("<Results><CmdID>0</CmdID><MsgRef>").append(msgRef).append("</MsgRef><CmdRef>").append(cmdId).append("</CmdRef>")
          .append(results).append("</Results>");
  }

  private boolean exists(String uri) {
    return tree.containsKey(uri) || childNames(uri).length() > 0;
  }

  /** Names of the children of an interior node, "A/B", as a Get of it returns them; "" for a leaf. */
  private String childNames(String uri) {
    StringBuilder names = new StringBuilder();
    String last = null;
    for (String k : tree.subMap(uri + "/", uri + "0").keySet()) {
      String name = k.substring(uri.length() + 1).split("/")[0];
      if (!name.equals(last))
        names.append(names.length() == 0 ? "" : "/").append(last = name);
    }
    return names.toString();
  }

  private static String item(String uri, String value, String children) {
    return "<Item><Source><LocURI>" + uri + "</LocURI></Source>" + (children.length() > 0
        ? "<Meta><Format xmlns=\"syncml:metinf\">node</Format></Meta><Data>" + children + "</Data>"
        : "<Data>" + (value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;")) + "</Data>") + "</Item>";
  }

  /** Serves text over HTTP on loopback, as a web server holds scripts and packages; returns its URL. A name ending in .bin is sent as binary, without a length (chunked). */
  static synchronized String serve(String name, String text) throws Exception {
    if (files == null) {
      files = new HashMap<String, String>();
      HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      http.createContext("/", new HttpHandler() {
        public void handle(HttpExchange ex) throws java.io.IOException {
          String body = files.get(ex.getRequestURI().getPath().substring(1));
          byte[] b = body == null ? new byte[0] : body.getBytes("UTF-8");
          boolean bin = ex.getRequestURI().getPath().endsWith(".bin");
          ex.getResponseHeaders().set("Content-Type", bin ? "application/octet-stream" : "text/plain");
          ex.sendResponseHeaders(body == null ? 404 : 200, b.length == 0 ? -1 : bin ? 0 : b.length);
          ex.getResponseBody().write(b);
          ex.close();
        }
      });
      http.start();
      filesUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }
    files.put(name, text);
    return filesUrl + name;
  }

  public static Element post(URL url, String xml) throws Exception {
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "application/vnd.syncml.dm+xml");
    con.setReadTimeout(60000);
    OutputStream os = con.getOutputStream();
    os.write(xml.getBytes("UTF-8"));
    os.close();
    if (con.getResponseCode() != 200)
      throw new IllegalStateException("HTTP " + con.getResponseCode() + " " + con.getResponseMessage());
    InputStream in = con.getInputStream();
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    for (int n; (n = in.read(b)) > 0;)
      buf.write(b, 0, n);
    in.close();
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(buf.toByteArray())).getDocumentElement();
  }

  public static List<Element> children(Element e) {
    List<Element> l = new ArrayList<Element>();
    for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        l.add((Element) n);
    return l;
  }

  public static Element child(Element e, String name) {
    for (Element c : children(e))
      if (name.equals(c.getLocalName()))
        return c;
    return null;
  }

  public static String text(Element e) {
    return e == null ? null : e.getTextContent().trim();
  }
}
