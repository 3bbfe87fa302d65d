/*
 * Directory name constants, with device and user subdirectories joined onto a base twg directory,
 * plus the user's home directory.
 */
package com.syrerio.dms.twg.api;

public interface TWGDirConstants
{
	/**  
     * License information
     */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

	public static final String BASE_PACKAGE_DIR = "twg";

	public static final String DEVICE_PACKAGE_DIR = BASE_PACKAGE_DIR + "/device";

	public static final String USER_PACKAGE_DIR = BASE_PACKAGE_DIR + "/user";

	/**
	 * Read once from the user.home system property when the interface is initialised.
	 */
	public static final String USERHOME = System.getProperty("user.home");
}
