/*
 * Reads and writes the named parameters of one device through the TWG manager service. The service
 * is obtained once in the constructor and paired with the device id for the object's lifetime.
 * Single-name inserts and updates wrap the pair in a one-entry map, so both overloads use the same
 * service call. Each failure of a service call is rethrown as ProxyException, and get(name) also
 * reports an absent value as ParameterMissingException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.service.TWGManagerService;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

import java.util.HashMap;

public class TwgDeviceAttributes {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

  private TWGManagerService _service = null;
  private long _deviceId;

  /**
   * @param deviceId
   * @throws ProxyException
   */
  public TwgDeviceAttributes(long deviceId) throws ProxyException {
    try {
      // If the service cannot be obtained the constructor throws, so no instance exists without a
      // service.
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
      // For example, name "owner" with value "ops" becomes the map {owner=ops} before it is sent.
      HashMap attribute = new HashMap();
      attribute.put(name, value);

      _service.insertDeviceParameters(_deviceId, attribute);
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
      _service.insertDeviceParameters(_deviceId, attr);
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
      // The whole parameter map is fetched and then indexed by name; a null map or a non-String
      // value throws inside the try and is wrapped as ProxyException.
      returnValue = (String) _service.getDeviceParameters(_deviceId).get(name);
    } catch (Exception e) {
      throw new ProxyException(e);
    }

    // A name mapped to null and a name not present at all are treated alike.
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
      // The service's map is returned directly, with no copy made here.
      return _service.getDeviceParameters(_deviceId);
    } catch (Exception e) {
      throw new ProxyException(e);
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

      _service.updateDeviceParameters(_deviceId, attribute);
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
      _service.updateDeviceParameters(_deviceId,  attr);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }

  /**
   * @throws ProxyException
   */
  public void delete() throws ProxyException {
  	try {
      // The delete takes no name, so the call is on all of this device's parameters at once.
      _service.deleteDeviceParameters(_deviceId);
    } catch (Exception e) {
      throw new ProxyException(e);
    }
  }
  
}
