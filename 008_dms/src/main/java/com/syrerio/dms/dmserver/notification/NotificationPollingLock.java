/*
 * Uses the LOCKED and DMS_ID columns of NOTIFICATION_POLLING_LOCK as a lock shared between
 * servers. lock sets the flag with this server's ID only where it is clear, and unlock clears it
 * only where this server's ID is recorded. Database errors are printed, and in lock they make it
 * return false.
 */
package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;

class NotificationPollingLock
{
    private Long myServerID;

    /**
     * Class constructor
     */
    NotificationPollingLock(Long myServerID)
    {
        this.myServerID = myServerID;
    }

    /**
     * Returns true if the conditional update changed a row, or if none changed but the lock
     * already records this server, so a server that holds the lock can call lock again and
     * succeed.
     */
    boolean lock()
    {
        boolean locked = true;

        DBRequest request = new DBRequest();

        DMRASTraceLogger.entry(this, "lock",
            2);

        try
        {
            String statement = "UPDATE NOTIFICATION_POLLING_LOCK SET LOCKED = 1, DMS_ID = " +  this.myServerID
                + " WHERE LOCKED = 0";
            int rows = request.processUpdate(statement);

            if (rows <= 0)
            {
                // The lock may already be held by this server
                String selectSQL = "SELECT DMS_ID FROM NOTIFICATION_POLLING_LOCK WHERE" +
                                " DMS_ID = " + this.myServerID +
                                " AND LOCKED = 1";
                ArrayList list = request.processSelect(selectSQL, 1L);

                if (list == null || list.size() <= 0)
                {
                    // No row with this server's ID and LOCKED = 1 means another server holds the
                    // lock.
                    locked = false;
                }
            }
        } 
        catch (DMCommonException ex)
        {
            locked = false;
            System.out.println("NotificationPollingLock.lock() failed:");
            ex.printStackTrace();
        }

        if (locked)
        {
            DMRASTraceLogger.debug(this, "lock",
                2, "Got the lock");
        }
        else
        {
            DMRASTraceLogger.debug(this, "lock",
                2, "Could not get the lock");
        }

        DMRASTraceLogger.exit(this, "lock",
            2);

        return locked;
    }

    void unlock()
    {
        DMRASTraceLogger.entry(this, "unlock",
            2);

        try
        {
            // Rows recorded under other servers keep their flag, so unlock cannot release a lock
            // held by another server.
            String statement = "UPDATE NOTIFICATION_POLLING_LOCK SET LOCKED = 0 WHERE DMS_ID = " +  myServerID;

            DBRequest request = new DBRequest();
            request.processUpdate(statement);
        }
        catch (DMCommonException ex)
        {
            System.out.println("NotificationPollingLock.unlock() failed:");
            ex.printStackTrace();
        }

        DMRASTraceLogger.exit(this, "unlock",
            2);
    }
}
