/*
 * Reads deployment settings from JVM system properties, each named by one of the string constants
 * below, and caches the result in private static fields so later calls skip the lookup. Every
 * getter follows one pattern: if its cache field is null, it calls System.getProperty with the
 * matching key, may turn the text into an int or boolean, stores it and returns it. The int and
 * primitive boolean getters keep a second string field that is filled with a non-null marker when
 * the property is missing, so their default is decided once. The plain string getters and the
 * Boolean getters near the end leave the field null while the property is absent, so they look it
 * up again on the next call. No getter depends on another, so they can be called in any order.
 */
package com.syrerio.dms.common;

/**
 * All members are static, so each cached value is shared by every caller that loads this class and
 * lasts as long as the class stays loaded.
 */
public class CommonConfig {
  public static final String copyright = "\n\n(C) Copyright Example Company 2000, 2002\n\n";

  /**
   * The value of each key constant is its own name, and that name is the system property passed to
   * System.getProperty by the matching getter below; changing a value changes which property is
   * read.
   */
  public static final String WAS_SERVER_LOG_ROOT = "WAS_SERVER_LOG_ROOT"; // log
                                                                          // file
                                                                          // directory
  public static final String WAS_DMS_CLASSES_DIR = "WAS_DMS_CLASSES_DIR"; // dms
                                                                          // classes
                                                                          // directory
  public static final String WAS_DMS_HOSTNAME = "WAS_DMS_HOSTNAME"; // the
                                                                    // hostname
                                                                    // part
                                                                    // of the
                                                                    // base URL
  public static final String WAS_DMS_PROXY_HOSTNAME = "WAS_DMS_PROXY_HOSTNAME"; // the
                                                                                // hostname
                                                                                // part
                                                                                // of
                                                                                // the
                                                                                // base
                                                                                // URL
  public static final String WAS_DMS_PROXY_PROTOCOL = "WAS_DMS_PROXY_PROTOCOL"; // the
                                                                                // protocol
                                                                                // part
                                                                                // of
                                                                                // the
                                                                                // base
                                                                                // URL
  public static final String WAS_DMS_PROXY_PORT = "WAS_DMS_PROXY_PORT"; // the
                                                                        // port
                                                                        // part
                                                                        // of the
                                                                        // base
                                                                        // URL
  public static final String WAS_DMS_LOCAL_PORT = "WAS_DMS_LOCAL_PORT"; // the
                                                                        // port
                                                                        // part
                                                                        // of the
                                                                        // base
                                                                        // URL
  public static final String WAS_DMS_PROXY_PATH = "WAS_DMS_PROXY_PATH"; // the
                                                                        // path
                                                                        // part
                                                                        // of the
                                                                        // base
                                                                        // URL
  public static final String WAS_DMS_SELF_CARE_XML_PATH = "WAS_DMS_SELF_CARE_XML_PATH"; // Self
                                                                                        // care
                                                                                        // xml
                                                                                        // file

