package com.syrerio.dms.console.nodes;

import java.util.Vector;

/**
 * Node refresh work is scheduled asynchronously, so as not to
 * block the GUI.  Currently we use a Vector as the work
 * queue, and simply wait/notify to drive the algorithm.
 */
public class NodeRefresher implements Runnable {


  private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  /**
   * FIFO queue of pending jobs, guarded by this object's monitor.
   */
  Vector queue = new Vector(15);

  public static final int MAX_THREADS = 5;
  int numWaitingThreads = 0;
  int numThreads = 0;
  boolean stopped = false;

  /**
   * Construct a new runnable-scheduling guy with
   * asynchronous notify performance.
   */
  public
  NodeRefresher() {
    numWaitingThreads = 0;
  }


  /**
   * Schedule the given runnable on our collaborator
   * thread.
   */
  public synchronized void
  scheduleRunnable(Runnable r) {
    //Never block the GUI. Simply add to the queue of waiting runnables.
    queue.addElement(r);

    //If there are no waiting threads and we are not maxed out, create a thread.
    if (numWaitingThreads < 1 && numThreads < MAX_THREADS) {
      // A thread is started only when none is idle and fewer than MAX_THREADS exist. Otherwise an
      // idle or busy thread takes the job later.
      Thread refresherThread = new Thread(this, "NodeRefresherThread-"+ (numThreads++));
      refresherThread.start();
    }
    //Always notify, just to be sure.
    notify();
  }


  /**
   * Wait for the next add, then return it.
   */
  public synchronized Runnable
  getNext()
  throws InterruptedException {
    // The condition is rechecked after every wake because interrupts are ignored. Only stop() or a
    // queued job ends the wait.
    while (!stopped && queue.size() < 1) {
      try {
        numWaitingThreads++;
        wait();
      } catch (InterruptedException ex) { // ignore
        ;
      } finally {
        numWaitingThreads--;
      }
    }
    // Once stopped, jobs still queued stay in the queue and the thread exits.
    if (stopped) throw new InterruptedException();
    Runnable r = (Runnable) queue.firstElement();
    queue.removeElementAt(0);
    return r;
  }


  /**
   * Repeatedly get the next runnable for processing.
   */
  public void run() {
    try {
      while (!stopped) {
        Runnable r = getNext();
        r.run();
      }
    } catch (InterruptedException ex) { // ignore
      ;
    } finally {
      synchronized (this) {
        numThreads--;
      }
    }
  }


  public synchronized void
  start() {
    // Acts only after stop(). A new refresher starts out not stopped, so its threads come from
    // scheduleRunnable instead.
    if (!stopped) return;
    stopped = false;
    //While there are fewer waiting threads than queued runnables and we are not maxed out, create workers.
    while (numWaitingThreads < queue.size() && numThreads < MAX_THREADS) {
      Thread refresherThread = new Thread(this, "NodeRefresherThread-"+ (numThreads++));
      refresherThread.start();
      try{ Thread.sleep(100); }catch(InterruptedException e){;}
    }
    //Always notify, just to be sure.
    notify();
  }


  public synchronized void
  stop() {
    // notifyAll wakes every waiting thread so each can exit. A thread in the middle of a job
    // finishes that job first.
    stopped = true;
    notifyAll();
  }

}
