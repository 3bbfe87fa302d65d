package com.syrerio.dms.dmserver;

import com.syrerio.dms.jobapi.server.JMServerInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * class used to wrap JMServerInterface for debug/logging purposes
 */
class JobAPIWrapper implements JMServerInterface, DMRASConstants {

	private static final String copyright = "\n" + "\n" + "(C) Copyright Sample Vendor 2000, 2002\n" + "\n";

	private JMServerInterface jmserver = null;

	/**
	 * Hidden so that every wrapper is built around a job server. No setter exists, so the wrapped
	 * server never changes. A null server makes every method throw NullPointerException.
	 */
	private JobAPIWrapper() {
	}

	/**
	 * Each method forwards its arguments and result unchanged. The wrapper only adds entry and
	 * exit trace records around the call.
	 */
	JobAPIWrapper(JMServerInterface jmserver) {
		DMRASTraceLogger.entry(this, "JobAPIWrapper", 0);
		this.jmserver = jmserver;
		DMRASTraceLogger.exit(this, "JobAPIWrapper", 0);
	}

	/**
	 * Initializes the wrapped job server.
	 */
	public void init() {
		DMRASTraceLogger.entry(this, "init", 0);

		jmserver.init();

		DMRASTraceLogger.exit(this, "init", 0);
	}

	/**
	 * Return the currently active job on the device, as reported by the wrapped job server.
	 * 
	 * @param pervasiveDeviceID
	 *            the device
	 * 
	 * @return DeviceJob
	 */
	public DeviceJob getActiveJob(PervasiveDeviceID pervasiveDeviceID) {
		DMRASTraceLogger.entry(this, "getActiveJob", 0, "ENTRY: pervasiveDeviceID = " + pervasiveDeviceID);

		DeviceJob job = jmserver.getActiveJob(pervasiveDeviceID);

		// Unlike the other exit traces, this one includes the returned job.
		DMRASTraceLogger.exit(this, "getActiveJob", 0, "pervasiveDeviceID = " + pervasiveDeviceID + " job = " + job);

		return job;
	}

	/**
	 * Remove a job for this device from the eligible jobs list.
	 * 
	 * @param pervasiveDeviceID
	 *            the device
	 * @param jobID
	 *            the job
	 * 
	 * @return DeviceJob
	 */
	public DeviceJob removeEligibleJob(PervasiveDeviceID pervasiveDeviceID, long jobID) {
		DMRASTraceLogger.entry(this, "removeEligibleJob", 0, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + jobID);

		DeviceJob job = jmserver.removeEligibleJob(pervasiveDeviceID, jobID);

		// The exit trace omits the returned job.
		DMRASTraceLogger.exit(this, "removeEligibleJob", 0);

		return job;
	}

	/**
	 * Get the specified job for this device.
	 * 
	 * @param pervasiveDeviceID
	 *            the device
	 * @param jobID
	 *            the job
	 * 
	 * @return DeviceJob
	 */
	public DeviceJob getJobForDevice(PervasiveDeviceID pervasiveDeviceID, long jobID) {
		DMRASTraceLogger.entry(this, "getJobForDevice", 0, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + jobID);

		DeviceJob job = jmserver.getJobForDevice(pervasiveDeviceID, jobID);

		DMRASTraceLogger.exit(this, "getJobForDevice", 0);

		return job;
	}

	/**
	 * Returns true if there is work to do for the passed in device.
	 * 
	 * @param pervasiveDeviceID
	 *            the device
	 * 
	 * @return boolean
	 */
	public boolean workToDo(PervasiveDeviceID pervasiveDeviceID) {
		DMRASTraceLogger.entry(this, "workToDo", 0, "pervasiveDeviceID = " + pervasiveDeviceID);

		boolean workToDo = jmserver.workToDo(pervasiveDeviceID);

		DMRASTraceLogger.exit(this, "workToDo", 0, new Boolean(workToDo));

		return workToDo;
	}

