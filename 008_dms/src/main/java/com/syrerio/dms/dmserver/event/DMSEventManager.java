/*
 * Queues server events as rows of a shared PENDING_EVENT table and delivers them to registered
 * listeners through one daemon poll thread plus one worker thread per listener. The other public
 * methods do nothing, or return false, until init has started the poll thread. Each poll cycle
 * takes a database-wide lock row, then marks, reads and deletes the pending rows in one
 * transaction. It then rebuilds the rows as DMSEvent objects and passes each one to every
 * listener's filters. Registration keeps per-type and all-type filter counts that hasListener
 * reads, and the poll loop may also run expired-job cleanup every fifth cycle.
 */
package com.syrerio.dms.dmserver.event;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_SubmittedJob;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

public class DMSEventManager {
    private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**
     * Passed as the class name to every trace call in this class and its nested classes.
     */
    private static final String class_name = "com.syrerio.dms.dmserver.event.DMSEventManager";

    /**
     * Add a DMSEventListener object.
     * The filters specify the events to be listened on.
     * @param l The listening object.
     * @param filters listener filters.
     * @see com.syrerio.dms.dmserver.event.DMSEvent
     * @see com.syrerio.dms.dmserver.event.DMSEventFilter
     */
    public static synchronized void addDMSEventListener(DMSEventListener l, DMSEventFilter[] filters) {
        // Before init, for a null listener, or with no filters the call does nothing, so a
        // listener given an empty filter array is never registered and receives nothing.
        if (!initialized || l == null || filters == null || filters.length == 0) return;

        // Registering the same object again first runs the full removal, which stops its old
        // worker thread and takes back the counts its old filters added, so the counters never
        // include a stale registration.
        if (listenersByObject.containsKey(l)) removeDMSEventListener(l);
        // Creating the wrapper starts its worker thread right away.
        Listener listener = new Listener(l, filters);
        listenersByObject.put(l, listener);
        // The array is replaced, never changed in place, so the poll thread can iterate the copy
        // it got from getListeners without holding the class lock while registrations change.
        listeners = listenersByObject.values().toArray();
        // Counts are kept per filter, not per listener: a listener whose two filters both list
        // DeviceConnectEvent raises that type's count by two, and removal later subtracts the same
        // amounts by running the same checks over the same stored filters.
        for (int i=0; i<filters.length; i++) {
            if (filters[i].find("EventType")) {
                // Check if all types are being listened
                if (filters[i].getOpValues("EventType", 2) == null) {
                    // Each type value under op 1 adds one to its count; for example, with two
                    // listeners on JobCreateEvent the map holds JobCreateEvent=2, and a null list
                    // adds nothing.
                    ArrayList types = filters[i].getOpValues("EventType", 1);
                    if (types != null) {
                        for (int j=0; j<types.size(); j++) {
                            String type = (String)types.get(j);
                            Integer count = (Integer)typesListened.get(type);
                            if (count != null) {
                                typesListened.put(type, new Integer(count.intValue() + 1));
                            } else {
                                typesListened.put(type, new Integer(1));
                            }
                        }
                    }
                    DMRASTraceLogger.debug(class_name, 
                        "addDMSEventListener",
                        DMRASConstants.COMP_EVENT,
                        "typesListened = " + typesListened.toString());
                } else {
                    // A filter with values under op 2 is counted as listening on every type, so
                    // hasListener(type) answers true for any type while this counter is above
                    // zero.
                    allTypesListened++;
                    DMRASTraceLogger.debug(class_name, 
                        "addDMSEventListener",
                        DMRASConstants.COMP_EVENT,
                        "allTypesListened = " + allTypesListened);
                }
            } else {
                // A filter that does not mention EventType can match any type, so it is counted in
                // the all-types counter too.
                allTypesListened++;
                DMRASTraceLogger.debug(class_name, 
                    "addDMSEventListener",
                    DMRASConstants.COMP_EVENT,
                    "allTypesListened = " + allTypesListened);
            }
        }
    }

