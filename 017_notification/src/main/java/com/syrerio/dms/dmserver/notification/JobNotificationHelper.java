package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Selects the job notifications that are eligible for notification and
 * claims them for this server.
 */
class JobNotificationHelper {
	public static final String copyright = "\n\n" +
						"(C) Copyright Example Vendor 2000, 2002\n\n";

    Long myServerID;
    int pollMaxNumber;
    ArrayList selectResults;
    
    static final String ORACLE_CURRENT_TIME    = "gmt_time()";
    static final String DB2_CURRENT_TIME       = "(CURRENT TIMESTAMP - CURRENT TIMEZONE)";
    static final String CLOUDSCAPE_CURRENT_TIME= "convert_time()";    
    
    /**
     * A row qualifies if this server owns it, or if no one owns it and no other server owns any
     * row for the same device. It must also have NOTIFY_COUNT of at least 0, a NEXT_NOTIFY_TIME
     * already reached, an unexpired job that is not marked INSERTING, and a device with a
     * notification type. BOOTSTRAP jobs go only to devices not yet bootstrapped, and other jobs
     * only to bootstrapped ones.
     */
    static final String ELIGIBLE_NOTIFY_STATEMENT =
    "SELECT jn.JOB_ID, jn.DEVICE_ID, d.DEVICE_CLASS_ID, jn.DMS_ID, jn.NEXT_NOTIFY_TIME, jn.NOTIFY_COUNT, jn.MSG_EXPIRE_TIME, sj.JOB_TYPE, d.NOTIFICATION_TYPE, d.DEVICE_NAME FROM ( " +
    "(SELECT JOB_ID, DEVICE_ID, DMS_ID, NEXT_NOTIFY_TIME, NOTIFY_COUNT, MSG_EXPIRE_TIME FROM job_notification WHERE ((DMS_id = ? ) OR (DMS_ID IS NULL AND DEVICE_ID NOT IN (SELECT DISTINCT DEVICE_ID FROM JOB_NOTIFICATION WHERE DMS_ID IS NOT NULL AND DMS_ID != ? ))) " +
    "AND NOTIFY_COUNT >= 0 and NEXT_NOTIFY_TIME <= gmt_time() ORDER BY NEXT_NOTIFY_TIME) " +
    ") AS jn, " +
    "( " +
    "(SELECT JOB_ID, JOB_TYPE from submitted_job where EXPIRATION_TIME >= gmt_time() and (INSERTING IS NULL or INSERTING = 'F') )) AS sj, " +
    "( " +
         "(SELECT DEVICE_ID, BOOTSTRAPPED, NOTIFICATION_TYPE, DEVICE_NAME, DEVICE_CLASS_ID  " +
         "from device where NOTIFICATION_TYPE IS NOT NULL)  " +
    ") AS d " +
    "WHERE jn.JOB_ID = sj.JOB_ID  " +
    "AND d.DEVICE_ID = jn.DEVICE_ID " +
    "AND ((d.BOOTSTRAPPED = 'F' AND sj.JOB_TYPE = 'BOOTSTRAP') OR (d.BOOTSTRAPPED = 'T' AND sj.JOB_TYPE != 'BOOTSTRAP'))";  
    
    /**
     * Same query in the form Oracle accepts: derived tables without AS, and gmt_time() left as
     * written.
     */
    static final String ORACLE_ELIGIBLE_NOTIFY_STATEMENT =
    "SELECT jn.JOB_ID, jn.DEVICE_ID, d.DEVICE_CLASS_ID, jn.DMS_ID, jn.NEXT_NOTIFY_TIME, jn.NOTIFY_COUNT, jn.MSG_EXPIRE_TIME, sj.JOB_TYPE, d.NOTIFICATION_TYPE, d.DEVICE_NAME " +
    "FROM " +
    "(SELECT JOB_ID, DEVICE_ID, DMS_ID, NEXT_NOTIFY_TIME, NOTIFY_COUNT, MSG_EXPIRE_TIME FROM job_notification WHERE ((DMS_id = ? ) OR (DMS_ID IS NULL AND DEVICE_ID NOT IN (SELECT DISTINCT DEVICE_ID FROM JOB_NOTIFICATION WHERE DMS_ID IS NOT NULL AND DMS_ID != ? ))) " +
    "AND NOTIFY_COUNT >= 0 and NEXT_NOTIFY_TIME <= gmt_time() ORDER BY NEXT_NOTIFY_TIME) jn, " +
    "(SELECT JOB_ID, JOB_TYPE " +
    "from submitted_job where EXPIRATION_TIME >= gmt_time() and (INSERTING IS NULL or INSERTING = 'F') ) sj, " +
    "(SELECT DEVICE_ID, BOOTSTRAPPED, NOTIFICATION_TYPE, DEVICE_NAME, DEVICE_CLASS_ID  " +
    		"from device where NOTIFICATION_TYPE IS NOT NULL) d " +
    "WHERE jn.JOB_ID = sj.JOB_ID  " +
    "AND d.DEVICE_ID = jn.DEVICE_ID " +
    "AND ((d.BOOTSTRAPPED = 'F' AND sj.JOB_TYPE = 'BOOTSTRAP') OR (d.BOOTSTRAPPED = 'T' AND sj.JOB_TYPE != 'BOOTSTRAP'))";
    
