/*
 * Holds a depot package as three strings: application, package name and version. They are set once
 * in the constructor and read back through getters, since the class has no setters. ITwgApi takes
 * it in publishForUser, unpublishForUser and the assign and unassign calls.
 */
package com.syrerio.dms.twg.tcmproxy.java.api;

/** DepotPackage class is used to store depot package information.
 */
public class DepotPackage
{      
	/**
	 * Any argument may be null; each value is stored as given, without trimming or validation.
	 */
	public DepotPackage(String application, String pkgName, String pkgVersion)
	{
		_application = application;
		_pkgName     = pkgName;
		_pkgVersion  = pkgVersion;
	}
	
	public String getApplication()
	{
		return _application;
	}
	
	public String getPkgName()
	{
		return _pkgName;
	}
	
	public String getPkgVersion()
	{
		return _pkgVersion;
	}

	//==== implementation ====/
	
	private String _application;
	private String _pkgName;
	private String _pkgVersion;
	
	public static final String COPYRIGHT =  "\n\nLicensed Materials - Property of Example Vendor \n"
                                         	+"<Leonardo program number> \n"
                                         	+"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
                                         	+"US Government Users Restricted Rights - Use, duplication or \n"
                                         	+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}
