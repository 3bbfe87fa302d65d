/*
 * Checks a JDBC connection pool against private H2 in-memory databases: reuse of released
 * connections, refusal or waiting when all five connections are out, refresh of a connection,
 * shutdown while a thread waits, and failure without driver settings. Each test uses its own
 * source name and database name and closes the source at the end, so pools do not share state. The
 * queue length chooses the behaviour when the pool is full: -1 makes a sixth caller wait, and 0
 * makes it throw NoConnectionQueueException at once. The waiting tests read the package-visible
 * conQueue to learn when the waiter has blocked.
 */
package com.syrerio.managed.connectionpool;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class ConnectionPoolTest {

    /**
     * Builds the settings for one pool: H2 driver, minimum 1, maximum 5, the given queue length
     * and thread control off. DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive after its last
     * connection closes, so released connections still see their tables.
     */
    private static Hashtable config(String db, int queueLength) {
        Hashtable config = new Hashtable();
        config.put(ConnectionSource.DRIVER, "org.h2.Driver");
        config.put(ConnectionSource.DATABASE_URL, "jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1");
        config.put(ConnectionSource.USER_NAME, "sa");
        config.put(ConnectionSource.PASSWORD, "");
        config.put(ConnectionSource.MIN_CONNECTIONS, 1);
        config.put(ConnectionSource.MAX_CONNECTIONS, 5);
        config.put(ConnectionSource.QUEUE_LENGTH, queueLength);
        config.put(ConnectionSource.THREAD_CONTROL, Boolean.FALSE);
        return config;
    }

    @Test
    void connectionRunsSqlAndIsReusedAfterRelease() throws Exception {
        ConnectionSource cs = RDBConnectionSource.getConnectionSource("pooltest1", config("pooltest1", -1));
        RDBConnection conn = (RDBConnection) cs.getConnection();
        Statement st = conn.createStatement();
        st.execute("CREATE TABLE T (ID INT, NAME VARCHAR(20))");
        st.close();
        PreparedStatement ps = conn.prepareStatement("INSERT INTO T VALUES (?, ?)");
        ps.setInt(1, 1);
        ps.setString(2, "one");
        assertEquals(1, ps.executeUpdate());
        ps.close();
        // Closing the pooled connection hands it back to the source instead of ending it, as the
        // next lookup shows.
        conn.close();

        RDBConnection again = (RDBConnection) cs.getConnection();
        // assertSame shows the very same wrapper came back, and the table and row made through it
        // are still there.
        assertSame(conn, again);
        ResultSet rs = again.createStatement().executeQuery("SELECT NAME FROM T WHERE ID = 1");
        assertTrue(rs.next());
        assertEquals("one", rs.getString(1));
        again.close();
        ConnectionSource.closeConnectionSource("pooltest1", true);
    }

    @Test
    void exhaustedPoolWithoutQueueThrows() throws Exception {
        ConnectionSource cs = RDBConnectionSource.getConnectionSource("pooltest2", config("pooltest2", 0));
        // Takes all five connections that MAX_CONNECTIONS allows; with queue length 0 the sixth
        // call cannot wait.
        for (int i = 0; i < 5; i++)
            cs.getConnection();
        NoConnectionQueueException e = assertThrows(NoConnectionQueueException.class, cs::getConnection);
        assertTrue(e.getMessage().startsWith("DYA1008"), e.getMessage());
        ConnectionSource.closeConnectionSource("pooltest2", true);
    }

    @Test
    void releasedConnectionGoesToWaitingThread() throws Exception {
        ConnectionSource cs = RDBConnectionSource.getConnectionSource("pooltest3", config("pooltest3", -1));
        // Holding all five connections forces the waiter thread below into the queue.
        PConnection[] held = new PConnection[5];
        for (int i = 0; i < 5; i++)
            held[i] = cs.getConnection();
        PConnection[] got = new PConnection[1];
        Thread waiter = new Thread(() -> {
            try {
                got[0] = cs.getConnection();
            } catch (ConnectionPoolException e) {
                // A failed wait leaves null, so the assertSame below fails instead of passing by
                // accident.
                got[0] = null;
            }
        });
        waiter.start();
        // Polls up to 500 times every 10 ms (about 5 s) until the waiter is queued, so the release
        // below cannot happen before it waits.
        for (int i = 0; i < 500 && cs.conQueue.numWaiting() == 0; i++)
            Thread.sleep(10);
        assertEquals(1, cs.conQueue.numWaiting());
        // Releasing the third held connection must hand that exact object to the queued thread.
        held[2].close();
        // The 5 s timeout keeps a stuck waiter from hanging the test; got[0] then stays unset and
        // the assertion fails.
        waiter.join(5000);
        assertSame(held[2], got[0]);
        ConnectionSource.closeConnectionSource("pooltest3", true);
    }

    @Test
    void maximumBelowTheDefaultMinimumIsTakenWithAMinimumBelowIt() throws Exception {
        Hashtable config = config("pooltest5", 0);
        // Only the maximum is lowered to 3; the minimum stays 1. The pool must give exactly three
        // connections and then refuse, since the queue length is 0.
        config.put(ConnectionSource.MAX_CONNECTIONS, 3);
        ConnectionSource cs = RDBConnectionSource.getConnectionSource("pooltest5", config);
        for (int i = 0; i < 3; i++)
            cs.getConnection();
        assertThrows(NoConnectionQueueException.class, cs::getConnection);
        ConnectionSource.closeConnectionSource("pooltest5", true);
    }

    @Test
    void refreshedConnectionIsClosedAndCountedOnce() throws Exception {
        // without error checking the pool stays at its maximum after a refresh
        Hashtable config = config("pooltest6", 0);
        config.put(ConnectionSource.ERROR_CHECKING, Boolean.FALSE);
        ConnectionSource cs = RDBConnectionSource.getConnectionSource("pooltest6", config);
        PConnection[] held = new PConnection[5];
        for (int i = 0; i < 5; i++)
            held[i] = cs.getConnection();
        cs.refreshConnection(held[0]);
        // Queue length 0 turns the still-full pool into an immediate exception instead of a wait.
        assertThrows(NoConnectionQueueException.class, cs::getConnection);
        ConnectionSource.closeConnectionSource("pooltest6", true);

        // with error checking (the default) the replaced connection is closed
        cs = RDBConnectionSource.getConnectionSource("pooltest7", config("pooltest7", 0));
        PConnection old = cs.getConnection();
        // refreshConnection returns the replacement, which must be usable while the one it
        // replaced is not.
        assertTrue(cs.refreshConnection(old).goodConnection());
        assertFalse(old.goodConnection());
        ConnectionSource.closeConnectionSource("pooltest7", true);
    }

    @Test
    void waitingThreadIsToldOfAClose() throws Exception {
        ConnectionSource cs = RDBConnectionSource.getConnectionSource("pooltest8", config("pooltest8", -1));
        for (int i = 0; i < 5; i++)
            cs.getConnection();
        Throwable[] thrown = new Throwable[1];
        Thread waiter = new Thread(() -> {
            try {
                cs.getConnection();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        waiter.start();
        for (int i = 0; i < 500 && cs.conQueue.numWaiting() == 0; i++)
            Thread.sleep(10);
        // Closes the source while the waiter is blocked; the waiter must end with
        // ConnectionSourceShutdownException instead of waiting on.
        ConnectionSource.closeConnectionSource("pooltest8", true);
        waiter.join(5000);
        // String.valueOf puts the actual throwable, or "null" when nothing was thrown, into the
        // failure message.
        assertTrue(thrown[0] instanceof ConnectionSourceShutdownException, String.valueOf(thrown[0]));
    }

    @Test
    void missingDriverSettingsFail() {
        // Gives only a maximum, with no driver, URL or user, so creating the source must fail with
        // ConnectionFailureException.
        Hashtable config = new Hashtable();
        config.put(ConnectionSource.MAX_CONNECTIONS, 5);
        ConnectionFailureException e = assertThrows(ConnectionFailureException.class,
            () -> RDBConnectionSource.getConnectionSource("pooltest4", config));
        assertTrue(e.getMessage().startsWith("DYA1002"), e.getMessage());
    }
}
