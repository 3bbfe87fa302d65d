/*
 * Gives the console one static gateway to the device management data store. Each method turns its
 * arguments into a view or table name, a column list and a WHERE string, calls DM_API to read,
 * count, insert, update, delete or cancel, and returns rows as lists of HashMaps, a count or a
 * ConsoleData wrapper. Most failures are rethrown as ConsoleException, whose message is a
 * localized sentence, a newline and the localized text of the cause; a few methods let
 * DMAPIException through, and getChildJobs only shows a warning. Several capped list reads pass
 * their rows through handleMaxItems, which trims the list and warns the user. The only shared
 * state is a static cache of display view data keyed by device class.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.WhereList;
import com.syrerio.dms.sm.SubscriptionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class used to wrap all communication via DM_API.
 */
public class DMConnection {
	private final static String copyrightLong =
"\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    /**
     * Cache of Display_View results keyed by device class ID, written and read only by
     * getDisplayViewData. Nothing in this class removes entries, so once a class is cached, later
     * changes to its display views are not picked up here. Hashtable rejects null keys and values,
     * so a null ID makes the lookup throw NullPointerException.
     */
    private static java.util.Hashtable inventoryTemplateTable = new java.util.Hashtable();
    /**
     * Trims a result list in place to maxItems entries and warns the user that the limit was hit.
     * A negative maxItems means no limit and leaves the list untouched; zero empties any non-empty
     * list. The same list object comes back on both paths, so callers can reassign it or ignore
     * the return value.
     */
    private static ArrayList handleMaxItems(ArrayList itemsReturned, int maxItemsWanted) {
    	// Example: 7 rows with maxItems 5 removes indices 6 and 5, leaving 5 rows, and the warning
    	// then reports 5 in both placeholders.
    	if (maxItemsWanted >= 0 && itemsReturned.size() > maxItemsWanted) {
    		// Removing from the highest index down keeps the indices still to be removed valid,
    		// and no elements need to be shifted.
    		for (int i = itemsReturned.size() - 1; i >= maxItemsWanted; i--)
    			itemsReturned.remove(i);
    		Long max = new Long(maxItemsWanted);
			// The same limit fills both {0} and {1}, because after trimming exactly maxItems rows
			// remain. The warning is tied to the main console panel.
			ConsoleUtils.showWarningMessage((ConsoleMessageBundleUtils.getString("exceededMaximumWarning", "DYM0115W The number of items matching the filter criteria exceeded the specified maximum of {0}.  Only {1} items were returned.", max, max)), Console.getMainPanel());
    		return itemsReturned;
    	}
    	return itemsReturned;
    }

	/**
	 * Escape single quotes so a value can be embedded in a quoted SQL literal.
	 */
	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

