/*
 * Runs the device management server as an HTTP servlet. init reads servlet parameters and common
 * configuration, builds the proxy and local host/port values, creates the device-management and
 * job API wrappers once per class, seeds settings, and starts pollers and cache refreshers;
 * destroy stops the refreshers and empties the caches. service reads one serialized Command per
 * request and writes its Response back. The overloaded process methods handle connect/disconnect,
 * work requests, job completion, job failure, message logging and error events; they share the
 * static device-ID and connection-info caches and hand job state to the job API wrapper.
 * GetMessage, adjustSingleQuote and processDate build localized message text and SQL text.
 */
package com.syrerio.dms.dmserver;

import com.ibm.logging.Gate;
import com.ibm.logging.Logger;
import com.ibm.logging.LoggerCfg;
import com.ibm.logging.MessageCatalog;
import com.ibm.logging.MessageLogger;
import com.syrerio.dms.api.API_Manager;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.FixMessageFormat;
import com.syrerio.dms.common.LocalizedMessageBundleUtils;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.dmserver.notification.NotificationManager;
import com.syrerio.dms.dmserver.profileBasedJobManagement.DeviceConnectionInfo;
import com.syrerio.dms.dmserver.profileBasedJobManagement.JobProfileManager;
import com.syrerio.dms.jobapi.server.JMServerInterface;
import com.syrerio.dms.plugin.base.DeviceContext;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.ras.LocalizedException;
import com.syrerio.dms.sm.SubscriptionManager;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TimeZone;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Each process overload handles one event type of the DeviceManagementServer interface. Nearly all
 * state is static, so every instance of this servlet in one class loader shares the caches,
 * wrappers and loggers.
 */
public class DeviceManagementServerServlet extends HttpServlet implements DeviceManagementServer, DMRASConstants
{
	private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Both pairs are built in init. The local pair is registered with the API wrapper and returned
	 * by getServerHostAndPort, and setServerHostAndPort can replace it.
	 */
	private HostAndPort proxyServerHostAndPort = null;
	private HostAndPort localServerHostAndPort = null;

	/**
	 * Static, so every instance shares it; it starts at 0 and changes only through
	 * setDMS_Server_ID.
	 */
	private static long DMS_Server_ID = 0;  // unique ID for a DMS Server (servlet) 

	/**
	 * When the initAtStartup list names a class with exactly this name and that class is missing,
	 * no warning is printed.
	 */
	private static final String CLASS_TO_INIT_AT_STARTUP = "classToInitAtStartup"; // startup property, classes to initialize

	/**
	 * Shared by all instances; on a device's initial request for work it decides, job by job,
	 * whether the active job is delayed.
	 */
	private static JobProfileManager jobProfileManager = new JobProfileManager();

	// cache of known pervasive device IDs
	private static Hashtable pervasiveDeviceIDCache = new Hashtable();

	/**
	inventoryDefinitionCache is a Map so access/updates/flushes can be synchronized.
	*/
	private static Map inventoryDefinitionCache = Collections.synchronizedMap(new HashMap());
	
	// Mapping caches 

	//	keys	  = Java DeviceCommunicationManager class name
	//  values    = DeviceCommunicationManager short class name
	private static Hashtable javaClassNameToShortClassNameMappingCache = new Hashtable();

	// keys      = DeviceCommunicationManager short class names
	// values	 = Java DeviceCommunicationManager class names
	private static Hashtable shortClassNameToJavaClassNameMappingCache = new Hashtable();

	/**
	 * Created in init with the configured interval in hours. destroy stops it and then installs an
	 * empty device-ID cache.
	 */
	private static AutoRefreshOfPervasiveDeviceIDCache autoRefreshOfPervasiveDeviceIDCache = null;

	/**
	 * Created in init with its interval and this servlet. destroy stops it and then installs empty
	 * mapping caches in both directions.
	 */
	private static AutoRefreshOfMappingCachesAndDeviceCommunicationManagers autoRefreshOfMappingCachesAndDeviceCommunicationManagers = null;

	private String proxy_hostname;
	private String proxy_port;
	private String proxy_protocol;
	/**
	 * Null means there is no proxy path, and init turns a value equal to default_proxy_path into
	 * null as well. When set, the path is placed in front of the file part of the URL a device is
	 * redirected to for work.
	 */
	private String proxy_path = null;
	private static final String default_proxy_path = "/authProxyDmsUrl";
	private String local_hostname;
	private String local_port;
	/**
	 * Built in init from the proxy protocol, host, port and path. It stays null when that URL
	 * cannot be built, and init carries on.
	 */
	private URL authProxyDmsUrl = null;

	// for one time init shared data structures
	private static boolean oneTimeInitializationCompleted = false;
	/**
	 * Created once per class in init from a class named by an init parameter. Every event handler
	 * uses it to look devices up and to find enrollment servers.
	 */
	private static DeviceManagementAPIWrapper deviceManagementAPIWrapper = null;
	/**
	 * Created in the same one-time block. Its init runs before the one-time flag is set.
	 */
	private static JobAPIWrapper jobAPIWrapper = null;
	/**
	 * Both loggers are set up by init or by setLoggers and read through the static getters. The
	 * job logger logs only when enabled by configuration.
	 */
	private static MessageLogger msgLogger;
	private static MessageLogger jobLogger;
	
	// Error handling
	private static MessageCatalog cat = null;
	/**
	 * Keyed by PervasiveDeviceID. A connect stores the info only when it redirects the device for
	 * work; the first work request marks its timing; a disconnect removes it; init clears the
	 * whole table.
	 */
	private static Hashtable deviceConnectionInfoCache = new Hashtable();


