/*
 * Declares the database operations the server runs through DeviceManagementAPIWrapper: checking
 * device IDs, registering servers and device class versions, keeping each device's loaded software
 * list and inventory, and mapping between fully qualified and short communication manager class
 * names. Implementations signal failures with DeviceManagementException.
 */
package com.syrerio.dms.dmserver;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The database operations the device management server needs. The servlet loads the
 * implementation named by its settings and calls it through DeviceManagementAPIWrapper.
 */
public interface DeviceManagementAPI {

    public boolean pervasiveDeviceIDExists(PervasiveDeviceID pervasiveDeviceID) throws DeviceManagementException;

    public void registerDeviceManagementServer(HostAndPort deviceManagementServer) throws DeviceManagementException;

    public void registerDeviceClassVersion(String version, String deviceClassClassName) throws DeviceManagementException;

    public URL getEnrollmentServer(PervasiveDeviceID pervasiveDeviceID) throws DeviceManagementException;

    public Enumeration getDeviceCommunicationManagers() throws DeviceManagementException;

    public void addPackageToListOfLoadedSoftware(PervasiveDeviceID pervasiveDeviceID, String urlOfSoftwarePackage, long softwareID) throws DeviceManagementException;

    public void removePackageFromListOfLoadedSoftware(PervasiveDeviceID pervasiveDeviceID, String urlOfSoftwarePackage, long softwareID) throws DeviceManagementException;

    /**
     * DefaultResultsHandler passes a non-empty ArrayList of inventory items as inventoryData, with
     * type "REPLACE".
     */
    public void updateInventoryOfDevice(PervasiveDeviceID pervasiveDeviceID, Object inventoryData, String type) throws DeviceManagementException;

    public String getDeviceCommunicationManagerShortClassName(String deviceCommunicationManagerFullyQualifiedClassName) throws DeviceManagementException;

    public String getDeviceCommunicationManagerFullyQualifiedClassName(String deviceCommunicationManagerShortClassName) throws DeviceManagementException;

    public Hashtable getNewPervasiveDeviceIDCache() throws DeviceManagementException;

    public Hashtable getNewJavaClassNameToShortClassNameMappingCache() throws DeviceManagementException;

    /**
     * Despite its name, this takes a numeric device ID and returns a PervasiveDeviceID, not a
     * String.
     */
    public PervasiveDeviceID getDeviceCommunicationManagerShortClassNameFromDeviceID(long deviceID) throws DeviceManagementException;
}
