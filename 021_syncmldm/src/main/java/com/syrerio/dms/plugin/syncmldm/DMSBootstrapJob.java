/*
 * Wraps a DeviceJob as a bootstrap job whose init and process steps do nothing. Its only action is
 * complete, which reports the stored device object as JOB_COMPLETED through
 * SyncMLDMDeviceCommunicationManager.completeJob. The constants name bootstrap parameters and
 * security modes.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class DMSBootstrapJob extends DMSJob
{
	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private SyncMLDMDeviceObject deviceObject;
	
	// Bootstrap parameter constants
    public static final String BOOT_PARM_DMACCOUNT_PARM = "BOOT_PARM_DMACCOUNT";
    public static final String BOOT_PARM_WAPURL_PARM = "BOOT_PARM_WAPURL";
    public static final String BOOT_SECURITY_PARM = "BOOT_PARM_SECURITY";
    public static final String BOOT_SECURITY_NONE = "NONE";
    public static final String BOOT_SECURITY_NETWPIN = "NETWPIN";
    public static final String BOOT_SECURITY_USERPIN = "USERPIN";
    public static final String BOOT_SECURITY_USERNETWPIN = "USERNETWPIN";
    public static final String BOOT_ATTRIB_NETWPIN = "NETWPIN";
    public static final String BOOT_ATTRIB_USERPIN = "USERPIN";
    
	public DMSBootstrapJob(Object deviceObject, DeviceJob dj) {
		super(dj);
		// The cast throws ClassCastException at construction if anything other than a
		// SyncMLDMDeviceObject is passed.
		this.deviceObject = (SyncMLDMDeviceObject) deviceObject;
		DMRASTraceLogger.debug(1048576L, this, "ctor", DMRASConstants.COMP_PLUGINS, "DMSBootstrapJob with DMS JobID=" + dj.getSubmittedJobID());
	}

	public void init() {}

	public void process(SmlCmd cmd) {}

	/**
	 * statusCode is ignored: the job is reported as completed even for an error status, and
	 * completeJob's result is returned as is.
	 */
	public boolean complete(int statusCode) {
		DMRASTraceLogger.debug(1048576L, this, "complete", DMRASConstants.COMP_PLUGINS, "DMSBootstrapJob complete");
		return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, DeviceJobProcessingCompleteEvent.JOB_COMPLETED);
	}
}
