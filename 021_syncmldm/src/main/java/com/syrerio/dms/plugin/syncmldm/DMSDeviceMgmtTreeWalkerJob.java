package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlResults;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil;
import com.syrerio.dms.plugin.syncmldm.util.UriNode;
import com.syrerio.dms.plugin.syncmldm.util.UriTableMap;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

public class DMSDeviceMgmtTreeWalkerJob extends DMSJob {
	final static String		copyright	= "\n\n"
											+ "(C) Copyright Sample Vendor 2000, 2002\n\n";

	// inventory types to get (not used by this job)
	private Vector					invTablesToGet	= new Vector();

	// this represents the device we're working on right now
	protected SyncMLDMDeviceObject	deviceObject;
	private boolean					devinfFlag		= false;

	UriTableMap						utm				= null;

	// Flag to determine whether or not to insert records into database
	private boolean					storeNodes		= true;

	public final static String		TREE_WALKER_TARGET_URI_PARM	= "TREE_WALKER_TARGET_URI";
	public final static String		STORE_NODES_PARM			= "STORE_NODES";
	public final static String		SEARCH_DEPTH_PARM			= "SEARCH_DEPTH";
	public final static int			DEFAULT_MAX_DEPTH			= 9999;

	private int						maxDepth					= DEFAULT_MAX_DEPTH;

	private int						currDepth					= 0;
	private int						depthInStartingURI			= 0;

	protected TreeMap				uriNodes					= new TreeMap();
	protected String				targetURI					= null;
	protected String				origTargetURI				= null;

	// largest node value (in characters) that will be stored
	protected int					maxDataSize					= 4000;

	/**
	 * This constructor is called to run a SyncML job. It invokes the Job superclass.
	 */
	public DMSDeviceMgmtTreeWalkerJob(Object deviceObject, DeviceJob dj) {
		super(dj); // call constructor for superclass, providing the device
		// job/job ID number

		// cast the device object (which by definition is hereby a SyncMLDMDeviceObject) onto our local variable
		this.deviceObject = (SyncMLDMDeviceObject) deviceObject;

		// set a local that keeps track of whether we're doing a devinf inventory
		devinfFlag = false;

		DMRASTraceLogger.debug(1048576L, this, "ctor", DMRASConstants.COMP_PLUGINS, "DMSDeviceMgmtTreeWalkerJob with DMS JobID=" + dj.getSubmittedJobID());

	}

	/**
	 * Counts occurrences of searchChar; "./A/B" with '/' gives 2. An empty string gives 0.
	 */
	private int getCount(String fullString, char searchChar) {
		int retVal = 0;
		int currPos = 0;
		while ((currPos = fullString.indexOf(searchChar, currPos)) > -1) {
			retVal++;
			currPos++;
		}
		return retVal;
	}

	/********** begin required job support methods ************/

