/*
 * Shares branch job history between servers through a common FEDERATED_STAGING table, and stores
 * received rows in FEDERATED_JOB_HISTORY. getFederatedJobResults claims a range of completion
 * times by inserting a staging row keyed by this server's federated agent device ID, moving past
 * any range an earlier claimant holds. deleteFederatedJobResults then either removes the claimed
 * history rows along with the claim, or just drops the claim. insertFederatedJobResults writes
 * received rows, skipping a batch whose first and last rows already exist. It stamps each row with
 * a federation time built from the database clock and a static counter.
 */
package com.syrerio.dms.jobapi.server;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class FederatedJobResultsManager
{
	public static final String copyright = "\n" + "\n(C) Copyright IBM Corp 2000, 2002\n" + "\n";
	private static final String copyrightLong = "\n" + "\n(C) Copyright IBM Corp 2000, 2002\n" + "\n";
	private static final String module_name	= "FederatedJobResultsManager";

	public static ArrayList getFederatedJobResults()
	{
		return getFederatedJobResults(500);
	}

	/**
	 * Returns the claimed rows in ascending completion-time order. It returns an empty list when
	 * no rows are left or a database error occurs. The claim stays in FEDERATED_STAGING until
	 * deleteFederatedJobResults runs or it ages past an hour.
	 */
	public static ArrayList getFederatedJobResults(long maxNumberOfResultsToReturn)
	{
		DMRASTraceLogger.entry(module_name,
							   "getFederatedJobResults",
							   16);
		DBRequest			dbReq			= new DBRequest();
		ArrayList		results			= new ArrayList();
		String				branch_hostname = "localhost";
		// The quote-escaped federated agent device ID is this server's key in every staging query
		// below.
		branch_hostname = escapeQuotes(DeviceManagementServerServlet.getFederatedAgentDeviceID());
		try
		{
			boolean not_done = true;
			// Only rows with a completion time above begin_date are read, so the first pass takes
			// everything. After a conflict it moves to the end of the conflicting claim.
			long begin_date=1;
			Date currentDate = dbReq.getDateTime();
			GregorianCalendar cdate= new GregorianCalendar();
			cdate.setTime(currentDate);
			cdate.add(Calendar.HOUR_OF_DAY, -1);
			Date anHourAgo = cdate.getTime();
			/*
				Clean staging table for these records each time.
				Also clean up for stale rows (over an hour)
			*/
			String sql = "Delete from  FEDERATED_STAGING WHERE SERVER_HOSTNAME = '"+branch_hostname+"'" +
						 		" OR LAST_MODIFIED < " +
								DeviceManagementServerServlet.processDate(anHourAgo) ;
			// Removes this server's leftover claim and any claim older than an hour, so abandoned
			// claims expire.
			int amt = dbReq.processDelete(sql);
			DMRASTraceLogger.debug(module_name,"getFederatedJobResults",16,"Deleted from FEDERATED_STAGING, amt = "+amt);

			while (not_done)
			{
				sql = "SELECT * FROM BRANCH_JOB_HISTORY WHERE BRANCH_JOB_COMP_TIME_LONG > "+begin_date+" ORDER BY BRANCH_JOB_COMP_TIME_LONG";
				ArrayList records = dbReq.processSelect(sql, maxNumberOfResultsToReturn);
				if (records == null || records.size() == 0)
				{
					break;
				}
				else 
				{	
					DMRASTraceLogger.debug(module_name,"getFederatedJobResults",16,"Read from BRANCH_JOB_HISTORY, amt = "+records.size());
					long lastTime = compTime(records, records.size()-1);
					// With a limit of 3 and times 10, 20, 20, both 20 rows are dropped and only 10
					// is claimed, leaving the 20 rows for a later harvest. Comparing against the
					// first row keeps the list from being emptied when every row shares one time.
					if (maxNumberOfResultsToReturn > 0 && records.size() >= maxNumberOfResultsToReturn && compTime(records, 0) != lastTime)
					{
						// leave rows sharing the last time for a later harvest, as more may lie beyond the limit
						while (compTime(records, records.size()-1) == lastTime)
							records.remove(records.size()-1);
					}
					HashMap rec = (HashMap) records.get(0); // grabbing first row
					long start_date = ((Long) rec.get("BRANCH_JOB_COMP_TIME_LONG")).longValue();
					rec = (HashMap) records.get(records.size()-1); // grabbing last row
					long end_date = ((Long) rec.get("BRANCH_JOB_COMP_TIME_LONG")).longValue();
					// The claim covers the first and last completion times of the kept rows and is
					// stamped with the database time read at the start.
					sql = "INSERT INTO FEDERATED_STAGING (SERVER_HOSTNAME, STARTING_TIME, ENDING_TIME, LAST_MODIFIED)  VALUES('"+
						  branch_hostname+"', "+start_date+", "+end_date+", "+
						  DeviceManagementServerServlet.processDate(currentDate)+
						  ")";
					dbReq.processInsert(sql);
					DMRASTraceLogger.debug(module_name,"getFederatedJobResults",16,"Harvested results from BRANCH_JOB_HISTORY: "+start_date+" - "+end_date);
					// Looks for a claim by another server made before this one whose range ends
					// after this range starts; such an earlier claim wins.
					sql = "SELECT * from FEDERATED_STAGING where SERVER_HOSTNAME != '"+branch_hostname+"'"+ 
						   " AND LAST_MODIFIED < "+DeviceManagementServerServlet.processDate(currentDate)+  
						   " AND "+start_date+" < ENDING_TIME"  ; 
					ArrayList staging_recs= dbReq.processSelect(sql, 1);
					if (staging_recs != null && staging_recs.size() != 0)
					{
						DMRASTraceLogger.debug(module_name,"getFederatedJobResults",16,"Conflict found, start over");
					    sql = "Delete from  FEDERATED_STAGING WHERE SERVER_HOSTNAME = '"+branch_hostname+"'"   ;
						dbReq.processDelete(sql);
						rec = (HashMap) staging_recs.get(0); 
						// This server's claim is withdrawn, and the next select reads only rows
						// completed after the other claim. For example, a claim ending at 500
						// makes the next pass use > 500.
						begin_date = ((Long) rec.get("ENDING_TIME")).longValue();
					}
					else
					{
						results = records;
						not_done=false;
					}
				}
			}
			DMRASTraceLogger.exit(module_name,
							  "getFederatedJobResults",
							  16);

			return results;
		}
		catch (DMCommonException dmc)
		{
			dmc.printStackTrace();
			return results;
		}
	}

	/**
	 * When success is true, deletes the claimed range from BRANCH_JOB_HISTORY together with this
	 * server's claim. Otherwise it only releases the claim, so the rows can be harvested again.
	 */
	public static void deleteFederatedJobResults(boolean success)
	{
		DMRASTraceLogger.entry(module_name,
							   "deleteFederatedJobResults",
							   16,
							   "success="+success);
		DBRequest			dbReq			= new DBRequest();
		String				branch_hostname = "localhost";
		branch_hostname = escapeQuotes(DeviceManagementServerServlet.getFederatedAgentDeviceID());

		try
		{
			if (success)
			{
			  String sql = "SELECT * FROM FEDERATED_STAGING WHERE SERVER_HOSTNAME = '"+branch_hostname+"'";
			  ArrayList records = dbReq.processSelect(sql, 1);
			  // With no claim on record there is nothing to delete.
			  if (records == null || records.size() == 0)
			  {
			  	DMRASTraceLogger.exit(module_name,
								  "deleteFederatedJobResults",
								  16); 
					return;
			  }
			  HashMap rec = (HashMap) records.get(0); // grabbing first row
			  long start_date = ((Long) rec.get("STARTING_TIME")).longValue();
			  long end_date = ((Long) rec.get("ENDING_TIME")).longValue();
			  sql = "DELETE FROM FEDERATED_STAGING WHERE SERVER_HOSTNAME = '"+branch_hostname+"'";
			  // The range is inclusive at both ends, matching the first and last completion times
			  // stored in the claim.
			  String sql2 = "DELETE FROM BRANCH_JOB_HISTORY where BRANCH_JOB_COMP_TIME_LONG >="+start_date+
			                " AND BRANCH_JOB_COMP_TIME_LONG <="+end_date;
			  
			  ArrayList list = new ArrayList();
			  
			  list.add(sql);
			  list.add(sql2);
			  // Both deletes go in one batch so the history rows and the claim are removed
			  // together.
			  dbReq.processBatch(list);
			}
			else
			{
			  String sql = "DELETE FROM FEDERATED_STAGING WHERE SERVER_HOSTNAME = '"+branch_hostname+"'"; 
			  dbReq.processDelete(sql);
			}
			
		}
		catch (DMCommonException dmc)
		{
			// Errors are only printed; any claim left behind is cleared by the hour-old cleanup in
			// getFederatedJobResults.
			dmc.printStackTrace();
			return;
		}
		DMRASTraceLogger.exit(module_name,
								  "deleteFederatedJobResults",
								  16);
	}

	// completion time of the row at the given index
	private static long compTime(ArrayList records, int i)
	{
		return ((Long) ((HashMap) records.get(i)).get("BRANCH_JOB_COMP_TIME_LONG")).longValue();
	}

	// doubles single quotes so the value stays inside its SQL literal
	private static String escapeQuotes(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Lock guarding the duplicate check and dupProtectionOffset, held inside the already
	 * synchronized insert method.
	 */
	private static Object synchronizer = new Object();
	/**
	 * Carried across calls; the modulo at each step keeps it between 0 and 999999.
	 */
	private static long dupProtectionOffset = 1;
	private static final long dupProtectionLevel = 1000000; 

  public synchronized static void insertFederatedJobResults(ArrayList jobResults) throws DeviceManagementException
  {
		/*
		before inserting records into database, check if probable duplicate
		if so, then exit.
		*/
		DMRASTraceLogger.entry(module_name,
							   "insertFederatedJobResults",
							   16,
							   "amt = "+jobResults.size());
		try
		{
			DBRequest			dbReq			= new DBRequest();
			Date currentDate = dbReq.getDateTime();
			long millis = currentDate.getTime();
			synchronized(synchronizer)	{
			  // Scaling by a million leaves room to add small offsets per row. With a base of 5 ms
			  // and the offset at 1, three rows get 5000002, 5000005 and 5000009, because each row
			  // adds the next offset to the running value.
			  millis = dupProtectionLevel * millis;
				if (jobResults != null && jobResults.size() > 1)
				{
					HashMap start_rec = (HashMap)jobResults.get(0);
					HashMap end_rec = (HashMap)jobResults.get(jobResults.size()-1);
					long starting_BR_JID = ((Long)start_rec.get("BRANCH_JOB_ID")).longValue();
					long starting_Job_COMP_TIME = ((Long)start_rec.get("BRANCH_JOB_COMP_TIME_LONG")).longValue();
					long starting_TGT_DID = ((Long)start_rec.get("TARGET_DEVICE_ID")).longValue();

					long ending_BR_JID = ((Long)end_rec.get("BRANCH_JOB_ID")).longValue();
					long ending_Job_COMP_TIME = ((Long)end_rec.get("BRANCH_JOB_COMP_TIME_LONG")).longValue();
					long ending_TGT_DID = ((Long)end_rec.get("TARGET_DEVICE_ID")).longValue();
					
					String sql = "SELECT * from FEDERATED_JOB_HISTORY where (BRANCH_JOB_ID = "+starting_BR_JID+
								" AND BRANCH_JOB_COMP_TIME_LONG = "+starting_Job_COMP_TIME+
								" AND  TARGET_DEVICE_ID = "+starting_TGT_DID+")"+
								" OR "+
								"(BRANCH_JOB_ID = "+ending_BR_JID+
								" AND BRANCH_JOB_COMP_TIME_LONG = "+ending_Job_COMP_TIME+
								" AND  TARGET_DEVICE_ID = "+ending_TGT_DID+")";  
					ArrayList staging_recs= dbReq.processSelect(sql, 2);
					// Only batches of two or more rows are checked. A batch is skipped when two
					// rows come back, matching the first and last rows by job ID, completion time
					// and target device.
					if (staging_recs != null && staging_recs.size() == 2)
					{
						DMRASTraceLogger.exit(module_name,
								  "insertFederatedJobResults",
								  16,"already exists");
						return;
					}
				}

				// add RESULT_FEDERATION_TIME to all records
				// artificially create slight increases so that there is no collision
				// with regular inserts

				for (int i=0; i<jobResults.size();i++)
				{
					dupProtectionOffset = (dupProtectionOffset + 1) % dupProtectionLevel;
					millis = millis + dupProtectionOffset;
					HashMap map = (HashMap)jobResults.get(i);
					map.put("RESULT_FEDERATION_TIME",new Long(millis));
				}
			}

			// The insert runs after the lock is released but still inside the synchronized method.
			DM_API.insertPreparedStatements("FEDERATED_JOB_HISTORY", jobResults);
		}
		catch (DMCommonException dmc)
		{
			dmc.printStackTrace();
			// Database failures are wrapped so callers see a DeviceManagementException.
			throw new DeviceManagementException("DMS_SERVEREXCEPTION",
											"com.syrerio.dms.dmserver.DeviceManagementServlet",
											dmc);
		}
		catch (DMAPIException dmi)
		{
			dmi.printStackTrace();
			throw new DeviceManagementException("DMS_SERVEREXCEPTION",
											"com.syrerio.dms.dmserver.DeviceManagementServlet",
											dmi);
		}
		DMRASTraceLogger.exit(module_name,
								  "insertFederatedJobResults",
								  16);
  }
}
