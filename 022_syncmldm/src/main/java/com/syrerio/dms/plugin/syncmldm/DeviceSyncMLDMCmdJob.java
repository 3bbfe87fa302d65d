package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 *
 * Label: Device Management Services
 *
 * Component Name: Device Management Plugin
 * 
 */
public abstract class DeviceSyncMLDMCmdJob extends DeviceJob {
	/**
	 * Base class for SyncML DM command jobs.
	 */

	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * No state is set up here; each concrete job supplies its own doJob.
	 */
	public DeviceSyncMLDMCmdJob() {
	}

	// ---------- From com.syrerio.dms.dmserver.DeviceJob ----------

	/**
	 * No post-processing is done; only entry and exit are traced.
	 *
	 * @param inventory The inventory data returned by the job
	 */
	public void performPostProcessing(Object inventory) throws DeviceManagementException {
		// Keep this name equal to the method name so the entry and exit records in the trace can
		// be matched to it.
		final String METHOD = "performPostProcessing";
		DMRASTraceLogger.entry(this, METHOD, COMP_PLUGINS);
		DMRASTraceLogger.exit(this, METHOD, COMP_PLUGINS);
	}

	/**
	 * No post-processing is done; only entry and exit are traced.
	 */
	public void performPostProcessing() throws DeviceManagementException {
		final String METHOD = "";
		DMRASTraceLogger.entry(this, METHOD, COMP_PLUGINS);
		DMRASTraceLogger.exit(this, METHOD, COMP_PLUGINS);
	}

}
