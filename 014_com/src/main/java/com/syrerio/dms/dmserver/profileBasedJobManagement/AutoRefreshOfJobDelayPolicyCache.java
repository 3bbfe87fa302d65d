/*
 * Keeps a job delay policy cache current on a background thread that the constructor starts. Each
 * pass of the loop sleeps about ten seconds. A pass reloads the cache through
 * jobDelayPolicyCacheManager_n_Factory when an immediate update was requested or a full refresh
 * interval's worth of passes has gone by, and only if the current cache says it needs updating. A
 * reload builds and loads a new cache before swapping it in. Callers ask for a reload with
 * requestImmediateUpdate, poll with immediateUpdateRequestsFulfilled, and end the loop with stop.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*****************************************************************************    
 *  This thread runs until stopped, checking at a preconfigured interval      *
 *  whether the JobDelayPolicyCache needs updating and reloading it if so.    *
 *****************************************************************************/  
class AutoRefreshOfJobDelayPolicyCache implements Runnable {
	private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	private JobDelayPolicyCacheManager_n_Factory jobDelayPolicyCacheManager_n_Factory = null;
	private Thread thread = new Thread (this);
	/**
	 * The refresh interval is counted in passes, not timed: with the 5 minute default and 10
	 * second passes, a refresh check comes every 30 passes.
	 */
	private final static int DEFAULT_INTERVAL_IN_MINUTES = 5;	
	private long timeBetweenRefreshesInMilliseconds = 
		                                      DEFAULT_INTERVAL_IN_MINUTES*60*1000;
	public static final long DEFAULT_INTERVAL_CHECK_FOR_IMMEDIATE_UPDATE_REQUESTS_IN_SECONDS = 10;
	private long timeBetweenImmediateUpdateRequestChecksInMilliseconds = 
		    DEFAULT_INTERVAL_CHECK_FOR_IMMEDIATE_UPDATE_REQUESTS_IN_SECONDS*1000;
	public static final long DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS = 180000;
	private boolean notStopped = true;
	/**
	 * Starts true, so the first pass checks the cache at once instead of after a full interval;
	 * volatile so the unlocked poll in immediateUpdateRequestsFulfilled sees the loop's writes.
	 */
	private volatile boolean immediateUpdateRequested = true;
	/**
	 * Bumped on each request under the object lock; run compares it with a snapshot to tell
	 * whether a request arrived during its pass.
	 */
	private long immediateUpdateRequestCount = 0;

	
	/*****************************************************************************
	 * Default Constructor                                                       * 
	 *****************************************************************************/
	private AutoRefreshOfJobDelayPolicyCache () {
	}

