package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlCred;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlHeader;
import com.ibm.syncml.core.SmlMessage;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.core.SmlTargetSource;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.ibm.syncml.util.SyncMLUtil;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.ras.DMRASCareLogger;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet SyncML DM devices post their messages to. Each session (device and SessionID) has
 * a SyncMLDMDeviceObject. The first message of a session identifies the device from its DevInfo
 * and asks the server for a job; later messages carry the device's Status and Results for the
 * job's commands. The reply holds the statuses for the device's commands and the job's next
 * commands; a reply with nothing but statuses ends the session, unless a job still waits for
 * the device's answers.
 */
public class SyncMLDMServlet extends HttpServlet
{
	private static final String className = "com.syrerio.dms.plugin.syncmldm.SyncMLDMServlet";

	/** Device class for devices no registered SyncML DM device class claims. */
	public static final String DEFAULT_DEVICE_CLASS = "com.syrerio.dms.plugin.syncmldm.BaseSyncMLDM";

	/** Sessions idle this long are dropped. */
	private static final long SESSION_TIMEOUT_MS = 30L * 60L * 1000L;

	private static String defaultDeviceClass = DEFAULT_DEVICE_CLASS;

	/** Device class name -> SyncMLDMDeviceCommunicationManager instance. */
	private static final Hashtable deviceClasses = new Hashtable();

