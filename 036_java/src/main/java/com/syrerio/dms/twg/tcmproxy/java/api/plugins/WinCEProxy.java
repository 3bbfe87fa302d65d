package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.api.Device;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class WinCEProxy extends DeviceProxy {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

  /**
   *<pre>
   * Constructor of an WinCEProxy allowing to manipulate WinCE device
   *</pre>
   */
  public WinCEProxy() throws ProxyException {
    super();
  }

  /**
   * @param deviceName
   * @param deviceOwner
   * @param additionalInformation
   * @throws ProxyException
   * @throws DeviceAlreadyExistsException
   * @throws DeviceClassDoesNotExistException
   * @throws ParameterMissingException
   */
  public String create(
    String deviceName,
    String deviceOwner,
    HashMap additionalInformation)
    throws
      ProxyException,
      DeviceAlreadyExistsException,
      DeviceClassDoesNotExistException,
      ParameterMissingException {
		long deviceID = -1;
    Device pDev = null;
    
		pDev = new Device();
		pDev.setDeviceName(deviceName);
		// The class comes from the key ProxyFactory loaded this plugin under. It is unset if the
		// proxy was built without the factory.
		pDev.setDeviceClassName(getDeviceClass());
		pDev.setDeviceOwner(deviceOwner);
		
		// The base class performs the creation and returns the new device's ID. The -1 above is
		// always overwritten unless an exception is thrown.
		deviceID = super.create(pDev);
    
    // Returns the name as stored for the new ID, looked up again rather than echoing deviceName.
    return getNameById(deviceID);
  }

  /**
   * @param deviceName
   * @param parms
   * @throws ProxyException
   * @throws DeviceDoesNotExistException
   * @throws DeviceClassDoesNotExistException
   * @throws ParameterMissingException
   */
  public void update(String deviceName, HashMap parms) throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException, ParameterMissingException {
    // WinCE devices keep no parameters here. The call returns without contacting any service.
    return;
  }

  /**
   * @param device
   * @throws ProxyException
   * @throws DeviceDoesNotExistException
   * @throws DeviceClassDoesNotExistException
   * @return an empty map
   */
  public HashMap getParameters(String device)
    throws ProxyException, DeviceDoesNotExistException, DeviceClassDoesNotExistException {
    // A new empty map on every call, so callers may modify it without affecting other calls.
    HashMap dataToReturn = new HashMap();

    return dataToReturn;
  }

  /**
   * @param deviceName
   * @param parms
   * @throws ProxyException
   * @throws ParameterMissingException
   */
  public void prepareActionEnvironment(String deviceName, ArrayList parms)
    throws ProxyException, ParameterMissingException {
    // Nothing to prepare for WinCE devices.
  }

  /**
   * @param parms
   * @param deviceName
   * @param actionID
   * @param startTime
   * @param args
   * @return the given parameters, unchanged
   */
  public String[] executeAction(
    String[] parms,
    String deviceName,
    GregorianCalendar actionID,
    GregorianCalendar startTime,
    ArrayList args) {
    // Nothing is executed; the parameters are returned as is.

    return parms;
  }
}
