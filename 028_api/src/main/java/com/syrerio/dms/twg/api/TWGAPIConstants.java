/*
 * Gathers the setting keys, fixed values and return codes that implementing classes, such as
 * PackagePushService, reach by simple name, on top of whatever TWGNLSConstants declares. Most key
 * constants hold a string equal to their own identifier, so renaming a key is safe only where
 * every reader of that key goes through the constant.
 */
package com.syrerio.dms.twg.api;

public interface TWGAPIConstants extends TWGNLSConstants{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Both file constants hold bare base names, with no path or extension.
	 */
	public static final String TWG_CONFIG_FILE = "twgConfig";
	public static final String TWG_DEVICE_PROXY_FILE = "twgDeviceProxy";
	
	//TWG App CONFIG FILE PARMS
	public static final String TWG_HOSTNAME = "TWG_HOSTNAME";
	public static final String WEB_SERVER_PROTOCOL = "WEB_SERVER_PROTOCOL";
	public static final String WEB_SERVER_PORT = "WEB_SERVER_PORT";
	public static final String WEB_SERVER_DOC_ROOT = "WEB_SERVER_DOC_ROOT";

	//WEBSEAL PARMS
	public static final String USERS_WEBSEAL_ENABLED = "USERS_WEBSEAL_ENABLED";
	/**
	 * The USERS_ and DEVICES_ groups use the same six suffixes, ENABLED through PORT, and the
	 * prefix is what keeps each pair of keys distinct.
	 */
	public static final String USERS_WEBSEAL_PROT_OBJ_SPACE = "USERS_WEBSEAL_PROT_OBJ_SPACE";
	public static final String USERS_WEBSEAL_HOST_NAME = "USERS_WEBSEAL_HOST_NAME";
	public static final String USERS_WEBSEAL_MOUNT_POINT = "USERS_WEBSEAL_MOUNT_POINT";
	public static final String USERS_WEBSEAL_PROTOCOL = "USERS_WEBSEAL_PROTOCOL";
	public static final String USERS_WEBSEAL_PORT = "USERS_WEBSEAL_PORT";

	public static final String DEVICES_WEBSEAL_ENABLED = "DEVICES_WEBSEAL_ENABLED";
	public static final String DEVICES_WEBSEAL_PROT_OBJ_SPACE = "DEVICES_WEBSEAL_PROT_OBJ_SPACE";
	public static final String DEVICES_WEBSEAL_HOST_NAME = "DEVICES_WEBSEAL_HOST_NAME";
	public static final String DEVICES_WEBSEAL_MOUNT_POINT = "DEVICES_WEBSEAL_MOUNT_POINT";
	public static final String DEVICES_WEBSEAL_PROTOCOL = "DEVICES_WEBSEAL_PROTOCOL";
	public static final String DEVICES_WEBSEAL_PORT = "DEVICES_WEBSEAL_PORT";

	public static final String PD_ADMIN_USERID = "PD_ADMIN_USERID";
	/**
	 * Holds only the name of a setting, not any credential value.
	 */
	public static final String PD_ADMIN_PW = "PD_ADMIN_PW";
	public static final String PD_CONFIG_FILE = "PD_CONFIG_FILE";

	/**
	 * Unlike the keys above, this value differs from its identifier.
	 */
	public static final String DEFAULT_USER_NAME = "TCM_USER";
	public static final String LAST_ID_RETURNED = "LAST_ID_RETURNED";

	public static final String FIELD_DELIMITER = ";";
	public static final String OUR_PRODUCT = "TWG";

	// Return Codes
	public static final Integer RC_SUCCESS = new Integer(0);
	/**
	 * Both codes are built with new Integer, so each is its own instance; compare results with
	 * equals rather than ==, since an Integer 0 obtained elsewhere need not be the same object as
	 * RC_SUCCESS.
	 */
	public static final Integer RC_FAILURE = new Integer(-1);

	public static final String PACKAGE_TYPE_PALM = "PALM_PACKAGE";
	public static final String PACKAGE_TYPE_WINCE = "WINCE_PACKAGE";
	public static final String PACKAGE_TYPE_OMADM_FIRMWARE_UPDATE = "OMA_DM_FIRMWARE_UPDATE_PACKAGE";

	/**
	 * TRUE_VALUE and FALSE_VALUE are upper-case text, so a check that must also accept lower case
	 * needs equalsIgnoreCase.
	 */
	public static final String TRUE_VALUE = "TRUE";
	public static final String FALSE_VALUE = "FALSE";
	
	public static final String HTTP = "HTTP";
	public static final String HTTPS = "HTTPS";

	public static final String REGISTER_APP_FOR_DEVICE_CREATE_EVENT = "REGISTER_APP_FOR_DEVICE_CREATE_EVENT";
	public static final String DEREGISTER_APP_FOR_DEVICE_CREATE_EVENT = "DEREGISTER_APP_FOR_DEVICE_CREATE_EVENT";

	
}
