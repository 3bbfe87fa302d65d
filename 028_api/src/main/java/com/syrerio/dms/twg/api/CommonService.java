/*
 * Registers applications with the results collector and reads and writes the key/value rows of the
 * DMS_SETTING table. registerApplication forwards its arguments to ResultsCollectorService and
 * turns that service's exception into a TWGAPIException. getTwgConfig copies setting rows into a
 * caller map. setTwgConfig first merges the REGISTER_ and DEREGISTER_APP_FOR_DEVICE_CREATE_EVENT
 * requests into the comma-separated list stored under REGISTER_APP_FOR_DEVICE_CREATE_EVENT, then
 * rewrites every key by delete-then-insert in one batch. getRegisteredApplicationNames splits that
 * same list, and each database method creates its own DBRequest and builds SQL with the inherited
 * statement helpers.
 */
package com.syrerio.dms.twg.api;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Registers applications with the results collector and reads and writes
 * the settings kept in the DMS_SETTING table.
 */
public class CommonService extends DBManagingService implements DMRASConstants,TWGAPIConstants,DBConstants
{
	//---------------------------------------------------------------------------
	// CLASS ATTRIBUTES
	//---------------------------------------------------------------------------

	// Class Copyright statement
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Labs \n<Leonardo program number> \n(C)Copyright Acme Labs 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Labs.\n\n";
	/**
	 * Passed as the source class to every trace and error log call in this class.
	 */
	private static final String cvClassname = CommonService.class.getName();


	/**
	 * Used to create a register application to the collector subsystem.
	 *
	 * @param applicationId Id (name) of the application that will have results collected.
	 * @param applicationName readable name of the application (1st level of the log) #NSY
	 * @param applicationVersion current version of the application (2nd level of the log)
	 * @param applicationDescription same as applicationName.. plus sort description #NSY
	 * @param applicationVendor developer of this application
	 * @param applicationPath location of the compiled binaries
	 * @return RC_ var specified in the constants file
	 * @exception TWGAPIException the results collector failed to register the application.
	 */
	public Integer registerApplication(String applicationId,
	                                   String applicationName,
							           String applicationVersion,
								       String applicationDescription,
							           String applicationVendor,
								       String applicationPath) throws TWGAPIException
	{
		//---------------------------------------------------------------------//
		// Declarations
		//---------------------------------------------------------------------//
		Integer result = null;
		//---------------------------------------------------------------------//
		// Pre processing
		//---------------------------------------------------------------------//
		DMRASTraceLogger.entry(cvClassname, "registerApplication", COMP_TWGAPI);

		//---------------------------------------------------------------------//
		// Main processing
		//---------------------------------------------------------------------//
		try
		{
			// All six arguments go unchanged to the results collector instance returned by
			// getInstance.
			ResultsCollectorService.getInstance().registerApplication(applicationId,
																	  applicationName,
																	  applicationVersion,
																	  applicationDescription,
																	  applicationVendor,
																	  applicationPath);
			// Set only when registration returns normally, and failure leaves by exception, so
			// callers never get a null result.
			result = RC_SUCCESS;
		}
		catch(ResultsCollectorException e)
		{
			// The collector exception is wrapped and rethrown, so the exit trace below is not
			// written on this path.
			TWGAPIException twgAPIEx = new TWGAPIException( e);
			throw twgAPIEx;
		}

	    DMRASTraceLogger.exit(cvClassname, "registerApplication", COMP_TWGAPI);
	    return result;
	}

