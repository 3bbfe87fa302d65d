/*
 * Static facade that turns device-job requests into DM_API calls: counts and reads on
 * LastDeviceJobView, inserts and deletes on Device_Job, history reads on Device_Job_History, and
 * notification records in API_NOTIFICATION_EVENTS. Where clauses come either from an AbstractQuery
 * through the inherited createDataBaseWhere or are built by concatenating numeric IDs, and every
 * DMAPIException is rewrapped as an APIException. Rows come back as HashMaps keyed by column name.
 * createDeviceJobObj turns a view row into a DeviceJob, and convertHistoryResults renames history
 * columns in place; both rebuild a localized completion message through createCompletionMessage. A
 * job or device ID of zero is rejected before any database access.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_SubmittedJob;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Management class that provides various DeviceJob related functions.
 */
public class DeviceJobManager extends API_Manager implements ServerAPIConstants
{
  private static final String copyright =
  "\n\n(C) Copyright Sample Works 2000, 2002\n\n";
 
  /**
   * Passed as the class argument to every DMRASTraceLogger entry, exit and debug call in this
   * class.
   */
  private final static String CLASS_NAME = "com.syrerio.dms.api.DeviceJobManager";

/** 
 * ArrayList of values indicating which attributes to select from the
 * LastDeviceJobView.
 */
  static ArrayList DeviceJobSelectionList = new ArrayList();
  static
	{
	  // Every column read by createDeviceJobObj must be listed here; a column dropped from this
	  // list leaves the matching DeviceJob field set from a null map value.
	  DeviceJobSelectionList.add("JOB_ID");
	  DeviceJobSelectionList.add("DEVCLASS_ID");
	  DeviceJobSelectionList.add("DEVICE_NAME");
	  DeviceJobSelectionList.add("DEVICE_ID");
	  DeviceJobSelectionList.add("DEVICE_CLASS_NAME");
	  DeviceJobSelectionList.add("JOB_TYPE");
	  DeviceJobSelectionList.add("JOB_STATUS");
	  DeviceJobSelectionList.add("NEXT_RUN_DATE");
      DeviceJobSelectionList.add("LAST_MODIFIED");
	  DeviceJobSelectionList.add("JOB_COMP_STATUS");
	  DeviceJobSelectionList.add("MESSAGE_KEY");
	  DeviceJobSelectionList.add("MESSAGE_PARMS");
	}

/** 
 * ArrayList of values indicating which attributes to select from the
 * Device_Job_History table.
 */
  static ArrayList DeviceJobStatusSelection = new ArrayList();
  static
	{
		// The history columns that convertHistoryResults expects: it renames LAST_MODIFIED and
		// JOB_COMP_STATUS and consumes MESSAGE_KEY, MESSAGE_PARMS and DEVCLASS_ID.
		DeviceJobStatusSelection.add("JOB_ID");
		DeviceJobStatusSelection.add("DEVICE_NAME");
		DeviceJobStatusSelection.add("DEVICE_ID");
		DeviceJobStatusSelection.add("DEVICE_CLASS_NAME");
		DeviceJobStatusSelection.add("DEVCLASS_ID");
		DeviceJobStatusSelection.add("JOB_TYPE");
		DeviceJobStatusSelection.add("JOB_STATUS");
		DeviceJobStatusSelection.add("LAST_MODIFIED");
		DeviceJobStatusSelection.add("JOB_COMP_STATUS");
		DeviceJobStatusSelection.add("MESSAGE_KEY");
		DeviceJobStatusSelection.add("MESSAGE_PARMS");
	}

/**
 * String array containing the job attribute names.
 */
  final static String[] QueryAttributes = 
    { "JOB_ID", "JOB_TYPE", 
      "DEVICE_CLASS_NAME", "DEVICE_NAME", "DEVICE_ID", 
      "JOB_STATUS", "NEXT_JOB_RUN_DATE",
      "LAST_DEVICE_COMPLETION_STATUS", "LAST_COMPLETION_DATE" };

/** 
 * Protected constructor.
 * @throws APIException
 */
   protected DeviceJobManager() throws APIException { };

/**
 * Returns the number of device jobs associated with the AbstractQuery.
 * If no matches are found, 0 is returned.
 * @param  abQuery  an AbstractQuery
 * @return  the number of matches found
 * @throws  APIException
 */
  public static int countDeviceJobsFromQuery(AbstractQuery abQuery)
    throws APIException
  {
    String mName = "countDeviceJobsFromQuery";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
    String whereClause = null;
	// An instance is created only because createDataBaseWhere is an inherited instance method; the
	// static methods here keep no other state on it.
	DeviceJobManager me = new DeviceJobManager();

    whereClause = me.createDataBaseWhere("DEVICE_JOB_API", abQuery);
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "count device jobs " + whereClause);
	// Counts the same view that getDeviceJob(String, Locale) reads, so the count matches the
	// number of rows a read with the same where clause returns.
	int howMany=countDeviceJob(whereClause);
    String s = new Integer(howMany).toString();
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "returning "+s);
    DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
    return howMany;
  }

