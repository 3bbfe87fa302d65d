package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.dmserver.DeviceConnectionEvent;
import com.syrerio.dms.dmserver.DeviceErrorEvent;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobMessageLogEvent;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceRequestWorkEvent;
import com.syrerio.dms.dmserver.InventoryXMLHandler;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.dmserver.XMLFormatException;
import com.syrerio.dms.dmserver.profileBasedJobManagement.DeviceConnectionInfo;
import com.syrerio.dms.plugin.base.ConnectionQuery;
import com.syrerio.dms.plugin.base.DeviceClass;
import com.syrerio.dms.plugin.base.DeviceClassException;
import com.syrerio.dms.plugin.base.DeviceContext;
import com.syrerio.dms.plugin.base.JobContent;
import com.syrerio.dms.plugin.base.JobContentCreator;
import com.syrerio.dms.plugin.base.JobExecutor;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides the entry points called by the DMS Plug-in Gateway.
 *
 *@see DeviceClass Superclass which defines what methods are expected by references to code contained in subclass
 */

public class RdmiDevice extends DeviceClass 
	implements JobContentCreator {

	// SCCS ID for this file
	private static final String sccsid = "@(#) 1.14.3.2 src/com/syrerio/dms/plugin/base/rdmi/RdmiDevice.java, dms_plugin, dms_151 9/3/04 10:51:29";
	private static final String copyrightString = "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";
	private static final String className = "com.syrerio.dms.plugin.base.rdmi.RdmiDevice";
	/**
	 * Shared by all instances; registering a name again points it at the latest instance.
	 */
	private static Hashtable httpUserAgentTable = new Hashtable();

	protected static final String C_CLIENT_INFO = "informCltState";

	protected static final String P_CONNSTATE	= "connState";
	protected static final String P_CONNINFO	= "connInfo";
	protected static final String P_CLIENTSTATE	= "cltState";
	protected static final String P_STATEINFO	= "cltStateInfo";

	protected static final String P_DEVCONN_STATE	= "devConnState";
	public static final String P_INVENTORYRESULTS 	= "inventoryResults";
	public static final String P_JOBERRORMESSAGE 	= "jobErrorMessage";
	public static final String P_JOBERRORPARM 	= "jobErrorParm";
	public static final int MAX_JOB_ERROR_PARMS = 3;
	public static final String P_JOBINFOMESSAGE 	= "jobInfoMessage";
	public static final String P_JOBINFOPARM 	= "jobInfoParm";
	public static final int MAX_JOB_INFO_PARMS = 3;
	
	// Client state value
	protected static final int CONNSTAT_CONNECTED	= 0;
	protected static final int CONNSTAT_ONLINE		= 1;
	protected static final int CONNSTAT_DISCONNECTED = 2;

	// Client State
	protected static final int CS_IDLE 		 = 0;
	protected static final int CS_REQUESTJOB = 1;
	protected static final int CS_COMPLETEJOB = 2;
	protected static final int CS_CHECKJOB   = 3;

	// Client State Information
	protected static final int CS_MODE_REGULAR_REQUEST = 0;
	protected static final int CS_MODE_RECOVERY_REQUEST = 1;
		

	// Device Status
	protected static final String P_STATUSCODE = "statusCode";
	protected static final String P_STATUSLEVEL = "statusLevel";
	protected static final String P_SERVER_URL = "srvURL";
	
	protected static final int RC_SUCCESS = 0;
	
	// warning codes
	protected static final int STATUSCODE_EXPECT_REJECT = 423;
	protected static final int STATUSCODE_EXPECT_DELAY = 424;
	protected static final int STATUSCODE_DELAYED = 505;
	protected static final int STATUSCODE_REJECTED = 506;

	// Error Code
	protected static final int E_INVALID_DEVICEID = 600;
	protected static final int E_INVALID_CONNSTATE = 601;
	protected static final int E_INVALID_CONNINFO  = 602;
	protected static final int E_INVALID_CLIENTSTATE = 603;
	protected static final int E_INVALID_STATEINFO = 604;
	protected static final int E_INVALID_REGISTRY  = 605;

	// Redirect
	protected static final int RC_JOB_FOUND 	   = 606;

	private boolean terminateJobAPIEnabled = false;
	private boolean deviceEnrollmentEnabled = false;

	//Keys for pending error
	private String PENDING_ERROR_KEY = "rdmidevice.pending.error.key";
	
	// Event Type
	public static long ET_WARNING = 2L;
	public static long ET_ERROR	  = 4L;
	public static long ET_INFO    = 1L;

	protected RdmiCommApi commAPI = new RdmiCommApi();

	protected RdmiProperties devProps = new RdmiProperties();

	// Api Markers
	protected static final String MARKER_RETURN = "return";

	// control information for putFile
	protected static final String MARKER_PUTPRIVATEFILEPACKAGE = "putPrivateFilePackage";
	private static final String KEY_PUTTING_FILE = "dc.putfile.reader";
	private static final String KEY_PUTTING_CHUNK_SIZE = "dc.putfile.chunksize";
	/**
	 * This is the chunk size for put-file messages; the device can change it in the idle state
	 * through maxPutFileSize.
	 */
	protected int maxPutFileMessageSize = 100 * 1024; // default is 100K bytes
	/**
	 * 0 means no restart, both in cltStateInfo_1 and as a putFile restart offset.
	 */
	protected static final int NOT_PUTFILE_RESTART = 0;
	
	private static final String OUT_STATUSCODE = "statusCode";
	private static final String OUT_STATUSLEVEL = "statusLevel";


	public static final String KEY_PROTOCOL_VERSION = "rdmi.protocol.version";
	public static final String PROTOCOL_PREFIX  = "RDMI";

	public static final String RDMI_PROTOCOL_VERSION_1_6 = "RDMI1.6"; 
	public static final String RDMI_PROTOCOL_VERSION_1_5 = "RDMI1.5"; 
	public static final String RDMI_PROTOCOL_VERSION_1_3 = "RDMI1.3"; 
	public static final String RDMI_PROTOCOL_VERSION_1_2 = "RDMI1.2"; 
	public static final String RDMI_PROTOCOL_VERSION_1_1 = "RDMI1.1"; 
	public static final String RDMI_PROTOCOL_VERSION_1_0 = "RDMI1.0"; 

	public static final String DEFAULT_PROTOCOL_VERSION = RDMI_PROTOCOL_VERSION_1_3;

	protected static final String KEY_CPU_TYPE = "rdmi.cpu.type";
	protected String DEFAULT_CPU_TYPE = null;
	
	/**
	 *This method will return the version of the RdmiDevice.
	 *
	 *@returns version  of the device.
	 */
	public String getVersion() {
		return "1.2";
	}
	
	/** registers a HTTP User-Agent name and associates it with this plug-in.
	 *  a null name is ignored; an already registered name is associated with this plug-in again.
	 */
	protected void registerHTTPUserAgentName(String httpUserAgentName) {
		if (httpUserAgentName == null) {
			System.err.println("com.tivoil.dms.plugin.base.rdmi.RdmiDevice.registerHTTPUserAgentName: registering HTTP User-Agent name is null - the registration request is ignored.");
		}
		else {
			httpUserAgentTable.put(httpUserAgentName, this);
		}
	}

	/**
	 * converts an HTTP User-Agent name to a corresponding RdmiDevice instance.
	 *@param	httpUserAgentName	HTTP User-Agent name
	 *@return	RdmiDevice instance	registered by this plug-in
	 */
	public static RdmiDevice findDeviceClassByHTTPUserAgentName(String httpUserAgentName) {
		DMRASTraceLogger.debug(className,"findDeviceClassByHTTPUserAgentName", DMRASConstants.COMP_PLUGINS,
							"ENTER - httpUserAgentName:" + httpUserAgentName
							);
		
		// An unknown name returns null; a null name makes Hashtable throw NullPointerException.
		RdmiDevice devClass = (RdmiDevice) httpUserAgentTable.get(httpUserAgentName);
		
		DMRASTraceLogger.debug(className,"findDeviceClassByHTTPUserAgentName", DMRASConstants.COMP_PLUGINS,
							"EXIT - devClass:" + devClass
							);
		
		return devClass;
	}

	protected void enableTerminateJobAPI() {
		this.terminateJobAPIEnabled = true;
	}
	
	protected void enableDeviceEnrollment() {
		this.deviceEnrollmentEnabled = true;
	}

	/**
	 * connects a client from a browser-based device using the RDMI protocol.
	 * this method does not move to a job processing state machine.
	 * instead, it simply fires a DeviceConnectionEvent.
	 * 
	 *@param	deviceID	device id of the connecting device
	 *@param	info		context information used by the servlet to spawn a response
	 *@param	inMsg		a simple data object that contains client-sent var / value data
	 *@return	a simple data object that contains var / value data to be returned to the client
	 */
    public RdmiOutputMessage connectFromBrowser(
    						String deviceID,
    						RdmiTransportInfo	info,
    						RdmiMessage inMsg)
    	{
		DMRASTraceLogger.debug(this, "connectFromBrowser", DMRASConstants.COMP_PLUGINS,
									"ENTRY - inMsg:" + inMsg
									);

		RdmiOutputMessage outMsg = new RdmiOutputMessage();

		DeviceContext pdc = holdDeviceContext(deviceID);

		try {
			PervasiveDeviceID pdid = getPervasiveDeviceID(deviceID);

			pdc.setInputMessage(inMsg);
			pdc.setOutputMessage(outMsg);
			// generate connection event
			
			URL servletUrl = new URL(info.getServletURL());

			fire( new DeviceConnectionEvent(this, pdid, pdc, servletUrl, 1) );
		}
		catch(MalformedURLException e) {
			sendDeviceErrorEvent(pdc, e, ET_ERROR, "Invalid device communication servlet URL.");
			DMRASTraceLogger.exception(this, "connectFromBrowser",
										DMRASConstants.COMP_PLUGINS, e);
		}
		catch(com.syrerio.dms.dmserver.DeviceManagementException e) {
			sendDeviceErrorEvent(pdc, e, ET_ERROR, "Fail to process connection event.");
			DMRASTraceLogger.exception(this, "connectFromBrowser",
										DMRASConstants.COMP_PLUGINS, e);
		}
		catch(Exception e) {
			DMRASTraceLogger.debug(this, "connectFromBrowser", DMRASConstants.COMP_PLUGINS,
									"Unexpected exception " + e.toString()
									);
		}

		// The context is always deleted at the end, so browser connections keep no job state.
		deleteDeviceContext(deviceID);

		DMRASTraceLogger.debug(this, "connectFromBrowser", DMRASConstants.COMP_PLUGINS,
									"EXIT"
									);

		return outMsg;
	}

	/**
	 * connects a client from a pervasive device using the RDMI protocol.
	 * this method uses a state machine for processing device communication.
	 * 
	 *@param	deviceID	device id of the connecting device
	 *@param	info	context information used by the device communication servlet to spawn a response
	 *@param	inMsg		a simple data object that contains client-sent data
	 *@return	a simple data object that contains data to be returned to the client device
	 *@see com.syrerio.dms.dmserver.profileBasedJobManagement.DeviceConnectionInfo
	 *@see #connectFromAgent(String, RdmiTransportInfo, RdmiMessage, boolean)
	 */
	public RdmiOutputMessage connectFromAgent(	String deviceID,
											RdmiTransportInfo	info,
											RdmiMessage inMsg)
	{
		return connectFromAgent(deviceID, info, inMsg, false);
	}

	/**
	 * connects a client from a pervasive device using the RDMI protocol.
	 * this method uses a state machine for processing device communication.
	 * 
	 *@param	deviceID	device id of the connecting device
	 *@param	info	context information used by the device communication servlet to spawn a response
	 *@param	inMsg		a simple data object that contains client-sent data
	 *@param	isNewDevice	a flag that specifies if the device is to be handled as a new device
	 *@return	a simple data object that contains data to be returned to the client device
	 *@see com.syrerio.dms.dmserver.profileBasedJobManagement.DeviceConnectionInfo
	 *@see com.syrerio.dms.dmserver.PervasiveDeviceID
	 */
	public RdmiOutputMessage connectFromAgent(	String deviceID,
											RdmiTransportInfo	info,
											RdmiMessage inMsg,
											boolean isNewDevice)
	{
		DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
		"ENTRY");

		RdmiOutputMessage outMsg = new RdmiOutputMessage();

		boolean deleteDC = false;
		// deleteDC = true does:
		//          does not move to online state for any reasons

		DeviceContext pdc = holdDeviceContext(deviceID);
		// With no context available, null is returned instead of an output message.
		if(pdc == null) {
			return null;
		}

  		try {
			info.setValuesToDeviceContext(pdc);
		
  			PervasiveDeviceID pdid = getPervasiveDeviceID(deviceID);
			pdid.setUserName(info.getUserName());

			// read client state
			String cmd = inMsg.getCommand();
			if (cmd == null) { cmd = ""; }

			// decide if the job termination command should be sent after error handling
			boolean needToSendJobTerminationCommand = false;

			// set when the completed job reported an error
			boolean errorOnCompleteJob = false;	
			
			// set input and output messages to the device context
			pdc.setInputMessage(inMsg);
			pdc.setOutputMessage(outMsg);

			// A pending error is stored when a termination command was sent in place of the normal
			// reply. When the device next connects with an empty command, the job completion is
			// reported and the next job is requested; if no next job follows, the context is
			// deleted. The pending error is cleared either way.
			if (cmd.equals("") && getPendingError(pdc) != 0) {
				if (!getNextJob(pdc, pdid))
					deleteDC = true;
				clearPendingError(pdc);
			}
			else {
				boolean errorFound = false;
				
				if (inMsg.containsKey(P_JOBERRORMESSAGE)) {
					pdc.setErrorMsgKey((String) inMsg.get(P_JOBERRORMESSAGE));
				}
				Vector errorParms = new Vector(); 
				int i;
				// Only jobErrorParm_0 to jobErrorParm_2 are read, and gaps are skipped, so
				// parameters _0 and _2 give a two-element array.
				for (i=0; i<MAX_JOB_ERROR_PARMS;i++) {
					if (inMsg.containsKey(P_JOBERRORPARM+"_"+i)) {
						errorParms.addElement(new String(((String)inMsg.get(P_JOBERRORPARM+"_"+i))));
					}
				}
				if (errorParms.size() > 0) {
					pdc.setErrorMsgParms(errorParms.toArray());
				}
                if (inMsg.containsKey(P_JOBINFOMESSAGE)) {
                    // Create and fire DeviceJobMessageLogEvent as there is job info to be logged
                    Vector infoParms = new Vector();
                    for (i=0; i<MAX_JOB_INFO_PARMS;i++) {
                        if (inMsg.containsKey(P_JOBINFOPARM+"_"+i)) {
                            infoParms.addElement(new String(((String)inMsg.get(P_JOBINFOPARM+"_"+i))));
                        }
                    }
                    // The info message is logged whenever its key is present, even with no
                    // parameters.
                    fire(new DeviceJobMessageLogEvent(this, pdid, pdc, (String) inMsg.get(P_JOBINFOMESSAGE), infoParms.toArray()));
                }
                if(inMsg.containsKey(P_INVENTORYRESULTS)) {
                    String invResults = (String) inMsg.get(P_INVENTORYRESULTS);
                    if (invResults == null) {
                        DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS, "invResults = (null)");
                    } else {
                        DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS, "invResults = " + invResults);
                        try {
                            ArrayList invList = InventoryXMLHandler.ConvertXMLInventoryToArrayList(invResults);
                            pdc.setJobResults(invList);
                        } catch (XMLFormatException ex) {
                            // A malformed inventory document does not fail the connection. The
                            // error key is set instead, so the completion event is sent as a
                            // failure.
                            pdc.setErrorMsgKey("INVENTORY_XML_FORMAT_ERROR");
                        }
                    }
                }
                if (cmd.equals(C_CLIENT_INFO)) {
                    // Fill the basic status info
                    outMsg.put(OUT_STATUSCODE,Integer.toString(RC_SUCCESS));
                    outMsg.put(OUT_STATUSLEVEL,Integer.toString(getStatusLevel(RC_SUCCESS)));

                    clearPendingError(pdc);

                    // read client state in detail
                    int clientState = -1;
                    try {
                        // A missing or non-numeric cltState leaves -1, which falls to the default
                        // branch and answers 603.
                        clientState = Integer.parseInt((String) inMsg.get(P_CLIENTSTATE));
                    }
                    catch (NumberFormatException numExc) {
                    }
                    switch(clientState)
                    {
                        case CS_IDLE:
                            // Clean job context for the new job request
                            JobExecutor.flushJobContext(pdc);
                            updateMaxPutFileMessageSize(inMsg);

                            try {
                                // Protocol version and CPU type are recorded before the work
                                // request is fired, so anything run from that event reads the
                                // values reported in this message.
                                checkProtocolVersion(pdc, inMsg);
                                checkCPUType(pdc, inMsg);

                                fire( new DeviceRequestWorkEvent(this, pdid, pdc, 1) );
                            }
                            catch(com.syrerio.dms.dmserver.DeviceManagementException e) {
                                DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
                                                                    "Fail to process request job event.");
                                needToSendJobTerminationCommand = deviceManagementExceptionHandler(pdc,e);
                            }
                            break;
                        case CS_CHECKJOB:
                            URL servletUrl = null;
                            try
                            {
                                servletUrl = new URL(info.getServletURL());
                                pdid.setForceNewDevice(isNewDevice);
                                DeviceConnectionInfo devConnInfo;
                                if (inMsg.containsKey(P_DEVCONN_STATE)) {
                                    // A reported devConnState is passed on to
                                    // DeviceConnectionInfo; without it, only the device id is
                                    // used.
                                    devConnInfo = new DeviceConnectionInfo((String)inMsg.get(P_DEVCONN_STATE), pdid);
                                } else {
                                    devConnInfo = new DeviceConnectionInfo(pdid);
                                }
    
                                fire( new DeviceConnectionEvent(this, pdid, pdc, servletUrl, 1, devConnInfo) );
                            }
                            catch(MalformedURLException me) {
                                sendDeviceErrorEvent(pdc, me, ET_ERROR, "Invalid device communication servlet URL.");
                                DMRASTraceLogger.exception(this, "connectFromAgent",
                                                            DMRASConstants.COMP_PLUGINS, me);
                                errorFound = true;
                            }
                            catch(com.syrerio.dms.dmserver.DeviceManagementException e) {
                                sendDeviceErrorEvent(pdc, null, ET_ERROR, "Error in informCltState(checkJob)");
                                DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
                                                                    "Fail to process connection event.");
                            }
                            // This path always sets deleteDC, so the context is deleted after the
                            // connection event whether or not the event succeeded.
                            deleteDC = true;
                            break;
                        case CS_REQUESTJOB:
                            // A restart request in cltStateInfo is recorded before the work
                            // request, so job steps can be skipped from the reported point.
                            checkPointRestart(pdc,inMsg);
                            try {
                                fire(new DeviceRequestWorkEvent(this, pdid, pdc, 2) );
                            }
                            catch(com.syrerio.dms.dmserver.DeviceManagementException e) {
                                DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
                                                                    "Fail to process continue job event.");
                                needToSendJobTerminationCommand = deviceManagementExceptionHandler(pdc,e);
                            }
                            break;
                        case CS_COMPLETEJOB:
                            try {
                                // On completeJob the device's own result codes decide the outcome;
                                // work is requested again only when they show no error.
                                errorOnCompleteJob = checkReturnValuesOnCompleteJob(pdc);
                                if (!errorOnCompleteJob) {
                                    fire( new DeviceRequestWorkEvent(this, pdid, pdc, 2) );
                                }
                            }
                            catch(com.syrerio.dms.dmserver.DeviceManagementException e) {
                                DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
                                                                    "Fail to process continue job event.");
                                needToSendJobTerminationCommand = deviceManagementExceptionHandler(pdc,e);
                            }
                            break;
                        default:
                            sendDeviceErrorEvent(pdc, null, ET_ERROR, "Invalid client state is informed.");
                            outMsg.put(OUT_STATUSCODE,Integer.toString(E_INVALID_CLIENTSTATE));
                            outMsg.put(OUT_STATUSLEVEL,Integer.toString(getStatusLevel(E_INVALID_CLIENTSTATE)));

                            // Clean job context
                            JobExecutor.flushJobContext(pdc);
                            // deleteing device context at final return statement

                            deleteDC = true;
                            errorFound = true;
                            break;
                    } // end of switch
                } else { // other than C_CLIENT_INFO
                    try {
                        fire( new DeviceRequestWorkEvent(this, pdid, pdc, 2) );
                    }
                    catch(com.syrerio.dms.dmserver.DeviceManagementException e) {
                        DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
                                                            "Fail to process continue job event.");
                        needToSendJobTerminationCommand = deviceManagementExceptionHandler(pdc,e);
                    }
                }
				// Process job after complete job request 
				if (!errorFound && pdc.getJobCompletionStatus() != DeviceContext.JOBCOMP_UNKNOWN) {
					boolean errorPended = false;
								// Statuses 4 and 5 set by deviceManagementExceptionHandler also
								// send the termination command, even when the handler returned
								// false (code 3 without the terminate-job API).
								if (!errorOnCompleteJob && (needToSendJobTerminationCommand ||
								   						   pdc.getJobCompletionStatus() == DeviceContext.JOBCOMP_FAIL_DO_NOT_RETRY ||
						   								   pdc.getJobCompletionStatus() == DeviceContext.JOBCOMP_FAIL_DO_RETRY)) { 
				   errorPended = sendJobTerminationCommand(pdc);
			   }

					// When the reply carries a termination command, the completion is held as a
					// pending error and reported on the next empty-command connection. deleteDC
					// stays false on this path, so the context is released, not deleted.
					if (errorPended) {
								setPendingError(pdc);
			   			}
			   			// if error has been detected, no need to send job completion notification
						else if (!getNextJob(pdc, pdid)) {
							deleteDC = true;
			   	}
				}
			}
		}
		catch(Exception e) {
			DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
										"Unexpected exception: "+e);
				
 			// as a safe default
 			deleteDC = true;
 			sendDeviceErrorEvent(pdc, e, ET_ERROR, e.toString());
  		}

		// The version is read after the switch, so a version negotiated in this same message is
		// already used in the reply. Without one, the default RDMI1.3 is sent.
		String protoVersion = getProtocolVersion(pdc);
		outMsg.setProtocolVersion(protoVersion);
		
		// Do ResetDeviceContext
		if(deleteDC)
			deleteDeviceContext(deviceID);
		else
			releaseDeviceContext(deviceID);

		// Enrollment parameters are added after the context is released or deleted, using only
		// deviceID and the transport info.
		if (this.deviceEnrollmentEnabled) {
			outMsg.setDeviceEnrollmentParams(deviceID, info);
		}
		
		DMRASTraceLogger.debug(this, "connectFromAgent", DMRASConstants.COMP_PLUGINS,
									"EXIT"
									);
		return outMsg;
	}

	protected void checkPointRestart(DeviceContext pdc, RdmiMessage msg)
	{
		// get device reboot information
		try{	
			// cltStateInfo_1 is the restart request, with 0 meaning none. _2 is the step and _3 an
			// optional byte offset that defaults to 0. A missing or non-numeric _1 or _2 skips the
			// restart without error.
			int requestingRestart = Integer.parseInt((String) msg.get(P_STATEINFO+"_1"));
		
			if(requestingRestart == NOT_PUTFILE_RESTART) return;
		
			int restartStep = Integer.parseInt((String) msg.get(P_STATEINFO+"_2"));
			String offsetString = (String) msg.get(P_STATEINFO+"_3");
			int restartFileOffset = 0;
			if(offsetString != null)
			{
				restartFileOffset = Integer.parseInt(offsetString);
			}
			JobExecutor.requestSkippingJobSteps(pdc,requestingRestart,restartStep,restartFileOffset);
		}	
		catch(NumberFormatException numExc) {
		}
	}

	/**
	 * Terminates job processing if there is a running job associated with its DeviceContext
	 */
	protected boolean sendJobTerminationCommand(DeviceContext pdc)
	{
		boolean errorPended = false;
		
		RdmiOutputMessage outMsg = (RdmiOutputMessage) pdc.getOutputMessage();
		// The output is cleared of everything but the return codes before the job id is checked,
		// so the reply is emptied even when no job is running. Job id 0 means no running job, and
		// false is returned.
		outMsg.clearExceptReturnCodes();
		long jobID = JobExecutor.getRunningJobID(pdc);

		if (jobID != 0) {
			// With the terminate-job API enabled the device gets terminateJob; otherwise it gets
			// endJob with compFlag 0.
			if (this.terminateJobAPIEnabled) {
				outMsg.put("cmd", "terminateJob");
			}
			else {
				outMsg.put("cmd", "endJob");
				outMsg.put("compFlag", "0");
			}
			outMsg.put("jobID", String.valueOf(jobID));
			errorPended = true; 
		} 
		return errorPended;
	}

	private void clearPendingError(DeviceContext dc) {
		dc.setUniqueObject(PENDING_ERROR_KEY, null);
	}

	private void setPendingError(DeviceContext dc) {
		// The stored value is the job completion status at the time the termination command was
		// sent.
		Integer errorCode = new Integer(dc.getJobCompletionStatus());
		dc.setUniqueObject(PENDING_ERROR_KEY, errorCode);
	}

	private int getPendingError(DeviceContext dc) {
		// A missing entry reads as 0, the value that means no pending error.
		Integer errorCode = (Integer)dc.getUniqueObject(PENDING_ERROR_KEY);
		if (errorCode == null) {
			return 0;
		} else {
			return errorCode.intValue();
		}
	}

	private boolean getNextJob(DeviceContext pdc, PervasiveDeviceID pdid) {
		// The completion event's result decides whether more work is requested. A failing work
		// request is reported through the exception handler, but its termination flag is not used,
		// and true is still returned.
		boolean getNextJob = notifyJobComplete(pdc);
		if(getNextJob) {
			try {		
				fire( new DeviceRequestWorkEvent(this, pdid, pdc, 1) );
			}
			catch(com.syrerio.dms.dmserver.DeviceManagementException e) {
				DMRASTraceLogger.debug(this, "getNextJob", DMRASConstants.COMP_PLUGINS,
											"Fail to process request job event.");
				deviceManagementExceptionHandler(pdc,e);
														
			}
		}
		return getNextJob;
	}

	/**
	 * Sends a device error event and sets the job completion status matching the exception.
	 *@param	pdc		DeviceContext that specifies error status.
	 *@param	e		exception related to device communication error
	 *@return	true if a job termination command should be sent to the device
	 */
	public boolean deviceManagementExceptionHandler(DeviceContext pdc,
									com.syrerio.dms.dmserver.DeviceManagementException e)
	{
		boolean needToSendJobTerminationCommand = true;

		// sends device error event to consumer
		sendDeviceErrorEvent(pdc, (Throwable)e, ET_ERROR, e.toString());

		
		//show stack trace
		DMRASTraceLogger.exception(this, "deviceManagementExceptionHandler",
												DMRASConstants.COMP_PLUGINS, e);

		// RdmiException codes map to completion statuses: 1 and 5 give 4, 6 gives 3, 7 gives 2,
		// and 3 or any other code gives 5. Only code 3 can return false, and only when the
		// terminate-job API is disabled.
		if(e instanceof RdmiException)
		{
			switch(((RdmiException)e).errorCode)
			{
				case RdmiException.COMMUNICATION_ERROR:
				case RdmiException.DEVICE_RETRYABLE_ERROR:
				{
					pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_FAIL_DO_RETRY);
					return needToSendJobTerminationCommand;
				}
				case RdmiException.API_RC_ERROR:
				{
					if (!this.terminateJobAPIEnabled) {
						needToSendJobTerminationCommand = false;
					}
					break;
				}
				case RdmiException.DEVICE_EXPECT_DELAY:
				{	
					pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_DELAYED);
					return needToSendJobTerminationCommand;
				}
				case RdmiException.DEVICE_EXPECT_REJECT:
				{	
					pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_REJECTED);
					return needToSendJobTerminationCommand;
				}
			}// end of inner switch

			pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_FAIL_DO_NOT_RETRY);
		}
		else {
			// Other exceptions give status 5, except a DeviceClassException with special code 4,
			// which gives status 4.
			if (e instanceof DeviceClassException) {
				if (((DeviceClassException)e).getSpecialCode() == DeviceClassException.EXPECT_FAILED_RETRY) {
					pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_FAIL_DO_RETRY);
				} else {
					pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_FAIL_DO_NOT_RETRY);
				}
			} else {
				pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_FAIL_DO_NOT_RETRY);
			}
		}

		return needToSendJobTerminationCommand;
	}

	/**
	 * Notifies to DMServer when a job is completed
	 *@param	pdc		DeviceContext that specifies job completion status.
	 */
	public boolean notifyJobComplete(DeviceContext pdc)
	{
		boolean getNextJob = false;
		int eventType;

		// maps the job completion status to the completion event type
		switch (pdc.getJobCompletionStatus()) {
			case DeviceContext.JOBCOMP_COMPLETED: 
				eventType = DeviceJobProcessingCompleteEvent.JOB_COMPLETED;
				break;
			case DeviceContext.JOBCOMP_REJECTED:
				eventType = DeviceJobProcessingCompleteEvent.JOB_REJECTED;
				break;
			case DeviceContext.JOBCOMP_DELAYED:
				eventType = DeviceJobProcessingCompleteEvent.JOB_DELAYED;
				break;
			case DeviceContext.JOBCOMP_FAIL_DO_RETRY:
				eventType = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_RETRY;
				break;
			default:
				eventType = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
		}
		
		DMRASTraceLogger.debug(this, "notifyJobComplete", DMRASConstants.COMP_PLUGINS,
									" send job complete event. eventType = (" +
									eventType + ")");
		try	{
			// asymetric with deviceManagementExceptionHandler()
			if (pdc.getErrorMsgKey()!=null &&  
			   !pdc.getErrorMsgKey().equals("")) {
				// Any non-empty error message key overrides the mapping with event type 4,
				// whatever the completion status.
				eventType = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
			}

			DeviceJobProcessingCompleteEvent completeEvent;
			if (pdc.getJobResults() == null) {
				completeEvent = new DeviceJobProcessingCompleteEvent(this, pdc.getPervasiveDeviceID(), pdc, eventType);
			} else {
				DMRASTraceLogger.debug(this, "notifyJobComplete", DMRASConstants.COMP_PLUGINS,
										"sending job complete.  jobResultsLength = " +
										 pdc.getJobResults().toString().length());
				completeEvent = new DeviceJobProcessingCompleteEvent(this, pdc.getPervasiveDeviceID(), pdc, eventType, pdc.getJobResults());
			}
			completeEvent.setMessageKey(pdc.getErrorMsgKey());
			completeEvent.setMessageParms(pdc.getErrorMsgParms());
			// The fire result tells the caller whether another job should be requested. Results,
			// error key and parameters are cleared only when the event was fired without an
			// exception.
			getNextJob = fire(completeEvent);
			pdc.setJobResults(null);
			pdc.setErrorMsgKey(null);
			pdc.setErrorMsgParms(null);
		}
		catch(DeviceManagementException dme) {
			sendDeviceErrorEvent(pdc, dme, ET_ERROR, "Fail to process job completion event.");
		}

		// clean up all the infos
		JobExecutor.flushJobContext(pdc);

		return getNextJob;
	}

	/**
	 * DeviceErrorEvent registration using DeviceContext.
	 *@param	pdc		DeviceContext that specifies error status.
	 *@param	errObj	exception related to device communication error
	 *@param	type	the type of error
	 *@param	msg		info message
	 */
	public void sendDeviceErrorEvent(DeviceContext pdc, Throwable errObj, long type, String msg) 
	{
        DMRASTraceLogger.debug(this, "sendDeviceErrorEvent", DMRASConstants.COMP_PLUGINS,
            "sendDeviceErrorEvent Parms: " + this.getClass().getName() + ": send error event. deviceID = (" +
            pdc.getDeviceID() + "), msg = (" + msg + ")");
     // A null message is sent as an empty string, though the trace line above still prints null.
     if ( msg == null ) msg = "";
        try {
            if(errObj == null)
                fire(new DeviceErrorEvent(this, pdc.getPervasiveDeviceID(), pdc, type,  msg ) );
            else
                fire(new DeviceErrorEvent(this, pdc.getPervasiveDeviceID(), pdc,type,  msg, errObj ) );
        }
        catch (DeviceManagementException ex) {
            DMRASTraceLogger.exception(this, "sendDeviceErrorEvent",
                         DMRASConstants.COMP_PLUGINS, ex);
        }
    }

    /**
     * DeviceErrorEvent registration using device id.
     *This method is supposed to be called by the Servlet
     *
     *@param	deviceID	device id of Pervasive Device that specifies error status.
     *@param	errObj		exception related to device communication error
     *@param	type		the type of error
     *@param	msg			info message
     */
	public void sendDeviceErrorEventFromServlet(String deviceID, Throwable errObj, long type, String msg) 
	{
		DMRASTraceLogger.debug(this, "sendDeviceErrorEventFromServlet", DMRASConstants.COMP_PLUGINS,
									"Error - " + errObj);

		// find the device contex from the deviceContext pool instance
		DeviceContext pdc = this.findAndHoldDeviceContext(deviceID);
		// Without a held context, the event is sent by device id only and nothing else is cleaned
		// up.
		if(pdc == null)
		{
			PervasiveDeviceID pdid = getPervasiveDeviceID(deviceID);
	
			try	{
				if(errObj == null)
					fire(new DeviceErrorEvent(this, pdid, deviceID, type, msg ) );
				else
					fire(new DeviceErrorEvent(this, pdid, deviceID, type, msg, errObj ) );
			}
			catch(com.syrerio.dms.dmserver.DeviceManagementException e2) {
				DMRASTraceLogger.exception(this, "sendDeviceErrorEventFromServlet",
											DMRASConstants.COMP_PLUGINS, e2);
			}
		}
		else
		{
			// send device error event via DeviceContext
			sendDeviceErrorEvent(pdc, errObj, type, msg);

			long jobID = JobExecutor.getRunningJobID(pdc);
			RdmiFileUrlReader reader = getReader(pdc);
			// An open put-file reader is closed so an interrupted transfer does not leave the
			// source open; close errors are ignored.
			if (reader != null) {
				DMRASTraceLogger.debug(this, "sendDeviceErrorEventFromServlet", DMRASConstants.COMP_PLUGINS, "close reader");
				try {
					reader.close();
				}
				catch(java.io.IOException ioe) {
				}
			}
			// A running job is marked with status 4 and reported complete, and the context is
			// deleted. With no job, the context is only released.
			if (jobID != 0) {
				pdc.setJobCompletionStatus(DeviceContext.JOBCOMP_FAIL_DO_RETRY);
				notifyJobComplete(pdc);
				deleteDeviceContext(deviceID);
			}else{
				DMRASTraceLogger.debug(this, "sendDeviceErrorEventFromServlet", DMRASConstants.COMP_PLUGINS,
							"job id is not found though device context exists");
				releaseDeviceContext(deviceID);
			}
		}
	}

	/**
	 * Redirects a device to another device communication servlet for enrollment
	 *@param	deviceContext	device context passed to the pervasive device as an opaque object
	 *@param	pdid	device id that holds short device name as an additional information at class properties
	 *@param	enrollmentServer	enrollment server url to kick device enrollment
	 */
	public void redirectToEnrollmentServer(Object deviceContext, PervasiveDeviceID pdid, URL enrollmentServer)
		throws DeviceManagementException
	{
		if(enrollmentServer == null) throw new DeviceManagementException("Enrollment server URL is null.");

		DeviceContext pdc = (DeviceContext) deviceContext;
		RdmiOutputMessage msg = (RdmiOutputMessage) pdc.getOutputMessage();
		// Redirect type 2 with status 600 sends the device to enrollment. The short class name is
		// taken from the context's device id, not from pdid.
		msg.setRedirect(RdmiOutputMessage.REDIRECT_ENROLLMENT_SERVER, enrollmentServer.toExternalForm());
		msg.setShortClassName( pdc.getPervasiveDeviceID().getDeviceCommunicationManagerShortClassName() );
		msg.put(OUT_STATUSCODE,Integer.toString(E_INVALID_DEVICEID));
		msg.put(OUT_STATUSLEVEL,Integer.toString(getStatusLevel(E_INVALID_DEVICEID)));
		DMRASTraceLogger.debug(this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS,
										"url:" + enrollmentServer.toExternalForm());
		DMRASTraceLogger.debug(this, "redirectToEnrollmentServer", DMRASConstants.COMP_PLUGINS,
										"set short Device Name to "
										+ msg.getShortClassName());
	}

	/**
	 * Redirects a device to another device communication servlet
	 *@param	deviceContext	device context passed to the pervasive device as an opaque object
	 *@param	pdid	device id that holds short device name as an additional information at class properties
	 *@param	deviceManagementServer	device management server url to kick another device management server
	 */
	public void redirectToDeviceManagementServer(Object deviceContext, PervasiveDeviceID pdid, URL deviceManagementServer)
		throws DeviceManagementException
	{
		if(deviceManagementServer == null) throw new DeviceManagementException("Device management server URL is null.");

		DeviceContext pdc = (DeviceContext) deviceContext;
		RdmiOutputMessage msg = (RdmiOutputMessage) pdc.getOutputMessage();
		// Redirect type 1 is sent with status 606, and the target URL is also given in srvURL.
		msg.setRedirect(RdmiOutputMessage.REDIRECT_DEVICE_MANAGEMENT_SERVER, deviceManagementServer.toExternalForm());

		msg.put(OUT_STATUSCODE,Integer.toString(RC_JOB_FOUND));
		msg.put(OUT_STATUSLEVEL,Integer.toString(getStatusLevel(RC_JOB_FOUND)));
		msg.put(P_SERVER_URL,deviceManagementServer.toExternalForm());
		DMRASTraceLogger.debug(this, "redirectToDeviceManagementServer", DMRASConstants.COMP_PLUGINS,
										"url:" + deviceManagementServer.toExternalForm());
	}

	/**
	 *Tells what status level that the status codes would imply
	 *@param	statusCode	the status code to check level
	 */
	protected int getStatusLevel(int statusCode)
	{
		// Levels are 0 for success, 1 for retryable, 2 for failure and -1 for unknown;
		// checkReturnValues treats 1 as retryable. Codes are grouped by hundreds: 424 gives
		// 424/100 = 4 and level 1, and any code below 100 gives 0.
		switch(statusCode / 100) {
			case 0: // Implied succeeded
				return 0;
			case 1:
				switch(statusCode) {
					case 100:	// Script functions	 		Server request logged, no action taken	Server request logged, no action taken 
					case 101:	// System functions	 		Command accepted, no action taken	Command accepted, no action taken 
					case 102:	// ScheduleJob only	 		Download in progress - package sent	Download in progress - package sent 
					case 103:	// ScheduleJob only	 		Download complete - package stored on client	Download complete - package stored on client 
						return 1;
					case 104:	// ScheduleJob only	 		No action taken	No action taken 
						return 2;
					case 107:	// doScript, executeCommand	Script or command executing. Use poll command to check completion status.	Script or command executing. Use poll command to check completion status. 
						return 0;
				}

			// The inner switches have no return for unlisted codes, so such a code falls through
			// the later inner switches, which list only other hundreds, and ends at -1.
			case 2: // reserved for future use 
			
			case 3: // Redirection status codes are unassigned for Unruled Devices
				switch(statusCode) {
					case 300:	// Redirect: Device Management Server	 		This device is reserved for the Domain Management Server	 
					case 301:	// Redirect: Path		 		This device is reserved for the Domain Management Server	 
					case 302:	// No further action		 		This device is reserved for the Domain Management Server	 
						return 0;
					case 303:	// Domain does not exist				Domain does not exist 
						return 2;
				}

			case 4: // Client errors
				switch(statusCode) {
					case 400:	// Syntax failure				Syntax failure 
					case 401:	// Not Authorized: AAA failure				Not Authorized: AAA failure 
					case 402:	// Operation Not Allowed				Operation Not Allowed 
					case 403:	// Requested Action Not Taken: Requested Action Not Taken, unable				Requested Action Not Taken, unable 
					case 404:	// Permission Denied				Permission Denied 
					case 405:	// Could not delete/replace file - exists in use.	 	Requested Action Not Taken, unable	No Action taken due to internal error 
						return 2;
					case 406:	// ScheduleJob only	 		Client does not have download space available	Client does not have download space available 
					case 407:	// Not acceptable: Device not enrolled			 
					case 408:	// Not acceptable: Device class queue empty			 
					case 409:	// Not Acceptable				Not Acceptable 
						return 0;
					case 410:	// Protocol error				Protocol error 
					case 411:	// Missing Parameter				Missing Parameter 
						return 2;
					case 421:	// Service Not Available				Service Not Avaialable 
						return 1;
					case 422:	// Algorithm Mismatch				Algorithm Mismatch 
					case 423:	// Expectation Task Rejected				Expectation Task Rejected 
						return 2;
					case 424:	// Expectation Task Delayed				Expectation Task Delayed 
						return 1;
				}
			case 5: // Server errors
				switch(statusCode) {
					case 500:	// Server Internal Error				Server Internal Error 
					case 501:	// Scripting not supported!				Scripting not supported! 
					case 502:	// Server busy, please try later.				Server busy, please try later. 
					case 503:	// Unsupported Command				Unsupported Command 
					case 504:	// Unsupported Option				Unsupported Option 
						return 2;
					case 505:	// ScheduleJob Only	 		Job delayed - upgrade code locked	Job delayed - upgrade code locked 
						return 1;
					case 506:	// ScheduleJob Only	 		Job Rejected/Failed - upload code locked	Job Rejected/Failed - upload code locked 
						return 2;
				}
			case 6: // Connect status codes
				switch(statusCode) {
					case 600:	// Connect status code	 				Connect status code	 
					case 601:	// Connect status code	 				Connect status code	 
					case 602:	// Connect status code	 				Connect status code	 
					case 603:	// Connect status code	 				Connect status code	 
					case 604:	// Connect status code	 				Connect status code	 
					case 605:	// Connect status code	 				Connect status code	 
						return 2;
					case 606:	// Redirect status code				Redirect status code 
						return 0;
					case 607:	// Device busy				Device busy 
						return 2;
					case 608:	// Device busy reschedule job			 
						return 1;
					default:
				}
			case 7: // job status codes
				switch(statusCode) {
					case 700:	// Job complete retry status code	 				Job complete retry status code	 
					case 701:	// Job not found status code			 	Job not found status code 
						return 1;
					case 702:	// Job complet success status code			 	Job complet success status code 
						return 2;
				}
			default:
		}
		return -1;
	}

	public String getJavaEncodingName(String IANACharset)
	{
		return devProps.getJavaConverterName(IANACharset);
	}

	protected boolean checkReturnValuesOnCompleteJob(DeviceContext dc) {
		// checkReturnValues reads statusCode and statusLevel from the input message. So the
		// completeJob values in cltStateInfo_1 (code) and cltStateInfo_2 (level) are copied into a
		// temporary table under those names, and the original message is restored afterwards.
		// Missing values default to "0".
		RdmiMessage saveMsg = (RdmiMessage) dc.getInputMessage();
		String level = (String) saveMsg.get(P_STATEINFO+"_2");
		if (level == null) level = "0";
		String code = (String) saveMsg.get(P_STATEINFO+"_1");
		if (code == null) code = "0";

		Hashtable h = new Hashtable();
		h.put(OUT_STATUSLEVEL,level);
		h.put(OUT_STATUSCODE,code);
		dc.setInputMessage(h);
		try {
			checkReturnValues(dc);
		}
		catch (RdmiException e) {
			int stat;
			// These codes mirror deviceManagementExceptionHandler, except that code 1 gives 5 here
			// rather than 4.
			switch (e.errorCode) {
				case RdmiException.DEVICE_RETRYABLE_ERROR:
				{
					stat = DeviceContext.JOBCOMP_FAIL_DO_RETRY;
					break;
				}
				case RdmiException.DEVICE_EXPECT_DELAY:
				{
					stat = DeviceContext.JOBCOMP_DELAYED;
					break;
				}
				case RdmiException.DEVICE_EXPECT_REJECT:
				{
					stat = DeviceContext.JOBCOMP_REJECTED;
					break;
				}
				default:
				{
					stat = DeviceContext.JOBCOMP_FAIL_DO_NOT_RETRY;
				}
			}
			
			dc.setJobCompletionStatus(stat);
		}
		dc.setInputMessage(saveMsg);
		// True when any completion status is set, including statuses 2 and 3, which are set
		// without an exception for codes 506 and 505.
		return dc.getJobCompletionStatus() != DeviceContext.JOBCOMP_UNKNOWN;
	}
	
	protected void checkReturnValues(DeviceContext dc) throws RdmiException {
		Hashtable hash = (Hashtable)dc.getInputMessage();
		// 506 sets status 2 and 505 sets status 3 without throwing. 423 and 424 throw codes 7 and
		// 6, which the handlers turn into statuses 2 and 3.
		int statusCode = commAPI.checkReturnValues(hash);

		if(statusCode==STATUSCODE_REJECTED) {
			DMRASTraceLogger.debug(this, "checkReturnValues",
				DMRASConstants.COMP_PLUGINS, "job has been rejected");
			dc.setJobCompletionStatus(DeviceContext.JOBCOMP_REJECTED);
		}
		else if(statusCode==STATUSCODE_DELAYED) {
			DMRASTraceLogger.debug(this, "checkReturnValues",
				DMRASConstants.COMP_PLUGINS, "job has been delayed");
			dc.setJobCompletionStatus(DeviceContext.JOBCOMP_DELAYED);
		}
		else if(statusCode==STATUSCODE_EXPECT_REJECT) {
			DMRASTraceLogger.debug(this, "checkReturnValues",
				DMRASConstants.COMP_PLUGINS,
				"job will be rejected rc="+statusCode);
			throw new RdmiException(RdmiException.DEVICE_EXPECT_REJECT);
		}
		else if(statusCode==STATUSCODE_EXPECT_DELAY) {
			DMRASTraceLogger.debug(this, "checkReturnValues",
				DMRASConstants.COMP_PLUGINS,
				"job will be delayed rc="+statusCode);
			throw new RdmiException(RdmiException.DEVICE_EXPECT_DELAY);
		}
		else if(getStatusLevel(statusCode)!= RC_SUCCESS) {

			//check status level for job recovery if this is a job recoverable error
			int statusLevel = getStatusLevel(statusCode);

			// For a code getStatusLevel does not know, the level sent by the device is used.
			// Without one, -1 stays and is treated as a non-retryable failure; a non-numeric level
			// makes parseInt throw.
			if (statusLevel == -1) {
				 String str = (String) hash.get(OUT_STATUSLEVEL);
				 if (str!=null) {
					statusLevel = Integer.parseInt(str);
				 }
			}			

			if ( statusLevel == 1 ) {
				DMRASTraceLogger.debug(this, "checkReturnValues",
					DMRASConstants.COMP_PLUGINS, "job has been failed(retryable) rc="+statusCode);
				throw new RdmiException(RdmiException.DEVICE_RETRYABLE_ERROR);
			}

			else if ( statusLevel != 0 ){
				DMRASTraceLogger.debug(this, "checkReturnValues",
					DMRASConstants.COMP_PLUGINS, "job has been failed rc="+statusCode);
				throw new RdmiException(RdmiException.API_RC_ERROR);
			}

		}
	}	

	/**
	 * The negotiated version must match. RDMI1.0 uses the boolean user-selection form, and later
	 * versions use the integer form.
	 */
	public void scheduleJob(DeviceContext dc, long jobID) throws DeviceClassException {
		String protocolVersion = checkSpecifiedProtocolVersion(dc, getProtocolVersion(dc));
		
		if (protocolVersion.equals(RDMI_PROTOCOL_VERSION_1_0)) {
			scheduleJob(dc, jobID, false, false, 1, "", protocolVersion);
		} else {
			scheduleJob(dc, jobID, false, 0, 1, "", protocolVersion);
		}
	}

	public void scheduleJob(DeviceContext dc, long jobID, String protocolVersion) throws DeviceClassException {
		protocolVersion = checkSpecifiedProtocolVersion(dc, protocolVersion);

		if (protocolVersion.equals(RDMI_PROTOCOL_VERSION_1_0)) {
			scheduleJob(dc, jobID, false, false, 1, "", protocolVersion);
		} else {
			scheduleJob(dc, jobID, false, 0, 1, "", protocolVersion);
		}
	}

	public void scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, boolean allowUserSelection, int size, String packageName)
		throws DeviceClassException {
		scheduleJob(dc, jobID, rebootRequired, allowUserSelection, size, packageName, getProtocolVersion(dc));
	}

	public void scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, boolean allowUserSelection, int size, String packageName, String protocolVersion)
		throws DeviceClassException {
		protocolVersion = checkSpecifiedProtocolVersion(dc,	protocolVersion);

		// Each API is a two-step exchange. The first call writes the command to the output message
		// and sets the marker to "return". The call made after the device replies checks the reply
		// and sets "API_END"; failures surface as exceptions from checkReturnValues.
		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "scheduleJob", DMRASConstants.COMP_PLUGINS, marker );
				
		if(!marker.equals(MARKER_RETURN )){
			if(packageName==null) packageName="";
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.scheduleJob(hash,String.valueOf(jobID),"NOW",(allowUserSelection)?1:0,(rebootRequired)?1:0,size,packageName, protocolVersion);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}

	public void scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, int allowUserSelection, int size, String packageName)
			throws DeviceClassException {
		scheduleJob(dc, jobID, rebootRequired, allowUserSelection, size, packageName, getProtocolVersion(dc));
	}
	
	public void scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, int allowUserSelection, int size, String packageName, String protocolVersion)
		throws DeviceClassException {
		protocolVersion = checkSpecifiedProtocolVersion(dc,	protocolVersion);
		
		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "scheduleJob", DMRASConstants.COMP_PLUGINS, marker );
				
		if(!marker.equals(MARKER_RETURN )){
			if(packageName==null) packageName="";
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.scheduleJob(hash,String.valueOf(jobID),"NOW",allowUserSelection,(rebootRequired)?1:0,size,packageName, protocolVersion);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}

	public int[] scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, boolean allowUserSelection, int size, String packageName, RdmiMetaPackageFile metaPackageFile)
			throws DeviceClassException {
		return scheduleJob(dc, jobID, rebootRequired, allowUserSelection, size, packageName, metaPackageFile, getProtocolVersion(dc));
	}

	public int[] scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, boolean allowUserSelection, int size, String packageName, RdmiMetaPackageFile metaPackageFile, String protocolVersion)
			throws DeviceClassException {
		protocolVersion = checkSpecifiedProtocolVersion(dc,	protocolVersion);
		
		String marker = dc.getApiMarker();
				
		if(!marker.equals(MARKER_RETURN )){
			DMRASTraceLogger.debug(this, "scheduleJob", DMRASConstants.COMP_PLUGINS, "scheduleJob: API call" );
			
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.scheduleJob(hash,String.valueOf(jobID),"NOW",metaPackageFile, protocolVersion);
			dc.setApiMarker(MARKER_RETURN);
			return null;
		} else {
			DMRASTraceLogger.debug(this, "scheduleJob", DMRASConstants.COMP_PLUGINS, "scheduleJob: API return" );

			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			int[] userSelection = null;
			// User selections are read only when the reply set no completion status and a meta
			// package was sent.
			if (dc.getJobCompletionStatus() == DeviceContext.JOBCOMP_UNKNOWN &&
			    metaPackageFile != null) {
				Hashtable ht = (Hashtable) dc.getInputMessage();
				userSelection = commAPI.getScheduleJobUserSelection(ht);
			}
			dc.setApiMarker("API_END");
			return userSelection;
		}
	}

	public void scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, boolean maintenanceMode, boolean allowUserSelection, int size, String packageName,
							String protocolVersion, int jobType)
			throws DeviceClassException {

		// For RDMI1.0, maintenanceMode and jobType are dropped and the older form is used.
		if (!(protocolVersion.equals(RDMI_PROTOCOL_VERSION_1_0))) {
			scheduleJob(dc, jobID, rebootRequired, maintenanceMode, allowUserSelection, size, packageName, null,
						protocolVersion, jobType);
		} else {
			scheduleJob(dc, jobID, rebootRequired, allowUserSelection, size, packageName);
		}
	}

	public int[] scheduleJob(DeviceContext dc, long jobID, boolean rebootRequired, boolean maintenanceMode, boolean allowUserSelection, int size, String packageName, RdmiMetaPackageFile metaPackageFile, String protocolVersion, int jobType)
			throws DeviceClassException {

		String marker = dc.getApiMarker();

		if(!marker.equals(MARKER_RETURN )){
			DMRASTraceLogger.debug(this, "scheduleJob", DMRASConstants.COMP_PLUGINS, "scheduleJob: API call" );

			// In this form the version is checked only on the send step.
			protocolVersion = checkSpecifiedProtocolVersion(dc,	protocolVersion);

			Hashtable hash = (Hashtable)dc.getOutputMessage();
			int rebootFlag  = (rebootRequired) ? 1 : 0;
			commAPI.scheduleJob(hash,String.valueOf(jobID),"NOW",protocolVersion,String.valueOf(rebootFlag),
								packageName,metaPackageFile,String.valueOf(jobType));
			hash.put("maintenanceMode", (maintenanceMode) ? "1" : "0");
			dc.setApiMarker(MARKER_RETURN);
			return null;
		} else {
			DMRASTraceLogger.debug(this, "scheduleJob", DMRASConstants.COMP_PLUGINS, "scheduleJob: API return" );

			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);

			int[] userSelection = null;
			if (dc.getJobCompletionStatus() == DeviceContext.JOBCOMP_UNKNOWN &&
				metaPackageFile != null) {
				Hashtable ht = (Hashtable) dc.getInputMessage();
				userSelection = commAPI.getScheduleJobUserSelection(ht);
			}

			dc.setApiMarker("API_END");

			return userSelection;
		}
	}

	public void startJob(DeviceContext dc, long jobID, String protocolVersion) throws DeviceClassException {
		protocolVersion = checkSpecifiedProtocolVersion(dc, protocolVersion);
		
		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "startJob", DMRASConstants.COMP_PLUGINS, marker );
				
		if(!marker.equals(MARKER_RETURN))	{
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.startJob(hash,String.valueOf(jobID), protocolVersion);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}

	public void endJob(DeviceContext dc, long jobID, boolean rebootRequired)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "endJob", DMRASConstants.COMP_PLUGINS, marker );
				
		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.endJob(hash,String.valueOf(jobID),(rebootRequired)?1:0);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}

	public void setPreferences(DeviceContext dc, Hashtable prefs)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "setPreferences", DMRASConstants.COMP_PLUGINS, marker );
				
		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			// Keys are renamed before sending, and each entry goes out as "key=value". An empty
			// table ends the API at once with no round trip.
			prefs = devProps.convertPreferenceKeyNames(prefs);

			int size = prefs.size();
			String props[] = new String[size];
			Enumeration e = prefs.keys();
			int i = 0;
			while(e.hasMoreElements()) {
				String key = (String)e.nextElement();
				props[i++] = key+"="+(String)prefs.get(key);
			}
			if(i > 0){
				commAPI.setProperties(hash,i,props);
				dc.setApiMarker(MARKER_RETURN);
			}else{
				dc.setApiMarker("API_END");
			}
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}

	public void getInventory(DeviceContext dc, String scantype, String scantables, String fileExtensions)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "getInventory", DMRASConstants.COMP_PLUGINS, marker );

		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.getInventory(hash, scantype, scantables, fileExtensions);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}
	
	public void removeFile(DeviceContext dc, String targetPath)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "removeFile", DMRASConstants.COMP_PLUGINS, marker );

		// removeFile API does nothing for targetPath == null or ""
		if(targetPath == null || targetPath.equals("")) {
			dc.setApiMarker("API_END");
			return;
		}
		
		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.removeFile(hash,targetPath);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}	

	public void executeCommand(DeviceContext dc, String commandLine, boolean synch)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "executeCommand", DMRASConstants.COMP_PLUGINS, marker );

		// executeCommand API does nothing for commandLine == null or ""
		if(commandLine == null || commandLine == "") {
			dc.setApiMarker("API_END");
			return;
		}	

		StringTokenizer st = new StringTokenizer(commandLine);

		// Don't execute any command if no arguments are provided
		if (st.countTokens() <= 0) {
			dc.setApiMarker("API_END");
			return; 
		}

		if(!marker.equals(MARKER_RETURN)){

			Hashtable hash = (Hashtable)dc.getOutputMessage();
				
			//Command name will be the firts token
			Vector argsVec = new Vector();
			String currArg;
			String command;

			DMRASTraceLogger.debug(this, "executeCommand", DMRASConstants.COMP_PLUGINS,
							"commandLine = "+commandLine);

			currArg = st.nextToken();
		
			//process if the first token is enclosed by quotation mark
			if (currArg.startsWith("\"")) {
				// A token starting with a quote is joined with the following tokens by single
				// spaces until one ends with a quote, and the quotes stay in the value. For the
				// line "My App" -x "a  b", the command is "My App" with its quotes, and the
				// arguments are -x and "a b", with the double space reduced to one. An unclosed
				// quote takes the rest of the line.
				while ((st.hasMoreTokens()) && !(currArg.endsWith("\""))) {
					currArg = new StringBuffer().append(currArg).append(" ").append(st.nextToken()).toString();
				}
			}
			command = currArg;
			DMRASTraceLogger.debug(this, "executeCommand", DMRASConstants.COMP_PLUGINS,
							"command = "+command);

			while (st.hasMoreTokens()) {
				currArg = new String(st.nextToken());

				//process if the token is enclosed by quotation mark
				if (currArg.startsWith("\"")) {
					while ((st.hasMoreTokens()) && !(currArg.endsWith("\""))) {
						currArg = new StringBuffer().append(currArg).append(" ").append(st.nextToken()).toString();
					}
				}

				DMRASTraceLogger.debug(this, "executeCommand", DMRASConstants.COMP_PLUGINS,
								"currArg = "+currArg);

				//Add this argument to the vector
				argsVec.addElement(currArg);
			}
		
			//Initialize the matrix to hold the command arguments
			int nArgs = argsVec.size();
			String params[] = new String[nArgs];
			//Copy the elements from argsVec to params
			Object[] argsArray = argsVec.toArray();
			for(int i=0;i<nArgs;i++) {
				params[0+i] = (String)argsArray[0+i];
			}

			int noReboot=0;
			commAPI.executeCommand(hash,
								   noReboot,
								   command,		
								   nArgs,		
								   params,		
								   synch);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}
	public void createDirsCommand(DeviceContext dc, String dirList)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "createDirsCommand", DMRASConstants.COMP_PLUGINS, marker );

		// createDirsCommand API does nothing for dirList == null or ""
		if(dirList == null || dirList.equals("")) {
			dc.setApiMarker("API_END");
			return;
		}	
		
		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.createDirsCommand(hash, dirList);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}
	public void preProcess(DeviceContext dc, String command, String targetString)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "preProcess", DMRASConstants.COMP_PLUGINS, marker );

		// Both command and target are required. If either is null or empty, the API ends without
		// contacting the device.
		if( (command == null || command.equals("")) ||
			(targetString == null || targetString.equals("")) ) {
			dc.setApiMarker("API_END");
			return;
		}		

		if(!marker.equals(MARKER_RETURN))
		{
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.preProcess(hash,command,targetString);
			dc.setApiMarker(MARKER_RETURN);
		}
		else
		{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}

	public void postProcess(DeviceContext dc, String command, String targetString)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "postProcess", DMRASConstants.COMP_PLUGINS, marker );

		if( (command == null || command.equals("")) ||
			(targetString == null || targetString.equals("")) ) {
			dc.setApiMarker("API_END");
			return;
		}		

		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.postProcess(hash,command,targetString);
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");
		}
	}
	
	protected void registerReader(DeviceContext dc, RdmiFileUrlReader reader) {
		dc.setUniqueObject(KEY_PUTTING_FILE, reader);
	}

	protected RdmiFileUrlReader getReader(DeviceContext dc) {
		return (RdmiFileUrlReader) dc.getUniqueObject(KEY_PUTTING_FILE);
	}
	
	protected void updateMaxPutFileMessageSize(Hashtable hash) {
		// The device may raise or lower the chunk size through maxPutFileSize; a missing,
		// non-numeric or non-positive value keeps the current size. The value is kept on this
		// instance, not in the device context, so it applies to every transfer this instance
		// starts later.
		try {
			int v = Integer.parseInt((String) hash.get("maxPutFileSize"));
			if (v > 0) {
				maxPutFileMessageSize = v;
				DMRASTraceLogger.debug(this, "updateMaxPutFileMessageSize", DMRASConstants.COMP_PLUGINS,
										"max size of one put file buffer size is changed to " + v);
			}
		}
		catch(Exception e) {
		}
	}

	// marker is used with ascending order starting with API_START
	// return marker is represented by n*2+1
	// API_END is used for the last transferring end
	protected int getPutFileMarker(DeviceContext dc)
		throws DeviceClassException
	{
		// API_START maps to 0, the send step of chunk 0. API_END means the transfer has finished,
		// so another call is rejected. Any other marker must be a decimal number written by
		// updatePutFileMarker; a non-numeric marker makes parseInt throw NumberFormatException.
		String marker = dc.getApiMarker();
		int offset = 0;
		if(marker.equals("API_START")) {
			offset = 0;
		}
		else if(marker.equals("API_END")) {
			throw new DeviceClassException();
		}
		else {
			offset = Integer.parseInt(marker);
		}
		return offset;
	}
	
	protected int updatePutFileMarker(DeviceContext dc, int offset, boolean isReturn)
		throws DeviceClassException
	{
		// Stores 2n+1 after chunk n is sent, so the next call sees an odd marker and checks the
		// device's reply. After that reply it stores 2n+2, which halves to n+1, so the call after
		// that sends the next chunk. Example: sending chunk 0 gives "1", its reply gives "2", and
		// sending chunk 1 gives "3".
		offset *= 2;
		if(isReturn) offset += 1;
		offset += 1;
		dc.setApiMarker(Integer.toString(offset));
		return offset;
	}

	protected boolean isPutFileMarkerReturn(DeviceContext dc)
		throws DeviceClassException
	{
		int offset = getPutFileMarker(dc);
		return ((offset % 2) == 1);
	}

	// src is either a byte array to send or the URL (String or StringBuffer) of the file to send
	// totalSize is the size of the byte array; it is ignored when a file is read from a URL
	protected void putFileBody(DeviceContext dc, Object src, int totalSize, String targetPath, int restartByteOffset)
									throws DeviceClassException
	{
		// [DEBUG POINT]
		int __debugBreakPoint = 0;

		// small range of negative value is reserved for __debugBreakPoint
		if (restartByteOffset < 0) {
			// A negative restart offset is taken as a debug break point: its magnitude is a byte
			// position, and the transfer starts from byte 0. The byte-array putFile_restart turns
			// negative offsets into NOT_PUTFILE_RESTART, so only the URL variants can pass one in.
			__debugBreakPoint = -restartByteOffset;
			restartByteOffset = 0;
			System.out.println("debug-brkpoint:"+__debugBreakPoint);
		}
		
		if (restartByteOffset != NOT_PUTFILE_RESTART) {
			DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS,
				"restart from byte:" + restartByteOffset);
		}
		else {
			DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS, "start");
		}

		// assertion start
		if(src == null) {
			throw new RdmiException(RdmiException.API_PARAM_ERROR);
		}
			
		if(totalSize <= 0) {
			throw new RdmiException(RdmiException.API_PARAM_ERROR);
		}
    		
		if(targetPath == null) {
   			throw new RdmiException(RdmiException.API_PARAM_ERROR);
		}
		// assertion end

		String marker = dc.getApiMarker();

		DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS, marker );

		boolean readingFile = false;
		if(src instanceof byte[]) {
			readingFile = false;
		}
		else if (src instanceof String || src instanceof StringBuffer) {
			readingFile = true;
		}
		else {
			throw new RdmiException(RdmiException.API_PARAM_ERROR);
		}

		int offset;
		offset = getPutFileMarker(dc);
		
		// restartByteOffset != NOT_PUTFILE_RESTART && offset != 0 means that restarting failed after
		// a restart API was called
		if(offset != 0 && restartByteOffset != NOT_PUTFILE_RESTART) {
			// A restart is honoured only on the first call of a transfer, while the marker is
			// still API_START. Once chunks have been exchanged, a non-zero restart offset aborts
			// the job.
			throw new RdmiException(RdmiException.API_PARAM_ERROR,
			"Unrecoverable error while restarting a job ofs:" + offset + ",rstbyte:" + restartByteOffset);
		}
		
		RdmiFileUrlReader reader = null;
		// On the first call a URL source is opened and kept in the device context under
		// KEY_PUTTING_FILE, so later calls for the following chunks reuse the same reader. A
		// missing file aborts with RdmiException; an IOException also closes the reader before
		// aborting.
		if(offset==0) {
			// start up checking
			if(readingFile) {
				// The HTTP timeout property must be present and numeric, or parseInt throws
				// NumberFormatException.
				int timeout = Integer.parseInt((String) devProps.get("Parameter.HTTPTimeoutInSecond"));
				reader = new RdmiFileUrlReader((String) src, timeout, dc.getCodeset());
				try	{
					if(reader.foundFile()==false) {
						DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS,
												"url:" + (String) src + " not found");
						throw new RdmiException(RdmiException.API_PARAM_ERROR,
													"error opening url:" + (String) src
												   );
					}
				}
				catch(java.io.IOException e) {
					DMRASTraceLogger.exception(this, "putFileBody",
											DMRASConstants.COMP_PLUGINS, e);
					try {
						reader.close();
					}
					catch(java.io.IOException ioe) {
					}
					throw new RdmiException("error opening " + (String) src
												   , e
												   );
				}
				// current sending file is set to scratch pad
				registerReader(dc, reader);  // offset == 0
			}
		}
		else {
			if(readingFile) {
				reader = getReader(dc);
			}
		}

		int chunkSize = maxPutFileMessageSize;
		if(offset == 0) {
			dc.setUniqueObject(KEY_PUTTING_CHUNK_SIZE, new Integer(chunkSize));
		}
		else if(dc.getUniqueObject(KEY_PUTTING_CHUNK_SIZE) != null) {
			chunkSize = ((Integer) dc.getUniqueObject(KEY_PUTTING_CHUNK_SIZE)).intValue();
		}

		// set up information
		boolean isReturn = isPutFileMarkerReturn(dc);
		int size = 0;
		boolean isLastTransfer = true;
	
		// The marker counts two steps per chunk, so halving it gives the chunk index: markers 1
		// and 2 belong to chunk 0, and markers 3 and 4 belong to chunk 1.
		offset /= 2;

		if(readingFile) {
			// For a URL source, the size reported by the reader replaces the caller's totalSize.
			// It must fit in an int, so a negative size or one above Integer.MAX_VALUE aborts.
			long lTotalSize = reader.getSize();
			if(lTotalSize < 0 || lTotalSize > Integer.MAX_VALUE)
				throw new RdmiException(RdmiException.API_PARAM_ERROR);
			totalSize = (int) lTotalSize;
		}

		if(restartByteOffset != NOT_PUTFILE_RESTART) {
			if(totalSize < restartByteOffset) {
				throw new RdmiException(RdmiException.API_PARAM_ERROR,
										"Unrecoverable error while restarting a job"
									   );
			}
			else {
				if(offset == 0) {
					try	{
						// The reader is positioned by skip only on the first call of a restarted
						// transfer.
						if(readingFile) reader.skip(restartByteOffset);
					}
					catch(java.io.IOException ioe) {
						DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS,
												"error on seeking file");
						try {
							reader.close();
						}
						catch(java.io.IOException ioe2) {
						}
						throw new RdmiException( ioe );
					}
				}
				else {
					DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS,
						"unexpected restart on putfile - offset:" + offset + ", targetpath:" + targetPath);
				}
						
				// On a restart the byte offset is split into a chunk index and a remainder inside
				// that chunk. With the default 102400-byte chunk, a restart at byte 150000 gives
				// chunk 1 and a remainder of 47600.
				offset = restartByteOffset / chunkSize;
				restartByteOffset -= offset * chunkSize;
			}
		}
		else {
			// normal start						
			restartByteOffset = NOT_PUTFILE_RESTART;
		}
		// This is the number of bytes left from the start of this chunk, capped at one chunk; only
		// the final chunk keeps isLastTransfer true. For 250000 bytes in 102400-byte chunks,
		// chunks 0 and 1 carry 102400 bytes and chunk 2 carries 45200. In the restart example
		// above, chunk 1 is capped at 102400 and then shortened by 47600 to 54800, so it covers
		// bytes 150000 to 204799.
		size = totalSize - offset * chunkSize;
		if( size > chunkSize) {
			size = chunkSize;
			isLastTransfer = false;
		}
		size -= restartByteOffset;

		int actualSize = size;

		// If the break point falls inside this chunk, the size reported to the output message is
		// cut to end at that byte, while the full chunk is still read and sent. Example: break
		// point 150000 in chunk 1 of 102400-byte chunks reports 47600. A break point before this
		// chunk aborts with DeviceClassException(4).
		if (__debugBreakPoint > 0) {
			if(__debugBreakPoint >= (offset*chunkSize + restartByteOffset) && 
				__debugBreakPoint < (offset*chunkSize + restartByteOffset + size))
				actualSize = __debugBreakPoint - offset*chunkSize - restartByteOffset;
			else if( __debugBreakPoint < (offset*chunkSize + restartByteOffset))
				throw new DeviceClassException(DeviceClassException.EXPECT_FAILED_RETRY);
		}

		// run API procedures
		if(isReturn) { // resume
			checkReturnValues(dc);
		}
		else {
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			byte[] buf = new byte[size];
			if(readingFile) {
				try {
					reader.read(buf);
				}
				catch(java.io.IOException ioe) {
					DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS,
											"error on reading file");
					try {
						reader.close();
					}
					catch(java.io.IOException ioe2) {
					}
					throw new RdmiException( ioe );
				}
			}
			else {
				// For a byte array, chunk data is copied from the absolute position (chunk index
				// times chunk size, plus the remainder). A totalSize larger than the array makes
				// arraycopy throw.
				System.arraycopy((byte[])src, offset*chunkSize + restartByteOffset, buf, 0, size);
			}

			// [DEBUG POINT]
		commAPI.putFile(hash,
			targetPath,
			(offset*chunkSize + restartByteOffset),
			size,
			totalSize,
			buf
			  );
			((RdmiOutputMessage)dc.getOutputMessage()).setActualSize(actualSize);
		}


		// The transfer ends only after the reply to the last chunk has been checked. The reader is
		// then removed from the context and closed.
		if (isLastTransfer && isReturn) { // resume becomes terminator
			DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS, "last transfer");
			// dispose file pointer
			dc.setApiMarker("API_END");
			if(readingFile) {
				registerReader(dc, null);
			}
			if(readingFile) {
				try {
					reader.close();
				}
				catch(java.io.IOException ioe) {
				}
			}
		}
		else {
			updatePutFileMarker(dc, offset, isReturn);
		}

		DMRASTraceLogger.debug(this, "putFileBody", DMRASConstants.COMP_PLUGINS, "end");

	}

	public void putFile(DeviceContext dc, byte[] buf, int totalSize, String targetPath)
		throws DeviceClassException
	{
		putFileBody(dc, buf, totalSize, targetPath, NOT_PUTFILE_RESTART);
	}

	public void putFile_restart(DeviceContext dc, byte[] buf, int totalSize, String targetPath, int restartByteOffset)
		throws DeviceClassException
	{
		DMRASTraceLogger.debug(this, "putFile_restart", DMRASConstants.COMP_PLUGINS, "");
		// For byte arrays, a zero or negative offset becomes a plain transfer.
		if (restartByteOffset <= 0) {
			restartByteOffset = NOT_PUTFILE_RESTART;
		}
		putFileBody(dc, buf, totalSize, targetPath, restartByteOffset);
	}

	public void putFile(DeviceContext dc, String sourceUrl, String targetPath)
		throws DeviceClassException
	{
		DMRASTraceLogger.debug(this, "putFile", DMRASConstants.COMP_PLUGINS, "");
		// the totalSize is ignored when the src is an instance of String.
		final int IGNORED_VALUE = 1; 
		putFileBody(dc, sourceUrl, IGNORED_VALUE, targetPath, NOT_PUTFILE_RESTART);
	}

	public void putFile_restart(DeviceContext dc, String sourceUrl, String targetPath, int restartByteOffset)
		throws DeviceClassException
	{
		DMRASTraceLogger.debug(this, "putFile_restart", DMRASConstants.COMP_PLUGINS, "");
		// the totalSize is ignored when the src is an instance of String.
		final int IGNORED_VALUE = 1; 
		putFileBody(dc, sourceUrl, IGNORED_VALUE, targetPath, restartByteOffset);
	}

	public void doScript(DeviceContext dc, String script)
		throws DeviceClassException {

		String marker = dc.getApiMarker();
		
		DMRASTraceLogger.debug(this, "doScript", DMRASConstants.COMP_PLUGINS, marker );

		// doScript API does nothing for script == null or ""
		if(script == null || script.equals("")) {
			dc.setApiMarker("API_END");
			return;
		}	

		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();
			commAPI.doScript(hash,script);	
			dc.setApiMarker(MARKER_RETURN);
		}else{
			// The reply is only traced. Unlike the other APIs, its status is not checked, so a
			// failed script does not fail the job.
			Hashtable hash = (Hashtable)dc.getInputMessage();
			String statusCode = (String)hash.get(P_STATUSCODE);
			String statusLevel = (String)hash.get(P_STATUSLEVEL);
			DMRASTraceLogger.debug(this, "doScript", DMRASConstants.COMP_PLUGINS,
										"Status Code: "+statusCode);
			DMRASTraceLogger.debug(this, "doScript", DMRASConstants.COMP_PLUGINS,
										"Status Level: "+statusLevel);
			dc.setApiMarker("API_END");
		}
	}

	public int[] executeCommand(DeviceContext dc, String commandLine, boolean afterReboot, boolean immediate ) throws DeviceClassException {

		String marker = dc.getApiMarker();

		DMRASTraceLogger.debug(this, "executeCommand", DMRASConstants.COMP_PLUGINS, marker );

		// executeCommand API does nothing for commandLine == null or ""
		if(commandLine == null || commandLine == "") {
			dc.setApiMarker("API_END");
			return null;
		}

		StringTokenizer st = new StringTokenizer(commandLine);

		// Don't execute any command if no arguments are provided
		if (st.countTokens() <= 0) {
			dc.setApiMarker("API_END");
			return null; 
		}

		if(!marker.equals(MARKER_RETURN)){
			Hashtable hash = (Hashtable)dc.getOutputMessage();

			// This form splits on whitespace only; quoted arguments are not rejoined.
			String command = st.nextToken();
			int nArgs = st.countTokens();
			String[] params = new String[nArgs];
			for (int i = 0; i < nArgs; i++) {
				params[i] = st.nextToken();
			}

			int noReboot=0;
			int ar = afterReboot?1:0;
			commAPI.executeCommand(hash, noReboot, command, nArgs, params, ar);

			if (immediate) {
				hash.put("immediate", "1");					 
			}

			dc.setApiMarker(MARKER_RETURN);
			return null;

		} else {
			// checkReturnValues throws exceptions if they are failures
			checkReturnValues(dc);
			dc.setApiMarker("API_END");

			int[] ret = new int[1];
			// With immediate, the raw status code is returned once checkReturnValues has accepted
			// it; otherwise RC_SUCCESS is returned.
			if (immediate) {
				int statusCode = commAPI.checkReturnValues((Hashtable)dc.getInputMessage());
				ret[0] = statusCode;
			} else {
				ret[0] = RC_SUCCESS;
			}

			return ret;
		}
	}

	public void putFile(DeviceContext dc, String sourceUrl, String targetPath, String fileControl, boolean immediate)
		throws DeviceClassException
	{
		// the totalSize is ignored when the src is an instance of String.
		final int IGNORED_VALUE = 1;

		// The ACL, owner, group and immediate options are written only on send steps; on a reply
		// step the output message is left alone.
		if (!isPutFileMarkerReturn(dc)) {
			RdmiOutputMessage out = (RdmiOutputMessage) dc.getOutputMessage();
			// fileControl must hold at least three "&"-separated fields, in the order permission,
			// owner, group. The first two characters of each field are dropped and the rest is the
			// value; an empty value leaves that setting untouched. Fewer than three fields throw
			// NoSuchElementException, and a field shorter than two characters throws
			// StringIndexOutOfBoundsException.
			StringTokenizer st  = new StringTokenizer(fileControl, "&");
			String s = st.nextToken();   // permission

			// If a permission is specified, send it as a UnixDefault ACL value
			if (!(s.substring(2).equals(""))) {
				out.setAclType("UnixDefault");
				out.setAclValue(s.substring(2));
			}

			s = st.nextToken(); 	// owner
			if (!(s.substring(2).equals(""))) {
				out.setPutFileOwner(s.substring(2));
			}

			s = st.nextToken(); 	// group
			if (!(s.substring(2).equals(""))) {
				out.setPutFileGroup(s.substring(2));
			}

			if (immediate)
				out.setPutFileImmediateOption("1");

		}
		putFileBody(dc, sourceUrl, IGNORED_VALUE, targetPath, NOT_PUTFILE_RESTART);
	}

	public void putFile_restart(DeviceContext dc, String sourceUrl, String targetPath, String fileControl,
							boolean immediate, int restartOffset)
		throws DeviceClassException
	{
		// the totalSize is ignored when the src is an instance of String.
		final int IGNORED_VALUE = 1;

		// The fileControl parsing is the same as in putFile above. The restart offset is handed to
		// putFileBody unchanged, so a negative value becomes a debug break point.
		if (!isPutFileMarkerReturn(dc)) {
			RdmiOutputMessage out = (RdmiOutputMessage) dc.getOutputMessage();
			StringTokenizer st  = new StringTokenizer(fileControl, "&");
			String s = st.nextToken();   // permission

			// If a permission is specified, send it as a UnixDefault ACL value
			if (!(s.substring(2).equals(""))) {
				out.setAclType("UnixDefault");
				out.setAclValue(s.substring(2));
			}

			s = st.nextToken(); 	// owner
			if (!(s.substring(2).equals(""))) {
				out.setPutFileOwner(s.substring(2));
			}

			s = st.nextToken(); 	// group
			if (!(s.substring(2).equals(""))) {
				out.setPutFileGroup(s.substring(2));
			}

			if (immediate)
				out.setPutFileImmediateOption("1");

		}
		putFileBody(dc, sourceUrl, IGNORED_VALUE, targetPath, restartOffset);
	}

	public JobContent createJobContent(DeviceJob job, DeviceContext dc) {
		return new RdmiJobContent(job, dc);
	}

	protected void checkProtocolVersion(DeviceContext dc, Hashtable argumentsList)
		throws DeviceClassException {
		// the client returns up to 10 supported protocol versions;
		// the last one listed is used, an unknown one resets to the default version
		String str;
		for (int i = 0; i<10; i++) {
			str = (String)argumentsList.get("protocolVersions" + "_" + (i+1) );
			// Reading stops at the first missing index, so entries after a gap are ignored.
			if (str == null) break;
			if (str.equals(RDMI_PROTOCOL_VERSION_1_6)) {
				dc.setUniqueObject(KEY_PROTOCOL_VERSION, RDMI_PROTOCOL_VERSION_1_6);
			}
			else if (str.equals(RDMI_PROTOCOL_VERSION_1_5)) {
				dc.setUniqueObject(KEY_PROTOCOL_VERSION, RDMI_PROTOCOL_VERSION_1_5);
			}
			else if (str.equals(RDMI_PROTOCOL_VERSION_1_3)) {
				dc.setUniqueObject(KEY_PROTOCOL_VERSION, RDMI_PROTOCOL_VERSION_1_3);
			}
			else if (str.equals(RDMI_PROTOCOL_VERSION_1_2)) {
				dc.setUniqueObject(KEY_PROTOCOL_VERSION, RDMI_PROTOCOL_VERSION_1_2);
			}
			else if (str.equals(RDMI_PROTOCOL_VERSION_1_1)) {
				dc.setUniqueObject(KEY_PROTOCOL_VERSION, RDMI_PROTOCOL_VERSION_1_1);
			} else if (str.equals(RDMI_PROTOCOL_VERSION_1_0)) {
				dc.setUniqueObject(KEY_PROTOCOL_VERSION, RDMI_PROTOCOL_VERSION_1_0);
			} else {
				dc.setUniqueObject(KEY_PROTOCOL_VERSION, null);
			}
		}
	}
	
	protected String checkSpecifiedProtocolVersion(DeviceContext dc, String protocolVersion) throws RdmiException {
		// getProtocolVersion never returns null, so the requested version must equal the
		// negotiated or default one, and a null request fails with RdmiException(2). The
		// negotiated value is returned.
		String ver = getProtocolVersion(dc);
		if (protocolVersion==null || (ver !=null && !ver.equals(protocolVersion))) {
			throw new RdmiException(RdmiException.API_PARAM_ERROR);
		}
		return ver;
	}
	
	public boolean isProtocolVersionUpToR1_1(String protocolVersion) {
		return protocolVersion.equals(RDMI_PROTOCOL_VERSION_1_0) || protocolVersion.equals(RDMI_PROTOCOL_VERSION_1_1);
	}
	
	public String getProtocolVersion(DeviceContext dc) {
		String ver = (String)dc.getUniqueObject(KEY_PROTOCOL_VERSION);
		if (ver==null) ver = DEFAULT_PROTOCOL_VERSION;
		return ver;
	}

	public static boolean protocolAtLeast(String testProtocol, String protocolVersion) {
		// The first argument is the one tested: the result is true when its number is at least the
		// second's, so ("RDMI1.5", "RDMI1.3") gives true. Both must be "RDMI" followed by a
		// number.
		float fVer = Float.parseFloat(testProtocol.substring(PROTOCOL_PREFIX.length()));
		float fTest = Float.parseFloat(protocolVersion.substring(PROTOCOL_PREFIX.length()));
	
		if (fVer >= fTest) return true;
		else return false;
	}

	/**
	 * Splits an assertion string built by ConnectionQuery.buildAssertString into its rows and
	 * columns; row 0 is the header.
	 */
	public static String[][] getAssertArray(String assertString) {
		StringTokenizer rows = new StringTokenizer(assertString, ConnectionQuery.ROW_SEPARATOR);
		String[][] assertArray = new String[rows.countTokens()][];
		for (int i = 0; i < assertArray.length; i++) {
			assertArray[i] = rows.nextToken().split("\\" + ConnectionQuery.COLUMN_SEPARATOR, -1);
		}
		return assertArray;
	}

	protected void checkCPUType(DeviceContext dc, Hashtable argumentsList)
		throws DeviceClassException 
			{
		// the client reports its processor type in the "processor" argument
		String cpuType = (String)argumentsList.get("processor" );

			
		// A missing "processor" entry stores null, which getCPUType turns into DEFAULT_CPU_TYPE.
		dc.setUniqueObject( KEY_CPU_TYPE, cpuType );

	
		}
		
		public String getCPUType(DeviceContext dc) {
			String cpuType = (String) dc.getUniqueObject( KEY_CPU_TYPE );
			
			
			// DEFAULT_CPU_TYPE is null here, so an unreported CPU type reads as null.
			if ( cpuType == null ) {
				
				cpuType = DEFAULT_CPU_TYPE ;
			}
			
			return cpuType;
			
		}
		
	 
}
