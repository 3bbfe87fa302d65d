package com.syrerio.dms.jobapi.server;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.dmserver.ResultsHandlerInterface;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * Server job manager - see API for details
 */
public class JMServer implements JMServerInterface, DBConstants
{
	static private final String COPYRIGHT = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	static private com.ibm.logging.MessageCatalog cat = null;
	static private final String NLS_PROPERTIES_FILE = "com.syrerio.dms.dmserver.DeviceManagementServlet";
	
	private JMServer serverObject = null;
	
	private static final int ROLLING_INTERVAL = 0;
	private static final int FIXED_INTERVAL = 1;
	/**
	 * This is static, so the mode read by any construction applies to every instance. Rolling is
	 * the default.
	 */
	private static int periodic_job_method = ROLLING_INTERVAL;

	/** Used to track which jobs are eligible to be run on a per device basis */
	private Hashtable  eligibleJobsTable = null;
	
	/** Used to track which jobs are currently active on a per device basis */
	private Hashtable  activeJobsTable = null;

	/**
	 * Constructor
	 */
	public JMServer() throws DeviceManagementException
	{
	super();
		
	PropertyResourceBundle configBundle;
	

		eligibleJobsTable = new Hashtable();
		activeJobsTable = new Hashtable();
		
		try
	    {	
	        // A missing message file is only reported. Construction still continues.
	        cat = new com.ibm.logging.MessageCatalog(NLS_PROPERTIES_FILE);
		}
		catch (java.util.MissingResourceException e)
		{
	        System.out.println("The RAS message file, " + NLS_PROPERTIES_FILE + ", was not found.  Localized RAS messages cannot be displayed.\n");
		}
		
		try
		{
			// If connection pooling cannot be set up, construction fails, because every method
			// here depends on the database.
			com.syrerio.dms.common.DBOperation.initConnectionPooling();
		}
		catch(DMCommonException d)
		{
			throw new DeviceManagementException("DMS_SERVEREXCEPTION", "com.syrerio.dms.dmserver.DeviceManagementServlet", d);
		}
		
		try
		{
			configBundle = (PropertyResourceBundle)
									ResourceBundle.getBundle("Transaction");
			String periodicJobMethod = (configBundle.getString("PeriodicJobMethod"));
			// Any value other than "fixed" (case ignored) keeps rolling. A missing bundle or key
			// is traced, and rolling stays.
			if (periodicJobMethod.equalsIgnoreCase("fixed"))
				periodic_job_method = FIXED_INTERVAL;
			
		}
		catch(Exception e)
		{		
			DMRASTraceLogger.exception(this, "JMServer", 0, e);
		}
		
		return;
	}
	
	/**
	 * This method should init the server job manager environment before use
	 */
	public void init()
	{
		return;
	}
	
	/**
	 * This method returns flag indicating whether there is any work to be done by the target device
	 * @return true if there are any jobs to be run by the device
	 * @return false if there is no work to be done by the device
	 */
	public boolean workToDo(PervasiveDeviceID pervasiveDeviceID)
	{
	EligibleJobs ej = null;
	boolean result = false;
	
		ej = getEligibleJobs(pervasiveDeviceID);
		if (ej == null)
			result = false;
		else
		if (ej.isEmpty())
			result = false;
		else
		{
			result = true;
			// Having work to do clears any delayed-job mark left from an earlier jobCompleted
			// call.
			ej.resetDelayedJobStatus();
		}
		
		return result;
	}
	
	/**
	 * This method returns the specified job for the device unless that job is currently active
	 * @param pervasiveDeviceID is the target device running the job
	 * @param jobID is used to identify the job
	 * @return the job, or null if it wasn't found or is active
	 */
	public DeviceJob removeEligibleJob(PervasiveDeviceID pervasiveDeviceID, long jobID)
	{
	DeviceJob result = null;
	
		// This only builds and returns the job. Nothing is removed from the eligible cache, and an
		// active job yields null.
		result = getJobForDevice(pervasiveDeviceID, jobID);
		if (result != null)
		{
			if (isJobActive(pervasiveDeviceID, jobID))
			{
		  		DMRASTraceLogger.debug(this, "removeEligibleJob", 0, "job to be removed is active so don't do it- " + jobID);
				return null;
		}
		}
		
		return result;
	}
	
