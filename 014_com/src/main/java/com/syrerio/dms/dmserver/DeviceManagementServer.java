package com.syrerio.dms.dmserver;

/**
 * The interface for common methods required by Device Management servers
 */
public interface DeviceManagementServer
    extends
        DeviceRequestWorkEventListener,
        DeviceConnectionEventListener,
        DeviceJobProcessingCompleteEventListener,
        DeviceJobMessageLogEventListener,
        DeviceJobFailEventListener,
        DeviceErrorEventListener,
        DeviceJobAsyncEventListener {
    /**
     * Interface fields are implicitly public static final, so every implementing server shares
     * this constant.
     */
    public String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";

     /**
      * Used to retrieve the DM version
      */
    String getVersion();
}
