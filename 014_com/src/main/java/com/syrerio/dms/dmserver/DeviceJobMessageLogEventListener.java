package com.syrerio.dms.dmserver;

import java.util.EventListener;

/**
 * Receives the DeviceJobMessageLogEvents a device communication manager fires.
 *
 * @see com.syrerio.dms.dmserver.DeviceJobMessageLogEvent
 */
public interface DeviceJobMessageLogEventListener extends EventListener {

    /**
     * Handles one event.
     */
    public void process(DeviceJobMessageLogEvent event) throws DeviceManagementException;
}
