/*
 * Server reply to a ContinueJobRequest that carries a short return code taken from the constants
 * below. The no-argument constructor exists for serialization and leaves every field at its
 * default.
 */
package com.syrerio.dms.federator;

public class ContinueJobResponse extends ServerResponse {
	
	//force the class version for serialization
	static final long serialVersionUID = 7373925928212199836L;

	public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";


	/**
	 * SUCCESS is 0 here but 1 in CompleteJobRequest, so the two code sets must not be mixed.
	 */
	public static final short SUCCESS = 0;
	public static final short DMS_ERROR = 1;
	public static final short BAD_JOB_ID = 2;

	private short returnCode;

	private String jobID;

	private boolean jobComplete;

	//No argument constructor for serialization.
	public ContinueJobResponse(){}

	public ContinueJobResponse(short theReturnCode){
		returnCode = theReturnCode;
	}

	public short getReturnCode() {
		return returnCode;
	}

	public String getJobID() {
		return jobID;
	}

	public boolean getJobComplete() {
		return jobComplete;
	}

}