  public static final String WAS_DMS_CUST_CARE_XML_PATH = "WAS_DMS_CUST_CARE_XML_PATH"; // "Customer"
                                                                                        // style
                                                                                        // xml
                                                                                        // file
  public static final String WAS_DMS_ALLOW_INTERACTIVE_JOBS = "WAS_DMS_ALLOW_INTERACTIVE_JOBS";
  /**
   * getDMSInteractiveJobsTimeout returns this value as raw text without parsing it, so callers
   * must convert it and handle a null or non-numeric value themselves.
   */
  public static final String WAS_DMS_INTERACTIVE_JOBS_TIMEOUT = "WAS_DMS_INTERACTIVE_JOBS_TIMEOUT";
  public static final String WAS_DMS_HELP_URL = "WAS_DMS_HELP_URL";
  /**
   * getDMSRFC70Supported returns null rather than FALSE while this property is not set, which lets
   * callers tell an unset flag from an explicit false.
   */
  public static final String WAS_DMS_RFC70_SUPPORT = "WAS_DMS_RFC70_SUPPORT";
  public static final String WAS_DMS_ALLOW_TO_GET_FRAGMENT_FROM_HOST = "WAS_DMS_ALLOW_TO_GET_FRAGMENT_FROM_HOST";
  public static final String WAS_DMS_SKIP_NATIVE_SW_VALIDATION = "WAS_DMS_SKIP_NATIVE_SW_VALIDATION";
  /**
   * getDMSEnableFederatedServer returns this value as raw text; nothing here parses it into a
   * boolean.
   */
  public static final String WAS_DMS_ENABLE_FEDERATED_SERVER = "WAS_DMS_ENABLE_FEDERATED_SERVER";
  public static final String WAS_DMS_FEDERATED_AGENT_SERVER_ADDRESS = "WAS_DMS_FEDERATED_AGENT_SERVER_ADDRESS";
  public static final String WAS_DMS_NOT_ATTACH_SYSTEMOUT_TO_MSG_LOG = "WAS_DMS_NOT_ATTACH_SYSTEMOUT_TO_MSG_LOG";
  public static final String WAS_DMS_PERFORM_LOCAL_ENROLLMENT__SKIP_ENROLLMENT_SERVER_REDIRECTION = "WAS_DMS_PERFORM_LOCAL_ENROLLMENT__SKIP_ENROLLMENT_SERVER_REDIRECTION";
  public static final String WAS_DMS_REDIRECT_TO_DEVICE_MANAGEMENT_SERVER_USING_ORIGINAL_CLIENT_URL = "WAS_DMS_REDIRECT_TO_DEVICE_MANAGEMENT_SERVER_USING_ORIGINAL_CLIENT_URL";
  /**
   * getFederatedAgentPollIntervalInMinutes parses this as a whole number of minutes; text that
   * Integer.parseInt rejects falls back to the default of 10.
   */
  public static final String WAS_DMS_FEDERATED_AGENT_POLL_INTERVAL_IN_MINUTES = "WAS_DMS_FEDERATED_AGENT_POLL_INTERVAL_IN_MINUTES";
  public static final String WAS_DMS_USE_DETECTED_DMS_SERVER_IF_AVAILABLE = "WAS_DMS_USE_DETECTED_DMS_SERVER_IF_AVAILABLE";
  public static final String WAS_DMS_USE_CONFIGURED_DMS_SERVER_IF_DETECTED_SERVER_UNAVAILABLE = "WAS_DMS_USE_CONFIGURED_DMS_SERVER_IF_DETECTED_SERVER_UNAVAILABLE";
  public static final String WAS_DMS_AGENT_MANAGER_SERVER_ADDRESS = "WAS_DMS_AGENT_MANAGER_SERVER_ADDRESS";
  public static final String WAS_DMS_ENABLE_JMS_COMMUNICATION = "WAS_DMS_ENABLE_JMS_COMMUNICATION";

  // Retrieve the interval, in minutes, between polling, when communicating
  // between a federated server and an agent manager

  private static String dmsFederatedAgentPollIntervalInMinutes_s = null;
  /**
   * This default is used both when the property is absent and when its text cannot be parsed.
   */
  public static final int DEFAULT_FEDERATED_AGENT_POLLING_INTERVAL_IN_MINUTES = 10;
  /**
   * Starts at the default, so the value is already sensible even before the first call parses the
   * property.
   */
  private static int dmsFederatedAgentPollIntervalInMinutes_i = DEFAULT_FEDERATED_AGENT_POLLING_INTERVAL_IN_MINUTES;

  /**
   * Reads the property only on the first call; after that the string field is non-null and the
   * cached int is returned. Example: "15" returns 15, while "15m" makes parseInt throw
   * NumberFormatException, so the catch stores the marker and returns 10. A missing property also
   * returns 10. Zero and negative numbers are returned as parsed, with no range check.
   */
  public static int getFederatedAgentPollIntervalInMinutes() {
    try {
      if (dmsFederatedAgentPollIntervalInMinutes_s == null) {
        dmsFederatedAgentPollIntervalInMinutes_s = System
            .getProperty(WAS_DMS_FEDERATED_AGENT_POLL_INTERVAL_IN_MINUTES);
        if (dmsFederatedAgentPollIntervalInMinutes_s == null) {
          // Storing a non-null marker stops later calls from repeating the property lookup.
          dmsFederatedAgentPollIntervalInMinutes_s = "NOT_SPECIFIED__DEFAULTING_TO_10";
          dmsFederatedAgentPollIntervalInMinutes_i = DEFAULT_FEDERATED_AGENT_POLLING_INTERVAL_IN_MINUTES;
        }
        else
          dmsFederatedAgentPollIntervalInMinutes_i = Integer.parseInt(dmsFederatedAgentPollIntervalInMinutes_s);
      }
    }
    catch (Exception e) {
      // The marker is set here as well, so a value that cannot be parsed is not parsed again on
      // every call.
      dmsFederatedAgentPollIntervalInMinutes_s = "NOT_SPECIFIED__DEFAULTING_TO_10";
      dmsFederatedAgentPollIntervalInMinutes_i = DEFAULT_FEDERATED_AGENT_POLLING_INTERVAL_IN_MINUTES;
    }
    return dmsFederatedAgentPollIntervalInMinutes_i;
  }

