package com.syrerio.dms.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the JobManagerService session bean, bound under the EJBReferences name
 * ejb/com/syrerio/dms/api/service/JobManagerServiceHome.
 */
public interface JobManagerServiceHome extends EJBHome {

    public JobManagerService create() throws CreateException, RemoteException;
}
