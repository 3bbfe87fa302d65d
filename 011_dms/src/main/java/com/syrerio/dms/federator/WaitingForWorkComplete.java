package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This class represents the WaitingForWorkComplete state.
 */
public class WaitingForWorkComplete extends DefaultServerStateImplementation {
  public static final String copyright = "\n\n(C) Copyright Example Company 2000, 2002\n\n";
  
  /**
   * Holds the last response set by either process method.
   */
  private ServerResponse jobResponse = null;

  /**
   * In this state, the job response is stored and returned.
   */
  public ServerResponse process(JobResponse newJobResponse, ServerStateMachine context) {
    DMRASTraceLogger.entry(this, "process", 16);
    // The response is stored and returned unchanged, and the state does not change.
    jobResponse = newJobResponse;
    DMRASTraceLogger.exit(this, "process", 16);
    return jobResponse;
  }
  
  /**
   * This method signals the dms that processing of the script has completed.
   * There are two possible outcomes at this point:
   * 1)  The client has completed processing the entire work queue and control needs to return to the user.
   * 2)  There is more work in the work queue and the device needs to wait for more work from the user.
   * @see ServerState
   */
  public ServerResponse process(CompleteJobRequest doneRequest, ServerStateMachine context) {
    DMRASTraceLogger.entry(this, "process", 16);
    boolean moreWork = false;
        
    try {
      // signal to job queue to continue processing
      DeviceJobProcessingCompleteEvent jobDoneEvent = new DeviceJobProcessingCompleteEvent(
        ServerStateMachine.getDeviceCommunicationManager(), getPervasiveDeviceID(context),context,doneRequest.getReturnCode());
      jobDoneEvent.setMessageKey("FEDERATED_JOB_MESSAGE");
      String[] jobStatusParams = new String[1];
      jobStatusParams[0] = doneRequest.getErrorMessage();
      jobDoneEvent.setMessageParms(jobStatusParams);
      // The result of fire decides whether the device is kept for more work or released.
      moreWork = getDeviceCommunicationManager().fire(jobDoneEvent);
      
      if (!moreWork) {
        DMRASTraceLogger.debug(this, "process", 16, "No more work to do");
        // no more work and our job is complete... let the device disconnect
        jobResponse = new JobResponse(JobResponse.NO_JOB);
        // Once the cached machine is dropped, the next request from this device builds a new
        // machine that starts in Idle.
        ServerStateMachine.removeServerStateMachine(context);
      } else {
        // more work to do go back to requesting state
        jobResponse = new JobResponse(JobResponse.MORE_JOBS);
        context.setServerState(new WaitingForWorkRequest());
      }
    } catch (DeviceManagementException dme) {
      // On failure the state is left unchanged and the machine stays cached, so the device remains
      // in this state.
      jobResponse = new JobResponse(JobResponse.DMS_ERROR);
      DMRASTraceLogger.exception(this, "process", 16, dme);
    }
    
    DMRASTraceLogger.exit(this, "process", 16);
    return jobResponse;
  }
  
}
