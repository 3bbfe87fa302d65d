package com.syrerio.dms.twg.api;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is responsible for managing user packages.
 * A user package consists of a package, a package version, and a set
 * of users authorized to have access to this package.
 **/
public class DepotForUsers extends DBManagingService implements TWGAPIConstants, TWGDirConstants, DMRASConstants {

		public static final String COPYRIGHT =
		"\n\n"
	 + "Licensed Materials - Property of ExampleSoft \n"
	 + "<Leonardo program number> \n"
	 + "(C)Copyright ExampleSoft 2004, 2005 All Rights Reserved. \n"
	 + "US Government Users Restricted Rights - Use, duplication or \n"
	 + "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.\n"
	 + "\n";
	/**
	 * Publish a package for user(s).
	 * <DD>This public method copies packageFile below the web server root,
	 *     into the directory <em>twg/user/application</em>, and then adds
	 *     the package to the WebAgent database.
	 * 
	 * @param application the name of the application
	 * @param pkgName the name of the package to be published
	 * @param pkgVersion the version of the package to be published
	 * @param packageFile path of the package file to be published
	 * @param tmeProfileName name of the TME profile where this package is stored
	 * @param userNames array of user names for the users for whom 
	 *         publishing this package.
	 * @param connSpeed package connection speed
	 * @param props package properties (may be null)
	 * @param replace flag to overwrite the database entry
	 * @return <ul><li>TWGAPIConstants.RC_SUCCESS if the package was published
	 * successfully</li></ul>
	 * @exception TWGAPIException 
	 *            thrown when an error occurs publishing the package.
	 **/
	 public Integer publishForUser(String application, String pkgName,
			String pkgVersion, String packageFile, String tmeProfileName,
			String[] userNames, int connSpeed, HashMap props, boolean replace) throws TWGAPIException
		 {
	
			String methodName = "publishForUser";
			Tracer tracer = Tracer.getTracer(this, methodName, COMP_TWGAPI);
			Logger logger = Logger.getLogger(this, methodName);
			tracer.debug("applicationName= ", application);
			tracer.debug("pkgName= ", pkgName);
			tracer.debug("pkgVersion= ", pkgVersion);
	
			// If any of the following fields are null, then throw the proper 
			// exception and return
			if (application == null ||
				pkgName == null ||
				pkgVersion == null ||
				packageFile == null) {
				logger.error("MissingInputParameters");
				throw new TWGAPIException("MissingInputParameters", "twgMsgs", null);
			}

			DBRequest dbReq = new DBRequest();
			/*
			 * SQL version - get a unique ID from the sequence generator
			 */
			long id = 0;
			try {
				// the sequence generated for the package table is PACKAGE_ID_seq
				id = dbReq.getUniqueID("PACKAGE_ID_seq");
			} catch(DMCommonException dmce) {
				throw new TWGAPIException(dmce);
			}
			/*
			 * File system version 
			 */
			// remove leading "/" or "\"
			String tmpPkgName = pkgName;
			// Only one leading separator is stripped, so "//pkg" keeps "/pkg". The trimmed name is
			// used for directory paths and WebSEAL calls, while database lookups use pkgName as
			// given.
			tmpPkgName = tmpPkgName.startsWith("/")
					|| tmpPkgName.startsWith("\\") ? tmpPkgName.substring(1)
					: tmpPkgName;
			HashMap props0 = new HashMap();

			String docRoot = DepotUtils.getWebserverDocRoot();
			
			WebPackage webPkg = getWebPackage(application, pkgName, pkgVersion);

			if(webPkg != null) {
				if(!replace) {
					logger.error("PackageAlreadyExists", "twgMsgs", webPkg);
					throw new TWGAPIException("PackageAlreadyExists", "twgMsgs", webPkg, null);
				} else {
					tracer.debug("applicationName= ", application);
					tracer.debug("pkgName= ", pkgName);
					tracer.debug("pkgVersion= ", pkgVersion);
					// With replace set, the existing package is removed with force true, which
					// also drops its WebSEAL user entries when users are assigned.
					unpublishForUser(application, pkgName, pkgVersion, true);
				}
			}
			// initialize the target file
			StringBuffer targetFile = new StringBuffer();

			targetFile.append(docRoot.trim());
			targetFile.append(File.separator).append("twg/user");
			targetFile.append(File.separator).append(application.trim());
			// Example: docRoot "/srv/www", application "app" and id 42 give
			// /srv/www/twg/user/app/42 on Unix.
			targetFile.append(File.separator).append(id);

			// This is checked before anything is created, so an application name containing ".."
			// cannot place the file outside twg/user.
			if (!isInsideDir(docRoot.trim() + File.separator + "twg/user",
					new File(targetFile.toString()))) {
				logger.error("ErrorCreatingDirectory", "twgMsgs",
						targetFile.toString());
				throw new TWGAPIException("ErrorCreatingDirectory", null);
			}
			
			// now finally copy the file into docRoot
			setupUserDir(docRoot + File.separator
						+ "twg/user");
			DepotUtils.copyFile(new File(packageFile), new File(targetFile
					.toString()));
			tracer.debug("copied the package to ", targetFile);
			try {
				String pkgFileName = new File(packageFile).getName();
				StringBuffer url = new StringBuffer();
			    // The URL always uses "/" regardless of the platform separator and stays relative,
			    // e.g. twg/user/app/42/pkg.zip. getWebPackage puts the host prefix in front of it
			    // when reading.
			    url.append("twg/user").append("/");
				url.append(application.trim()).append("/").append(id);
				url.append("/").append(pkgFileName);
				String finalURL = url.toString();
				tracer.debug("generated URL ", finalURL);
				// now put it in the database
				byte [] bytes = null;
				// flatten and serialize properties
				if (props != null && !props.isEmpty()) {
					ByteArrayOutputStream bbuf = new ByteArrayOutputStream();
					ObjectOutputStream bos = new ObjectOutputStream(bbuf);
					Iterator iter = props.keySet().iterator();

					// Keys and values are written alternately as String objects, key first, so any
					// reader of PACKAGE_PROPS must consume them in the same pairs. A non-String
					// key fails the cast with ClassCastException, and a null value fails on
					// toString.
					while(iter.hasNext()) {
						String key = (String)iter.next();
						String value = props.get(key).toString();
						bos.writeObject(key);
						bos.writeObject(value);
						tracer.debug("read properties key= ", key, "; value= ", value);
					}
					bos.flush();
					
					bytes = bbuf.toByteArray();
					try {
      					bbuf.close();
						bos.close();
					} catch (Exception e) {
      					logger.exception(e);
      				}
      				}
				
				StringBuffer users = new StringBuffer();
				
				// userNames must not be null here. Names are joined with ";" into INTERPS, so
				// {"ann","bob"} becomes "ann;bob". getWebPackage splits that on ";" again, so a
				// name containing ";" comes back as two entries.
				for (int i = 0; i <	userNames.length; i++) {
					if(i > 0)
						users.append(";");
					users.append(userNames[i]);
				}
				
				StringBuffer pkgQuery1 = new StringBuffer();
				pkgQuery1
						.append("INSERT INTO ")
						.append("PACKAGE")
						.append(" (").append("PACKAGE_ID")
						.append(", ").append("PACKAGE_URL")
						.append(", ").append("PACKAGE_TME_PROFILE_NAME")
						.append(") ")
						.append("VALUES (").append(id).append(", '")
						.append(escapeSql(finalURL)).append("', '")
						.append(escapeSql(tmeProfileName)).append("')");
				
				tracer.debug("statement: ", pkgQuery1);
				
				dbReq.processInsert(pkgQuery1.toString());

				StringBuffer pkgQuery2 = new StringBuffer();
				
				pkgQuery2.append("INSERT INTO ")
						.append("PACKAGE_INFO")
						.append(" (")
						.append("PACKAGE_ID").append(", ")
						.append("APPLICATION_NAME").append(", ")
						.append("PACKAGE_NAME").append(", ")
						.append("PACKAGE_VERSION").append(", ")
						.append("PACKAGE_PROPS").append(", ")
						.append("INTERPS").append(", ")
						.append("CONN_SPEED").append(") ")
						.append("VALUES (").append(id).append(", '")
						.append(escapeSql(application)).append("', '")
						.append(escapeSql(pkgName)).append("', '")
						.append(escapeSql(pkgVersion)).append("', ?, '")
						.append(escapeSql(users.toString())).append("', ")
						.append(connSpeed).append(")");
				
				tracer.debug("statement: ", pkgQuery2);
      			// now create preparedStatement and assign it to the statement...
				PreparedStatement stmt = dbReq.getPreparedStatement(pkgQuery2.toString());
      			// bytes stays null when props is null or empty, so the column is set to SQL NULL
      			// and getWebPackage then skips property parsing.
      			stmt.setBytes(1, bytes);
      			
      			dbReq.executeUpdate(stmt);
				
			} catch(DMCommonException dmce) {
				logger.error("DatabaseInsertError", "twgMsgs");
				// Remove the package and directories that may have been created.
				DepotUtils.deleteDirectory(new File(targetFile.toString()));
				String userDir = docRoot + File.separator + "twg/user";
				File fd = new File(docRoot + File.separator
						+ "twg/user" + File.separator
						+ application + File.separator + tmpPkgName);
				if (isInsideDir(userDir, fd) && fd.delete())
					tracer.debug("Just deleted the pkgName directory");
				fd = new File(docRoot + File.separator
						+ "twg/user" + File.separator
						+ application);
				if (isInsideDir(userDir, fd) && fd.delete())
					tracer.debug("Just deleted the appName directory");
				throw new TWGAPIException("DatabaseInsertError", dmce);
			} catch (SQLException sqle) {
				throw new TWGAPIException("SQLexception", sqle);
			} catch (IOException ioe) {
				throw new TWGAPIException("DatabaseInsertError", ioe);
			}

			tracer.exit();
			return TWGAPIConstants.RC_SUCCESS;
		} // publishForUser

