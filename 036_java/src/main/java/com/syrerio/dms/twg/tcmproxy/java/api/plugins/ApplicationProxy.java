/*
 * Registers an application with the common manager service under an application ID fixed when the
 * proxy is built. The constructor fetches the service from the factory once, and register forwards
 * the descriptive fields together with that ID. Every failure, from the service lookup or from the
 * call itself, reaches the caller as a ProxyException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.service.CommonManagerService;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

public class ApplicationProxy {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  private String _applicationId = null;

  private CommonManagerService commonManagerService = null;

  public ApplicationProxy(String applicationId) throws ProxyException {
    _applicationId = applicationId;
    try {
      // If the factory lookup fails, construction fails, so a built proxy always holds a service
      // reference.
      commonManagerService = ManagementServiceFactory
          .getCommonManagerService();
    }
    catch (BeansException e) {
      throw new ProxyException(e);
    }
  }

  public void register(String name, String version, String vendor,
      String description, String url) throws ProxyException {
    try {
      // Any exception from the service, checked or unchecked, is wrapped, so callers only ever
      // handle ProxyException.
      commonManagerService.registerApplication(_applicationId, name, version,
          vendor, description, url);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
  }

}
