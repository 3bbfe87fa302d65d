/*
 * Session bean that carries out the package push views, remote and local. Each business method
 * forwards its arguments as given to the PackagePushService method of the same name and returns
 * its result, so the logic for publishing, assigning, deploying and removal, along with its null
 * and error handling, lives in the superclass. The three publishForDevice overloads and the two
 * unpublishForDevice overloads differ only in parameter types, and each one calls the super
 * overload with the same signature. The lifecycle callbacks do nothing.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.PackagePushService;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.types.MetaParams;

import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class PackagePushManagerServiceBean extends PackagePushService implements SessionBean {

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private static final String className = PackagePushManagerServiceBean.class.getName();

	/**
	 * Container-supplied context, set in setSessionContext before ejbCreate and returned by
	 * getSessionContext.
	 */
	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext mySessionCtx) {
		this.mySessionCtx = mySessionCtx;
	}

	/**
	 * Reached from the no-argument create() on both homes; there is nothing to set up.
	 */
	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public String[] assignPkgToUsers(String packageName, String packageVersion, String domain, String[] userNames)
			throws TWGAPIException {
		return super.assignPkgToUsers(packageName, packageVersion, domain, userNames);
	}

	public void deployResourceForDevices(String filePath, String deviceID) throws TWGAPIException {
		super.deployResourceForDevices(filePath, deviceID);
	}

	public DevicePackage[] getDevicePackageFromProfile(String profile) throws TWGAPIException {
		return super.getDevicePackageFromProfile(profile);
	}

	public DevicePackage getDevicePackageFromURL(String URI) throws TWGAPIException{
		return super.getDevicePackageFromURL(URI);
	}

	/**
	 * A literal null as the last argument is ambiguous between this overload and the String
	 * deviceUrl one, so the caller must cast it to MetaParams or String.
	 */
	public DevicePackage publishForDevice(String packageName, String packageVersion, String deviceName,
			String profileName, MetaParams params) throws TWGAPIException {
		return super.publishForDevice(packageName, packageVersion, deviceName, profileName, params);
	}

	public DevicePackage publishForDevice(String packageName, String packageVersion, String deviceName,
			String profileName, String deviceUrl) throws TWGAPIException {
		return super.publishForDevice(packageName, packageVersion, deviceName, profileName, deviceUrl);
	}

	public DevicePackage publishForDevice(String packageName, String packageVersion) throws TWGAPIException {
		return super.publishForDevice(packageName, packageVersion);
	}

	/**
	 * mode and options reach PackagePushService unchanged; this layer neither checks mode nor
	 * copies the options map.
	 */
	public Integer publishForUser(String packageName, String packageVersion, String userName, String domain,
			String profileName, String[] deviceNames, int mode, HashMap options, boolean force) throws TWGAPIException {
		return super.publishForUser(packageName, packageVersion, userName, domain, profileName, deviceNames, mode,
				options, force);
	}

	public String[] unassignPkgToUsers(String packageName, String packageVersion, String domain, String[] userNames)
			throws TWGAPIException {
		return super.unassignPkgToUsers(packageName, packageVersion, domain, userNames);
	}

	public void undeployResourcesForDevice(long devadminID) throws TWGAPIException {
		super.undeployResourcesForDevice(devadminID);
	}

	public Integer unpublishForDevice(String deviceID) throws TWGAPIException {
		return super.unpublishForDevice(deviceID);
	}

	/**
	 * The array form covers several device IDs in one call but still returns a single Integer, not
	 * one status per device.
	 */
	public Integer unpublishForDevice(String[] deviceIDs) throws TWGAPIException {
		return super.unpublishForDevice(deviceIDs);
	}

	public Integer unpublishForUser(String packageName, String packageVersion, String userName, boolean force)
			throws TWGAPIException {
		return super.unpublishForUser(packageName, packageVersion, userName, force);
	}
	
	/**
	 * Takes the DevicePackage object itself rather than an ID; under remote call semantics the
	 * bean receives a copy of it.
	 */
	public void removeDevicePackage(DevicePackage dpkg) throws TWGAPIException {
		super.removeDevicePackage(dpkg);
	}

}
