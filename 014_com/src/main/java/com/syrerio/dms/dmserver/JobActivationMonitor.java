package com.syrerio.dms.dmserver;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * This class is in charge of activating jobs (i.e. from scheduled to eligible).
 * Each scheduled job is associated with a listener (the class implements
 * JobActivationListener interface). The listener is notified with the
 * eligible device IDs of the job.
 */
public class JobActivationMonitor implements DMRASConstants {

  // *************************************************************
  // Member Variables
  // *************************************************************
  private final static String copyright =
       "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

  /**
   * Host system time vs. database system time (ms)
   */
  static private long timeDifference = 0;

  /**
   * Only one instance of the processor should exist
   */
  static private Processor processor = null;

  /**
   * Only one instance of the listener should exist for a given
   * JobActivationListener
   */
  static private HashMap listeners = new HashMap();

  /**
   * Set once by init even when the database time lookup fails, so the lookup is never retried.
   */
  static private boolean initialized = false;


  private JobActivationMonitor() {}


  /**
   * Determines the differences between the system time on the host running
   * the server and the system time on the database server. Then, create
   * a job processor instance.
   */
  static synchronized public void init() {
    if (initialized == false) {
      try {
        // get current database system time
        DBOperation op = new DBOperation();
        Date dbDate = op.getDateTime();
        long dbTime = dbDate.getTime();

        // Positive when the database clock is ahead. Example: database 10:00:05.000 and host
        // 10:00:00.000 give 5000, so a job due at 10:00:05 database time fires at 10:00:00 host
        // time.
        timeDifference = dbTime - System.currentTimeMillis();
        DMRASTraceLogger.debug("com.syrerio.dms.dmserver.JobActivationMonitor", "init", COMP_DMSERVER,
              "Database and system time difference = "+timeDifference+"(ms)");
      }
      catch (DMCommonException dce) {
          // On failure timeDifference stays 0, and the host clock is treated as the database
          // clock.
          dce.printStackTrace();
      }

      processor = new Processor();
      initialized = true;
    }
  }


  /**
   * Add a job to the scheduled job processor
   * @param Long jobId, the job ID
   * @param JobActivationListener listener, the job status listener
   */
  static public void add(Long jobId, JobActivationListener listener) {
    // Read without the lock; init is synchronized and checks the flag again, so at most one
    // Processor is built.
    if (initialized == false)
      init();

    processor.add(jobId, listener);
  }


  /**
   * There is only one instance of this processor for all the scheduled jobs.
   * It retrieves selected attributes from the SUBMITTED_JOB table and then
   * process individual job.
   */
  static private class Processor implements Runnable {

    private static final String SELECT_JOB_TIME =
            "SELECT ACTIVATION_TIME, EXPIRATION_TIME FROM SUBMITTED_JOB WHERE "+
            "JOB_ID = ";

    private static final String SELECT_JOB_ID =
            "SELECT JOB_ID FROM SUBMITTED_JOB WHERE JOB_ID = ";

    private Thread myThread;

    private LinkedList jobQueue = new LinkedList();


    Processor() {
      myThread = new Thread(this);
      // Daemon thread, so it never keeps the JVM alive.
      myThread.setDaemon(true);
      myThread.setName("JobActivationMonitor");
      myThread.start();
    }


