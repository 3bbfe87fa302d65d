package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.SoftwareTypePackageParser;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * This class the superclass for all DMS software type plugin parsers. 
 */
public class BaseParser extends SoftwareTypePackageParser  
{
	/* 
	 * The key used to find the package name in the software type directive. 
	 */
	private final static String KEY_PKG_NAME = "PackageName";
	
	/* 
	 * The key used to find the package version in the software type directive. 
	 */
	private final static String KEY_PKG_VERSION = "PackageVersion";
	/* 
	 * The key used to find the package description in the software type directive. 
	 */
	private final static String KEY_PKG_DESCRIPTION = "PackageDescription";
	/* 
	 * The characters used to find the start of the package download information 
	 * in a software type directive.
	 */
	private final static String APPLICATION_SECTION = "[Application";
	/* 
	 * The error key for a required parameter that is not found in one of 
	 * Install Software and Install Patch operation
	 */
	private final static String PARSE_PACKAGE_PARAMETER_NOT_FOUND = "PARSE_PACKAGE_PARAMETER_NOT_FOUND";
	/*
	 * The error key for a package that could not be found during installation
	 * of a patch or application.
	 */
	private final static String PARSE_PACKAGE_NOT_FOUND = "PARSE_PACKAGE_NOT_FOUND";
	
	/*
	 * A return code of 1 indicates one of the Information messages of the form 1xx
	 */
	private static final int HTTP_RESPONSE_STATUS_INFORMATIONAL = 1;

	/*
	 * A return code of 2 indicates one of the Success messages of the form 2xx
	 */
	private static final int HTTP_RESPONSE_STATUS_SUCCESS = 2;

	/*
	 * A return code of 3 indicates one of the Redirection messages of the form 3xx
	 */
	private static final int HTTP_RESPONSE_STATUS_REDIRECT = 3;

	/*
	 * A return code of 4 indicates one of the Client Error messages of the form 4xx
	 */
	private static final int HTTP_RESPONSE_STATUS_CLIENTERROR = 4;

	/*
	 * A return code of 5 indicates one of the Server Error messages of the form 5xx
	 */
	private static final int HTTP_RESPONSE_STATUS_SERVERERROR = 5;

	/*
	 * A Response containing string "404 Not Found"
	 */
	private final static String PKG_NOT_FOUND = "404 Not Found";

	/*
	 * HTTP response status code 500 Internal Server Error 
	 */
	private final static String INTERNAL_SERVER_ERROR = "500 Internal Server Error";
	
	/*
	 * HTTP response - 400 BAD REQUEST 
	 */
	private final static String BAD_REQUEST = "400 - Bad Request";

	
	/** 
	 * This method will fetch the software type directive from a server and 
	 * then parse if for the software package information.
	 * 
	 * @param softwareTypeName the name of the software type. 
	 * @param theUrlOfSoftwarePackage The URL of the software type directive.
	 * @param userID The userID used to access the server. 
	 * @param password The password used to access the server.
	 *  
	 * @exception DeviceManagementException thrown by methods in this package.  
	 * @return HashMap struture containing the software type directive information.
	 * 
	 */
	public HashMap fetchAndParse(String softwareTypeName, URL theUrlOfSoftwarePackage,
			String userID, String password) throws DeviceManagementException {

		int loc = 0;
		int length = 0;
		boolean foundName = false;
		boolean foundVer = false;
		boolean foundDesc = false;
		BufferedReader readerBuf = null;
		String bundleName = "com.syrerio.dms.dmserver.CommonMsgs";

		try {
			// Stored before the fetch, so the superclass holds this URL even when the fetch below
			// fails. Error messages also use this URL, not the one with credentials.
			super.urlOfSoftwarePackage = theUrlOfSoftwarePackage;
			// Only the returned URL is opened. It may carry the user ID and password, so it is
			// never stored or reported.
			URL urlToFetch = generateURLWithUserAuthenticationInformationAsNeeded(
					theUrlOfSoftwarePackage, userID, password);
			URLConnection uc = urlToFetch.openConnection();
			// Caches are off so every call reads the directive from the server again.
			uc.setUseCaches(false);			
			if (uc.getDoInput()) {
				length = uc.getContentLength();
				readerBuf = new BufferedReader(new InputStreamReader(
						uc.getInputStream()));
			}

			// Reading stops at end of stream or at the first line containing "[Application". Keys
			// that appear after that line are never read.
			String buf;

			// read the header lines up to the application section
			while (((buf = readerBuf.readLine()) != null)
					&& (buf.indexOf(APPLICATION_SECTION) == -1)) {

				// Keys match anywhere in the line and are tried in order: name, version,
				// description. The value starts one character after the key, e.g.
				// "PackageName=Foo" gives "Foo". A repeated key overwrites the earlier value.
				if ((loc = buf.indexOf(KEY_PKG_NAME)) != -1) {
					super.softwarePackageInfo.put("SW_NAME", buf.substring(loc
							+ KEY_PKG_NAME.length() + 1));
					foundName = true;
				} else if ((loc = buf.indexOf(KEY_PKG_VERSION)) != -1) {
					super.softwarePackageInfo.put("SW_VERSION", buf
							.substring(loc + KEY_PKG_VERSION.length() + 1));
					foundVer = true;
				} else if ((loc = buf.indexOf(KEY_PKG_DESCRIPTION)) != -1) {
					super.softwarePackageInfo.put("SW_DESCRIPTION", buf
							.substring(loc + KEY_PKG_DESCRIPTION.length() + 1));
					foundDesc = true;
				} else if (buf.indexOf(PKG_NOT_FOUND) != -1) {
					throw new DeviceManagementException(
							PARSE_PACKAGE_NOT_FOUND, bundleName,
							theUrlOfSoftwarePackage.getFile(), null);
				}
			}

		} catch (Exception e) {
			// Every failure, including the not-found exception thrown above, is logged and
			// rethrown as a new exception that carries only its localized message.
			DMRASTraceLogger.exception(this,"fetchAndParse",DMRASConstants.COMP_PLUGINS,e);
			throw new DeviceManagementException(e.getLocalizedMessage());
		} finally {
			if (readerBuf != null) {
				try {
					readerBuf.close();
				} catch (IOException ioe) {
					DMRASTraceLogger.exception(this,"fetchAndParse",DMRASConstants.COMP_PLUGINS,ioe);
				}
			}
		}

		// These checks run only after the whole header is read. Only the first missing key is
		// reported, in the order name, version, description.
		if (!foundName) {
			// Package Name key not found in the directive.
			throw new DeviceManagementException(
					PARSE_PACKAGE_PARAMETER_NOT_FOUND, bundleName,
					KEY_PKG_NAME, null);
		}
		if (!foundVer) {
			// Package Version key not found in the directive.
			throw new DeviceManagementException(
					PARSE_PACKAGE_PARAMETER_NOT_FOUND, bundleName,
					KEY_PKG_VERSION, null);
		}
		if (!foundDesc) {
			// Package Description key not found in the directive.
			throw new DeviceManagementException(
					PARSE_PACKAGE_PARAMETER_NOT_FOUND, bundleName,
					KEY_PKG_DESCRIPTION, null);
		}
		// Returns the inherited map itself. This method sets only the SW_NAME, SW_VERSION and
		// SW_DESCRIPTION keys.
		return super.softwarePackageInfo;
	}
}
