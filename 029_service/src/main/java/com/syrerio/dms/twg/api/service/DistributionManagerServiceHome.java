/*
 * Remote home; create() returns a DistributionManagerService stub once the bean's ejbCreate has
 * run.
 */
package com.syrerio.dms.twg.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DistributionManagerServiceHome extends EJBHome {

	DistributionManagerService create() throws CreateException, RemoteException;
}
