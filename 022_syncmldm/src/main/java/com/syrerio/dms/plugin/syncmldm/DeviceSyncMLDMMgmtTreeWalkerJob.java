package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 *
 * Label: Device Management Services
 *
 * Component Name: Device Management Plugin Job
 *
 */
public abstract class DeviceSyncMLDMMgmtTreeWalkerJob extends DeviceJob {
	/**
	 * Base class for jobs that walk the management tree of the device.
	 */

	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n"; // NO NLS

	/**
	 * Takes no arguments; subclasses such as RegistryRetrievalJob build through it.
	 */
	public DeviceSyncMLDMMgmtTreeWalkerJob() {
	}

	// ---------- From com.syrerio.dms.dmserver.DeviceJob ----------
	/**
	 * No post-processing is done; only entry and exit are traced.
	 *
	 * @param inventory The inventory data returned by the job
	 */
	public void performPostProcessing(Object inventory)
		throws DeviceManagementException {
		// Entry and exit use the same level, 3, so they pair in the trace. The inventory argument
		// is never read.
		DMRASTraceLogger.entry(this, "", COMP_PLUGINS); // NO NLS
		DMRASTraceLogger.exit(this, "", COMP_PLUGINS); // NO NLS
	}

	/**
	 * No post-processing is done; only entry and exit are traced.
	 */
	public void performPostProcessing()
		throws DeviceManagementException {
		// Same trace-only behaviour as the one-argument form.
		DMRASTraceLogger.entry(this, "", COMP_PLUGINS); // NO NLS
		DMRASTraceLogger.exit(this, "", COMP_PLUGINS); // NO NLS
	}

}
