package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * A client request that reports how a job ended. How it is handled depends on the server's current
 * state, which may reject it.
 */
public class CompleteJobRequest extends ClientRequest {
	//force the class version for serialization
	static final long serialVersionUID = -2296893355362440540L;
	
	public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";
	
	//The different return codes that a DMS_Federator can use
	public static final int SUCCESS = 1;
	/**
	 * returnCode is meant to hold one of these values (1 to 5), but it is stored as given and
	 * never checked against them.
	 */
	public static final int REJECT = 2;
	public static final int JOB_FAILED_RETRY = 3;
	public static final int JOB_FAILED_DONT_RETRY = 4;
	public static final int DELAY = 5;

	//The ID of the job that this client is completing.
	private String jobID;
	
	//The error message if the job failed.
	private String errorMessage;

	//The return code for the job completion. 
	private int returnCode;

	// No argument constructor for serialization
	
	public CompleteJobRequest(){
	}

	public CompleteJobRequest(String theJobID, int theReturnCode, String theErrorMessage){
		DMRASTraceLogger.entry(this, "CompleteJobRequest", 16,
			"jobID = " + theJobID + 
			" returnCode = " + theReturnCode +
			"errorMessage = " + theErrorMessage);
		jobID = theJobID;
		returnCode = theReturnCode;
		errorMessage = theErrorMessage;
		DMRASTraceLogger.exit(this, "CompleteJobRequest", 16);
	}
	
	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ClientRequest#performServerStateProcessing(ServerStateMachine)
	 */
	ServerResponse performServerStateProcessing(ServerStateMachine serverStateMachine) {
		// Double dispatch: the compiler picks the CompleteJobRequest overload of process, and the
		// state the machine is in now runs it.
		return serverStateMachine.getServerState().process(this, serverStateMachine);
	}

	public int getReturnCode() {
		return returnCode;
	}

	public String getJobID() {
		return jobID;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
