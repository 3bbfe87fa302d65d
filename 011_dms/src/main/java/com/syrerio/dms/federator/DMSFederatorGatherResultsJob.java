/*
 * Follows the same path as the other federator jobs, with a different job type. doJob builds a
 * JobResponse of type DMS_FEDERATOR_GATHER_RESULTS_JOB_TYPE from the submitted job ID, device
 * parameters and job parameters, then hands it to the process method of the ServerStateMachine
 * passed in.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class DMSFederatorGatherResultsJob extends DeviceJob {
	
	public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";


	private static final String version = "1.0";

	/* (non-Javadoc)
	 * @see com.syrerio.dms.dmserver.DeviceJob#doJob(java.lang.Object)
	 */
	public void doJob(Object serverStateMachine)
		throws DeviceManagementException {

		DMRASTraceLogger.entry(
			this,
			"doJob",
			16);

		JobResponse jobResponse =
			new JobResponse(
				getSubmittedJobID(),
				JobResponse.DMS_FEDERATOR_GATHER_RESULTS_JOB_TYPE,
				getDeviceParameters(),
				getJobParameters());

		((ServerStateMachine) serverStateMachine).process(
			jobResponse,
			(ServerStateMachine) serverStateMachine);


		// This exit trace is reached only if the cast and the process call return normally; an
		// exception thrown there skips it.
		DMRASTraceLogger.exit(
			this,
			"doJob",
			16);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.dmserver.DeviceJob#getVersion()
	 */
	public String getVersion() {
		return version;
	}

}
