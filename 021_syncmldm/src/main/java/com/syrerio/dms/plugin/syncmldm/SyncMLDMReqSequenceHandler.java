package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlAtomicSequence;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Vector;

/**
 * Wraps commands in the Sequence the server sends. A Sequence from the device is not supported and is
 * answered with status 406.
 */
public class SyncMLDMReqSequenceHandler implements SyncMLDMReqHandler
{
	/** cmds holds the SmlCmds to run inside the Sequence, in order. */
	public SmlCmd buildCmd(Vector cmds)
	{
		return new SmlAtomicSequence(SmlElements.SEQUENCE, new PCData(SmlElements.CMDID, PCData.STRING, "tempCmdID"), cmds);
	}

	public void process(SyncMLDMDeviceObject deviceObj, SmlCmd cmd)
	{
		DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "Sequence from device not supported");
		deviceObj.addReplyCmd(SyncMLDMServlet.createStatus(deviceObj, cmd, SyncMLDMConstants.STATUS_OPTIONAL_FEATURE_NOT_SUPPORTED));
	}
}