    /**
     * Remove a DMSEventListener object.
     * @param l The listening object.
     */
    public static synchronized void removeDMSEventListener(DMSEventListener l) {
        // Objects that were never registered are ignored: remove returns null and no counter
        // changes.
        if (!initialized || l == null) return;
        Listener listener = (Listener)listenersByObject.remove(l);
        if (listener != null) {
            // The flag is set before the wake-up so the worker, once it finds its queue empty,
            // sees the flag inside its monitor and returns instead of waiting again; events
            // already queued are still delivered first.
            listener.stopThread = true;
            listener.listenerProcessing.post();
            // Rebuilding the snapshot keeps later poll cycles from adding events to this wrapper;
            // a cycle that already holds the older array can still add to it.
            listeners = listenersByObject.values().toArray();
            DMSEventFilter[] filters = listener.filters;
            for (int i=0; i<filters.length; i++) {
                if (filters[i].find("EventType")) {
                    // Check if all types are being listened
                    if (filters[i].getOpValues("EventType", 2) == null) {
                        ArrayList types = filters[i].getOpValues("EventType", 1);
                        if (types != null) {
                            for (int j=0; j<types.size(); j++) {
                                String type = (String)types.get(j);
                                Integer count = (Integer)typesListened.get(type);
                                if (count != null) {
                                    // Example: JobCreateEvent=2 becomes 1 after one removal, and
                                    // the entry is removed when its count would reach zero,
                                    // because hasListener treats a missing key as no listener.
                                    if (count.intValue() > 1) {
                                        typesListened.put(type, new Integer(count.intValue() - 1));
                                    } else {
                                        typesListened.remove(type);
                                    }
                                }
                            }
                        }
                        DMRASTraceLogger.debug(class_name, 
                            "removeDMSEventListener",
                            DMRASConstants.COMP_EVENT,
                            "typesListened = " + typesListened.toString());
                    } else {
                        // Mirrors the increment made in addDMSEventListener for the same filter
                        // shape.
                        allTypesListened--;
                        DMRASTraceLogger.debug(class_name, 
                            "removeDMSEventListener",
                            DMRASConstants.COMP_EVENT,
                            "allTypesListened = " + allTypesListened);
                    }
                } else {
                    allTypesListened--;
                    DMRASTraceLogger.debug(class_name, 
                        "removeDMSEventListener",
                        DMRASConstants.COMP_EVENT,
                        "allTypesListened = " + allTypesListened);
                }
            }
        }
    }

