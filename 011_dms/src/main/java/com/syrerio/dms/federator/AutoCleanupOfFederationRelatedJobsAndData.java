/*
 * Runs a background thread that calls FederatedJobManager.cleanupExpiredFederatorKillJobs and then
 * sleeps for an interval given in hours, until stop is called. The constructor parses the interval
 * and starts the thread, so building the object starts the cleanup. A failed cleanup shortens the
 * next wait to the retry interval. stop clears the flag and interrupts the sleep so the loop ends.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

public class AutoCleanupOfFederationRelatedJobsAndData implements Runnable
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    private Thread thread   =   new Thread(this);

    // once every twenty four hours
    private static String DEFAULT_INTERVAL_IN_HOURS = "24";

    // once every eleven minutes (in case of problems)
    public static final long   DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS = 1000*60*11;

    // set time between refreshes
    private long timeBetweenRefreshesInMilliseconds = (1000 * 60 * 60 * 2); //once every two hours

    private boolean notStopped = true;

    private AutoCleanupOfFederationRelatedJobsAndData()
    {
        // don't use
    }

    AutoCleanupOfFederationRelatedJobsAndData(String timeBetweenRefreshesInHours)
    {
        DMRASTraceLogger.entry(this,"AutoCleanupOfFederationRelatedJobsAndData",16, "timeBetweenRefreshesInHours = " + timeBetweenRefreshesInHours);

        try
        {
            // For "12" this gives 12 * 3600000 = 43,200,000 ms, and the long literal keeps the
            // product from overflowing int. A null or non-numeric value falls to the 24-hour
            // default of 86,400,000 ms.
            timeBetweenRefreshesInMilliseconds = Integer.parseInt(timeBetweenRefreshesInHours) * 3600000L;
        }
        catch(Exception e)
        {
            timeBetweenRefreshesInMilliseconds  =   (Integer.parseInt(DEFAULT_INTERVAL_IN_HOURS) * 3600000);
        }

        thread.setName("AutoCleanupOfFederationRelatedJobsAndData");
        thread.start();
        DMRASTraceLogger.exit(this,"AutoCleanupOfFederationRelatedJobsAndData",DMRASConstants.COMP_DMSERVER);
    }

    void stop()
    {
    	DMRASTraceLogger.entry(this,"stop",16);
        notStopped=false;
        thread.interrupt();
       	DMRASTraceLogger.exit(this,"stop",16);
    }

    public void run()
    {
        DMRASTraceLogger.entry(this,"run",16);

        while(notStopped)
        {
            // Reset on each pass, so the shorter retry wait applies only after a failed run.
            long timeToWaitInMilliseconds = timeBetweenRefreshesInMilliseconds;
            try
            {
                if(notStopped)
                {
                    FederatedJobManager.cleanupExpiredFederatorKillJobs();
                }
                else
                {
                    break;
                }
            }
            catch(Exception e)
            {
                DMRASTraceLogger.exception(this,"run",16,e);
                // we could be down for upwards of 24 hours. Lets retry sooner (in case of problem)
                timeToWaitInMilliseconds = DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS;
            }

            try
            {
                // An interrupt from stop ends the sleep early and is ignored here. The while
                // condition then sees notStopped false and exits.
                Thread.sleep(timeToWaitInMilliseconds);
            } catch(InterruptedException e){}

        }

        DMRASTraceLogger.exit(this,"run",16);
    }
}