  public static final String WAS_DMS_TRACK_DEVICE_CONNECTION_INFORMATION = "WAS_DMS_TRACK_DEVICE_CONNECTION_INFORMATION";

  // Retrieve the Boolean indicating whether we want to Track the connection
  // information on the server or not, ie, is tracking disabled or not

  private static String dmsTrackDeviceConnectionInformation_s = null;
  /**
   * Starts true, and stays true unless the property text equals "false" ignoring case.
   */
  private static boolean dmsTrackDeviceConnectionInformation_b = true;

  /**
   * Reads the property once and caches it. Any text other than "false" in any case, for example
   * "off" or "no", yields true, so tracking stays on unless it is explicitly set to false.
   */
  public static boolean getTrackDeviceConnectionInformation() {

    if (dmsTrackDeviceConnectionInformation_s == null) {

      dmsTrackDeviceConnectionInformation_s = System.getProperty(WAS_DMS_TRACK_DEVICE_CONNECTION_INFORMATION);
      if (dmsTrackDeviceConnectionInformation_s == null) {
        // The marker is not "false", so a missing property becomes true below, and the string
        // field stays non-null for later calls.
        dmsTrackDeviceConnectionInformation_s = "NOT_SPECIFIED__DEFAULTING_TO_TRUE";
      }
      dmsTrackDeviceConnectionInformation_b = (dmsTrackDeviceConnectionInformation_s.equalsIgnoreCase("false") == true) ? false
          : true;
    }
    return dmsTrackDeviceConnectionInformation_b;
  }

  // Retrieve the Boolean from the system properties indicating whether we want to
  // use the configured DMS server if the detected server is not available:

  private static String dmsUseConfiguredServerIfDetectedServerUnavailable_s = null;
  /**
   * This initial false is replaced on the first call; when the property is unset, the getter
   * returns true.
   */
  private static boolean dmsUseConfiguredServerIfDetectedServerUnavailable_b = false;

  /**
   * Uses the same read-once pattern as the tracking flag: only "false" in any case gives false,
   * and anything else, including a missing property, gives true.
   */
  public static boolean getDMSUseConfiguredServerIfDetectedServerUnavailable() {

    if (dmsUseConfiguredServerIfDetectedServerUnavailable_s == null) {

      dmsUseConfiguredServerIfDetectedServerUnavailable_s = System
          .getProperty(WAS_DMS_USE_CONFIGURED_DMS_SERVER_IF_DETECTED_SERVER_UNAVAILABLE);
      if (dmsUseConfiguredServerIfDetectedServerUnavailable_s == null) {
        dmsUseConfiguredServerIfDetectedServerUnavailable_s = "NOT_SPECIFIED__DEFAULTING_TO_TRUE";
      }
      dmsUseConfiguredServerIfDetectedServerUnavailable_b = (dmsUseConfiguredServerIfDetectedServerUnavailable_s
          .equalsIgnoreCase("false") == true) ? false : true;
    }
    return dmsUseConfiguredServerIfDetectedServerUnavailable_b;
  }

  // Retrieve the Boolean from the system properties indicating whether we want to
  // use a detected server, if one is detected:

  private static String dmsUseDetectedServerIfAvailable_s = null;
  /**
   * The initial false matches the result the getter gives for a missing property.
   */
  private static boolean dmsUseDetectedServerIfAvailable_b = false;

