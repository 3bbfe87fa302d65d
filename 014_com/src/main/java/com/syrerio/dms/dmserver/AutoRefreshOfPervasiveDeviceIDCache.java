package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;

/**
 * This class is responsible for launching a thread that wakes up periodically and
 *  refreshes the PervasiveDeviceID Cache stored in the 
 *  DeviceManagementServerServlet.
 *
 */

class AutoRefreshOfPervasiveDeviceIDCache implements Runnable
{
	private static final String copyright =
	  "\n\n" +
	  "(C) Copyright IBM Corp 2000, 2002\n\n";

	private Thread    thread      = new Thread(this);
//	Default value of 2 hours.
  private long timeBetweenRefreshesInMilliseconds = 2 * 60 * 60 * 1000;

  public static final String    DEFAULT_INTERVAL_IN_HOURS       = "24";
  public static final long      DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS = 5 * 60 * 1000;

  private boolean notStopped = true;

//	Default constructor.  Private so that no one uses it...
	private AutoRefreshOfPervasiveDeviceIDCache () {

	}


// 	Create a AutoRefreshOfPervasiveDeviceIDCache Thread.
//	@param timeBetweenRefreshesInHours is the time interval in Hours
	AutoRefreshOfPervasiveDeviceIDCache (String timeBetweenRefreshesInHours) {
		DMRASTraceLogger.entry(this,"AutoRefreshOfPervasiveDeviceIDCache",DMRASConstants.COMP_DMSERVER,"timeBetweenRefreshesInHours = " + timeBetweenRefreshesInHours);

		try {
	  	// Computed in long, so large hour values do not wrap before being stored.
	  	timeBetweenRefreshesInMilliseconds = Integer.parseInt(timeBetweenRefreshesInHours) * 60L * 60 * 1000;
		} catch ( Exception e ) {
			timeBetweenRefreshesInMilliseconds = Integer.parseInt(DEFAULT_INTERVAL_IN_HOURS) * 60 * 60 * 1000;	// In Milliseconds
		}

		thread.setName("AutoRefreshOfPervasiveDeviceIDCache");
		thread.start();

		DMRASTraceLogger.exit(this,"AutoRefreshOfPervasiveDeviceIDCache",DMRASConstants.COMP_DMSERVER);

	}

	void stop ()
	{
		DMRASTraceLogger.entry(this,"stop",DMRASConstants.COMP_DMSERVER);

		notStopped = false;
		// Interrupting wakes the sleep so the loop can end promptly.
		thread.interrupt();

		DMRASTraceLogger.exit(this,"stop",DMRASConstants.COMP_DMSERVER);
	}

	public void run (){
		DMRASTraceLogger.entry(this,"run",DMRASConstants.COMP_DMSERVER);

		while (notStopped)
		{

			// Wake up every timeBetweenRefreshesInMilliseconds ms (defaults to every 24 hours)
			long timeToWaitInMilliseconds = timeBetweenRefreshesInMilliseconds;

			try
			{
				if (!notStopped)
				{
					break;
				}
				// A refresh discards every entry by installing an empty table.
				DeviceManagementServerServlet.setPervasiveDeviceIDCache(new Hashtable());
			}
			catch ( Exception e )
			{
				DMRASTraceLogger.exception(this,"run",DMRASConstants.COMP_DMSERVER, e);

				// Sleep for 5 minutes before trying to refresh again.					
				timeToWaitInMilliseconds = DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS;

			}

			try {
				Thread.sleep(timeToWaitInMilliseconds);
			} catch(InterruptedException ie) {
			}

		}

	 	DMRASTraceLogger.exit(this,"run",DMRASConstants.COMP_DMSERVER);
	
	}
}
