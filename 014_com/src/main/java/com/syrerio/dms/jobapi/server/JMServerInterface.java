package com.syrerio.dms.jobapi.server;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.PervasiveDeviceID;

/**
 * This interface defines the JobManager methods used by the server
 * 
 */

public interface JMServerInterface
{

	static final public String s = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	// Job completion status
	static final public int OK = 1;

	// This status is received when job completes before it started executing
	// its first task
	static final public int REJECTED = 2;

	// This status is received when job fails for reasons which
	// may be for different device task
	static final public int FAILED_RETRY = 3;

	// This status is received when job fails for reasons that can
	// be determined by relatively earlier tasks, and will likely occur for any
	// other device as well
	static final public int FAILED_NO_RETRY = 4;

	// System Job is delayed by device and expecting server to reschedule it
	static final public int DELAYED = 5;	

	// Essentially a log message; job is not complete. Message may be certain log information
	// that has to be displayed on server console
	static final public int MESSAGE_LOGGED = 6;		

	// Environment system job calls this to indicate that it has deleted itself
	static final public int DELETED = 7;

	// System job calls this to indicate that more processing needs to be done
	// server side
	static final public int DELAYED_BY_SERVER = 8;

    	
	public void init();      
    	
	public boolean workToDo( PervasiveDeviceID deviceID ); 
    	
	public DeviceJob getActiveJob( PervasiveDeviceID deviceID );    
    
	/**
	 * Jobs are always addressed by device plus job id, since one device can have several jobs.
	 */
	public DeviceJob removeEligibleJob( PervasiveDeviceID deviceID, 
										long jobId );
	public DeviceJob getJobForDevice( PervasiveDeviceID deviceID, 
									  long jobId );
										
	public boolean isJobActive( PervasiveDeviceID deviceID, 
								long jobId );									
		
	/**
	 * resultCode should be one of the completion codes declared above.
	 */
	public boolean jobCompleted( PervasiveDeviceID deviceID,
								long jobId,
								int resultCode );
								
	/**
	 * Overload of the call above that also takes message text and an argument array.
	 */
	public boolean jobCompleted( PervasiveDeviceID deviceID,
								long jobId,
								int resultCode, 
								String resultMsg,
								Object[] resultMsgArgs );

	/**
	 * Takes the job object itself rather than a job id.
	 */
	public void CompleteFailedJob( PervasiveDeviceID deviceID,					
					DeviceJob theJob,
					int resultCode, 
					String resultMsg,
					Object[] resultMsgArgs );
	
	public void logMessage( PervasiveDeviceID deviceID,
								DeviceJob job,
								String resultMsg,
								Object[] resultMsgArgs );
								
	public void flushActiveJob( PervasiveDeviceID deviceID );
	
	public void refreshCacheOfEligibleJobs( PervasiveDeviceID deviceID );
}