	/** deviceID + "|" + SessionID -> SyncMLDMDeviceObject. */
	private static final Hashtable sessions = new Hashtable();

	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);
		String dc = config.getInitParameter("defaultDeviceClass");
		if (dc != null && dc.trim().length() > 0) {
			defaultDeviceClass = dc.trim();
		}
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		SmlMessage msg;
		try {
			msg = SmlMessage.parse(readBody(req.getInputStream()));
		} catch (IOException e) {
			DMRASTraceLogger.debug(this, "doPost", DMRASConstants.COMP_PLUGINS, "Bad SyncML message: " + e.getMessage());
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
			return;
		}
		SmlHeader hdr = msg.getHeader();
		if (hdr.getSource() == null || hdr.getSource().getLocURI() == null || hdr.getSessionID() == null || hdr.getMsgID() == null) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "SyncHdr without Source, SessionID or MsgID");
			return;
		}
		String deviceID = hdr.getSource().getLocURI().getContentAsString();
		String key = deviceID + "|" + hdr.getSessionID().getContentAsString();
		URL requestURL = new URL(req.getRequestURL().toString());

		dropIdleSessions();
		SyncMLDMDeviceObject devObj;
		boolean newSession;
		synchronized (sessions) {
			devObj = (SyncMLDMDeviceObject) sessions.get(key);
			newSession = devObj == null;
			if (newSession) {
				devObj = new SyncMLDMDeviceObject(deviceID, hdr.getSessionID().getContentAsString(), requestURL);
				sessions.put(key, devObj);
			}
		}

		String reply;
		boolean endSession;
		synchronized (devObj) {
			devObj.startMessage(hdr);
			devObj.setHttpRemoteUser(req.getRemoteUser());
			devObj.setClientCredentialStatus(credentialStatus(deviceID, hdr.getCred()));

			SmlStatus hdrStatus = SyncMLUtil.createStatus(devObj.nextSyncCmdIDAsString(), hdr.getMsgID().getContentAsString(),
				SyncMLDMConstants.SYNCHDR_STATUS_CMDREF, "SyncHdr", devObj.getClientCredentialStatus());
			if (hdr.getTarget() != null && hdr.getTarget().getLocURI() != null) {
				hdrStatus.getTargetRefList().add(new PCData(SmlElements.TARGETREF, PCData.STRING, hdr.getTarget().getLocURI().getContentAsString()));
			}
			hdrStatus.getSourceRefList().add(new PCData(SmlElements.SOURCEREF, PCData.STRING, deviceID));
			devObj.addReplyCmd(hdrStatus);

			// the alerts of a session's first message (client events among them) wait until startSession has found the device
			java.util.Vector alerts = new java.util.Vector();
			for (int i = 0; i < msg.getCmds().size(); i++) {
				SmlCmd cmd = (SmlCmd) msg.getCmds().elementAt(i);
				if (newSession && cmd.getElementID() == SmlElements.ALERT)
					alerts.add(cmd);
				else
					dispatch(devObj, cmd);
			}

			// a device whose credentials were refused is neither identified nor given a job
			if (newSession && devObj.getClientCredentialStatus() != SyncMLDMConstants.STATUS_INVALID_CREDENTIALS) {
				startSession(devObj);
			}
			for (int i = 0; i < alerts.size(); i++)
				dispatch(devObj, (SmlCmd) alerts.elementAt(i));
			if (alerts.size() > 1 && devObj.getDMSJob() == null)
				SyncMLDMDeviceCommunicationManager.requestJob(devObj);
			runJobs(devObj);

			endSession = onlyStatuses(devObj) && devObj.getDMSJob() == null;
			reply = buildReply(devObj, hdr, requestURL).toXML();
		}

		if (endSession) {
			sessions.remove(key);
			if (devObj.getDmsPervasiveDeviceID() != null) {
				SyncMLDMDeviceCommunicationManager.disconnect(devObj);
			}
		}

		byte[] out = reply.getBytes("UTF-8");
		resp.setContentType(SyncMLDMConstants.MIME_TYPE_XML + "; charset=UTF-8");
		resp.setContentLength(out.length);
		OutputStream os = resp.getOutputStream();
		os.write(out);
		os.flush();
	}

	/**
	 * 212 (authenticated) when the device sent syncml:auth-basic credentials that match the user
	 * name and password stored for it (SYNCML_DEVICE), 401 when it sent others or they cannot be
	 * checked; 200 when it sent none or no password is stored for it, so nothing was checked.
	 */
	private static int credentialStatus(String deviceID, SmlCred cred)
	{
		if (cred == null) {
			return SyncMLDMConstants.STATUS_OK;
		}
		DBOperation db = null;
		try {
			SmlMetInf meta = cred.getMeta() == null ? null : (SmlMetInf) cred.getMeta().getContentAsSubDTD();
			boolean basic = meta != null && meta.getType() != null && "syncml:auth-basic".equals(meta.getType().getContentAsString());
			byte[] given = basic && cred.getData() != null ? Base64.getDecoder().decode(cred.getData().getContentAsString()) : null;
			db = new DBOperation();
			PreparedStatement ps = db.getPreparedStatement("SELECT DEVICE_USERNAME, DEVICE_PASSWORD FROM ExtendedDeviceView WHERE DEVICE_NAME = ? AND DEVICE_PASSWORD IS NOT NULL");
			ps.setString(1, deviceID);
			db.executeQuery(ps);
			ResultSet rs = db.getRs();
			int status = SyncMLDMConstants.STATUS_OK;
			while (rs.next()) {
				status = SyncMLDMConstants.STATUS_INVALID_CREDENTIALS;
				String stored = (rs.getString(1) == null ? "" : rs.getString(1)) + ":" + rs.getString(2);
				if (given != null && MessageDigest.isEqual(given, stored.getBytes("UTF-8"))) {
					return SyncMLDMConstants.STATUS_AUTHENTICATED;
				}
			}
			return status;
		} catch (Exception e) {
			DMRASTraceLogger.debug(className, "credentialStatus", DMRASConstants.COMP_PLUGINS, "Credentials of " + deviceID + " not checked: " + e);
			return SyncMLDMConstants.STATUS_INVALID_CREDENTIALS;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/** Hands a command from the device to its handler. */
	private void dispatch(SyncMLDMDeviceObject devObj, SmlCmd cmd)
	{
		switch (cmd.getElementID()) {
			case SmlElements.ALERT:
				SyncMLDMDeviceObject.alertHandler.process(devObj, cmd);
				break;
			case SmlElements.REPLACE:
				SyncMLDMDeviceObject.replaceHandler.process(devObj, cmd);
				break;
			case SmlElements.ADD:
				SyncMLDMDeviceObject.addHandler.process(devObj, cmd);
				break;
			case SmlElements.STATUS:
				if (!SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(((SmlStatus) cmd).getCmdRef().getContentAsString())) {
					devObj.setJobCmdsUnanswered(devObj.getJobCmdsUnanswered() - 1);
				}
				SyncMLDMDeviceObject.statusHandler.process(devObj, cmd);
				break;
			case SmlElements.RESULTS:
				SyncMLDMDeviceObject.resultsHandler.process(devObj, cmd);
				break;
			case SmlElements.GET:
				SyncMLDMDeviceObject.getHandler.process(devObj, cmd);
				break;
			case SmlElements.DELETE:
				SyncMLDMDeviceObject.deleteHandler.process(devObj, cmd);
				break;
			case SmlElements.COPY:
				SyncMLDMDeviceObject.copyHandler.process(devObj, cmd);
				break;
			case SmlElements.EXEC:
				SyncMLDMDeviceObject.execHandler.process(devObj, cmd);
				break;
			case SmlElements.ATOMIC:
				SyncMLDMDeviceObject.atomicHandler.process(devObj, cmd);
				break;
			case SmlElements.SEQUENCE:
				SyncMLDMDeviceObject.sequenceHandler.process(devObj, cmd);
				break;
			default:
				devObj.addReplyCmd(createStatus(devObj, cmd, SyncMLDMConstants.STATUS_OPTIONAL_FEATURE_NOT_SUPPORTED));
		}
	}

	/**
	 * First message of a session: find the device's ID and class from what it reported,
	 * announce the connection and ask for a job.
	 */
	private void startSession(SyncMLDMDeviceObject devObj)
	{
		String user = devObj.getHttpRemoteUser();
		PervasiveDeviceID devID = SyncMLDMDeviceCommunicationManager.getPervasiveDeviceID(devObj.getDeviceID(), devObj.getDevInfoHash(), user);
		if (devID == null) {
			DMRASTraceLogger.debug(this, "startSession", DMRASConstants.COMP_PLUGINS, "No DMS device ID for " + devObj.getDeviceID());
			return;
		}
		devObj.setDmsPervasiveDeviceID(devID);
		try {
			devObj.setDeviceClass((SyncMLDMDeviceCommunicationManager) getDeviceClass(devID.getDeviceCommunicationManagerFullyQualifiedClassName()));
			SyncMLDMDeviceCommunicationManager.connect(devObj);
		} catch (Exception e) {
			DMRASTraceLogger.debug(this, "startSession", DMRASConstants.COMP_PLUGINS, "Connect failed: " + e);
			return;
		}
		SyncMLDMDeviceCommunicationManager.requestJob(devObj);
	}

	/**
	 * Moves the device's jobs on: starts a new job, sends its queued commands, and completes it
	 * when it has nothing more to send and the device has answered all it was sent. A completed
	 * job with more work for the device asks for the next job.
	 */
	private void runJobs(SyncMLDMDeviceObject devObj)
	{
		while (true) {
			DMSJob job = devObj.getDMSJob();
			if (job == null) {
				return;
			}
			if (!devObj.isJobStarted()) {
				devObj.setJobStarted(true);
				devObj.resetJobStatus();
				job.init();
			}
			if (devObj.jobStatusCode != DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_RETRY && devObj.jobStatusCode != DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY && job.isSyncMLDMCmdAvailable()) {
				int firstCmdID = devObj.getCmdID();
				while (job.isSyncMLDMCmdAvailable()) {
					devObj.addReplyCmd(job.getNextSyncMLDMCmd(devObj));
				}
				devObj.setJobCmdsUnanswered(devObj.getJobCmdsUnanswered() + devObj.getCmdID() - firstCmdID);
				return;
			}
			if (devObj.getJobCmdsUnanswered() > 0) {
				return;
			}
			int status = devObj.jobStatusCode != 0 ? devObj.jobStatusCode : DeviceJobProcessingCompleteEvent.JOB_COMPLETED;
			boolean moreJobs = job.complete(status);
			devObj.resetJobStatus();
			if (devObj.getDMSJob() == job) {
				devObj.setDMSJob(null);
			}
			if (!moreJobs && devObj.getDMSJob() == null) {
				return;
			}
			if (devObj.getDMSJob() == null) {
				SyncMLDMDeviceCommunicationManager.requestJob(devObj);
			}
		}
	}

	private static boolean onlyStatuses(SyncMLDMDeviceObject devObj)
	{
		for (Iterator it = devObj.getReplyCmds().iterator(); it.hasNext();) {
			if (((SmlCmd) it.next()).getElementID() != SmlElements.STATUS) {
				return false;
			}
		}
		return true;
	}

	private static SmlMessage buildReply(SyncMLDMDeviceObject devObj, SmlHeader reqHdr, URL requestURL)
	{
		SmlHeader hdr = new SmlHeader(
			new PCData(SmlElements.VERDTD, PCData.STRING, reqHdr.getVerDTD() != null ? reqHdr.getVerDTD().getContentAsString() : SyncMLDMConstants.VER_DTD),
			new PCData(SmlElements.VERPROTO, PCData.STRING, reqHdr.getVerProto() != null ? reqHdr.getVerProto().getContentAsString() : SyncMLDMConstants.VER_PROTO),
			new PCData(SmlElements.SESSIONID, PCData.STRING, devObj.getSessionID()),
			new PCData(SmlElements.MSGID, PCData.STRING, devObj.nextMsgIDAsString()),
			new SmlTargetSource(SmlElements.TARGET, new PCData(SmlElements.LOCURI, PCData.STRING, devObj.getDeviceID()), null),
			new SmlTargetSource(SmlElements.SOURCE, new PCData(SmlElements.LOCURI, PCData.STRING, requestURL.toString()), null));
		if (devObj.getRespURI() != null) {
			hdr.setRespURI(new PCData(SmlElements.RESPURI, PCData.STRING, devObj.getRespURI()));
		}
		return new SmlMessage(hdr, devObj.getReplyCmds(), true);
	}

	private static void dropIdleSessions()
	{
		long now = System.currentTimeMillis();
		synchronized (sessions) {
			for (Iterator it = sessions.values().iterator(); it.hasNext();) {
				SyncMLDMDeviceObject idle = (SyncMLDMDeviceObject) it.next();
				if (now - idle.getLastUsed() > SESSION_TIMEOUT_MS) {
					it.remove();
					if (idle.getDmsPervasiveDeviceID() != null) {
						try {
							SyncMLDMDeviceCommunicationManager.disconnect(idle);
						} catch (Exception e) {
							DMRASTraceLogger.debug(className, "dropIdleSessions", DMRASConstants.COMP_PLUGINS, "Disconnect failed: " + e);
						}
					}
				}
			}
		}
	}

	private static byte[] readBody(InputStream in) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** A Status answering cmd, of the message being answered, with the command's first target. */
	public static SmlStatus createStatus(SyncMLDMDeviceObject devObj, SmlCmd cmd, int statusCode)
	{
		SmlStatus status = SyncMLUtil.createStatus(devObj.nextSyncCmdIDAsString(),
			devObj.getReqMsgHdr().getMsgID().getContentAsString(),
			cmd.getCmdID() == null ? "" : cmd.getCmdID().getContentAsString(),
			cmd.getElementName(), statusCode);
		if (cmd.getItemList() != null && !cmd.getItemList().isEmpty()) {
			com.ibm.syncml.core.SmlItem item = (com.ibm.syncml.core.SmlItem) cmd.getItemList().firstElement();
			if (item.getTarget() != null && item.getTarget().getLocURI() != null) {
				status.getTargetRefList().add(new PCData(SmlElements.TARGETREF, PCData.STRING, item.getTarget().getLocURI().getContentAsString()));
			}
		}
		return status;
	}

	/**
	 * The device class recorded for a device that is already enrolled with a SyncML DM device
	 * class, from the server's cache of device IDs; null for a device not enrolled.
	 */
	public static String findSyncMLDMDeviceJavaClass(String deviceID)
	{
		Hashtable cache = DeviceManagementServerServlet.getPervasiveDeviceIDCache();
		if (cache == null) {
			return null;
		}
		for (Enumeration e = cache.keys(); e.hasMoreElements();) {
			PervasiveDeviceID pid = (PervasiveDeviceID) e.nextElement();
			if (deviceID.equals(pid.getUniqueIdentifierWithinDeviceCommunicationManager())
				&& getDeviceClass(pid.getDeviceCommunicationManagerFullyQualifiedClassName()) instanceof SyncMLDMDeviceCommunicationManager) {
				return pid.getDeviceCommunicationManagerFullyQualifiedClassName();
			}
		}
		return null;
	}

	/**
	 * The registered SyncML DM device class whose claimDevice gives the highest count for the
	 * device's DevInfo; the default device class when none claims it.
	 */
	public static String claimDevice(String deviceID, TreeMap devInfoHash) throws DeviceManagementException
	{
		String best = defaultDeviceClass;
		int bestCount = 0;
		Enumeration dcms = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagers();
		while (dcms != null && dcms.hasMoreElements()) {
			String name = (String) dcms.nextElement();
			Object dc = getDeviceClass(name);
			if (dc instanceof SyncMLDMDeviceCommunicationManager) {
				int count = ((SyncMLDMDeviceCommunicationManager) dc).claimDevice(devInfoHash);
				DMRASTraceLogger.debug(className, "claimDevice", DMRASConstants.COMP_PLUGINS, name + " claims " + deviceID + " with " + count);
				if (count > bestCount) {
					bestCount = count;
					best = name;
				}
			}
		}
		return best;
	}

	/** The DMS ID of a device class, by its Java class name. */
	public static long getDeviceClassID(String deviceJavaClass) throws DeviceManagementException
	{
		String shortName = DeviceManagementServerServlet.getDeviceManagementAPIWrapper().getDeviceCommunicationManagerShortClassName(deviceJavaClass);
		try {
			return DM_Object.getDeviceClassID(shortName);
		} catch (DMAPIException e) {
			throw new DeviceManagementException(e.getMessage());
		}
	}

	/** One instance per device class name, made on first use; null when it cannot be made. */
	public static Object getDeviceClass(String deviceJavaClass)
	{
		if (deviceJavaClass == null) {
			return null;
		}
		Object dc = deviceClasses.get(deviceJavaClass);
		if (dc == null) {
			try {
				dc = Class.forName(deviceJavaClass).newInstance();
				deviceClasses.put(deviceJavaClass, dc);
			} catch (Throwable t) {
				DMRASTraceLogger.debug(className, "getDeviceClass", DMRASConstants.COMP_PLUGINS, "Cannot create device class " + deviceJavaClass + ": " + t);
				return null;
			}
		}
		return dc;
	}

	/** Writes a plug-in message (from BaseSyncMLDMMsgs) to the message log; severity 1 is information. */
	public static void msgLoggerMsg(long severity, Object source, String key, String parm)
	{
		String cls = source == null ? className : source.getClass().getName();
		if (severity == 1L) {
			DMRASCareLogger.infoMsg(cls, "msgLoggerMsg", key, NLSKeys.PLUGIN_NLS_FILENAME, parm);
		} else if (severity == 2L) {
			DMRASCareLogger.warningMsg(cls, "msgLoggerMsg", key, NLSKeys.PLUGIN_NLS_FILENAME, parm);
		} else {
			DMRASCareLogger.errorMsg(cls, "msgLoggerMsg", key, NLSKeys.PLUGIN_NLS_FILENAME, parm);
		}
	}
}
