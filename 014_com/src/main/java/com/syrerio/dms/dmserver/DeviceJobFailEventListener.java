package com.syrerio.dms.dmserver;

import java.util.EventListener;

/**
 * Receives the DeviceJobFailEvents a device communication manager fires.
 *
 * @see com.syrerio.dms.dmserver.DeviceJobFailEvent
 */
public interface DeviceJobFailEventListener extends EventListener {

    /**
     * Handles one event.
     */
    public void process(DeviceJobFailEvent event) throws DeviceManagementException;
}