    /**
     * Post a DMSEvent object.
     * The DMSEvent object posted is an instance of an event that occurred.
     * @param event The generated event
     * @see com.syrerio.dms.dmserver.event.DMSEvent
     */
    public static void postEvent(DMSEvent event) {
        // The check runs without the class lock and only against this process's registrations, so
        // an event raised where no listener is registered is not written to the table for any
        // process.
        if (!initialized || listenersByObject.isEmpty()) return;

        // Only the types listed here are written. Any other type, or a null EventType, produces no
        // row and is dropped. The poll loop also decodes the types the database's triggers post
        // (schema.sql): DeviceCreateEvent, DeviceDeleteEvent, DeviceJobEndEvent, JobCreateEvent and
        // JobDeleteEvent.
        String eventType = (String)event.getSlotValue("EventType");
        // An event without an EventType slot is dropped without any insert.
        if (eventType != null) {
            String sql = null;
            if (eventType.equals("DeviceJobStartEvent")) {
                // The Long slots used here must be present, because longValue on a missing slot
                // throws NullPointerException, which is not caught and leaves postEvent. The type
                // is one of the fixed literals compared above, so it is placed in quotes directly.
                sql = "INSERT INTO PENDING_EVENT (TYPE, LONG1, LONG2, LONG3) VALUES ('" +
                    eventType + "', " + ((Long)event.getSlotValue("DeviceId")).longValue() +
                    ", " + ((Long)event.getSlotValue("DeviceClassId")).longValue() +
                    ", " + ((Long)event.getSlotValue("JobId")).longValue() + ")";
            } else if (eventType.equals("DeviceConnectEvent") ||
                    eventType.equals("DeviceDisconnectEvent")) {
                sql = "INSERT INTO PENDING_EVENT (TYPE, LONG1, LONG2) VALUES ('" +
                    eventType + "', " + ((Long)event.getSlotValue("DeviceId")).longValue() +
                    ", " + ((Long)event.getSlotValue("DeviceClassId")).longValue() + ")";
            } else if (eventType.equals("DeviceAsyncEvent")) {
                // Column use for this type is LONG1 device id, LONG2 device class, STRING1 to
                // STRING3 name, friendly name and owner, STRING4 severity and STRING5 message; the
                // poll loop reads the same columns back into the same slots.
                sql = "INSERT INTO PENDING_EVENT (TYPE, LONG1, LONG2, STRING1, STRING2, STRING3,"
                    + " STRING4, STRING5) VALUES ('"
                    + eventType + "', "
                    + ((Long)event.getSlotValue("DeviceId")).longValue() + ", "
                    + ((Long)event.getSlotValue("DeviceClassId")).longValue() + ", "
                    + sqlString((String)event.getSlotValue("DeviceName")) + ", "
                    + sqlString((String)event.getSlotValue("DeviceFriendlyName")) + ", "
                    + sqlString((String)event.getSlotValue("DeviceOwnerName")) + ", "
                    + sqlString((String)event.getSlotValue("DeviceEventSeverity")) + ", "
                    + sqlString((String)event.getSlotValue("DeviceEventMessage")) + ")";

            } else if (eventType.equals("DeviceUpdateEvent")) {
                // STRING4 is left unset, and STRING5 carries the old device name, which the poll
                // loop reads back under that name only for DeviceUpdateEvent.
                sql = "INSERT INTO PENDING_EVENT (TYPE, LONG1, LONG2, STRING1, STRING2, STRING3,"
                    + " STRING5) VALUES ('"
                    + eventType + "', "
                    + ((Long)event.getSlotValue("DeviceId")).longValue() + ", "
                    + ((Long)event.getSlotValue("DeviceClassId")).longValue() + ", "
                    + sqlString((String)event.getSlotValue("DeviceName")) + ", "
                    + sqlString((String)event.getSlotValue("DeviceFriendlyName")) + ", "
                    + sqlString((String)event.getSlotValue("DeviceOwnerName")) + ", "
                    + sqlString((String)event.getSlotValue("OldDeviceName")) + ")";

            } else if (eventType.equals("JobExpirationEvent")) {
                // String slots may be absent: sqlString writes NULL for them, and the poll loop
                // then leaves the slot out of the rebuilt event.
                sql = "INSERT INTO PENDING_EVENT (TYPE, LONG1, STRING1, STRING2) VALUES ('"
                    + eventType + "', "
                    + ((Long)event.getSlotValue("JobId")).longValue() + ", "
                    + sqlString((String)event.getSlotValue("JobType")) + ", "
                    + sqlString((String)event.getSlotValue("JobDescription")) + ")";
            }

            // Insert failures are printed and swallowed, so the caller is never told that the
            // event was not stored.
            if (sql != null) {
                try {
                    DBRequest dbReq = new DBRequest();
                    dbReq.processInsert(sql);
                } catch (DMCommonException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeQuotes(String value) {
        // Example: O'Brien becomes O''Brien, and null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    // Gives a quoted SQL string literal, or NULL for an absent value
    private static String sqlString(String value) {
        // Example: O'Brien gives 'O''Brien' in quotes, while null gives the bare keyword NULL, so
        // the column is stored as SQL NULL rather than as the text null.
        return value == null ? "NULL" : "'" + escapeQuotes(value) + "'";
    }

    /**
     * Initialized the DMS Event Manager.
     */
    public static synchronized void init(int pollIntervalInSeconds) {
        // Later calls are ignored, along with their interval, so the first caller fixes the poll
        // interval for the life of the process.
        if (!initialized) {
            pollProcessor = new PollProcessing(pollIntervalInSeconds);
            pollThread = new Thread(pollProcessor);
            // Daemon threads do not keep the JVM running on their own.
            pollThread.setDaemon(true);
            pollThread.start();
            // Set only after the thread has started; since init is synchronized, the other
            // synchronized methods cannot see the flag as true before the thread exists.
            initialized = true;
        }
    }

    /**
     * Check if there is any listener.
     */
    public static synchronized boolean hasListener() {
        // True when at least one object is registered, whatever its filters.
        if (!initialized || listenersByObject.isEmpty()) return false;
        return true;
    }

    /**
     * Check if there is any listener on eventType.
     */
    public static synchronized boolean hasListener(String eventType) {
        if (!initialized || listenersByObject.isEmpty()) return false;

        // If all types are being listened, we should not skip any event
        if (allTypesListened > 0 || typesListened.get(eventType) != null) {
            return true;
        }

        return false;
    }

    /**
     * All members are static, so no instance is made.
     */
    private DMSEventManager () {
    }

    /**
     * Returns the current snapshot; because it is replaced whole, callers may iterate it without
     * further locking.
     */
    private static synchronized Object[] getListeners() {
        return listeners;
    }

    /**
     * Maps each registered DMSEventListener to its Listener wrapper and is changed only inside the
     * synchronized methods.
     */
    private static HashMap listenersByObject = new HashMap();

    /**
     * Snapshot of the wrapper values, rebuilt after every add or remove.
     */
    private static Object[] listeners = new Object[0];

    private static boolean initialized = false;
    private static PollProcessing pollProcessor = null;
    private static Thread pollThread = null;

    /**
     * Number of stored filters that can match any event type.
     */
    private static int allTypesListened = 0;
    /**
     * Maps an event type name to an Integer count of the filters naming it; a type with no filters
     * has no entry.
     */
    private static HashMap typesListened = new HashMap();

    /**
     * Runs on the single poll thread started by init; process never returns.
     */
    private static class PollProcessing implements Runnable {
        private long pollIntervalInMilliseconds;

        PollProcessing(int pollIntervalInSeconds) {
            // Example: 30 seconds gives a 30000 millisecond wait between cycles; the product is
            // computed in int before it is widened.
            pollIntervalInMilliseconds = pollIntervalInSeconds * 1000;
        }

        public void run () {
            process();
        }

        private void process() {
            // Expired-job cleanup is enabled only when INSTALLED_COMPONENTS has rows and none of
            // them has a name containing TWG; a database error here leaves it disabled.
            boolean cleanupExpiredJobs = false;
            try {
                String sql = "SELECT * FROM INSTALLED_COMPONENTS";
                DBRequest dbReq = new DBRequest();
                ArrayList results = dbReq.processSelect(sql, -1L);
                // An empty table gets one second look after a 60-second pause, to give components
                // time to be installed; if it is still empty, cleanup stays off.
                if (results == null || results.size() == 0) {
                    DMRASTraceLogger.debug(class_name,
                        "process",
                        DMRASConstants.COMP_EVENT,
                        "wait one minute to allow components installed");
                    try {
                        Thread.sleep(60000);
                    } catch (InterruptedException ie) {
                    }
                    results = dbReq.processSelect(sql, -1L);
                }
                if (results != null && results.size() > 0) {
                    cleanupExpiredJobs = true;
                    for (int i=0; i<results.size(); i++) {
                        HashMap result = (HashMap)results.get(i);
                        String compName = (String)result.get("COMPONENT_NAME");
                        if (compName.indexOf("TWG") != -1) {
                            DMRASTraceLogger.debug(class_name,
                                "process",
                                DMRASConstants.COMP_EVENT,
                                "in a TWG environment");
                            cleanupExpiredJobs = false;
                            break;
                        }
                    }
                }
            } catch (DMCommonException e) {
                e.printStackTrace();
            }

            // Counts poll cycles so that processExpiredJobs runs on cycles 0, 5, 10 and so on.
            int callCleanup = 0;

            while (true) {
                // Sleep a while
                synchronized (this) {
                    try {
                        // Waits on this object's monitor, so the pause also ends early if the
                        // object is notified.
                        wait(pollIntervalInMilliseconds);
                    } catch (InterruptedException e) {
                    }
                }

                // Taken once per cycle, so a listener registered after this point gets nothing
                // until the next cycle.
                Object[] theListeners = getListeners();

                DMRASTraceLogger.debug(class_name,
                    "process",
                    DMRASConstants.COMP_EVENT,
                    "event poll thread awake, number of listeners = " + theListeners.length);

                ArrayList events = new ArrayList();

                DBOperation dbOp = null;
                int isolationLevel = -1;
                boolean autoCommit = false;
                try {
                    // Get the pending events
                    dbOp = new DBOperation();
                    // Try to set isolation level to READ_COMMITTED if it is lower,
                    // since we want to process only the pending event that has been
                    // committed
                    isolationLevel = dbOp.getTransactionIsolation();
                    // JDBC isolation constants rise with strictness, so a lower value could read
                    // uncommitted rows; the saved level is put back before the connection is
                    // closed.
                    if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
                        dbOp.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                    }
                    autoCommit = dbOp.getAutoCommit();
                    if (autoCommit) {
                        // Auto-commit is turned off so that the lock, the marks, the select and
                        // the delete commit or roll back as one transaction.
                        dbOp.setAutoCommit(false);
                    }
                    String sql = "UPDATE PENDING_EVENT_LOCK SET LOCKED = 1 WHERE LOCKED = 0";
                    // Only one row changes when the lock is free; an update count of 0 means
                    // another server process holds it.
                    int gotLock = dbOp.executeUpdate(sql);
                    // On a busy lock the transaction is ended and the connection is restored and
                    // closed before the pause, so nothing is held while sleeping; then one more
                    // attempt is made on a fresh connection.
                    if (gotLock == 0) {
                        dbOp.commit();
                        if (autoCommit) {
                            dbOp.setAutoCommit(true);
                        }
                        if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
                            dbOp.setTransactionIsolation(isolationLevel);
                        }
                        dbOp.close();

                        // Wait 3 seconds for the lock
                        Thread.sleep(3000);

                        dbOp = new DBOperation();
                        isolationLevel = dbOp.getTransactionIsolation();
                        if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
                            dbOp.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                        }
                        autoCommit = dbOp.getAutoCommit();
                        if (autoCommit) {
                            dbOp.setAutoCommit(false);
                        }

                        // Another try to get the lock
                        gotLock = dbOp.executeUpdate(sql);
                    }
                    // gotEvent ends up as the number of UPDATE statements batched, one per row
                    // found, not as a count of rows changed.
                    int gotEvent = 0; // 0 means we did not get the event, > 0 otherwise
                    // Without the lock nothing is marked, read or deleted in this cycle.
                    if (gotLock > 0 && theListeners.length > 0) {
                        // Update PENDING_EVENT table to tell other 
                        // DMSERVER processes that we will handle 
                        // the pending events registered
                        ArrayList sqlcmds = new ArrayList();
                        // Pending rows are marked PROCESSED = 1 before they are read, so the
                        // select and delete below act on the same set of rows. Rows that arrive
                        // after this point are left for a later cycle. A process with no
                        // listeners marks none, so it leaves the events to a process that has some.
                        dbOp.executeQuery(
                            "select CHANGE_FLAG from PENDING_EVENT ORDER BY EVENT_TIME", 5000);
                        ResultSet rs = dbOp.getRs();
                        // Each CHANGE_FLAG becomes its own UPDATE, so the batch marks exactly the
                        // rows that this select returned.
                        while(rs.next())
                        {
                            sqlcmds.add("UPDATE PENDING_EVENT SET PROCESSED = 1 WHERE CHANGE_FLAG = "
                                + rs.getLong("CHANGE_FLAG"));
                        }

                        if (sqlcmds.size() > 0) {
                            int[] rcs = dbOp.executeBatch(sqlcmds);
                            gotEvent = rcs.length;
                        }
                    }
                    // Rows come back oldest first by EVENT_TIME, so listeners receive the events
                    // in that order.
                    if (gotEvent > 0 && theListeners.length > 0) {
                        sql = "SELECT * FROM PENDING_EVENT WHERE PROCESSED = 1 ORDER BY EVENT_TIME";
                        dbOp.executeQuery(sql);
                        ResultSet rs2 = dbOp.getRs();
                        while (rs2.next()) {
                            String s = null;
                            long l = 0;

                            String type = rs2.getString("TYPE");
                            DMRASTraceLogger.debug(class_name,
                                "process",
                                DMRASConstants.COMP_EVENT,
                                "got a record, event type = " + type);
                            DMSEvent event = new DMSEvent();

                            // Every rebuilt event carries EventType; a type not handled below is
                            // still delivered with only that slot.
                            event.add("EventType", type);

                            if (type.equals("DeviceCreateEvent")
                                    || type.equals("DeviceUpdateEvent")
                                    || type.equals("DeviceAsyncEvent")
                                    || type.equals("DeviceDeleteEvent")) {
                                // getLong gives 0 for SQL NULL, so an absent id arrives as 0
                                // rather than as a missing slot.
                                l = rs2.getLong("LONG1");
                                event.add("DeviceId", new Long(l));

                                l = rs2.getLong("LONG2");
                                event.add("DeviceClassId", new Long(l));

                                // Strings stored as NULL are left out of the event instead of
                                // being added as null.
                                s = rs2.getString("STRING1");
                                if (s != null) {
                                    event.add("DeviceName", s);
                                }

                                s = rs2.getString("STRING2");
                                if (s != null) {
                                    event.add("DeviceFriendlyName", s);
                                }

                                s = rs2.getString("STRING3");
                                if (s != null) {
                                    event.add("DeviceOwnerName", s);
                                }

                                // STRING5 holds the old name for updates but the message for async
                                // events, so the type test picks the slot name.
                                if (type.equals("DeviceUpdateEvent")) {
                                    s = rs2.getString("STRING5");
                                    if (s != null) {
                                        event.add("OldDeviceName", s);
                                    }
                                }

                                if (type.equals("DeviceAsyncEvent")) {
                                    s = rs2.getString("STRING4");
                                    if (s != null) {
                                        event.add("DeviceEventSeverity", s);
                                    }

                                    s = rs2.getString("STRING5");
                                    if (s != null) {
                                        event.add("DeviceEventMessage", s);
                                    }
                                }
                            } else if (type.equals("JobCreateEvent")
                                    || type.equals("JobDeleteEvent")) {
                                // Job create and delete rows carry the job id in LONG1 and the
                                // device class in LONG2.
                                l = rs2.getLong("LONG1");
                                event.add("JobId", new Long(l));
                                l = rs2.getLong("LONG2");
                                event.add("DeviceClassId", new Long(l));
                            } else if (type.equals("DeviceJobStartEvent")
                                    || type.equals("DeviceJobEndEvent")) {
                                l = rs2.getLong("LONG1");
                                event.add("DeviceId", new Long(l));
                                l = rs2.getLong("LONG2");
                                event.add("DeviceClassId", new Long(l));
                                l = rs2.getLong("LONG3");
                                event.add("JobId", new Long(l));
                                // Only end events carry a completion status, taken from STRING1.
                                if (type.equals("DeviceJobEndEvent")) {
                                    s = rs2.getString("STRING1");
                                    if (s != null) {
                                        event.add("JobCompletionStatus", s);
                                    }
                                }
                            } else if (type.equals("DeviceConnectEvent")
                                    || type.equals("DeviceDisconnectEvent")) {
                                l = rs2.getLong("LONG1");
                                event.add("DeviceId", new Long(l));
                                l = rs2.getLong("LONG2");
                                event.add("DeviceClassId", new Long(l));
                            } else if (type.equals("JobExpirationEvent")) {
                                l = rs2.getLong("LONG1");
                                event.add("JobId", new Long(l));
                                s = rs2.getString("STRING1");
                                if (s != null) {
                                    event.add("JobType", s);
                                }
                                s = rs2.getString("STRING2");
                                if (s != null) {
                                    event.add("JobDescription", s);
                                }
                            }

                            events.add(event);
                        }
                    }
                    // Deletes only the rows marked in this transaction, so rows inserted after the
                    // marking stay for the next cycle.
                    if (gotEvent > 0) {
                        sql = "DELETE FROM PENDING_EVENT WHERE PROCESSED = 1";
                        dbOp.executeUpdate(sql);
                    }
                    // The lock is released inside the same transaction, so it becomes free at the
                    // same commit that makes the delete visible.
                    if (gotLock > 0) {
                        sql = "UPDATE PENDING_EVENT_LOCK SET LOCKED = 0";
                        dbOp.executeUpdate(sql);
                    }
                    // Events are handed out only after the commit; if the commit or any earlier
                    // step throws, the list is dropped and the rollback below leaves the rows in
                    // the table.
                    dbOp.commit();

                    // Add to listeners the not yet posted events
                    for (int i=0; i<events.size(); i++) {
                        DMSEvent event = (DMSEvent)events.get(i);
                        for (int j=0; j<theListeners.length; j++) {
                            Listener listener = (Listener)theListeners[j];
                            // Each listener's own filters decide whether it keeps the event; the
                            // same DMSEvent object is shared by every listener that accepts it.
                            listener.addEvent(event);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    if (dbOp != null) {
                        // Rolling back undoes the lock, the marks and the delete made in this
                        // transaction, so the rows and the lock row are left as they were.
                        dbOp.rollback();
                    }
                }
                finally
                {
                    if(dbOp != null)
                    {
                        try {
                            // Puts the connection back to its saved auto-commit and isolation
                            // settings before closing, after a failure as well.
                            if (autoCommit) {
                                dbOp.setAutoCommit(true);
                            }
                            if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
                                dbOp.setTransactionIsolation(isolationLevel);
                            }
                            dbOp.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Poll the listeners
                for (int i=0; i<theListeners.length; i++) {
                    Listener listener = (Listener)theListeners[i];
                    // Wakes only the workers whose queue is not empty.
                    listener.post();
                }

                if (cleanupExpiredJobs) {
                    try {
                        // Runs on the first cycle and then on every fifth; with a 30-second
                        // interval that is once every 150 seconds.
                        if (callCleanup == 0) {
                            DMRASTraceLogger.debug(class_name,
                                "process",
                                DMRASConstants.COMP_EVENT,
                                "Call DM_SubmittedJob.processExpiredJobs");
                            DM_SubmittedJob.processExpiredJobs();
                        }
                        // If processExpiredJobs throws, the increment is skipped and the call is
                        // tried again on the next cycle.
                        callCleanup++;
                        if (callCleanup == 5) {
                            callCleanup = 0;
                        }
                    } catch (DMAPIException de) {
                    }
                }

                DMRASTraceLogger.debug(class_name,
                    "process",
                    DMRASConstants.COMP_EVENT,
                    "event poll thread sleeping");
            }
        }

        private String processDate(Object value) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dval = "{ts '" + formatter.format((Date)value) + "'}";
            return dval;
        }

    }

    /**
     * Per-listener wrapper holding the caller's filters, a queue of accepted events and the worker
     * thread that delivers them.
     */
    private static class Listener {
        DMSEventListener listeningObject;
        DMSEventFilter[] filters = null;
        /**
         * Replaced by getNewEvents rather than cleared; addEvent and getNewEvents both lock the
         * wrapper, so an event is never added to a queue that has already been handed off.
         */
        Vector newEvents = null;

        ListenerProcessing listenerProcessing = null;
        Thread listenerThread = null;

        /**
         * Volatile so the worker thread sees the flag set by the thread that removes the listener.
         */
        volatile boolean stopThread = false;

        Listener(DMSEventListener l, DMSEventFilter[] f) {
            listeningObject = l;
            this.filters = f;
            newEvents = new Vector();

            listenerProcessing = new ListenerProcessing(this);
            listenerThread = new Thread(listenerProcessing);
            listenerThread.setDaemon(true);
            listenerThread.start();
        }

        void post() {
            // The size check runs without the wrapper lock; an event added just after it is picked
            // up at a later wake-up.
            if (newEvents.size() > 0) {
                listenerProcessing.post();
            }
        }

        synchronized Vector getNewEvents() {
            // Swapping in a new Vector hands the filled one to the worker, so delivery runs
            // outside this lock and addEvent is not held up by a slow listener.
            Vector v = newEvents;
            newEvents = new Vector();
            return v;
        }

        synchronized void addEvent(DMSEvent e) {
            if (filters == null) return;
            // The first matching filter adds the event and the loop stops, so an event that
            // matches several filters is queued once.
            for (int i=0; i<filters.length; i++) {
                if (filters[i].matchEvent(e)) {
                    newEvents.addElement(e);
                    break;
                }
            }
        }
    }

    /**
     * Worker loop for one listener: it drains the queue, waits while the queue is empty, and calls
     * processDMSEvents with each non-empty batch.
     */
    private static class ListenerProcessing implements Runnable {
        Listener listener;
        Vector events = null;

        ListenerProcessing(Listener l) {
            listener = l;
        }

        public void run() {
            process();
        }

        /**
         * notify must be called while holding this object's monitor, which is why the method is
         * synchronized.
         */
        synchronized void post() {
            notify();
        }

        private void process() {
            while (true) {
                // The queue is drained before any wait, so events added while the previous batch
                // was being delivered are not missed.
                events = listener.getNewEvents();
                while (events.size() == 0)
                {
                    synchronized (this) {
                        // The stop flag is checked only when the queue is empty, so a removed
                        // listener still gets the batch it already had before its thread ends.
                        if (listener.stopThread) return;
                        try {
                            DMRASTraceLogger.debug(class_name,
                                "process",
                                DMRASConstants.COMP_EVENT,
                                "Listener before wait");
                            wait();
                        } catch (InterruptedException e) {
                        }
                    }
                    DMRASTraceLogger.debug(class_name,
                        "process",
                        DMRASConstants.COMP_EVENT,
                        "Listener after wait");
                    events = listener.getNewEvents();
                    DMRASTraceLogger.debug(class_name,
                        "process",
                        DMRASConstants.COMP_EVENT,
                        "events.size() = " + events.size());
                }
                // Runs on this worker thread, so a slow processDMSEvents delays only its own
                // listener; an exception thrown here ends the worker thread.
                listener.listeningObject.processDMSEvents(events);
            }
        }
    }
}
