/*
 * Abstract device job whose constructor adds the restpage package URL to the inherited required
 * parameters, so every subclass requires it.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASTraceLogger;

public abstract class RestPageManagementJob extends DeviceJob {

	private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	// Create new rest page management job
	public RestPageManagementJob() {
		DMRASTraceLogger.entry(this,"RestPageManagementJob",COMP_DMSERVER);
		super.requiredParameters.addElement("DMS__URL_OF_RESTPAGE_PACKAGE");
		DMRASTraceLogger.exit(this,"RestPageManagementJob",COMP_DMSERVER);
	}
}
