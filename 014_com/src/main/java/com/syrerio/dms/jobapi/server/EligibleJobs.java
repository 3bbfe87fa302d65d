/*
 * Builds and keeps a per-device queue of jobs that are ready to run, ordered by priority (lower
 * numbers first) and then by submission time. The constructor loads eligible jobs from
 * EligibleView. For a device flagged as new, it also looks at enrollment jobs in SUBMITTED_JOB for
 * the device class. It either puts the most important inventory enrollment job at the head of the
 * queue or calls handleEnrollmentJobs, which records each matching enrollment job in ACTIVE_JOB,
 * queues those currently active and clears the new-device flag. Callers then drain the queue with
 * removeNextJob, while insertDelayedJob and delayedJobIndex track where delayed jobs begin.
 */
package com.syrerio.dms.jobapi.server;

import com.ibm.logging.Logger;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.QueryParser;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

class EligibleJobs {
    private static final String copyrightLong = 
      "\n\n(C) Copyright Example Vendor Inc 2000, 2002\n\n";  
    
    private Date lastUpdated  = null;
    /**
     * Device and class IDs start at -1 until the constructor copies them from the device it loads
     * jobs for.
     */
    private long cachedDeviceID = -1;
    private long cachedDeviceClassID= -1;
    private String cachedUsername;
    private int delayedJobIndex = -1;     //holds index for first job in jobVector that is delayed. -1 indicates no jobs are delayed
    /**
     * Holds JMJobInfo entries kept in ascending priority, then submission-time order; index 0 is
     * the next job removeNextJob hands out.
     */
    private ArrayList jobVector = new ArrayList();