/**
 * Converts the long count to int by way of its decimal string; a count above 2147483647 makes the
 * Integer constructor throw NumberFormatException instead of wrapping.
 */
public static int countDeviceJob(String whereClause) throws APIException
{
  try
	{
	  long found = DM_API.count("LastDeviceJobView", whereClause);
	  Integer howMany = new Integer(String.valueOf(found));

	  return howMany.intValue();
	}
  catch (DMAPIException drijDE)
	{
	  throw new APIException(drijDE);
	}
}

/**
 * Returns the device job given the JobID and DeviceID.
 *
 * @param  jobID  the JobID of the job the device is associated with
 * @param  deviceID  the ID of the device
 * @return  the DeviceJob
 * @throws   APIException
 */
  public static DeviceJob getDeviceJob(long jobID, 
				       				   long deviceID,
			   						   Locale locale)
   throws APIException
  {
	String mName = "getDeviceJob";
    DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
	// Only zero is rejected; negative IDs reach the query unchanged.
	if (jobID == 0)
	  throw new APIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
				new Long(jobID), null);
	if (deviceID == 0)
	  throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
				new Long(deviceID), null);

	DeviceJobManager me = new DeviceJobManager();
    // For jobID 12 and deviceID 7 this builds "WHERE JOB_ID=12 AND DEVICE_ID=7".
    String whereClause = "WHERE " + "JOB_ID" + "=" + jobID + " AND " +
				"DEVICE_ID" +"="+deviceID;
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "get device job "+whereClause);
    DeviceJob[] deviceJobs = getDeviceJob(whereClause, locale);
    // The array overload returns null rather than an empty array when nothing matches, so both
    // checks cover the no-row case, which becomes NoDeviceJobsAvailable.
    if (deviceJobs == null || deviceJobs.length < 1)
	{
	  DMRASTraceLogger.debug(524288L, CLASS_NAME,
  		mName, COMP_API, "device " +deviceID +
		 " not associated with job "+jobID);
      throw new APIException("NoDeviceJobsAvailable", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
				new Long(jobID), new Long(deviceID), null);
	}
    DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
	// If several rows match, the first one in the JOB_ID, DEVICE_ID, LAST_MODIFIED ordering is
	// returned, which is the one with the earliest LAST_MODIFIED.
	return deviceJobs[0];
  }

