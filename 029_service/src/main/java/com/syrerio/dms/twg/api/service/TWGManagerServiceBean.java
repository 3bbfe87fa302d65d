package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.TWGService;

import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean that adds no logic of its own. Each business method passes its arguments straight
 * to the inherited TWGService method of the same name and returns that result, so behaviour,
 * validation and the exceptions thrown all come from TWGService. The lifecycle callbacks are empty
 * because the only state kept here is the session context. None of these methods declares
 * java.rmi.RemoteException; the remote interface adds it for remote callers.
 */
public class TWGManagerServiceBean extends TWGService implements SessionBean {

  /**
   * Only setSessionContext assigns this, and only getSessionContext reads it.
   */
  private SessionContext mySessionCtx;

  public static final String COPYRIGHT =
      "\n\n" + "Licensed Materials - Property of Example Systems " + "\n" + "<Leonardo program number> " +
      "\n" + "(C)Copyright Example Systems 2004, 2005 All Rights Reserved. " +
      "\n" + "US Government Users Restricted Rights - Use, duplication or " +
      "\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";

  /**
   * getSessionContext method
   *
   *
   * @return 
   *
   */
  public SessionContext getSessionContext() {
    // Null until the container has called setSessionContext.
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
    // The container calls this on each new instance before ejbCreate.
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
   * insertDeviceParameters method
   *
   *
   * @param deviceId 
   * @param parameters 
   *
   * @exception TWGAPIException
   *
   */
  public void insertDeviceParameters(long deviceId,
      java.util.HashMap parameters) throws TWGAPIException {
    super.insertDeviceParameters(deviceId, parameters);
  }

  /**
   * getDeviceParameters method
   *
   *
   * @param deviceId 
   *
   * @return 
   *
   * @exception TWGAPIException
   *
   */
  public HashMap getDeviceParameters(long deviceId) throws TWGAPIException {
    return super.getDeviceParameters(deviceId);
  }

  /**
   * updateDeviceParameters method
   *
   *
   * @param deviceId 
   * @param parameters 
   *
   * @exception TWGAPIException
   *
   */
  public void updateDeviceParameters(long deviceId,
      java.util.HashMap parameters) throws TWGAPIException {
    super.updateDeviceParameters(deviceId, parameters);
  }

  /**
   * deleteDeviceParameters method
   *
   *
   * @param deviceId 
   *
   * @exception TWGAPIException
   *
   */
  public void deleteDeviceParameters(long deviceId) throws TWGAPIException {
    super.deleteDeviceParameters(deviceId);
  }

  /**
   * insertDeviceResources method
   *
   * @param deviceId
   * @param resources
   *
   * @exception TWGAPIException
   */
  public void insertDeviceResources(long deviceId,
      HashMap resources) throws TWGAPIException {
    super.insertDeviceResources(deviceId, resources);
  }

  /**
   * getDeviceResources method
   *
   * @param deviceId
   *
   * @return
   *
   * @exception TWGAPIException
   */
  public HashMap getDeviceResources(long deviceId) throws TWGAPIException {
    return super.getDeviceResources(deviceId);
  }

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
  public long[] getDeviceIDsForResource(String resourceName, String resourceValue) throws TWGAPIException {
    // The array is returned exactly as TWGService produced it; an empty or null result is not
    // checked here.
    return super.getDeviceIDsForResource(resourceName, resourceValue);
  }

  /**
   * updateDeviceResources method
   *
   * @param deviceId
   * @param resources
   *
   * @exception TWGAPIException
   */
  public void updateDeviceResources(long deviceId,
      HashMap resources) throws TWGAPIException {
    super.updateDeviceResources(deviceId, resources);
  }

  /**
   * deleteDeviceResources method
   *
   * @param deviceId
   *
   * @exception TWGAPIException
   */
  public void deleteDeviceResources(long deviceId) throws TWGAPIException {
    super.deleteDeviceResources(deviceId);
  }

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
  public String getDeviceResourceURL(long deviceId, String resourceName) throws TWGAPIException {
    // Whatever TWGService yields for this id and name is passed back unchanged, including null.
    return super.getDeviceResourceURL(deviceId, resourceName);
  }

  /**
   * insertJobParameters method
   *
   *
   * @param jobId 
   * @param parameters 
   *
   * @exception TWGAPIException
   *
   */
  public void insertJobParameters(long jobId,
      java.util.HashMap parameters) throws TWGAPIException {
    super.insertJobParameters(jobId, parameters);
  }

  /**
   * getJobParameters method
   *
   *
   * @param jobId 
   *
   * @return 
   *
   * @exception TWGAPIException
   *
   */
  public HashMap getJobParameters(long jobId) throws TWGAPIException {
    return super.getJobParameters(jobId);
  }

  /**
   * updateJobParameters method
   *
   *
   * @param jobId 
   * @param parameters 
   *
   * @exception TWGAPIException
   *
   */
  public void updateJobParameters(long jobId,
      java.util.HashMap parameters) throws TWGAPIException {
    super.updateJobParameters(jobId, parameters);
  }

  /**
   * deleteJobParameters method
   *
   *
   * @param jobId 
   *
   * @exception TWGAPIException
   *
   */
  public void deleteJobParameters(long jobId) throws TWGAPIException {
    super.deleteJobParameters(jobId);
  }

}
