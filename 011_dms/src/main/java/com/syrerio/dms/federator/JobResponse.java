/*
 * Carries a job from server to client as either a return code, from JOB_EXISTS to DMS_ERROR, or
 * the job's ID, type code and two parameter tables. Job.createJob reads the type, Job.init reads
 * the ID and completion flag, and job subclasses such as FederatorKillJob read the parameter
 * tables.
 */
package com.syrerio.dms.federator;

import java.util.Hashtable;

public class JobResponse
	extends ServerResponse
{
	static final long serialVersionUID = -8247039577615028993L;
	
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public static final short JOB_EXISTS	= 0;
	public static final short NO_JOB		= 1;
	public static final short MORE_JOBS		= 2;
	public static final short BAD_JOB_ID	= 3;
	public static final short DMS_ERROR		= 4;

	public static final short INVALID_JOB_TYPE = 0;
	
	public static final short SOFTWARE_DISTRIBUTION_JOB_TYPE = 1;
	public static final short DEVICE_CONFIGURATION_JOB_TYPE = 2;
	public static final short RESTPAGE_MANAGEMENT_JOB_TYPE = 3;
	
	/**
	 * Type codes 77 to 79 map to the three federator job classes in Job.createJob; other values
	 * fall to its default branch.
	 */
	public static final short DMS_FEDERATOR_JOB_TYPE = 77;
	public static final short DMS_FEDERATOR_CLEANUP_JOB_TYPE = 78;
	public static final short DMS_FEDERATOR_GATHER_RESULTS_JOB_TYPE = 79;
	

	private short 		returnCode			= 0;
	private String		jobID				= null;
	/**
	 * No constructor or setter changes this, so every JobResponse reports an incomplete job, and
	 * Job.startJob will ask for a continuation request.
	 */
	private boolean		jobComplete			= false;
	private short		jobType				= 1;
	private Hashtable 	deviceParameters	= null;
	private Hashtable	jobParameters		= null;

	public JobResponse()
	{
		//Do nothing
	}
	
	public JobResponse(short newReturnCode)
	{
		this.returnCode = newReturnCode;
	}

	public JobResponse(long theJobID, short inJobType, Hashtable deviceParms, Hashtable jobParms)
	{
		this.jobType		= inJobType;
		this.deviceParameters	= deviceParms;
		this.jobParameters	= jobParms;
		// The numeric ID is kept as its decimal string, so 42 becomes "42".
		this.jobID			= Long.toString(theJobID);
	}
	
	public short getReturnCode()
	{
		return this.returnCode;
	}
	
	public String getJobID()
	{
		return this.jobID;
	}

	public short getJobType()
	{
		return this.jobType;
	}
	
	public boolean getJobComplete()
	{
		return this.jobComplete;
	}

	public Hashtable getJobParameters()
	{
		return this.jobParameters;
	}
	
	public Hashtable getDeviceParameters()
	{
		return this.deviceParameters;
	}
}
