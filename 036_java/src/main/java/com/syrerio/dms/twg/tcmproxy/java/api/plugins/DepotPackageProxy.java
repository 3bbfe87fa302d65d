/*
 * Runs publish, unpublish, assign and unassign operations on one depot package through the package
 * push manager service. The package is bound at construction, and each operation reads its
 * application, package name and version from it at call time. These three values identify the
 * package to the service, and the method's own arguments are added to them. The service is fetched
 * once in the constructor, and every exception from a service call is rethrown as ProxyException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.service.PackagePushManagerService;
import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

import java.util.HashMap;

public class DepotPackageProxy {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  private DepotPackage _depotPackage = null;

  private PackagePushManagerService packagePushManagerService = null;

  public DepotPackageProxy(DepotPackage dp) throws ProxyException {
    _depotPackage = dp;
    try {
      // A factory failure aborts construction, so every method can use the service without a null
      // check.
      packagePushManagerService = ManagementServiceFactory
          .getPackagePushManagerService();
    }
    catch (BeansException e) {
      throw new ProxyException(e);
    }
  }

  public void publish(String user, String[] devices, int priority,
      boolean force, String description, HashMap properties)
      throws ProxyException {
    try {
      // The caller's arguments are reordered for the service: the description moves ahead of the
      // device list, and the force flag goes last after the properties map.
      packagePushManagerService.publishForUser(_depotPackage.getApplication(),
          _depotPackage.getPkgName(), _depotPackage.getPkgVersion(), user,
          description, devices, priority, properties, force);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
  }

  public void unpublish(boolean force) throws ProxyException {
    try {
      // The package to withdraw is identified only by the three bound values, and no user or
      // device list is passed.
      packagePushManagerService.unpublishForUser(_depotPackage
          .getApplication(), _depotPackage.getPkgName(), _depotPackage
          .getPkgVersion(), force);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
  }

  public String[] assign(String[] users) throws ProxyException {
    String[] pkgassignIDs = null;
    try {
      // Returns the array of assignment IDs exactly as the service gives it; the result is not
      // checked here, so it may be null or empty.
      pkgassignIDs = packagePushManagerService.assignPkgToUsers(_depotPackage
          .getApplication(), _depotPackage.getPkgName(), _depotPackage
          .getPkgVersion(), users);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return pkgassignIDs;
  }

  public String[] unassign(String[] users) throws ProxyException {
    String[] pkgassignIDs = null;
    try {
      // Mirrors assign, passing the same package identity and user list to the service's unassign
      // call and returning its ID array unchanged.
      pkgassignIDs = packagePushManagerService
          .unassignPkgToUsers(_depotPackage.getApplication(), _depotPackage
              .getPkgName(), _depotPackage.getPkgVersion(), users);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return pkgassignIDs;

  }

}
