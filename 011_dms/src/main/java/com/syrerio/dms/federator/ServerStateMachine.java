package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * This class represents the actual state machine. Its state represents the state of the servlet.
 * It will have a current state and a transition method. 
 */
public class ServerStateMachine extends DefaultServerStateImplementation {
  public static final String copyright = "\n\n(C) Copyright Example Company 2000, 2002\n\n"; 

  /**
   * One machine per device ID, shared by every request from that device, so its state carries over
   * between requests.
   */
  private static Hashtable CacheOfServerStateMachines = new Hashtable();
  /**
   * Every new machine starts in Idle.
   */
  private ServerState serverState = new Idle();
  private String uniqueDeviceID; 
  private URL urlDMS = null;
  
  /*
   *  package private constructor
   */
  ServerStateMachine(String ID) {
    super();
    
    DMRASTraceLogger.entry(this, "ServerStateMachine", 16, ID);
    
    uniqueDeviceID = ID;
    
    // If no communication manager can be obtained, the failure is only traced and the machine is
    // still built.
    try {
      setDeviceCommunicationManager(DMSFederatorDeviceCommunicationManager.getInstance());
    } catch (DeviceManagementException e) {
      DMRASTraceLogger.exception(this, "ServerStateMachine", 16, e);
    }
  }

  /**
   * This method is the main entry point to a server state machine.
   */
  static ServerResponse processClientRequest (ClientRequest clientRequest, URL servletURL) {
    DMRASTraceLogger.entry("ServerStateMachine", "processClientRequest", 16, clientRequest.getUniqueDeviceID());
    // The request runs against whatever state the previous request from this device left behind.
    ServerStateMachine serverStateMachine = (ServerStateMachine)CacheOfServerStateMachines.get(clientRequest.getUniqueDeviceID());
    
    if (serverStateMachine == null) {
      serverStateMachine = new ServerStateMachine(clientRequest.getUniqueDeviceID());
      // The servlet URL is taken only when the machine is created; later requests do not change
      // it.
      serverStateMachine.setURLDMS(servletURL);
      CacheOfServerStateMachines.put(clientRequest.getUniqueDeviceID(), serverStateMachine);
    }
    
    return serverStateMachine.process(clientRequest);
  }

  /**
   * Removes the state machine of the given device from the cache.
   */
  static ServerStateMachine removeServerStateMachine (ServerStateMachine target) {
    DMRASTraceLogger.debug("ServerStateMachine", "removeServerStateMachine", 16, target.getUniqueDeviceID());
    
    // The entry is found by the target's current ID, so an ID changed after caching leaves the old
    // entry in place. Returns null when nothing is cached.
    return (ServerStateMachine)CacheOfServerStateMachines.remove(target.getUniqueDeviceID());
  }

  /**
   * @see ServerState
   */
  public void setServerState(ServerState nextState) {
    DMRASTraceLogger.entry(this, "setServerState", 16, uniqueDeviceID);
    
    serverState = nextState;
    
    DMRASTraceLogger.debug(this, "setServerState", 16, "Switching server state to " + serverState.toString());
    DMRASTraceLogger.exit(this, "setServerState", 16);
  }
  
  /**
   * @see ServerState
   */
  public ServerState getServerState() {
    DMRASTraceLogger.entry(this, "getServerState", 16, uniqueDeviceID);
    return serverState;
  }

  /**
   * @see ServerState
   */
  public void redirectToDMS (URL urlOfDeviceManager) throws DeviceManagementException {
    DMRASTraceLogger.entry(this, "redirectToDMS", 16, uniqueDeviceID);
    // Passing this as the context lets the state switch the machine's state.
    serverState.redirectToDMS(urlOfDeviceManager, this);
  }
  
  /**
   * @see ServerState
   */
  public void redirectToEnrollmentServer (URL urlOfEnrollmentServer) throws DeviceManagementException {
    DMRASTraceLogger.entry(this, "redirectToEnrollmentServer", 16, uniqueDeviceID);
    serverState.redirectToEnrollmentServer(urlOfEnrollmentServer, this);
  }
  
  /**
   * Hands the job response to the current state.
   * @see ServerState
   */
  public ServerResponse process(JobResponse jobResponse, ServerStateMachine context) {
    DMRASTraceLogger.entry(this, "process", 16);
    return serverState.process(jobResponse, context);
  }
  
  /**
   * Lets the client request perform its processing against this state machine.
   * @see ServerState
   */
  ServerResponse process(ClientRequest clientRequest) {
    DMRASTraceLogger.entry(this, "process", 16, uniqueDeviceID);
   
    // The request calls back into this machine to pick which state method runs.
    return clientRequest.performServerStateProcessing(this); 
  }

  public String getUniqueDeviceID () {
    DMRASTraceLogger.entry(this, "getUniqueID", 16, uniqueDeviceID);
    return uniqueDeviceID;
  }
  
  public void setUniqueDeviceID (String id) {
    DMRASTraceLogger.entry(this, "setUniqueID", 16, id);
    uniqueDeviceID = id;
  }
  
  public URL getURLDMS () {
    DMRASTraceLogger.entry(this, "getURLDMS", 16, urlDMS);
    return urlDMS;
  }
  
  public void setURLDMS (String url) {
    DMRASTraceLogger.entry(this, "setURLDMS", 16, url);
    try {
      // A malformed URL is ignored and urlDMS keeps its previous value.
      urlDMS = new URL(url);
    } catch (MalformedURLException murle) {
    }
  }
  
  /**
   * This method sets the URLDMS variable.
   * @param url the value of the URL DMS.
   */
  public void setURLDMS (URL url) {
    // url must not be null, since toString() is called before the assignment.
    DMRASTraceLogger.entry(this, "setURLDMS", 16, url.toString());
    urlDMS = url;
  }

}
