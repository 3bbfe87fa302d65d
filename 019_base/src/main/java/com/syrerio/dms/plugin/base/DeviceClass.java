package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceCommunicationManager;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;
import java.util.Hashtable;

/**
 * Base class for device classes. A DeviceClass registers itself by class
 * name and holds the device contexts of its devices.
 * 
 */
public abstract class DeviceClass extends DeviceCommunicationManager {

    private static final String copyrightString = "\n\n"
            + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    /**
     * Registry shared by all device classes, keyed by the concrete class name. It holds at most
     * one instance per class.
     */
    private static Hashtable deviceClasses = new Hashtable();
    protected Hashtable deviceContextTable = new Hashtable();

    public DeviceClass() {
        // Only the first instance of each concrete class is registered. Later instances are built
        // but not stored, so lookups keep returning the first one.
        if (deviceClasses.containsKey(this.getClass().getName()))
            System.out.println("DeviceClass: " + this.getClass().getName()
                    + " has already been registered.");
        else {
            deviceClasses.put(this.getClass().getName(), this);
            System.out.println("DeviceClass: " + this.getClass().getName()
                    + " registered.");
        }
    }

    // Helper routine for getting the device class instance.
    static public DeviceClass getDeviceClass(String className) {
        // A null name returns null here, because Hashtable.get rejects a null key.
        if (className != null)
            return (DeviceClass) deviceClasses.get(className);
        else
            return null;
    }

    // Helper routine for creating a device ID
    public PervasiveDeviceID getPervasiveDeviceID(String deviceID) {
        // Callers must handle null, which is returned when the ID cannot be built.
        PervasiveDeviceID pdid = null;
		try {
			pdid = new PervasiveDeviceID(this.getClass().getName(), deviceID, true);
		}
		catch(DeviceManagementException ex)
		{
			// no device ID can be built; null is returned
		}
		
        return pdid;
    }

    /**
     * Lookup, creation and locking happen in one synchronized block, so two threads can neither
     * create nor lock the same context twice. A busy context is not waited for. Null means a null
     * id, a missing context that may not be allocated, or a busy context, and callers cannot tell
     * these apart.
     */
    private DeviceContext getDeviceContext(String id, boolean lock,
            boolean allocateNewOne) {
        if (id == null) {
            return null;
        }

        DeviceContext pdc = null;

        // get the device context and lock it, if requested.
        synchronized (deviceContextTable) {
            pdc = (DeviceContext) deviceContextTable.get(id);

            // see if new device context was requested.
            if (pdc == null) {
                // nope
                if (allocateNewOne == false) {
                    return null;
                }

                // allocate a new device context
                pdc = new DeviceContext(id, this);
                // A new context is never busy, so the lock below always succeeds for it.
                deviceContextTable.put(id, pdc);

                // trace
                DMRASTraceLogger.debug(this, "getDeviceContext", DMRASConstants.COMP_PLUGINS,
                        "device context allocated. (id = " + id + ")");
            }

            // see if the device context should be locked.
            if (lock) {
                // yes. is the requested device context busy?
                if (pdc.busy) {
                    // yes, we cannot lock it.
                    return null;
                }

                // lock the device context.
                pdc.busy = true;

                // trace
                DMRASTraceLogger.debug(this, "getDeviceContext", DMRASConstants.COMP_PLUGINS,
                        "device context locked. (id = " + id + ")");
            }
        }

        return pdc;
    }

    // Looks up for the device context with the given string ID.
    // If no one is found, a new one is created. This method
    // does not lock the context.
    public DeviceContext getDeviceContext(String id) {
        return getDeviceContext(id, false, true);
    }

    // Looks up for the device context with the given string ID.
    // If no one is found, a new one is created. This method
    // guarantees mutual locks.
    public DeviceContext holdDeviceContext(String id) {
        return getDeviceContext(id, true, true);
    }

    // Looks up for the device context with the given string ID.
    // If no one is found, NULL is returned. This method guarantees
    // mutual locks.
    public DeviceContext findAndHoldDeviceContext(String id) {
        return getDeviceContext(id, true, false);
    }

