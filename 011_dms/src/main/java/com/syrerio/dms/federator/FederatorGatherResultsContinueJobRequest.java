/*
 * Continue-job request that carries a batch of federated job results to the server and stores it
 * there. performServerStateProcessing casts the batch to an ArrayList, hands it to
 * FederatedJobResultsManager for insertion and answers SUCCESS, or DMS_ERROR if anything throws.
 * FederatorGatherResultsJob reads that code to decide whether to delete its results and send the
 * next batch.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.jobapi.server.FederatedJobResultsManager;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;

public class FederatorGatherResultsContinueJobRequest extends ContinueJobRequest {

    public static final String copyright =
    "\n\n" + 
    "(C) Copyright Example Corp 2000, 2002\n\n";
	/**
	 * Typed as Object but must be an ArrayList when the server processes it; constructors without
	 * a batch leave it null.
	 */
	private Object batchedFederatedJobResults = null;
	

	public FederatorGatherResultsContinueJobRequest() {  
		super();
	}
	
	public FederatorGatherResultsContinueJobRequest(String theJobID, short theReturnCode) {       
		super(theJobID, theReturnCode);
	}

	public FederatorGatherResultsContinueJobRequest(String theJobID, short theReturnCode, Object theBatchedFederatedJobResults) {
		super(theJobID, theReturnCode);
		batchedFederatedJobResults = theBatchedFederatedJobResults;
	}

	public FederatorGatherResultsContinueJobRequest(Object theBatchedFederatedJobResults) {
		this.batchedFederatedJobResults = theBatchedFederatedJobResults;
	}

	ServerResponse performServerStateProcessing(ServerStateMachine serverStateMachine) {
		DMRASTraceLogger.entry(this,"performServerStateProcessing", 16);
		
		// Dumping the whole batch happens only when the trace level equals 1048576 exactly, the
		// same level the debug call passes.
		if (DMRASTraceLogger.getCurrentTraceLevel() == 1048576L) {  
			DMRASTraceLogger.debug(1048576L, this, "performServerStateProcessing", 16, "THE RESULTS TRASFERED TO THE SERVER = " + batchedFederatedJobResults.toString());
		}
		ServerResponse continueJobResponse = null;
		
		
		try {
			FederatedJobResultsManager.insertFederatedJobResults((ArrayList)batchedFederatedJobResults);
			continueJobResponse = new ContinueJobResponse(ContinueJobResponse.SUCCESS);
		}
		catch (Exception e) {
			e.printStackTrace();
			// A batch that is not an ArrayList fails the cast and also ends here, so the client
			// sees DMS_ERROR.
			continueJobResponse = new ContinueJobResponse(ContinueJobResponse.DMS_ERROR);
		}
		
		DMRASTraceLogger.exit(this, "performServerStateProcessing", 16);
		return continueJobResponse;
	}
}
