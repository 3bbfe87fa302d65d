/*
 * Builds, for one device, an ordered queue of job records read from the database and hands them
 * out to callers one at a time. The constructor reads the device's rows from EligibleView in
 * priority then submitted-time order and drops any row whose group the device's user is not in,
 * deleting that job's per-device rows when the job has no interval unit. For a device flagged as
 * new, it queues the top row only if that row is an INVENTORY job; otherwise it runs the
 * enrollment path, which links matching submitted jobs to the device, marks the device as no
 * longer new and reloads the queue. Callers then take jobs with removeNextJob, may push jobs back
 * with insertDelayedJob, and can prune the list with filterConnectJobs. The list and the
 * delayed-job index are plain fields changed by these methods without any locking.
 */
package com.syrerio.dms.jobapi.server;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.QueryParser;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * This class provides job eligibility information for a given device. This
 * includes jobs configured for an existing device and jobs configured for a new
 * device.
 */

class EligibleJobs {

    private static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private Date lastUpdated = null;

    /**
     * Device ID copied from the PervasiveDeviceID, in the constructor and again in
     * handleEnrollmentJobs; the constructor treats -1 as an unresolved device and stops with an
     * empty list.
     */
    private long cachedDeviceID = -1;

    /**
     * Device class ID, copied and checked the same way as cachedDeviceID; the enrollment query
     * matches submitted jobs against it.
     */
    private long cachedDeviceClassID = -1;

    /**
     * User whose group memberships decide whether a group-targeted row stays in the list.
     */
    private String cachedUsername;

    /**
     * Position in jobVector of the job most recently put back by insertDelayedJob, or -1 when
     * there is none; removeNextJob shifts it down as the head is taken, and resetDelayedJobStatus
     * sets it back to -1.
     */
    private int delayedJobIndex = -1;

    /**
     * Queue of JMJobInfo entries in the order the queries return them (priority, then submitted
     * time); index 0 is the next job handed out. Each load path clears it on failure, so a caller
     * sees an empty list rather than a partial one.
     */
    private ArrayList jobVector = new ArrayList();

