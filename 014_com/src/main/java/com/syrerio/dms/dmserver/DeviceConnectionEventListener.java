package com.syrerio.dms.dmserver;

import java.util.EventListener;

/**
 * Receives the DeviceConnectionEvents a device communication manager fires.
 *
 * @see com.syrerio.dms.dmserver.DeviceConnectionEvent
 */
public interface DeviceConnectionEventListener extends EventListener {

    /**
     * Handles one event.
     */
    public void process(DeviceConnectionEvent event) throws DeviceManagementException;
}
