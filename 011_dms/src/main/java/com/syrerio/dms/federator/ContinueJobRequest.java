package com.syrerio.dms.federator;

/**
 * Asks the server to continue a job and passes back the result of another job the client was asked
 * to do.
 */
public class ContinueJobRequest extends ClientRequest {

	//force the class version for serialization
	static final long serialVersionUID = -5890092247689230922L;

    public static final String copyright =
	    "\n\n"
	    + "(C) Copyright Example Vendor 2000, 2002"
	    + "\n\n";


	//The ID of the job that this client is completing.
	private String jobID;

	//The return code of another job that the client had asked to go and do
	private short returnCode;

	//No argument constructor for serialization.
	public ContinueJobRequest(){
	}

	/**
	 * returnCode is a short here, not an int as in CompleteJobRequest. It is stored unchecked.
	 */
	public ContinueJobRequest(String theJobID, short theReturnCode){
		jobID = theJobID;
		returnCode = theReturnCode;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.dms.federator.ClientRequest#performServerStateProcessing(ServerStateMachine)
	 */
	ServerResponse performServerStateProcessing(ServerStateMachine serverStateMachine) {
		// Dispatches to the ContinueJobRequest overload on the current state.
		return serverStateMachine.getServerState().process(this, serverStateMachine);
	}


}
