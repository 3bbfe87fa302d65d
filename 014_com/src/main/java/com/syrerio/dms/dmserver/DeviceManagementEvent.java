package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.EventObject;

/**
 * Defines the superclass of all Device Management events.
 * These events contain the PervasiveDeviceID of the device
 * and a device context.
 */
public abstract class DeviceManagementEvent
	extends EventObject {

    /**
     * Stored as given and may be null. Subclasses' toString dereference it only when looking up a
     * message key.
     */
    private PervasiveDeviceID pervasiveDeviceID = null;
    private static final String copyright = "\n\n(C) Copyright Example Co 2000, 2002\n\n";
	private Object deviceContext = null;
 
	/**
	 * DeviceManagementEvent constructor.
	 *
	 * @param source java.lang.Object
	 * @param pervasiveDeviceID the device
	 * @param deviceContext java.lang.Object
	 */
	public DeviceManagementEvent(Object source, PervasiveDeviceID pervasiveDeviceID, Object deviceContext) {
		// EventObject rejects a null source with IllegalArgumentException, so every event needs a
		// non-null source.
		super(source);
        DMRASTraceLogger.entry(this,"DeviceManagementEvent",DMRASConstants.COMP_DMSERVER);
        this.pervasiveDeviceID = pervasiveDeviceID;
        this.deviceContext = deviceContext;
        DMRASTraceLogger.exit(this,"DeviceManagementEvent",DMRASConstants.COMP_DMSERVER);
    }

	/**
     * Accessor to the pervasiveDevice ID.
     *
     * @return com.syrerio.dms.dmserver.PervasiveDeviceID
     */
     public PervasiveDeviceID getPervasiveDeviceID() {
        return pervasiveDeviceID;
    }
    
	/**
     * Returns the device context.  This routine is protected so that only
     * subclasses and the package can access this value.
     *
     * @return java.lang.Object
     */
     protected Object getDeviceContext() {
        return deviceContext;
    }
}