	/**
	 * Reads all configuration settings from DMS_SETTING into the given map.
	 *
	 * @param setConfig map that receives the setting keys and their values
	 * @return RC_SUCCESS
	 */
	public Integer getTwgConfig(HashMap setConfig)
		throws TWGAPIException
	{
		//---------------------------------------------------------------------//
		// Declarations
		//---------------------------------------------------------------------//
		Integer result = RC_SUCCESS;
		String query;
		// These column names are also the keys used to read each row map returned by
		// processSelect.
		String[] cols = {"SETTING_KEY", "SETTING_VALUE"};
		ArrayList data = null;

		//---------------------------------------------------------------------//
		// Pre processing
		//---------------------------------------------------------------------//
		DMRASTraceLogger.entry(cvClassname, "getTwgConfig", COMP_TWGAPI);
		DBRequest dbReq = new DBRequest();

		//---------------------------------------------------------------------//
		// Main processing
		//---------------------------------------------------------------------//
		try
		{
			Iterator tmp;
			HashMap hmConfigValue = null;
			// No condition map is given here, unlike the later reads that filter on SETTING_KEY.
			query = selectPartStatement("DMS_SETTING", cols, null);
			data = dbReq.processSelect(query, -1);

			for (tmp = data.iterator(); tmp.hasNext();)
			{
				StringBuffer m = null;
				hmConfigValue = (HashMap)tmp.next();
				// Entries already in the caller's map are kept unless a row has the same key, and
				// a later row with a repeated key overwrites an earlier one.
				setConfig.put( hmConfigValue.get( "SETTING_KEY") ,  hmConfigValue.get( "SETTING_VALUE"));
				m= new StringBuffer();
				m.append("DeviceManager.getTWGSettings");
				m.append(" ");
				m.append("adding key=");
				m.append(" ");
				m.append(hmConfigValue.get( "SETTING_KEY"));
				m.append(" ");
				m.append("value=");
				m.append(" ");
				m.append( hmConfigValue.get( "SETTING_VALUE"));
			    DMRASTraceLogger.debug(524288L, cvClassname, "getTwgConfig", COMP_TWGAPI, m.toString());
			}

		}
		catch(DMCommonException e)
		{
			DMRASLoggers.errorMsg(cvClassname, "getTwgConfig", "DatabaseSelectError", "twgMsgs");
	        // The error is logged first and then rethrown as a TWGAPIException, so the exit trace
	        // is skipped.
	        throw new TWGAPIException("DatabaseSelectError", "twgMsgs", e);
		}

	    DMRASTraceLogger.exit(cvClassname, "getTwgConfig", COMP_TWGAPI);
	    return result;
	}

	/**
	 * Updates configuration settings. Only those with changed setting values needs to be updated here.
	 *
	 * @param setConfig hash map containing setting keys and their values.
	 * @return RC_SUCCESS, or RC_FAILURE when deregistering an application fails.
	 */
	public Integer setTwgConfig(HashMap setConfig) throws TWGAPIException
	{
		//---------------------------------------------------------------------//
		// Declarations
		//---------------------------------------------------------------------//
		Integer result = RC_SUCCESS;
		ArrayList arrQueries;
		String query;

		//---------------------------------------------------------------------//
		// Pre processing
		//---------------------------------------------------------------------//
		DMRASTraceLogger.entry(cvClassname, "setTwgConfig", COMP_TWGAPI);
		DBRequest dbReq = new DBRequest();

		//---------------------------------------------------------------------//
		// Main processing
		//---------------------------------------------------------------------//


		//check to see if user is trying to register an application for internal TWG device creation events
		if ( setConfig.containsKey( "REGISTER_APP_FOR_DEVICE_CREATE_EVENT") )
		{
			String registerAppName = ( String ) setConfig.get( "REGISTER_APP_FOR_DEVICE_CREATE_EVENT");
			StringBuffer registerAppMsg = new StringBuffer();
			registerAppMsg.append( "Asked to REGISTER_APP_FOR_DEVICE_CREATE_EVENT " );
			registerAppMsg.append( registerAppName);
			DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, registerAppMsg.toString());
			ArrayList data = null;
			try
			{
				String query2;
				String[] cols = {"SETTING_VALUE"};
				HashMap condition = new HashMap();
				condition.put("SETTING_KEY", "REGISTER_APP_FOR_DEVICE_CREATE_EVENT");
				// Reads the current list so the new name can be appended to it rather than
				// replacing it.
				query2 = selectPartStatement("DMS_SETTING", cols, condition);
				data = dbReq.processSelect(query2, -1 );
			}
			catch(DMCommonException e)
			{
				DMRASLoggers.errorMsg(cvClassname, "setTwgConfig", "DatabaseSelectError", "twgMsgs");
				throw new TWGAPIException("DatabaseSelectError", "twgMsgs", e);
			}

			ArrayList listOfReggedApps = new ArrayList();
			// With no stored row, setConfig keeps the single name, and the loop below inserts it
			// as the first list entry.
			if ( data!= null && data.size()>0)
			{
				HashMap hmConfigValue = ( HashMap ) data.get(0);
				String applicationsAlreadyRegistered = ( String )  hmConfigValue.get( "SETTING_VALUE");
				// StringTokenizer skips empty tokens, so a value such as "appA,,appB" yields two
				// names, compared below by exact equality.
				StringTokenizer st = new StringTokenizer( applicationsAlreadyRegistered, ",");
				while( st.hasMoreTokens() )
				{
					listOfReggedApps.add( st.nextToken() );
				}

				if ( listOfReggedApps.contains( registerAppName) )
				{
					StringBuffer m	= new StringBuffer();
					m.append( "Already has this application id ");
					m.append( registerAppName);
					DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, m.toString());
					// Returning here skips the batch, so no other key in setConfig is written in
					// this call.
					return RC_SUCCESS;
				}

				listOfReggedApps.add( registerAppName);
				StringBuffer m = new StringBuffer();
				m.append("Adding application id ");
				m.append( registerAppName);
				DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, m.toString());

