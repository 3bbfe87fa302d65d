/*
 * Finds job notification rows that are due and assigns them to a server, keeping the fetched rows
 * for later reads. select0 runs one query, rewritten for DB2 when the connection is not Oracle,
 * and caps it at pollMaxNumber rows. It then batches an UPDATE setting DMS_ID on each fetched row
 * the target server does not already own, and stores every fetched row in selectResults. Both
 * select methods end in select0 and differ only in whose rows are queried; getResults and
 * getResults(Long) read whatever the last select stored, so they show fresh data only after a
 * select.
 */
package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * Selects eligible job notification records and assigns them to this server.
 */


class JobNotificationHelper 
{
    Long myServerID;
    int pollMaxNumber;
    /**
     * Rows from the latest select0 call, each a HashMap keyed by column name; it is an empty list
     * until the first select.
     */
    ArrayList selectResults;
    
    static final String ORACLE_CURRENT_TIME="gmt_time()";
    static final String DB2_CURRENT_TIME ="(CURRENT TIMESTAMP - CURRENT TIMEZONE)";
    
    /**
     * A row qualifies when it belongs to the bound server, or has no owner and its device has no
     * row owned by another server. It also needs NOTIFY_COUNT of zero or more, a reached
     * NEXT_NOTIFY_TIME, an unexpired job and a device with a notification type, and BOOTSTRAP jobs
     * match only devices not yet bootstrapped.
     */
    static final String ELIGIBLE_NOTIFY_STATEMENT =
       "SELECT jn.JOB_ID, jn.DEVICE_ID, d.DEVICE_CLASS_ID, jn.DMS_ID, "
    + "jn.NEXT_NOTIFY_TIME, jn.NOTIFY_COUNT, jn.MSG_EXPIRE_TIME, "
    + "sj.JOB_TYPE, d.NOTIFICATION_TYPE, d.DEVICE_NAME " 
    + "FROM "
    + "(SELECT JOB_ID, DEVICE_ID, DMS_ID, NEXT_NOTIFY_TIME, NOTIFY_COUNT, "
    + "MSG_EXPIRE_TIME FROM job_notification "
    +   "WHERE ((DMS_id = ? ) "
    +     "OR (DMS_ID IS NULL AND DEVICE_ID "
    +     "NOT IN (SELECT DISTINCT DEVICE_ID FROM JOB_NOTIFICATION WHERE "
    +      "DMS_ID IS NOT NULL AND DMS_ID != ? ))) "
    +   "AND NOTIFY_COUNT >= 0 and NEXT_NOTIFY_TIME <= gmt_time() "
    + "ORDER BY NEXT_NOTIFY_TIME) jn, "
    + "(SELECT JOB_ID, JOB_TYPE from submitted_job "
    + "where EXPIRATION_TIME >= gmt_time() ) sj, "
    + "(SELECT DEVICE_ID, BOOTSTRAPPED, NOTIFICATION_TYPE, DEVICE_NAME, DEVICE_CLASS_ID  from device "
    + "where NOTIFICATION_TYPE IS NOT NULL) d "
    + "WHERE jn.JOB_ID = sj.JOB_ID  "
    + "AND d.DEVICE_ID = jn.DEVICE_ID "
    + "AND ((d.BOOTSTRAPPED = 'F' AND sj.JOB_TYPE = 'BOOTSTRAP') "
    + "OR (d.BOOTSTRAPPED = 'T' AND sj.JOB_TYPE != 'BOOTSTRAP'))";

    // Parameter indexes of the server ID in ELIGIBLE_NOTIFY_STATEMENT
    static final int MY_SERVER_ID_1 = 1;
    static final int MY_SERVER_ID_2 = 2;

    /**
     * Constructor
     *
     */ 
    JobNotificationHelper(Long myServerID, int pollMaxNumber)
    {
        super();
        this.myServerID = myServerID;
        this.pollMaxNumber = pollMaxNumber;
        selectResults = new ArrayList();
    }
    
    /**
     * Rebuilds the string piece by piece, putting the DB2 expression in place of each gmt_time();
     * for example "a <= gmt_time() AND b >= gmt_time()" ends with both comparisons against
     * (CURRENT TIMESTAMP - CURRENT TIMEZONE), and a string without the token comes back unchanged.
     */
    private String setDB2CurrentTime(String sourceString)
    {
        boolean end = false;
        int from = 0;
        int pos0 = 0;
        String newStr = "";
        
        while (true)
        {
            pos0 = sourceString.indexOf(ORACLE_CURRENT_TIME, from);
            if (pos0 == -1)
            {
                newStr = newStr + sourceString.substring(from, sourceString.length());
                break;
            }
            else
            {
                newStr = newStr + sourceString.substring(from, pos0);
                newStr = newStr + DB2_CURRENT_TIME;
                // Searching resumes after the replaced token, so the same occurrence is not found
                // again.
                from = pos0 + ORACLE_CURRENT_TIME.length();
            }
        }
        return newStr;
    }