/**
 * Returns the device job(s) associated with the abQuery.
 * If no matches are found, null is returned.
 *
 * @param  abQuery  an AbstractQuery
 * @return  the array of matching DeviceJobs, or null
 * @throws   APIException
 */
  public static DeviceJob[] getDeviceJobsFromQuery(AbstractQuery abQuery, 
							   				  Locale locale)
    throws APIException
  {
	String mName = "getDeviceJobsFromQuery";
    DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
	DeviceJobManager me = new DeviceJobManager();

    // The query is translated using the "DEVICE_JOB_API" mapping name, and the resulting clause
    // goes to the same reader used for the ID lookup.
    String whereClause = me.createDataBaseWhere("DEVICE_JOB_API", abQuery);
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "get device job "+whereClause);
    DeviceJob[] dj = getDeviceJob(whereClause, locale);
    DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
	return dj;
  }

  /**
   * Reads every selected column of the matching LastDeviceJobView rows and converts each row map
   * into a DeviceJob in row order. It returns null, never an empty array, when no rows match.
   */
  public static DeviceJob[] getDeviceJob(String whereClause, 
							   				  Locale locale)
    throws APIException
  {
    ArrayList deviceJobRows = null;

    try
	{
	  // The fixed ordering makes array positions deterministic for callers that take only the
	  // first element.
	  String orderBy = "ORDER BY " + 
						"JOB_ID"+", "+"DEVICE_ID"+", "+"LAST_MODIFIED";
	  deviceJobRows = 
	    DM_API.read("LastDeviceJobView",
		      	        DeviceJobSelectionList, whereClause, orderBy, -1L);
	  if (deviceJobRows != null && deviceJobRows.size() > 0 )
	  {
	    DeviceJob[] listOfDeviceJobs = new DeviceJob[deviceJobRows.size()];
	    for (int x=0; x<deviceJobRows.size(); x++)
		  listOfDeviceJobs[x] = 
		    createDeviceJobObj((HashMap)deviceJobRows.get(x), locale);
        return listOfDeviceJobs;
	  }
	  else
        return null;
	}
    catch (DMAPIException drijDE)
	{
	   throw new APIException(drijDE);
	}
  }

/**
 * Deletes the device job for this job ID/device ID.
 * <p>
 * An APIException is thrown if:
 * <ul>
 * <li>the job ID is invalid
 * <li>the device ID is invalid
 * <li>no rows are deleted
 * </ul>
 * @param jobID  the ID of the job
 * @param deviceID  the ID of the device
 * @throws APIException
 */
  public static void deleteDeviceJob(long jobID, long deviceID) 
	throws APIException
  {
    String mName = "deleteDeviceJob";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

	if (jobID == 0)
	  throw new APIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	    	new Long(jobID), null);
	if (deviceID == 0)
	  throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	    	new Long(deviceID), null);
    // For jobID 12 and deviceID 7 the clause is "WHERE JOB_ID= 12 AND DEVICE_ID=7"; the space
    // after the equals sign does not change the comparison.
    String whereClause = "WHERE " + "JOB_ID" + "= " + jobID +
      " AND " + "DEVICE_ID" + "=" + deviceID;
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "delete device from job "+whereClause);
	try
	{
      int howMany = DM_API.delete("Device_Job", whereClause);
      String s = new Integer(howMany).toString();
	  DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "deleted " + s);
      // Any deleted-row count other than exactly one, including zero, raises NoDeviceJobsAvailable
      // after the delete has run.
      if (howMany != 1)
	  {
        throw new APIException("NoDeviceJobsAvailable", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",				
				new Long(jobID), new Long(deviceID), null);
		}
    // The exit trace is written only on the success path; thrown exceptions skip it.
    DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
  	}
  catch (DMAPIException drijDE)
	{
	  throw new APIException(drijDE);
	}
  }

/** 
 * Creates a device job for the given job ID/device ID.
 * <p>
 * An APIException is thrown if:
 * <ul>
 * <li>the job ID is invalid
 * <li>the device ID is invalid
 * </ul>
 * @param jobID  the ID of a job
 * @param deviceID  the ID of the device
 * @throws APIException
 */
  public static void createDeviceJob(long jobID, long deviceID)
	throws APIException
  {

    String mName = "createDeviceJob";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

	if (jobID == 0)
	  throw new APIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	    	new Long(jobID), null);
	if (deviceID == 0)
	  throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	    	new Long(deviceID), null);

	DeviceJobManager me = new DeviceJobManager();

	// Only the two key columns are supplied; any other Device_Job column is left to DM_API and the
	// table definition, and a rejected insert surfaces as a wrapped DMAPIException.
	HashMap deviceJobAttributes = new HashMap();
    deviceJobAttributes.put("JOB_ID", new Long(jobID));
    deviceJobAttributes.put("DEVICE_ID", new Long(deviceID));
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
			mName, COMP_API, "add device " +deviceID +
				" to job "+jobID);
	try 
	{
	  DM_API.insert("Device_Job", deviceJobAttributes);
    DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
	}
	catch (DMAPIException drijDE)
	{
      throw new APIException(drijDE);
	}
  }