  /**
   * Has the opposite default to the neighbouring flags: only "true" in any case gives true. For
   * example "yes", "1" or a missing property all give false.
   */
  public static boolean getDMSUseDetectedServerIfAvailable() {

    if (dmsUseDetectedServerIfAvailable_s == null) {

      dmsUseDetectedServerIfAvailable_s = System.getProperty(WAS_DMS_USE_DETECTED_DMS_SERVER_IF_AVAILABLE);
      if (dmsUseDetectedServerIfAvailable_s == null) {
        // The marker is not "true", so a missing property becomes false below, and the lookup is
        // not repeated.
        dmsUseDetectedServerIfAvailable_s = "NOT_SPECIFIED__DEFAULTING_TO_FALSE";
      }
      dmsUseDetectedServerIfAvailable_b = (dmsUseDetectedServerIfAvailable_s.equalsIgnoreCase("true") == true) ? true
          : false;
    }
    return dmsUseDetectedServerIfAvailable_b;
  }

  // Retrieve the Boolean indicating whether we want to perform agent enrollment
  // on the local machine or not.

  private static String dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_s = null;
  private static boolean dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_b = true;

  /**
   * Defaults to true: only "false" in any case turns this off. A missing property is cached as a
   * marker, so the property is read once per class load.
   */
  public static boolean getDMSPerformLocalEnrollment_SkipEnrollmentServerRedirection() {

    if (dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_s == null) {

      dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_s = System
          .getProperty(WAS_DMS_PERFORM_LOCAL_ENROLLMENT__SKIP_ENROLLMENT_SERVER_REDIRECTION);
      if (dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_s == null) {
        dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_s = "NOT_SPECIFIED__DEFAULTING_TO_TRUE";
      }
      dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_b = (dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_s
          .equalsIgnoreCase("false") == true) ? false : true;
    }
    return dmsPerformLocalEnrollment_SkipEnrollmentServerRedirection_b;
  }

  // Retrieve the Boolean indicating whether we want to redirect to the device
  // management server using the original client URL or not.

  private static String dmsRedirectToDeviceManagementServerUsingOriginalClientURL_s = null;
  private static boolean dmsRedirectToDeviceManagementServerUsingOriginalClientURL_b = true;

  /**
   * Uses the same rule as the local enrollment flag: true unless the property text is "false" in
   * any case, and read only on the first call.
   */
  public static boolean getDMSRedirectToDeviceManagementServerUsingOriginalClientURL() {

    if (dmsRedirectToDeviceManagementServerUsingOriginalClientURL_s == null) {

      dmsRedirectToDeviceManagementServerUsingOriginalClientURL_s = System
          .getProperty(WAS_DMS_REDIRECT_TO_DEVICE_MANAGEMENT_SERVER_USING_ORIGINAL_CLIENT_URL);
      if (dmsRedirectToDeviceManagementServerUsingOriginalClientURL_s == null) {
        dmsRedirectToDeviceManagementServerUsingOriginalClientURL_s = "NOT_SPECIFIED__DEFAULTING_TO_TRUE";
      }
      dmsRedirectToDeviceManagementServerUsingOriginalClientURL_b = (dmsRedirectToDeviceManagementServerUsingOriginalClientURL_s
          .equalsIgnoreCase("false") == true) ? false : true;
    }
    return dmsRedirectToDeviceManagementServerUsingOriginalClientURL_b;
  }

  private static String dmsEnableFederatedServer = null;

  /**
   * Returns the raw property text or null. A null result is not cached, so each call while the
   * property is unset looks it up again. Once a value has been found, later changes to the
   * property are not seen.
   */
  public static String getDMSEnableFederatedServer() {
    if (dmsEnableFederatedServer == null) {
      dmsEnableFederatedServer = System.getProperty(WAS_DMS_ENABLE_FEDERATED_SERVER);
    }
    return dmsEnableFederatedServer;
  }

  private static String dmsFederatedAgentServerAddress = null;

  /**
   * Uses the same lazy, uncached-when-null read as getDMSEnableFederatedServer; the address text
   * is returned without validation.
   */
  public static String getDMSFederatedAgentServerAddress() {
    if (dmsFederatedAgentServerAddress == null) {
      dmsFederatedAgentServerAddress = System.getProperty(WAS_DMS_FEDERATED_AGENT_SERVER_ADDRESS);
    }
    return dmsFederatedAgentServerAddress;
  }

  private static String dmsAgentManagerServerAddress = null;

