package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Hands a Status from the device to the job the device is running.
 */
public class SyncMLDMReqStatusHandler implements SyncMLDMReqHandler
{
	public void process(SyncMLDMDeviceObject deviceObj, SmlCmd cmd)
	{
		DMSJob job = deviceObj.getDMSJob();
		if (job != null) {
			job.process(cmd);
		} else {
			DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "No JOB to process received status");
		}
	}
}
