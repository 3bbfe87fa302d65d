/*
 * Brings up the shared server and the session beans for the servlet tests, points user.home at a
 * temporary folder, and sets the results collector's three triggers to 1000 with a keyed MERGE.
 * This setup can run again for each subclass without duplicating data. It also adds a Wince device
 * class with an INVENTORY job type if none exists, and setup fails unless the ResultsCollector
 * servlet answers. The sql, map, get and read helpers are shared by the subclasses.
 */
package com.syrerio.dms.twg.servlets;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.testsupport.ServerFixture;
import com.syrerio.dms.twg.api.TWGDirConstants;
import com.syrerio.dms.twg.api.service.EJBContainerStart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;

/** The server and the session beans started in this JVM, and the results collector loaded. */
abstract class ServletsTestBase {

    static final String WINCE = "Wince";
    static File HOME;

    @BeforeAll
    static synchronized void startServer() throws Exception {
        // the results collector keeps its files below the user's home folder
        if (HOME == null)
            System.setProperty("user.home", Files.createTempDirectory("twg-home").toFile().getPath());
        // Read after the property is set, so HOME reflects the folder chosen above.
        HOME = new File(TWGDirConstants.USERHOME);
        ServerFixture.start();
        EJBContainerStart.start();
        // the harvester and clean-up tasks run every second
        for (String key : new String[] {"UNSOLICITED_TRIGGER", "SOLICITED_TRIGGER", "CLEANUP_TRIGGER"})
            sql("MERGE INTO RESULTS_COLLECTOR_CONFIG (RC_PARM_KEY, RC_PARM_VALUE) KEY (RC_PARM_KEY) VALUES (?,?)", key, "1000");
        // The count check inserts the class and its job type only once per database. The cache
        // refresh is needed because the API read device classes and job types when the server
        // started.
        if (DM_API.count("Device_Class", "WHERE DEVICE_CLASS_NAME='" + WINCE + "'") == 0) {
            // a gateway device type with one job type
            DM_API.insert("Device_Class", map("DEVICE_CLASS_NAME", WINCE, "DEVICE_JAVA_CLASS", "com.syrerio.dms.plugin.win.wince.Wince", "AUTO_DEVICE_NAME", "F"));
            DM_API.insert("JOB_TYPE", map("DEVICE_CLASS_NAME", WINCE, "JOB_TYPE", "INVENTORY", "JOB_JAVA_CLASS", "com.syrerio.dms.plugin.base.rdmi.RdmiInventoryJob"));
            ServerFixture.refreshApiCache();
        }
        // Setup stops here unless the collector servlet answers with its alive text.
        assertTrue(get("ResultsCollector").contains("I'm Alive!"));
    }

    /**
     * Binds values to the statement's 1-based placeholders in order, commits, and closes the
     * connection even when the update throws.
     */
    static void sql(String sql, Object... values) throws Exception {
        DBOperation db = new DBOperation();
        try {
            PreparedStatement ps = db.getPreparedStatement(sql);
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            db.executeUpdate(ps);
            db.commit();
        } finally {
            db.close();
        }
    }

    /**
     * Takes alternating keys and values. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static HashMap map(Object... kv) {
        HashMap m = new HashMap();
        for (int i = 0; i < kv.length; i += 2)
            m.put(kv[i], kv[i + 1]);
        return m;
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) ServerFixture.url(path).openConnection();
        // For a status of 400 or above the error stream is read, so an error page comes back as
        // text instead of getInputStream throwing.
        return new String(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()), "UTF-8");
    }

    /**
     * A null stream, as getErrorStream can give, yields an empty array. Otherwise the stream is
     * read in 8 KB chunks until read returns -1, and then closed.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            byte[] k = new byte[8192];
            for (int n; (n = in.read(k)) > 0;)
                buf.write(k, 0, n);
            in.close();
        }
        return buf.toByteArray();
    }
}
