/*
 * Base job run by the federator. createJob chooses a subclass from the job type code, then copies
 * the ID, type and completion flag from the JobResponse into it. startJob marks the job started
 * and asks for a continuation request only when the job is not yet complete. completeJob packs the
 * ID, status and completion message into a CompleteJobRequest. Subclasses override execute,
 * getContinueJobRequest and the process methods, whose base versions do nothing or return null.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

public class Job
{	
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	
	protected String				jobID;
	protected short					jobType;
	/**
	 * Defaults to complete with NO_JOB status, so a job whose status is never changed reports
	 * NO_JOB when completed.
	 */
	protected boolean				jobComplete = true;
	protected boolean				jobHasBeenStarted = false;
	protected int					jobCompletionStatus = JobResponse.NO_JOB;
	protected String				jobCompletionMessage = "";	
	
	private int NumberOfObjectsInExistence = 0;
	
	public Job()
	{
		jobComplete = true;
		jobCompletionStatus = JobResponse.NO_JOB;
		NumberOfObjectsInExistence ++;
	}
	
	public Job(ServerResponse response)
	{
		jobComplete = true;
		jobHasBeenStarted = false;
		jobCompletionStatus = JobResponse.NO_JOB;
	}

	public boolean jobStarted()
	{
		return jobHasBeenStarted;
	}	
	
	public ContinueJobRequest startJob()
	{
		DMRASTraceLogger.entry(this, "startJob", 16);
		
		ContinueJobRequest continueJobRequest = null;
		
		jobHasBeenStarted = true;
		if (getJobComplete() != true)
		{
			continueJobRequest = getContinueJobRequest();
		}
		
		DMRASTraceLogger.exit(this, "startJob", 16);
		return continueJobRequest;
	}

	//Job Processing
	public void execute()
	{
	}

	public static Job createJob(JobResponse jobResponse)
	{
		Job newJob = null;

		switch(jobResponse.getJobType())
		{
			case JobResponse.DMS_FEDERATOR_JOB_TYPE:
			{
				newJob = new FederatorDeviceJob(jobResponse);
				break;
			}
			case JobResponse.DMS_FEDERATOR_CLEANUP_JOB_TYPE:
			{
				newJob = new FederatorKillJob(jobResponse);
				break;
			}
			case JobResponse.DMS_FEDERATOR_GATHER_RESULTS_JOB_TYPE:
			{
				newJob = new FederatorGatherResultsJob(jobResponse);
				break;
			}						
			// Types other than 77, 78 and 79 become UnsupportedJob, so newJob is never null below.
			default:
			{
				newJob = new UnsupportedJob(jobResponse);
			}
		}
		
		// init runs after the subclass constructor, so constructors still see jobID, jobType and
		// jobComplete at their defaults.
		newJob.init(jobResponse);
		return newJob;
	}

	private void init(JobResponse jobResponse)
	{
		this.jobID			= jobResponse.getJobID();
		this.jobType		= jobResponse.getJobType();
		this.jobComplete	= jobResponse.getJobComplete();
	}

	//Client messages
	public ContinueJobRequest getContinueJobRequest()
	{
		return null;
	}

	//Information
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
	
	public int getJobStatus()
	{
		return this.jobCompletionStatus;
	}
	public String getJobCompletionMessage()
	{
		return this.jobCompletionMessage;
	}

	public CompleteJobRequest completeJob()
	{
		return new CompleteJobRequest(getJobID(), getJobStatus(), getJobCompletionMessage());
	}	
	
	//Client Request messages.
	public ClientRequest process(ServerResponse request)
	{
		return null;
	}

	public ContinueJobRequest process(ContinueJobResponse response)
	{
		return null;
	}
}