    /**
     * Constructs a new EligibleJobs object. This method generates a new list
     * containing all eligible jobs sorted by priority and submitted time.
     * 
     * @param pervasiveDeviceID
     *            A <code>PervasiveDeviceID</code> object for a given device.
     *  
     */
    public EligibleJobs(PervasiveDeviceID pervasiveDeviceID) {
        DMRASTraceLogger.entry(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER);
        // One DBRequest serves every query and batch run by this constructor.
        DBRequest dbReq = new DBRequest();
        cachedDeviceID = pervasiveDeviceID.getDeviceID();
        cachedDeviceClassID = pervasiveDeviceID.getDeviceClassID();
        cachedUsername = pervasiveDeviceID.getUserName();
        // When either ID is -1, the object is left with an empty list, so isEmpty returns true for
        // the caller.
        if ((cachedDeviceID == -1) || (cachedDeviceClassID == -1)) {
            // Boxed because the message logger takes the IDs as object parameters.
            Long dID = new Long(cachedDeviceID);
            Long dcID = new Long(cachedDeviceClassID);
            DMRASTraceLogger.debug(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER, "Invalid device:"
                    + cachedDeviceID + " device class:" + cachedDeviceClassID);
            DeviceManagementServerServlet.getMessageLogger()
                    .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "EligibleJobs",
                            "DMS_DEVICE_NOT_FOUND", dID, dcID);
            return;
        } else {
            // Existing devices load every eligible row; new devices go through the inventory check
            // and possibly enrollment.
            if (!pervasiveDeviceID.getNewDevice()) { //handle existing device
                // SQL statement to determine a device's eligibility for a
                // give pending job
                DMRASTraceLogger.debug(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER,
                        "Existing device, check for jobs");
                try {
                    // One row per job eligible for this device. Ordering by job_priority and then
                    // submitted_time gives the queue order that removeNextJob depends on, because
                    // the head of the list is taken first.
                    String sqlSelect = new StringBuffer()
                            .append(
                                    "SELECT job_id, job_type, job_priority, interval, interval_unit, results_handler, enrollment_job, submitted_time, send_notification, activation_time, group_name, connection_query_id FROM EligibleView WHERE device_id= ")
                            .append(cachedDeviceID).append(
                                    " ORDER BY job_priority, submitted_time")
                            .toString();
                    // This path passes -1 and walks every row returned, while the new-device
                    // branch passes 1 and reads only row 0.
                    ArrayList results = dbReq.processSelect(sqlSelect, -1);
                    // Loaded lazily, at most once per constructor call, and only when a row
                    // carries a group name, so a device with no group-targeted jobs never queries
                    // the SubscriptionManager.
                    ArrayList groupList = null;
                    if (results != null) {
                        for (int x = 0; x < results.size(); x++) {
                            HashMap rec = (HashMap) results.get(x);
                            Long jID = (Long) rec.get("JOB_ID");
                            String groupName = (String) rec.get("GROUP_NAME");
                            String intervalUnit = (String) rec
                                    .get("INTERVAL_UNIT");
                            // Rows without a group name are always kept; a row naming a group is
                            // kept only when the user belongs to that group.
                            if (groupName != null) {
                                if (groupList == null) {
                                    groupList = getDeviceGroups(cachedUsername);
                                }
                                if (!groupList.contains(groupName)) {
                                    // Only a job with no interval unit has its rows for this
                                    // device deleted. For example, job 42 in group "sales" with a
                                    // null unit and a user outside "sales" gets four DELETEs for
                                    // job 42 and this device; a job with a unit is skipped but
                                    // left in the database.
                                    if (intervalUnit == null) {
                                        // this job needs to be deleted from
                                        // this device
                                        ArrayList batch = new ArrayList();
                                        String sqlDelete = new StringBuffer()
                                                .append(
                                                        "DELETE FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=")
                                                .append(jID).append(
                                                        " AND DEVICE_ID=")
                                                .append(cachedDeviceID)
                                                .toString();
                                        batch.add(sqlDelete);
                                        sqlDelete = new StringBuffer()
                                                .append(
                                                        "DELETE FROM ACTIVE_JOB WHERE JOB_ID=")
                                                .append(jID).append(
                                                        " AND DEVICE_ID=")
                                                .append(cachedDeviceID)
                                                .toString();
                                        batch.add(sqlDelete);
                                        sqlDelete = new StringBuffer()
                                                .append(
                                                        "DELETE FROM LAST_DEVICE_JOB_STATUS WHERE JOB_ID=")
                                                .append(jID).append(
                                                        " AND DEVICE_ID=")
                                                .append(cachedDeviceID)
                                                .toString();
                                        batch.add(sqlDelete);
                                        sqlDelete = new StringBuffer()
                                                .append(
                                                        "DELETE FROM JOB_NOTIFICATION WHERE JOB_ID=")
                                                .append(jID).append(
                                                        " AND DEVICE_ID=")
                                                .append(cachedDeviceID)
                                                .toString();
                                        batch.add(sqlDelete);
                                        // The four deletes run as one batch. If it throws, the
                                        // outer catch clears the whole list, including jobs
                                        // already added from earlier rows.
                                        dbReq.processBatch(batch);
                                    }
                                    // In both cases the row is skipped, so a job from a group the
                                    // user is not in never reaches jobVector.
                                    continue;
                                }
                            }
                            // The column keys are read in upper case, matching how the row maps
                            // are looked up throughout this class.
                            JMJobInfo jobInfo = new JMJobInfo();
                            jobInfo.setId((Long) rec.get("JOB_ID"));
                            jobInfo.setType((String) rec.get("JOB_TYPE"));
                            jobInfo.setPriority((Long) rec.get("JOB_PRIORITY"));
                            jobInfo.setInterval((Long) rec.get("INTERVAL"));
                            jobInfo.setIntervalUnit((String) rec
                                    .get("INTERVAL_UNIT"));
                            jobInfo.setResultsHandler((String) rec
                                    .get("RESULTS_HANDLER"));
                            jobInfo.setEnrollmentJob((String) rec
                                    .get("ENROLLMENT_JOB"));
                            jobInfo.setSendNotification((String) rec
                                    .get("SEND_NOTIFICATION"));
                            // Set only when the column has a value, so JMJobInfo keeps its own
                            // default otherwise.
                            Long cID = (Long) rec.get("CONNECTION_QUERY_ID");
                            if (cID != null)
                                jobInfo.setConnectionQueryId(cID);
                            // The date is converted to a Timestamp through its millisecond value.
                            // A null SUBMITTED_TIME would throw here, and the catch below would
                            // then empty the list.
                            jobInfo.setSubmittedTime(new Timestamp(
                                    ((Date) rec.get("SUBMITTED_TIME"))
                                            .getTime()));
                            jobInfo.setActivationTime((Date) rec
                                    .get("ACTIVATION_TIME"));
                            jobVector.add(jobInfo);
                        }
                    }
                } catch (Exception e) {
                    DMRASTraceLogger.exception(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER, e);
                    DeviceManagementServerServlet.getMessageLogger()
                            .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "EligibleJobs",
                                    "DMS_SERVEREXCEPTION_PARM", e.getMessage());
                    // Discards anything loaded before the failure, so the caller sees no jobs
                    // rather than a partial list.
                    jobVector.clear();
                }
            } else { //handle new device
                DMRASTraceLogger.debug(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER,
                        "New device, check for inventory job");
                try {
                    // Same query as the existing-device branch, but only the first row in priority
                    // order is used.
                    String sqlSelect = new StringBuffer()
                            .append(
                                    "SELECT job_id, job_type, job_priority, interval, interval_unit, results_handler, enrollment_job, submitted_time, send_notification, activation_time, group_name, connection_query_id FROM EligibleView WHERE device_id= ")
                            .append(cachedDeviceID).append(
                                    " ORDER BY job_priority, submitted_time")
                            .toString();
                    ArrayList results = dbReq.processSelect(sqlSelect, 1);
                    // Decides whether enrollment runs: it stays false unless the top row is an
                    // INVENTORY job the user may receive.
                    boolean foundInvJob = false;
                    ArrayList userGroups = null;
                    if ((results != null) && (results.size() > 0)) {
                        HashMap rec = (HashMap) results.get(0);
                        String groupName = (String) rec.get("GROUP_NAME");
                        // Starts true, so a row without a group name qualifies.
                        boolean groupValid = true;
                        if (groupName != null) {
                            Long jID = (Long) rec.get("JOB_ID");
                            String intervalUnit = (String) rec
                                    .get("INTERVAL_UNIT");
                            if (userGroups == null) {
                                userGroups = getDeviceGroups(cachedUsername);
                            }
                            // Unlike the existing-device branch, a group mismatch here deletes
                            // nothing; the row is simply not queued, and enrollment runs.
                            if (!userGroups.contains(groupName)) {
                                groupValid = false;
                            }
                        }
                        if (groupValid) {
                            String jobType = (String) rec.get("JOB_TYPE");
                            // Only an INVENTORY top row is queued. For example, if the top row has
                            // type SOFTWARE, nothing is added and control falls through to
                            // handleEnrollmentJobs. A null JOB_TYPE would throw and end in the
                            // catch below.
                            if (jobType.equals("INVENTORY")) {
                                JMJobInfo jobInfo = new JMJobInfo();
                                jobInfo.setId((Long) rec.get("JOB_ID"));
                                jobInfo.setType((String) rec.get("JOB_TYPE"));
                                jobInfo.setPriority((Long) rec
                                        .get("JOB_PRIORITY"));
                                jobInfo.setInterval((Long) rec.get("INTERVAL"));
                                jobInfo.setIntervalUnit((String) rec
                                        .get("INTERVAL_UNIT"));
                                jobInfo.setResultsHandler((String) rec
                                        .get("RESULTS_HANDLER"));
                                jobInfo.setEnrollmentJob((String) rec
                                        .get("ENROLLMENT_JOB"));
                                jobInfo.setSendNotification((String) rec
                                        .get("SEND_NOTIFICATION"));
                                Long cID = (Long) rec.get("CONNECTION_QUERY_ID");
                                if (cID != null)
                                    jobInfo.setConnectionQueryId(cID);
                                jobInfo.setSubmittedTime(new Timestamp(
                                        ((Date) rec.get("SUBMITTED_TIME"))
                                                .getTime()));
                                jobInfo.setActivationTime((Date) rec
                                        .get("ACTIVATION_TIME"));
                                jobVector.add(jobInfo);
                                foundInvJob = true;
                            }
                        }
                    }
                    // Returning here skips enrollment, so the device's new-device flag is not
                    // changed in this call.
                    if (foundInvJob) {
                        return;
                    }
                    // Enrollment fills jobVector through setupJobVector. If it throws
                    // DeviceManagementException, the catch below logs it and leaves the list
                    // empty.
                    handleEnrollmentJobs(pervasiveDeviceID, 0);
                    return;
                } catch (Exception e) {
                    DMRASTraceLogger.exception(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER, e);
                    DeviceManagementServerServlet.getMessageLogger()
                            .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "EligibleJobs",
                                    "DMS_SERVEREXCEPTION_PARM", e.getMessage());
                    jobVector.clear();
                }
            }
        }
        DMRASTraceLogger.exit(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER);
    }

    /**
     * Returns true if their are not jobs in the vector.
     * @return Returns true if there are no jobs in the vector, false if
     * there are jobs in the vector.
     */
    boolean isEmpty() {
        return jobVector.isEmpty();
    }

    /**
     * Returns the device ID for this execution of the constructor.
     * @return The device ID.
     */
    long getDeviceID() {
        return cachedDeviceID;
    }

    /**
     * Return the deviceclass ID for this execution of the constructor.
     * @return The deviceclass ID.
     */
    long getDeviceClassID() {
        return cachedDeviceClassID;
    }

    /**
     * Inserts another job into this vector based on job priority. The new job
     * is inserted after the existing jobs with the same priority, but no later
     * than the position of the previously delayed job.
     * @param jobToInsert The job that will be inserted into the vector.
     */
    void insertDelayedJob(JMJobInfo jobToInsert) {
        // Scans from the head and stops at the first job with a strictly larger priority value, or
        // at the previously delayed job, whichever comes first. With priorities [1,1,2,3] and no
        // delayed job, inserting a priority-2 job stops at index 3 and gives [1,1,2,2,3]. A second
        // priority-2 insert then stops at index 3 again, ahead of the first delayed job.
        int i;
        for (i = 0; i < jobVector.size(); i++) {
            JMJobInfo jobInList = (JMJobInfo) jobVector.get(i);
            if ((jobInList.getPriority() > jobToInsert.getPriority())
                    || (i == delayedJobIndex)) {
                break;
            }
        }
        // When no stop is found, i equals the size, and the job is appended at the end.
        jobVector.add(i, jobToInsert);
        // Remembers the position so that the next delayed insert cannot land after this job.
        delayedJobIndex = i;
    }

    /**
     * This method is an accessor for the job attributes.
     * @param jobID A job identification number.
     * @return JMJobInfo with the given job identification number.
     */
    JMJobInfo getSpecificJob(long jobID) {
        // Linear scan that returns the first entry with the matching ID, or null when the list is
        // empty or no entry matches; the job stays in the list.
        DMRASTraceLogger.entry(this, "getSpecificJob", DMRASConstants.COMP_DMSERVER);
        JMJobInfo result = null;
        if (!isEmpty()) {
            for (int i = 0; i < jobVector.size(); i++) {
                JMJobInfo job = (JMJobInfo) jobVector.get(i);
                if (job.getId() == jobID) {
                    result = job;
                    break;
                }
            }
        }
        DMRASTraceLogger.exit(this, "getSpecificJob", DMRASConstants.COMP_DMSERVER);
        return result;
    }

    /**
     * Removes jobs with the CONNECT interval unit and jobs whose last status
     * for this device is FAILED_RETRY or DELAYED_BY_SERVER.
     */
    void filterConnectJobs() {

        // Each job that is not CONNECT costs one count query against LAST_DEVICE_JOB_STATUS.
        DBRequest dbReq = new DBRequest();
        
        if (!isEmpty()) {
	      for (int i = 0; i < jobVector.size(); i++) {
	          JMJobInfo job = (JMJobInfo) jobVector.get(i);
	          //remove all out of band download downjobs from list whose download by UserInitiaded Connection is false
	          if ((job.getIntervalUnit() != null) && (job.getIntervalUnit().equals("CONNECT"))) { //remove from list
	            jobVector.remove(i);
	            i--;
	        } else {
	        	   
	        	   // Counts this device's status rows for the job that are FAILED_RETRY or
	        	   // DELAYED_BY_SERVER.
	        	   String sql = new StringBuffer()
	        		.append("select count(*) from LAST_DEVICE_JOB_STATUS where job_id = ")
	        		.append(job.getId())
	        		.append(" AND device_id = ")
	        		.append(cachedDeviceID)
	        		.append(" AND JOB_COMP_STATUS in ('FAILED_RETRY', 'DELAYED_BY_SERVER')")
	        		.toString();
	        	   
	        	   try {
	        	   	long count = dbReq.processCount(sql);
	        	   	// Any such status row, even a single one, removes the job from the list.
	        	   	if (count > 0) {
	        			//The device has a pending Job so we need to get rid of it and go on to the next.
	        			jobVector.remove(i);
	        			i--;
	        	   	}
	        	   	
	        	   } catch (DMCommonException e) {
	        		// On a query failure the job is kept and the loop goes on, so this method
	        		// never clears the list.
	        		e.printStackTrace();
	                   DMRASTraceLogger.exception(this, "filterConnectJobs", DMRASConstants.COMP_DMSERVER, e);
	                   DeviceManagementServerServlet.getMessageLogger()
	                           .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "filterConnectJobs",
	                                   "DMS_SERVEREXCEPTION_PARM", e.getMessage());
	        	   }
        		}
    		}
    } 	
   } 	
    		
    
    /**
     * Removes the next available job from the vector based on priority.
     * @return The next available job based on priority.
     */
    JMJobInfo removeNextJob() {
        // Takes the head of the list, which is the lowest priority value and then the earliest
        // submitted; returns null when the list is empty.
        JMJobInfo result = null;
        DMRASTraceLogger.entry(this, "removeNextJob", DMRASConstants.COMP_DMSERVER);

        if (!isEmpty()) {
            result = (JMJobInfo) jobVector.remove(0);
            // Removing index 0 moves every later entry down by one, so the index is decremented to
            // keep pointing at the same job. For example, 2 becomes 1. If the delayed job itself
            // was at 0, the index becomes -1, meaning no delayed job.
            if (delayedJobIndex >= 0) {
                delayedJobIndex--;
            }
        }
        DMRASTraceLogger.exit(this, "removeNextJob", DMRASConstants.COMP_DMSERVER);
        return result;
    }

    /**
     * Sets the current delayed status to false.
     */
    void resetDelayedJobStatus() {
        // After this, insertDelayedJob places jobs by priority alone.
        delayedJobIndex = -1;
    }

    /**
     * Returns the index number of the entry in the vector with the delayed
     * status.
     * @return The index number of the delayed job in the vector, or -1 for
     * no delayed job present.
     */
    int getDelayedJobIndex() {
        return delayedJobIndex;
    }

    /**
     * Searches for and loads enrollment jobs that fulfill the criteria for a
     * submitted job to an enrolling device.
     * @param pervasiveDeviceID A <code>PervasiveDeviceID</code> object for
     * a given device.
     * @param inv_jobid The inventory job ID; not used.
     * @throws DeviceManagementException A DeviceManagementException object is
     * thrown as a general exception for the DeviceManagementServer.
     */
    void handleEnrollmentJobs(PervasiveDeviceID pervasiveDeviceID,
            long inv_jobid) throws DeviceManagementException {
        DBRequest dbReq = new DBRequest();
        Date lastEvaluatedTimestamp = null;
        Date databaseCurrentTimestamp = null;

        // Re-reads the IDs and user from the argument, so the queries below and setupJobVector use
        // this device even if the fields held other values.
        cachedDeviceID = pervasiveDeviceID.getDeviceID();
        cachedDeviceClassID = pervasiveDeviceID.getDeviceClassID();
        cachedUsername = pervasiveDeviceID.getUserName();

        DMRASTraceLogger.entry(this, "handleEnrollmentJobs", DMRASConstants.COMP_DMSERVER,
                " Job vector size =  " + jobVector.size());
        try {
            // get the current date/time from the database
            databaseCurrentTimestamp = dbReq.getDateTime();

        } catch (Exception e) {
            DMRASTraceLogger.exception(this, "handleEnrollmentJobs", DMRASConstants.COMP_DMSERVER, e);
            DeviceManagementServerServlet.getMessageLogger()
                    .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "handleEnrollmentJobs",
                            "DMS_SERVEREXCEPTION_PARM", e.getMessage());
            // The list is cleared and the failure is rethrown wrapped, so the caller sees both an
            // empty list and the exception.
            jobVector.clear();
            throw new DeviceManagementException("DMS_SERVEREXCEPTION",
                    "com.syrerio.dms.dmserver.DeviceManagementServlet", e);
        }

        //no need to look at requests that are submitted after the database
        // timestamp
        //
        //    1. Determine if job is designated to run on a new device.
        //    2. Determine the set of devices that the job targets.
        //    3. Determine if the incoming device is a member of the targeted
        // set.
        try {
            // Selects jobs for this device class that do not list devices explicitly, are scoped
            // to NEW or BOTH, have a job query, and were submitted no later than the database time
            // captured above.
            String sqlSelect = new StringBuffer()
                    .append(
                            "SELECT job_id, job_type, job_priority, interval, interval_unit, results_handler, enrollment_job, submitted_time, send_notification, activation_time, group_name, connection_query_id, job_query_id ")
                    .append(" FROM SUBMITTED_JOB WHERE TARGET_DEVCLASS_ID=")
                    .append(cachedDeviceClassID).append(
                            " AND DEVICES_LISTED = 'F'").append(
                            " AND TARGET_DEVICE_SCOPE IN ('NEW', 'BOTH')")
                    .append(" AND JOB_QUERY_ID IS NOT NULL").append(
                            " AND SUBMITTED_TIME <= ").append(
                            processDate(databaseCurrentTimestamp)).append(
                            " ORDER BY job_priority, submitted_time")
                    .toString();

            ArrayList results = dbReq.processSelect(sqlSelect, -1);
            ArrayList userGroups = null;
            // Reused for each matching job and cleared after each batch attempt, so one job's
            // failed batch does not carry into the next.
            ArrayList batchCommands = new ArrayList();
            if ((results != null) && (results.size() > 0)) {
                for (int x = 0; x < results.size(); x++) {
                    HashMap hm = (HashMap) results.get(x);
                    // The WHERE clause excludes a null JOB_QUERY_ID, so this unboxing always has a
                    // value.
                    long job_query_id = ((Long) hm.get("JOB_QUERY_ID"))
                            .longValue();
                    // Returns false on any error, so a failing query check skips the job instead
                    // of aborting enrollment.
                    if (getDevicesFromQuery(job_query_id, cachedDeviceClassID,
                            cachedDeviceID)) {

                        Long jobID = (Long) hm.get("JOB_ID");
                        String sendNotification = (String) hm
                                .get("SEND_NOTIFICATION");
                        Date actDate = (Date) hm.get("ACTIVATION_TIME");

                        // clear LAST_DEVICE_JOB_STATUS for this device
                        String lastStatusJob = new StringBuffer().append(
                                "DELETE FROM LAST_DEVICE_JOB_STATUS").append(
                                " WHERE DEVICE_ID=").append(cachedDeviceID)
                                .append(" AND JOB_ID=").append(jobID)
                                .toString();

                        // Removes this device's earlier status for the job before the job is
                        // activated again.
                        batchCommands.add(lastStatusJob);

                        // ACTIVE_JOB is deleted before the insert, so repeating enrollment leaves
                        // one row per job and device rather than adding another.
                        String sql = new StringBuffer().append(
                                "DELETE FROM ACTIVE_JOB").append(
                                " WHERE DEVICE_ID=").append(cachedDeviceID)
                                .append(" AND JOB_ID=").append(jobID)
                                .toString();

                        batchCommands.add(sql);

                        sql = new StringBuffer()
                                .append(
                                        "INSERT INTO ACTIVE_JOB (JOB_ID, DEVICE_ID, DEVCLASS_ID) VALUES (")
                                .append(jobID).append(",").append(
                                        cachedDeviceID).append(",").append(
                                        cachedDeviceClassID).append(")")
                                .toString();

                        batchCommands.add(sql);

                        // A null SEND_NOTIFICATION would throw here and abort the whole enrollment
                        // through the outer catch. When the value is "T", the notification row is
                        // replaced and given the job's activation time as its next notify time.
                        if (sendNotification.equals("T")) {

                            sql = new StringBuffer().append(
                                    "DELETE FROM JOB_NOTIFICATION").append(
                                    " WHERE DEVICE_ID=").append(cachedDeviceID)
                                    .append(" AND JOB_ID=").append(jobID)
                                    .toString();

                            batchCommands.add(sql);

                            sql = new StringBuffer()
                                    .append(
                                            "INSERT INTO JOB_NOTIFICATION (JOB_ID, DEVICE_ID, NEXT_NOTIFY_TIME) VALUES (")
                                    .append(jobID).append(",").append(
                                            cachedDeviceID).append(",").append(
                                            processDate(actDate)).append(")")
                                    .toString();

                            batchCommands.add(sql);

                        }

                        // The batch for each job runs on its own; a DMCommonException is logged
                        // and the loop moves on, so one failing job does not stop the rest.
                        try {
                            dbReq.processBatch(batchCommands);
                            batchCommands.clear();
                        } catch (DMCommonException e) {
                            batchCommands.clear();
                            DMRASTraceLogger
                                    .exception(this,
                                            "handleEnrollmentJobs", DMRASConstants.COMP_DMSERVER, e);
                            DeviceManagementServerServlet
                                    .getMessageLogger().message(
                                    DMRASConstants.MSG_SEVERITY_ERROR, this,
                                    "handleEnrollmentJobs",
                                    "DMS_SERVEREXCEPTION_PARM",
                                    e.getMessage());
                        }
                    }
                }
            }
            // mark the device as not new, and mark it with the
            // lastEvaluatedTimestamp
            String sql = new StringBuffer().append(
                    "UPDATE DEVICE SET NEW_DEVICE='F', ").append(
                    "LAST_EVALUATED_TIMESTAMP=").append(
                    processDate(databaseCurrentTimestamp)).append(
                    ", ENROLLED_TIMESTAMP=").append(
                    processDate(databaseCurrentTimestamp)).append(
                    " WHERE DEVICE_ID=").append(cachedDeviceID).toString();

            // Marks the device as not new and sets both LAST_EVALUATED_TIMESTAMP and
            // ENROLLED_TIMESTAMP to the database time read at the start, the same value used as
            // the submitted-time cutoff.
            batchCommands.clear();
            batchCommands.add(sql);

            // Runs even when no submitted job matched, so any device reaching this point is
            // recorded as enrolled.
            dbReq.processBatch(batchCommands);
            // The in-memory flag and the cache entry are updated only after the UPDATE succeeds;
            // if the batch throws, both are skipped and the outer catch runs.
            pervasiveDeviceID.setNewDevice(false);
            // cache the fact that this device is previously enrolled.
            DeviceManagementServerServlet.getPervasiveDeviceIDCache().put(
                    pervasiveDeviceID, pervasiveDeviceID);
            // Appends the device's eligible rows to jobVector without clearing it first. Its own
            // errors are logged and empty the list, but they are not rethrown, so the device stays
            // marked enrolled.
            setupJobVector(cachedDeviceID, cachedUsername);

        } catch (Exception e) {
            DMRASTraceLogger.exception(this, "handleEnrollmentJobs", DMRASConstants.COMP_DMSERVER, e);
            DeviceManagementServerServlet.getMessageLogger()
                    .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "EligibleJobs",
                            "DMS_SERVEREXCEPTION_PARM", e.getMessage());
            // Any failure after the timestamp read, including a thrown group lookup, empties the
            // list and is rethrown wrapped.
            jobVector.clear();
            throw new DeviceManagementException("DMS_SERVEREXCEPTION",
                    "com.syrerio.dms.dmserver.DeviceManagementServlet", e);
        }

    }

    /**
     * Returns whether the target device is in the given job query.
     * 
     * @param job_query_id
     *            the job query id
     * @param target_DeviceClassID
     *            the target device class id
     * @param target_DeviceID
     *            the target device id
     * @return true if the device is in the query, otherwise false
     */

    public boolean getDevicesFromQuery(long job_query_id,
            long target_DeviceClassID, long target_DeviceID) {
        DMRASTraceLogger.entry(this, "getDevicesFromQuery", DMRASConstants.COMP_DMSERVER);
        try {
            // Note the argument order: query ID, then device ID, then device class, which differs
            // from this method's parameter order. A DMCommonException yields false with only an
            // exit trace; any other exception is also logged as an error before returning false.
            return (QueryParser.isDeviceInJobQuery(new Long(job_query_id),
                    new Long(target_DeviceID), new Long(target_DeviceClassID)));
        } catch (DMCommonException se) {
            DMRASTraceLogger.exit(this, "getDevicesFromQuery", DMRASConstants.COMP_DMSERVER, "false");
            return false;
        } catch (Exception e) {
            DeviceManagementServerServlet.getMessageLogger()
                    .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "getDevicesFromQuery",
                            "DMS_SERVEREXCEPTION_PARM", e.getMessage());
            DMRASTraceLogger.exception(this, "getDevicesFromQuery", DMRASConstants.COMP_DMSERVER, e);
            DMRASTraceLogger.exit(this, "getDevicesFromQuery", DMRASConstants.COMP_DMSERVER, "false");
            return false;
        }
    }

    /**
     * Formats a given date object for use in a database request.
     * @param value A Date object.
     * @return The correctly formatted date string based on the given Date
     * object.
     */
    private String processDate(Object value) {
        SimpleDateFormat formatter;
        // A new formatter on each call, because SimpleDateFormat instances are not thread-safe.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The output uses GMT wall-clock time regardless of the server's zone. For example, epoch
        // 0 becomes "{ts '1970-01-01 00:00:00'}", the JDBC timestamp escape form that is embedded
        // directly in the SQL text.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String dval = new StringBuffer().append("{ts '").append(
                formatter.format((Date) value)).append("'}").toString();
        return dval;
    }

    /**
     * Returns an ArrayList of the Groups that the User is a member of.
     * @param username The identifier for the user.
     * @return An ArrayList of the Groups the User is a member of.
     * @throws DeviceManagementException A DeviceManagementException object is
     * thrown as a general exception for the DeviceManagementServer.
     */
    private ArrayList getDeviceGroups(String username)
            throws DeviceManagementException {
        try {

            // Group names the SubscriptionManager returns for the user; the callers test row group
            // names against this list with contains().
            SubscriptionManager sm = SubscriptionManager
                    .getSubscriptionManager();
            ArrayList groupsForUser = sm.listGroupsForUser(username);
            // A null result becomes an empty list, so contains() in the callers works, and a user
            // with no groups keeps only the jobs without a group name.
            if (groupsForUser == null)
                groupsForUser = new ArrayList();

            return groupsForUser;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, not only an SQL one, is wrapped under the DMS_SQLEXCEPTION key.
            throw new DeviceManagementException("DMS_SQLEXCEPTION",
                    "com.syrerio.dms.dmserver.DeviceManagementServlet", e);
        }

    }

    /**
     * Returns the last evaluated timestamp for the designated deviceID.
     * @param deviceID A device identifier.
     * @return A Date object representing the last evaluated timestamp of the
     * designated device.
     * @throws DeviceManagementException A DeviceManagementException object is
     * thrown as a general exception for the DeviceManagementServer.
     */
    private Date getLastEvaluatedTimestamp(long deviceID)
            throws DeviceManagementException {
        try {
            // Reads at most one DEVICE row. Returns null when no row is found or when the column
            // is null, and wraps a query failure as DMS_SQLEXCEPTION.
            DBRequest dbReq = new DBRequest();
            Date lastEvaluated = null;
            String sqlSelect = new StringBuffer().append(
                    "SELECT LAST_EVALUATED_TIMESTAMP ").append(
                    "FROM DEVICE WHERE DEVICE_ID=").append(deviceID)
                    .toString();
            ArrayList result = dbReq.processSelect(sqlSelect, 1);
            if (result != null && result.size() > 0) {
                HashMap hm = (HashMap) result.get(0);
                lastEvaluated = (Date) hm.get("LAST_EVALUATED_TIMESTAMP");
            }
            return lastEvaluated;
        } catch (DMCommonException e) {
            e.printStackTrace();
            throw new DeviceManagementException("DMS_SQLEXCEPTION",
                    "com.syrerio.dms.dmserver.DeviceManagementServlet", e);
        }
    }

    /**
     * This method loads the Eligible Jobs vector with any jobs that are
     * eligible for execution for a given device.
     * @param deviceID A device identifier.
     * @param userName A username for the current user.
     * @throws DeviceManagementException A DeviceManagementException object is
     * thrown as a general exception for the DeviceManagementServer.
     */
    private void setupJobVector(long deviceID, String userName)
            throws DeviceManagementException {
        try {
            DMRASTraceLogger.entry(this, "setupJobVector", DMRASConstants.COMP_DMSERVER);
            // Uses the same query and group filtering as the constructor's existing-device branch,
            // including deleting this device's rows for non-recurring jobs from groups the user is
            // not in.
            DBRequest dbReq = new DBRequest();
            // SQL statement to determine a device's eligibility for a give
            // pending job
            String sqlSelect = new StringBuffer()
                    .append(
                            "SELECT job_id, job_type, job_priority, interval, interval_unit, results_handler, enrollment_job, submitted_time, send_notification, activation_time, group_name, connection_query_id FROM EligibleView WHERE device_id= ")
                    .append(deviceID).append(" ORDER BY job_priority, submitted_time")
                    .toString();

            // Every row returned is walked, as in the constructor's existing-device branch.
            ArrayList results = dbReq.processSelect(sqlSelect, -1);
            if (results != null) {
                DMRASTraceLogger
                        .debug(this, "setupJobVector", DMRASConstants.COMP_DMSERVER, "Found "
                                + results.size() + " for device "
                                + cachedDeviceID);
            }
            // Fetched at most once, on the first row that names a group.
            ArrayList groupList = null;
            if (results != null) {
                for (int x = 0; x < results.size(); x++) {
                    HashMap rec = (HashMap) results.get(x);
                    Long jID = (Long) rec.get("JOB_ID");
                    String groupName = (String) rec.get("GROUP_NAME");
                    String intervalUnit = (String) rec.get("INTERVAL_UNIT");
                    if (groupName != null) {
                        DMRASTraceLogger.debug(this, "setupJobVector", DMRASConstants.COMP_DMSERVER,
                                "This job is for group " + groupName);
                        if (groupList == null) {
                            groupList = getDeviceGroups(userName);
                        }
                        if (!groupList.contains(groupName)) {
                            DMRASTraceLogger.debug(this, "setupJobVector", DMRASConstants.COMP_DMSERVER,
                                    "User not in this group");
                            // Rows with an interval unit are skipped without deleting anything;
                            // rows without one have this device's four job tables cleaned in a
                            // single batch.
                            if (intervalUnit == null) {
                                // this job needs to be deleted from this
                                // device
                                ArrayList batch = new ArrayList();
                                String sqlDelete = new StringBuffer()
                                        .append(
                                                "DELETE FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=")
                                        .append(jID)
                                        .append(" AND DEVICE_ID=").append(
                                                deviceID).toString();
                                batch.add(sqlDelete);
                                sqlDelete = new StringBuffer()
                                        .append(
                                                "DELETE FROM ACTIVE_JOB WHERE JOB_ID=")
                                        .append(jID).append(" AND DEVICE_ID=")
                                        .append(deviceID).toString();
                                batch.add(sqlDelete);
                                sqlDelete = new StringBuffer().append(
                                        "DELETE FROM LAST_DEVICE_JOB_STATUS ")
                                        .append("WHERE JOB_ID=").append(jID)
                                        .append(" AND DEVICE_ID=").append(
                                                deviceID).toString();
                                batch.add(sqlDelete);
                                sqlDelete = new StringBuffer().append(
                                        "DELETE FROM JOB_NOTIFICATION ")
                                        .append("WHERE JOB_ID=").append(jID)
                                        .append(" AND DEVICE_ID=").append(
                                                deviceID).toString();
                                batch.add(sqlDelete);
                                dbReq.processBatch(batch);
                                DMRASTraceLogger.debug(this, "setupJobVector",
                                        DMRASConstants.COMP_DMSERVER, "Just deleted job " + jID
                                                + " for device " + deviceID);
                            }
                            continue;
                        }
                    }
                    // Same column-to-field copy as in the constructor, so a change to JMJobInfo
                    // fields must be made in all three copies.
                    JMJobInfo jobInfo = new JMJobInfo();
                    jobInfo.setId((Long) rec.get("JOB_ID"));
                    jobInfo.setType((String) rec.get("JOB_TYPE"));
                    jobInfo.setPriority((Long) rec.get("JOB_PRIORITY"));
                    jobInfo.setInterval((Long) rec.get("INTERVAL"));
                    jobInfo.setIntervalUnit((String) rec.get("INTERVAL_UNIT"));
                    jobInfo.setResultsHandler((String) rec
                            .get("RESULTS_HANDLER"));
                    jobInfo.setEnrollmentJob((String) rec
                            .get("ENROLLMENT_JOB"));
                    jobInfo.setSendNotification((String) rec
                            .get("SEND_NOTIFICATION"));
                    Long cID = (Long) rec.get("CONNECTION_QUERY_ID");
                    if (cID != null)
                        jobInfo.setConnectionQueryId(cID);
                    jobInfo
                            .setSubmittedTime(new Timestamp(((Date) rec
                                    .get("SUBMITTED_TIME")).getTime()));
                    jobInfo.setActivationTime((Date) rec.get("ACTIVATION_TIME"));
                    jobVector.add(jobInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DMRASTraceLogger.exception(this, "EligibleJobs", DMRASConstants.COMP_DMSERVER, e);
            DeviceManagementServerServlet.getMessageLogger()
                    .message(DMRASConstants.MSG_SEVERITY_ERROR, this, "EligibleJobs",
                            "DMS_SERVEREXCEPTION_PARM", e.getMessage());
            // Failures empty the list but are not rethrown, so handleEnrollmentJobs completes
            // normally and its caller sees an empty list.
            jobVector.clear();
        }
        DMRASTraceLogger.exit(this, "setupJobVector", DMRASConstants.COMP_DMSERVER);
    }
}
