package com.syrerio.dms.plugin.osgi;

import static com.syrerio.dms.plugin.syncmldm.SyncMLDevice.child;
import static com.syrerio.dms.plugin.syncmldm.SyncMLDevice.children;
import static com.syrerio.dms.plugin.syncmldm.SyncMLDevice.post;
import static com.syrerio.dms.plugin.syncmldm.SyncMLDevice.text;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syrerio.dms.common.CipherUtils;
import com.syrerio.dms.common.DatabaseSetup;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.JobClassConfig;
import com.syrerio.dms.dmserver.PlugInConfig;
import com.syrerio.dms.dmserver.SoftwareTypeCfg;
import com.syrerio.dms.plugin.syncmldm.osgi.utilities.OsgiBundleTool;
import com.syrerio.dms.testsupport.ServerFixture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;


import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An OSGi device played over HTTP with SyncML DM messages to SyncMLDMServlet (its DevInfo model starts with "OSGi", so the
 * OSGi device class claims it), with the OSGi device class, its job types and the OSGiBundle software type registered once
 * from the files shipped with the plug-in, and two bundle jars served on loopback and registered with OsgiBundleTool.
 */
final class OsgiDevice {

  static final String DEVICE_CLASS = "OSGi";
  static final String PKG = "com.syrerio.dms.plugin.syncmldm.osgi.";
  private static final String RES = "/com/syrerio/dms/plugin/syncmldm/osgi/";
  private static boolean registered;
  private static HttpServer jarServer;
  private static long lib = -1, app = -1;
  private static int sessions;

  final String id;
  /** The device's tree: URI -> value ("" for an interior node). */
  final TreeMap<String, String> tree = new TreeMap<String, String>();
  /** Every command the server sent, as "Name target [data]". */
  final List<String> received = new ArrayList<String>();
  private String msgRef;

  OsgiDevice(String id) throws Exception {
    register();
    this.id = id;
    tree.put("./DevInfo/DevId", id);
    tree.put("./DevInfo/Man", "Syrerio");
    tree.put("./DevInfo/Mod", "OSGi-GW");
    tree.put("./DevInfo/DmV", "1.1");
    tree.put("./DevInfo/Lang", "en");
    tree.put("./OSGi/SWDist/Has/Packages/org.osgi.framework/Version", "1.3");
    tree.put("./OSGi/SWDist/Results/Status/LAST_COMMAND", "done");
    tree.put("./OSGi/SWDist/Results/Status/Code", "1");
    tree.put("./OSGi/SWDist/Results/Status/Message", "Bundles loaded");
    tree.put("./OSGi/BundleControl/Results/Status/Code", "1");
    tree.put("./OSGi/BundleControl/Results/Status/Message", "Steps done");
  }

  /** Registers the device class, its job types, the bundle software type and the inventory table as an administrator does. */
  static synchronized void register() throws Exception {
    if (registered)
      return;
    ServerFixture.start();
    new PlugInConfig().Do_work(new String[] {"-register", DEVICE_CLASS, "-javaclass", PKG + "OSGiSyncMLDM", "-devicetags", shipped("OSGiDeviceAttributes.xml")});
    new JobClassConfig().Do_work(new String[] {"-register", "-type", "SW_DIST", "-deviceclass", DEVICE_CLASS, "-javaclass",
        PKG + "OSGiSyncMLDMSoftwareDistributionJob", "-parameters", shipped("OSGiSoftwareDistributionJobParms.xml")});
    new JobClassConfig().Do_work(new String[] {"-register", "-type", "CHOOSE_SW_TO_LOAD", "-deviceclass", DEVICE_CLASS, "-javaclass",
        PKG + "DMSChooseSoftwareToLoadJob", "-parameters", shipped("ChooseSoftwareToLoadJobParms.xml")});
    new JobClassConfig().Do_work(new String[] {"-register", "-type", "BundleControl", "-deviceclass", DEVICE_CLASS, "-javaclass",
        PKG + "DMSBundleControlJob", "-parameters", shipped("BundleControlJobParms.xml")});
    new SoftwareTypeCfg().Do_work(new String[] {"-register", "OSGiBundle", "-parser", PKG + "utilities.OsgiBundleTool", "-file",
        shipped("OSGiSoftwareJobTypes.txt")});
    DatabaseSetup.run(new String[] {shipped("osgi-inventory.sql")});
    // the device class AutoPrereqTest resolves for; the bundles are registered for it too
    new PlugInConfig().Do_work(new String[] {"-register", "Palm", "-javaclass", "com.syrerio.dms.plugin.palm.Palm"});
    new JobClassConfig().Do_work(new String[] {"-register", "-type", "SW_DIST", "-deviceclass", "Palm", "-javaclass", PKG + "OSGiSyncMLDMSoftwareDistributionJob"});
    new SoftwareTypeCfg().Do_work(new String[] {"-register", "OSGiBundle", "-deviceclass", "Palm", "-jobtype", "SW_DIST"});
    // the server's cache thread loads the new device class on its next pass and records its version
    ServerFixture.wakeCacheThread();
    for (int i = 0; i < 100 && sql("SELECT DEVICE_CLASS_VER FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = ? AND DEVICE_CLASS_VER IS NOT NULL",
        DEVICE_CLASS).isEmpty(); i++)
      Thread.sleep(100);
    registered = true;
  }

