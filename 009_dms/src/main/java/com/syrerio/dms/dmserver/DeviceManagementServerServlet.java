/*
 * Runs the device management server as an HTTP servlet, and also handles the events that device
 * communication managers raise while talking to devices. init reads servlet parameters and
 * CommonConfig settings, and builds the device-management and job API wrappers reflectively, once
 * per class loader. It then starts the helpers that destroy later stops: refresh threads, event
 * and notification managers, the federator agent and the CRL manager. A connection event asks
 * SubscriptionManager whether the device may connect, then redirects it to an enrollment server or
 * to a server URL with jobs waiting. Work, completion, fail, async and message-log events first
 * resolve the device through the static pervasiveDeviceIDCache, then drive the job wrapper.
 * service reads one serialized Command per request and writes back its serialized Response. Every
 * handler dereferences the static wrappers, so init must finish before any event arrives.
 */
package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;
import com.ibm.logging.MessageLogger;
import com.syrerio.dms.api.APIException;
import com.syrerio.dms.api.API_Manager;
import com.syrerio.dms.api.ServiceUtils;
import com.syrerio.dms.cas.CRLManager;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.dmserver.notification.NotificationManager;
import com.syrerio.dms.dmserver.profileBasedJobManagement.DeviceConnectionInfo;
import com.syrerio.dms.dmserver.profileBasedJobManagement.JobDelayPolicyCache;
import com.syrerio.dms.dmserver.profileBasedJobManagement.JobProfileManager;
import com.syrerio.dms.federator.DMSFederatorAgent;
import com.syrerio.dms.federator.FederatedJobManager;
import com.syrerio.dms.federator.FederatorJobHistoryNotifier;
import com.syrerio.dms.jobapi.server.JMServer;
import com.syrerio.dms.jobapi.server.JMServerInterface;
import com.syrerio.dms.plugin.base.DeviceContext;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleCacheManager_n_Factory;
import com.syrerio.dms.plugin.syncmldm.osgi.utilities.OsgiBundleTool;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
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
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the DMS servlet entry point for accepting commands.
 * 
 * This servlet is initialized via the init_parms in the web.xml file.
 */