	/**
	 * Unpublish a package for user(s).
	 * <DD>This public method removes the package from the file system and
	 *	the database.
	 *	If any user has the package assigned an exception is thrown unless
	 *	the force parameter is true.  If the Package does not exist 
	 * 	in the Web Agent database an exception is thrown.
	 * <DD>If users are assigned and WebSEAL is enabled, this
	 *     will also cause the package to be removed from
	 *     WebSEAL.
	 * 
	 * @param application the name of the application
	 * @param pkgName the name of the package
	 * @param pkgVersion the version of the package
	 * @param force to unassign all users and remove from DB
	 * @return Integer constant: success or failure
	 * @exception TWGAPIException thrown when an error occurs unpublishing
	 * the user package.
	 **/
	public Integer unpublishForUser(String application, String pkgName,
			String pkgVersion, boolean force) throws TWGAPIException {
		String methodName = "unpublishForUser";
		Tracer tracer = Tracer.getTracer(this, methodName, COMP_TWGAPI);
		Logger logger = Logger.getLogger(this, methodName);
		tracer.debug("applicationName= " + application + " pkgName= "
				+ pkgName + " pkgVersion= " + pkgVersion);

		String docRoot = DepotUtils.getWebserverDocRoot();
		
		// If any of the following fields are null, then throw the proper 
		// exception and return
		if (application == null || pkgName == null || pkgVersion == null) {
			logger.error("MissingInputParameters", "twgMsgs");
			throw new TWGAPIException("MissingInputParameters", "twgMsgs", null);
		}

		// remove leading "/" or "\"
		String tmpPkgName = pkgName;
		tmpPkgName = tmpPkgName.startsWith("/")
				|| tmpPkgName.startsWith("\\") ? tmpPkgName.substring(1)
				: tmpPkgName;

		// if the package does not exist in the database, throw exception
		TWGPackage wPkg = getWebPackage(application, pkgName, pkgVersion);
		if (wPkg == null) {
			StringBuffer pkgId = new StringBuffer();
			
			pkgId.append("(").append(application).append(",")
				 .append(pkgName).append(",").append(pkgVersion)
				 .append(")");

			throw new TWGAPIException("PackageDoesNotExist",
					"twgMsgs", pkgId, null);
		}

		// get the userNames assigned to the package
		String[] userNames = getUsersForPackage(wPkg.getPackageID());
		// getUsersForPackage returns null, not an empty array, when nobody is assigned. This test
		// is therefore what lets an unassigned package be removed without force.
		if (userNames != null && !force) {
			logger.error("PackageHasUsersAssigned", "twgMsgs", pkgName);
     		throw new TWGAPIException("PackageHasUsersAssigned", null);
		}
		if (userNames != null) {
			// uhoh, I have to delete the users from ACL first...
			int pos = wPkg.getPackageURL().indexOf("twg/user");
			String urlPart = wPkg.getPackageURL().substring(pos);
			if (DepotUtils.isWebSealEnabled(false)) {

				tracer.debug("Calling PDForWebSeal.unpublishForUser " + urlPart);
				Integer rc = PDforWebSeal.unpublishForUser(urlPart, application, tmpPkgName,
					pkgVersion);
				// On any result other than RC_SUCCESS the method returns before touching files or
				// rows, so the package stays published.
				if(rc != TWGAPIConstants.RC_SUCCESS){
					tracer.exit();
					return rc;
				}
			}
		}
		// delete the package on the file system first and then on the database
		String userDir = docRoot + File.separator + "twg/user";
		File fd = new File(docRoot + File.separator + "twg/user" + File.separator 
						+ application + File.separator + wPkg.getPackageID());
		if (isInsideDir(userDir, fd)) {
			DepotUtils.deleteDirectory(fd);
			tracer.debug("Deleted directory " + fd.toString());
		}

		// see if there are any other versions in the directory.  If not, remove
		// the package directory as well
		fd = new File(docRoot + File.separator
				+ "twg/user" + File.separator
				+ application + File.separator + tmpPkgName);
		// File.delete removes a directory only when it is empty, so the package directory goes
		// only when no other version remains under it.
		if (isInsideDir(userDir, fd) && fd.delete())
			tracer.debug("just deleted the pkgName directory");
		// now see if there are any additional packages in the application
		// directory.  If not, remove the application directory as well
		
		fd = new File(docRoot + File.separator
				+ "twg/user" + File.separator
				+ application);
		// The same rule applies one level up: the application directory goes only after its last
		// package.
		if (isInsideDir(userDir, fd) && fd.delete())
			tracer.debug("just deleted the appName directory");
		
		try {
			/*
			 * SQL version
			 */

			StringBuffer wPkgQuery1 = new StringBuffer();
			wPkgQuery1.append("DELETE FROM ")
					.append("PACKAGE")
					.append(" WHERE ").append("PACKAGE_ID")
					.append("=").append(wPkg.getPackageID());
			// The files are already gone by this point, so a failed delete leaves the row pointing
			// at removed content. This statement removes only the PACKAGE row.
			int rowsDeleted = new DBRequest().processDelete(wPkgQuery1.toString());
			tracer.debug("deleted " + rowsDeleted + " with: " + wPkgQuery1.toString());
		} catch (DMCommonException dmce) {
			logger.error("DatabaseDeleteError", "twgMsgs");
			throw new TWGAPIException("DatabaseDeleteError", dmce);
		}	

		tracer.exit();
		return TWGAPIConstants.RC_SUCCESS;

	} //unpublishForUser