/** 
 * Returns a summary of a job given the job ID.
 * <p>
 * An APIException is thrown if:
 * <ul>
 * <li> the job ID is invalid
 * </ul>
 * @param jobID  the ID of the job
 * @return  the job summary
 * @throws APIException
 */
  public static HashMap getDeviceJobSummary(long jobID)
   throws APIException
  {
	String mName = "getDeviceJobSummary";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
	if (jobID == 0)
	  throw new APIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	    	new Long(jobID), null);
	
	try
	{
	  DMRASTraceLogger.debug(524288L, CLASS_NAME,
			mName, COMP_API, "summary for job "+jobID);
	  // The summary's keys and contents are whatever DM_SubmittedJob.getJobSummary builds; this
	  // method only validates the ID and wraps errors.
	  HashMap hm = DM_SubmittedJob.getJobSummary(new Long(jobID));
	  DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
      return hm;
	}
	catch (DMAPIException drijDE)
	{
	  throw new APIException(drijDE);
	}
  }

/** 
 * Returns the status of and device target of a job given the job ID.
 *
 * @param jobID  the ID of the job
 * @param deviceID  the ID of the device
 * @param locale  a locale
 * @return  the status of the job and the device
 * @throws APIException
 */

  public static ArrayList getDeviceJobStatus(long jobID, 
			long deviceID, Locale locale) throws APIException
  {
	String mName = "getDeviceJobStatus";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

	if (jobID == 0)
	  throw new APIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	    	new Long(jobID), null);
	// A nonzero ID must also exist in Submitted_Job, so an unknown job fails with the same
	// InvalidJobID message as a zero ID.
	if (!doesJobExist(jobID))
	{
	  throw new APIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
		new Long(jobID), null);
	}
	String whereClause = "WHERE " + "JOB_ID"+ "="+jobID;
 	// A positive deviceID narrows the history to one device; zero or a negative value returns the
 	// history of every device on the job.
 	if (deviceID > 0)
	  whereClause += " AND " + "DEVICE_ID" + "=" + deviceID;
    String orderBy = "JOB_ID"+", "+"DEVICE_ID"+", "+"LAST_MODIFIED";

	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "get device job status "+whereClause);
	ArrayList jobHistoryResults = null;
	try
	{
	  jobHistoryResults = DM_API.read("Device_Job_History", 
		DeviceJobStatusSelection, whereClause, orderBy, -1L);
	  // Non-empty results are reshaped by convertHistoryResults into maps with COMPLETION_DATE,
	  // DEVICE_COMPLETION_STATUS and COMPLETION_MESSAGE keys.
	  if (jobHistoryResults != null && jobHistoryResults.size() > 0)
	  {
		ArrayList al = 
				convertHistoryResults(jobHistoryResults, locale);
	 	DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
	   	return al;
	  }
	  else
	  {
		// Any nonzero deviceID makes an empty history an error, while deviceID 0 yields null for a
		// job with no history rows.
		if (deviceID != 0)
		  throw new APIException("NoDeviceJobsAvailable", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
			new Long(jobID), new Long(deviceID), null);	
	 	DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return null;
	  }
	}
	catch (DMAPIException drijDE)
	{
	  throw new APIException(drijDE);
	}
  }