  static String shipped(String name) throws Exception {
    return new File(OsgiDevice.class.getResource(RES + name).toURI()).getPath();
  }

  /** A bundle jar served on loopback, with the given manifest headers ("Name", "value", ...); returns its URL. */
  static synchronized String serve(String file, String... headers) throws Exception {
    if (jarServer == null) {
      jarServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      jarServer.start();
    }
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    for (int i = 0; i < headers.length; i += 2)
      mf.getMainAttributes().putValue(headers[i], headers[i + 1]);
    ByteArrayOutputStream jar = new ByteArrayOutputStream();
    new JarOutputStream(jar, mf).close();
    final byte[] bytes = jar.toByteArray();
    jarServer.createContext("/bundles/" + file, new HttpHandler() {
      public void handle(HttpExchange x) throws java.io.IOException {
        x.sendResponseHeaders(200, bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
      }
    });
    return url(file);
  }

  /** URL of a jar served by serve(). */
  static String url(String file) {
    return "http://127.0.0.1:" + jarServer.getAddress().getPort() + "/bundles/" + file;
  }

  /** The two bundles, registered once with OsgiBundleTool for the OSGi and Palm device classes: a library exporting a package and an application importing it. */
  static synchronized long[] bundles() throws Exception {
    if (lib < 0) {
      register();
      String libUrl = serve("osgi2lib.jar", "Bundle-Name", "osgi2.lib", "Bundle-Version", "1.0", "Bundle-Description", "Library",
          "Export-Package", "com.example.osgi2.lib;specification-version=1.0");
      String appUrl = serve("osgi2app.jar", "Bundle-Name", "osgi2.app", "Bundle-Version", "2.1",
          "Import-Package", "com.example.osgi2.lib;specification-version=1.0, org.osgi.framework;specification-version=1.1");
      OsgiBundleTool.main(new String[] {libUrl, "-t", "OSGiBundle", "-u", "admin", "-p", "dmsadmin", "-d", DEVICE_CLASS, "Palm"});
      OsgiBundleTool.main(new String[] {appUrl, "-t", "OSGiBundle", "-u", "admin", "-p", "dmsadmin", "-d", DEVICE_CLASS, "Palm"});
      lib = swId("osgi2.lib");
      app = swId("osgi2.app");
    }
    return new long[] {lib, app};
  }

  static long swId(String bundleName) throws Exception {
    List<Map<String, Object>> rows = sql("SELECT SW_ID FROM BUNDLE WHERE BUNDLE_NAME = ?", bundleName);
    return rows.isEmpty() ? -1 : ((Number) rows.get(0).get("SW_ID")).longValue();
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
    List<Map<String, Object>> rows = sql("SELECT DEVICE_ID FROM DEVICE WHERE DEVICE_NAME = ?", id);
    return rows.isEmpty() ? -1 : ((Number) rows.get(0).get("DEVICE_ID")).longValue();
  }

  /** Submits a job for this device; returns its JOB_ID. */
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

  /** "JOB_TYPE status message" of every job this device reported on, oldest first. */
  List<String> jobs() throws Exception {
    List<String> l = new ArrayList<String>();
    for (Map<String, Object> r : sql("SELECT l.JOB_ID, COALESCE(s.JOB_TYPE, h.JOB_TYPE) AS JOB_TYPE, l.JOB_COMP_STATUS, l.MESSAGE_KEY"
        + " FROM LAST_DEVICE_JOB_STATUS l LEFT OUTER JOIN SUBMITTED_JOB s ON s.JOB_ID = l.JOB_ID LEFT OUTER JOIN JOB_HISTORY h ON h.JOB_ID = l.JOB_ID"
        + " WHERE l.DEVICE_ID = ? ORDER BY l.JOB_ID", deviceId()))
      l.add(r.get("JOB_TYPE") + " " + r.get("JOB_COMP_STATUS") + " " + r.get("MESSAGE_KEY"));
    return l;
  }

  /** JOB_ID of this device's latest job. */
  long lastJob() throws Exception {
    return ((Number) sql("SELECT MAX(JOB_ID) AS J FROM LAST_DEVICE_JOB_STATUS WHERE DEVICE_ID = ?", deviceId()).get(0).get("J")).longValue();
  }

  /** Job parameters of a job, by key. */
  static Map<String, String> parms(long jobId) throws Exception {
    Map<String, String> m = new TreeMap<String, String>();
    for (Map<String, Object> r : sql("SELECT PARM_KEY, PARM_VALUE FROM JOB_PARM WHERE JOB_ID = ?", jobId))
      m.put((String) r.get("PARM_KEY"), (String) r.get("PARM_VALUE"));
    return m;
  }

  /** Runs a statement on the server's database (the Transaction settings); a query returns its rows, column name -> value. */
  static List<Map<String, Object>> sql(String statement, Object... values) throws Exception {
    ResourceBundle t = ResourceBundle.getBundle("Transaction");
    Connection c = DriverManager.getConnection(t.getString("JDBC.dbConnect"), t.getString("JDBC.dbUser"),
        CipherUtils.decryptPassword("Transaction", "JDBC.dbPassword"));
    try {
      PreparedStatement ps = c.prepareStatement(statement);
      for (int i = 0; i < values.length; i++)
        ps.setObject(i + 1, values[i]);
      List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
      if (!ps.execute())
        return rows;
      ResultSet rs = ps.getResultSet();
      while (rs.next()) {
        Map<String, Object> row = new HashMap<String, Object>();
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
          row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
        rows.add(row);
      }
      return rows;
    } finally {
      c.close();
    }
  }

  /** One session: client-initiated alert with the DevInfo (and a generic alert with the items given), then answers to the server's commands. */
  void session(String... alertItems) throws Exception {
    String session = String.valueOf(++sessions);
    URL url = ServerFixture.url("SyncMLDMServlet");
    StringBuilder body = new StringBuilder("<Alert><CmdID>1</CmdID><Data>1201</Data></Alert><Replace><CmdID>2</CmdID>");
    for (Map.Entry<String, String> e : tree.subMap("./DevInfo/", "./DevInfo0").entrySet())
      body.append(item(e.getKey(), e.getValue()));
    body.append("</Replace>");
    if (alertItems.length > 0) {
      body.append("<Alert><CmdID>3</CmdID><Data>1226</Data>");
      for (String i : alertItems)
        body.append("<Item><Data>").append(i).append("</Data></Item>");
      body.append("</Alert>");
    }
    received.clear();
    for (int msg = 1; msg < 50; msg++) {
      Element reply = post(url, "<SyncML xmlns=\"SYNCML:SYNCML1.1\"><SyncHdr><VerDTD>1.1</VerDTD><VerProto>DM/1.1</VerProto><SessionID>" + session
          + "</SessionID><MsgID>" + msg + "</MsgID><Target><LocURI>" + url + "</LocURI></Target><Source><LocURI>" + id
          + "</LocURI></Source></SyncHdr><SyncBody>" + body + "<Final/></SyncBody></SyncML>");
      msgRef = text(child(child(reply, "SyncHdr"), "MsgID"));
      String respUri = text(child(child(reply, "SyncHdr"), "RespURI"));
      if (respUri != null)
        url = new URL(respUri);
      body = new StringBuilder();
      boolean commands = false;
      for (Element c : children(child(reply, "SyncBody")))
        if (!"Status".equals(c.getLocalName()) && !"Final".equals(c.getLocalName())) {
          commands = true;
          answer(c, body);
        }
      if (!commands)
        return;
    }
    throw new IllegalStateException("session did not end");
  }

  /** Carries out one command on the tree and adds its Status (and Results for Get); a Get of a missing node answers 404. */
  private void answer(Element c, StringBuilder out) {
    String name = c.getLocalName(), cmdId = text(child(c, "CmdID")), code = "200";
    StringBuilder results = new StringBuilder();
    for (Element i : children(c)) {
      if (!"Item".equals(i.getLocalName())) {
        if (child(i, "CmdID") != null)
          answer(i, out);
        continue;
      }
      String uri = text(child(child(i, "Target"), "LocURI")), data = text(child(i, "Data"));
      received.add(name + " " + uri + (data == null || data.length() == 0 ? "" : " " + data));
      if ("Add".equals(name) || "Replace".equals(name))
        tree.put(uri, data == null ? "" : data);
      else if ("Delete".equals(name))
        tree.subMap(uri, uri + "0").clear();
      else if ("Get".equals(name) && tree.containsKey(uri))
        results.append(item(uri, tree.get(uri)));
      else if ("Get".equals(name))
        code = "404";
    }
    out.append("<Status><CmdID>0</CmdID><MsgRef>").append(msgRef).append("</MsgRef><CmdRef>").append(cmdId).append("</CmdRef><Cmd>")
        .append(name).append("</Cmd><Data>").append(code).append("</Data></Status>");
    if (results.length() > 0)
      out.append("<Results><CmdID>0</CmdID><MsgRef>").append(msgRef).append("</MsgRef><CmdRef>").append(cmdId).append("</CmdRef>")
          .append(results).append("</Results>");
  }

  private static String item(String uri, String value) {
    return "<Item><Source><LocURI>" + uri + "</LocURI></Source><Meta><Format xmlns=\"syncml:metinf\">" + (value.length() == 0 ? "node" : "chr")
        + "</Format></Meta><Data>" + value.replace("&", "&amp;").replace("<", "&lt;") + "</Data></Item>";
  }
}
