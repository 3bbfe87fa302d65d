package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.UserPullException;
import com.syrerio.dms.twg.api.UserPullService;
import com.syrerio.dms.twg.api.WebPackage;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean that forwards each user-pull call to the inherited UserPullService method of the
 * same name. The lifecycle callbacks are empty, so the only state kept here is the session
 * context.
 */
public class UserPullManagerServiceBean extends UserPullService implements SessionBean {

  private SessionContext mySessionCtx;

  private static final String COPYRIGHT =
      "\n\n" + "Licensed Materials - Property of Example Systems " + "\n" + "<Leonardo program number> " +
      "\n" + "(C)Copyright Example Systems 2004, 2005 All Rights Reserved. " +
      "\n" + "US Government Users Restricted Rights - Use, duplication or " +
      "\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";

  /**
   * This is resolved once, when the class is initialised. The string must match this class's
   * package and name. If the lookup fails, classForName throws NoClassDefFoundError and the class
   * cannot be used.
   */
  private static final String className = classForName("com.syrerio.dms.twg.api.service.UserPullManagerServiceBean").getName();

  /**
   * getSessionContext method
   *
   *
   * @return
   *
   */
  public SessionContext getSessionContext() {
    return mySessionCtx;
  }

  /**
   * setSessionContext method
   *
   *
   * @param ctx
   *
   */
  public void setSessionContext(SessionContext ctx) {
    mySessionCtx = ctx;
  }

  /**
   * ejbCreate method
   *
   *
   * @exception CreateException
   *
   */
  public void ejbCreate() throws CreateException {}

  /**
   * ejbActivate method
   *
   */
  public void ejbActivate() {}

  /**
   * ejbPassivate method
   *
   */
  public void ejbPassivate() {}

  /**
   * ejbRemove method
   *
   */
  public void ejbRemove() {}

  /**
   * listPkgsForUser method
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
  public WebPackage[] listPkgsForUser(String userId, String region) throws UserPullException {
    return super.listPkgsForUser(userId, region);
  }

  /**
   * listURLForPkg method
   *
   *
   * @param region
   * @param userId
   * @param pkgName
   *
   * @return
   *
   * @exception UserPullException
   *
   */
  public String listURLForPkg(String region, String userId,
      String pkgName) throws UserPullException {
    // Region comes first here, but listPkgsForUser takes the user id first.
    return super.listURLForPkg(region, userId, pkgName);
  }

  /**
   * listUsersForPkg method
   *
   *
   * @param region
   * @param userId
   * @param pkgName
   *
   * @return
   *
   * @exception UserPullException
   *
   */
  public String[] listUsersForPkg(String region, String userId,
      String pkgName) throws UserPullException {
    return super.listUsersForPkg(region, userId, pkgName);
  }

  /**
   * getRegisteredRegions method
   *
   *
   * @param userId
   *
   * @return
   *
   * @exception UserPullException
   *
   */
  public String[] getRegisteredRegions(String userId) throws UserPullException {
    return super.getRegisteredRegions(userId);
  }

  /**
   * postResults method
   *
   *
   * @param userId
   * @param userResponse
   *
   * @exception UserPullException
   *
   */
  public void postResults(String userId, String userResponse) throws UserPullException {
    super.postResults(userId, userResponse);
  }

  /**
   * getRootURL method
   *
   *
   * @return
   *
   */
  public String getRootURL() {
    return super.getRootURL();
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // This throws an Error rather than the checked ClassNotFoundException, so the method can be
      // called from a static field initializer.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
