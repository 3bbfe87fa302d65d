/*
 * Runs end-to-end federation tests against two FederatedServer processes started once for the
 * whole class: a parent with federation enabled, and a child pointed at the parent's port with a
 * zero poll interval. Server wraps each process, writing commands to its input and queueing the "=
 * " and "PORT " lines from its output, so each cmd call takes the next answer. Tests wait on table
 * counts in either database, play an RDMI device through the child's RdmiServlet, and check what
 * the parent gathers. Two tests run only in this JVM: an HTTPS request without SSL settings, and
 * the batching of branch results.
 */
package com.syrerio.dms.federator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DatabaseSetup;
import com.syrerio.dms.jobapi.server.FederatedJobResultsManager;

/**
 * A parent server (federation enabled) and a child server whose federator agent polls it, each a
 * FederatedServer JVM with its own file database; RDMI devices of the child are played over HTTP.
 */
class FederationTest {

    static Server parent, child;

    /** A FederatedServer process: commands on its input, answers ("= ...") on its output. */
    static class Server {
        final Process process;
        final PrintWriter commands;
        /**
         * Filled by the reader thread and drained by the constructor (the port) and by cmd (each
         * answer).
         */
        final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
        final int port;

        Server(String name, String... properties) throws Exception {
            // One temp folder per server holds its settings files, database, stdout.txt and
            // stderr.txt.
            File dir = Files.createTempDirectory("fed-" + name).toFile();
            // Its own Transaction settings, ahead of the test ones on the class path
            List<String> settings = Files.readAllLines(new File(FederationTest.class.getResource("/Transaction.properties").toURI()).toPath());
            PrintWriter w = new PrintWriter(new FileWriter(new File(dir, "Transaction.properties")));
            // Only the JDBC.dbConnect line is replaced, pointing H2 at a file database inside this
            // folder, so parent and child never share data; every other line is copied unchanged.
            for (String s : settings)
                w.println(s.startsWith("JDBC.dbConnect=") ? "JDBC.dbConnect=jdbc:h2:file:" + dir + "/dmsdb;MODE=Oracle;NON_KEYWORDS=INTERVAL" : s);
            w.close();
            // The federator agent of a branch server enrolls without a user name, as UNKNOWN
            w = new PrintWriter(new FileWriter(new File(dir, "SignInUsers.properties")));
            for (String s : Files.readAllLines(new File(FederationTest.class.getResource("/SignInUsers.properties").toURI()).toPath()))
                w.println(s);
            w.println("user.UNKNOWN.groups=DeviceOwners");
            w.close();
            // Uses this JVM's java binary and class path, with the server's folder put in front.
            List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", dir + File.pathSeparator + System.getProperty("java.class.path")));
            // The caller's -D options go before the main class so they become system properties of
            // the child JVM.
            cmd.addAll(Arrays.asList(properties));
            cmd.addAll(Arrays.asList(FederatedServer.class.getName(), dir.getPath()));
            process = new ProcessBuilder(cmd).directory(dir).redirectError(new File(dir, "stderr.txt")).start();
            // Autoflush sends each command to the process as soon as println is called.
            commands = new PrintWriter(process.getOutputStream(), true);
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            final PrintWriter log = new PrintWriter(new FileWriter(new File(dir, "stdout.txt")), true);
            // Strips everything up to the first space from answer lines, so "= 42" becomes "42"
            // and "PORT 5123" becomes "5123"; every other line goes to stdout.txt. The thread ends
            // quietly when the stream closes.
            Thread reader = new Thread() {
                public void run() {
                    try {
                        for (String line; (line = out.readLine()) != null;)
                            if (line.startsWith("= ") || line.startsWith("PORT "))
                                answers.add(line.substring(line.indexOf(' ') + 1));
                            else
                                log.println(line);
                    } catch (Exception e) {
                    }
                }
            };
            // Daemon, so a hung reader cannot keep the test JVM alive.
            reader.setDaemon(true);
            reader.start();
            String p = null;
            // Waits up to 600 × 100 ms, 60 s in all, for the PORT line, and gives up early if the
            // process dies.
            for (int i = 0; i < 600 && p == null && process.isAlive(); i++)
                p = answers.poll(100, TimeUnit.MILLISECONDS);
            if (p == null)
                process.destroyForcibly();
            assertTrue(p != null, name + " did not start; see " + dir);
            // No command has been sent yet, so the first queued answer is the port.
            port = Integer.parseInt(p);
        }