public class DeviceManagementServerServlet extends HttpServlet
  implements DeviceManagementServer, DMRASConstants
{
	private final static String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	/**
	 * Built in init from the proxy host and port. Each of those falls back to the local value when
	 * it is not configured.
	 */
	private HostAndPort proxyServerHostAndPort = null;
	/**
	 * Static, so every instance shares the last value set. init builds it from the local host and
	 * port and passes it to registerDeviceManagementServer; setServerHostAndPort can replace it
	 * later.
	 */
	private static HostAndPort localServerHostAndPort = null;
	/**
	 * Starts at 0 and changes only through setDMS_Server_ID. getFederatedAgentDeviceID appends it
	 * to the host name.
	 */
	private static long DMS_Server_ID = 0L;
	/**
	 * When an initAtStartup entry equals this placeholder class name and the class cannot be
	 * loaded, init prints nothing for it.
	 */
	private final static String CLASS_TO_INIT_AT_STARTUP = "classToInitAtStartup";
	private static JobProfileManager jobProfileManager = null;
	/**
	 * Maps a PervasiveDeviceID to the instance that was cached after pervasiveDeviceIDExists
	 * succeeded. The event handlers copy the device id, class id, owner, groups and flags from
	 * that instance onto incoming IDs. Lookups depend on PervasiveDeviceID equality, and a
	 * connection event removes the entry so the next event reloads it.
	 */
	private static Hashtable pervasiveDeviceIDCache = new Hashtable();
	/**
	 * A synchronized wrapper, so single calls are thread-safe. setInventoryDefinitionCache can
	 * swap the whole map.
	 */
	private static Map inventoryDefinitionCache = Collections.synchronizedMap(new HashMap());
	/**
	 * This map and the reverse one below are swapped for empty tables in destroy whenever the
	 * mapping-cache refresher was running.
	 */
	private static Hashtable javaClassNameToShortClassNameMappingCache = new Hashtable();
	private static Hashtable shortClassNameToJavaClassNameMappingCache = new Hashtable();
	/**
	 * Set only from outside through its setter. destroy stops it and empties the device ID cache
	 * when it is present.
	 */
	private static AutoRefreshOfPervasiveDeviceIDCache autoRefreshOfPervasiveDeviceIDCache = null;
	/**
	 * Created in init with the mapping-cache refresh interval and this servlet. destroy stops it.
	 */
	private static AutoRefreshOfMappingCachesAndDeviceCommunicationManagers autoRefreshOfMappingCachesAndDeviceCommunicationManagers = null;
	/**
	 * Created only when a federated agent server address is configured.
	 */
	private static DMSFederatorAgent dmsFederatorAgent = null;
	private static FederatorJobHistoryNotifier federatorNotifier = null;
        /**
         * Created only when an agent manager server address is configured. destroy stops it.
         */
        private static CRLManager CRLManagerThread = null; 
	
        private String proxy_hostname;
        private String proxy_port;
        private String proxy_protocol;
        /**
         * A null value means redirect URLs keep the client's own path; a configured value equal to
         * default_proxy_path is also turned into null.
         */
        private String proxy_path = null;
        private final static String default_proxy_path = "/authProxyDmsUrl";
        
        private String local_hostname;
        private String local_port;
	
	/**
	 * The proxy URL built in init from protocol, host, port and path. It stays null when those do
	 * not form a valid URL.
	 */
	private URL authProxyDmsUrl = null;
	/**
	 * Guards the block that creates the API wrappers and the job profile manager, so further init
	 * calls in the same class loader skip it. destroy does not reset it, so a later init reuses
	 * the existing wrappers.
	 */
	private static boolean oneTimeInitializationCompleted = false;
	private static DeviceManagementAPIWrapper deviceManagementAPIWrapper = null;
	private static JobAPIWrapper jobAPIWrapper = null;
	
	private static MessageLogger msgLogger;
    private static MessageLogger jobLogger;       //for job logging
    private static MessageCatalog cat = null;
	
	/**
	 * Holds a DeviceConnectionInfo for each device that was redirected for job work. The
	 * disconnect event removes the entry, and each init clears the whole table.
	 */
	private static Hashtable deviceConnectionInfoCache = new Hashtable();
	/**
	 * True from the start of init until destroy runs.
	 */
	private static boolean dmServerServletRunning = false;
	public static final String MSG_BUNDLE = "com.syrerio.dms.dmserver.DeviceManagementServlet";
	
	public static boolean getDMServerServletRunning(){
	  return dmServerServletRunning;
	}

	/**
	 * DMS servlet initialization.
	 * 
	 * This servlet is initialized via the init_parms in the web.xml file.
	 */
	public void init(ServletConfig config)
	  throws ServletException
	{
	  dmServerServletRunning = true;
	  String enableJobLogging = config.getInitParameter("EnableJobLogging");
	  
	  // A missing AutoEnrollDefault counts as "true" and is upper-cased next. Only the results
	  // "TRUE" and "FALSE" later seed the AUTO_ENROLL database row; any other value such as "yes"
	  // skips the seeding.
	  String autoEnrollDefault = config.getInitParameter("AutoEnrollDefault");
	  
	  if (autoEnrollDefault == null) {
	    autoEnrollDefault = "true";
	  }
	  autoEnrollDefault = autoEnrollDefault.toUpperCase();
	  
	  // Optional. When present it is turned into a URL for the device management wrapper, and a
	  // malformed value fails init.
	  String globalEnrollmentServerURL_s = config.getInitParameter("GlobalEnrollmentServerURL");
	  
    DMRASLoggers.setToServerJVM();
    
    try
    {
      // The message catalog is required. Every later user-facing message comes from it through
      // cat.getMessage, so init stops here when it is missing.
      cat = new MessageCatalog("com.syrerio.dms.dmserver.DeviceManagementServlet");
    }
    catch(MissingResourceException mre)
    {

      System.out.println("The RAS message file, com.syrerio.dms.dmserver.DeviceManagementServlet, was not found.  " +
                         "Localized RAS messages cannot be displayed.\n");
      throw new ServletException("Required RAS message catalog not found - com.syrerio.dms.dmserver.DeviceManagementServlet");
    }
    // Both loggers use the same message bundle as the catalog. setLoggers repeats these steps for
    // callers that hold only a ServletConfig.
    msgLogger = DMRASLoggers.getMessageLogger();
    msgLogger.setMessageFile("com.syrerio.dms.dmserver.DeviceManagementServlet");
    jobLogger = DMRASLoggers.getJobLogger();
    jobLogger.setMessageFile("com.syrerio.dms.dmserver.DeviceManagementServlet");
    
    // The comparison is case-sensitive, so only the exact string "true" turns job logging on;
    // "TRUE" turns it off.
    if(enableJobLogging != null && enableJobLogging.equals("true"))
    {
      jobLogger.setLogging(true);
    }
    else
    {
      jobLogger.setLogging(false);
    }
    
		// Entry tracing starts only here, because the loggers it relies on were configured just
		// above.
		DMRASTraceLogger.entry(this,"init",FFDC_PROBE_0);
		
    // Clears connection data left from an earlier init of the same class, since the table is
    // static.
    deviceConnectionInfoCache.clear();
    
		// The DMS host is the one required setting; without it init fails with
		// DMS_HOST_PARM_MISSING. Every other value below has a fallback.
		local_hostname = CommonConfig.getDMSHostname();
		if (local_hostname == null) {
		  System.err.println(cat.getMessage("DMS_HOST_PARM_MISSING"));
		  msgLogger.message(MSG_SEVERITY_ERROR, this,"init", "DMS_HOST_PARM_MISSING");
		  throw new ServletException(cat.getMessage("DMS_HOST_PARM_MISSING"));
		}

		// The fallback chain is proxy host to local host, local port to "80", proxy port to local
		// port, and protocol to "http". Worked example: with only the DMS host "dms1" configured,
		// the proxy becomes http on dms1 port 80.
		proxy_hostname = CommonConfig.getDMSProxyHostname();
		if (proxy_hostname == null) {
		  proxy_hostname = local_hostname;
		}

		local_port = CommonConfig.getDMSLocalPort();
		if (local_port == null) {
		  local_port = "80";
		}

		proxy_port = CommonConfig.getDMSProxyPort();
		if (proxy_port == null) {
		  proxy_port = local_port;
		}

		proxy_protocol = CommonConfig.getDMSProxyProtocol();
		if (proxy_protocol == null) {
		  proxy_protocol = "http";
		}
		// A configured path equal to the default placeholder is treated as if no path were set.
		proxy_path = CommonConfig.getDMSProxyPath();
		if ((proxy_path != null) && (proxy_path.equals(default_proxy_path))) {
		  proxy_path = null;
		}
		
		//Construct the proxyHostAndPort
		try {
		  // Long.parseLong throws NumberFormatException for a non-numeric port such as "80a". That
		  // case is reported with the same missing-host message as an absent host.
		  proxyServerHostAndPort = new HostAndPort(proxy_hostname, Long.parseLong(proxy_port));
		  localServerHostAndPort = new HostAndPort(local_hostname, Long.parseLong(local_port));
		}catch (Exception e) {
                        System.err.println(cat.getMessage("DMS_HOST_PARM_MISSING"));
                        msgLogger.message(MSG_SEVERITY_ERROR, this,"init", "DMS_HOST_PARM_MISSING");
			throw new ServletException(cat.getMessage("DMS_HOST_PARM_MISSING"));
		}

    try {
      String path = proxy_path;
      if (path == null) {
        path = "";
      }
      authProxyDmsUrl = new URL(proxy_protocol, proxy_hostname, Integer.parseInt(proxy_port), path);
    } catch (MalformedURLException e) {
      // A malformed proxy URL is only traced at debug level, and startup goes on with a null URL.
      authProxyDmsUrl = null;
      DMRASTraceLogger.debug(262144L, this, "init", FFDC_PROBE_0,
          "authProxuURL is not a valid url - " + e.getMessage());
    }
    
		if (!oneTimeInitializationCompleted) {
		  
		// Without this parameter the built-in DeviceManagementAPIImplementation is used. The class
		// needs a public no-argument constructor and must implement DeviceManagementAPI; otherwise
		// the cast or instantiation throws and init fails.
		String deviceManagementAPIFullyQualifiedClassName = config.getInitParameter("deviceManagementAPIFullyQualifiedClassName");
		if (deviceManagementAPIFullyQualifiedClassName == null) {
		  deviceManagementAPIFullyQualifiedClassName = "com.syrerio.dms.dmserver.DeviceManagementAPIImplementation";
		}
			//Create an instance of the API wrapper to access the underlying DeviceManagementAPI implementation              
		try {
		  deviceManagementAPIWrapper = new DeviceManagementAPIWrapper((DeviceManagementAPI)Class.forName(deviceManagementAPIFullyQualifiedClassName).newInstance());
      // Set only after the wrapper exists, because it is applied to that wrapper.
      if (globalEnrollmentServerURL_s != null) {
         deviceManagementAPIWrapper.setGlobalEnrollmentServer(new URL(globalEnrollmentServerURL_s));
      }
			// Registration is skipped only when the parameter is exactly "TRUE"; any other value,
			// or none, registers the local host and port.
			String registrationOfDMServerNotRequired = config.getInitParameter("registrationOfDMServerNotRequired");
			if (   (registrationOfDMServerNotRequired == null)
				|| (!registrationOfDMServerNotRequired.equals("TRUE")) ) {
				deviceManagementAPIWrapper.registerDeviceManagementServer(localServerHostAndPort);
			}
		}
		catch (Exception e) {
			DMRASTraceLogger.exception(this,"init",FFDC_PROBE_0,e);
                        System.err.println(e.toString());
			throw new ServletException(e.toString());
		}
		
		//get the  jmServerFullyQualifiedClassName and create instance.  if null - use default
		//check for "InteractiveJobsAreSupported" - if it equals FALSE, interactive
		// jobs are not supported; the setting is passed on to JMServer
		
		String jmServerFullyQualifiedClassName = config.getInitParameter("jmServerFullyQualifiedClassName");
		// Only the exact value "FALSE" turns interactive jobs off. The flag is set statically on
		// JMServer before the job server class is instantiated.
		String interactiveJobsAreSupported_s = config.getInitParameter("InteractiveJobsAreSupported");
		boolean interactiveJobsAreSupported = true;
		if (interactiveJobsAreSupported_s != null && interactiveJobsAreSupported_s.equals("FALSE")) {
        interactiveJobsAreSupported = false;
      } else {
        interactiveJobsAreSupported = true;
      }
      JMServer.setInteractiveJobsSupported(interactiveJobsAreSupported);
		
		if (jmServerFullyQualifiedClassName == null) {
			jmServerFullyQualifiedClassName = "com.syrerio.dms.jobapi.server.JMServer";
		}

		try {
			// The job server class is loaded by name, defaulting to JMServer, and must implement
			// JMServerInterface. Any failure to load or cast it fails init.
			jobAPIWrapper = new JobAPIWrapper((JMServerInterface)Class.forName(jmServerFullyQualifiedClassName).newInstance());
		}
		catch (Exception e) {
			DMRASTraceLogger.exception(this,"init",FFDC_PROBE_0,e);
                        System.err.println(e.toString());
			throw new ServletException(e.toString());
		}
		// Called once, right after the wrapper is built and before anything below can use it.
		jobAPIWrapper.init();

        String jobDelayPolicyCacheFullyQualifiedClassName = config.getInitParameter("jobDelayPolicyCacheFullyQualifiedClassName");
		// Only "FALSE" turns auto refresh off. The flag matters only when a custom delay policy
		// cache class is named, because the default JobProfileManager constructor does not take
		// it.
		String jobDelayPolicyCache_autoRefreshRequired_s = config.getInitParameter("jobDelayPolicyCache_autoRefreshRequired");
		boolean jobDelayPolicyCache_autoRefreshRequired = true;
		if (jobDelayPolicyCache_autoRefreshRequired_s != null) {
		  if (jobDelayPolicyCache_autoRefreshRequired_s.equals("FALSE")) {
        jobDelayPolicyCache_autoRefreshRequired = false;
      } else {
        jobDelayPolicyCache_autoRefreshRequired = true;
      }
		}
		  
		try {
			if (jobDelayPolicyCacheFullyQualifiedClassName == null) {
				jobProfileManager = new JobProfileManager();
			} 
			else {
				// The custom cache class needs a no-argument constructor and must implement
				// JobDelayPolicyCache.
				jobProfileManager = new JobProfileManager((JobDelayPolicyCache)Class.forName(jobDelayPolicyCacheFullyQualifiedClassName).newInstance(),jobDelayPolicyCache_autoRefreshRequired);
			}
		} 
		catch (Exception e) {
			DMRASTraceLogger.exception(this,"init",FFDC_PROBE_0,e);
                        System.err.println(e.toString());
			throw new ServletException(e.toString());
		}
		// Reached only when all three reflective creations succeeded. Any failure throws first and
		// leaves the flag false, so the next init retries the whole block.
		oneTimeInitializationCompleted = true;
		} // end of one-time initialization

    // autoEnrollDefault cannot be null here, because it was defaulted and upper-cased above.
    if (autoEnrollDefault != null && (autoEnrollDefault.equals("TRUE") || autoEnrollDefault.equals("FALSE"))) {
        DBRequest dbReq = new DBRequest();
        String sql = null;
        ArrayList list = null;
        try{
            sql = "SELECT SETTING_KEY from DMS_SETTING where SETTING_KEY = 'AUTO_ENROLL'";
            // The AUTO_ENROLL row is inserted only when the select finds none, so a value already
            // stored is never overwritten by this parameter.
            list = dbReq.processSelect(sql, 1);
           
            if (list == null || list.size() <= 0){
              sql = "INSERT into DMS_SETTING (SETTING_KEY, SETTING_VALUE) VALUES('AUTO_ENROLL', '" +
                    autoEnrollDefault +"')";
              dbReq.processInsert(sql);
            }
        } catch (DMCommonException e){
            // Database errors here are only traced and do not stop startup.
            DMRASTraceLogger.exception(this,"init",FFDC_PROBE_0,e); 
            }
        }

		// A push.properties-file already set on the JVM is kept. Otherwise it is set to the
		// classes directory plus the file separator plus "push.properties", for example
		// "/opt/dms/classes/push.properties".
		String pushPropertiesFile = System.getProperty("push.properties-file");
		if (pushPropertiesFile != null) {
		  DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"System property push.properties-file = " + pushPropertiesFile);
					 
		} else {
		  
		  String path = CommonConfig.getDMSClassesDir();
		  if (path != null) {
        pushPropertiesFile = path + File.separator + "push.properties";
        System.setProperty("push.properties-file", pushPropertiesFile);
        DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"Set system property push.properties-file = " + pushPropertiesFile);
		  } else {
		    DMRASTraceLogger.debug(262144L,this,"init",FFDC_PROBE_0,"CommonConfig.getDMSClassesDir returns null!!!");
		  }
		  
		      
		}

                // DMSEventManager is initialized only when this parameter is present. A
                // non-numeric value keeps the default of 300 and traces the parse error.
                String pollIntervalString = config.getInitParameter("eventNotificationPollInterval");
                if (pollIntervalString  != null) {
                  DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"eventNotificationPollInterval = " + pollIntervalString); 

                  int pollInterval = 300;
		
		  try {
		    pollInterval = Integer.parseInt(pollIntervalString);
		  }
		  catch (NumberFormatException e) {
                    DMRASTraceLogger.exception(this,"init",FFDC_PROBE_0,e);
		  }
		    
                  DMSEventManager.init(pollInterval);
                }

                // add init parameter to set OSGI bundle manager
                String OSGiBundleCacheRefreshInterval = config.getInitParameter("OSGiBundleCacheRefreshInterval");
                // The interval is passed on as the raw string. Any exception is printed, and
                // startup continues.
                if (OSGiBundleCacheRefreshInterval != null) {
                	try {
                		OSGiBundleCacheManager_n_Factory.setTimeBetweenRefreshesInMilliseconds(OSGiBundleCacheRefreshInterval);
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                }
                
                //the init parameter name in the web.xml
                String EDMS_DisableOSGiChecksumsOnBundleRegistrationAndDownload = config.getInitParameter("EDMS_DISABLE_OSGI_CHECKSUMS_ON_BUNDLE_REGISTRATION_AND_DOWNLOAD");
                // Case-insensitive "TRUE" turns checksums off. The setter is always called, so a
                // missing parameter sets false.
                boolean disableOSGiChecksumsOnBundleRegistrationAndDownload = false;
                if ((EDMS_DisableOSGiChecksumsOnBundleRegistrationAndDownload != null) && EDMS_DisableOSGiChecksumsOnBundleRegistrationAndDownload.equalsIgnoreCase("TRUE")) {
                   disableOSGiChecksumsOnBundleRegistrationAndDownload = true;
                }
                try {
                       OsgiBundleTool.setDisableOSGiChecksumsOnBundleRegistrationAndDownload(disableOSGiChecksumsOnBundleRegistrationAndDownload);
                } catch (Exception e) {
                   e.printStackTrace();
                }

                // -- add init parameter for user exit classes  
                String classesToInit = config.getInitParameter ("initAtStartup");  
                //loop through & separate out the class name 
                if (classesToInit != null) {
                  int i = 0; 
                  String className = null; 
                  Class classToInit = null; 
                  Method initMethod = null; 
                  
                  while (classesToInit.length() > 0) {
                    // Each pass consumes one entry. With no semicolon left the rest is the last
                    // class name and the loop ends on the emptied string.
                    i = classesToInit.indexOf(';'); 
                    if (i == - 1) {
                      className = classesToInit; 
                      classesToInit = ""; 
                    } else {
                      className = classesToInit.substring(0, i); 
                      classesToInit = classesToInit.substring(i + 1); 
                    }
                    className = className.trim(); 
                    if (className.length() > 0) {
                      try {
                        //load and execute the init() method of the class 
                        classToInit = Class.forName(className);
                        // A null parameter-type array selects the no-argument init. Invoking it
                        // with a null target works only for a static method; an instance method
                        // raises the NullPointerException handled below.
                        initMethod = classToInit.getMethod("init", null);
                        initMethod.invoke(null, null);
                      } catch (ClassNotFoundException classE) {
                        // Each failure is printed, and the loop moves on to the next class.
                        if (! (className.equals(CLASS_TO_INIT_AT_STARTUP))) { 
                        //  message for non-default values 
                          System.out.println("class " + className + " not found"); 
                        } 
                      } catch (NoSuchMethodException methodE) {
                        System.out.println("class " + className + " does not have an init method"); 
                      } catch (SecurityException securityE) {
                      System.out.println("class " + className + " got a security when init method retrieved");
                    } catch (NullPointerException nullPointerE) {
                    System.out.println("class " + className + " does not have a static init method");
                  } catch (Exception e) {
                      e.printStackTrace(); 
                  }
              }
          }
      }    
      // end user exit

      try {
		    // A missing value or "0" becomes "24".
		    String autoRefreshOfPervasiveDeviceIDCacheIntervalInHours = config.getInitParameter("AutoRefreshOfPervasiveDeviceIDCacheIntervalInHours");
		    if (autoRefreshOfPervasiveDeviceIDCacheIntervalInHours == null || autoRefreshOfPervasiveDeviceIDCacheIntervalInHours.equals("0")) {
		    	autoRefreshOfPervasiveDeviceIDCacheIntervalInHours = "24";
		    }
		   String autoRefreshOfMappingCachesIntervalInHours = config.getInitParameter("AutoRefreshCacheOfMappingCachesIntervalInHours");
		   // A missing value or "0" becomes "24", and "NEVER" is passed through as is. The
		   // refresher is built with this servlet, and any failure to build it fails init.
		   if ((autoRefreshOfMappingCachesIntervalInHours == null) || autoRefreshOfMappingCachesIntervalInHours.equals("0")) {
		   	autoRefreshOfMappingCachesIntervalInHours = "24";
		   }
		   if (autoRefreshOfMappingCachesIntervalInHours.equals("NEVER")) {
			   autoRefreshOfMappingCachesIntervalInHours = "NEVER";
		   }
		   
		   autoRefreshOfMappingCachesAndDeviceCommunicationManagers = new AutoRefreshOfMappingCachesAndDeviceCommunicationManagers(autoRefreshOfMappingCachesIntervalInHours,this);
		   } 
		   catch (Exception e) {
			   DMRASTraceLogger.exception(this,"init",FFDC_PROBE_0,e);
			   throw new ServletException(e.toString());
			   
		   }    
      // NotificationManager starts only when this parameter is present. Bad or missing numbers
      // fall back to a 300 interval and 1000 jobs.
      pollIntervalString = config.getInitParameter("deviceJobNotificationPollInterval");
      if (pollIntervalString  != null) {
        DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"deviceJobNotificationPollInterval = " + pollIntervalString); 
        int pollInterval = 300;
        try {
          pollInterval = Integer.parseInt(pollIntervalString);
        }
        catch (NumberFormatException e) {
          DMRASTraceLogger.debug(262144L,this,"init",FFDC_PROBE_0,"invalid deviceJobNotificationPollInterval defaults to " + pollInterval); 
        }
        String pollNumberString = config.getInitParameter("deviceJobNotificationPollNumberOfJobs");
        int pollNumber = 1000;
        if (pollNumberString == null) {
          DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"deviceJobNotificationPollNumberOfJobs defaults to " + pollNumber);          
        }
        else {
           DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"deviceJobNotificationPollNumberOfJobs = " + pollNumberString);          
          try {
            pollNumber = Integer.parseInt(pollNumberString);
          }
          catch (NumberFormatException e) {
            DMRASTraceLogger.debug(262144L,this,"init",FFDC_PROBE_0,"invalid deviceJobNotificationPollNumberOfJobs defaults to " + pollNumber); 
          }
        }
        String hostNameFromInet = "";
        try{
        // The host name comes from the JVM's local address. If it cannot be resolved, the
        // configured DMS host is used instead.
        InetAddress localHostInetAddress = InetAddress.getLocalHost();
        hostNameFromInet = localHostInetAddress.getHostName();
        }
        catch(UnknownHostException uhe)
        {
          hostNameFromInet = local_hostname;
        }
        NotificationManager.init(hostNameFromInet, pollInterval, pollNumber);
      }

      // Runs on every init, outside the one-time block.
      API_Manager.initCache();
      
      try {
      	
      	String federatedAgentServerAddress = CommonConfig.getDMSFederatedAgentServerAddress();
      	DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"federatedAgentServerAddress = " + federatedAgentServerAddress);
      	if (federatedAgentServerAddress != null && federatedAgentServerAddress.length() > 0) {
      		URL serverURL = new URL(federatedAgentServerAddress + "/dmserver/Federator");
      		dmsFederatorAgent = new DMSFederatorAgent(serverURL,getFederatedAgentDeviceID(),CommonConfig.getFederatedAgentPollIntervalInMinutes(),CommonConfig.getDMSUseDetectedServerIfAvailable(),CommonConfig.getDMSUseConfiguredServerIfDetectedServerUnavailable());
      	}
      	
      }
      catch (Exception e) {
      	e.printStackTrace();
      }

    	String agentManagerServerAddress = null;
      try {
    	agentManagerServerAddress = CommonConfig.getDMSAgentManagerServerAddress();
    	DMRASTraceLogger.debug(this,"init",FFDC_PROBE_0,"AgentManagerServerAddress = " + agentManagerServerAddress);
    	if (agentManagerServerAddress != null && agentManagerServerAddress.length() > 0) {
     		// The CRL manager gets a fixed "24", this servlet and the configured agent manager
     		// address. Failures are printed and do not fail init.
     		CRLManagerThread =  new CRLManager("24",this, agentManagerServerAddress);
      	}
      	
      }
      catch (Exception e) {
      	e.printStackTrace();
      }
      
			// With federation enabled, a failure to set up the federated environment fails init.
			// Only after setup succeeds is the job history notifier created for the local host.
			if (FederatedJobManager.getFederationEnabled()) {
				try {
					FederatedJobManager.initializeFederatedEnvironment();
				} catch (APIException e) { 
					throw new ServletException(e);
				} catch (DMAPIException e) { 
					throw new ServletException(e);
				}
				federatorNotifier = new FederatorJobHistoryNotifier(local_hostname,null);
			}
		
      // The started message is logged only after every step above has completed without throwing.
      msgLogger.message(MSG_SEVERITY_INFORMATION, this,"init", "DMS_SERVLET_STARTED");
		DMRASTraceLogger.exit(this,"init",FFDC_PROBE_0);
	}

	public void destroy() {
	  // Cleared first, so getDMServerServletRunning reports false while shutdown is still under
	  // way.
	  dmServerServletRunning = false;
		DMRASTraceLogger.entry(this,"destroy",FFDC_PROBE_0);
		if (autoRefreshOfPervasiveDeviceIDCache != null) {
			autoRefreshOfPervasiveDeviceIDCache.stop();
			autoRefreshOfPervasiveDeviceIDCache = null;
			// The cache is replaced rather than cleared, so holders of the old table keep their
			// copy.
			setPervasiveDeviceIDCache(new Hashtable());
		}
		if (autoRefreshOfMappingCachesAndDeviceCommunicationManagers != null) {
			autoRefreshOfMappingCachesAndDeviceCommunicationManagers.stop();
			autoRefreshOfMappingCachesAndDeviceCommunicationManagers = null;
			setJavaClassNameToShortClassNameMappingCache(new Hashtable());
			setShortClassNameToJavaClassNameMappingCache(new Hashtable());
		}
        // Stop JobProfileManager thread
        if(jobProfileManager != null) {
          jobProfileManager.stop();
        }
        if (dmsFederatorAgent != null) {
        	dmsFederatorAgent.stopAgent();
        }
        if (federatorNotifier != null) {
        	federatorNotifier.stop();
        }
        if (CRLManagerThread != null) {
        	CRLManagerThread.stop();
        }
        // The database is shut down after the threads that might still issue requests have been
        // told to stop.
        DBOperation.shutdownDatabase();
        msgLogger.message(MSG_SEVERITY_INFORMATION, this,"destroy", "DMS_SERVLET_ENDED");
        DMRASTraceLogger.exit(this,"destroy",FFDC_PROBE_0);
	}

	public void process(DeviceConnectionEvent deviceConnectionEvent) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"processDeviceConnectionEvent",FFDC_PROBE_0,deviceConnectionEvent);
		// The device ID from the event is the one the whole method updates and passes on.
		PervasiveDeviceID pervasiveDeviceID = deviceConnectionEvent.getPervasiveDeviceID();
		// Dropping the cached entry makes the next work or completion event re-read the device
		// through pervasiveDeviceIDExists, so owner or state changes made here are seen.
		pervasiveDeviceIDCache.remove(pervasiveDeviceID);
		// Captured before the subscription switch. The CANCN_CHANGE_USERID case may upper-case it
		// and write it back.
		String userid = pervasiveDeviceID.getUserName();
		DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"Device Agent userid = " + userid);
		DMSEvent event = null;
		DBRequest dbReq = new DBRequest();

		switch (deviceConnectionEvent.getStatus()) {
			case DeviceConnectionEvent.DEVICE_CONNECTED:
				{
				// A device already known to the wrapper goes through the subscription check below;
				// an unknown device goes to enrollment in the else branch.
				DeviceConnectionInfo deviceConnectionInfo = deviceConnectionEvent.getDeviceConnectionInfo();
				
				DeviceCommunicationManager deviceCommunicationManager = deviceConnectionEvent.getDeviceCommunicationManager();
				// A DMSEvent is built only when something listens for it. DeviceId and
				// DeviceClassId are added after the switch.
				if (DMSEventManager.hasListener("DeviceConnectEvent")) {
				  event = new DMSEvent();
				  event.add("EventType","DeviceConnectEvent");
				}
				
				//If we already know about this PervasiveDeviceID                
				if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) {

					//Invoke the Subscription Manager                    
					SubscriptionManager sm = null;
					try {
						sm = SubscriptionManager.getSubscriptionManager();
					} 
					catch (Exception sme) {
						DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,sme);
						throw new DeviceManagementException(sme.getMessage());
					}
					// USER_ID and DEVICE_OWNER both carry the device's user name. HARD_RESET
					// passes the device's force-new-device flag.
					HashMap connect_parms = new HashMap();
					connect_parms.put("USER_ID", userid);
					connect_parms.put("DEVICE_OWNER", pervasiveDeviceID.getUserName());
					connect_parms.put("DEVICE_ID", new Long(pervasiveDeviceID.getDeviceID()));
					DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"agent USER_ID = " + userid);
					DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"DEVICE_OWNER = " + pervasiveDeviceID.getUserName());
					DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"DEVICE_ID = " + connect_parms.get("DEVICE_ID"));
					connect_parms.put("HARD_RESET",new Boolean(pervasiveDeviceID.getForceNewDevice()));
					int rc = 0;

					try {
						// A failure inside the subscription manager is logged as a warning and
						// rethrown as DMS_SM_METHOD_FAILED with the method name, message, device
						// name and user.
						rc = sm.canConnectDevice(connect_parms);
					}
					catch (Exception ee) {
						Object[] parms = {"canConnectDevice", ee.getMessage(), pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager(), userid};
						msgLogger.message(MSG_SEVERITY_WARNING, this, "process", "DMS_SM_METHOD_FAILED", parms);
						throw new DeviceManagementException("DMS_SM_METHOD_FAILED", "com.syrerio.dms.dmserver.DeviceManagementServlet", parms, null);
					}
					DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"CanConnectDevice = " + rc);
					// Stays true unless a return code below rejects or redirects the device. An
					// unknown code leaves it true.
					boolean process_jobs = true;
					switch (rc) {
						case SubscriptionManager.CANCN_DONE_SUCCESSFUL:
							break;
						// CANCN_FAILED throws, so nothing after the switch runs: no flush, no job
						// assignment, no event.
						case SubscriptionManager.CANCN_FAILED:
							Object[] parms = {"canConnectDevice", "error", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager(), userid};
							msgLogger.message(MSG_SEVERITY_WARNING, this, "process", "DMS_SM_METHOD_FAILED", parms);
							throw new DeviceManagementException("DMS_SM_METHOD_FAILED", "com.syrerio.dms.dmserver.DeviceManagementServlet", parms, null);
						// The device is not redirected and gets no job work, but the flush and job
						// assignment below still run.
						case SubscriptionManager.CANCN_FAILED_DO_NOT_REDIRECT:
	                        process_jobs = false;
							break;
						case SubscriptionManager.CANCN_REJECT_USE_ENROLLMENT_SERVER:
								{
							URL enrollmentServer = deviceManagementAPIWrapper.getEnrollmentServer(pervasiveDeviceID);
							deviceCommunicationManager.redirectToEnrollmentServer(deviceConnectionEvent.getDeviceContext(),pervasiveDeviceID,enrollmentServer);
							DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"redirected to " + enrollmentServer);
	                        process_jobs = false;
							break;
								}
						// Deletes the DEVICE row and then redirects to enrollment. A failed delete
						// is only traced, and the redirect still happens.
						case SubscriptionManager.CANCN_REJECT_USE_ENROLLMENT_SERVER_FORCE_RESET:
								{
							pervasiveDeviceIDCache.remove(pervasiveDeviceID);
							try {
							      dbReq.processDelete("DELETE FROM DEVICE WHERE DEVICE_ID = " + pervasiveDeviceID.getDeviceID()); 
							}
							catch (DMCommonException dmc) {
							 DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,dmc);
							}
							
							URL enrollmentServer = deviceManagementAPIWrapper.getEnrollmentServer(pervasiveDeviceID);
							deviceCommunicationManager.redirectToEnrollmentServer(deviceConnectionEvent.getDeviceContext(),pervasiveDeviceID,enrollmentServer);
							DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"redirected to " + enrollmentServer);
	                        process_jobs = false;
							break;
								}
						case SubscriptionManager.CANCN_CHANGE_USERID:
							// The new name is upper-cased when owners are stored in upper case,
							// and applied both to this ID and to any cached copy.
							if (userid != null) {
								try {
									if (SubscriptionManager.isOwnerUpper()) {
										userid = userid.toUpperCase();
									}
								}
								catch (DMAPIException dma) {
									DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,dma);
								}
								pervasiveDeviceID.setUserName(userid);
								PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
								if (pvID != null) pvID.setUserName(userid);
								try {
									// Probes whether a DEVICE row exists by selecting a constant;
									// an empty result skips the update and the event.
									// adjustSingleQuote doubles quotes, so "O'Neil" is stored
									// through 'O''Neil'.
									String ab = dbReq.processStringRequest("SELECT DISTINCT 'AB' from DEVICE WHERE DEVICE_ID = "+pervasiveDeviceID.getDeviceID());
									if (ab != null && ab.length() > 0) {
											String sql="UPDATE DEVICE SET USER_NAME =  '"+adjustSingleQuote(userid)+"' WHERE DEVICE_ID = " +pervasiveDeviceID.getDeviceID();
											dbReq.processUpdate(sql);
											String friendly_name = "";
											sql ="SELECT FRIENDLY_NAME from DEVICE where device_id = " +pervasiveDeviceID.getDeviceID();
											try{
												ArrayList list = dbReq.processSelect(sql, 1);
												//  get the friendly name from the list
												if (list!= null && list.size() > 0){
													HashMap map=(HashMap)list.get(0);
													friendly_name = (String)map.get("FRIENDLY_NAME");
												}
											} catch (DMCommonException dmc){
												DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,dmc);
											}
											// DeviceUpdateEvent is posted whether or not anyone
											// listens. Old and new device names are the same value
											// here, since only the owner changed.
											DMSEvent event2 = new DMSEvent();
											event2.add("EventType","DeviceUpdateEvent");
											event2.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
											event2.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
											event2.add("DeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
											event2.add("DeviceOwnerName", pervasiveDeviceID.getUserName());
											event2.add("DeviceFriendlyName", friendly_name);
											event2.add("OldDeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
											DMSEventManager.postEvent(event2);
									}
								} catch (DMCommonException dmc) {
										DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,dmc);
								} 
								    
							} // end if userid
							break;
						case SubscriptionManager.CANCN_REJECT_USE_ENROLLMENT_SERVER_NEW_PID:
								{
							// When the device row exists, one batch marks it new, stamps
							// ENROLLED_TIMESTAMP with the database time formatted by processDate,
							// and clears IN_PROGRESS on its active jobs.
							pervasiveDeviceIDCache.remove(pervasiveDeviceID);
							try {
									String ab = dbReq.processStringRequest("SELECT DISTINCT 'AB' from DEVICE WHERE DEVICE_ID = "+pervasiveDeviceID.getDeviceID());
									if (ab != null && ab.length() > 0) {
											Date databaseCurrentTimestamp = dbReq.getDateTime();
											ArrayList al = new ArrayList();
											String sql1 = "UPDATE DEVICE SET NEW_DEVICE='T'," +
											              " ENROLLED_TIMESTAMP="+processDate(databaseCurrentTimestamp) +
											              " WHERE DEVICE_ID=" +
										                  pervasiveDeviceID.getDeviceID();
											al.add(sql1);
											String sql2 = "UPDATE ACTIVE_JOB SET IN_PROGRESS = 'F' WHERE DEVICE_ID=" +
									                      pervasiveDeviceID.getDeviceID();
									        al.add(sql2);
									        dbReq.processBatch(al);
									    
											String friendly_name ="";
											String sql ="SELECT FRIENDLY_NAME from DEVICE where device_id = " +pervasiveDeviceID.getDeviceID();
											try{
												ArrayList list = dbReq.processSelect(sql, 1);
												//  get the friendly name from the list
												if (list!= null && list.size() > 0){
													HashMap map=(HashMap)list.get(0);
													friendly_name = (String)map.get("FRIENDLY_NAME");
												}
											} catch (DMCommonException dmc){
												DMRASTraceLogger.exception(this,"processDeviceErrorEvent",FFDC_PROBE_0,dmc);
											}
											DMSEvent event2 = new DMSEvent();
											event2.add("EventType","DeviceUpdateEvent");
											event2.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
											event2.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
											event2.add("DeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
											event2.add("DeviceOwnerName", pervasiveDeviceID.getUserName());
											event2.add("DeviceFriendlyName", friendly_name);
											event2.add("OldDeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
											DMSEventManager.postEvent(event2);
											
									}
								} catch (DMCommonException dmc) {
										DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,dmc);
								} 
							// The ID is marked new even when no row was found. process_jobs stays
							// true, so the device can still be redirected for work below.
							pervasiveDeviceID.setNewDevice(true);
							break;
								}
						case SubscriptionManager.CANCN_ENROLL_NEW_PID:
								{
							// The entry is dropped and pervasiveDeviceIDExists is called again, so
							// the ID is re-resolved before jobs are assigned.
							pervasiveDeviceIDCache.remove(pervasiveDeviceID);
							deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID);
							break;
								}

						default:
							// An unknown return code is logged as a warning, but the connection is
							// processed as if it succeeded.
							DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"unknown rc from canConnectDevice - " + rc);
							Object[] parms2 = {"canConnectDevice", new Integer(rc), pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager(), userid};
							msgLogger.message(MSG_SEVERITY_WARNING, this, "process", "DMS_SM_METHOD_FAILED", parms2);
					} // end of switch
					
					// Flush any active job if not in "NOTFLUSH" mode.
					if (!(pervasiveDeviceID.isNotFlush())) {
						jobAPIWrapper.flushActiveJob(pervasiveDeviceID);
					}
					
					// If it is a NOTFLUSH client, set the initial request URL string in 
					// pervasiveDeviceID. This string will be used whenever server needs to redirect
					// client to a server.
					if (pervasiveDeviceID.isNotFlush()) {
						pervasiveDeviceID.setRspURL(deviceConnectionEvent.getURLOfDeviceCommunicationManager_fromClientPointOfView().toString());
					}
								
				    //get the jobs for the device
                    deviceConnectionInfo.markConnectTime();
                    jobAPIWrapper.assignJobsToDevice(pervasiveDeviceID);    				
					// otherwise, process the jobs
					if (process_jobs && jobAPIWrapper.workToDo(pervasiveDeviceID)) {
						URL eNetworkDispatcherURL = deviceConnectionEvent.getURLOfDeviceCommunicationManager_fromClientPointOfView();
						URL url;
						if (proxy_path != null) {
							try {
								if (eNetworkDispatcherURL != null) {
								  url = new URL(proxy_protocol, proxy_hostname, Integer.parseInt(proxy_port), proxy_path + eNetworkDispatcherURL.getFile());
								} else {
								  url = null;
								}
							} 
							catch (MalformedURLException e) {
								DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,e);
								throw new DeviceManagementException(e.getMessage());
							}
						} else {
						   
							try {
							  if (eNetworkDispatcherURL != null) {    							  
								  url = new URL(eNetworkDispatcherURL.getProtocol(), proxy_hostname, eNetworkDispatcherURL.getPort(), eNetworkDispatcherURL.getFile());
							  } else {
							    url = null;
							  }
							} 
							catch (MalformedURLException e) {
								DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,e);
								throw new DeviceManagementException(e.getMessage());
							}
						}
					    // Stored here so the device's later work requests can find its bandwidth
					    // metric and delay-policy data.
					    deviceConnectionInfoCache.put(pervasiveDeviceID,deviceConnectionInfo);
						// This setting overrides the computed proxy URL with the client's original
						// URL.
						if (CommonConfig.getDMSRedirectToDeviceManagementServerUsingOriginalClientURL()) {
							url = deviceConnectionEvent.getURLOfDeviceCommunicationManager_fromClientPointOfView();
						}
						deviceCommunicationManager.redirectToDeviceManagementServer(deviceConnectionEvent.getDeviceContext(),pervasiveDeviceID,url);
						DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"redirected to " + url);
					} else {
					  // With no redirect, only the connection info is logged, and it is not
					  // cached.
					  deviceConnectionInfo.log();
					}

				}
				else {
				  // When local enrollment is configured, the device is enrolled in place instead
				  // of being redirected. On success the communication manager fires the same
				  // connection event again, which can now take the known-device branch. The break
				  // skips the redirect and the event completion below.
				  if (CommonConfig.getDMSPerformLocalEnrollment_SkipEnrollmentServerRedirection()) {
				    boolean localEnrollmentSuccessful = deviceCommunicationManager.performLocalEnrollment(deviceConnectionEvent.getURLOfDeviceCommunicationManager_fromServerPointOfView(),
				                                                                                          deviceConnectionEvent.getDeviceContext(),
				                                                                                          pervasiveDeviceID);
	                if (localEnrollmentSuccessful) {
	                  deviceCommunicationManager.fire(deviceConnectionEvent);
	                }
	                break;			  
				  }
					// Otherwise the device is sent to the enrollment server chosen for it. The
					// existence check afterwards refreshes the device's state in the wrapper.
					URL enrollmentServer = deviceManagementAPIWrapper.getEnrollmentServer(pervasiveDeviceID);
					deviceCommunicationManager.redirectToEnrollmentServer(deviceConnectionEvent.getDeviceContext(),pervasiveDeviceID,enrollmentServer);
					deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID);
					DMRASTraceLogger.debug(this,"processDeviceConnectionEvent",FFDC_PROBE_0,"redirected to " + enrollmentServer);
				}

				break;
				}
			case DeviceConnectionEvent.DEVICE_DISCONNECTED:
                // Disconnect drops the connection info and marks the device bootstrapped. The
                // update changes a row only while BOOTSTRAPPED is still 'F', and an error is only
                // traced.
                deviceConnectionInfoCache.remove(pervasiveDeviceID);
        if (DMSEventManager.hasListener("DeviceDisconnectEvent"))
        {
          event = new DMSEvent();
          event.add("EventType","DeviceDisconnectEvent");
        }
        // mark the device as bootstrapped
        try {
          String sql = "UPDATE DEVICE SET BOOTSTRAPPED = 'T' WHERE DEVICE_ID = "+pervasiveDeviceID.getDeviceID()
           +" AND BOOTSTRAPPED = 'F'";
          dbReq = new DBRequest();
          dbReq.processUpdate(sql);
        }
          catch (DMCommonException e) {
            DMRASTraceLogger.exception(this,"processDeviceConnectionEvent",FFDC_PROBE_0,e);
          }
            break;

			default:
				// An unknown status is logged with the communication manager's short class name
				// and thrown, so no event is posted.
				PervasiveDeviceID DeviceID = deviceConnectionEvent.getPervasiveDeviceID();
		    DMRASTraceLogger.debug(262144L,this,"processDeviceConnectionEvent",FFDC_PROBE_0,"Invalid deviceRequestWorkEvent status = " + deviceConnectionEvent.getStatus());
		    msgLogger.message(MSG_SEVERITY_WARNING,this,"process","DMS_CONNECT_EVENT_STATUS",DeviceID.getDeviceCommunicationManagerShortClassName(),new Integer(deviceConnectionEvent.getStatus()));
			throw new DeviceManagementException("DMS_CONNECT_EVENT_STATUS", "com.syrerio.dms.dmserver.DeviceManagementServlet",DeviceID.getDeviceCommunicationManagerShortClassName(),new Integer(deviceConnectionEvent.getStatus()),null);
			
		}
        // Completes the connect or disconnect event with the device's ids and posts it; nothing is
        // posted when no listener was registered.
        if (event != null)
        {
            event.add("DeviceId",new Long(pervasiveDeviceID.getDeviceID()));
            event.add("DeviceClassId",new Long(pervasiveDeviceID.getDeviceClassID()));
            DMSEventManager.postEvent(event);
        }
		DMRASTraceLogger.exit(this,"processDeviceConnectionEvent",FFDC_PROBE_0,deviceConnectionEvent);
	}

	public void process(DeviceRequestWorkEvent deviceRequestWorkEvent) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"processDeviceRequestWorkEvent",FFDC_PROBE_0,deviceRequestWorkEvent);
		DeviceJob deviceJob = null;
		
		// Resolves the device, tries to delay its active job by job profile, and then runs the job
		// in the device context. A continuation with no active job is an error; a new request with
		// no job simply returns.
		PervasiveDeviceID pervasiveDeviceID = deviceRequestWorkEvent.getPervasiveDeviceID();

    //Check if the PervasiveDeviceID has been added to the cache after a connection
    if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID)) {
      // On a cache miss the device is cached only if it exists. A first request for work also
      // refreshes its eligible jobs so the active-job lookup below sees them.
      if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) {
        DMRASTraceLogger.debug(this,"processDeviceRequestWorkEvent",FFDC_PROBE_0,"Cache PID - " + pervasiveDeviceID.toString() + " uid = " + pervasiveDeviceID.getUserName());
        pervasiveDeviceIDCache.put(pervasiveDeviceID, pervasiveDeviceID);
        // request 1: first request for work
        if (deviceRequestWorkEvent.getRequest() == DeviceRequestWorkEvent.DEVICE_REQUEST_JOB) {
          jobAPIWrapper.refreshCacheOfEligibleJobs(pervasiveDeviceID);
        }
      }
    }

    PervasiveDeviceID pvID = (PervasiveDeviceID) pervasiveDeviceIDCache.get(pervasiveDeviceID);

    // Copies the stored attributes onto the event's ID, so later job calls use database values
    // rather than what the device sent.
    if (pvID != null) {
      pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
      pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
      pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
      pervasiveDeviceID.setUserName(pvID.getUserName());
	  pervasiveDeviceID.setGroupList(pvID.getGroupList());
	  pervasiveDeviceID.setJobProfileIgnored(pvID.getJobProfileIgnored());
    }

    DeviceConnectionInfo deviceConnectionInfo = (DeviceConnectionInfo) deviceConnectionInfoCache.get(pervasiveDeviceID);
    if (deviceConnectionInfo != null) {
      // A metric of -1 means no request has been timed since the connection. Only the first
      // request after a connect marks the time and logs the info.
      if (deviceConnectionInfo.getRoughBandwidthMetric() == -1) {
        deviceConnectionInfo.markFirstRequestForWorkTime();
        DMRASTraceLogger.debug(this,"processDeviceRequestWorkEvent",FFDC_PROBE_0,"************ rough bw metric = " + deviceConnectionInfo.getRoughBandwidthMetric());
        deviceConnectionInfo.log();
      }
    } 
		deviceJob = jobAPIWrapper.getActiveJob(pervasiveDeviceID);  
		// Examine job profile info if deviceRequestWorkEvent is not a continuing request
		if(deviceRequestWorkEvent.getRequest() == DeviceRequestWorkEvent.DEVICE_REQUEST_JOB && !pervasiveDeviceID.getJobProfileIgnored())
		{
		  // Each job the profile manager delays gets preprocessing and a DELAYED_BY_SERVER
		  // completion through the completion handler, and then the next active job is fetched.
		  // The loop ends when no job is left or delayJob accepts the current one.
		  while ( deviceJob != null && jobProfileManager.delayJob(deviceJob, deviceConnectionInfo))
		  {
		    try {
          deviceJob.performPreProcessing();
		    } catch (DeviceManagementException dme) {
          // A preprocessing failure completes the job as FAILED_NO_RETRY. The exception's key and
          // parameters are copied only when the key is non-empty, and the request ends there.
          DeviceJobProcessingCompleteEvent deviceJobProcessingCompleteEvent = 
              new DeviceJobProcessingCompleteEvent(this,pervasiveDeviceID,
                                                   deviceRequestWorkEvent.getDeviceContext(),
                                                   DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY,
                                                   null);
          String key = dme.getKey();
          if ((key != null) && !(key.equals(""))) {
            deviceJobProcessingCompleteEvent.setMessageKey(key);
            deviceJobProcessingCompleteEvent.setMessageParms(dme.getParameters());
          }
          process(deviceJobProcessingCompleteEvent);         
          DMRASTraceLogger.exit(this,"processDeviceRequestWorkEvent",FFDC_PROBE_0,deviceRequestWorkEvent);
          return;
		    }
		    DeviceJobProcessingCompleteEvent deviceJobProcessingCompleteEvent = 
            new DeviceJobProcessingCompleteEvent(this,pervasiveDeviceID,
                                                 deviceRequestWorkEvent.getDeviceContext(),
                                                 DeviceJobProcessingCompleteEvent.DELAYED_BY_SERVER,
                                                 null);
        process(deviceJobProcessingCompleteEvent);         
		    deviceJob = jobAPIWrapper.getActiveJob(pervasiveDeviceID);
		  }
    }
    
		if (deviceJob != null) {
		  // Preprocessing runs only for a new job request; a continuation goes straight to doJob.
		  if (deviceRequestWorkEvent.getRequest() == DeviceRequestWorkEvent.DEVICE_REQUEST_JOB) {
		    try {
		      deviceJob.performPreProcessing();
		    } catch (DeviceManagementException dme) {
            DeviceJobProcessingCompleteEvent deviceJobProcessingCompleteEvent = 
              new DeviceJobProcessingCompleteEvent(this,pervasiveDeviceID,
                                                   deviceRequestWorkEvent.getDeviceContext(),
                                                   DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY,
                                                   null);
            String key = dme.getKey();
            if ((key != null) && !(key.equals(""))) {
              deviceJobProcessingCompleteEvent.setMessageKey(key);
              deviceJobProcessingCompleteEvent.setMessageParms(dme.getParameters());
            }
            process(deviceJobProcessingCompleteEvent);         
            DMRASTraceLogger.exit(this,"processDeviceRequestWorkEvent",FFDC_PROBE_0,deviceRequestWorkEvent);
            return;
		    }
		  }
		  // Fills in a missing user name on the context's device ID from the cached copy.
		  if ((deviceRequestWorkEvent.getDeviceContext() != null) && 
		      (deviceRequestWorkEvent.getDeviceContext() instanceof DeviceContext)) {
		    if ((((DeviceContext) deviceRequestWorkEvent.getDeviceContext()).getPervasiveDeviceID() != null) && 
		        (((DeviceContext) deviceRequestWorkEvent.getDeviceContext()).getPervasiveDeviceID().getUserName() == null)) {
		      ((DeviceContext) deviceRequestWorkEvent.getDeviceContext()).getPervasiveDeviceID().setUserName(pvID.getUserName());
		    }
		  }
		  
		  // STARTED is logged only when a job is begun, not on each continuation.
		  if (deviceRequestWorkEvent.getRequest() == DeviceRequestWorkEvent.DEVICE_REQUEST_JOB) {
		    jobAPIWrapper.logMessage(pervasiveDeviceID,deviceJob,JMServerInterface.STARTED,null,null);
		  }
		  deviceJob.doJob(deviceRequestWorkEvent.getDeviceContext());
		} else if (deviceRequestWorkEvent.getRequest() == DeviceRequestWorkEvent.DEVICE_CONTINUE_JOB) {
            DMRASTraceLogger.debug(262144L,this,"processDeviceRequestWorkEvent",FFDC_PROBE_0,"Device requested to continue a job which does not exist");
			throw new DeviceManagementException("DMS_NO_JOB_FOR_DEVICE", "com.syrerio.dms.dmserver.DeviceManagementServlet", pervasiveDeviceID.toString(), null);
        }
		DMRASTraceLogger.exit(this,"processDeviceRequestWorkEvent",FFDC_PROBE_0,deviceRequestWorkEvent);
	}

	public boolean process(DeviceJobProcessingCompleteEvent deviceJobProcessingCompleteEvent) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"processDeviceJobProcessingCompleteEvent",FFDC_PROBE_0,deviceJobProcessingCompleteEvent);
		// Resolves the device, runs post-processing or failure logging, hands the outcome to the
		// results handler, and finally reports completion to the job wrapper. It returns the
		// wrapper's answer on whether more work remains, or false when the device or job is
		// unknown.
		PervasiveDeviceID pervasiveDeviceID = deviceJobProcessingCompleteEvent.getPervasiveDeviceID();
    
    // Same lazy caching as the work handler: cache on a miss only if the device exists.
    if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID)) {	 
      if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) {
        DMRASTraceLogger.debug(this,"processDeviceJobProcessingCompleteEvent",FFDC_PROBE_0,"Cache PID - " + pervasiveDeviceID.toString() + " uid = " + pervasiveDeviceID.getUserName());
        pervasiveDeviceIDCache.put(pervasiveDeviceID, pervasiveDeviceID);
      }
    }
    
    PervasiveDeviceID pvID = (PervasiveDeviceID) pervasiveDeviceIDCache.get(pervasiveDeviceID);
	  if(pvID == null)
	  {
	    DMRASTraceLogger.debug(262144L,this,"processDeviceJobProcessingCompleteEvent",FFDC_PROBE_0,"Warning - JobProcessingCompleteEvent received but device not in cache");
	    msgLogger.message(MSG_SEVERITY_WARNING,this,"process", "DMS_JOB_COMPLETE_FOR_UNKNOWN_DEVICE", deviceJobProcessingCompleteEvent);
	    DMRASTraceLogger.exit(this,"processDeviceJobProcessingCompleteEvent",FFDC_PROBE_0);
	    return false;
	  }
    pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
    pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
    pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
    pervasiveDeviceID.setUserName(pvID.getUserName());
    pervasiveDeviceID.setGroupList(pvID.getGroupList());
    pervasiveDeviceID.setJobProfileIgnored(pvID.getJobProfileIgnored());
		
		// Uses -1 as the job id, the same call the static getJobForDevice makes, to find the
		// device's current job.
		DeviceJob deviceJob = jobAPIWrapper.getJobForDevice(pervasiveDeviceID, -1);
		if (deviceJob == null) {
            DMRASTraceLogger.debug(262144L,this,"processDeviceJobProcessingCompleteEvent",FFDC_PROBE_0,"Warning - JobProcessingCompleteEvent received but active job does not exist.");
            msgLogger.message(MSG_SEVERITY_WARNING,this,"process", "DMS_NO_JOBS", pervasiveDeviceID);
            DMRASTraceLogger.exit(this,"processDeviceJobProcessingCompleteEvent",FFDC_PROBE_0);
            return false;
		}
		Object jobResults = deviceJobProcessingCompleteEvent.getResults();
                String error_msg_key = deviceJobProcessingCompleteEvent.getMessageKey();
                String error_msg = null;
		int jobStatus = deviceJobProcessingCompleteEvent.getStatus(); 
        String jobStatusStr = "";
        
		Object[] msg_parms = deviceJobProcessingCompleteEvent.getMessageParms();
		
		// Maps the status code to the string the results handler receives. An unrecognized code
		// leaves the string empty.
		switch (jobStatus) {
                case DeviceJobProcessingCompleteEvent.OK:
                    jobStatusStr = "OK";
                    break;
                case DeviceJobProcessingCompleteEvent.REJECTED:
                    jobStatusStr = "REJECTED";
                    break;
                case DeviceJobProcessingCompleteEvent.FAILED_RETRY:
                    jobStatusStr = "FAILED_RETRY";
                    break;
                case DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY:
                    jobStatusStr = "FAILED_NO_RETRY";
                    break;
                case DeviceJobProcessingCompleteEvent.DELAYED:
                	jobStatusStr = "DELAYED";
                	break;
                case DeviceJobProcessingCompleteEvent.DELAYED_BY_SERVER:
                	jobStatusStr = "DELAYED_BY_SERVER";
                	break;
                case DeviceJobProcessingCompleteEvent.CONDITION_NOT_MET:
                    jobStatusStr = "CONDITION_NOT_MET";
                    break;
                case DeviceJobProcessingCompleteEvent.IN_PROGRESS:
                    jobStatusStr = "IN_PROGRESS";
                    break;
                default:
                    break;
		}
		// On OK, post-processing runs with the results when there are any. If it throws, the
		// outcome becomes FAILED_NO_RETRY with key DMS_EXCEPTION and the exception's message and
		// parameters, and the results are dropped.
		if (jobStatus == DeviceJobProcessingCompleteEvent.OK) {
			try {

				if (jobResults != null) {
                  deviceJob.performPostProcessing(jobResults); 
				} else {
                  deviceJob.performPostProcessing(); 
				}
			}
			catch (DeviceManagementException e) {
				jobStatusStr = "FAILED_NO_RETRY";
				jobStatus = DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY;
				jobResults = null;
				error_msg_key = "DMS_EXCEPTION";
				error_msg = e.getMessage();
				msg_parms = e.getParameters();
			}

		}
		else if (   (jobStatus == DeviceJobProcessingCompleteEvent.FAILED_RETRY)
			     || (jobStatus == DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY) 
			     || (jobStatus == DeviceJobProcessingCompleteEvent.DELAYED)
			     || (jobStatus == DeviceJobProcessingCompleteEvent.DELAYED_BY_SERVER)
                 || (jobStatus == DeviceJobProcessingCompleteEvent.REJECTED))  {
			// For failure, delay or rejection with a message key, the text is translated from a
			// bundle named after the communication manager class plus "Msgs". For example
			// "com.x.Dcm" uses "com.x.DcmMsgs", and the text is logged with the submitted job id.
			// CONDITION_NOT_MET and IN_PROGRESS skip this step.
			if (deviceJobProcessingCompleteEvent.getMessageKey() != null) {
                error_msg = GetMessage(error_msg_key,
                                       msg_parms,
                                       pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName()+"Msgs",
                                       null);
                msgLogger.text(MSG_SEVERITY_WARNING,deviceJobProcessingCompleteEvent.getPervasiveDeviceID().toString(),(new Long(deviceJob.getSubmittedJobID())).toString(),error_msg);
			}
		}
        // IN_PROGRESS skips the results handler. A handler failure downgrades the outcome to
        // FAILED_NO_RETRY with DMS_EXCEPTION and logs DMS_RESULTS_HANDLER_FAILED.
        if (!jobStatusStr.equals("IN_PROGRESS")) {
            try {
                jobAPIWrapper.callResultsHandler(deviceJob,pervasiveDeviceID, jobStatusStr,error_msg, jobResults);
            }
            catch (DeviceManagementException e) {
				msg_parms = null;
                jobStatusStr = "FAILED_NO_RETRY";
                jobStatus = DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY;
                jobResults = null;
                error_msg_key = "DMS_EXCEPTION";
                error_msg = e.getMessage();
                msg_parms = e.getParameters();
                msgLogger.message(MSG_SEVERITY_ERROR, this, "process", "DMS_RESULTS_HANDLER_FAILED", pervasiveDeviceID, error_msg);
            }
        }
		// Completion uses the status and key as they stand after any downgrade above, not the
		// values the event carried.
		boolean morework = jobAPIWrapper.jobCompleted(pervasiveDeviceID,deviceJob.getSubmittedJobID(),jobStatus,error_msg_key,msg_parms);
		DMRASTraceLogger.exit(this,"processDeviceJobProcessingCompleteEvent",FFDC_PROBE_0,deviceJobProcessingCompleteEvent);
		return morework;
	}

	public void process(DeviceJobFailEvent deviceJobFailEvent) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"processDeviceJobFailEvent",FFDC_PROBE_0,deviceJobFailEvent);
		// Fails a specific job that is not active, reporting it through the results handler and
		// CompleteFailedJob. Job ids of 0 or less are rejected at once.
		long jobID = deviceJobFailEvent.getjobID();
		PervasiveDeviceID pervasiveDeviceID = deviceJobFailEvent.getPervasiveDeviceID();
		if (jobID <= 0) {
			DMRASTraceLogger.debug(262144L,this,"processDeviceJobFailEvent",FFDC_PROBE_0,"Eligible Job not found for job to be failed -" + jobID + " , PD = " + pervasiveDeviceID);
			throw new DeviceManagementException("DMS_NO_JOB_TO_FAIL", "com.syrerio.dms.dmserver.DeviceManagementServlet",new Long(jobID),pervasiveDeviceID,null);
		}
			if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID)) {
				if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) {
					DMRASTraceLogger.debug(this,"processDeviceJobFailEvent",FFDC_PROBE_0,"Cache PID - " + pervasiveDeviceID.toString() + " uid = " + pervasiveDeviceID.getUserName());
					pervasiveDeviceIDCache.put(pervasiveDeviceID,pervasiveDeviceID);
				}
			}
			PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
      if (pvID == null) {
        DMRASTraceLogger.debug(262144L,this,"processDeviceJobFailEvent",FFDC_PROBE_0,"JobFailEvent received but device not in cache");
        msgLogger.message(MSG_SEVERITY_WARNING,this,"process", "DMS_JOB_COMPLETE_FOR_UNKNOWN_DEVICE", deviceJobFailEvent);
        DMRASTraceLogger.exit(this,"processDeviceJobFailEvent",FFDC_PROBE_0);
        return;
      }
			pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
			pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
			pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
			pervasiveDeviceID.setUserName(pvID.getUserName());
			pervasiveDeviceID.setGroupList(pvID.getGroupList());
			pervasiveDeviceID.setJobProfileIgnored(pvID.getJobProfileIgnored());
			
			// A job that is currently active is left alone, and the method returns without an
			// error.
			boolean activeJob = jobAPIWrapper.isJobActive(pervasiveDeviceID,jobID);

            if (activeJob) {
				DMRASTraceLogger.debug(this,"processDeviceJobFailEvent",FFDC_PROBE_0,"Aborting - job to be failed is active, id = " + jobID);
				return;
            }
			
			// The job is looked up before the status is checked, so an unknown job throws
			// DMS_NO_JOB_TO_FAIL even when the status is also invalid.
			DeviceJob deviceJob=jobAPIWrapper.getJobForDevice(pervasiveDeviceID, jobID); 
			if (deviceJob == null) {
				DMRASTraceLogger.debug(262144L,this,"processDeviceJobFailEvent",FFDC_PROBE_0,"Eligible Job not found for job to be failed -" + jobID + " , PD = " + pervasiveDeviceID);
				throw new DeviceManagementException("DMS_NO_JOB_TO_FAIL", "com.syrerio.dms.dmserver.DeviceManagementServlet",new Long(jobID),pervasiveDeviceID,null);
			}

			Object jobResults = null;
			String error_msg_key = deviceJobFailEvent.getMessageKey();
			String error_msg = null;
			int jobStatus = deviceJobFailEvent.getStatus();
			String jobStatusStr = "";

			Object[] msg_parms = deviceJobFailEvent.getMessageParms();

			// Only the two failure statuses are accepted; anything else is logged and thrown as
			// DMS_JOBFAIL_EVENT_STATUS.
			switch (jobStatus) {
				case DeviceJobProcessingCompleteEvent.FAILED_RETRY:
					jobStatusStr = "FAILED_RETRY";
					break;
				case DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY:
					jobStatusStr = "FAILED_NO_RETRY";
					break;
				default:
					DMRASTraceLogger.debug(262144L,this,"processDeviceJobFailEvent",FFDC_PROBE_0,"Invalid deviceJobFailEvent status = " + deviceJobFailEvent.getStatus());
                    msgLogger.message(MSG_SEVERITY_WARNING,this,"process","DMS_JOBFAIL_EVENT_STATUS",pervasiveDeviceID.getDeviceCommunicationManagerShortClassName(),new Integer(deviceJobFailEvent.getStatus()));

					throw new DeviceManagementException("DMS_JOBFAIL_EVENT_STATUS", "com.syrerio.dms.dmserver.DeviceManagementServlet",pervasiveDeviceID.getDeviceCommunicationManagerShortClassName(),new Integer(deviceJobFailEvent.getStatus()),null);
			}
		// With a message key, the text is translated from the communication manager's "Msgs"
		// bundle and logged under the job's submitted id.
		if (error_msg_key != null) {
            error_msg = GetMessage(error_msg_key, 
                                       msg_parms,
                                       pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName()+"Msgs",
                                       null); 
			msgLogger.text(MSG_SEVERITY_WARNING,deviceJobFailEvent.getPervasiveDeviceID().toString(),(new Long(deviceJob.getSubmittedJobID())).toString(),error_msg); 
		}
			try {
				// The handler always gets null results here. If it fails, the job is failed with
				// FAILED_NO_RETRY and key DMS_EXCEPTION instead of the event's status.
				jobAPIWrapper.callResultsHandler(deviceJob,pervasiveDeviceID, jobStatusStr,error_msg, jobResults);
			}
			catch (DeviceManagementException e) {
				msg_parms = null;
				jobStatusStr = "FAILED_NO_RETRY";
				jobStatus = DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY;
				jobResults = null;
				error_msg_key = "DMS_EXCEPTION";
				error_msg = e.getMessage();
				msg_parms = e.getParameters();
                            msgLogger.message(MSG_SEVERITY_ERROR, this, "process", "DMS_RESULTS_HANDLER_FAILED", pervasiveDeviceID, error_msg);
			}
			// Runs after the handler, with the status and key as left by any downgrade.
			jobAPIWrapper.CompleteFailedJob(pervasiveDeviceID,deviceJob,jobStatus,error_msg_key,msg_parms);
		DMRASTraceLogger.exit(this,"processDeviceJobFailEvent",FFDC_PROBE_0,deviceJobFailEvent);
	}

	public void process(DeviceJobAsyncEvent deviceJobAsyncEvent) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,deviceJobAsyncEvent);
		// Completes a job that finished outside an active session. Job ids of 0 or less are
		// rejected with DMS_NO_JOBS.
		long jobID = deviceJobAsyncEvent.getjobID();
		PervasiveDeviceID pervasiveDeviceID = deviceJobAsyncEvent.getPervasiveDeviceID();
      if (jobID <= 0) {
	    DMRASTraceLogger.debug(262144L,this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,"Job not found for asynchronous job to be completed -" + jobID + " , PD = " + pervasiveDeviceID);
	    throw new DeviceManagementException("DMS_NO_JOBS", "com.syrerio.dms.dmserver.DeviceManagementServlet",pervasiveDeviceID,null);
	    }
		if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID)) {
           	if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) {
        		DMRASTraceLogger.debug(this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,"Cache PID - " + pervasiveDeviceID.toString() + " uid = " + pervasiveDeviceID.getUserName());
            	pervasiveDeviceIDCache.put(pervasiveDeviceID,pervasiveDeviceID);
           	}
		}
		PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
    if (pvID == null) {
      DMRASTraceLogger.debug(262144L,this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,"JobAsyncEvent received but device not in cache");
      msgLogger.message(MSG_SEVERITY_WARNING,this,"process", "DMS_JOB_COMPLETE_FOR_UNKNOWN_DEVICE", deviceJobAsyncEvent);
      DMRASTraceLogger.exit(this,"processDeviceJobFailEvent",FFDC_PROBE_0);
      return;
    }
		pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
		pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
		pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
		pervasiveDeviceID.setUserName(pvID.getUserName());
		pervasiveDeviceID.setGroupList(pvID.getGroupList());
		pervasiveDeviceID.setJobProfileIgnored(pvID.getJobProfileIgnored());
		
		pervasiveDeviceID.getDeviceID();
			
		boolean activeJob = jobAPIWrapper.isJobActive(pervasiveDeviceID,jobID);

		// An active job is not treated as asynchronous, and the event is ignored.
		if (activeJob) {
            DMRASTraceLogger.debug(this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,"Aborting - job to be completed is not asynchronous since it is active, id = " + jobID);
			return;
		}
	
		Object jobResults = null;
		String error_msg_key = deviceJobAsyncEvent.getMessageKey();
		String error_msg = null;
		int jobStatus = deviceJobAsyncEvent.getStatus();
		String jobStatusStr = "";

		Object[] msg_parms = deviceJobAsyncEvent.getMessageParms();

		// Accepts OK, REJECTED and both failure statuses; delayed or other codes are thrown as
		// DMS_JOB_ASYNC_EVENT_STATUS. Unlike the fail handler, the status is checked and the
		// message translated before the job is looked up.
		switch (jobStatus) {
			case DeviceJobProcessingCompleteEvent.OK:
				jobStatusStr = "OK";
				break;
			case DeviceJobProcessingCompleteEvent.REJECTED:
				jobStatusStr = "REJECTED";
				break;
			case DeviceJobProcessingCompleteEvent.FAILED_RETRY:
				jobStatusStr = "FAILED_RETRY";
				break;
			case DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY:
				jobStatusStr = "FAILED_NO_RETRY";
				break;
			default:
				DMRASTraceLogger.debug(262144L,this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,"Invalid deviceJobAsyncEvent status = " + deviceJobAsyncEvent.getStatus());
                msgLogger.message(MSG_SEVERITY_WARNING,this,"process","DMS_JOB_ASYNC_EVENT_STATUS",pervasiveDeviceID.getDeviceCommunicationManagerShortClassName(),new Integer(deviceJobAsyncEvent.getStatus()));

				throw new DeviceManagementException("DMS_JOB_ASYNC_EVENT_STATUS", "com.syrerio.dms.dmserver.DeviceManagementServlet",pervasiveDeviceID.getDeviceCommunicationManagerShortClassName(),new Integer(deviceJobAsyncEvent.getStatus()),null);
		}
		if (error_msg_key != null) {
            error_msg = GetMessage(error_msg_key, 
                                       msg_parms,
                                       pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName()+"Msgs",
                                       null);

			// Logged with the job id from the event, not with a submitted job id.
			msgLogger.text(MSG_SEVERITY_WARNING,deviceJobAsyncEvent.getPervasiveDeviceID().toString(),(new Long(jobID)).toString(),error_msg);				
		}
		new DBRequest();       

		// A job the device does not have fails with DMS_NO_JOBS after its message has already been
		// logged.
		DeviceJob deviceJob=jobAPIWrapper.getJobForDevice(pervasiveDeviceID, jobID); 
		if (deviceJob == null) {
			DMRASTraceLogger.debug(262144L,this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,"Eligible Job not found for job to be failed -" + jobID + " , PD = " + pervasiveDeviceID);
			throw new DeviceManagementException("DMS_NO_JOBS", "com.syrerio.dms.dmserver.DeviceManagementServlet",pervasiveDeviceID,null);
		}

		try {
			// A handler failure downgrades the outcome to FAILED_NO_RETRY with DMS_EXCEPTION
			// before the async completion is recorded.
			jobAPIWrapper.callResultsHandler(deviceJob,pervasiveDeviceID, jobStatusStr,error_msg,jobResults);
		}
		catch (DeviceManagementException e) {
			msg_parms = null;
			jobStatusStr = "FAILED_NO_RETRY";
			jobStatus = DeviceJobProcessingCompleteEvent.FAILED_NO_RETRY;
			jobResults = null;
			error_msg_key = "DMS_EXCEPTION";
			error_msg = e.getMessage();
			msg_parms = e.getParameters();
            msgLogger.message(MSG_SEVERITY_ERROR, this, "process", "DMS_RESULTS_HANDLER_FAILED", pervasiveDeviceID, error_msg);
		}
		jobAPIWrapper.CompleteAsyncJob(pervasiveDeviceID,deviceJob,jobStatus,error_msg_key,msg_parms);
		DMRASTraceLogger.exit(this,"processDeviceJobAsyncEvent",FFDC_PROBE_0,deviceJobAsyncEvent);
	}

	public void process(DeviceJobMessageLogEvent deviceJobMessageLogEvent) throws DeviceManagementException 
    {
        DMRASTraceLogger.entry(this,"processDeviceJobMessageLogEvent",FFDC_PROBE_0,deviceJobMessageLogEvent);
        // Records a message against one of the device's jobs. An unknown device is logged as a
        // warning, while a missing job is only traced; both return quietly.
        long jobID = deviceJobMessageLogEvent.getJobID();
        PervasiveDeviceID pervasiveDeviceID = deviceJobMessageLogEvent.getPervasiveDeviceID();
        if (!pervasiveDeviceIDCache.containsKey(pervasiveDeviceID)) {
            if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) {
                DMRASTraceLogger.debug(this,"processDeviceJobMessageLogEvent",FFDC_PROBE_0,"Cache PID - " + pervasiveDeviceID.toString() + " uid = " + pervasiveDeviceID.getUserName());
                pervasiveDeviceIDCache.put(pervasiveDeviceID,pervasiveDeviceID);
            }
        }
        PervasiveDeviceID pvID = (PervasiveDeviceID)pervasiveDeviceIDCache.get(pervasiveDeviceID);
        if (pvID == null) {
            DMRASTraceLogger.debug(this,"processDeviceJobMessageLogEvent",FFDC_PROBE_0,"Warning - JobMessageLogEvent received but device not in cache");
            msgLogger.message(MSG_SEVERITY_WARNING,this,"process", "DMS_JOB_COMPLETE_FOR_UNKNOWN_DEVICE", deviceJobMessageLogEvent);
            DMRASTraceLogger.exit(this,"processDeviceJobMessageLogEvent",FFDC_PROBE_0);
            return;
        }
        pervasiveDeviceID.setDeviceID(pvID.getDeviceID());
        pervasiveDeviceID.setDeviceClassID(pvID.getDeviceClassID());
        pervasiveDeviceID.setNewDevice(pvID.getNewDevice());
        pervasiveDeviceID.setUserName(pvID.getUserName());
        pervasiveDeviceID.setGroupList(pvID.getGroupList());
        pervasiveDeviceID.setJobProfileIgnored(pvID.getJobProfileIgnored());
		
        DeviceJob deviceJob = null;
		
        deviceJob = jobAPIWrapper.getJobForDevice(pervasiveDeviceID,jobID);  
        if (deviceJob == null) {
            DMRASTraceLogger.debug(this,"processDeviceJobMessageLogEvent",FFDC_PROBE_0,"Warning - JobMessageLogEvent received but no job pending for device - " + jobID);
            DMRASTraceLogger.exit(this,"processDeviceJobMessageLogEvent",FFDC_PROBE_0);
            return;
        }
		
        String error_msg_key = deviceJobMessageLogEvent.getMessageKey();
        String error_msg = null;
		String jobStatusStr = "MESSAGE_LOGGED";

        Object[] msg_parms = deviceJobMessageLogEvent.getMessageParms();

        // The raw key and parameters are passed to the job log as MESSAGE_LOGGED, without
        // translation here.
        jobAPIWrapper.logMessage(pervasiveDeviceID,deviceJob,JMServerInterface.MESSAGE_LOGGED,error_msg_key,msg_parms);
		DMRASTraceLogger.exit(this,"processDeviceJobMessageLogEvent",FFDC_PROBE_0,deviceJobMessageLogEvent);
	}

		public void process(DeviceErrorEvent deviceErrorEvent) throws DeviceManagementException {
		DMRASTraceLogger.entry(this,"processErrorEvent",FFDC_PROBE_0,deviceErrorEvent);

		// Logs a device-reported error and, when there is a listener and the device is known,
		// posts it as a DeviceAsyncEvent.
		PervasiveDeviceID pervasiveDeviceID = deviceErrorEvent.getPervasiveDeviceID();
		Throwable exception = deviceErrorEvent.getJavaExceptionOrError();
          String severity = "UNKNOWN";
          // The type is compared with the logger severities. Any other value gives the label
          // "UNKNOWN", while the raw type is still used as the log severity below.
          long error_type = deviceErrorEvent.getType();
          if (error_type == MSG_SEVERITY_INFORMATION) {
            severity = "INFORMATION";
          }
          else if (error_type == MSG_SEVERITY_WARNING) {
            severity = "WARNING";
          }
          else if (error_type == MSG_SEVERITY_ERROR) {
            severity = "ERROR";
          }
		String msgOrKey = deviceErrorEvent.getMessageKey();

		String error_msg = "";

		// A message key is translated from the communication manager's "Msgs" bundle; without a
		// key the event's plain description is used.
		if (msgOrKey != null) {
			error_msg =
			  GetMessage(
                         msgOrKey,
                         deviceErrorEvent.getMessageParms(),
                         pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName()+"Msgs",
                         null);      
		} else {
		  error_msg = deviceErrorEvent.getDescription();
		}		
		
		if (exception == null) {
		  msgLogger.text(deviceErrorEvent.getType(),deviceErrorEvent.getPervasiveDeviceID().toString(),"",error_msg);
		} else {
		  msgLogger.text(deviceErrorEvent.getType(),deviceErrorEvent.getPervasiveDeviceID().toString(),"",error_msg,exception);
		}
		// The exception text is appended only after logging, so the log gets the message and the
		// Throwable separately, while the posted event gets one combined string.
		if (exception != null) {
			error_msg = error_msg + " " + exception.toString();
		}
        if (DMSEventManager.hasListener("DeviceAsyncEvent"))
        {
            if (deviceManagementAPIWrapper.pervasiveDeviceIDExists(pervasiveDeviceID)) {
               	String friendly_name = "";
               	DBRequest dbReq = new DBRequest();
               	// The friendly name stays "" when no row is found or the select fails.
               	String sql ="SELECT FRIENDLY_NAME from DEVICE where device_id = " +pervasiveDeviceID.getDeviceID();
               	try{
                    ArrayList list = dbReq.processSelect(sql, 1);
                    //  get the friendly name from the list
                    if (list != null && list.size() > 0){
                    	HashMap map=(HashMap)list.get(0);
                    	friendly_name = (String)map.get("FRIENDLY_NAME");
                    }
                } catch (DMCommonException dmc) 
                {
                	DMRASTraceLogger.exception(this,"processDeviceErrorEvent",FFDC_PROBE_0,dmc);
                } 
                DMSEvent event = new DMSEvent();
                event.add("EventType","DeviceAsyncEvent");
                event.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
                event.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
                event.add("DeviceName", pervasiveDeviceID.getUniqueIdentifierWithinDeviceCommunicationManager());
                event.add("DeviceOwnerName", pervasiveDeviceID.getUserName());
                event.add("DeviceFriendlyName", friendly_name);
                event.add("DeviceEventSeverity",severity);
                // Long messages are cut to their first 3100 characters, so a 5000-character
                // message keeps characters 0 to 3099.
                if (error_msg != null && error_msg.length() > 3100) {
                  error_msg = error_msg.substring(0,3100);
                }
                event.add("DeviceEventMessage",error_msg);
                DMSEventManager.postEvent(event);
            }
            else
            {
				DMRASTraceLogger.debug(this,"DeviceErrorEvent",FFDC_PROBE_0,"Device not known - " + pervasiveDeviceID);
			}
        }
        
	}

	/**
	 * return the DMS Version
	 * @return DMS Version
	 */
	public String getVersion() {
		return "1.00";
	}

	public void service(
		HttpServletRequest req,
		HttpServletResponse res)
		throws IOException {
		DMRASTraceLogger.entry(this,"service",FFDC_PROBE_0);
		req.getRemoteHost();
		Response response = null;
		try {
			// Each request body carries one serialized Command, read through CommandInputStream.
			// Its process result is written back as one serialized Response, and the stream is
			// closed.
			ObjectInputStream in = new CommandInputStream(req.getInputStream());
			Command command = (Command)in.readObject();
			DMRASTraceLogger.debug(this,"service",FFDC_PROBE_0,"Command = " + command);
			response = command.process();
			ObjectOutputStream out = new ObjectOutputStream(res.getOutputStream());
			out.writeObject(response);
			out.close();
		} catch (Exception e) {
			DMRASTraceLogger.exception(this,"service",FFDC_PROBE_0,e);
			e.printStackTrace();
			if (!res.isCommitted()) {
				res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		DMRASTraceLogger.exit(this,"service",FFDC_PROBE_0);

	}
	
	/**
	 * Replaces the shared local host and port for every instance. init overwrites it again on its
	 * next run.
	 */
	public static void setServerHostAndPort(HostAndPort newServerHostAndPort)
	{
	  localServerHostAndPort = newServerHostAndPort;
	}
  public static  HostAndPort getServerHostAndPort()
  {
    return localServerHostAndPort;
  }
  
  public static long getDMS_Server_ID()
  {
    return DMS_Server_ID;
  }
  public static void setDMS_Server_ID(long d)
  {
    DMS_Server_ID = d;
  }
	
	/**
	 * Per instance, unlike most state here. init rebuilds it from the proxy settings.
	 */
	public void setAuthProxyDmsUrl(URL newAuthProxyDmsUrl)
	{
	  authProxyDmsUrl = newAuthProxyDmsUrl;
	}
    public URL getAuthProxyDmsUrl()
    {
      return authProxyDmsUrl;
    }
	
	
	/**
	 * It is the DeviceManagementAPIWrapper class instance that is needed by
	 * the DeviceManagementservlet to communitcate with the Device Manager/EndPointManager
	 * default implementation
	 * @return DeviceManagementAPIWrapper class instance
	 */
    public static DeviceManagementAPIWrapper getDeviceManagementAPIWrapper()
	{
	  return deviceManagementAPIWrapper;
	}
	
    
    /**
     * Package-private setters that replace the shared wrappers every handler uses. A null value
     * would make the next event fail.
     */
    static void setDeviceManagementAPIWrapper(DeviceManagementAPIWrapper newDeviceManagementAPIWrapper)
	{
	  deviceManagementAPIWrapper = newDeviceManagementAPIWrapper;
	}
	
    static JobAPIWrapper getJobAPIWrapper()
	{
	  return jobAPIWrapper;
	}
	static void setJobAPIWrapper(JobAPIWrapper newJobAPIWrapper)
	{
	  jobAPIWrapper = newJobAPIWrapper;
	}
	static void setInventoryDefinitionCache(Map newInventoryDefinitionCache)
	{
	  inventoryDefinitionCache = newInventoryDefinitionCache;
	}
	static void setJavaClassNameToShortClassNameMappingCache(Hashtable newJavaClassNameToShortClassNameMappingCache)
	{
	  javaClassNameToShortClassNameMappingCache = newJavaClassNameToShortClassNameMappingCache;
	}
	static void setShortClassNameToJavaClassNameMappingCache(Hashtable newShortClassNameToJavaClassNameMappingCache)
	{
	  shortClassNameToJavaClassNameMappingCache = newShortClassNameToJavaClassNameMappingCache;
	}
	/**
	 * The handlers read the static field on each call, so a new table takes effect on the next
	 * lookup.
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
    static Hashtable getJavaClassNameToShortClassNameMappingCache()
	{
      return javaClassNameToShortClassNameMappingCache;
	}
    static Hashtable getShortClassNameToJavaClassNameMappingCache()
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
    
    /**
     * Has the same effect as the public setter above it.
     */
    private static void setRefreshOfPDIDC(AutoRefreshOfPervasiveDeviceIDCache newCache) {
    	autoRefreshOfPervasiveDeviceIDCache = newCache;
    }
    
    public static void setAutoRefreshOfMappingCachesAndDeviceCommunicationManagers(AutoRefreshOfMappingCachesAndDeviceCommunicationManagers newAutoRefreshOfMappingCachesAndDeviceCommunicationManagers)
    {
      autoRefreshOfMappingCachesAndDeviceCommunicationManagers = newAutoRefreshOfMappingCachesAndDeviceCommunicationManagers;
    }
    
    /**
     * Repeats the catalog and logger setup done at the start of init, without the rest of init.
     * Only the exact "true" enables job logging, and a missing catalog throws ServletException.
     */
    public static void setLoggers(ServletConfig config) throws ServletException
    {
        String enableJobLogging = config.getInitParameter("EnableJobLogging");
    
        DMRASLoggers.setToServerJVM();
    
        try {
          cat = new MessageCatalog("com.syrerio.dms.dmserver.DeviceManagementServlet");
        } catch(MissingResourceException mre)
        {

          System.out.println("The RAS message file, com.syrerio.dms.dmserver.DeviceManagementServlet, was not found.  " +
                             "Localized RAS messages cannot be displayed.\n");
          throw new ServletException("Required RAS message catalog not found - com.syrerio.dms.dmserver.DeviceManagementServlet");
        }
        msgLogger = DMRASLoggers.getMessageLogger();
        msgLogger.setMessageFile("com.syrerio.dms.dmserver.DeviceManagementServlet");
        jobLogger = DMRASLoggers.getJobLogger();
        jobLogger.setMessageFile("com.syrerio.dms.dmserver.DeviceManagementServlet");
        
        if(enableJobLogging != null && enableJobLogging.equals("true"))
        {
          jobLogger.setLogging(true);
        }
        else
        {
          jobLogger.setLogging(false);
        }
    }
            
            
    /**
     * Looks up msgkey in resource_file and fills in msg_parms through ServiceUtils. The handlers
     * pass a null locale.
     */
    public static String GetMessage (String msgkey, Object [] msg_parms, String resource_file, Locale locale) {
       return ServiceUtils.getTranslatedMessage(msgkey, msg_parms, resource_file, locale);
    }
    /**
     * Doubles each single quote so the text can sit inside an SQL string literal. Example: "it's"
     * copies "it'" and adds "'", then appends "s", giving "it''s". A trailing quote, as in "a'",
     * returns "a''" early. A null input returns null, and text without quotes is unchanged.
     */
    public static String adjustSingleQuote(String text) {
        if (text == null) return null;
        String result = "";
        int quoteIndex = 0;
        int fromIndex = 0;
        while ( (quoteIndex = text.indexOf('\'', fromIndex)) != -1) {
		result += text.substring(fromIndex, quoteIndex + 1)+ "'";
		fromIndex = quoteIndex + 1;
		if (fromIndex == text.length()) return result;
	}
	result += text.substring(fromIndex);
	return result;
    }
    /**
     * Formats a Date as a JDBC timestamp escape in GMT. Time 0 gives {ts '1970-01-01 00:00:00'}. A
     * non-Date value throws ClassCastException. A new formatter is made on each call, so calls
     * share no formatter state.
     */
    public static String processDate(Object value){
	SimpleDateFormat formatter = new  SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
	formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
	String dval = "{ts '" + formatter.format ((Date)value) +  "'}";
        return dval;
    }
    public static void assignJobsToDevice(PervasiveDeviceID pervasiveDeviceID) {
		// Failures are only printed, so callers get no signal that assignment failed.
		try {
                    jobAPIWrapper.assignJobsToDevice(pervasiveDeviceID);
				} catch (DeviceManagementException e) {
                    e.printStackTrace();
				}
    }
    /**
     * Computed on first use and then kept, so a later setDMS_Server_ID does not change it.
     */
    private static String federatedAgentDeviceID = null;
    public static String getFederatedAgentDeviceID() {
    	
    	if (federatedAgentDeviceID == null) {
    		String localHostName = "UNRESOLVED_HOST_NAME";
    		String localHostIPAddress = "UNKNOWN_IP_ADDRESS";
	      	// Host "dms1" and server id 7 give "dms1-7"; an unresolvable host gives
	      	// "UNRESOLVED_HOST_NAME-7". Before any id is set the suffix is "-0".
	      	try {
	      		InetAddress localHostInetAddress = InetAddress.getLocalHost();
	      		localHostName = localHostInetAddress.getHostName();
	      	}
	      	catch (UnknownHostException e) {
	      		
	      	}
	    	federatedAgentDeviceID = localHostName + "-" + getDMS_Server_ID();
    	}
    	return federatedAgentDeviceID;
    }
    
    public static DeviceJob getActiveJob(PervasiveDeviceID pervasiveDeviceID)
    {
      // These static helpers let code without the servlet instance reach the shared job wrapper.
      // They fail with a NullPointerException if init never created it.
      return jobAPIWrapper.getActiveJob(pervasiveDeviceID);
    }
    
    public static DeviceJob getJobForDevice(PervasiveDeviceID pervasiveDeviceID)
    {
      return jobAPIWrapper.getJobForDevice(pervasiveDeviceID,-1);
    }
    
    public static boolean workToDo(PervasiveDeviceID pervasiveDeviceID)
    {
      return jobAPIWrapper.workToDo(pervasiveDeviceID);
    }
    
    public static void refreshCacheOfEligibleJobs(PervasiveDeviceID pervasiveDeviceID)
    {
			DMRASTraceLogger.entry(DeviceManagementServerServlet.class,"refreshCacheOfEligibleJobs",DMRASConstants.FFDC_PROBE_0, "pervasiveDeviceID = "+pervasiveDeviceID);
			jobAPIWrapper.refreshCacheOfEligibleJobs(pervasiveDeviceID);
			DMRASTraceLogger.exit(DeviceManagementServerServlet.class,"refreshCacheOfEligibleJobs",DMRASConstants.FFDC_PROBE_0, "pervasiveDeviceID = "+pervasiveDeviceID);
    }
    
    public static void refreshCacheOfActiveJobs(PervasiveDeviceID pervasiveDeviceID, DeviceJob deviceJob)
    {
			// deviceJob must not be null, because its toString is traced on entry and exit.
			DMRASTraceLogger.entry(DeviceManagementServerServlet.class,"refreshCacheOfEligibleJobs",DMRASConstants.FFDC_PROBE_0, "pervasiveDeviceID = "+pervasiveDeviceID+" deviceJob="+deviceJob.toString());
			jobAPIWrapper.refreshCacheOfActiveJobs(pervasiveDeviceID, deviceJob);
			DMRASTraceLogger.exit(DeviceManagementServerServlet.class,"refreshCacheOfEligibleJobs",DMRASConstants.FFDC_PROBE_0, "pervasiveDeviceID = "+pervasiveDeviceID+" deviceJob="+deviceJob.toString());
    }

    public static long getDeviceId(String name)
    {
        Long device_id = null;
        DBRequest dbReq = new DBRequest();
        // Looks up the device by name, with single quotes doubled. Returns 0 when no row matches
        // or the select fails.
        String sql = "SELECT DEVICE_ID from DEVICE where device_name = '" + adjustSingleQuote(name) + "'";
        try {
            ArrayList list = dbReq.processSelect(sql, 1);
            //  get the device id from the list
            if (list != null && list.size() > 0) {
                HashMap map = (HashMap)list.get(0);
                device_id =(Long) map.get("DEVICE_ID");
            }
        } catch (DMCommonException dmc) {
            DMRASTraceLogger.exception(DeviceManagementServerServlet.class,"getDeviceId",DMRASConstants.FFDC_PROBE_0,dmc);
        } 
        return (device_id == null) ? 0L : device_id.longValue();
    }
    
    public static void setDeviceId(PervasiveDeviceID pervasiveDeviceID,long dev_id)
    {
        pervasiveDeviceID.setDeviceID(dev_id);
    }
    
}
