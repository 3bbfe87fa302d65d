/*
 * Local view of the package push bean for callers in the same container. It declares the same
 * operations and overloads as the remote PackagePushManagerService but throws only
 * TWGAPIException, and objects such as the options map, MetaParams and DevicePackage are passed by
 * reference rather than copied.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.types.MetaParams;

import java.util.HashMap;

import javax.ejb.EJBLocalObject;

public interface PackagePushManagerServiceLocal extends EJBLocalObject {
	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * As documented on the remote view, the Integer result is a distribution ID for tracking the
     * asynchronous request, while assign and unassign return the user IDs that failed.
     */
    public Integer publishForUser(String packageName, String packageVersion, String userName, String domain, String profileName, String[] deviceNames, int mode, HashMap options,
            boolean force) throws TWGAPIException;

    public Integer unpublishForUser(String packageName, String packageVersion, String userName, boolean force) throws TWGAPIException;

    public String[] assignPkgToUsers(String packageName, String packageVersion, String domain, String[] userNames) throws TWGAPIException;

    public String[] unassignPkgToUsers(String packageName, String packageVersion, String domain, String[] userNames) throws TWGAPIException;

    public DevicePackage publishForDevice(String packageName, String packageVersion) throws TWGAPIException;

    public DevicePackage publishForDevice(String packageName, String packageVersion, String deviceName, String profileName, String deviceUrl) throws TWGAPIException;

    /**
     * As with the bean, a null last argument must be cast to choose between the MetaParams and the
     * String deviceUrl overloads.
     */
    public DevicePackage publishForDevice(String packageName, String packageVersion, String deviceName, String profileName, MetaParams params) throws TWGAPIException;

    public Integer unpublishForDevice(String deviceID) throws TWGAPIException;

    public Integer unpublishForDevice(String[] deviceIDs) throws TWGAPIException;

    public void deployResourceForDevices(String filePath, String deviceID) throws TWGAPIException;

    /**
     * Undeploy takes a long administration ID, while deploy takes a file path and a device ID
     * string.
     */
    public void undeployResourcesForDevice(long devadminID) throws TWGAPIException;
    
	public DevicePackage getDevicePackageFromURL(String URI) throws TWGAPIException;
	
	public DevicePackage[] getDevicePackageFromProfile(String profile) throws TWGAPIException;
	
	public void removeDevicePackage(DevicePackage dpkg) throws TWGAPIException;


}
