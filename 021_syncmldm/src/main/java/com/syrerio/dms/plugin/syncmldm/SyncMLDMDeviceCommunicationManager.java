package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.dmserver.DeviceCommunicationManager;
import com.syrerio.dms.dmserver.DeviceConnectionEvent;
import com.syrerio.dms.dmserver.DeviceJobFailEvent;
import com.syrerio.dms.dmserver.DeviceJobMessageLogEvent;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceRequestWorkEvent;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.dmserver.profileBasedJobManagement.DeviceConnectionInfo;
import com.syrerio.dms.plugin.syncmldm.util.DDFParser;
import com.syrerio.dms.plugin.syncmldm.util.UriTableMap;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.TreeMap;

/**
 * <p>
 * This is an abstract class from which device communication managers for
 * specific SyncML-DM devices must inherit.
 *
 * @see	        com.syrerio.dms.dmserver.DeviceCommunicationManager
 */
public abstract  class SyncMLDMDeviceCommunicationManager extends DeviceCommunicationManager {
	private static final 
		String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	private static final 
		String className = "com.syrerio.dms.plugin.syncmldm.SynMLDMDeviceCommunicationManager";
	public static final 
		String MYFULLCLASSNAME="com.syrerio.dms.plugin.syncmldm."+
		"SyncMLDMDeviceCommunicationManager";
	
	public static final 
		String URL_CONNECTION_BANDWIDTH= "./DevInfo/Ext/Connection/Bandwidth";
	public static final 
		String URL_CONNECTION_TYPE    = "./DevInfo/Ext/Connection/Type";

	/** 
	 * Identifier for matching Device/Id
	 */
	public static final
		int MATCH_DEVINFO_DEVID = 100;
	/** 
	 * Identifier for matching Device/Man
	 */
	public static final
		int MATCH_DEVINFO_MAN = 50;
	/** 
	 * Identifier for matching Device/Mod
	 */
	public static final
		int MATCH_DEVINFO_MOD = 25;
	/** 
	 * Identifier for matching other properties
	 */
	public static final
		int MATCH_OTHER = 1;

