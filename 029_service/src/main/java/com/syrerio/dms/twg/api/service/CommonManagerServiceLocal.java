/*
 * Local view of the same four common-manager operations, for callers in the same container. The
 * methods match the remote interface but drop RemoteException, and local EJB calls pass objects
 * such as the config map by reference rather than copying them.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.TWGAPIException;

import java.util.HashMap;

import javax.ejb.EJBLocalObject;

public interface CommonManagerServiceLocal extends EJBLocalObject {
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public Integer getTwgConfig(HashMap config) throws TWGAPIException;

    public Integer registerApplication(String appName, String appVersion, String appVendor, String appDescription, String appPath, String appUrl) throws TWGAPIException;

    public Integer setTwgConfig(HashMap config) throws TWGAPIException;

    public String[] getRegisteredApplicationNames() throws TWGAPIException;

}
