/*
 * Tests DM_API's insert, read, update, count, delete and cancel on device classes, devices,
 * software, named queries and submitted jobs in an in-memory database that DatabaseSetup creates
 * before the tests. Helpers insert each test's device class and devices under names unique to that
 * test, so all tests share one database without colliding. Where clauses are given as SQL text
 * starting with "WHERE", as query objects, or built from WhereList entries.
 */
package com.syrerio.dms.dmapi;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.NamedQueryManagerServiceImpl;
import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DatabaseSetup;

/** The data layer through DM_API on the in-memory database of src/test/resources/Transaction.properties. */
class DmApiTest {

    @BeforeAll
    static void createDatabase() throws Exception {
        // Creates the schema only when the database is empty; uniqueIdAndDateTime expects a later
        // call to return false.
        DatabaseSetup.createIfEmpty();
    }

    /**
     * Builds a HashMap from alternating keys and values.
     */
    static HashMap map(Object... kv) {
        HashMap m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A device class with one job type; returns its id. */
    static long deviceClass(String name) throws Exception {
        // Inserts the class by name and reads the generated DEVICE_CLASS_ID from the returned map.
        HashMap dc = DM_API.insert("Device_Class", map("DEVICE_CLASS_NAME", name,
            "DEVICE_JAVA_CLASS", "com.example.Dev", "AUTO_DEVICE_NAME", "F"));
        Long id = (Long) dc.get("DEVICE_CLASS_ID");
        // The job type links to its class by name; every class gets PING, the type the job tests
        // submit.
        DM_API.insert("JOB_TYPE", map("DEVICE_CLASS_NAME", name, "JOB_TYPE", "PING",
            "JOB_JAVA_CLASS", "com.example.PingJob"));
        return id.longValue();
    }

    /**
     * Inserts a device of the given class and returns its generated DEVICE_ID.
     */
    static long device(String name, long dcID) throws Exception {
        return ((Long) DM_API.insert("Device", map("DEVICE_NAME", name, "DEVICE_CLASS_ID", new Long(dcID)))
            .get("DEVICE_ID")).longValue();
    }

    @Test
    void deviceClassWithJobTypes() throws Exception {
        long dc = deviceClass("DmApiTest A");
        String where = "WHERE DEVICE_CLASS_ID=" + dc;
        assertEquals(1, DM_API.count("Device_Class", where));
        // The JOB_TYPE row was inserted by class name yet is found by DEVICE_CLASS_ID.
        assertEquals(1, DM_API.count("JOB_TYPE", where));
        assertEquals(1, DM_API.update("JOB_TYPE", map("RESULTS_HANDLER", "com.example.Handler"), where));
        assertEquals("com.example.Handler", ((HashMap) DM_API.read("JOB_TYPE", null, where, null, -1).get(0)).get("RESULTS_HANDLER"));
        assertEquals(1, DM_API.update("Device_Class", map("DC_DESCRIPTION", "first"), where));
        HashMap row = (HashMap) DM_API.read("Device_Class", null, where, null, -1).get(0);
        assertEquals("first", row.get("DC_DESCRIPTION"));
        assertEquals(1, DM_API.delete("JOB_TYPE", where));
        // Both deletes report one row, and the count afterwards shows the class gone.
        assertEquals(1, DM_API.delete("Device_Class", where));
        assertEquals(0, DM_API.count("Device_Class", where));
    }

    @Test
    void device() throws Exception {
        long dc = deviceClass("DmApiTest D");
        long id = device("dev-1", dc);
        String where = "WHERE DEVICE_ID=" + id;
        assertEquals(1, DM_API.count("Device", where));
        assertEquals(1, DM_API.update("Device", map("FRIENDLY_NAME", "kitchen"), where));
        ArrayList sel = new ArrayList(Arrays.asList("DEVICE_NAME", "FRIENDLY_NAME", "DEVICE_CLASS_NAME"));
        HashMap row = (HashMap) DM_API.read("Device", sel, where, null, -1).get(0);
        assertEquals("kitchen", row.get("FRIENDLY_NAME"));
        // DEVICE_CLASS_NAME was never inserted for the device, yet the read returns it for the
        // device's class.
        assertEquals("DmApiTest D", row.get("DEVICE_CLASS_NAME"));
        assertEquals(1, DM_API.delete("Device", where));
        assertEquals(0, DM_API.count("Device", where));
    }

    @Test
    void software() throws Exception {
        // The returned map holds the generated SW_ID used in the where clause.
        HashMap sw = DM_API.insert("Software", map("SW_NAME", "editor", "SW_VERSION", "1.0",
            "SW_URL", "http://127.0.0.1/editor.jar", "SW_TYPE", "JAR"));
        String where = "WHERE SW_ID=" + sw.get("SW_ID");
        assertEquals(1, DM_API.update("Software", map("SW_VERSION", "1.1"), where));
        assertEquals("1.1", ((HashMap) DM_API.read("Software", null, where, null, -1).get(0)).get("SW_VERSION"));
        assertEquals(1, DM_API.count("Software", where));
        assertEquals(1, DM_API.delete("Software", where));
        assertEquals(0, DM_API.count("Software", where));
    }

    @Test
    void namedQueryAndWhereClauseFromQuery() throws Exception {
        long dc = deviceClass("DmApiTest Q");
        long id = device("q-dev", dc);
        device("other", dc);
        // The '*' wildcard makes "q-*" match "q-dev" but not "other", so the count is 1.
        AbstractQuery query = new QueryItem("DEVICE_NAME", "=", "q-*");
        assertEquals(1, DM_API.count("Device", query));
        ArrayList found = DM_API.read("Device", new ArrayList(Arrays.asList("DEVICE_ID")), query, null, -1);
        assertEquals(new Long(id), ((HashMap) found.get(0)).get("DEVICE_ID"));

        // The query object itself is stored; reading the row back gives a QueryItem and a viewable
        // text naming DEVICE_NAME.
        DM_API.insert("Named_Query", map("QUERY_NAME", "q devices", "QUERY_CRITERIA", query));
        String where = "WHERE QUERY_NAME='q devices'";
        HashMap row = (HashMap) DM_API.read("Named_Query", null, where, null, -1).get(0);
        assertTrue(row.get("QUERY_CRITERIA") instanceof QueryItem);
        assertTrue(((String) row.get("VIEWABLE_CRITERIA")).indexOf("DEVICE_NAME") >= 0);
        assertEquals(1, DM_API.count("Named_Query", where));
        assertEquals(1, DM_API.update("Named_Query", map("DESCRIPTION", "q"), where));
        assertEquals(1, DM_API.delete("Named_Query", where));
    }

    @Test
    void queryWithEitherOfTwoInstalledPackagesFindsOnlyTheirDevices() throws Exception {
        long dc = deviceClass("DmApiTest O");
        Long d1 = new Long(device("or-1", dc)), d2 = new Long(device("or-2", dc));
        device("or-3", dc);
        Object a = DM_API.insert("Software", map("SW_NAME", "or-a", "SW_VERSION", "1.0",
            "SW_URL", "http://127.0.0.1/or-a.jar", "SW_TYPE", "JAR")).get("SW_ID");
        Object b = DM_API.insert("Software", map("SW_NAME", "or-b", "SW_VERSION", "1.0",
            "SW_URL", "http://127.0.0.1/or-b.jar", "SW_TYPE", "JAR")).get("SW_ID");
        // Inserting a list of maps adds one Installed_SW row per map: d1 gets a, d2 gets b.
        DM_API.insert("Installed_SW", new ArrayList(Arrays.asList(map("DEVICE_ID", d1, "SW_ID", a), map("DEVICE_ID", d2, "SW_ID", b))));
        QueryCondition either = new QueryCondition();
        either.setCondition("OR");
        either.addCriteria(new QueryItem("INSTALLED_SW.SW_ID", "=", String.valueOf(a)));
        either.addCriteria(new QueryItem("INSTALLED_SW.SW_ID", "=", String.valueOf(b)));
        // Each of or-1 and or-2 has one of the two packages and or-3 has neither, so two devices
        // are counted.
        assertEquals(2, DM_API.count("Device", either));
        // the view named as the console shows it is the view itself, not a second table
        assertEquals(1, DM_API.count("Device", new QueryItem("DeviceView.DEVICE_NAME", "=", "or-1")));
    }

    @Test
    void submittedJobWithDeviceJobs() throws Exception {
        long dc = deviceClass("DmApiTest J");
        Long d1 = new Long(device("j-1", dc)), d2 = new Long(device("j-2", dc));
        // d1 is targeted through DEVICES and d2 is added by its own Device_Job row, so ACTIVE_JOB
        // holds two rows for the job.
        HashMap job = DM_API.insert("Submitted_Job", map("JOB_TYPE", "PING", "TARGET_DEVCLASS_ID", new Long(dc),
            "EXPIRATION_TIME", new Date(System.currentTimeMillis() + 86400000L),
            "DEVICES", new ArrayList(Arrays.asList(d1)), "JOB_PARMS", map("count", "3")));
        Long jobID = (Long) job.get("JOB_ID");
        DM_API.insert("Device_Job", map("JOB_ID", jobID, "DEVICE_ID", d2));
        String where = "WHERE JOB_ID=" + jobID;
        assertEquals(2, DM_API.count("ACTIVE_JOB", where));
        HashMap row = (HashMap) DM_API.read("Submitted_Job", null, where, null, -1).get(0);
        assertEquals("PING", row.get("JOB_TYPE"));
        // INTERVAL named bare, as JobManager's selection list and JMServer name it
        ArrayList sel = new ArrayList(Arrays.asList("JOB_ID", "INTERVAL", "INTERVAL_UNIT"));
        // The extra condition and the ordering both use INTERVAL; a new job reads back INTERVAL as
        // the Long 0.
        row = (HashMap) DM_API.read("Submitted_Job", sel, where + " AND INTERVAL = 0", "INTERVAL", -1).get(0);
        assertEquals(new Long(0), row.get("INTERVAL"));
        // The upper-case table name works like the mixed-case one.
        assertEquals(1, DM_API.update("SUBMITTED_JOB", map("JOB_DESCRIPTION", "ping twice"), where));
        assertEquals(1, DM_API.count("Submitted_Job", where));
        assertEquals(1, DM_API.delete("Device_Job", where + " AND DEVICE_ID=" + d2));
        // Deleting the Device_Job row for d2 leaves one active row.
        assertEquals(1, DM_API.count("ACTIVE_JOB", where));
        assertEquals(0, DM_API.delete("Submitted_Job", where)); // only ended jobs are deleted
        assertEquals(1, DM_API.cancel("Submitted_Job", where));
        // After cancel, the same delete removes the job.
        assertEquals(1, DM_API.delete("Submitted_Job", where));
        assertEquals(0, DM_API.count("Submitted_Job", where));
    }

    @Test
    void submittedJobWithStoredQueryTargetsTheDevicesItSelects() throws Exception {
        long dc = deviceClass("DmApiTest S");
        Long s1 = new Long(device("s-1", dc));
        device("other-s", dc);
        // The named query "s-*" selects s-1 only; the job then names this query instead of listing
        // devices.
        DM_API.insert("Named_Query", map("QUERY_NAME", "s devices", "QUERY_CRITERIA", new QueryItem("DEVICE_NAME", "=", "s-*")));
        HashMap job = DM_API.insert("Submitted_Job", map("JOB_TYPE", "PING", "TARGET_DEVCLASS_ID", new Long(dc),
            "EXPIRATION_TIME", new Date(System.currentTimeMillis() + 86400000L), "QUERY_NAME", "s devices"));
        String where = "WHERE JOB_ID=" + job.get("JOB_ID");
        ArrayList rows = DM_API.read("ACTIVE_JOB", new ArrayList(Arrays.asList("DEVICE_ID")), where, null, -1);
        assertEquals(1, rows.size());
        assertEquals(s1, ((HashMap) rows.get(0)).get("DEVICE_ID"));
        HashMap row = (HashMap) DM_API.read("Submitted_Job", null, where, null, -1).get(0);
        // A job aimed by a query gets ALL_DEVICES "F" and a JOB_QUERY_ID.
        assertEquals("F", row.get("ALL_DEVICES"));
        assertNotNull(row.get("JOB_QUERY_ID"));
    }

    @Test
    void whereClauseFromWhereList() throws Exception {
        long dc = deviceClass("DmApiTest W");
        long id = device("w-1", dc);
        ArrayList whereList = new ArrayList();
        whereList.add(new WhereList("DEVICE_NAME", "w-*"));
        whereList.add(new WhereList("DEVICE_CLASS_ID", new Long(dc)));
        // The two entries are turned into one where text; together they select only w-1 of this
        // class.
        String where = DM_API.createWhereClause("Device", whereList);
        ArrayList rows = DM_API.read("Device", new ArrayList(Arrays.asList("DEVICE_ID")), where, null, -1);
        assertEquals(1, rows.size());
        assertEquals(new Long(id), ((HashMap) rows.get(0)).get("DEVICE_ID"));
    }

    @Test
    void uniqueIdAndDateTime() throws Exception {
        // False because the @BeforeAll step already created the database.
        assertFalse(DatabaseSetup.createIfEmpty());
        long a = new DBOperation().getUniqueID("SW_ID_SEQ");
        // Two calls in a row give consecutive numbers, provided nothing else draws from SW_ID_SEQ
        // between them.
        assertEquals(a + 1, new DBOperation().getUniqueID("SW_ID_SEQ"));
        Date now = new DBOperation().getDateTime();
        // The database time must be within two minutes (120000 ms) of the JVM clock.
        assertTrue(Math.abs(now.getTime() - System.currentTimeMillis()) < 120000);
    }

    @Test
    void missingResourceGivesItsKey() {
        // An empty resource name gives key MissingResourceForInsert, and an unknown column gives
        // SQLCommandFailure.
        DMAPIException e = assertThrows(DMAPIException.class, () -> DM_API.insert("", map("A", "B")));
        assertEquals("MissingResourceForInsert", e.getKey());
        e = assertThrows(DMAPIException.class, () -> DM_API.read("Device_Class", null, "WHERE NO_SUCH_COLUMN=1", null, -1));
        assertEquals("SQLCommandFailure", e.getKey());
    }

    @Test
    void cancelingAJobQueuesItsCancelEvent() throws Exception {
        long dc = deviceClass("DmApiTest C");
        Long d1 = new Long(device("c-1", dc));
        HashMap job = DM_API.insert("Submitted_Job", map("JOB_TYPE", "PING", "TARGET_DEVCLASS_ID", new Long(dc),
            "EXPIRATION_TIME", new Date(System.currentTimeMillis() + 86400000L),
            "DEVICES", new ArrayList(Arrays.asList(d1)), "JOB_DESCRIPTION", "to cancel"));
        Long jobID = (Long) job.get("JOB_ID");
        // The extra status condition still matches the new job, so one job is canceled.
        assertEquals(1, DM_API.cancel("Submitted_Job", "WHERE JOB_ID=" + jobID + " AND JOB_STATUS = 'EXECUTABLE'"));
        // Canceling leaves one JobCancelEvent whose LONG1 is the job id.
        assertEquals(1, DM_API.count("PENDING_EVENT", "WHERE TYPE='JobCancelEvent' AND LONG1=" + jobID));
    }

    @Test
    void selectOfACountGivesTheCount() throws Exception {
        long dc = deviceClass("DmApiTest N");
        device("n-1", dc);
        device("n-2", dc);
        // processSelect returns a DOM of the result; the first Column element is named COUNT(*)
        // and its text is the count as a string, "2" for the two devices.
        Element cell = (Element) new NamedQueryManagerServiceImpl().processSelect(
            "SELECT COUNT(*) FROM DEVICE WHERE DEVICE_CLASS_ID=" + dc, 0).getElementsByTagName("Column").item(0);
        assertEquals("COUNT(*)", cell.getAttribute("name"));
        assertEquals("2", cell.getTextContent());
    }
}