	/**
	 * The same bundle name serves the message catalog, the message file of both loggers, and every
	 * DeviceManagementException thrown here.
	 */
	public static final String MSG_BUNDLE = "com.syrerio.dms.dmserver.DeviceManagementServlet";
		
		
	/**
	 * The steps run in a fixed order. The catalog and loggers come first because later failures
	 * are reported through them. Host and port values are checked before the wrappers exist, and
	 * the wrapper must exist before registration and the refreshers. A ServletException thrown
	 * here keeps the container from putting the servlet into service.
	 */
	public void init(ServletConfig config) throws ServletException
	{
		String enableJobLogging = config.getInitParameter("EnableJobLogging");
		
		// Defaults to true and is uppercased, so "True" also counts. Only values that read TRUE or
		// FALSE after uppercasing are written to DMS_SETTING below.
		String autoEnrollDefault = config.getInitParameter("AutoEnrollDefault");
		if (autoEnrollDefault == null)
		{
			autoEnrollDefault = "true";
		}
		autoEnrollDefault = autoEnrollDefault.toUpperCase();
		
		DMRASLoggers.setToServerJVM();
		try
		{
			// A missing bundle stops init, because later error text is read from cat.
			cat = new MessageCatalog(MSG_BUNDLE);
		}
		catch(java.util.MissingResourceException e)
		{
			System.out.println("The RAS message file, " + MSG_BUNDLE + ", was not found.  Localized RAS messages cannot be displayed.\n");
			throw new ServletException("Required RAS message catalog not found - " + MSG_BUNDLE);
		}
		msgLogger = DMRASLoggers.getMessageLogger();
		((LoggerCfg)msgLogger).setMessageFile(MSG_BUNDLE);
		
		//logger for job activity
		jobLogger = DMRASLoggers.getJobLogger();
		((LoggerCfg)jobLogger).setMessageFile(MSG_BUNDLE);
		
		// Only the exact string true turns job logging on. Any other value, or no parameter at
		// all, turns it off.
		if (enableJobLogging != null && enableJobLogging.equals("true"))
		{
			((Gate)jobLogger).setLogging(true);
		}
		else
		{
			((Gate)jobLogger).setLogging(false);
		}
		DMRASTraceLogger.entry(this, "init", 0);
		
		// Cleared on every init, so connection info left by an earlier instance in the same class
		// loader is not reused.
		deviceConnectionInfoCache.clear();

		// The DMS host is the only setting that must be present; the remaining host, port and
		// protocol values fall back as below.
		local_hostname = CommonConfig.getDMSHostname();
		if (local_hostname == null)
		{
			System.err.println(cat.getMessage("DMS_HOST_PARM_MISSING"));
			((Logger)msgLogger).message(4L, this, "init", "DMS_HOST_PARM_MISSING");
			throw new ServletException(cat.getMessage("DMS_HOST_PARM_MISSING"));
		}
		// Each value falls back in turn: proxy host to the local host, local port to 80, proxy
		// port to the local port, and protocol to http. With only the DMS host configured, the
		// proxy pair is that host with port 80.
		proxy_hostname = CommonConfig.getDMSProxyHostname();
		if (proxy_hostname == null)
		{
			proxy_hostname = local_hostname;
		}
		
		local_port = CommonConfig.getDMSLocalPort();
		if (local_port == null)
		{
			local_port = "80";
		}
		proxy_port = CommonConfig.getDMSProxyPort();
		if (proxy_port == null)
		{
			proxy_port = local_port;
		}
		
		proxy_protocol = CommonConfig.getDMSProxyProtocol();
		if (proxy_protocol == null)
		{
			proxy_protocol = "http";
		}
		proxy_path = CommonConfig.getDMSProxyPath();
		// A value equal to default_proxy_path is cleared. Redirects for work then keep the
		// dispatcher URL's own protocol and port and do not add a path.
		if (proxy_path != null && proxy_path.equals(default_proxy_path))
		{
			proxy_path = null;
		}
		
		// ports are configured as strings and must be converted to numbers
		try
		{
			// A non-numeric port such as "80a" makes Long.parseLong throw. That failure is
			// reported with the same missing-host message and stops init.
			proxyServerHostAndPort = new HostAndPort(proxy_hostname, Long.parseLong(proxy_port));
			localServerHostAndPort = new HostAndPort(local_hostname, Long.parseLong(local_port));
		}
		catch(Exception e)
		{
			System.err.println(cat.getMessage("DMS_HOST_PARM_MISSING"));
			((Logger)msgLogger).message(4L, this, "init", "DMS_HOST_PARM_MISSING");
			throw new ServletException(cat.getMessage("DMS_HOST_PARM_MISSING"));
		}
		try
		{
			// A null path becomes an empty file part, so the URL holds only protocol, host and
			// port.
			String path = proxy_path;
			if (path == null)
			{
				path = "";
			}
			authProxyDmsUrl = new java.net.URL(proxy_protocol, proxy_hostname, Integer.parseInt(proxy_port), path);
		}
		catch (MalformedURLException e)
		{
			authProxyDmsUrl = null;
			DMRASTraceLogger.debug(262144L, this, "init", 0, "authProxuURL is not a valid url - " + e.getMessage());
			// keep going without the authProxyDmsUrl
		}
		// only do the following once
		if (!oneTimeInitializationCompleted)
		{
			// Both wrapper implementations are loaded by class name from init parameters, with
			// built-in defaults. Each class needs a public no-argument constructor and must cast
			// to the expected interface; any failure to load, construct or cast is traced and
			// stops init.
			String deviceManagementAPIFullyQualifiedClassName = config.getInitParameter("deviceManagementAPIFullyQualifiedClassName");
			if (deviceManagementAPIFullyQualifiedClassName == null)
			{
				deviceManagementAPIFullyQualifiedClassName = "com.syrerio.dms.dmserver.DeviceManagementAPIImplementation";
			}
			try
			{
				deviceManagementAPIWrapper = new DeviceManagementAPIWrapper((DeviceManagementAPI)Class.forName(deviceManagementAPIFullyQualifiedClassName).newInstance());
			}
			catch(Exception e)
			{
				DMRASTraceLogger.exception(this, "init", 0, e);
				System.err.println(e.toString());
				throw new ServletException(e.toString());
			}
			String jmServerFullyQualifiedClassName = config.getInitParameter("jmServerFullyQualifiedClassName");
			if (jmServerFullyQualifiedClassName == null)
			{
				jmServerFullyQualifiedClassName = "com.syrerio.dms.jobapi.server.JMServer";
			}
			try
			{
				jobAPIWrapper = new JobAPIWrapper((JMServerInterface)Class.forName(jmServerFullyQualifiedClassName).newInstance());
			}
			catch(Exception e)
			{
				DMRASTraceLogger.exception(this, "init", 0, e);
				System.err.println(e.toString());
				throw new ServletException(e.toString());
			}
			// jobAPIWrapper.init runs before the flag is set. If it throws, the flag stays false
			// and a later init repeats the whole block.
			jobAPIWrapper.init();
			oneTimeInitializationCompleted = true;
		}

		// Set the AUTO_ENROLL value
		if (autoEnrollDefault != null && (autoEnrollDefault.equals("TRUE") || autoEnrollDefault.equals("FALSE")))
		{
			 // A select that returns null or no rows means the setting is absent. An existing
			 // value is never overwritten, so the parameter only seeds the first start. Database
			 // errors are traced, and init continues.
			 DBRequest dbReq = new DBRequest();
			 String sql = null;
			 ArrayList list = null;
			 
			 try
			 {
				// insert AUTO_ENROLL only if it does not exist yet
				sql = "SELECT SETTING_KEY from DMS_SETTING where SETTING_KEY = 'AUTO_ENROLL'";
						
				list = dbReq.processSelect(sql, 1L);
				if ( list == null || list.size() <= 0)
				{
					sql = "INSERT into DMS_SETTING (SETTING_KEY, SETTING_VALUE) VALUES('AUTO_ENROLL', "
						+ "'"
						+ autoEnrollDefault
						+ "')";
					dbReq.processInsert(sql);
				}
			 } 
			 catch(DMCommonException e)
			 {
				DMRASTraceLogger.exception(this, "init", 0, e);
			 }
		}
		
		// A push.properties-file system property that is already set wins. Otherwise it is pointed
		// at push.properties in the DMS classes directory; this property is JVM-wide and stays set
		// for the rest of the process.
		String pushPropertiesFile = System.getProperty("push.properties-file");
		if (pushPropertiesFile != null)
		{
			DMRASTraceLogger.debug(this, "init", 0, "System property push.properties-file = "+pushPropertiesFile);
		}
		else
		{
			String path = CommonConfig.getDMSClassesDir();
			if (path != null)
			{
				pushPropertiesFile = path + File.separator + "push.properties";
				System.setProperty("push.properties-file", pushPropertiesFile);
				DMRASTraceLogger.debug(this, "init", 0, "Set system property push.properties-file = "+pushPropertiesFile);
			}
			else
			{
				DMRASTraceLogger.debug(262144L, this, "init", 0, "CommonConfig.getDMSClassesDir returns null!!!");
			}
		}
		// DMSEventManager is initialized only when this parameter is present. A non-numeric value
		// is traced, and 300 is used instead.
		String pollIntervalString  = config.getInitParameter("eventNotificationPollInterval");
		if (pollIntervalString != null)
		{
			DMRASTraceLogger.debug(this, "init", 0, "eventNotificationPollInterval = "+pollIntervalString);
			int pollInterval = 300;
			try
			{
				pollInterval = Integer.parseInt(pollIntervalString);
			}
			catch(NumberFormatException e)
			{
				DMRASTraceLogger.exception(this, "init", 0, e);
			}
			DMSEventManager.init(pollInterval);
		}
	
  		// Holds semicolon-separated class names. Each name is trimmed and empty entries are
  		// skipped, so "a.B; ;c.D" calls init on a.B and then on c.D. Each class needs a public
  		// static no-argument init, invoked with no target object; a failure is printed and the
  		// loop goes on to the next name.
  		String classesToInit = config.getInitParameter("initAtStartup");
		if (classesToInit != null)
		{
			int i = 0;
			String className = null;
			// Each pass removes one name and its semicolon from the front. A trailing semicolon
			// leaves an empty string, which ends the loop.
			while (classesToInit.length() > 0)
			{
				i = classesToInit.indexOf(';');
				if (i == -1)  // no delimiter found - rest of string is class name to initialize
				{
					className = classesToInit;
					classesToInit = "";
				}
				else
				{
					className = classesToInit.substring(0, i);
					classesToInit = classesToInit.substring(i + 1);
				}
				className = className.trim();
				if (className.length() > 0)
				{
					try
					{
						Class classToInit = Class.forName(className);
						Method initMethod = classToInit.getMethod("init", null);
						initMethod.invoke(null, null);
					}
					catch (ClassNotFoundException classE)  // class not found
					{
						if (!className.equals(CLASS_TO_INIT_AT_STARTUP))  // don't bother printing warning for initial startup class
						{
							System.out.println("class " + className + " not found");
						}
					}
					catch (NoSuchMethodException methodE)
					{
						System.out.println("class " + className + " does not have an init method" );
					}
					catch (SecurityException securityE)
					{
						System.out.println("class " + className + " got a security when init method retrieved" );
					}
					catch (NullPointerException nullPointerE)  // init() not static
					{
						System.out.println("class " + className + " does not have a static init method" );
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			} // end while
		}
		try
		{
			// create object which automatically refreshes the Pervasive Device ID cache.  if ttl is 0 then use
			// default 24 hours
			String autoRefreshOfPervasiveDeviceIDCacheIntervalInHours = config.getInitParameter("AutoRefreshOfPervasiveDeviceIDCacheIntervalInHours");
			
			
			// Any value other than null or "0" is passed through as a string, unchanged.
			if (autoRefreshOfPervasiveDeviceIDCacheIntervalInHours == null || autoRefreshOfPervasiveDeviceIDCacheIntervalInHours.equals("0"))
			{
				autoRefreshOfPervasiveDeviceIDCacheIntervalInHours = "24"; 
			}
			
			String autoRefreshOfMappingCachesIntervalInHours = config.getInitParameter(
				"AutoRefreshCacheOfMappingCachesIntervalInHours");
			
			// create objects which automatically refresh the mapping caches.  If interval is 0, use default 
			// of 24 hours
			if (autoRefreshOfMappingCachesIntervalInHours == null || autoRefreshOfMappingCachesIntervalInHours.equals("0"))
			{
				autoRefreshOfMappingCachesIntervalInHours = "24"; 
			}
			
			// Both refreshers are kept in static fields that destroy uses to stop them. An
			// exception from either constructor, or from registerDeviceManagementServer, stops
			// init.
			autoRefreshOfPervasiveDeviceIDCache = new AutoRefreshOfPervasiveDeviceIDCache(autoRefreshOfPervasiveDeviceIDCacheIntervalInHours);

			autoRefreshOfMappingCachesAndDeviceCommunicationManagers = new AutoRefreshOfMappingCachesAndDeviceCommunicationManagers(autoRefreshOfMappingCachesIntervalInHours, this);

			// The local host and port are registered here, not the proxy values.
			deviceManagementAPIWrapper.registerDeviceManagementServer(localServerHostAndPort);
		}
		catch (Exception e)
		{
			DMRASTraceLogger.exception(this, "init", 0, e);
			throw new ServletException(e.toString());
		}
			
		// start up the device job notification polling
		pollIntervalString = config.getInitParameter("deviceJobNotificationPollInterval");
		// Notification polling starts only when this interval parameter is present. The interval
		// defaults to 300 and the job count to 1000; each default applies when its value is
		// missing or not numeric.
		if (pollIntervalString != null)
		{
			DMRASTraceLogger.debug(this, "init", 0, "deviceJobNotificationPollInterval = "+pollIntervalString);
			int pollInterval = 300;
			try
			{
				pollInterval = Integer.parseInt(pollIntervalString);
			}
			catch(NumberFormatException e)
			{
				DMRASTraceLogger.debug(262144L, this, "init", 0, "invalid deviceJobNotificationPollInterval defaults to " + pollInterval);
			}
			// do number of jobs
			String pollNumberString  = config.getInitParameter("deviceJobNotificationPollNumberOfJobs");
			int pollNumber = 1000;
			if (pollNumberString == null)
		    {
				DMRASTraceLogger.debug(this, "init", 0, "deviceJobNotificationPollNumberOfJobs defaults to " + pollNumber);
				
			}
			else
			{
				DMRASTraceLogger.debug(this, "init", 0, "deviceJobNotificationPollNumberOfJobs = "+pollNumberString);
				try
				{
					pollNumber = Integer.parseInt(pollNumberString);
				}
				catch(NumberFormatException e)
				{
					DMRASTraceLogger.debug(262144L, this, "init", 0, "invalid deviceJobNotificationPollNumberOfJobs defaults to " + pollNumber);
				}
			}
			// The local host name is passed here, not the proxy host.
			NotificationManager.init(local_hostname, pollInterval, pollNumber);
		}

		// Runs last, after both wrappers exist. The started message is logged only when no earlier
		// step threw.
		API_Manager.initCache(); // initCache for cached API
		DMRASTraceLogger.exit(this, "init", 0);
		((Logger)msgLogger).message(1L, this, "init", "DMS_SERVLET_STARTED");
 	}

	/**
	 * Stops each refresher and installs empty caches only when that refresher exists, so a second
	 * destroy leaves the caches alone. The wrappers, the inventory cache and the connection-info
	 * cache are left as they are.
	 */
	public void destroy()
	{
		DMRASTraceLogger.entry(this, "destroy", 0);

		// clean up automatically refreshing caches
		if (autoRefreshOfPervasiveDeviceIDCache != null)
		{
			autoRefreshOfPervasiveDeviceIDCache.stop();
			autoRefreshOfPervasiveDeviceIDCache = null;
			setPervasiveDeviceIDCache(new Hashtable());
		}
		if (autoRefreshOfMappingCachesAndDeviceCommunicationManagers != null)
		{
			autoRefreshOfMappingCachesAndDeviceCommunicationManagers.stop();
			autoRefreshOfMappingCachesAndDeviceCommunicationManagers = null;

			setJavaClassNameToShortClassNameMappingCache(new Hashtable());

			setShortClassNameToJavaClassNameMappingCache(new Hashtable());
		}
		((Logger)msgLogger).message(1L, this, "destroy", "DMS_SERVLET_ENDED");
		DMRASTraceLogger.exit(this, "destroy", 0);
	}

	/**
	 * Status 1 is a connect and status 2 a disconnect; any other status is logged and thrown. The
	 * device is removed from the ID cache on every call, so the next work or job event reloads it
	 * through the API wrapper. A DeviceConnectEvent or DeviceDisconnectEvent is built only when a
	 * listener is registered, and it is posted at the end with the device ID and class ID.
	 */
	public void process(DeviceConnectionEvent deviceConnectionEvent) throws DeviceManagementException
	{
		DMRASTraceLogger.entry(this, "processDeviceConnectionEvent", 0, deviceConnectionEvent);

		PervasiveDeviceID pervasiveDeviceID = deviceConnectionEvent.getPervasiveDeviceID();
		// remove the pervasiveDeviceID from our cache so it will be reloaded on a request for work.
		pervasiveDeviceIDCache.remove(pervasiveDeviceID);

		String userid = pervasiveDeviceID.getUserName();
		DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0,	"Device Agent userid = " + userid);
		
		DMSEvent event = null;
		
		// One request object serves every database step of a connect; a disconnect creates its
		// own.
		DBRequest dbReq = new DBRequest();  // init db request
 
		switch (deviceConnectionEvent.getStatus())
		{
		case 1: // connect
			{
                      DeviceConnectionInfo deviceConnectionInfo = deviceConnectionEvent.getDeviceConnectionInfo();
                      boolean process_jobs;
                      // bandwidth
                      DeviceCommunicationManager deviceCommunicationManager = deviceConnectionEvent.getDeviceCommunicationManager();
				
					  if (DMSEventManager.hasListener("DeviceConnectEvent"))
					  {
						  event = new DMSEvent();
						  event.add("EventType", "DeviceConnectEvent");
					  }
					  
					  if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID))  // this retrieves all assignments for this Pervasive Device ID
					  {
						  // rc comes from canConnectDevice. It is given the agent user, the device
						  // owner, the device ID, and the force-new-device flag as HARD_RESET.
						  // USER_ID and DEVICE_OWNER both hold the device ID's user name.
						  int rc = 0;
						  SubscriptionManager sm = null;
						  HashMap connect_parms;
						  try
	     					{
	       						// If the subscription manager cannot be obtained, its message is
	       						// rethrown before any redirect or job step runs.
	       						sm = SubscriptionManager.getSubscriptionManager();
					         }
	      					   catch(Exception sme)
	     					   {
	      						 DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, sme);
                                                                throw new DeviceManagementException(sme.getMessage());
			                   }
							   
			                  connect_parms = new HashMap();
			                  connect_parms.put("USER_ID", userid);
			                  connect_parms.put("DEVICE_OWNER", pervasiveDeviceID.getUserName());
			                  connect_parms.put("DEVICE_ID", new Long(pervasiveDeviceID.getDeviceID()));
							   
							  DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0,	"agent USER_ID = " + userid);
							  DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0, "DEVICE_OWNER = " + pervasiveDeviceID.getUserName());
							  DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0, "DEVICE_ID = " + connect_parms.get("DEVICE_ID"));

	               	connect_parms.put("HARD_RESET", new Boolean(pervasiveDeviceID.getForceNewDevice()));

					   rc = sm.canConnectDevice(connect_parms);
					   
					   DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0,  "CanConnectDevice = "+rc);

					   // Jobs are processed unless a case below clears this flag. Every case
					   // except 202 falls through to the shared job steps after the switch, so the
					   // flush and job assignment also run for devices that were redirected.
					   process_jobs = true;
					   switch (rc) {
					   // Redirects the device to its enrollment server and processes no jobs. The
					   // device record is left in place.
					   case 204:
						 java.net.URL enrollmentServer;
						 // redirect to enrollment server (if one)
						 enrollmentServer = deviceManagementAPIWrapper.getEnrollmentServer(pervasiveDeviceID);
						 deviceCommunicationManager.redirectToEnrollmentServer(deviceConnectionEvent.getDeviceContext(), pervasiveDeviceID, enrollmentServer);
						 DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0,
							"redirected to " + enrollmentServer);
	
						 // don't process job
						 process_jobs = false;
						 break;
					   case 202: /** Error */
						 {
							// connection refused -> fail
					     Object parms[] = {"canConnectDevice", "error", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager(), userid};
						 ((Logger)msgLogger).message(2L, this, "process", "DMS_SM_METHOD_FAILED",  parms);
							// Refuses the connection by throwing, so neither the job steps nor the
							// connect event run.
							throw new DeviceManagementException("DMS_SM_METHOD_FAILED", MSG_BUNDLE, parms, null);
						}

					   // Accepts the connection without processing jobs.
					   case 203:
						 // don't process jobs
						 process_jobs = false;
						 break;

					   case 205: // redirect to enrollment server
					   		// remove cached pid so pid will be reloaded on future by deviceManagementAPIWrapper.pervasiveDeviceIDExists(pid) call
					   	 	pervasiveDeviceIDCache.remove(pervasiveDeviceID);
							// The DEVICE row is deleted before the redirect. A failed delete is
							// only traced, and the redirect still happens.
							try
							{
								dbReq.processDelete("DELETE FROM DEVICE WHERE DEVICE_ID = " +  pervasiveDeviceID.getDeviceID());
							}
							catch(DMCommonException dmc)
							{
								DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, dmc);
							}
							// get enrollment server
							enrollmentServer = deviceManagementAPIWrapper.getEnrollmentServer(pervasiveDeviceID);

							// redirect to enrollment server.
						 	deviceCommunicationManager.redirectToEnrollmentServer(deviceConnectionEvent.getDeviceContext(), pervasiveDeviceID, enrollmentServer);
						 	DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0, "redirected to " + enrollmentServer);
							// don't process jobs
							process_jobs = false;
							break;
					   case 206: // update user name
						  // With a null user nothing changes. Otherwise the name is uppercased
						  // when the subscription manager reports uppercase owners, and its single
						  // quotes are doubled before it goes into the SQL. The name is written
						  // only if the DEVICE row exists, and a DeviceUpdateEvent is then posted
						  // even when no listener is registered.
						  if (userid != null)
						  {
							  try
							  {
								  if (SubscriptionManager.isOwnerUpper()) // update to uppercase if necessary
								  {
									userid = userid.toUpperCase();
								  }
							   }
							  catch(DMAPIException dma)
							  {
								   DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, dma);
							  }
							  // The in-memory user name is changed only when an entry for this ID
							  // is found in the cache.
							  PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
							  if (pvID != null)  // set agent's userid BEFORE updating the database 
							  {
								  pervasiveDeviceID.setUserName(userid);
							  }
				   
							  try 
							  {
								  long count = dbReq.processCount("SELECT  count(*) from DEVICE WHERE DEVICE_ID = " + pervasiveDeviceID.getDeviceID());
								  if (count > 0)
								  {
									String sql = "UPDATE DEVICE SET USER_NAME =  '" + adjustSingleQuote(userid) + "' WHERE DEVICE_ID = "+ pervasiveDeviceID.getDeviceID();
									dbReq.processUpdate(sql);
                                    // The friendly name stays empty when the select returns no row
                                    // or fails; the event is posted either way.
                                    String friendly_name = "";
                                         sql = "SELECT FRIENDLY_NAME from DEVICE where device_id = " + pervasiveDeviceID.getDeviceID();
                                         try
                                         {
                                            ArrayList list = dbReq.processSelect(sql, 1L);
                                            if (list != null && list.size() > 0)
                                            {
                                               HashMap map = (HashMap)list.get(0);
                                               friendly_name = (String)map.get("FRIENDLY_NAME");                                           
                                            } 
                                         }
										 catch (DMCommonException dmc)
										 {
											 DMRASTraceLogger.exception(this, "processDeviceErrorEvent", 0, dmc);
										 }

									DMSEvent event2 = new DMSEvent();
									event2.add("EventType", "DeviceUpdateEvent");
									event2.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
									event2.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
									event2.add("DeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
									event2.add("DeviceOwnerName", pervasiveDeviceID.getUserName());
                                    event2.add("DeviceFriendlyName", friendly_name);
									// OldDeviceName holds the same identifier as DeviceName,
									// because this case changes only the owner.
									event2.add("OldDeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
									DMSEventManager.postEvent(event2);
								 }
							  }
							  catch(DMCommonException dmc)
							  {
								   DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, dmc);
							  }

						  }
						 break;

					   // Sets NEW_DEVICE to T and ENROLLED_TIMESTAMP to the database's current
					   // time, then posts a DeviceUpdateEvent. The new-device flag on the
					   // in-memory ID is set even when the row is missing or the update fails, and
					   // jobs are processed afterwards.
					   case 207:
							// remove cached pid so pid will be reloaded on future by deviceManagementAPIWrapper.pervasiveDeviceIDExists(pid) call
							pervasiveDeviceIDCache.remove(pervasiveDeviceID);
	
							// update device record with new data
							try 
							{
									long count = dbReq.processCount("SELECT  count(*) from DEVICE WHERE DEVICE_ID = " + pervasiveDeviceID.getDeviceID());
									if (count > 0)
									{
									// Uses the database clock, not the server clock. processDate
									// renders the time in GMT as a JDBC timestamp literal.
									Date databaseCurrentTimestamp = dbReq.getDateTime();
									
										String sql = "UPDATE DEVICE SET NEW_DEVICE='T', ENROLLED_TIMESTAMP=" + processDate(databaseCurrentTimestamp) +
										" WHERE DEVICE_ID=" + pervasiveDeviceID.getDeviceID();
										dbReq.processUpdate(sql);
                                         String friendly_name = "";
                                         sql = "SELECT FRIENDLY_NAME from DEVICE where device_id = " + pervasiveDeviceID.getDeviceID();
                                         try
                                         {
                                            ArrayList list = dbReq.processSelect(sql, 1L);
                                            if (list != null && list.size() > 0)
                                            {
                                                 HashMap map = (HashMap)list.get(0);
                                                 friendly_name = (String)map.get("FRIENDLY_NAME");                                           
                                            } 
                                         }
										 catch (DMCommonException dmc)
										 {
											 DMRASTraceLogger.exception(this, "processDeviceErrorEvent", 0, dmc);
										 }
                                      
									 // Device recreate
									 DMSEvent event2 = new DMSEvent();
									 event2.add("EventType", "DeviceUpdateEvent");
									 event2.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
									 event2.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
									 event2.add("DeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
									 event2.add("DeviceOwnerName", pervasiveDeviceID.getUserName());
                                      event2.add("DeviceFriendlyName", friendly_name);
									 event2.add("OldDeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
									 DMSEventManager.postEvent(event2);
								   }
							  }
							  catch(DMCommonException dmc)
							  {
								   DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, dmc);
							  }

							  // pid now known to have newDevice set to true
							  pervasiveDeviceID.setNewDevice(true);
							
							// process job
							break;
					   case 208: // creating the new requested device.
					   	// remove cached pid so pid will be reloaded on future by deviceManagementAPIWrapper.pervasiveDeviceIDExists(pid) call
					   	pervasiveDeviceIDCache.remove(pervasiveDeviceID);
					   	// The return value is not used; the call is made only for what it loads,
					   	// as in the existence check above.
					   	deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID);
					   	//process job
					   	break;
					   default:
					   	break;
					   }
							// flush any jobs that were active from the cache
							jobAPIWrapper.flushActiveJob(pervasiveDeviceID);
							
							// Connect time is recorded on every accepted connect, whether or not
							// the device is then sent for work.
							deviceConnectionInfo.markConnectTime();
							// assign any unassigned jobs to this device
							jobAPIWrapper.assignJobsToDevice(pervasiveDeviceID);
							// if process jobs is true and the device has tasks in its eligible job list, request work.
							
							if (!process_jobs || !jobAPIWrapper.workToDo(pervasiveDeviceID))
							{
								// When there is no work, the connection info is logged now and not
								// cached, so a later work request finds none and takes no timing.
								deviceConnectionInfo.log();
							}
							else
							{
	            				// map device address from internal to proxy
								URL eNetworkDispatcherURL = deviceConnectionEvent.getURLOfDeviceCommunicationManager();
								URL newURL;
								// With a proxy path, the new URL uses the proxy protocol, host and
								// port, and puts the path in front of the dispatcher's file: path
								// /p and file /x/y give file /p/x/y. Without a proxy path, only
								// the host is replaced by the proxy host. A null dispatcher URL
								// gives a null target, which is still passed to the redirect.
								if (proxy_path != null)
								{
		                			 // add path to file portion of Server url - it is the proxy server path
		         					 try
		         					 {
	
		      							if (eNetworkDispatcherURL != null) 
		      							{
		      								newURL = new URL(proxy_protocol, proxy_hostname, Integer.parseInt(proxy_port), proxy_path + eNetworkDispatcherURL.getFile());
		      							}
		      							else
		      							{
		      								newURL = null;
		      							}
		       
		         					 }
		      						 catch(MalformedURLException e)
		      						 {
		      							DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, e);
	                                    throw new DeviceManagementException(e.getMessage());
		      						 }	
								}
								else  // no proxy path - keep the original protocol, port and file
								{
		         					 try
		         					 {
		      							if (eNetworkDispatcherURL != null) 
		      							{
		      								newURL = new URL(eNetworkDispatcherURL.getProtocol(), proxy_hostname, eNetworkDispatcherURL.getPort(), eNetworkDispatcherURL.getFile());
		      							}
		      							else
		      							{
		      								newURL = null;
		      							}
		         					 }
		      						 catch(MalformedURLException e)
		      						 {
		      							DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, e);
	                                    throw new DeviceManagementException(e.getMessage());
		      						 }	
								}
								// Cached before the redirect, so the device's first work request
								// can find the info and mark its timing.
								deviceConnectionInfoCache.put(pervasiveDeviceID, deviceConnectionInfo);
								deviceCommunicationManager.redirectToDeviceManagementServer(deviceConnectionEvent.getDeviceContext(), pervasiveDeviceID, newURL);
								DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0, "redirected to " + newURL);
								// Leaves the outer switch directly; the connect event is still
								// posted below.
								break;
							}
					  }
					  else  // didn't find pervasiveDeviceID
					  {
						 // redirect to enrollment server (if one)
						 URL enrollmentServer = deviceManagementAPIWrapper.getEnrollmentServer(pervasiveDeviceID);
						 // An unknown device is sent to the enrollment server found for it and is
						 // then looked up once more. No job steps run for it.
						 deviceCommunicationManager.redirectToEnrollmentServer(deviceConnectionEvent.getDeviceContext(), pervasiveDeviceID, enrollmentServer);
						 deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID);
						 DMRASTraceLogger.debug(this, "processDeviceConnectionEvent", 0, "redirected to " + enrollmentServer);
					  }
						}
						break;
		case 2: // disconnect
			{
			// Drops the cached connection info, then sets BOOTSTRAPPED to T only on a row still
			// marked F, so repeated disconnects update nothing. Database failures are traced and
			// not rethrown.
			deviceConnectionInfoCache.remove(pervasiveDeviceID);
			if (DMSEventManager.hasListener("DeviceDisconnectEvent"))
			{
				event = new DMSEvent();
				event.add("EventType", "DeviceDisconnectEvent");
			}
			// mark the device as bootstrapped
			try
		 	{
					String sql = "UPDATE DEVICE SET BOOTSTRAPPED = 'T' WHERE DEVICE_ID = " + pervasiveDeviceID.getDeviceID() + " AND BOOTSTRAPPED = 'F'"; 
					dbReq = new DBRequest();
					dbReq.processUpdate(sql);
		 	}
			catch (DMCommonException e)
		 	{
			                DMRASTraceLogger.exception(this, "processDeviceConnectionEvent", 0, e);
		 	}
				break;
			}
		// Throws DMS_CONNECT_EVENT_STATUS with the manager's short class name and the status. No
		// event is posted.
		default:
			{
				PervasiveDeviceID DeviceID = deviceConnectionEvent.getPervasiveDeviceID();
				DMRASTraceLogger.debug(262144L, this, "processDeviceConnectionEvent", 0, "Invalid deviceRequestWorkEvent status = " + deviceConnectionEvent.getStatus());
				((Logger)msgLogger).message(2L, this, "process", "DMS_CONNECT_EVENT_STATUS", DeviceID.getDeviceCommunicationManagerShortClassName(), new Integer(deviceConnectionEvent.getStatus()));
				throw new DeviceManagementException("DMS_CONNECT_EVENT_STATUS", MSG_BUNDLE, DeviceID.getDeviceCommunicationManagerShortClassName(), new Integer(deviceConnectionEvent.getStatus()), null);
			}
		}
		// handle DeviceConnect Event, Device Disconnect events
		if (event != null)
		{
	 		// Reached only for status 1 or 2 when nothing above threw.
	 		event.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
	 		event.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
			DMSEventManager.postEvent(event);
		}
		
		DMRASTraceLogger.exit(this, "processDeviceConnectionEvent", 0, deviceConnectionEvent);
	}

	/**
	 * Per the inline comments, request 1 is the initial request for a job and request 2 asks to
	 * continue one. An ID missing from the cache is loaded when the device exists. The
	 * eligible-job list is refreshed only at that load and only on request 1, so an ID that is
	 * already cached keeps its current list.
	 */
	public void process(DeviceRequestWorkEvent deviceRequestWorkEvent) throws DeviceManagementException
	{
		DMRASTraceLogger.entry(this, "processDeviceRequestWorkEvent", 0, deviceRequestWorkEvent);
		PervasiveDeviceID pervasiveDeviceID = deviceRequestWorkEvent.getPervasiveDeviceID();
		if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID))
		{
			if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID))
			{
				DMRASTraceLogger.debug(this, "processDeviceRequestWorkEvent", 0, "Cache PID - " + pervasiveDeviceID.toString() + " uid = " +  pervasiveDeviceID.getUserName());
				pervasiveDeviceIDCache.put(pervasiveDeviceID, pervasiveDeviceID);	
				if (deviceRequestWorkEvent.getRequest() == 1)  // initial request for job
				{
					jobAPIWrapper.refreshCacheOfEligibleJobs(pervasiveDeviceID);
				}
			}
		}
		
		// give the DeviceMgmServer pervasivedeviceID a DeviceID, DeviceClassID, NewDevice flag, and UserName 
		PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
		// Copies the stored device ID, class ID, new-device flag and user name onto the caller's
		// ID. For an unknown device these stay as they were received.
		if (pvID != null)
		{
			pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
			pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
			pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
			pervasiveDeviceID.setUserName(pvID.getUserName());
		}
		DeviceConnectionInfo deviceConnectionInfo = (DeviceConnectionInfo)deviceConnectionInfoCache.get(pervasiveDeviceID);
		// mark first request for work
		if (deviceConnectionInfo != null && deviceConnectionInfo.getRoughBandwidthMetric() == -1)
		{
			// A metric of -1 is treated as the first request after a connect. Info is present only
			// for connects that redirected the device for work.
			deviceConnectionInfo.markFirstRequestForWorkTime();
			DMRASTraceLogger.debug(this, "processDeviceRequestWorkEvent", 0, "************ rough bw metric = "+deviceConnectionInfo.getRoughBandwidthMetric());
			deviceConnectionInfo.log();
		}
		// On request 1 this job may be replaced by the delay loop below.
		DeviceJob deviceJob = jobAPIWrapper.getActiveJob(pervasiveDeviceID);
		// check job profile worthiness of job on the initial request for work
		if ((deviceRequestWorkEvent.getRequest() == 1) && !pervasiveDeviceID.getJobProfileIgnored())
		{
			// Each job that the profile manager delays, judged against the connection info (which
			// may be null), is preprocessed and reported complete with status 8. The complete
			// handler maps 8 to DELAYED_BY_SERVER and passes it to jobCompleted. The next active
			// job is then fetched, so the loop stops at the first job that is not delayed, or when
			// no job is left.
			while(deviceJob != null && jobProfileManager.delayJob(deviceJob, deviceConnectionInfo))  // delay job 
			{
				deviceJob.performPreProcessing();
				// report the job as delayed by the server
				DeviceJobProcessingCompleteEvent deviceJobProcessingCompleteEvent = new DeviceJobProcessingCompleteEvent(this, pervasiveDeviceID, deviceRequestWorkEvent.getDeviceContext(), 8, null);
				process(deviceJobProcessingCompleteEvent);
				deviceJob = jobAPIWrapper.getActiveJob(pervasiveDeviceID);  // get next job
			}
		}

		if (deviceJob != null)
		{
			// Preprocessing runs only on request 1; a continuation resumes the same job without
			// it.
			if (deviceRequestWorkEvent.getRequest() == 1)
			{
				deviceJob.performPreProcessing(); 
			}
			// Fills in a missing user name on the ID inside the device context, taking it from the
			// cached entry.
			if (deviceRequestWorkEvent.getDeviceContext() != null && deviceRequestWorkEvent.getDeviceContext() instanceof DeviceContext && 
				((DeviceContext)deviceRequestWorkEvent.getDeviceContext()).getPervasiveDeviceID() != null &&
				((DeviceContext)deviceRequestWorkEvent.getDeviceContext()).getPervasiveDeviceID().getUserName() == null)
			{
				((DeviceContext)deviceRequestWorkEvent.getDeviceContext()).getPervasiveDeviceID().setUserName(pvID.getUserName());
			}	
			// log that the job has started
			if (deviceRequestWorkEvent.getRequest() == 1)
			{
				jobAPIWrapper.logMessage(pervasiveDeviceID, deviceJob, 10, null, null);
			}
			
			deviceJob.doJob(deviceRequestWorkEvent.getDeviceContext());
		}
		else  // shouldn't happen
		{
			// With no job, request 1 ends quietly, request 2 throws DMS_NO_JOB_FOR_DEVICE, and any
			// other request value does nothing.
			switch(deviceRequestWorkEvent.getRequest())
			{
			case 1: // initial request for job
				break;

			case 2: // request to continue job
				DMRASTraceLogger.debug(262144L, this, "processDeviceRequestWorkEvent", 0, "Device requested to continue a job which does not exist");
				throw new DeviceManagementException("DMS_NO_JOB_FOR_DEVICE", MSG_BUNDLE, pervasiveDeviceID.toString(), null); 
			}
		}
		DMRASTraceLogger.exit(this, "processDeviceRequestWorkEvent", 0, deviceRequestWorkEvent);
	}

	/**
	 * Returns jobCompleted's answer on whether more work remains. It returns false, without
	 * changing any job state, when the device is unknown or has no active job; both cases are
	 * logged.
	 */
	public boolean process(DeviceJobProcessingCompleteEvent deviceJobProcessingCompleteEvent) throws DeviceManagementException
	{
		DMRASTraceLogger.entry(this, "processDeviceJobProcessingCompleteEvent", 0, deviceJobProcessingCompleteEvent);

		PervasiveDeviceID pervasiveDeviceID = ((DeviceManagementEvent)deviceJobProcessingCompleteEvent).getPervasiveDeviceID();
		if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID))
		{
			if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID))
			{
				DMRASTraceLogger.debug(this, "processDeviceJobProcessingCompleteEvent", 0, "Cache PID - " + pervasiveDeviceID.toString() + " uid = " +  pervasiveDeviceID.getUserName());
				pervasiveDeviceIDCache.put(pervasiveDeviceID, pervasiveDeviceID);
			}
		}
		// make sure device is known
		PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
		if (pvID == null)  // pervasiveDeviceID does not exist in cache
		{
			DMRASTraceLogger.debug(262144L, this, "processDeviceJobProcessingCompleteEvent", 0, "Warning - JobProcessingCompleteEvent received but device not in cache");
			((Logger)msgLogger).message(2L, this, "process", "DMS_JOB_COMPLETE_FOR_UNKNOWN_DEVICE", deviceJobProcessingCompleteEvent);
			DMRASTraceLogger.exit(this, "processDeviceJobProcessingCompleteEvent", 0);
			return false;
		}
		pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
		pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
		pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
		pervasiveDeviceID.setUserName(pvID.getUserName());
		
		// look up the deviceJob
		DeviceJob deviceJob = jobAPIWrapper.getJobForDevice(pervasiveDeviceID, -1L);
		if (deviceJob == null)
		{
			DMRASTraceLogger.debug(262144L, this, "processDeviceJobProcessingCompleteEvent", 0, "Warning - JobProcessingCompleteEvent received but active job does not exist.");
			((Logger)msgLogger).message(2L, this, "process", "DMS_NO_JOBS", pervasiveDeviceID);
			DMRASTraceLogger.exit(this, "processDeviceJobProcessingCompleteEvent", 0);
			return false;
		}
		Object jobResults = deviceJobProcessingCompleteEvent.getResults();
		String error_msg_key = deviceJobProcessingCompleteEvent.getMessageKey();
		String error_msg = null;
		int jobStatus = deviceJobProcessingCompleteEvent.getStatus();
		String jobStatusStr = "";
		Object[] msg_parms = deviceJobProcessingCompleteEvent.getMessageParms();
		// Each status code maps to the string given to the results handler. An unlisted status
		// leaves the string empty, but its number still goes to jobCompleted.
		switch(jobStatus)
		{
		case 1 :
			 jobStatusStr = "OK";
			 break;
		case 2 :
			 jobStatusStr = "REJECTED";
			 break;
		case 3 :
			 jobStatusStr = "FAILED_RETRY";
			 break;
		case 4 :
			 jobStatusStr = "FAILED_NO_RETRY";
			 break;
		case 5 : 
			 jobStatusStr = "DELAYED";
			 break;
		case 8 :
 			 jobStatusStr = "DELAYED_BY_SERVER";
 			 break;
 		case 9 :
			 jobStatusStr = "CONDITION_NOT_MET";
			 break;
		}

		//  do postprocessing of job after job has been completed
		if (jobStatus == 1)
		{
			// Only OK jobs are post-processed, with the event's results when there are any. A
			// DeviceManagementException here changes the outcome to status 4, FAILED_NO_RETRY,
			// with key DMS_EXCEPTION and the exception's message and parameters, and the results
			// are dropped.
			try
			{
				if (jobResults != null)
				{
					 deviceJob.performPostProcessing(jobResults);
				}
				else
				{
					deviceJob.performPostProcessing();
				}
			}
			catch(DeviceManagementException e) // change completion status since job failed in postprocessing
			{
				jobStatusStr = "FAILED_NO_RETRY";
				jobStatus = 4;
				jobResults = null;
				error_msg_key = "DMS_EXCEPTION";
				error_msg = ((LocalizedException)e).getMessage();
				msg_parms = ((LocalizedException)e).getParameters();
			}
		}
		else  // job is not OK - retrieve key and parameters for message
		{
			// Statuses 2, 3, 4, 5 and 8 that carry a message key get a message formatted from the
			// bundle named by the manager's class name plus "Msgs". That message is logged with
			// the device and the submitted job ID; status 9 gets none. GetMessage may rewrite
			// msg_parms in place, and jobCompleted receives that same array.
			if (jobStatus == 3 ||
				jobStatus == 4 ||
				jobStatus == 5 ||
				jobStatus == 8 || 
				jobStatus == 2 )
			{
				if (deviceJobProcessingCompleteEvent.getMessageKey() != null)
				{
					error_msg = GetMessage(error_msg_key, msg_parms, pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName() + "Msgs", null);
					((Logger)msgLogger).text(2L, ((DeviceManagementEvent)deviceJobProcessingCompleteEvent).getPervasiveDeviceID().toString(), new Long(deviceJob.getSubmittedJobID()).toString(), error_msg);
				}
			}
		}

		try
		{
			// The results handler gets the status string and the formatted message. If it throws,
			// the job is recorded as FAILED_NO_RETRY with DMS_EXCEPTION, even when the status was
			// OK.
			jobAPIWrapper.callResultsHandler(deviceJob, pervasiveDeviceID, jobStatusStr, error_msg, jobResults);
		}
		catch (DeviceManagementException e)
		{
			msg_parms = null;
			jobStatusStr = "FAILED_NO_RETRY";
			jobStatus = 4;
			jobResults = null;
			error_msg_key = "DMS_EXCEPTION";
			error_msg = ((LocalizedException)e).getMessage();
			msg_parms = ((LocalizedException)e).getParameters();
			((Logger)msgLogger).message(4L, this, "process", "DMS_RESULTS_HANDLER_FAILED", pervasiveDeviceID, error_msg);
		}
		// pass message key and parameters so the message can be formatted later
		boolean morework = jobAPIWrapper.jobCompleted(pervasiveDeviceID, deviceJob.getSubmittedJobID(), jobStatus, error_msg_key, msg_parms);
		DMRASTraceLogger.exit(this, "processDeviceJobProcessingCompleteEvent", 0, deviceJobProcessingCompleteEvent);
		return morework;
	}

	/**
	 * Fails a pending job, named by ID, with status 3 or 4. A non-positive ID, a missing job or
	 * any other status throws. An unknown device returns after a logged message, and a job that is
	 * currently active returns after a trace.
	 */
	public void process(DeviceJobFailEvent deviceJobFailEvent) throws DeviceManagementException
	{
		DMRASTraceLogger.entry(this, "processDeviceJobFailEvent", 0, deviceJobFailEvent);

		long jobID = deviceJobFailEvent.getjobID();
		PervasiveDeviceID pervasiveDeviceID = ((DeviceManagementEvent)deviceJobFailEvent).getPervasiveDeviceID();
		if (jobID <= 0)  // should always be > 0 - if not, job not found.
		{
			DMRASTraceLogger.debug(262144L, this, "processDeviceJobFailEvent", 0, "Eligible Job not found for job to be failed -" +jobID +" , PD = " + pervasiveDeviceID);
			throw new DeviceManagementException("DMS_NO_JOB_TO_FAIL", MSG_BUNDLE, new Long(jobID), pervasiveDeviceID, null);
		}
		if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID))
		{
			if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID))
			{
				DMRASTraceLogger.debug(this, "processDeviceJobFailEvent", 0, "Cache PID - " + pervasiveDeviceID.toString() + " uid = " +  pervasiveDeviceID.getUserName());
				pervasiveDeviceIDCache.put(pervasiveDeviceID, pervasiveDeviceID);
			}
		}
		// make sure device is known
		PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
		if (pvID == null)  // pervasiveDeviceID does not exist in cache
		{
			DMRASTraceLogger.debug(262144L, this, "processDeviceJobFailEvent", 0, "JobFailEvent received but device not in cache");
			((Logger)msgLogger).message(2L, this, "process", "DMS_JOB_COMPLETE_FOR_UNKNOWN_DEVICE", deviceJobFailEvent);
			DMRASTraceLogger.exit(this, "processDeviceJobFailEvent", 0);
			return;
		}
		pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
		pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
		pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
		pervasiveDeviceID.setUserName(pvID.getUserName());
		if (jobAPIWrapper.isJobActive(pervasiveDeviceID, jobID))  // don't fail a job that is currently active
		{
			DMRASTraceLogger.debug(this, "processDeviceJobFailEvent", 0, "Aborting - job to be failed is active, id = " + jobID);
			return;
		}				
		DeviceJob deviceJob = jobAPIWrapper.getJobForDevice(pervasiveDeviceID, jobID);
		if (deviceJob == null)
		{
			DMRASTraceLogger.debug(262144L, this, "processDeviceJobFailEvent", 0, "Eligible Job not found for job to be failed -" +jobID +" , PD = " + pervasiveDeviceID);
			throw new DeviceManagementException("DMS_NO_JOB_TO_FAIL", MSG_BUNDLE, new Long(jobID), pervasiveDeviceID, null);
		}
		Object jobResults = null;  // no job results
		String error_msg_key = deviceJobFailEvent.getMessageKey();
		String error_msg = null;
		int jobStatus = deviceJobFailEvent.getStatus();
		String jobStatusStr = "";
		Object[] msg_parms = deviceJobFailEvent.getMessageParms();
		// Only 3 (FAILED_RETRY) and 4 (FAILED_NO_RETRY) are accepted. For any other status the
		// throw happens after the job was found, and nothing is recorded.
		switch(jobStatus)
		{
		case 3 :
			 jobStatusStr = "FAILED_RETRY";
			 break;
		case 4 :
			 jobStatusStr = "FAILED_NO_RETRY";
			 break;
		default:
			DMRASTraceLogger.debug(262144L, this, "processDeviceJobFailEvent", 0, "Invalid deviceJobFailEvent status = " + jobStatus);
			((Logger)msgLogger).message(2L, this, "process", "DMS_JOBFAIL_EVENT_STATUS", pervasiveDeviceID.getDeviceCommunicationManagerShortClassName(), new Integer(deviceJobFailEvent.getStatus()));
			throw new DeviceManagementException("DMS_JOBFAIL_EVENT_STATUS", MSG_BUNDLE, pervasiveDeviceID.getDeviceCommunicationManagerShortClassName(), new Integer(deviceJobFailEvent.getStatus()), null);
		}

		// Any non-null key is formatted and logged; unlike the complete handler, there is no
		// status filter.
		if (error_msg_key != null)
		{
			error_msg = GetMessage(error_msg_key, msg_parms, pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName() + "Msgs", null);
			((Logger)msgLogger).text(2L, ((DeviceManagementEvent)deviceJobFailEvent).getPervasiveDeviceID().toString(), new Long(deviceJob.getSubmittedJobID()).toString(), error_msg);
		}

		try
		{
			// Results are always null for a failed job. A handler failure changes the outcome to
			// status 4, as in the complete handler, before CompleteFailedJob records it.
			jobAPIWrapper.callResultsHandler(deviceJob, pervasiveDeviceID, jobStatusStr, error_msg, jobResults);
		}
		catch (DeviceManagementException e)
		{
			msg_parms = null;
			jobStatusStr = "FAILED_NO_RETRY";
			jobStatus = 4;
			jobResults = null;
			error_msg_key = "DMS_EXCEPTION";
			error_msg = ((LocalizedException)e).getMessage();
			msg_parms = ((LocalizedException)e).getParameters();
			((Logger)msgLogger).message(4L, this, "process", "DMS_RESULTS_HANDLER_FAILED", pervasiveDeviceID, error_msg);
		}
		jobAPIWrapper.CompleteFailedJob(pervasiveDeviceID, deviceJob, jobStatus, error_msg_key, msg_parms);
		DMRASTraceLogger.exit(this, "processDeviceJobFailEvent", 0, deviceJobFailEvent);
	}

	/**
	 * Adds a message to a pending job's log under code 6, with the event's key and parameters left
	 * unformatted. An unknown device or a missing job returns after a trace.
	 */
	public void process(DeviceJobMessageLogEvent deviceJobMessageLogEvent) throws DeviceManagementException
	{
		DMRASTraceLogger.entry(this, "processDeviceJobMessageLogEvent", 0, deviceJobMessageLogEvent);

		long jobID = deviceJobMessageLogEvent.getJobID();
		PervasiveDeviceID pervasiveDeviceID = ((DeviceManagementEvent)deviceJobMessageLogEvent).getPervasiveDeviceID();
		if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID))
		{
			if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID))
			{
				DMRASTraceLogger.debug(this, "processDeviceJobMessageLogEvent", 0, "Cache PID - " + pervasiveDeviceID.toString() + " uid = " +  pervasiveDeviceID.getUserName());
				pervasiveDeviceIDCache.put(pervasiveDeviceID, pervasiveDeviceID);
			}
		}
		// make sure device is known
		PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
		if (pvID == null)  // pervasiveDeviceID does not exist in cache
		{
			DMRASTraceLogger.debug(this, "processDeviceJobMessageLogEvent", 0, "Warning - JobMessageLogEvent received but device not in cache");
			((Logger)msgLogger).message(2L, this, "process", "DMS_JOB_COMPLETE_FOR_UNKNOWN_DEVICE", deviceJobMessageLogEvent);
			DMRASTraceLogger.exit(this, "processDeviceJobMessageLogEvent", 0);
			return;
		}
		pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
		pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
		pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
		pervasiveDeviceID.setUserName(pvID.getUserName());
		// look up the deviceJob by its job ID
		DeviceJob deviceJob = null;
		deviceJob = jobAPIWrapper.getJobForDevice(pervasiveDeviceID, jobID);
		if (deviceJob == null)
		{
			DMRASTraceLogger.debug(this, "processDeviceJobMessageLogEvent", 0, "Warning - JobMessageLogEvent received but no job pending for device - " + jobID);
			DMRASTraceLogger.exit(this, "processDeviceJobMessageLogEvent", 0);
			return;
		}
		String error_msg_key = deviceJobMessageLogEvent.getMessageKey();
		String error_msg = null;

		String jobStatusStr = "MESSAGE_LOGGED";
		Object[] msg_parms = deviceJobMessageLogEvent.getMessageParms();

		jobAPIWrapper.logMessage(pervasiveDeviceID, deviceJob, 6, error_msg_key, msg_parms);
		DMRASTraceLogger.exit(this, "processDeviceJobMessageLogEvent", 0, deviceJobMessageLogEvent);
	}

	/**
	 * Logs the error using the event's own type as the level. When a DeviceAsyncEvent listener
	 * exists and the device is known, it also posts the event with severity and friendly name.
	 * Types 1, 2 and 4 map to INFORMATION, WARNING and ERROR; any other type gives UNKNOWN.
	 */
	public void process(DeviceErrorEvent deviceErrorEvent) throws DeviceManagementException
	{
		DMRASTraceLogger.entry(this, "processErrorEvent", 0, deviceErrorEvent);

		PervasiveDeviceID pervasiveDeviceID = ((DeviceManagementEvent)deviceErrorEvent).getPervasiveDeviceID();
		Throwable exception = deviceErrorEvent.getJavaExceptionOrError();
		String severity = "UNKNOWN";
		long error_type = deviceErrorEvent.getType();
		if ( error_type == 1L) severity = "INFORMATION";
		else if (error_type == 2L) severity = "WARNING";
		else if (error_type == 4L) severity = "ERROR";		
		
		// log asynchronous event message
		String msgOrKey = deviceErrorEvent.getMessageKey();
		String error_msg = "";
		// A message key is formatted from the manager's Msgs bundle; without a key, the plain
		// description is used.
		if (msgOrKey != null)
			error_msg = GetMessage(msgOrKey, deviceErrorEvent.getMessageParms(), pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName() + "Msgs", null);   
		else
			error_msg = deviceErrorEvent.getDescription();
		if (exception == null)
			((Logger)msgLogger).text(deviceErrorEvent.getType(), ((DeviceManagementEvent)deviceErrorEvent).getPervasiveDeviceID().toString(), "", error_msg);
		else
		{
			((Logger)msgLogger).text(deviceErrorEvent.getType(), ((DeviceManagementEvent)deviceErrorEvent).getPervasiveDeviceID().toString(), "", error_msg, exception);
		}
			
		// The exception text is appended only after logging. The log gets the exception as a
		// separate throwable, and the posted event gets it inside the message text.
		if (exception != null) error_msg = error_msg + " " + exception.toString();

		if (DMSEventManager.hasListener("DeviceAsyncEvent"))
		{
			if ( deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) 
			{	
				 String friendly_name = "";
				 DBRequest dbReq = new DBRequest();
			     String sql = "SELECT FRIENDLY_NAME from DEVICE where device_id = " + pervasiveDeviceID.getDeviceID();
                 try
				 {
                    ArrayList list = dbReq.processSelect(sql, 1L);
                    if (list != null && list.size() > 0)
                    {
                        HashMap map = (HashMap)list.get(0);
                        friendly_name = (String)map.get("FRIENDLY_NAME");                                           
                     } 
                 }
				 catch (DMCommonException dmc)
				 {
					 DMRASTraceLogger.exception(this, "processDeviceErrorEvent", 0, dmc);
				 }

				DMSEvent event = new DMSEvent();
				event.add("EventType", "DeviceAsyncEvent");
				event.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
				event.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
				event.add("DeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
				event.add("DeviceOwnerName", pervasiveDeviceID.getUserName());
                event.add("DeviceFriendlyName", friendly_name);
				event.add("DeviceEventSeverity", severity);
				// Messages longer than 3100 characters are cut; a 4000-character text posts only
				// its first 3100 characters.
				if ( error_msg != null && error_msg.length() > 3100)
					error_msg = error_msg.substring(0, 3100);
				event.add("DeviceEventMessage", error_msg); 
				DMSEventManager.postEvent(event);
			 }
			else {
					DMRASTraceLogger.debug(this, "DeviceErrorEvent", 0,
						"Device not known - " + pervasiveDeviceID);
			}
		}
	}
	
	// DeviceManagementServer interface (methods not in DeviceManagerInfo objects)

	public String getVersion()
	{
		return "1.00";
	}

	/**
	 * Each request body holds one serialized Command, read through CommandInputStream. The result
	 * of its process call is serialized into the response body, and the stream is closed. Any
	 * exception, including a failure to read or cast the object, is traced and answered with HTTP
	 * 500 if the response is not yet committed; nothing is rethrown.
	 */
	public void service(HttpServletRequest req, HttpServletResponse res) throws IOException
	{
		DMRASTraceLogger.entry(this, "service", 0);
		((ServletRequest)req).getRemoteHost();
		Response response = null;
		try 
		{
			ObjectInputStream in = new CommandInputStream(((ServletRequest)req).getInputStream());
			Command command = (Command)in.readObject();
			DMRASTraceLogger.debug(this, "service", 0, "Command = " + command);
			response = command.process();
			ObjectOutputStream out = new ObjectOutputStream(((ServletResponse)res).getOutputStream());
			out.writeObject(response);
			out.close();
		}
		catch (Exception e)
		{
			DMRASTraceLogger.exception(this, "service", 0, e);
			e.printStackTrace();
			if (!res.isCommitted()) res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		DMRASTraceLogger.exit(this, "service", 0);
	}
	
	/**
	 * Replaces the value set by init; the registration made in init is not repeated.
	 */
	public void setServerHostAndPort(HostAndPort newServerHostAndPort)
	{
		localServerHostAndPort = newServerHostAndPort;
	}

	public HostAndPort getServerHostAndPort()
	{
		return localServerHostAndPort;
	}
	
	public static long getDMS_Server_ID()
	{
		return DMS_Server_ID;
	}
	
	public static void setDMS_Server_ID(long newDMSServerID)
	{
		DMS_Server_ID = newDMSServerID;
	}
	
	/**
	 * Overrides the URL built in init, which is null when that build failed.
	 */
	public void setAuthProxyDmsUrl(URL newAuthProxyDmsUrl)
	{
		authProxyDmsUrl = newAuthProxyDmsUrl;
	}
	
	public URL getAuthProxyDmsUrl()
	{
		return authProxyDmsUrl;
	}
	
	public static DeviceManagementAPIWrapper getDeviceManagementAPIWrapper()
	{
		return deviceManagementAPIWrapper;
	}
	
	/**
	 * These package-level setters swap the shared wrappers that every handler uses, for all calls
	 * made after the swap.
	 */
	static /* package */ void setDeviceManagementAPIWrapper(DeviceManagementAPIWrapper newDeviceManagementAPIWrapper)
	{
		deviceManagementAPIWrapper = newDeviceManagementAPIWrapper;
	}
	
	static/* package */ JobAPIWrapper getJobAPIWrapper()
	{
		return jobAPIWrapper;
	}
	
	static /* package */ void setJobAPIWrapper(JobAPIWrapper newJobAPIWrapper)
	{
		jobAPIWrapper = newJobAPIWrapper;
	}
	
	/**
	 * The map passed in is used as is, so access is synchronized only if the caller made the map
	 * so.
	 */
	static /* package */ void setInventoryDefinitionCache(Map newInventoryDefinitionCache)
	{
		inventoryDefinitionCache = newInventoryDefinitionCache;
	}
	
	static /* package */ void setJavaClassNameToShortClassNameMappingCache(Hashtable newJavaClassNameToShortClassNameMappingCache)
	{
		javaClassNameToShortClassNameMappingCache = newJavaClassNameToShortClassNameMappingCache;
	}
	
	static /* package */ void setShortClassNameToJavaClassNameMappingCache(Hashtable newShortClassNameToJavaClassNameMappingCache)
	{
		shortClassNameToJavaClassNameMappingCache = newShortClassNameToJavaClassNameMappingCache;
	}
	
	/**
	 * destroy uses this to install an empty table; handlers read the field at each use.
	 */
	public static void setPervasiveDeviceIDCache(Hashtable newPervasiveDeviceIDCache)
	{
		pervasiveDeviceIDCache = newPervasiveDeviceIDCache;
	}

	public static Hashtable getPervasiveDeviceIDCache()
	{
		return pervasiveDeviceIDCache;
	}
	
	public static Map getInventoryDefinitionCache()
	{
		return inventoryDefinitionCache;
	}
	
	static /* package */ Hashtable getJavaClassNameToShortClassNameMappingCache()
	{
		return javaClassNameToShortClassNameMappingCache;
	}
	
	static /* package */ Hashtable getShortClassNameToJavaClassNameMappingCache()
	{
		return shortClassNameToJavaClassNameMappingCache;
	}
	
	public static MessageLogger getMessageLogger()
	{
		 return msgLogger;
	}
	public static MessageLogger getJobLogger()
	{
		 return jobLogger;
	}

	public static void setAutoRefreshOfPervasiveDeviceIDCache(AutoRefreshOfPervasiveDeviceIDCache newAutoRefreshOfPervasiveDeviceIDCache)
	{
		autoRefreshOfPervasiveDeviceIDCache = newAutoRefreshOfPervasiveDeviceIDCache;
	}

	private static void setRefreshOfPDIDC(AutoRefreshOfPervasiveDeviceIDCache newCache) {
		autoRefreshOfPervasiveDeviceIDCache = newCache;
	}
	
	public static void setAutoRefreshOfMappingCachesAndDeviceCommunicationManagers(AutoRefreshOfMappingCachesAndDeviceCommunicationManagers newAutoRefreshOfMappingCachesAndDeviceCommunicationManagers)
	{
		autoRefreshOfMappingCachesAndDeviceCommunicationManagers = newAutoRefreshOfMappingCachesAndDeviceCommunicationManagers;
	}
	
	/**
	 * Repeats the catalog and logger setup from the start of init, without the rest of its
	 * configuration. The job logger logs only when EnableJobLogging is exactly true.
	 */
	public static void setLoggers(ServletConfig config) throws ServletException
	{
		String enableJobLogging = config.getInitParameter("EnableJobLogging");
		
		DMRASLoggers.setToServerJVM();
		try
		{
			cat = new MessageCatalog(MSG_BUNDLE);
		}
		catch(java.util.MissingResourceException e)
		{
			System.out.println("The RAS message file, " + MSG_BUNDLE + ", was not found.  Localized RAS messages cannot be displayed.\n");
			throw new ServletException("Required RAS message catalog not found - " + MSG_BUNDLE);
		}
		msgLogger = DMRASLoggers.getMessageLogger();
		((LoggerCfg)msgLogger).setMessageFile(MSG_BUNDLE);
		
		//logger for job activity
		jobLogger = DMRASLoggers.getJobLogger();
		((LoggerCfg)jobLogger).setMessageFile(MSG_BUNDLE);
		
		if (enableJobLogging != null && enableJobLogging.equals("true"))
		{
			((Gate)jobLogger).setLogging(true);
		}
		else
		{
			((Gate)jobLogger).setLogging(false);
		}
	}

	/**
	 * Builds a localized message. Null parameters become empty strings, and parameters carrying
	 * #NLSKEY# are replaced by their own messages; both changes are made in the caller's array. A
	 * result equal to the key counts as not found, so the search follows each bundle's
	 * INHERIT_BUNDLE parent. If the key is still unresolved, the key text itself is formatted with
	 * the parameters. A null locale means the default locale.
	 */
	public static String GetMessage(String msgkey, Object[] msg_parms, String resource_file, Locale locale)
	{
		String error_msg = null;
		if (locale == null)
			locale = Locale.getDefault();
		if (msg_parms != null && msg_parms.length > 0)
		{
			for (int i=0; i < msg_parms.length; i++)
			{
				if (msg_parms[i] == null)
					msg_parms[i] = "";
				else
				{
					String msg_parm = msg_parms[i].toString();
					//see if string is a key, indicated by #NLSKEY# followed by the key
					int j;
					// The marker is 8 characters long, so the key starts at j+8, and at least one
					// character must follow it. For example, "x#NLSKEY#ABC" gives j = 1 and key
					// ABC, which is looked up in the same bundle with no parameters.
					if ((j = msg_parm.indexOf("#NLSKEY#")) != -1 && msg_parm.length() > j+8)
					{
						String msg_key = msg_parm.substring(j+8);
						msg_parms[i]   = GetMessage(msg_key, null, resource_file, locale);
					}
				}
			}
		}
		try
		{
			// get message or go to default .properties file (using inheritance)
			error_msg = LocalizedMessageBundleUtils.getString(resource_file, locale, msgkey, msgkey, msg_parms);
		}
		catch(MissingResourceException m)
		{
			error_msg = msgkey;
		}
		String parent = resource_file;
		// Each pass reads INHERIT_BUNDLE from the current bundle to get the next parent and
		// retries the key there. A failed lookup of INHERIT_BUNDLE ends the walk with the key as
		// the result; a failed message lookup in the parent only moves the walk on.
		while(error_msg.equals(msgkey))
		{
			try
			{
				 parent = LocalizedMessageBundleUtils.getString(parent, locale, "INHERIT_BUNDLE", null);
				 try
				 {
				 	error_msg = LocalizedMessageBundleUtils.getString(parent, locale, msgkey, msgkey, msg_parms);
				 }
		         catch(Exception ee)
		         {
		         	;
		         }
			}
			catch(Exception e)
			{
				error_msg = msgkey;
				break;
			}
		}
		// Format the whole error message
		if (error_msg.equals(msgkey))
		{
			// When no bundle has the key, the key itself is used as the pattern and formatted with
			// the parameters.
			FixMessageFormat fm = new FixMessageFormat(msgkey);
		 	error_msg = fm.format(msg_parms);
		}
		return error_msg;
	}

	/**
	 * Doubles each single quote so the text can sit inside a quoted SQL literal: "O'Neil" becomes
	 * "O''Neil" and "a'" becomes "a''". An empty string comes back empty on the first pass, and a
	 * null string makes indexOf throw NullPointerException.
	 */
	public static String adjustSingleQuote(String str)
	{
		String s = "";
		int i = 0;
		int j = 0;
	
		do
		{
			if ( (i = str.indexOf('\'', j )) == -1)
			{
				s += str.substring(j);
				return s;
			}
			// Copies everything up to and including the quote it found, adds a second quote, and
			// resumes just after it. The loop also stops when that quote was the last character.
			s += str.substring(j, i + 1) + "'";
			j = i + 1;
		}
		while(j != str.length());
		return s;
	}
	/**
	 * Renders a java.util.Date as the JDBC timestamp escape {ts 'yyyy-MM-dd HH:mm:ss'} in GMT, for
	 * direct use in SQL text. Any other type fails the cast.
	 */
	private String processDate(Object value)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dval = "{ts '" + formatter.format((Date)value) + "'}";
		return dval;
	}
}
