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
 * Builds the Exec commands the server sends. A Exec from the device is not supported and is
 * answered with status 406.
 */
public class SyncMLDMReqExecHandler implements SyncMLDMReqHandler
{
	/** Executes the node at target; data, when not null, is handed to it. */
	public SmlCmd buildCmd(String target, String data)
	{
		SmlItem item = new SmlItem();
		item.setTarget(SyncMLUtil.createTargetLocURI(target));
		if (data != null) {
			item.setData(new PCData(SmlElements.DATA, PCData.STRING, data));
		}
		Vector items = new Vector();
		items.addElement(item);
		return new SmlGeneric(SmlElements.EXEC, new PCData(SmlElements.CMDID, PCData.STRING, "tempCmdID"), items);
	}

	public void process(SyncMLDMDeviceObject deviceObj, SmlCmd cmd)
	{
		DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "Exec from device not supported");
		deviceObj.addReplyCmd(SyncMLDMServlet.createStatus(deviceObj, cmd, SyncMLDMConstants.STATUS_OPTIONAL_FEATURE_NOT_SUPPORTED));
	}
}
