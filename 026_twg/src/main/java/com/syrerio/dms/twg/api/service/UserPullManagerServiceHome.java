/*
 * Home interface through which EJB clients obtain the remote UserPullManagerService; a client
 * looks this home up and calls create to get a service reference.
 */
package com.syrerio.dms.twg.api.service;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UserPullManagerServiceHome extends EJBHome {
    
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor \n<Leonardo program number> \n(C)Copyright Sample Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
    
    /**
     * Throws CreateException if the container cannot create the bean, and RemoteException on
     * communication failure.
     */
    public UserPullManagerService create()
        throws CreateException, RemoteException;
}
