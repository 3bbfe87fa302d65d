package com.syrerio.dms.api.service;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Query;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the device manager session bean of the device management server, bound
 * under EJBReferences.DMS_DEVICE_MANAGER_SERVICE_JNDI_REF. The members are those of the
 * DeviceManagerService web service that the gateway calls.
 */
public interface DeviceManagerService extends EJBObject {

    public long createDevice(Device device) throws RemoteException, DeviceManagerException;

    public void updateDevice(Device device) throws RemoteException, DeviceManagerException;

    public void deleteDevice(long deviceID) throws RemoteException, DeviceManagerException;

    public Device getDevice(long deviceID) throws RemoteException, DeviceManagerException;

    public Device getDeviceFromName(String deviceName, String deviceClass) throws RemoteException, DeviceManagerException;

    public Device[] getDevicesFromQuery(Query query) throws RemoteException, DeviceManagerException;

    public String[] getDeviceClasses() throws RemoteException, DeviceManagerException;
}
