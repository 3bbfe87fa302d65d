package com.syrerio.dms.twg.servlets;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.twg.resultscollector.ConfigManager;
import com.syrerio.dms.twg.resultscollector.ResultsConverterInterface;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgGmtTime;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;
import com.syrerio.dms.testsupport.ServerFixture;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.scs.TMF_DDC.Property;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The results collector on the started server. The events the database posts to PENDING_EVENT reach
 * its handlers through DMSEventManager; the harvesters hand the results through the registered
 * applications' converter to the upload, and the clean-up task removes what was sent.
 */
class ResultsCollectorTest extends ServletsTestBase {


    /** The converter a registered application names: it writes the result streams one after another. */
    public static class Converter implements ResultsConverterInterface {
        public Property[] convertResults(ArrayList resultsArray, File logFile) throws Exception {
            for (Object stream : resultsArray)
                Files.write(logFile.toPath(), read((InputStream) stream), StandardOpenOption.APPEND);
            return new Property[0];
        }

        public InputStream buildResults(ArrayList resultsArray, String filename) {
            return null;
        }

        public boolean buildResultsImplemented() {
            return false;
        }
    }

    @BeforeAll
    static void registerRdmi() throws Exception {
        rdmi(null, "register");
        ServerFixture.refreshApiCache();
    }

    /** Registers applications to take the results: the harvesters pass on only those of registered ones. */
    static void registerApplications(String... names) throws Exception {
        for (String name : names)
            assertEquals(0, ManagementServiceFactory.getCommonManagerService().registerApplication("Acme#" + name, Converter.class.getName(), "inventory", "put", "Acme", "1.2.3"));
    }

    /** Wakes the server's event thread (its fifth pass also expires jobs). */
    static void wake() throws Exception {
        Field f = DMSEventManager.class.getDeclaredField("pollProcessor");
        f.setAccessible(true);
        Object poll = f.get(null);
        synchronized (poll) {
            poll.notifyAll();
        }
    }

    /** The rows of sql, once there are some (present) or none (!present), waiting up to 20 seconds. */
    static ArrayList rows(String sql, boolean present) throws Exception {
        ArrayList rows = null;
        for (int i = 0; i < 100 && (rows = new DBRequest().processSelect(sql, -1L)).isEmpty() == present; i++) {
            wake(); // a wake-up sent while the event thread was busy is lost
            Thread.sleep(200);
        }
        return rows;
    }

    /** The collected reports that hold text. */
    static int collectedWith(String text) throws Exception {
        int n = 0;
        // the upload's stand-in writes below user.home (its bundle mcollectStandIn)
        for (File f : new File(System.getProperty("user.home"), "collections/inventory").listFiles())
            n += new String(Files.readAllBytes(f.toPath()), "UTF-8").contains(text) ? 1 : 0;
        return n;
    }

    /** Calls a member of the job tests' RDMI device player. */
    static Object rdmi(Object target, String method, Object... args) throws Exception {
        for (Method m : Class.forName("com.syrerio.dms.jobs.Rdmi").getDeclaredMethods())
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        throw new NoSuchMethodException(method);
    }

    /** Adds an RDMI device through the player and announces it; returns the player. */
    static Object device(String name) throws Exception {
        Constructor k = Class.forName("com.syrerio.dms.jobs.Rdmi").getDeclaredConstructor(String.class);
        k.setAccessible(true);
        Object device = k.newInstance(name);
        rdmi(device, "add"); // the database posts its DeviceCreateEvent
        wake();
        return device;
    }

    /** A gateway inventory job for the device in distribution dist of application app, its devices taken by the collector; returns its id. */
    static long job(String device, String dist, String app, long expiresIn) throws Exception {
        long now = System.currentTimeMillis();
        assertEquals("(_output,_(()))", TcmProxyServletTest.call("createJob", TcmProxyServletTest.s("INVENTORY"), TcmProxyServletTest.s("RDMI"), new TwgStringArray(new String[] {device}),
            new TwgGmtTime(now), new TwgGmtTime(now + expiresIn), TcmProxyServletTest.s(dist), TcmProxyServletTest.s(app), new TwgInteger(3),
            new TwgKeyValueArray(map("DMS__INV_SCAN_TYPE_PARM", "Hardware,Software"))));
        long jobId = ((Number) ((HashMap) rows("SELECT JOB_ID FROM JOB_DIST_ASSC WHERE DIST_ID='" + dist + "'", true).get(0)).get("JOB_ID")).longValue();
        // the database posts the job's JobCreateEvent once its devices are listed
        assertEquals(1, rows("SELECT * FROM TWG_TARGETED_DEVICE WHERE JOB_ID=" + jobId, true).size());
        return jobId;
    }

