package com.syrerio.dms.dmserver;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.jobapi.server.JMJobInfo;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
	InventoryJob is the base class for all job types which wish to collect inventory from an endpoint.  Semnatically, 
	the purpose of an inventory job is to cause inventory to be gathered from a device and persisted for 
	subseqent reporting/query requests.  The
	<B>performPostProcessing</B> method of this class will be called once those devices involved with an 
	inventory job have completed.
*/

public abstract class InventoryJob extends DeviceJob 
{
	private static final String copyright =
	     "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
	
	/**
	 * Parameter delimiter 
	 */
    public static final String PARAM_DELIMITER = ",";

    
	/**
	 * Constructs a new inventory job.  
	 */
	public InventoryJob() 
	{
		super();

		DMRASTraceLogger.entry(this, "InventoryJob", COMP_DMSERVER);

		DMRASTraceLogger.exit(this, "InventoryJob", COMP_DMSERVER);
	}
 

	/**
		Does nothing by default; subclasses override it to persist the inventory data
		returned from the device.

		@param  response <B>OBJECT</B>, the job response object which is returned from the device
		@exception DeviceManagementException If any error occurs while posting process the response
	*/	
	public void performPostProcessing(Object response) throws DeviceManagementException
	{
		// The default does nothing; subclasses override it to persist the device's response.
		DMRASTraceLogger.entry(this, "performPostProcessing", COMP_DMSERVER);

		DMRASTraceLogger.exit(this, "performPostProcessing", COMP_DMSERVER);
	}

	 /**
   	   	Inits a new Inventory job.	For an inventory job, if the job parameter file contains a list of tables for the device 
		to scan, no further work is necessary.  If the file does not contain the parameter and there is a 
		scan type specified in the file, the database will be searched to determine what what tables will be scanned for
		this scan type.  In either case,  the jobParameters hashtable will be updated to contain a new parameter
		indicating what tables will be accessed.
	
		@param  jobParameters <B>HASHTABLE</B> Hashtable of parameters as specified by the user.
		@param  deviceParameters <B>HASHTABLE</B> Hashtable of parameters associated with the 
				targeted device
		@param  submittedJobID <B>LONG</B> The job ID associated with the submitted job.
		@param  submittedJob <B>JMJobInfo</B> The job object passed in by the JobAPI
		@exception DeviceManagementException <B> DeviceManagementException</B> Thrown if there is any problem initializing the submitted job.        
	 */
	public void initJob(Hashtable jobParameters, Hashtable deviceParameters, long submittedJobID, 
						PervasiveDeviceID pervasiveDeviceID, JMJobInfo submittedJob) 
						        throws DeviceManagementException
	{
		ArrayList scan_types_list = new ArrayList();
		String tables_to_scan = null;
		StringBuffer sb = new StringBuffer();

		DBRequest dbReq = new DBRequest(); 

		DMRASTraceLogger.entry(this, "initJob", COMP_DMSERVER);

		//Check if work to be done is specified, if not, add parms based on scaniType
		if (jobParameters.containsKey("DMS__INV_SCAN_TABLES_PARM"))
		{
			/** work list is specified,  go about things like normal ***/
			super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);

			DMRASTraceLogger.exit(this, "initJob", COMP_DMSERVER);
			return;
		}

		//If scan type is specified, build a list of tables we should select from
		String scan_types = (String)jobParameters.get("DMS__INV_SCAN_TYPE_PARM");

		String sql ;
		if (scan_types != null && !scan_types.trim().equals(""))
		{
			scan_types = scan_types.trim();
			// StringTokenizer skips empty tokens, so "hw,,sw" gives ('hw','sw').
			StringTokenizer parser = new StringTokenizer(scan_types, PARAM_DELIMITER);

			sb.append("(");
			try
			{
				boolean start = true;
				while (parser.hasMoreTokens())
				{
					if (!start)
					{
						sb.append(PARAM_DELIMITER);
					}
					// Quotes are doubled so a scan type stays a single SQL literal
					sb.append("'").append(parser.nextToken().trim().replace("'", "''")).append("'");

					start = false;
				}
			}
			catch (NoSuchElementException e) {}

			sb.append(")");

			// A value made only of delimiters, e.g. ",", yields no tokens and so "()". The lookup
			// then falls back to every table of the device class, as when no scan type is given.
			if ( sb.toString().equals("()"))
			{
				sql = "select DISTINCT TABLE_NAME "+
					"from DEV_CLASS_INVENTORY WHERE "+
					"DEVICE_CLASS_ID = "+ pervasiveDeviceID.getDeviceClassID();
			}
			else
			{
				// Example: scan types " hw, sw " give "TYPE IN ('hw','sw')".
				sql = "select DISTINCT TABLE_NAME "+
					"from DEV_CLASS_INVENTORY WHERE "+
					"TYPE IN "+ sb.toString() +
					" AND DEVICE_CLASS_ID = "+ pervasiveDeviceID.getDeviceClassID();
			}
		}
		else
		{
			sql = "select DISTINCT TABLE_NAME "+
				"from DEV_CLASS_INVENTORY WHERE "+
				"DEVICE_CLASS_ID = "+ pervasiveDeviceID.getDeviceClassID();
		}

		try
		{
			sb = new StringBuffer();
			scan_types_list = dbReq.processSelect(sql, -1L);
			// Joins table names with commas in the order the database returns them, e.g. "T1,T2";
			// the query has no ORDER BY.
			for(int i=0; i<scan_types_list.size(); i++)
			{
				HashMap rec = (HashMap)scan_types_list.get(i);
				sb.append((String)rec.get("TABLE_NAME"));
				if(i < scan_types_list.size()-1)
					sb.append(",");
			}

			tables_to_scan = sb.toString();
			if(!tables_to_scan.equals(""))
				jobParameters.put("DMS__INV_SCAN_TABLES_PARM", tables_to_scan);
			else
				jobParameters.put("DMS__INV_SCAN_TABLES_PARM", "");
		}
		catch(DMCommonException e)
		{
			// A failed lookup is logged, not thrown. The job still starts, with an empty table
			// list.
			DMRASTraceLogger.exception(this, "initJob", COMP_DMSERVER, e);
			jobParameters.put("DMS__INV_SCAN_TABLES_PARM", "");
		}

		// Runs on both paths, so the table parameter is always present when the superclass starts
		// the job.
		super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);

		DMRASTraceLogger.exit(this, "initJob", COMP_DMSERVER);
	}	
}
