package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Database lock that lets only one server do the notification polling at a time.
 */
class NotificationPollingLock {
	private Long myServerID;

	NotificationPollingLock(Long serverID) {
		myServerID = serverID;
	}
/**
 * Tries to acquire the notification polling lock for this server.
 * @return boolean    determine if the acquiring of the lock is successful or not
 */
	boolean lock() {
		boolean success = true;
		DBRequest dbRequest = new DBRequest();
		String sql;
		
		DMRASTraceLogger.entry(this, "lock", DMRASConstants.COMP_NOTIFICATION);
		
		//first check to see if the lock is free	
		try {
			// The update only matches while the lock is free, so a positive row count means this
			// server took it.
			sql = "UPDATE NOTIFICATION_POLLING_LOCK "+
			"SET LOCKED = 1, DMS_ID = " + myServerID + " WHERE LOCKED = 0";
			
			int gotLock = dbRequest.processUpdate(sql); 
			if (gotLock <= 0) {
				//a server may be polling. check to see if this server has the lock
				//if not in possession, try to forceLock
				boolean ownLock = false;
				
				// The lock is held by someone; if it is this server, the lock call still succeeds.
				sql = "SELECT DMS_ID FROM NOTIFICATION_POLLING_LOCK "+
				"WHERE DMS_ID = " + myServerID + " AND LOCKED = 1";
				
				ArrayList results = dbRequest.processSelect(sql, 1L); 
				if (results != null && results.size() > 0) {
					ownLock = true;
				}
				
				if (!ownLock) {
					success = false;
					DMRASTraceLogger.debug(this, "lock", DMRASConstants.COMP_NOTIFICATION, "Could not get the lock");
					// Otherwise try to take over from a holder that has stopped polling.
					success = forceLock();
					
					if (success)
						success = true;
				}
			}
		} catch (DMCommonException ex) {
			// Any database error reports the lock as not acquired.
			success = false;
			System.out.println("NotificationPollingLock.lock() failed:");
			ex.printStackTrace();
			return success;
		}
		if (success) {
			DMRASTraceLogger.debug(this, "lock", DMRASConstants.COMP_NOTIFICATION, "Got the lock");
		} else {
			DMRASTraceLogger.exit(this, "lock", DMRASConstants.COMP_NOTIFICATION);
		}
		
		return success;
	}
	
	void unlock() {
		String sql;
		
		DMRASTraceLogger.entry(this, "unlock", DMRASConstants.COMP_NOTIFICATION);	
		
		try {
			// Only releases a lock this server holds. A lock another server has since taken stays
			// set.
			sql = "UPDATE NOTIFICATION_POLLING_LOCK "+
			"SET LOCKED = 0 WHERE DMS_ID = " + myServerID;
			
			new DBRequest().processUpdate(sql); 
		} catch (DMCommonException ex) {
			System.out.println("NotificationPollingLock.unlock() failed:");
			ex.printStackTrace();
		}

		DMRASTraceLogger.exit(this, "unlock", DMRASConstants.COMP_NOTIFICATION);
	}
	/**
	 * This function tries to acquire the notification polling lock in the event that
	 * a server has crashed or is slow.
	 * @return boolean    determine if the acquiring of the lock is successful or not
	 */
	boolean forceLock() {
		DMRASTraceLogger.entry(this, "forceLock", DMRASConstants.COMP_NOTIFICATION);

		boolean success = true;
		String sql;
		DBRequest dbRequest = new DBRequest();

		try {
			// Only the first row is used.
			sql = "SELECT * FROM NOTIFICATION_POLLING_LOCK";		
			ArrayList results = dbRequest.processSelect(sql, 1L); 
			if (results == null || results.size() <= 0) {
				//insert lock, shouldn't happen unless someone deleted all rows from table
				sql = "INSERT INTO NOTIFICATION_POLLING_LOCK (LOCKED, DMS_ID) VALUES (1, "+ myServerID +")";
				
				// If the table is empty, the lock is recreated, held by this server. Success needs
				// exactly one inserted row.
				int gotLock = dbRequest.processInsert(sql);
				if (gotLock != 1) {
					//insertion attempt failed
					success = false;
				}
			} else {
				//another server has the lock, see if it can be forced or not
				HashMap stuff = (HashMap)results.get(0);
				Long serverWithLock = (Long)stuff.get("DMS_ID");
				Long lockedValue = (Long)stuff.get("LOCKED");
				Date lastNotifyEvaluatedDate = (Date)stuff.get("LAST_EVALUATED_TIMESTAMP");
					
				// The holder's polling record decides whether the lock is stale.
				sql = "SELECT * FROM NOTIFICATION_POLLING WHERE DMS_ID="+serverWithLock;
 
				results = dbRequest.processSelect(sql, 1L);
				if (results != null && results.size() > 0) {
					stuff = (HashMap) results.get(0);
					Long serverPollingInterval = (Long)stuff.get("POLLING_INTERVAL");
					Long serverPollingDMSid = (Long)stuff.get("POLLING_DMS_ID");		
					Date lastPollingDate = (Date)stuff.get("LAST_MODIFIED");
						
					//try to force lock
						long timeout = 30 * 60 * 1000; // 30 min
						// The interval is multiplied by 1000 to give milliseconds. At 600 or less
						// the timeout stays 30 minutes; at 900 it becomes 2,700,000 ms, or 45
						// minutes.
						if (serverPollingInterval > 600) {
							timeout = 3 * serverPollingInterval * 1000;
						}
							
						long elapsedTime = 0;
					
						//get current time
						Date currentDateTime = new DBOperation().getDateTime();
							
						elapsedTime = currentDateTime.getTime() - lastPollingDate.getTime();
						if (elapsedTime < timeout) {
							//The other server has not timed out just yet.
							success = false;
							DMRASTraceLogger.debug(this, "forceLock", DMRASConstants.COMP_NOTIFICATION, "Could not force the lock");
						} else {
							//The other server has timed out. try to update the NOTIFICATION_POLLING_LOCK with this server id.
							DMRASTraceLogger.debug(this, "forceLock", DMRASConstants.COMP_NOTIFICATION, "Will force the lock");
							// The update still requires the old holder, so if another server
							// forced the lock first, 0 rows change and this attempt fails.
							sql = "UPDATE NOTIFICATION_POLLING_LOCK "+
							"SET DMS_ID=" + myServerID + " WHERE "+
							"LOCKED = 1 AND DMS_ID="+serverWithLock;
							int gotLock = dbRequest.processUpdate(sql);
							if (gotLock != 1) {
								success = false;
							}
						}
					} else {
						//de facto take the lock
						sql = "UPDATE NOTIFICATION_POLLING_LOCK "+
						"SET DMS_ID=" + myServerID + " WHERE "+
						"LOCKED = 1 AND DMS_ID="+serverWithLock;
							
						// A holder without a polling record is replaced at once, with the same
						// conditional update.
						int gotLock = dbRequest.processUpdate(sql);
						if (gotLock != 1) {
							success = false;
						}
					}				
			}

		} catch (DMCommonException ex) {
			System.out.println("NotificationPollingLock.forceLock() exception: "+ex.getMessage());
			ex.printStackTrace();
			success = false;
		}
		DMRASTraceLogger.exit(this, "forceLock", DMRASConstants.COMP_NOTIFICATION);

		return success;
	}
}