    @Test
    void aNewDeviceAndItsCompletedJobReachTheCollection() throws Exception {
        Object device = device("rc-dev-1");
        long deviceId = ((Number) ((HashMap) rows("SELECT DEVICE_ID FROM DEVICE WHERE DEVICE_NAME='rc-dev-1'", true).get(0)).get("DEVICE_ID")).longValue();
        assertEquals("TRM", ((HashMap) rows("SELECT * FROM JOB_RESULT WHERE DEVICE_ID=" + deviceId, true).get(0)).get("APPLICATION_NAME"));

        long jobId = job("rc-dev-1", "DistInv", "INV", 86400000L);
        // the report gives the times of the device's software in GMT, a time between noon and one o'clock too
        Timestamp noon = Timestamp.valueOf("2024-01-01 12:30:00");
        sql("INSERT INTO SOFTWARE (SW_ID, SW_NAME, SW_VERSION, SW_URL, LAST_MODIFIED) VALUES (?,?,?,?,?)", 910001L, "rc-sw", "1.0", "http://127.0.0.1/rc-sw", noon);
        sql("INSERT INTO INSTALLED_SW (DEVICE_ID, SW_ID, LAST_MODIFIED) VALUES (?,?,?)", deviceId, 910001L, noon);
        rdmi(device, "runJob", "<INVENTORY_RESULTS><TABLE NAME=\"DEVICE\"><ROW><COLUMN NAME=\"MAKE\"><VALUE>Acme</VALUE></COLUMN></ROW></TABLE></INVENTORY_RESULTS>");
        assertEquals("INV", ((HashMap) rows("SELECT * FROM JOB_RESULT WHERE JOB_ID=" + jobId, true).get(0)).get("APPLICATION_NAME"));
        assertTrue(rows("SELECT * FROM TWG_TARGETED_DEVICE WHERE JOB_ID=" + jobId, false).isEmpty());

        registerApplications("TRM", "INV");
        // the harvesters send both, and the clean-up task removes them once the distribution is done
        assertTrue(rows("SELECT * FROM JOB_RESULT WHERE DEVICE_ID=" + deviceId, false).isEmpty());
        assertEquals(1, collectedWith("<value>rc-dev-1</value>\n    </slot>"));
        assertEquals(1, collectedWith("<DIST_ID>DistInv</DIST_ID>"));
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'H:mm:ss'Z'");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertEquals(1, collectedWith("<value>" + gmt.format(noon) + "</value>"));
        // the finished distribution's job data is gone too
        assertTrue(rows("SELECT * FROM JOB_DIST_ASSC WHERE DIST_ID='DistInv'", false).isEmpty());
    }

    @Test
    void cancelledAndExpiredJobsAreCleanedUp() throws Exception {
        device("rc-dev-2");
        long cancelled = job("rc-dev-2", "DistCancel", "CLN", 86400000L);
        assertEquals("(_output,_(0))", TcmProxyServletTest.call("cancelJob", TcmProxyServletTest.s("DistCancel")));

        device("rc-dev-3");
        long expired = job("rc-dev-3", "DistExpire", "CLN", 1000L);
        Thread.sleep(1500); // expired before the event thread is woken for its expiry pass

        // the database posts the cancelled job's JobDeleteEvent, the event thread's expiry pass the expired one's JobExpirationEvent
        for (long job : new long[] {cancelled, expired}) {
            assertEquals("CLN", ((HashMap) rows("SELECT * FROM JOB_RESULT WHERE JOB_ID=" + job, true).get(0)).get("APPLICATION_NAME"));
            assertTrue(rows("SELECT * FROM TWG_TARGETED_DEVICE WHERE JOB_ID=" + job, false).isEmpty());
        }
        registerApplications("CLN");
        for (long job : new long[] {cancelled, expired})
            assertTrue(rows("SELECT * FROM JOB_RESULT WHERE JOB_ID=" + job, false).isEmpty());
        assertEquals(1, collectedWith("<DIST_ID>DistCancel</DIST_ID>"));
        assertEquals(1, collectedWith("<DIST_ID>DistExpire</DIST_ID>"));
    }

    @Test
    void theCollectorComesBackAfterARestartOnItsDatabase() throws Exception {
        // the collector's servlet taken out of service and loaded again, in a JVM that has not yet read the stored settings
        Field f = ServerFixture.start().getClass().getDeclaredField("server");
        f.setAccessible(true);
        ServletHolder holder = ((Server) f.get(ServerFixture.start())).getChildHandlerByClass(WebAppContext.class).getServletHandler().getServlet("ResultsCollector");
        holder.stop();
        f = ConfigManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        holder.start();
        assertTrue(get("ResultsCollector").contains("I'm Alive!"));
        device("rc-dev-4");
        // its result waits in JOB_RESULT, or is already collected once a test before registered TRM
        assertTrue(!rows("SELECT * FROM JOB_RESULT WHERE DEVICE_NAME='rc-dev-4' AND APPLICATION_NAME='TRM'", true).isEmpty()
            || collectedWith("<value>rc-dev-4</value>") == 1);
    }
}