	/**
	 * This method returns the job class for the specified jobid
	 *
	 * @param pervasiveDeviceID is the target device that the job to be returned will be targeted at
	 * @param jobID is used to specify the job whose job class is to be returned
	 * @return job class to run next for the specified job.  
	 * @return null is returned if there is no job to be run
	 *
	 */
	public DeviceJob getJobForDevice(PervasiveDeviceID pervasiveDeviceID, long jobID)
	{
	String sql = null;
	String jobJavaClass = null;
	DBRequest dbReq = new DBRequest();
	DeviceJob result = null;
	JMJobInfo jobInfo = null;
						
		DMRASTraceLogger.entry(this, "getJobForDevice", 0, "Entry, jobid = " + jobID);
		
		// A non-positive jobID skips the database and returns the device's active job, or null if
		// it has none.
		if (jobID <= 0)
		{
			/* If a job isn't specified then api defaults to getting the active job for the device */
			result = (DeviceJob) activeJobsTable.get(pervasiveDeviceID);
			DMRASTraceLogger.exit(this, "getJobForDevice", 0, result);
			return result;
		}
		
		// Find the job
		try
		{
			sql = 	"SELECT job_id, job_type, job_priority, interval, interval_unit," + 
					"results_handler, enrollment_job, submitted_time , send_notification, activation_time FROM EligibleView WHERE job_id= " + 
					jobID;
			ArrayList list = dbReq.processSelect(sql, 1);
			
			if ((list == null) || (list.size() <= 0))
			{
		  		DMRASTraceLogger.exit(this, "getJobForDevice", 0, "Job not found in EligibleView - " + result);
				return result;
			}
	
			HashMap rec = (HashMap) list.get(0);
			jobInfo = new JMJobInfo();
			jobInfo.setId((Long) rec.get("JOB_ID"));
			jobInfo.setType((String) rec.get("JOB_TYPE"));
			jobInfo.setPriority((Long) rec.get("JOB_PRIORITY"));
			jobInfo.setInterval((Long) rec.get("INTERVAL"));
			jobInfo.setIntervalUnit((String)rec.get("INTERVAL_UNIT"));
			jobInfo.setResultsHandler((String)rec.get("RESULTS_HANDLER"));
			jobInfo.setEnrollmentJob((String)rec.get("ENROLLMENT_JOB"));
			jobInfo.setSubmittedTime(new java.sql.Timestamp(((java.util.Date)rec.get("SUBMITTED_TIME")).getTime()));
			jobInfo.setActivationTime((java.util.Date) rec.get("ACTIVATION_TIME"));
			jobInfo.setSendNotification((String)rec.get("SEND_NOTIFICATION"));
			
			sql = 	"SELECT JOB_JAVA_CLASS FROM JOB_CLASS WHERE DEVICE_CLASS_ID=" + 
				pervasiveDeviceID.getDeviceClassID() +  

	               		" AND JOB_TYPE='" + jobInfo.getType() + "'";
 			// Execute the query
			
			list = dbReq.processSelect(sql, 1);
			if ((list != null) && (list.size() > 0))
			{
				rec = (HashMap) list.get(0);
				jobJavaClass = (String) rec.get("JOB_JAVA_CLASS");
	
				// A new instance is built on each call, so the returned job is not the object held
				// in the active table.
				result = (DeviceJob) (Class.forName(jobJavaClass)).newInstance();
			}
			else
			{
		  		DMRASTraceLogger.debug(this, "getJobForDevice", 0, "Job class not found. Job type = " + jobInfo.getType());
			}
			
		}
		catch(com.syrerio.dms.common.DMCommonException DMEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getJobForDevice", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
			result = null;
		}

		catch(ClassNotFoundException CNFEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getJobForDevice", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
			result = null;
		}
		catch(IllegalAccessException IAEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getJobForDevice", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
			result = null;
		}
		catch(InstantiationException IEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getJobForDevice", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
			result = null;
		}

		if (result != null)
		{
		// Device parameters are always passed empty. Only JOB_PARM rows reach initJob.
		Hashtable coalescedDeviceParms = new Hashtable();
		Hashtable jobParms = new Hashtable();
		
		// Get the job parms and initialize the job
			try
			{
				jobParms = getJobParms(jobInfo.getId());
				// Unlike getActiveJob, a failed initJob here only returns null. The job is not
				// marked failed.
				result.initJob(jobParms, coalescedDeviceParms, jobInfo.getId(), pervasiveDeviceID, jobInfo);
			}
			catch(DeviceManagementException e)
			{
				((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getJobForDevice", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
				((com.syrerio.dms.ras.LocalizedException)e).printStackTrace();
				result = null;
			}
		}
		
        DMRASTraceLogger.debug(this, "getJobForDevice", 0, String.valueOf(result));
		return result;
	}


	/**
	 * This method returns the job that needs to be run next by the target device.
	 * An already active job is returned first; otherwise the next eligible job is made active.
	 * @param pervasiveDeviceID is the target device that the job to be returned will be targeted at
	 * @return job class to run next.  
	 * @return null is returned if there is no job to be run
	 */
	synchronized public DeviceJob getActiveJob(PervasiveDeviceID pervasiveDeviceID)
	{
        DMRASTraceLogger.entry(this, "getActiveJob", 0, pervasiveDeviceID.toString());

	DeviceJob result = null;
	EligibleJobs ej = null;
	JMJobInfo ji= null;
	String sql = null;
	String jobJavaClass = null;
	DBRequest dbReq = new DBRequest();
	
		// Return active job if it already exists for the device
		result = (DeviceJob) activeJobsTable.get(pervasiveDeviceID );
		if (result != null)
		{
        	DMRASTraceLogger.exit(this, "getActiveJob", 0, result);
			return result;
		}
		
		ej = getEligibleJobs(pervasiveDeviceID);
		if (ej == null)
			{
        	DMRASTraceLogger.exit(this, "getActiveJob", 0, result);
			return result;
			}
		if (ej.isEmpty())
			{
        	DMRASTraceLogger.exit(this, "getActiveJob", 0, result);
			return result;
			}
		
		// Remove the first job and get an instance of its job class
		try
		{
			// The job is taken off the cached queue before its class is resolved. If the class
			// lookup or instantiation fails, the job is not put back into this device's cache.
			ji = ej.removeNextJob();
			sql = 	"SELECT JOB_JAVA_CLASS FROM JOB_CLASS WHERE DEVICE_CLASS_ID=" + 
						ej.getDeviceClassID() +  
						" AND JOB_TYPE='" + ji.getType() + "'";
 			
			ArrayList list = dbReq.processSelect(sql, 1);
			if ((list != null) && (list.size() > 0))
			{
				HashMap rec = (HashMap) list.get(0);
				jobJavaClass = (String) rec.get("JOB_JAVA_CLASS");

				// The class named in JOB_CLASS must implement DeviceJob and have an accessible
				// no-argument constructor. Otherwise one of the catches below sets the result to
				// null.
				result = (DeviceJob) (Class.forName(jobJavaClass)).newInstance();
			}
			else
			{
		  		DMRASTraceLogger.debug(this, "getActiveJob", 0, "Job class not found. Job type = " + ji.getType());
			}
			
		} // end of try
		catch(com.syrerio.dms.common.DMCommonException DMEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getActiveJob", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
			result = null;
		}

		catch(ClassNotFoundException CNFEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getActiveJob", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
	        DMRASTraceLogger.exception(this, "getActiveJob", 0, CNFEx);
			result = null;
		}
		catch(IllegalAccessException IAEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getActiveJob", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
	        DMRASTraceLogger.exception(this, "getActiveJob", 0, IAEx);
			result = null;
		}
		catch(InstantiationException IEx)
		{
			((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getActiveJob", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
	        DMRASTraceLogger.exception(this, "getActiveJob", 0, IEx);
			result = null;
		}

		if (result != null)
		{
		Hashtable coalescedDeviceParms = new Hashtable();
		Hashtable jobParms = new Hashtable();
		
		// Get the job parms and initialize the job
			try
			{
				jobParms = getJobParms(ji.getId());
				try
				{
					result.initJob(jobParms, coalescedDeviceParms, ji.getId(), pervasiveDeviceID, ji);
				}
				catch(DeviceManagementException dme2)
				{
					// When initJob fails, the results handler is told FAILED_NO_RETRY and the job
					// is recorded as status 4. The method then recurses to the next eligible job.
					// Each call removes one job from the queue, so the recursion stops once the
					// queue is empty. If the results handler itself throws, the outer catch
					// returns null instead, and the failure is not recorded.
					callResultsHandler(result, pervasiveDeviceID, "FAILED_NO_RETRY", ((com.syrerio.dms.ras.LocalizedException)dme2).getMessage(), null);
	  				CompleteFailedJob(pervasiveDeviceID, result, 4, ((com.syrerio.dms.ras.LocalizedException)dme2).getMessage(), null );
	        		DMRASTraceLogger.exit(this, "getActiveJob", 0, result);
					return getActiveJob(pervasiveDeviceID);
				}
		
	          	if (((com.ibm.logging.Gate)DeviceManagementServerServlet.getJobLogger()).isLogging())
	          	{
		  			StringBuffer sb = new StringBuffer();
		      		sb.append( " Target Device = " + pervasiveDeviceID);
		      		sb.append( " " + ji + " ");
		      		sb.append( " Job Parms = " + jobParms.toString());
		      		sb.append( " Device Parms = " + coalescedDeviceParms.toString());
					((com.ibm.logging.Logger)DeviceManagementServerServlet.getJobLogger()).text(1, "Job Executed", "", sb.toString());
				}

				// Add job to active list
				activeJobsTable.put(pervasiveDeviceID, result);

				// The start event is posted only after the job is in the active table, so
				// listeners see it as active.
				if (DMSEventManager.hasListener("DeviceJobStartEvent"))
				{
					DMSEvent event = new DMSEvent();
					event.add("EventType", "DeviceJobStartEvent");
					event.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
					event.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
					event.add("JobId", new Long(ji.getId()));
					DMSEventManager.postEvent(event);
				}
			}
			catch(DeviceManagementException e)
			{
		  		DMRASTraceLogger.exception(this, "getActiveJob", 0, e);
				((com.ibm.logging.Logger)DeviceManagementServerServlet.getMessageLogger()).message(4, this, "getActiveJob", "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
				result = null;
			}
		} //end of if
    	DMRASTraceLogger.exit(this, "getActiveJob", 0, result);
		return result;
	}


	/**
	 * This method records the final disposition of a failed job for the device.  Nothing is done
	 * if the job is currently active for the device.
	 *
	 * @param dj is the job to be updated
	 * @param status shows the final disposition of the job
	 * @param messageKey contains an optional message key to be logged
	 * @param messageParms contains optional parameters for the message
	 */

	public void CompleteFailedJob(PervasiveDeviceID pervasiveDeviceID, DeviceJob dj, int status, String messageKey, Object messageParms[])
	{
	
        DMRASTraceLogger.entry(this, "CompleteFailedJob", 0, "jobid = " + dj.getSubmittedJobID());

		// Nothing is recorded for a job that is still active for the device. A job failed while
		// active must go through jobCompleted instead.
		if (isJobActive(pervasiveDeviceID, dj.getSubmittedJobID()))
		{
        	DMRASTraceLogger.debug(this, "CompleteFailedJob", 0, "Aborting - job to be failed is active, id = " + dj.getSubmittedJobID());
			return;
		}

		try
		{
        	DMRASTraceLogger.debug(this, "CompleteFailedJob", 0, "Update child job record for failed job");
			updateChildJob(dj.getSubmittedJobID(), null, dj.getSubmittedJob(), status, messageKey, messageParms, pervasiveDeviceID);
		}
		catch(DeviceManagementException e)
		{
        	DMRASTraceLogger.exception(this, "CompleteFailedJob", 0, e);
		}
		
		DMRASTraceLogger.exit(this, "CompleteFailedJob", 0);
		return;
	}
	
	/**
	 * This method is used to update the job so that the job remains valid.  If the active job
	 * is delayed then it is put back into the queue of eligible jobs.
	 *
	 * @param jobID is used for the job to be updated
	 * @param status shows the final disposition of the job
	 * @returns "true" if there are more jobs to be run and "false" if not
	 */
	public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobID, int status)
	{
		return jobCompleted(pervasiveDeviceID, jobID, status, null, null);
	}
	
	/**
	 * This method is used to update the job so that the job remains valid.  If the active job
	 * is delayed then it is put back into the queue of eligible jobs.
	 *
	 * @param jobID is used for the job to be updated
	 * @param status shows the final disposition of the job
	 * @param messageKey contains an optional message key to be logged
	 * @param messageParms contains optional parameters for the message
	 * @returns "true" if there are more jobs to be run and "false" if not
	 */
	public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobID, int status, String messageKey, Object messageParms[])
	{
	DeviceJob dj = null;
	EligibleJobs ej = null;
	boolean result = false;
		
        DMRASTraceLogger.entry(this, "jobCompleted", 0, "jobid = " + jobID);

		ej = getEligibleJobs(pervasiveDeviceID);
		if (ej == null)
			result = false;
		else
		{
			// Only the job currently active for the device is completed. The jobID argument is
			// used only for tracing.
			dj = (DeviceJob) activeJobsTable.get(pervasiveDeviceID);
			// A delayed job is queued again before its history is written, so it stays eligible
			// even if the database update fails.
			if (dj != null)
			{
				// status 5: delayed
				if (status == 5)
				{
					// A delayed job is put back into the eligible jobs queue for the device
					ej.insertDelayedJob(dj.getSubmittedJob());
				}
			
				try
				{
        			DMRASTraceLogger.debug(this, "jobCompleted", 0, "Update child job record and remove active job from queue, jobid = " + dj.getSubmittedJobID());
					updateChildJob(dj.getSubmittedJobID(), ej, dj.getSubmittedJob(), status, messageKey, messageParms, pervasiveDeviceID);
				}
				catch(DeviceManagementException e)
				{
		     		DMRASTraceLogger.exception(this, "jobCompleted", 0, e);
				}
				// The active entry is removed even when updateChildJob failed, so the device is
				// never left stuck on this job.
				activeJobsTable.remove(pervasiveDeviceID);
			}
			// For a new device an inventory job triggers the enrollment job handling
			if (pervasiveDeviceID.getNewDevice())
			{
				// Enrollment jobs are handled only for a new device, and only after it completes
				// an INVENTORY job.
				if (dj != null )
				if (dj.getSubmittedJob().getType().equals("INVENTORY"))
				try
				{
					ej.handleEnrollmentJobs(pervasiveDeviceID, dj.getSubmittedJobID());
				}
				catch(DeviceManagementException d)
				{
	    			DMRASTraceLogger.exception(this, "jobCompleted", 0, d);
				}
			}
			
			if (ej.isEmpty())
				result = false;
			else
			if (ej.getDelayedJobIndex() == 0)
			{
				//  If the delayed job was put at the head of the array then report no more work so that
				//	the server doesn't process the same job twice
        		DMRASTraceLogger.debug(this, "jobCompleted", 0, "Job delayed and inserted at index 0");
				// The delayed flag is cleared so the next check of the queue treats the head job
				// normally.
				ej.resetDelayedJobStatus();
				result = false;
			}
			else
				result = true;
		}
		
        DMRASTraceLogger.exit(this, "jobCompleted", 0, new Boolean(result));
		
		return result;
	}
	
	/**
	 * This method write event messages into the active job history table
	 */
	public void logMessage(PervasiveDeviceID pervasiveDeviceID, DeviceJob job, String messageKey, Object[] messageParms)
	{
	long jobID = job.getSubmittedJobID();

	
		DMRASTraceLogger.entry(this, "logMessage", 0, "pervasiveDeviceID = " + pervasiveDeviceID +
										" jobID = " + Long.toString(jobID) +
										" MsgKey = " + messageKey);

		
		try
		{		
        	// Logging a message only adds a history row. The job's ACTIVE_JOB state is left
        	// unchanged.
        	DMRASTraceLogger.debug(this, "logMessage", 0, "Update child job record, jobid = " + job.getSubmittedJobID());
			// status 6: message logged
			updateChildJob(job.getSubmittedJobID(), null, job.getSubmittedJob(), 6, messageKey, messageParms, pervasiveDeviceID);
		}
		catch(DeviceManagementException e)
		{
        	DMRASTraceLogger.exception(this, "logMessage", 0, e);
		}
		
		DMRASTraceLogger.exit(this, "logMessage", 0);
		return;
	}

	
	public boolean isJobActive(PervasiveDeviceID pervasiveDeviceID, long jobid)
	{
	
		if (activeJobsTable.containsKey(pervasiveDeviceID)) 
		{
			DeviceJob dj = (DeviceJob) activeJobsTable.get(pervasiveDeviceID);
			// A device has at most one active job, so the job is active only if it matches that
			// single entry.
			if (dj.getSubmittedJobID() == jobid)
				return true;
		}
		
		return false;
	}
	
	/**
	 * This method flushes out what is active for the specified device
	 * @param pervasiveDeviceID is the device whose information we are supposed to flush from the table
	 */
	public void flushActiveJob(PervasiveDeviceID pervasiveDeviceID)
	{
	EligibleJobs ej = null;
		
		if (activeJobsTable.containsKey(pervasiveDeviceID)) 
		{
			DeviceJob dj = (DeviceJob) activeJobsTable.get(pervasiveDeviceID);

			// This may create a cache entry that is removed again below. Here it only supplies the
			// queue for updateChildJob.
			ej = getEligibleJobs(pervasiveDeviceID);
			try
			{
				// status 3: failed, retry
				updateChildJob(dj.getSubmittedJobID(), ej, dj.getSubmittedJob(), 3, "JOB_FLUSHED", null, pervasiveDeviceID);
			}
			catch(DeviceManagementException e)
			{
	    		DMRASTraceLogger.exception(this, "flushActiveJob", 0, e);
			}
				
			activeJobsTable.remove(pervasiveDeviceID);
		}
	
		// The device's cache is always dropped, even when no job was active. It is rebuilt on next
		// use.
		deleteDeviceFromCache(pervasiveDeviceID);
	}

	public void refreshCacheOfEligibleJobs(PervasiveDeviceID pervasiveDeviceID)
	{
	EligibleJobs ej = null;

		// The new queue is built before the old one is replaced.
		ej = new EligibleJobs(pervasiveDeviceID);
		eligibleJobsTable.remove(pervasiveDeviceID);
		eligibleJobsTable.put(pervasiveDeviceID, ej);
	}

	private void deleteDeviceFromCache(PervasiveDeviceID pervasiveDeviceID)
	{
		eligibleJobsTable.remove(pervasiveDeviceID);
		return;
	}
	
	/**
	 * This method returns the object that tracks the eligible jobs for the target device
	 * if that cache exists.  Otherwise a new eligible job object is created for the device
	 * and inserted into the cache
	 */
	private EligibleJobs getEligibleJobs(PervasiveDeviceID pervasiveDeviceID)
	{
	EligibleJobs ej = null;

		DMRASTraceLogger.entry(this, "getEligibleJobs", 0);

		// A device with no entry gets a new queue built and cached, so this never returns null.
		ej = (EligibleJobs) eligibleJobsTable.get(pervasiveDeviceID);
		if (ej == null)
		{
			ej = new EligibleJobs(pervasiveDeviceID);
			eligibleJobsTable.put(pervasiveDeviceID, ej);
		}
		
		DMRASTraceLogger.exit(this, "getEligibleJobs", 0);
		return ej;
	}

	private Hashtable getJobParms(long jobID) throws DeviceManagementException
	{
	Hashtable result = new Hashtable();
	String sql = null;
	DBRequest dbReq = new DBRequest();

		try
		{
			sql = "SELECT PARM_KEY,PARM_VALUE FROM JOB_PARM WHERE JOB_ID=" + jobID;
			ArrayList list = dbReq.processSelect(sql, -1);

			for (int i = 0; i < list.size(); i++)
			{
				HashMap rec = (HashMap) list.get(i);
				
				String key = (String) rec.get("PARM_KEY");
				String value = (String) rec.get("PARM_VALUE");
				// A null value is stored as a single space, rows with a null key are skipped, and
				// keys are trimmed. With duplicate keys, the later row wins.
				if (value == null)
					value = new String(" ");
				if (key != null)
					result.put(key.trim(), value);
		}
			
			return result;
		}
		catch(com.syrerio.dms.common.DMCommonException e)
		{
			throw new DeviceManagementException("DMS_SERVEREXCEPTION", "com.syrerio.dms.dmserver.DeviceManagementServlet", e);
		}
	}

	
	/**
	 * Synchronized so that history inserts and ACTIVE_JOB/SUBMITTED_JOB changes for one completion
	 * are not interleaved with another completion on this instance.
	 */
	synchronized private void updateChildJob(long jobID, EligibleJobs ej, JMJobInfo ji, int status, String messageKey, Object messageParms[], PervasiveDeviceID pervasiveDeviceID) throws DeviceManagementException
	{
	String sql = null;
	String newStatus = null;
	long deviceID = pervasiveDeviceID.getDeviceID();
	long devClassID = pervasiveDeviceID.getDeviceClassID();

	long interval = ji.getInterval();
	String intervalUnit = ji.getIntervalUnit();
	String enrollmentJob = ji.getEnrollmentJob();
	DBOperation dbOp;
	
		DBRequest dbReq = new DBRequest();
	
		boolean jobCompleted = false;

			// Only OK, REJECTED and FAILED_NO_RETRY mark the job completed. FAILED_RETRY, DELAYED,
			// MESSAGE_LOGGED and DELAYED_BY_SERVER leave the ACTIVE_JOB row in place.
			switch(status)
			{
				case 1:
				{
					newStatus = "OK";
					jobCompleted = true;
					break;
				}
				case 2:
				{
					newStatus = "REJECTED";
					jobCompleted = true;
					break;
				}
				case 3:
				{
					newStatus = "FAILED_RETRY";
					break;
				}
				case 4:
				{
					newStatus = "FAILED_NO_RETRY";
					jobCompleted = true;
					break;
				}
				case 5:
				{
					newStatus = "DELAYED";
					break;
				}
				case 6:
				{
					newStatus = "MESSAGE_LOGGED";
					break;
				}
				case 8:
				{
					newStatus = "DELAYED_BY_SERVER";
					break;
				}
			 }

          if (((com.ibm.logging.Gate)DeviceManagementServerServlet.getJobLogger()).isLogging())
          {
		  	StringBuffer sb = new StringBuffer();
      		sb.append( " Target Device = " + pervasiveDeviceID);
      		sb.append( " JobID = " + ji.getId() + " ");
      		sb.append( " Job type = " + ji.getType() + " ");
      		sb.append( " Status = " + newStatus + " ");
      		if (status == 3 ||
      			status == 2 ||
      			status == 5 ||
      			status == 6 ||
      			status == 4)
      			if (messageKey != null)
				{
					// The message text comes from a bundle named after the device's communication
					// manager class plus "Msgs".
					String msg = DeviceManagementServerServlet.GetMessage(messageKey, messageParms, pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName()+"Msgs", null);
      				sb.append( " Message = " + msg + " ");
				}
			if (status == 6)
				((com.ibm.logging.Logger)DeviceManagementServerServlet.getJobLogger()).text(1, "Job Message", "", sb.toString());
			else
				((com.ibm.logging.Logger)DeviceManagementServerServlet.getJobLogger()).text(1, "Job Completed", "", sb.toString());
		}
		
		try
		{			
				dbOp = new DBOperation();
			
				byte[] parmsAsBytes=null;
				// The message parameters are written one after another into a single object stream
				// and stored as one byte array. When there are no parameters, the column is bound
				// to null.
				if (messageParms != null)
				{
				ByteArrayOutputStream bs = new ByteArrayOutputStream(); 
	 			ObjectOutputStream out = new ObjectOutputStream(bs);
	   			for (int i = 0; i < messageParms.length; i++)
		 			out.writeObject(messageParms[i]);
					out.flush();
				parmsAsBytes = bs.toByteArray();
				}
			
				// Add the job completed record to the history
				if (messageKey != null)
				{
					// Single quotes are adjusted because the key is placed inside a SQL string
					// literal.
					messageKey = DeviceManagementServerServlet.adjustSingleQuote(messageKey);
					sql = "INSERT INTO ACTIVE_JOB_HISTORY (JOB_ID, DEVICE_ID, DEVCLASS_ID, " +
				 					"JOB_COMP_STATUS, MESSAGE_KEY, DMS_ID, MESSAGE_PARMS) " +
				 					" VALUES (" + jobID + ", " +
									deviceID + ", " +
									devClassID + ", '" +
									newStatus + "', '" +
									messageKey + "', " +
									DeviceManagementServerServlet.getDMS_Server_ID() +
									", " + "?" + ")";
					
				}
				else
					sql = "INSERT INTO ACTIVE_JOB_HISTORY (JOB_ID, DEVICE_ID, DEVCLASS_ID, " +
				 					"JOB_COMP_STATUS, DMS_ID, MESSAGE_PARMS) " +
				 					" VALUES (" + jobID + ", " +
									deviceID + ", " +
									devClassID + ", '" +
									newStatus + "', " +
									DeviceManagementServerServlet.getDMS_Server_ID() +
									", " + "?" + ")";
				
				PreparedStatement pre = dbReq.getPreparedStatement(sql);
				pre.setBytes(1, parmsAsBytes);
				
				 dbReq.executeUpdate(pre);

			// Delete the active job record if the job is to be removed or if it is a one time job that has completed successfully
			if (newStatus.equals("FAILED_NO_RETRY") ||
				newStatus.equals("REJECTED")  ||
				(newStatus.equals("OK") && interval==0))
			{
				// The row is removed only for this device. Other devices holding the same job keep
				// theirs.
				sql = "DELETE FROM ACTIVE_JOB WHERE JOB_ID= " + jobID + " AND DEVICE_ID= " + deviceID;
				dbReq.processDelete(sql);
				// Enrollment jobs are not cleaned up here. For other jobs, SUBMITTED_JOB is
				// deleted only once no device has an ACTIVE_JOB row left for the job.
				if (enrollmentJob.equals("F"))
				{
					// Delete the submitted job and mark its history when no device has the job active any more.
					// Check to see if there is an active job for any device
					sql = "SELECT DISTINCT 'A' FROM ACTIVE_JOB WHERE JOB_ID=" + jobID;
					// This is an existence check only. One row back means some device still has
					// the job active.
					ArrayList test = dbReq.processSelect(sql, -1);
					if ((test == null) || (test.size() == 0))
					{
						String sql1 = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID= " + jobID;
						String sql2 = "UPDATE JOB_HISTORY SET JOB_STATUS='M' WHERE JOB_ID=" + jobID + " AND (JOB_STATUS !='C' AND JOB_STATUS!='X')";
						ArrayList al = new ArrayList();
						al.add(sql1);
						al.add(sql2);
						// The delete and the history update are sent together as one batch.
						// History rows with status C or X are left as they are.
						dbReq.processBatch(al);
					}
				}
			}
					
			else	
			if (newStatus.equals("OK") && interval > 0)
			{
			    java.util.Date sqlDate = dbOp.getDateTime();
			    // This throws NumberFormatException, which is not caught here, if the interval
			    // does not fit in an int.
			    int int_interval = Integer.parseInt(Long.toString(interval));
				java.util.Date actDate = null;

           		// Retrieve next_run_date to compute the next run date
				sql = "SELECT NEXT_RUN_DATE FROM ACTIVE_JOB WHERE JOB_ID=" + jobID + " AND DEVICE_ID= " + deviceID;
				ArrayList list = dbReq.processSelect(sql, 1);

				if ((list == null) || (list.size() <= 0))
				{
        						DMRASTraceLogger.debug(this, "updateChildJob", 0, "Cant retrieve next_run_date date for jobid - " + jobID + " devid - " + deviceID);
								throw new DeviceManagementException("DMS_RESULTS_HANDLER_FAILED", "com.syrerio.dms.dmserver.DeviceManagementServlet", new Long(deviceID), " missing next run date", null);
				}

				HashMap rec = (HashMap) list.get(0); 
				// When the row has no NEXT_RUN_DATE, the job's activation time is used instead. In
				// fixed mode this value is the starting point of the schedule grid.
				if(rec.get("NEXT_RUN_DATE")!=null)
				{
					actDate = (java.util.Date) rec.get("NEXT_RUN_DATE");
				}
				else
				{
                    // Without a next run date use the activation time for the computation
					actDate = ji.getActivationTime();
				}

				//call method to compute next run date
				String nextRunDate =  computeNextRunDate(sqlDate ,int_interval, intervalUnit, actDate);
							
					// nextRunDate is already a timestamp escape, so it is not quoted here.
					sql = "UPDATE ACTIVE_JOB SET NEXT_RUN_DATE = " +nextRunDate + " WHERE JOB_ID= " + jobID + " AND DEVICE_ID= " + deviceID;
					dbReq.processUpdate(sql);

					// For notifying jobs, the notify count restarts and the next notification time
					// moves to the new run date.
					if(ji.getSendNotification().equals("T"))
					{
						//reset notify count value and next notification time
						sql = "UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = 0, NEXT_NOTIFY_TIME = " + nextRunDate
						+ " WHERE JOB_ID = " + jobID + " AND DEVICE_ID = " + deviceID;
						dbReq.processUpdate(sql);
					}
					}
		}
		catch(java.sql.SQLException sme)
		{
			throw new DeviceManagementException("DMS_SERVEREXCEPTION", "com.syrerio.dms.dmserver.DeviceManagementServlet", sme);
		}
		
		catch(com.syrerio.dms.common.DMCommonException sqlex)
		{
			throw new DeviceManagementException("DMS_SERVEREXCEPTION", "com.syrerio.dms.dmserver.DeviceManagementServlet", sqlex);
		}
		catch(java.io.IOException ioex)
		{
			throw new DeviceManagementException("DMS_SERVEREXCEPTION", "com.syrerio.dms.dmserver.DeviceManagementServlet", ioex);
		}

				
		return;
	}
	
	
	private String computeNextRunDate(java.util.Date curDate, int interval, String intervalUnit, java.util.Date actDate)
	{
							
			String sqlDateFormat;
			int unit=0;

			if(intervalUnit.equals("HOURS"))
					unit = Calendar.HOUR;
							
		   	else
		       		
		       		if(intervalUnit.equals("DAYS"))
		       			unit=Calendar.DATE;
				
					else
						if(intervalUnit.equals("WEEKS"))
						{
	       					// WEEKS is turned into days. For example, an interval of 2 WEEKS
	       					// becomes 14 days added with Calendar.DATE.
	       					interval = interval * 7;
							unit=Calendar.DATE;
						}
						else
							if(intervalUnit.equals("MONTHS"))
								unit=Calendar.MONTH;
							
							
		GregorianCalendar dateToReRunJob = new GregorianCalendar();
	
		// In fixed mode the next run stays on the activation-time grid: the interval is added to
		// the activation time until the result is no longer before the current time. For example,
		// with activation at 08:00, a 6-hour interval and a current time of 15:30, the result is
		// 20:00. The loop ends only because callers reach this point with an interval greater than
		// zero.
		if(periodic_job_method != ROLLING_INTERVAL)
		{
			GregorianCalendar currentDate= new GregorianCalendar();
			currentDate.setTime(curDate);
					
			//NextRundDate = activationTime
						
			dateToReRunJob.setTime(actDate);
						
			dateToReRunJob.add(unit, interval);
			//add the interval to the activation time till you get a time greater
			//than the current time
				while(dateToReRunJob.before(currentDate))
					dateToReRunJob.add(unit, interval);
							
		}
		else
		{
			//NextRundDate = curDate + interval
			dateToReRunJob.setTime(curDate);
			// In rolling mode the next run is measured from the current time. For example,
			// finishing at 15:30 with a 6-hour interval gives 21:30, so any lateness carries into
			// later runs.
			dateToReRunJob.add(unit, interval);
		}
		
		sqlDateFormat = convertDateToString(dateToReRunJob.getTime() );
		return sqlDateFormat;
	}
	
	private String convertDateToString(java.util.Date dateValue)
	{
		String dval;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The time is formatted in GMT as a JDBC timestamp escape of the form {ts 'yyyy-MM-dd
		// HH:mm:ss'}. Callers put it into SQL unquoted, so the braces and inner quotes must stay.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		dval = "{ts '" + (formatter.format(dateValue)) + "'}";
		return dval;
	}	
	
	
	private void callResultsHandler(DeviceJob deviceJob, PervasiveDeviceID pervasiveDeviceID, String jobStatus, String error_msg, Object jobResults) throws DeviceManagementException
	{
	String javaclass = null, sql = null;
	ResultsHandlerInterface rs;


		javaclass = deviceJob.getSubmittedJob().getResultsHandler();
		// A results handler named on the job takes precedence. Otherwise the JOB_CLASS row for the
		// device class and job type is used. If that lookup fails, no handler is called.
		if (javaclass == null || javaclass.equals(""))
                {
		// Get the ResultsHandler class
		sql = "SELECT RESULTS_HANDLER FROM JOB_CLASS WHERE DEVICE_CLASS_ID=" + 
					pervasiveDeviceID.getDeviceClassID() + " AND JOB_TYPE='" + deviceJob.getSubmittedJob().getType() + "'";

		try
		{

		DBRequest dbReq = new DBRequest();
			ArrayList list = dbReq.processSelect(sql, 1);
			
			if ((list != null) && (list.size() > 0))
			{
				HashMap rec = (HashMap) list.get(0); 
				javaclass = (String) rec.get("RESULTS_HANDLER");
			}

		}
		catch(com.syrerio.dms.common.DMCommonException e)
		{
		       	DMRASTraceLogger.exception(this, "callResultsHandler", 0, e);
			javaclass = null;
		}
                }
                	
		DMRASTraceLogger.debug(this, "callResultsHandler", 0, "Call Results Handler = " + javaclass);
		// If there is a results handler registered then call it with the results
		if (javaclass != null)
		
			try
			{
				// Create an instance of the class and call its handleResults method to handle the results
				rs = (ResultsHandlerInterface) (Class.forName(javaclass)).newInstance();
				
				// The handler receives a new map of the job parameters, so changes it makes to
				// that map do not reach the job.
				rs.handleResults( jobResults, pervasiveDeviceID, deviceJob.getSubmittedJobID(),
					jobStatus,
					error_msg, deviceJob.getSubmittedJob().getType(),new HashMap(deviceJob.getJobParameters()));
			}
			catch(ClassNotFoundException e)
			{
	        	DMRASTraceLogger.exception(this, "callResultsHandler", 0, e);
					throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM", "com.syrerio.dms.dmserver.DeviceManagementServlet", e.toString(), null);
			}
			catch(IllegalAccessException e)
			{
	        	DMRASTraceLogger.exception(this, "callResultsHandler", 0, e);
					throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM", "com.syrerio.dms.dmserver.DeviceManagementServlet", e.toString(), null);
			}
			catch(InstantiationException e)
			{
	        	DMRASTraceLogger.exception(this, "callResultsHandler", 0, e);
					throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM", "com.syrerio.dms.dmserver.DeviceManagementServlet", e.toString(), null);
			}
		   			catch(DeviceManagementException e)
		   			{
	        	// The handler's own DeviceManagementException is traced and passed on unchanged.
	        	DMRASTraceLogger.exception(this, "callResultsHandler", 0, e);
		   				throw e;
		   			}
   	}
}