    /**
    * Load the eligible jobs for the device and, for a new device, its enrollment jobs.
    */
    public EligibleJobs(PervasiveDeviceID pervasiveDeviceID)
    {
        DMRASTraceLogger.entry(this, "EligibleJobs", 0);

        DBOperation dbOp = null;
        DBRequest dbReq =new DBRequest();
        String sql;
        long job_id = 0;
        String jobType = null;
        long jobPriority = 0;
        long jobInterval = 0;
        String intervalUnit = null;
        String  resultsHandler = null;
        String enrollmentJob = null;
         
        // Used as the priority ceiling in the enrollment query when the queue is empty, so any
        // enrollment job at or below 99999 can qualify.
        long top_priority = 99999;
        long job_query_id = 0;
        String group_name = null;
        
        boolean firstTime = true;
        // Filled with an SQL expression, not a value, so the database itself evaluates the current
        // GMT time inside the enrollment query.
        String dbTime = "";
        Timestamp date = null;
        cachedDeviceID = pervasiveDeviceID.getDeviceID();
        cachedDeviceClassID = pervasiveDeviceID.getDeviceClassID();
        cachedUsername = pervasiveDeviceID.getUserName();
        // The device ID is concatenated into the SQL text, and the ORDER BY gives jobVector its
        // priority-then-submission order without any sorting here.
        sql = new StringBuffer().append("SELECT job_id, job_type, job_priority, interval, " )
                                .append("interval_unit,results_handler, enrollment_job, submitted_time " )
                                .append(", send_notification, activation_time FROM EligibleView " )
                                .append("WHERE device_id= " ) 
                                .append(cachedDeviceID ) 
                                .append(" ORDER BY job_priority, submitted_time").toString() ;
        ArrayList list;
        HashMap rec = null;

        try
	    {
        	dbOp = new DBOperation();
            // Chooses the GMT "now" expression by database type: gmt_time() on Oracle, otherwise
            // local CURRENT TIMESTAMP minus CURRENT TIMEZONE.
            if (dbOp.isOracle()) 
        	    dbTime = "gmt_time()";
            else
                dbTime = "CURRENT TIMESTAMP - CURRENT TIMEZONE";

	        list = dbReq.processSelect(sql, -1);
	        // Each row is a HashMap keyed by upper-case column name; numeric columns arrive as
	        // Long and time columns as Date, so a null in any unboxed column throws and empties
	        // the queue.
	        for (int ii=0; ii<list.size(); ii++) {
	         rec = (HashMap)list.get(ii);
        		JMJobInfo jobInfo = new JMJobInfo();
        		jobInfo.setId(((Long)rec.get("JOB_ID")).longValue());
        		jobInfo.setType((String)rec.get("JOB_TYPE"));
        		jobInfo.setPriority(((Long)rec.get("JOB_PRIORITY")).longValue());
        		jobInfo.setInterval(((Long)rec.get("INTERVAL")).longValue());
				jobInfo.setIntervalUnit((String)rec.get("INTERVAL_UNIT"));
				jobInfo.setResultsHandler((String)rec.get("RESULTS_HANDLER"));
				jobInfo.setEnrollmentJob((String)rec.get("ENROLLMENT_JOB"));
				jobInfo.setSubmittedTime(new Timestamp(((Date)rec.get("SUBMITTED_TIME")).getTime()));
				jobInfo.setActivationTime(((Date)rec.get("ACTIVATION_TIME")));
				jobInfo.setSendNotification((String)rec.get("SEND_NOTIFICATION"));
        		jobVector.add(jobInfo);
	        }
	        
	    }
	    catch (Exception e)
	    {
	        ((Logger)DeviceManagementServerServlet.getMessageLogger()).message(4L, this, "EligibleJobs", "DMS_SERVEREXCEPTION_PARM", e.getMessage());
	        // Clearing on any failure leaves callers an empty queue instead of a partly loaded
	        // one.
	        jobVector.clear();
	    }

        
        // The enrollment logic runs only for a device marked new. It runs even when the
        // eligible-job load failed, in which case the queue is empty and the priority ceiling
        // stays at 99999.
        if (pervasiveDeviceID.getNewDevice()) {
	        DMRASTraceLogger.debug(this, "EligibleJobs", 0, "New device, check for inventory job");
			JMJobInfo topVectorJob = null;
	        JMJobInfo topEnrollJob = null;
	        JMJobInfo topJob = null;
	        boolean found = false;
	        
            // Look at the first job in the job queue.  If it is a
            // inventory device job, use it, otherwise look at the enrollment
            // jobs and pick the mostImportant one of type inventory.
            if (jobVector.size() > 0) {
            	topVectorJob =  (JMJobInfo)jobVector.get(0);
				// The head job's priority caps the enrollment query, so only enrollment jobs at
				// least as important as the current head are considered.
				top_priority = topVectorJob.getPriority();
			} 
            
			try {

				// check for enrollment jobs
                sql = new StringBuffer().append("select JOB_ID, JOB_TYPE, JOB_PRIORITY, INTERVAL ")
                            .append(", INTERVAL_UNIT, TARGET_DEVCLASS_ID, JOB_QUERY_ID, RESULTS_HANDLER " )
                            .append(", SUBMITTED_TIME, GROUP_NAME, SEND_NOTIFICATION, ACTIVATION_TIME " )
                            .append("FROM SUBMITTED_JOB ")
                            .append("WHERE ENROLLMENT_JOB = 'T' AND Job_PRIORITY <= ") 
                            .append(top_priority)
                            .append(" AND ").append("ACTIVATION_TIME <= ")
                            .append(dbTime)
                            .append(" AND EXPIRATION_TIME >= ")
                            .append(dbTime)
                            .append(" AND ")
                            .append("TARGET_DEVCLASS_ID = ")
                            .append(pervasiveDeviceID.getDeviceClassID())
                            .append(" ORDER BY JOB_PRIORITY, SUBMITTED_TIME").toString();   
        	    list = dbReq.processSelect(sql, -1);
	            found = false;
	            for (int ii=0; ii<list.size(); ii++) {
		     	 rec = (HashMap)list.get(ii);
					// A row with neither a job query nor a group applies to every device of the
					// class and is accepted at once.
					if ((rec.get("JOB_QUERY_ID") == null) &&
					    ((rec.get("GROUP_NAME") == null))) {
							found = true;
					} else {
						// Both checks default to true, so a row with only a group, or only a
						// query, is judged by that single check.
						boolean found_query = true;
						boolean found_group = true;
                        group_name = (String)rec.get("GROUP_NAME");
                        if (group_name != null) {
			                SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
							// The group check uses the device's user name; a user outside the
							// named group rejects the row, and the query check is then skipped.
							ArrayList groupsForUser = sm.listGroupsForUser(pervasiveDeviceID.getUserName());
							if (!groupsForUser.contains(group_name))
								found_group = false;
                        }
						Object obj = null;
						if (found_group) {
							if ((obj = rec.get("JOB_QUERY_ID")) != null) {
								job_query_id = (Long)obj;
								found_query = getDevicesFromQuery(job_query_id, pervasiveDeviceID.getDeviceClassID(), pervasiveDeviceID.getDeviceID());
								}
							}
						if ((found_group) && (found_query)) found = true;
						}
						// Rows come in priority and submission order, so the first accepted row
						// becomes topEnrollJob and the loop stops.
						if (found) {
							topEnrollJob = new JMJobInfo();
			        		topEnrollJob.setId(((Long)rec.get("JOB_ID")).longValue());
			        		topEnrollJob.setType((String)rec.get("JOB_TYPE"));
			        		topEnrollJob.setPriority(((Long)rec.get("JOB_PRIORITY")).longValue());
			        		topEnrollJob.setInterval(((Long)rec.get("INTERVAL")).longValue());
							topEnrollJob.setIntervalUnit((String)rec.get("INTERVAL_UNIT"));
							topEnrollJob.setResultsHandler((String)rec.get("RESULTS_HANDLER"));
							topEnrollJob.setEnrollmentJob((String)rec.get("ENROLLMENT_JOB"));
							topEnrollJob.setSendNotification((String)rec.get("SEND_NOTIFICATION"));
							topEnrollJob.setSubmittedTime(new Timestamp(((Date)rec.get("SUBMITTED_TIME")).getTime()));
	        				topEnrollJob.setActivationTime(((Date)rec.get("ACTIVATION_TIME")));
	        				break;
						}
				}
				// Picks the head job. With equal priorities the earlier submission wins; for
				// example, vector job at 10:05 and enrollment job at 10:00 picks the enrollment
				// job, and ties keep the vector job. Unequal priorities can only mean the
				// enrollment job has the smaller number, because the query capped it at the head's
				// priority, so it wins.
				if (topVectorJob != null) {
					if (topEnrollJob != null) {
						// compare the submission priorities
						if (topVectorJob.getPriority() == topEnrollJob.getPriority()) {
							if (topVectorJob.getSubmittedTime().after(topEnrollJob.getSubmittedTime())) {
								topJob = topEnrollJob;
							} else {
								topJob = topVectorJob;
							}
						} else {
							topJob = topEnrollJob;
						}

					} else {
						topJob = topVectorJob;
					}
				} else {
					if (topEnrollJob != null) {
						topJob = topEnrollJob;
					}
				}

				// at this point if topJob is not empty and is an inventory job, we have a job to handle.
				if (topJob != null) {
					// Only an INVENTORY job is handled here; any other winner is dropped, which
					// sends control to handleEnrollmentJobs.
					if (!topJob.getType().equals("INVENTORY"))
						topJob = null;
				}

				if (topJob != null) {
					topJob.setEnrollmentJob("T");

					// contains relies on JMJobInfo equality; when the vector's own head won, this
					// test decides whether an ACTIVE_JOB row is written again.
					if (!jobVector.contains(topJob)) {
						
						DMRASTraceLogger.debug(this, "EligibleJobs", 0, "Insert inventory enrollment job into ACTIVE_JOB, id = " + topJob.getId());
	                    sql = new StringBuffer().append("INSERT INTO ACTIVE_JOB(JOB_ID, DEVICE_ID, DEVCLASS_ID) " )
								.append("VALUES( ")
								.append(topJob.getId())
								.append(",")
								.append(pervasiveDeviceID.getDeviceID())
								.append(",")
								.append(pervasiveDeviceID.getDeviceClassID())
								.append(")").toString() ;
							// A notification flag of "F" needs only the ACTIVE_JOB row. Any other
							// value batches that insert with a JOB_NOTIFICATION row whose next
							// notify time is the job's activation time in GMT.
							if (topJob.getSendNotification().equals("F")) 
								dbReq.processInsert(sql);
							else {
							// need to add JOB_NOTIFICATION table
								ArrayList al = new ArrayList();
								al.add(sql);
								String actTime = processDate(topJob.getActivationTime());
								String sql2 = new StringBuffer().append("INSERT INTO JOB_NOTIFICATION(JOB_ID, DEVICE_ID, NEXT_NOTIFY_TIME) VALUES ( ")
													.append(topJob.getId()).append(",")
													.append(pervasiveDeviceID.getDeviceID()).append(",")
													.append(actTime).append(")").toString() ;
								al.add(sql2);
								dbReq.processBatch(al);
							}
						// Post this job into the current jobs queue
						jobVector.add(0, topJob);
						if (delayedJobIndex >= 0)  delayedJobIndex++;
					} 
				} else {
					// This call runs only when no inventory job was chosen, so on the inventory
					// path this constructor does not clear the new-device flag; the call passes 0,
					// which skips no job ID.
					handleEnrollmentJobs(pervasiveDeviceID, 0);
				}
			}  catch (DeviceManagementException dde) {
		        // Any failure in the enrollment step empties the whole queue, including jobs
		        // loaded earlier from EligibleView.
		        jobVector.clear();
			}  catch (DMCommonException de) {							
		        jobVector.clear();
			} catch (Exception e)	{
				DMRASTraceLogger.exception(this, "EligibleJobs", 0, e);
		        ((Logger)DeviceManagementServerServlet.getMessageLogger()).message(4L, this, "getActiveJob", "DMS_SERVEREXCEPTION_PARM", e.getMessage());
				jobVector.clear();				
			}	
        }

        /* at this point there should be job data in the job cache iff (there are eligible jobs) OR
           (device is new AND <there are eligible jobs OR there are eligible enrollment jobs>)
        */

        DMRASTraceLogger.exit(this, "EligibleJobs", 0);
        
    } // EligibleJobs(PervasiveDeviceID pervasiveDeviceID)

