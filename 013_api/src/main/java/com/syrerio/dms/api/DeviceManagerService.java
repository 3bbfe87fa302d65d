/*
 * Declares the remote operations of the device manager web service as a JAX-RPC endpoint
 * interface. Clients get an implementation as a stub from DeviceManagerServiceServiceLocator,
 * whose getCalls builds one call per method declared here and uses the same names. Devices are
 * reached by numeric ID, by name plus class, or by Query. Inventory and metadata results come back
 * as DOM elements rather than beans. Event registration hands out a long that the other event
 * methods take back.
 */
package com.syrerio.dms.api;

public interface DeviceManagerService
    extends java.rmi.Remote
{
    /**
     * The long result has the same type as the deviceID parameter taken by getDevice, deleteDevice
     * and getInstalledSoftware.
     */
    public long createDevice( com.syrerio.dms.api.Device device) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getNamedQueries() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getNotificationTypes() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * Needs both a name and a class, whereas getDevice takes only the numeric ID.
     */
    public com.syrerio.dms.api.Device getDeviceFromName( java.lang.String deviceName,  java.lang.String deviceClass) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getDeviceClasses() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public com.syrerio.dms.api.Software[] getInstalledSoftware( long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getGroupsForUser( java.lang.String username) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getNotificationAttributeChoices( java.lang.String notificationTypeName,  java.lang.String attributeName,  long eventId) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * Returns nothing, so a failure shows up only as one of the declared exceptions.
     */
    public void updateDevice( com.syrerio.dms.api.Device device) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * Takes the same Query type as getDevicesFromQuery and getDeviceInventoryFromQuery, so a count
     * can be taken before fetching the matching devices.
     */
    public int countDevicesFromQuery( com.syrerio.dms.api.Query query) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public void deleteDevice( long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * Returns a DOM Element rather than a bean, so callers walk the XML themselves; the other
     * Element-returning methods work the same way.
     */
    public org.w3c.dom.Element getInventoryTableMetaData( java.lang.String tableName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public org.w3c.dom.Element getDeviceInventoryView( long deviceID,  java.lang.String viewName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getDeviceClassAttributeKeys( java.lang.String deviceClassName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public org.w3c.dom.Element getNotificationAttributeMetaData( java.lang.String notificationTypeName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public com.syrerio.dms.api.Device[] getDevicesFromQuery( com.syrerio.dms.api.Query query) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getUsersInGroup( java.lang.String groupName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * The only operation here that does not declare DeviceManagerException, so callers handle just
     * RemoteException.
     */
    public java.lang.String[] getInventoryTableNames( java.lang.String viewName) throws java.rmi.RemoteException;

    public com.syrerio.dms.api.Device getDevice( long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] lookupTranslatedString( java.lang.String[] strLabels,  java.lang.String locale) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public org.w3c.dom.Element getDeviceInventoryFromQuery( com.syrerio.dms.api.Query query,  java.lang.String viewName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getNotificationAttributeKeys( java.lang.String notificationTypeName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getDeviceClassNotificationTypes( java.lang.String className) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public java.lang.String[] getQueryAttributeNames( java.lang.String queryName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * Returns bare device IDs rather than Device beans; each one can be passed to getDevice.
     */
    public long[] getDevicesInGroup( java.lang.String groupName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * The deviceID argument is a long, of the same type that getDevice takes.
     */
    public java.lang.String[] getDeviceAttributeChoices( java.lang.String deviceClass,  java.lang.String attributeName,  long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public org.w3c.dom.Element getDeviceAttributeMetaData( java.lang.String deviceClass) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public org.w3c.dom.Element getDeviceInventory( long deviceID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * eventId has the type returned by registerForDeviceEvent.
     */
    public void deregisterForDeviceEvent( long eventId) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    /**
     * The returned long is what deregisterForDeviceEvent, getNotificationStatus and
     * getNotificationAttributeChoices take as eventId.
     */
    public long registerForDeviceEvent( java.lang.String deviceClassName,  java.lang.String notificationTypeName,  java.lang.String[] attributeNames) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;

    public org.w3c.dom.Element getNotificationStatus( long eventId) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
}
