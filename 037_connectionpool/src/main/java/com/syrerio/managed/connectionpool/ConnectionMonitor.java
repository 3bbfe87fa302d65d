package com.syrerio.managed.connectionpool;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <P>Thread that monitors available connections in ConnectionSource. Its
 * main job is to prune off connections if the interval expires and there
 * are more connections available than needed.
 */
public class ConnectionMonitor
extends Thread {
  /** Used to identify the copyright. */
  private static final String s =
    "\n\n(C) Copyright Example Vendor 2001\n\n";

  /** Used to identify the version of the file that contains this
   *  class and mark it with object code versions. */
  private static final String sClassRevision =
      "$Revision: @(#)09 1.1 src/com/syrerio/managed/common/Revision.txt, common, sdm1 00/11/01 13:43:18 $";

  /** Name of class used for tracing. */
  protected static final String  CLASSNAME = "ConnectionMonitor";

  /** length of interval that monitors checks connections at. */
  protected long	interval;

  /** The ConnectionSource object that is being monitored. */
  protected ConnectionSource	conSource;
  /** Whether or not to check interval for prunning old connections. */
  protected boolean connectionTimeout = false;
  /** Whether or not the monitor is shutting down. */
  protected boolean shutdown = false;

  /**
   * <P>Create the monitor for a specific connection source that runs at 
   * interval.
   *
   * @param conSource The ConnectionSource object that is being monitor.
   * @param interval Length of time to check the pool.
   */
  protected ConnectionMonitor(ConnectionSource conSource, int interval) {

    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.entry(0,CLASSNAME,"ConnetionMonitor",
                         new Object[]{conSource, new Integer(interval)});
      
    this.conSource = conSource;

    // A zero or negative interval turns pruning off. The 30 minutes then only sets how often dead
    // threads are checked.
    if (interval > 0) {
      connectionTimeout = true;
    }
    else {
      interval = 30;
    }

    // Make interval milliseconds.
    this.interval = interval*(1000*60);


    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.exit(0,CLASSNAME,"ConnectionMonitor");
  }

  /**
   * <P>Overridden from Thread class. This runs the monitor until it
   * is shutdown.
   */
  public void run() {
    Vector		removeConnections;
    // Initial wait to get system running.
    try {
      // The first pass runs only after one full interval has gone by.
      sleep(interval);
    }
    catch(Exception e) {}
   
    // shutdown is checked once per pass, so stopping can take up to one interval.
    while(!shutdown) {
      if (ConnectionSource.trcLogger.isLogging())
        ConnectionSource.trcLogger.entry(0,CLASSNAME,"run",null);

      // Any exception in a pass is printed and the monitor still sleeps before the next pass.
      try {
        // Get time so it does not need to be fetched for each
        // connection.
        long	currentTime = new Date().getTime();

        // If free connections can be culled then do so.
        if (connectionTimeout) {

          // Locks free, then inUse. Taking both in the opposite order elsewhere could deadlock.
          synchronized(conSource.free) {
            if ((conSource.current > conSource.minimum) &&
              (conSource.free.size() > 0)) {

              synchronized(conSource.inUse) {

                removeConnections = new Vector();

                Enumeration	connections = conSource.free.elements();
                boolean		minimum = false;
                // Stops once current reaches minimum. With current 7 and minimum 5, at most two
                // stale connections are killed.
                while(connections.hasMoreElements() && !minimum) {
                  PConnection pc = (PConnection)connections.nextElement();
               
                  if ((currentTime-pc.getLastUsed()) > interval) {
             	    removeConnections.addElement(pc);
                    pc.killConnection();
                    conSource.current--;
                  }
          
                  if (conSource.current <= conSource.minimum) 
                    minimum = true;
                }

                // Removal happens after the enumeration ends, because changing a Vector while
                // enumerating it can skip elements.
                Enumeration   remove = removeConnections.elements();
                while(remove.hasMoreElements()) {
                  PConnection	pc = (PConnection)remove.nextElement();
                  conSource.free.remove(pc);
                }
              }
            }
          }
        }

        Vector closing = new Vector();

        // The size check runs outside the lock and only avoids locking when inUse is empty.
        if (conSource.inUse.size() > 0) {
          synchronized(conSource.inUse) {
            Enumeration inUseThreads = conSource.inUse.keys();
            while(inUseThreads.hasMoreElements()) {
              Thread testThread = (Thread)inUseThreads.nextElement();
              // Threads that died while holding a connection are collected here. They are released
              // below, outside the lock, so inUse is not changed while its keys are enumerated.
              if (!testThread.isAlive()) 
                closing.add(testThread);
            }
          }
        }
         
        Enumeration closingConns = closing.elements();
        while(closingConns.hasMoreElements()) 
          conSource.releaseThreadDeath((Thread)closingConns.nextElement());
          
        try {
          sleep(interval);
        }
        catch(Exception e) {}
      }
      catch(Exception e) {
        e.printStackTrace();
        try {
          sleep(interval);
        }
        catch(Exception ie) {}
      }

      if (ConnectionSource.trcLogger.isLogging())
        ConnectionSource.trcLogger.exit(0,CLASSNAME,"run");
    }
  }
}