	/**
	 * Holds the first instance constructed. Every static method below fires its events through it,
	 * so those methods can only run after some subclass instance exists.
	 */
	private static SyncMLDMDeviceCommunicationManager sdcm = null;
	/**
	 * Constructor for SyncMLDMDeviceCommunicationManager
	 */
	public 
		SyncMLDMDeviceCommunicationManager() {
		super();
		DMRASTraceLogger.debug (
			this, "ctor", DMRASConstants.COMP_PLUGINS, "ENTRY");
		// Only the first instance is kept. Later instances do not replace it.
		if (sdcm == null) { 
			sdcm = this; 
		}
	}
	/**
	 * Redirects a device to the specified management server by adding
	 * the server URL as RespURI to the reply header.
 	 *
	 * @param  deviceContext device context object that represents the device requesting redirection
	 * @param  pervasiveDeviceID ID of device to be redirected
	 * @param  urlOfDeviceManagementServer URL of the management server
	 */
	public void 
		redirectToDeviceManagementServer(
			Object deviceContext, 
			PervasiveDeviceID pervasiveDeviceID, 
			URL urlOfDeviceManagementServer)
		throws DeviceManagementException {

		// A null context or URL makes the redirect a silent no-op, whereas the enrollment redirect
		// throws on a null URL.
		if (deviceContext == null || urlOfDeviceManagementServer == null) { 
			return; 
		}
		DMRASTraceLogger.debug (
			this, "redirectToDeviceManagementServer", DMRASConstants.COMP_PLUGINS, 
            "Redirect to " + urlOfDeviceManagementServer.toString());
		// The context must be a SyncMLDMDeviceObject; any other type fails the cast.
		SyncMLDMDeviceObject 
			devObj = (SyncMLDMDeviceObject) deviceContext;
		// The redirect is only announced to the device as RespURI in the reply header. This server
		// makes no call to the other server.
		devObj.addRespURIToReplyHdr (urlOfDeviceManagementServer.toString());
	}
	/**
	 * Redirects a device to the web-based enrollment application.
 	 *
	 * @param  deviceContext device's context object that represents the device requesting redirection
	 * @param  pervasiveDeviceID ID of device to be redirected.
	 * @param  urlOfEnrollmentServer URL of the enrollment application
	 */
	public void 
		redirectToEnrollmentServer(
			Object deviceContext,
			PervasiveDeviceID pervasiveDeviceID, 
			URL urlOfEnrollmentServer)
		throws DeviceManagementException  {
		DMRASTraceLogger.debug (
			this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS, 
            String.valueOf(urlOfEnrollmentServer));

		if (urlOfEnrollmentServer == null) {
			throw new DeviceManagementException ("Enrollment server URL is null.");
		}

        // From here on, every failure is only traced and never rethrown. On failure the enrollment
        // response code and flag on the device object stay unchanged.
        try {
            // add parms to the request string
            SyncMLDMDeviceObject 
                devObj = (SyncMLDMDeviceObject) deviceContext;
            // The device ID comes from the device object, not from the pervasiveDeviceID
            // parameter.
            PervasiveDeviceID 
                devID = devObj.getDmsPervasiveDeviceID();
            String dmsURL      = devObj.getRequestURL().toString();
            String deviceClassName        = devID.getDeviceCommunicationManagerShortClassName();
            String deviceName          = devID.getUniqueIdentifierWithinDeviceCommunicationManager();
            String userName       = devID.getUserName();

            // now make a URL connection to the servlet and close the connection
            String urlString =
                urlOfEnrollmentServer.toString() + "?DMSURL=" + dmsURL + 
                "&DeviceClassShortName=" + deviceClassName + 
                "&UniqueIDWithinDCM=" + URLEncoder.encode(deviceName);
             // A device with no user name is enrolled under the fixed name "syncmldm".
             if (userName != null) {
                urlString += "&UserName=" + URLEncoder.encode(userName); 
            } else { 
				urlString += "&UserName=" + URLEncoder.encode("syncmldm"); 
			}

            DMRASTraceLogger.debug (
				this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS, 
                "redirecting to " + urlString);

            URL url = new URL(urlString);
            HttpURLConnection connection =
                (HttpURLConnection)url.openConnection();
            connection.setUseCaches(false);
            connection.setDoOutput(false);
            connection.setDoInput(true);

            // This setting applies only to this connection. A 3xx reply from the enrollment server
            // is therefore reported as respCode instead of being followed.
            connection.setInstanceFollowRedirects(false);

			connection.setRequestProperty("Accept-Charset",  "utf-8");
            String      errMsg;
            int      respCode;
            String   respMsg;
            try {
                connection.connect();

                errMsg = connection.getHeaderField("ErrorMsg");
                // The status is read before disconnect(). The response body is never read.
                respCode = connection.getResponseCode();
                respMsg  = connection.getResponseMessage();
            } finally {
                connection.disconnect();
            }
            connection = null;

			// Reached only when the request completed, so callers can tell an attempted enrollment
			// from a failed connection.
			devObj.setEnrollmentResponseCode (respCode);
			devObj.setEnrollmentWasPerformed(true);

            DMRASTraceLogger.debug (
				this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS, 
                    "HTTP response code = " + respCode + ", response message = " + 
                    respMsg + ", error message = " + errMsg);

            return;
        } catch (MalformedURLException ex) {
            DMRASTraceLogger.debug (
				this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS, 
                    ex.toString());
        } catch (IOException ex) {
            DMRASTraceLogger.debug (
				this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS, 
                    ex.toString());
        } catch (Exception ex) {
            DMRASTraceLogger.debug (
				this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS, 
                    ex.toString());
        }
	}
	/**
	 * Returns null when the lookup, the claim or the ID construction throws. Those exceptions are
	 * traced, not passed on.
	 */
	public static PervasiveDeviceID 
		getPervasiveDeviceID(String deviceID, TreeMap devInfoHash, String user) {
        PervasiveDeviceID did = null;
        try {
			DMRASTraceLogger.debug (className, "getPervasiveDeviceID", 
				DMRASConstants.COMP_PLUGINS, "");
			// look up the device class of an already enrolled device
			String devJavaClass = SyncMLDMServlet.findSyncMLDMDeviceJavaClass (deviceID);
			// An enrolled device keeps its recorded class. Subclass claims are consulted only for
			// devices not yet enrolled.
			if (devJavaClass == null) {
				// if not, ask the implementing device communication managers if 
				// they can claim this device
				DMRASTraceLogger.debug (
					className, "getPervasiveDeviceID", DMRASConstants.COMP_PLUGINS, 
					"Device is not enrolled, elect a SyncML DM device class");

				devJavaClass = SyncMLDMServlet.claimDevice (deviceID, devInfoHash);
			}
			did = new SyncMLDMDeviceID
                    (
                        devJavaClass,
                        deviceID,
                        true,
                        user,
						SyncMLDMServlet.getDeviceClassID (devJavaClass)
                    );
		} catch (DeviceManagementException dmx) {
			DMRASTraceLogger.debug (className, "getPervasiveDeviceID", 
				DMRASConstants.COMP_PLUGINS, dmx.toString());
		} catch (Exception ex) {
			DMRASTraceLogger.debug (className, "getPervasiveDeviceID", 
				DMRASConstants.COMP_PLUGINS, ex.toString());
		}
        return did;
	}
    /** Fires a connect event for the device.
     *
     * @param devObj is the context object the device initalized earlier.
     */
    public static 
		void 
			connect (SyncMLDMDeviceObject devObj) throws DeviceManagementException {
		// Without a DMS device ID no event is fired. Unlike the other event methods, a failure to
		// fire propagates to the caller.
		PervasiveDeviceID devID = devObj.getDmsPervasiveDeviceID();
		if (devID != null) {
            DMRASTraceLogger.debug (className, "connect", DMRASConstants.COMP_PLUGINS, 
				"fire CONNECT for DMS DeviceID=" + devID.toString() );
			
			// -1 means the bandwidth node is absent or not a number; for example, "fast" gives -1
			// and a trace entry.
			long bandwidthLong=-1;
			String bandwidth = devObj.getUriData (URL_CONNECTION_BANDWIDTH);
			try {
				if (bandwidth != null) { 
					bandwidthLong = Long.parseLong(bandwidth); 
				}	
			} catch (NumberFormatException nfx) {
	            DMRASTraceLogger.debug (className, "connect", DMRASConstants.COMP_PLUGINS,
					"Invalid value for " + URL_CONNECTION_BANDWIDTH+"="+
						bandwidth);
			}
			
			String type = devObj.getUriData (URL_CONNECTION_TYPE);
			if (type == null) { 
				// A device that does not report its connection type is recorded as "UNKNOWN".
				type="UNKNOWN"; 
			}
			DeviceConnectionInfo devConnInfo = new DeviceConnectionInfo (type, bandwidthLong,devID);

			// Connect and disconnect use the same event class and differ only in this code
			// argument, 1 here and 2 in disconnect.
			sdcm.fire (new DeviceConnectionEvent (sdcm, devID, devObj, devObj.getRequestURL(), 
				1, devConnInfo));
        }
	}
    /** Fires a disconnect event for the device.
     *
     * @param devObj is the context object the device initalized earlier.
     */
    public static 
		void 
			disconnect (SyncMLDMDeviceObject devObj) {
		// Failures are traced and swallowed, so disconnect never throws a
		// DeviceManagementException.
		try {
			PervasiveDeviceID devID = devObj.getDmsPervasiveDeviceID();
			if (devID != null) {
	            DMRASTraceLogger.debug (className, 
					"disconnect", DMRASConstants.COMP_PLUGINS, 
					"fire DISCONNECT for DMS DeviceID=" + devID.toString() );
	
				sdcm.fire (new DeviceConnectionEvent (sdcm, devID, devObj, devObj.getRequestURL(), 
					2));
	        }
		} catch (DeviceManagementException dme) {
            DMRASTraceLogger.debug (className, 
				"disconnect", DMRASConstants.COMP_PLUGINS, 
				"ERROR!! DISCONNECTING!!!");
		}
	}
	/**
	 * Call this method to ask for a job
     *
     * @param devObj is the context object the device initalized earlier.
	 */
	public static 
		void 
			requestJob (SyncMLDMDeviceObject devObj) {
		// No work is requested for a device object without a DMS device ID. A failure to fire is
		// only traced.
		try {
			PervasiveDeviceID devID = devObj.getDmsPervasiveDeviceID();
			if (devID != null) {
	            DMRASTraceLogger.debug (className, "requestJob", 
					DMRASConstants.COMP_PLUGINS, 
					"fire REQUEST_JOB for DMS DeviceID=" + devID.toString() );
	
				sdcm.fire (new DeviceRequestWorkEvent (sdcm, devID, devObj, 
						1));
	        }
		} catch (DeviceManagementException dme) {
            DMRASTraceLogger.debug (className, "requestJob", DMRASConstants.COMP_PLUGINS, 
				"ERROR!! REQUEST JOB!!!");
		}
	}
   /**
    * Call this method to say that the work or job being performed has been completed.
    *
	* @param devObj is the context object the device initalized earlier.
	* @param jobStatus is the status of the job that was just completed.
	*
	* @return the result of firing the job complete event
	*/
	public static 
		boolean 
			completeJob (SyncMLDMDeviceObject devObj, int jobStatus) { 
		// Same as the three-argument form with no data object attached.
		return completeJob (devObj, jobStatus, null);
	}
   /**
    * Call this method to say that the work or job being performed has been completed.
    *
	* @param devObj is the context object the device initalized earlier.
	* @param jobStatus is the status of the job that was just completed.
	* @param dataObj optional data passed with the event, may be null.
	*
	* @return the result of firing the job complete event
	*/
	public static 
		boolean 
			completeJob (SyncMLDMDeviceObject devObj, int jobStatus, Object dataObj) {
        // Stays false when the device has no ID or firing fails, so the caller sees no further
        // jobs.
        boolean 
			moreJobs = false;
		try {
			PervasiveDeviceID devID = devObj.getDmsPervasiveDeviceID();
			if (devID != null) {
	            DMRASTraceLogger.debug (className, "completeJob", 
					DMRASConstants.COMP_PLUGINS, 
					"fire COMPLETE_JOB for DMS DeviceID=" + devID.toString() +
					" Status=" + jobStatus);
	
				DeviceJobProcessingCompleteEvent 
					jpce;
				// A null data object selects the constructor without the data argument.
				if (null == dataObj) {
					jpce = new DeviceJobProcessingCompleteEvent (sdcm, devID, devObj, 
						jobStatus);
				} else {
					jpce = new DeviceJobProcessingCompleteEvent (sdcm, devID, devObj, 
						jobStatus, dataObj);
				}

				// The message key is always copied from the device object. Parameters are set only
				// when present.
				jpce.setMessageKey (devObj.jobStatusMsg);
				if (devObj.jobStatusParams != null) {
					jpce.setMessageParms (devObj.jobStatusParams);
				}
				// The value returned by fire becomes the answer to whether more jobs follow.
				moreJobs = sdcm.fire (jpce);
	        }
		} catch (DeviceManagementException dme) {
            DMRASTraceLogger.debug (className, "completeJob", DMRASConstants.COMP_PLUGINS, 
				"ERROR!! COMPLETE JOB!!!");
		}
		// The job is detached on every path, including when no event was fired or firing failed.
		devObj.setDMSJob (null);
		return moreJobs;
	}
  /**
    * This method logs a message to the job log associated with a job.
    *
    * @param devObj is the context object the device initalized earlier.
    * @param msgKey is the message key.
    * @param msgParms is a container object for the message parameters.
    *
    */
    public static 
		void 
			logMessageForJob (SyncMLDMDeviceObject devObj, String msgKey, Object[] msgParms) {
		try {
			PervasiveDeviceID devID = devObj.getDmsPervasiveDeviceID();
			if (devID != null) {
				DeviceJobMessageLogEvent 
					jmle = new DeviceJobMessageLogEvent (sdcm, devID, devObj, msgKey, msgParms);
				sdcm.fire (jmle);
	        }
		} catch (DeviceManagementException dme) {
            DMRASTraceLogger.debug (className, "logMessageForJob", DMRASConstants.COMP_PLUGINS, 
				"ERROR!! LOG MESSAGE FOR JOB!!!");
		}
	}
    /**
     * Same as the five-argument form without message parameters.
     */
    public static 
		void 
			failJobStatus(long deviceID, long jobID, int status, String message) {
		failJobStatus (deviceID, jobID, status, message, null);
	}
    public static 
		void 
			failJobStatus(long deviceID, long jobID, int status, String message, Object[] msgParms) {
        try {
			// Only numeric IDs are known here, so the event gets a new device ID built from the
			// number and a fresh Object as device context.
			DeviceJobFailEvent event =
				new DeviceJobFailEvent (
					sdcm, 
					new PervasiveDeviceID (deviceID), 
					new Object(), jobID, status);
			// A null key or null parameters leave the event's own values untouched.
			if (message != null) { 
				event.setMessageKey(message); 
			}
			if (msgParms != null) { 
				event.setMessageParms(msgParms); 
			}
			sdcm.fire (event);
        } catch (DeviceManagementException dme) {
            DMRASTraceLogger.debug (className, "failJobStatus", DMRASConstants.COMP_PLUGINS, 
				"ERROR!! LOG MESSAGE FOR JOB!!!");
        }
    }
    public static 
		void 
			inProgressJobStatus(long deviceID, long jobID, String message) {
        try {
			// The message string is used as the message key with no parameters. The job ID is set
			// separately because the constructor does not take it.
			DeviceJobMessageLogEvent event =
				new DeviceJobMessageLogEvent (
					sdcm, 
					new PervasiveDeviceID (deviceID), 
					new Object(), message, null);
			event.setJobID (jobID);
			sdcm.fire (event);
        } catch (DeviceManagementException dme) {
            DMRASTraceLogger.debug (className, "inProgressJobStatus", DMRASConstants.COMP_PLUGINS, 
				"ERROR!! LOG MESSAGE FOR JOB!!!");
        }
    }
	public abstract
		int claimDevice (TreeMap devInfoHash);
	public abstract 
		DDFParser getDDF();
	public String
		getDDFAttrib (String uri, String attrib) {
		DDFParser
			ddf = getDDF();
		// A null attribute or a missing DDF yields null. Only "DFFormat" and "DFType" are
		// recognised; any other name also yields null.
		if (attrib == null || ddf == null) {
			return null;
		}
		if (attrib.equals ("DFFormat")) {
			return ddf.getDFFormat (uri);
		} else if (attrib.equals ("DFType")) {
			return ddf.getDFType (uri);
		} else {
			return null;
		}
	}
	public abstract
		UriTableMap getUriTableMap();
	/**
	 * This method is used to handle the receipt of client events.
	 * @param  cmd  the command sent from the device
	 * @param  pervasiveDeviceID  a PervasiveDeviceID object that is the device ID
	 */
    protected 
		void 
			handleClientEvent (
			SmlCmd cmd, PervasiveDeviceID pervasiveDeviceID) {
        // Only records the received command in the message log.
        SyncMLDMServlet.msgLoggerMsg(
            1L, this, 
            "DYM6406I_CLIENT_EVENT_RECEIVED", cmd.toString());
	}
}
