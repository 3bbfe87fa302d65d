package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.UserPullException;
import com.syrerio.dms.twg.api.WebPackage;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
  * A service to manage packages pulled by a web browser.
  * The remote interface of the UserPullManagerService bean.
  */
public interface UserPullManagerService extends EJBObject {
    
	/**
	 * Remote EJB interface. Every call can throw RemoteException from the transport, and all
	 * except getRootURL can also throw UserPullException, which carries the service's cause under
	 * a single fixed message. Fields in an interface are implicitly public static final.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor \n<Leonardo program number> \n(C)Copyright Sample Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
    
    /**
      * Builds the list of packages for the specified user for the specified region.
      * @param userName  Name of the user.
      * @param regionName Name of the region in which to create the package list.
      * @return Array of packages.
      * @exception UserPullException  On service failure.
      */
    public WebPackage[] listPkgsForUser(String userName, String regionName)
        throws UserPullException, RemoteException;    

    /**
      * Returns the absolute URL for the specified package and the specified user.
      * @param in_userName  Name of the user.
      * @param in_regionName Name of the region in which to get package URL.
      * @param in_pkgName Name of the package for which to get URL.
      * @return Absolute URL.
      * @exception UserPullException  On service failure.
      */
    public String listURLForPkg(String in_userName, String in_regionName, String in_pkgName)
        throws UserPullException, RemoteException;    

    /**
      * Returns the list of users for the specified package.
      * @param in_regionName Name of the region in which to get user list.
      * @param in_pkgName Name of the package for which to get user list.
      * @param in_packageVersion Package version.
      * @return List of users for the specified pkg.
      * @exception UserPullException  On service failure.
      */
    public String[] listUsersForPkg(String in_regionName, String in_pkgName, String in_packageVersion)
        throws UserPullException, RemoteException;    

    /**
      * Returns the list of registered regions.
      * @param in_arm The ARM correlator string
      * @return Region list.
      * @exception UserPullException  On service failure.
      */
    public String[] getRegisteredRegions(String in_arm)
        throws UserPullException, RemoteException;

    /**
      * Returns the root URL for the service.
      * @return Root URL.
      */
    public String getRootURL()
        throws RemoteException;

    /**
      * Posts a list of results for users vs packages.
      * @param in_regionName Region in which to post results.
      * @param in_results Encoded results.
      * @exception UserPullException  On service failure.
      */
    public void postResults(String in_regionName, String in_results) 
        throws UserPullException, RemoteException;

}
