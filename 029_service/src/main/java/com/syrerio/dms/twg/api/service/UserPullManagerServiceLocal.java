package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.UserPullException;
import com.syrerio.dms.twg.api.WebPackage;

/**
 * Local view of the user-pull session bean. No method declares RemoteException, and getRootURL
 * declares no checked exception at all. Argument order is not uniform: listPkgsForUser takes
 * userId before region, while the package methods take region first. Every argument is a String,
 * so a swapped order still compiles.
 */
public interface UserPullManagerServiceLocal extends javax.ejb.EJBLocalObject {

  public static final String COPYRIGHT =
      "\n\n" + "Licensed Materials - Property of Example Systems " + "\n" + "<Leonardo program number> " +
      "\n" + "(C)Copyright Example Systems 2004, 2005 All Rights Reserved. " +
      "\n" + "US Government Users Restricted Rights - Use, duplication or " +
      "\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";

  /**
  * listPkgsForUser() method declaration
  *
  *
  * @param userId
  * @param region
  *
  * @return
  *
  * @exception UserPullException
  *
  */
  public WebPackage[] listPkgsForUser(String userId,
      String region) throws UserPullException;

  /**
  * listURLForPkg() method declaration
  *
  *
  * @param region
  * @param userId
  * @param packageName
  *
  * @return
  *
  * @exception UserPullException
  *
  */
  public String listURLForPkg(String region, String userId,
      String packageName) throws UserPullException;

  /**
  * listUsersForPkg() method declaration
  *
  *
  * @param region
  * @param userId
  * @param packageName
  *
  * @return
  *
  * @exception UserPullException
  *
  */
  public String[] listUsersForPkg(String region, String userId,
      String packageName) throws UserPullException;

  /**
  * getRegisteredRegions() method declaration
  *
  *
  * @param userId
  *
  * @return
  *
  * @exception UserPullException
  *
  */
  public String[] getRegisteredRegions(String userId) throws UserPullException;

  /**
  * postResults() method declaration
  *
  *
  * @param deviceId
  * @param userResponse
  *
  * @exception UserPullException
  *
  */
  public void postResults(String deviceId,
      String userResponse) throws UserPullException;

  /**
  * getRootURL() method declaration
  *
  *
  * @return
  *
  */
  public String getRootURL();
}