  /**
   * Reads the property once it is set and keeps that first non-null value for every later call.
   */
  public static String getDMSAgentManagerServerAddress() {
    if (dmsAgentManagerServerAddress == null) {
      dmsAgentManagerServerAddress = System.getProperty(WAS_DMS_AGENT_MANAGER_SERVER_ADDRESS);
    }
    return dmsAgentManagerServerAddress;
  }

  private static String dmsEnableJMSCommunication = null;

  /**
   * Returns text, not a boolean, so callers decide how to interpret values such as "true" or
   * "yes".
   */
  public static String getDMSEnableJMSCommunication() {
    if (dmsEnableJMSCommunication == null) {
      dmsEnableJMSCommunication = System.getProperty(WAS_DMS_ENABLE_JMS_COMMUNICATION);
    }
    return dmsEnableJMSCommunication;
  }

  private static String logFileDir = null;

  /**
   * Returns the directory text exactly as set in the property; nothing here checks that it exists
   * or ends with a path separator.
   */
  public static String getLogFileDir() {

    if (logFileDir == null) {

      logFileDir = System.getProperty(WAS_SERVER_LOG_ROOT);
    }

    return logFileDir;
  }

  private static String dmsClassesDir = null;

  /**
   * Uses the same lazy read as the other string getters and returns null until the property is
   * present.
   */
  public static String getDMSClassesDir() {

    if (dmsClassesDir == null) {

      dmsClassesDir = System.getProperty(WAS_DMS_CLASSES_DIR);
    }

    return dmsClassesDir;
  }

  /**
   * getProductHomeDir reads this key; its value is the property name.
   */
  public static final String WAS_DMS_HOME_DIR = "WAS_DMS_HOME_DIR"; // product home directory

  private static String productHomeDir = null;

  public static String getProductHomeDir() {

    if (productHomeDir == null) {

      productHomeDir = System.getProperty(WAS_DMS_HOME_DIR);
    }

    return productHomeDir;
  }

  private static String dmsHostname = null;

  /**
   * Returns the hostname part as plain text; combining it with port, protocol and path is left to
   * callers.
   */
  public static String getDMSHostname() {

    if (dmsHostname == null) {

    	dmsHostname=System.getProperty(WAS_DMS_HOSTNAME);
    } 

    return dmsHostname;
  }

  private static String dmsProxyHostname = null;

  /**
   * The proxy hostname is read separately from the local hostname in getDMSHostname, and each is
   * cached independently.
   */
  public static String getDMSProxyHostname() {

    if (dmsProxyHostname == null) {

      dmsProxyHostname = System.getProperty(WAS_DMS_PROXY_HOSTNAME);
    }

    return dmsProxyHostname;
  }

  private static String dmsProxyPort = null;

  /**
   * The port is kept as text, so callers must parse it and handle a null or non-numeric value.
   */
  public static String getDMSProxyPort() {

    if (dmsProxyPort == null) {

      dmsProxyPort = System.getProperty(WAS_DMS_PROXY_PORT);
    }

    return dmsProxyPort;
  }

  private static String dmsLocalPort = null;

  /**
   * The local port has its own key and cache, separate from the proxy port.
   */
  public static String getDMSLocalPort() {

    if (dmsLocalPort == null) {

      dmsLocalPort = System.getProperty(WAS_DMS_LOCAL_PORT);
    }

    return dmsLocalPort;
  }

  private static String dmsProxyProtocol = null;

  /**
   * Returns the protocol text as set, with no check on its value.
   */
  public static String getDMSProxyProtocol() {

    if (dmsProxyProtocol == null) {

      dmsProxyProtocol = System.getProperty(WAS_DMS_PROXY_PROTOCOL);
    }

    return dmsProxyProtocol;
  }

  private static String dmsProxyPath = null;

  /**
   * The path text is returned unchanged; nothing here adds or strips leading or trailing slashes.
   */
  public static String getDMSProxyPath() {

    if (dmsProxyPath == null) {

      dmsProxyPath = System.getProperty(WAS_DMS_PROXY_PATH);
    }

    return dmsProxyPath;
  }

  private static String dmsSelfCareXmlPath = null;

  /**
   * Returns the self-care XML file path text; nothing here checks whether the file exists.
   */
  public static String getDMSSelfCareXmlPath() {

    if (dmsSelfCareXmlPath == null) {

      dmsSelfCareXmlPath = System.getProperty(WAS_DMS_SELF_CARE_XML_PATH);
    }

    return dmsSelfCareXmlPath;
  }