    /**
     * Get the job types.
     * 
     * @return ArrayList of HashMaps of the JOB_TYPE table.
     */
    public static ArrayList getJobTypes() throws ConsoleException {
        // Passes no filter and a maximum of -1 to DM_API.read, and does no trimming or warning.
        // Any exception, checked or unchecked, is wrapped in ConsoleException.
        String[] attribStringList = {"JOB_TYPE", "DEVICE_JAVA_CLASS", "DEVICE_CLASS_NAME", "DEVICE_CLASS_ID", "NOTIFICATION_POLICY", "JOB_PARM_VALIDATION_CLASS"};
        ArrayList attribs = new ArrayList(java.util.Arrays.asList(attribStringList));
        String whereString = "";
        int maxItems = -1;
        ArrayList v = new ArrayList();
        try {
            v = DM_API.read("JOB_TYPE", attribs, whereString, null, maxItems);
            return v;
        }
        catch (Exception e) {
            throw new ConsoleException(e,
                ConsoleMessageBundleUtils.getString("JCLoadError", "Unable to load the job type list:") + 
                "\n" + ConsoleUtils.getLocalizedMessageText(e));
        }
    }
	/**
	 * Get the notification protocol types.
	 * 
	 * @return ArrayList of HashMaps of the DEVICE_CLASS_NOTIFICATION table.
	 */
	public static ArrayList getNotificationTypes() throws ConsoleException {
		// Same pattern as getJobTypes, applied to the DEVICE_CLASS_NOTIFICATION table with its own
		// column list and error text.
		String[] attribStringList = {"DEVICE_CLASS_ID", "NOTIFICATION_TYPE", "NOTIFICATION_HANDLER_CLASS", "VALIDATION_CLASS","LAST_MODIFIED"};
		ArrayList attribs = new ArrayList(java.util.Arrays.asList(attribStringList));
		String whereString = "";
		int maxItems = -1;
		ArrayList v = new ArrayList();
		try {
			v = DM_API.read("DEVICE_CLASS_NOTIFICATION", attribs, whereString, null, maxItems);
			return v;
		}
		catch (Exception e) {
			throw new ConsoleException(e,
					ConsoleMessageBundleUtils.getString("notifLoadError", 
										"Unable to load the notification protocol list:") + "\n"
									+	ConsoleUtils.getLocalizedMessageText(e));
		}
	}
	/**
	 * Get all software.
	 * 
	 * @return ArrayList of HashMaps of the Software table.
	 */
	public static ArrayList getSoftware(ArrayList attribs, String where, int maxItems) throws ConsoleException {
		// The where string goes to DM_API.read unchanged, so it must already be a full clause, in
		// the form built elsewhere in this class starting with WHERE. maxItems goes both to the
		// read and to handleMaxItems, which trims and warns only if more rows than maxItems came
		// back.
		ArrayList softwareList = new ArrayList();
		try {
			softwareList = DM_API.read("Software", attribs, where, null, maxItems);
			softwareList = handleMaxItems(softwareList, maxItems);
			return softwareList;
		}
			catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("loadSoftwareFailed", "Failed to load Software.")
												+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
			}
	}

	/**
	 * A null or empty filter list leaves the where string empty, so the string overload reads
	 * Software without a filter. A failure while building the clause is reported with its own
	 * message before any read is attempted.
	 */
	public static ArrayList getSoftware(ArrayList attribs, ArrayList where, int maxItems) throws ConsoleException {
	String whereString = "";
	try {
		if (where != null && where.size() > 0)
			whereString = DM_API.createWhereClause("Software", where);
	}
	catch(Exception e){
		throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("createWhereClauseFailed", "Failed to create where clause")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
	}
	return getSoftware(attribs, whereString, maxItems);
	}
	/**
	 * Get the software types.
	 * 
	 * @return ArrayList of HashMaps of the SW_TYPE table.
	 */
	public static ArrayList getSoftwareTypes() throws ConsoleException {
		ArrayList v = new ArrayList();
		try {
			// Passes null for the column list, the filter and the sort, with a maximum of -1, so
			// every SW_TYPE row is requested.
			v = DM_API.read("SW_TYPE", null, null, null, -1L);
			return v;
		}
		catch (Exception e) {
			throw new ConsoleException(e,
				ConsoleMessageBundleUtils.getString("softwareTypeLoadError", 
								"Unable to load the Software Type list:") + "\n" +
								ConsoleUtils.getLocalizedMessageText(e));
		}
	}

    /**
     * Get all the SW ID, JOB_CLASS_ID in SW_AVAILABILITY
     * table. 
     */
    public static ArrayList getSWIDJobClassID(String whereString) throws ConsoleException {
        // Only DMAPIException is caught here, so a runtime exception from the read reaches the
        // caller unwrapped. The where string is passed through unchanged and may be null.
        ArrayList v = new ArrayList();
        try {
            v = DM_API.read("SW_AVAILABILITY", null, whereString, null, -1L);
            return v;
        }
        catch(DMAPIException e){
            throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
                    +    "\n" +    ConsoleUtils.getLocalizedMessageText(e));
        }
    }

	/**
	 * Get the software types available to all DeviceClasses
	 * table. 
	 */
	public static ArrayList getDCJobTypeAvail() throws ConsoleException {
		// This no-argument form catches every exception. The overload below, which takes a where
		// string, catches only DMAPIException.
		ArrayList v = new ArrayList();
		try {
			v = DM_API.read("SwTypeJobClassView", null, null, null, -1L);
			return v;
		}
		catch (Exception e) {
			throw new ConsoleException(e,
				ConsoleMessageBundleUtils.getString("devClassJobTypeLoadError", 
								"Unable to load the Device Class - Job Type list:") + "\n" +
								ConsoleUtils.getLocalizedMessageText(e));
		}
	}

    public static ArrayList getDCJobTypeAvail(String whereString) throws ConsoleException {
        ArrayList v = new ArrayList();
        try {
            // The where string goes to the read as given, in the same form as the other string
            // filters in this class.
            v = DM_API.read("SwTypeJobClassView", null, whereString, null, -1L);
        	return v;
        }
        catch(DMAPIException e){
            throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
                    +    "\n" +    ConsoleUtils.getLocalizedMessageText(e));        
        }
    }

	/**
	 * Hands the list of value sets and the where string straight to DM_API.replace on
	 * SW_AVAILABILITY. DMAPIException and any other exception are both reported with the same
	 * software-modify message.
	 */
	public static void replaceSoftwareAvailability(ArrayList setList, String whereString) throws ConsoleException {
		try {
			DM_API.replace("SW_AVAILABILITY", setList, whereString);
		}
		catch(DMAPIException e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("softwareModifyFailed", "An error occurred while attempting to update the software definition.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("softwareModifyFailed", "An error occurred while attempting to update the software definition.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
		}
	}

	public static ArrayList getDataForSoftwareJob(long swID) throws ConsoleException {
		ArrayList results = new ArrayList();
		// For example, swID 42 gives WHERE SW_ID=42, which returns the job type and device class
		// name for each matching SwForDeviceClass row.
		String where = "WHERE SW_ID="+swID;
		ArrayList selection = new ArrayList();
		selection.add("JOB_TYPE");
		selection.add("DEVICE_CLASS_NAME");
		try {
			results = DM_API.read("SwForDeviceClass", selection, where, null, -1L);
			return results;
		}
		catch(DMAPIException e){
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("errorJobTypesforSW","An error occurred retrieving jobtypes for the selected software.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}

	public static ArrayList getSWTypesForDC(long dcID) throws ConsoleException {
		ArrayList results = new ArrayList();
		// For example, dcID 7 gives WHERE DEVICE_CLASS_ID=7.
		String where = "WHERE DEVICE_CLASS_ID="+dcID;
		ArrayList selection = new ArrayList();
		// The DISTINCT keyword is written into the column entry itself. getInventoryTypes uses the
		// same form and reads its value back under the plain column name.
		selection.add("DISTINCT SW_TYPE");
		try {
			results = DM_API.read("SwTypeJobClassView", selection, where, null, -1L);
			return results;
		}
		catch(DMAPIException e){
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("errorSWTypesforDC","An error occurred retrieving software types for the selected device class.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}

	/**
	 * Update the software table.
	 * 
	 * @param setList java.util.HashMap that defines the values to update.
	 * @param whereString String which should be appended to update statement.
	 */
	public static int updateSoftware(HashMap setList, String whereString) throws ConsoleException {
		int retVal = 0;
		try {
			// Returns the int that DM_API.update gives back, unchanged.
			retVal = DM_API.update("Software", setList, whereString);
			return retVal;
		}
		catch(DMAPIException e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("softwareModifyFailed", "An error occurred while attempting to update the software definition.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("softwareModifyFailed", "An error occurred while attempting to update the software definition.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
		}
	}
	
	/**
	 * Create a new piece of software into the software table.
	 * 
	 * @param hash HashMap which contains the attribute/value of the software.
	 */
	public static ConsoleData createSoftware(HashMap hash) throws ConsoleException {
		HashMap newSoft = null;
		try {
			// The map that DM_API.insert returns is wrapped, not the input map. It is tagged
			// ConsoleSoftware in the ConsoleData.
			newSoft = DM_API.insert("Software", hash);
		}
		catch(Exception e2){
			throw new ConsoleException(e2, ConsoleMessageBundleUtils.getString("softwareCreateError", "The software could not be created.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e2));
		}
		return new ConsoleData(newSoft, "ConsoleSoftware");
	}

	public static int deleteSoftware(ArrayList ids) throws ConsoleException {
		int retVal = 0;
		try {
			ArrayList wh = new ArrayList();
			// Builds one separate WHERE string per ID for the list form of DM_API.delete, so IDs 3
			// and 8 give WHERE SW_ID=3 and WHERE SW_ID=8. A null or empty ID list still calls
			// delete, with an empty list.
			if (ids != null && ids.size() > 0) {
				for (int x=0; x<ids.size(); x++) {
					wh.add("WHERE SW_ID="+ids.get(x));
					}
				}
			retVal = DM_API.delete("Software", wh);
		}
		catch(Exception e) {
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("swDeleteFailed" , "The selected software could not be deleted.")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		return retVal;
	}

	/**
	 * Get the jobs from the JobQueue - Submitted_Job table.
	 * 
	 * @return ArrayList of HashMaps of the JOB_QUEUE - Submitted_Job table.
	 */
	public static ArrayList getJobs(ArrayList attribs, String whereString, int maxItems) throws ConsoleException {
		ArrayList v = new ArrayList();
		try {
			// Reads Submitted_Job with the caller's columns and filter, then trims to maxItems and
			// warns if the read returned more.
			v = DM_API.read("Submitted_Job", attribs, whereString, null, maxItems);
			v = handleMaxItems(v, maxItems);
			return v;
		}
			catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("loadJobsFailed", "Failed to load Jobs.")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
			}
	}

	/**
	 * Builds the clause against Submitted_Job from the filter list; null or empty gives an empty
	 * string. A clause-building failure is reported with the JCLoadError message.
	 */
	public static ArrayList getJobs(ArrayList attribs, ArrayList where, int maxItems) throws ConsoleException {
	String whereString = "";
	try	{
		if (where != null && where.size() > 0)
			whereString = DM_API.createWhereClause("Submitted_Job", where);
	}
	catch(Exception e){
		throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("JCLoadError", "Unable to load the job type list:")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
	}
	return getJobs(attribs, whereString, maxItems);
	}

	/**
	 * Get the devices that are targets of a job.
	 * 
	 * @return ArrayList of HashMaps of the AllDevicesForJob view.
	 */
	public static ArrayList getDevicesForJob(long job_id) throws ConsoleException {
		// For example, job 15 gives WHERE JOB_ID=15. Only DEVICE_ID is selected, and all matching
		// rows are returned without trimming.
		String where = "WHERE JOB_ID="+job_id;
		ArrayList attribs = new ArrayList();
		attribs.add(("DEVICE_ID"));
		int maxItems = -1;
		ArrayList v = new ArrayList();
		try {
			v = DM_API.read("AllDevicesForJob", attribs, where, null, maxItems);
			return v;
		}
			catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("loadDevicesForJobFailed", "Failed to load devices for job.")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
			}
	}

	/**
	 * Get the jobs that are applicable for a particular device from the JobQueue - Applicable_Jobs table.
	 * 
	 * @return ArrayList of HashMaps of the JOB_QUEUE - APPLICABLE_JOBS table.
	 */
	public static ArrayList getApplicableJobs(long deviceID, ArrayList where, int maxItems) throws ConsoleException {
		ArrayList v = new ArrayList();
		// The DEVICE_ID filter is appended to the caller's list before anything else runs, so that
		// list must be non-null and modifiable, and it keeps the extra entry after the call. The
		// clause is built with Submitted_Job as the view, while the read runs against
		// Applicable_Jobs.
		WhereList wl = new WhereList("DEVICE_ID", new Long(deviceID));
		where.add(wl);
		try	{
			String whereString = "";
			if (where != null && where.size() > 0) whereString = DM_API.createWhereClause("Submitted_Job", where);
			// Only these five columns are read from Applicable_Jobs. The result is then trimmed to
			// maxItems, with a warning if the limit was passed.
			ArrayList selection = new ArrayList();
			selection.add("JOB_ID");			
			selection.add("JOB_TYPE");			
			selection.add("JOB_DESCRIPTION");			
			selection.add("JOB_STATUS");			
			selection.add("TARGET_DEVCLASS_ID");			
			v = DM_API.read("Applicable_Jobs", selection, whereString, null, maxItems);
			v = handleMaxItems(v, maxItems);
			return v;
		}
			catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("loadJobsFailed", "Failed to load Jobs.")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
			}
	}

    public static long getApplicableJobsCount(long deviceID, String where) throws ConsoleException {
        try{
        	// A non-empty where must already start with WHERE, because only the device condition
        	// is appended. For example, WHERE JOB_STATUS='PENDING' with device 9 becomes WHERE
        	// JOB_STATUS='PENDING' AND DEVICE_ID=9, and a null or empty where becomes WHERE
        	// DEVICE_ID=9.
        	if (where != null && where.length() != 0)
                where = where + " AND " + "DEVICE_ID="+deviceID;
            else
             	where = "WHERE "+"DEVICE_ID="+deviceID;

        long returnValue = DM_API.count("Applicable_Jobs", where);
        return returnValue;
        } catch(DMAPIException e1){
            throw new ConsoleException(e1,ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
                    +"\n"+ConsoleUtils.getLocalizedMessageText(e1));
                }
    }

	public static int deleteJobs(ArrayList whereList) throws ConsoleException {
		int retVal = 0;
		try {
			String whereString = "";
			// A null or empty filter list leaves whereString empty, and that empty string is still
			// passed to DM_API.delete for Submitted_Job.
			if (whereList != null && whereList.size() > 0)
				whereString = DM_API.createWhereClause("Submitted_Job", whereList);
			retVal = DM_API.delete("Submitted_Job", whereString);
		}
		catch(Exception e) {
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("jobDeleteFailed" , "The selected jobs could not be deleted.")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		return retVal;
	}

	/**
	 * Create a new job.
	 * 
	 * @param hash HashMap which contains the attributes/values of the new job.
	 */
	public static ConsoleData createJob(HashMap hash, int connectionStatus) throws ConsoleException {
	HashMap newJob = null;
	try {
		// Writes the connection status into the caller's map under ENROLLMENT_JOB_TYPE before the
		// insert, so the caller's map is changed even if the insert then fails.
		hash.put("ENROLLMENT_JOB_TYPE", new Integer(connectionStatus));
		newJob = DM_API.insert("Submitted_Job", hash);
		}
		catch(DMAPIException e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("jobCreationError", "Unable to submit job: ")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		catch(Exception e2){
			throw new ConsoleException(e2,ConsoleMessageBundleUtils.getString("jobCreationError", "Unable to submit job: ")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e2));
		}
		// Wraps the row map returned by the insert in ConsoleData with the type tag ConsoleJob.
		return new ConsoleData(newJob, "ConsoleJob");
	}

	//cancel a job
	/**
	 * Cancel jobs.
	 * 
	 * @param ids ArrayList which contains the ids of the jobs to cancel.
	 */
	public static int cancelJob(ArrayList ids) throws ConsoleException {
		int retVal = 0;
		ArrayList where = new ArrayList();
		// All IDs go into one WhereList on JOB_ID, with the ID list as its value. The where list
		// therefore always holds one entry, and createWhereClause is always called.
		WhereList w = new WhereList("JOB_ID", ids);
		where.add(w);
		try {
			String whereString = "";
			if (where != null && where.size() > 0)
				whereString = DM_API.createWhereClause("Submitted_Job", where);
			// Returns the int that DM_API.cancel gives back for the built clause.
			retVal = DM_API.cancel("Submitted_Job", whereString);
		}
		catch(Exception e2){
			throw new ConsoleException(e2,ConsoleMessageBundleUtils.getString("jobCancelFailed", "The selected jobs could not be canceled.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e2));
		}
		return retVal;
	}

    /**
     * Get the List of parms for a particular job.
     * 
     * @return HashMap of parm keys to parm values from the JOB_PARM table.
     */
    public static HashMap getJobParms(HashMap job) throws ConsoleException {
    	HashMap jobParms = new java.util.HashMap();
    	ArrayList parmResults;
        try {
        	// The job map must hold JOB_ID as a Long. Only DMAPIException is caught, so a
        	// ClassCastException, or a NullPointerException for a null map, reaches the caller
        	// unwrapped.
        	Long jobID = (Long)job.get("JOB_ID");
        	String where = "WHERE JOB_ID="+jobID;
        	// Reads every JOB_PARM row for the job. processJobParms then folds the key and value
        	// columns into one map.
        	parmResults = DM_API.read("JOB_PARM", null, where, null, -1L);
        	jobParms = processJobParms(parmResults);
        	return jobParms;
        }
        	catch (DMAPIException e) {
        throw new ConsoleException(e,
            ConsoleMessageBundleUtils.getString("unableToReadJobParms", 
            						"Unable to read job parameters: ") + "\n" +
			ConsoleUtils.getLocalizedMessageText(e));
        	}
	}

	/**
	 * Process the job parms from key/value form into a HashMap
	 * 
	 * @param parmResults ArrayList of HashMaps of the JOB_PARM table.
	 */
    private static HashMap processJobParms(ArrayList parmResults) {
        // Each row adds its PARM_KEY mapped to its PARM_VALUE, so a repeated key keeps the value
        // from the last row read. An empty row list gives an empty map. Both columns must hold
        // Strings, or the cast fails.
        HashMap result = new HashMap();
        for (int x=0; x<parmResults.size(); x++) {
            HashMap columns = (HashMap) parmResults.get(x);
            String key = (String) columns.get("PARM_KEY");
            String value = (String) columns.get("PARM_VALUE");
            result.put(key, value);
        }
        return result;
    }

    /**
     * Get the list of Job Status values.
     * 
     * @return ArrayList of Strings of possible values for the job status.
     */
    public static ArrayList getJobStatusValues() {
    	// Builds a new list on each call, so callers may change it freely. The order is fixed as
    	// listed.
    	ArrayList jobStatusValues = new ArrayList();
    			jobStatusValues.add("PENDING");
    			jobStatusValues.add("EXECUTABLE");
    			jobStatusValues.add("EXPIRED");
    			jobStatusValues.add("CANCELED");
    			jobStatusValues.add("COMPLETED");
    	return jobStatusValues;
    }

	private static ArrayList getDeviceClasses(String whereClause) throws ConsoleException
	{
        // Shared by getAllDeviceClasses, which passes a null filter, and getOneDeviceClass, which
        // filters on one ID. Both get the same seven columns.
        String[] attribStringList = { "DEVICE_CLASS_ID", "DEVICE_CLASS_NAME", "DEVICE_CLASS_VER", "DEVICE_JAVA_CLASS", "ENROLLMENT_URL", "DC_DESCRIPTION", "AUTO_DEVICE_NAME"};
        ArrayList attribs = new ArrayList(java.util.Arrays.asList(attribStringList));
        ArrayList dcList = new ArrayList();
       	try {
			dcList = DM_API.read("Device_Class", attribs, whereClause, null, -1L);
			return dcList;
        	}catch (Exception e) {
                throw new ConsoleException(e,
					ConsoleMessageBundleUtils.getString("loadDeviceClassesFailed", "DYM0005E An error occurred while trying to load device classes.") + 
                    "\n" + ConsoleUtils.getLocalizedMessageText(e));
        }
    }

	public static ArrayList getAllDeviceClasses() throws ConsoleException
	{
		String whereClause = null;
		return getDeviceClasses(whereClause);
	}

	public static ArrayList getOneDeviceClass(java.lang.Long dcID) throws ConsoleException
	{
		// For example, ID 3 gives WHERE DEVICE_CLASS_ID=3. The result is still a list, holding
		// whatever rows match.
		String whereClause = "WHERE DEVICE_CLASS_ID="+dcID;
		return getDeviceClasses(whereClause);
    }

	public static int updateDeviceClass(java.lang.Long dcID, HashMap setList) throws ConsoleException {
        // Applies the caller's column-to-value map to the Device_Class row with this ID and
        // returns the int from DM_API.update.
        String whereClause = "WHERE DEVICE_CLASS_ID="+dcID;
        int retVal = 0;
		try {
			retVal = DM_API.update("Device_Class", setList, whereClause);
		}
			catch(Exception e2){
			throw new ConsoleException(e2,ConsoleMessageBundleUtils.getString("deviceClassModifyFailed" , "An error occurred while attempting to modify Device Class.")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e2));
		}
		return retVal;
	}

	/**
	 * lookup the device names for a given job target deviceID's 
	 * @return ArrayList of Strings of the DEVICE_NAME column of the DEVICE table.
	 */
	public static ArrayList getJobTargetDeviceNames(ArrayList targetDeviceIDs) throws ConsoleException {

		int i = 0;
		// A null or empty ID list skips the read entirely and returns an empty list.
		ArrayList targetDeviceNames = new ArrayList();

		// build where clause for DEVICE_ID/s
		if (targetDeviceIDs!=null && targetDeviceIDs.size() > 0) {
			// Builds an IN list from the IDs' string forms, so 4, 7 and 9 give WHERE DEVICE_ID IN
			// (4,7,9).
			String whereClause = "WHERE DEVICE_ID IN (" + targetDeviceIDs.get(0);
			for(i=1; i<targetDeviceIDs.size(); i++) {
				whereClause += ("," + targetDeviceIDs.get(i));
			}
			// get device rows for given DEVICE_ID's
		    whereClause += ")";
	        String[] attribStringList = {"DEVICE_NAME"};
			ArrayList attribs = new ArrayList(java.util.Arrays.asList(attribStringList));
				String sort = null;
				int maxItems = -1;
				ArrayList deviceList = new ArrayList();
			try {
				deviceList = DM_API.read("Device", attribs, whereClause, sort, maxItems);
			}catch (Exception e) {
	            throw new ConsoleException(e,
		            			ConsoleMessageBundleUtils.getString("loadDevicesFailed", "DYM0007E Failed to load devices.")
						+   "\n" + ConsoleUtils.getLocalizedMessageText(e));
	        }
	        // Names are added in the order the read returns rows. An ID with no matching device
	        // adds nothing, so the result can differ in length and order from the ID list.
	        for(i=0; i<deviceList.size(); i++) {
	        	HashMap deviceMap = (HashMap)deviceList.get(i);
	        	targetDeviceNames.add((String)deviceMap.get("DEVICE_NAME"));
			}
		}
		return targetDeviceNames;
	}

	private static ArrayList getDevicesWithAdditionalDeviceProperties(ArrayList selection, String whereClause, int maxItems) throws ConsoleException {
		// Shared read of Device used by getSingleDevice and by readDevices when no criteria are
		// given. The selection and the filter may be null, and rows beyond maxItems are trimmed
		// with a warning.
		ArrayList deviceList = new ArrayList();
		try {
			deviceList = DM_API.read("Device", selection, whereClause, null, maxItems);
			deviceList = handleMaxItems(deviceList, maxItems);
			return deviceList;
		}catch (Exception e) {
			throw new ConsoleException(e,
							ConsoleMessageBundleUtils.getString("loadDevicesFailed", "DYM0007E Failed to load devices.")
						+   "\n" + ConsoleUtils.getLocalizedMessageText(e));
			}
	}

	public static HashMap getSingleDevice(Long devID) throws ConsoleException {

		String whereClause = null;
		// A null ID leaves the filter null, so the unfiltered Device read runs and its first row
		// is returned. If no rows come back, the method returns null.
		if (devID != null) {
			whereClause = "WHERE DEVICE_ID=" + devID;
		}
		ArrayList vDevices = getDevicesWithAdditionalDeviceProperties(null, whereClause, -1);
		HashMap returnHash = null;
		if (!vDevices.isEmpty()) {
			returnHash = (HashMap)vDevices.get(0);
		}
		return returnHash;
	}

	public static int deleteDevices(ArrayList ids) throws ConsoleException {
		int retVal = 0;
		try {
			// Passes the caller's list unchanged to the list form of DM_API.delete and returns the
			// int it gives back.
			retVal = DM_API.delete("Device", ids);
		}
		catch(Exception e) {
				throw new ConsoleException(e,
								ConsoleMessageBundleUtils.getString("devDeleteFailed" , "The selected devices could not be deleted.")
									+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		return retVal;
	}

	public static int updateDevice(HashMap setList, Long devID) throws ConsoleException {
		int retVal = 0;
		try {
			// Uses the update overload that takes the device ID instead of a where string.
			// DMAPIException and other exceptions are both reported with the same message.
			retVal = DM_API.update("Device", setList, devID);
			return retVal;
		}
		catch(DMAPIException e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("deviceModifyFailed", "An error occurred while attempting to update the device.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		catch(Exception e1){
			throw new ConsoleException(e1,ConsoleMessageBundleUtils.getString("deviceModifyFailed", "An error occurred while attempting to update the device.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
		}
	}

	public static ConsoleData createDevice(HashMap hash) throws ConsoleException {
		HashMap newDevice = null;
		try {
			newDevice= DM_API.insert("Device", hash);
		}
		catch(DMAPIException e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("deviceCreateError", "An error occurred while attempting to create the device.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("deviceCreateError", "An error occurred while attempting to create the device.")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
		}

		// Wraps the map returned by DM_API.insert as ConsoleDevice.
		return new ConsoleData(newDevice, "ConsoleDevice");
	}

	public static void removeInstalledSW(long deviceID, long[] swID) throws DMAPIException {
		// swID must hold at least one element, because the single-element branch reads swID[0].
		// For example, device 12 with {3,5} gives WHERE DEVICE_ID=12 AND SW_ID IN (3,5), and with
		// {3} it gives WHERE DEVICE_ID=12 AND SW_ID=3. DMAPIException is not wrapped here.
		String whereClause = "WHERE DEVICE_ID=" + deviceID + " AND SW_ID ";
		if (swID.length > 1) {
			whereClause += "IN (";
			for (int k=0; k<swID.length; k++) {
				if (k>0) whereClause += ",";
				whereClause += swID[k];
			}
			whereClause += ")";
		}
		else {
			whereClause += "="+swID[0];
		}
		DM_API.delete("Installed_SW", whereClause);
	}

	public static void addInstalledSW(long deviceID, long[] swID) throws DMAPIException {
		// Builds one DEVICE_ID and SW_ID row map per software ID and inserts them all in a single
		// call to the list form of DM_API.insert. An empty array still calls insert, with an empty
		// list.
		ArrayList rows = new ArrayList();
		for (int k=0; k<swID.length; k++) {
			HashMap entry = new HashMap();
			entry.put("DEVICE_ID", new Long(deviceID));
			entry.put("SW_ID", new Long(swID[k]));
			rows.add(entry);
		}
		DM_API.insert("Installed_SW", rows);
	}


	/**
	 * Get the Servers - Server table.
	 * 
	 * @param attribs ArrayList of Strings of attribute names to read.
	 * @param whereString String which specifies where clause restrictions.
	 * @param maxItems int which specifies the maximum number of rows to return. 
	 * @return ArrayList of HashMaps of the Server table.
	 */
	public static ArrayList getServers(ArrayList attribs, String whereString, int maxItems) throws ConsoleException {
		ArrayList v = new ArrayList();
		try {
			// Same read, trim and warn pattern as getJobs, applied to the Server table.
			v = DM_API.read("Server", attribs, whereString, null, maxItems);
			v = handleMaxItems(v, maxItems);
			return v;
		}
			catch(Exception e1){
			throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("loadServersFailed", "Failed to load Servers.")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
			}
	}

	/**
	 * Builds the clause against Server from the filter list; null or empty gives an empty string,
	 * then delegates to the string overload.
	 */
	public static ArrayList getServers(ArrayList attribs, ArrayList where, int maxItems) throws ConsoleException {
	String whereString = "";
	try	{
		if (where != null && where.size() > 0)
			whereString = DM_API.createWhereClause("Server", where);
	}
	catch(Exception e){
		throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("createWhereClauseFailed", "Failed to create where clause")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
	}
	return getServers(attribs, whereString, maxItems);
	}

	public static int deleteServers(ArrayList whereList) throws ConsoleException {
		int retVal = 0;
		try {
			String whereString = "";
			// A null or empty filter list leaves whereString empty, and that empty string is still
			// passed to DM_API.delete for Server.
			if (whereList != null && whereList.size() > 0)
				whereString = DM_API.createWhereClause("Server", whereList);
			retVal = DM_API.delete("Server", whereString);
		}
		catch(Exception e) {
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("serverDeleteFailed" , "The selected servers could not be deleted.")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		return retVal;
	}

	/**
	 * Failures are printed and shown to the user as a warning but not thrown, so callers get an
	 * empty or partial list.
	 */
	public static ArrayList getChildJobs(ArrayList attribs, ArrayList where, int maxItems) {
		ArrayList v = new ArrayList();
		try {
			String whereString = "";
			if (where != null && where.size() > 0)
				whereString = DM_API.createWhereClause("Submitted_Job", where);
			// The clause is built with Submitted_Job as the view, but the read runs against
			// Device_Job_History. If the read throws, v stays the empty list created above.
			v = DM_API.read("Device_Job_History", attribs, whereString, null, maxItems);
			v = handleMaxItems(v, maxItems);
		}
		catch(Exception e){
			// The stack trace goes to standard error, and the warning goes to the main panel
			// instead of being thrown.
			e.printStackTrace();
			ConsoleUtils.showWarningMessage(ConsoleMessageBundleUtils.getString("loadJobsFailed", "Failed to load Jobs.")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e), Console.getMainPanel());
		}
		return v;
	}

	public static long getJobCount(ArrayList where) throws ConsoleException{
		long returnValue = 0;

		try{
			String whereString = "";
			if (where != null && where.size() > 0)
				whereString = DM_API.createWhereClause("Submitted_Job", where);
			// Returns the count from DM_API.count for Submitted_Job. Only DMAPIException is
			// wrapped; other exceptions reach the caller unchanged.
			returnValue = DM_API.count("Submitted_Job", whereString);
		}
		catch(DMAPIException e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
					+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}

		return returnValue;
	}

	public static long getChildJobCount(ArrayList where) throws ConsoleException{
		long returnValue = 0;

		try{
			String whereString = "";
			if (where != null && where.size() > 0)
				whereString = DM_API.createWhereClause("Submitted_Job", where);
			// The filter list is turned into a clause with Submitted_Job as the view, while the
			// count runs on Device_Job_History, the view that getChildJobs reads.
			returnValue = DM_API.count("Device_Job_History", whereString);
		}
		catch(DMAPIException e){
			throw new ConsoleException(e,
							ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}

		return returnValue;
	}

	public static long getTargetDeviceCountForJob(Long jobID) throws ConsoleException {
		String viewName = "AllDevicesForJob";
		// For example, job 20 gives WHERE JOB_ID=20, counted on AllDevicesForJob through
		// countDevices with no column.
		String whereString = "WHERE JOB_ID="+jobID;
		String errorText = ConsoleMessageBundleUtils.getString("retrieveNumDevicesError", "DYM0152E An error occurred while retrieving the number of target devices.");
		return countDevices(viewName, whereString, null, errorText);
	}
	public static long getDeviceCount(DeviceCriteria deviceCriteria) throws ConsoleException {
		long returnValue = 0;
		String errorText = ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "DYM0116E An error occurred while trying to retrieve the number of items that match the search criteria.");
		// With no criteria, every Device row is counted through countDevices with an empty filter.
		// Otherwise the criteria's AbstractQuery goes to the count overload that takes a query
		// object.
		if (deviceCriteria == null) {
			returnValue = countDevices("Device", "", null, errorText);
		} else {
			AbstractQuery aq = deviceCriteria.getCriteriaObject();
			try {
				returnValue = DM_API.count("Device", aq);
			} catch (DMAPIException e) {
				throw new ConsoleException(e, errorText + "\n" + ConsoleUtils.getLocalizedMessageText(e));
			}
		}
		return returnValue;
	}

	/**
	 * Shared count helper for getTargetDeviceCountForJob and getDeviceCount. Both pass a null
	 * column and a where string, and DMAPIException is rethrown with the caller's error text.
	 */
	private static long countDevices(String viewName, Object where, String column, String errorText) throws ConsoleException {
		long returnValue = 0;
		try{
			returnValue = DM_API.count(viewName, where, column);
		}catch(DMAPIException e){
			throw new ConsoleException(e, errorText + "\n" + ConsoleUtils.getLocalizedMessageText(e));
		}
		return returnValue;
	}
    /**
     * Get the installed software for a particular device.
     * 
     * @return ArrayList of HashMaps of the Installed_SW table.
     */
    public static ArrayList getInstalledSW(Long devID) throws ConsoleException {
        try {
	        // For example, device 6 gives WHERE DEVICE_ID=6, and every column of the matching
	        // Installed_SW rows is requested.
	        String where = "WHERE DEVICE_ID="+devID;
        	return DM_API.read("Installed_SW", null, where, null, -1L);
        }
        catch (Exception e) {
        throw new ConsoleException(e,
            ConsoleMessageBundleUtils.getString("loadInstalledSWFailed", "Failed to load installed software") + "\n" +
			ConsoleUtils.getLocalizedMessageText(e));
        	}
	}

	public static ArrayList getDevicesWithInstalledSW(DeviceCriteria where, int maxItems) throws ConsoleException {
		ArrayList devices = new ArrayList();
		try {
			// where must be non-null; a null one throws NullPointerException inside the try, which
			// is wrapped as a load failure. Rows beyond maxItems are trimmed with a warning.
			devices = DM_API.read("Device", null, where.getCriteriaObject(), null, maxItems);
			devices = handleMaxItems(devices, maxItems);
			return devices;
		}catch (Exception e) {
			throw new ConsoleException(e,
							ConsoleMessageBundleUtils.getString("loadDevicesFailed", "DYM0007E Failed to load devices.")
						+   "\n" + ConsoleUtils.getLocalizedMessageText(e));
			}

	}
    public static long getSoftwareCount(ArrayList where) throws ConsoleException{
        long returnValue = 0;

        try{
            String whereString = "";
            // Builds the clause against Software, or leaves it empty for a null or empty list,
            // then counts Software rows.
            if (where != null && where.size() > 0)
                whereString = DM_API.createWhereClause("Software", where);
            returnValue = DM_API.count("Software", whereString);
        }
        catch(DMAPIException e){
            throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
                    +	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
        }

        return returnValue;
    }

    /**
     * Get the list of available views for a DeviceClass ID.
     * 
     */
    public static HashMap getDisplayViewData(java.lang.Long dcID) throws ConsoleException {
        // The first call for a device class reads its Display_View rows through the six-argument
        // read, which returns a HashMap, and caches that map. Later calls return the same map
        // object, so a change any caller makes to it is seen by every later caller.
        if (!inventoryTemplateTable.containsKey(dcID)) {
	        try {
    	        String whereClause = "WHERE DEVICE_CLASS_ID="+dcID;
        	    java.util.HashMap allviews = DM_API.read("Display_View", null, whereClause, null, null, -1L);
        	    inventoryTemplateTable.put(dcID, allviews);
            	return allviews;
	            }catch (Exception e) {
	                throw new ConsoleException(e,
	                    ConsoleMessageBundleUtils.getString("loadDisplayViewFailed", 
	                    							"Failed to load information for building an inventory window.") + "\n" +
						ConsoleUtils.getLocalizedMessageText(e));
    	    	}
    	} else {
    		return (HashMap)inventoryTemplateTable.get(dcID);
    	}
	}

    /**
     * Get the job types associated with a particular display view.
     * 
     * @return ArrayList of JobType names for those associated with the display view.
     */
	public static ArrayList getDisplayViewJobTypes(java.lang.Long dcID, String dview) throws ConsoleException {
	    ArrayList selection = new ArrayList();
    	selection.add("JOB_TYPE");
	    try {
        	// For example, dcID 5 and view Main give WHERE DEVICE_CLASS_ID=5 AND
        	// DISPLAY_VIEW_NAME='Main'. The view name is quote-escaped before being embedded.
        	String whereClause = "WHERE DEVICE_CLASS_ID="+dcID+" AND DISPLAY_VIEW_NAME='"+escapeQuotes(dview)+"'";
	    	ArrayList dviewData = DM_API.read("Display_View_Job_Type", selection, whereClause, null, -1L);
	    	ArrayList alist = new ArrayList();
	    	// Collects only the JOB_TYPE column, one entry per row, in read order.
	    	for (int k=0; k<dviewData.size(); k++) {
	    		HashMap columns = (HashMap)dviewData.get(k);
	    		alist.add((String)columns.get("JOB_TYPE"));
	    	}
            return alist;
        }catch (Exception e) {
            throw new ConsoleException(e,
                    ConsoleMessageBundleUtils.getString("loadDisplayViewJobTypeAssocFailed", 
                    							"Failed to load information for associating inventory data with job types.") + "\n" +
                    ConsoleUtils.getLocalizedMessageText(e));
        }
	}
	
    /**
     * Get the display view name associated with a particular jobtype.
     * 
     * @return ArrayList of Display View names for those associated with the JobType.
     */
	public static ArrayList getDisplayViewsForJobTypes(java.lang.Long dcID, String dview) throws ConsoleException {
		// The read uses a null filter, so every Display_View_Job_Type row comes back. dcID is only
		// printed to standard output, and dview is not used.
		System.out.println(dcID);
	    ArrayList selection = new ArrayList();
    	selection.add("DISPLAY_VIEW_NAME");
    	selection.add("DEVICE_CLASS_ID");
	    try {
        	String whereClause = null;
	    	ArrayList dviewData = DM_API.read("Display_View_Job_Type", selection, whereClause, null, -1L);
	    	ArrayList alist = new ArrayList();
	    	// The returned list is flat: for each row it adds the DISPLAY_VIEW_NAME and then the
	    	// DEVICE_CLASS_ID, so element 2k is a name and element 2k+1 is its class ID.
	    	for (int k=0; k<dviewData.size(); k++) {
	    		HashMap columns = (HashMap)dviewData.get(k);
	    		alist.add((String)columns.get("DISPLAY_VIEW_NAME"));
	    		alist.add((java.lang.Long)columns.get("DEVICE_CLASS_ID"));
	    	}
            return alist;
        }catch (Exception e) {
            throw new ConsoleException(e,
                    ConsoleMessageBundleUtils.getString("loadDisplayViewJobTypeAssocFailed", 
                    							"Failed to load information for associating inventory data with job types.") + "\n" +
                    ConsoleUtils.getLocalizedMessageText(e));
        }
	}
	
    /**
     * Get the title key to be displayed on an inventory tab.
     * 
     * @return String, the tab label key associated with a particular job type.
     */
	public static String getTabforJobType(java.lang.Long dcID, String dview, String jobType) throws ConsoleException {
	    ArrayList selection = new ArrayList();
    	selection.add("TAB_LABEL_KEY");
	    try {
        	// Both string values are quote-escaped before they go into the literals. All three
        	// conditions must match for a row to be found.
        	String whereClause = "WHERE DEVICE_CLASS_ID="+dcID+" AND DISPLAY_VIEW_NAME='"+escapeQuotes(dview)+"' AND JOB_TYPE='"+escapeQuotes(jobType)+"'";
	    	ArrayList dviewData = DM_API.read("Display_View_Job_Type", selection, whereClause, null, -1L);
	    	// Only the first row is used. With no match, get(0) throws IndexOutOfBoundsException,
	    	// which the catch below wraps in ConsoleException.
	    	HashMap myHash = (HashMap)dviewData.get(0);
            return (String)myHash.get("TAB_LABEL_KEY");
        }catch (Exception e) {
            throw new ConsoleException(e,
                    ConsoleMessageBundleUtils.getString("loadDisplayViewJobTypeAssocFailed", 
                    							"Failed to load information for associating inventory data with job types.") + "\n" +
                    ConsoleUtils.getLocalizedMessageText(e));
        }
	}

    /**
     * Get the inventory data for a list of device IDs.
     * 
     * @return HashMap of Inventory data read for the view viewName.
     */
	public static HashMap getInventory(ArrayList deviceIDs, String viewName) throws ConsoleException {
		// The WhereList on DEVICE_ID is built even for a null ID list. It is turned into a clause
		// only when the list has entries; otherwise whereString stays empty and the read runs
		// without a device filter.
		WhereList where = new WhereList("DEVICE_ID", deviceIDs);
		ArrayList ret = new ArrayList();
		ret.add(where);
		String whereString = "";
		try	{
			if (deviceIDs != null && deviceIDs.size() > 0) whereString = DM_API.createWhereClause("Inventory", ret);
		}
		catch(Exception e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("createWhereClauseFailed", "Failed to create where clause")
									+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		try {
			ArrayList al = new ArrayList();
			al.add(viewName);
	        // The six-argument read takes a one-element list naming the inventory view and returns
	        // a HashMap rather than a row list.
	        HashMap hash = DM_API.read("Inventory", null, whereString, al, null, -1L);
	        return hash;
		}catch(Exception e){
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadInventoryFailed", "Failed to load inventory data")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}

    /**
     * Get the inventory types for a device class ID.
     * 
     * @return ArrayList of String of inventory types.
     */
	public static ArrayList getInventoryTypes(long dcID) throws ConsoleException {
		try {
			ArrayList selection = new ArrayList();
			selection.add("DISTINCT TYPE");
			String whereClause = "WHERE DEVICE_CLASS_ID="+dcID;
			// Reads the distinct TYPE values for the class. The loop then pulls each value out of
			// its row map into a plain list of Strings.
			ArrayList result = DM_API.read("Inventory_Table", selection, whereClause, null, -1L);
			ArrayList alist = new ArrayList();
			for (int x=0; x<result.size(); x++) {
				HashMap hm = (HashMap)result.get(x);
				alist.add((String)hm.get("TYPE"));
			}
	        return alist;
		}catch(Exception e){
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadInventoryTypesFailed", "Failed to load inventory types")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}
	
	/**
	 * Get the Queries from the saved Query table.
	 * 
	 * @return ArrayList of HashMaps of the Named_Query table.
	 */
	public static ArrayList getQueries() throws ConsoleException {
		ArrayList selection = new ArrayList();
	    selection.add("QUERY_NAME");
	    selection.add("DESCRIPTION");
	    selection.add("QUERY_ID");
	    selection.add("QUERY_CRITERIA");
		try {
			// Reads the four listed Named_Query columns for all rows, with no filter or sort.
			return DM_API.read("Named_Query", selection, null, null, -1L);
		}
		catch(Exception e){
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadQueriesFailed", "Failed to load queries")
										+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}

    public static ArrayList getQueryViews() throws ConsoleException {
        ArrayList selection = new ArrayList();
        selection.add("VIEW_NAME");
        selection.add("V_DESCRIPTION");
        selection.add("DEVICE_CLASS_NAME");
        try {
            // Reads the three listed Query_View columns for all rows, with no filter or sort.
            ArrayList list = DM_API.read("Query_View", selection, null, null, -1L);
			return list;
       }
        catch (Exception e) {
            throw new ConsoleException(e,
                		ConsoleMessageBundleUtils.getString("loadQueryViewsFailed", "Failed to load query views")
                	+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
        }
    }
    
	/**
	 * Create a new query in the Named_Query table.
	 * 
	 * @param hash HashMap which contains the attribute/value of the query to create.
	 */
	public static HashMap createQuery(HashMap hash) throws ConsoleException {
		HashMap newQuery = null;
		try {
			// Returns the map from DM_API.insert as is, without wrapping it in ConsoleData as the
			// software and job create methods do.
			newQuery = DM_API.insert("Named_Query", hash);
		}
		catch(Exception e2){
			throw new ConsoleException(e2, ConsoleMessageBundleUtils.getString("createQueryFailed", "Failed to create query")
							+	"\n" +	ConsoleUtils.getLocalizedMessageText(e2));
		}
		return newQuery;
	}
	
	/**
	 * Delete the queries passed as list of query IDs from the Named_Query table.
	 * 
	 * @param ids ArrayList which contains the query IDs of the queries to delete.
	 */
	public static int deleteQueries(ArrayList ids) throws ConsoleException {
		int retVal = 0;
		try {
			ArrayList wh = new ArrayList();
			// Same pattern as deleteSoftware: one WHERE QUERY_ID=... string per ID for the list
			// form of delete. A null or empty list still calls delete, with an empty list.
			if (ids != null && ids.size() > 0) {
				for (int x=0; x<ids.size(); x++) {
					wh.add("WHERE QUERY_ID="+ids.get(x));
					}
				}
			retVal = DM_API.delete("Named_Query", wh);
		}
		catch(Exception e) {
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("deleteQueryFailed", "Failed to delete query")
									+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
		return retVal;
	}

	public static HashMap getQueryAttributes(String queryName) throws ConsoleException {
		try {
			ArrayList wl = new ArrayList();
			WhereList whereList = new WhereList("QUERY_NAME", queryName);
			wl.add(whereList);
			// The query name is passed in a WhereList rather than pasted into the string, so
			// createWhereClause forms the comparison.
			String whereClause = DM_API.createWhereClause("Named_Query", wl);
			ArrayList al = DM_API.read("Named_Query", null, whereClause, null, -1L);
			// Only the first matching row is returned. With no match, get(0) throws, and the catch
			// wraps that as a load failure.
			return (HashMap)al.get(0);
		}
	catch (Exception e) {
		throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadQueryAttributesFailed", "Failed to load query attributes")
									+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}

	public static String createWhereClause(ArrayList whereClause)
		throws ConsoleException {
		// A null or empty list returns an empty string without calling DM_API. Otherwise the
		// clause is always built with Device as the view name.
		if (whereClause == null || whereClause.size() == 0)
			return "";
		try	{
			return DM_API.createWhereClause("Device",whereClause);
		}
		catch(Exception e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("createWhereClauseFailed", "Failed to create where clause")
									+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}

	public static String createQualifiedWhereClause(String viewName, ArrayList whereClause) throws ConsoleException {
		// Same guard as createWhereClause, but it delegates to DM_API.createQualifiedWhereClause
		// with the view name the caller gives.
		if (whereClause == null || whereClause.size() == 0) return "";
		try	{return DM_API.createQualifiedWhereClause(viewName, whereClause);
		} catch(Exception e){
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("createWhereClauseFailed", "Failed to create where clause")
									+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}

	public static ArrayList readDevices(DeviceCriteria deviceCriteria, int maxItems) throws ConsoleException {
        String[] attribStringList = { "DEVICE_NAME", "DEVICE_CLASS_NAME", "DEVICE_ID", "DEVICE_CLASS_ID", "USER_NAME", "MAKE", "MODEL"};
        ArrayList attribs = new ArrayList(java.util.Arrays.asList(attribStringList));
		// With no criteria, the read goes through the shared helper with these seven columns and a
		// null filter. Otherwise the criteria's AbstractQuery goes to the read overload that takes
		// a query object, and the result is then trimmed and warned about in the same way.
		if (deviceCriteria == null) {
			return getDevicesWithAdditionalDeviceProperties(attribs, null, maxItems);
		} else {
			try {
				AbstractQuery aq = deviceCriteria.getCriteriaObject();
	 			ArrayList devices = DM_API.read("Device", attribs, aq, null, maxItems);
				devices = handleMaxItems(devices, maxItems);
				return devices;
     		} catch (Exception e) {
    			throw new ConsoleException(e,
							ConsoleMessageBundleUtils.getString("loadDevicesFailed", "DYM0007E Failed to load devices.")
						+   "\n" + ConsoleUtils.getLocalizedMessageText(e));
			}
		}
	}

    public static HashMap getViewAttributes(String viewName) throws ConsoleException {
        try{
        	// Passes the view name to DM_API.readDatabaseAttributes under View_Attributes and
        	// returns its map.
        	return DM_API.readDatabaseAttributes("View_Attributes", viewName);
        }catch(Exception e){
        	throw new ConsoleException(e,
							ConsoleMessageBundleUtils.getString("loadQVAttributesFailed", "DYM0149E Failed to load query view attributes. ")
						+   "\n" + ConsoleUtils.getLocalizedMessageText(e));
        }
    }

    public static Object login(HashMap loginInfo) 
		throws DMAPIException {
		// Casts the shared subscription manager to ClientSubscriptionManager before delegating.
		// DMAPIException from the login is not wrapped, unlike the data methods.
		ClientSubscriptionManager sm = (ClientSubscriptionManager)ClientSubscriptionManager.getSubscriptionManager();
		return sm.login(loginInfo);
    
    }

    public static boolean authorize(java.lang.Object fromLogin, java.lang.Object role) 
		throws DMAPIException {
		// Delegates with the same cast as login. DMAPIException reaches the caller unchanged.
		ClientSubscriptionManager sm = (ClientSubscriptionManager)ClientSubscriptionManager.getSubscriptionManager();
		return sm.authorize(fromLogin,role);
	}

    /**
     * Get the list of Job Completion Status values.
     * 
     * @return ArrayList of Strings of possible values for the job Completion status.
     */
    public static ArrayList listJobCompStatusValues() {
    	// Builds a new list on each call; the order is fixed as listed.
    	ArrayList jobCompStatusValues = new ArrayList();
    			jobCompStatusValues.add("JOB_SUBMITTED");
    			jobCompStatusValues.add("OK");
    			jobCompStatusValues.add("FAILED_RETRY");
    			jobCompStatusValues.add("FAILED_NO_RETRY");
    			jobCompStatusValues.add("DELAYED");
    			jobCompStatusValues.add("DELAYED_BY_SERVER");
    			jobCompStatusValues.add("REJECTED");
    			jobCompStatusValues.add("DELETED");
    			jobCompStatusValues.add("MESSAGE_LOGGED");
    	return jobCompStatusValues;
    }    

    public static HashMap getJobSummary(long id) throws ConsoleException{

    	try {
    		// Boxes the ID and asks DM_API.readDatabaseAttributes for the Job_Summary attributes
    		// as a map.
    		return DM_API.readDatabaseAttributes("Job_Summary", new Long(id));
    	}
    	catch (DMAPIException e1) {
        	throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("loadingJobProgSummaryError", "Unable to load summary information:")+"\n"+
        		ConsoleUtils.getLocalizedMessageText(e1));
    	}
    }

    public static ArrayList getJobParmTemplate(long dcID, String jobType) throws ConsoleException {

    	try {
	        String resource = "Job_Parm_Template";
	        ArrayList selection = null;
	        ArrayList wl = new ArrayList();
			// The two filters are combined into one clause built with Device_Class as the view
			// name, while the read runs against Job_Parm_Template with no column list.
			WhereList whereList = new WhereList("DEVICE_CLASS_ID", new Long(dcID));
			wl.add(whereList);
			whereList = new WhereList("JOB_TYPE", jobType);
			wl.add(whereList);			
	        String whereClause = DM_API.createWhereClause("Device_Class", wl);
	        long maxSize = -1;
	        return DM_API.read(resource, selection, whereClause, null, maxSize);
		}
		catch (DMAPIException e) {
	                throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadingJobParmTemplateError", "Unable to load job template information.")
	                +"\n"+ConsoleUtils.getLocalizedMessageText(e));
	    }
    }

	public static ArrayList getAllNotificationTypeTemplates() throws ConsoleException
	{
		try{
			String resource = "NOTIFICATION_TEMPLATE";
			ArrayList selection = null;
			String whereString = null;
			// Rows come back ordered by notification type and then by TAB_INDEX, with no filter
			// and no limit.
			String sort = "NOTIFICATION_TYPE,TAB_INDEX";
			long max = -1;
			return DM_API.read(resource, selection, whereString, sort, max);
		}catch(DMAPIException e){
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadingNotifTypeTemplateError", "DYM0157E Unable to load the notification properties template information.")
			+"\n"+ConsoleUtils.getLocalizedMessageText(e));
		}
	}

	public static ArrayList getDevicePropertiesTemplate(Long deviceClassID) throws ConsoleException
	{
		try{
			String resource = "Device_Attribute_Template";
			ArrayList selection = null;
			ArrayList wl = new ArrayList();
			// Filters on the given device class. Unlike getJobParmTemplate, the clause is built
			// with the same resource name that is read.
			WhereList whereList = new WhereList("DEVICE_CLASS_ID", deviceClassID);
			wl.add(whereList);
			String whereClause = DM_API.createWhereClause(resource, wl);
			String sort = null;
			long maxSize = -1;
			return DM_API.read(resource, selection, whereClause, sort, maxSize);
			}
		catch(DMAPIException e){
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadingDevicePropTemplateError", "DYM0155E Unable to load the additional device properties template information.")
			+"\n"+ConsoleUtils.getLocalizedMessageText(e));
		}
	}

		public static HashMap getDevicePropertiesTemplateForSearch() throws ConsoleException
		{
			try{
				// Uses the six-argument read, which returns a HashMap, for all
				// Device_Attribute_Template rows, with no filter.
				return DM_API.read("Device_Attribute_Template", null, null, null, null, -1L);
			}catch(DMAPIException e){
				throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadingDevicePropSearchTemplateError", "DYM0156E Unable to load the additional device properties template information for Device Search.")
				+"\n"+ConsoleUtils.getLocalizedMessageText(e));
			}
		}

	public static long getNotificationCount(Long deviceID) throws ConsoleException {

    	try {
			// For example, device 11 gives WHERE DEVICE_ID=11, counted on NOTIFICATION_STATUS.
			String whereString = "WHERE DEVICE_ID="+deviceID;
			return DM_API.count("NOTIFICATION_STATUS", whereString);
		}
		catch(DMAPIException e1){
			throw new ConsoleException(e1,ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
					+	"\n" +	ConsoleUtils.getLocalizedMessageText(e1));
		}
	}

	public static ArrayList getNotification(Long deviceID) throws ConsoleException {

		// Reads these six columns for one device with a maximum of -1, so no trimming or warning
		// happens.
		String[] attribStringList = { "NOTIFICATION_TYPE", "NOTIFICATION_STATUS", "DEVICE_ID", "LAST_MODIFIED", "MESSAGE_PARMS","MESSAGE_KEY"};
		ArrayList attribs = new ArrayList(java.util.Arrays.asList(attribStringList));
		String whereString = "WHERE DEVICE_ID="+deviceID;
		int maxItems = -1;
		ArrayList v = new ArrayList();
		try {
			v = DM_API.read("NOTIFICATION_STATUS", attribs, whereString, null, maxItems);
			return v;
		}catch(Exception e) {
	        throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("notifRetrieveError", "An error occurred while trying to retrieve the items that match the filter criteria.")
	                            +    "\n" + ConsoleUtils.getLocalizedMessageText(e));
		}
    }

	public static ArrayList getGroups() throws ConsoleException {
		try {
			// Returns the group list straight from the subscription manager. DMAPIException is
			// wrapped; other exceptions are not.
			SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
			return sm.listAllGroups();
		} catch (DMAPIException e) {
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadingGroupsError", "Unable to load owner groups.")+"\n"+
				ConsoleUtils.getLocalizedMessageText(e));
		}
	}

	public static ArrayList getDevicesForGroup(String groupName, long max) throws ConsoleException {
		try {
			ArrayList userList = SubscriptionManager.getSubscriptionManager().listUsersInGroup(groupName);
			// A null user list is treated as empty, and an empty list returns at once without any
			// device read.
			if (userList == null) userList = new ArrayList();
			if (userList.size() == 0) {
				return userList;
			}
			int processNum = 0;
			ArrayList devices = new ArrayList();
			String whereClause = "WHERE USER_NAME IN (";
			for (int x = 0; x < userList.size(); x++) {
				// Names go into one IN list until the counter passes 300. For example, with 305
				// users, the first read covers users 0 to 299, the counter resets, user 300 opens
				// a new list, and users 301 to 304 join it before the final read below.
				if (++processNum <= 300) {
					if (x > 0)
						whereClause += ",";
					whereClause += ("'" + escapeQuotes(userList.get(x)) + "'");
				}
				else {
					whereClause += ")";
					// max is handed to each batch read on its own, and the batch results are
					// appended in read order without trimming.
					ArrayList tempList = DM_API.read("Device", null, whereClause, null, max);
					if (tempList != null) {
						for (int z=0; z<tempList.size(); z++) devices.add(tempList.get(z));
					}
					processNum = 0;
					whereClause = "WHERE USER_NAME IN (";
					whereClause += ("'" + escapeQuotes(userList.get(x)) + "'");
				}
			}
			// Closes and reads the last open IN list, which always holds at least one name here
			// because the list was checked to be non-empty.
			whereClause += ")";
			ArrayList tempList = DM_API.read("Device", null, whereClause, null, max);
			if (tempList != null) {
				for (int z=0; z<tempList.size(); z++) devices.add(tempList.get(z));
				return devices;
			}
			return devices;
		} catch (Exception e) {
			throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("loadDevicesFailed", "Failed to load Devices.")
											+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}
	
	public static long getDeviceGroupCount(String groupName) throws ConsoleException {
		try {
			ArrayList userList = SubscriptionManager.getSubscriptionManager().listUsersInGroup(groupName);
			// A null or empty user list gives a count of 0 without calling DM_API.
			if (userList == null || userList.size() == 0) return 0;
			String whereClause = "WHERE USER_NAME IN (";
			long count;
			long tempCount;
			int processNum = 0;
			count = 0;
			for (int x = 0; x < userList.size(); x++) {
				// Uses the same batching as getDevicesForGroup. Each closed IN list is counted,
				// and the counts are summed into count.
				if (++processNum <= 300) {
					if (x > 0)
						whereClause += ",";
					whereClause += ("'" + escapeQuotes(userList.get(x)) + "'");
				}
				else {
					whereClause += ")";
					tempCount = DM_API.count("Device", whereClause);
					count += tempCount;
					processNum = 0;
					whereClause = "WHERE USER_NAME IN (";
					whereClause += ("'" + escapeQuotes(userList.get(x)) + "'");
				}
			}
			whereClause += ")";
		    // Counts the last open list. For example, batch counts of 40 and 12 give 52.
		    tempCount = DM_API.count("Device", whereClause);
			count += tempCount;
			return count;
		} catch (DMAPIException e) {
			throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("retrieveNumItemsError", "An error occurred while trying to retrieve the number of items that match the filter criteria.")
					+	"\n" +	ConsoleUtils.getLocalizedMessageText(e));
		}
	}
	/**
	 * Turns WhereList filters into a QueryCondition. It returns null for a null or empty list, and
	 * each element must be a WhereList or the cast fails.
	 */
	public static AbstractQuery convertWhereArrayToAbstractQuery(String viewName, ArrayList whereList) {

	    if (whereList == null || whereList.size() == 0) return null;
		QueryCondition qc = new QueryCondition();
		for (int x=0; x<whereList.size(); x++) {
			WhereList w = (WhereList)whereList.get(x);
			String key = w.getKey();
			// With a non-empty view name, each key is qualified, so JOB_ID on Submitted_Job
			// becomes Submitted_Job.JOB_ID.
			if (viewName != null && viewName.length() > 0)
				key = viewName + "." + key;
			String operator = w.getUnalteredOperator();
			// A WhereList without an operator is treated as an equality test.
			if (operator == null)
				operator = "=";
			Object value = w.getUnalteredValue();
	         // a range operator carries a two element list of lower and upper bounds
	         if (operator.equals(">=<"))
	         {
	           // The range value must be a list holding the lower and then the upper bound. For
	           // example, [10, 20] becomes key >= 10 and key < 20, grouped in its own nested
	           // condition.
	           ArrayList v = (ArrayList) value;
	           QueryCondition tempQC = new QueryCondition();
	           QueryItem item = new QueryItem(key, ">=", v.get(0));
	           tempQC.addCriteria(item);
	           item = new QueryItem(key, "<", v.get(1));
	           tempQC.addCriteria(item);
	           qc.addCriteria(tempQC);
	         }
	         else {
	         	// Any other operator passes through unchanged with its unaltered value.
	         	QueryItem item = new QueryItem(key, operator, value);
	         	qc.addCriteria(item);
	         }
		}
		return qc;
	}

	public static HashMap getJobProfileData(java.lang.Long dcID) throws ConsoleException {
		ArrayList selection = new ArrayList();
		selection.add("JOB_PROFILE_ENABLED");
		selection.add("JOB_PROFILE");
		selection.add("JOB_PROFILE_2");
		selection.add("JOB_PROFILE_3");
		selection.add("JOB_PROFILE_4");
		try {
        	String whereClause = "WHERE DEVICE_CLASS_ID="+dcID;
	    	// Only the first row is used. If there are no rows, the method returns null instead of
	    	// a map.
	    	ArrayList data = DM_API.read("JOB_PROFILE", selection, whereClause, null, -1L);
	    	if (data != null && data.size() > 0) {
		    	HashMap hm = (HashMap)data.get(0);
		    	HashMap temp = new HashMap();
		    	temp.put("JOB_PROFILE_ENABLED", hm.get("JOB_PROFILE_ENABLED"));
		    	String jp = (String)hm.get("JOB_PROFILE");
		    	// A null JOB_PROFILE throws NullPointerException here, which the catch below wraps
		    	// as a read failure.
		    	jp = jp.trim();
		    	String jp2 = (String)hm.get("JOB_PROFILE_2");
		    	// Each part is trimmed and appended only if every earlier part was non-empty, so a
		    	// blank part 2 stops parts 3 and 4 from being added. For example, "AB " and " CD"
		    	// give ABCD.
		    	if (jp2 != null && jp2.trim().length() > 0) {
		    		jp += jp2.trim();
			    	String jp3 = (String)hm.get("JOB_PROFILE_3");
			    	if (jp3 != null && jp3.trim().length() > 0) {
			    		jp += jp3.trim();
				    	String jp4 = (String)hm.get("JOB_PROFILE_4");
				    	if (jp4 != null && jp4.trim().length() > 0) {
				    		jp += jp4.trim();
				    	}
				    }
		    	}
		    	// The result map holds only the enabled flag and the joined profile text.
		    	temp.put("JOB_PROFILE", jp);
	    		return temp;
	    	}
	    	else {
	    		return null;
	    	}
        }catch (Exception e) {
            throw new ConsoleException(e,
                    ConsoleMessageBundleUtils.getString("jobProfileEnablementReadFailed", 
                    							"An error occurred while attempting to read the Job Profile enablement setting.") + 
                    "\n" + ConsoleUtils.getLocalizedMessageText(e));
        }
	}

	public static int updateJobProfileEnablement(java.lang.Long dcID, HashMap setList) throws ConsoleException {
        // Applies the caller's column-to-value map to the JOB_PROFILE row for this device class
        // and returns the int from DM_API.update.
        String whereClause = "WHERE DEVICE_CLASS_ID="+dcID;
        int retVal = 0;
		try {
			retVal = DM_API.update("JOB_PROFILE", setList, whereClause);
		}
			catch(Exception e2){
			throw new ConsoleException(e2,ConsoleMessageBundleUtils.getString("jobProfileEnablementUpdateFailed" , "An error occurred while attempting to update the Job Profile enablement.")
								+	"\n" +	ConsoleUtils.getLocalizedMessageText(e2));
		}
		return retVal;
	}

	public static ArrayList getDeviceConnectionInfo(Long deviceID, int maxItems) throws ConsoleException {

		String[] attribStringList = { "CONNECTION_TIME", "CONNECTION_TYPE", "BANDWIDTH_METRIC", "ACTUAL_BANDWIDTH"};
		ArrayList attribs = new ArrayList(java.util.Arrays.asList(attribStringList));
		// For example, device 8 gives WHERE DEVICE_ID=8.
		String whereString = "WHERE DEVICE_ID="+deviceID;
		ArrayList v = new ArrayList();
		try {
			// maxItems goes only to the read. handleMaxItems is not called, so no trimming or
			// warning happens here.
			v = DM_API.read("DEVICE_CONNECTION_HISTORY", attribs, whereString, null, maxItems);
			return v;
		}catch(Exception e) {
	        throw new ConsoleException(e,ConsoleMessageBundleUtils.getString("DeviceConnectionInfoRetrieveError", "An error occurred while trying to retrieve the device connection info.")
	                            +    "\n" + ConsoleUtils.getLocalizedMessageText(e));
		}
    }
}
