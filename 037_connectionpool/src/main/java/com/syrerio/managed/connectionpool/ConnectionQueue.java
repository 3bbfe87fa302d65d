package com.syrerio.managed.connectionpool;

import java.util.Vector;

/**
 * <P>The ConnectionQueue class acts as a queue for waiting threads
 * who have requested a connection when there are none available. Each
 * connection source has its own queue for when a connection is available. 
 * If a queue has a maximum number of waiting threads that defined at
 * construction so it does not fill up and make the system hang.
 */
public class ConnectionQueue {

  /** Used to identify the copyright. */
  private static final String s =
    "\n\n(C) Copyright Example Vendor 2001\n\n";

  /** Used to identify the version of the file that contains this
   *  class and mark it with object code versions. */
  private static final String sClassRevision =
      "$Revision: @(#)09 1.1 src/com/syrerio/managed/common/Revision.txt, common, sdm1 00/11/01 13:43:18 $";

  /** Name of class used for tracing. */
  protected static final String  CLASSNAME = "ConnectionQueue";

  // Queue of waiting threads.
  /** Vector used to keep track of the threads waiting for a Connection. */
  protected Vector    waiting = new Vector();
  /** How many threads in waiting vector. */
  protected int      currentWaiting = 0;
  /** Max number of threads that can be waiting in vector. */
  protected int      maxLength = -1;

  /**
   * <P>Creates a ConnectionQueue that has a max number of waiting
   * objects that can be hold. If the length is -1 then there is no
   * max length.
   *
   * @param maxLength length of queue.
   */
  protected ConnectionQueue(int maxLength) {
    // -1, or any negative value, means no limit. 0 means no queue is allowed at all. A positive
    // value caps how many threads may wait.
    this.maxLength = maxLength;
  }

  /**
   * <P>Returns the current number of threads waiting.
   *
   * @return number of threads waiting
   */
  protected int numWaiting() {
    return(waiting.size());
  }

  /**
   * <P>Remove next thread in queue.
   *
   * @return next thread or null if no threads waiting
   */
  protected Thread getNextThread() {

    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.entry(0,CLASSNAME,"getNextThread",null);

    if (waiting.size() == 0) {

      if (ConnectionSource.trcLogger.isLogging())
        ConnectionSource.trcLogger.exit(0,CLASSNAME,"getNextThread");

      return(null);
    }
    else {
      // Waiters leave in arrival order. firstElement and remove are separate Vector calls, so
      // concurrent callers without a shared lock could both get the same thread.
      Thread t = (Thread)waiting.firstElement();
      waiting.remove(t);

      if (ConnectionSource.trcLogger.isLogging())
        ConnectionSource.trcLogger.exit(0,CLASSNAME,"getNextThread");

      return(t);
    }
  }

  /**
   * <P>Add a Thread to the queue because there is no connection ready
   * for it.
   *
   * @param wait thread to add
   */
  protected void addWaitingThread(Thread wait) throws
    QueueIsFullException,
    NoConnectionQueueException {

    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.entry(0,CLASSNAME,"addWaitingThread",wait);

    // Do not add thread if it's already in queue.
    if (!waiting.contains(wait)) {   
 
      // The no-queue case is tested before the capacity test, so a maxLength of 0 always gives
      // NoConnectionQueueException.
      if (maxLength == 0) {

        if (ConnectionSource.trcLogger.isLogging()) 
          ConnectionSource.trcLogger.exit(0,CLASSNAME,"addWaitingThread");

        // A waiting queue is not allowed on the pool.
        throw new NoConnectionQueueException("DYA1008",
					     "com.syrerio.managed.connectionpool.dya_dm_msg_conpool",
                                             null);
      }
      else if ((maxLength >= 0) && (waiting.size()+1 > maxLength)) {

        if (ConnectionSource.trcLogger.isLogging()) 
          ConnectionSource.trcLogger.exit(0,CLASSNAME,"addWaitingThread");

        // The queue is full.
        throw new QueueIsFullException("DYA1009",
				       "com.syrerio.managed.connectionpool.dya_dm_msg_conpool",
				       null);

      }

      waiting.addElement(wait);
    }

    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.exit(0,CLASSNAME,"addWaitingThread");

  }

  /**
   * <P>Remove a Thread from the queue. It returns true if the thread
   * was in the queue.
   *
   * @param remove thread to remove from queue
   *
   * @return true if the thread was in the queue
   */
  protected boolean removeWaitingThread(Thread remove) {

    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.entry(0,CLASSNAME,"removeWaitingThread",
                                                   remove);
    boolean removed = false;

    // A thread that is not queued gives false and no exception.
    if (waiting.removeElement(remove))
      removed = true;

    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.exit(0,CLASSNAME,"removeWaitingThread");

    return (removed);
  }
}