	/**
	 * This method reads the job parameters and queues the command for the target URI
	 */
	public void init() {

		DMRASTraceLogger.debug(1048576L, this, "init", DMRASConstants.COMP_PLUGINS, "DMSDeviceMgmtTreeWalkerJob init");

		String key = null;
		String value = null;
		Hashtable propList = null;

		// get the parameter key-value hash table
		propList = getJobParameters();
		int size = propList != null ? propList.size() : 0;

		// walk through all the entries
		try {
			// A job with no parameters at all fails with the missing-target message.
			if (size == 0) { // if it's empty, raise an exception
				throw new BadParamException("DYM6467E_MISSING_TREE_WALKER_TARGET_URI");
			} else {
				// Walk through the Properties objects...
				Enumeration e = propList.keys();
				while (e.hasMoreElements()) {
					key = (String) e.nextElement();
					value = (String) propList.get(key);

					// The search depth parm
					if (key.equals(SEARCH_DEPTH_PARM)) {
						try {
							maxDepth = Integer.parseInt(value);
						} catch (NumberFormatException ex) {
							throw new BadParamException("DYM6477E_INVALID_SEARCH_DEPTH_PARM", value);
						}
					} else if (key.equals(STORE_NODES_PARM)) {
						// and the store nodes parm
						if (value.equalsIgnoreCase("yes")) {
							// Any value other than "yes" (in any case) turns storing off.
							storeNodes = true;
						} else {
							storeNodes = false;
						}
					} else if (key.equals(TREE_WALKER_TARGET_URI_PARM)) {
						// and now we know what we're looking for
						targetURI = (String) propList.get(key);

						// Save the URI in case we need to modify it later (for
						// the delete)
						origTargetURI = targetURI;

						if (targetURI == null) {
							throw new BadParamException("DYM6467E_MISSING_TREE_WALKER_TARGET_URI");
						}

						// The trailing '/' is trimmed before the first Get and before the depth
						// count. Otherwise "./A/" would start at depth 2 and every child would
						// appear one level shallower.
						targetURI = cleanupTargetURI(targetURI);
						addSyncMLDMCmd(deviceObject.getHandler.buildCmd(targetURI));

						// Depth is measured in '/' characters, so the limit applies to levels
						// below the target. For "./A" the count is 1, and "./A/B/C" (count 3) sits
						// 2 levels down.
						depthInStartingURI = getCount(targetURI, '/');
					} else {
						// unrecognized key
						throw new BadParamException("DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P", key);
					}
				}
				// Other parameters alone are not enough; the target URI is required.
				if (targetURI == null) {
					throw new BadParamException("DYM6467E_MISSING_TREE_WALKER_TARGET_URI");
				}

			}
		} catch (BadParamException e) {
			// Failure is reported through the device object rather than by an exception. The job's
			// status code becomes 4.
			deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
			deviceObject.jobStatusMsg = e.key();
			deviceObject.jobStatusParams = e.params();

			DMRASTraceLogger.debug(1048576L, this, "init", DMRASConstants.COMP_PLUGINS, "Bad params, job failed. Key = '" + deviceObject.jobStatusMsg + ", param = "
					+ (deviceObject.jobStatusParams.length > 0 ? deviceObject.jobStatusParams[0] : "(null)"));
			return;

		}
	}

	/**
	 * This method cleans up the targetURI (removes the last character if it is a '/'
	 * 
	 * @param uri
	 *                the URI passed into the job as a param
	 * @return the cleaned up URI (for this job)
	 */
	String cleanupTargetURI(String uri) {
		String retVal = uri;

		// Cleanup -- remove the last character if it's a "/"
		if (retVal != null && retVal.endsWith("/") && retVal.length() > 1) {

			// The length check keeps a lone "/" unchanged instead of reducing it to an empty
			// string.
			retVal = retVal.substring(0, retVal.length() - 1);
		}
		return retVal;
	}

