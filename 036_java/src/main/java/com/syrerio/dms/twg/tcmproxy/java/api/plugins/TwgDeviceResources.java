/*
 * Reads and writes the named resources of one device through the TWG manager service, following
 * the same pattern as TwgDeviceAttributes. The service comes from the factory in the constructor
 * and is paired with the device id for the object's lifetime. Single-name inserts and updates wrap
 * the pair in a one-entry map so both overloads reach the same service call. getUrl asks the
 * service for a named resource's URL instead of reading the resource map. Each failure of a
 * service call is rethrown as ProxyException, and a null value from get(name) or getUrl becomes
 * ParameterMissingException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.service.TWGManagerService;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

import java.util.HashMap;

public class TwgDeviceResources {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

  private TWGManagerService _service = null;
  private long _deviceId;

  /**
   * @param deviceId
   * @throws ProxyException
   */
  public TwgDeviceResources(long deviceId) throws ProxyException {
    try {
      // A failure here makes the constructor throw, so no instance exists without a service.
      _service = ManagementServiceFactory.getTwgManagerService();
    } catch (BeansException e) {
      throw new ProxyException(e);
    }
    _deviceId = deviceId;
  }
  
  /**
   * @param name
   * @param value
   * @throws ProxyException
   */
  public void insert(String name, String value) throws ProxyException {
    try {
      HashMap attribute = new HashMap();
      // For example, name "manual" with value "v2" becomes the map {manual=v2} before it is sent.
      attribute.put(name, value);

      _service.insertDeviceResources(_deviceId, attribute);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }
  
  /**
   * @param attr
   * @throws ProxyException
   */
  public void insert(HashMap attr) throws ProxyException {
    try {
      _service.insertDeviceResources(_deviceId, attr);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }

  /**
   * @param name
   * @throws ProxyException
   * @throws ParameterMissingException
   */
  public String get(String name) throws ProxyException, ParameterMissingException {
    String returnValue = null;

    try {
      // A null resource map or a non-String value throws inside the try and is therefore reported
      // as ProxyException, not as a missing parameter.
      returnValue = (String) _service.getDeviceResources(_deviceId).get(name);
    } catch (Exception e) {
      throw new ProxyException(e);
    }

    // An absent name and a name mapped to null both end in ParameterMissingException.
    if (returnValue == null) {
      throw new ParameterMissingException(name);
    } else {
      return returnValue;
    }
  }
  
  /**
   * @throws ProxyException
   */
  public HashMap get() throws ProxyException {
    try {
      return _service.getDeviceResources(_deviceId);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }
  
  /**
   * @param name
   * @throws ProxyException
   * @throws ParameterMissingException
   */
  public String getUrl(String name) throws ProxyException, ParameterMissingException {
    String returnValue = null;

    try {
      // The URL comes from its own service call, separate from the map that get() returns.
      returnValue = _service.getDeviceResourceURL(_deviceId, name);
    } catch (Exception e) {
      throw new ProxyException(e);
    }

    // A null URL is reported like a missing resource, so callers never receive null from getUrl.
    if (returnValue == null) {
      throw new ParameterMissingException(name);
    } else {
      return returnValue;
    }
  }  

  /**
   * @param name
   * @param value
   * @throws ProxyException
   */
  public void update(String name, String value) throws ProxyException {
    try {
      HashMap attribute = new HashMap();
      attribute.put(name, value);

      _service.updateDeviceResources(_deviceId, attribute);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }
  
  /**
   * @param attr
   * @throws ProxyException
   */
  public void update(HashMap attr) throws ProxyException {
    try {
      _service.updateDeviceResources(_deviceId,  attr);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }

  /**
   * @throws ProxyException
   */
  public void delete() throws ProxyException {
  	try {
      // No name is given, so the call is on all of this device's resources at once.
      _service.deleteDeviceResources(_deviceId);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }
  
}
