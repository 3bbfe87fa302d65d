package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.TWGAPIException;

import java.util.HashMap;

/**
 * @depend - - - HashMap
 */

public interface TWGManagerService extends javax.ejb.EJBObject {

  /**
   * Remote view of the session bean. Every method also throws java.rmi.RemoteException, which EJB
   * remote interfaces require; TWGManagerServiceBean declares only TWGAPIException. Arguments and
   * results cross the remote boundary, so everything stored in the HashMaps must be serializable.
   * Each method here has a counterpart with the same name and argument types in
   * TWGManagerServiceLocal and TWGManagerServiceBean. The bean must supply a public method for
   * every one, so an added or changed method has to be changed in all three. Device parameters,
   * device resources and job parameters each follow insert, get, update, delete, keyed by a long
   * id. Only getDeviceIDsForResource and getDeviceResourceURL look things up by resource name. Ids
   * are primitive longs, so no id can be null.
   */
  public static final String COPYRIGHT =
      "\n\n" + "Licensed Materials - Property of Example Systems " + "\n" + "<Leonardo program number> " +
      "\n" + "(C)Copyright Example Systems 2004, 2005 All Rights Reserved. " +
      "\n" + "US Government Users Restricted Rights - Use, duplication or " +
      "\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";

  /**
  * insertDeviceParameters() method declaration
  *
  *
  * @param deviceId
  * @param parameters
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public void insertDeviceParameters(long deviceId,
      java.util.HashMap parameters) throws TWGAPIException, java.rmi.RemoteException;

  /**
  * getDeviceParameters() method declaration
  *
  *
  * @param deviceId
  *
  * @return
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public HashMap getDeviceParameters(long deviceId) throws TWGAPIException, java.rmi.RemoteException;

  /**
  * updateDeviceParameters() method declaration
  *
  *
  * @param deviceId
  * @param parameters
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public void updateDeviceParameters(long deviceId,
      java.util.HashMap parameters) throws TWGAPIException, java.rmi.RemoteException;

  /**
  * deleteDeviceParameters() method declaration
  *
  *
  * @param deviceId
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public void deleteDeviceParameters(long deviceId) throws TWGAPIException, java.rmi.RemoteException;

  /**
   * insertDeviceResources method
   *
   * @param deviceId
   * @param resources
   *
   * @exception TWGAPIException
   * @exception java.rmi.RemoteException
   */
  public void insertDeviceResources(long deviceId,
      java.util.HashMap resources) throws TWGAPIException, java.rmi.RemoteException;

  /**
   * getDeviceResources method
   *
   * @param deviceId
   *
   * @return
   *
   * @exception TWGAPIException
   * @exception java.rmi.RemoteException
   */
  public HashMap getDeviceResources(long deviceId) throws TWGAPIException, java.rmi.RemoteException;

  /**
   * getDeviceIDsForResource method
   *
   * @param resourceName
   * @param resourceValue
   *
   * @return
   *
   * @exception TWGAPIException
   * @exception java.rmi.RemoteException
   */
  public long[] getDeviceIDsForResource(String resourceName,
      String resourceValue) throws TWGAPIException, java.rmi.RemoteException;

  /**
   * updateDeviceResources method
   *
   * @param deviceId
   * @param resources
   *
   * @exception TWGAPIException
   * @exception java.rmi.RemoteException
   */
  public void updateDeviceResources(long deviceId,
      java.util.HashMap resources) throws TWGAPIException, java.rmi.RemoteException;

  /**
   * deleteDeviceResources method
   *
   * @param deviceId
   *
   * @exception TWGAPIException
   * @exception java.rmi.RemoteException
   */
  public void deleteDeviceResources(long deviceId) throws TWGAPIException, java.rmi.RemoteException;

  /**
   * getDeviceResourceURL method
   *
   * @param deviceId
   * @param resourceName
   *
   * @return
   *
   * @exception TWGAPIException
   * @exception java.rmi.RemoteException
   */
  public String getDeviceResourceURL(long deviceId,
      String resourceName) throws TWGAPIException, java.rmi.RemoteException;

  /**
  * insertJobParameters() method declaration
  *
  *
  * @param jobId
  * @param parameters
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public void insertJobParameters(long jobId,
      java.util.HashMap parameters) throws TWGAPIException, java.rmi.RemoteException;

  /**
  * getJobParameters() method declaration
  *
  *
  * @param jobId
  *
  * @return
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public HashMap getJobParameters(long jobId) throws TWGAPIException, java.rmi.RemoteException;

  /**
  * updateJobParameters() method declaration
  *
  *
  * @param jobId
  * @param parameters
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public void updateJobParameters(long jobId,
      java.util.HashMap parameters) throws TWGAPIException, java.rmi.RemoteException;

  /**
  * deleteJobParameters() method declaration
  *
  *
  * @param jobId
  *
  * @exception TWGAPIException
  * @exception java.rmi.RemoteException
  *
  */
  public void deleteJobParameters(long jobId) throws TWGAPIException, java.rmi.RemoteException;
}
