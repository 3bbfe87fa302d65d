/*
 * Declares the job manager operations the device management server calls for each device: checking
 * for work, fetching, completing and removing device jobs, logging messages, refreshing the caches
 * of eligible and active jobs, assigning jobs and invoking result handlers. It also defines the
 * integer status codes these operations use.
 */
package com.syrerio.dms.jobapi.server;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;

public interface JMServerInterface {
	public static final String copyright = "\n\n(C) Copyright Example Holdings 2000, 2002\n\n";
	public static final String s = "\n\n(C) Copyright Example Holdings 2000, 2002\n\n";

	/**
	 * Each status code is an offset from OK, so the codes run from OK = 1 through IN_PROGRESS = 11
	 * without gaps or duplicates.
	 */
	public static final int OK = 1;
	public static final int REJECTED = OK+1;
	public static final int FAILED_RETRY = OK+2;
	
	public static final int FAILED_NO_RETRY = OK+3;
	public static final int DELAYED = OK+4;

	public static final int MESSAGE_LOGGED = OK+5;
	public static final int DELETED = OK+6;
	public static final int DELAYED_BY_SERVER = OK+7;
	public static final int CONDITION_NOT_MET = OK+8;
	public static final int STARTED = OK+9;
	public static final int IN_PROGRESS = OK+10;

	public void init();
	public boolean workToDo(PervasiveDeviceID pervasiveDeviceID);
	public DeviceJob getActiveJob(PervasiveDeviceID pervasiveDeviceID);
	public DeviceJob removeEligibleJob(PervasiveDeviceID pervasiveDeviceID, long jobid);
	public DeviceJob getJobForDevice(PervasiveDeviceID pervasiveDeviceID, long jobid);
	public boolean isJobActive(PervasiveDeviceID devid, long jobid);
	public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobid, int status);
	public boolean jobCompleted(PervasiveDeviceID pervasiveDeviceID, long jobid, int status, String handlername, Object[] params);
	public void CompleteFailedJob(PervasiveDeviceID pervasiveDeviceID, DeviceJob djob, int errorCode, String handlername, Object[] params);
	public void CompleteAsyncJob(PervasiveDeviceID pervasiveDeviceID, DeviceJob djob, int errorCode, String handlername, Object[] params);
	public void logMessage(PervasiveDeviceID pervasiveDeviceID, DeviceJob djob, int errorCode, String handlername, Object[] params);
	public void flushActiveJob(PervasiveDeviceID pervasiveDeviceID);
	public void refreshCacheOfEligibleJobs(PervasiveDeviceID pervasiveDeviceID);
	public void refreshCacheOfActiveJobs(PervasiveDeviceID pervasiveDeviceID, DeviceJob oldDJob);
	/**
	 * Declared to throw DeviceManagementException, so implementations can signal assignment
	 * failures to the caller.
	 */
	public void assignJobsToDevice (PervasiveDeviceID pervasiveDeviceID) throws DeviceManagementException;
	/**
	 * Receives the handler name, method name and data object from the caller, and may throw
	 * DeviceManagementException.
	 */
	public void callResultsHandler (DeviceJob djob, PervasiveDeviceID pervasiveDeviceID, String handlername, String methodname, Object data) throws DeviceManagementException;
}
