package com.syrerio.dms.federator;

/**
 * This represents a job that is not supported.
 */
public class UnsupportedJob extends Job {
  public static final String copyright = "\n\n(C) Copyright Example Company 2000, 2002\n\n"; 
  
  /**
   * default constructor
   */
  public UnsupportedJob() {
    super();
  }
  
  /**
   * The job response is ignored.
   * @param jobResponse the job response from a target device
   */
  public UnsupportedJob(JobResponse jobResponse) {
    super();
  }

  /**
   * An unsupported job has no request to continue with.
   */
  public ContinueJobRequest process(ContinueJobResponse continueJobResponse) {
    // Returning null means there is no further request to send.
    return null;
  }

  /**
   * invoked when the server believes the job is complete
   */
  public CompleteJobRequest completeJob() {
    // Completes at once under this job's ID with a fixed return code and message.
    return new CompleteJobRequest(getJobID(),CompleteJobRequest.REJECT,"JOB UNSUPPORTED");
  }
}
