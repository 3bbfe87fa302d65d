package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceJob;

/**
 * Implemented by device classes that build the job content their jobs run through the
 * JobExecutor.
 */
public interface JobContentCreator {

    static final String copyrightString = "\n\n"
        + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    /**
     * Creates an empty job content for the job and device; the job then adds its operations.
     */
    public JobContent createJobContent(DeviceJob job, DeviceContext dc);
}
