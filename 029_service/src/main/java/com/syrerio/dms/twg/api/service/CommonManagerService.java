/*
 * Remote business view of the common manager bean: a client gets it from
 * CommonManagerServiceHome.create(), and each call reaches CommonManagerServiceBean, which hands
 * it to CommonService. Every method also declares RemoteException, as remote EJB views require, on
 * top of TWGAPIException.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.TWGAPIException;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;

public interface CommonManagerService extends EJBObject {
	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public Integer getTwgConfig(HashMap config) throws TWGAPIException, RemoteException;

	/**
	 * The bean forwards all six strings to CommonService unchanged; this layer adds no checks of
	 * its own.
	 */
	public Integer registerApplication(String appName, String appVersion, String appVendor, String appDescription, String appPath, String appUrl) throws TWGAPIException, RemoteException;

	public Integer setTwgConfig(HashMap config) throws TWGAPIException, RemoteException;

	public String[] getRegisteredApplicationNames() throws TWGAPIException, RemoteException;

}
