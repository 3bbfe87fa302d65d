package com.syrerio.dms.dmserver;

import java.util.EventListener;

/**
 * Receives the DeviceRequestWorkEvents a device communication manager fires.
 *
 * @see com.syrerio.dms.dmserver.DeviceRequestWorkEvent
 */
public interface DeviceRequestWorkEventListener extends EventListener {

    /**
     * Handles one event.
     */
    public void process(DeviceRequestWorkEvent event) throws DeviceManagementException;
}