    // called by a new scheduled job to comparison with other jobs in the
    // queue
    synchronized void add(Long jobId, JobActivationListener listener) {
      QueueElement job = null;

      try {
        // instantiate the job listener if necessary
        Listener myListener = (Listener)listeners.get(listener);
        // One Listener per JobActivationListener, so all of its jobs share one delivery thread at
        // a time.
        if (myListener == null) {
          myListener = new Listener(listener);
          listeners.put(listener, myListener);
        }

        // get the job information
        String sql = SELECT_JOB_TIME + jobId;
        DBRequest dbReq = new DBRequest();
        ArrayList result = dbReq.processSelect(sql, 1);

        if (result.size() > 0) {
          HashMap attrMap = ((HashMap)result.get(0));
          job = new QueueElement(
                            jobId,
                            (Date)attrMap.get("ACTIVATION_TIME"),
                            (Date)attrMap.get("EXPIRATION_TIME"),
                            myListener);
        }
      }
      catch (DMCommonException dce) {
          dce.printStackTrace();
      }

      // A job with no SUBMITTED_JOB row is dropped without being queued.
      if (job == null) return;

      // put this job into the correct place in the queue
      synchronized (jobQueue) {
        // The queue stays ordered by activation time, with the earliest job at the head.
        if (jobQueue.size() == 0) {
          jobQueue.addFirst(job);
          // Wakes the thread from its empty-queue poll. This is legal because add is synchronized
          // on this Processor.
          this.notify();
        }
        else {
          boolean done = false;
          // Scans from the tail and inserts after the last job not later than this one, so jobs
          // with equal times keep arrival order.
          for (int i = jobQueue.size() - 1; i >= 0 && done == false; i--) {
            if (job.activationTime.before(
                                ((QueueElement)jobQueue.get(i)).activationTime))
              continue;
            jobQueue.add(i + 1, job);
            done = true;
          }

          // No queued job is earlier or equal, so the new job becomes the head. The thread is
          // woken because its wait was computed for the old head.
          if (! done) {
            jobQueue.addFirst(job);
            this.notify();
          }
        }
      }
    }


    // waits until the first queued job reaches its activation time, then
    // hands it to its listener if the job still exists
    public void run() {

    	while (true) {
    		QueueElement job = null;

    		// wait for a job to get into queue
    		try {
    			// Peeks only; the job stays queued until it is due.
    			job = (QueueElement)jobQueue.getFirst();
    			DMRASTraceLogger.debug(this, "run", COMP_DMSERVER, "got a job");
    		}
    		catch (NoSuchElementException e) {}

    		if (job == null) {
    			synchronized (this) {
    				try {
    					DMRASTraceLogger.debug(this, "run", COMP_DMSERVER, "wait for a job");
    					// Polls at most every 30 s; add also wakes it when the first job arrives.
    					this.wait(30000);
    					DMRASTraceLogger.debug(this, "run", COMP_DMSERVER, "awake while waiting for a job");
    				}
    				catch (InterruptedException ie) {}
    			}
    		}

    		// wait for the scheduled time to become eligible
    		if (job != null) {
    			// Converts the database-clock activation time to the host clock.
    			long jobActivationTime =
    					job.activationTime.getTime() - timeDifference;
    			long timeout = jobActivationTime - System.currentTimeMillis();

    			if (timeout > 0) {
    				synchronized (this) {
    					try {
    						DMRASTraceLogger.debug(this, "run", COMP_DMSERVER,
    								"wait for activation time");
    						// May wake early when add inserts an earlier head. The peeked job is
    						// then still in the future, so it is dropped locally but stays queued,
    						// and the loop reads the head again.
    						this.wait(timeout);
    						DMRASTraceLogger.debug(this, "run", COMP_DMSERVER,
    						"awake while waiting for activation time");
    					}
    					catch (InterruptedException ie) {}
    				}

    				// if the new job has an earlier activation time, ignore
    				// this job
    				if (jobActivationTime > System.currentTimeMillis())
    					job = null;
    			}
    		}

    		if (job != null) {
    			// remove this job from queue
    			synchronized (jobQueue) {
    				try {
    					// Removes the current head, which may differ from the peeked job. Any job
    					// put at the head since the peek is earlier, so it is also due.
    					job = (QueueElement)jobQueue.removeFirst();
    					DMRASTraceLogger.debug(this, "run", COMP_DMSERVER, "removed a job from queue");
    				}
    				catch (NoSuchElementException e) {
    					job = null;
    				}
    			}
    		}

    		// process the job only if it stays alive
    		if (job != null) {
    			try {
    				// Checks the row again so that jobs deleted while waiting are discarded.
    				String sql = SELECT_JOB_ID + job.jobId;
    				DBRequest dbReq = new DBRequest();
    				ArrayList result = dbReq.processSelect(sql, 1);

    				if (result.size() > 0) { // still alive
    					// sort out available device IDs and notify registered
    					// listener of those eligible in one listener notify thread
    					job.myListener.addJob(job);
    					DMRASTraceLogger.debug(this, "run", COMP_DMSERVER,
    							"sent a job to its listener for processing");
    				}
    			}
    			catch (DMCommonException dce) {
    				dce.printStackTrace();
    			}
    		}
    	} // end while (true)
    } // end public void run()

  }