    static final int MY_SERVER_ID_1 = 1;
    static final int MY_SERVER_ID_2 = 2;

    /**
     * Constructor that stores this server's id and the maximum number of rows per poll.
     * @param serverID id of this server
     * @param pollMax maximum number of rows selected per poll
     */

    JobNotificationHelper(Long serverID, int pollMax) {

    	this.myServerID = serverID;
    	this.pollMaxNumber = pollMax;
    	this.selectResults = new ArrayList();
    }
    
    /**
     * Replaces every gmt_time() with the DB2 expression, so "a gmt_time() b" becomes "a (CURRENT
     * TIMESTAMP - CURRENT TIMEZONE) b". A string with no match is returned whole.
     */
    private String setDB2CurrentTime(String stmt) {
		boolean end = false;
		int from = 0;
		int pos = 0;
		String newStr = "";
		
		while (pos!=-1) {
			pos = stmt.indexOf(ORACLE_CURRENT_TIME, from);
			
			if (pos == -1) {
				newStr = newStr + stmt.substring(from, stmt.length());
				break;
			}
			
			newStr = newStr +  stmt.substring(from, pos);
			newStr = newStr + DB2_CURRENT_TIME;
			from = pos + ORACLE_CURRENT_TIME.length();
		}
		
		return newStr;
    }
    
    /**
     * Same rewrite as for DB2, but the replacement is convert_time().
     */
    private String setCloudscapeCurrentTime(String stmt) {
		boolean end = false;
		int from = 0;
		int pos = 0;
		String newStr = "";
		
		while (pos!=-1) {
			pos = stmt.indexOf(ORACLE_CURRENT_TIME, from);
			
			if (pos == -1) {
				newStr = newStr + stmt.substring(from, stmt.length());
				break;
			}
			
			newStr = newStr +  stmt.substring(from, pos);
			newStr = newStr + CLOUDSCAPE_CURRENT_TIME;
			from = pos + ORACLE_CURRENT_TIME.length();
		}
		
		return newStr;
    }