	/**
	 * Assigns users to a package.
	 * <DD>This public method assigns the package to the
	 * array of users so that later calls to getWebPackage will access
	 * this package to satisfy the user request.  If WebSEAL is
	 * installed and has been configured,
	 * the package is also added the users ACL in WebSEAL.
	 * @param application the name of the application
	 * @param pkgName the name of the package
	 * @param pkgVersion the version of the package
	 * @param userNames array of user names for the users to whom we want to assign
	 * this package.
	 * @return the array of String values for the users that were <b>not</b> assigned the
	 * package.
	 * @exception TWGAPIException
     * thrown when an error occurs configuring WebSEAL for the given userNames
	 * or the given package.
	 **/
	public String[] assignPkgToUsers(String application, String pkgName,
			String pkgVersion, String[] userNames) throws TWGAPIException {
		String methodName = "assignPkgToUsers";
		Tracer tracer = Tracer
				.getTracer(this, methodName, COMP_TWGAPI);
		Logger logger = Logger.getLogger(this, methodName);
		tracer.debug("applicationName= " + application + " pkgName= "
				+ pkgName + " pkgVersion=" + pkgVersion);

		// If any of the following fields are null, then throw the proper 
		// exception and return
		if (application == null || pkgName == null || pkgVersion == null) {
			logger.error("MissingInputParameters", "twgMsgs");
			throw new TWGAPIException("MissingInputParameters", null);
		}

		String[] badUsers = null;
		// remove leading "/" or "\"
		String tmpPkgName = pkgName;
		tmpPkgName = tmpPkgName.startsWith("/")
				|| tmpPkgName.startsWith("\\") ? tmpPkgName.substring(1)
				: tmpPkgName;

		String urlPart = null;
		ArrayList assignedUsers = new ArrayList();
		TWGPackage wPkg = getWebPackage(application, pkgName, pkgVersion);
		if (wPkg == null) {
			String args[] = {fullPkgStr(pkgName, pkgVersion), application};
			logger.error("WebPackageDoesNotExist", fullPkgStr(pkgName, pkgVersion),
					application);
			throw new TWGAPIException("WebPackageDoesNotExist", "twgMsgs",
					args, null);
		}

		long id = wPkg.getPackageID();
		String url = wPkg.getPackageURL();
		try {
			DBRequest dbReq = new DBRequest();
			// pick up the users already assigned to the package
			String getUserQuery = "SELECT " + "PD_USER_NAME"
				+" FROM " + "PACKAGE_USER_ASSC"
				+" WHERE " + "PACKAGE_ID" 
				+ "=" + id;
			tracer.debug("statement: " + getUserQuery);

			// Existing assignments are read first so that names already present are not inserted
			// again.
			ArrayList rows = dbReq.processSelect(getUserQuery, -1);
			// get the users into the assignedUsers array
			if (rows != null && rows.size() > 0) {
				for (int i = 0; i < rows.size(); i++)
					assignedUsers.add(((HashMap)rows.get(i)).get("PD_USER_NAME"));
			}
			// Get the path portion of the URL at which the package resides.
			urlPart = url.substring(url.indexOf("twg/user"));
			if (DepotUtils.isWebSealEnabled(false)) {
				// set up the package in WebSEAL's ACL's.
				tracer.debug("calling PDforWebSeal.assignPkgToUsers");
				badUsers = PDforWebSeal.assignPkgToUsers(urlPart, application, tmpPkgName,
							pkgVersion, userNames);
			} else
				badUsers = new String[0];
			// if the userNames has at least one value and it's the same size as
			// the badUsers, all users are invalid so an exception must be thrown
			if(userNames != null && userNames.length > 0 && userNames.length == badUsers.length) {
				logger.error("AllUsersInvalid", "twgMsgs", pkgName);
				throw new TWGAPIException("AllUsersInvalid", null);
			}
			/*
			 * SQL connected version: insert package info to 
			 * Web Agent docbase
			 */
			if (userNames == null || userNames.length == 0) {
				// special entry ALL_PD_USERS specifies that package is installed
				// for all users.
				StringBuffer defaultPkgQuery = new StringBuffer();

				defaultPkgQuery.append("INSERT INTO ")
						.append(
								"PACKAGE_USER_ASSC")
						.append(" (")
						.append(
								"PACKAGE_ID")
						.append(", ")
						.append(
								"PD_USER_NAME")
						.append(") VALUES (")
						.append(id)
						.append(",'")
						.append(
								"ALL_PD_USERS")
						.append("')");

				tracer.debug("statement: " + defaultPkgQuery);
				dbReq.processInsert(defaultPkgQuery.toString());
			} else {
				// if the user already exists or it is an invalid user, do not add the user
				StringBuffer pkgUserQuery = new StringBuffer();

				pkgUserQuery.append("INSERT INTO ")
						.append(
								"PACKAGE_USER_ASSC")
						.append(" (")
						.append(
								"PACKAGE_ID")
						.append(", ")
						.append(
								"PD_USER_NAME")
						.append(") VALUES (")
						.append(id)
						.append(", ");

				ArrayList pkgUser_batch = new ArrayList();
				for (int i = 0; i < userNames.length; i++) {
					String userName = userNames[i];
					// Arrays.binarySearch gives a reliable answer only when badUsers is in
					// ascending natural order. With WebSEAL off, badUsers is empty, so every name
					// not already assigned is kept. assignedUsers is not updated inside this loop,
					// so a name given twice in userNames produces two inserts.
					if(Arrays.binarySearch(badUsers, userName) < 0 && !assignedUsers.contains(userName)) {
						StringBuffer pkgUserQuery1 = new StringBuffer();

						pkgUserQuery1.append(pkgUserQuery).append("'").append(escapeSql(userName))
								.append("')");
						pkgUser_batch.add(pkgUserQuery1.toString());
						tracer.debug("statement: " + pkgUserQuery1.toString());
					}
				}
				dbReq.processBatch(pkgUser_batch);
			}
		} catch (DMCommonException dmce) {
			/*
			 * if there was some error, rollback the entries in the ACL file
			 * this is done with the unassignPkgToUsers method.
			 */
			tracer.debug("received SQL exception so unassign users to ACL");
			// On a database error, the WebSEAL assignments just made are undone with the same
			// userNames list before the exception is rethrown.
			if (urlPart != null && DepotUtils.isWebSealEnabled(false))
				PDforWebSeal.unassignPkgToUsers(urlPart, application, tmpPkgName,
						pkgVersion, userNames);
			logger.error("DatabaseInsertError", "twgMsgs");
			throw new TWGAPIException("DatabaseInsertError", dmce);
		}
        
		if (badUsers.length > 0) {
			logger.error("InvalidUsers", "twgMsgs",
					pkgName);
		}

		tracer.exit();
		return badUsers;

	} //assignPkgToUsers

