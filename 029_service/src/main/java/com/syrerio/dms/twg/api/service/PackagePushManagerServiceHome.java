/*
 * Remote home for the package push bean; create() returns a PackagePushManagerService stub once
 * ejbCreate succeeds, and a failure reaches the caller as CreateException or RemoteException.
 */
package com.syrerio.dms.twg.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PackagePushManagerServiceHome extends EJBHome {
	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public PackagePushManagerService create() throws CreateException, RemoteException;
}