    /**
     * Selects the eligible records of the given server and then updates
     * the selected records that are not yet owned by the update server.
     * @param dbOp, the handle to the session instance DO NOT CLOSE CLOSE LATER
     * @param selectServerID server whose records are selected
     * @param updateServerID server that takes over the selected records
     * @throws DMCommonException
     * @throws SQLException
     */
    void select0(DBOperation dbOp, Long selectServerID, Long updateServerID)
    throws DMCommonException, SQLException {

        final String TRACE_METHOD = "select0";

        DMRASTraceLogger.entry(this, TRACE_METHOD, DMRASConstants.COMP_NOTIFICATION, selectServerID, updateServerID);

        String dbType = dbOp.getDBtype();
        // A missing database type is treated as DB2.
        if (dbType == null) {
            dbType = "db2";
        }

        String stmt = "";

        if (dbType.equalsIgnoreCase("db2")) {
        	stmt = ELIGIBLE_NOTIFY_STATEMENT;
        	stmt = setDB2CurrentTime(stmt);
        } else if (dbType.equalsIgnoreCase("cloudscape")) {
        	stmt = ELIGIBLE_NOTIFY_STATEMENT;
        	stmt = setCloudscapeCurrentTime(stmt);
        } else {
            stmt = ORACLE_ELIGIBLE_NOTIFY_STATEMENT;
        }

        ArrayList results;
		try {
			PreparedStatement pstmt = dbOp.getPreparedStatement(stmt);
			// Both placeholders take the selected server: the first matches its own rows, the
			// second excludes devices owned by any other server.
			pstmt.setLong(1, selectServerID);
			pstmt.setLong(2, selectServerID);
			// The poll limit caps the rows both here and in the result conversion below.
			pstmt.setMaxRows(pollMaxNumber);
			dbOp.executeQuery(pstmt);

			ResultSet rs = dbOp.getRs();

			// convert rows to hash map entries
			results = new DBRequest().processResultSet(rs, pollMaxNumber);
		} finally {
			// The commit runs even when the query throws.
			dbOp.commit();
		}

        int updateCount = 0;
        int rowCount = 0;

	    // Visit all results and collect updates for records not owned by the update server
        ArrayList strings = new ArrayList();
		for (int i = 0; i < results.size(); i++) {
		    rowCount++;
		    HashMap h = (HashMap) results.get(i);
		    Long deviceID = (Long)h.get("DEVICE_ID");
		    Long jobID    = (Long)h.get("JOB_ID");
		    Long dmsID    = (Long)h.get("DMS_ID");

 		    // Rows already owned by the update server are returned but not rewritten. Unowned rows
 		    // and rows of another server are claimed.
 		    if ( dmsID == null || !updateServerID.equals(dmsID) ) {
		    	updateCount++;
			    stmt = "UPDATE JOB_NOTIFICATION SET DMS_ID = "+updateServerID+
        				" WHERE JOB_ID="+jobID+" AND DEVICE_ID="+deviceID;
				strings.add(stmt);
 		    }
		}

        // No batch is sent when nothing needs claiming, and the commit runs even if the batch
        // fails.
        if (updateCount > 0) {
        	try {
        		dbOp.executeBatch(strings);
        	} finally {
        		dbOp.commit();
        	}
        }

        // The stored results replace those of the previous poll and include the rows that were not
        // updated.
        setResults(results);

        DMRASTraceLogger.debug(this, TRACE_METHOD, DMRASConstants.COMP_NOTIFICATION, "updateCount="+updateCount+
        				" selectCount="+rowCount);
        DMRASTraceLogger.exit(this, TRACE_METHOD, DMRASConstants.COMP_NOTIFICATION);
    }

    /**
     * Select and update JOB_NOTIFICATION records for current server id
     *
     * @param dbOp, the handle to the session instance DO NOT CLOSE CLOSE LATER
     * @return ArrayList of records
     * @throws DMCommonException, SQLException
     */
	ArrayList select(DBOperation dbOp)
	throws DMCommonException, SQLException {
        // Selecting and claiming with the same id only changes rows that have no owner yet.
        select0(dbOp, myServerID, myServerID);
        return getResults();
	}

	// Select the eligible records of a down server and take them over for this server
	ArrayList select(DBOperation dbOp, Long downServerID)
	throws DMCommonException, SQLException {

        // Rows of the down server are selected with its id and reassigned to this server.
        select0(dbOp, downServerID, myServerID);
        
        return getResults();
	}

    ArrayList getResults() {
        return this.selectResults;
    }
    
    void setResults(ArrayList selectResults) {
    	this.selectResults = selectResults;
    }

    /**
     * The returned list is new, but it holds the same row maps as the stored results. Every row
     * must have a DEVICE_CLASS_ID.
     */
    ArrayList getResults(Long deviceClass) {
         // we traverse the entire results
         // subselect based on the deviceclass id
         ArrayList listOfRows = new ArrayList();
         final String TRACE_METHOD = "getResults(Long)";
         DMRASTraceLogger.entry(this, TRACE_METHOD, DMRASConstants.COMP_NOTIFICATION, deviceClass);

         HashMap elem = null;
         for (int i = 0; i < this.selectResults.size(); i++) {
        	 elem = (HashMap) this.selectResults.get(i);

             if (elem.get("DEVICE_CLASS_ID").equals(deviceClass)) {
                 listOfRows.add(elem);
             }
         }
         DMRASTraceLogger.exit(this, TRACE_METHOD, DMRASConstants.COMP_NOTIFICATION);
         return listOfRows;
     }

    public String toString() {

        String str = "selectd size=" +this.selectResults.size();
        str = str + this.selectResults.toString();
        return str;
    }

}
