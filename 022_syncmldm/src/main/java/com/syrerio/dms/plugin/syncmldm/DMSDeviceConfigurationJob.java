/*
 * Turns a table of job parameters into SyncML Add, Replace and Delete commands and queues them for
 * the device. init copies the parameters, moves the ".OBJ_ACTION" entries into the actions map and
 * records the wildcard entries. For each remaining key it then resolves the action by instance and
 * group, expands the "?" segments of the node URI through getURI, and builds a command with
 * createCmd into issuedCmds, keyed by target URI. process logs any non-200 status that does not
 * refer to the SyncHdr, and complete forwards the status code to completeJob. A BadParamException
 * raised in init marks the job as failed on the device object.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlStatus;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

public class DMSDeviceConfigurationJob extends DMSJob
{
	 static final String copyright =
			"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private SyncMLDMDeviceObject deviceObject;
	/**
	 * Maps target URI to SmlCmd. Because it is a TreeMap, init queues the commands in URI order,
	 * so a parent such as ".../PX" comes before ".../PX/Addr". A later command for the same URI
	 * overwrites an earlier one.
	 */
	private TreeMap        issuedCmds = new TreeMap();
	/**
	 * Maps raw parameter keys ending in "?" to the value that replaces that segment in getURI.
	 */
	private HashMap        wildcards  = new HashMap();
	/**
	 * Maps "<instance>#<group>.OBJ_ACTION" or "<group>.OBJ_ACTION" to the action code from
	 * getParmKeyActionAsInt. createCmd treats 1 as Add, 2 as Replace and 3 as Delete.
	 */
	private HashMap        actions    = new HashMap();
	private Map           jobParams;
	private Set           keyset;

	public DMSDeviceConfigurationJob(String dmsJobID, Hashtable jobParameters, Hashtable deviceParameters, Object deviceObject)
	{
		super(dmsJobID, jobParameters, deviceParameters);
		jobParams = null;
		keyset    = null;

		this.deviceObject = (SyncMLDMDeviceObject)deviceObject;
		DMRASTraceLogger.debug(1048576L, this, "ctor", 3, "DMSDeviceConfigurationJob with DMS JobID=" + dmsJobID);
	}

	public void init()
	{
		DMRASTraceLogger.debug(1048576L, this, "init", 3, "DMSDeviceConfigurationJob init");
		String key      = null;
		String value    = null;
		// keyset is a view of this copy, so removing keys from it drains the copy and leaves the
		// job's own parameter table untouched.
		jobParams       = new HashMap(getJobParameters());
		keyset          = jobParams.keySet();

		try
		{
			if (jobParams.size() == 0) throw new BadParamException("DYM6474E_NO_JOB_PARMS");

			// Must run after keyset is set, since it removes the .OBJ_ACTION entries so they are
			// never turned into commands. Wildcard entries are recorded but stay in keyset, so
			// they are processed below too, as an Add of their node.
			initWildcardsAndActions(getJobParameters());

			int instance = 0;
			String group     = null;
			String keyCopy   = null;
			String actionKey   = null;
			Integer actionValue = null;
			int action = 0;

			while (!keyset.isEmpty())
			{
				// The value is read before the removal, because removing a key from the key-set
				// view also removes its entry from jobParams. The loop ends once every key has
				// been taken.
				key      = (String)keyset.iterator().next();
				value    = (String)jobParams.get(key);
				DMRASTraceLogger.debug(1048576L, this, "init", 3, "Inside DMSConfig.... key = " + key + " value=" + value);
				keyset.remove(key);

				keyCopy = new String(key);

				// Strips the instance and then the group, leaving key as the URI template that
				// getURI expands.
				instance = DMSJob.getParmKeyInstance(key);
				key = DMSJob.getParmKeyStripInstance(key);

				group = DMSJob.getParmKeyGroup(key);
				key = DMSJob.getParmKeyStripGroup(key);

				// find the corresponding action
				actionKey = Integer.toString(instance) + "#" + group + "." + "OBJ_ACTION";

				// look for an instance specific action
				actionValue = (Integer)actions.get(actionKey);
				// Resolution example: instance 2 and group "G" try "2#G.OBJ_ACTION" first, then
				// fall back to "G.OBJ_ACTION".
				if (actionValue == null)
				{
					actionKey = group + "." + "OBJ_ACTION";
					// look for an instance general action
					actionValue = (Integer)actions.get(actionKey);
				}

				if (actionValue == null)
				{
					throw new BadParamException("DYM6469E_MISSING_ACTION");
				}

				action = actionValue.intValue();

				// A wildcard entry names its node: an Add creates that node without data, and no
				// other action is sent for it.
				if (keyCopy.endsWith("?"))
				{
					// Replace and Delete are never sent for a wildcard key. It is dropped here.
					if (action != 1) continue;
					value = null;
				}

				// The parent Add is keyed by its own URI, which sorts before the child's, so the
				// parent is queued first.
				if (action == 1)
				{
					// Adding a proxy or NAP address or auth name also adds its parent node
					if (key.equals("./SyncML/Con/ConNamePX?/PX/Addr"))
					{
						createCmd(action, getURI(instance, group, "./SyncML/Con/ConNamePX?/PX"), null);
					}
					else if (key.equals("./SyncML/Con/ConNamePX?/PX/Auth/PxAuthName?"))
					{
						createCmd(action, getURI(instance, group, "./SyncML/Con/ConNamePX?/PX/Auth"), null);
					}
					else if (key.equals("./SyncML/Con/ConNameNAP?/NAP/Addr"))
					{
						createCmd(action, getURI(instance, group, "./SyncML/Con/ConNameNAP?/NAP"), null);
					}
					else if (key.equals("./SyncML/Con/ConNameNAP?/NAP/Auth/NapAuthName?"))
					{
						createCmd(action, getURI(instance, group, "./SyncML/Con/ConNameNAP?/NAP/Auth"), null);
					}
				}

				createCmd(action, getURI(instance, group, key), value);
			}

			// Table has been traversed
			if (issuedCmds != null && issuedCmds.size() != 0)
			{
				String targetURI;
				SmlCmd cmd;
				// Add each SyncML command sequentially
				for (Iterator e = issuedCmds.keySet().iterator(); e.hasNext();)
				{
					targetURI = (String)e.next();
					cmd = (SmlCmd)issuedCmds.get(targetURI);
					addSyncMLDMCmd(cmd);
				}
			}
		}
		catch (BadParamException e)
		{
			// Status 4 marks the job as failed. The message key and params are kept for reporting.
			deviceObject.jobStatusCode   = 4;
			deviceObject.jobStatusMsg    = e.key();
			deviceObject.jobStatusParams = e.params();
			DMRASTraceLogger.debug(this, "init", 3, "Bad params, job failed. Key = '" + deviceObject.jobStatusMsg + ", param = " + (deviceObject.jobStatusParams.length>0?deviceObject.jobStatusParams[0]:"(null)"));
		}
	}

	public void createCmd(int action, String key, String value) {
		// Any action code other than 1, 2 or 3 produces no command.
		if(action == 1) {
			//no filtering for adds
			issuedCmds.put(key, SyncMLDMDeviceObject.addHandler.buildCmd(deviceObject,
					key, value, null, null, null));
		}
		else if(action == 2) {
			// a null command means there is nothing to replace
			SmlCmd cmd = SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
					key, value, null, null, null, true);
			// The replace handler may return null, and then no entry is stored for this URI.
			if(cmd != null) {
				issuedCmds.put(key, cmd);
			}
		}
		else if(action == 3) {
			issuedCmds.put(key, SyncMLDMDeviceObject.deleteHandler.buildCmd(key));
		}

	}

	public void initWildcardsAndActions(Hashtable propList)
	{
		String key      = null;
		String value    = null;
		// A null table is treated as empty, so nothing is recorded.
		int    size = (propList != null) ? propList.size() : 0;

		if (size != 0)
		{
			Enumeration e = propList.keys();
			while (e.hasMoreElements())
			{
				key      = (String)e.nextElement();
				value    = (String)propList.get(key);

				// The "?" test comes first, so a key ending in "?" is always recorded as a
				// wildcard, never as an action.
				if (key.endsWith("?"))
				{
					wildcards.put(key, value);
				}
				else if (key.endsWith(".OBJ_ACTION"))
				{
					actions.put(key, new Integer(DMSJob.getParmKeyActionAsInt(value)));
					keyset.remove(key);
				}
			}
		}
	}


	/**
	 * Return a SyncML URI
	 *
	 * @param instance Instance number of the wildcard parameter
	 * @param group Entry name of the parameter group
	 * @param uri SyncML URI for a device node in the format prescribed by the
	 * URITableMap file.
	 */
	public String getURI(int instance, String group, String uri)
		throws BadParamException
	{
		// Splits uri on "/" and copies each plain token. For a token ending in "?", the template
		// prefix so far is looked up with the "<instance>#<group>" prefix first, then with the
		// group alone. Example: uri "./SyncML/Con/ConNamePX?/PX/Addr", instance 1, group "G" looks
		// up "1#G./SyncML/Con/ConNamePX?" and then "G./SyncML/Con/ConNamePX?". A value "x" gives
		// "./SyncML/Con/x/PX/Addr".
		StringBuffer finalUri = new StringBuffer();
		String token = null;
		StringBuffer tempUri = new StringBuffer();
		String wildcardUri = null;
		boolean nullValue = false;

		// A null template is returned unchanged.
		if (uri == null)
		{
			return uri;
		}

		// StringTokenizer skips empty tokens, so repeated slashes collapse and a leading "/" is
		// dropped from the result.
		StringTokenizer st = new StringTokenizer(uri, "/");
		while (st.hasMoreTokens())
		{
			token = st.nextToken();

			// Test if token is a wildcard
			if (token.endsWith("?"))
			{
				// Look for wildcard association
				tempUri.append(token);
				wildcardUri = (String)wildcards.get(Integer.toString(instance) + "#" + group + tempUri.toString());
				if (wildcardUri == null)
				{
					wildcardUri = (String)wildcards.get(group + tempUri.toString());
				}

				// The exception parameter is the unexpanded template prefix up to and including
				// the unmatched wildcard segment.
				if (wildcardUri == null) throw new BadParamException("DYM6470E_MISSING_WILDCARD", tempUri.toString());

				finalUri = finalUri.append(wildcardUri);
			}
			else
			{
				tempUri.append(token);

				finalUri.append(token);
			}

			tempUri.append("/");
			finalUri.append("/");
		}

		String s = finalUri.toString();
		// Removes the "/" that was appended after the last token.
		return s.substring(0, s.lastIndexOf('/'));

	}

	public void process(SmlCmd xmlCmd)
	{
		DMRASTraceLogger.debug(1048576L, this, "process", 3, "DMSDeviceConfigurationJob process");
		SmlItem item = null;
		Vector itemsList = null;
		String token = null;
		int statusCode = 0;
		PCData target = null;
		String targetURI = null;
		String dataValue = null;

		switch (xmlCmd.getElementID())
		{
			// ID 37 is handled as a Status, as the cast shows. Other element IDs are ignored.
			case 37:
			{
				DMRASTraceLogger.debug(1048576L, this, "process", 3, "Process device configuration status");
				SmlStatus smlStatus      = (SmlStatus)xmlCmd;
				String    status         = smlStatus.getData().getContentAsString();
				String    cmdString      = smlStatus.getCmd().getContentAsString();
				String    cmdRef         = smlStatus.getCmdRef().getContentAsString();
				Vector    targetRefList  = smlStatus.getTargetRefList();

				// A status whose cmdRef equals the SyncHdr constant is never logged.
				if (!SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(cmdRef))
				{
					int statusCodeInt;
					try
					{
						statusCodeInt = Integer.parseInt(status);
					}
					catch (NumberFormatException nfx)
					{
						DMRASTraceLogger.debug(this, "process", 3, "statusCode invalid integer!!!!!!");
						// A non-numeric status becomes 0, which is not 200, so it is logged as
						// well.
						statusCodeInt = 0;
					}

					if (statusCodeInt != 200)
						SyncMLDMUtil.logSyncMLDMStatusMessageForJob(deviceObject, (SmlStatus)xmlCmd, false);
				}
				break;
			}
		}
	}

	public boolean complete(int statusCode)
	{
		DMRASTraceLogger.debug(1048576L, this, "", 3, "DMSDeviceConfigurationJob complete");
		// Unlike the bootstrap job, the caller's status code is passed through unchanged.
		return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);
	}
}