	/**
	 * Unassigns users from a package.
	 * <DD>This public method unassigns users from the a package.
	 * If WebSEAL is installed and has been configured, the package
	 * is also removed from the users ACL in WebSEAL.
	 * @param application the name of the application
	 * @param pkgName the name of the package
	 * @param pkgVersion the version of the package
	 * @param userNames array of user names for the users to unassign.
	 * @return the array of String values for the users that could <b>not</b> be
	 * unassigned in WebSEAL.
	 * @exception TWGAPIException
     * thrown when an error occurs configuring WebSEAL for the given userNames
	 * or the given package.
	 **/
	public String[] unassignPkgToUsers(String application, String pkgName,
			String pkgVersion, String[] userNames) throws TWGAPIException {
		String methodName = "unassignPkgToUsers";
		Tracer tracer = Tracer
				.getTracer(this, methodName, COMP_TWGAPI);
		Logger logger = Logger.getLogger(this, methodName);
		String[] badUsers = null;

		tracer.debug("applicationName= ", application);
		tracer.debug(" pkgName= ", pkgName, "; pkgVersion= ", pkgVersion);

		// If any of the following fields are null, then throw the proper 
		// exception and return
		if (application == null || pkgName == null || pkgVersion == null) {
			logger.error("MissingInputParameters", "twgMsgs");
			throw new TWGAPIException("MissingInputParameters", null);
		}

		// remove leading "/" or "\"
		String tmpPkgName = pkgName;
		tmpPkgName = tmpPkgName.startsWith("/")
				|| tmpPkgName.startsWith("\\") ? tmpPkgName.substring(1)
				: tmpPkgName;

		DBRequest dbReq = new DBRequest();

		// Before attempting to multiple unassignments, we must first ensure
		// that it is indeed a valid package.
		String urlPart = null;
		WebPackage pkg = getWebPackage(application, pkgName, pkgVersion);
		if (pkg == null) {
			logger.error("PackageDoesNotExist", "twgMsgs", pkgName); 
			throw new TWGAPIException("PackageDoesNotExist", null);
		}
		long id = pkg.getPackageID();
		String url = pkg.getPackageURL();
		urlPart = url.substring(url.indexOf("twg/user"));

		Integer rc = TWGAPIConstants.RC_SUCCESS;
		// Unassign the package in WebSEAL
				
		if (DepotUtils.isWebSealEnabled(false)) {
			badUsers = PDforWebSeal.unassignPkgToUsers(urlPart, application,
					tmpPkgName, pkgVersion, userNames);
			tracer.debug("just called PDforWebSeal and was returned " + rc);
		}
			
		if (rc != TWGAPIConstants.RC_SUCCESS) {
			throw new TWGAPIException("InvalidUsers", null);
		}

		// delete the users from the database only
		if (userNames != null && userNames.length != 0) {
			// delete just the names requested to be deleted
			ArrayList pUser_batch = new ArrayList();
			// Each name gets its own DELETE, sent as one batch. Names that WebSEAL reported as bad
			// are still removed from the database.
			StringBuffer pkgUserQuery1 = new StringBuffer();
			pkgUserQuery1.append("DELETE FROM ")
					.append(
							"PACKAGE_USER_ASSC")
					.append(" WHERE ")
					.append(
							"PACKAGE_ID")
					.append("=")
					.append(id)
					.append(" AND ")
					.append(
							"PD_USER_NAME")
					.append("='");
			StringBuffer pkgUserQuery2;
			for (int i = 0; i < userNames.length; i++) {
				pkgUserQuery2 = new StringBuffer();
				pkgUserQuery2.append(pkgUserQuery1).append(escapeSql(userNames[i]))
						.append("'");
				tracer.debug("statement: " + pkgUserQuery2.toString());
				pUser_batch.add(pkgUserQuery2.toString());
			}
			try {
				dbReq.processBatch(pUser_batch);
			} catch(DMCommonException dmce) {
				logger.error("DatabaseDeleteError", "twgMsgs");
				throw new TWGAPIException("DatabaseDeleteError", dmce);
			}

		} else {
			// no users listed so delete all
			StringBuffer pkgUserQuery1 = new StringBuffer();
			// With no names given, every row for the package goes, including an ALL_PD_USERS
			// marker.
			pkgUserQuery1.append("DELETE FROM ")
					.append(
							"PACKAGE_USER_ASSC")
					.append(" WHERE ")
					.append(
							"PACKAGE_ID")
					.append("=").append(id);

			tracer.debug("statement: " + pkgUserQuery1.toString());
			try {
				dbReq.processDelete(pkgUserQuery1.toString());
			} catch(DMCommonException dmce) {
				logger.error("DatabaseDeleteError", "twgMsgs");
				throw new TWGAPIException("DatabaseDeleteError", dmce);
			}

		}
		// badUsers stays null when WebSEAL is disabled, so callers must accept a null result.
		if (badUsers != null && badUsers.length > 0) {
			logger.error("InvalidUsers", "twgMsgs",
					pkgName);
		}

		tracer.exit();
		return badUsers;

	} //unassignPkgToUsers

