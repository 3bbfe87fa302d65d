package com.syrerio.dms.dmserver;

import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DatabaseSetup;

import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the device management server: sets the system properties CommonConfig reads, runs H2's
 * TCP server on loopback when the Transaction settings name a jdbc:h2:tcp:// database, creates
 * the schema in an empty database, and runs the servlets of WEB-INF/web.xml (shipped on the
 * class path under "webapp") in Jetty on 127.0.0.1, context /dmserver.
 * <p>Usage: DMSServerStart [httpPort] (default 9080); the base directory is the working
 * directory: it holds the database, logs/ and classes/. A property given with -D is kept.</p>
 */
public class DMSServerStart {

  public static final String CONTEXT_PATH = "/dmserver";
  public static final String WEB_XML = "webapp/WEB-INF/web.xml";
  public static final String HOST = "127.0.0.1";
  public static final int DEFAULT_PORT = 9080;
  private static final String H2_TCP = "jdbc:h2:tcp://";

  private int httpPort;
  private File baseDir;
  private Server server;
  private org.h2.tools.Server h2Server;

  /**
   * @param httpPort the HTTP port; 0 picks a free one
   * @param baseDir the folder of the database, logs/ and classes/
   */
  public DMSServerStart(int httpPort, File baseDir) {
    this.httpPort = httpPort;
    this.baseDir = baseDir.getAbsoluteFile();
  }