    /**
    * @return true if there are no jobs in the freshly populated cache for the specified device and device class
    */
    boolean isEmpty()
    {
        return jobVector.isEmpty();
    }
  
    // return the deviceID that was used to populate the cache.
    long getDeviceID() { return cachedDeviceID; }

    // return the device class ID that was used to populate the cache.
    long getDeviceClassID() { return cachedDeviceClassID; }
  
    // insert a delayed job in the correct priority location (delayed jobs at the same priority are placed before non-delayed jobs)
    void insertDelayedJob(JMJobInfo jobToInsert)
    {
        int i;
        for (i=0; i<jobVector.size(); i++) {
            JMJobInfo jobInList = (JMJobInfo) jobVector.get(i);
            if (jobInList.getPriority() > jobToInsert.getPriority()) 
                break;
            if (i == delayedJobIndex) {
                break;
            }
        }
        jobVector.add(i, jobToInsert);
        // The new job's position always becomes the start of the delayed region, even when it
        // lands before the old start.
        delayedJobIndex = i;
    } 
 
    // return the job with the given id, or null if it is not in the job queue.
    JMJobInfo getSpecificJob(long jobID)
    {  
        DMRASTraceLogger.entry(this, "getSpecificJob", 0);
        JMJobInfo result = null;
        if (!isEmpty())
        {
            for (int i=0; i<jobVector.size(); i++)
            {
                JMJobInfo job = (JMJobInfo) jobVector.get(i);
                if (job.getId() == jobID)
                {
                    result = job;
                    break;
                }
            }
        }
        DMRASTraceLogger.exit(this, "getSpecificJob", 0);
        return result;
    }
   