	/**
	 * Ensure target directory exists, creating it if necessary.
	 * @param targetDir an absolute or relative path pointing to the target dir.
	 * @return <ul><li>TWGAPIConstants.RC_SUCCESS if the target dir could be created or already exists.</li></ul>
	 * @exception TWGAPIException 
	 * thrown when the directory cannot be created.
	 */
	private Integer setupUserDir(String targetDir) throws TWGAPIException {
		String methodName = "setupUserDir";
		Tracer tracer = Tracer.getTracer(this, methodName, COMP_TWGAPI);
		Logger logger = Logger.getLogger(this, methodName);
		File targetFile;
		Integer rc = TWGAPIConstants.RC_SUCCESS;

		targetFile = new File(targetDir);
		// mkdirs also creates missing parents, such as twg under the document root. exists() is
		// also true for a plain file at that path, in which case no directory is created.
		if (!targetFile.exists()) {
			if (!targetFile.mkdirs()) {
				logger.error("ErrorCreatingDirectory", "twgMsgs",
						targetDir);
				throw new TWGAPIException("ErrorCreatingDirectory", null);
			}
		}
		// File access is restricted on every publish while WebSEAL is enabled, not only when the
		// directory is first made.
		if (DepotUtils.isWebSealEnabled(false)) {

			// now restrict file access
			PDforWebSeal.restrictFileAccess();
		}

		tracer.exit();
		return rc;
	} // setupUserDir