  public synchronized void start() throws Exception {
    File logDir = new File(baseDir, "logs");
    File classesDir = new File(baseDir, "classes");
    logDir.mkdirs();
    classesDir.mkdirs();
    setIfAbsent(CommonConfig.WAS_DMS_HOME_DIR, baseDir.getPath());
    setIfAbsent(CommonConfig.WAS_SERVER_LOG_ROOT, logDir.getPath());
    setIfAbsent(CommonConfig.WAS_DMS_CLASSES_DIR, classesDir.getPath());
    // the job scheduling profile parser validates profiles against this DTD in the classes folder
    File dtd = new File(System.getProperty(CommonConfig.WAS_DMS_CLASSES_DIR), "JobSchedulingProfile.dtd");
    dtd.getParentFile().mkdirs();
    try (java.io.InputStream in = DMSServerStart.class.getResourceAsStream("profileBasedJobManagement/" + dtd.getName())) {
      java.nio.file.Files.copy(in, dtd.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    setIfAbsent(CommonConfig.WAS_DMS_HOSTNAME, hostName());
    setIfAbsent("h2.bindAddress", HOST);
    // the JAAS login "WSLogin" that the SOAP proxies do in local mode
    java.net.URL jaas = DMSServerStart.class.getClassLoader().getResource("proxy/soap/WSLogin.config");
    if (jaas != null) setIfAbsent("java.security.auth.login.config", jaas.toExternalForm());

    server = new Server();
    ServerConnector connector = new ServerConnector(server);
    connector.setHost(HOST);
    connector.setPort(httpPort);
    server.addConnector(connector);
    try {
      connector.open(); // binds now, so a free port is known before the servlets start
      System.setProperty(CommonConfig.WAS_DMS_LOCAL_PORT, String.valueOf(connector.getLocalPort()));
      startDatabase();
      DatabaseSetup.createIfEmpty();
      // the gateway's session beans, which the results collector and tcmproxy services look up
      com.syrerio.dms.twg.api.service.EJBContainerStart.start();
      server.setHandler(new org.eclipse.jetty.server.handler.HandlerList(webapp(), helpPages()));
      server.start();
    } catch (Exception e) {
      stop();
      throw e;
    }
  }

  /** The servlets of web.xml, with BASIC sign-in against SubscriptionManager. */
  private WebAppContext webapp() {
    URL webXml = DMSServerStart.class.getClassLoader().getResource(WEB_XML);
    if (webXml == null)
      throw new IllegalStateException(WEB_XML + " is not on the class path");
    String webXmlUrl = webXml.toExternalForm();
    WebAppContext webapp = new WebAppContext();
    webapp.setContextPath(CONTEXT_PATH);
    webapp.setResourceBase(webXmlUrl.substring(0, webXmlUrl.length() - "WEB-INF/web.xml".length()));
    webapp.setDescriptor(webXmlUrl);
    webapp.setDefaultsDescriptor(null);
    webapp.setParentLoaderPriority(true);
    webapp.setThrowUnavailableOnStartupException(true);
    webapp.getServletHandler().setStartWithUnavailable(true); // a servlet whose class is not built is left out
    webapp.getSecurityHandler().setLoginService(new DMSLoginService("dmserver"));
    // Interactive jobs (InteractiveJobs), when ActiveMQ is on the class path: allowed, and their
    // java:comp/env/jms/... objects bound by WEB-INF/jetty-env.xml (an in-JVM ActiveMQ broker)
    try {
      Class.forName("org.apache.activemq.ActiveMQConnectionFactory");
      setIfAbsent(CommonConfig.WAS_DMS_ALLOW_INTERACTIVE_JOBS, "true");
      webapp.setConfigurationClasses(new String[] {
          "org.eclipse.jetty.webapp.WebInfConfiguration", "org.eclipse.jetty.webapp.WebXmlConfiguration",
          "org.eclipse.jetty.webapp.MetaInfConfiguration", "org.eclipse.jetty.webapp.FragmentConfiguration",
          "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration",
          "org.eclipse.jetty.webapp.JettyWebXmlConfiguration" });
    } catch (ClassNotFoundException e) {
    }
    return webapp;
  }

  /** The console's help pages (HelpUtils asks for /dms/docs/<locale>/InfoCenter/...), from webapp/docs on the class path. */
  private static org.eclipse.jetty.server.handler.ContextHandler helpPages() {
    org.eclipse.jetty.server.handler.ContextHandler docs = new org.eclipse.jetty.server.handler.ContextHandler("/dms/docs");
    docs.setBaseResource(org.eclipse.jetty.util.resource.Resource.newClassPathResource("webapp/docs"));
    docs.setHandler(new org.eclipse.jetty.server.handler.ResourceHandler());
    return docs;
  }

  /** Starts H2's TCP server on loopback when the JDBC URL is jdbc:h2:tcp://host[:port]/... */
  private void startDatabase() throws Exception {
    String url = ResourceBundle.getBundle("Transaction").getString("JDBC.dbConnect").trim();
    if (!url.startsWith(H2_TCP))
      return;
    String hostPort = url.substring(H2_TCP.length(), url.indexOf('/', H2_TCP.length()));
    int colon = hostPort.indexOf(':');
    String port = colon == -1 ? "9092" : hostPort.substring(colon + 1);
    h2Server = org.h2.tools.Server.createTcpServer(new String[] {
        "-tcpPort", port, "-baseDir", baseDir.getPath(), "-ifNotExists" }).start();
  }

  public synchronized void stop() throws Exception {
    try {
      if (server != null) {
        server.stop();
        ((ServerConnector) server.getConnectors()[0]).close();
      }
    } finally {
      server = null;
      if (h2Server != null)
        h2Server.stop();
      h2Server = null;
    }
  }

  /** The HTTP port the server listens on. */
  public int getPort() {
    return Integer.parseInt(System.getProperty(CommonConfig.WAS_DMS_LOCAL_PORT));
  }

  /**
   * This machine's host name when it names a loopback address (the servlet registers the server
   * under WAS_DMS_HOSTNAME, and NotificationManager looks it up under the host name), else 127.0.0.1.
   */
  private static String hostName() {
    try {
      InetAddress local = InetAddress.getLocalHost();
      if (local.isLoopbackAddress())
        return local.getHostName();
    } catch (UnknownHostException e) {
    }
    return HOST;
  }

  private static void setIfAbsent(String name, String value) {
    if (System.getProperty(name) == null)
      System.setProperty(name, value);
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    DMSServerStart start = new DMSServerStart(port, new File("."));
    try {
      start.start();
    } catch (Exception e) { // threads started before the failure would keep the JVM running
      e.printStackTrace();
      System.exit(1);
    }
    System.out.println("Device management server at http://" + HOST + ":" + start.getPort() + CONTEXT_PATH);
    start.server.join();
  }
}
