package com.syrerio.dms.dmserver;

import com.syrerio.dms.jobapi.server.JMServerInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

// a light tracing wrapper around the "real" server

class JobAPIWrapper implements JMServerInterface, DMRASConstants {

    public static final String copyright =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Keeps the wrapper from being built without a delegate; otherwise jmserver would stay null
     * and every call would throw NullPointerException.
     */
    private JobAPIWrapper () {  // shouldn't occur
    }

    /**
     * Every method passes its arguments unchanged to jmserver and returns its result; this class
     * adds only entry and exit trace records. An exception from jmserver skips the exit record,
     * since none of the calls use finally.
     */
    JobAPIWrapper (JMServerInterface jmserver) {
        DMRASTraceLogger.entry (this,"JobAPIWrapper",COMP_DMSERVER);
        // The null initializer on the field declaration runs before this constructor body, so this
        // assignment is the value that stays.
        this.jmserver = jmserver;
        DMRASTraceLogger.exit (this,"JobAPIWrapper",COMP_DMSERVER);
    }

    public void init() {
        DMRASTraceLogger.entry(this,"init",COMP_DMSERVER);
        jmserver.init();
        DMRASTraceLogger.exit(this,"init",COMP_DMSERVER);
    }

    public DeviceJob getActiveJob(PervasiveDeviceID pervasiveDeviceID)
    {
        DMRASTraceLogger.entry(this,"getActiveJob",COMP_DMSERVER,"ENTRY: pervasiveDeviceID = "+pervasiveDeviceID);
        DeviceJob job= jmserver.getActiveJob(pervasiveDeviceID);
        // A null job prints as "null" in the trace through string concatenation.
        DMRASTraceLogger.exit(this,"getActiveJob",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+" job = "+job);
        return job;
    }

    public DeviceJob removeEligibleJob(PervasiveDeviceID pervasiveDeviceID, long jobID)
    {
        DMRASTraceLogger.entry(this,"removeEligibleJob",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+" jobID = "+jobID);
        DeviceJob job = jmserver.removeEligibleJob(pervasiveDeviceID, jobID);
        DMRASTraceLogger.exit (this,"removeEligibleJob",COMP_DMSERVER);
        return job;
    }

    public DeviceJob getJobForDevice(PervasiveDeviceID pervasiveDeviceID, long jobID)
    {
        DMRASTraceLogger.entry(this,"getJobForDevice",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+" jobID = "+jobID);
        DeviceJob job = jmserver.getJobForDevice(pervasiveDeviceID,jobID);
        DMRASTraceLogger.exit (this,"getJobForDevice",COMP_DMSERVER);
        return job;
    }

    public boolean workToDo(PervasiveDeviceID deviceID)
    {
        DMRASTraceLogger.entry(this,"workToDo",COMP_DMSERVER,"pervasiveDeviceID = "+deviceID);
        boolean workToDo = jmserver.workToDo(deviceID);
        // Boxed into a Boolean so the result appears in the exit trace.
        DMRASTraceLogger.exit(this,"workToDo",COMP_DMSERVER,new Boolean(workToDo));
        return workToDo;
    }

    public boolean jobCompleted(PervasiveDeviceID deviceID, long jobid, int status)
    {
        // Short form with no message key or parameters. It forwards nulls to the full form, so
        // both overloads produce the same trace.
        return jobCompleted(deviceID, jobid, status, null, null);
    }

    /**
     * Report that a submitted job has been completed.  Part of the contract between the Job Management API and
     * the Device Communication Manager.
     * @param deviceID The device for which the job has been completed.
     * @param jobid - DMServer assigned job ID
     * @param status See the DMRequestStatus for the possible settings.  DMRequestStatus.SUCCESS if successful,
     * DMRequestStatus.REQUEST_FAILED is failure, DMRequestStatus.WARNING if job completed, but with some warning.
     * @param messageKey The I18N message key to return the status.
     * @param messageParms Any parms that go with the I18N message key.
     * @return  The result reported by the job manager server.
     */
    public boolean jobCompleted(PervasiveDeviceID deviceID, long jobid, int status, String messageKey,
    	Object[] messageParms)
    {
        DMRASTraceLogger.entry(this,"jobCompleted",COMP_DMSERVER,"pervasiveDeviceID = "+deviceID+" jobID = "+Long.toString(jobid)+" status = "+status+" MsgKey = "+messageKey);
        boolean value = jmserver.jobCompleted(deviceID, jobid, status, messageKey, messageParms);
        DMRASTraceLogger.exit(this,"jobCompleted",COMP_DMSERVER);
        return value;
    }

