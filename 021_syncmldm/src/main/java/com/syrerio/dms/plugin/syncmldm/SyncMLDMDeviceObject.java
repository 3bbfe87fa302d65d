package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlHeader;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.UriNode;

import java.net.URL;
import java.util.TreeMap;
import java.util.Vector;

/**
 * One SyncML DM session with a device: what the device reported about itself, the message
 * being answered, the reply being built, the job running and that job's status. The static
 * handlers build the commands the jobs send.
 */
public class SyncMLDMDeviceObject
{
	public static final SyncMLDMReqAddHandler addHandler = new SyncMLDMReqAddHandler();
	public static final SyncMLDMReqAlertHandler alertHandler = new SyncMLDMReqAlertHandler();
	public static final SyncMLDMReqAtomicHandler atomicHandler = new SyncMLDMReqAtomicHandler();
	public static final SyncMLDMReqCopyHandler copyHandler = new SyncMLDMReqCopyHandler();
	public static final SyncMLDMReqDeleteHandler deleteHandler = new SyncMLDMReqDeleteHandler();
	public static final SyncMLDMReqExecHandler execHandler = new SyncMLDMReqExecHandler();
	public static final SyncMLDMReqGetHandler getHandler = new SyncMLDMReqGetHandler();
	public static final SyncMLDMReqReplaceHandler replaceHandler = new SyncMLDMReqReplaceHandler();
	public static final SyncMLDMReqResultsHandler resultsHandler = new SyncMLDMReqResultsHandler();
	public static final SyncMLDMReqSequenceHandler sequenceHandler = new SyncMLDMReqSequenceHandler();
	public static final SyncMLDMReqStatusHandler statusHandler = new SyncMLDMReqStatusHandler();

	/**
	 * Status of the running job: 0 while it goes well, else the completion status it ends with
	 * (3 failed, may retry; 4 failed, no retry). The message key and its parameters go with the
	 * completion event.
	 */
	public int jobStatusCode = 0;
	public String jobStatusMsg = null;
	public String[] jobStatusParams = null;

	private final String deviceID;
	private final String sessionID;
	private URL requestURL;
	private String httpRemoteUser;
	private PervasiveDeviceID dmsPervasiveDeviceID;
	private SyncMLDMDeviceCommunicationManager deviceClass;

	/** Nodes the device reported (DevInfo), keyed by URI. */
	private final TreeMap uriNodes = new TreeMap();

	private SmlHeader reqMsgHdr;
	private Vector replyCmds = new Vector();
	private String respURI;
	private int cmdID = 0;
	private int msgID = 0;

	private DMSJob dmsJob;
	private boolean jobStarted = false;
	private int jobCmdsUnanswered = 0;

	private int clientCredentialStatus = SyncMLDMConstants.STATUS_OK;
	private int enrollmentResponseCode = 0;
	private boolean enrollmentWasPerformed = false;
	private boolean xml = true;
	private long lastUsed = System.currentTimeMillis();

	public SyncMLDMDeviceObject(String deviceID, String sessionID, URL requestURL)
	{
		this.deviceID = deviceID;
		this.sessionID = sessionID;
		this.requestURL = requestURL;
	}

	public String getDeviceID() { return deviceID; }
	public String getSessionID() { return sessionID; }

	public URL getRequestURL() { return requestURL; }
	public void setRequestURL(URL requestURL) { this.requestURL = requestURL; }

	public String getHttpRemoteUser() { return httpRemoteUser; }
	public void setHttpRemoteUser(String httpRemoteUser) { this.httpRemoteUser = httpRemoteUser; }

	public PervasiveDeviceID getDmsPervasiveDeviceID() { return dmsPervasiveDeviceID; }
	public void setDmsPervasiveDeviceID(PervasiveDeviceID id) { this.dmsPervasiveDeviceID = id; }

	/** The device class (communication manager) that claimed the device. */
	public SyncMLDMDeviceCommunicationManager getDeviceClass() { return deviceClass; }
	public void setDeviceClass(SyncMLDMDeviceCommunicationManager deviceClass) { this.deviceClass = deviceClass; }

	/** The device class's DDF attribute ("DFFormat", "DFType") of uri, or null. */
	public String getDDFAttrib(String uri, String attrib)
	{
		return deviceClass == null ? null : deviceClass.getDDFAttrib(uri, attrib);
	}

	public void putUriNode(UriNode node) { uriNodes.put(node.getUri(), node); }

	/** The value the device reported for uri in this session, or null. */
	public String getUriData(String uri)
	{
		UriNode n = (UriNode) uriNodes.get(uri);
		return n == null ? null : n.getData();
	}

	/** URI -> UriNode of everything the device reported, as the device classes' claimDevice reads it. */
	public TreeMap getDevInfoHash() { return uriNodes; }

	public String getDevInfoMan() { return getUriData("./DevInfo/Man"); }
	public String getDevInfoMod() { return getUriData("./DevInfo/Mod"); }
	public String getDevInfoDevID() { return getUriData("./DevInfo/DevId"); }

	/** True for XML messages; WBXML is not spoken, so binary data goes base64 in XML. */
	public boolean isXML() { return xml; }

	public int getClientCredentialStatus() { return clientCredentialStatus; }
	public void setClientCredentialStatus(int status) { this.clientCredentialStatus = status; }

	public int getEnrollmentResponseCode() { return enrollmentResponseCode; }
	public void setEnrollmentResponseCode(int code) { this.enrollmentResponseCode = code; }
	public boolean getEnrollmentWasPerformed() { return enrollmentWasPerformed; }
	public void setEnrollmentWasPerformed(boolean performed) { this.enrollmentWasPerformed = performed; }

	/** Starts answering a new message from the device: fresh reply, command IDs from 1. */
	void startMessage(SmlHeader hdr)
	{
		reqMsgHdr = hdr;
		replyCmds = new Vector();
		cmdID = 0;
		lastUsed = System.currentTimeMillis();
	}

	public SmlHeader getReqMsgHdr() { return reqMsgHdr; }

	public String nextSyncCmdIDAsString() { return String.valueOf(++cmdID); }

	/** The last command ID given out in the reply being built; 0 before the first. */
	int getCmdID() { return cmdID; }

	String nextMsgIDAsString() { return String.valueOf(++msgID); }

	public void addReplyCmd(SmlCmd cmd) { replyCmds.add(cmd); }

	public Vector getReplyCmds() { return replyCmds; }

	/** Tells the device, in the reply header, the URL to send its next messages to. */
	public void addRespURIToReplyHdr(String uri) { this.respURI = uri; }

	public String getRespURI() { return respURI; }

	public DMSJob getDMSJob() { return dmsJob; }

	public void setDMSJob(DMSJob job)
	{
		this.dmsJob = job;
		this.jobStarted = false;
	}

	boolean isJobStarted() { return jobStarted; }
	void setJobStarted(boolean started) { this.jobStarted = started; }

	/** Commands of the running job (those inside Atomic and Sequence among them) the device has yet to answer with a Status. */
	int getJobCmdsUnanswered() { return jobCmdsUnanswered; }
	void setJobCmdsUnanswered(int count) { this.jobCmdsUnanswered = count; }

	/** Clears the job status for the next job. */
	void resetJobStatus()
	{
		jobStatusCode = 0;
		jobStatusMsg = null;
		jobStatusParams = null;
		jobCmdsUnanswered = 0;
	}

	long getLastUsed() { return lastUsed; }

	/** A CmdID element for a command built outside a job. */
	PCData nextCmdIDPCData()
	{
		return new PCData(SmlElements.CMDID, PCData.STRING, nextSyncCmdIDAsString());
	}
}
