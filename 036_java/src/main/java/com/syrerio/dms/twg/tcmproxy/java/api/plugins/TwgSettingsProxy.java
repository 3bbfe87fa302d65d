/*
 * Reads and replaces the TWG configuration as a map through the common manager service obtained in
 * the constructor, rethrowing every failure as ProxyException.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.service.CommonManagerService;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

import java.util.HashMap;

public class TwgSettingsProxy {
    private CommonManagerService commonManagerService = null;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

    /**
     * @throws ProxyException
     */
    public TwgSettingsProxy() throws ProxyException {
        super();

        try {
            commonManagerService = ManagementServiceFactory.getCommonManagerService();
        } catch (BeansException e) {
            throw new ProxyException(e);
        }
    }

    /**
     * @return the map filled in by the common manager service
     * @throws ProxyException
     */
    public HashMap get() throws ProxyException {
        // getTwgConfig fills a map supplied by the caller rather than returning one, so a new map
        // is made on each call and returned only after the service has filled it.
        HashMap response = new HashMap();

        try {
            commonManagerService.getTwgConfig(response);
        } catch (Exception e) {
            throw new ProxyException(e);
        }

        return response;
    }

    /**
     * @param hashMap
     * @throws ProxyException
     */
    public void set(HashMap hashMap) throws ProxyException {
        try {
            // The caller's map is passed through unchanged, with no validation or copy here.
            commonManagerService.setTwgConfig(hashMap);
        } catch (Exception e) {
            throw new ProxyException(e);
        }
    }
}
