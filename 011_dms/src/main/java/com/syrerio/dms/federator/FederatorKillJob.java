/*
 * Runs a cleanup job that finds every job whose DMS__FEDERATED_JOB_CORRELATOR job parameter equals
 * this job's correlator. It then cancels, removes or deletes each match, depending on a numeric
 * kill action. Both values come from the job parameters copied out of the JobResponse in the
 * constructor, so execute depends on that constructor having been used. Any failure ends the whole
 * loop, and the inherited completion status and message record it; completeJob then reports them.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.JobManager;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryUtils;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;

public class FederatorKillJob
	extends Job
{
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Null when the no-argument constructor is used; execute then fails with a
	 * NullPointerException, which the catch block turns into DMS_ERROR.
	 */
	private Hashtable jobParameters = null;
	private Hashtable deviceParameters = null;

	public FederatorKillJob()
	{
	}

	public FederatorKillJob(JobResponse jobResponse)
	{
		super(jobResponse);
		jobParameters = jobResponse.getJobParameters();
		deviceParameters = jobResponse.getDeviceParameters();
	}

	public ContinueJobRequest process(ContinueJobResponse continueJobResponse)
	{
		return null;
	}

	public ContinueJobRequest startJob()
	{
		DMRASTraceLogger.entry(this, "startJob", 16);
		ContinueJobRequest returnValue = super.startJob();
		DMRASTraceLogger.exit(this, "startJob", 16);
		return returnValue;
	}

	public void execute()
	{
		DMRASTraceLogger.entry(this, "execute", 16);
		super.execute();

		try	{
				String dmsFederatedJobCorrelator = (String) jobParameters.get("DMS__FEDERATED_JOB_CORRELATOR_NO_RESULTS_NEEDED");
				// A missing action passes null to parseInt, which throws NumberFormatException;
				// this is handled like any other failure below.
				int killAction = Integer.parseInt((String)jobParameters.get("DMS__FEDERATED_KILL_ACTION"));

				Query q = new Query();
				QueryClause qc = new QueryClause();
				qc.setAttribute("JOB_PARM.DMS__FEDERATED_JOB_CORRELATOR");
				qc.setValue(dmsFederatedJobCorrelator);
				qc.setOperator("=");
				q.setQueryClause(qc);											
				AbstractQuery aquery = QueryUtils.convertQueryParmToQuery(q);
				com.syrerio.dms.api.Job[] jobsToKill = JobManager.getJobsFromQuery(aquery,0);
				int numberOfJobsToKill = jobsToKill.length;
			  
				for (int jobIndex=0;jobIndex < numberOfJobsToKill;jobIndex++)
				{
					long idOfJobToKill = jobsToKill[jobIndex].getJobID();
					// An action value that matches none of the three cases leaves the job
					// untouched and records no error.
					switch (killAction)
					{
						case DMSFederatorKillJob.CANCEL_ACTION:
							JobManager.cancelJob(idOfJobToKill);
							break;
						case DMSFederatorKillJob.REMOVE_ACTION:
							JobManager.removeJob(idOfJobToKill);
							break;
						case DMSFederatorKillJob.DELETE_ACTION:
							JobManager.deleteJob(idOfJobToKill);
							break;
					}
				}
		}
		catch(Exception e )
		{
			jobCompletionStatus = JobResponse.DMS_ERROR;
			jobCompletionMessage = e.toString();
			DMRASTraceLogger.debug(1048576L,this,"execute",16,jobCompletionMessage);
		}

		DMRASTraceLogger.exit(this, "execute", 16);
	}

	public CompleteJobRequest completeJob()
	{
		return super.completeJob();
	}
}