  /**
   * Each scheduled job is associated with a queue element. While it is in job
   * queue, an element represents the job; after the job is activated, it
   * represents an eligible job.
   */
  static private class QueueElement {
    Long jobId;
    Date activationTime;
    Date expirationTime;
    Listener myListener;


    QueueElement(Long jobId,
                 Date activationTime,
                 Date expirationTime,
                 Listener myListener) {

      this.jobId = jobId;
      this.activationTime = activationTime;
      this.expirationTime = expirationTime;
      this.myListener = myListener;

      // Both dates must be non-null; otherwise toString throws NullPointerException here, and it
      // propagates out of Processor.add.
      DMRASTraceLogger.debug(this, "QueueElement", COMP_DMSERVER,
            "a new job, job ID = "+jobId +", activation time = "+
            activationTime.toString() +", expiration time = "+
            expirationTime.toString());
    }

  }


  /**
   * There is only one instance of this listener for each
   * JobActivationListener.
   */
  static private class Listener {
    private ArrayList jobs = new ArrayList();
    private boolean processing = false;
    JobActivationListener listener;


    Listener(JobActivationListener listener) {
      this.listener = listener;
    }


    synchronized void addJob(QueueElement job) {
      jobs.add(job);

      // if the listener isn't serving, start a thread to process events
      // in the job array
      if (processing == false) {
        // The processing flag keeps at most one ListenerThread running per Listener.
        new ListenerThread(this);
        processing = true;
      }
    }


    synchronized ArrayList getJobs() {
      ArrayList temp = jobs;
      jobs = new ArrayList();

      // if there is no event set processing to false so a thread will be
      // started when the next event is added
      if (temp.size() == 0) processing = false;
      return temp;
    }

  }


  /**
   * Listener will create an instance of this thread when necessary.
   * This thread gets all the eligible devices of each job and, if the job
   * hasn't expired, activates it.
   */
  static private class ListenerThread implements Runnable {
    private static final String SELECT_JOB_DEVICE =
            "SELECT DEVICE_ID FROM EligibleView WHERE JOB_ID = ";

    private Listener myListener;


    ListenerThread(Listener myListener) {
      this.myListener = myListener;
      // Non-daemon thread, started on construction; it ends once a batch comes back empty.
      new Thread(this).start();
    }


    public void run() {
      DMRASTraceLogger.entry(this, "run", COMP_DMSERVER);

      ArrayList events = myListener.getJobs();

      while (events.size() > 0) {
        for (int i = 0; i < events.size(); i++) {
          try {
            QueueElement job = (QueueElement)events.get(i);

            String sql = SELECT_JOB_DEVICE + job.jobId;
            DBRequest dbReq = new DBRequest();
            ArrayList result = dbReq.processSelect(sql, -1);

            Long[] devices = new Long[result.size()];
            DMRASTraceLogger.debug(this, "run", COMP_DMSERVER,
                  "get device IDs, results size = "+result.size());
            for (int j = 0; j < result.size(); j++) {
              HashMap attrMap = (HashMap)result.get(j);
              devices[j] = (Long)attrMap.get("DEVICE_ID");
            }

            // if the job is still alive, notify the listener
            if (job.expirationTime.getTime() - timeDifference >
                System.currentTimeMillis()) {
              // Jobs expired by the database clock are skipped without notice. A job with no
              // eligible devices is still reported, with an empty array.
              myListener.listener.jobActivated(job.jobId, devices);
            }
          }
          catch (DMCommonException dce) {
              // A failure on one job skips only that job; the rest of the batch continues.
              dce.printStackTrace();
          }
        }

        // Picks up jobs added while this batch ran; an empty result also clears processing.
        events = myListener.getJobs();
      }
      DMRASTraceLogger.exit(this, "run", COMP_DMSERVER);
    }
  }

}