        String cmd(String line) throws Exception {
            commands.println(line);
            // Returns null after 30 s; an answer arriving later stays queued and would be taken by
            // the next call.
            return answers.poll(30, TimeUnit.SECONDS);
        }

        long count(String table, String where) throws Exception {
            // The count answer is parsed as a number, for example "= 3" read as 3.
            return Long.parseLong(cmd("count " + table + " " + where));
        }

        /** Waits up to 30 s for count(table, where) to reach n. */
        long await(long n, String table, String where) throws Exception {
            // Polls up to 300 times with 100 ms sleeps plus one round trip each, and returns the
            // last count seen, so a caller can assert on it.
            long c = -1;
            for (int i = 0; i < 300 && (c = count(table, where)) != n; i++)
                Thread.sleep(100);
            return c;
        }

        void stop() throws Exception {
            // Closing the input ends serve's read loop so the server stops itself; the process is
            // killed if it has not exited within 20 s.
            commands.close();
            if (!process.waitFor(20, TimeUnit.SECONDS))
                process.destroyForcibly();
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // The parent starts first because the child needs its port.
        parent = new Server("parent", "-DWAS_DMS_ENABLE_FEDERATED_SERVER=true");
        child = new Server("child", "-DWAS_DMS_FEDERATED_AGENT_SERVER_ADDRESS=http://127.0.0.1:" + parent.port,
                "-DWAS_DMS_FEDERATED_AGENT_POLL_INTERVAL_IN_MINUTES=0");
    }

    @AfterAll
    static void stop() throws Exception {
        // The child stops before the parent it polls; the null checks cover a failed startup.
        if (child != null)
            child.stop();
        if (parent != null)
            parent.stop();
    }

    /** Posts an RDMI request of device name to the child's RdmiServlet; returns the reply. */
    static String rdmi(String name, String... kv) throws Exception {
        // kv holds name/value pairs in turn, each URL-encoded into the form body after
        // DEVICE_NAME.
        StringBuilder b = new StringBuilder("DEVICE_NAME=" + URLEncoder.encode(name, "UTF-8"));
        for (int i = 0; i < kv.length; i += 2)
            b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + child.port + "/dmserver/RdmiServlet").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        c.getOutputStream().close();
        // Error codes (400 and above) are read from the error stream, so the reply text is kept
        // for those too.
        BufferedReader in = new BufferedReader(new InputStreamReader(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "ISO-8859-1"));
        // The reply starts with the status code, followed by the body lines joined without
        // separators.
        StringBuilder reply = new StringBuilder(c.getResponseCode() + " ");
        for (String line; (line = in.readLine()) != null;)
            reply.append(line);
        return reply.toString();
    }

    @Test
    void jobSubmittedOnTheParentRunsOnTheChildAndItsResultsAreGathered() throws Exception {
        // The device exists only on the child; the parent's job refers to it by name.
        child.cmd("device fed-dev-1");
        String job = parent.cmd("submit fed-dev-1 INVENTORY");
        // parseLong fails the test if the parent answered with an exception text instead of a job
        // ID.
        assertEquals(1, child.await(1, "SUBMITTED_JOB", "WHERE FEDERATED_JOB_ID = " + Long.parseLong(job)));
        // the child's agent reported the FEDERATOR job done on the parent
        assertEquals(1, parent.await(1, "LAST_DEVICE_JOB_STATUS", "WHERE JOB_ID = " + job + " AND JOB_COMP_STATUS = 'OK'"));
        // connect, ask for work, take the job's step, complete it
        assertTrue(rdmi("fed-dev-1", "cmd", "informCltState", "cltState", "3").contains("statusCode=606"));
        assertTrue(rdmi("fed-dev-1", "cmd", "informCltState", "cltState", "0", "rdmi.protocol.version", "RDMI1.3").contains("cmd=scheduleJob"));
        rdmi("fed-dev-1", "cmd", "informCltState", "cltState", "1");
        // FED_DEV_MSG is the message key expected later in the parent's status XML.
        rdmi("fed-dev-1", "cmd", "informCltState", "cltState", "2", "cltStateInfo_1", "0", "cltStateInfo_2", "0", "jobErrorMessage", "FED_DEV_MSG");
        // the device's final status, written on the child, is gathered into the parent's history
        assertEquals(1, parent.await(1, "FEDERATED_JOB_HISTORY", "WHERE FEDERATED_JOB_ID = " + job
                + " AND TARGET_DEVICE_NAME = 'fed-dev-1' AND JOB_COMP_STATUS NOT IN ('STARTED', 'IN_PROGRESS')"));
        // The child's branch history is emptied once the parent has gathered it.
        assertEquals(0, child.await(0, "BRANCH_JOB_HISTORY", "WHERE FEDERATED_JOB_ID = " + job));
        // getJDSJobStatus shows the message key the device reported
        String status = parent.cmd("status");
        assertTrue(status.contains("<COMPLETION_MESSAGE>FED_DEV_MSG</COMPLETION_MESSAGE>"), status);
    }

