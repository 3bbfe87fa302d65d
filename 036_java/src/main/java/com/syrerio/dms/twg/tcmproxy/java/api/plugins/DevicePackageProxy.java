/*
 * Publishes, deploys and removes packages on individual devices through the package push manager
 * service, which is fetched once in the constructor. The three publish overloads differ only in
 * how the package is named. One uses explicit name, version and application with a description,
 * one uses the same fields with MetaParams, and one uses a single resource name. Each publish
 * overload returns the DevicePackage built by the service. Every service exception is rethrown as
 * ProxyException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.service.PackagePushManagerService;
import com.syrerio.dms.twg.api.types.MetaParams;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

public class DevicePackageProxy {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  private PackagePushManagerService packagePushManagerService = null;

  public DevicePackageProxy() throws ProxyException {
    try {
      // A factory failure aborts construction, so later calls can rely on the service being
      // present.
      packagePushManagerService = ManagementServiceFactory
          .getPackagePushManagerService();
    }
    catch (BeansException e) {
      throw new ProxyException(e);
    }
  }

  public DevicePackage publish(String deviceName, String packageName,
      String packageVersion, String application, String description)
      throws ProxyException {
    DevicePackage dPkg = null;

    try {
      // The result is passed back as the service gives it, without a null check.
      dPkg = packagePushManagerService.publishForDevice(deviceName,
          packageName, packageVersion, application, description);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return dPkg;
  }

  public DevicePackage publish(String deviceName, String resourceName)
      throws ProxyException {

    DevicePackage dPkg = null;
    try {
      // The package is identified by a single resource name here, not by name, version and
      // application.
      dPkg = packagePushManagerService.publishForDevice(deviceName,
          resourceName);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return dPkg;
  }

  public DevicePackage publish(String deviceName, String packageName,
      String packageVersion, String application, MetaParams params)
      throws ProxyException {
    DevicePackage dPkg = null;

    try {
      // Takes the same identifying fields as the description overload, but passes structured
      // MetaParams to the service in place of free text.
      dPkg = packagePushManagerService.publishForDevice(deviceName,
          packageName, packageVersion, application, params);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return dPkg;
  }

  public void unpublish(String deviceName) throws ProxyException {
    try {
      // Only the device name is given, so the service decides which package publications on that
      // device are withdrawn.
      packagePushManagerService.unpublishForDevice(deviceName);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
  }

  public void deploy(String deviceName, String resourceName)
      throws ProxyException {
    try {
      // Deployment addresses the device by name, while undeploy below needs the numeric device ID.
      packagePushManagerService.deployResourceForDevices(deviceName,
          resourceName);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
  }

  public void undeploy(long deviceId) throws ProxyException {
    try {
      // Takes the numeric device ID, which getNameById in DeviceProxy maps back to a name.
      packagePushManagerService.undeployResourcesForDevice(deviceId);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
  }

}