    // Hands a failed job over to the job manager server for completion
    public void CompleteFailedJob (PervasiveDeviceID deviceID, DeviceJob job, int status, String messageKey,
    	Object[] messageParms)
    {
        // The trace line calls job.getSubmittedJobID() before delegating, so a null job throws
        // NullPointerException here and jmserver never sees the call. The same holds for
        // CompleteAsyncJob, logMessage and callResultsHandler.
        DMRASTraceLogger.entry(this,"CompleteFailedJob",COMP_DMSERVER,"pervasiveDeviceID = "+deviceID+" jobID = "+Long.toString(job.getSubmittedJobID())+" status = "+status+"MsgKey = "+messageKey);
        jmserver.CompleteFailedJob(deviceID, job, status, messageKey, messageParms);
        DMRASTraceLogger.exit(this,"CompleteFailedJob",COMP_DMSERVER);
    }

    //
    // For communication models that require asynchronous responses, this
    // hands the status over to the job manager server
    //
   public void CompleteAsyncJob(PervasiveDeviceID deviceID, DeviceJob job, int status, String messageKey, Object[] messageParms)
	{
        DMRASTraceLogger.entry(this,"CompleteAsyncJob",COMP_DMSERVER,"pervasiveDeviceID = "+deviceID+" jobID = "+Long.toString(job.getSubmittedJobID())+" status = "+status+"MsgKey = "+messageKey);
	    jmserver.CompleteAsyncJob(deviceID, job, status, messageKey, messageParms);
        DMRASTraceLogger.exit(this,"CompleteAsyncJob",COMP_DMSERVER);
	}

    /**
     * Allow the communication manager to determine if the job is active.
     * @return boolean True indicates that the job is active.
     */
    public boolean isJobActive(PervasiveDeviceID deviceID, long jobid)
    {
        // This is the only delegated call with no entry or exit trace.
        return jmserver.isJobActive(deviceID, jobid);
    };

    public void logMessage(PervasiveDeviceID pervasiveDeviceID, DeviceJob job, int status, String messageKey, Object[] messageParms)
    {
        DMRASTraceLogger.entry(this,"logMessage",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+" jobID = "+Long.toString(job.getSubmittedJobID())+"status = "+status+" MsgKey = "+messageKey);
        jmserver.logMessage(pervasiveDeviceID, job, status, messageKey, messageParms);
        DMRASTraceLogger.exit(this,"logMessage",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+" jobID = "+Long.toString(job.getSubmittedJobID()));
    }

    public void flushActiveJob(PervasiveDeviceID pervasiveDeviceID)
    {
        DMRASTraceLogger.entry(this,"flushActiveJob",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID);
        jmserver.flushActiveJob(pervasiveDeviceID);
        DMRASTraceLogger.exit(this,"flushActiveJob",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID);
    }

    public void refreshCacheOfEligibleJobs(PervasiveDeviceID pervasiveDeviceID)
    {
        DMRASTraceLogger.entry(this,"refreshCacheOfEligibleJobs",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID);
        jmserver.refreshCacheOfEligibleJobs(pervasiveDeviceID);
        DMRASTraceLogger.exit(this,"refreshCacheOfEligibleJobs",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID);
    }

    public void assignJobsToDevice(PervasiveDeviceID pervasiveDeviceID)
        throws DeviceManagementException
    {
        DMRASTraceLogger.entry(this,"assignJobsToDevice",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID);
        jmserver.assignJobsToDevice(pervasiveDeviceID);
        DMRASTraceLogger.exit(this,"assignJobsToDevice",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID);
    }

    public void callResultsHandler(DeviceJob deviceJob, PervasiveDeviceID pervasiveDeviceID, String jobStatus, String errorMessage, Object jobResults )
        throws DeviceManagementException
    {
        DMRASTraceLogger.entry(this,"CallResultsHandler",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+" jobID = "+Long.toString(deviceJob.getSubmittedJobID())+" status = "+jobStatus);
        jmserver.callResultsHandler(deviceJob, pervasiveDeviceID, jobStatus, errorMessage, jobResults);
        DMRASTraceLogger.exit(this,"CallResultsHandler",COMP_DMSERVER, "pervasiveDeviceID = "+pervasiveDeviceID+" jobID = "+Long.toString(deviceJob.getSubmittedJobID()));
    }

    public void refreshCacheOfActiveJobs(PervasiveDeviceID pervasiveDeviceID, DeviceJob job)
    {
        // job.toString() is called directly, so a null job fails here instead of printing "null".
        DMRASTraceLogger.entry(this,"refreshCacheOfActiveJobs",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+ " deviceJob="+job.toString());
        jmserver.refreshCacheOfActiveJobs(pervasiveDeviceID, job);
        DMRASTraceLogger.exit(this,"refreshCacheOfActiveJobs",COMP_DMSERVER,"pervasiveDeviceID = "+pervasiveDeviceID+ " deviceJob="+job.toString());
    }

    private JMServerInterface jmserver = null;

}
