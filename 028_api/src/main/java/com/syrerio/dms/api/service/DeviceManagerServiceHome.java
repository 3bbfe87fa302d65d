package com.syrerio.dms.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the DeviceManagerService session bean, bound under the EJBReferences name
 * ejb/com/syrerio/dms/api/service/DeviceManagerServiceHome.
 */
public interface DeviceManagerServiceHome extends EJBHome {

    public DeviceManagerService create() throws CreateException, RemoteException;
}
