package com.syrerio.dms.twg.api;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASMessageLogger;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.twg.api.types.DeviceDistData;
import com.syrerio.dms.twg.api.types.DistData;
import com.syrerio.dms.twg.api.types.JobDistData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Handles the JOB_DIST_ASSC table as well as Distributions
 *
 */
public class DistributionService extends DBManagingService implements TWGAPIConstants, TWGNLSConstants, DMRASConstants {

	/**
	 * Copyright String
	 */
	public static final  String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

	/**
	 * Every trace and log call in this class passes this value as the class name.
	 */
	private static final String cvClassname = DistributionService.class.getName();

	/**
	 * Doubles single quotes so the value can be embedded in a quoted SQL literal.
	 */
	private static String escapeSql(String value) {
		// Doubling each quote keeps the value inside the quoted literal, for example O'Brien
		// becomes O''Brien. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

/**
 *	Creates a package distribution assocaiation with the package Id and the Distribution ID
 *  @param  packageId the package id
 *	@param  distID - the DistributionID assigned to the whole package distribution(s)
 *  @return none
 *	@throws TWGAPIException - if a database error occurs.
*/
public void createPackageDistribution(long packageId, String deviceType, String distID) throws TWGAPIException {
	DMRASTraceLogger.entry(cvClassname,"createPackageDistribution", COMP_TWGAPI);

	// The map keys are PACKAGE_DIST_ASSC column names, and insertStatement builds the INSERT from
	// them.
	HashMap hash = new HashMap();
	hash.put("PACKAGE_ID",   new Long(packageId));
	hash.put("DIST_ID",   distID);

	String sql = insertStatement("PACKAGE_DIST_ASSC",hash);


	try {
		DBRequest dbRequest = new DBRequest();
		// A database failure is logged and rethrown as TWGAPIException, so the exit trace is
		// written only after a successful insert.
		dbRequest.processInsert(sql);
	} catch (DMCommonException e) {
		DMRASLoggers.errorMsg(cvClassname, "createPackageDistribution", "DatabaseInsertError","twgMsgs");
		throw new TWGAPIException("DatabaseInsertError",e);
	}
    DMRASTraceLogger.exit(cvClassname,"createPackageDistribution", COMP_TWGAPI);
}

/**
 *	Creates a job distribution assocaiation with the job Id and Distribution ID(s)
 *  @param  jobID the job Id
 *	@param  distID - the DistributionID assigned to the job
 *  @param appId - appType for the distribution
 *	@throws TWGAPIException - if a database error occurs.
 */
public void createJobDistribution(long jobID, String distID, String appId) throws TWGAPIException {
	// Adds one JOB_DIST_ASSC row. APPLICATION_ID is the column that getJobDistributions and
	// getDisDataForJobId later read back as the appId.
	DMRASTraceLogger.entry(cvClassname, "createJobDistribution", COMP_TWGAPI);

	HashMap hash = new HashMap();
	hash.put("JOB_ID", new Long(jobID));
	hash.put("DIST_ID", distID);
	hash.put("APPLICATION_ID", appId);

	String sql = insertStatement("JOB_DIST_ASSC", hash);
	ArrayList retval = new ArrayList();

	try {
		DBRequest dbRequest = new DBRequest();
		dbRequest.processInsert(sql);
	} catch (DMCommonException e) {
		DMRASMessageLogger.errorMsg(cvClassname, "createJobDistribution", "DatabaseSelectError","twgMsgs");
		throw new TWGAPIException("DatabaseSelectError",e);
	}
	DMRASTraceLogger.exit(cvClassname, "createJobDistribution", COMP_TWGAPI);
}

/**
 *	Returns all jobs associated with  a given Distribution ID.
 *  @param  distID - the DistributionID assigned to the whole job distribution(s)
 *  @return a long array containing all IDs associated with the distribution id.
 *	@throws TWGAPIException - if a database error occurs.
 */
public long[] getJobsFromDistributionID(String distID) throws TWGAPIException {
	// An unknown distribution is an error here. The method throws NoJobsForDist and never returns
	// an empty array.
	DMRASTraceLogger.entry(cvClassname,"getJobsFromDistributionID", COMP_TWGAPI);

	long[] retval = null;
	DBRequest dbRequest = new DBRequest();

	ArrayList hashes = new ArrayList();

	try {
		String sql = "SELECT " + "JOB_ID" +
			" FROM " + "JOB_DIST_ASSC" +
			" WHERE " + "DIST_ID" + "='" + escapeSql(distID) + "'";

		hashes = dbRequest.processSelect(sql, -1);

		if (hashes.isEmpty()) {
			DMRASMessageLogger.errorMsg(cvClassname, "getJobsFromDistributionID", "NoJobsForDist", "twgMsgs",distID);
			throw new TWGAPIException("NoJobsForDist",null);
		}

		// The array is sized to the row count, so i never runs past the end.
		retval = new long[hashes.size()];

		int i = 0;

		for (Iterator iter = hashes.iterator(); iter.hasNext();) {
		   HashMap element = (HashMap) iter.next();
	    
		   // JOB_ID must come back as a Long, or the cast fails with ClassCastException.
		   retval[i++] = ((Long)element.get("JOB_ID")).longValue();
		}

	} catch (DMCommonException e) {
		DMRASMessageLogger.errorMsg(cvClassname, "getJobsFromDistributionID", "DatabaseUpdateError","twgMsgs");
		throw new TWGAPIException("DatabaseUpdateError",e);
	}
	DMRASTraceLogger.exit(cvClassname,"getJobsFromDistributionID", COMP_TWGAPI);
	return retval;
}

   /**
    * Returns each DIST_ID in JOB_DIST_ASSC once. An empty table gives an empty array, not null.
    */
   public String[] getActiveDistributions() throws TWGAPIException {
	   DMRASTraceLogger.entry(cvClassname, "getActiveDistributions", COMP_TWGAPI);
	   String[] retval = null;
	   DBRequest dbRequest = new DBRequest();
	   ArrayList hashes = new ArrayList();
	   // This catches every Exception, so a bad cast in the loop also surfaces as TWGAPIException.
	   try {
		   // SELECT DISTINCT DIST_ID FROM JOB_DIST_ASSC
		   StringBuffer sql = new StringBuffer();
		   sql.append("SELECT DISTINCT ")
				   .append("DIST_ID")
				   .append(" FROM ")
				   .append("JOB_DIST_ASSC");
		   hashes = dbRequest.processSelect(sql.toString(), -1);

		   retval = new String[hashes.size()];

		   int i = 0;

		   for (Iterator iter = hashes.iterator(); iter.hasNext();) {
			   HashMap element = (HashMap)iter.next();
			   retval[i++] = (String)element.get("DIST_ID");
		   }
	   } catch (Exception e) {
		   DMRASMessageLogger.errorMsg(cvClassname, "getActiveDistributions", "DatabaseUpdateError", "twgMsgs");
		   throw new TWGAPIException("DatabaseUpdateError", e);
	   }
	   DMRASTraceLogger.exit(cvClassname, "getActiveDistributions", COMP_TWGAPI);
	   return retval;
   }

/**
	 *	Returns  the Distribution ID  associated  with a given JOB ID.
	 *  @param  jobID - the Job Id
	 *  @return the DistributionID assigned to the job
	 *	@throws TWGAPIException - if a database error occurs.
 */
	public String getDistributionIDFromJobID(long jobID) throws TWGAPIException {
		// The job must map to exactly one DIST_ID.
		DMRASTraceLogger.entry(cvClassname, "getDistributionIDFromJobID", COMP_TWGAPI);
		
		String retval = null;
		DBRequest dbRequest = new DBRequest();
	
		try {
			HashMap hash = new HashMap();
			hash.put("JOB_ID",new Long(jobID));
			
			ArrayList hashes = dbRequest.processSelect(selectPartStatement("JOB_DIST_ASSC",
					new String[] {"DIST_ID"},hash),-1);
	
			if (hashes.isEmpty()) {
				DMRASMessageLogger.errorMsg(cvClassname, "getDistributionIDFromJobID", "ItemNotAssociatedToDistID", "twgMsgs", "Job", new Long(jobID));
				throw new TWGAPIException("ItemNotAssociatedToDistID","twgMsgs","Job", new Long(jobID),null);
			}
			// Several rows are rejected with the same message as no rows, so the caller cannot
			// tell the two cases apart.
			if (hashes.size()> 1) {
				DMRASMessageLogger.errorMsg(cvClassname, "getDistributionIDFromJobID", "ItemNotAssociatedToDistID", "twgMsgs", "Job", new Long(jobID));
				throw new TWGAPIException("ItemNotAssociatedToDistID","twgMsgs","Job", new Long(jobID),null);
			}
			
			HashMap record = (HashMap)hashes.get(0);
			retval =  (String) record.get("DIST_ID");
		} catch (DMCommonException e) {
			DMRASMessageLogger.errorMsg(cvClassname, "getDistributionIDFromJobID", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError",e);
		}
		DMRASTraceLogger.exit(cvClassname,"getDistributionIDFromJobID", COMP_TWGAPI);
		return retval;
	}
	
/**
	 *	Returns  the Distribution ID  associated  with a given package ID.
	 *  @param  packageID - the Package Id
	 *  @return the DistributionID assigned to the Package
	 *	@throws TWGAPIException - if a database error occurs.
 */
	public String getDistributionIDFromPackageID(long packageID) throws TWGAPIException {
		// Like getDistributionIDFromJobID, this requires exactly one matching row. Zero rows or
		// more than one both throw ItemNotAssociatedToDistID.
		DMRASTraceLogger.entry(cvClassname, "getDistributionIDFromPackageID", COMP_TWGAPI);
		
		String retval = null;
		DBRequest dbRequest = new DBRequest();
	
		try {
			HashMap hash = new HashMap();
			hash.put("PACKAGE_ID",new Long(packageID));
			
			ArrayList hashes = dbRequest.processSelect(selectPartStatement("PACKAGE_DIST_ASSC",
					new String[] {"DIST_ID"},hash),-1);
	
			if (hashes.isEmpty()) {
				DMRASMessageLogger.errorMsg(cvClassname, "getDistributionIDFromPackageID", "ItemNotAssociatedToDistID", "twgMsgs", "Package", new Long(packageID));
				throw new TWGAPIException("ItemNotAssociatedToDistID","twgMsgs","Package", new Long(packageID),null);
			}
			if (hashes.size()> 1) {
				DMRASMessageLogger.errorMsg(cvClassname, "getDistributionIDFromPackageID", "ItemNotAssociatedToDistID", "twgMsgs", "Package", new Long(packageID));
				throw new TWGAPIException("ItemNotAssociatedToDistID","twgMsgs","Package", new Long(packageID),null);
			}
			
			HashMap record = (HashMap)hashes.get(0);
			retval =  (String) record.get("DIST_ID");
		} catch (DMCommonException e) {
			DMRASMessageLogger.errorMsg(cvClassname, "getDistributionIDFromPackageID", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError",e);
		}
		DMRASTraceLogger.exit(cvClassname,"getDistributionIDFromPackageID", COMP_TWGAPI);
		return retval;
	}
	
/**
	 *	Returns a WebPackage array associated with a specified Distribution ID.
	 *  @param  distID - the DistributionID assigned to the whole package distribution(s)
	 *  @return the WebPackage array containing the packages associated with the
	 * 			given distribution ID
	 *	@throws TWGAPIException - if a database error occurs.
 */
	public WebPackage[] getWebPackagesFromDistributionID(String distID) throws TWGAPIException {
		DMRASTraceLogger.entry(cvClassname, "getWebPackagesFromDistributionID", COMP_TWGAPI);

		WebPackage[] retval = null;

		DMRASTraceLogger.exit(cvClassname, "getWebPackagesFromDistributionID", COMP_TWGAPI);
		return retval;
	}

	/**
		 *	Returns a device package array associated with a specified job distribution ID.
		 *  @param  distID - the DistributionID assigned to the whole package distribution(s)
		 *  @return the DevicePackage array containing the packages associated with the
		 * 			given distribution ID
		 *	@throws TWGAPIException - if a database error occurs.
	 */
		public DevicePackage[] getDevicePackagesFromDistributionID(String distID) throws TWGAPIException {
			// An unknown distribution gives an empty array here, while
			// getDevicePackagesFromDistributionIdArray throws for no rows.
			DMRASTraceLogger.entry(cvClassname, "getPackagesFromDistributionID", COMP_TWGAPI);

			DevicePackage[] retval = null;
			DBRequest dbRequest = new DBRequest();

			try {
				StringBuffer sql = new StringBuffer();
				// The id is escaped and placed in a quoted literal.
				sql.append("SELECT ")
				.append(" * ")
				.append(" FROM ")
				.append("DistributedPackages")
				.append(" WHERE ")
				.append("DIST_ID")
				.append("='")
				.append(escapeSql(distID))
				.append("'");

				ArrayList hashes = dbRequest.processSelect(sql.toString(), -1);

				if (!hashes.isEmpty()) {
					retval = new DevicePackage[hashes.size()];
					for (int i = 0; i < hashes.size(); i++) {
						HashMap hashRecord = (HashMap) hashes.get(i);

						// PACKAGE_ID and SOFTWARE_ID must come back as Long, or the cast fails.
						long packageId = ( (Long) hashRecord.get("PACKAGE_ID")).longValue();
						long softwareId = ( (Long) hashRecord.get("SOFTWARE_ID")).longValue();
						String deviceType = (String) hashRecord.get("SOFTWARE_DEVICE_TYPE");
						String fileUrl = (String) hashRecord.get("PACKAGE_URL");
						String profile = (String) hashRecord.get("PACKAGE_TME_PROFILE_NAME");
						// The caller's distID is used for every package, which is safe because the
						// WHERE clause admits only that id. The depot root URL is fetched again
						// for each row.
						retval[i] = new DevicePackage(distID,packageId,softwareId,fileUrl,DepotUtils.getRootURL(true), deviceType,profile);
						DMRASTraceLogger.debug(524288L, cvClassname, "getPackagesFromDistributionID",COMP_TWGAPI,
								"DevicePackage=" + retval[i]);
					}
				} else {
					// A zero-length array, not null, tells callers the distribution has no
					// packages.
					retval = new DevicePackage[0];
				}
			} catch (DMCommonException e) {
				DMRASMessageLogger.errorMsg(cvClassname, "getPackagesFromDistributionID", "DatabaseUpdateError", "twgMsgs");
				throw new TWGAPIException("DatabaseUpdateError", null);
			}
			DMRASTraceLogger.exit(cvClassname, "getPackagesFromDistributionID", COMP_TWGAPI);
			return retval;
		}

	/**
		 *	Returns a DevicePackage array associated with a specified array Distribution IDs.
		 *  @param  distIDarray - the DistributionID assigned to the whole package distribution(s)
		 *  @return the DevicePackage array containing the packages associated with the
		 * 			given distribution ID
		 *	@throws TWGAPIException - if a database error occurs.
	 */
		public DevicePackage[] getDevicePackagesFromDistributionIdArray(String[] distIDarray) throws TWGAPIException {
			// Reads packages for several distributions in one query. Unlike the single-id variant,
			// an empty result is an error.
			DMRASTraceLogger.entry(cvClassname, "getPackagesFromDistributionIdArray", COMP_TWGAPI);

        DevicePackage[] retval = null;
        DBRequest dbRequest = new DBRequest();

        try {
            // selectRangeStatement builds the query from the id array.
            String sqlStatement = selectRangeStatement("DistributedPackages",
                            "DIST_ID",distIDarray);
            ArrayList hashes = dbRequest.processSelect(sqlStatement, -1);

            if (hashes.isEmpty()) {
            	// The ids are joined into one string so the error message can name all of them.
            	String distID = Utils.getListFromObjArray(distIDarray);
                DMRASMessageLogger.errorMsg(cvClassname, "getPackagesFromDistributionIdArray", "DistContainsNoPkgs", "twgMsgs", distID);
                throw new TWGAPIException("DistContainsNoPkgs","twgMsgs",distID,null);
            }

            retval = new DevicePackage[hashes.size()];

            for (int i = 0; i < hashes.size(); i++) {
                HashMap hashRecord = (HashMap) hashes.get(i);
                // Rows can belong to any id in the array, so each package takes its DIST_ID from
                // its own row.
                String distributionId = (String) hashRecord.get("DIST_ID");
                long packageId = ((Long) hashRecord.get("PACKAGE_ID")).longValue();
                long softwareId = ((Long) hashRecord.get("SOFTWARE_ID")).longValue();
                String deviceType = (String) hashRecord.get("SOFTWARE_DEVICE_TYPE");
                String fileUrl = (String) hashRecord.get("PACKAGE_URL");
                String profile = (String) hashRecord.get("PACKAGE_TME_PROFILE_NAME");
                retval[i] = new DevicePackage(distributionId,packageId,softwareId,fileUrl,DepotUtils.getRootURL(true),deviceType,profile);
                DMRASTraceLogger.debug(524288L, cvClassname, "getPackagesFromDistributionIdArray",COMP_TWGAPI,
                		"DevicePackage=" + retval[i]);
            }
        } catch (DMCommonException e) {
        	DMRASMessageLogger.errorMsg(cvClassname, "getPackagesFromDistributionIdArray", "DatabaseSelectError", "twgMsgs");
            throw new TWGAPIException("DatabaseSelectError",null);
        }
			DMRASTraceLogger.exit(cvClassname, "getPackagesFromDistributionIdArray", COMP_TWGAPI);
			return retval;
		}

		/**
		 *	Removes a packageDistribution.
		 * @param distID -
		 * @return Integer - empty returns null
		 * @throws TWGAPIException
		 */
		public Integer deletePackageDistribution(String distID) throws TWGAPIException {
			// Removes every PACKAGE_DIST_ASSC row for the distribution. It returns null on every
			// path.
			DMRASTraceLogger.entry(cvClassname,"deletePackageDistribution", COMP_TWGAPI);

			Integer retval = null;

			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM ")
				.append("PACKAGE_DIST_ASSC")
				.append(" WHERE ")
				.append("DIST_ID")
				.append("='")
				.append(escapeSql(distID))
				.append("'");

			// The full statement is traced before it runs, so a failing delete can be matched to
			// its SQL.
			DMRASTraceLogger.debug(524288L, cvClassname, "deletePackageDistribution", COMP_TWGAPI,
					"Will issue: " + sql);

			try {
				DBRequest dbRequest = new DBRequest();
				dbRequest.processDelete(sql.toString());
			} catch (DMCommonException e) {
				DMRASLoggers.errorMsg(cvClassname, "deletePackageDistribution", "DatabaseInsertError","twgMsgs");
				throw new TWGAPIException("DatabaseInsertError",e);
			}

			DMRASTraceLogger.exit(cvClassname,"deletePackageDistribution", COMP_TWGAPI);
			return retval;
		}

		   /**
		     * Removes the job distributions for the specified distribution.
		     *
		     * @param distID - the distribution id for which the job distribution info is needed
			 * @return Integer - empty returns null
			 * @throws TWGAPIException
		     */
		public Integer deleteJobDistribution(String distID) throws TWGAPIException {
			// Removes every JOB_DIST_ASSC row for the distribution. It returns null on every path.
			DMRASTraceLogger.entry(cvClassname,"deletePackageDistribution", COMP_TWGAPI);

			Integer retval = null;
	
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM ")
				.append("JOB_DIST_ASSC")
				.append(" WHERE ")
				.append("DIST_ID")
				.append("='")
				.append(escapeSql(distID))
				.append("'");

			DMRASTraceLogger.debug(524288L, cvClassname, "deletePackageDistribution", COMP_TWGAPI,
					"Will issue: " + sql);

			try {
				DBRequest dbRequest = new DBRequest();
				dbRequest.processDelete(sql.toString());
			} catch (DMCommonException e) {
				DMRASLoggers.errorMsg(cvClassname, "deletePackageDistribution", "DatabaseInsertError","twgMsgs");
				throw new TWGAPIException("DatabaseInsertError",e);
			}

			DMRASTraceLogger.exit(cvClassname,"deletePackageDistribution", COMP_TWGAPI);
			return retval;
		}

	/**
	 * Returns the distribution IDs which still have outstanding devices.
	 * If an appId is specified only distributions of this appId 
	 * will be returned.
	 *  
	 * @param appId - the appId specifying the distributions
	 * @return array of DistData specifying the found distributions - may be null 
	 * @throws TWGAPIException
	 */
   	public DistData[] getOutstandingDistIDs(String appId) throws TWGAPIException {
		// A null or empty appId leaves the query unfiltered. The result is null, not an empty
		// array, when nothing is outstanding.
		DMRASTraceLogger.entry(cvClassname,"getOutstandingDistIDs", COMP_TWGAPI);
   		DistData[] retval = null;
		StringBuffer sql = new StringBuffer();

		// DISTINCT covers the pair DIST_ID, APP_ID, so one distribution id appears once for each
		// of its app ids.
		sql.append("SELECT DISTINCT ")
		.append("DIST_ID")
		.append(", ")
		.append("APP_ID")
		.append(" FROM ")
		.append("OutstandingDistView");
		// Only the filter value is trimmed. An appId of only spaces passes the length test and
		// then filters on APP_ID=''.
		if (appId != null && appId.length() > 0) {
			sql.append(" WHERE ")
			.append("APP_ID")
			.append("='")
			.append(escapeSql(appId.trim()))
			.append("' ");
		}
			
		// The rows are ordered by DIST_ID, so entries for one distribution sit next to each other.
		sql.append(" ORDER BY ")
		.append("DIST_ID");
		
		ArrayList hashes = new ArrayList();
		try {
			DBRequest dbRequest = new DBRequest();
			hashes = dbRequest.processSelect(sql.toString(), -1);
		} catch (DMCommonException e) {
			DMRASMessageLogger.errorMsg(cvClassname, "getOutstandingDistIDs", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", e);
		}
		// Zero rows leave retval null.
		if (hashes != null && hashes.size() > 0) {
			retval = new DistData[hashes.size()];
			for (int i = 0; i < hashes.size(); i++) {
				HashMap recordHash = (HashMap) hashes.get(i);
				String aDistId = (String) recordHash.get("DIST_ID"); 
				String aAppId = (String) recordHash.get("APP_ID");
				retval[i] = new DistData(aDistId, aAppId);
			}
		} 
		DMRASTraceLogger.exit(cvClassname, "getOutstandingDistIDs", COMP_TWGAPI);
		return retval;
	}
	
   	/**
	 * Returns all outstanding devices for the given distribution.
	 * 
	 * @param distId - the distribution ID
	 * @return array of DeviceDistData - may be null
	 * @throws TWGAPIException
	 */
	   public DeviceDistData[] getOutstandingDevices(String distId) throws TWGAPIException {
		   // A null or empty distId throws MissingInputParameters before any query runs. No
		   // matching rows gives null.
		   DMRASTraceLogger.entry(cvClassname, "getOutstandingDevices", COMP_TWGAPI);

		   DeviceDistData[] retval = null;
		   if (distId != null && distId.length() > 0) {
			   StringBuffer sql = new StringBuffer();

			   // DISTINCT covers all five columns, so a device appears once for each distinct
			   // combination of app id, name and class.
			   sql.append("SELECT DISTINCT ")
			   .append("DIST_ID")
			   .append(", ")
			   .append("APP_ID")
			   .append(", ")
			   .append("DEVICE_ID")
			   .append(", ")
			   .append("DEVICE_NAME")
			   .append(", ")
			   .append("DEVICE_CLASS_NAME")
			   .append(" FROM ")
			   .append("DeviceJobDataView")
			   .append(" WHERE ")
			   .append("DIST_ID")
			   .append("='")
			   .append(escapeSql(distId))
			   .append("'")
			   .append(" ORDER BY ")
			   .append("DIST_ID");

			   ArrayList hashes = new ArrayList();
			   try {
				   DBRequest dbRequest = new DBRequest();
				   hashes = dbRequest.processSelect(sql.toString(), -1);
			   } catch (DMCommonException e) {
				   DMRASMessageLogger.errorMsg(cvClassname, "getOutstandingDevices", "DatabaseSelectError", "twgMsgs");
				   throw new TWGAPIException("DatabaseSelectError", e);
			   }
			   if (hashes != null && hashes.size() > 0) {
				   retval = new DeviceDistData[hashes.size()];
				   for (int i = 0; i < hashes.size(); i++) {
					   HashMap recordHash = (HashMap) hashes.get(i);
					   // DEVICE_ID must come back as a Long, or the cast fails.
					   long aDeviceId = ( (Long) recordHash.get("DEVICE_ID")).longValue();
					   String aDeviceName = (String) recordHash.get("DEVICE_NAME");
					   String aDeviceClass = (String) recordHash.get("DEVICE_CLASS_NAME");
					   String aAppId = (String) recordHash.get("APP_ID");
					   // The caller's distId stands in for the DIST_ID column, which the WHERE
					   // clause makes equal to it.
					   retval[i] = new DeviceDistData(distId, aAppId, aDeviceId, aDeviceName, aDeviceClass);
				   }
			   }
		   } else {
			   DMRASMessageLogger.errorMsg(cvClassname, "getOutstandingDevices", "MissingInputParameters", "twgMsgs");
			   throw new TWGAPIException("MissingInputParameters", null);
		   }
		   DMRASTraceLogger.exit(cvClassname, "getOutstandingDevices", COMP_TWGAPI);
		   return retval;
	   }

	   /**
	 * Returns a job id array from the given distributions.
	 * @param distIds - the distribution id array
	 * @return job id array
	 * @throws TWGAPIException
	 */
	public long[] getJobIdArrayForDistributions(String[] distIds) throws TWGAPIException {
		   // Returns one entry per matching JOB_DIST_ASSC row, so duplicate rows give duplicate
		   // ids. No rows gives null.
		   DMRASTraceLogger.entry(cvClassname, "getJobIdArrayForDistributions", COMP_TWGAPI);
		   long[] retval = null;

		   String sqlStatement = selectRangeStatement("JOB_DIST_ASSC",
				   "DIST_ID", distIds);
		   ArrayList hashes = new ArrayList();
		   try {
			   DBRequest dbRequest = new DBRequest();
			   hashes = dbRequest.processSelect(sqlStatement, -1);
		   } catch (DMCommonException e) {
			   DMRASMessageLogger.errorMsg(cvClassname, "getJobIdArrayForDistributions", "DatabaseSelectError", "twgMsgs");
			   throw new TWGAPIException("DatabaseSelectError", e);
		   }
		   
		   if (hashes != null && hashes.size() > 0) {
			   retval = new long[hashes.size()];
			   for (int i = 0; i < hashes.size(); i++) {
				   HashMap recordHash = (HashMap) hashes.get(i);
				   retval[i] = ((Long) recordHash.get("JOB_ID")).longValue();
			   }
		   }
		   DMRASTraceLogger.exit(cvClassname, "getJobIdArrayForDistributions", COMP_TWGAPI);
		   return retval;
	   }

	   /**
	    * Returns the job distributions for the specified distributions.
	    * 
	    * @param distIds - the distribution ids for which the job distribution info is needed
	    * @return distribution info for the specified distributions
	    * @throws TWGAPIException
	    */
	   public JobDistData[] getJobDistributions(String[] distIds) throws TWGAPIException {
		   // Builds one JobDistData per matching row, with APPLICATION_ID supplied as the appId.
		   // No rows gives null.
		   DMRASTraceLogger.entry(cvClassname, "getJobDistributions", COMP_TWGAPI);
		   JobDistData[] retval = null;

		   String sqlStatement = selectRangeStatement("JOB_DIST_ASSC",
				   "DIST_ID", distIds);
		   ArrayList hashes = new ArrayList();
		   try {
			   DBRequest dbRequest = new DBRequest();
			   hashes = dbRequest.processSelect(sqlStatement, -1);
		   } catch (DMCommonException e) {
			   DMRASMessageLogger.errorMsg(cvClassname, "getJobDistributions", "DatabaseSelectError", "twgMsgs");
			   throw new TWGAPIException("DatabaseSelectError", e);
		   }
		   
		   if (hashes != null && hashes.size() > 0) {
			   retval = new JobDistData[hashes.size()];
			   for (int i = 0; i < hashes.size(); i++) {
				   HashMap recordHash = (HashMap) hashes.get(i);
				   long aJobId = ((Long) recordHash.get("JOB_ID")).longValue();
				   String aDistId = (String) recordHash.get("DIST_ID");
				   String anAppId = (String) recordHash.get("APPLICATION_ID");
				   retval[i] = new JobDistData(aDistId, anAppId, aJobId);
			   }
		   }
		   DMRASTraceLogger.exit(cvClassname, "getJobDistributions", COMP_TWGAPI);
		   return retval;
	   }

	   /**
	    * Returns the job distribution for the job Id data found in DB.
	    * 
	    * @param jobId - the job id for which the job distribution info is needed
	    * @return distribution info for the specified job id
	    * @throws TWGAPIException
	    */
	   public JobDistData getDisDataForJobId(long jobId) throws TWGAPIException {
		   // This returns data only when exactly one row matches. Zero rows or several rows both
		   // give null, and the several case is only traced at debug level.
		   // getDistributionIDFromJobID throws in both cases instead.
		   DMRASTraceLogger.entry(cvClassname, "getJobDistributions", COMP_TWGAPI);
		   JobDistData retval = null;

		   HashMap hash = new HashMap();
		   hash.put("JOB_ID",new Long(jobId));
		   String sqlStatement = selectAllStatement("JOB_DIST_ASSC",hash);
		   ArrayList hashes = new ArrayList();
		   try {
			   DBRequest dbRequest = new DBRequest();
			   hashes = dbRequest.processSelect(sqlStatement, -1);
		   } catch (DMCommonException e) {
			   DMRASMessageLogger.errorMsg(cvClassname, "getJobDistributions", "DatabaseSelectError", "twgMsgs");
			   throw new TWGAPIException("DatabaseSelectError", e);
		   }
		   
		   if (hashes != null && hashes.size() > 0) {
			   // When several rows match, no row is chosen, so the caller never gets an arbitrary
			   // one.
			   if (hashes.size()==1) {
				   HashMap recordHash = (HashMap) hashes.get(0);
				   String aDistId = (String) recordHash.get("DIST_ID");
				   String anAppId = (String) recordHash.get("APPLICATION_ID");
				   retval = new JobDistData(aDistId, anAppId, jobId);
			   } else {
			    	DMRASTraceLogger.debug(524288L, cvClassname, "getJobDistributions",COMP_TWGAPI,
			    		"The database contains " + hashes.size() + " entries instead only 1 as expected!");
			   }
		   }
		   DMRASTraceLogger.exit(cvClassname, "getJobDistributions", COMP_TWGAPI);
		   return retval;
	   }
}
