package com.syrerio.dms.jobapi.server;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.PervasiveDeviceID;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.TimeZone;
import com.syrerio.dms.ras.DMRASConstants;

/**
 * 
 * The Job Manager Server.
 * 
 */

public class JMServer implements JMServerInterface, DBConstants {
	
	private static final String COPYRIGHT =
		"\n\n"
			+ "(C) Copyright Sample Vendor 2000, 2002"
			+ "\n\n";
	private static com.ibm.logging.MessageCatalog cat = null;
	private static final String NLS_PROPERTIES_FILE =
		"com.syrerio.dms.dmserver.DeviceManagementServlet";
	private JMServer serverObject = null;
	
	/**
	 * The value for ROLLING_INTERVAL indicates that the periodic_job_method
	 * value is Rolling
	 */
	private static final int ROLLING_INTERVAL = 0;
	
	/** The value for FIXED_INTERVAL indicates that the periodic_job_method
	 * value is Fixed
	 */
	private static final int FIXED_INTERVAL   = 1;
	
	/**
	 * This determines how periodic jobs are rerun. If the value is set to
	 * ROLLING_INTERVAL, the next run is one interval after the job ends.
	 * If the value is set to FIXED_INTERVAL, the next run is a whole number
	 * of intervals after the scheduled run date (or the activation time),
	 * moved forward until it is no longer in the past.
	 * It is set by PeriodicJobMethod in the Transaction properties and
	 * defaults to ROLLING_INTERVAL.
	 */
	private static int periodic_job_method = ROLLING_INTERVAL;
	
	/**
	 * This stores the number of rows of the ACTIVE_JOB_HISTORY table that 
	 * should be kept before old rows are deleted. This defaults to 25 rows,
	 * and can be set by MaxPeriodicJobHistory in the Transaction properties.
	 */
	private static int max_periodic_job_entries     = 25;
	
	/**
	 * Cached eligible job lists, one per PervasiveDeviceID, created on demand by getEligibleJobs.
	 */
	private Hashtable eligibleJobsTable = new Hashtable();
	/**
	 * At most one running DeviceJob per device. Presence in this table is what isJobActive tests.
	 */
	private Hashtable activeJobsTable   = new Hashtable();

	/**
	 * Whether the applications registered for job end events are told when a device job
	 * ends (set by the servlet from its InteractiveJobsAreSupported parameter before the
	 * server is built).
	 */
	private static boolean interactiveJobsSupported = true;
	private InteractiveJobs interactiveJobs = null;

	public static void setInteractiveJobsSupported(boolean supported) {
		interactiveJobsSupported = supported;
	}
	
