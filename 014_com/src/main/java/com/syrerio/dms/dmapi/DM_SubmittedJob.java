package com.syrerio.dms.dmapi;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.common.CipherUtils;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.QueryParser;
import com.syrerio.dms.common.QueryParserUtil;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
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
 * The DM_SubmittedJob class allows users to query, add, and delete data from the SubmittedJob
 * interface.
 */

public class DM_SubmittedJob extends DM_Object implements Serializable, DMRASConstants {

   public final static String copyright = "\n\n" + "(C) Copyright IBM Corp 2000, 2002" + "\n\n";
   private static final String s = "\n\n" + "(C) Copyright IBM Corp 2000, 2002" + "\n\n";
   private static final String CLASS_NAME = "com.syrerio.dms.dmapi.DM_SubmittedJob";

   private static ValidateInterface validationClass = null;

   /*
    * Constructor
    */
   protected DM_SubmittedJob() {

      if (validationClass != null) {
         super.setValidationClass(validationClass);
      } else {
         setupValidationClass();
      }
   }

   /*
    * Initialize ValidationClass
    */
   private synchronized void setupValidationClass() {
      validationClass = super.getValidationClass();
   }

   /**
    * Creates a new entry in the SUBMITTED_JOB table together with its job parameters, job
    * queries and the ACTIVE_JOB / JOB_NOTIFICATION entries of the targeted devices.
    * 
    * @param submittedJobEntry The HashMap containing the data of the job to be added. Recognized
    *        keys include TARGET_DEVCLASS_ID or DEVICE_CLASS_NAME, ENROLLMENT_JOB_TYPE (0 - existing
    *        devices, 1 - new devices, 2 - both), DEVICES, GROUP_NAME, QUERY_CRITERIA,
    *        CONNECTION_CRITERIA, QUERY_ID, QUERY_NAME, SEND_NOTIFICATION, ACTIVATION_TIME and
    *        JOB_PARMS.
    * 
    * @return A new HashMap with the input data plus the new JOB_ID and the JOB_STATUS.
    * 
    * @exception DMAPIException
    */
   public static HashMap createJob(HashMap submittedJobEntry) throws DMAPIException {

      String mName = "createJob";
      DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
      if ((submittedJobEntry != null) && (submittedJobEntry.size() > 0)) {

         HashMap inputEntry = (HashMap) submittedJobEntry.clone();
         DM_SubmittedJob sj = new DM_SubmittedJob();

         int processType = determineJobTargetScope(inputEntry);

         Long dcID = determineDeviceClassID(inputEntry);

         boolean sendNotification = willSendNotification(inputEntry);

         // A stored query given by id or name targets the devices as its criteria would
         if (!inputEntry.containsKey("QUERY_CRITERIA") && !inputEntry.containsKey("DEVICES")
                  && (inputEntry.containsKey("QUERY_ID") || inputEntry.containsKey("QUERY_NAME"))) {
            try {
               inputEntry.put("QUERY_CRITERIA", QueryParser.getQueryCriteria(inputEntry
                        .containsKey("QUERY_ID") ? inputEntry.remove("QUERY_ID") : inputEntry.remove("QUERY_NAME")));
            } catch (DMCommonException ex) {
               throw new DMAPIException(ex);
            }
         }

         ArrayList deviceList = new ArrayList();

         boolean forAllDevices = true;
         boolean staticDeviceList = false;
         boolean useInnerSelect = false;
         String forActiveJobInsert = "";
         boolean largeJob = false;

         if ((processType != EXISTING_DEVICES_ONLY) && (processType != EXISTING_AND_NEW_DEVICES)) {

            if (inputEntry.containsKey("GROUP_NAME")) {
               forAllDevices = false;
            } else if (inputEntry.containsKey("CONNECTION_CRITERIA")) {
               forAllDevices = false;
            } else if (inputEntry.containsKey("QUERY_CRITERIA")) {
               forAllDevices = false;
            }

         } else {

            // A device list, group or query means the job is not for all devices
            ArrayList listedDevices = new ArrayList();

            if (inputEntry.containsKey("DEVICES")) {
               listedDevices = (ArrayList) inputEntry.get("DEVICES");

               inputEntry.remove("DEVICES");

               // An empty device list is an error
               if (listedDevices.isEmpty()) {
                  throw new DMAPIException("MissingDeviceIDsForJob",
                           "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
               }

               inputEntry.put("DEVICES_LISTED", "T");
               forAllDevices = false;
               staticDeviceList = true;
            }

            if (!listedDevices.isEmpty() && (inputEntry.containsKey("QUERY_CRITERIA"))) {
               throw new DMAPIException("InvalidQueryWithDeviceList",
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            }
            if (!listedDevices.isEmpty() && (inputEntry.containsKey("GROUP_NAME"))) {
               throw new DMAPIException("InvalidGroupWithDeviceList",
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            }

            if (listedDevices.size() > 0) { // Devices listed in job
               deviceList = listedDevices;
               forAllDevices = false;
            } else {

               ArrayList groupDevices = new ArrayList();
               boolean noGroupDevicesFound = false;
               if (inputEntry.containsKey("GROUP_NAME")) {
                  forAllDevices = false;
               }

               ArrayList dList = new ArrayList();
               if (inputEntry.containsKey("QUERY_CRITERIA")) {
                  forActiveJobInsert = activeJobSelect(
                           (AbstractQuery) inputEntry.get("QUERY_CRITERIA"), dcID);
                  if (isLargeJob(forActiveJobInsert, processType)) {
                     largeJob = true;
                  } else {
                     useInnerSelect = true;
                  }
                  forAllDevices = false;
               }
            }

            if (inputEntry.containsKey("CONNECTION_CRITERIA")) {
               forAllDevices = false;
            }
         }

         if (forAllDevices) {
            inputEntry.put("ALL_DEVICES", "T");
         }

         // Process the queries. First process the job query
         processQueryForJob(inputEntry, "QUERY_CRITERIA");
         processQueryForJob(inputEntry, "CONNECTION_CRITERIA");

         if ((processType == NEW_DEVICES_ONLY) || (processType == EXISTING_AND_NEW_DEVICES)) {
            inputEntry.put("ENROLLMENT_JOB", new Character('T'));
         } else {
            inputEntry.put("ENROLLMENT_JOB", new Character('F'));
         }

         //First part of insert to SUBMITTED_JOB table.
         //Remove the job parms as they go into another table
         HashMap newJob = new HashMap(inputEntry);
         newJob.remove("JOB_PARMS");

         newJob.put("INSERTING", "T");

         ArrayList SQLstatements = new ArrayList();

         // Validate the HashMap parm
         sj.validateInsert("SUBMITTED_JOB", newJob);

         // Build the SQL insert statement
         String insertStatement = "";
         insertStatement = createInsertStatement("SUBMITTED_JOB", newJob,
                  "JOB_ID_seq");

         // get JOB_ID to pass into JobParms method
         Long jobID = (Long) newJob.get("JOB_ID");

         // Process the Hash Map of data
         processUpdate(insertStatement);

         // Next, we need to process the job parameters; masked parameters are encrypted
         try {

            HashMap jobParms = (HashMap) inputEntry.get("JOB_PARMS");
            if ((jobParms != null) && (jobParms.size() > 0)) {
               String jType = (String) newJob.get("JOB_TYPE");
               Long dcId = (Long) newJob.get("TARGET_DEVCLASS_ID");
               ArrayList insertJob = processJobParms(jobParms, jobID, dcId, jType);

               ArrayList insertStatements = createInsertStatements("JOB_PARM", insertJob, null);
               for (int x = 0; x < insertStatements.size(); x++) {
                  SQLstatements.add((String) insertStatements.get(x));
               }
            }

            if ((processType == EXISTING_DEVICES_ONLY) || (processType == EXISTING_AND_NEW_DEVICES)) {

               if (largeJob) {

                  Date acTime = (Date) newJob.get("ACTIVATION_TIME");
                  String nextNotify = null;
                  if (acTime != null) {
                     nextNotify = processDate(acTime);
                  }
                  insertActiveJobBatches(forActiveJobInsert, SQLstatements, newJob,
                           sendNotification, nextNotify);

               } else if (useInnerSelect && (forActiveJobInsert.length() > 0)) {
                  // Insert into the ACTIVE_JOB table
                  String data = "INSERT INTO ACTIVE_JOB (DEVICE_ID, JOB_ID, DEVCLASS_ID) SELECT DISTINCT DeviceView.DEVICE_ID, "
                           + jobID
                           + ", "
                           + dcID
                           + " "
                           + forActiveJobInsert;

                  SQLstatements.add(data);

                  if (sendNotification) {
                     Date acTime = (Date) newJob.get("ACTIVATION_TIME");
                     if (acTime != null) {
                        String nextNotify = processDate(acTime);
                        data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID, NEXT_NOTIFY_TIME) SELECT DISTINCT DeviceView.DEVICE_ID, "
                                 + jobID + ", " + nextNotify + " " + forActiveJobInsert;
                     } else {
                        data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID) SELECT DISTINCT DeviceView.DEVICE_ID, "
                                 + jobID + " " + forActiveJobInsert;
                     }
                     SQLstatements.add(data);
                  }

                  String updateFlag = "UPDATE SUBMITTED_JOB SET INSERTING='F' WHERE JOB_ID=" + jobID;
                  SQLstatements.add(updateFlag);

                  // We have our batch, so lets execute it!
                  if (SQLstatements.size() > devicesPerTransaction) {
                     processBatch(SQLstatements, devicesPerTransaction);
                  } else {
                     processBatch(SQLstatements);
                  }

               } else if ((deviceList != null) && (deviceList.size() > 0)) {

                  for (int k = 0; k < deviceList.size(); k++) {
                     String data = "DELETE FROM LAST_DEVICE_JOB_STATUS WHERE DEVICE_ID="
                              + deviceList.get(k) + " AND JOB_ID=" + jobID;
                     SQLstatements.add(data);

                     // This adds the device to the job
                     data = "INSERT INTO ACTIVE_JOB (DEVICE_ID, DEVCLASS_ID, JOB_ID) VALUES ( "
                              + ((Long) deviceList.get(k)) + ", " + dcID + ", " + jobID + ")";
                     SQLstatements.add(data);

                     if (sendNotification && staticDeviceList) {
                        Date acTime = (Date) newJob.get("ACTIVATION_TIME");
                        if (acTime != null) {
                           String nextNotify = processDate(acTime);
                           data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID, NEXT_NOTIFY_TIME) VALUES ("
                                    + ((Long) deviceList.get(k))
                                    + ", "
                                    + jobID
                                    + ", " + nextNotify + ")";
                        } else {
                           data = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID) VALUES ("
                                    + ((Long) deviceList.get(k)) + ", " + jobID + ")";
                        }
                        SQLstatements.add(data);
                     }
                  }

                  // Create the update statement to set the insert flag to F
                  String updateFlag = "UPDATE SUBMITTED_JOB SET INSERTING='F' WHERE JOB_ID="
                           + jobID;
                  SQLstatements.add(updateFlag);

                  // We have our batch, so lets execute it!
                  if (SQLstatements.size() > devicesPerTransaction) {
                     processBatch(SQLstatements, devicesPerTransaction);
                  } else {
                     processBatch(SQLstatements);
                  }
               } else {
                  // Create the update statement to set the insert flag to F
                  String updateFlag = "UPDATE SUBMITTED_JOB SET INSERTING='F' WHERE JOB_ID="
                           + jobID;
                  SQLstatements.add(updateFlag);

                  // We have our batch, so lets execute it!
                  if (SQLstatements.size() > devicesPerTransaction) {
                     processBatch(SQLstatements, devicesPerTransaction);
                  } else {
                     processBatch(SQLstatements);
                  }
               }
            } else {
               // Create the update statement to set the insert flag to F
               String updateFlag = "UPDATE SUBMITTED_JOB SET INSERTING='F' WHERE JOB_ID=" + jobID;
               SQLstatements.add(updateFlag);

               // We have our batch, so lets execute it!
               if (SQLstatements.size() > devicesPerTransaction) {
                  processBatch(SQLstatements, devicesPerTransaction);
               } else {
                  processBatch(SQLstatements);
               }
            }
         } catch (DMAPIException xx) {

            //The processUpdate of the master part of the job has completed so we
            //have to roll this back manually
            Long qID = (Long) newJob.get("JOB_QUERY_ID");
            cleanUpBadJob(jobID, qID);
            throw xx;
         }

         // Return the original input data plus the new job ID
         inputEntry = new HashMap(submittedJobEntry);
         inputEntry.put("JOB_ID", jobID);

         // ok, now get the job status
         ArrayList selection = new ArrayList();
         selection.add("JOB_STATUS");
         String whereClause = "WHERE JOB_ID=" + jobID;
         ArrayList al = readDataBaseEntries("JobStatusView", selection, whereClause, null, -1);
         if ((al != null) && (al.size() > 0)) {
            HashMap hm = (HashMap) al.get(0);
            inputEntry.put("JOB_STATUS", hm.get("JOB_STATUS"));
         }
         return inputEntry;
      } else {
         throw new DMAPIException("MissingInputForInsert",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
   }

   /**
    * Deletes jobs matching the where clause whose status is CANCELED, EXPIRED or COMPLETED.
    * 
    * @param whereClause - The where clause for the deleteJob method.
    * 
    * @return The number of jobs deleted
    * 
    * @exception DMAPIException
    */
   public static int deleteJob(String whereClause) throws DMAPIException {

      if ((whereClause == null) || (whereClause.length() == 0)) {
         throw new DMAPIException("MissingWhereClauseForDelete",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      String clause = whereClause;
      String wl = clause.toUpperCase();
      wl = wl.trim();
      if (wl.startsWith("WHERE")) {
         clause = whereClause.trim().substring(6);
      }
      String where = "WHERE (" + clause + ") AND (JOB_STATUS='"
               + "CANCELED" + "' OR JOB_STATUS='" + "EXPIRED"
               + "' OR JOB_STATUS='" + "COMPLETED" + "')";
      return doDelete(where);

   }

   private static int doDelete(String where) throws DMAPIException {
      // Count the jobs to be deleted
      String howManyDeletes = "SELECT COUNT(*) AS DELCOUNT FROM JobHistoryView " + where;
      String deleteJob = "DELETE FROM JOB_HISTORY WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView "
               + where + ")";

      String deleteStatus = "DELETE FROM LAST_DEVICE_JOB_STATUS WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView "
               + where + ")";

      String insertEvents = "INSERT INTO PENDING_EVENT (TYPE, STRING1, LONG1, STRING2) (SELECT 'JobRemoveEvent', JOB_TYPE, JOB_ID, JOB_DESCRIPTION FROM JobHistoryView "
               + where + ")";

      String deleteQuery = "DELETE FROM JOB_QUERY WHERE (JOB_QUERY_ID IN (SELECT JOB_QUERY_ID FROM JobHistoryView "
               + where + " AND JOB_QUERY_ID IS NOT NULL) " + " OR "
               + "JOB_QUERY_ID IN (SELECT CONNECTION_QUERY_ID FROM " + "JobHistoryView" + " "
               + where + " AND CONNECTION_QUERY_ID IS NOT NULL)" + ") AND JOB_QUERY_ID IS NOT NULL";

      DM_SubmittedJob sj = new DM_SubmittedJob();
      ArrayList result = sj.processSelect(howManyDeletes, 1);
      if ((result == null) || (result.size() == 0)) {
         throw new DMAPIException("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      HashMap hm = (HashMap) result.get(0);
      int howMany = 0;
      Object howManyObj = hm.get("DELCOUNT");
      if (howManyObj instanceof Integer) {
         Integer howManyInt = (Integer) howManyObj;
         howMany = howManyInt.intValue();
      } else if (howManyObj instanceof Long) {
         Long howManyLong = (Long) howManyObj;
         howMany = howManyLong.intValue();
      } else {
         throw new DMAPIException("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      if (howMany == 0) {
         return 0;
      }

      // Ok, now do the inserts
      int insertResult = processUpdate(insertEvents);
      if (insertResult == 0) {
         throw new DMAPIException("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      // Now for the batch delete
      ArrayList batchDelete = new ArrayList();
      batchDelete.add(deleteStatus);
      batchDelete.add(deleteQuery);
      batchDelete.add(deleteJob);

      processBatch(batchDelete);
      return howMany;
   }

   /**
    * Deletes all jobs matching the where clause, regardless of their status.
    * 
    * @param whereClause - The where clause for the forceDeleteJob method
    * 
    * @return The number of jobs deleted
    * 
    * @exception DMAPIException
    */
   public static int forceDeleteJob(String whereClause) throws DMAPIException {

      if ((whereClause == null) || (whereClause.length() == 0)) {
         throw new DMAPIException("MissingWhereClauseForDelete",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      return doDelete(whereClause);
   }

   /**
    * Cancels the jobs matching the where clause: removes them from SUBMITTED_JOB, marks them
    * canceled in JOB_HISTORY and queues a JobCancelEvent for each of them.
    * 
    * @param whereClause The where clause selecting the jobs to be canceled.
    * 
    * @return The update count of the JOB_HISTORY update, or 0.
    * 
    * @exception DMAPIException
    */
   public static int cancelJob(String whereClause) throws DMAPIException {

      // first make sure its not a null string!
      if ((whereClause == null) || (whereClause.length() == 0)) {
         throw new DMAPIException("MissingWhereClauseForCancel",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      // Build the statements
      ArrayList SQLstatements = new ArrayList();
      DM_SubmittedJob sj = new DM_SubmittedJob();

      String deleteClause = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView  "
               + whereClause + ")";

      SQLstatements.add(deleteClause);

      // Mark the jobs as canceled
      String updateStatement = "UPDATE JOB_HISTORY SET JOB_STATUS='C' WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView "
               + whereClause + ")";
      SQLstatements.add(updateStatement);

      // Queue a cancel event for each job matching this where clause
      ArrayList selection = new ArrayList();
      selection.add("JOB_ID");
      selection.add("JOB_DESCRIPTION");
      selection.add("JOB_TYPE");
      ArrayList jobResult = readDataBaseEntries("JobHistoryView", selection, whereClause,
               null, -1);

      // Process the batch
      int[] rc = processBatch(SQLstatements);
      if ((jobResult != null) && (jobResult.size() > 0)) {

         // Process each job in a batch
         ArrayList batchEvents = new ArrayList();
         StringBuffer sqlb;
         StringBuffer vsqlb;
         for (int i = 0; i < jobResult.size(); i++) {
            HashMap hm = (HashMap) jobResult.get(i);

            sqlb = new StringBuffer("INSERT INTO PENDING_EVENT (TYPE, STRING1, LONG1");

            // Quotes in the values are doubled for the SQL literals
            vsqlb = new StringBuffer(" VALUES ('JobCancelEvent', '"
                     + String.valueOf(hm.get("JOB_TYPE")).replace("'", "''") + "', "
                     + ((Long) hm.get("JOB_ID")).longValue());
            if (hm.get("JOB_DESCRIPTION") != null) {
               sqlb.append(", STRING2");
               vsqlb.append(", '" + String.valueOf(hm.get("JOB_DESCRIPTION")).replace("'", "''") + "'");
            }
            sqlb.append(")");
            vsqlb.append(")");

            String insertString = sqlb.toString() + vsqlb.toString();
            batchEvents.add(insertString);
         }
         processBatch(batchEvents);
      } // end if

      if (rc.length >= 2) {
         return (rc[1]);
      } else {
         return 0;
      }
   }

   /**
    * Reads a set of jobs based on the where clause, ordered by the sort, and max no larger than
    * maxSize. Stored query criteria are returned as AbstractQuery objects.
    * 
    * @param selection The columns to be read (e.g. "JOB_STATUS")
    * @param whereClause An optional where clause (e.g. "WHERE JOB_ID > 10")
    * @param sort The desired sort order (e.g. "JOB_ID")
    * @param maxSize The maximum number of jobs to return (e.g. 125)
    * 
    * @return An ArrayList of HashMaps of the desired data for all matching jobs.
    * 
    * @exception DMAPIException
    */
   public static ArrayList readJob(ArrayList selection, String whereClause, String sort, long maxSize)
            throws DMAPIException {

      // Check the where clause: If PARM_KEY or PARM_VALUE is in the where clause, use
      // JobHistoryJobParmView
      String tableName = "JobHistoryPlusView";
      if ((whereClause != null) && (whereClause.length() > 0)) {
         String where = whereClause.toUpperCase();
         if ((where.indexOf("PARM_KEY") >= 0) || (where.indexOf("PARM_VALUE") >= 0)) {
            tableName = "JobHistoryJobParmView";
         }
      }

      ArrayList cloneSelection = null;

      DM_SubmittedJob sj = new DM_SubmittedJob();

      if (selection != null) {
         cloneSelection = (ArrayList) selection.clone();

         if (selection.contains("JOB_QUERY_ID")
                  || selection.contains("QUERY_CRITERIA")
                  || selection.contains("VIEWABLE_CRITERIA")) {
            if (!selection.contains("JOB_QUERY_ID")) {
               cloneSelection.add("JOB_QUERY_ID");
            }
            if (!selection.contains("QUERY_CRITERIA")) {
               cloneSelection.add("QUERY_CRITERIA");
            }
            if (!selection.contains("VIEWABLE_CRITERIA")) {
               cloneSelection.add("VIEWABLE_CRITERIA");
            }
         }

         if (selection.contains("CONNECTION_QUERY_ID")
                  || selection.contains("CONNECTION_CRITERIA")
                  || selection.contains("CONNECTION_VIEWABLE_CRITERIA")) {
            if (!selection.contains("CONNECTION_QUERY_ID")) {
               cloneSelection.add("CONNECTION_QUERY_ID");
            }
            if (!selection.contains("CONNECTION_CRITERIA")) {
               cloneSelection.add("CONNECTION_CRITERIA");
            }
            if (!selection.contains("CONNECTION_VIEWABLE_CRITERIA")) {
               cloneSelection.add("CONNECTION_VIEWABLE_CRITERIA");
            }
         }
      }

      ArrayList results = sj.readDataBaseEntries(tableName, cloneSelection, whereClause, sort,
               maxSize);

      try {

         if ((cloneSelection == null) || (cloneSelection.contains("JOB_QUERY_ID"))
                  || (cloneSelection.contains("CONNECTION_QUERY_ID"))) {
            if (results != null) {
               // Examine to see if we have a jobQueryID in there
               for (int x = 0; x < results.size(); x++) {
                  HashMap hm = (HashMap) results.get(x);
                  Long jobQueryID = (Long) hm.get("JOB_QUERY_ID");
                  if (jobQueryID != null) {
                     Object blobCriteria = hm.get("QUERY_CRITERIA");

                     AbstractQuery aQuery = QueryParser.restructureQuery(blobCriteria);

                     hm.put("QUERY_CRITERIA", aQuery);
                     results.set(x, hm);
                  }
                  Long connectionQueryID = (Long) hm.get("CONNECTION_QUERY_ID");
                  if (connectionQueryID != null) {
                     Object blobCriteria = hm.get("CONNECTION_CRITERIA");

                     AbstractQuery aQuery = QueryParser.restructureQuery(blobCriteria);

                     hm.put("CONNECTION_CRITERIA", aQuery);
                     results.set(x, hm);
                  }
               }
            }
         }
         return results;
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   /**
    * Reads a set of applicable jobs based on the where clause, ordered by the sort, and max no
    * larger than maxSize. Stored query criteria are returned as AbstractQuery objects.
    * 
    * @param selection The columns to be read (e.g. "JOB_STATUS")
    * @param whereClause An optional where clause (e.g. "WHERE JOB_ID > 10")
    * @param sort The desired sort order (e.g. "JOB_ID")
    * @param maxSize The maximum number of jobs to return (e.g. 125)
    * 
    * @return An ArrayList of HashMaps of the desired data for all matching jobs.
    * 
    * @exception DMAPIException
    */
   public static ArrayList readApplicableJobs(ArrayList selection, String whereClause,
            String sort, long maxSize) throws DMAPIException {

      DM_SubmittedJob sj = new DM_SubmittedJob();

      String viewName = "ApplicableJobsView";

      ArrayList cloneSelection = null;

      if (selection != null) {
         cloneSelection = (ArrayList) selection.clone();

         if (selection.contains("JOB_QUERY_ID")
                  || selection.contains("QUERY_CRITERIA")
                  || selection.contains("VIEWABLE_CRITERIA")) {
            if (!selection.contains("JOB_QUERY_ID")) {
               cloneSelection.add("JOB_QUERY_ID");
            }
            if (!selection.contains("QUERY_CRITERIA")) {
               cloneSelection.add("QUERY_CRITERIA");
            }
            if (!selection.contains("VIEWABLE_CRITERIA")) {
               cloneSelection.add("VIEWABLE_CRITERIA");
            }
         }

         if (selection.contains("CONNECTION_QUERY_ID")
                  || selection.contains("CONNECTION_CRITERIA")
                  || selection.contains("CONNECTION_VIEWABLE_CRITERIA")) {
            if (!selection.contains("CONNECTION_QUERY_ID")) {
               cloneSelection.add("CONNECTION_QUERY_ID");
            }
            if (!selection.contains("CONNECTION_CRITERIA")) {
               cloneSelection.add("CONNECTION_CRITERIA");
            }
            if (!selection.contains("CONNECTION_VIEWABLE_CRITERIA")) {
               cloneSelection.add("CONNECTION_VIEWABLE_CRITERIA");
            }
         }
      }

      // Check the where clause: If PARM_KEY or PARM_VALUE is in the where clause, use
      // ApplicableJobsPlusParms
      if ((whereClause != null) && (whereClause.length() > 0)) {
         String where = whereClause.toUpperCase();
         if ((where.indexOf("PARM_KEY") >= 0) || (where.indexOf("PARM_VALUE") >= 0)) {
            viewName = "ApplicableJobsPlusParms";
         }
      }

      ArrayList results = sj.readDataBaseEntries(viewName, cloneSelection, whereClause, sort,
               maxSize);

      try {

         if ((cloneSelection == null) || (cloneSelection.contains("JOB_QUERY_ID"))
                  || (cloneSelection.contains("CONNECTION_QUERY_ID"))) {
            if (results != null) {
               // Examine to see if we have a jobQueryID in there
               for (int x = 0; x < results.size(); x++) {
                  HashMap hm = (HashMap) results.get(x);
                  Long jobQueryID = (Long) hm.get("JOB_QUERY_ID");
                  if (jobQueryID != null) {
                     Object blobCriteria = hm.get("QUERY_CRITERIA");

                     AbstractQuery aQuery = QueryParser.restructureQuery(blobCriteria);

                     hm.put("QUERY_CRITERIA", aQuery);
                     results.set(x, hm);
                  }
                  Long connectionQueryID = (Long) hm.get("CONNECTION_QUERY_ID");
                  if (connectionQueryID != null) {
                     Object blobCriteria = hm.get("CONNECTION_CRITERIA");

                     AbstractQuery aQuery = QueryParser.restructureQuery(blobCriteria);

                     hm.put("CONNECTION_CRITERIA", aQuery);
                     results.set(x, hm);
                  }
               }
            }
         }
         return results;
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   /**
    * Returns a list of all of the devices that could possibly run the specified job. The job could
    * have device listings, a group and several queries.
    * 
    * @param jobID The job ID associated with the job you want to view.
    * 
    * @return An ArrayList of device IDs (as Long) that could possibly run the specified job.
    * 
    * @exception DMAPIException
    */
   public static ArrayList getPotentialDevicesForJob(Long jobID) throws DMAPIException {

      try {
         boolean allDevices = false;
         boolean staticList = false;
         boolean databaseQuery = false;
         boolean activeJob = false;
         boolean devicesFound = true;

         ArrayList selection = new ArrayList();
         selection.add("JOB_ID");
         selection.add("DEVICE_ID");
         selection.add("TARGET_DEVCLASS_ID");
         selection.add("JOB_STATUS");
         selection.add("GROUP_NAME");
         selection.add("TARGET_DEVICE_SCOPE");
         selection.add("JOB_QUERY_ID");
         selection.add("CONNECTION_QUERY_ID");
         selection.add("ALL_DEVICES");
         selection.add("DEVICES_LISTED");
         selection.add("SUBMITTED_TIME");
         String where = "WHERE JOB_ID=" + jobID;
         DM_SubmittedJob sj = new DM_SubmittedJob();
         ArrayList results = sj.readDataBaseEntries("ApplicableJobsView", selection, where,
                  null, -1);

         if ((results == null) || (results.size() == 0)) {
            // Let's try again from the job history
            devicesFound = false;
            selection.clear();

            selection.add("JOB_ID");
            selection.add("TARGET_DEVCLASS_ID");
            selection.add("JOB_STATUS");
            selection.add("GROUP_NAME");
            selection.add("TARGET_DEVICE_SCOPE");
            selection.add("JOB_QUERY_ID");
            selection.add("CONNECTION_QUERY_ID");
            selection.add("ALL_DEVICES");
            selection.add("DEVICES_LISTED");
            selection.add("SUBMITTED_TIME");
            results = sj.readDataBaseEntries("JobHistoryPlusView", selection, where, null, -1);

            if ((results == null) || (results.size() == 0)) {
               throw new DMAPIException("InvalidJobID",
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", jobID, null);
            }
         }

         HashMap rec = (HashMap) results.get(0);
         String allD = (String) rec.get("ALL_DEVICES");
         if (allD.equals("T")) {
            allDevices = true;
         }
         String dListed = (String) rec.get("DEVICES_LISTED");
         if (dListed.equals("T")) {
            staticList = true;
         }
         Long qID = (Long) rec.get("JOB_QUERY_ID");
         if (qID != null) {
            databaseQuery = true;
         }

         String targetDeviceScope = (String) rec.get("TARGET_DEVICE_SCOPE");

         String jobStatus = (String) rec.get("JOB_STATUS");
         if (jobStatus.equals("PENDING") || jobStatus.equals("EXECUTABLE")) {
            activeJob = true;
         }

         String groupName = (String) rec.get("GROUP_NAME");
         Long connectionQueryID = (Long) rec.get("CONNECTION_QUERY_ID");
         Long dcID = (Long) rec.get("TARGET_DEVCLASS_ID");
         Date submittedTime = (Date) rec.get("SUBMITTED_TIME");

         ArrayList initialDevices = new ArrayList();
         if (devicesFound) {
            // Get the device IDs from each row
            for (int x = 0; x < results.size(); x++) {
               HashMap hm = (HashMap) results.get(x);
               initialDevices.add(hm.get("DEVICE_ID"));
            }
         }
         if (!activeJob) {
            return initialDevices;
         } else if (staticList || databaseQuery) {

            ArrayList finalArray = initialDevices;

            if (devicesFound) {
               ArrayList connectionDevices = null;
               if (connectionQueryID != null) {
                  connectionDevices = QueryParser.getDeviceIDsFromJobQuery(connectionQueryID, dcID);
                  // Keep only the devices that also match the connection query
                  finalArray = mergeDeviceLists(connectionDevices, finalArray);
               }

               // If the groupName isn't null, then the devices also have to be in the group
               ArrayList groupDevices = null;
               if ((groupName != null) && (groupName.length() > 0)) {
                  groupDevices = determineDevicesForGroup(groupName, dcID);
                  finalArray = mergeDeviceLists(groupDevices, finalArray);
               }
            }
            return finalArray;
         } else {

            // Get all the device IDs in the device class that match the target device scope
            ArrayList allDCdevices = new ArrayList();

            ArrayList selectList = new ArrayList();
            selectList.add("DEVICE_ID");
            String whereClause = "WHERE DEVICE_CLASS_ID=" + dcID;
            if (targetDeviceScope.equals("NEW")) {
               whereClause += " AND (ENROLLED_TIMESTAMP IS NULL OR ENROLLED_TIMESTAMP >= "
                        + processDate(submittedTime) + ")";
            } else if (targetDeviceScope.equals("EXISTING")) {
               whereClause += " AND (ENROLLED_TIMESTAMP <= " + processDate(submittedTime) + ")";
            }

            ArrayList stuff = readDataBaseEntries("DEVICE", selectList, whereClause,
                     null, -1);

            if (stuff != null) {
               for (int x = 0; x < stuff.size(); x++) {
                  HashMap hm = (HashMap) stuff.get(x);
                  allDCdevices.add(hm.get("DEVICE_ID"));
               }

               // Add the devices already assigned to the job that are not in this list
               if ((initialDevices != null) && (initialDevices.size() > 0)) {

                  for (int x = 0; x < initialDevices.size(); x++) {
                     Long dID = (Long) initialDevices.get(x);
                     if (!allDCdevices.contains(dID)) {
                        allDCdevices.add(dID);
                     }
                  }
               }

               // Now, remove any devices that are marked as deleted for this job
               if ((allDCdevices != null) && (allDCdevices.size() > 0)) {
                  String removedDevices = "SELECT DEVICE_ID FROM LastDeviceJobStatus WHERE JOB_COMP_STATUS='DELETED' AND JOB_ID="
                           + jobID;
                  ArrayList removedList = sj.processSelect(removedDevices, -1);
                  if ((removedList != null) && (removedList.size() > 0)) {
                     for (int x = 0; x < removedList.size(); x++) {
                        HashMap rHM = (HashMap) removedList.get(x);
                        Long dID = (Long) rHM.get("DEVICE_ID");

                        if (allDCdevices.contains(dID)) {
                           int index = allDCdevices.indexOf(dID);
                           allDCdevices.remove(index);
                        }
                     }
                  }
               }
            }

            if (allDevices) {
               return allDCdevices;
            } else {

               // If the groupName is set, the devices also have to be in the group
               ArrayList finalArray = new ArrayList();
               finalArray = allDCdevices;
               ArrayList groupDevices = null;
               if ((groupName != null) && (groupName.length() > 0)) {

                  groupDevices = determineDevicesForGroup(groupName, dcID);
                  if ((groupDevices == null) || (groupDevices.size() == 0)) {
                     return new ArrayList();
                  } else if (finalArray.size() == 0) {
                     finalArray = mergeDeviceLists(groupDevices, allDCdevices);

                  } else {
                     finalArray = mergeDeviceLists(groupDevices, finalArray);
                  }
               }
               return finalArray;
            }
         }
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   /**
    * Returns a list of all of the jobs that could possibly run on the specified device.
    * 
    * @param deviceID The device ID associated with the device you want to view.
    * 
    * @return An ArrayList of HashMaps with the JOB_ID, JOB_TYPE, JOB_DESCRIPTION, JOB_STATUS and
    *         TARGET_DEVCLASS_ID of each job.
    * 
    * @exception DMAPIException
    */
   public static ArrayList getPotentialJobsForDevice(Long deviceID) throws DMAPIException {

      if ((deviceID == null) || (deviceID.longValue() == -1L)) {
         throw new DMAPIException("InvalidDeviceID",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceID, null);
      }

      // Get the jobs already associated with this device
      String whereClause = "WHERE DEVICE_ID=" + deviceID;
      ArrayList selection = new ArrayList();
      selection.add("JOB_ID");
      selection.add("JOB_TYPE");
      selection.add("JOB_DESCRIPTION");
      selection.add("JOB_STATUS");
      selection.add("TARGET_DEVCLASS_ID");
      DM_SubmittedJob sj = new DM_SubmittedJob();

      ArrayList processedJobs = sj.readDataBaseEntries("ApplicableJobsView", selection,
               whereClause, null, -1);
      if (processedJobs == null) {
         processedJobs = new ArrayList();
      }

      // Add the jobs submitted since the device was last evaluated
      ArrayList additionalJobs = getAdditionalJobsForDevice(deviceID);

      if ((additionalJobs != null) && (additionalJobs.size() > 0)) {

         String jobWhere = "";
         if (additionalJobs.size() == 1) {
            jobWhere = "WHERE JOB_ID=" + additionalJobs.get(0);
         } else {

            jobWhere = "WHERE JOB_ID IN (";

            for (int x = 0; x < additionalJobs.size(); x++) {
               Long jID = (Long) additionalJobs.get(x);
               if (x > 0) {
                  jobWhere += ",";
               }
               jobWhere += jID;
            }
            jobWhere += ")";
         }

         ArrayList jobData = sj.readDataBaseEntries("JobHistoryView", selection, jobWhere,
                  null, -1);

         if ((jobData != null) && (jobData.size() > 0)) {

            for (int x = 0; x < jobData.size(); x++) {
               HashMap hm = (HashMap) jobData.get(x);
               processedJobs.add(hm);
            }
         }
      }

      return processedJobs;
   }

   /**
    * Reads entries from the ExecutableView.
    * 
    * @param selection The columns to be read (e.g. "JOB_STATUS")
    * @param whereClause An optional where clause (e.g. "WHERE JOB_ID > 10")
    * @param sort The desired sort order (e.g. "JOB_ID")
    * @param maxSize The maximum number of entries to return (e.g. 125)
    * 
    * @return An ArrayList of HashMaps. Each HashMap represents a separate entry.
    * 
    * @exception DMAPIException
    */
   public static ArrayList readExecutableJobs(ArrayList selection, String whereClause, String sort,
            long maxSize) throws DMAPIException {

      DM_SubmittedJob sj = new DM_SubmittedJob();
      return sj.readDataBaseEntries("ExecutableView", selection, whereClause, sort, maxSize);
   }

   /**
    * Reads entries from the EligibleView.
    * 
    * @param selection The columns to be read (e.g. "JOB_STATUS")
    * @param whereClause An optional where clause (e.g. "WHERE JOB_ID > 10")
    * @param sort The desired sort order (e.g. "JOB_ID")
    * @param maxSize The maximum number of entries to return (e.g. 125)
    * 
    * @return An ArrayList of HashMaps. Each HashMap represents a separate entry.
    * 
    * @exception DMAPIException
    */
   public static ArrayList readEligibleJobs(ArrayList selection, String whereClause, String sort,
            long maxSize) throws DMAPIException {

      DM_SubmittedJob sj = new DM_SubmittedJob();
      return sj.readDataBaseEntries("EligibleView", selection, whereClause, sort, maxSize);
   }

   /**
    * Returns a summary of the specified job.
    * 
    * @param jobID The JOB_ID for which to retrieve a summary.
    * 
    * @return HashMap with the number of devices per completion status.
    * 
    * @exception DMAPIException
    */

   public static HashMap getJobSummary(Object jobID) throws DMAPIException {

      // Count the devices of the job per completion status

      HashMap returnData = new HashMap();
      DM_SubmittedJob sj = new DM_SubmittedJob();

      ArrayList selection = new ArrayList();
      selection.add("COUNT(DEVICE_ID) DEVCOUNT");
      selection.add("JOB_COMP_STATUS");
      String whereClause = "WHERE JOB_ID=" + jobID + " GROUP BY JOB_COMP_STATUS";
      ArrayList results = readDataBaseEntries("LastDeviceJobStatus", selection, whereClause, null,
               -1);
      long totalDevices = 0;
      for (int k = 0; k < results.size(); k++) {
         HashMap entry = (HashMap) results.get(k);
         String jobCompStatus = (String) entry.get("JOB_COMP_STATUS");
         Long howMany;
         try {
            howMany = (Long) entry.get("DEVCOUNT");
         } catch (ClassCastException e) {
            Integer x = (Integer) entry.get("DEVCOUNT");
            howMany = new Long(x.toString());
         }
         totalDevices += howMany.longValue();
         if (jobCompStatus.equals("DELETED")) {
            returnData.put("EXCLUDED_FROM_JOB", howMany);
         } else if (jobCompStatus.equals("JOB_SUBMITTED")) {
            returnData.put("NOT_ATTEMPTED", howMany);
         } else {
            returnData.put(jobCompStatus, howMany);
         }
      }

      returnData.put("ALL_DEVICES", new Long(totalDevices));
      if (!returnData.containsKey("OK")) {
         returnData.put("OK", new Long(0));
      }
      if (!returnData.containsKey("DELAYED")) {
         returnData.put("DELAYED", new Long(0));
      }
      if (!returnData.containsKey("DELAYED_BY_SERVER")) {
         returnData.put("DELAYED_BY_SERVER", new Long(0));
      }
      if (!returnData.containsKey("FAILED_RETRY")) {
         returnData.put("FAILED_RETRY", new Long(0));
      }
      if (!returnData.containsKey("FAILED_NO_RETRY")) {
         returnData.put("FAILED_NO_RETRY", new Long(0));
      }
      if (!returnData.containsKey("REJECTED")) {
         returnData.put("REJECTED", new Long(0));
      }
      if (!returnData.containsKey("MESSAGE_LOGGED")) {
         returnData.put("MESSAGE_LOGGED", new Long(0));
      }
      if (!returnData.containsKey("STARTED")) {
         returnData.put("STARTED", new Long(0));
      }
      if (!returnData.containsKey("CONDITION_NOT_MET")) {
         returnData.put("CONDITION_NOT_MET", new Long(0));
      }
      if (!returnData.containsKey("IN_PROGRESS")) {
         returnData.put("IN_PROGRESS", new Long(0));
      }
      if (!returnData.containsKey("EXCLUDED_FROM_JOB")) {
         returnData.put("EXCLUDED_FROM_JOB", new Long(0));
      }

      if (!returnData.containsKey("NOT_ATTEMPTED")) {
         returnData.put("NOT_ATTEMPTED", new Long(0));
      }

      return returnData;
   }

   /**
    * Reads a set of job parameters and values from the JOB_PARM table.
    * 
    * @param selection The columns to be read (e.g. "PARM_KEY")
    * @param whereClause An optional where clause (e.g. "WHERE JOB_ID > 10")
    * @param sort The desired sort order (e.g. "JOB_ID")
    * @param maxSize The maximum number of entries to return (e.g. 125)
    * 
    * @return An ArrayList of HashMaps. Each HashMap represents a separate entry.
    * 
    * @exception DMAPIException
    */
   public static ArrayList readJobParms(ArrayList selection, String whereClause, String sort, long maxSize)
            throws DMAPIException {

      DM_SubmittedJob sj = new DM_SubmittedJob();
      return sj.readDataBaseEntries("JOB_PARM", selection, whereClause, sort,
               maxSize);
   }

   /**
    * addDeviceToJob connects a single device to a single job. Any previous status entry of the
    * device for the job is removed, and a notification entry is added if the job sends
    * notifications.
    * 
    * @param deviceJobEntry - HashMap containing JOB_ID, DEVICE_ID and optionally DEVICE_CLASS_ID.
    * 
    * @return The input HashMap, updated with DEVCLASS_ID.
    * 
    * @exception DMAPIException
    */
   public static HashMap addDeviceToJob(HashMap deviceJobEntry) throws DMAPIException {

      DM_SubmittedJob sj = new DM_SubmittedJob();

      Long jobID = (Long) deviceJobEntry.get("JOB_ID");
      Long deviceID = (Long) deviceJobEntry.get("DEVICE_ID");

      Long dcID = (Long) deviceJobEntry.get("DEVICE_CLASS_ID");
      if (dcID == null) {
         dcID = new Long(getDeviceClassID(deviceID.longValue()));
         if (dcID.longValue() == -1L) {
            throw new DMAPIException("InvalidDeviceID",
                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceID, null);
         }
      }
      deviceJobEntry.put("DEVCLASS_ID", dcID);

      boolean sendNotification = false;
      String type = "";
      ArrayList select = new ArrayList();
      select.add("SEND_NOTIFICATION");
      select.add("JOB_TYPE");
      select.add("ACTIVATION_TIME");
      select.add("JOB_QUERY_ID");
      select.add("CONNECTION_QUERY_ID");
      select.add("GROUP_NAME");
      select.add("TARGET_DEVCLASS_ID");
      select.add("JOB_STATUS");
      select.add("TARGET_DEVICE_SCOPE");
      select.add("ALL_DEVICES");
      select.add("DEVICES_LISTED");

      String where = "WHERE JOB_ID=" + jobID;

      ArrayList results = sj.readDataBaseEntries("JobHistoryView", select, where,
               null, -1);
      if ((results == null) || (results.size() == 0)) {
         throw new DMAPIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", jobID,
                  null);
      } else {

         HashMap hm = (HashMap) results.get(0);
         // Its status has to be either PENDING or EXECUTABLE
         String jobStatus = (String) hm.get("JOB_STATUS");
         if (!(jobStatus.equals("PENDING") || jobStatus.equals("EXECUTABLE"))) {
            throw new DMAPIException("InvalidJobStatus",
                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceID, jobID, null);
         }
         String deviceScope = (String) hm.get("TARGET_DEVICE_SCOPE");

         // The device has to be in the target device class of the job
         Long targetDcID = (Long) hm.get("TARGET_DEVCLASS_ID");
         if (!targetDcID.equals(dcID)) {
            Object[] keys = new Object[3];
            keys[0] = deviceID;
            keys[1] = jobID;
            keys[2] = targetDcID;

            throw new DMAPIException("WrongDeviceClass",
                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", keys, null);
         }
         Long jobQueryID = (Long) hm.get("JOB_QUERY_ID");
         try {
            if (jobQueryID != null) {
               // Need to test if this device meets this query
               if (!QueryParser.isDeviceInJobQuery(jobQueryID, deviceID, dcID)) {
                  throw new DMAPIException("DoesNotMeetQuery",
                           "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceID, jobID, null);
               }
            }
         } catch (DMCommonException ex) {
            throw new DMAPIException(ex);
         }

         ArrayList sqlCommands = new ArrayList();

         // Remove any previous status entry, then add
         String data = "DELETE FROM LAST_DEVICE_JOB_STATUS WHERE DEVICE_ID=" + deviceID
                  + " AND " + "JOB_ID=" + jobID;
         sqlCommands.add(data);

         String activeJobData = createInsertStatement("ACTIVE_JOB", deviceJobEntry,
                  null);
         sqlCommands.add(activeJobData);

         String sn = (String) hm.get("SEND_NOTIFICATION");
         if ((sn != null) && (sn.equals("T"))) {
            sendNotification = true;
            type = (String) hm.get("JOB_TYPE");
            Date actTime = (Date) hm.get("ACTIVATION_TIME");
            HashMap notifyEntry = new HashMap();
            notifyEntry.put("JOB_ID", jobID);
            notifyEntry.put("DEVICE_ID", deviceID);
            notifyEntry.put("NEXT_NOTIFY_TIME", actTime);

            String notifyInsertData = createInsertStatement("JOB_NOTIFICATION",
                     notifyEntry, null);
            sqlCommands.add(notifyInsertData);
         }

         processBatch(sqlCommands);

         return deviceJobEntry;
      }
   }

   /**
    * Removes the devices selected by the where clause from their jobs. The ACTIVE_JOB and
    * JOB_NOTIFICATION entries are removed, the LAST_DEVICE_JOB_STATUS entry is set to DELETED and
    * a DeviceJobEndEvent is queued. Jobs with a device list or a job query that have no
    * ACTIVE_JOB entries left are marked complete and a JobCompleteEvent is queued.
    * 
    * @param whereClause - The where clause selecting the device/job entries.
    * 
    * @return The number of devices removed from jobs.
    * 
    * @exception DMAPIException
    */
   public static int removeDeviceFromJob(String whereClause) throws DMAPIException {

      if ((whereClause == null) || (whereClause.length() == 0)) {
         throw new DMAPIException("MissingWhereClauseForDelete",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      DM_SubmittedJob sj = new DM_SubmittedJob();
      ArrayList selection = new ArrayList();
      selection.add("JOB_ID");
      selection.add("DEVICE_ID");
      selection.add("DEVCLASS_ID");
      selection.add("ENROLLMENT_JOB");
      selection.add("TARGET_DEVICE_SCOPE");
      selection.add("GROUP_NAME");
      selection.add("JOB_QUERY_ID");
      selection.add("CONNECTION_QUERY_ID");
      selection.add("ALL_DEVICES");
      selection.add("DEVICES_LISTED");
      selection.add("SEND_NOTIFICATION");
      // Get the entries that need to be deleted based upon this where clause

      ArrayList ajData = sj.readDataBaseEntries("SubmittedJobPlusDevices", selection, whereClause,
               null, -1);
      int howMany = ajData.size();
      if (howMany == 0) {
         return howMany;
      } else {

         ArrayList sqlCommands = new ArrayList();
         ArrayList insertEntries = new ArrayList();

         for (int x = 0; x < ajData.size(); x++) {
            HashMap row1 = (HashMap) ajData.get(x);
            Long jID = (Long) row1.get("JOB_ID");
            Long dID = (Long) row1.get("DEVICE_ID");
            Long dcID = (Long) row1.get("DEVCLASS_ID");

            // Remove the device from the active job
            String deleteCmd = "DELETE FROM ACTIVE_JOB WHERE JOB_ID=" + jID + " AND DEVICE_ID="
                     + dID;
            sqlCommands.add(deleteCmd);

            // Remove any next notification entries for this device
            String deleteNotify = "DELETE FROM JOB_NOTIFICATION WHERE JOB_ID=" + jID
                     + " AND DEVICE_ID=" + dID;
            sqlCommands.add(deleteNotify);

            // Post an event for this device
            String insertEvent = "INSERT INTO PENDING_EVENT (TYPE, LONG1, LONG2, LONG3, STRING1) VALUES ('DeviceJobEndEvent',"
                     + dID + "," + dcID + "," + jID + ",'" + "DELETED" + "')";
            sqlCommands.add(insertEvent);

            // Update the Last_Device_Job_Status entry
            String updateStatus = "UPDATE LAST_DEVICE_JOB_STATUS SET JOB_COMP_STATUS='DELETED', MESSAGE_KEY=NULL,DMS_ID=NULL,MESSAGE_PARMS=NULL WHERE JOB_ID="
                     + jID + " AND DEVICE_ID=" + dID;
            sqlCommands.add(updateStatus);

            // Keep this entry for the active_job_history table
            HashMap row = new HashMap();
            row.put("JOB_ID", row1.get("JOB_ID"));
            row.put("DEVICE_ID", row1.get("DEVICE_ID"));
            row.put("DEVCLASS_ID", row1.get("DEVCLASS_ID"));
            row.put("JOB_COMP_STATUS", "DELETED");
            insertEntries.add(row);
         }

         // Add this array of entries for the active_job_history table
         ArrayList al = createInsertStatements("ACTIVE_JOB_HISTORY", insertEntries, null);
         for (int z = 0; z < al.size(); z++) {
            sqlCommands.add((String) al.get(z));
         }

         // We have our batch, so lets execute it!
         processBatch(sqlCommands);

         // Collect the non-enrollment jobs with a device list or a job query; these may now
         // have to be marked complete
         ArrayList testJobList = new ArrayList();
         long count = -1;

         for (int x = 0; x < ajData.size(); x++) {
            HashMap hm = (HashMap) ajData.get(x);
            String enroll = (String) hm.get("ENROLLMENT_JOB");
            String slist = (String) hm.get("DEVICES_LISTED");
            Long jquery = (Long) hm.get("JOB_QUERY_ID");
            if (enroll.equals("F") && (slist.equals("T") || (jquery != null))) {
               testJobList.add(hm.get("JOB_ID"));
            }
         }

         if (testJobList.size() == 0) {
            return howMany;
         }

         // A job without entries left in the ACTIVE_JOB table is complete
         ArrayList completeList = new ArrayList();
         for (int x = 0; x < testJobList.size(); x++) {
            String where = "WHERE JOB_ID=" + (Long) testJobList.get(x);
            count = sj.countDataBaseEntries("ACTIVE_JOB", where);
            if (count == 0) {
               completeList.add(testJobList.get(x));
            }
         }
         if (completeList.size() == 0) { // nothing to complete so bail out
            return howMany;
         }

         sqlCommands.clear();
         // Remove the job from the submitted job table and mark it complete in the history
         for (int x = 0; x < completeList.size(); x++) {
            String command = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID=" + completeList.get(x);
            sqlCommands.add(command);

            // Update the job history table
            command = "UPDATE JOB_HISTORY SET JOB_STATUS='M' WHERE JOB_ID=" + completeList.get(x);
            sqlCommands.add(command);

            // Queue the job complete event
            String sql3 = "INSERT INTO PENDING_EVENT (TYPE, LONG1) VALUES ('JobCompleteEvent', "
                     + completeList.get(x) + ")";
            sqlCommands.add(sql3);

         }
         processBatch(sqlCommands);
      } // end else

      return howMany;
   }

   /**
    * Reads entries from the DeviceJobHistoryView.
    * 
    * @param selection The columns to be read
    * @param whereClause An optional where clause
    * @param sort The desired sort order
    * @param maxSize The maximum number of entries to return
    * 
    * @return An ArrayList of HashMaps. Each HashMap represents a separate entry.
    * 
    * @exception DMAPIException
    */

   public static ArrayList readDeviceJobHistory(ArrayList selection, String whereClause, String sort,
            long maxSize) throws DMAPIException {
      DM_SubmittedJob sj = new DM_SubmittedJob();

      return sj.readDataBaseEntries("DeviceJobHistoryView", selection, whereClause,
               sort, maxSize);

   }

   /**
    * Intended to be called on a regular basis. Posts JobExpirationEvents for expired jobs that
    * are still submitted, cleans up notification and interactive events, removes expired jobs
    * from the SUBMITTED_JOB table and marks them expired in the JOB_HISTORY table.
    * 
    * @return The number of expired jobs removed from the SUBMITTED_JOB table.
    * 
    * @exception DMAPIException
    */
   public static int processExpiredJobs() throws DMAPIException {

      DM_SubmittedJob sj = new DM_SubmittedJob();
      DBRequest dbReq = new DBRequest();

      if (DMSEventManager.hasListener("JobExpirationEvent")) {

         String whereClause = " WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'EXPIRED')";

         ArrayList selection = new ArrayList();
         selection.add("JOB_ID");
         selection.add("JOB_TYPE");
         selection.add("JOB_DESCRIPTION");
         selection.add("JOB_STATUS");

         ArrayList results = sj
                  .readDataBaseEntries("JobHistoryView", selection, whereClause, null, -1);

         for (int k = 0; k < results.size(); k++) {
            HashMap entry = (HashMap) results.get(k);
            long job_id = ((Long) entry.get("JOB_ID")).longValue();

            String sql = "SELECT DISTINCT 'AB' " + "from SUBMITTED_JOB " + "WHERE JOB_ID= " + job_id;
            String ab = null;

            try {
               ab = dbReq.processStringRequest(sql);
            } catch (DMCommonException dmc) {
               throw new DMAPIException(dmc);

            }

            // Only jobs still in the SUBMITTED_JOB table get an event
            if (ab != null && ab.length() > 0) {
               DMSEvent event = new DMSEvent();
               event.add("EventType", "JobExpirationEvent");
               event.add("JobId", entry.get("JOB_ID"));
               event.add("JobType", entry.get("JOB_TYPE"));
               if (entry.get("JOB_DESCRIPTION") != null) {
                  event.add("JobDescription", entry.get("JOB_DESCRIPTION"));
               }
               DMSEventManager.postEvent(event);
            }
         }

      }

      if (DMSEventManager.hasListener("DeviceJobEndEvent")) {
         ArrayList selection = new ArrayList();
         selection.add("JOB_ID");

         // Get a list of all the jobs that are completed with any outstanding
         // notification events
         String whereClause = " WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'COMPLETED') AND (EVENT_TYPE = 'DeviceJobEndEvent' OR EVENT_TYPE = 'JobCompleteEvent' OR EVENT_TYPE = 'JobExpirationEvent')";

         ArrayList results = sj.readDataBaseEntries("API_NOTIFICATION_EVENTS",
                  selection, whereClause, null, -1);

         for (int k = 0; k < results.size(); k++) {
            HashMap entry = (HashMap) results.get(k);
            long job_id = ((Long) entry.get("JOB_ID")).longValue();

            Date current = getJavaDate();
            GregorianCalendar cdate = new GregorianCalendar();
            cdate.setTime(current);
            // One hour back
            cdate.add(Calendar.HOUR_OF_DAY, -1);

            Date yesterday = cdate.getTime();

            // Count the status entries of the job modified after that time
            whereClause = "WHERE job_id = " + job_id + " AND Last_modified > "
                     + processDate(yesterday);

            long count = sj.countDataBaseEntries("LAST_DEVICE_JOB_STATUS",
                     whereClause);

            if (count == 0) {
               // No recent activity, so the notification events of the job can go

               whereClause = "WHERE job_id = " + job_id;
               sj.deleteDataBaseEntries("API_NOTIFICATION_EVENTS", whereClause);
            }
         }
      }

      Boolean t = CommonConfig.getDMSAllowInteractiveJobs();
      boolean allow_interactive = false;
      if (t != null) {
         allow_interactive = t.booleanValue();
      }

      if (allow_interactive) {

         String whereClause = " WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'COMPLETED')";
         DM_API.delete("API_INTERACTIVE_EVENTS", whereClause);
      }
      ArrayList SQLstatements = new ArrayList();
      String sql1 = "DELETE FROM SUBMITTED_JOB WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'EXPIRED')";

      // Mark the expired jobs in the Job History Table
      String sql2 = "UPDATE JOB_HISTORY SET job_status='X' WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS = 'EXPIRED' AND J_STATUS !='X')";

      String sql3 = "DELETE FROM API_NOTIFICATION_EVENTS WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS= 'CANCELED' OR JOB_STATUS= 'EXPIRED')AND (EVENT_TYPE = 'JobCompleteEvent' OR EVENT_TYPE = 'DeviceJobEndEvent')";

      String sql5 = "DELETE FROM API_INTERACTIVE_EVENTS WHERE JOB_ID IN (SELECT JOB_ID FROM JobHistoryView WHERE JOB_STATUS= 'CANCELED' OR JOB_STATUS= 'EXPIRED')";

       int howmanyJobs = 0;
       
       howmanyJobs = processUpdate(sql1);
       processUpdate(sql2);
       processUpdate(sql3);
       processUpdate(sql5);
       
      return howmanyJobs;

   }

   /**
    * Determines if a device could conceivably be assigned to this job. For example, if the Job is
    * targeted only to EXISTING devices, and the device is a new device, then the device is not
    * valid.
    * 
    * @param deviceID
    * @param jobID
    * 
    * @return boolean - True if this device could be assigned to the specified job. If false, then
    *         the device cannot be assigned.
    * 
    * @exception DMAPIException
    */

   public static boolean couldDeviceBeAssignedJob(Long deviceID, Long jobID) throws DMAPIException {

      if (deviceID == null) {
         throw new DMAPIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      if (jobID == null) {
         throw new DMAPIException("InvalidJobID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      // Read the job, see if it matches
      ArrayList selection = new ArrayList();
      selection.add("JOB_ID");
      selection.add("TARGET_DEVCLASS_ID");
      selection.add("JOB_QUERY_ID");
      selection.add("CONNECTION_QUERY_ID");
      selection.add("GROUP_NAME");
      selection.add("ALL_DEVICES");
      selection.add("DEVICES_LISTED");
      selection.add("TARGET_DEVICE_SCOPE");
      selection.add("SUBMITTED_TIME");
      String whereClause = "WHERE JOB_ID=" + jobID;
      DM_SubmittedJob sj = new DM_SubmittedJob();
      ArrayList jobResult = sj.readDataBaseEntries("SUBMITTED_JOB", selection,
               whereClause, null, 1);
      if ((jobResult == null) || (jobResult.size() == 0)) {
         return false;
      } else {
         HashMap hm = (HashMap) jobResult.get(0);
         Long tdcID = (Long) hm.get("TARGET_DEVCLASS_ID");
         Long qID = (Long) hm.get("JOB_QUERY_ID");
         Long cqID = (Long) hm.get("CONNECTION_QUERY_ID");
         String groupName = (String) hm.get("GROUP_NAME");
         String allDevices = (String) hm.get("ALL_DEVICES");
         String staticDevices = (String) hm.get("DEVICES_LISTED");
         String targetScope = (String) hm.get("TARGET_DEVICE_SCOPE");
         Date submitDate = (Date) hm.get("SUBMITTED_TIME");

         // The jobID is valid; now find the device
         selection.clear();
         selection.add("DEVICE_ID");
         selection.add("DEVICE_CLASS_ID");
         selection.add("USER_NAME");
         selection.add("NEW_DEVICE");
         selection.add("ENROLLED_TIMESTAMP");
         whereClause = "WHERE DEVICE_ID=" + deviceID;

         ArrayList deviceResult = sj.readDataBaseEntries("Device", selection,
                  whereClause, null, 1);

         if ((deviceResult == null) || (deviceResult.size() == 0)) {
            throw new DMAPIException("InvalidDeviceID",
                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
         } else {
            hm = (HashMap) deviceResult.get(0);
            Long dcID = (Long) hm.get("DEVICE_CLASS_ID");

            // If the device is not in the same device class as the job, then
            // this cant run on the device
            if (!dcID.equals(tdcID)) {
               return false;
            }
            // Jobs with a static device list or a query are not assigned here
            if (staticDevices.equals("T") || (qID != null)) {
               return false;
            }
            // If the allDevices flag is set to T, then we have to see if the
            // targetscope matches this device
            String userName = (String) hm.get("USER_NAME");
            String newDevice = (String) hm.get("NEW_DEVICE");
            Date whenEnrolled = (Date) hm.get("ENROLLED_TIMESTAMP");

            if (allDevices.equals("T") && (targetScope.equals("BOTH"))) {
               return true;
            } else if (allDevices.equals("T") && (targetScope.equals("NEW"))
                     && (newDevice.equals("T"))) {
               return true;
            } else if (allDevices.equals("T") && (targetScope.equals("NEW"))) {
               // A device that is not new does not qualify
               return false;
            } else if (allDevices.equals("T")
                     && (targetScope.equals("EXISTING"))) {
               // A new device, or one enrolled after the job was submitted, does not qualify
               if (newDevice.equals("T") || (whenEnrolled == null)) {
                  return false;
               } else if (submitDate.before(whenEnrolled)) {
                  return false;
               }
            }

            if (groupName != null) {
               SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
               ArrayList groupsForUser = sm.listGroupsForUser(userName);
               if (groupsForUser.contains(groupName)) {
                  return true;
               } else {
                  return false;
               }
            } else {
               return true;
            }
         }
      } // end else

   }

   /**
    * Reads the jobs for all devices of the device's class that were submitted since the device
    * was last evaluated and are not restricted by a device list or a job query. Jobs with a group
    * name are only included if the device's user is in that group.
    * 
    * @param deviceID
    * 
    * @return An ArrayList of job IDs (as Long), or null if no such jobs exist.
    * 
    * @exception DMAPIException
    */
   public static ArrayList getAdditionalJobsForDevice(Long deviceID) throws DMAPIException {

      ArrayList arrayOfJobs = null;
      if (deviceID == null) {
         throw new DMAPIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      DM_SubmittedJob sj = new DM_SubmittedJob();
      // Get the record of the device with its last evaluated time
      String sqlCmd = "SELECT DEVICE_CLASS_ID, USER_NAME, LAST_EVALUATED_TIMESTAMP FROM DEVICE WHERE DEVICE_ID="
               + deviceID;
      ArrayList result = sj.processSelect(sqlCmd, 1);
      if ((result == null) || (result.size() == 0)) {
         throw new DMAPIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      // We have a record -- Let's get the data
      HashMap hm = (HashMap) result.get(0);
      Date lastEvaluatedTimestamp = (Date) hm.get("LAST_EVALUATED_TIMESTAMP");
      String userName = (String) hm.get("USER_NAME");
      Long devClassID = (Long) hm.get("DEVICE_CLASS_ID");

      // Now, create the selection SQL statement
      String sqlSelect = "SELECT JOB_ID, GROUP_NAME FROM SUBMITTED_JOB WHERE TARGET_DEVCLASS_ID="
               + devClassID + " AND DEVICES_LISTED ='F'"
               + " AND TARGET_DEVICE_SCOPE IN ('BOTH','EXISTING')"
               + " AND JOB_QUERY_ID IS NULL";

      if (lastEvaluatedTimestamp != null) {
         sqlSelect += " AND SUBMITTED_TIME > " + processDate(lastEvaluatedTimestamp);
      }
      result = sj.processSelect(sqlSelect, -1);
      if ((result == null) || (result.size() == 0)) {
         return null;
      } else {
         ArrayList jobList = new ArrayList();
         ArrayList groupList = null;
         for (int x = 0; x < result.size(); x++) {
            HashMap temp = (HashMap) result.get(x);
            Long jID = (Long) temp.get("JOB_ID");
            String gName = (String) temp.get("GROUP_NAME");
            if ((gName != null) && (gName.length() > 0)) {
               // There is a groupname, so we have to check group name
               if (groupList == null) {
                  if ((userName != null) && (userName.length() > 0)) {
                     SubscriptionManager sm = SubscriptionManager.getSubscriptionManager();
                     groupList = sm.listGroupsForUser(userName);
                  }
                  // Just in case its null
                  if (groupList == null) {
                     groupList = new ArrayList();
                  }
               }
               if (groupList.contains(gName)) {
                  jobList.add(jID);
               }
            } else {
               jobList.add(jID);
            }
         }
         return jobList;
      }

   }

   /**
    * Determines the devices of the users in a group within a device class.
    * 
    * @param groupName
    * @param dcID
    * 
    * @return An ArrayList of device IDs connected to the specified group in the specified device
    *         class; empty if the group has no users.
    * 
    * @exception DMAPIException
    */
   public static ArrayList determineDevicesForGroup(String groupName, Long dcID)
            throws DMAPIException {

      ArrayList groupDeviceList = new ArrayList();

      ArrayList userList = SubscriptionManager.getSubscriptionManager().listUsersInGroup(groupName);

      if ((userList == null) || (userList.size() == 0)) {
         return groupDeviceList;
      } else {
         ArrayList selection = new ArrayList();
         selection.add("DEVICE_ID");
         DM_SubmittedJob sj = new DM_SubmittedJob();
         String where = "WHERE DEVICE_CLASS_ID=" + dcID + " AND " + "USER_NAME" + " IN (";

         // User names are queried in chunks; quotes in the names are doubled
         int processNum = 0;
         for (int x = 0; x < userList.size(); x++) {
            if (processNum <= 300) {
               if (processNum > 0) {
                  where += ",";
               }
               where += "'" + String.valueOf((String) userList.get(x)).replace("'", "''") + "'";
               processNum++;
            } else {
               // Complete the clause, and add these devices to the device list
               where += ")";
               ArrayList tempList = readDataBaseEntries("DEVICE", selection, where,
                        null, -1);
               if (tempList != null) {
                  for (int z = 0; z < tempList.size(); z++) {
                     HashMap h = (HashMap) tempList.get(z);
                     groupDeviceList.add(h.get("DEVICE_ID"));
                  }
               }
               // Ok, reset the clause and put it together again.
               processNum = 1;
               where = "WHERE DEVICE_CLASS_ID=" + dcID + " AND " + "USER_NAME" + " IN (";
               where += "'" + String.valueOf((String) userList.get(x)).replace("'", "''") + "'";

            }
         }
         where += ")";

         ArrayList dList = readDataBaseEntries("DEVICE", selection, where, null, -1);
         if (dList != null) {
            for (int x = 0; x < dList.size(); x++) {
               HashMap hm = (HashMap) dList.get(x);
               groupDeviceList.add(hm.get("DEVICE_ID"));
            }
         }

      }

      return groupDeviceList;
   }

   // Returns the devices of deviceList1 that are also in deviceList2
   private static ArrayList mergeDeviceLists(ArrayList deviceList1, ArrayList deviceList2) {

      ArrayList results = new ArrayList();
      for (int x = 0; x < deviceList1.size(); x++) {
         Object device = deviceList1.get(x);
         if (deviceList2.contains(device)) {
            results.add(device);
         }
      }
      return results;

   }

   // Local method to determine target scope
   private static int determineJobTargetScope(HashMap inputEntry) {
      Integer pt = (Integer) inputEntry.get("ENROLLMENT_JOB_TYPE");
      int processType = -1;
      if (pt == null) {
         processType = EXISTING_DEVICES_ONLY;
      } else {
         processType = pt.intValue();
         inputEntry.remove("ENROLLMENT_JOB_TYPE");
      }
      String deviceScope = null;
      if (processType == NEW_DEVICES_ONLY) {
         deviceScope = "NEW";
      } else if (processType == EXISTING_DEVICES_ONLY) {
         deviceScope = "EXISTING";
      } else if (processType == EXISTING_AND_NEW_DEVICES) {
         deviceScope = "BOTH";
      }

      inputEntry.put("TARGET_DEVICE_SCOPE", deviceScope);
      return processType;
   }

   // Local method to determine device class ID
   private static Long determineDeviceClassID(HashMap inputEntry) throws DMAPIException {
      Long dcID = (Long) inputEntry.get("TARGET_DEVCLASS_ID");
      if (dcID == null) {
         String dcName = (String) inputEntry.get("DEVICE_CLASS_NAME");
         if (dcName == null) {
            throw new DMAPIException("DeviceClassRequiredForJob",
                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
         }
         long dcId = getDeviceClassID(dcName);
         if (dcId == -1) {
            throw new DMAPIException("BadDeviceClassForDeviceInsert",
                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", dcName, null);
         }
         dcID = new Long(dcId);
         inputEntry.put("TARGET_DEVCLASS_ID", new Long(dcId));
         // Need to remove the device class name
         inputEntry.remove("DEVICE_CLASS_NAME");
      }
      return dcID;
   }

   // local method to determine if a job will send a notification
   private static boolean willSendNotification(HashMap inputEntry) {

      boolean sendNotification = false;
      if (inputEntry.containsKey("SEND_NOTIFICATION")) {
         String sn = (String) inputEntry.get("SEND_NOTIFICATION");
         if (sn.equals("T")) {
            sendNotification = true;
         }
      }
      return sendNotification;
   }

   private static ArrayList determineDevicesForQuery(Object query, Long dcID) throws DMAPIException {

      try {

         return QueryParser.getDeviceIDsFromNamedQuery(query, dcID);
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   private static ArrayList determineDevicesForCriteria(AbstractQuery query, Long dcID)
            throws DMAPIException {

      try {

         return QueryParser.getDeviceIDsFromQueryCriteria(query, dcID);
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   // Stores the given query of the job in the JOB_QUERY table and puts its ID into the entry
   private static Long processQueryForJob(HashMap inputEntry, String criteria)
            throws DMAPIException {

      try {
         DM_SubmittedJob sj = new DM_SubmittedJob();
         Long jobQueryID = null;
         HashMap newJobQueryEntry = new HashMap();
         if (inputEntry.containsKey(criteria)) {
            AbstractQuery aQuery = (AbstractQuery) inputEntry.get(criteria);
            aQuery = QueryParser.expandEmbeddedQueries(aQuery);
            newJobQueryEntry.put("QUERY_CRITERIA", aQuery);
            if (criteria.equals("CONNECTION_CRITERIA")) {

               QueryParserUtil qUtil = new QueryParserUtil();
               String viewableCriteria = qUtil.convertToString("VIEW", aQuery);

               newJobQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);

            } else {
               String viewableCriteria = QueryParser.convertToViewableString(aQuery);
               newJobQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);
            }

            inputEntry.remove(criteria);
         } else if (inputEntry.containsKey("QUERY_ID")
                  || inputEntry.containsKey("QUERY_NAME")) {
            if (inputEntry.containsKey("QUERY_ID")) {
               AbstractQuery aQuery = QueryParser.getQueryCriteria(inputEntry
                        .get("QUERY_ID"));

               newJobQueryEntry.put(criteria, aQuery);

               String viewableCriteria = QueryParser.convertToViewableString(aQuery);

               if (criteria.equals("QUERY_CRITERIA")) {
                  newJobQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);
               }
               inputEntry.remove("QUERY_ID");

            } else if (inputEntry.containsKey("QUERY_NAME")) {
               AbstractQuery aQuery = QueryParser.getQueryCriteria(inputEntry
                        .get("QUERY_NAME"));

               newJobQueryEntry.put(criteria, aQuery);

               String viewableCriteria = QueryParser.convertToViewableString(aQuery);

               if (criteria.equals("QUERY_CRITERIA")) {
                  newJobQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);
               }
               inputEntry.remove("QUERY_NAME");
            }
         }
         if (newJobQueryEntry.isEmpty()) {
            return null;
         } else {
            // Insert the query into the job query table.

            newJobQueryEntry = modifyInsertHashMap(newJobQueryEntry, "JOB_QUERY_ID_seq");
            String statement = createInsertStatement("JOB_QUERY",
                     newJobQueryEntry, null);

            AbstractQuery queryCriteria = (AbstractQuery) newJobQueryEntry.get("QUERY_CRITERIA");
            ArrayList array = new ArrayList();
            array.add(queryCriteria);

            sj.usePreparedStatement(statement, array);

            jobQueryID = (Long) newJobQueryEntry.get("JOB_QUERY_ID");
            if (criteria.equals("QUERY_CRITERIA")) {
               inputEntry.put("JOB_QUERY_ID", jobQueryID);
            } else if (criteria.equals("CONNECTION_CRITERIA")) {
               inputEntry.put("CONNECTION_QUERY_ID", jobQueryID);
            }
            return jobQueryID;
         }
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   // Builds the JOB_PARM entries of a job; masked parameters are encrypted

   private static ArrayList processJobParms(HashMap jobParms, Long jobID, Long dcID, String jobType)
            throws DMAPIException {
      DM_SubmittedJob sj = new DM_SubmittedJob();

      ArrayList insertJob = new ArrayList();

      // Look up the masked parameters of this job type
      String sql = "SELECT PARM_KEY FROM JOB_PARM_TEMPLATE WHERE DEVICE_CLASS_ID="
               + dcID + " AND JOB_TYPE='" + String.valueOf(jobType).replace("'", "''")
               + "' AND MASK='T'";
      ArrayList results = sj.processSelect(sql, -1);
      ArrayList maskedParms = new ArrayList();
      if (results != null) {
         for (int x = 0; x < results.size(); x++) {
            HashMap hm = (HashMap) results.get(x);
            maskedParms.add(((String) hm.get("PARM_KEY")).toUpperCase());
         }
      }
      String parmKey, parmValue;
      Date now = getJavaDate();
      Set hs = jobParms.keySet();
      Iterator I = hs.iterator();
      while (I.hasNext()) {

         parmKey = (String) I.next();
         if (parmKey == null) {
            throw new DMAPIException("NullJobParmKey",
                     "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
         }
         parmValue = (String) jobParms.get(parmKey);
         if (maskedParms.contains(parmKey.toUpperCase())) {
            parmValue = CipherUtils.encryptString(parmValue);
         }
         HashMap columns = new HashMap();
         columns.put("JOB_ID", jobID);
         columns.put("PARM_KEY", parmKey);
         columns.put("PARM_VALUE", parmValue);

         // Validate the HashMap parm
         sj.validateInsert("JOB_PARM", columns);
         columns.put("LAST_MODIFIED", now);
         insertJob.add(columns);
      } // end while

      return insertJob;
   }

   // Convenience method to retrieve the current date and time of the server.

   private static Date getJavaDate() throws DMAPIException {
      DBRequest dbRequest = new DBRequest();

      try {

         return dbRequest.getDateTime();
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   // Builds the FROM and WHERE part selecting the devices of a job query
   private static String activeJobSelect(AbstractQuery query, Long dcID) throws DMAPIException {
      try {

         String[] results = QueryParser.convertToExecutableString(query);

         String whereClause = results[0];

         String from = "FROM " + results[1];

         if (dcID != null) {
            whereClause += " AND DeviceView.DEVICE_CLASS_ID=" + dcID;
         }
         String activeJobInnerSelect = from + " " + whereClause;

         return activeJobInnerSelect;
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }
   }

   // A job is large if its query matches at least largeNumOfTargetDevices devices
   private static boolean isLargeJob(String forActiveJobInsert, int processType)
            throws DMAPIException {

      long dbCount = -1;
      try {

         String sqlStatement = null;
         DBRequest dbRequest = new DBRequest();

         sqlStatement = "SELECT COUNT(*) " + forActiveJobInsert;
         dbCount = dbRequest.processCount(sqlStatement);
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }

      if (dbCount == 0 && processType == EXISTING_DEVICES_ONLY) {
         throw new DMAPIException("NoDevicesForQuery",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      if (dbCount == -1 || dbCount < largeNumOfTargetDevices) {
         return false;
      } else {
         return true;
      }
   }

   // Inserts the ACTIVE_JOB (and JOB_NOTIFICATION) entries of a large job in device ID ranges
   private static void insertActiveJobBatches(String forActiveJobInsert,
            ArrayList insertStatements, HashMap jobHM, boolean sendNotification, String nextNotify)
            throws DMAPIException {

      Long jID = (Long) jobHM.get("JOB_ID");
      Long dcID = (Long) jobHM.get("TARGET_DEVCLASS_ID");
      Long qID = (Long) jobHM.get("JOB_QUERY_ID");

      DBRequest dbRequest = new DBRequest();
      ArrayList deviceList = null;

      String selectDevices = "SELECT DISTINCT DeviceView.DEVICE_ID "
               + forActiveJobInsert
               + " ORDER BY " + "DeviceView" + ".DEVICE_ID";

      try {
         deviceList = dbRequest.processIdList(selectDevices);
      } catch (DMCommonException ex) {
         throw new DMAPIException(ex);
      }

      if (deviceList == null || deviceList.isEmpty()) {
         throw new DMAPIException("NoDevicesForQuery",
                  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      String data = "INSERT INTO ACTIVE_JOB (DEVICE_ID, JOB_ID, DEVCLASS_ID) SELECT DISTINCT DeviceView.DEVICE_ID, "
               + jID
               + ", " + dcID + " " + forActiveJobInsert;

      String data2 = "";

      if (sendNotification) {
         if (nextNotify != null) {
            data2 = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID, NEXT_NOTIFY_TIME) SELECT DISTINCT DeviceView.DEVICE_ID, "
                     + jID + ", " + nextNotify + " " + forActiveJobInsert;

         } else {
            data2 = "INSERT INTO JOB_NOTIFICATION (DEVICE_ID, JOB_ID) SELECT DISTINCT DeviceView.DEVICE_ID, "
                     + jID + " " + forActiveJobInsert;

         }
      }

      int howMany = devicesPerTransaction;

      Long startID = (Long) deviceList.get(0);
      Long endID;
      String insertSQL, notifySQL;
      int arraySize = deviceList.size();

      for (int x = 0; x < arraySize; x += howMany) {
         int y = x + howMany;
         if (y >= arraySize) {
            y = arraySize - 1;
         }
         endID = (Long) deviceList.get(y);

         if (x > 0) {
            if (x < arraySize - 1) {
               startID = (Long) deviceList.get(x + 1);
            } else {
               startID = endID;
            }
         }

         insertSQL = data + " AND " + "DeviceView" + ".DEVICE_ID >= " + startID;

         notifySQL = "";
         if (sendNotification) {
            notifySQL = data2 + " AND " + "DeviceView" + ".DEVICE_ID >= " + startID;
         }
         if (y != arraySize - 1) {

            insertSQL += " AND DeviceView.DEVICE_ID <= " + endID;
            insertStatements.add(insertSQL);

            if (sendNotification) {
               notifySQL += " AND DeviceView.DEVICE_ID <= " + endID;
               insertStatements.add(notifySQL);
            }
         } else {
            // The last range has no upper bound
            insertStatements.add(insertSQL);
            if (sendNotification) {
               insertStatements.add(notifySQL);
            }
            break;
         }
      }

      // Clear the insert flag of the job
      String updateFlag = "UPDATE SUBMITTED_JOB SET INSERTING = NULL WHERE JOB_ID=" + jID;
      insertStatements.add(updateFlag);
      // We have our batch, so lets execute it!
      try {
         dbRequest.processBatch(insertStatements, devicesPerTransaction);
      } catch (DMCommonException ex) {
         // to clean up a bad job
         cleanUpBadJob(jID, qID);
         throw new DMAPIException(ex);
      }

   }

   // Removes everything stored for a job whose creation failed
   private static void cleanUpBadJob(Long jID, Long qID) throws DMAPIException {
      ArrayList deleteList = new ArrayList();
      if (qID != null) {
         deleteList.add("DELETE FROM JOB_QUERY WHERE JOB_QUERY_ID=" + qID);
      }
      deleteList.add("DELETE FROM PENDING_EVENT WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM API_INTERACTIVE_EVENTS WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM API_NOTIFICATION_EVENTS WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM ACTIVE_JOB WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM JOB_PARM WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM JOB_NOTIFICATION WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM SUBMITTED_JOB WHERE JOB_ID=" + jID);
      deleteList.add("DELETE FROM JOB_HISTORY WHERE JOB_ID=" + jID);
      try {
         DBRequest dbRequest = new DBRequest();
         dbRequest.processBatch(deleteList, true);
      } catch (DMCommonException ex2) {
         DMRASTraceLogger.debug(
                  524288L,
                  CLASS_NAME,
                  "cleanUpBadJob",
                  COMP_API,
                  "could not delete job " + jID + " after create caught an exception");
      }
   }
}
