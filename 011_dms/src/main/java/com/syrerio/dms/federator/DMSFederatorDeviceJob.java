/*
 * On doJob, packs this job's submitted ID, device parameters and job parameters into a JobResponse
 * of type DMS_FEDERATOR_JOB_TYPE. It then passes that response, together with the same machine, to
 * the process method of the ServerStateMachine it was given.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class DMSFederatorDeviceJob extends DeviceJob {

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

		// The argument is cast to ServerStateMachine below, so passing any other type throws
		// ClassCastException.
		JobResponse jobResponse =
			new JobResponse(
				getSubmittedJobID(),
				JobResponse.DMS_FEDERATOR_JOB_TYPE,
				getDeviceParameters(),
				getJobParameters());

		((ServerStateMachine) serverStateMachine).process(
			jobResponse,
			(ServerStateMachine) serverStateMachine);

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
