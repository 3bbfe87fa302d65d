/*
 * Stores, reads, updates and deletes key/value parameters for jobs in the job parameters table,
 * with one row per job ID and key. Each method builds statements with inherited builders, runs
 * them through a new DBRequest, and turns database failures into TWGAPIException after logging.
 * Reads return null when a job has no rows. updateParameters first reads the existing keys so it
 * can insert the missing ones, calling this class's own getParameters and insertParameters.
 */
package com.syrerio.dms.twg.api;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.DOMException;

/**
 * Database access for job parameters.
 */
public class TWGJobManager
	extends DBManagingService
	implements TWGAPIConstants, DMRASConstants 
{
	/**
	 * License information
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM \n<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

	/**
	 * class variables
	 */
	private static final String cvClassname = TWGJobManager.class.getName();
    
    /**
     * Insert the given parameter key/value pairs for a job.
     * @param jobID
     * @param parameters
     * @throws TWGAPIException
     */
    public void insertParameters(long jobID, HashMap parameters) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "insertParameters", COMP_TWGAPI);
		
		// Every entry becomes its own insert statement, and all of them are sent in one batch.
		ArrayList insertList = new ArrayList();
		
		Set keys = parameters.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext())
		{
			// Keys and values must be Strings, and each resulting row carries the job ID.
			String key = (String) i.next();
			String value = (String) parameters.get(key);
			
			HashMap fields = new HashMap();
			fields.put("JOB_ID", new Long(jobID));
			fields.put("TWG_JOB_PARM_KEY", key);
			fields.put("TWG_JOB_PARM_VALUE", value);
			
			insertList.add(insertStatement("TWG_JOB_PARAMETERS", fields));
		}
		
		try
		{
			DBRequest db = new DBRequest();
			db.processBatch(insertList);
		}
		catch (DOMException dome)
		{
			DMRASLoggers.errorMsg(cvClassname, "insertParameters", "DatabaseInsertError", "twgMsgs");
			throw new TWGAPIException("DatabaseInsertError", "twgMsgs", dome);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "insertParameters", "DatabaseInsertError", "twgMsgs");
			throw new TWGAPIException("DatabaseInsertError", "twgMsgs", dmce);
		}
		
		DMRASTraceLogger.exit(cvClassname, "insertParameters", COMP_TWGAPI);
    }
    
    /**
     * Returns the job's parameters as a key-to-value map, or null when no rows match, and a
     * repeated key resolves to the row read last.
     */
    public HashMap getParameters(long jobID) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "getParameters", COMP_TWGAPI);
		
		ArrayList list; 

		try
		{
			DBRequest db = new DBRequest();
			HashMap matchFields = new HashMap();
			matchFields.put("JOB_ID", new Long(jobID));
			list = db.processSelect(selectAllStatement("TWG_JOB_PARAMETERS", matchFields), -1L);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "getParameters", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		HashMap results = null;
		if ((list != null) && (list.size() > 0))
		{
			results = new HashMap();
			for (int i = 0; i < list.size(); i++)
			{
				HashMap row = (HashMap) list.get(i);	
				String key = (String) row.get("TWG_JOB_PARM_KEY");
				String parameterValue = (String) row.get("TWG_JOB_PARM_VALUE");
				results.put(key, parameterValue);
			}
		}
		
		DMRASTraceLogger.exit(cvClassname, "getParameters", COMP_TWGAPI);
		
		return results;
    }
    
    /**
     * Update parameters.  Key/Value pairs that do not currently exist must be inserted.
     * 
     * @param jobID
     * @param parameters
     * @throws TWGAPIException
     */
    public void updateParameters(long jobID, HashMap parameters) throws TWGAPIException
    {
		// Each entry with an existing row updates the row matching job ID and key; only the value
		// column is written, and all updates go out in one batch. Entries with no row are inserted.
		DMRASTraceLogger.entry(cvClassname, "updateParameters", COMP_TWGAPI);
		
		ArrayList updateList = new ArrayList();
		// Reads the current keys first. This select can itself throw a select error before any
		// update is built, and a null result makes every entry count as new.
		HashMap existing = getParameters(jobID);
		HashMap newParameters = new HashMap();
		
		Set keys = parameters.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext())
		{
			String key = (String) i.next();
			String value = (String) parameters.get(key);
			
			// With stored {a=1} and input {a=2, b=3}, key a becomes an update statement and b is
			// set aside for insertion.
			if ((existing == null) || !existing.containsKey(key))
			{
				newParameters.put(key, value);
				continue;
			}
			
			HashMap fields = new HashMap();
			fields.put("TWG_JOB_PARM_VALUE", value);

			HashMap criteria = new HashMap();
			criteria.put("JOB_ID", new Long(jobID));
			criteria.put("TWG_JOB_PARM_KEY", key);
			updateList.add(updateStatement("TWG_JOB_PARAMETERS", fields, criteria));
		}
		
		try
		{
			DBRequest db = new DBRequest();
			// When every key is new, this batch is empty but is still submitted.
			db.processBatch(updateList);
		}
		catch (DOMException dome)
		{
			DMRASLoggers.errorMsg(cvClassname, "updateParameters", "DatabaseUpdateError", "twgMsgs");
			throw new TWGAPIException("DatabaseUpdateError", "twgMsgs", dome);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "updateParameters", "DatabaseUpdateError", "twgMsgs");
			throw new TWGAPIException("DatabaseUpdateError", "twgMsgs", dmce);
		}
		
		// Inserts run only after the update batch succeeds, so if it throws the new keys are never
		// written. The check skips the insert call when every key already had a row.
		if (!newParameters.isEmpty())
		{
			insertParameters(jobID, newParameters);
		}
		
		DMRASTraceLogger.exit(cvClassname, "updateParameters", COMP_TWGAPI);
    }
    
    /**
     * Delete all parameters for a job.
     * @param jobID
     * @throws TWGAPIException
     */
    public void deleteParameters(long jobID) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "deleteParameters", COMP_TWGAPI);
		
		DBRequest db = new DBRequest();
		
		try
		{
			HashMap criteria = new HashMap();
			criteria.put("JOB_ID", new Long(jobID));
			// Every row for the job is removed by one statement matched on job ID only.
			db.processDelete(deleteStatement("TWG_JOB_PARAMETERS", criteria));
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "deleteParameters", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		
		DMRASTraceLogger.exit(cvClassname, "deleteParameters", COMP_TWGAPI);
    }
}