				// Joins with commas only between items, e.g. stored "appA,appB" plus "appC" gives
				// "appA,appB,appC".
				StringBuffer sb = new StringBuffer();
				int i = 0;
				while (i < listOfReggedApps.size())
				{
					sb.append( ( String ) listOfReggedApps.get( i ) );
					if ( i < listOfReggedApps.size() - 1 ) sb.append( "," );
					i++;
				}

				// Replaces the single requested name with the merged list, so the generic write
				// loop stores the whole list.
				setConfig.put( "REGISTER_APP_FOR_DEVICE_CREATE_EVENT" , sb.toString() );

			}

		}
		else if ( setConfig.containsKey( "DEREGISTER_APP_FOR_DEVICE_CREATE_EVENT") )
		{
			String valueToBePutinAReplace = "";
			String deregisterAppName = ( String ) setConfig.get( "DEREGISTER_APP_FOR_DEVICE_CREATE_EVENT");
			String m = "Asked to DEREGISTER_APP_FOR_DEVICE_CREATE_EVENT "+deregisterAppName;
			DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, m);
			// Same lookup as the register branch, written as literal SQL instead of through
			// selectPartStatement.
			String retrieveRow = "select setting_value from DMS_SETTING where setting_key = 'REGISTER_APP_FOR_DEVICE_CREATE_EVENT'";
			ArrayList data = null;

			try
			{
				m = "Will issue: "+retrieveRow;
				DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, m);
				data = dbReq.processSelect( retrieveRow, -1 );
				// Nothing is stored, so there is nothing to remove. Unlike the register branch,
				// database errors here return RC_FAILURE instead of throwing.
				if ( data == null || data.size() == 0 )
				{
					DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, "Has nothing deregister.");
					return RC_SUCCESS;
				}
			}
			catch( DMCommonException e)
			{
				DMRASLoggers.errorMsg(cvClassname, "setTwgConfig", "DatabaseSelectError", "twgMsgs");
				return RC_FAILURE;
			}

			HashMap hmConfigValue = ( HashMap ) data.get(0);
			String applicationsAlreadyRegistered = ( String )  hmConfigValue.get( "SETTING_VALUE");

			// A substring test only: deregistering "appA" against "appAB" passes it, then remove
			// finds no exact token and the same list is written back.
			if ( applicationsAlreadyRegistered.indexOf( deregisterAppName ) == -1)
			{
				DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, "Cannot find this value to deregister");
				return RC_SUCCESS;
			}

			ArrayList listOfReggedApps = new ArrayList();
			StringTokenizer st = new StringTokenizer( applicationsAlreadyRegistered, ",");
			while( st.hasMoreTokens() )
			{
				listOfReggedApps.add( st.nextToken() );
			}

			// ArrayList.remove(Object) drops only the first equal entry, so a name stored twice
			// stays once.
			listOfReggedApps.remove( deregisterAppName);

			m = "Just removed appID "+deregisterAppName;
			DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, m);

			StringBuffer sb = new StringBuffer();
			int i = 0;
			while (i < listOfReggedApps.size())
			{
				sb.append( ( String ) listOfReggedApps.get( i ) );
				if ( i < listOfReggedApps.size() - 1 ) sb.append( "," );
				i++;
			}

			String newSettingValue = sb.toString();
			// When the last name is removed, the row is deleted instead of storing an empty value.
			// The early return means no other key in setConfig is written.
			if ( newSettingValue.equals( "") )
			{
				m = "delete from DMS_SETTING where setting_key = 'REGISTER_APP_FOR_DEVICE_CREATE_EVENT'";
				try
				{
					DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, "Will issue: "+ m);
					dbReq.processUpdate( m );
					return RC_SUCCESS;
				}
				catch( DMCommonException e)
				{
					DMRASLoggers.errorMsg(cvClassname, "setTwgConfig", "DatabaseUpdateError", "twgMsgs");
					return RC_FAILURE;
				}
			}

			// Swaps the request key for the real key, so the loop writes the reduced list and no
			// DEREGISTER row.
			setConfig.remove( "DEREGISTER_APP_FOR_DEVICE_CREATE_EVENT");
			setConfig.put( "REGISTER_APP_FOR_DEVICE_CREATE_EVENT" , newSettingValue);
		}

		//hashmap to array
		arrQueries = new ArrayList();
		Iterator tmp;
		// Each key yields a delete followed by an insert, e.g. {A=1} gives "delete … A" then
		// "insert A,1", so a key never has two rows. Values are cast to String, so any other value
		// type fails here.
		for (tmp = setConfig.keySet().iterator(); tmp.hasNext();)
		{
			String key =(String) tmp.next();
			String value = (String)setConfig.get(key);
			HashMap condition = new HashMap();
			condition.put("SETTING_KEY", key);
			HashMap cols = new HashMap();
			cols.put("SETTING_KEY", key);
			cols.put("SETTING_VALUE", value);
			query = deleteStatement("DMS_SETTING", condition);
			arrQueries.add(query);

			query = insertStatement("DMS_SETTING", cols);
			arrQueries.add(query);
			StringBuffer m = new StringBuffer();
			m.append("Will issue: "+query);
			DMRASTraceLogger.debug(524288L, cvClassname, "setTwgConfig", COMP_TWGAPI, m.toString());
		}

		try
		{
			// All statements go to the database in one processBatch call, in the order they were
			// added.
			dbReq.processBatch(arrQueries);
		}
		catch( DMCommonException e)
		{
			DMRASLoggers.errorMsg(cvClassname, "setTwgConfig", "DatabaseUpdateError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", e);
		}

	    DMRASTraceLogger.exit(cvClassname, "setTwgConfig", COMP_TWGAPI);
	    return result;
	}

	/**
	 * Returns the names stored under REGISTER_APP_FOR_DEVICE_CREATE_EVENT in stored order. It
	 * returns null when there are zero or several matching rows, and an empty array when the value
	 * holds only commas.
	 */
	public String[] getRegisteredApplicationNames() throws TWGAPIException
	{
			DMRASTraceLogger.entry(cvClassname, "getRegisteredApplicationNames", COMP_TWGAPI);
			String[] result = null;
			String[] cols = {"SETTING_VALUE"};
			HashMap condition = new HashMap();
			condition.put("SETTING_KEY", "REGISTER_APP_FOR_DEVICE_CREATE_EVENT");
       		String query = selectPartStatement("DMS_SETTING", cols, condition);

        	ArrayList data = null;

			try
			{
				DBRequest dbRequest = new DBRequest();
            	data = dbRequest.processSelect( query, -1 );
			}
			catch ( DMCommonException e )
			{
				TWGAPIException twgAPIEx = new TWGAPIException( e);
				throw twgAPIEx;
			}

            // Exactly one row is required, and any other count is treated as no registrations.
            if ( data!= null && data.size() == 1 )
            {
                HashMap hmConfigValue = ( HashMap ) data.get(0);
                String applicationsAlreadyRegistered = (String)  hmConfigValue.get( "SETTING_VALUE");
                StringTokenizer st = new StringTokenizer( applicationsAlreadyRegistered, ",");
                // countTokens is taken before any token is read, so the array is exactly as long
                // as the loop below fills.
                result = new String[ st.countTokens() ];
                int i = 0;
                while( st.hasMoreTokens() )
                {
                    result[ i++ ] = st.nextToken();
                }

                if ( result.length == 0 )
                {
                	DMRASTraceLogger.debug(524288L, cvClassname, "getRegisteredApplicationNames", COMP_TWGAPI, "No Applications where contained in the parsed string!");
                }
            }
            else
            {
            	DMRASTraceLogger.debug(524288L, cvClassname, "getRegisteredApplicationNames", COMP_TWGAPI, "No Applications where registered for device creation events!");
            }

 			DMRASTraceLogger.exit(cvClassname, "getRegisteredApplicationNames", COMP_TWGAPI);
  			return result;
	}

}