	/**
	 * Notifies the Job Server that a job has completed, without a message.
	 * 
	 * @param pervasiveDeviceID
	 *            the device
	 * @param jobID
	 *            the job
	 * @param status
	 *            the completion status
	 * 
	 * @return boolean
	 */
	public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobID, int status) {
		// Passes null for the key and the parameters, so the entry trace shows MsgKey = null.
		return jobCompleted(pervasiveDeviceID, jobID, status, null, null);
	}

	/**
	 * Notifies the Job Server that a job has completed.
	 * 
	 * @param pervasiveDeviceID
	 *            the device
	 * @param jobID
	 *            the job
	 * @param status
	 *            the completion status
	 * @param messageKey
	 *            message key
	 * @param messageParms
	 *            message parameters
	 * 
	 * @return boolean
	 */
	public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobID, int status, String messageKey, Object[] messageParms) {
		DMRASTraceLogger.entry(this, "jobCompleted", 0, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(jobID) + " status = " + status
				+ " MsgKey = " + messageKey);

		boolean workToDo = jmserver.jobCompleted(pervasiveDeviceID, jobID, status, messageKey, messageParms);

		DMRASTraceLogger.exit(this, "jobCompleted", 0);

		return (workToDo);
	}

	/**
	 * Completes a failed job with a message.
	 * 
	 * @param pervasiveDeviceID
	 *            the device
	 * @param job
	 *            the job
	 * @param status
	 *            the completion status
	 * @param messageKey
	 *            message key
	 * @param messageParms
	 *            message parameters
	 */
	public void CompleteFailedJob(PervasiveDeviceID pervasiveDeviceID, DeviceJob job, int status, String messageKey, Object[] messageParms) {
		// job must be non-null. Its submitted ID is read for the trace before forwarding, so a
		// null job fails here instead of in the job server.
		DMRASTraceLogger.entry(this, "CompleteFailedJob", 0, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(job.getSubmittedJobID())
				+ " status = " + status + "MsgKey = " + messageKey);

		jmserver.CompleteFailedJob(pervasiveDeviceID, job, status, messageKey, messageParms);

		DMRASTraceLogger.exit(this, "CompleteFailedJob", 0);

		return;
	}

	/**
	 * Returns whether the given job is active on the device.
	 */
	public boolean isJobActive(PervasiveDeviceID pervasiveDeviceID, long jobid) {
		// Forwards with no entry or exit trace.
		return jmserver.isJobActive(pervasiveDeviceID, jobid);
	}

	/**
	 * Logs a message for the given job on the device.
	 */
	public void logMessage(PervasiveDeviceID pervasiveDeviceID, DeviceJob job, String messageKey, Object[] messageParms) {
		// job must be non-null. Its submitted ID is read for both the entry and the exit trace.
		DMRASTraceLogger.entry(this, "logMessage", 0, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(job.getSubmittedJobID())
				+ " MsgKey = " + messageKey);

		jmserver.logMessage(pervasiveDeviceID, job, messageKey, messageParms);

		DMRASTraceLogger.exit(this, "logMessage", 0, "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " + Long.toString(job.getSubmittedJobID()));

		return;
	}

	/**
	 * Flushes the active job of the device.
	 */
	public void flushActiveJob(PervasiveDeviceID pervasiveDeviceID) {
		DMRASTraceLogger.entry(this, "flushActiveJob", 0, "pervasiveDeviceID = " + pervasiveDeviceID);

		jmserver.flushActiveJob(pervasiveDeviceID);

		DMRASTraceLogger.exit(this, "flushActiveJob", 0, "pervasiveDeviceID = " + pervasiveDeviceID);

		return;
	}

	/**
	 * Refreshes the cache of eligible jobs for the device.
	 */
	public void refreshCacheOfEligibleJobs(PervasiveDeviceID pervasiveDeviceID) {
		DMRASTraceLogger.entry(this, "refreshCacheOfEligibleJobs", 0, "pervasiveDeviceID = " + pervasiveDeviceID);

		// Unlike flushActiveJob, this method has no explicit return, but behaves the same.
		jmserver.refreshCacheOfEligibleJobs(pervasiveDeviceID);

		DMRASTraceLogger.exit(this, "refreshCacheOfEligibleJobs", 0, "pervasiveDeviceID = " + pervasiveDeviceID);
	}

}