/** 
 * Returns the deviceJob query attribute names that can be used within
 * an AbstractQuery object.
 * @return  a static array of device properties
 */
    public static String[] getQueryAttributeNames()
    {
	// Concatenating the array prints its object reference, not its elements.
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		"getQueryAttributeNames", COMP_API, 
			"returning query attributes "+QueryAttributes);
        // Returns the shared static array itself, so each caller gets the same array object.
        return QueryAttributes; 
    }

  /**
   * Validates the job, the optional device, the URL and each requested completion status, then
   * stores a DeviceJobEndEvent notification row and returns the NOTIFICATION_ID generated from
   * NOTIFICATION_ID_seq, or -1 if no ID comes back. All checks run before the insert, so a
   * rejected call writes nothing.
   */
  public static long registerForJobCompletion(long job_id, long device_id,
        String url, ArrayList status) throws APIException
  {
    String mName = "registerForJobCompletion";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
	DeviceJobManager me = new DeviceJobManager();

	// validate the job_id
	if (job_id == 0)
	  throw new APIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
	    new Long(job_id), null);
	try
	{
	  // Registration is allowed only while the job is PENDING or EXECUTABLE; a job in any other
	  // status, or an unknown job, gives a count of zero and InvalidJobStatus2.
	  String whereClause = "WHERE " + "JOB_ID" + "=" + job_id
    		+" AND (JOB_STATUS = 'PENDING' OR JOB_STATUS = 'EXECUTABLE')"; 
	  DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "checking that job "+job_id+" exists");
	  long c = DM_API.count("JobHistoryView", whereClause);
      if (c <= 0)
          throw new APIException("InvalidJobStatus2", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
               new Long(job_id).toString(), null);
	  // validate the device_id
	  if (device_id > 0)
	  {
	    DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "checking that device " 
			+device_id + " is a target to job "+job_id);
        // A positive device_id must have a row for this job in ACTIVE_JOB; a device_id of zero
        // skips this check and is stored as 0 in the record.
        whereClause = "WHERE "+"JOB_ID"+"="+job_id+" AND "+
				"DEVICE_ID"+"="+device_id;
		c = DM_API.count("ACTIVE_JOB", whereClause);
        if (c <= 0)
			throw new APIException("InvalidDeviceStatus", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
              new Long(job_id).toString(), new Long(device_id).toString(),
			  null);
	  }
	}
    catch (DMAPIException drijDE)
	{
	  throw new APIException(drijDE); 
	}

	try
	{
	  String url_str = url.toLowerCase();
	  // This APIException is not a MalformedURLException, so it leaves the method directly instead
	  // of going through the catch below.
	  if(!url_str.startsWith("http"))
		  throw new APIException("MalformedURL","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",url,"",null);
	  // The URL object is built only so that an unparsable string raises MalformedURLException; it
	  // is not used afterwards.
	  URL u = new URL(url);
	  DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "registering url "+url);
	}
	catch (MalformedURLException mfe)
	{
      throw new APIException("MalformedURL","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",url,"",null);
	}

	StringBuffer sb = new StringBuffer();
    String job_comp_statuses = null;
	
	String[] vs = getDeviceJobCompletionValues();
	ArrayList valid_status = new ArrayList(Arrays.asList(vs));
	DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "registering for job status "+status);
	// Each status must appear in the device-job completion values; for two valid entries s1 and s2
	// the loop builds "s1,s2" with no trailing comma.
	for (int i =0; i<status.size(); i++)
	{
	  String job_comp_status = (String)status.get(i);
	  if (!valid_status.contains(job_comp_status))
		  throw new APIException("InvalidJobCompletionStatus", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
					  job_comp_status, null);
	  sb.append(job_comp_status);
	  if ( i!= status.size()-1)
		sb.append(",");
	}

	// An empty status list leaves job_comp_statuses null, so FILTER is stored as null.
	if (sb.length() > 0)
	  job_comp_statuses = sb.toString();

	HashMap record = new HashMap();
	record.put("JOB_ID",new Long(job_id));
	record.put("DEVICE_ID",new Long(device_id));
	record.put("TARGET_URL", url);
	record.put("FILTER", job_comp_statuses);
	record.put("EVENT_TYPE", "DeviceJobEndEvent");
	
	long id = -1;
	try 
	{
	  HashMap hm = me.createDataBaseEntries("API_NOTIFICATION_EVENTS", record, 
				  "NOTIFICATION_ID_seq");
      // createDataBaseEntries is expected to return the generated key under NOTIFICATION_ID; if it
      // is absent, id stays -1.
      Long ID = (Long)hm.get("NOTIFICATION_ID");
      if (ID != null) 
	    id = ID.longValue();
	}
	catch (DMAPIException drijDE)
	{
	  throw new APIException(drijDE);
	}
    DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API); 
	return id;
  }

  /**
   * Deletes one notification row by ID. A zero ID is rejected, while an ID that matches no row is
   * only logged, so deregistering twice is not an error.
   */
  public static void deregisterForJobCompletion(long notification_id) 
				throws APIException
  {
    String mName = "deregisterForJobCompletion";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
    DeviceJobManager me = new DeviceJobManager();

	// validate the notification_id
	if (notification_id==0)
	  throw new APIException("InvalidNotificationID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
        		(new Long(notification_id)).toString(), null);
    try
    {
	  String whereClause = "WHERE " + "NOTIFICATION_ID" + "=" + notification_id; 
	  DMRASTraceLogger.debug(524288L, CLASS_NAME,
		mName, COMP_API, "deregister notification id "+notification_id);
	  int howMany = 
	    DM_API.delete("API_NOTIFICATION_EVENTS", whereClause);
      if (howMany == 0)
		DMRASTraceLogger.debug(524288L, CLASS_NAME,
        mName, COMP_API, "Notification id - " + notification_id + 
					 " not deleted");
    	DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
	}
	catch (DMAPIException drijDE)
	{
	  throw new APIException(drijDE);
	}
  }

  /**
   * Hides the API_Manager static method of the same name and only adds entry and exit tracing;
   * registerForJobCompletion validates statuses against this list.
   */
  public static String[] getDeviceJobCompletionValues()
  {
	String mName = "getDeviceJobCompletionValues";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);	
	String s[] = API_Manager.getDeviceJobCompletionValues();
	DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);	
	return s;
  }
  
  /**
   * A traced pass-through to API_Manager.getJobCompletionValues, with no other logic.
   */
  public static String[] getJobCompletionValues()
  {
	String mName = "getJobCompletionValues";
	DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);	
	String s[] = API_Manager.getJobCompletionValues();
	DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);	
	return s;
  }

  /**
   * Rebuilds a localized message from its key and serialized parameters. It returns null when the
   * key is null, empty or the literal text "null", and also when reading the parameters fails.
   */
  private static String createCompletionMessage(Long dcID, String messageKey,
		Object messageParms, Locale locale) throws APIException
  {
  	  String messageString = null;
      ArrayList msgParmList=null;
	  
	  if (messageKey!=null && messageKey.length() > 0 &&
					 !messageKey.equals("null"))
	  {
		msgParmList = new ArrayList();
        if (messageParms != null)
		{
		   // convert bytes back to Objects
		   ByteArrayInputStream bIN = (ByteArrayInputStream)messageParms;
		   ObjectInputStream oIN = null;
        
		   try
		   {
				 if (bIN != null)
				 {
					oIN = new ObjectInputStream(bIN);
					try
					{
					  // Objects are read until the stream ends; EOFException is the loop's only
					  // normal exit and keeps the parameters in their written order.
					  while (true)
						msgParmList.add(oIN.readObject());
					} catch (EOFException ee) {}
				 }
		   }
		   catch (Exception readError)
		   {
				 // Any other read failure, such as an unknown serialized class, prints the stack
				 // trace and yields a null message; the finally block still closes both streams.
				 readError.printStackTrace();
				 return null;
		   }
		   finally
		   {
				 if (oIN != null) { try{oIN.close();} catch (IOException iox) {} }
				 if (bIN != null) { try{bIN.close();} catch (IOException iox) {} }
		   }
		}
		Object[] msg_parms  = msgParmList.toArray();
		// The bundle name is the device class's Java class name plus "Msgs"; if the cache has no
		// entry for dcID, the concatenation produces "nullMsgs".
		String deviceClassJavaClass =
			 (String)API_ManagerCache.DeviceClassJavaClass.get(dcID);
        messageString  = DeviceManagementServerServlet.GetMessage(messageKey,
			msg_parms, (deviceClassJavaClass+"Msgs"), locale);
	  }
	  return messageString;
  }
  
  /**
   * Copies one LastDeviceJobView row into a DeviceJob. The casts assume ID columns arrive as Long,
   * text columns as String and timestamps as Date, and a missing key sets the field from null.
   */
  private static DeviceJob createDeviceJobObj(HashMap deviceJobStuff, 
					Locale locale) 
	  throws APIException
  {
	  //core attributes
	  DeviceJob deviceJob = new DeviceJob();
	  deviceJob.setJobID((Long)deviceJobStuff.get("JOB_ID"));
	  deviceJob.setJobType((String)deviceJobStuff.get("JOB_TYPE"));
	  deviceJob.setDeviceClassName((String)deviceJobStuff.get("DEVICE_CLASS_NAME"));
	  deviceJob.setDeviceName((String)deviceJobStuff.get("DEVICE_NAME"));
	  deviceJob.setDeviceID((Long)deviceJobStuff.get("DEVICE_ID"));
	  deviceJob.setJobStatus((String)deviceJobStuff.get("JOB_STATUS"));
	  
	  // translated stuff
	  deviceJob.setLastCompletionStatus(
		  (String)deviceJobStuff.get("JOB_COMP_STATUS"));
	  // The view's LAST_MODIFIED timestamp is what callers see as the last completion date.
	  deviceJob.setLastCompletionDate((Date)deviceJobStuff.get("LAST_MODIFIED"));
	  deviceJob.setNextJobRunDate((Date)deviceJobStuff.get("NEXT_RUN_DATE"));

      String messageKey = (String)deviceJobStuff.get("MESSAGE_KEY");
      Object messageParms = deviceJobStuff.get("MESSAGE_PARMS");
      Long dcID = (Long)deviceJobStuff.get("DEVCLASS_ID");
	  String messageString = 
		          createCompletionMessage(dcID, messageKey, messageParms, 
		  		  locale);
	  deviceJob.setCompletionMessage(messageString);
	  return deviceJob;
  }

  /**
   * Rewrites each history map in place and returns a new list holding those same map objects, so
   * the caller's original result list shares the modified maps.
   */
  private static ArrayList convertHistoryResults(ArrayList results,
							   				  Locale locale)
	  throws APIException
  {
	ArrayList convertedResults = new ArrayList();	
    HashMap hm;
	for (int x=0; x<results.size(); x++)
	{
	  hm = (HashMap)results.get(x);
      // For example, a row with LAST_MODIFIED d and JOB_COMP_STATUS s ends up with COMPLETION_DATE
      // d, DEVICE_COMPLETION_STATUS s and a computed COMPLETION_MESSAGE.
      Date completionDate = (Date)hm.get("LAST_MODIFIED");
	  hm.put("COMPLETION_DATE", completionDate);
	  hm.remove("LAST_MODIFIED");
	  
	  //rename the status values as needed
      String compStatus = (String)hm.get("JOB_COMP_STATUS");
	  hm.put("DEVICE_COMPLETION_STATUS", compStatus);
	  hm.remove("JOB_COMP_STATUS");

	  //generate unformatted message
	  // convert message parms to Objects
      Long dcID = (Long)hm.get("DEVCLASS_ID");
      String msgKey = (String)hm.get("MESSAGE_KEY");
      Object msgParms = hm.get("MESSAGE_PARMS");
	  String completionMessage = 
		  createCompletionMessage(dcID, msgKey, msgParms, locale);
	  hm.put("COMPLETION_MESSAGE", completionMessage);
	  
	  //remove remaining stuff from map
	  hm.remove("MESSAGE_KEY");
	  hm.remove("MESSAGE_PARMS");
	  hm.remove("DEVCLASS_ID");

	  convertedResults.add(hm);
	}
	return convertedResults;
  }

  /**
   * Treats any nonzero row count in Submitted_Job as existing; getDeviceJobStatus uses it to tell
   * an unknown job apart from one with no history.
   */
  private static boolean doesJobExist(long jobID) throws APIException
  {
	  String whereClause = "WHERE "+"JOB_ID"+"="+jobID;    
	  try
	  {
		long howMany = DM_API.count("Submitted_Job", whereClause);
		if (howMany == 0)
          return false;
		else
          return true;	
	  }
	  catch (DMAPIException drijDE)
	  {
		throw new APIException(drijDE);
	  }
  }

}
