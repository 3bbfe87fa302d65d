package com.syrerio.dms.plugin.syncmldm.util;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlResults;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.syrerio.dms.dmserver.InventoryUpdate;
import com.syrerio.dms.plugin.syncmldm.NLSKeys;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceCommunicationManager;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceObject;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Helpers the SyncML DM jobs share: reading Results, logging Status and Results to the job log,
 * and turning management tree nodes into inventory updates.
 */
public class SyncMLDMUtil
{
	private static final String className = "com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil";

	/** Status message key for each SyncML command name. */
	private static final HashMap statusKeys = new HashMap();

	static {
		statusKeys.put("Add", NLSKeys.DYM6432I_SYNCMLDM_ADD_STATUS_CODE);
		statusKeys.put("Alert", NLSKeys.DYM6431I_SYNCMLDM_UI_ALERT_STATUS_CODE);
		statusKeys.put("Atomic", NLSKeys.DYM6433I_SYNCMLDM_ATOMIC_STATUS_CODE);
		statusKeys.put("Copy", NLSKeys.DYM6434I_SYNCMLDM_COPY_STATUS_CODE);
		statusKeys.put("Delete", NLSKeys.DYM6435I_SYNCMLDM_DELETE_STATUS_CODE);
		statusKeys.put("Exec", NLSKeys.DYM6436I_SYNCMLDM_EXEC_STATUS_CODE);
		statusKeys.put("Get", NLSKeys.DYM6437I_SYNCMLDM_GET_STATUS_CODE);
		statusKeys.put("Replace", NLSKeys.DYM6439I_SYNCMLDM_REPLACE_STATUS_CODE);
		statusKeys.put("Sequence", NLSKeys.DYM6440I_SYNCMLDM_SEQUENCE_STATUS_CODE);
	}