    // Releases the lock on the device context specified by the given ID.
    public void releaseDeviceContext(String id) {
        // check for error(s)
        if (id == null) {
            return;
        }

        // unlock the device context.
        synchronized (deviceContextTable) {
            // Unknown ids are ignored. The holder of the lock is not checked, so any caller can
            // clear it.
            DeviceContext pdc = (DeviceContext) deviceContextTable.get(id);
            if (pdc != null) {
                pdc.busy = false;
            }
        }

        // trace
        DMRASTraceLogger.debug(this, "releaseDeviceContext", DMRASConstants.COMP_PLUGINS,
                "device context unlocked. (id = " + id + ")");
    }

    // Deletes the device context as well as releases a lock..
    public void deleteDeviceContext(String id) {
        // check for error(s)
        if (id == null) {
            return;
        }

        // remove the device context.
        synchronized (deviceContextTable) {
            // A busy context is removed as well. The next lookup creates a fresh, unlocked one.
            deviceContextTable.remove(id);
        }

        // trace
        DMRASTraceLogger.debug(this, "deleteDeviceContext", DMRASConstants.COMP_PLUGINS,
                "device context deleted. (id = " + id + ")");
    }

    // Redirects the device to the enrollment server
    public void redirectToEnrollmentServer(Object deviceContext,
            URL enrollmentServer) throws DeviceManagementException {
        // The argument must be a DeviceContext. Its pervasive ID may be null if it could not be
        // built.
        DeviceContext pdc = (DeviceContext) deviceContext;
        PervasiveDeviceID pdid = pdc.getPervasiveDeviceID();
        redirectToEnrollmentServer(pdc, pdid, enrollmentServer);
    }

    // Redirects the device to the device management server
    public void redirectToDeviceManagementServer(Object deviceContext,
            URL deviceManagementServer) throws DeviceManagementException {
        DeviceContext pdc = (DeviceContext) deviceContext;
        PervasiveDeviceID pdid = pdc.getPervasiveDeviceID();
        redirectToDeviceManagementServer(pdc, pdid,
                deviceManagementServer);
    }

    // The version of the plug-in
    abstract public String getVersion();

    // Redirects the device to the device management server
    abstract public void redirectToDeviceManagementServer(Object deviceContext,
            PervasiveDeviceID pdid, URL deviceManagementServer)
            throws DeviceManagementException;

    // Redirects the device to the enrollment server.
    abstract public void redirectToEnrollmentServer(
            Object deviceContext, PervasiveDeviceID pdid, URL enrollmentServer)
            throws DeviceManagementException;

    // sets the device preference using this method.
    public void setPreference(DeviceContext pdc, Hashtable prefs)
            throws DeviceClassException {
        // Default operations always throw. Subclasses override the ones their devices support.
        throw new DeviceClassException(
                "DeviceClass: API not supported. [setPreference(DeviceContext, Hashtable)]");
    }

    // Get the device's system information with this method.
    public void getInventory(DeviceContext pdc, Hashtable prefs)
            throws DeviceClassException {
        throw new DeviceClassException(
                "DeviceClass: API not supported. [getInventory(DeviceContext, Hashtable)]");
    }

    // Put a file to a device.
    public void putFile(DeviceContext pdc, String url, String targetPath)
            throws DeviceClassException {
        throw new DeviceClassException(
                "DeviceClass: API not supported. [putFile(DeviceContext, String, String)]");
    }

    // Put a file to a device.
    public void putFile(DeviceContext pdc, byte[] buf, int size,
            String targetPath) throws DeviceClassException {
        throw new DeviceClassException(
                "DeviceClass: API not supported. [putFile(DeviceContext, byte[], int, String)]");
    }

    // Put a package to a device.
    public void putPackage(DeviceContext pdc, Object softwarePackage)
            throws DeviceClassException {
        throw new DeviceClassException(
                "DeviceClass: API not supported. [putPackage(DeviceContext, Object)]");
    }
}
