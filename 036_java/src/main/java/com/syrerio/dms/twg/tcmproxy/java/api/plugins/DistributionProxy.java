package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.service.DistributionManagerService;
import com.syrerio.dms.twg.api.types.DeviceDistData;
import com.syrerio.dms.twg.api.types.DistData;
import com.syrerio.dms.twg.tcmproxy.java.api.GetDevicesForDistIdResult;
import com.syrerio.dms.twg.tcmproxy.java.api.GetDistIDsResult;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

/**
 * Read-only queries on outstanding distributions. Each result comes wrapped in its own result
 * object.
 */
public class DistributionProxy {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  private DistributionManagerService distributionManagerService = null;

  public DistributionProxy() throws ProxyException {
    try {
      distributionManagerService = ManagementServiceFactory
          .getDistributionManagerService();
    }
    catch (BeansException e) {
      throw new ProxyException(e);
    }
  }

  public GetDistIDsResult getDistIDs(String owner) throws ProxyException {
    DistData[] distributions = null;
    try {
      distributions = distributionManagerService.getOutstandingDistIDs(owner);

      // A null from the service becomes an empty array, so the result object never wraps null.
      if (null == distributions) {
        distributions = new DistData[0];
      }
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
    return new GetDistIDsResult(distributions);
  }

  public GetDevicesForDistIdResult getDevicesForDistID(String distId)
      throws ProxyException {
    DeviceDistData[] deviceDistData = null;
    try {
      deviceDistData = distributionManagerService.getOutstandingDevices(distId);

      // Follows the same null-to-empty rule as getDistIDs.
      if (null == deviceDistData) {
        deviceDistData = new DeviceDistData[0];
      }
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }
    return new GetDevicesForDistIdResult(deviceDistData);
  }

}