    /**
     * Selects the eligible notification records of selectServerID and
     * assigns the records not yet owned by updateServerID to it.
     */
    void select0(DBOperation dbOp, 
                 Long selectServerID, 
                 Long updateServerID ) throws DMCommonException, SQLException
    {
        DMRASTraceLogger.entry(this, "select0", 2, 
            selectServerID, updateServerID);

        String statement = ELIGIBLE_NOTIFY_STATEMENT;
        if (!(dbOp.isOracle()))
        {
            statement = setDB2CurrentTime(statement);
        }
        PreparedStatement rpreparedSQL = dbOp.getPreparedStatement(statement);

        // Both placeholders take the selected server's ID: the first matches its own rows, the
        // second exempts devices it holds from the other-server check.
        rpreparedSQL.setLong(MY_SERVER_ID_1, selectServerID.longValue());
        rpreparedSQL.setLong(MY_SERVER_ID_2, selectServerID.longValue());
        // setMaxRows and processResultSet both use pollMaxNumber, so one poll handles at most that
        // many rows.
        rpreparedSQL.setMaxRows(this.pollMaxNumber);

        dbOp.executeQuery(rpreparedSQL);

        ResultSet rs = dbOp.getRs();
        DBRequest dbReq = new DBRequest();
        ArrayList recs = dbReq.processResultSet(rs, this.pollMaxNumber);

        int resultsize = 0;
        int totalRecs = 0;
        String sqlCmd = null;
        ArrayList sqlCmds = new ArrayList();

        for (int i = 0; i < recs.size(); i++)
        {
            totalRecs ++;
            HashMap rec = (HashMap)recs.get(i);

            Long deviceID = (Long)rec.get("DEVICE_ID");
            Long jobID = (Long)rec.get("JOB_ID");
            Long dmsID = (Long)rec.get("DMS_ID");
            // Rows the update server already owns need no UPDATE; all others, unowned ones
            // included, are claimed.
            if ((dmsID != null) && (updateServerID.equals(dmsID)))
            {
                // already owned by the update server
            }
            else
            {
                resultsize++;
                sqlCmd = "UPDATE JOB_NOTIFICATION SET DMS_ID = " + updateServerID
                    + " WHERE JOB_ID=" + jobID 
                    + " AND DEVICE_ID=" + deviceID;

                sqlCmds.add(sqlCmd);
            }
        }
        // The batch runs only when at least one row needs claiming.
        if (resultsize > 0)
        {
            dbOp.executeBatch(sqlCmds);
        }
        
        // Already-owned rows are stored too, so callers see every due row, not only the newly
        // claimed ones.
        this.setResults(recs);

        DMRASTraceLogger.debug(this, "select0", 2, 
            "updateCount="+resultsize+" selectCount="+totalRecs);

        DMRASTraceLogger.exit(this, "select0", 2);
    }

    ArrayList select(DBOperation dbOp) throws DMCommonException, SQLException
    {
        select0(dbOp, myServerID, this.myServerID);
        return this.getResults();
    }

    /**
     * Reads the due rows of downServerID and claims them for this server.
     */
    ArrayList select(DBOperation dbOp, Long downServerID ) 
        throws DMCommonException, SQLException
    {
        select0(dbOp, downServerID, this.myServerID);
        return this.getResults();
    }

    ArrayList getResults()
    {
        return this.selectResults;
    }

    void setResults(ArrayList recs)
    {
        this.selectResults = recs;
    }

    ArrayList getResults(Long deviceClassID)
    {
        DMRASTraceLogger.entry(this, "getResults(Long)", 
            2, deviceClassID);

        ArrayList listOfRows = new ArrayList();

        for (int i = 0; i < this.selectResults.size(); i++)
        {
            HashMap rec = (HashMap)this.selectResults.get(i);
            // Each stored row must hold a DEVICE_CLASS_ID, since equals is called on that value
            // directly.
            if (rec.get("DEVICE_CLASS_ID").equals(deviceClassID))
            {
                listOfRows.add(rec);
            }
        }

        DMRASTraceLogger.exit(this, "getResults(Long)", 2);

        return listOfRows;
    }
    
    public String toString() 
    {
        String str = "selectd size=" + this.selectResults.size();
        str += this.selectResults.toString();
        return str;
    }

}