    @Test
    void removingTheFederatedJobRemovesItsBranchJob() throws Exception {
        child.cmd("device fed-dev-2");
        String job = parent.cmd("submit fed-dev-2 INVENTORY");
        assertEquals(1, child.await(1, "SUBMITTED_JOB", "WHERE FEDERATED_JOB_ID = " + Long.parseLong(job)));
        // Only the parent's job is removed here; reaching the child is left to the cleanup job.
        assertEquals("done", parent.cmd("remove " + job));
        assertEquals(0, parent.count("SUBMITTED_JOB", "WHERE JOB_ID = " + job));
        assertEquals(1, parent.count("SUBMITTED_JOB", "WHERE JOB_TYPE = 'FEDERATOR_CLEANUP_JOB'"));
        // the cleanup job reaches the child's agent, which removes (cancels and deletes) the job carrying the correlator
        assertEquals(0, child.await(0, "SUBMITTED_JOB", "WHERE FEDERATED_JOB_ID = " + job));
        // a cleanup job no longer EXECUTABLE is deleted by the periodic sweep
        String ended = "WHERE JOB_TYPE = 'FEDERATOR_CLEANUP_JOB' AND JOB_STATUS <> 'EXECUTABLE'";
        assertEquals(1, parent.await(1, "JobHistoryView", ended));
        // After the sweep, no cleanup job row remains in SUBMITTED_JOB.
        assertEquals("done", parent.cmd("sweep"));
        assertEquals(0, parent.count("SUBMITTED_JOB", "WHERE JOB_TYPE = 'FEDERATOR_CLEANUP_JOB'"));
    }

    @Test
    void anHttpsRequestWithoutTheSslSettingsFailsAsAnIOExceptionThatSaysWhy() throws Exception {
        // a listener that takes the connection, so the request gets as far as its SSL socket
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            HTTPCommander commander = new HTTPCommander(new URL("https://127.0.0.1:" + listener.getLocalPort() + "/dmserver/Federator"));
            // The state processing is never reached, so it just returns null; only sending the
            // request matters here.
            ClientRequest request = new ClientRequest("fed-dev-ssl") {
                ServerResponse performServerStateProcessing(ServerStateMachine machine) {
                    return null;
                }
            };
            IOException e = assertThrows(IOException.class, () -> commander.sendRequest(request));
            // no DMSSLConfig settings on the test class path
            assertTrue(e.getCause() instanceof MissingResourceException, String.valueOf(e));
        } finally {
            listener.close();
        }
    }

    @Test
    void resultsBeyondTheBatchLimitThatShareTheLastTimeAreNotDeletedUnsent() throws Exception {
        // Runs against this JVM's own database, not those of the server processes.
        DatabaseSetup.createIfEmpty();
        DBRequest db = new DBRequest();
        // Clears the table so that only the three rows below are counted.
        db.processDelete("DELETE FROM BRANCH_JOB_HISTORY");
        long[] times = {1000L, 2000L, 2000L}; // the last two completed in the same millisecond
        for (int i = 0; i < times.length; i++)
            db.processInsert("INSERT INTO BRANCH_JOB_HISTORY (BRANCH_JOB_ID, BRANCH_JOB_COMP_TIME_LONG, TARGET_DEVICE_ID) VALUES ("
                + (i + 1) + ", " + times[i] + ", 1)");
        int gathered = 0;
        // Rounds continue until an empty batch comes back, with at most 5 as a bound.
        for (int round = 0; round < 5; round++) {
            ArrayList batch = FederatedJobResultsManager.getFederatedJobResults(2);
            if (batch.isEmpty())
                break;
            gathered += batch.size();
            FederatedJobResultsManager.deleteFederatedJobResults(true); // the parent took the batch
        }
        // With a batch limit of 2, the third row, which shares the time 2000 with the second, must
        // still be handed out in some round: three rows gathered in total and none left in the
        // table.
        assertEquals(3, gathered);
        assertEquals(0, db.processSelect("SELECT * FROM BRANCH_JOB_HISTORY", -1).size());
    }
}
