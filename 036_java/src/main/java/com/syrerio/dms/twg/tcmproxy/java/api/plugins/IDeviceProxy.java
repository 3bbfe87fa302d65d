/*
 * Contract for per-class device plug-ins, which DeviceProxy implements. It covers create, update
 * and delete of devices by name with parameter maps, reading a device's parameters, listing
 * devices by date, and running actions on devices. Failures are split into ProxyException and the
 * device and class existence exceptions.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.api.Device;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public interface IDeviceProxy {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /**
   * In DeviceProxy, every existence check and query compares against this name, so it must be set
   * before the other calls.
   */
  public void setDeviceClass(String deviceClassName);

  public String getDeviceClass();

  public String create(String devName, String devClass, HashMap deviceParams)
      throws ProxyException, DeviceAlreadyExistsException,
      DeviceClassDoesNotExistException, ParameterMissingException;

  public void delete(String devName) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException;

  public void update(String devName, HashMap deviceParams) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException,
      ParameterMissingException;

  public HashMap getParameters(String devName) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException;

  public Device[] get(Date date) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException;

  public void prepareActionEnvironment(String Dev, ArrayList parameters)
      throws ProxyException, ParameterMissingException;

  /**
   * No checked exceptions are declared here, so DeviceProxy's generic job helper reports failures
   * through its return value instead.
   */
  public String[] executeAction(String[] devices, String Action,
      GregorianCalendar startTime, GregorianCalendar endTime,
      ArrayList parameterList);
}
