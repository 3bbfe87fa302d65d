package com.syrerio.dms.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the DeviceJobManagerService session bean, bound under the EJBReferences name
 * ejb/com/syrerio/dms/api/service/DeviceJobManagerServiceHome.
 */
public interface DeviceJobManagerServiceHome extends EJBHome {

    public DeviceJobManagerService create() throws CreateException, RemoteException;
}