    /**
     * private method to return the package ID from the database.
     * @param application the name of the application
     * @param pkgName the name of the package
     * @param pkgVersion the version of the package
     * @return Long id, or -1 if the package was not found
     **/
	
    private Long getPackageID(String application, String pkgName, String pkgVersion) 
    	throws TWGAPIException {
		Tracer tracer = Tracer.getTracer(this, "packageExists", COMP_TWGAPI);
		Logger logger = Logger.getLogger(this, "packageExists");
		// -1 is the not-found result. A real ID is taken from the first row only.
		Long id = new Long(-1);
		ArrayList result = null;
		DBRequest dbReq = new DBRequest();
		StringBuffer pkgIdQuery1;		
		try {
			pkgIdQuery1 = new StringBuffer();
			pkgIdQuery1.append("SELECT ")
					.append("PACKAGE_ID")
					.append(" FROM ")
					.append("PACKAGE_INFO")
					.append(" WHERE ")
					.append("APPLICATION_NAME")
					.append("='").append(escapeSql(application))
					.append("' AND ")
					.append("PACKAGE_NAME")
					.append("='").append(escapeSql(pkgName))
					.append("' AND ")
					.append("PACKAGE_VERSION")
					.append("='").append(escapeSql(pkgVersion))
					.append("'");
			tracer.debug("statement: " + pkgIdQuery1.toString());

			result = dbReq.processSelect(pkgIdQuery1.toString(), 1);
			if(!result.isEmpty()) {
				id = ((Long)((HashMap)result.get(0)).get("PACKAGE_ID"));
	    			}
		} catch (DMCommonException dmce) {
			logger.error("DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		tracer.exit();
		return id;
		
    } // getPackageID

	/**
	 * Get the Web Agent package specified by the given <code>application name, package name, package version</code> 
	 * triplet.
	 * @param application	the package's application name
	 * @param pkgName		Web Agent package name 
	 * @param pkgVersion	Web Agent package version
	 * @return Web Agent package object
	 * @exception TWGAPIException thrown if an invalid argument was passed in, or there exists a problem in connecting
	 * 			to the database.
	 */
	public WebPackage getWebPackage(String application, String pkgName, String pkgVersion) throws TWGAPIException {
		Tracer tracer = Tracer.getTracer(this,
			"getWebPackage(application, pkgName, pkgVersion)", COMP_TWGAPI);

		String urlPrefix = "";

		tracer.entry();

		Utils.validateArgument("applicationName", application, tracer);
		Utils.validateArgument("pkgName", pkgName, tracer);
		Utils.validateArgument("pkgVersion", pkgVersion, tracer);

		// Get the base portion of the package URL:  protocol, host name, and port number
		if (DepotUtils.isWebSealEnabled(false)) {

            String protocol = DepotUtils.getWebSealProtocol(false);
            String hostname = DepotUtils.getWebSealHostName(false);
            String port = DepotUtils.getWebSealPort(false);
            String mountPoint = DepotUtils.getWebSealMountPoint(false);

            if(mountPoint.endsWith("/"))
           	    mountPoint = mountPoint.substring(0, mountPoint.length()-1);
            String alias = mountPoint.substring(mountPoint.lastIndexOf("/")+1);

			urlPrefix = protocol + "://" + hostname + ":" + port + "/" + alias;

			tracer.debug("webSeal enabled so urlPrefix = " + urlPrefix);

		} else {
			String protocol = DepotUtils.getWebserverProtocol();
			String hostname = DepotUtils.getHostAddress();
			String port = DepotUtils.getWebserverPort();

			urlPrefix = protocol + "://" + hostname + ":" + port;  

			tracer.debug("webSeal not enabled so urlPrefix = " + urlPrefix);
		}
		
		DBRequest dbReq = new DBRequest();
		ArrayList results = new ArrayList();
		StringBuffer pkgQuery = new StringBuffer ();
		pkgQuery.append("SELECT * FROM ")
				.append("PackageInfoPlusURL");
		pkgQuery.append(" WHERE (")
				.append("APPLICATION_NAME")
				.append("='").append(escapeSql(application)).append("' ");
		pkgQuery.append(" AND ")
				.append("PACKAGE_NAME")
				.append("='").append(escapeSql(pkgName)).append("' ");
		pkgQuery.append(" AND ")
				.append("PACKAGE_VERSION")
				.append("='").append(escapeSql(pkgVersion)).append("' ");
		pkgQuery.append(" ) ");
		pkgQuery.append(" ORDER BY ")
				.append("PACKAGE_ID");

		tracer.debug("statement: " + pkgQuery.toString());

		HashMap qInfo = null;
		try {
			results = dbReq.processSelect(pkgQuery.toString(), -1);
		} catch (DMCommonException dmce) {
			throw new TWGAPIException("DatabaseSelectError", dmce);	
		}

		WebPackage pkg = null;
		if (results != null && results.size() != 0) {
			// The application, name and version triplet must match exactly one row. Several
			// matches are an error, and no match returns null.
			if (results.size() != 1) {
				tracer.debug("Database finds more than one WebPackage!");
				throw new TWGAPIException("DatabaseSelectError", null);
			}
			qInfo = (HashMap) results.get(0);
			long pkgId = ((Long)qInfo.get("PACKAGE_ID")).longValue();
			String app = ((String)qInfo.get("APPLICATION_NAME"));
			String pkgN = ((String)qInfo.get("PACKAGE_NAME"));
			String pkgV = ((String)qInfo.get("PACKAGE_VERSION"));
			String pkgU = urlPrefix + "/" +
					 ((String)qInfo.get("PACKAGE_URL"));
			Long connSpeed = (Long)qInfo.get("CONN_SPEED");
			String interps = ((String)qInfo.get("INTERPS"));
			String tmeProfileName = ((String)qInfo.get("PACKAGE_TME_PROFILE_NAME"));
			
			// it would be helpful if JDBC could return multiple values for a column...
			ByteArrayInputStream packageProps = (ByteArrayInputStream)qInfo.get("PACKAGE_PROPS");

			pkg = new WebPackage(app, pkgN, pkgV);
			pkg.setPackageID(pkgId);
			pkg.setPackageURL(pkgU, DepotUtils.getRootURL(false));
    		if (tmeProfileName != null)
	    		pkg.setTmeProfileName(tmeProfileName);
			if (connSpeed != null)
    	    	pkg.setConnSpeed(connSpeed.intValue());
    		// INTERPS holds the ";"-joined user names written by publishForUser.
    		if (interps != null)
        		pkg.setInterps(Utils.parseString(interps, ";"));
			if (packageProps != null)
				pkg.setProperties(Utils.parseProperties(packageProps));

			tracer.debug("returning WebPackage = " + pkg);
		}
		else {
			tracer.debug("WebPackage not found in database");   
			
			pkg = null;
		}

		tracer.exit();
		return pkg;
	}

	/**
	 * Get the Web Agent package specified by the given <code>packageID</code>
	 * @param packageID	the package's ID
	 * @return Web Agent package object
	 * @exception TWGAPIException thrown if there exists a problem in connecting
	 * 			to the database.
	 */
	public WebPackage getWebPackage(long packageID) throws TWGAPIException {
		Tracer tracer = Tracer.getTracer(this,
			"getWebPackage(packageID)", COMP_TWGAPI);

		String urlPrefix = "";

		tracer.entry();

		// Get the base portion of the package URL:  protocol, host name, and port number
		if (DepotUtils.isWebSealEnabled(false)) {

            String protocol = DepotUtils.getWebSealProtocol(false);
            String hostname = DepotUtils.getWebSealHostName(false);
            String port = DepotUtils.getWebSealPort(false);
            String mountPoint = DepotUtils.getWebSealMountPoint(false);

            // This follows the same alias rule as the lookup by name: a trailing "/" is dropped
            // and the last path segment becomes the alias.
            if(mountPoint.endsWith("/"))
           	    mountPoint = mountPoint.substring(0, mountPoint.length()-1);
            String alias = mountPoint.substring(mountPoint.lastIndexOf("/")+1);

			urlPrefix = protocol + "://" + hostname + ":" + port + "/" + alias;

			tracer.debug("webSeal enabled so urlPrefix = " + urlPrefix);

		} else {
			String protocol = DepotUtils.getWebserverProtocol();
			String hostname = DepotUtils.getHostAddress();
			String port = DepotUtils.getWebserverPort();

			urlPrefix = protocol + "://" + hostname + ":" + port;  

			tracer.debug("webSeal not enabled so urlPrefix = " + urlPrefix);
		}
		
		DBRequest dbReq = new DBRequest();
		ArrayList results = new ArrayList();
		StringBuffer pkgQuery = new StringBuffer ();
		pkgQuery.append("SELECT * FROM ")
				.append("PackageInfoPlusURL");
		pkgQuery.append(" WHERE ")
				.append("PACKAGE_ID")
				.append("=").append(packageID);
		pkgQuery.append(" ORDER BY ")
				.append("PACKAGE_ID");

		tracer.debug("statement: " + pkgQuery.toString());

		HashMap qInfo = null;
		try {
			results = dbReq.processSelect(pkgQuery.toString(), -1);
		} catch (DMCommonException dmce) {
			throw new TWGAPIException("DatabaseSelectError", dmce);	
		}

		WebPackage pkg = null;
		if (results != null && results.size() != 0) {
			// A package ID must match at most one row of the view. More than one row is treated as
			// a select error.
			if (results.size() != 1) {
				tracer.debug("Database finds more than one WebPackage!");
				throw new TWGAPIException("DatabaseSelectError", null);
			}
			
			qInfo = (HashMap) results.get(0);
			long pkgId = ((Long)qInfo.get("PACKAGE_ID")).longValue();
			String app = ((String)qInfo.get("APPLICATION_NAME"));
			String pkgN = ((String)qInfo.get("PACKAGE_NAME"));
			String pkgV = ((String)qInfo.get("PACKAGE_VERSION"));
			String pkgU = urlPrefix + "/" +
					 ((String)qInfo.get("PACKAGE_URL"));
			Long connSpeed = (Long)qInfo.get("CONN_SPEED");
			String tmeProfileName = ((String)qInfo.get("PACKAGE_TME_PROFILE_NAME"));
			String interps = ((String)qInfo.get("INTERPS"));
			ByteArrayInputStream packageProps = (ByteArrayInputStream)qInfo.get("PACKAGE_PROPS");

			pkg = new WebPackage(app, pkgN, pkgV);
			pkg.setPackageID(pkgId);
			pkg.setPackageURL(pkgU, DepotUtils.getRootURL(false));
    		if (tmeProfileName != null)
	    		pkg.setTmeProfileName(tmeProfileName);
			if (connSpeed != null)
    	    	pkg.setConnSpeed(connSpeed.intValue());
    		if (interps != null)
        		pkg.setInterps(Utils.parseString(interps, ";"));
			if (packageProps != null)
				pkg.setProperties(Utils.parseProperties(packageProps));

			tracer.debug("returning WebPackage = " + pkg);
		}
		else {
			tracer.debug("WebPackage not found in database");  

			pkg = null;
		}

		tracer.exit();
		return pkg;
	}

	/**
	 * Get the users belonging to a package (identified by package ID)
	 * @param packageID Web Agent package ID
	 * @return list of users belonging to the package, or null if there are none
	 * @exception TWGAPIException thrown if there exists a problem in connecting
	 * 			to the database.
	 */
	public String[] getUsersForPackage(long packageID)
		throws TWGAPIException {
		Tracer tracer = Tracer.getTracer(this, "getUsersForPackage", COMP_TWGAPI);
		tracer.entry();
		String[] users = null;
		DBRequest dbReq = new DBRequest();
		StringBuffer pkgUsersQuery = new StringBuffer();
		pkgUsersQuery.append("SELECT ")
						.append("PD_USER_NAME")
						.append(" FROM ")
						.append("PACKAGE_USER_ASSC")
						.append(" WHERE ")
						.append("PACKAGE_ID")
						.append("=")
						.append(packageID);
		tracer.debug("statement: " + pkgUsersQuery.toString());


		ArrayList result = new ArrayList();
		try {
			result = dbReq.processSelect(pkgUsersQuery.toString(), -1);
		} catch (DMCommonException dmce) {
			tracer.debug("Error while retrieving users list");
			throw new TWGAPIException("DatabaseSelectError", null);
		}

		// This returns null rather than an empty array when no user is assigned, and
		// unpublishForUser tests for that null.
		if (result != null && result.size() > 0) {
			users = new String[result.size()];
			for (int i=0; i < result.size(); i++) {
				users[i] = (String)((HashMap)result.get(i)).get("PD_USER_NAME");
			}
		}	

		tracer.exit();
		return users;
	} //getUsersForPackage
	
	/**
	 * private method returning the package name and version as one string
	 * @param pkgName the name of the package
	 * @param pkgVersion the version of the package
	 * @return the package name and version, separated by a comma
	 **/
	private String fullPkgStr(String pkgName, String pkgVersion) {
		// Example: ("pkg", "1.0") gives "pkg, 1.0".
		return new StringBuffer(pkgName).append(", ").append(pkgVersion).toString();
	}

	/**
	 * Doubles single quotes so that a value can be placed inside a quoted SQL literal.
	 * @param value the value to escape (may be null)
	 * @return the escaped value, or null if value is null
	 **/
	private static String escapeSql(String value) {
		// Example: O'Brien becomes O''Brien. Only single quotes are doubled, and null passes
		// through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Tells whether a file lies below the given base directory.
	 * @param baseDir the base directory
	 * @param target the file to check
	 * @return true if target resolves to a location below baseDir
	 **/
	private static boolean isInsideDir(String baseDir, File target) {
		try {
			// Appending the separator to the canonical base stops a sibling such as twg/user2 from
			// counting as inside twg/user. Canonical paths resolve ".." segments and links, so an
			// application name like "../x" ends up outside and fails the check. A path that cannot
			// be resolved counts as outside.
			String base = new File(baseDir).getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(base);
		} catch (IOException ioe) {
			return false;
		}
	}
}