    // remove and return the first job in the queue, or null if the queue is empty.
    JMJobInfo removeNextJob()
    {
        JMJobInfo result = null;
        DMRASTraceLogger.entry(this, "removeNextJob", 0);
        
        if (!isEmpty()) {
            // Removing the head shifts every job left by one, so the delayed index is lowered to
            // keep pointing at the same job; an index of 0 falls to -1.
            result = (JMJobInfo) jobVector.remove(0);
            
            if (delayedJobIndex >= 0) {
                delayedJobIndex--;
            }
        }

        DMRASTraceLogger.exit(this, "removeNextJob", 0);
        return result;
    }

    // mark all jobs as non-delayed
    void resetDelayedJobStatus()
    {
        // Only the index is reset; jobs keep their places in the queue.
        delayedJobIndex = -1;
    }
    
    int getDelayedJobIndex()
    {
        return delayedJobIndex;
    }
    
    // place the eligible enrollment jobs for the device on the job queue
    void handleEnrollmentJobs(PervasiveDeviceID pervasiveDeviceID, long inv_jobid) throws DeviceManagementException
    {
		String sql = null;
		DBRequest dbReq = new DBRequest();
        long count;
		boolean foundit = false;
        String group_name = null;
        long job_query_id = 0;
		DMRASTraceLogger.entry(this, "handleEnrollmentJobs", 0, " Job vector size =  " + jobVector.size());

		try {
		  	// Look for enrollment jobs for this device class
            sql = new StringBuffer().append("SELECT JOB_ID, TARGET_DEVCLASS_ID, JOB_QUERY_ID ")
                        .append(", JOB_TYPE, JOB_PRIORITY, INTERVAL, INTERVAL_UNIT" )
                        .append(", ACTIVATION_TIME, EXPIRATION_TIME, RESULTS_HANDLER ")
                        .append(", SUBMITTED_TIME, GROUP_NAME, SEND_NOTIFICATION ")
                        .append("FROM SUBMITTED_JOB ")
                        .append("WHERE  ENROLLMENT_JOB = 'T' AND  TARGET_DEVCLASS_ID=")
                        .append(pervasiveDeviceID.getDeviceClassID()) 
                        .append(" ORDER BY JOB_PRIORITY, SUBMITTED_TIME").toString(); 

            ArrayList list = dbReq.processSelect(sql, -1);
            // Rows are first copied into maps keyed by simple names, and the second loop reads
            // only those maps.
            ArrayList enroll_jobs = new ArrayList();
            for (int ii=0; ii<list.size(); ii++) {
	        	HashMap rec = (HashMap)list.get(ii);
	        	HashMap enroll_job = new HashMap();
	        	enroll_job.put("jobid", (Long)rec.get("JOB_ID"));
        		enroll_job.put("devclass_id", (Long)rec.get("TARGET_DEVCLASS_ID"));
        		enroll_job.put("job_query_id", rec.get("JOB_QUERY_ID"));
        		enroll_job.put("group_name", rec.get("GROUP_NAME"));
        		enroll_job.put("job_type", (String)rec.get("JOB_TYPE"));
        		enroll_job.put("job_priority", (Long)rec.get("JOB_PRIORITY"));
        		enroll_job.put("job_interval", (Long)rec.get("INTERVAL"));
        		enroll_job.put("job_interval_unit", (String)rec.get("INTERVAL_UNIT"));
        		enroll_job.put("activationTime", (Date)rec.get("ACTIVATION_TIME"));
        		enroll_job.put("expirationTime", (Date)rec.get("EXPIRATION_TIME"));
        		enroll_job.put("resultsHandler", (String)rec.get("RESULTS_HANDLER"));
        		enroll_job.put("lastModified", (Date)rec.get("SUBMITTED_TIME"));
        		enroll_job.put("sendNotification", (String)rec.get("SEND_NOTIFICATION"));
        		enroll_jobs.add(enroll_job);
            }
        	for (int j=0; j<enroll_jobs.size(); j++) {
        		HashMap enroll_job = (HashMap)enroll_jobs.get(j);
        		long jobid = ((Long)enroll_job.get("jobid")).longValue();
				// check if this job already exists in the vector
				foundit = false;
				// Jobs already in the queue are skipped, so a job placed at the head by the
				// constructor is not inserted or queued twice.
				for (int ii=0; ii<jobVector.size(); ii++) {
					JMJobInfo jobInList = (JMJobInfo) jobVector.get(ii);
					if (jobInList.getId() == jobid) {
						foundit = true;
						break;
					}
				}
				if (foundit)
					continue;

				// The caller can pass a job ID that was already handled for this device; 0 matches
				// no real job.
				if (inv_jobid == jobid) {
					// if we have already added this job, don't add it again.
					DMRASTraceLogger.debug(this, "handleEnrollmentJobs", 0, "job already processed for device, ignore");
				} else {
	            	Object obj = null;
	            
	            	long device_id;
	                if ((obj = enroll_job.get("device_id")) == null) {
	                	device_id = 0;
	                } else {
	                	device_id = ((Long)obj).longValue();
					}
	            	obj = null;
	                if ((obj = enroll_job.get("job_query_id")) == null) {
	                	job_query_id = 0;
	                } else {
	                	job_query_id = ((Long)obj).longValue();
					}
	            	group_name = (String) enroll_job.get("group_name");
	            	
	                long devclass_id = ((Long)enroll_job.get("devclass_id")).longValue();                
	               	String job_type = (String) enroll_job.get("job_type");
	                long job_priority = ((Long)enroll_job.get("job_priority")).longValue();
	                long job_interval = ((Long)enroll_job.get("job_interval")).longValue();
	                String job_interval_unit = (String) enroll_job.get("job_interval_unit");
	                String resultsHandler = (String) enroll_job.get("resultsHandler");
	                Timestamp activationTime = new Timestamp(((Date)enroll_job.get("activationTime")).getTime());
	                Timestamp expirationTime = new Timestamp(((Date)enroll_job.get("expirationTime")).getTime());
	                Timestamp submittedTime = new Timestamp(((Date)enroll_job.get("lastModified")).getTime());
	                Date actTime = (Date)enroll_job.get("activationTime");
	                String send_notification = (String) enroll_job.get("sendNotification");

	                DMRASTraceLogger.debug(this, "handleEnrollmentJobs", 0, "Checking job - "+jobid+" JobQueryid = "+job_query_id+" Group_name= "+group_name);
            
					   
			           //If job_group_name is not null, check if the device's user is included in the group
			           if (group_name != null) {
			                SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
							ArrayList groupsForUser = sm.listGroupsForUser(pervasiveDeviceID.getUserName());
							// A user outside the job's group skips the job entirely: no ACTIVE_JOB
							// row and no queue entry.
							if (!groupsForUser.contains(group_name))
								continue;
			           }
				    
	                // if no job query is specified, create a new active_job.
	                // otherwise check the criteria and then create the active_job

					if ((job_query_id == 0) || (getDevicesFromQuery(job_query_id, pervasiveDeviceID.getDeviceClassID(), pervasiveDeviceID.getDeviceID()))) {
						DMRASTraceLogger.debug(this, "handleEnrollmentJobs", 0, "Processing enrollment job - " + jobid);
	                    sql = new StringBuffer().append("select count(*) from ACTIVE_JOB where JOB_ID = ")
	                                                   .append(jobid).append(" AND DEVICE_ID = ")
	                                                   .append(pervasiveDeviceID.getDeviceID()).append(" AND DEVCLASS_ID = ")
	                                                   .append(devclass_id).toString();
	                    // The count guards against a duplicate ACTIVE_JOB row when the device
	                    // already has this job from an earlier run.
	                    count = dbReq.processCount(sql);
	            		if (count>0) {
							DMRASTraceLogger.debug(this, "handleEnrollmentJobs", 0, "job already exists in active_job table");
	                	} else {
	        				sql = new StringBuffer().append("INSERT INTO ACTIVE_JOB(JOB_ID, DEVICE_ID, DEVCLASS_ID) ")
	                                .append(" VALUES(").append(jobid).append(",")
	                                .append(pervasiveDeviceID.getDeviceID())
	                                .append(",").append(devclass_id).append(")").toString() ;
	        				if (send_notification.equals("F")) 
	        					dbReq.processInsert(sql);
	        				else {
							// need to add JOB_NOTIFICATION table
								ArrayList al = new ArrayList();
								al.add(sql);
								String at = processDate(actTime);
								String sql2 = new StringBuffer().append("INSERT INTO JOB_NOTIFICATION(JOB_ID, DEVICE_ID, NEXT_NOTIFY_TIME) VALUES ( ")
												.append(jobid).append(",")
												.append(pervasiveDeviceID.getDeviceID()).append(",")
												.append(at).append(")").toString() ;
								al.add(sql2);
								dbReq.processBatch(al);
	        				}
						 	// put the job on the current jobs list if the activation time
							// has been reached, and the expiration time hasn't already passed 
				            Calendar cal = Calendar.getInstance();
				        	long millis = cal.getTime().getTime();
				    		Timestamp currentTime = new Timestamp(millis);
							// Both bounds are strict, so a job whose activation time equals the
							// current millisecond is recorded in ACTIVE_JOB but not queued.
							if (currentTime.after(activationTime) && currentTime.before(expirationTime)) {
								JMJobInfo jobInfo = new JMJobInfo();
				        		jobInfo.setId(jobid);
				        		jobInfo.setType(job_type);
				        		jobInfo.setPriority(job_priority);
				        		jobInfo.setInterval(job_interval);
								jobInfo.setIntervalUnit(job_interval_unit);
								jobInfo.setResultsHandler(resultsHandler);
								jobInfo.setEnrollmentJob("T");
								jobInfo.setSubmittedTime(submittedTime);
								jobInfo.setActivationTime(actTime);
								jobInfo.setSendNotification(send_notification);
				        		
				        		// insert the job into the vector in the correct location
								int i;
				        		// Finds the first job with a larger priority number, or with equal
				        		// priority and a later submission time. For example, a priority-2
				        		// job submitted at 09:00 goes before a priority-2 job from 09:30
				        		// but after one from 08:00.
				        		for (i=0; i<jobVector.size(); i++) {
									JMJobInfo jobInList = (JMJobInfo) jobVector.get(i);
									if (((jobInList.getPriority() == jobInfo.getPriority()) && 
									    (jobInList.getSubmittedTime().after(submittedTime))) ||
									    (jobInList.getPriority() > jobInfo.getPriority()))
									    	break;
				        		}
				        		if (i >= jobVector.size()) {
				        			jobVector.add(jobInfo);
				        		} else {
					 				//if jobs are delayed and it needs to be placed before or at the end of the delayed jobs, shift the index
					        		jobVector.add(i, jobInfo);
				        		}
							    // The index rises when the new job lands at or before the first
							    // delayed job. An index of -1 never rises because i is at least 0.
							    if(delayedJobIndex >= i)
							    	delayedJobIndex++;
							}
	                	}
					}
				}
			}

			// now that we are done with this device.
            sql = new StringBuffer().append("UPDATE DEVICE SET NEW_DEVICE='F' WHERE DEVICE_ID=") 
							.append(pervasiveDeviceID.getDeviceID()).toString();
			dbReq.processUpdate(sql);
		
			pervasiveDeviceID.setNewDevice(false);
			// The cached device entry is replaced so later lookups see it as no longer new.
			DeviceManagementServerServlet.getPervasiveDeviceIDCache().put(pervasiveDeviceID, pervasiveDeviceID);

        	DMRASTraceLogger.exit(this, "handleEnrollmentJobs", 0);
	  		return;
		}
		 catch (DMCommonException se)
		{
			throw new DeviceManagementException("DMS_SQLEXCEPTION", "com.syrerio.dms.dmserver.DeviceManagementServlet", se);
		}
		catch (Exception e)
		{
			DMRASTraceLogger.exception(this, "handleEnrollmentJobs", 0, e);
			((Logger)DeviceManagementServerServlet.getMessageLogger()).message(4L, this, "handleEnrollmentJobs", "DMS_SERVEREXCEPTION_PARM", e.getMessage());
			throw new DeviceManagementException("DMS_SERVEREXCEPTION", "com.syrerio.dms.dmserver.DeviceManagementServlet", e);
		}
   }

