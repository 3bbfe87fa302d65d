package com.syrerio.dms.dmapi;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.QueryParser;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.sm.SubscriptionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Contains method calls for Job tables.
 */
public class DM_SubmittedJob extends DM_Object implements Serializable, DMRASConstants {

    private static final String CLASS_NAME = "com.syrerio.dms.dmapi.DM_SubmittedJob";



    /**
     *  Validator used to check input, shared by all instances
     */
    private static ValidateInterface validationClass = null;


    /**
     * Constructor
     */
    protected DM_SubmittedJob() {
        if (validationClass != null) {
            super.setValidationClass(validationClass);
        }
        else {
         setupValidationClass();
        }
    }



    /**
     * Setup the static class level variable for the ValidateInterface
     */
    private synchronized void setupValidationClass() {
        validationClass = super.getValidationClass();
    }




    /**
     * Creates a job in the DMS database.
     *
     * @param  submittedJobEntry  a hashmap containing job entry data that will be submitted.<br><br>
     *    Keys handled here and their associated values are:<br>
     *    <ul>
     *    <li><b>TARGET_DEVCLASS_ID</b> <i>Long</i>           (a valid device class_id)</li>
     *    <li><b>DEVICE_CLASS_NAME</b> <i>String</i>           (a valid device class name, used if TARGET_DEVCLASS_ID is missing)</li>
     *    <li><b>ENROLLMENT_JOB_TYPE</b> <i>Integer</i>           (three valid values: 0,1,or 2 )</li>
     *    <li><b>DEVICES</b>        <i>ArrayList</i><br>
     *           any number of valid Device IDs (Long)</li>
     *    <li><b>GROUP_NAME</b>      <i>String</i>  &nbsp;&nbsp;&nbsp;&nbsp;(Cannot be used with Device List)</li>
     *    <li><b>ACTIVATION_TIME</b> <i>Date</i></li>
     *    <li><b>SEND_NOTIFICATION</b> <i>String</i></li>
     *    <li><b>QUERY_CRITERIA</b> <i>AbstractQuery</i>&nbsp;&nbsp;&nbsp;&nbsp;(Takes precedence over QUERY_ID and QUERY_NAME. Cannot be used with Device List)
	 *           </li>
     *    <li><b>QUERY_ID</b>
	 *           </li>
     *    <li><b>QUERY_NAME</b>      <i>String</i>
	 *           </li>
     *    <li><b>JOB_PARMS</b>           <i>HashMap</i> of 1 or more job parameters composed of key/value pairs in String format.</li>
     *    </ul><br>
     *
     * @return  HashMap  a copy of "submittedJobEntry" with the values added under the keys: <br>
     *      <b>JOB_ID</b>       <i>Long </i>                  (a job_id which uniquely identifies a job)<br>
     *      <b>JOB_STATUS</b>   (the current status of the job, if found)
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
     */
    public static HashMap createJob(HashMap submittedJobEntry)
                 throws DMAPIException {
        if ((submittedJobEntry == null)
            || (submittedJobEntry.size() <= 0)) {
            throw new DMAPIException("MissingInputForInsert",
                                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     null);
        } // if

        // Create a clone of the job hashmap
        HashMap inputEntry = (HashMap) submittedJobEntry.clone();

        // Set up instance of DM_SubmittedJob class.
        DM_SubmittedJob sj = new DM_SubmittedJob();

        int processType = determineJobTargetScope(inputEntry);

        Long dcID = determineDeviceClassID(inputEntry);

        boolean sendNotification = willSendNotification(inputEntry);

        // A stored query given by id or name targets the devices as its criteria would
        if ((!inputEntry.containsKey("QUERY_CRITERIA")) && (!inputEntry.containsKey("DEVICES"))
            && (inputEntry.containsKey("QUERY_ID") || inputEntry.containsKey("QUERY_NAME"))) {
            try {
                inputEntry.put("QUERY_CRITERIA", QueryParser.getQueryCriteria(inputEntry.containsKey("QUERY_ID")
                                  ? inputEntry.remove("QUERY_ID") : inputEntry.remove("QUERY_NAME")));
            }
            catch (DMCommonException ex) {
                throw new DMAPIException(ex);
            }
        } // if

        // Preprocess the Device List, Group, and Query parameters for this job
        ArrayList deviceList = new ArrayList();
        boolean forAllDevices = true;
        boolean forDBquery = false;
        String innerSelect = "";
        if ((processType == 0)
            || (processType == 2)) {
            ArrayList listedDevices = new ArrayList();
            if (inputEntry.containsKey("DEVICES")) {
                listedDevices = (ArrayList)inputEntry.get("DEVICES");
                inputEntry.remove("DEVICES");

                if (listedDevices.isEmpty()) {
                    throw new DMAPIException("MissingDeviceIDsForJob",
                                 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                 null);
                }
            } // if

            if ((!listedDevices.isEmpty())
                && (inputEntry.containsKey("QUERY_CRITERIA"))) {
                throw new DMAPIException("InvalidQueryWithDeviceList",
                                         "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                         null);
            } // if

            if ((!listedDevices.isEmpty())
                && (inputEntry.containsKey("GROUP_NAME"))) {
                throw new DMAPIException("InvalidGroupWithDeviceList",
                                "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                null);
            } // if

            if (listedDevices.size() > 0) {
                deviceList = listedDevices;
                forAllDevices = false;
            } // if
            else {
                boolean noGroupDevicesFound = false;
                ArrayList groupDevices = new ArrayList();
                if (inputEntry.containsKey("GROUP_NAME")) {
                    groupDevices = determineDevicesForGroup(
                                           (String)inputEntry.get("GROUP_NAME"),
                                           processType,
                                           dcID);

                    if (groupDevices.size() > 0) {
                        deviceList = groupDevices;
                        forAllDevices = false;
                    } // if
                    else {
                        // groupDevices is empty

                        forAllDevices = false;
                        noGroupDevicesFound = true;
                        if (processType == 0) {
                            throw new DMAPIException("NoDevicesForGroup",
                                   "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                   groupDevices,
                                   null);
                        } // if
                    } // else
                } // if

                // Process the query

                ArrayList criteriaDevices = new ArrayList();
                if ((inputEntry.containsKey("QUERY_CRITERIA"))
                      && (noGroupDevicesFound == false)) {

                    if (groupDevices.size() > 0) { // list has devices in it
                        criteriaDevices = determineDevicesForCriteria(
                                             (AbstractQuery)inputEntry.get("QUERY_CRITERIA"),
                                             dcID);

                        if (criteriaDevices.size() > 0) {
                            if (groupDevices.size() > 0) {
                                // Determine the intersection of the two lists - the final device list
                                deviceList = mergeDeviceLists(groupDevices,
                                                              criteriaDevices);
                                if ((processType == 0) && (deviceList.isEmpty())) {
                                    throw new DMAPIException("NoDevicesForGroupAndQuery",
                                                         "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                                         inputEntry.get("GROUP_NAME"),
                                                         null);
                                } // if
                            } // if
                            else {
                                // No group devices found
                                deviceList = criteriaDevices;
                                forAllDevices = false;
                            } // else
                        } // if
                        else {
                            // No criteria devices found
                            forAllDevices = false;
                            deviceList = new ArrayList();
                            if (processType == 0) {
                                throw new DMAPIException("NoDevicesForQuery",
                                       "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                       null);
                            } // if
                        } // else
                    } // if
                    else {   // no group devices found - setup query for
                             // insertion using a SELECT query
                        innerSelect = setupInnerSelectWithQuery(
                              (AbstractQuery)inputEntry.get("QUERY_CRITERIA"),
                              dcID);
                        forDBquery = true;
                        forAllDevices = false;
                    } // else

                } // if
            }
        } // if


        // Process the QUERY_CRITERIA, QUERY_ID, or QUERY_NAME input variable (if used)
        processQueryForJob(inputEntry);

            // Gather job data
            if ((processType == 1)
                || (processType == 2)) {
                inputEntry.put("ENROLLMENT_JOB", new Character('T'));
            } // if
            else {
                inputEntry.put("ENROLLMENT_JOB", new Character('F'));
            } // else
            HashMap newJob = new HashMap(inputEntry);
            newJob.remove("JOB_PARMS");

            ArrayList SQLstatements = new ArrayList();

            // Validate the job data
            sj.validateInsert("SUBMITTED_JOB", newJob);


            Date now = getJavaDate();

            if (!newJob.containsKey("SUBMITTED_TIME")) newJob.put("SUBMITTED_TIME", now);

            if (!newJob.containsKey("ACTIVATION_TIME")) newJob.put("ACTIVATION_TIME", now);

            if (!newJob.containsKey("LAST_MODIFIED")) newJob.put("LAST_MODIFIED", now);

            String insertStatement = sj.createInsertStatement("SUBMITTED_JOB", newJob, "JOB_ID_seq");
            SQLstatements.add(insertStatement);

            // Get the job_id and new job for processing
            Long jobID = (Long)newJob.get("JOB_ID");

            // If there are any job parameters, parse them out
            HashMap jobParms = (HashMap)inputEntry.get("JOB_PARMS");
            if (jobParms != null && jobParms.size() > 0) {
                ArrayList insertJob = processJobParms(jobParms, jobID);
                ArrayList insertStatements = sj.createInsertStatements("JOB_PARM", insertJob, null);

                for (int x=0; x<insertStatements.size(); x++) {
                    SQLstatements.add( (String)insertStatements.get(x));
                }
            }

            // Jobs for existing devices: add active job rows for the target devices
            if ((processType == 2) || (processType==0)) {
                if (forAllDevices) {
                    String deviceQuery = "FROM DEVICE WHERE DEVICE_CLASS_ID = " + dcID;
                    String lastModified = sj.processDate(getJavaDate());

                    String data = "INSERT INTO ACTIVE_JOB (DEVICE_ID, JOB_ID, DEVCLASS_ID, LAST_MODIFIED) SELECT DEVICE_ID, " +
                        jobID + ", " + dcID + ", " + lastModified + " "
                        + deviceQuery;
                    SQLstatements.add(data);

                    // Do job notification if necessary
                    if (sendNotification) {
                        Date acTime = (Date)newJob.get("ACTIVATION_TIME");
                        if (acTime != null) {
                            String nextNotify = sj.processDate(acTime);
                            data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID, "
                                    + "NEXT_NOTIFY_TIME, LAST_MODIFIED) SELECT DEVICE_ID, " + jobID + ", " + nextNotify + ", " + lastModified + " "
                                    + deviceQuery;
                        }
                        else {
                            data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID ) SELECT DEVICE_ID, " +
                            jobID + " " + deviceQuery;
                        }

                        SQLstatements.add(data);
                    } // if

                    // Insert the job data into the database
                    sj.processBatch(SQLstatements);
                } // if
                // New Insert for DB Query
                else {
                    if (forDBquery && innerSelect != null) {
                        String lastModified = sj.processDate(getJavaDate());
                        String data = "INSERT INTO ACTIVE_JOB (DEVICE_ID, JOB_ID, DEVCLASS_ID, LAST_MODIFIED) SELECT DeviceView.DEVICE_ID, "
                                       + jobID + ", " + dcID + ", " + lastModified + " "
                                       + innerSelect;
                        SQLstatements.add(data);

                        // Do job notification if necessary
                        if (sendNotification) {
                            Date acTime = (Date)newJob.get("ACTIVATION_TIME");
                            if (acTime != null) {
                                String nextNotify = sj.processDate(acTime);
                                data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID, NEXT_NOTIFY_TIME, LAST_MODIFIED) SELECT DeviceView.DEVICE_ID, " +
                                            jobID + ", " + nextNotify + ", " + lastModified + " " +
                                            innerSelect;
                            }
                            else {
                                data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID ) SELECT DeviceView.DEVICE_ID, " +
                                            jobID + " " + innerSelect;
                            }
                            SQLstatements.add(data);
                        } // if

                        // Insert the job data into the database
                        sj.processBatch(SQLstatements);
                    }
                    // Process device list for job
                    else {
                        // If empty
                        if (deviceList == null || deviceList.size() <=0) {
                            // If there are no filter items (device list or query) for the device insert, we're done
                            if (processType == 2) {
                                sj.processBatch(SQLstatements);
                            }
                            else {
                                throw new DMAPIException("NoDevicesForQuery",
                                       "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                       null);
                            }
                        }
                        else {
                            String lastModified = sj.processDate(getJavaDate());

                            for (int k=0; k < deviceList.size(); k++) {
                                String data = "INSERT INTO ACTIVE_JOB (DEVICE_ID, DEVCLASS_ID, JOB_ID, LAST_MODIFIED) VALUES ( "
                                                + (Long)deviceList.get(k) + ", " + dcID + ", "
                                                + jobID + ", " + lastModified + ")";
                                SQLstatements.add(data);

                                // Do job notification if necessary
                                if (sendNotification) {
                                    Date acTime = (Date)newJob.get("ACTIVATION_TIME");
                                    if (acTime != null) {
                                        String nextNotify = sj.processDate(acTime);
                                        data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID, NEXT_NOTIFY_TIME, LAST_MODIFIED) VALUES ("
                                                + (Long)deviceList.get(k) + ", " + jobID + ", " + nextNotify + ", " + lastModified + ")";
                                    }
                                    else
                                    {
                                        data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID) VALUES ("
                                                + (Long)deviceList.get(k) + ", " + jobID + ")";
                                    }

                                    SQLstatements.add(data);
                                } // if
                            } // for

                            // Insert the job data into the database
                            sj.processBatch(SQLstatements);
                        }
                    }
                }
            }
            // Job for new devices only: insert just the job data
            else {
                sj.processBatch(SQLstatements);
            }


        inputEntry = new HashMap(submittedJobEntry);
        inputEntry.put("JOB_ID", jobID);

        // Determine the actual job status
        ArrayList selection = new ArrayList();
        selection.add("JOB_STATUS");
        String whereClause = "WHERE JOB_ID=" + jobID;
        ArrayList al = sj.readDataBaseEntries("JobStatusView", selection, whereClause, null, -1l);
       if ((al != null) && (al.size() > 0)) {
           HashMap hm = (HashMap)al.get(0);
           inputEntry.put("JOB_STATUS", hm.get("JOB_STATUS"));
       }

        return inputEntry;

    }


    /** delete from JobHistoryView
	 * Deletes jobs in the DMS database. Only canceled, expired or completed jobs are deleted.
     *
     * @param  whereClause
     *  WHERE clause to select jobs for deletion
     *
     * @return  int   number of rows deleted<br><br>
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
     */
    public static int deleteJob(String whereClause)
                 throws DMAPIException {
        if ((whereClause == null)
            || (whereClause.length() == 0)) {
            throw new DMAPIException("MissingWhereClauseForDelete",
                                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     null);
        }

        // Format the where clause
        String clause = whereClause;
        String wl = whereClause.toUpperCase().trim();
        if (wl.startsWith("WHERE")) {
            clause = whereClause.trim().substring(6);
        }

        // Set up conditions that can be deleted
        String where = "WHERE (" + clause + ") AND (" +
                         "JOB_STATUS='" + "CANCELED" +
                         "' OR JOB_STATUS='" + "EXPIRED" +
                         "' OR JOB_STATUS='" + "COMPLETED" + "')";

        DM_SubmittedJob sj = new DM_SubmittedJob();
        return sj.deleteDataBaseEntries("JobHistoryView", where);
    }


    /**
     * Sets a job entry status to cancelled in the DMS database.
     *
     * @param  whereClause  WHERE clause selecting the jobs to cancel
     *
     * @return  int           number of jobs canceled<br><br>
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
     */
    public static  int cancelJob(String whereClause)
                 throws DMAPIException {
        if ((whereClause == null) ||
            (whereClause.length() == 0)) {
            throw new DMAPIException("MissingWhereClauseForCancel",
                                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     null);
        }


        int rc = 0;

        ArrayList SQLstatements = new ArrayList();
        DM_SubmittedJob sj = new DM_SubmittedJob();

        // Remove job from appropriate SUBMITTED_JOB table

        HashMap setV = new HashMap();
        setV.put("J_STATUS", new Character('C'));

        String deleteClause = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView  " +
                                           whereClause + ")";
        SQLstatements.add(deleteClause);

        String updateStatement = sj.createUpdateStatement("JobHistoryView", setV, whereClause);
        SQLstatements.add(updateStatement);

        int[] value = sj.processBatch(SQLstatements);


        if (value.length >= 2) {
            return value[1];
        }
        return rc;
    }


    /**
     * Returns an ArrayList of "selected" jobs represented by HashMaps of columns in the DMS database.
     *
     * @param  selection    an ArrayList of column values to be returned, or null.<br>
     *  If JOB_QUERY_ID, QUERY_CRITERIA or VIEWABLE_CRITERIA is selected, all three are returned.<br>
     *<br>
     *
     * @param  whereClause  a valid where clause.<br>
	 *  If it refers to PARM_KEY or PARM_VALUE, the job parameters are included in the search.<br>
     *<br>
     *
     * @param  sort   key to sort order rows.<br>
     *  A key is the letter 'A' (for ascending) or 'D' (for descending) followed by a comma followed by<br>
     *  the column name. Full syntax:<br>
     *  "A, JOB_ID, D, JOB_NAME"<br><br>
     *
     * @param  maxSize   maximum number of rows to return<br><br>
     *
     * @return  ArrayList<br>
     * Returns a list of HashMaps in which the key is the field name and the value is the field data.<br>
	 * Jobs with a query hold under QUERY_CRITERIA the search criteria in AbstractQuery format.<br><br>
     *
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
	 */
    public static ArrayList readJob(ArrayList selection,
                                    String whereClause,
                                    String sort,
                                    long maxSize)
                 throws DMAPIException {
        String tableName = "JobHistoryPlusView";
        // If job parameters involved, switch to a view which includes the Job Parm table
        if ((whereClause != null) && (whereClause.length() > 0)) {
            String where = whereClause.toUpperCase();
            if ((where.indexOf("PARM_KEY") >= 0) || (where.indexOf("PARM_VALUE") >= 0)) {
                tableName = "JobHistoryJobParmView";
            } // if
        } // if
        DM_SubmittedJob sj = new DM_SubmittedJob();

        ArrayList cloneSelection = null;

        if (selection != null) {
            cloneSelection = (ArrayList)selection.clone();
            if ( (selection.contains("JOB_QUERY_ID")) ||
                 (selection.contains("QUERY_CRITERIA")) ||
                 (selection.contains("VIEWABLE_CRITERIA")) ) {

                if (!selection.contains("JOB_QUERY_ID")) cloneSelection.add("JOB_QUERY_ID");
                if (!selection.contains("QUERY_CRITERIA")) cloneSelection.add("QUERY_CRITERIA");
                if (!selection.contains("VIEWABLE_CRITERIA")) cloneSelection.add("VIEWABLE_CRITERIA");
            }
        }
        ArrayList results = sj.readDataBaseEntries(tableName, cloneSelection, whereClause, sort, maxSize);

        try {
            if ( ((cloneSelection == null) || (cloneSelection.contains("JOB_QUERY_ID"))) &&
                 (results != null)) {
                for (int x=0; x<results.size(); x++) {
                    HashMap hm = (HashMap)results.get(x);
                    Long jobQueryID = (Long)hm.get("JOB_QUERY_ID");
                    if (jobQueryID != null) {
                        Object blobCriteria = hm.get("QUERY_CRITERIA");
                        AbstractQuery aQuery = QueryParser.restructureQuery(blobCriteria);
                        hm.put("QUERY_CRITERIA", aQuery);
                        results.set(x, hm);
                    }
                } // for
            }
            return results;
        }
        catch (DMCommonException ex) {
            throw new DMAPIException(ex);
        }
    }



    /**
      * Returns an ArrayList of applicable jobs represented by HashMaps of columns in the DMS database.
      *
      * @param  selection   an ArrayList of column values to be returned, or null.<br>
      *  If JOB_QUERY_ID, QUERY_CRITERIA or VIEWABLE_CRITERIA is selected, all three are returned.<br>
     *<br>
     *
     * @param  whereClause  a valid where clause.<br>
     *  If it refers to PARM_KEY or PARM_VALUE, the job parameters are included in the search.<br>
     *<br>
     *
     * @param  sort   key to sort order rows.<br>
     *  A key is the letter 'A' (for ascending) or 'D' (for descending) followed by a comma followed by<br>
     *  the column name. Full syntax:<br>
     *  "A, JOB_ID, D, JOB_NAME"<br><br>
     *
     * @param  maxSize   maximum number of rows to return<br><br>
     *
     * @return  ArrayList<br>
     *  returns a list of HashMaps in which the key is the field name and the value is the field data.<br><br>
     *
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
     */
    public static ArrayList readApplicableJobs(ArrayList selection,
                                               String whereClause,
                                               String sort,
                                               long maxSize)
                 throws DMAPIException {
        DM_SubmittedJob sj = new DM_SubmittedJob();

        String viewName = "ApplicableJobsView";
        ArrayList cloneSelection = null;

        if (selection != null) {
            cloneSelection = (ArrayList)selection.clone();
            if ( (selection.contains("JOB_QUERY_ID")) ||
                 (selection.contains("QUERY_CRITERIA")) ||
                 (selection.contains("VIEWABLE_CRITERIA")) ) {

                if (!selection.contains("JOB_QUERY_ID")) cloneSelection.add("JOB_QUERY_ID");
                if (!selection.contains("QUERY_CRITERIA")) cloneSelection.add("QUERY_CRITERIA");
                if (!selection.contains("VIEWABLE_CRITERIA")) cloneSelection.add("VIEWABLE_CRITERIA");
            }
        }
        // The ApplicableJobsPlusParms view includes the JOB_PARM table
        if (whereClause != null) {
            String where = whereClause.toUpperCase();
            if ((where.indexOf("PARM_KEY") >= 0) || (where.indexOf("PARM_VALUE") >= 0)) {
               viewName = "ApplicableJobsPlusParms";
            }
        }
        ArrayList results = sj.readDataBaseEntries(viewName, cloneSelection, whereClause, sort, maxSize);
        try {
            if ( ((cloneSelection == null) || (cloneSelection.contains("JOB_QUERY_ID"))) &&
                 (results != null)) {
                for (int x=0; x<results.size(); x++) {
                    HashMap hm = (HashMap)results.get(x);
                    Long jobQueryID = (Long)hm.get("JOB_QUERY_ID");
                    if (jobQueryID != null) {
                        Object blobCriteria = hm.get("QUERY_CRITERIA");
                        AbstractQuery aQuery = QueryParser.restructureQuery(blobCriteria);
                        hm.put("QUERY_CRITERIA", aQuery);
                        results.set(x, hm);
                    }
                } // for
            }
            return results;
        }
        catch (DMCommonException ex) {
            throw new DMAPIException(ex);
        }
    }


    /**
     * Returns a list of all executable jobs as a list of HashMaps
     * in which the key is the field name and the value is the field
     * data.<br>
     *
     * @param  selection    a list of column values to be returned.<br><br>
     *
     * @param  whereClause  a valid where clause.<br><br>
     *
     * @param  sort      key to sort order rows.<br>
     *
     *  A key is the letter 'A' (for ascending) or 'D' (for descending)
     *  followed by a comma followed by the column name. Full syntax:<br><br>
     *
     *  <table cellpadding="5%">
     *  <tr>
     *      <td width="10%"></td>
     *      <td width="60%"><i>"A, JOB_ID, D, JOB_NAME"</i></td>
     *      <td width="30%"></td>
     *  </tr></table><br><br>
     *
     * @param  maxSize      maximum number of rows to return<br><br>
     *
     * @return  ArrayList<br>
     *  returns a list HashMaps in which the key is the field name and the value is the field data.<br><br>
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br><br>
     *  <table cellpadding="5%">
     *  <tr><td width="10%"></td><td width="60%"><i>-- improper input</i></td><td width="30%"></td></tr>
     *  <tr><td width="10%"></td><td width="60%"><i>-- database connection problems</i></td><td width="30%"></td></tr>
     *  <tr><td width="10%"></td><td width="60%"><i>-- logical errors during code execution</i></td><td width="30%"></td></tr>
     *  </table><br><br>
     */
    public static ArrayList readExecutableJobs(ArrayList selection,
                                               String whereClause,
                                               String sort,
                                               long maxSize)
                 throws DMAPIException {
        DM_SubmittedJob sj = new DM_SubmittedJob();

        return sj.readDataBaseEntries("ExecutableView", selection, whereClause, sort, maxSize);
    }



    /**
     * read from EligibleView
     *
      * @param  selection    a list of column values to be returned.<br><br>
      *
      * @param  whereClause  a valid where clause.<br><br>
      *
      * @param  sort         key to sort order rows.<br>
      *
      *  A key is the letter 'A' (for ascending) or 'D' (for descending)
      *  followed by a comma followed by the column name. Full syntax:<br><br>
      *
      *  <table cellpadding="5%">
      *  <tr>
      *      <td width="10%"></td>
      *      <td width="60%"><i>"A, JOB_ID, D, JOB_NAME"</i></td>
      *      <td width="30%"></td>
      *  </tr></table><br><br>
      *
      * @param  maxSize      maximum number of rows to return<br><br>
     *
     * @return  ArrayList<br>
     *  returns a list of HashMaps in which the key is the field name and the value is the field data.<br><br>
     *
     * @exception  DMAPIException
     */
    public static ArrayList readEligibleJobs(ArrayList selection,
                                             String whereClause,
                                             String sort,
                                             long maxSize)
                 throws DMAPIException {
        DM_SubmittedJob sj = new DM_SubmittedJob();

        return sj.readDataBaseEntries("EligibleView", selection, whereClause, sort, maxSize);
    }





    /**
     * View a job summary
     *
     * @param  jobID
     *           a job id
     *
     * @return  HashMap
     *      Returned HashMap contains device counts, as <i>Long</i>, for:<br>
     *      ALL_DEVICES      (all devices of the job)<br>
     *      OK<br>
     *      DELAYED<br>
     *      DELAYED_BY_SERVER<br>
     *      FAILED_RETRY<br>
     *      FAILED_NO_RETRY<br>
     *      REJECTED<br>
     *      MESSAGE_LOGGED<br>
     *      EXCLUDED_FROM_JOB (devices removed from this job)<br>
     *      NOT_ATTEMPTED<br>
     *      and any other job completion status found
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
     */
    public static  HashMap getJobSummary(Object jobID)
                 throws DMAPIException {
        // Set up an empty HashMap return object
        HashMap returnData = new HashMap();

        DM_SubmittedJob sj = new DM_SubmittedJob();

        // Set up the selection criteria
        ArrayList selection = new ArrayList();
        selection.add("COUNT(DEVICE_ID) DEVCOUNT");
        selection.add("JOB_COMP_STATUS");

        String whereClause = "WHERE JOB_ID=" + jobID + " GROUP BY JOB_COMP_STATUS";
        // Read the database using the selection values.
        ArrayList results = sj.readDataBaseEntries("LastDeviceJobStatus", selection, whereClause, null, -1l);

        long totalDevices = 0;
        for (int k=0; k<results.size(); k++) {
            HashMap entry = (HashMap)results.get(k);
            String jobCompStatus = (String)entry.get("JOB_COMP_STATUS");

            Long howMany;
            try {
                howMany = (Long)entry.get("DEVCOUNT");
            }
            catch(java.lang.ClassCastException e) {
                howMany = new Long(((Integer)entry.get("DEVCOUNT")).toString());
            }
            totalDevices = totalDevices + howMany.longValue();

            if (jobCompStatus.equals("DELETED")) {
               jobCompStatus = "EXCLUDED_FROM_JOB";
               returnData.put(jobCompStatus, howMany);
           } // if
           else if (jobCompStatus.equals("JOB_SUBMITTED")) {
               jobCompStatus = "NOT_ATTEMPTED";
               returnData.put(jobCompStatus, howMany);
           } // if
           else {
               returnData.put(jobCompStatus, howMany);
           } // else
        } // for
        returnData.put("ALL_DEVICES", new Long(totalDevices));

        // Clean up HashMap
        if (!returnData.containsKey("OK")) returnData.put("OK", new Long(0l));

        if (!returnData.containsKey("DELAYED")) returnData.put("DELAYED", new Long(0l));

        if (!returnData.containsKey("DELAYED_BY_SERVER")) returnData.put("DELAYED_BY_SERVER", new Long(0l));

        if (!returnData.containsKey("FAILED_RETRY")) returnData.put("FAILED_RETRY", new Long(0l));

        if (!returnData.containsKey("FAILED_NO_RETRY")) returnData.put("FAILED_NO_RETRY", new Long(0l));

        if (!returnData.containsKey("REJECTED")) returnData.put("REJECTED", new Long(0l));

        if (!returnData.containsKey("MESSAGE_LOGGED")) returnData.put("MESSAGE_LOGGED", new Long(0l));

        if (!returnData.containsKey("EXCLUDED_FROM_JOB")) returnData.put("EXCLUDED_FROM_JOB", new Long(0l));

        if (!returnData.containsKey("NOT_ATTEMPTED")) returnData.put("NOT_ATTEMPTED", new Long(0l));

        return returnData;
    }



    /**
     * Returns an ArrayList of JOB_PARM data represented by HashMaps of columns in the DMS database.
	 * @param selection   columns to be returned
	 * @param whereClause a valid where clause
	 * @param sort        key to sort order rows
	 * @param maxSize     maximum number of rows to return
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
     */
    public static ArrayList readJobParms(ArrayList selection,
                                  String whereClause,
                                  String sort,
                                  long maxSize)
                          throws DMAPIException {
        DM_SubmittedJob sj = new DM_SubmittedJob();

        return sj.readDataBaseEntries("JOB_PARM", selection, whereClause, sort, maxSize);

    } // readJobParms


	/**
	 * Insert a single row into Active_Job table.
	 * @param deviceJobEntry hash map containing job entry data.<br><br>
     *  The key Object for a map is the column name of the job in DMS database tables.
     *  Column names are:<br><br>
	 *
     *  <table cellpadding="5%">
     *  <tr><td width="10%"></td><td width="60%"><i>DEVICE_ID Long
	 *                (match to DEVICE_ID in the Device table))</i></td><td width="30%"></td></tr>
	 *
     *  <tr><td width="10%"></td><td width="60%"><b><i>JOB_ID Long
	 *                (match to JOB_ID in the Submitted_Job table))</i></b></td>
	 *                <td width="30%"></td></tr>
     *  </table><br><br>
     *
	 * @return the hash map, with DEVCLASS_ID added<br><br>
	 *
	 * @exception  DMAPIException
     *  Thrown as a result of:<br><br>
     *  <table cellpadding="5%">
     *  <tr><td width="10%"></td><td width="60%"><i>-- improper input</i></td><td width="30%"></td></tr>
     *  <tr><td width="10%"></td><td width="60%"><i>-- database connection problems</i></td><td width="30%"></td></tr>
     *  <tr><td width="10%"></td><td width="60%"><i>-- logical errors during code execution</i></td><td width="30%"></td></tr>
     *  </table><br><br>
	 */

	 public static HashMap addDeviceToJob(HashMap deviceJobEntry)
                       throws DMAPIException {
         DM_SubmittedJob sj = new DM_SubmittedJob();

         // Get job id and device id from input
         Long jobID = (Long)deviceJobEntry.get("JOB_ID");
         Long deviceID = (Long)deviceJobEntry.get("DEVICE_ID");
         Long dcID = (Long)deviceJobEntry.get("DEVICE_CLASS_ID");

         if (dcID == null) {
             // Get the device's device class id
             dcID = new Long(DM_Object.getDeviceClassID(deviceID.longValue()));
             if (dcID.longValue() == -1L) {
                 throw new DMAPIException("InvalidDeviceID",
                                          "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                          deviceID,
                                          null);
             }
         }
         deviceJobEntry.put("DEVCLASS_ID", dcID);

         boolean sendNotification = false;
         String type = "";

        // Read the job. If it does not exist, throw an exception
         ArrayList select = new ArrayList();
         select.add("SEND_NOTIFICATION");
         select.add("JOB_TYPE");
         select.add("ACTIVATION_TIME");
		 select.add("JOB_QUERY_ID");
         select.add("GROUP_NAME");
         select.add("TARGET_DEVCLASS_ID");
         select.add("JOB_STATUS");
         select.add("TARGET_DEVICE_SCOPE");
         // Verify data

         String where = "WHERE JOB_ID=" + jobID;
         ArrayList results = sj.readDataBaseEntries("JobHistoryView", select, where, null, -1l);
         if (results == null || results.size() == 0) {
             throw new DMAPIException("InvalidJobID",
                                      "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                      jobID,
                                      null);
         }

         // Get data from results list
         HashMap hm = (HashMap)results.get(0);

         // Verify select job still has an eligible status (pending or executable)
         String jobStatus = (String)hm.get("JOB_STATUS");
         if (!jobStatus.equals("PENDING") && !jobStatus.equals("EXECUTABLE")) {
             throw new DMAPIException("InvalidJobStatus",
                                      "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                      deviceID,
                                      jobID,
                                      null);
         }

         String deviceScope = (String)hm.get("TARGET_DEVICE_SCOPE");

         // Verify new device belongs in the job's target device class
         Long targetDcID = (Long)hm.get("TARGET_DEVCLASS_ID");
         if (!targetDcID.equals(dcID)) {
             Object[] keys = new Object[3];
             keys[0] = deviceID;
             keys[1] = jobID;
             keys[2] = targetDcID;
             throw new DMAPIException("WrongDeviceClass",
                                      "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                      keys,
                                      null);
         }

         // Verify device meets the query criteria stored with the job
		 Long jobQueryID = (Long) hm.get("JOB_QUERY_ID");

		 try {
			 if (jobQueryID != null) {
				 boolean inList = QueryParser.isDeviceInJobQuery(jobQueryID, deviceID, dcID);

				 // If device is not in device list, throw exception
				 if (!inList) {
						 throw new DMAPIException("DoesNotMeetQuery",
														  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
														  deviceID,
														  jobID,
														  null);
				 } // !inList
			 } // if jobQueryID != null
		 } // try
		 catch (DMCommonException ex) {
				throw new DMAPIException(ex);
		 }

         // Verify the device's user belongs to the job's group
         String groupName = (String)hm.get("GROUP_NAME");
         if (groupName != null && groupName.length() > 0) {

             ArrayList deviceSelection = new ArrayList();
             deviceSelection.add("USER_NAME");
             String deviceWhere = "WHERE DEVICE_ID= " + deviceID;

             ArrayList deviceResults = DM_Device.readDevice(deviceSelection, deviceWhere, null, -1l);

             // Check for null list
             if (deviceResults == null || deviceResults.size() <= 0) {
                 throw new DMAPIException("InvalidDeviceID",
                                          "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                          deviceID,
                                          null);
             }

             // Get values from HashMap
             HashMap oneDevice = (HashMap)deviceResults.get(0);
             String userName = (String)oneDevice.get("USER_NAME");

             if (userName == null || userName.length() == 0) {
                 Object[] keys = new Object[3];
                 keys[0] = deviceID;
                 keys[1] = jobID;
                 keys[2] = groupName;
                 throw new DMAPIException("InvalidGroup",
                                          "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                          keys,
                                          null);
             }

             SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
             ArrayList groupsForUser = sm.listGroupsForUser(userName);
             if (!groupsForUser.contains(groupName)) {
                 Object[] keys = new Object[3];
                 keys[0] = deviceID;
                 keys[1] = jobID;
                 keys[2] = groupName;
                 throw new DMAPIException("InvalidGroup",
                                          "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                          keys,
                                          null);
             } // if !groupsForUser.contains(groupName)

        } // if groupName != null || length >0



        // Insert device in job by inserting a device entry

        // Insert the job active data row
        String sn = (String)hm.get("SEND_NOTIFICATION");
        if (sn != null && sn.equals("T")) {
            ArrayList sqlCommands = new ArrayList();

            // Insert an active job data row
            String activeJobData = sj.createInsertStatement("ACTIVE_JOB", deviceJobEntry, null);
            sqlCommands.add(activeJobData);

            sendNotification = true;
            type = (String)hm.get("JOB_TYPE");

            // Insert a job notification data row
            Date actTime = (Date)hm.get("ACTIVATION_TIME");

            HashMap notifyEntry = new HashMap();
            notifyEntry.put("JOB_ID", jobID);
            notifyEntry.put("DEVICE_ID", deviceID);
            notifyEntry.put("NEXT_NOTIFY_TIME", actTime);
            String notifyInsertData = sj.createInsertStatement("JOB_NOTIFICATION", notifyEntry, null);
            sqlCommands.add(notifyInsertData);

            // Insert the job data into the database
            sj.processBatch(sqlCommands);

            return deviceJobEntry;

        }

        return sj.createDataBaseEntries("ACTIVE_JOB", deviceJobEntry, null);
    }

    /** Read from the SubmittedJobPlusDevices view
	 * Removes a device from a job in the DMS database.
     *
     * @param  whereClause
     *  WHERE clause to select job_id's and device_id's for deletion.
     *
     * @return  int   number of active jobs which were removed<br><br>
     *
     * @throws  DMAPIException
     *  Thrown as a result of:<br>
     *  -- improper input<br>
     *  -- database connection problems<br>
     *  -- logical errors during code execution<br><br>
     */
    public static int removeDeviceFromJob(String whereClause)
                 throws DMAPIException {
        if ((whereClause == null) || (whereClause.length() == 0)) {
            throw new DMAPIException("MissingWhereClauseForDelete",
                                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     null);
        }
        DM_SubmittedJob sj = new DM_SubmittedJob();
        ArrayList selection = new ArrayList();
        selection.add("JOB_ID");
        selection.add("DEVICE_ID");
        selection.add("DEVCLASS_ID");
        selection.add("ENROLLMENT_JOB");

        // Read the active job rows that will be removed
        ArrayList ajData = sj.readDataBaseEntries("SubmittedJobPlusDevices", selection, whereClause, null, -1l);
        int howMany = ajData.size();
        if (howMany == 0) return howMany;

        ArrayList whereClauses = new ArrayList();
        whereClauses.add(whereClause);
        ArrayList sqlCommands = sj.createDeleteStatements("ACTIVE_JOB", whereClauses);

        // Insert these active job rows into history

        // Remove the enrollment job record and change job completion status to deleted
        ArrayList insertEntries = new ArrayList();
        for (int x=0; x<ajData.size();x++) {
            HashMap row1 = (HashMap)ajData.get(x);
            HashMap row = (HashMap)row1.clone();
            row.remove("ENROLLMENT_JOB");
            row.put("JOB_COMP_STATUS", "DELETED");
            insertEntries.add(row);
        } // for

        // Create sql insert statements for ACTIVE_JOB_HISTORY
        ArrayList al = sj.createInsertStatements("ACTIVE_JOB_HISTORY", insertEntries, null);
        for (int z=0; z<al.size(); z++) {
            sqlCommands.add((String)al.get(z));
        } // for
        // Run the batch update
        sj.processBatch(sqlCommands);
        // For jobs that are not enrollment jobs, delete the job
        // if all the devices have been removed
        ArrayList testJobList = new ArrayList();
        for (int x=0; x<ajData.size(); x++) {
            HashMap hm = (HashMap)ajData.get(x);
            String e = (String)hm.get("ENROLLMENT_JOB");
            if (e.trim().equals("F")) testJobList.add(hm.get("JOB_ID"));
        }

        if (testJobList.size() == 0) return howMany;

        // test each Job_ID for zero devices left in the list
        ArrayList completeList = new ArrayList();
        for (int x=0; x<testJobList.size(); x++) {
            String where = "WHERE JOB_ID=" + ((Long)testJobList.get(x));
            long count = sj.countDataBaseEntries("ACTIVE_JOB", where);
            if (count == 0) {
                completeList.add(testJobList.get(x));
            } // if
        } // for

        if (completeList.size() == 0) return howMany;

        sqlCommands.clear();
        for (int x=0; x<completeList.size(); x++) {
           // Remove job from table
            String command = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID=" + completeList.get(x);
            sqlCommands.add(command);
            // Update the job's status in the history table
            command = "UPDATE JOB_HISTORY SET JOB_STATUS='M' WHERE JOB_ID=" + completeList.get(x);
            sqlCommands.add(command);
        } // for x
       // Run the batch update
        sj.processBatch(sqlCommands);

        return howMany;
    }


    /**
      * Returns an ArrayList of history information for job(s) on devices.
      * Each HashMap in the ArrayList applies to one device.<br><br>
      *
      * @param  selection    an ArrayList of column values to be returned.<br>
      *<br>
      *
      * @param  whereClause  a valid where clause.<br>
      *<br>
      *
      * @param  sort   key to sort order rows.<br>
      *  A key is the letter 'A' (for ascending) or 'D' (for descending) followed by a comma followed by<br>
      *  the column name. Full syntax:<br>
      *  "A, JOB_ID, D, JOB_NAME"<br><br>
      *
      * @param  maxSize   maximum number of rows to return<br><br>
      *
      * @return  ArrayList<br>
      *  returns a list of HashMaps in which the key is the field name and the value is the field data.<br><br>
      *
      *
      * @throws  DMAPIException
      *  Thrown as a result of:<br>
      *  -- improper input<br>
      *  -- database connection problems<br>
      *  -- logical errors during code execution<br><br>
      */
    public static ArrayList readDeviceJobHistory(ArrayList selection,
                                                 String whereClause,
                                                 String sort,
                                                 long maxSize)
                 throws DMAPIException {
        DM_SubmittedJob sj = new DM_SubmittedJob();

        return sj.readDataBaseEntries("DeviceJobHistoryView", selection, whereClause, sort, maxSize);

    }


    /**
     * Removes expired jobs and marks them as expired in the job history.<br>
     *<b>Admin Features Only</b><br><br>
     *
     * @return          int A value is returned showing how many expired jobs have been removed.<br><br>
     *
     * @exception DMAPIException<br><br>
     *
     */
    public static int processExpiredJobs()
                 throws DMAPIException {
        DM_SubmittedJob sj = new DM_SubmittedJob();

        // First, check for outstanding messages through notification event
        if (DMSEventManager.hasListener("DeviceJobEndEvent")) {
            ArrayList selection = new ArrayList();
            selection.add("JOB_ID");

            String whereClause = " WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'COMPLETED')";
            ArrayList results = sj.readDataBaseEntries("API_NOTIFICATION_EVENTS", selection, whereClause, null, -1);

            for (int k=0; k<results.size(); k++) {
                HashMap entry = (HashMap)results.get(k);
                long job_id = ((Long)entry.get("JOB_ID")).longValue();

                // Look for job history activity within the last day
                Date current = getJavaDate();
                GregorianCalendar cdate = new GregorianCalendar();
                cdate.setTime(current);

                // Step back one day
                cdate.add(Calendar.DATE, -1);
                Date yesterday = cdate.getTime();

                whereClause = "WHERE job_id = " + job_id + " AND Last_modified > " + sj.processDate(yesterday);
                long count = sj.countDataBaseEntries("ACTIVE_JOB_HISTORY", whereClause);
                if (count == 0) {
                    // Delete the events for this job
                    whereClause = "WHERE job_id = " + job_id;
                    sj.deleteDataBaseEntries("API_NOTIFICATION_EVENTS", whereClause);
                } // if
            } // for
        }


        // Remove jobs with a JOB_STATUS of EXPIRED and mark them in the history
        ArrayList batch = new ArrayList();
        String sql1 = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'EXPIRED')";
        String sql2 = "UPDATE JobHistoryView SET j_status='X' WHERE JOB_STATUS = 'EXPIRED'";

        // Remove notification events of expired or canceled jobs
        String sql3 = "DELETE FROM API_NOTIFICATION_EVENTS WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'EXPIRED' OR JOB_STATUS= 'CANCELED')";

        batch.add(sql1);
        batch.add(sql2);
        batch.add(sql3);
        int[] howmany = sj.processBatch(batch);
        return howmany[0];
    }



/**
 * Returns the devices of the first list that are also in the second list.
 */
private static ArrayList mergeDeviceLists(ArrayList deviceList1, ArrayList deviceList2) {
    ArrayList results = new ArrayList();
    for (int x=0; x<deviceList1.size(); x++) {
        Object device = deviceList1.get(x);
        if (deviceList2.contains(device)) {
            results.add(device);
        } // if
    } // for x

    return results;
}



/**
 * Determines the job's process type (0 existing, 1 new, 2 both) and stores
 * the matching TARGET_DEVICE_SCOPE in the input entry.
 */
private static int determineJobTargetScope(HashMap inputEntry) {
     // Determine the jobs target_device_scope
     Integer pt = (Integer)inputEntry.get("ENROLLMENT_JOB_TYPE");

     int processType = -1;
     if (pt == null) {
         processType = 0;
     }
     else {
         processType = pt.intValue();
         inputEntry.remove("ENROLLMENT_JOB_TYPE");
     }

     String deviceScope = null;
     if (processType == 1) {
         deviceScope = "NEW";
     } // if
     else if (processType == 0) {
         deviceScope = "EXISTING";
     } // if
     else if (processType == 2) {
         deviceScope = "BOTH";
     } // if
     inputEntry.put("TARGET_DEVICE_SCOPE", deviceScope);

     return processType;
}


/**
 * Determines the target device class id of the job, looking it up by
 * DEVICE_CLASS_NAME if TARGET_DEVCLASS_ID is not given.
 */
private static Long determineDeviceClassID(HashMap inputEntry) throws DMAPIException {
    // Determine the target device class id for the job

    Long dcID = (Long)inputEntry.get("TARGET_DEVCLASS_ID");
    if (dcID == null) {
        String dcName = (String)inputEntry.get("DEVICE_CLASS_NAME");
        if (dcName == null) {
            throw new DMAPIException("DeviceClassRequiredForJob",
                                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     null);
        }

        long dcId = DM_Object.getDeviceClassID(dcName);
        if (dcId == -1) {
            throw new DMAPIException("BadDeviceClassForDeviceInsert",
                                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     dcName,
                                     null);
        }
        dcID = new Long(dcId);
        inputEntry.put("TARGET_DEVCLASS_ID", new Long(dcId));
        inputEntry.remove("DEVICE_CLASS_NAME");
    }
    return dcID;
}



/**
 * Returns true if SEND_NOTIFICATION is "T".
 */

private static boolean willSendNotification(HashMap inputEntry) {
    boolean sendNotification = false;
    if (inputEntry.containsKey("SEND_NOTIFICATION")) {
        String sn = (String)inputEntry.get("SEND_NOTIFICATION");
        if (sn.equals("T")) {
            sendNotification = true;
        }
    }
    return sendNotification;
}


/**
 * Returns the device ids of the given device class owned by users in the group.
 */
private static ArrayList determineDevicesForGroup(String groupName,
                                                  int processType,
                                                  Long dcID)
                         throws DMAPIException {
    ArrayList groupDeviceList = new ArrayList();

    if (groupName == null || groupName.length() == 0) {
        throw new DMAPIException("InvalidGroupNameForJob",
                                 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                 null);
    }

    SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
    ArrayList userList = sm.listUsersInGroup(groupName);
    if (userList == null || userList.size() == 0) {
        if (processType==0) {
            throw new DMAPIException("NoUsersFoundInGroup",
                                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     groupName,
                                     null);
        } // if
        else {
            return groupDeviceList;
        }
    } // if

    // Get list of devices for the users of the group

    ArrayList selection = new ArrayList();
    selection.add("DEVICE_ID");

    // Read from the Device Table

    DM_SubmittedJob sj = new DM_SubmittedJob();
    String where = "WHERE DEVICE_CLASS_ID=" + dcID + " AND " + "USER_NAME" + " IN (";

    int processNum = 0;
    for (int x=0; x<userList.size(); x++) {
        processNum++;
        if (processNum <= 300) {
            if (x > 0) where = where + ",";
            where = where + "'" + String.valueOf((String)userList.get(x)).replace("'", "''") + "'";
        } // if
        else {
            // Block limit reached, process the SQL statement and
            // re-initialize.
            where = where + ")";
            ArrayList tempList = (ArrayList) sj.readDataBaseEntries("DEVICE", selection, where, null, -1l);

            if (tempList != null) {
                for (int z=0; z<tempList.size(); z++) {
                    HashMap h = (HashMap)tempList.get(z);
                    groupDeviceList.add(h.get("DEVICE_ID"));
                } // for x
            }

            processNum = 0;
            where = "WHERE DEVICE_CLASS_ID=" + dcID + " AND " + "USER_NAME" + " IN (";
            where = where + "'" + String.valueOf((String)userList.get(x)).replace("'", "''") + "'";
        }
    } // for x

    where = where + ")";
    ArrayList dList = (ArrayList) sj.readDataBaseEntries("DEVICE", selection, where, null, -1l);

    if ( ( (dList == null) || (dList.size() == 0) ) && groupDeviceList.isEmpty() && (processType == 0)) {
        throw new DMAPIException("NoDevicesForGroup",
                                 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                 groupName,
                                 null);
    } // if

    // Create an ArrayList that has the device_id's of all
    // the devices within the group
    for (int x=0; x<dList.size(); x++) {
        HashMap hm = (HashMap)dList.get(x);
        groupDeviceList.add(hm.get("DEVICE_ID"));
    } // for
    return groupDeviceList;
}


/**
 * Returns the device ids matching a named query.
 */
private static ArrayList determineDevicesForQuery(Object query,
                                                  Long dcID) throws DMAPIException {
    try {
        return QueryParser.getDeviceIDsFromNamedQuery(query, dcID);
    } // try
    catch (DMCommonException ex) {
        throw new DMAPIException(ex);
    }
}


/**
 * Returns the device ids matching the query criteria.
 */
private static ArrayList determineDevicesForCriteria(AbstractQuery query,
                                                     Long dcID) throws DMAPIException {
    try {
        return QueryParser.getDeviceIDsFromQueryCriteria(query, dcID);
    }
    catch (DMCommonException ex) {
        throw new DMAPIException(ex);
    }

}


/**
 * Builds the "FROM ... WHERE ..." part of a select for the devices matching
 * the query, or returns null if the query cannot be converted.
 */
private static String setupInnerSelectWithQuery(AbstractQuery query,
                                                Long dcID) throws DMAPIException {
    try {
        String innerSelect = "";
        String[] executeString = QueryParser.convertToExecutableString(query);

        if ((executeString != null) && (executeString.length == 2)) {
                String where = executeString[0];
                if (dcID != null) {
                    where = where + " AND DeviceView.DEVICE_CLASS_ID=" + dcID;
                }
                String from = "FROM " + executeString[1];
                innerSelect = from + " " + where;

            return innerSelect;
        }
        else {
            return null;
        } // else
    } // try
    catch (DMCommonException ex) {
        throw new DMAPIException(ex);
    } // catch
}


/**
 * Stores the job's query in the JOB_QUERY table and puts its id into the
 * input entry as JOB_QUERY_ID. Returns null if the job has no query.
 */
private static Long processQueryForJob(HashMap inputEntry) throws DMAPIException {
    try {
        DM_SubmittedJob sj = new DM_SubmittedJob();
        HashMap newJobQueryEntry = new HashMap();

        // If there is a QUERY_CRITERIA value, get it and write it
        if (inputEntry.containsKey("QUERY_CRITERIA")) {

            // Make sure all criteria within the query is fully expanded
            AbstractQuery aQuery = (AbstractQuery)inputEntry.get("QUERY_CRITERIA");
            aQuery = QueryParser.expandEmbeddedQueries(aQuery);

            newJobQueryEntry.put("QUERY_CRITERIA", aQuery);
            String viewableCriteria = QueryParser.convertToViewableString(aQuery);
            newJobQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);

            inputEntry.remove("QUERY_CRITERIA");
        }
        // If there is a QUERY_ID or QUERY_NAME value, add it
        else if (inputEntry.containsKey("QUERY_ID") || inputEntry.containsKey("QUERY_NAME")) {
            if (inputEntry.containsKey("QUERY_ID")) {
                AbstractQuery aQuery = QueryParser.getQueryCriteria(inputEntry.get("QUERY_ID"));
                newJobQueryEntry.put("QUERY_CRITERIA", aQuery);
                String viewableCriteria = QueryParser.convertToViewableString(aQuery);
                newJobQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);
                inputEntry.remove("QUERY_ID");
            }
            else if (inputEntry.containsKey("QUERY_NAME")) {
                AbstractQuery aQuery = QueryParser.getQueryCriteria(inputEntry.get("QUERY_NAME"));
                newJobQueryEntry.put("QUERY_CRITERIA", aQuery);
                String viewableCriteria = QueryParser.convertToViewableString(aQuery);
                newJobQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);
                inputEntry.remove("QUERY_NAME");
            }
        }

        // Insert query criteria if it exists in HashMap
        if (newJobQueryEntry.isEmpty()) return null;

        // Create insert statements for the job query
        newJobQueryEntry = sj.modifyInsertHashMap(newJobQueryEntry, "JOB_QUERY_ID_seq");
        String statement = sj.createInsertStatement("JOB_QUERY", newJobQueryEntry, null);
        AbstractQuery queryCriteria = (AbstractQuery)newJobQueryEntry.get("QUERY_CRITERIA");
        ArrayList array = new ArrayList();
        array.add(queryCriteria);
        sj.usePreparedStatement(statement, array);

        Long jobQueryID = (Long)newJobQueryEntry.get("JOB_QUERY_ID");
        // Put the new id back in the input entry
        inputEntry.put("JOB_QUERY_ID", jobQueryID);

        return jobQueryID;
    } // try
    catch (DMCommonException ex) {
        throw new DMAPIException(ex);
    }
}



