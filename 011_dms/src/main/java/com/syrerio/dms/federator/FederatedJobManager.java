/*
 * Creates, cancels and reports on jobs for a device management server, adding a federation layer
 * controlled by a static flag that is read from configuration when the class loads. With
 * federation on, createJob validates a job, serializes and Base64-encodes it, and stores the text
 * in numbered parameters of a new FEDERATOR job, which is created in its place. Cancel, remove and
 * delete first act on such a job locally, then queue a FEDERATOR_CLEANUP_JOB aimed at every
 * Federator device. initializeFederatedEnvironment makes sure one long-lived gather-results job
 * exists and replaces the cleanup helper. The remaining methods turn rows of the federated job
 * history table into XML, delete those rows, and keep notification URLs in
 * API_NOTIFICATION_EVENTS.
 */
package com.syrerio.dms.federator;

import com.ibm.misc.BASE64Encoder;
import com.syrerio.dms.api.APIException;
import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.DeviceJobManager;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.JobManager;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
import com.syrerio.dms.api.QueryUtils;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FederatedJobManager extends DM_Object {
                          public static final     String     copyright           =    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
   /**
    * Key prefix for the pieces of a serialized job inside a FEDERATOR job's parameters; createJob
    * appends a part number counted from 0, so the keys run PART0, PART1 and upward.
    */
   public  final   static  String     DMS__JOB_OBJECT_TO_BE_FEDERATED_AS_STRING_PART  = "DMS__JOB_OBJECT_TO_BE_FEDERATED_AS_STRING_PART";
   private final 	static 	String     CLASS_NAME     		=    "com.syrerio.dms.federator.FederatedJobManager";
   private static final String JDML_ENCODING         =    "UTF-8";

   /**
    * Limit applied to one job parameter value. The JDML chunkers cut pieces of up to this many
    * characters or UTF-8 bytes, while the federated object parts use one less.
    */
   public static final int LengthOfLargestPossibleJobParameterValue = 4000;

   /**
    * Class names that the completion-message reader in getJDSJobStatus may resolve. Serialization
    * resolves a descriptor for each class in a hierarchy, so reading an Integer also resolves
    * java.lang.Number, which is why Number is listed. Any other name, an array of String included,
    * makes readObject throw InvalidClassException.
    */
   private static final java.util.List COMPLETION_MESSAGE_CLASSES = Arrays.asList(new String[] {
      "java.lang.String", "java.lang.Number", "java.lang.Integer", "java.lang.Long",
      "java.lang.Short", "java.lang.Byte", "java.lang.Double", "java.lang.Float",
      "java.lang.Boolean", "java.lang.Character"});


   static {
      // Federation is turned on only when the configured value is exactly "true", ignoring case. A
      // missing value, any other text, or an exception from the configuration lookup leaves the
      // flag false, because it is cleared before the lookup.
      try {
         FederationEnabled = false;
         String federationEnabledString = CommonConfig.getDMSEnableFederatedServer();
         if (federationEnabledString != null && federationEnabledString.equalsIgnoreCase("true")) {
            FederationEnabled = true;
         } else {
            FederationEnabled = false;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   /**
    * Safe to call more than once. The gather-results job is created only when none with a
    * far-future expiration is found, and the cleanup helper is always rebuilt.
    */
   public static void initializeFederatedEnvironment() throws APIException, DMAPIException {
      // look for a gather-results job that expires far in the future
      GregorianCalendar cal = new GregorianCalendar(2006+NumberOfYearsOutForLongExpirationTime_DO_NOT_CHANGE, 0, 1, 7, 30);
      Date date = cal.getTime();
      // Counts matches directly in SUBMITTED_JOB with a SQL condition string. processDate turns
      // the cut-off into the form that condition expects.
      long cnt = DM_API.count("SUBMITTED_JOB", "where JOB_TYPE = 'FEDERATOR_GATHER_RESULTS_JOB' AND EXPIRATION_TIME  > " + DeviceManagementServerServlet.processDate(date));
      if (cnt <= 0) {
         com.syrerio.dms.api.Job federatorGatherResultsJob = new com.syrerio.dms.api.Job();
         HashMap federatorGatherResultsJobParms = new HashMap();
         // The limit is passed as the string "5000" because job parameter values are strings.
         federatorGatherResultsJobParms.put("MAX_NUMBER_OF_JOB_RESULTS_TO_PROCESS_AT_ONE_TIME", "5000");
         
         // set the device class name.
         federatorGatherResultsJob.setDeviceClassName("Federator");
         
         // set the job type
         federatorGatherResultsJob.setJobType("FEDERATOR_GATHER_RESULTS_JOB");
         
         // set the job parameters
         federatorGatherResultsJob.setJobParmsMap(federatorGatherResultsJobParms);
         
         // set the job priority
         federatorGatherResultsJob.setJobPriority(2);
         
         //set expiration time to be long into the future
         Calendar expirationTime = new GregorianCalendar();
         expirationTime.add(Calendar.YEAR, NumberOfYearsOutForLongExpirationTime_DO_NOT_CHANGE);
         federatorGatherResultsJob.setExpirationTime(expirationTime);
         
         // Set the device or device groups for device targets
         federatorGatherResultsJob.setJobTargetScope("BOTH");
         
         // set the job interval type for cyclic jobs.
         federatorGatherResultsJob.setJobIntervalUnit("CONNECT");
         
         //set the job interval for cyclic jobs.
         federatorGatherResultsJob.setJobInterval(0);

         // Goes straight to JobManager rather than to this class's createJob, so the gather job is
         // stored as-is and is never wrapped into a FEDERATOR job.
         JobManager.createJob(federatorGatherResultsJob);
      }

      // Stops the helper left by an earlier call before a new one replaces the static reference,
      // so the old instance is stopped rather than just dropped.
      if (autoCleanupOfFederationRelatedJobsAndData != null) {
         autoCleanupOfFederationRelatedJobsAndData.stop();
      }

      autoCleanupOfFederationRelatedJobsAndData = new AutoCleanupOfFederationRelatedJobsAndData("24");

   }

   /**
    * Deletes every FEDERATOR_CLEANUP_JOB whose status is not EXECUTABLE. Both clauses go into one
    * query expression.
    */
   public static void cleanupExpiredFederatorKillJobs() {
      try {
         Query query = new Query();
         QueryClause qc = new QueryClause();
         qc.setAttribute("JOB_TYPE");
         qc.setOperator("=");
         qc.setValue("FEDERATOR_CLEANUP_JOB");

         QueryClause qc2 = new QueryClause();
         qc2.setAttribute("JOB_STATUS");
         qc2.setOperator("!=");
         qc2.setValue("EXECUTABLE");

         QueryClause[] qcs = new QueryClause[2];
         qcs[0] = qc;
         qcs[1] = qc2;
         QueryExpression qe = new QueryExpression();
         qe.setQueryClauses(qcs);
         query.setQueryExpression(qe);
         AbstractQuery aquery = QueryUtils.convertQueryParmToQuery(query);
         com.syrerio.dms.api.Job[] jobs = JobManager.getJobsFromQuery(aquery, 0);
         if (jobs.length != 0) {
            for (int i =0; i<jobs.length; i++) {
               JobManager.deleteJob(jobs[i].getJobID());
            }
         }
      } catch (Exception e) {
         // Any failure, including one partway through the deletions, is only printed. Jobs already
         // deleted stay deleted, and nothing reaches the caller.
         e.printStackTrace();
      }
   }

   /**
    * Holds the HTTP port system property read by the constructor; it is null when that property is
    * not set.
    */
   private String portNumber = "";

   /**
    * The flag is static, so its value is shared by every instance and by the static cancel, remove
    * and delete methods.
    */
   public static boolean getFederationEnabled() {
      return FederationEnabled;
   }

   /**
    * Overrides the configured value for the whole process until it is called again or the class is
    * reloaded.
    */
   public static void setFederationEnabled(boolean enableFederation) {
      FederationEnabled = enableFederation;
   }

   public FederatedJobManager() {
      portNumber = System.getProperty("org.osgi.service.http.port");
   }


   /**
    * The public wrappers pass 0, 1 and 2 to cleanUpJob, which compares them with the
    * DMSFederatorKillJob action constants. An action that matches none of them is rejected once
    * the job has been found.
    */
   public static void cancelJob(long jobID) throws RemoteException, DeviceManagerException {
      cleanUpJob(jobID, 0);
   }

   public static void removeJob(long jobID) throws RemoteException, DeviceManagerException {
      cleanUpJob(jobID, 1);
   }


   public static void deleteJob(long jobID) throws RemoteException, DeviceManagerException {
      cleanUpJob(jobID, 2);
   }


   // action: 0 = cancel, 1 = remove, 2 = delete
   private static void cleanUpJob(long jobID, int action) throws DeviceManagerException {
      // With federation off, nothing is touched and the caller gets "Federation Not Enabled".
      if (getFederationEnabled()) {
         long killJobID = 0;
         com.syrerio.dms.api.Job federatorKillJob = new com.syrerio.dms.api.Job();
         Calendar defaultExpirationTime = new GregorianCalendar();
         // The kill job lasts at least one month. For example, a FEDERATOR job that expires in a
         // week still gets a kill job that expires a month from now, while one that expires next
         // year passes its own expiration on.
         defaultExpirationTime.add(Calendar.MONTH, 1);

         Calendar expirationTime = defaultExpirationTime;
         com.syrerio.dms.api.Job federatorJob = null;

         try {

            // When the job ID is not found, the local action is skipped, but the kill job below is
            // still created with the one-month expiration, so the federator devices are told about
            // the ID anyway.
            federatorJob = JobManager.getJob(jobID);
            if (federatorJob != null) {
               // Only FEDERATOR jobs may be handled here. The DeviceManagerException thrown inside
               // this try is caught by one of the handlers below and rethrown as a new
               // DeviceManagerException.
               if (!federatorJob.getJobType().equals("FEDERATOR")) {
                  throw new DeviceManagerException("Can't perform action on a job" +
                                                   " of a non " + "FEDERATOR" + " job type");
               }
               expirationTime = federatorJob.getExpirationTime();

               if (federatorJob.getExpirationTime().before(defaultExpirationTime)) {
                  expirationTime = defaultExpirationTime;
               } else {
                  expirationTime = federatorJob.getExpirationTime();
               }

               // The local cancel, remove or delete runs before the kill job is created. If it
               // throws, no kill job is queued.
               switch (action) {
                  case DMSFederatorKillJob.CANCEL_ACTION: {
                     JobManager.cancelJob(jobID);
                     break;
                  }
                  case DMSFederatorKillJob.REMOVE_ACTION: {
                     JobManager.removeJob(jobID);
                     break;
                  }
                  case DMSFederatorKillJob.DELETE_ACTION: {
                     JobManager.deleteJob(jobID);
                     break;
                  }
                  default: {
                     throw new DeviceManagerException("INVALID_ACTION");
                  }
               }
            }


            federatorKillJob.setExpirationTime(expirationTime);
            HashMap federatorJobParms = new HashMap();

            // set the device class name.
            federatorKillJob.setDeviceClassName("Federator");

            // set the job type
            federatorKillJob.setJobType("FEDERATOR_CLEANUP_JOB");

            //put in the jobID that's going to be killed, the actual jobID
            federatorJobParms.put("DMS__FEDERATED_JOB_CORRELATOR_NO_RESULTS_NEEDED",
                                  new Long(jobID).toString());
            // NOT_SPECIFIED can remain only when the job was not found and the action code matches
            // none of the three constants, because a found job with such a code has already been
            // rejected above.
            String killAction = "NOT_SPECIFIED";
            switch (action) {
               case DMSFederatorKillJob.CANCEL_ACTION: {
                  killAction = DMSFederatorKillJob.CANCEL_ACTION_STRING;
                  break;
               }
               case DMSFederatorKillJob.REMOVE_ACTION: {
                  killAction = DMSFederatorKillJob.REMOVE_ACTION_STRING;
                  break;
               }
               case DMSFederatorKillJob.DELETE_ACTION: {
                  killAction = DMSFederatorKillJob.DELETE_ACTION_STRING;
                  break;
               }
               default: {
               }
            }
            // A receiver gets the target job ID under the correlator key and the action name under
            // this key.
            federatorJobParms.put("DMS__FEDERATED_KILL_ACTION", killAction);

            // set the job parameters
            federatorKillJob.setJobParmsMap(federatorJobParms);

            // set the job priority
            federatorKillJob.setJobPriority(1);

            // EXISTING scope, combined with the device list below, aims the kill job at the
            // Federator devices that exist right now.
            federatorKillJob.setJobTargetScope("EXISTING");

            String sqlSelect = "SELECT DEVICE_ID from DEVICE_TABLE_VIEW WHERE DEVICE_CLASS='" +
                               "Federator" + "'";
            FederatedJobManager me = new FederatedJobManager();
            // processSelectIdList comes from DM_Object, and each entry is cast to Long. If there
            // are no Federator devices, no devices are set and the kill job is still created.
            java.util.ArrayList deviceIDs = me.processSelectIdList(sqlSelect);
            if (deviceIDs != null && deviceIDs.size() > 0) {
               long deviceList[] = new long[deviceIDs.size()];
               for (int x = 0; x < deviceIDs.size(); x++) {
                  deviceList[x] = ((Long)(deviceIDs.get(x))).longValue();
               }

               federatorKillJob.setDevicesForJob(deviceList);

            }

            // Activation is set to now so the kill job can be picked up at once.
            Calendar activationTime = new GregorianCalendar();
            federatorKillJob.setActivationTime(activationTime);

            killJobID = JobManager.createJob(federatorKillJob);
         } catch (APIException e) {
            // API exceptions are localized to the server's default locale before their message is
            // copied, so the caller sees text in that locale.
            e.setLocale(java.util.Locale.getDefault());
            throw new com.syrerio.dms.api.DeviceManagerException(e.getMessage());
         } catch (DMAPIException e) {
            throw new com.syrerio.dms.api.DeviceManagerException(e.getMessage());
         } catch (Exception e) {
            // Any other exception is reported through toString, so the message also carries the
            // exception class name.
            throw new DeviceManagerException(e.toString());
         }
      } else {
         throw new DeviceManagerException("Federation Not Enabled");
      }
   }

   /**
    * Returns the ID of the FEDERATOR wrapper job when federation is on, and the ID of the job
    * itself when it is off. Both the JDML chunking and the device-name handling change the
    * caller's job object.
    */
   public long createJob(com.syrerio.dms.api.Job job)
	    throws java.rmi.RemoteException, DeviceManagerException {
      DMRASTraceLogger.entry(this, "createJob", 16);
      try {
         // A null map, or a map with any null value, is rejected before anything else happens. For
         // example, a parameter put with value null fails here with the NullJobParmKey message.
         HashMap map = job.getJobParmsMap();
         // first check the map
         if (map == null || (map != null && map.containsValue(null))) {
            APIException dmi = new APIException("NullJobParmKey",
			"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            throw new DeviceManagerException(dmi.getMessage());
         }
//         check if map contains parameter with JDML string
         String parm_value = (String) map.get("JDS_XML_COMMAND_STRING");
         // Only values longer than 4000 characters or 4000 UTF-8 bytes are split. The whole parameter map is then
         // replaced by the chunk map, whose keys run n#JDS_XML_COMMAND_STRING from 1 upward.
         // Neither the JDS_XML_COMMAND_STRING key nor any other entry of the original map is
         // carried over.
         if (parm_value != null && (parm_value.length() > LengthOfLargestPossibleJobParameterValue
             || utf8Length(parm_value) > LengthOfLargestPossibleJobParameterValue)) {
            // Both the character count and the byte count are checked. A 3000-character string of
            // three-byte characters is 9000 bytes long and is split even though its length is
            // under the limit.
            int len = parm_value.length();  // String length
            HashMap new_map = null;
            int sizeInBytes;
            try {
              sizeInBytes = parm_value.getBytes(JDML_ENCODING).length;
            } catch (UnsupportedEncodingException e) {
              sizeInBytes = len;
            }
            // The two counts are equal only for pure ASCII, because every other character,
            // including each surrogate pair, takes more UTF-8 bytes than it takes chars. The
            // byte-aware chunker is used for everything else.
            if(len == sizeInBytes){
              DMRASTraceLogger.debug(this, "createJob", 16, "JDML size in bytes equals string.length()");
              // ASCII text is cut at fixed 4000-character steps; 9000 characters give keys 1#, 2#
              // and 3# holding 4000, 4000 and 1000 characters.
              new_map = (HashMap)cutStringWithOneBytesCharsOnly(parm_value); // apply one-byte char chop-algorithm
            } else {
              DMRASTraceLogger.debug(this, "createJob", 16, "JDML size in bytes different from string.length()");
              DMRASTraceLogger.debug(this, "createJob", 16, "JDML size in bytes: " + sizeInBytes + "; JDML string size: " + len);
              // Mixed text is cut one character at a time so that no chunk passes 4000 UTF-8
              // bytes.
              new_map = (HashMap)cutStringWithTwoBytesChars(parm_value); //apply multi-byte char (Chinese, etc ) chop algorithm
            }
            // now fill job object with modified map
            job.setJobParmsMap(new_map);
         }
         // end of replacement of very long xml strings
         ArrayList al = new ArrayList(Arrays.asList(job.getDeviceNamesForJob())); // convert array to arraylist
         // Any null entry among the device names rejects the job with InvalidDeviceForJob, naming
         // the device as "none".
         if (al == null || (al != null && al.contains(null))) {
            APIException dmi= new APIException("InvalidDeviceForJob",
	         "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "none", null, null);
    	    throw new DeviceManagerException(dmi.getMessage());
         }
         // The names are kept in the list al. If validateJob throws, the restore below is skipped
         // and the caller's job is left without device names.
         job.setDeviceNamesForJob(null);                 // validation is done without device names
         JobManager.validateJob(job);
         job.setDeviceNamesForJob((String [])al.toArray(new String[0]));  // restore the device names
      } catch (APIException e) {
         throw new DeviceManagerException(e.getMessage());
      }


      // put everything inside try in order to catch all calls - at the top level
      try {
         long jobID;

         // The flag is read once here, so a concurrent setFederationEnabled affects only later
         // calls.
         if (getFederationEnabled()) {

      			/* convert job INTO federated job. we want to persist this one */
      			/* serialized, base64encoded */

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            String jobObjectToBeFederatedAsString = null;

            // The whole job is serialized, including its chunked parameter map and restored device
            // names, so the receiving side gets back an equal Job object after decoding the Base64
            // text.
            oos = new ObjectOutputStream(baos);
            oos.writeObject(job);
            oos.close();

            BASE64Encoder encoder = new BASE64Encoder();
            jobObjectToBeFederatedAsString = new String(encoder.encode(baos.toByteArray()));

				/* make super job */

            com.syrerio.dms.api.Job federatorJob = new com.syrerio.dms.api.Job();
            HashMap federatorJobParms = new HashMap();

            // set the device class name.
            federatorJob.setDeviceClassName("Federator");

            // set the job type
            federatorJob.setJobType("FEDERATOR");

				/* the serialized job object string is split into numbered parts
				 * that go into the job parameters map. */

            int lengthOfJobObjectToBeFederatedAsString = jobObjectToBeFederatedAsString.length();
            // Counts down by one part size per loop pass. What is left after the loop becomes the
            // last, shorter part.
            int remainingLengthOfJobObjectToBeFederatedAsString = lengthOfJobObjectToBeFederatedAsString;

            DMRASTraceLogger.debug(this, "createJob", 16,
                         "Job Object len in " + lengthOfJobObjectToBeFederatedAsString);

            // Each part holds 3999 characters. For example, a 8000-character encoding gives PART0
            // [0,3999), PART1 [3999,7998) and PART2 [7998,8000); an encoding of exactly 7998
            // characters gives only PART0 and PART1.
            int maxLengthOfJobObjectPart = LengthOfLargestPossibleJobParameterValue - 1;
            int objectPartNumber = 0;

            while (remainingLengthOfJobObjectToBeFederatedAsString > maxLengthOfJobObjectPart) {
               int startIndex = maxLengthOfJobObjectPart * objectPartNumber;
               int endIndex = startIndex + maxLengthOfJobObjectPart;

               federatorJobParms.put(FederatedJobManager.DMS__JOB_OBJECT_TO_BE_FEDERATED_AS_STRING_PART + objectPartNumber,
                                                       jobObjectToBeFederatedAsString.substring(startIndex, endIndex)
                                                       );
               remainingLengthOfJobObjectToBeFederatedAsString -= maxLengthOfJobObjectPart;
               objectPartNumber ++;
            }

            // The remainder is 0 only when the length is an exact multiple of 3999, and then no
            // empty extra part is written.
            if (remainingLengthOfJobObjectToBeFederatedAsString > 0) {  //copy the last section which is beyond an even multiple
                                                                       //of maxLengthOfJobObjectPart
               federatorJobParms.put(FederatedJobManager.DMS__JOB_OBJECT_TO_BE_FEDERATED_AS_STRING_PART + objectPartNumber,
                                     jobObjectToBeFederatedAsString.substring(lengthOfJobObjectToBeFederatedAsString - remainingLengthOfJobObjectToBeFederatedAsString,
                                                                              lengthOfJobObjectToBeFederatedAsString));
            }

				// set the job parameters
            federatorJob.setJobParmsMap(federatorJobParms);

            // The wrapper copies the original job's priority and expiration. It gets no device
            // targets here, and its activation time is now.
            federatorJob.setJobPriority(job.getJobPriority());
            Calendar activationTime = new GregorianCalendar();
            federatorJob.setActivationTime(activationTime);

            federatorJob.setExpirationTime(job.getExpirationTime());

            // Set the device or device groups for device targets
            federatorJob.setJobTargetScope("BOTH");

            DMRASTraceLogger.debug(this, "createJob", 16, "Create Federator job - ");
            jobID = JobManager.createJob(federatorJob);
         } else { // non Federator
            DMRASTraceLogger.debug(this, "createJob", 16, "Create non Federator job - ");
            // With federation off, the validated and possibly re-chunked job is created directly.
            jobID = JobManager.createJob(job);
         }

         DMRASTraceLogger.exit(this, "createJob", 16, jobID);
         return jobID;
      } catch (APIException e) {
         e.setLocale(java.util.Locale.getDefault());
         throw new DeviceManagerException(e.getMessage());
      } catch (Exception e) {
         // The trace is printed and the message is copied. An exception with no message, such as a
         // NullPointerException, gives a DeviceManagerException whose message is null.
         e.printStackTrace();
         throw new DeviceManagerException(e.getMessage());
      }
   }


   /**
    * Get the state of JDS job(s) in XML format.
    * These results were federated from extended branches of a federated JDS job.
    * The method allows filtering of returned items by date and count.
    * The results are sorted by RESULT_FEDERATION_TIME.
    *
    * @return         XML string with the job progress details.
    * @throws	       <code>DeviceManagerException</code> on invalid status values or database errors.
    * @param	completionDate - minimal result federation time.
    * @param   status_events - filtering criteria
    * @param    max_amount - max number of entries returned.
    *
    */
   public String getJDSJobStatus(long completionDate, String status_events[],
                               long max_amount) throws DeviceManagerException, RemoteException {
      // Tracing only; the array form is logged as a list so its values appear in the trace.
      if (status_events == null) {
        DMRASTraceLogger.entry(this, "getJDSJobStatus", 16, "completionDate = " + completionDate + "status_events=null " + " max_amount = " + max_amount);
      } else {
        Object[] parms = { new Long(completionDate), java.util.Arrays.asList(status_events),
                           new Long(max_amount)};

        DMRASTraceLogger.entry(this, "getJDSJobStatus", 16, parms);
      }

      // The query is built as text in this order: optional time filter, optional status filter,
      // then ordering.
      StringBuffer stb = new StringBuffer("SELECT * FROM " + "FEDERATED_JOB_HISTORY");
      // A completionDate of 0 or less adds no time filter, so every federation time is included.
      if (completionDate > 0) {
         stb.append(" WHERE result_federation_time >= " + completionDate);
      }

      // An array holding a single null counts as no status filter at all, so callers can pass
      // {null} to mean all statuses.
      if (status_events != null && status_events.length == 1 && status_events[0] == null) {
        status_events = null;
      }
      if (status_events != null && status_events.length > 0) {
         // Every requested status must be one of the known completion values. Since only values
         // from that list get through, only those strings are quoted into the SQL below.
         String[] vs =  DeviceJobManager.getDeviceJobCompletionValues();
         java.util.ArrayList valid_status = new ArrayList(Arrays.asList(vs));
         for (int i = 0; i < status_events.length; i++) {
            String job_comp_status = status_events[i];
            if (!valid_status.contains(job_comp_status)) {
               APIException dmi = new APIException("InvalidJobCompletionStatus",
			  "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", job_comp_status, null);
               throw new DeviceManagerException(dmi.getMessage());
            }
         }
         // The buffer still ends with the table name only when no time filter was added, which
         // decides between WHERE and AND. For example, a date of 0 with statuses A and B gives
         // "... FEDERATED_JOB_HISTORY WHERE job_comp_status in ('A', 'B') ORDER BY ...".
         if (stb.toString().endsWith("FEDERATED_JOB_HISTORY")) {
            stb.append(" WHERE job_comp_status in (");
         } else {
            stb.append(" AND job_comp_status in (");
         }
         for (int i = 0; i < status_events.length; i++) {
            stb.append("'" + status_events[i] + "'");
            if (i != (status_events.length - 1)) {
               stb.append(", ");
            }
         }
         stb.append(")");
      }
      // Rows come out by federation time, and ties are broken by branch completion time.
      stb.append(" ORDER BY result_federation_time, " + "BRANCH_JOB_COMPLETION_TIME");
      String sql = stb.toString();
      try {
         // processSelect comes from DM_Object and gets max_amount as well. The count is capped
         // again below in case more rows come back.
         java.util.ArrayList list = processSelect(sql, max_amount);

         // With no rows, the caller still gets a valid document: an empty JOB_PROGRESS_DETAILS
         // root.
         if (list == null || list.size() == 0) {
           Document doc = new org.apache.xerces.dom.DocumentImpl();
           Element root = doc.createElement("JOB_PROGRESS_DETAILS");
           doc.appendChild(root);

           String str = convertXMLToString(doc);

           DMRASTraceLogger.exit(this, "getJDSJobStatus", 16, "no events");
           return str;
         }

         DMRASTraceLogger.debug(this, "getJDSJobStatus", 16,
                                "Number of records read - " + list.size());
         HashMap job_completion_status;
         long amt = list.size();


         // A max_amount of 0 or less means no cap here. Otherwise at most max_amount EVENT
         // elements are written.
         if (max_amount > 0 && list.size() > max_amount) {
           amt = max_amount;
         }

         try {
           Document doc = new org.apache.xerces.dom.DocumentImpl();
           Element root = doc.createElement("JOB_PROGRESS_DETAILS");
           doc.appendChild(root);
           for (int i = 0; i < amt; i++) {
             // Each row is a map keyed by column name in capitals, and the casts below expect
             // Long, String, Date and byte[] values. A null Long column causes a
             // NullPointerException, which the handler at the end turns into a
             // DeviceManagerException.
             job_completion_status = (HashMap) list.get(i);

             Element event_item = doc.createElement("EVENT");
             root.appendChild(event_item);

             Element item;

             item = doc.createElement("JOB_ID");
             String id_str = ( (Long) job_completion_status.get(
                 "FEDERATED_JOB_ID")). toString();
             item.appendChild(doc.createTextNode(id_str));
             event_item.appendChild(item);

             item = doc.createElement("JOB_TYPE");
             id_str = ( (String) job_completion_status.get("BRANCH_JOB_TYPE"));
             item.appendChild(doc.createTextNode(id_str));
             event_item.appendChild(item);



             Element item2 = doc.createElement("DEVICE_ID");
             id_str = ( (Long) job_completion_status.get(
                 "TARGET_DEVICE_ID")). toString();
             item2.appendChild(doc.createTextNode(id_str));
             event_item.appendChild(item2);

             item2 = doc.createElement("DEVICE_NAME");
             item2.appendChild(doc.createTextNode( (String) job_completion_status.
                                                   get("TARGET_DEVICE_NAME")));
             event_item.appendChild(item2);

             item2 = doc.createElement("DEVICE_CLASS_NAME");
             item2.appendChild(doc.createTextNode( (String) job_completion_status.
                                                   get("TARGET_DEVICE_CLASS_NAME")));
             event_item.appendChild(item2);



             item2 = doc.createElement("BRANCH_JOB_ID");
             item2.appendChild(doc.createTextNode( ( (Long) job_completion_status.get(
                 "BRANCH_JOB_ID")).toString()));
             event_item.appendChild(item2);

             item2 = doc.createElement("SERVER_HOSTNAME");
             item2.appendChild(doc.createTextNode( (String) job_completion_status.
                                                   get("BRANCH_SERVER_HOSTNAME")));
             event_item.appendChild(item2);

             item2 = doc.createElement("JOB_COMPLETION_STATUS");
             item2.appendChild(doc.createTextNode( (String) job_completion_status.
                                                   get("JOB_COMP_STATUS")));
             event_item.appendChild(item2);

             item2 = doc.createElement("COMPLETION_DATE");
             // Date.toString gives the default text form in the server's time zone. Federation
             // time, by contrast, is written as raw milliseconds.
             String date_str = ( (Date) job_completion_status.get("BRANCH_JOB_COMPLETION_TIME")).toString();
             item2.appendChild(doc.createTextNode(date_str));
             event_item.appendChild(item2);

             item2 = doc.createElement("RESULT_FEDERATION_TIME");
             Long millis = (Long) job_completion_status.get("RESULT_FEDERATION_TIME");
             item2.appendChild(doc.createTextNode(millis.toString()));
             event_item.appendChild(item2);

             item2 = doc.createElement("COMPLETION_MESSAGE");
             String msg = "";
             byte[] b;
             ByteArrayInputStream bIN = null;
             ObjectInputStream oIN = null;
             try {
               // The column holds a stream of serialized objects, and the message is the
               // concatenation of their toString values. For example, a stream with "Done " and
               // Integer 3 gives "Done 3".
               b = (byte[]) job_completion_status.get("BRANCH_JOB_COMPLETION_MSG");
               if (b != null) {
                 bIN = new ByteArrayInputStream(b);
                 // The overridden resolveClass checks each class descriptor against
                 // COMPLETION_MESSAGE_CLASSES before loading it.
                 oIN = new ObjectInputStream(bIN) {
                   protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                     if (!COMPLETION_MESSAGE_CLASSES.contains(desc.getName())) {
                       throw new InvalidClassException(desc.getName(), "Unexpected class in completion message");
                     }
                     return super.resolveClass(desc);
                   }
                 };

                 Object obj;
                 // Objects are read until the stream ends. EOFException is the normal way out of
                 // this loop.
                 while (true) {
                   try {
                     obj = oIN.readObject();
                     msg += obj.toString();
                   }
                   catch (EOFException ee) {
                     break;
                   }
                 }
               }
             }
             catch (Exception ee) {
               // Any other read failure, including a class that is not allowed, is only printed.
               // The element keeps whatever text was joined before the failure, and the event is
               // still written.
               ee.printStackTrace();
             }
             finally {
               try {
                 if (oIN != null) {
                   oIN.close();
                 }
               }
               catch (IOException x) {}

               try {
                 if (bIN != null) {
                   bIN.close();
                 }
               }
               catch (IOException x) {}
             }
             // A null or unreadable message column gives an empty COMPLETION_MESSAGE element.
             item2.appendChild(doc.createTextNode(msg));
             event_item.appendChild(item2);
           }   // for loop

           String str = convertXMLToString(doc);

           DMRASTraceLogger.exit(this, "getJDSJobStatus",
                               16);
           return str;

         }
         catch (Exception ex2) {
           // Errors while building or serializing the XML come back as DeviceManagerException
           // carrying only the message.
           throw new DeviceManagerException(ex2.getMessage());
         }
       }
       catch (DMAPIException dmc) {
         throw new DeviceManagerException(dmc.getMessage());
       }
   }


   /**
    * Register for the events like completion of the JDS job(s).
    * Currently the JDS job completion event is supported only.
    * Notification will be sent to the specified end point every time when total results count reaches <code>resultThreshold</code> value.
    * If API notification event is registered for the same endpoint with the same threshold then it will not be registered twice.
    * In this case this method returns a notification id already assigned for the identical notification event.
    * @return 		    new notification_id.
    *
    * @throws			<code>RemoteException</code> network exceptions.
    * @throws    		<code>DeviceManagerException</code> unknown exceptions.
    * @param   resultThreshold - threshold value for number of already federated JDS job results.
    * 			 Notification will be sent to the specified end point every time
    *			 when number of federated job results reaches  <code>resultThreshold</code> value.
    * @param    notificationURL - end point URL  ( http://<host_name>:portNumber/servlet/<servlet_name>).
    */
   public long registerForBatchJDSJobCompletionNotification(int resultThreshold, String notificationURL)
      throws DeviceManagerException, java.rmi.RemoteException {
      // Returns an existing notification ID when the same URL, event type and threshold are
      // already registered. Otherwise it inserts a row and returns the new ID.
      DMRASTraceLogger.entry(this, "registerForBatchJDSJobCompletionNotification", 16, new Integer(resultThreshold), notificationURL);

      String eventTypesString;
      String filter;
      String mName = "registerForJobEvent";
      //only one event type supported right now
      eventTypesString =  "JDS_COMMAND";
      // The threshold is stored as text in the FILTER column. The duplicate lookup below also
      // compares it as text, so 50 and 60 make separate registrations.
      filter = new Integer (resultThreshold).toString();

      DMRASTraceLogger.entry(CLASS_NAME, mName, 16);

      try {
         // Two checks run here: the URL must start with "http" in any case, which lets https
         // through, and it must then parse as a java.net.URL. The threshold is checked only after
         // these.
         String url_str = notificationURL.toLowerCase();
         if (!url_str.startsWith("http")) {
            APIException dmi = new APIException("MalformedURL",
			"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", notificationURL, "", null);
   	        throw new DeviceManagerException(dmi.getMessage());
         }
         // checks the URL syntax
         new URL(notificationURL);
         DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
                                COMP_API, "registering url " + notificationURL);
      }

      catch (MalformedURLException mfe) {
         throw new DeviceManagerException(mfe.getMessage());
      }

      // A threshold of zero or less is rejected with InvalidThresholdValue.
      if (resultThreshold <= 0) {
         DMRASTraceLogger.debug(1048576L, this, "registerForBatchJDSJobCompletion",
                                16, "Threshold must be > 0");
         APIException dmi = new APIException("InvalidThresholdValue",
		      "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Integer(resultThreshold), null);
         throw new DeviceManagerException(dmi.getMessage());
      }


      long id = -1;
      String sql;
      // Single quotes in the URL are doubled so they stay inside the SQL literal. JOB_ID and
      // DEVICE_ID are set to -1 because these registrations are not tied to one job or device.
      sql =  "WHERE JOB_ID= -1 AND  DEVICE_ID= -1 AND TARGET_URL = '" + notificationURL.replace("'", "''") +
          "'  AND  EVENT_TYPE = '" + eventTypesString + "'" +
          " AND FILTER = '" + filter + "'";
      ArrayList selection = new ArrayList();
      selection.add("NOTIFICATION_ID");
      try {
         // Only NOTIFICATION_ID is selected, and only the first returned row is used.
         ArrayList apiStuff = DM_API.read("API_NOTIFICATION_EVENTS", selection, sql, null,1);

         if ((apiStuff != null) && (apiStuff.size() > 0)){
            HashMap hm = (HashMap)apiStuff.get(0);
            Long ID = (Long)hm.get("NOTIFICATION_ID");
            if(ID != null) {
               id = ID.longValue();
            }
         }
      } catch (DMAPIException dmi) {
         throw new DeviceManagerException(dmi.getMessage());
      }

      // -1 means no matching row was found, so a new one is inserted. The same fields as in the
      // lookup are written, so a later identical call finds it.
      if (id == -1) {
         HashMap record = new HashMap();

         record.put("JOB_ID", new Long("-1"));
         record.put("DEVICE_ID", new Long("-1"));
         record.put("TARGET_URL", notificationURL);
         record.put("EVENT_TYPE", eventTypesString);
         record.put("FILTER", filter);

         HashMap hm = null;
         try {
            // The new ID comes from the NOTIFICATION_ID_seq sequence and is read from the returned
            // map. If that map lacks the key, -1 is returned.
            hm = createDataBaseEntries("API_NOTIFICATION_EVENTS", record, "NOTIFICATION_ID_seq");
            Long ID;
            ID = (Long)hm.get("NOTIFICATION_ID");
            if(ID != null) {
               id = ID.longValue();
            }
         } catch (DMAPIException dmi) {
            throw   new DeviceManagerException(dmi.getMessage());
         }
      }

      DMRASTraceLogger.exit(this, "registerForBatchJDSJobCompletion",
                            16);
      return id;
   }


   public void deregisterForBatchJDSJobCompletionNotification(long notification_id)
   throws DeviceManagerException, java.rmi.RemoteException {
      String mName = "deregisterForBatchJDSJobCompletionNotification";
      DMRASTraceLogger.entry(CLASS_NAME, mName, 16);

      // IDs of zero or less are rejected, matching the positive IDs that registration hands out.
      if (notification_id <= 0) {
         APIException dme = new APIException("InvalidNotificationID",
		"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(notification_id).toString(), null);
         throw new DeviceManagerException(dme.getMessage());
      }


      try {
         String whereClause = "WHERE NOTIFICATION_ID=" + notification_id;
         DMRASTraceLogger.debug(524288L, CLASS_NAME,
                                mName, 16,
                                "deregister notification id " + notification_id);
         int howMany = 0;

            // Deleting an unknown ID is not an error. A zero count is only traced.
            howMany = DM_API.delete("API_NOTIFICATION_EVENTS", whereClause);

         if (howMany == 0) {
            DMRASTraceLogger.debug(524288L, CLASS_NAME,
                                   mName, 16,
            "Notification id - " + notification_id + " not deleted");
         }
         DMRASTraceLogger.exit(CLASS_NAME, mName, 16);

      } catch (DMAPIException ex) {
         throw    new DeviceManagerException(ex.getMessage());
      }
      DMRASTraceLogger.exit(CLASS_NAME, mName, 16);
   }

   /**
    * Serializes from the root element with Xerces, using an OutputFormat built from the document,
    * and returns the text. IO failures become DeviceManagerException.
    */
   private String convertXMLToString(Document doc) throws DeviceManagerException {
      org.apache.xml.serialize.OutputFormat format = new org.apache.xml.
          serialize.OutputFormat(doc);
      StringWriter stringOut = new StringWriter();
      org.apache.xml.serialize.XMLSerializer serial = new org.apache.xml.
          serialize.XMLSerializer(stringOut,
                                  format);

      try {
         // As a DOM Serializer
         serial.asDOMSerializer();
         serial.serialize(doc.getDocumentElement());
      }

      catch (IOException ioe) {
         ioe.printStackTrace();
         throw new DeviceManagerException(ioe.getMessage());
      }

      return stringOut.toString();
   }

   /**
    * Removes JDS job status for specified time period.
    *
    * @return 		    none.
    *
    * @throws			<code>RemoteException</code> network exceptions.
    * @throws    		<code>DeviceManagerException</code> unknown exceptions.
    * @param    resultFederationTimeWindowStart start date with milliseconds.
    * @param    resultFederationTimeWindowEnd end date with milliseconds.
    *
    */
   public void deleteJDSJobStatusRange(long resultFederationTimeWindowStart,
                                     long resultFederationTimeWindowEnd) throws DeviceManagerException,
      java.rmi.RemoteException {
      DMRASTraceLogger.entry(CLASS_NAME, "deleteJDSJobStatusRange", 16);


      // Both bounds must be positive epoch milliseconds, and the start may not come after the end.
      if (resultFederationTimeWindowStart <= 0) {
         APIException dmi = new APIException("InvalidTimeFormat",
		 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
		 new Long(resultFederationTimeWindowStart), null);
         throw new DeviceManagerException(dmi.getMessage());
      }


      if (resultFederationTimeWindowEnd <= 0) {
         APIException dmi =
             new APIException("InvalidTimeFormat",
			 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
			 new Long(resultFederationTimeWindowEnd), null);
         throw new DeviceManagerException(dmi.getMessage());
      }

      if (resultFederationTimeWindowStart > resultFederationTimeWindowEnd) {
         APIException dmi =
             new APIException("InvalidDateRange",
			 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
         throw new DeviceManagerException(dmi.getMessage());
      }

      // Both ends are inclusive, so equal bounds delete only rows stamped with exactly that time.
      // The number of deleted rows is not reported.
      String sql = "WHERE RESULT_FEDERATION_TIME >= " +
		  resultFederationTimeWindowStart + " AND RESULT_FEDERATION_TIME <= " +
		  resultFederationTimeWindowEnd;

      try {

         DM_API.delete("FEDERATED_JOB_HISTORY", sql);
      }

      catch (DMAPIException dmi) {
         throw new DeviceManagerException(dmi.getMessage());
      }
      DMRASTraceLogger.exit(CLASS_NAME, "deleteJDSJobStatusRange", 16);
   }

   /**
    * Removes JDS job status information for given time entries.
    *
    * @return 		    none.
    *
    * @throws			<code>RemoteException</code> network exceptions.
    * @throws    		<code>DeviceManagerException</code> unknown exceptions.
    * @param    resultFederationTimestamps Array of entries logged at
    * FEDERATED_JOB_HISTORY table.
    *
    */


   public void deleteJDSJobStatusEntries(long[] resultFederationTimestamps) throws DeviceManagerException,
      java.rmi.RemoteException {
      DMRASTraceLogger.entry(CLASS_NAME, "deleteJDSJobStatusEntries", 16);


      // Each timestamp becomes its own full DELETE statement, and processBatch from DM_Object runs
      // them together.
      java.util.ArrayList list = new java.util.ArrayList();
      String sql =
          "DELETE FROM FEDERATED_JOB_HISTORY WHERE RESULT_FEDERATION_TIME = ";

      // All values are checked before anything runs, so one non-positive timestamp means nothing
      // is deleted. Duplicate timestamps give duplicate statements. An empty array sends an empty
      // batch.
      for (int i = 0; i < resultFederationTimestamps.length; i++) {
         if (resultFederationTimestamps[i] <= 0) {
            APIException dmi =
                new APIException("InvalidTimeFormat",
				"com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
				new Long(resultFederationTimestamps[i]), null);
            throw new DeviceManagerException(dmi.getMessage());
         }
         list.add(sql + resultFederationTimestamps[i]);
      }
      try {
         processBatch(list);
      }
      catch (DMAPIException dmi) {
         throw new DeviceManagerException(dmi.getMessage());
      }
      DMRASTraceLogger.exit(CLASS_NAME, "deleteJDSJobStatusEntries", 16);
   }


   /**
    * The caller guarantees one byte per character, so character positions are also byte positions
    * and fixed 4000-character cuts stay within the byte limit.
    */
   private Map cutStringWithOneBytesCharsOnly(String parm_value) { //called for one-byte characters only
                                                      // the parm_value.length() == jdml in bytes
      int begin_index = 0;    // substring parameters
      int prefix = 1;         // prefix as a key for map.put
      int len = parm_value.length();  // initial length for getting chunks
      Map new_map = new HashMap();

      // len is the number of characters not yet placed, reduced by 4000 on each pass. For example,
      // 8000 characters give two full chunks, because the second pass has len 4000 and takes the
      // else branch with substring(4000).
      while (len > 0) {   // len counts to zero, so we encounter all chunks < 4000
        if (len > LengthOfLargestPossibleJobParameterValue) {
             // String.substring() gets the new string starting at the specified index
            // and extends to the character at index endindex - 1
            new_map.put(Integer.toString(prefix) + "#JDS_XML_COMMAND_STRING",
                        parm_value.substring(begin_index,
                                             begin_index + LengthOfLargestPossibleJobParameterValue));
            begin_index += LengthOfLargestPossibleJobParameterValue;
         } else { // just a rest of the string into the map
            new_map.put(Integer.toString(prefix) + "#JDS_XML_COMMAND_STRING",
                        parm_value.substring(begin_index));
         }
         len -= LengthOfLargestPossibleJobParameterValue;
         prefix++;      // next parameter gets the next key
      }
        return new_map;
    }


   /**
    * Builds chunks one char at a time and measures the UTF-8 size of the buffer before each
    * append. The buffer may therefore go past 4000 bytes by up to one character, and that overrun
    * is undone on the next pass. Keys start at 1#.
    */
   private Map cutStringWithTwoBytesChars(String parm_value) { // called for multi-byte chars

     StringBuffer sbuffer = new StringBuffer();
     char[] chars = parm_value.toCharArray();
     Map map = new HashMap();
     int prefix = 0;
     int length = 0;
     for(int i = 0; i < chars.length; i++) {
       char lastCharacter = chars[i];
       // check size in bytes of sbuffer, then append character
       try{
         // The whole buffer is encoded again on every pass. UTF-8 is always supported, so the
         // fallback to the char count is not expected to run.
         length = sbuffer.toString().getBytes(JDML_ENCODING).length;
       }catch(UnsupportedEncodingException ex){
         length = sbuffer.length();
       }
       // A buffer exactly at 4000 bytes is stored as it is, and the current character starts the
       // next chunk.
       if(length < LengthOfLargestPossibleJobParameterValue) {
         sbuffer.append(lastCharacter);
       } else if (length == LengthOfLargestPossibleJobParameterValue){
         // fill map with current chunk
         prefix++;
        map.put(Integer.toString(prefix) + "#JDS_XML_COMMAND_STRING",
                 sbuffer.toString());
         DMRASTraceLogger.debug(this, "createJob", 16, "JDML part: " + prefix + "; length = " + sbuffer.length()
                                + "; size in bytes = " + length );
         // start new chunk
         sbuffer = new StringBuffer();
         sbuffer.append(lastCharacter);
       } else { // too large, we have to delete last character from current string
                // and add it to the new one
         prefix++;
         // The buffer went over on the previous append. For example, 3999 bytes plus a three-byte
         // character gives 4002, so that character is taken back, the 3999-byte chunk is stored,
         // and the next chunk starts with it followed by the current character.
         char overLimitCharacter = sbuffer.charAt(sbuffer.length()-1);
         sbuffer = sbuffer.deleteCharAt(sbuffer.length()-1); // got the last character
         // fill the map from this chunk
        map.put(Integer.toString(prefix) + "#JDS_XML_COMMAND_STRING",
                 sbuffer.toString());
         DMRASTraceLogger.debug(this, "createJob", 16, "JDML part: " + prefix + "; length = " + sbuffer.length()
                                + "; size in bytes = " + length );
         sbuffer = new StringBuffer();
         sbuffer.append(overLimitCharacter); // move character to the second half
         sbuffer.append(lastCharacter); // move character to the second half
       }
      }
     // The remaining buffer is stored as the final chunk; if it is over the limit, its last char
     // is first moved into a chunk of its own.
     length = utf8Length(sbuffer.toString());
     // Needed because the loop checks size only before an append, so the last appended character
     // may have pushed the buffer past the limit.
     if (length > LengthOfLargestPossibleJobParameterValue) {
       prefix++;
       char overLimitCharacter = sbuffer.charAt(sbuffer.length()-1);
       sbuffer.deleteCharAt(sbuffer.length()-1);
       map.put(Integer.toString(prefix) + "#JDS_XML_COMMAND_STRING", sbuffer.toString());
       sbuffer = new StringBuffer();
       sbuffer.append(overLimitCharacter);
     }
     // The last chunk is always stored, even when it is short.
     prefix++; // start last chunk
                     // fill the map from this chunk
        map.put(Integer.toString(prefix) + "#JDS_XML_COMMAND_STRING",
                 sbuffer.toString());
     DMRASTraceLogger.debug(this, "createJob", 16, "JDML part: " + prefix + "; length = " + sbuffer.length()
                            + "; size in bytes = " + length );
     return map;
    }

   /**
    * Counts the bytes of the string in UTF-8. The character-count fallback applies only if that
    * encoding is unavailable.
    */
   private static int utf8Length(String s) {
     try {
       return s.getBytes(JDML_ENCODING).length;
     } catch (UnsupportedEncodingException e) {
       return s.length();
     }
   }


          // federator specific
   private static boolean FederationEnabled;
   /**
    * Replaced on each initializeFederatedEnvironment call, which stops the previous instance
    * first.
    */
   private static AutoCleanupOfFederationRelatedJobsAndData autoCleanupOfFederationRelatedJobsAndData = null;

   /**
    * Used both for the gather-job lookup cut-off and for the new gather job's expiration. Raising
    * it moves the cut-off past the expiration of gather jobs already created, so another one would
    * be made.
    */
   static int NumberOfYearsOutForLongExpirationTime_DO_NOT_CHANGE = 300;
}
