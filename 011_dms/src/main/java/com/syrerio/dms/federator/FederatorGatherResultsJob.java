/*
 * Job that sends stored federated job results to the server in batches through continue requests.
 * getContinueJobRequest reads up to a configured number of results and wraps them in a
 * gather-results request, returning null when none remain, which ends the exchange. process calls
 * deleteFederatedJobResults after a SUCCESS reply and then fetches the next batch; any other reply
 * stops the exchange and sets the status to JOB_FAILED_RETRY. execute does no work of its own.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.jobapi.server.FederatedJobResultsManager;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Hashtable;

public class FederatorGatherResultsJob extends Job {

    public static final String copyright =
        "\n\n" + 
      "(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Only the JobResponse constructor sets these; the no-arg constructor leaves jobParameters
     * null, which getContinueJobRequest reads.
     */
    private Hashtable jobParameters = null;
    private Hashtable deviceParameters = null;
    
    public FederatorGatherResultsJob () {
        super();
    }
    
    /**
     * Builds a request carrying the next batch of federated job results,
     * or returns null when there are none left.
     */
    public ContinueJobRequest getContinueJobRequest() {
        boolean resultsLeftToHarvest = false;
        ContinueJobRequest returnValue = null;
        String maxNumberOfResultsToReturnAtOneTime_s = (String) jobParameters.get("MAX_NUMBER_OF_JOB_RESULTS_TO_PROCESS_AT_ONE_TIME");
        // Batch size defaults to 500; a missing or non-numeric setting keeps it, e.g. "abc" gives
        // 500 and "200" gives 200.
        long maxNumberOfResultsToReturnAtOneTime_l = 500;
        if (maxNumberOfResultsToReturnAtOneTime_s != null) {
            try {
                maxNumberOfResultsToReturnAtOneTime_l = Long.valueOf(maxNumberOfResultsToReturnAtOneTime_s).longValue();
                } catch (Exception e) {}
        }
        ArrayList results = FederatedJobResultsManager.getFederatedJobResults(maxNumberOfResultsToReturnAtOneTime_l);        
        // An empty fetch returns null, telling the caller there is nothing left to send.
        if (results.size() > 0) {
            returnValue = new FederatorGatherResultsContinueJobRequest(results);
        }
        return returnValue;
    }
    
    public FederatorGatherResultsJob(JobResponse jobResponse) {
        super(jobResponse);
        this.jobParameters = jobResponse.getJobParameters();
        this.deviceParameters=jobResponse.getDeviceParameters();
    }

    public ContinueJobRequest process(ContinueJobResponse continueJobResponse) {
        DMRASTraceLogger.entry(this, "process", 16);

        ContinueJobRequest returnValue = null;  
        
        if (continueJobResponse.getReturnCode() == ContinueJobResponse.SUCCESS) {
            // Deletion is tied to a SUCCESS reply; the next batch is then read, and a null from it
            // ends the exchange.
            FederatedJobResultsManager.deleteFederatedJobResults(true);
            returnValue = getContinueJobRequest();
        }  
        else {
            // the results were not accepted by the server
            returnValue = null;
            // Returning null ends this run, with the completion status set to JOB_FAILED_RETRY.
            jobCompletionStatus = CompleteJobRequest.JOB_FAILED_RETRY;
        }             
        DMRASTraceLogger.exit(this, "process", 16);
        return returnValue;
    }
            


    public ContinueJobRequest startJob() {
        DMRASTraceLogger.entry(this, "startJob", 16);
        ContinueJobRequest returnValue = super.startJob();
        DMRASTraceLogger.exit(this, "startJob", 16);
        return returnValue;
    }

    public void execute() {  
        DMRASTraceLogger.entry(this, "execute", 16);
        DMRASTraceLogger.exit(this, "execute", 16);
    }

    public CompleteJobRequest completeJob() {
        DMRASTraceLogger.entry(this, "completeJob", 16);
        CompleteJobRequest returnValue = super.completeJob();
        DMRASTraceLogger.exit(this, "completeJob", 16);
        return returnValue;
    }

}