  /**
   * Construct the Job Manager Server. Reads the periodic job settings
   * from the Transaction properties.
   * @exception DeviceManagementException Error
   */
  public JMServer() throws DeviceManagementException {

      // A missing message catalog only prints a notice and leaves cat null.
      try {
          cat = new com.ibm.logging.MessageCatalog(NLS_PROPERTIES_FILE);
      }
      catch (java.util.MissingResourceException e) {
          System.out.println(
                  "The RAS message file, " + NLS_PROPERTIES_FILE + ", was not found." +
                  "  Localized RAS messages cannot be displayed.\n");
      }

      // A connection pool failure is the only error that stops construction.
      try {
          DBOperation.initConnectionPooling();
      }
      catch (com.syrerio.dms.common.DMCommonException d) {
           throw new DeviceManagementException("DMS_SERVEREXCEPTION",
                NLS_PROPERTIES_FILE,
                d);
      }

      if (interactiveJobsSupported) {
          interactiveJobs = new InteractiveJobs();
      }

      // These settings are static, so each construction overwrites them for every instance. If
      // PeriodicJobMethod is missing, getString throws, MaxPeriodicJobHistory is never read, and
      // both keep their defaults.
      try {
          java.util.PropertyResourceBundle configBundle =
                (java.util.PropertyResourceBundle) java.util.ResourceBundle.getBundle(
                                                        "Transaction");
          String periodicJobMethod = configBundle.getString("PeriodicJobMethod");

          // Any value other than "fixed", in any case, keeps the rolling method.
          if (periodicJobMethod.equalsIgnoreCase("fixed")) {
              periodic_job_method = FIXED_INTERVAL;
          }

          String periodicJobEntries  = configBundle.getString("MaxPeriodicJobHistory");
          if (periodicJobEntries != null) {
               try {
                  // Surrounding spaces are trimmed. A non-numeric value leaves the limit
                  // unchanged.
                  java.lang.Integer ii = new java.lang.Integer(periodicJobEntries.trim() );
				  int temp = ii.intValue();
                  max_periodic_job_entries = temp;
               } catch (Exception ee) {
                  // ignore invalid entry
               }
          }
      }
      catch (Exception e) {
          com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"JMServer", 
                   DMRASConstants.COMP_DMSERVER,e);
      }
  }

  /**
   * Initialization hook; does nothing.
   */
  public void init() {

  }

  /**
   * This method tells the Work Server whether there is work for this device. 
   * returns true if there is work.
   * @param pervasiveDeviceID This device's identification
   */
  public boolean workToDo(PervasiveDeviceID pervasiveDeviceID) {
     // True only when the device's cached eligible list holds a job. A device with no cached list
     // gets a new one through getEligibleJobs.
     EligibleJobs ej = null;
     boolean result   = false;
     ej = getEligibleJobs(pervasiveDeviceID);

     if (ej == null)  {
        result = false;
     }
     else {
        if (ej.isEmpty()) {
           result = false;
        }
        else  {
           result = true;
           ej.resetDelayedJobStatus(); // indicate submit a job has to be given
        }
     }
     return result;
  }

  /**
   * This method looks up the eligible job based on the Job ID and returns
   * the job except when the job is active for the device; in which case,
   * it returns null.
   * @param pervasiveDeviceID This device's identification
   * @param jobID The unique identification of the job
   */
  public DeviceJob removeEligibleJob(PervasiveDeviceID pervasiveDeviceID,
                                      long jobID)
  {
     // Nothing is taken off the eligible list here. The job is built through getJobForDevice and
     // withheld when its ID matches the device's active job.
     DeviceJob result        = null;

     result = getJobForDevice(pervasiveDeviceID, jobID);
     if (result != null) {
         //
         // return job it if is not running
         //
         if (isJobActive(pervasiveDeviceID, jobID)) {
             com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"removeEligibleJob", 
                   DMRASConstants.COMP_DMSERVER,
                   "job to be removed is active so don't do it- " + jobID);
             return null;
         }
     }
     return result;
  }

  /**
   * This method creates a JMJobInfo object for this jobID and device. 
   * Return null if it cannot find Job class based on the device class and job type
   * @param pervasiveDeviceID This device's identification
   * @param jobID The unique identification of the job
   */
  public DeviceJob getJobForDevice(PervasiveDeviceID pervasiveDeviceID,
                                   long jobID) {

     String sql            = null;
     String jobJavaClass   = null;
     DBRequest dbReq       = new DBRequest();
     DeviceJob result      = null;
     JMJobInfo jobInfo     = null;

     
     com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"getJobForDevice", 
                                    DMRASConstants.COMP_DMSERVER,
                                    "Entry, jobid = " + jobID);
     // A jobID of zero or less returns the device's active job from the cache, which may be null,
     // with no database lookup.
     if (jobID <= 0L) {
         result = (DeviceJob)activeJobsTable.get(pervasiveDeviceID);
         com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"getJobForDevice", 
                                    DMRASConstants.COMP_DMSERVER,
                                     result);
         return result;
     }
     // need to get job data from DB
	 try {
		 sql =  "SELECT job_id, job_type, job_priority, interval, interval_unit," +
			"results_handler, enrollment_job, submitted_time , send_notification," +
			" activation_time, connection_query_id FROM EligibleView WHERE job_id= " + jobID;
					
            // If the job is not found, jobs are assigned to the device and the query is run once
            // more. A failing assignment lands in the DeviceManagementException catch below.
            ArrayList list = dbReq.processSelect(sql, 1);
            if ((list == null) || (list.size() == 0)) {
               // assign the jobs to the device and see if we can find it then
               assignJobsToDevice(pervasiveDeviceID);
               list = dbReq.processSelect(sql, 1);
            }
            if ((list != null) && (list.size() > 0)) {
                    HashMap rec = (HashMap)list.get(0);

                    jobInfo = new JMJobInfo();
                    jobInfo.setId( (Long) rec.get("JOB_ID"));
                    
                    jobInfo.setType( (String)rec.get("JOB_TYPE"));
                    jobInfo.setPriority( (Long) rec.get("JOB_PRIORITY"));
                    jobInfo.setInterval( (Long) rec.get("INTERVAL"));
                    jobInfo.setIntervalUnit( (String) rec.get("INTERVAL_UNIT"));
                    jobInfo.setResultsHandler( (String)rec.get("RESULTS_HANDLER"));
                    jobInfo.setEnrollmentJob( (String)rec.get("ENROLLMENT_JOB"));
                    Long cID = (Long) rec.get("CONNECTION_QUERY_ID");
					if (cID != null)
						jobInfo.setConnectionQueryId(cID);
                    // SUBMITTED_TIME must be non-null; it is copied into a Timestamp.
                    jobInfo.setSubmittedTime( new Timestamp( ((Date)rec.get("SUBMITTED_TIME")).getTime() ));
                    jobInfo.setActivationTime( (Date)rec.get("ACTIVATION_TIME"));
                    jobInfo.setSendNotification( (String)rec.get("SEND_NOTIFICATION"));

                    // query the database to get the class name.
					sql =  "SELECT JOB_JAVA_CLASS FROM JOB_CLASS WHERE DEVICE_CLASS_ID="
							 + pervasiveDeviceID.getDeviceClassID() + " AND JOB_TYPE='" +
							  com.syrerio.dms.dmserver.DeviceManagementServerServlet.adjustSingleQuote( jobInfo.getType() ) + "'";
						  
                    list = dbReq.processSelect(sql, 1);
					if ((list != null) && (list.size() > 0))
					{
							rec = (HashMap)list.get(0);
               jobJavaClass = (String)rec.get("JOB_JAVA_CLASS");
                    // The class named in JOB_CLASS must have a public no-argument constructor and
                    // implement DeviceJob. Reflection errors are logged and give a null result.
                    result = (DeviceJob)Class.forName(jobJavaClass).newInstance();
					} else {
                 // no job class for this job type                     
	              com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"getJobForDevice", 
                           DMRASConstants.COMP_DMSERVER,
                           "Job class not found. Job type = " + jobInfo.getType());
	           }		
                }
            else {
                com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"getJobForDevice", 
                           DMRASConstants.COMP_DMSERVER,
                           "Job not found in EligibleView - " + result);
                // A job still not found after assignment gives null.
                return result;
            }
     } catch (DMCommonException DMEx) {
         DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getJobForDevice",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
         result = null;
     } catch (ClassNotFoundException CNFEx) {
         DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getJobForDevice",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
         result = null;
     } catch (IllegalAccessException IAEx) {
         DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getJobForDevice",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
         result = null;
     } catch (InstantiationException IEx) {
         DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getJobForDevice",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
         result = null;
     } catch (DeviceManagementException DMex) {
         DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getJobForDevice",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
         result = null;
     }

	 if (result != null)
	 {
         java.util.Hashtable coalescedDeviceParms = new java.util.Hashtable();
         java.util.Hashtable jobParms             = new java.util.Hashtable();
         //
         // Get job parameters
         //
		 try {
 			 jobParms  = getJobParms(jobInfo.getId());
			 // Parameters come from JOB_PARM, and coalescedDeviceParms starts empty. If initJob
			 // fails, the job is discarded and null is returned.
			 result.initJob(jobParms,
			  coalescedDeviceParms,
			  jobInfo.getId(),
			  pervasiveDeviceID,
                          jobInfo);
        } catch (com.syrerio.dms.dmserver.DeviceManagementException e) {
               //
               // report issue to the logging service
               //
             DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getJobForDevice",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);

             e.printStackTrace();
             result = null;
        }
    }

	 com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"getJobForDevice", 
                           DMRASConstants.COMP_DMSERVER,
                           String.valueOf(result));
     return result;
  }

  /**
   * This method returns the active job for the device. If no job is active,
   * the next eligible job is taken off the eligible list and made active.
   * Returns null if there are no jobs eligible.
   * @param pervasiveDeviceID This device's identification
   */
  public synchronized DeviceJob getActiveJob(PervasiveDeviceID pervasiveDeviceID) {
	  
     com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"getActiveJob", 
                                    DMRASConstants.COMP_DMSERVER,
                                    pervasiveDeviceID.toString());
     // A device has at most one active job. Once set, the same instance is returned on every call
     // until jobCompleted or flushActiveJob removes it.
     DeviceJob result   = null;
     EligibleJobs ej    = null;
	 JMJobInfo ji = null;
	 String sql = null;
	 String jobJavaClass = null;
	 DBRequest dbReq = new DBRequest();

	 //
     // Look to see if there is an active job first, if there is
     // job info is already configured, don't need to do anything
     if ((result = (com.syrerio.dms.dmserver.DeviceJob)activeJobsTable.get(pervasiveDeviceID)) != null)
     {
		com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"getActiveJob", 
                           DMRASConstants.COMP_DMSERVER,
                           result);
         return result;
     }
     
     ej = getEligibleJobs(pervasiveDeviceID);
     if ((ej == null) || ej.isEmpty() )  {
		 com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"getActiveJob", 
                           DMRASConstants.COMP_DMSERVER,
                           result);
         return result;
     }

     //
     // Find the job class and call the initJob method
     //

	 ArrayList list;
	 HashMap rec;
	 try {
			 ji = null;
			 boolean resync_needed = false;
			 // Jobs are taken off the cached list one at a time. Canceled ones ('C' in
			 // JOB_HISTORY) are dropped from the cache for good. A job with no history row is
			 // dropped too and marks the cache as stale.
			 while ((!ej.isEmpty() ) && (ji == null)) {
			    ji = ej.removeNextJob();
				// need to check if the job is canceled
				sql = "SELECT JOB_STATUS from JOB_HISTORY WHERE JOB_ID= " + ji.getId();
				list = dbReq.processSelect(sql, 1);
				if ( (list == null) || (list.size() <= 0) ) {
					// job is missing from the database
					com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"getActiveJob", 
                        DMRASConstants.COMP_DMSERVER,
                        "Warning - Eligible job_id doesn't exist in DB. Job id =  " + ji.getId());
					ji = null;
					resync_needed = true;
				}
				else {
					 rec = (HashMap)list.get(0);
					 // need to check if job is canceled
					 String job_status = (String)rec.get("JOB_STATUS");
					 // JOB_STATUS must be non-null.
					 if (job_status.equals("C")) {
						// canceled job so skip it
						com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"getActiveJob", 
                        DMRASConstants.COMP_DMSERVER,
                        "Eligible job canceled. Job id =  " + ji.getId());
						ji = null;
					}
				}
			 }
             // When every remaining job was canceled, null is returned and no job is made active.
             if ((ji == null) && (!resync_needed))
			   return null;
			 else if ((ji == null) && resync_needed)	 {
				 // get the latest job info from the database
				  refreshCacheOfEligibleJobs(pervasiveDeviceID);
				  ej = getEligibleJobs(pervasiveDeviceID);
				  ej.filterConnectJobs();
				  if ((ej == null) || ej.isEmpty()) 
					return null;
				  else
					ji = ej.removeNextJob();
			 }
			 // Create the job based on our record of it.
			 // First we have to find the class name.
				 sql = "SELECT JOB_JAVA_CLASS FROM JOB_CLASS WHERE DEVICE_CLASS_ID=" +ej.getDeviceClassID()+ " AND JOB_TYPE='"+ com.syrerio.dms.dmserver.DeviceManagementServerServlet.adjustSingleQuote( ji.getType() ) + "'";
				 list = dbReq.processSelect(sql, 1);
				 if ((list != null) && (list.size() > 0))	{
						rec = (HashMap)list.get(0);
						 jobJavaClass = (String)rec.get("JOB_JAVA_CLASS");
						 result = (DeviceJob)Class.forName(jobJavaClass).newInstance();
				 } else {
					// no job class for this job type 
		             	com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"getActiveJob", 
                           DMRASConstants.COMP_DMSERVER,
                           "Job class not found. Job type = " + ji.getType());
				 }
			   
              } catch (DMCommonException DMEx) {
                 DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getActiveJob",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
                 result = null;
      
              } catch (java.lang.ClassNotFoundException CNFEx) {
                 DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getActiveJob",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
                 com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"getActiveJob", 
                    DMRASConstants.COMP_DMSERVER, CNFEx );
                 result = null;
              } catch (java.lang.IllegalAccessException IAEx) {
                 DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getActiveJob",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
                 com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"getActiveJob", 
                    DMRASConstants.COMP_DMSERVER, IAEx );
                 result = null;
              } catch (java.lang.InstantiationException IEx) {
                 DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getActiveJob",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
                 com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"getActiveJob", 
                    DMRASConstants.COMP_DMSERVER, IEx );
                 result = null;
              }

              if (result != null) {
                 //
                 // init the job to get parms and set device vars
                 //
                 java.util.Hashtable coalescedDeviceParms = new java.util.Hashtable();
                 java.util.Hashtable jobParms             = new java.util.Hashtable();
                 //
                 // Get job parameters
                 //
                try {
					jobParms  = getJobParms(ji.getId());
				  
                    try {
        
                       result.initJob(jobParms,
                                      coalescedDeviceParms,
                                      ji.getId(),
                                      pervasiveDeviceID,
                                      ji);
                    } catch (DeviceManagementException dme2) {
                       // If initJob fails, the results handler gets FAILED_NO_RETRY, the job is
                       // recorded as failed with status 4, and the next eligible job is tried by
                       // recursion. CompleteFailedJob does not skip it because the job has not yet
                       // been put in activeJobsTable. Each pass consumes one job from the list. If
                       // the results handler throws, the failure record is skipped and null is
                       // returned through the catch below.
                       callResultsHandler(result,pervasiveDeviceID,
                              "FAILED_NO_RETRY",
                               dme2.getMessage(), null);
                       
                       CompleteFailedJob(pervasiveDeviceID, 
							                result, 
                                            4,
                                            dme2.getMessage(),
                                             null);

                       com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"getActiveJob", 
                          DMRASConstants.COMP_DMSERVER, result );
                       return getActiveJob(pervasiveDeviceID);
                    }
			
					// Create connection query if based off a connection query
					long query_id = ji.getConnectionQueryId();
					// A query ID of -1 means the job is not based on a connection query.
					if ( query_id != -1) {
						sql = "SELECT QUERY_CRITERIA FROM JOB_QUERY WHERE JOB_QUERY_ID=" + query_id;
						list = dbReq.processSelect(sql, 1);
						if ((list != null) && (list.size() > 0)) {
							rec = (HashMap)list.get(0);
							Object criteria;
							if ((criteria = rec.get("QUERY_CRITERIA")) != null)
								result.setConnectionQuery(com.syrerio.dms.common.QueryParser.restructureQuery(criteria));
						}
					}
                 if (DeviceManagementServerServlet.getJobLogger().isLogging())
                 {
                    StringBuffer sb = new StringBuffer();
                    sb.append((" Target Device = " + pervasiveDeviceID));
                    sb.append((" "    + ji) + " ");
                    sb.append((" Job Parms = " + jobParms.toString()));
                    sb.append( (" Device Parms = " + coalescedDeviceParms.toString()));
                    DeviceManagementServerServlet.getJobLogger().
                       text(1L,"Job Executed", "",sb.toString());
                 }
                 // The job becomes active only after init and query setup succeed. From here on
                 // isJobActive reports it, and CompleteFailedJob leaves it alone.
                 activeJobsTable.put(pervasiveDeviceID,result);
  				 // The start event is built only when a listener is registered for it.
  				 if (com.syrerio.dms.dmserver.event.DMSEventManager.hasListener("DeviceJobStartEvent")) {
					com.syrerio.dms.dmserver.event.DMSEvent event = new com.syrerio.dms.dmserver.event.DMSEvent	();			
					event.add("EventType","DeviceJobStartEvent");
					event.add("DeviceId", new Long(pervasiveDeviceID.getDeviceID()));
					event.add("DeviceClassId", new Long(pervasiveDeviceID.getDeviceClassID()));
					event.add("JobId", new Long(ji.getId()));
					com.syrerio.dms.dmserver.event.DMSEventManager.postEvent(event);

				}
              } catch (DMCommonException de) {
                 //
                 // do logging stuff
                 //
                 com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"getActiveJob", 
                    DMRASConstants.COMP_DMSERVER, de );
                 DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getActiveJob",
                    "DMS_SERVEREXCEPTION_PARM", de);
				  
			      // After a failure here, the job is already off the eligible list and is not
			      // active, so it will not be handed out again from this cache.
			      result = null;
			} catch ( com.syrerio.dms.dmserver.DeviceManagementException e) {
                 //
                 // do logging stuff
                 //
                 com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"getActiveJob", 
                    DMRASConstants.COMP_DMSERVER, e );
                 DeviceManagementServerServlet.getMessageLogger().
                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "getActiveJob",
                    "DMS_DEVICEJAVACLASS_NOT_VALID", jobJavaClass);
			      result = null;                 
          }
          }
          com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"getActiveJob", 
             DMRASConstants.COMP_DMSERVER, result );
          return result;
     }

  /**
   * Update the transactional history records indicating that this job has
   * failed; also modify the Active Job data as need for that failure.
   * Nothing is done if the job is the active job for the device.
   * @param pervasiveDeviceID This device's identification
   * @param dj DeviceJob instance
   * @param status Indicates what to do with the job. See DMConstants.
   * @param messageKey A key into messages containing an error code
   * @param messageParms An array of substitution parms for the message
   */
  public void CompleteFailedJob(PervasiveDeviceID pervasiveDeviceID,
                                DeviceJob dj,
                                int status,
                                String messageKey,
                                Object[] messageParms)
  {
     // Nothing is recorded for the device's active job; that job is recorded through jobCompleted
     // instead. updateChildJob errors are logged, not thrown.
     com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"CompleteFailedJob", 
        DMRASConstants.COMP_DMSERVER, "jobid = " + dj.getSubmittedJobID() );
     //
     // check for this active job being the same. don't do anything in that case. 
     //
	 if (isJobActive(pervasiveDeviceID, dj.getSubmittedJobID())) 
	 {
          com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"CompleteFailedJob", 
                       DMRASConstants.COMP_DMSERVER,
                       "Aborting - job to be failed is active, id = dj.getSubmittedJobID()");
          return;
     }
     try {
          com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"CompleteFailedJob", 
                       DMRASConstants.COMP_DMSERVER,
                       "Update child job record for failed job");
          updateChildJob(dj.getSubmittedJobID(),
                    null,
                    dj.getSubmittedJob(),
                    status,
                    messageKey,
                    messageParms,
                    pervasiveDeviceID);
     }
     catch (DeviceManagementException e) {
          com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"CompleteFailedJob", 
                DMRASConstants.COMP_DMSERVER,e);
     } 
     com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"CompleteFailedJob", 
             DMRASConstants.COMP_DMSERVER );
  }
  /**
   * Record the final status of a job that the device completes asynchronously,
   * after the job was reported IN_PROGRESS and left the active job queue.
   * @param pervasiveDeviceID This device's identification
   * @param dj DeviceJob instance
   * @param status The final status. See DMConstants.
   * @param messageKey A key into messages containing an error code
   * @param messageParms An array of substitution parms for the message
   */
  public void CompleteAsyncJob(PervasiveDeviceID pervasiveDeviceID,
                               DeviceJob dj,
                               int status,
                               String messageKey,
                               Object[] messageParms)
  {
     com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"CompleteAsyncJob", 
        DMRASConstants.COMP_DMSERVER, "jobid = " + dj.getSubmittedJobID() );
     try {
          updateChildJob(dj.getSubmittedJobID(),
                    null,
                    dj.getSubmittedJob(),
                    status,
                    messageKey,
                    messageParms,
                    pervasiveDeviceID);
     }
     catch (DeviceManagementException e) {
          com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"CompleteAsyncJob", 
                DMRASConstants.COMP_DMSERVER,e);
     } 
     com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"CompleteAsyncJob", 
             DMRASConstants.COMP_DMSERVER );
  }

  /**
   * Replace the cached active job of the device with a new instance of the
   * given job, built again from the database; if the job can no longer be
   * built, the device has no active job afterwards.
   * @param pervasiveDeviceID This device's identification
   * @param oldDJob The job whose cached instance is out of date
   */
  public void refreshCacheOfActiveJobs(PervasiveDeviceID pervasiveDeviceID, DeviceJob oldDJob)
  {
     DeviceJob dj = getJobForDevice(pervasiveDeviceID, oldDJob.getSubmittedJobID());
     if (dj != null)
        activeJobsTable.put(pervasiveDeviceID, dj);
     else
        activeJobsTable.remove(pervasiveDeviceID);
  }

  /**
   * Update the transactional history records indicating that this job has
   * completed; modify the Active Job data as need for that job completion.
   * @param pervasiveDeviceID This device's identification
   * @param jobID The unique identification of the job
   * @param status Indicates what to do with the job. See DMConstants.
   */
  public boolean jobCompleted( PervasiveDeviceID pervasiveDeviceID,
                            long jobID,
                            int status) {
     // Same as the five-argument form with no message key or parameters.
     return jobCompleted( pervasiveDeviceID, jobID, status, null, null);
  }
  /**
   * Update the transactional history records indicating that this job has
   * completed; modify the Active Job data as need for that job completion.
   * @param pervasiveDeviceID This device's identification
   * @param jobID The unique identification of the job
   * @param status Indicates what to do with the job. See DMConstants.
   * @param messageKey A key into messages containing some useful info
   * @param messageParms An array of substitution parms for the message
   */
  public boolean jobCompleted( PervasiveDeviceID pervasiveDeviceID,
                            long jobID,
                            int status,
                            String messageKey,
                            Object[] messageParms) {
     DeviceJob dj = null;
     EligibleJobs ej = null;
     boolean result    = false;

     com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"jobCompleted", 
                                                DMRASConstants.COMP_DMSERVER, "jobid = " + jobID ); 
     // check for this active job being due for this completion
     ej = getEligibleJobs(pervasiveDeviceID) ;
     // The job recorded is always the device's active job from activeJobsTable; jobID appears only
     // in the trace.
     if (ej != null) {
        dj = (DeviceJob)activeJobsTable.get(pervasiveDeviceID);
        if (dj != null) {
           // Status 5 (delayed) puts the job back into the cached list before its history is
           // written.
           if (status == JMServerInterface.DELAYED)
           {
              //
              // insert the delayed job into the Jobs local cache
              //
              ej.insertDelayedJob(dj.getSubmittedJob());
           }
           //
           // update the files
           //
           try {
              // The active entry is cleared afterwards even if this history update fails.
              com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"jobCompleted", 
                        DMRASConstants.COMP_DMSERVER,
                        "Update child job record and remove active job from queue, jobid = " + dj.getSubmittedJobID());
              updateChildJob(dj.getSubmittedJobID(),
                          ej,
                          dj.getSubmittedJob(),
                          status,
                          messageKey,
                          messageParms,
                           pervasiveDeviceID);
           }
           catch (DeviceManagementException e) {
              com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"jobCompleted", 
                DMRASConstants.COMP_DMSERVER,e);
           }
           // remove from active at this point
           activeJobsTable.remove( pervasiveDeviceID );
      }
      
      //
      // Check for enrollment job
      //
      if ( pervasiveDeviceID.getNewDevice() ) {
         if (dj != null) {
            // For a new device, completion of an INVENTORY job triggers its enrollment jobs.
            if (dj.getSubmittedJob().getType().equals("INVENTORY")) {
                   try {
                      ej.handleEnrollmentJobs( pervasiveDeviceID,
                                               dj.getSubmittedJobID() );
                   }
                   catch ( DeviceManagementException d) {
                        com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"jobCompleted", 
                           DMRASConstants.COMP_DMSERVER, d );
                   } 
             }
         }
      }
      
      //
      // This device has completed the current Job. It may or may not have more 
	  // jobs in its list of eligible jobs, so refresh it and test for any more.
      //
           if (ej.isEmpty())  {
                //
                // the cached list is empty, so get a new list of eligible jobs
                //
				refreshCacheOfEligibleJobs(pervasiveDeviceID);
				// The return value tells the caller whether more work is ready now. An empty cache
				// is reloaded from the database and limited to connection jobs before deciding.
				ej = getEligibleJobs(pervasiveDeviceID);
                if (ej.isEmpty()) {
                    result = false;
                }
                else {
                    ej.filterConnectJobs(); // get the possible connection jobs
                    if (ej.isEmpty()) // if, by some chance, none apply
                    {
                         result = false;
                     }
                     else
                     {
                         result = true;
                     }
                }
           } 
           else {
             // If the delayed job was put back at index 0, false is returned and the delayed
             // status reset, the same reset workToDo makes.
             if (ej.getDelayedJobIndex()==0)
             {
                com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"jobCompleted", 
                        DMRASConstants.COMP_DMSERVER, 
                        "Job delayed and inserted at index 0" );
                ej.resetDelayedJobStatus(); //  submit a job has to be given
                result = false;
             }
             else
             {
                result = true;
             }
           }
     } 
     else 
       result = false;
     
	 
     com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"jobCompleted", 
           DMRASConstants.COMP_DMSERVER, new Boolean(result) );
     return result;
  }

  /**
   * Update the transactional history records indicating that this job has
   * made a message; modify the Active Job data as need for that.
   * @param pervasiveDeviceID This device's identification
   * @param job The device job
   * @param status Logged value
   * @param messageKey A key into messages containing some useful info
   * @param messageParms An array of substitution parms for the message
   */
  public void logMessage(PervasiveDeviceID pervasiveDeviceID,
                         DeviceJob job,
                          int status,
                          String messageKey,
                          Object[] messageParms) {
     long jobID = job.getSubmittedJobID();
	 com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"logMessage", 
                        DMRASConstants.COMP_DMSERVER, 
                        "pervasiveDeviceID = " + pervasiveDeviceID +
						" jobID = " +  Long.toString(jobID) +
						" status = " +  status +
						" MsgKey = " + messageKey );
	 //
     // update the files
     //
     try { 
          com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"logMessage", 
                       DMRASConstants.COMP_DMSERVER,
                       "Update child job record, jobid = " + job.getSubmittedJobID());
           updateChildJob(job.getSubmittedJobID(),
                    null,
                     job.getSubmittedJob(),
                    status,
                    messageKey,
                    messageParms,
                    pervasiveDeviceID);
     }
     catch (DeviceManagementException e) {
          com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"logMessage", 
                DMRASConstants.COMP_DMSERVER,e );
     }
     com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"logMessage", 
                        DMRASConstants.COMP_DMSERVER);
  }

  /**
   * A quick test to see whether the job is an active job for this device.
   * @param pervasiveDeviceID This device's identification
   * @param jobid The unique identification of the job
   */
  public boolean isJobActive(PervasiveDeviceID pervasiveDeviceID,
                             long jobid) {
      // Only the one active job per device is checked, and true is returned only when its
      // submitted ID equals jobid.
      if (activeJobsTable.containsKey(pervasiveDeviceID)) {
          DeviceJob dj = (DeviceJob)activeJobsTable.get(pervasiveDeviceID);
          if (dj.getSubmittedJobID() == jobid) return true;
          else return false;
      }
      return false;
  }

  /**
   * Flush the active job for this device both from the active job queue
   * and update the database indicating that the job has been flushed
   * @param pervasiveDeviceID This device's identification
   */
  public void flushActiveJob(PervasiveDeviceID pervasiveDeviceID)
  { 
	   // The device's cached eligible list is dropped at the end even when no job is active.
	   DBRequest dbReq = new DBRequest();
     if (activeJobsTable.containsKey(pervasiveDeviceID))
     {
        DeviceJob dj = (DeviceJob)activeJobsTable.get(pervasiveDeviceID);
        com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"flushActiveJob", 
                        DMRASConstants.COMP_DMSERVER, 
		                 "flush active job -  " + dj.getSubmittedJobID() );
        //
        // do not update database unless the job still has a history record
        //
        long rows = 0;
	   		// The flush is written to history (status 3, FAILED_RETRY, key JOB_FLUSHED) only while
	   		// JOB_HISTORY still holds the job. A failing count leaves rows at 0 and skips the
	   		// write.
	   		try {
		   	String sql = "SELECT COUNT(*) from JOB_HISTORY WHERE JOB_ID= " + dj.getSubmittedJobID();
		   	rows =  dbReq.processCount(sql);
		   } catch (DMCommonException dmc) {
			  com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"flushActiveJob", 
                DMRASConstants.COMP_DMSERVER,dmc );
		   }
        if (rows >= 1L)
        {
           EligibleJobs ej = getEligibleJobs(pervasiveDeviceID);
           //
           // update the db
           //
           try {
              updateChildJob(dj.getSubmittedJobID(),
                       ej,
                       dj.getSubmittedJob(),
                       3,
                       "JOB_FLUSHED",
                       null,
                       pervasiveDeviceID);
                   }
           catch (DeviceManagementException e) {
              com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"flushActiveJob",
                 DMRASConstants.COMP_DMSERVER,e);
           } 
        }
        //
        // remove the active job from queue, because we have flushed it
        //
        activeJobsTable.remove(pervasiveDeviceID);
     }
     //
	 // delete the device from the eligibleJobs Table
     //
     deleteDeviceFromCache(pervasiveDeviceID);
  }
   
   /* This method replaces the eligible job list for a device with a fresh one. */
   public void refreshCacheOfEligibleJobs(PervasiveDeviceID pervasiveDeviceID)
   {
       EligibleJobs ej;
	   // The old list and any delayed-job state it held are discarded; the new list comes from the
	   // EligibleJobs constructor.
	   ej = new EligibleJobs(pervasiveDeviceID);
       eligibleJobsTable.remove(pervasiveDeviceID);
       eligibleJobsTable.put(pervasiveDeviceID,ej);
   }
     
   /**
    * This interface tells the implementor of it to go forth and 
    * create entries in the associative table indicating that the 
    * device <deviceID> is to be sent the job <jobID>.
    * @param pervasiveDeviceID This device's identification
    * @exception com.syrerio.dms.dmserver.DeviceManagementException Error
    */
   public void assignJobsToDevice(PervasiveDeviceID pervasiveDeviceID) throws DeviceManagementException
   {
	  com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"assignJobsToDevice",
					DMRASConstants.COMP_DMSERVER );
      DBRequest dbReq = new DBRequest();
			String sqlTimeSelect, sqlSelect, update;
			Date lastEvaluatedTimestamp = null;
			Date databaseCurrentTimestamp = null;
			ArrayList result, results;

			long cachedDeviceID = pervasiveDeviceID.getDeviceID();
			long cachedDeviceClassID = pervasiveDeviceID.getDeviceClassID();
			pervasiveDeviceID.getUserName();
	  
			// An ID of -1 marks an unknown device or class. Nothing is assigned, and
			// DMS_DEVICE_NOT_FOUND is logged and thrown.
			if (cachedDeviceID == -1L || cachedDeviceClassID == -1L)	  
			{
					com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"assignJobsToDevice",
						DMRASConstants.COMP_DMSERVER, 
						"Invalid device:" +cachedDeviceID+ " device class:" + cachedDeviceClassID );
	            	Long dID  = new Long(cachedDeviceID);
	            	Long dcID = new Long(cachedDeviceClassID);
	    
	               	 DeviceManagementServerServlet.getMessageLogger().
	                    message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "assignJobsToDevice",
	                    "DMS_DEVICE_NOT_FOUND", dID, dcID);
	                 throw new DeviceManagementException("DMS_DEVICE_NOT_FOUND", NLS_PROPERTIES_FILE,dID,dcID,null);
			} else if (pervasiveDeviceID.getNewDevice())
			{
				com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"assignJobsToDevice", 
                        DMRASConstants.COMP_DMSERVER,
                        "assigning jobs to new device" );
				try {
					sqlSelect =  "SELECT JOB_ID, SEND_NOTIFICATION, ACTIVATION_TIME" + 
									" FROM SUBMITTED_JOB WHERE" +
									" TARGET_DEVCLASS_ID=" + cachedDeviceClassID +
									" AND TARGET_DEVICE_SCOPE IN ('NEW', 'BOTH')" +
									" AND JOB_QUERY_ID IS NULL";
					
					// New devices get every non-query job for their class with scope NEW or BOTH,
					// however long ago it was submitted.
					results = dbReq.processSelect(sqlSelect, -1);
					ArrayList sqlInserts = new ArrayList();

					if ((results != null) && (results.size() > 0))
					{
						String lastStatusDelete = "DELETE FROM LAST_DEVICE_JOB_STATUS" +
													" WHERE DEVICE_ID=" + cachedDeviceID + " AND JOB_ID=";
						String jobDelete = "DELETE FROM ACTIVE_JOB WHERE DEVICE_ID=" + cachedDeviceID +					    	" AND JOB_ID=";
						String jobInsert = "INSERT INTO ACTIVE_JOB (DEVICE_ID, DEVCLASS_ID, JOB_ID) VALUES (" + cachedDeviceID + "," + cachedDeviceClassID + ",";
						String notifyDelete = "DELETE FROM JOB_NOTIFICATION WHERE DEVICE_ID=" + cachedDeviceID +" AND JOB_ID=";
						String notifyInsert = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID, NEXT_NOTIFY_TIME) VALUES (" + cachedDeviceID + ",";
						
						for (int x=0;x<results.size();x++)
						{
							HashMap hm = (HashMap) results.get(x);
							Long jobID = (Long) hm.get("JOB_ID");
							String sendNotify = (String) hm.get("SEND_NOTIFICATION");
							Date activation = (Date) hm.get("ACTIVATION_TIME");

							// Delete-then-insert leaves exactly one ACTIVE_JOB row per device and
							// job even if the job was assigned before. It also clears the last
							// recorded status for that pair.
							String lastStatus = lastStatusDelete + jobID;
							sqlInserts.add(lastStatus);
							String delete = jobDelete + jobID;
							sqlInserts.add(delete);
							String insert = jobInsert + jobID + ")";
							sqlInserts.add(insert);
							// SEND_NOTIFICATION must be non-null. "T" adds a notification row due
							// at the activation time, which must then be non-null.
							if (sendNotify.equals("T"))	{
								String notifyD = notifyDelete + jobID;
								sqlInserts.add(notifyD);
								String notify = notifyInsert + jobID + "," + processDate(activation) + ")";
								sqlInserts.add(notify);
							}
						}
						// All deletes and inserts for the device go to the database as one batch.
						dbReq.processBatch(sqlInserts);
					}
				} 
				catch (com.syrerio.dms.common.DMCommonException e)
				{
                   com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"assignJobsToDevice", 
                        DMRASConstants.COMP_DMSERVER, e );
                   DeviceManagementServerServlet.getMessageLogger().
                      message(com.syrerio.dms.ras.DMRASConstants.MSG_SEVERITY_ERROR, this, "assignJobsToDevice",
                      "DMS_SERVEREXCEPTION_PARM", e);
			   		throw new DeviceManagementException("DMS_SERVEREXCEPTION",NLS_PROPERTIES_FILE,e); 
				}
			} else	{
				com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"assignJobsToDevice",
						DMRASConstants.COMP_DMSERVER,"assigning jobs to existing device");			
				//this is an existing device
				try	{
					// Existing devices pick up only list-free, non-query jobs submitted after
					// LAST_EVALUATED_TIMESTAMP and up to the database's current time. With no
					// stored timestamp, every earlier job matches. This path adds no notification
					// rows.
					sqlTimeSelect = "SELECT LAST_EVALUATED_TIMESTAMP FROM DEVICE WHERE DEVICE_ID=" + cachedDeviceID;
					result = dbReq.processSelect(sqlTimeSelect,1);
					if ((result != null) && (result.size() != 0))	{
					        HashMap tempHM = (HashMap) result.get(0);
						lastEvaluatedTimestamp = (Date) tempHM.get("LAST_EVALUATED_TIMESTAMP");
					} else
						lastEvaluatedTimestamp = null;
	  
				  	//get latest database timestamp
				  	databaseCurrentTimestamp = dbReq.getDateTime();

					//get list of jobs to run for this device class to catch jobs assigned based on filters
					sqlSelect = "SELECT JOB_ID, SEND_NOTIFICATION, ACTIVATION_TIME " +
									" FROM SUBMITTED_JOB WHERE TARGET_DEVCLASS_ID=" 
									+ cachedDeviceClassID + " AND DEVICES_LISTED ='F'" +
									" AND TARGET_DEVICE_SCOPE IN ('BOTH','EXISTING')"+
									" AND JOB_QUERY_ID IS NULL"+
                             " AND SUBMITTED_TIME <= " + processDate(databaseCurrentTimestamp);

                     // only look at jobs submitted since the device was last evaluated
					if (lastEvaluatedTimestamp != null) 
					   sqlSelect = sqlSelect + " AND SUBMITTED_TIME > " + processDate(lastEvaluatedTimestamp);
						
					results = dbReq.processSelect(sqlSelect, -1);
					ArrayList sqlInserts = new ArrayList();

					if ((results != null) && (results.size() > 0))
					{
						String lastStatusDelete = "DELETE FROM LAST_DEVICE_JOB_STATUS" +
													" WHERE DEVICE_ID=" + cachedDeviceID + " AND JOB_ID=";
						String jobDelete = "DELETE FROM ACTIVE_JOB WHERE DEVICE_ID=" + cachedDeviceID +					" AND JOB_ID=";
						String jobInsert = "INSERT INTO ACTIVE_JOB (DEVICE_ID, DEVCLASS_ID, JOB_ID) VALUES (" + cachedDeviceID + "," + cachedDeviceClassID + ",";

						for (int x=0;x<results.size();x++)
						{
						    HashMap hm = (HashMap) results.get(x);
							Long jobID = (Long) hm.get("JOB_ID");
							Date activation = (Date) hm.get("ACTIVATION_TIME");

							String lastStatus = lastStatusDelete + jobID;
							sqlInserts.add(lastStatus);
							String delete = jobDelete + jobID;
							sqlInserts.add(delete);
							String insert = jobInsert + jobID + ")";
							sqlInserts.add(insert);
						}
					}

				  	// The same database time closes this window and opens the next one, so a job
				  	// submitted in between is assigned exactly once across calls. Both bounds drop
				  	// milliseconds in the same way. The timestamp update shares the batch with the
				  	// assignments and runs even when no jobs matched.
				  	lastEvaluatedTimestamp = databaseCurrentTimestamp;

					update = "UPDATE DEVICE SET LAST_EVALUATED_TIMESTAMP =" + processDate(lastEvaluatedTimestamp) + 						" WHERE DEVICE_ID=" + cachedDeviceID;
					sqlInserts.add(update);
					dbReq.processBatch(sqlInserts);
				}	catch (DMCommonException e)	{
					throw new DeviceManagementException("DMS_SERVEREXCEPTION", NLS_PROPERTIES_FILE, e);
				}
			}
			com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"assignJobsToDevice", 
                			DMRASConstants.COMP_DMSERVER ); 
		}

	/**
	 * Calls the results handler of the job, taken from the job itself or
	 * from the job class of the device class and job type.
	 */
	public void callResultsHandler( DeviceJob deviceJob, 
                                   PervasiveDeviceID pervasiveDeviceID,
                                   String jobStatus, 
                                   String error_msg, 
                                   Object jobResults )
        throws DeviceManagementException
	{
         // The job's own results handler wins. A null or empty name falls back to JOB_CLASS for
         // this device class and job type. If that lookup fails, no handler is called and the
         // caller sees no error.
         String javaclass = deviceJob.getSubmittedJob().getResultsHandler();
				

		 if (javaclass == null || javaclass.equals(""))
		 {
	    	String sql = "SELECT RESULTS_HANDLER FROM JOB_CLASS WHERE DEVICE_CLASS_ID=" + 
						 pervasiveDeviceID.getDeviceClassID() + " AND JOB_TYPE='" +
						 com.syrerio.dms.dmserver.DeviceManagementServerServlet.adjustSingleQuote( deviceJob.getSubmittedJob().getType() ) + "'";
				try {
					DBRequest dbReq = new DBRequest();
		    		ArrayList list = dbReq.processSelect(sql, 1);
					if ((list!=null) && (list.size() >0)) {
						HashMap rec = (HashMap)list.get(0);
						javaclass = (String)rec.get("RESULTS_HANDLER");	
					}
				} catch (DMCommonException e) {
                    com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"callResultsHandler", 
                         DMRASConstants.COMP_DMSERVER, e );
					 javaclass = null; 
				}
		 }

         com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"callResultsHandler", 
                  DMRASConstants.COMP_DMSERVER, "Call Results Handler = " + javaclass);

         // if the method is not null see if we can use javaclass
	 if (javaclass != null) {
            try {				
		    // now the class name is set lets do the job handler 
		    com.syrerio.dms.dmserver.ResultsHandlerInterface rs = (com.syrerio.dms.dmserver.ResultsHandlerInterface) Class.forName(javaclass).newInstance();
                    rs.handleResults(jobResults, 
							pervasiveDeviceID,
							 deviceJob.getSubmittedJobID(),
							 jobStatus,
							 error_msg,
							 deviceJob.getSubmittedJob().getType(),
							 new java.util.HashMap(deviceJob.getJobParameters()));
			} catch (ClassNotFoundException e) {
                  	com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"callResultsHandler", 
                          	 DMRASConstants.COMP_DMSERVER, e );
    	              // Reflection failures are rethrown as DMS_SERVEREXCEPTION_PARM, and the
    	              // handler's own DeviceManagementException is passed through unchanged.
    	              throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM", NLS_PROPERTIES_FILE,e.toString(),null);
                  } catch (IllegalAccessException e1) {
                  	com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"callResultsHandler", 
                         	DMRASConstants.COMP_DMSERVER, e1 );
                     	throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM", NLS_PROPERTIES_FILE,e1.toString(),null);
                  } catch (InstantiationException e2) {
                  	com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"callResultsHandler", 
                         	DMRASConstants.COMP_DMSERVER, e2 );
                    	throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM", NLS_PROPERTIES_FILE,e2.toString(),null);
                  } catch (com.syrerio.dms.dmserver.DeviceManagementException e3){	
                  	com.syrerio.dms.ras.DMRASTraceLogger.exception(this,"callResultsHandler", 
                         	DMRASConstants.COMP_DMSERVER, e3 );
                    	throw e3;
                  }

         }  

	}
  /**
   * This is the method to get rid of the entirety of the Eligible jobs list
   * @param pervasiveDeviceID This device's identification
   */
  private void deleteDeviceFromCache(PervasiveDeviceID pervasiveDeviceID) 
  {
     eligibleJobsTable.remove(pervasiveDeviceID);
  }

  /**
   * This is the method to get the Eligible jobs table.
   * @param pervasiveDeviceID This device's identification
   */
  private EligibleJobs getEligibleJobs(PervasiveDeviceID pervasiveDeviceID)
  {
	  com.syrerio.dms.ras.DMRASTraceLogger.entry(this,"getEligibleJobs", 
                 DMRASConstants.COMP_DMSERVER );
     EligibleJobs ej = null;

     // Always returns a list; a missing one is created and cached on first use.
     ej = (EligibleJobs)eligibleJobsTable.get(pervasiveDeviceID);
     if (ej == null) {
          ej = new EligibleJobs(pervasiveDeviceID);
          eligibleJobsTable.put(pervasiveDeviceID, ej);
     }

     com.syrerio.dms.ras.DMRASTraceLogger.exit(this,"getEligibleJobs", 
                 DMRASConstants.COMP_DMSERVER );
     return ej;
  }
  /**
   *  this method will return a hashtable of job parms for the job  
   *  @param jobID JobID in question
   */
  private Hashtable getJobParms(long jobID)
			throws com.syrerio.dms.dmserver.DeviceManagementException
  {
	  Hashtable result = new Hashtable();
	  String sql = null;
	  DBRequest dbReq = new DBRequest();
	
      try
        {
        	sql = "SELECT PARM_KEY,PARM_VALUE FROM JOB_PARM WHERE JOB_ID=" + jobID;
                ArrayList list = dbReq.processSelect(sql, -1);
                for (int i=0; i < list.size(); i++) {
                     HashMap rec = (HashMap)list.get(i);
                     String key = (String)rec.get("PARM_KEY");
                     String value = (String)rec.get("PARM_VALUE");
					 // Hashtable rejects null values, so a null value becomes a single space. Null
					 // keys are skipped. Keys are trimmed, so "k " and "k" collide and the later
					 // row wins.
					 if (value==null) {
						// HT can't put a null on the hashtable
						value = " ";
					 }
					 if (key != null) {
                     	result.put(key.trim(),value);
					 }
                }
               
		      return result;
                }
            catch (com.syrerio.dms.common.DMCommonException e)
                {
                    throw new com.syrerio.dms.dmserver.DeviceManagementException("DMS_SERVEREXCEPTION",
                                                        NLS_PROPERTIES_FILE,
                                                        e);
                }
      
  }

  /**
   * Update the transactional history records for this job
   * Modify the Active Job data as need for that job completion. This takes the 
   * job history information and adds entries to the appropriate data bases and
   * filed based on job status.
   * @param jobID The unique identification of the job
   * @param ej Eligible Jobs table
   * @param ji Job Information
   * @param status Indicates what to do with the job. See DMConstants.
   * @param messageKey A key into messages containing some useful info
   * @param messageParms An array of substitution parms for the message
   * @param pervasiveDeviceID This device's identification
   * @exception DeviceManagementException Error
   */
  private synchronized void updateChildJob( long jobID,
                                            EligibleJobs ej,
                                            JMJobInfo ji,
                                            int status,
                                            String messageKey,
                                            Object[] messageParms,
                                            PervasiveDeviceID pervasiveDeviceID)
     throws DeviceManagementException
  {
      // Synchronized on this server object, so the count-then-delete trimming and the history
      // insert for one call never interleave with another call on the same instance.
      String sql = null;
      String newStatus = null;

      long deviceID = pervasiveDeviceID.getDeviceID();
      long devClassID = pervasiveDeviceID.getDeviceClassID();
	  long interval = ji.getInterval();
	  String intervalUnit = ji.getIntervalUnit();
	  String enrollmentJob = ji.getEnrollmentJob();
      
	  DBOperation dbOp = null;
	  DBRequest dbReq = new DBRequest();

      boolean jobCompleted = false;
    
      // Status codes map to history text. Codes 1, 2, 4 and 9 are the final ones acted on below;
      // 11 (IN_PROGRESS) waits for CompleteAsyncJob, and an unlisted code leaves newStatus null.
      switch (status)
        {
          case JMServerInterface.OK:
          {
             newStatus = "OK";
             jobCompleted = true;
             break;
          }
          case JMServerInterface.REJECTED:
          {
             newStatus = "REJECTED";
             jobCompleted = true;
             break;
          }
          case JMServerInterface.FAILED_RETRY:
          {
             newStatus = "FAILED_RETRY";
             break;
          }
          case JMServerInterface.FAILED_NO_RETRY:
          {
             newStatus = "FAILED_NO_RETRY";
             jobCompleted = true;
             break;
          }
          case JMServerInterface.DELAYED:
          {
             newStatus = "DELAYED";
             break;
          }
          case JMServerInterface.MESSAGE_LOGGED:
          {
             newStatus = "MESSAGE_LOGGED";
             break;
          }
          case JMServerInterface.DELAYED_BY_SERVER:
          {
             newStatus = "DELAYED_BY_SERVER";
             break;
          }
          case JMServerInterface.CONDITION_NOT_MET:
          {
             newStatus = "CONDITION_NOT_MET";
             jobCompleted = true;
             break;
          }
          case JMServerInterface.STARTED:
          {
             newStatus = "STARTED";
             break;
          }
          case JMServerInterface.IN_PROGRESS:
          {
             newStatus = "IN_PROGRESS";
             break;
          }
				  default:
				  {
                                     break;
				  }
        }
        if (DeviceManagementServerServlet.getJobLogger().isLogging())
        {
           StringBuffer sb = new StringBuffer();
           sb.append((" Target Device = " + pervasiveDeviceID));
           sb.append( (" JobID = " + ji.getId()) + " ");
           sb.append((" Job type = " + ji.getType()) + " ");
           sb.append((" Status = " + newStatus) + " ");
           //
           // produce messages for failed and skipped jobs
           //
           if ((( status == JMServerInterface.FAILED_RETRY ) ||
                ( status == JMServerInterface.CONDITION_NOT_MET ) ||
				( status == JMServerInterface.DELAYED ) ||
				( status == JMServerInterface.MESSAGE_LOGGED ) ||
				( status == JMServerInterface.STARTED ) ||
                ( status == JMServerInterface.FAILED_NO_RETRY )) &&
               ( messageKey != null ))
		   {
                        // get message
                        String msg = com.syrerio.dms.dmserver.DeviceManagementServerServlet.GetMessage(messageKey,
                                                                      messageParms,
                                                                      pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName() +"Msgs",
                                                                      null
                                                                     );
				// Message text comes from the device communication manager's "Msgs" bundle. It is
				// added only for statuses 3, 4, 5, 6, 9 and 10, and only when a key is given.
				sb.append((" Message = " + msg) + " ");
           }
           // Status 6 is logged as "Job Message"; every other status, including interim ones, is
           // logged as "Job Completed".
           if (status == JMServerInterface.MESSAGE_LOGGED)
           {
              DeviceManagementServerServlet.getJobLogger().
                 text(1L,"Job Message", "",sb.toString());
           }
           else
           {
              DeviceManagementServerServlet.getJobLogger().
                 text(1L,"Job Completed", "",sb.toString());
           }
        }
        try
        {
			dbOp = new DBOperation();
			byte[] parmsAsBytes = null;
			
			if (messageParms != null ) {
				// Each parameter is written in order into one Java serialization stream. A
				// parameter that cannot be serialized raises IOException, which surfaces as
				// DMS_SERVEREXCEPTION.
				java.io.ByteArrayOutputStream	bs = new java.io.ByteArrayOutputStream();
				java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bs);
				for( int i = 0 ; i < messageParms.length; i++ )
					out.writeObject(messageParms[i]);
				out.flush();
				parmsAsBytes = bs.toByteArray();
				
            }
		
			// Only periodic jobs, those with an interval unit, have their history trimmed. A limit
			// of zero or less turns trimming off, and their history then grows without bound.
			if (intervalUnit != null )
            {
                // save history for periodic jobs
                // this is controlled by a properties file parameter
                //
                if (max_periodic_job_entries > 0)
                {
                        int howmany = max_periodic_job_entries - 1;
                        String countSQL  = "SELECT COUNT(*) FROM ACTIVE_JOB_HISTORY" +
                                     " WHERE DEVICE_ID=" + deviceID +
                                     " AND JOB_ID=" + jobID +
				     " AND JOB_COMP_STATUS != 'JOB_SUBMITTED'" ;
						   
                        // JOB_SUBMITTED rows are left out of both the count and the deletes, so
                        // they are never trimmed.
                        long historyRows = dbReq.processCount(countSQL);
                        if ((historyRows - howmany) > 0L )
                        {
							String deleteSQL  = "DELETE FROM ACTIVE_JOB_HISTORY" +
											" WHERE DEVICE_ID=" + deviceID +
											" AND JOB_ID=" + jobID + 
											" AND JOB_COMP_STATUS != 'JOB_SUBMITTED'" +
											" AND LAST_MODIFIED = (SELECT MIN(LAST_MODIFIED) FROM" +
											" ACTIVE_JOB_HISTORY WHERE DEVICE_ID=" + deviceID +
											" AND JOB_ID=" + jobID + 
											" AND JOB_COMP_STATUS != 'JOB_SUBMITTED'" +
											" GROUP BY DEVICE_ID, JOB_ID HAVING COUNT(*) > " + howmany + ")";
											
											 // Deletes run one at a time, each removing the oldest
											 // remaining rows, until the count sits one below the
											 // limit, so the insert below brings it back to the
											 // limit. With a limit of 25 (howmany 24) and 27
											 // counted rows, y is 3: three deletes leave 24 and
											 // the new history row makes 25. Rows sharing the
											 // oldest LAST_MODIFIED go in the same delete. Once
											 // the count is no longer above howmany, the subquery
											 // matches nothing and any remaining passes delete
											 // nothing.
											 long y = historyRows-howmany;
											 for (int x=0;x<y;x++)
											 {
											  	dbReq.processDelete(deleteSQL);
											 }
                        }
                }
            }

			if (messageKey != null) 
			{
					// The key is inlined inside a quoted SQL literal, so its single quotes are
					// escaped first.
					messageKey = com.syrerio.dms.dmserver.DeviceManagementServerServlet.adjustSingleQuote( messageKey );
					sql = "INSERT INTO ACTIVE_JOB_HISTORY (JOB_ID, DEVICE_ID, DEVCLASS_ID, JOB_COMP_STATUS, MESSAGE_KEY, DMS_ID, MESSAGE_PARMS) " +
						" VALUES (" + jobID + ", " + deviceID + ", " + devClassID  + ", '" + newStatus + "', '" + messageKey + "', " +  com.syrerio.dms.dmserver.DeviceManagementServerServlet.getDMS_Server_ID() + ", ?)";
			} else {
				 sql = "INSERT INTO ACTIVE_JOB_HISTORY (JOB_ID, DEVICE_ID, DEVCLASS_ID, JOB_COMP_STATUS, DMS_ID, MESSAGE_PARMS) " +
						" VALUES (" + jobID + ", " + deviceID + ", " + devClassID  + ", '" + newStatus + "', " +  com.syrerio.dms.dmserver.DeviceManagementServerServlet.getDMS_Server_ID() + ", ?)";
			}

			// insert into active job history

			try {
				// Message parameters are bound as bytes through the prepared statement, while
				// every other value is inlined into the SQL. The bytes are null when there are no
				// message parameters.
				PreparedStatement pre = dbReq.getPreparedStatement(sql);
				pre.setBytes(1,parmsAsBytes);
				dbReq.executeUpdate(pre);
			} catch (com.syrerio.dms.common.DMCommonException dmc) {
				long rows = 0L;
				String sql2 = "SELECT COUNT(*) from JOB_HISTORY WHERE JOB_ID= " + jobID;
				rows = dbReq.processCount(sql2);
				if ( rows < 1L ) 
					return;
				else
					throw dmc;
			}
			// tell the registered applications that the job has ended on this device
			if (jobCompleted && interactiveJobs != null) {
				interactiveJobs.notifyApplication(pervasiveDeviceID, ji, newStatus);
			}
            //
            // remove from active jobs and
            // remove from notification table
            //
            if ((intervalUnit == null) &&
               ((newStatus.equals("REJECTED")) ||
               (newStatus.equals("FAILED_NO_RETRY")) ||
               (newStatus.equals("CONDITION_NOT_MET")) ||
               (newStatus.equals("OK")) ))
            {
               // Only non-periodic jobs that reach OK, REJECTED, FAILED_NO_RETRY or
               // CONDITION_NOT_MET leave ACTIVE_JOB. FAILED_RETRY, DELAYED and the other interim
               // statuses keep the row, so the job stays assigned.
               ArrayList batchDelete = new ArrayList();
               sql = "DELETE FROM ACTIVE_JOB WHERE JOB_ID= " + jobID +
                    " AND DEVICE_ID= " + deviceID;
               batchDelete.add(sql);
               // SEND_NOTIFICATION must be non-null. "T" means a JOB_NOTIFICATION row exists for
               // this job and device, and it is removed along with the assignment.
               if (ji.getSendNotification().equals("T")) {
            		sql = "DELETE FROM JOB_NOTIFICATION WHERE JOB_ID=" + jobID + " AND DEVICE_ID=" + deviceID;
					batchDelete.add(sql);
				}
              	dbReq.processBatch(batchDelete);
				// For non-enrollment jobs aimed by connection query or by an explicit device list,
				// the job is retired once no device holds it in ACTIVE_JOB. The submitted job is
				// deleted, and its history is set to 'M' unless it is already 'C' or 'X'. The
				// enrollment flag must be non-null here.
				if (enrollmentJob.equals("F")) {
					sql = "SELECT JOB_QUERY_ID, DEVICES_LISTED FROM SUBMITTED_JOB WHERE JOB_ID=" + jobID;
					ArrayList jobData = dbReq.processSelect(sql,1);
					if (jobData.size() > 0) {
						HashMap hm = (HashMap) jobData.get(0);
						String devicesListed = (String) hm.get("DEVICES_LISTED");	
						Long qID = (Long) hm.get("JOB_QUERY_ID");
						// check if this is a connect job that does not have any more active jobs
						if (qID != null || (devicesListed.equals("T")) ) {
							sql = "SELECT DISTINCT 'A' FROM ACTIVE_JOB WHERE JOB_ID=" + jobID;
							ArrayList test = dbReq.processSelect(sql, -1);
							if (test == null || test.size() ==0) {
								// delete the submitted job and update job history
								String sql1 = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID= " + jobID;
								String sql2 = "UPDATE JOB_HISTORY SET JOB_STATUS='M' WHERE JOB_ID=" + jobID +
											" AND (JOB_STATUS !='C' AND JOB_STATUS!='X')";
								ArrayList al = new ArrayList();
								al.add(sql1);
								al.add(sql2);
								dbReq.processBatch(al);						
							}
						}
					}
				}

            }
            else if ((interval > 0) &&
               ((newStatus.equals("OK")) ||
               (newStatus.equals("CONDITION_NOT_MET")) ||
					(newStatus.equals("REJECTED")) ||
					(newStatus.equals("FAILED_NO_RETRY")) ))
            {
				//
               // reset next run date for periodic jobs
				//
				Date sqlDate = dbOp.getDateTime();				
				// interval must fit in an int. A larger value makes parseInt throw
				// NumberFormatException out of this method.
				int int_interval = Integer.parseInt(Long.toString(interval));
               // calculate next run date
				Date actDate = null;
						  
				sql = "SELECT NEXT_RUN_DATE FROM ACTIVE_JOB WHERE JOB_ID=" + jobID +	" AND DEVICE_ID= " + deviceID;
				ArrayList list = dbReq.processSelect(sql, 1);
				// The next run is based on the row's NEXT_RUN_DATE, or on the job's activation
				// time on the first run when none is stored yet.
				if ((list != null) && (list.size() >0) ) {
					HashMap rec = (HashMap)list.get(0);
					if (rec.get("NEXT_RUN_DATE") != null)
 						actDate = (Date) rec.get("NEXT_RUN_DATE");
					else
						actDate = ji.getActivationTime();
				} else {
    				com.syrerio.dms.ras.DMRASTraceLogger.debug(this,"updateChildJob", 
         							DMRASConstants.COMP_DMSERVER,
         							"Cant retrieve next_run_date date for jobid - " + jobID + " devid - " + deviceID);
					// A periodic job with no ACTIVE_JOB row aborts the update here, after its
					// history row has already been inserted.
					throw new DeviceManagementException("DMS_RESULTS_HANDLER_FAILED",NLS_PROPERTIES_FILE,new Long(deviceID) , " missing next run date" , null);
				}

               String nextRunDate;
				nextRunDate = computeNextRunDate(sqlDate, int_interval, intervalUnit, actDate);
   
               // update job for new run date
               sql = "UPDATE ACTIVE_JOB SET " +
                    "NEXT_RUN_DATE = " + nextRunDate +  " WHERE " +
                    " JOB_ID= " + jobID +
                    " AND DEVICE_ID= " + deviceID;

               dbReq.processUpdate(sql);
               if (ji.getSendNotification().equals("T")) {
					// Check if a record exists for this job, device then do update, else do insert
				    sql = "SELECT 'A' FROM JOB_NOTIFICATION WHERE JOB_ID=" + jobID + " AND DEVICE_ID=" +deviceID;
					ArrayList al = dbReq.processSelect(sql,1);
					if (al==null || al.size()<=0) {
						sql = "INSERT INTO JOB_NOTIFICATION (JOB_ID, DEVICE_ID, NEXT_NOTIFY_TIME) VALUES (" + jobID + "," + deviceID + "," + nextRunDate + ")";
						dbReq.processInsert(sql);
					} else {
						// An existing notification row is rescheduled and its NOTIFY_COUNT reset
						// to 0; otherwise a new row is inserted with the same next time.
						sql = "UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = 0, NEXT_NOTIFY_TIME = "					 		    		   + nextRunDate + " WHERE JOB_ID = " + jobID + " AND DEVICE_ID = " + deviceID ;
						dbReq.processUpdate(sql);
					}
				}
            }
     }
     catch (java.sql.SQLException sme) {
          throw new DeviceManagementException("DMS_SERVEREXCEPTION",
                                             NLS_PROPERTIES_FILE,
                                             sme);
     }
     catch (com.syrerio.dms.common.DMCommonException sqlex) {
          throw new DeviceManagementException("DMS_SERVEREXCEPTION",
                                             NLS_PROPERTIES_FILE,
                                             sqlex);
     }
     catch (java.io.IOException ioex) {
          throw new DeviceManagementException("DMS_SERVEREXCEPTION",
                                             NLS_PROPERTIES_FILE,
                                             ioex);
     }
  }


   /**
    * Returns the next run time as a JDBC timestamp literal ready to be placed in SQL. curDate is
    * the database's current time. actDate is the stored NEXT_RUN_DATE, or the activation time when
    * none is stored yet. intervalUnit is compared against HOURS, DAYS, WEEKS and MONTHS.
    */
   private String computeNextRunDate(Date curDate, int interval, String intervalUnit, Date actDate) {
	   String sqlDateFormat;
	   int unit = 0;
       if (intervalUnit.equals("HOURS"))
       {
            unit = GregorianCalendar.HOUR;
       }
       else if (intervalUnit.equals("DAYS"))
       {
           unit = GregorianCalendar.DAY_OF_MONTH;
       }
       else if (intervalUnit.equals("WEEKS"))
       {
            // Weeks are turned into days, so 2 WEEKS adds 14 to DAY_OF_MONTH.
            interval = interval * 7;
            unit = GregorianCalendar.DAY_OF_MONTH;
       }
       else if (intervalUnit.equals("MONTHS"))
       {
           // Adding months follows GregorianCalendar rules, so a 31st moves to the last day of a
           // shorter month. In the fixed method the repeated adds keep the clamped day, so the
           // 31st becomes the 28th and stays there.
           unit = GregorianCalendar.MONTH;
	   }

	if (periodic_job_method != ROLLING_INTERVAL )
	{
		// step from the scheduled date until the next run is no longer in the past
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.setTime(curDate);
		GregorianCalendar dateToReRunJob = new GregorianCalendar();
		dateToReRunJob.setTime(actDate);
		// Fixed method: start from the scheduled date and step by whole intervals until the result
		// is not before the database time. With 6 HOURS, a scheduled 01:00 and a current 14:30,
		// the steps are 07:00 and 13:00, and 19:00 is returned. A result exactly equal to the
		// current time is kept.
		dateToReRunJob.add( unit, interval );
		while ( dateToReRunJob.before( currentDate ) )
		{
			dateToReRunJob.add( unit, interval );
		}
		sqlDateFormat = convertDateToString( dateToReRunJob.getTime() );
   } else {
		// Rolling method: the next run is one interval after the current database time, whatever
		// the scheduled date was. With 6 HOURS and a current 14:30, the next run is 20:30.
		GregorianCalendar dateToReRunJob = new GregorianCalendar();
		dateToReRunJob.setTime(curDate);
		dateToReRunJob.add( unit, interval );
		sqlDateFormat = convertDateToString( dateToReRunJob.getTime() );
	}
	return sqlDateFormat;
   }

	   private String convertDateToString(Date dateValue){
		SimpleDateFormat	formatter		= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Both formatters use GMT rather than the JVM's default zone, so the literal does not
		// depend on where the server runs. Seconds are the finest unit, and milliseconds are
		// dropped: 14:30:00.900 formats as 14:30:00.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Produces "{ts 'yyyy-MM-dd HH:mm:ss'}" with a 24-hour clock, which is concatenated
		// straight into SQL.
		String dval = "{ts '" + formatter.format(dateValue) + "'}";
		return dval;
	}

   private String processDate(Object value)
   {
		SimpleDateFormat	formatter		= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		// value is cast to Date, so it must be a java.util.Date. The output matches
		// convertDateToString.
		String dval = "{ts '" + formatter.format((Date)value) + "'}";
		return dval;
	}
}
