/*
 * Background thread that checks, once per refresh interval, whether JDS_COMMAND notification
 * subscribers should be told how many rows FEDERATED_JOB_HISTORY holds. Each pass reads the
 * JDS_COMMAND rows of API_NOTIFICATION_EVENTS and counts the history rows. Only when the count is
 * positive and setLock takes the shared FEDERATED_POLLING_LOCK row does it send an HTTP GET to
 * each subscriber whose FILTER threshold is met, then call unLock. The lock row, owned through
 * DMS_HOSTNAME, lets servers sharing the database notify one at a time. The two-argument
 * constructor starts the thread; stop clears the loop flag and interrupts the sleep.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.cas.SSLCredentials;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class FederatorJobHistoryNotifier implements Runnable {

    public static final String copyright =
        "\n\n" + 
      "(C) Copyright Example Corp 2000, 2002\n\n";		   

    /**
     * Created with every instance but started only by the two-argument constructor; the no-arg
     * constructor never starts it.
     */
    private Thread thread = new Thread(this);
    /**
     * Default 10 minutes, 600000 ms; the two fields are kept in step because setLock uses minutes
     * and the loop uses milliseconds.
     */
    private long timeBetweenRefreshesInMilliseconds=1000 * 60 * 10l;
    private long timeBetweenRefreshesInMinutes=10L;
    /**
     * Written into DMS_HOSTNAME when the lock is taken, and used by unLock to release only rows
     * owned by this host.
     */
    private String server = null; 
    /**
     * Cleared by stop; the interrupt in stop cuts the sleep short so the loop sees the flag
     * without waiting a full interval.
     */
    private boolean notStopped=true;	
    private boolean initialized = false;
    
    public FederatorJobHistoryNotifier () {     
    }
    
    public FederatorJobHistoryNotifier (String hostname, String timeBetweenRefreshesInMinutesP) {
        DMRASTraceLogger.entry(this, "FederatorJobHistoryNotifier", 16, "hostname = " + hostname + " timeBetweenRefreshesInMinutes = " + timeBetweenRefreshesInMinutesP);           	
        this.server = hostname;
		try {
			if (timeBetweenRefreshesInMinutesP != null) {
				// e.g. "5" gives 5 minutes and 300000 ms; a non-numeric value is logged and leaves
				// the 10-minute default in both fields.
				this.timeBetweenRefreshesInMinutes=Integer.parseInt(timeBetweenRefreshesInMinutesP);
				this.timeBetweenRefreshesInMilliseconds = timeBetweenRefreshesInMinutes * 1000L * 60L;
			}
		}
		catch (Exception e) {
			DMRASTraceLogger.exception(this, "Constructor", 16, e);			
		}
        thread.setName("FederatorJobHistoryNotifier");
        thread.start(); 
        DMRASTraceLogger.exit(this, "FederatorJobHistoryNotifier", 16);             	        
    }

    public void stop() {        
        DMRASTraceLogger.entry(this, "stop", 16);        
        notStopped = false;
        thread.interrupt();
        DMRASTraceLogger.exit(this, "stop", 16);             
    }
    
    public void run() {        
    	DMRASTraceLogger.entry(this, "run", 16);        
		DBRequest dbReq = new DBRequest(); 
		
		// Initialize the federated_polling_lock, 
		// if there are no rows
		if (!initialized) { 
			initialized=true;
			String sql = "SELECT * FROM FEDERATED_POLLING_LOCK";
		
		    try {
		        ArrayList results = dbReq.processSelect(sql, 1L);         
		        if (results == null || results.size() <= 0) {
					// insert zero into lock! 
					sql = "INSERT INTO FEDERATED_POLLING_LOCK (LOCKED) VALUES (0)";            
		            dbReq.processInsert(sql);
				}    
		    } 
		    catch (DMCommonException dmc) {
		        DMRASTraceLogger.exception(this, "run", 16, dmc);
		    }        
		}		
		
		
        while (notStopped) {
            long timeToWaitInMilliseconds = timeBetweenRefreshesInMilliseconds;
            try {

				/*
				 * Only proceed if we are still valid
				*/
				if (notStopped == false) {
					break;
				}
            
				/* Get the notification row */
				String sql = "SELECT * FROM API_NOTIFICATION_EVENTS where event_type = 'JDS_COMMAND'";
                        
                ArrayList list = dbReq.processSelect(sql, -1L);

                if (list != null && list.size() > 0) {
                    String countSQL = "SELECT COUNT(*) FROM FEDERATED_JOB_HISTORY";
                    // The count is taken once per pass and compared against every subscriber's
                    // threshold.
                    long federatedAMT = dbReq.processCount(countSQL);

					/*
					 * Only when there are more than 0 rows try to take the lock,
					 * otherwise don't bother locking at all
					*/ 
                    if (federatedAMT > 0 && setLock()) {

						//
						// Looks like we have work to do, go for it 
						//

						for (int i=0; i< list.size(); i++) {
                            HashMap record = (HashMap) list.get(i);                   

							// get the filter

							String threshold_s = (String)record.get("FILTER");
							int threshold;
							try {
								// A FILTER that is null or not a number throws here and skips only
								// that subscriber.
								threshold = Integer.parseInt(threshold_s);
							}
							catch (NumberFormatException nfe) {
								DMRASTraceLogger.exception(this, "run", 16, nfe);
								continue;
							}
                    
							// 
							// Only send notification
							// when the number of records reaches the threshold
							//
                    
	                        if (federatedAMT >= threshold) {
    	                        // With a TARGET_URL of T and 42 history rows, the request goes to
    	                        // T?FEDERATED_JOB_RESULTS_AMOUNT=42.
    	                        StringBuffer url_buffer = new StringBuffer((String) record.get("TARGET_URL"));
        	                    url_buffer.append("?");
            	                url_buffer.append("FEDERATED_JOB_RESULTS_AMOUNT").append("=").append(federatedAMT);                 
             
								HttpURLConnection urlcon = null;
                   	        	try {
                                	String urlstr = url_buffer.toString();
                                	URL url = new URL(urlstr);
                                	urlcon = (HttpURLConnection) url.openConnection();
                                                    
                                	// For https the socket factory from SSLCredentials is applied
                                	// only when one is available; otherwise the connection keeps
                                	// its default factory.
                                	if (url.getProtocol().toLowerCase().equals("https")) {                      
                                       SSLSocketFactory sf = SSLCredentials.getInstance().getSSLSocketFactory();
                                       if (sf != null) {
                                          DMRASTraceLogger.debug(this, "run", 16, "SSL credentials set");
                                          ((HttpsURLConnection) urlcon).setSSLSocketFactory(sf);
                                       }
                                	}
                                        
                                	HttpURLConnection connection = urlcon;
                                	// This setter is static, so it changes redirect handling for
                                	// every HttpURLConnection in the process.
                                	HttpURLConnection.setFollowRedirects(true);
                                                                       
                                	DMRASTraceLogger.debug(1048576L, this, "run", 16, "Send HTTP request - " + urlstr);
                                	urlcon.connect();
                    
                                	// A non-200 answer is only logged; the subscriber gets no
                                	// retry until a later pass meets its threshold again.
                                	int response_code = urlcon.getResponseCode();
                                	if (response_code != HttpURLConnection.HTTP_OK) {
                      	              	DMRASTraceLogger.debug(1048576L, this, "run", 16, "HTTP Get request failed to - " + urlstr + " - " + response_code);
                                	}
                 	            }
                    	        catch (MalformedURLException  e2) {
                                    DMRASTraceLogger.exception(this, "run", 16, e2);             
                        	    } 
                           		catch (IOException ioe2) {
    	                            DMRASTraceLogger.exception(this, "run", 16, ioe2);             
        	                    } 
            	                finally {
                	                // Disconnecting in finally releases the connection whether the
                	                // request succeeded or threw.
                	                if (urlcon != null)
                    	            urlcon.disconnect();
                        	    }                           
                            }                
						} 
						// The lock is released once all subscribers have been handled in this
						// pass.
						unLock();
					}
				}
			} 
			catch (DMCommonException e) {
                DMRASTraceLogger.exception(this, "run", 16, e);     
                // A database error doubles the wait for this pass only, e.g. 10 minutes become 20.
                timeToWaitInMilliseconds = timeBetweenRefreshesInMilliseconds * 2L;
            }
			
			// Sleep for a period of time!
			
			try {				 
				// An interrupt from stop ends the sleep early and the loop condition then exits.
				Thread.sleep(timeToWaitInMilliseconds);
			}
			catch (InterruptedException ie) {			
			}				
		}		
        DMRASTraceLogger.exit(this, "run", 16);             
    } 

	// Tries to take the FEDERATED_POLLING_LOCK row for this host.
	// A free lock is only taken when it was last modified long enough ago;
	// a lock older than twice the refresh interval is considered stale and taken over.
	// If the table is empty, a locked row for this host is inserted.

    private boolean setLock() {
        DBRequest dbReq = new DBRequest();

        try {
	       boolean locked = true;
			
		   // Use the database time rather than the local clock

           DBOperation dbOps = new DBOperation(); 
           Date currentDate = dbOps.getDateTime(); 
		   long currentDateMillis = currentDate.getTime();		
           
		   // The free lock may be taken once it was last modified
		   // more than (refresh interval - 1) minutes ago
		   
		   long cutoffMillis = currentDateMillis - (1000*60*(this.timeBetweenRefreshesInMinutes-1));

           Date cutoff = new Date(cutoffMillis);
		      	
           String sql = "UPDATE FEDERATED_POLLING_LOCK SET LOCKED = 1, " +
                "DMS_HOSTNAME = '" + server + "' WHERE LOCKED = 0" +
				" AND LAST_MODIFIED < " + DeviceManagementServerServlet.processDate(cutoff);
        
            // A positive count means this host flipped the row from unlocked to locked and now
            // owns it.
            int gotLock = dbReq.processUpdate(sql);
           	DMRASTraceLogger.debug(1048576L, this, "setLock", 16, "gotLock = " + gotLock);

			if (gotLock <= 0) { 
				
				// we did not get the lock, look at the current state of the lock row
                
                sql = "SELECT * FROM FEDERATED_POLLING_LOCK";
                
                ArrayList results = dbReq.processSelect(sql, 1L);

                if (results != null && results.size() > 0) {                    
                    HashMap stuff = (HashMap) results.get(0);
                
                    // Only the first row's LAST_MODIFIED is considered.
                    Date lastModified = (Date)stuff.get("LAST_MODIFIED");
		            long lastModifiedMillis = lastModified.getTime();		            

                    long elapsedTimeSincelastUpdate = currentDateMillis - lastModifiedMillis;
                    // With a 10-minute interval: 5 minutes elapsed backs off, 25 minutes counts as
                    // stale and triggers a takeover, and 15 minutes is treated as held by another
                    // host.
                    if (elapsedTimeSincelastUpdate < timeBetweenRefreshesInMilliseconds) {
                        // Well, must be working on it, lets bail
                        DMRASTraceLogger.debug(1048576L, this, "setLock", 16, "Last notification was < 10 min ago");
                        locked = false;
                    }
                    else if (elapsedTimeSincelastUpdate > (timeBetweenRefreshesInMilliseconds * 2L)){
                        // the lock looks stale, try to take it over
                        DMRASTraceLogger.debug(this, "setLock", 16, "Try to override stale FEDERATED_POLLING_LOCK" );
						// The takeover rewrites the owner so that this host's unLock later
						// releases the row.
						sql = "UPDATE FEDERATED_POLLING_LOCK SET LOCKED = 1, " +
						"DMS_HOSTNAME = '" + server + "' WHERE LOCKED = 1"; 
						gotLock = dbReq.processUpdate(sql);
						if (gotLock != 1) { 
							locked = false; 
							DMRASTraceLogger.debug(this, "setLock", 16, "Tried to override FEDERATED_POLLING_LOCK but failed");
						}
                    }
                    else {
                        // well, they /are/ working on it, lets let them get on with it
                        DMRASTraceLogger.debug(1048576L, this, "setLock", 16, "FEDERATED_POLLING_LOCK is locked, try later");
                        locked = false;
                    }
                }
				else { 
					DMRASTraceLogger.debug(this, "setLock", 16, "FEDERATED_POLLING_LOCK table is empty!, Try inserting");
					// The table was totally empty. 
					// looks like the original insert didn't work. 
					sql = "INSERT INTO FEDERATED_POLLING_LOCK (LOCKED, DMS_HOSTNAME) VALUES (1, '" + server + "')";
					gotLock = dbReq.processInsert(sql);
					if (gotLock != 1) { 
						DMRASTraceLogger.debug(this, "setLock", 16, "Could not insert into FEDERATED_POLLING_LOCK");
						locked = false;
					}
				}
			}
			DMRASTraceLogger.debug(this, "setLock", 16, "Lock = " + locked);
			return(locked);
		}
        catch (DMCommonException dmc) {
            DMRASTraceLogger.exception(this, "setLock", 16, dmc);     
        }        
        // A database error reports the lock as not taken, so run skips notifications for this
        // pass.
        return(false);
    }    

    /**
     * A failed release is only logged; the row then stays locked until a later setLock finds it
     * stale.
     */
    private void unLock() { 
        DBRequest dbReq = new DBRequest();        
        try {
            String sql = "UPDATE FEDERATED_POLLING_LOCK SET LOCKED = 0" +
                " WHERE DMS_HOSTNAME = '" + server + "'";               
            DBRequest db = new DBRequest();
            db.processUpdate(sql);
        } 
        catch (DMCommonException ex) {
			DMRASTraceLogger.exception(this, "unLock", 16, ex);              
        } 
    }
}
