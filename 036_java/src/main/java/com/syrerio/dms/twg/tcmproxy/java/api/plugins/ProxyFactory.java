/*
 * Maps a device class name to a DeviceProxy implementation and instantiates it by reflection; it
 * also hands out the other proxy types by plain construction. getDeviceProxy asks getClassName for
 * the implementing class name stored under the device class key in the twgDeviceProxy properties
 * bundle. It then loads and instantiates that class and stores the key on the new object. Bundle
 * and loading failures are rethrown as ProxyException, while an unknown key surfaces as
 * DeviceClassDoesNotExistException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.utils.BeansException;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class ProxyFactory {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

  /**
   * @param deviceClass
   * @throws BeansException
   * @throws DeviceClassDoesNotExistException
   */
  private static String getClassName(String deviceClass)
    throws BeansException, DeviceClassDoesNotExistException {
    PropertyResourceBundle devicePropertyResourceBundle = null;

    // A missing twgDeviceProxy bundle becomes a BeansException, which getDeviceProxy wraps in a
    // ProxyException.
    try {
      devicePropertyResourceBundle =
        (PropertyResourceBundle) ResourceBundle.getBundle("twgDeviceProxy");
    } catch (MissingResourceException ex) {
      throw new BeansException("Unable to get properties from twgDeviceProxy." + "properties file.");
    }

    try {
      // The device class string is the property key as given, so a key absent from the bundle
      // throws DeviceClassDoesNotExistException instead of returning null.
      return devicePropertyResourceBundle.getString(deviceClass);
    } catch (MissingResourceException ex) {
      throw new DeviceClassDoesNotExistException(ex);
    }
  }

  /**
   * @param deviceClass
   * @throws ProxyException
   * @throws DeviceClassDoesNotExistException
   */
  public static DeviceProxy getDeviceProxy(String deviceClass)
    throws ProxyException, DeviceClassDoesNotExistException {
    DeviceProxy returnObject = null;
    String className = null;
    Class tmpClass = null;

    try {
      className = ProxyFactory.getClassName(deviceClass);

      // The loaded class needs a no-argument constructor reachable from here and must implement
      // DeviceProxy, or newInstance fails or the cast throws a ClassCastException that no clause
      // here catches.
      tmpClass = Class.forName(className);
      returnObject = (DeviceProxy) tmpClass.newInstance();
      // The key, not the implementation name, is stored on the proxy, so two keys mapped to one
      // class still give proxies that know their own device class.
      returnObject.setDeviceClass(deviceClass);
    } catch (BeansException e) {
      throw new ProxyException(e);
    } catch (java.lang.ClassNotFoundException e) {
      throw new ProxyException(e, "Unable to load plugin class for device type " + deviceClass);
    } catch (InstantiationException e) {
      throw new ProxyException(e, "Unable to create plugin object for device type " + deviceClass);
    } catch (java.lang.IllegalAccessException e) {
      throw new ProxyException(e, "Unable to create plugin object for device type " + deviceClass);
    }	

    return returnObject;
  }
  
  /**
   * @throws ProxyException
   */
  public static JobProxy getJobProxy() throws ProxyException {
    // Unlike getDeviceProxy, these accessors do no lookup and build a new proxy on each call, so
    // any ProxyException comes from that proxy's constructor.
    return new JobProxy();
  }

  /**
   * @param dp
   * @throws ProxyException
   */
  public static DepotPackageProxy getDepotPackageProxy(DepotPackage dp) throws ProxyException {
    return new DepotPackageProxy(dp);
  }

  /**
   * @throws ProxyException
   */
  public static TwgSettingsProxy getTwgSettingsProxy() throws ProxyException {
    return new TwgSettingsProxy();
  }

  /**
   * @throws ProxyException
   */
  public static DevicePackageProxy getDevicePackageProxy() throws ProxyException {
    return new DevicePackageProxy();
  }

  /**
   * @param applicationName
   * @throws ProxyException
   */
  public static ApplicationProxy getApplicationProxy(String applicationName) throws ProxyException {
    return new ApplicationProxy(applicationName);
  }

  /**
   * @throws ProxyException
   */
  public static DistributionProxy getDistributionProxy() throws ProxyException {
    return new DistributionProxy();
  }
}
