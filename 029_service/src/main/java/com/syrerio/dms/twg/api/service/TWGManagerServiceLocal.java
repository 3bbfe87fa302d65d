package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.TWGAPIException;

import java.util.HashMap;

/**
 * @depend - - - HashMap
 */

public interface TWGManagerServiceLocal extends javax.ejb.EJBLocalObject {

  /**
   * Local view of the same session bean. It has the same methods and argument types as
   * TWGManagerService but declares only TWGAPIException, because local calls raise no
   * RemoteException. A method added to or changed in the bean or the remote interface has to be
   * mirrored here, or local callers cannot reach it. Parameter maps use the concrete HashMap type,
   * so callers cannot pass another Map implementation. Whether a zero or negative id is accepted
   * is up to TWGService.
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
  *
  */
  public void insertDeviceParameters(long deviceId,
      java.util.HashMap parameters) throws TWGAPIException;

  /**
  * getDeviceParameters() method declaration
  *
  *
  * @param deviceId
  *
  * @return
  *
  * @exception TWGAPIException
  *
  */
  public HashMap getDeviceParameters(long deviceId) throws TWGAPIException;

  /**
  * updateDeviceParameters() method declaration
  *
  *
  * @param deviceId
  * @param parameters
  *
  * @exception TWGAPIException
  *
  */
  public void updateDeviceParameters(long deviceId,
      java.util.HashMap parameters) throws TWGAPIException;

  /**
  * deleteDeviceParameters() method declaration
  *
  *
  * @param deviceId
  *
  * @exception TWGAPIException
  *
  */
  public void deleteDeviceParameters(long deviceId) throws TWGAPIException;

  /**
   * insertDeviceResources method
   *
   * @param deviceId
   * @param resources
   *
   * @exception TWGAPIException
   */
  public void insertDeviceResources(long deviceId, HashMap resources) throws TWGAPIException;

  /**
   * getDeviceResources method
   *
   * @param deviceId
   *
   * @return
   *
   * @exception TWGAPIException
   */
  public HashMap getDeviceResources(long deviceId) throws TWGAPIException;

  /**
   * getDeviceIDsForResource method
   *
   * @param resourceName
   * @param resourceValue
   *
   * @return
   *
   * @exception TWGAPIException
   */
  public long[] getDeviceIDsForResource(String resourceName, String resourceValue) throws TWGAPIException;

  /**
   * updateDeviceResources method
   *
   * @param deviceId
   * @param resources
   *
   * @exception TWGAPIException
   */
  public void updateDeviceResources(long deviceId, HashMap resources) throws TWGAPIException;

  /**
   * deleteDeviceResources method
   *
   * @param deviceId
   *
   * @exception TWGAPIException
   */
  public void deleteDeviceResources(long deviceId) throws TWGAPIException;

  /**
   * getDeviceResourceURL method
   *
   * @param deviceId
   * @param resourceName
   *
   * @return
   *
   * @exception TWGAPIException
   */
  public String getDeviceResourceURL(long deviceId, String resourceName) throws TWGAPIException;

  /**
  * insertJobParameters() method declaration
  *
  *
  * @param jobId
  * @param parameters
  *
  * @exception TWGAPIException
  *
  */
  public void insertJobParameters(long jobId,
      java.util.HashMap parameters) throws TWGAPIException;

  /**
  * getJobParameters() method declaration
  *
  *
  * @param jobId
  *
  * @return
  *
  * @exception TWGAPIException
  *
  */
  public HashMap getJobParameters(long jobId) throws TWGAPIException;

  /**
  * updateJobParameters() method declaration
  *
  *
  * @param jobId
  * @param parameters
  *
  * @exception TWGAPIException
  *
  */
  public void updateJobParameters(long jobId,
      java.util.HashMap parameters) throws TWGAPIException;

  /**
  * deleteJobParameters() method declaration
  *
  *
  * @param jobId
  *
  * @exception TWGAPIException
  *
  */
  public void deleteJobParameters(long jobId) throws TWGAPIException;
}
