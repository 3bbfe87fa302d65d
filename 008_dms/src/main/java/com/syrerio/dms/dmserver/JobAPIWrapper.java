/*
 * Puts a tracing layer in front of a JMServerInterface. Each method forwards its arguments to the
 * wrapped server and returns that server's result unchanged. Most methods also write entry and
 * exit trace records carrying the device ID, job ID, status or message key, so job-manager traffic
 * can be followed in the trace. The wrapped server is the only state, is set once by the
 * package-visible constructor, and is shared by all calls. The three-argument jobCompleted routes
 * through the five-argument form instead of calling the server directly.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.jobapi.server.JMServerInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

class JobAPIWrapper implements JMServerInterface, DMRASConstants
{
  private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  private JMServerInterface jmserver = null;

  /**
   * Being private, this constructor keeps other classes from building a wrapper with no delegate,
   * since every method dereferences jmserver.
   */
  private JobAPIWrapper() {}
  
  /**
   * jmserver is not checked here, so a null delegate only fails at the first forwarded call.
   */
  JobAPIWrapper(JMServerInterface jmserver)
  {
        DMRASTraceLogger.entry(this,"JobAPIWrapper",0);
    this.jmserver = jmserver;
  	DMRASTraceLogger.exit(this,"JobAPIWrapper",0);
  }

  public void init()
  {
    
      DMRASTraceLogger.entry(this,"init",0);
    jmserver.init();
    DMRASTraceLogger.exit(this,"init",0);
  }

  public DeviceJob getActiveJob(PervasiveDeviceID pervasiveDeviceID)
  {
      DMRASTraceLogger.entry(this,"getActiveJob",0,"ENTRY: pervasiveDeviceID = " + pervasiveDeviceID);
     DeviceJob job = jmserver.getActiveJob(pervasiveDeviceID);
      DMRASTraceLogger.exit(this,"getActiveJob",0,"pervasiveDeviceID = " + pervasiveDeviceID + " job = " + job);
	  return job;
  }
  
  public DeviceJob removeEligibleJob(PervasiveDeviceID pervasiveDeviceID, long jobID)
  {
    DMRASTraceLogger.entry(this,"removeEligibleJob",0,"pervasiveDeviceID = " + pervasiveDeviceID +
    " jobID = " + jobID);
	// The exit trace here leaves out the returned job, unlike getActiveJob.
	DeviceJob job = jmserver.removeEligibleJob(pervasiveDeviceID,jobID);
	DMRASTraceLogger.exit(this,"removeEligibleJob",0);
	return job;
  }

  public DeviceJob getJobForDevice(PervasiveDeviceID pervasiveDeviceID, long jobID)
  {
    DMRASTraceLogger.entry(this,"getJobForDevice",0,"pervasiveDeviceID = " + pervasiveDeviceID +
    " jobID = " + jobID);
	DeviceJob job = jmserver.getJobForDevice(pervasiveDeviceID,jobID);
	DMRASTraceLogger.exit(this,"getJobForDevice",0);
	return job;
  }
  
  public boolean workToDo(PervasiveDeviceID pervasiveDeviceID)
  {
      DMRASTraceLogger.entry(this,"workToDo",0,"pervasiveDeviceID = " + pervasiveDeviceID);
	  boolean workToDo = jmserver.workToDo(pervasiveDeviceID);
      DMRASTraceLogger.exit(this,"workToDo",0,new Boolean(workToDo));
	  return workToDo;
  }
  
  public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobID, int status)
  {
  	// Passes null for the key and parameters so the call gets the same trace record as the full
  	// form.
  	return jobCompleted(pervasiveDeviceID, jobID, status, null, null);
  }
  
  public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobID, int status, String messageKey, Object[] messageParms)
  {
      DMRASTraceLogger.entry(this,"jobCompleted",0,"pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(jobID) + " status = " + status + " MsgKey = " + messageKey);
	  boolean workToDo = jmserver.jobCompleted(pervasiveDeviceID, jobID, status, messageKey, messageParms);
      DMRASTraceLogger.exit(this,"jobCompleted",0);
	  return workToDo;
  }
  
  public void CompleteFailedJob(PervasiveDeviceID pervasiveDeviceID, DeviceJob job, int status, String messageKey, Object[] messageParms)
  {
      // job must be non-null, because its submitted job ID is read for the trace before the call
      // is forwarded.
      DMRASTraceLogger.entry(this,"CompleteFailedJob",0,"pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(job.getSubmittedJobID()) + " status = " + status + "MsgKey = " + messageKey);
	  jmserver.CompleteFailedJob(pervasiveDeviceID, job, status, messageKey, messageParms);
      DMRASTraceLogger.exit(this,"CompleteFailedJob",0);
	  return;
  }
  
  public boolean isJobActive(PervasiveDeviceID pervasiveDeviceID,long jobid) 
  {
    // This is the one forwarding method that writes no trace records.
    return jmserver.isJobActive(pervasiveDeviceID,jobid);
  }
  
  public void logMessage(PervasiveDeviceID pervasiveDeviceID,DeviceJob job,int status,String messageKey, Object[] messageParms)
  {
      // job is read both before and after the forwarded call to build the trace text, so it must
      // be non-null.
      DMRASTraceLogger.entry(this,"logMessage",0,"pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(job.getSubmittedJobID()) + "status = " + status + " MsgKey = " + messageKey);
  	  jmserver.logMessage(pervasiveDeviceID,job,status,messageKey,messageParms);
      DMRASTraceLogger.exit(this,"logMessage",0, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(job.getSubmittedJobID()));
  	  return;
  }
  
  public void flushActiveJob(PervasiveDeviceID pervasiveDeviceID)
  {
      DMRASTraceLogger.entry(this,"flushActiveJob",0,"pervasiveDeviceID = " + pervasiveDeviceID);
	  jmserver.flushActiveJob(pervasiveDeviceID);
      DMRASTraceLogger.exit(this,"flushActiveJob",0,"pervasiveDeviceID = " + pervasiveDeviceID);
	  return;
  }
  
  public void refreshCacheOfEligibleJobs(PervasiveDeviceID pervasiveDeviceID)
  {
      DMRASTraceLogger.entry(this,"refreshCacheOfEligibleJobs",0,"pervasiveDeviceID = " + pervasiveDeviceID);
	  jmserver.refreshCacheOfEligibleJobs(pervasiveDeviceID);
      DMRASTraceLogger.exit(this,"refreshCacheOfEligibleJobs",0,"pervasiveDeviceID = " + pervasiveDeviceID);
	  return;
  }
  
  public void assignJobsToDevice(PervasiveDeviceID pervasiveDeviceID) throws DeviceManagementException
  {
      DMRASTraceLogger.entry(this,"assignJobsToDevice",0,"pervasiveDeviceID = " + pervasiveDeviceID);
	  // A DeviceManagementException from the delegate propagates out unchanged, and the exit trace
	  // is then not written.
	  jmserver.assignJobsToDevice(pervasiveDeviceID);
      DMRASTraceLogger.exit(this,"assignJobsToDevice",0,"pervasiveDeviceID = " + pervasiveDeviceID);
	  return;
  }
  
  /**
   * Call the results handler for a job that completed
   */
  public void callResultsHandler(DeviceJob deviceJob, PervasiveDeviceID pervasiveDeviceID, String jobStatus,
      String error_msg, Object jobResults)
  throws DeviceManagementException
  {
      // The trace records name the method "CallResultsHandler", with a capital C, which matters
      // when searching trace output. deviceJob must be non-null for this text to be built, and a
      // thrown exception skips the exit record.
      DMRASTraceLogger.entry(this,"CallResultsHandler",0,"pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(deviceJob.getSubmittedJobID()) + " status = " + jobStatus);
    jmserver.callResultsHandler(deviceJob,pervasiveDeviceID,jobStatus,error_msg,jobResults);
    DMRASTraceLogger.exit(this,"CallResultsHandler",0,"pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(deviceJob.getSubmittedJobID()));
  }
}
