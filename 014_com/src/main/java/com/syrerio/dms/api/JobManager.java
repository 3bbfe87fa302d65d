package com.syrerio.dms.api;

import com.syrerio.dms.common.ClassInstantiator;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.SimpleParser;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.dms.dmserver.JobValidationException;
import com.syrerio.dms.dmserver.JobValidationInterface;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The JobManager Class is the public interface for working with Jobs (Work Orders).
 *  
 * The JobManager Class allows job to be submitted, cancelled, deleted and queried. 
 * This class
 * operates on an array of Job objects and will return an array of these objects.<BR>
 *   
 */

public class JobManager
                        extends API_Manager implements ServerAPIConstants {

    private static final String COPYRIGHT_NOTICE =
         "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    
    private static final String CLASS_NAME = 
                                "com.syrerio.dms.api.JobManager";

    // The API message file
    private static final String API_MSG_FILE = 
                        "com.syrerio.dms.api.APIExceptionMsgs";

    // DMCommon exception messages
    private static final String DMCommonExceptionMsgs =
                "com.syrerio.dms.common.DMCommonExceptionMsgs";
                
    static ArrayList JobSelectionList = new ArrayList();
    
    static {
        JobSelectionList.add("JOB_ID");
        JobSelectionList.add("JOB_TYPE");
        JobSelectionList.add("JOB_QUERY_ID");
        JobSelectionList.add("QUERY_CRITERIA");
        JobSelectionList.add("GROUP_NAME");
        JobSelectionList.add("TARGET_DEVCLASS_ID");
        JobSelectionList.add("DEVICE_CLASS_NAME");
        JobSelectionList.add("SUBMITTED_TIME");
        JobSelectionList.add("ACTIVATION_TIME");
        JobSelectionList.add("EXPIRATION_TIME");
        JobSelectionList.add("JOB_STATUS");
        JobSelectionList.add("JOB_PRIORITY");
        JobSelectionList.add("JOB_DESCRIPTION");
        JobSelectionList.add("INTERVAL");
        JobSelectionList.add("INTERVAL_UNIT");
        JobSelectionList.add("TARGET_DEVICE_SCOPE");
        JobSelectionList.add("SEND_NOTIFICATION");

    }
    
    static final String[] QueryAttributes = new String[]{
        "JOB_ID",
        "JOB_TYPE",
        "DEVICE_CLASS_NAME",
        "DEVICE_GROUP_NAME",
        "DEVICE_NAME",
        "DEVICE_ID",
        "JOB_SUBMITTED_DATE",
        "JOB_ACTIVATION_DATE",
        "JOB_EXPIRATION_DATE",
        "JOB_STATUS",
        "JOB_PRIORITY",
        "JOB_DESCRIPTION",
        "JOB_EXECUTION_INTERVAL",
        "JOB_EXECUTION_INTERVAL_UNIT",
        "JOB_TARGET_SCOPE",
        "SEND_JOB_NOTIFICATION",
        "JOB_PARM.<parmKey>"
    };

    /**
     * Constructor:  The default constructor is declared protected to prevent direct 
     * instantiation
     * of objects by programs
     * 
     */
    protected JobManager() throws APIException {
        
    }
    /**
     * This method will return the number of jobs from a Query object. 
     * @param query The Query Object to be used to retrieve the count
     * @exception APIException InternalError
     * @exception APIException ReadOperationFailed <P>Detail Parms:
     * <br> <b>parm[0]</b> - Table Name the request failed on
     * <br> <b>parm[1]</b> - The messages for the exception
     * </P> 
     * @return int The number of jobs represented by the Query     
     *    
     */

    public static int countJobsFromQuery(AbstractQuery query)
                                                 throws APIException {
        
        final String mName = "countJobsFromQuery";
    
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
       
        // Create a new instance of this class so all non-static variables are instantiated
        JobManager me = new JobManager();
        
        String whereClause = me.createDataBaseWhere("JOB_API", query);
        
        int retCode = countJobs(whereClause);
        
        DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
    
        return retCode;
       
    }
    
    /**
     * This method will return the number of jobs from a given where clause.
     * @param whereClause The where clause used to get the jobs
     * @exception APIException InternalError
     * @exception APIException ReadOperationFailed <P>Detail Parms:
     * <br> <b>parm[0]</b> - Table Name the request failed on
     * <br> <b>parm[1]</b> - The messages for the exception
     * </P> 
     * @return int The number of jobs matching the where clause
     * 
     */
    public static int countJobs(String whereClause)
                                                 throws APIException {
        
        try {
        String resourceName = "Submitted_Job";
        
        if (whereClause != null) {
            String where = whereClause.toUpperCase();
            //If where clause has DEVICE or PARM_KEY or PARM_VALUE, it will be
            //resource name of either Applicable_Jobs or ApplicableJobsPlusParms
            if ((where.indexOf("DEVICE_NAME") >=0 || where.indexOf("DEVICE_ID") >= 0) &&
                (where.indexOf("PARM_KEY") >= 0 || where.indexOf("PARM_VALUE") >= 0)) {
                resourceName = "ApplicableJobsPlusParms";
            } else {
                if (where.indexOf("DEVICE_NAME") >= 0 || where.indexOf("DEVICE_ID") >= 0) {
                    resourceName = "Applicable_Jobs";
                }
            }
            
        }
    
        long found = DM_API.count(resourceName, whereClause);
        
        Integer howMany = new Integer(String.valueOf(found));
        
        return howMany.intValue();
        
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
        
    }

    
    /**
     * This method returns one Job from a unique ID. 
     * @param jobID Job ID 
     * @exception APIException InternalError
     * @exception APIException ReadOperationFailed <P>Detail Parms:
     * <br> <b>parm[0]</b> - Table Name the request failed on
     * <br> <b>parm[1]</b> - The messages for the exception
     * </P>
     * @exception APIException InvalidJobID <P>Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The Job ID entered in the request
     * </P>
     * @return Job The Job object retrieved 
     *  
     *  
     */
    
    public static Job getJob(long jobID)
                                        throws APIException {
      
        DMRASTraceLogger.entry(CLASS_NAME, 
                                    "getJob", 
                                    COMP_API);
        
        // Create a new instance of this class so all non-static variables are instantiated
        JobManager me = new JobManager();
        
        String whereClause = "WHERE JOB_ID=" + jobID ;
        Job[] jobs = getJobs(whereClause);
        
        // This will be thrown if the jobID does not exist
        if (jobs.length < 1) {
            throw new APIException("InvalidJobID", 
                                                "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                                new Long(jobID), 
                                                null );
        }
        
        DMRASTraceLogger.exit(CLASS_NAME, 
                                                        "getJob", 
                                                        COMP_API);
        
        return jobs[0];
    
    }
    
    /**
     * This method will get a set of jobs from a Query object. 
     * @param query The Query Object to be used to get the matching jobs
     * @exception APIException InternalError
     * @exception APIException ReadOperationFailed <P>Detail Parms:
     * <br> <b>parm[0]</b> - Table Name the request failed on
     * <br> <b>parm[1]</b> - The messages for the exception
     * </P> 
     * @return Job[] The job objects that match the query
     * 
     *  
     */
    
    public static Job[] getJobsFromQuery(AbstractQuery query)
                                                         throws APIException {
        
        
        DMRASTraceLogger.entry(CLASS_NAME, 
                                                        "getJobsFromQuery", 
                                                        COMP_API);    
        
        // Create a new instance of this class so all non-static variables are instantiated
        JobManager me = new JobManager();
        
        String whereClause = me.createDataBaseWhere("JOB_API", query);
     
        Job[] j = getJobs(whereClause);
        
        DMRASTraceLogger.exit(CLASS_NAME, 
                                                        "getJobsFromQuery", 
                                                        COMP_API);    

        return j;
        
    }

    
    /**
     * This method will get a set of jobs from a where clause
     * @param whereClause The where clause used to get the matching jobs
     * @exception APIException InternalError
     * @exception APIException ReadOperationFailed <P>Detail Parms:
     * <br> <b>parm[0]</b> - Table Name the request failed on
     * <br> <b>parm[1]</b> - The messages for the exception
     * </P> 
     * @return Job[] The job objects that match the query
     * 
     *  
     */
    public static Job[] getJobs(String whereClause)
                                                            throws APIException {
        
        // Create a new instance of this class so all non-static 
        // variables are instantiated
        JobManager me = new JobManager();

        try {
        
        String resourceName = "Submitted_Job";
       
        if (whereClause != null) {
            String where = whereClause.toUpperCase();
            if (where.indexOf("DEVICE_NAME") >= 0 || where.indexOf("DEVICE_ID") >= 0) {
                resourceName = "Applicable_Jobs";
            }
            
        }
        
        String orderBy = "ORDER BY SUBMITTED_TIME";
        
        ArrayList jobRows = DM_API.read(resourceName, 
                                        JobSelectionList, 
                                        whereClause, 
                                        orderBy, 
                                        -1);

        Job[] listOfJobs = new Job[jobRows.size()];
                
        // This list is used to check for duplicate jobs
        ArrayList noDupJobs = new ArrayList();
        
        if (jobRows != null && jobRows.size() > 0) {
            
            ArrayList deviceSelection = new ArrayList();

            deviceSelection.add("DISTINCT DEVICE_ID");

            for (int x=0; x < jobRows.size(); x++) {
                HashMap temp = (HashMap) jobRows.get(x);
                
                Long tempID = (Long) temp.get("JOB_ID");
                
                // Only add the job once
                if (noDupJobs.contains(tempID) == false) {
                    
                    noDupJobs.add(tempID);                  
                    
                    Job oneJob = JobManager.createJobObj((HashMap) jobRows.get(x));
                    
					long jobID = oneJob.getJobID();
                    
                    String where = "WHERE JOB_ID= " + jobID;
                    
                // get all the targeted devices                    
				    
					ArrayList deviceRows = DM_API.read("Applicable_Jobs", 
					                                deviceSelection, 
					                                where, 
					                                null, 
					                                -1);
					  
					if (deviceRows != null && deviceRows.size() > 0) {
					    
					    long[] listOfDevices = new long[deviceRows.size()];
					    
						 for (int z=0; z < deviceRows.size(); z++) { 
							    HashMap hm = (HashMap) deviceRows.get(z);
							    long dID = ((Long) hm.get("DEVICE_ID")).longValue();
							    listOfDevices[z] = dID;
						}
						 
						 oneJob.setDevicesForJob(listOfDevices);
					} else {
					    
					    // No devices were found, set devices array to length == 0
					    oneJob.setDevicesForJob(new long[0]);
					}
  
					 // get the job parms
					 ArrayList jobParmRows = DM_API.read("Job_Parm", 
					                                        null, 
					                                        where, 
					                                        null, 
					                                        -1);

					 
					 if (jobParmRows != null && jobParmRows.size() > 0 ) {
					   
					    HashMap hm = (HashMap) jobRows.get(x);
					    
					    Long dcID = (Long) hm.get("TARGET_DEVCLASS_ID");
					    String jobType = (String) hm.get("JOB_TYPE");
					    
					        HashMap listOfJobParms = setupJobParmHM(dcID,jobType,jobParmRows);
					    
					        if (listOfJobParms.size() > 0) {
					         oneJob.setJobParms(new Hashtable(listOfJobParms));
					        }
					    
					 }
					 
					 listOfJobs[noDupJobs.size() - 1] = oneJob;

                }
            }
            
            
            Job[] uniqueJobs = new Job[noDupJobs.size()];
            System.arraycopy(listOfJobs, 0, uniqueJobs, 0, uniqueJobs.length);
            return uniqueJobs;

        } else {
            
            return listOfJobs ; 
            
        }
        
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
 
       
    }

    /**
     * This method will set the Job to a canceled state on the Device Management Server. 
     * @param jobID The Job to be canceled
     * @exception APIException InternalError
     * @exception APIException ReadOperationFailed <P>Detail Parms:
     * <br> <b>parm[0]</b> - Table Name the request failed on
     * <br> <b>parm[1]</b> - The messages for the exception
     * </P>
     * @exception APIException InvalidJobID <P>Detail Parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The ID of the job we tried to cancel 
     * </P> 
     */

    public static void cancelJob(long jobID)
                                                     throws APIException {
        
        DMRASTraceLogger.entry(CLASS_NAME, 
                                                        "cancelJob", 
                                                        COMP_API);   
        
        String whereClause = "WHERE JOB_ID=" + jobID;

        try {
            
            int howMany = DM_API.cancel("Submitted_Job", whereClause);
            
            if (howMany != 1) {
                throw new APIException("InvalidJobID", 
                                                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                                        new Long(jobID), 
                                                        null );
            }
  
           
        DMRASTraceLogger.exit(CLASS_NAME, 
                                                        "cancelJob", 
                                                        COMP_API);   
        
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }

    }

   /**
    * This method will remove a specified Job ID from the Device Management Server.
    * @param jobID The ID of the Job to be deleted
    * @exception APIException InternalError
    * @exception APIException ReadOperationFailed <P>Detail Parms:
    * <br> <b>parm[0]</b> - Table Name the request failed on
    * <br> <b>parm[1]</b> - The messages for the exception
    * </P>
    * @exception APIException InvalidJobID <P>Detail parms:
    * This exception is thrown if the job ID does not exist on the Device Management Server
    * <br> <b>parm[0]</b> - Error message text
    * <br> <b>parm[1]</b> - The invalid Job ID 
    * </P>
    * @exception APIException InvalidJobStatusForDelete <P>Detail parms:
    * This exception is thrown if the status of a job does not allow
    * it to be deleted
    * <br> <b>parm[0]</b> - Error message text
    * <br> <b>parm[1]</b> - The status of the job
    * </P>
    *  
    */

    public static void deleteJob(long jobID) throws APIException {
        
        DMRASTraceLogger.entry(CLASS_NAME, 
                                                        "deleteJob", 
                                                        COMP_API);
        
        String whereClause = "WHERE JOB_ID= " + jobID;
        
        try {
        
            // Returns the number of rows deleted
            int howMany = DM_API.delete("Submitted_Job", whereClause);
       
            if (howMany != 1) {
                
                // If the job delete failed then try to get the job to find
                // if this is an invalid job ID or the job has an
                // invalid status for a delete (e.g. InProgress )
                ArrayList selection = new ArrayList();
                
                selection.add("JOB_STATUS");
                
                ArrayList results = DM_API.read("Submitted_Job", 
                                                selection, 
                                                whereClause, 
                                                null, 
                                                -1);
                
                if (results != null && results.size() != 0) {
                    
                    HashMap hm = (HashMap) results.get(0);
                    
                    String jobStatus = (String) hm.get("JOB_STATUS");
                    
                    throw new APIException("InvalidJobStatusForDelete", 
                            "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                            jobStatus, 
                            null );
                    
                } else {                // Job ID was not found, it is invalid
                    
                    throw new APIException("InvalidJobID", 
                            "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                            new Long(jobID), 
                            null );
                    
                }
            }
        
        
        DMRASTraceLogger.exit(CLASS_NAME, 
                                "deleteJob", 
                                COMP_API);
        
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }

    }

    /**
     * This method will submit a Job to be processed to the Device Management Server. 
     * The one requirement is that the JobID of 
     * the job passed in is 0; the JobID that is returned will contain the JobID that was
     * assigned to the job
     * @param jobObj The Job object that is to be submitted to the server
     * @return long The job ID 
     * @exception APIException InternalError
     * @exception APIException JobIDNotAllowed <P>This exception is thrown if the Job object 
     * passed passed has a non-zero job ID
     * </P>
     *@exception APIException ReadOperationFailed <P>Detail Parms:
     * <br> <b>parm[0]</b> - Table Name the request failed on
     * <br> <b>parm[1]</b> - The messages for the exception
     * </P>
     * @exception APIException DeviceClassDoesNotExist Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The invalid Device Class Name
     *           
     * @exception APIException NoJobTypesForDeviceClass Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The Device Class with no Job Types
     * </P> 
     *          
     * @exception APIException InvalidJobType <P> Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The Bad Job Type 
     * <br> <b>parm[2]</b> - The Device Class Name </P>
     * <br>
     * @exception APIException InvalidToSendNotification
     * <br> <b>parm[0]</b> - Error message text
     *<P> 
     * @exception APIException MustSendNotification <P>Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * </P>
     * 
     * @exception APIException SubmittedDateNotAllowed 
     * This exception is thrown if the Job Submitted Date attribute 
     * is not null; Job Submitted Date cannot be altered by the user
     * <br>
     * @exception APIException ExpirationBeforeActivation 
     * This exception is thrown if the Job  expiration date is 
     * before the activation date
     * <br>
     * @exception APIException ExpirationInThePast 
     * This exception is thrown if the Job Expiration date has already passed
     * <br> 
     * @exception APIException DeviceClassRequiredForJob <P>Detail Parms:
     * <br> <b>parm[0]</b> - Error message text
     * </P>
     * 
     * @exception APIException JobParmsInvalid Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The Job Type
     * <br> <b>parm[2]</b> - The Device Class Name 
     *   
     * @exception APIException JobTypeRequired Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * 
     * @exception APIException JobStatusNotAllowed <P>
     * This exception is thrown if the Job Status attribute 
     * is not null
     * </P> 
     * @exception APIException InvalidJobIntervalUnit
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The invalid interval unit
     * <br> 
     * @exception APIException InvalidJobInterval Detail parms: 
     * <br> <b>parm[0]</b> - Error message text
     * <br> 
     * @exception APIException UnsupportedJobTargetScope Detail parms: 
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The invalid Job Scope
     * 
     * @exception APIException InvalidDeviceForJob <P>Detail Parms:
     * <br> <b>parm[0]</b> - Error message text
     * </P> 
     * @exception APIException MissingRequiredJobParm Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The missing required job parm
     * <br> 
     * @exception APIException MissingRequiredJobParms Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * </P> 
     * @exception APIException InvalidJobParm Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The invalid parm key entered
     * 
     * @exception APIException JobParmNotInteger <P>Detail Parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The value that was entered 
     * <br> <b>parm[2]</b> - The key of the invalid job parm
     * </P>
     * @exception APIException JobParmNotBoolean <P>Detail Parms:
     * <br> <b>parm[0]</b> - Error message text
     *  <br> <b>parm[1]</b> - The value that was entered 
     * <br> <b>parm[2]</b> - The key of the invalid job parm
     *</P> 
     * @exception APIException JobParmNotInChoices Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The parm value that was entered
     * <br> <b>parm[2]</b> - The parm key    
     * <br> 
     * @exception APIException JobParmTooLong Detail parms: 
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The parm value entered
     * <br> <b>parm[2]</b> - The parm key
     * <br> <b>parm[3]</b> - The max length value
     * <br> 
     * <br> 
     * @exception APIException ERROR_INST_CHOICES_CLASS Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The name of the Choices class
     * <br> 
     * @exception APIException CHOICES_CLASS_INTERFACE Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> -.The class the implements the JobParmInterface interface
     * <br> 
     * @exception APIException JobParmNotInRange Detail parms:
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The parm value that was entered
     * <br> <b>parm[2]</b> - The parm key
     * <br> <b>parm[3]</b> - The minimum value of the range
     * <br> <b>parm[4]</b> - The maximum value of the range
     * <br> 
     * @exception APIException JobParmHasMultiples Detail parms: 
     * <br> <b>parm[0]</b> - Error message text
     * <br> <b>parm[1]</b> - The parm value that was entered
     * <br> <b>parm[2]</b> - The parm key 
     * 
     * 
     *  
     *  
     */

    public static long createJob(Job jobObj) throws APIException {
        
       DMRASTraceLogger.entry(CLASS_NAME, 
                                                        "createJob", 
                                                        COMP_API);
    
       long id = jobObj.getJobID();
      
        if (id > 0) { 
            
            throw new APIException("JobIDNotAllowed",
                                                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                                        null);
            
        }

        // Create a new instance of this class so all non-static variables are instantiated
        JobManager me = new JobManager();
        
        HashMap jobAttributes = null;
        
        // this method will fill out the HashMap with the
        // jobObj stuff so that it can be inserted
        jobAttributes =  validateJobObj(jobObj);
    
        // Do database work now
        try {
        
        HashMap modifiedHashMap = DM_API.insert("Submitted_Job", jobAttributes);
        
        Long jobID = (Long) modifiedHashMap.get("JOB_ID");
        

        
        if (jobID != null) {
    
            DMRASTraceLogger.exit(CLASS_NAME, 
                                                        "createJob", 
                                                        COMP_API);
        
        return jobID.longValue();
        
        } else {
        throw new APIException("InternalError",
        		"com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
        		"JobManager.createJob",
        		null);
        }
        
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }

    }

    /**
     * Submits a job built elsewhere (for example one forwarded by a federator) and stores
     * the new job ID in the job object. Any job ID the object carries is replaced.
     * @param jobObj The Job object that is to be submitted to the server
     * @return long The job ID
     * @exception APIException as for createJob
     */
    public static long createJobFaster(Job jobObj) throws APIException {

        jobObj.setJobID(0);

        // A forwarded job names its target devices (FederatedJobManager.createJob): they are
        // looked up here, an unknown name giving -1, which the device check refuses.
        String[] names = jobObj.getDeviceNamesForJob();
        if (names != null && names.length > 0 && (jobObj.getDevicesForJob() == null || jobObj.getDevicesForJob().length == 0)) {
            long[] ids = new long[names.length];
            try {
                for (int i = 0; i < names.length; i++)
                    ids[i] = com.syrerio.dms.dmapi.DM_Object.getDeviceID(names[i], jobObj.getDeviceClassName());
            } catch (DMAPIException ex) {
                throw new APIException(ex);
            }
            jobObj.setDevicesForJob(ids);
        }

        // The federator's correlator is in no job type's parameter templates: the job is checked
        // without it and stored with it.
        HashMap parms = jobObj.getJobParmsMap();
        Object correlator = parms == null ? null : parms.remove("DMS__FEDERATED_JOB_CORRELATOR");
        HashMap jobAttributes = validateJobObj(jobObj);
        if (correlator != null) {
            parms.put("DMS__FEDERATED_JOB_CORRELATOR", correlator);
            HashMap jobParms = (HashMap) jobAttributes.get("JOB_PARMS");
            jobAttributes.put("JOB_PARMS", jobParms = jobParms == null ? new HashMap() : jobParms);
            jobParms.put("DMS__FEDERATED_JOB_CORRELATOR", correlator);
        }
        try {
            long jobID = ((Long) DM_API.insert("Submitted_Job", jobAttributes).get("JOB_ID")).longValue();
            jobObj.setJobID(jobID);
            return jobID;
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * Checks a Job object as createJob does, without submitting it.
     * @param jobObj The Job object to be checked
     * @exception APIException as for createJob
     */
    public static void validateJob(Job jobObj) throws APIException {

        validateJobObj(jobObj);
    }

    /**
     * Removes a job whatever its status: a job that has not ended yet is canceled first,
     * then the job is deleted.
     * @param jobID The ID of the Job to be removed
     * @exception APIException InvalidJobID if the job does not exist, or as for cancelJob
     * and deleteJob
     */
    public static void removeJob(long jobID) throws APIException {

        String whereClause = "WHERE JOB_ID= " + jobID;

        try {

            ArrayList selection = new ArrayList();
            selection.add("JOB_STATUS");

            ArrayList results = DM_API.read("Submitted_Job", selection, whereClause, null, -1);

            if (results == null || results.size() == 0) {
                throw new APIException("InvalidJobID",
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                        new Long(jobID),
                        null );
            }

            String jobStatus = (String) ((HashMap) results.get(0)).get("JOB_STATUS");

            if (!"CANCELED".equals(jobStatus) && !"EXPIRED".equals(jobStatus)
                    && !"COMPLETED".equals(jobStatus)) {
                cancelJob(jobID);
            }

        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }

        deleteJob(jobID);
    }

    /**
     * Returns at most maxRecords of the jobs matching the query; 0 or less returns them all.
     * @param query The query that jobs must match
     * @param maxRecords The largest number of jobs to return
     * @return Job[] The job objects that match the query
     * @exception APIException as for getJobsFromQuery(AbstractQuery)
     */
    public static Job[] getJobsFromQuery(AbstractQuery query, int maxRecords)
                                                         throws APIException {

        Job[] jobs = getJobsFromQuery(query);

        if (maxRecords > 0 && jobs.length > maxRecords) {
            Job[] first = new Job[maxRecords];
            System.arraycopy(jobs, 0, first, 0, maxRecords);
            jobs = first;
        }

        return jobs;
    }

    /**
     * This method returns the names of the attributes
     * that can be used in a job query
     */

    public static String[] getQueryAttributeNames() {
        
        return QueryAttributes;
        
    }
   
    /**
     * This returns an array of Strings used to define the
     * valid values for the job completion notification option.
     */
    public static String[] getJobCompletionValues() {
        
        DMRASTraceLogger.entry(CLASS_NAME, 
                                "getJobCompletionValues", 
                                COMP_API);
        
        String[] values = API_Manager.getJobCompletionValues();
        
        DMRASTraceLogger.exit(CLASS_NAME, 
                                "getJobCompletionValues", 
                                COMP_API);
        
        return values ; 
        
    }

    /**
     * This returns an array of Strings used to define the
     * the units for the Job Execution Interval.
     */
    public static String[] getJobIntervalUnits() {
        
        DMRASTraceLogger.entry(CLASS_NAME, 
                                "getJobIntervalUnits", 
                                COMP_API);
        
        String[] values = API_Manager.getJobIntervalUnits();
        
        DMRASTraceLogger.exit(CLASS_NAME, 
                                "getJobIntervalUnits", 
                                COMP_API);
        
        return values ; 
        
    }

    /**
     * This returns an array of Strings used to define what
     * the valid values are for the targeted devices for 
     * a job.
     */
    public static String[] getJobEnrollmentValues() {
        
        DMRASTraceLogger.entry(CLASS_NAME, 
                                "getJobEnrollmentValues", 
                                COMP_API);
        
        String[] values = API_Manager.getJobEnrollmentValues();
        
        DMRASTraceLogger.exit(CLASS_NAME, 
                                "getJobEnrollmentValues", 
                                COMP_API);
        
        return values ; 
        
    }

    /**
     * This returns an array of Strings that define the job types
     * for the device class
     */
    public static String[] getDeviceClassJobTypes(String deviceClassName) 
                                                throws APIException {
        
        DMRASTraceLogger.entry(CLASS_NAME, 
                                "getDeviceClassJobTypes", 
                                COMP_API);
        
        String[] values = API_Manager.getDeviceClassJobTypes(deviceClassName);
        
        DMRASTraceLogger.exit(CLASS_NAME, 
                                "getDeviceClassJobTypes", 
                                COMP_API);
        
        return values ; 
        
    }

    /**
     * This returns a String indicating the notification policy for the 
     * specified job type for the device class
     */
    public static String getNotificationPolicy(String deviceClassName,
                            String jobType)
                                                    throws APIException {
        
        return API_Manager.getNotificationPolicy(deviceClassName, jobType);
    
    }

    /**
     * This returns a list of the job parameters defined for the
     * specified job type
     */
    public static String[] getJobParmKeys(String deviceClassName,
                                String jobType)
                                                              throws APIException {
    
        return API_Manager.getJobParmKeys(deviceClassName, jobType);
        
    }

   
    /**
     * This returns a list of JobParmMetaData that
     * describe the parms for the job type for the device class
     */
    public static ArrayList getJobParmMetaData(String deviceClassName,
                                    String jobType) 
                                                            throws APIException{

        return API_Manager.getJobParmMetaData(deviceClassName, jobType);

    }

    /**
     * This returns an array of Strings that are the named 
     * queries defined for devices
     */
    public static String[] getNamedQueries() throws APIException {
        
        return API_Manager.getNamedQueries();
        
    }
    
    /**
     * This returns an array of Strings that are the inventory
     * types defined for the specified device class
     */
    public static String[] getInventoryTypes(String deviceClassName) throws APIException {
        
        return API_Manager.getInventoryTypes(deviceClassName);
        
    }

    /**
     * This returns a String that is the name of the java class
     * of the device class
     */
    public static String getDeviceClassJavaClass(String deviceClassName) throws APIException {
        
        return API_Manager.getDeviceClassJavaClass(deviceClassName);
    }
    
    /* Helper method to Validate job object based on job unique to device class */
    private static HashMap validateJobObj(Job jobObj) 
        throws APIException {
    	
    	HashMap jobAttributes = new HashMap();
    	
    	/************************************************
         * Validate the Job Type                        *
         ************************************************/

        String jobType = jobObj.getJobType();

        if (jobType == null || 
            jobType.length() == 0) {

            throw new APIException("JobTypeRequired", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs" , null);

        }
        jobAttributes.put("JOB_TYPE", jobType);
   
        /************************************************
         * Validate the Device Class                    *
         ************************************************/

        String deviceClassName = jobObj.getDeviceClassName();

        if (deviceClassName == null ||
            deviceClassName.length() == 0) {

            throw new APIException("DeviceClassRequiredForJob", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

        }
        
        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);

        if (dcID == null) { 
           
            throw new APIException("DeviceClassDoesNotExist", 
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                    deviceClassName, 
                    null);
        
        }
        
        jobAttributes.put("TARGET_DEVCLASS_ID", dcID);
        
        // Verify that this is a valid Job Type for this Device Class
        HashMap listOfTypes = (HashMap) API_ManagerCache.DeviceClassJobTypes.get(dcID);
        
        if (listOfTypes == null) {
            throw new APIException("NoJobTypesForDeviceClass", 
                                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                        deviceClassName, 
                                        null);
            
        }

        if (!listOfTypes.containsKey(jobType)) {
            
            throw new APIException("InvalidJobType", 
                                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                        jobType, 
                                        deviceClassName, 
                                        null);
        }

                    
        // Validate the whether or not a notification should be sent
        String notificationPolicy = (String) listOfTypes.get(jobType);
        
       
        String sendNotification = jobObj.getSendNotification();
        // Only check this if the user sets the sendNotifcation to true
        // or false
        if (sendNotification == null || sendNotification.length() <= 0) {
            // use the default if it hasn't been set
            sendNotification = (String) API_ManagerCache.DefaultNotificationPolicy.get(
                            notificationPolicy);
            
        } else { // do intelligent checking
            
            if (notificationPolicy.equals("NEVER") && 
                sendNotification.equals("T")) {

                        throw new APIException("InvalidToSendNotification", 
                                              "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                                 null);                  
                    }
         
            if (notificationPolicy.equals("ALWAYS") &&
                sendNotification.equals("F")) {

                   throw new APIException("MustSendNotification", 
                                          "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                              null); 
               } 
            
        
        }

        // Pass in the validated value
        jobAttributes.put("SEND_NOTIFICATION", sendNotification);        
        /*********************************************
         * Validate Dates                            *
         *********************************************/  

        Date submittedDate = jobObj.getSubmittedDate();

        Date activationDate = jobObj.getActivationDate();

        Date expirationDate = jobObj.getExpirationDate();

        if (submittedDate != null) {
        
            throw new APIException("SubmittedDateNotAllowed",
                                                 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                                 null);

        }

        if (activationDate != null &&
            expirationDate != null) {
        
            if (expirationDate.before(activationDate)) {

                throw new APIException("ExpirationBeforeActivation",
                                   "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                   null);
            }
        }

        // Get the current time
        Date currentDate = new Date(System.currentTimeMillis());
    
        if (expirationDate != null) {
            
            if (expirationDate.before(currentDate)) {
            
                throw new APIException("ExpirationInThePast", 
                                                 "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                                 null);
            
            } else {
            	
            	jobAttributes.put("EXPIRATION_TIME", expirationDate);   
            }
            
        } 
        
        if (expirationDate == null) { 
           
            // Set the Expiration Date to be One month from the Current Date
            // If expiration date is not set
            // Get the current System Time
            GregorianCalendar gCalendar = new GregorianCalendar();
            
            gCalendar.setGregorianChange(currentDate);
            
            gCalendar.add(Calendar.MONTH, 1);

            jobAttributes.put("EXPIRATION_TIME", gCalendar.getTime());   
            
           
        }

        if (activationDate != null) {
        	jobAttributes.put("ACTIVATION_TIME", activationDate);
        } 
          
        /*********************************************
         * Validate Query Information                *
         *********************************************/
  
        try {
        Query query = jobObj.getQuery();
        
        if(query!=null){
           JobManager me = new JobManager();
           AbstractQuery aQuery = QueryUtils.convertQueryParmToQuery(query);
           
           AbstractQuery q = me.restructureDeviceQuery(aQuery);
           
           jobAttributes.put("QUERY_CRITERIA", q);
         }
        }
        catch (Exception x) {
        	throw new APIException("InternalError",
                           "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                           "JobManager.validateJobObj",
                           null); 
        }

          /**************************************************************
           * Validate GroupName                                         *
           **************************************************************/

          String groupName = jobObj.getDeviceGroupName();

          // A group was specified for a job
          if (groupName != null && groupName.length() > 0) {
            jobAttributes.put("GROUP_NAME",groupName);
          }
      
          
          String jobDesc = jobObj.getJobDescription();

          if (jobDesc != null && jobDesc.length() > 0) {
          jobAttributes.put("JOB_DESCRIPTION", jobDesc);
          }
          

          int jobPriority = jobObj.getJobPriority();
 
          if (jobPriority != 0) { 
              Long priority = new Long(new Integer(jobPriority).toString());
              jobAttributes.put("JOB_PRIORITY", priority);
          }

          
          String jobStatus = jobObj.getJobStatus();
 
          if (jobStatus != null && jobStatus.length() > 0) {
              throw new APIException("JobStatusNotAllowed", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);        
          }
          
          
          String jobIntervalUnit = jobObj.getJobIntervalUnit();
          
          int jobInterval = jobObj.getJobInterval();
          
          if (jobIntervalUnit != null && jobIntervalUnit.length() > 0) {
              
            if (!API_ManagerCache.ValidIntervalUnits.contains(jobIntervalUnit)) {
                throw new APIException("InvalidJobIntervalUnit", 
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                        jobIntervalUnit, 
                        null );
              
            }
            
              if (jobInterval == 0 && !jobIntervalUnit.equals("CONNECT")) {
                  throw new APIException("InvalidJobInterval", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null); 
              }
          
             jobAttributes.put("INTERVAL_UNIT", jobIntervalUnit);
             
             Long intervalValue = new Long(new Integer(jobInterval).toString());

             jobAttributes.put("INTERVAL", intervalValue);
             
          }

          String jobTargetScope = jobObj.getJobTargetScope();

          if (jobTargetScope != null && jobTargetScope.length() > 0) {
              
              if (!API_ManagerCache.ValidJobScope.containsKey(jobTargetScope)) { 
       
                  throw new APIException("UnsupportedJobTargetScope",
                                                       "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                                       jobTargetScope,
                                                       null );

              }
              
              
              jobAttributes.put("ENROLLMENT_JOB_TYPE",  
                      API_ManagerCache.ValidJobScope.get(jobTargetScope));

          }

          long[] listOfDevices = jobObj.getDevicesForJob();
          
          if (listOfDevices != null && listOfDevices.length > 0) {
              // Make sure all of the devices in the list are valid
              String deviceWhere = "WHERE DEVICE_ID IN (";
              
              ArrayList deviceList = new ArrayList();
              
              for (int x=0; x < listOfDevices.length; x++) {
                
                  // needed it so I could do the size check
                  deviceList.add(new Long(listOfDevices[x]));
                  
                  if (x > 0) {

                      deviceWhere += ",";

                  }
              
                  deviceWhere += listOfDevices[x];

              }// end for
              
              deviceWhere += ")";
              
              ArrayList selection = new ArrayList();
              
              selection.add("DEVICE_CLASS_ID");
              selection.add("DEVICE_ID");
              selection.add("DEVICE_NAME");

              try {
              
                  ArrayList results = DM_API.read("Device", selection, deviceWhere, null, -1);
                              
                  if (results == null || results.size() <= 0) {
                      
                      // if these devices don't exist
                      throw new APIException("InvalidDeviceForJob", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
                      
                  }
              
                  if (results.size() != deviceList.size() ) {
                      
                      // if some of these devices don't exist
                      throw new APIException("InvalidDeviceForJob", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs" , null);
                                  
                  }
              
                  for (int x=0; x < results.size(); x++) {
                      
                      HashMap hm = (HashMap) results.get(x);
                  
                      if (! dcID.equals((Long) hm.get("DEVICE_CLASS_ID"))) {
                          
                          // if the device is not of the job's device class
                          throw new DMAPIException("InvalidDeviceForJob", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs" , null);
                          
                      }
                  }
              } catch (DMAPIException ex) {
                  throw new APIException(ex);
              }
              
            jobAttributes.put("DEVICES", deviceList);

          }

          // We have to validate the job type along with the job parms
          

          HashMap dcHM = (HashMap) API_ManagerCache.JobParmKeysRequired.get(dcID);
          
          ArrayList requiredList = (ArrayList) dcHM.get(jobType);
          
          Hashtable ht = jobObj.getJobParms();
          
          if ((ht == null || ht.size() == 0) &&  
              (requiredList != null && requiredList.size() > 0)) {

                  throw new APIException("MissingRequiredJobParms", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
                  
          }
 
          
          // Make sure the required parms are there in the hashtable
          if (requiredList != null && requiredList.size() > 0) {
              
              ArrayList modifiedParms = new ArrayList();
              
              Set keys = ht.keySet();

              for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                  String realParmKey = (String) iterator.next();
                  
                  String parmValue = (String) ht.get(realParmKey);
                  String parmKey = realParmKey;
                  // need to strip off the subID
                  if (realParmKey.indexOf("#") > 0) {
                      parmKey = realParmKey.substring(realParmKey.indexOf("#") +1 );
                  }
                  
                  if (parmValue!=null && parmValue.length()>0) {
                  	modifiedParms.add(parmKey);
                  }
              
              }
              
              for (int y=0; y < requiredList.size(); y++) {
                
                  String requiredKey = (String) requiredList.get(y);

                  if (!modifiedParms.contains(requiredKey)) {


                      throw new APIException("MissingRequiredJobParm", 
                                             "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", requiredKey, null);                  
                  }
              
              }// end for
              
          }
          
          
          if (ht != null && ht.size() > 0) { 
            
              HashMap jobParms = new HashMap(ht);
          
              // Check the validation class name
              HashMap jobTypeHM = (HashMap) API_ManagerCache.DeviceClassJobParmValidation.get(dcID);
              if (jobTypeHM != null) {
                  // Get this info from the API caches
                  String jpValidationClassName = (String) jobTypeHM.get(jobType);
                  
                  if (jpValidationClassName != null) {
                      
                      // Get the instances of the object
                      Object jpClass = null;
                         
                          try { 
                       

                              jpClass = ClassInstantiator.instantiate(jpValidationClassName);
    
                              } catch (Exception e) {
                                  throw new APIException("ErrorInstantiatingClass", 
                                                                  DMCommonExceptionMsgs, 
                                                                  jpValidationClassName, 
                                                                  e);
                              }//end catch

                              JobValidationInterface jpValidationClass =  (JobValidationInterface) jpClass;
                              
                              try {
                                  
                                  jpValidationClass.validate(jobParms);
                                  
                              } catch (JobValidationException ex) {
                              
                                  throw new APIException(ex); 
                              
                              }
                              
                      } // end if validationclassname != null
                      
                  }
                
                  // This cache HashMap is keyed by the device class ID
                  HashMap hm = (HashMap) API_ManagerCache.JobParmKeys.get(dcID);
              
                  ArrayList parmAttributes = null;
                  if (hm != null && hm.size() > 0 ) { 
                      
                      parmAttributes =  (ArrayList) hm.get(jobType);
                      
                  }
               
                  if (parmAttributes == null || parmAttributes.size() == 0) {
                      throw new APIException("JobParmsInvalid", 
                              "com.syrerio.dms.dmapi.DMAPIExceptionMsgs" , 
                              jobType, 
                              deviceClassName, 
                              null);
                  }
                
                  // Get the parm templates for the job type
                  HashMap dcTemplate = (HashMap) API_ManagerCache.JobParmValidateTemplate.get(dcID);
                
                  HashMap jobTypeTemplate = (HashMap) dcTemplate.get(jobType);
                
                  Set keys = jobParms.keySet();

                  for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                      String realParmKey = (String) iterator.next();
                      
                      String parmValue = (String) jobParms.get(realParmKey);
                      String parmKey = realParmKey;
                      // need to strip off the subID
                      if (realParmKey.indexOf("#") > 0) {
                          parmKey = realParmKey.substring(realParmKey.indexOf("#") +1 );
                      }
                      
                      if (!parmAttributes.contains(parmKey)) {
                
					 throw new APIException("InvalidJobParm",
					                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", parmKey, null);
                      }

                      HashMap parmKeyTemplate = (HashMap) jobTypeTemplate.get(parmKey); 

                      // Check Parm to make sure that it conforms to parm template
                      String type = (String) parmKeyTemplate.get("TYPE");

                      if (type.equals("Int")) {
   
                          try {
                          
                              // Just need to know that it didn't fail
                              new Integer(parmValue);
                              
                          } catch (Exception e) { 
             
                              throw new APIException("JobParmNotInteger", 
                                      "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                      parmValue, 
                                      parmKey, 
                                      e);
                          }
                          
                
                      } else if (type.equals("Bool")) {

                          try {
                          
                              // Just need to know that it didn't fail
                              Boolean test = new Boolean(parmValue);
                              if (!"true".equalsIgnoreCase(parmValue)
                                      && !"false".equalsIgnoreCase(parmValue)) {
                                  throw new IllegalArgumentException(parmValue);
                              }

                          } catch (Exception e) { 
                          
                              throw new APIException("JobParmNotBoolean", 
                                      "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                      parmValue, 
                                      parmKey, 
                                      e);
                          }

                      }
 
                      // Make sure the parm is one of the choices (if there are any)
                      boolean valueInChoices = false;
                      
                      String choicesClassName = (String) parmKeyTemplate.get("PARM_JAVA_CLASS");

                      String choices = (String)parmKeyTemplate.get("CHOICES");
                      
                      if (choicesClassName != null || choices != null) { 
                   
                          if (choices != null) {
                            Vector parsedChoices = SimpleParser.parseChoice(choices);
                            Enumeration e = parsedChoices.elements();
                          
                            for (; e.hasMoreElements();) {
                              String[] choice = (String[]) e.nextElement();
                              if (parmValue.equals(choice[0])) {
                                valueInChoices = true;
                              } 
                            } 
                          } else {
                            // Use the JobParmInterface
                            if (choicesClassName != null) { 
                                
                                JobParmInterface choicesClass = null;
                                Object instanceOfNewClass = null;
          
                                // Instantiate the Class
                                try {
                                 
                                    instanceOfNewClass = ClassInstantiator.instantiate(
                                                    choicesClassName);
                                                
                                    } catch (Exception e) {
                                        throw new APIException("ERROR_INST_CHOICES_CLASS", 
                                                                        API_MSG_FILE, 
                                                                        choicesClassName, 
                                                                        e); 
                                    }
    
                                    // Cast to the Plugin JobParmInterface
                                try {

                                        choicesClass = (JobParmInterface) instanceOfNewClass;
                                        
                                    } catch (Exception e) {
                                
                                    throw new APIException("CHOICES_CLASS_INTERFACE", 
                                                                API_MSG_FILE, 
                                                                choicesClassName, 
                                                                e);
                                    }
                                        
                                // Convert the string to a Vector of all Values
                                    Vector parmValues = new Vector();
                                    
                                    StringTokenizer st = new StringTokenizer(parmValue, ",");
                                    // Pull out each individual parm value
                                
                                    while (st.hasMoreTokens()) { 
                                
                                        parmValues.addElement(st.nextToken());
                                    
                                    }
                                
                                    Vector dbChoices = new Vector();
                                   
                                    // Get the list of selections
                                    try {
                           
                                        // Convert to a vector.  Must be use vector class to guarantee that
                                        // the "Contains" call works
                                        Vector vChoices = new Vector (Arrays.asList(
                                            choicesClass.getListofSelections(parmKey,
                                            deviceClassName,
                                            jobType,
                                            Locale.getDefault(),
                                            new TargettingInfo())));
                              
                                        for (int y=0; y < vChoices.size(); y++ ) {
                              
                                            Object[] selection = { vChoices.get(y) }; 
                              
                                            dbChoices.add(choicesClass.getValuefromSelections(parmKey,
                                            deviceClassName,
                                            jobType, 
                                            selection, 
                                            Locale.getDefault(), 
                                            new TargettingInfo())); 
                              
                                        }
                              
                                    }catch (DMCommonException dmce) {
                           
                                        throw new APIException("CHOICES_CLASS_INTERFACE", 
                                                                        API_MSG_FILE,
                                                                        choicesClassName, 
                                                                        dmce); 
                           
                                    }
                      
                                    String multiples = (String) parmKeyTemplate.get("MULTIPLES");
                                    if (multiples.equalsIgnoreCase("F") && parmValues.size() > 1) {
                      
                                        throw new APIException("JobParmHasMultiples", 
                                                            "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                                            parmValue, 
                                                            parmKey, 
                                                            null);
                                    }
                          
                              
                                    valueInChoices = true;
                         
                                    for (int z=0; z < parmValues.size(); z++) { 
                                        if (!dbChoices.contains(parmValues.get(z))) { 
                                        
                                            valueInChoices = false;
                        
                                        }
                                    }

                                }
              
                            }         
              
                            if (! valueInChoices) {
                                throw new APIException("JobParmNotInChoices", 
                                            "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
                                            parmValue, 
                                            parmKey, 
                                            null);
          
                            }
            
                        }
                          
                
                        Long maxlength = (Long) parmKeyTemplate.get("MAX_LENGTH");
                        if (maxlength != null) {
              
                            long lMaxLength = maxlength.longValue();

                            if (parmValue.length() > lMaxLength) { 
                
                                String[] exParms = {parmValue, parmKey, maxlength.toString()};
                                throw new APIException("JobParmTooLong", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", exParms, null);
              
                            }
            
                        }

             
                        String range = (String) parmKeyTemplate.get("RANGE");
                        if (range != null) {
              
                            int min;
                            int max;
              
                            StringTokenizer st = new StringTokenizer(range, ",");
                            String sMin = st.nextToken();
                            String sMax = st.nextToken();
                            min = (new Integer(sMin)).intValue();
                            max = (new Integer(sMax)).intValue();
                
                
                            int iParmValue = (new Integer(parmValue)).intValue();
              
                            if (!(iParmValue >= min && iParmValue <= max)) {
                
                             String[] exParms = {parmValue, parmKey, sMin, sMax};
                             
                             throw new APIException("JobParmNotInRange", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", exParms, null);
              
                            }
            
                        }

                    } //end for
             
                    jobAttributes.put("JOB_PARMS", jobParms);
                    
                  } 

                  return jobAttributes;

}

     // This method uses the job items read from the database and
     // returns the Job object
    private static Job createJobObj(HashMap jobStuff) 
                                                  throws APIException {

                    Job job = new Job();

                    job.setJobID(((Long) jobStuff.get("JOB_ID")).longValue());
                    job.setJobType((String) jobStuff.get("JOB_TYPE"));
                    job.setDeviceClassName((String) jobStuff.get("DEVICE_CLASS_NAME"));
                    job.setActivationDate((Date) jobStuff.get("ACTIVATION_TIME"));
                    job.setExpirationDate((Date) jobStuff.get("EXPIRATION_TIME"));
                    job.setSubmittedDate((Date) jobStuff.get("SUBMITTED_TIME"));
                    job.setQueryCriteria((String) jobStuff.get("VIEWABLE_CRITERIA"));
                    job.setJobDescription((String) jobStuff.get("JOB_DESCRIPTION"));
 
                    int priority = (new Integer(((Long) jobStuff.get("JOB_PRIORITY"))
                                                 .toString())).intValue();
                    job.setJobPriority(priority);

                    job.setJobStatus((String) jobStuff.get("JOB_STATUS"));

                    job.setJobIntervalUnit((String) jobStuff.get("INTERVAL_UNIT"));

                    int interval = (new Integer(((Long) jobStuff.get("INTERVAL")).toString())).intValue();
                    job.setJobInterval(interval);

                    job.setJobTargetScope((String) jobStuff.get("TARGET_DEVICE_SCOPE"));
      
                    job.setSendNotification((String) jobStuff.get("SEND_NOTIFICATION"));

                    job.setDeviceGroupName((String) jobStuff.get("GROUP_NAME"));

                    return job;
}

    private static HashMap setupJobParmHM(Long dcID, 
                                        String jobType,
                                        ArrayList jobParmRows)  
                                                          throws APIException {
                  
                    HashMap jobTypeHM = 
                        (HashMap) API_ManagerCache.JobParmKeysMasked.get(dcID);
                
                    ArrayList masked = (ArrayList) jobTypeHM.get(jobType);
                
                    HashMap jobParms = new HashMap();

                    for (int z=0; z < jobParmRows.size(); z++) {
                        
                        HashMap hm = (HashMap) jobParmRows.get(z);
      
                        String key = (String) hm.get("PARM_KEY");
                        String value = (String) hm.get("PARM_VALUE");
                        
                        // Mask out the values of parameters marked as masked
                        
                        if (masked != null && masked.contains(key)) {
                            jobParms.put(key,"");
                        }  else if (value == null) {
                            jobParms.put(key, "");
                        } else {
                            jobParms.put(key, value);
                        }
                        
                    }
     
                    return jobParms;
      
     }

}
