package com.syrerio.dms.dmserver;

import java.util.EventListener;

/**
 * Receives the DeviceJobAsyncEvents a device communication manager fires.
 *
 * @see com.syrerio.dms.dmserver.DeviceJobAsyncEvent
 */
public interface DeviceJobAsyncEventListener extends EventListener {

    /**
     * Handles one event.
     */
    public void process(DeviceJobAsyncEvent event) throws DeviceManagementException;
}
