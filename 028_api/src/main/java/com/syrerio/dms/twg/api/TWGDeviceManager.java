/*
 * Stores and reads per-device key/value pairs in two tables, device parameters and device
 * resources, where each row holds a device ID, a key and a value. Writes build one statement per
 * map entry with builders inherited from DBManagingService and send them as one batch through a
 * new DBRequest. Reads select by device ID and fold the rows back into a key-to-value map,
 * returning null rather than an empty map when nothing matches. Every database failure is logged
 * and rethrown as TWGAPIException with a message key and the twgMsgs file name. No state is kept
 * between calls except the class name used for tracing.
 */
package com.syrerio.dms.twg.api;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.DOMException;

/**
 * Database access for device parameters and device resources.
 */
public class TWGDeviceManager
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
	private static final String cvClassname = TWGDeviceManager.class.getName();
	
    /**
     * Insert the given parameter key/value pairs for a device.
     * @param deviceID
     * @param parameters
     * @throws TWGAPIException
     */
    public void insertParameters(long deviceID, HashMap parameters) throws TWGAPIException
    {
		// Entry and exit tracing wrap the work, but the exit call is reached only on success,
		// because each catch below rethrows.
		DMRASTraceLogger.entry(cvClassname, "insertParameters", COMP_TWGAPI);
		
		// Collects one insert statement per map entry so that all rows reach the database in a
		// single batch call.
		ArrayList insertList = new ArrayList();
		
		Set keys = parameters.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext())
		{
			// Keys and values are cast to String, so a map holding any other type fails here with
			// a ClassCastException before anything is written.
			String key = (String) i.next();
			String value = (String) parameters.get(key);
			
			// A new field map is built per entry and every row repeats the device ID, so
			// {os=linux, arch=x86} for device 7 yields the rows (7, os, linux) and (7, arch, x86).
			HashMap fields = new HashMap();
			fields.put("DEVICE_ID", new Long(deviceID));
			fields.put("TWG_DEVICE_PARM_KEY", key);
			fields.put("TWG_DEVICE_PARM_VALUE", value);
			
			insertList.add(insertStatement("TWG_DEVICE_PARAMETERS", fields));
		}
		
		// An empty input map still reaches this point and submits an empty batch.
		try
		{
			DBRequest db = new DBRequest();
			db.processBatch(insertList);
		}
		catch (DOMException dome)
		{
			// Both failure types are logged and wrapped the same way with the cause kept, so
			// callers only ever see TWGAPIException.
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
     * Returns every parameter row for the device as a key-to-value map, or null when the select
     * yields no rows, so callers must check for null rather than for an empty map.
     */
    public HashMap getParameters(long deviceID) throws TWGAPIException
    {
    	// This method traces through the Tracer and Logger helpers, while the other methods here
    	// use DMRASTraceLogger.
    	Tracer T = Tracer.getTracer(this,"getParameters");
    	Logger L = Logger.getLogger(this,"getParameters");
    	HashMap results = null;
    	ArrayList list; 
		try
		{
			DBRequest db = new DBRequest();
			HashMap matchFields = new HashMap();
			matchFields.put("DEVICE_ID", new Long(deviceID));
			// The select matches on device ID alone, so it pulls every parameter of that device.
			list = db.processSelect(selectAllStatement("TWG_DEVICE_PARAMETERS", matchFields), -1L);
		}
		catch (DMCommonException dmce)
		{
			L.error("DatabaseSelectError");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		// A null list and an empty list are treated alike, and both leave results null.
		if ((list != null) && (list.size() > 0))
		{
			results = new HashMap();
			for (int i = 0; i < list.size(); i++)
			{
				HashMap row = (HashMap) list.get(i);	
				
				String key = (String) row.get("TWG_DEVICE_PARM_KEY");
				String parameterValue = (String) row.get("TWG_DEVICE_PARM_VALUE");
				T.debug("reading parameter ", key, " = ", parameterValue);
				
				// Rows are folded in list order, so when two rows share a key the later one wins:
				// the rows (mode, a) then (mode, b) give {mode=b}.
				results.put(key, parameterValue);
			}
		}
		T.exit();
		return results;
    }
    
    /**
     * Rewrites the value of each given key for the device. The entries act only as match criteria,
     * and no rows are inserted for keys that have none, unlike the job manager's update.
     */
    public void updateParameters(long deviceID, HashMap parameters) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "updateParameters", COMP_TWGAPI);
		
		ArrayList updateList = new ArrayList();
		
		Set keys = parameters.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext())
		{
			String key = (String) i.next();
			String value = (String) parameters.get(key);
			
			// Only the value column is set, while the device ID and key go into the criteria map,
			// so each statement reaches only that device's row for that key.
			HashMap fields = new HashMap();
			fields.put("TWG_DEVICE_PARM_VALUE", value);

			HashMap criteria = new HashMap();
			criteria.put("DEVICE_ID", new Long(deviceID));
			criteria.put("TWG_DEVICE_PARM_KEY", key);
			updateList.add(updateStatement("TWG_DEVICE_PARAMETERS", fields, criteria));
		}
		
		try
		{
			DBRequest db = new DBRequest();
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
		
		DMRASTraceLogger.exit(cvClassname, "updateParameters", COMP_TWGAPI);
    }
    
    /**
     * Removes every parameter row for the device with one delete statement matched on device ID
     * alone.
     */
    public void deleteParameters(long deviceID) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "deleteParameters", COMP_TWGAPI);
		
		// The DBRequest is created outside the try, so only the delete itself is covered by the
		// error handling.
		DBRequest db = new DBRequest();
		
		try
		{
			HashMap criteria = new HashMap();
			criteria.put("DEVICE_ID", new Long(deviceID));
			db.processDelete(deleteStatement("TWG_DEVICE_PARAMETERS", criteria));
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "deleteParameters", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		DMRASTraceLogger.exit(cvClassname, "deleteParameters", COMP_TWGAPI);
    }
    
    /**
     * Follows the same flow as insertParameters but writes to the resources table and its key and
     * value columns.
     */
    public void insertResources(long deviceID, HashMap resources) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "insertResources", COMP_TWGAPI);
		
		ArrayList insertList = new ArrayList();
		
		Set keys = resources.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext())
		{
			String key = (String) i.next();
			String value = (String) resources.get(key);
			
			HashMap fields = new HashMap();
			fields.put("DEVICE_ID", new Long(deviceID));
			fields.put("TWG_DEVICE_RESOURCE_KEY", key);
			fields.put("TWG_DEVICE_RESOURCE_VALUE", value);
			
			insertList.add(insertStatement("TWG_DEVICE_RESOURCES", fields));
		}
		
		try
		{
			DBRequest db = new DBRequest();
			db.processBatch(insertList);
		}
		catch (DOMException dome)
		{
			DMRASLoggers.errorMsg(cvClassname, "insertResources", "DatabaseInsertError", "twgMsgs");
			throw new TWGAPIException("DatabaseInsertError", "twgMsgs", dome);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "insertResources", "DatabaseInsertError", "twgMsgs");
			throw new TWGAPIException("DatabaseInsertError", "twgMsgs", dmce);
		}
		
		DMRASTraceLogger.exit(cvClassname, "insertResources", COMP_TWGAPI);
    }
    
    /**
     * Returns the device's resources as a key-to-value map, or null when no rows match, and a
     * repeated key resolves to the last row read.
     */
    public HashMap getResources(long deviceID) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "getResources", COMP_TWGAPI);
		
		ArrayList list; 

		try
		{
			DBRequest db = new DBRequest();
			HashMap matchFields = new HashMap();
			matchFields.put("DEVICE_ID", new Long(deviceID));
			list = db.processSelect(selectAllStatement("TWG_DEVICE_RESOURCES", matchFields), -1L);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "getResources", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		HashMap results = null;
		// An empty select result gives null, not an empty map.
		if ((list != null) && (list.size() > 0))
		{
			results = new HashMap();
			for (int i = 0; i < list.size(); i++)
			{
				HashMap row = (HashMap) list.get(i);	
				String key = (String) row.get("TWG_DEVICE_RESOURCE_KEY");
				String parameterValue = (String) row.get("TWG_DEVICE_RESOURCE_VALUE");
				results.put(key, parameterValue);
			}
		}
		
		DMRASTraceLogger.exit(cvClassname, "getResources", COMP_TWGAPI);
		
		return results;
    }
    
    /**
     * Updates resource values key by key within one batch, and keys with no existing row are not
     * added.
     */
    public void updateResources(long deviceID, HashMap resources) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "updateResources", COMP_TWGAPI);
		
		ArrayList updateList = new ArrayList();
		
		Set keys = resources.keySet();
		Iterator i = keys.iterator();
		while (i.hasNext())
		{
			String key = (String) i.next();
			String value = (String) resources.get(key);
			
			HashMap fields = new HashMap();
			fields.put("TWG_DEVICE_RESOURCE_VALUE", value);

			HashMap criteria = new HashMap();
			criteria.put("DEVICE_ID", new Long(deviceID));
			criteria.put("TWG_DEVICE_RESOURCE_KEY", key);
			updateList.add(updateStatement("TWG_DEVICE_RESOURCES", fields, criteria));
		}
		
		try
		{
			DBRequest db = new DBRequest();
			db.processBatch(updateList);
		}
		catch (DOMException dome)
		{
			DMRASLoggers.errorMsg(cvClassname, "updateResources", "DatabaseUpdateError", "twgMsgs");
			throw new TWGAPIException("DatabaseUpdateError", "twgMsgs", dome);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "updateResources", "DatabaseUpdateError", "twgMsgs");
			throw new TWGAPIException("DatabaseUpdateError", "twgMsgs", dmce);
		}
		
		DMRASTraceLogger.exit(cvClassname, "updateResources", COMP_TWGAPI);
    }
    
    /**
     * Deletes every resource row for the device with one statement matched on device ID.
     */
    public void deleteResources(long deviceID) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "deleteResources", COMP_TWGAPI);
		
		DBRequest db = new DBRequest();
		try
		{
			HashMap criteria = new HashMap();
			criteria.put("DEVICE_ID", new Long(deviceID));
			db.processDelete(deleteStatement("TWG_DEVICE_RESOURCES", criteria));
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "deleteResources", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		DMRASTraceLogger.exit(cvClassname, "deleteResources", COMP_TWGAPI);
    }
    
    /**
     * Looks up the stored value of one resource of a device and passes it as the version, together
     * with the device ID and name, to DepotUtils to build the URL.
     */
    public String getResourceURL(long deviceID, String resourceName) throws TWGAPIException
    {
		DMRASTraceLogger.entry(cvClassname, "getResourceURL", COMP_TWGAPI);
		
		ArrayList allResults; 

		try
		{
			DBRequest db = new DBRequest();

			// Only the value column is selected, and rows are matched on both device ID and
			// resource key.
			String[] cols = {"TWG_DEVICE_RESOURCE_VALUE"};
			HashMap matchFields = new HashMap();
			matchFields.put("DEVICE_ID", new Long(deviceID));
			matchFields.put("TWG_DEVICE_RESOURCE_KEY", resourceName);
			allResults = db.processSelect(selectPartStatement("TWG_DEVICE_RESOURCES", cols, matchFields), -1L);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "getResourceURL", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		String returnValue = null;
		// Exactly one row is required, so zero rows and several rows for the same device and key
		// both leave the result null.
		if ((allResults != null) && (allResults.size() == 1))
		{
			HashMap result = (HashMap) allResults.get(0);	
			String version = (String) result.get("TWG_DEVICE_RESOURCE_VALUE");
			Map query = new HashMap();
			returnValue = DepotUtils.getDevResourceURL(deviceID, resourceName, version);
		}
		
		DMRASTraceLogger.exit(cvClassname, "getResourceURL", COMP_TWGAPI);
		
		return returnValue;
    }
    
    /**
     * Get devices that have a specific value for a specific resource.
     */
    public long[] getDeviceIDsForResource(String key, String value) throws TWGAPIException
    {
		// Searches across all devices: the match uses only the key and value, so every device
		// holding that pair is returned.
		DMRASTraceLogger.entry(cvClassname, "getDeviceIDsForResource", COMP_TWGAPI);
		
		ArrayList list; 

		try
		{
			DBRequest db = new DBRequest();
			String[] cols = {"DEVICE_ID"};
			HashMap matchFields = new HashMap();
			matchFields.put("TWG_DEVICE_RESOURCE_KEY", key);
			matchFields.put("TWG_DEVICE_RESOURCE_VALUE", value);
			list = db.processSelect(selectPartStatement("TWG_DEVICE_RESOURCES", cols, matchFields), -1L);
		}
		catch (DMCommonException dmce)
		{
			DMRASLoggers.errorMsg(cvClassname, "getDeviceIDsForResource", "DatabaseSelectError", "twgMsgs");
			throw new TWGAPIException("DatabaseSelectError", "twgMsgs", dmce);
		}
		
		long results[] = null;
		if ((list != null) && (list.size() > 0))
		{
			// The array is sized to the row count, so three matching rows give a three-element
			// array in the order the rows came back, and the result stays null when none match.
			results = new long[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				HashMap row = (HashMap) list.get(i);	
				// DEVICE_ID must come back from the select as a Long, or this cast fails.
				Long devIDObj = (Long) row.get("DEVICE_ID");
				results[i] = devIDObj.longValue();
			}
		}
		
		DMRASTraceLogger.exit(cvClassname, "getDeviceIDsForResource", COMP_TWGAPI);
		
		return results;
    }
}