  private static String dmsCustCareXmlPath = null;

  /**
   * Uses the same lazy read as the self-care path, but with its own key and cache field.
   */
  public static String getDMSCustCareXmlPath() {

    if (dmsCustCareXmlPath == null) {

      dmsCustCareXmlPath = System.getProperty(WAS_DMS_CUST_CARE_XML_PATH);
    }

    return dmsCustCareXmlPath;
  }

  private static String dmsInteractiveJobsTimeout = null;

  /**
   * The timeout stays a string here; the unit and the parsing are left to callers.
   */
  public static String getDMSInteractiveJobsTimeout() {

    if (dmsInteractiveJobsTimeout == null) {

      dmsInteractiveJobsTimeout = System.getProperty(WAS_DMS_INTERACTIVE_JOBS_TIMEOUT);
    }

    return dmsInteractiveJobsTimeout;
  }

  private static Boolean dmsAllowInteractiveJobs = null;

  /**
   * Unlike the Boolean getters further down, this one never returns null. new Boolean(String) is
   * TRUE only for "true" ignoring case, so a missing property yields FALSE, which is cached and
   * ends further lookups.
   */
  public static Boolean getDMSAllowInteractiveJobs() {

    if (dmsAllowInteractiveJobs == null) {

      dmsAllowInteractiveJobs = new Boolean(System.getProperty(WAS_DMS_ALLOW_INTERACTIVE_JOBS));
    }

    return dmsAllowInteractiveJobs;
  }

  private static String helpUrl = null;

  public static String getDMSHelpUrl() {

    if (helpUrl == null) {

      helpUrl = System.getProperty(WAS_DMS_HELP_URL);
    }

    return helpUrl;
  }

  private static Boolean dmsRFC70Supported = null;

  /**
   * Returns null while the property is unset, and does not cache that null, so each such call
   * reads the property again. Once the property is set, new Boolean gives TRUE only for "true"
   * ignoring case; for example, "yes" gives FALSE.
   */
  public static Boolean getDMSRFC70Supported() {
    if (dmsRFC70Supported == null) {
      String t = System.getProperty(WAS_DMS_RFC70_SUPPORT);
      if (t != null) {
        dmsRFC70Supported = new Boolean(t);
      }
    }
    return dmsRFC70Supported;
  }

  private static Boolean dmsAllowToGetFragmentFromHost = null;

  /**
   * Follows the same three-state rule as getDMSRFC70Supported: null while unset, otherwise TRUE
   * only for "true" in any case, and cached after the first non-null read.
   */
  public static Boolean getDMSAllowToGetFragmentFromHost() {

    if (dmsAllowToGetFragmentFromHost == null) {
      String t = System.getProperty(WAS_DMS_ALLOW_TO_GET_FRAGMENT_FROM_HOST);
      if (t != null) {
        dmsAllowToGetFragmentFromHost = new Boolean(t);
      }
    }
    return dmsAllowToGetFragmentFromHost;
  }

  private static Boolean dmsSkipNativeSwValidation = null;

  /**
   * Callers must check for null before unboxing, because the getter returns null until the
   * property exists.
   */
  public static Boolean getDMSSkipNativeSwValidation() {

    if (dmsSkipNativeSwValidation == null) {
      String t = System.getProperty(WAS_DMS_SKIP_NATIVE_SW_VALIDATION);
      if (t != null) {
        dmsSkipNativeSwValidation = new Boolean(t);
      }
    }
    return dmsSkipNativeSwValidation;
  }

  private static Boolean dmsNotAttachSystemoutToMsgLog = null;

  /**
   * Follows the same three-state rule as the preceding getters: null when unset, and otherwise a
   * cached TRUE or FALSE taken from the text.
   */
  public static Boolean getDMSNotAttachSystemoutToMsgLog() {

    if (dmsNotAttachSystemoutToMsgLog == null) {
      String t = System.getProperty(WAS_DMS_NOT_ATTACH_SYSTEMOUT_TO_MSG_LOG);
      if (t != null) {
        dmsNotAttachSystemoutToMsgLog = new Boolean(t);
      }
    }
    return dmsNotAttachSystemoutToMsgLog;
  }
}
