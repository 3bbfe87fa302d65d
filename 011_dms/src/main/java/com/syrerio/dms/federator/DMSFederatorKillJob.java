/*
 * Supplies action codes and a job whose doJob wraps the submitted job ID, device parameters and
 * job parameters in a JobResponse of type DMS_FEDERATOR_CLEANUP_JOB_TYPE. It hands that response,
 * with the machine itself, to the process method of the ServerStateMachine it receives.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class DMSFederatorKillJob extends DeviceJob {

	public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";

	//Constants for what the result of the job should be
	public static final int CANCEL_ACTION = 0;
	/**
	 * Each action has an int form and a matching decimal string form: CANCEL is 0, REMOVE is 1 and
	 * DELETE is 2. Change both forms together.
	 */
	public static final int REMOVE_ACTION = 1;
	public static final int DELETE_ACTION = 2;
	public static final String CANCEL_ACTION_STRING = "0";
	public static final String REMOVE_ACTION_STRING = "1";
	public static final String DELETE_ACTION_STRING = "2";

	public static final String KILL_ACTION = "DMS__FEDERATED_KILL_ACTION";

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
			
		// The object passed to doJob must be a ServerStateMachine because it is cast below; any
		// other type throws ClassCastException.
		JobResponse jobResponse =
			new JobResponse(
				getSubmittedJobID(), 
				JobResponse.DMS_FEDERATOR_CLEANUP_JOB_TYPE,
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
