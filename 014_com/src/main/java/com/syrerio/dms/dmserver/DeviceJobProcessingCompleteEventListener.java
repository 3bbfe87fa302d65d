package com.syrerio.dms.dmserver;

import java.util.EventListener;

/**
 * Receives the DeviceJobProcessingCompleteEvents a device communication manager fires.
 *
 * @see com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent
 */
public interface DeviceJobProcessingCompleteEventListener extends EventListener {

    /**
     * Handles one event.
     * @return true if the listener has more jobs to process for the device
     */
    public boolean process(DeviceJobProcessingCompleteEvent event) throws DeviceManagementException;
}