	/**
	 * Answers whether the device matches the stored job query. Both exception paths return false,
	 * so query errors reject the job rather than fail the caller.
	 */
	public boolean getDevicesFromQuery(long job_query_id, long target_DeviceClassID, long target_DeviceID) {
		DMRASTraceLogger.entry(this, "getDevicesFromQuery", 0);
		try {
			return (QueryParser.isDeviceInJobQuery(new Long(job_query_id), new Long(target_DeviceID), new Long(target_DeviceClassID)));
		}
		catch (DMCommonException se)
		{
			DMRASTraceLogger.exit(this, "getDevicesFromQuery", 0, "false");
			return false;
		}
		catch (Exception e)
		{
			((Logger)DeviceManagementServerServlet.getMessageLogger()).message(4L, this, "getDevicesFromQuery", "DMS_SERVEREXCEPTION_PARM", e.getMessage());
			DMRASTraceLogger.exception(this, "getDevicesFromQuery", 0, e);
			DMRASTraceLogger.exit(this, "getDevicesFromQuery", 0, "false");
			return false;
		}
	}
	/**
	 * Formats a Date in GMT as yyyy-MM-dd HH:mm:ss inside a JDBC {ts '...'} escape, so the value
	 * can be placed straight into INSERT text; the argument must be a Date, or the cast fails.
	 */
	private String processDate(Object value) {
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dval = new StringBuffer().append("{ts '").append(formatter.format((Date)value)).append("'}").toString();
		return dval;
	}
}
