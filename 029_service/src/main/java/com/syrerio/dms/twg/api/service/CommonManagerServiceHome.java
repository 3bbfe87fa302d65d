/*
 * Remote home for the common manager bean: a client looks it up and calls create() to get a
 * CommonManagerService stub, and the container then runs the bean's ejbCreate.
 */
package com.syrerio.dms.twg.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CommonManagerServiceHome extends EJBHome {
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    CommonManagerService create() throws CreateException, RemoteException;

}