	/*****************************************************************************  
	 * Constructor                                                               * 
	 * @param String timeBetweenRefreshesInMinutes  If this is null or not a      * 
	 *        number, a default is used.                                          *
	 * @param JobDelayPolicyCacheManager_n_Factory                                *
	 *        theJobDelayPolicyCacheManager_n_Factory                             * 
	 *****************************************************************************/
	AutoRefreshOfJobDelayPolicyCache (String timeBetweenRefreshesInMinutes, 
		                     JobDelayPolicyCacheManager_n_Factory theJobDelayPolicyCacheManager_n_Factory) {
		DMRASTraceLogger.entry (this, "ctor", DMRASConstants.COMP_DMSERVER, 
		"ENTRY timeBetweenRefreshesInMinutes = " + timeBetweenRefreshesInMinutes);
		jobDelayPolicyCacheManager_n_Factory = theJobDelayPolicyCacheManager_n_Factory;
		try {
			// The product is computed in int arithmetic; "2" gives 120000 ms, and null or
			// non-numeric text falls back to the default.
			timeBetweenRefreshesInMilliseconds=Integer.parseInt(timeBetweenRefreshesInMinutes)*60*1000;
		} catch (Exception e) {
			timeBetweenRefreshesInMilliseconds = 
				                               DEFAULT_INTERVAL_IN_MINUTES*60*1000;
		}
		thread.setName("AutoRefreshOfJobDelayPolicyCache");
		// The thread starts before the constructor returns, so the interval and the manager must
		// be assigned above this call, because run reads them at once.
		thread.start();
		DMRASTraceLogger.exit (this, "ctor", DMRASConstants.COMP_DMSERVER);
	}
	
	
	/*****************************************************************************
	 * stop
	 *****************************************************************************/
   void stop () {
   	DMRASTraceLogger.entry (this, "stop", DMRASConstants.COMP_DMSERVER);
		this.notStopped = false;
		// The interrupt wakes the thread from its sleep, so it sees notStopped false without
		// waiting out the pass or the three minute retry delay.
		thread.interrupt();
	   DMRASTraceLogger.exit (this, "stop", DMRASConstants.COMP_DMSERVER);
   }

	
	/*****************************************************************************
	 * Continually run until stopped.  Reload the job delay policy cache when    *
	 * an immediate update is requested or the auto refresh interval expires,    *
	 * provided the cache needs updating.                                        *
	 *                                                                           *
	 * Immediate update requests are checked for each time the expiration of    *
	 * the auto refresh interval is checked.                                     *
	 *****************************************************************************/
	public void run () {
		DMRASTraceLogger.entry (this, "run", DMRASConstants.COMP_DMSERVER);
		// Passes per refresh interval: 300000 / 10000 = 30 by default, or 6 for a one minute
		// setting; a zero or negative interval gives 0 or less, so every pass checks the cache.
		long numbedOfImmediateUpdateRequestsPerAutoRefreshInterval =
			 timeBetweenRefreshesInMilliseconds / 
			 timeBetweenImmediateUpdateRequestChecksInMilliseconds;
	 	long numberOfImmediateUpdateChecksSinceLastRefresh = 0;
	 	
		while (notStopped) {
		
			long timeToWaitInMilliseconds = timeBetweenImmediateUpdateRequestChecksInMilliseconds;
						numberOfImmediateUpdateChecksSinceLastRefresh++;
			try {			
				if (notStopped == false) {
					break;
				}

				long requestCountAtStartOfPass;
				synchronized (this) {
					// The snapshot is taken before the cache work, so a request made during the
					// reload is not lost when the flag is cleared below.
					requestCountAtStartOfPass = immediateUpdateRequestCount;
				}

				if (immediateUpdateRequested ||
					numberOfImmediateUpdateChecksSinceLastRefresh >=
				    numbedOfImmediateUpdateRequestsPerAutoRefreshInterval) {
					if (jobDelayPolicyCacheManager_n_Factory.getJobDelayPolicyCache().needsUpdating()) {
						JobDelayPolicyCache newJobDelayPolicyCache = 
									     jobDelayPolicyCacheManager_n_Factory.createJobDelayPolicyCache();
						// The new cache is loaded completely before setJobDelayPolicyCache swaps
						// it in, so the current cache stays in use until then.
						newJobDelayPolicyCache.load();
						jobDelayPolicyCacheManager_n_Factory.setJobDelayPolicyCache (newJobDelayPolicyCache);
					}
					// The counter is reset, and the request flag cleared unless a new request
					// arrived during this pass, even when no reload was needed.
					numberOfImmediateUpdateChecksSinceLastRefresh = 0;
					synchronized (this) {
						// Equal counts mean no request came in during this pass; otherwise the
						// flag stays set and the next pass checks again.
						if (immediateUpdateRequestCount == requestCountAtStartOfPass) {
							immediateUpdateRequested = false;
						}
					}
				}
			} catch (Exception e) {
				DMRASTraceLogger.debug (this, "run", DMRASConstants.COMP_DMSERVER, "EXCEPTION " +  e.toString () +
					                                                  " JobDelayPolicyCache not updated");
				e.printStackTrace();
				// After a failure the pass counter and request flag keep their values, so the pass
				// after this 180000 ms (three minute) wait retries the check.
				timeToWaitInMilliseconds = 
					                DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS;
			}
			
			try {
				// An interrupt from stop ends the sleep early, and the loop condition then ends
				// the thread.
				Thread.sleep (timeToWaitInMilliseconds);
			} catch (InterruptedException ie) {					
			}
		}
		DMRASTraceLogger.exit (this, "run", DMRASConstants.COMP_DMSERVER);
	}

	
   /*****************************************************************************
    * requestImmediateUpdate                                                    *
    *****************************************************************************/
   public synchronized void requestImmediateUpdate () {
		// Synchronized with the snapshot and clear in run, so a request made after run takes its
		// snapshot leaves the flag set.
		immediateUpdateRequested = true;
		immediateUpdateRequestCount++;
   }
	
	
   /*****************************************************************************
    * immediateUpdateRequestsFulfilled                                          *
    *****************************************************************************/
   public boolean immediateUpdateRequestsFulfilled () {
   	// Reads the volatile flag without the lock; true means the requested check has run, even if
   	// the cache did not need reloading.
   	return !immediateUpdateRequested;
   }
}
