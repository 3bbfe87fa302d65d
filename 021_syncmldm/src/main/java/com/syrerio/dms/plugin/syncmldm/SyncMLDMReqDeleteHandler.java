/*
 * Makes a Delete for the server to send, and turns away a Delete the device sends. buildCmd wraps
 * one item naming the target URI in a generic Delete command. process logs the request and queues
 * a not-supported Status on the device object, to go out in the reply.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlGeneric;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.util.SyncMLUtil;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Vector;

/**
 * Builds the Delete commands the server sends. A Delete from the device is not supported and is
 * answered with status 406.
 */
public class SyncMLDMReqDeleteHandler implements SyncMLDMReqHandler
{
	/**
	 * Gives a Delete with exactly one item, and that item carries only a Target, with no Source or
	 * Data.
	 */
	public SmlCmd buildCmd(String target)
	{
		SmlItem item = new SmlItem();
		item.setTarget(SyncMLUtil.createTargetLocURI(target));
		Vector items = new Vector();
		items.addElement(item);
		return new SmlGeneric(SmlElements.DELETE, new PCData(SmlElements.CMDID, PCData.STRING, "tempCmdID"), items);
	}

	public void process(SyncMLDMDeviceObject deviceObj, SmlCmd cmd)
	{
		DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "Delete from device not supported");
		deviceObj.addReplyCmd(SyncMLDMServlet.createStatus(deviceObj, cmd, SyncMLDMConstants.STATUS_OPTIONAL_FEATURE_NOT_SUPPORTED));
	}
}
