/*
 * Keeps the OSGi bundle cache held by a factory current on a background thread. The constructor
 * parses the refresh interval in minutes and starts the thread, which wakes every 10 seconds. A
 * pass runs on a wake if an immediate update was requested or if enough wakes have passed to cover
 * the refresh interval. A pass swaps in a newly created, fully loaded cache only when the current
 * one reports needsUpdating. requestImmediateUpdate asks for a pass,
 * immediateUpdateRequestsFulfilled lets callers poll for its completion, and a failing pass delays
 * the next wake by three minutes.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

class AutoRefreshOfOSGiBundleCache implements Runnable {

	private static final String copyright = "\n\n" + "(C) Copyright Example Vendor 2000, 2002" + "\n\n";


	private OSGiBundleCacheManager_n_Factory osgiBundleCacheManager_n_Factory = null;
	private Thread thread = new Thread(this);
	
	private static final int DEFAULT_INTERVAL_IN_MINUTES = 5;
	/**
	 * 5 * 60 * 1000 = 300000 ms.
	 */
	private long timeBetweenRefreshesInMilliseconds = DEFAULT_INTERVAL_IN_MINUTES * 60 * 1000;
	public static final long DEFAULT_INTERVAL_CHECK_FOR_IMMEDIATE_UPDATE_REQUESTS_IN_SECONDS = 10;
	private long timeBetweenImmediateUpdateRequestChecksInMilliseconds = DEFAULT_INTERVAL_CHECK_FOR_IMMEDIATE_UPDATE_REQUESTS_IN_SECONDS * 1000;
	public static final long DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS = 3 * 60 * 1000; // try again in 3 minutes if cache not updated
	private boolean notStopped = true;
	/**
	 * Starts true so the first wake runs a pass at once; volatile so pollers see writes made by
	 * the refresh thread.
	 */
	private volatile boolean immediateUpdateRequested = true;
	/**
	 * Set by requestImmediateUpdate, so a request made while a pass is running is kept for the next pass.
	 */
	private boolean immediateUpdateRequestedDuringPass = false;
	
	
	private AutoRefreshOfOSGiBundleCache() {}
	
	AutoRefreshOfOSGiBundleCache(
			String timeBetweenRefreshesInMinutes,
			OSGiBundleCacheManager_n_Factory theOSGiBundleCacheManager_n_Factory) {
		final String methodName = "ctor";
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "ENTRY timeBetweenRefreshesInMinutes = "+timeBetweenRefreshesInMinutes );
		this.osgiBundleCacheManager_n_Factory = theOSGiBundleCacheManager_n_Factory;
		try {
			// "15" gives 15 * 60L * 1000 = 900000 ms; the 60L keeps the product in long
			// arithmetic. Null or non-numeric text falls back to the 5-minute default. "0" is
			// accepted and makes every wake run a pass.
			this.timeBetweenRefreshesInMilliseconds = Integer.parseInt(timeBetweenRefreshesInMinutes) * 60L * 1000;
		}	catch (Exception e) {
				this.timeBetweenRefreshesInMilliseconds = DEFAULT_INTERVAL_IN_MINUTES * 60 * 1000;
		}
		thread.setName("AutoRefreshOfOSGiBundleCache");
		thread.start();
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "EXIT" );
	}


	void stop() {
		final String methodName = "stop";
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "ENTRY");
		notStopped = false;
		thread.interrupt();
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "EXIT");
	}


	public void run() {
		final String methodName = "run";
		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "ENTRY");

		long timeToWaitInMilliseconds; // amount of time thread will wait
		// With the defaults, 300000 / 10000 = 30 wakes per scheduled pass.
		long numbedOfImmediateUpdateRequestsPerAutoRefreshInterval
			= this.timeBetweenRefreshesInMilliseconds 
			/ this.timeBetweenImmediateUpdateRequestChecksInMilliseconds;
		long numberOfImmediateUpdateChecksSinceLastRefresh = 0;
		
		while (notStopped)  {
			timeToWaitInMilliseconds = timeBetweenImmediateUpdateRequestChecksInMilliseconds;
			// Counted before the test, so the scheduled pass runs on the 30th wake after the last
			// pass, about 300 s later.
			numberOfImmediateUpdateChecksSinceLastRefresh++;
			try {
				if (!notStopped) break;
				
				if (immediateUpdateRequested || numberOfImmediateUpdateChecksSinceLastRefresh>=numbedOfImmediateUpdateRequestsPerAutoRefreshInterval ) {
					synchronized (this) {
						// Cleared before the pass so a request arriving while it runs sets this
						// again and is carried over at the end.
						immediateUpdateRequestedDuringPass = false;
					}
					if ( osgiBundleCacheManager_n_Factory.getOSGiBundleCache().needsUpdating() ) {
						// The new cache is loaded before being handed to the factory, which keeps
						// serving the old one until load returns.
						OSGiBundleCache newOSGiBundleCache = osgiBundleCacheManager_n_Factory.createOSGiBundleCache();
						newOSGiBundleCache.load();
						osgiBundleCacheManager_n_Factory.setOSGiBundleCache( newOSGiBundleCache );
					}
					
					numberOfImmediateUpdateChecksSinceLastRefresh = 0;
					synchronized (this) {
						// False unless a request came in during the pass, which then makes
						// immediateUpdateRequestsFulfilled return true.
						immediateUpdateRequested = immediateUpdateRequestedDuringPass;
					}
				}
				
			} catch (Exception e) {
				DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "EXCEPTION "+e.toString()+" osgiBundleCache not updated");
				e.printStackTrace();
				// An exception skips the counter reset and leaves immediateUpdateRequested
				// unchanged, so the wake after this 3-minute wait retries the pass.
				timeToWaitInMilliseconds = DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS;
			}

			try {
				// stop's interrupt ends this sleep early so the loop can see the cleared flag.
				Thread.sleep(timeToWaitInMilliseconds);
			} catch (InterruptedException e1) {}
		}

		DMRASTraceLogger.debug(this, methodName, DMRASConstants.COMP_PLUGINS, "EXIT");
		
	}
	/**
	 * Uses the same lock as run's updates of these flags, so a request cannot be lost between
	 * clearing the during-pass flag and copying it back.
	 */
	public synchronized void requestImmediateUpdate() {
		this.immediateUpdateRequested = true;
		this.immediateUpdateRequestedDuringPass = true;
	}
	/**
	 * Stays false after a failed pass, because only a completed pass can clear the request.
	 */
	public boolean immediateUpdateRequestsFulfilled() {
		return !immediateUpdateRequested;
	}
}
