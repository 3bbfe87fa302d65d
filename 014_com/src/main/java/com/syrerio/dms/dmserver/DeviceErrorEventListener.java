package com.syrerio.dms.dmserver;

import java.util.EventListener;

/**
 * Receives the DeviceErrorEvents a device communication manager fires.
 *
 * @see com.syrerio.dms.dmserver.DeviceErrorEvent
 */
public interface DeviceErrorEventListener extends EventListener {

    /**
     * Handles one event.
     */
    public void process(DeviceErrorEvent event) throws DeviceManagementException;
}