	/** * This method is called to process the responses sent from the device */
	public void process(SmlCmd cmd) {

		DMRASTraceLogger.debug(1048576L, this, "process", DMRASConstants.COMP_PLUGINS, "DMSDeviceMgmtTreeWalkerJob process");

		SmlItem item = null;
		Vector itemsList = null;
		String token = null;
		String source = null;
		int statusCode = SyncMLDMConstants.STATUS_OK;

		switch (cmd.getElementID()) {
		case SmlElements.RESULTS: // Results
			// one way or another, we'll need this...
			itemsList = ((SmlResults) cmd).getItemList();

			Enumeration e = itemsList.elements();

			SmlMetInf cmdMetInf = null;
			String cmdMetaFormat = null;
			String cmdMetaType = null;
			SmlMetInf itemMetInf = null;
			String itemMetaFormat = null;
			String itemMetaType = null;
			PCData data = null;
			String dataValue = null;

			// pull the meta info up here once
			if (((SmlResults) cmd).getMeta() == null) {
				// These defaults apply when the Results command has no meta. Items without their
				// own format or type inherit these command-level values.
				cmdMetaFormat = "chr";
				cmdMetaType = "text/plain";
			} else {
				cmdMetInf = (SmlMetInf) ((SmlResults) cmd).getMeta().getContentAsSubDTD();

				if (cmdMetInf == null || cmdMetInf.getFormat() == null) {
					cmdMetaFormat = "chr";
				} else {
					cmdMetaFormat = cmdMetInf.getFormat().getContentAsString();
				}

				if (cmdMetInf == null || cmdMetInf.getType() == null) {
					cmdMetaType = "text/plain";
				} else {
					cmdMetaType = cmdMetInf.getType().getContentAsString();
				}
			}

			// walk through all the items in the list
			while (e.hasMoreElements()) {

				item = (SmlItem) e.nextElement();

				// The value is reset per item so a previous item's value is never stored under the
				// next URI.
				dataValue = null;
				// Items without a source URI are skipped, since every stored value and queued
				// child needs one.
				if (item.getSource() != null) {

					source = item.getSource().getLocURI().getContentAsString();

					if (item.getMeta() == null) {
						itemMetaFormat = cmdMetaFormat;
						itemMetaType = cmdMetaType;
					} else {
						itemMetInf = (SmlMetInf) item.getMeta().getContentAsSubDTD();

						if (itemMetInf == null || itemMetInf.getFormat() == null) {
							itemMetaFormat = cmdMetaFormat;
						} else {
							itemMetaFormat = itemMetInf.getFormat().getContentAsString();
						}

						if (itemMetInf == null || itemMetInf.getType() == null) {
							itemMetaType = cmdMetaType;
						} else {
							itemMetaType = itemMetInf.getType().getContentAsString();
						}
					}

					if ((itemMetaFormat != null) && (itemMetaFormat.equals("node"))) {
						if (item.getData() != null) {
							// A "node" value lists child names separated by '/'. Source "./A" with
							// data "B/C" queues Gets for "./A/B" and "./A/C", which drives the
							// walk one level deeper per response.
							StringTokenizer st = new StringTokenizer(item.getData().getContentAsString(), "/");

							StringBuffer uri = null;
							while (st.hasMoreTokens()) {
								token = st.nextToken();
								uri = new StringBuffer(source);
								// This avoids a doubled '/' when the device reports the source
								// with a trailing slash. A doubled slash would also add one to the
								// depth count.
								if (source.endsWith("/")) {
									uri.append(token);
								} else {
									uri.append("/").append(token);
								}

								currDepth = getCount(uri.toString(), '/');
								// check the search depth, and the search URI
								if (currDepth - depthInStartingURI <= maxDepth) {
									addSyncMLDMCmd(deviceObject.getHandler.buildCmd(uri.toString()));
								}
							}
							// The interior node's own child list is stored as its value. An
							// oversized list is only logged, and its children have already been
							// queued above.
							if (storeNodes) {
								String contentString = item.getData().getContentAsString();
								if (contentString.length() > maxDataSize) {
									
										Object[] msgParms = new String[1];
										msgParms[0] = item.getSource().getLocURI().getContentAsString();
										SyncMLDMDeviceCommunicationManager.logMessageForJob(deviceObject, "DYM6478E_FIELD_TOO_BIG_FOR_STORAGE", msgParms);
									
								} else {
									addValue(item.getSource().getLocURI().getContentAsString(), itemMetaFormat, itemMetaType, contentString);
								}
							}
						}
					} else if ("bin".equals(itemMetaFormat)) {

						// in binary format here! first, set the stripped parm, then set the value!
						data = item.getData();

						if (data != null) {
							dataValue = SyncMLDMUtil.stripPCDataBinary(data, 4000, false);
						}
						
						// This is null both when the item has no data and when stripPCDataBinary
						// returns null. Both cases are reported as too big, and nothing is stored.
						if (dataValue == null) {
							// throw max field error here..
							Object[] msgParms = new String[1];
							msgParms[0] = item.getSource().getLocURI().getContentAsString();
							SyncMLDMDeviceCommunicationManager.logMessageForJob(deviceObject, "DYM6478E_FIELD_TOO_BIG_FOR_STORAGE", msgParms);

						} else {

							addValue(item.getSource().getLocURI().getContentAsString(), itemMetaFormat, itemMetaType, dataValue);
							
						}

					} else {
						
						data = item.getData();
						
						if (data != null) {
							dataValue = data.getContentAsString();
						} else {
							// An item without data is stored as an empty value.
							dataValue = "";
						}
						if (dataValue.length() > maxDataSize) {
							
							Object[] msgParms = new String[1];
							msgParms[0] = item.getSource().getLocURI().getContentAsString();
							SyncMLDMDeviceCommunicationManager.logMessageForJob(deviceObject, "DYM6478E_FIELD_TOO_BIG_FOR_STORAGE", msgParms);
												
						} else {
							addValue(item.getSource().getLocURI().getContentAsString(), itemMetaFormat, itemMetaType, dataValue);
						}
					}
				}
			}
			break;
		// end of case Results

		case SmlElements.STATUS: // Status
			DMRASTraceLogger.debug(1048576L, this, "", DMRASConstants.COMP_PLUGINS, "Process MgmtTreeWalker status");
			SmlStatus statusCmd = (SmlStatus) cmd;

			String statusData = statusCmd.getData().getContentAsString();
			String cmdRef = statusCmd.getCmdRef().getContentAsString();

			// The status for the SyncHdr itself is ignored.
			if (!SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(cmdRef)) {

				try {
					// If the data does not parse, statusCode keeps 200 and no message is logged.
					statusCode = Integer.parseInt(statusData);
				} catch (NumberFormatException nfx) {
					DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "statusCode invalid integer!!!!!!");
				}

				if (statusCode != SyncMLDMConstants.STATUS_OK) {
					SyncMLDMUtil.logSyncMLDMStatusMessageForJob(deviceObject, statusCmd, false);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * This method adds one tree node to the list to be stored in the database
	 * 
	 * @param uri
	 *                the URI of the node
	 * @param format
	 *                the meta format of the node
	 * @param type
	 *                the meta type of the node
	 * @param data
	 *                the value of the node
	 */
	public void addValue(String uri, String format, String type, String data) {

		UriNode node = new UriNode(uri, format, type, data);

		// The map is keyed by URI, so a second result for the same URI replaces the first.
		uriNodes.put(uri, node);

	}

	/**
	 * This method marks the job as completed. On success it replaces the stored tree below the target URI with the collected nodes.
	 * 
	 */
	public boolean complete(int statusCode) {

		DMRASTraceLogger.debug(1048576L, this, "complete", DMRASConstants.COMP_PLUGINS, "DMSDeviceMgmtTreeWalkerJob complete");

		// Only status 1 writes to the database. Rows under the target are deleted before the
		// collected nodes are stored, so the stored subtree is replaced rather than merged. A
		// failed delete is only traced, and the insert still runs.
		if (statusCode == DeviceJobProcessingCompleteEvent.JOB_COMPLETED) {
			DBRequest dbReq = new DBRequest();
			// The original URI is used here. '!' is escaped before '%' and '_' so that the escape
			// characters added for them are not doubled.
			String uriPrefix = cleanupTargetURI(origTargetURI);
			String uriExact = uriPrefix;
			if (uriPrefix != null) {
				// escape LIKE wildcards so the URI prefix is matched literally
				uriPrefix = uriPrefix.replace("!", "!!").replace("%", "!%").replace("_", "!_");
				// escape quotes so the URI can't break out of the SQL literal
				uriPrefix = uriPrefix.replace("'", "''");
				uriExact = uriExact.replace("'", "''");
			}
			String cleanTree = "DELETE FROM SYNCDM_TREE" + " WHERE " + "DEVICE_ID" + " = "
					+ deviceObject.getDmsPervasiveDeviceID().getDeviceID() + " AND (" + "URI" + " = '" + uriExact
					+ "' OR " + "URI" + " LIKE '" + uriPrefix + "/%' ESCAPE '!')";
			try {
				dbReq.processDelete(cleanTree);
			} catch (DMCommonException dmc) {
				DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, "Unable to delete uri path tree.  Exception - " + dmc.getMessage());
			}

			return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode, SyncMLDMUtil.buildMgmtTreeInvUpdateList(uriNodes, "SYNCDM_TREE", false));
		} else {
			return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);
		}

	}

}
