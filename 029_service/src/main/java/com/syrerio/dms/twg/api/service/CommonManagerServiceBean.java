/*
 * Session bean that carries out both the remote and the local common manager views. Each business
 * method only forwards its arguments to the CommonService method of the same name and returns that
 * result unchanged, so results and TWGAPIException come from the superclass. The container sets
 * the session context and then calls ejbCreate before any business call.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.CommonService;
import com.syrerio.dms.twg.api.TWGAPIException;

import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class CommonManagerServiceBean extends CommonService implements SessionBean {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Stored by the container through setSessionContext and only read back by getSessionContext.
	 */
	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext mySessionCtx) {
		this.mySessionCtx = mySessionCtx;
	}

	/**
	 * Empty because the bean needs no setup of its own; a no-argument create() on either home
	 * leads here.
	 */
	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public String[] getRegisteredApplicationNames() throws TWGAPIException {
		return super.getRegisteredApplicationNames();
	}

	public Integer getTwgConfig(HashMap config) throws TWGAPIException {
		return super.getTwgConfig(config);
	}

	public Integer registerApplication(String appName, String appVersion, String appVendor, String appDescription,
			String appPath, String appUrl) throws TWGAPIException {
		return super.registerApplication(appName, appVersion, appVendor, appDescription, appPath, appUrl);
	}

	public Integer setTwgConfig(HashMap config) throws TWGAPIException {
		return super.setTwgConfig(config);
	}

}