	/**
	 * The text of a message key that is itself a message parameter (such as the command name
	 * SYNCMLDM_CMD_ADD), from the plug-in's message bundle; the key when the bundle lacks it.
	 */
	public static String getNLSKeyForMessageParm(String key)
	{
		try {
			return ResourceBundle.getBundle(NLSKeys.PLUGIN_NLS_FILENAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The first TargetRef (or other PCData) in the list as text, or null. */
	public static String getFirstURI(Vector uriList)
	{
		if (uriList == null || uriList.isEmpty()) {
			return null;
		}
		PCData p = (PCData) uriList.firstElement();
		return p == null ? null : p.getContentAsString();
	}

	/**
	 * The items of a Results command as UriNodes keyed by their Source URI. An item without Meta
	 * takes the command's Meta; with neither, format "chr" and type "text/plain".
	 */
	public static TreeMap getMgmtTreeResultsData(SmlCmd cmd)
	{
		if (!(cmd instanceof SmlResults)) {
			return null;
		}
		TreeMap result = new TreeMap();
		String cmdFormat = metaFormat(cmd.getMeta(), "chr");
		String cmdType = metaType(cmd.getMeta(), "text/plain");
		Vector items = cmd.getItemList();
		for (int i = 0; items != null && i < items.size(); i++) {
			SmlItem item = (SmlItem) items.elementAt(i);
			if (item.getSource() == null || item.getSource().getLocURI() == null) {
				continue;
			}
			String uri = item.getSource().getLocURI().getContentAsString();
			String data = item.getData() == null ? "" : item.getData().getContentAsString();
			result.put(uri, new UriNode(uri, metaFormat(item.getMeta(), cmdFormat), metaType(item.getMeta(), cmdType), data));
		}
		return result;
	}

	private static String metaFormat(PCData meta, String dflt)
	{
		SmlMetInf m = meta == null ? null : (SmlMetInf) meta.getContentAsSubDTD();
		return (m == null || m.getFormat() == null) ? dflt : m.getFormat().getContentAsString();
	}

	private static String metaType(PCData meta, String dflt)
	{
		SmlMetInf m = meta == null ? null : (SmlMetInf) meta.getContentAsSubDTD();
		return (m == null || m.getType() == null) ? dflt : m.getType().getContentAsString();
	}

	/** Logs each returned item (URI and data) to the job log. */
	public static void logSyncMLDMResultsMessageForJob(SyncMLDMDeviceObject devObj, SmlResults results)
	{
		TreeMap nodes = getMgmtTreeResultsData(results);
		for (Iterator it = nodes.values().iterator(); it.hasNext();) {
			UriNode n = (UriNode) it.next();
			SyncMLDMDeviceCommunicationManager.logMessageForJob(devObj, NLSKeys.DYM6438I_SYNCMLDM_GET_DATA,
				new Object[] { n.getUri(), n.getData() });
		}
	}

	/**
	 * Logs a command's Status (target URI and status code) to the job log. A failed status also
	 * becomes the job's status message, unless the job already holds one.
	 */
	public static void logSyncMLDMStatusMessageForJob(SyncMLDMDeviceObject devObj, SmlStatus status, boolean success)
	{
		String cmd = status.getCmd() == null ? "" : status.getCmd().getContentAsString();
		String key = (String) statusKeys.get(cmd);
		if (key == null) {
			DMRASTraceLogger.debug(className, "logSyncMLDMStatusMessageForJob", DMRASConstants.COMP_PLUGINS, "No status message for command " + cmd);
			return;
		}
		String target = getFirstURI(status.getTargetRefList());
		String code = status.getData() == null ? "" : status.getData().getContentAsString();
		String[] parms = { target == null ? "" : target, code };
		SyncMLDMDeviceCommunicationManager.logMessageForJob(devObj, key, parms);
		if (!success && devObj.jobStatusMsg == null) {
			devObj.jobStatusMsg = key;
			devObj.jobStatusParams = parms;
		}
	}

	/**
	 * Binary data as base64 text. Text longer than maxSize gives null, or its first maxSize
	 * characters when truncate is true.
	 */
	public static String stripPCDataBinary(PCData data, int maxSize, boolean truncate)
	{
		if (data == null) {
			return null;
		}
		String s = data.getContentType() == PCData.OPAQUE
			? Base64.getEncoder().encodeToString(data.getContentAsBytes())
			: data.getContentAsString().trim();
		if (s.length() > maxSize) {
			return truncate ? s.substring(0, maxSize) : null;
		}
		return s;
	}

	/** Same as the three-argument form, replacing the rows of nodes already stored. */
	public static ArrayList buildMgmtTreeInvUpdateList(TreeMap uriNodes, String tableName)
	{
		return buildMgmtTreeInvUpdateList(uriNodes, tableName, true);
	}

	/**
	 * One InventoryUpdate per UriNode for SYNCDM_TREE (URI, META_FORMAT, META_TYPE, DATA) or
	 * REGISTRY (PATH, TYPE, DATA; the path is the URI below ./Registry with backslashes).
	 * replace makes each a REPLACE of the row with the same URI or path; else an INSERT.
	 */
	public static ArrayList buildMgmtTreeInvUpdateList(TreeMap uriNodes, String tableName, boolean replace)
	{
		ArrayList list = new ArrayList();
		if (uriNodes == null) {
			return list;
		}
		boolean registry = "REGISTRY".equals(tableName);
		for (Iterator it = uriNodes.values().iterator(); it.hasNext();) {
			UriNode n = (UriNode) it.next();
			InventoryUpdate u = new InventoryUpdate();
			u.setTableName(tableName);
			u.setType(replace ? "REPLACE" : "INSERT");
			String data = n.getData() == null ? "" : n.getData();
			if (registry) {
				String path = n.getUri();
				if (path.startsWith("./Registry/")) {
					path = path.substring("./Registry/".length());
				}
				path = path.replace('/', '\\');
				u.addValueClause("PATH", path);
				u.addValueClause("TYPE", n.getType() == null ? "" : n.getType());
				if (replace) u.getWhereClause().put("PATH", path);
			} else {
				u.addValueClause("URI", n.getUri());
				u.addValueClause("META_FORMAT", n.getFormat() == null ? "" : n.getFormat());
				u.addValueClause("META_TYPE", n.getType() == null ? "" : n.getType());
				if (replace) u.getWhereClause().put("URI", n.getUri());
			}
			u.addValueClause("DATA", data);
			list.add(u);
		}
		return list;
	}
}
