/*
 * Declares the local home whose create() returns a UserPullManagerServiceLocal, the view whose
 * methods match those that UserPullManagerServiceBean passes on to UserPullService.
 */
package com.syrerio.dms.twg.api.service;

import javax.ejb.CreateException;

public interface UserPullManagerServiceLocalHome extends javax.ejb.EJBLocalHome {

  /**
   * Implicitly static final interface constant, carrying the same text as the bean's private copy.
   */
  public static final String COPYRIGHT =
      "\n\n" + "Licensed Materials - Property of Example Systems " + "\n" + "<Leonardo program number> " +
      "\n" + "(C)Copyright Example Systems 2004, 2005 All Rights Reserved. " +
      "\n" + "US Government Users Restricted Rights - Use, duplication or " +
      "\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";

  /**
  * create() method declaration
  *
  *
  * @return
  *
  * @exception CreateException
  *
  */
  public UserPullManagerServiceLocal create() throws CreateException;
}
