package com.syrerio.dms.api.service;

import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Query;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the device job manager session bean of the device management server,
 * bound under EJBReferences.DMS_DEVICE_JOB_MANAGER_SERVICE_JNDI_REF. The members are those of
 * the DeviceJobManagerService web service that the gateway calls.
 */
public interface DeviceJobManagerService extends EJBObject {

    public void createDeviceJob(long jobID, long deviceID) throws RemoteException, DeviceManagerException;

    public DeviceJob getDeviceJob(long jobID, long deviceID) throws RemoteException, DeviceManagerException;

    public DeviceJob[] getDeviceJobsFromQuery(Query query) throws RemoteException, DeviceManagerException;
}
