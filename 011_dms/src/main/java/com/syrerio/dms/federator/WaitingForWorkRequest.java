package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceRequestWorkEvent;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This class represents the WaitingForWorkRequest state.
 */
public class WaitingForWorkRequest extends DefaultServerStateImplementation {
  public static final String copyright = "\n\n(C) Copyright Example Company 2000, 2002\n\n";
  
  /**
   * Set only by process(JobResponse) on this instance, so each new state instance starts with
   * null.
   */
  private ServerResponse jobResponse = null;

  /**
   * In this state, send a job request to the dms.
   * @see ServerState
   */
  public ServerResponse process(JobRequest newJobRequest, ServerStateMachine context) {
    DMRASTraceLogger.entry(this, "process", 16);
    
    // send a message requesting work to the dms
    try {
      DeviceRequestWorkEvent workRequestEvent = new DeviceRequestWorkEvent(
        ServerStateMachine.getDeviceCommunicationManager(), getPervasiveDeviceID(context),context, 1);
      getDeviceCommunicationManager().fire(workRequestEvent);
    } catch (DeviceManagementException dme) {
      // A failed work request is only traced, and processing then falls through to the null check
      // below.
      DMRASTraceLogger.exception(this, "process", 16, dme);
    }
      
    // This branch is skipped only if a job response was stored on this instance before this check
    // runs.
    if (jobResponse == null) {
      DMRASTraceLogger.debug(this, "process", 16, "Returning error response");
      // no job response arrived... answer with an error and drop this state machine
      jobResponse = defaultErrorResponse(context);
      // The next request from this device builds a new machine that starts in Idle.
      ServerStateMachine.removeServerStateMachine(context);
    } else {
      // a job was handed over; wait for it to complete
      context.setServerState(new WaitingForWorkComplete());
    }
    DMRASTraceLogger.exit(this, "process", 16);
    return jobResponse;
  }
  
  /**
   * In this state, the job response is stored and returned.
   * @see ServerState
   */
  public ServerResponse process(JobResponse newJobResponse, ServerStateMachine context) {
    DMRASTraceLogger.entry(this, "process", 16);
    jobResponse = newJobResponse;
    DMRASTraceLogger.exit(this, "process", 16);
    return jobResponse;
  }
}