/**
 * Builds validated JOB_PARM rows for the job's parameters.
 */
private static ArrayList processJobParms(HashMap jobParms, Long jobID) throws DMAPIException {
    DM_SubmittedJob sj = new DM_SubmittedJob();
    ArrayList insertJob = new ArrayList();

    Date now = getJavaDate();
    Set hs = jobParms.keySet();
    Iterator I = hs.iterator();

    while (I.hasNext()) {
        String parmKey = (String)I.next();
        if (parmKey == null) throw new DMAPIException("NullJobParmKey",
                                                      "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                                      null);

        String parmValue = (String)jobParms.get(parmKey);

        HashMap columns = new HashMap();
        columns.put("JOB_ID", jobID);
        columns.put("PARM_KEY", parmKey);
        columns.put("PARM_VALUE", parmValue);

        sj.validateInsert("JOB_PARM", columns);
        columns.put("LAST_MODIFIED", now);
        insertJob.add(columns);
    }
    return insertJob;
}


/**
 * Returns the current date and time from the database.
 */
private static Date getJavaDate() throws DMAPIException {
    DBRequest dbRequest =  new DBRequest();
    try {
        return dbRequest.getDateTime();
    }
    catch(DMCommonException ex) {
        throw new DMAPIException(ex);
    }
}


}
