/*
 * Exercises the console's data calls (DMConnection, DM_API), table models and property beans
 * against the database of an in-process server that ServerFixture starts once. A @BeforeAll step
 * registers one device class with an INVENTORY job type, two devices, one software package
 * installed on the first device, one connection record and one sent notification. The tests read
 * these shared rows and add rows of their own. Some tests set static fields by reflection to reset
 * cached state, restoring it where they must. Two nested classes supply a job-parameter provider
 * and a notification page for the notification-page test.
 */
package com.syrerio.dms.console;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.common.gui.TableFindListener;
import com.syrerio.dms.common.gui.TableSorter;
import com.syrerio.dms.console.nodes.Devices;
import com.syrerio.dms.console.panels.InventoryTableModel;
import com.syrerio.dms.console.panels.JobProgressSummaryTableModel;
import com.syrerio.dms.console.panels.ViewDeviceConnectionInfoTableModel;
import com.syrerio.dms.console.panels.ViewNotificationHistoryTableModel;
import com.syrerio.dms.console.panels.ViewSoftwareForDCTableModel;
import com.syrerio.dms.console.panels.ViewSoftwareOnDeviceTableModel;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.WhereList;
import com.syrerio.dms.testsupport.ServerFixture;
import com.syrerio.dms.console.propertysheets.DeviceClassDataBean;
import com.syrerio.dms.console.propertysheets.DeviceDataBean;
import com.syrerio.dms.console.propertysheets.DeviceNotificationDynamicPage;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmserver.JobParmInterface;

/** The console's screens, through their data calls and table models, on the in-process server's database. */
class ConsoleScreensTest {

    /**
     * Ids of the shared rows made in data(): the device class, the devices "console-kitchen" and
     * "console-office", and the software "console-editor". Every test using them relies on data()
     * having run first.
     */
    static Long dc, kitchen, office, editor;

    /**
     * Builds a HashMap from alternating keys and values, e.g. map("A", 1, "B", 2) gives {A=1,
     * B=2}; an odd number of arguments throws ArrayIndexOutOfBoundsException when the last key has
     * no value.
     */
    static HashMap map(Object... kv) {
        HashMap m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @BeforeAll
    static void data() throws Exception {
        // The server must be up before any insert, since the DMConnection calls below go through
        // it.
        ServerFixture.start();
        // registered as PlugInConfig and JobClassConfig do without -autoname and -notifypolicy
        dc = (Long) DM_API.insert("Device_Class", map("DEVICE_CLASS_NAME", "CONSOLE", "DEVICE_JAVA_CLASS", "com.example.ConsoleDevice",
            "DC_DESCRIPTION", "console devices")).get("DEVICE_CLASS_ID");
        // The job type names its device class by DEVICE_CLASS_NAME, not by id.
        DM_API.insert("JOB_TYPE", map("DEVICE_CLASS_NAME", "CONSOLE", "JOB_TYPE", "INVENTORY", "JOB_JAVA_CLASS", "com.example.InventoryJob"));
        // Devices are made only after dc is set, because device() reads it.
        kitchen = device("console-kitchen", "P100");
        office = device("console-office", "F200");
        editor = (Long) DMConnection.createSoftware(map("SW_NAME", "console-editor", "SW_VERSION", "1.0",
            "SW_URL", "http://127.0.0.1/editor.txt", "SW_TYPE", "CONSOLE_PKG")).getData().get("SW_ID");
        // Only the kitchen device gets the editor, which is why the installed-software test
        // expects exactly one row for kitchen.
        DMConnection.addInstalledSW(kitchen.longValue(), new long[] { editor.longValue() });
        // One connection row for kitchen; the connection table test expects exactly one row.
        DM_API.insert("DEVICE_CONNECTION_HISTORY", map("DEVICE_ID", kitchen, "DEVICE_CLASS_ID", dc, "CONNECTION_TYPE", "LAN",
            "CONNECTION_TIME", new java.sql.Timestamp(System.currentTimeMillis()), "BANDWIDTH_METRIC", new Long(1000), "ACTUAL_BANDWIDTH", new Long(900)));
        // One SENT notification for kitchen, read back by the notification history model.
        DM_API.insert("NOTIFICATION_STATUS", map("DEVICE_ID", kitchen, "NOTIFICATION_STATUS", "SENT", "MESSAGE_KEY", "sent"));
    }

    /**
     * Creates a device of the shared class through DMConnection and returns its generated
     * DEVICE_ID; dc must already be set.
     */
    static Long device(String name, String model) throws Exception {
        return (Long) DMConnection.createDevice(map("DEVICE_NAME", name, "DEVICE_CLASS_ID", dc, "USER_NAME", "deviceuser",
            "MAKE", "Acme", "MODEL", model)).getData().get("DEVICE_ID");
    }

    /**
     * Scans rows in order and returns true at the first whose value for key equals value; value
     * must not be null, as equals is called on it.
     */
    static boolean hasValue(ArrayList rows, String key, Object value) {
        for (int i = 0; i < rows.size(); i++)
            if (value.equals(((HashMap) rows.get(i)).get(key))) return true;
        return false;
    }

    @Test
    void loginRefusesAWrongPasswordAndANonAdmin() throws Exception {
        // The console signs in through its own ClientSubscriptionManager; the in-process server
        // has already made the shared one, so it is set aside for this test.
        java.lang.reflect.Field shared = com.syrerio.dms.sm.SubscriptionManager.class.getDeclaredField("singleton");
        shared.setAccessible(true);
        // The server's instance is kept so the finally block can put it back; leaving the field
        // null would change what later tests run against.
        Object server = shared.get(null);
        shared.set(null, null);
        try {
            signIn();
        } finally {
            shared.set(null, server);
        }
    }

    private void signIn() throws Exception {
        Object wrong;
        try {
            // A wrong password may either throw DMAPIException or return null; both are folded
            // into null for the single assertion.
            wrong = DMConnection.login(map("ROLE", "Admin", "USER_ID", "admin", "PASSWORD", "wrong"));
        } catch (DMAPIException e) {
            wrong = null;
        }
        assertNull(wrong);
        // The operator account may sign in, but must not be authorized for the Admin role.
        Object operator = DMConnection.login(map("ROLE", "Admin", "USER_ID", "operator", "PASSWORD", "dmsoperator"));
        assertFalse(operator != null && DMConnection.authorize(operator, "Admin"));
        Object admin = DMConnection.login(map("ROLE", "Admin", "USER_ID", "admin", "PASSWORD", "dmsadmin"));
        // Only the admin account with its own password is expected to pass authorize for Admin.
        assertTrue(DMConnection.authorize(admin, "Admin"));
    }

    @Test
    void treeListsDeviceClassesDevicesSoftwareServersAndQueries() throws Exception {
        assertTrue(hasValue(DMConnection.getAllDeviceClasses(), "DEVICE_CLASS_NAME", "CONSOLE"));
        assertTrue(hasValue(DMConnection.readDevices(null, -1), "DEVICE_NAME", "console-office"));
        assertFalse(DMConnection.getServers(null, "", -1).isEmpty());
        // The model is given an empty list and a maximum of 100; the loop accepts the editor in
        // column 0 of any row.
        ViewSoftwareForDCTableModel software = new ViewSoftwareForDCTableModel(new ArrayList(), 100);
        boolean found = false;
        for (int i = 0; i < software.getRowCount(); i++) found |= "console-editor".equals(software.getValueAt(i, 0));
        assertTrue(found);
    }

    @Test
    void findSelectsTheRowInASortedTable() {
        javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(
            new Object[][] { { "pda-kitchen" }, { "phone-office" }, { "pda-garage" } }, new Object[] { "Device Name" });
        TableSorter sorter = new TableSorter(model);
        // An ascending sort on the name column puts "pda-garage" ahead of "pda-kitchen" and
        // "phone-office".
        sorter.sortByColumn(0, true);
        assertEquals("pda-garage", sorter.getValueAt(0, 0));
        JTable table = new JTable(sorter);
        assertTrue(new TableFindListener(table).findAndSelectRowContaining(true, "OFFICE", false, true));
        // The selected row is read through the table, which shows the sorter's order, so the found
        // row must map to the sorted position.
        assertEquals("phone-office", table.getValueAt(table.getSelectedRow(), 0));
        // Changing only the third flag from false to true makes the same search for upper-case
        // "OFFICE" find nothing.
        assertFalse(new TableFindListener(table).findAndSelectRowContaining(true, "OFFICE", true, true));
    }

    @Test
    void newDevicePropertiesAndDelete() throws Exception {
        Long id = device("console-new", "X1");
        // updateDevice takes the changed columns first and the id second, and returns the number
        // of rows changed.
        assertEquals(1, DMConnection.updateDevice(map("DEV_DESCRIPTION", "lab"), id));
        assertEquals("lab", DMConnection.getSingleDevice(id).get("DEV_DESCRIPTION"));
        assertEquals(1, DMConnection.deleteDevices(new ArrayList(Arrays.asList(id))));
        // After deleting, the device no longer appears when all devices are read.
        assertFalse(hasValue(DMConnection.readDevices(null, -1), "DEVICE_NAME", "console-new"));
    }

    @Test
    void deviceInstalledSoftwareConnectionsAndNotifications() throws Exception {
        ViewSoftwareOnDeviceTableModel installed = new ViewSoftwareOnDeviceTableModel(kitchen);
        // Exactly one row, because data() installed only the editor on kitchen.
        assertEquals(1, installed.getRowCount());
        assertEquals("console-editor", installed.getValueAt(0, 0));
        assertEquals(1, new ViewDeviceConnectionInfoTableModel(kitchen, 10).getRowCount());
        // The history model gets the notification rows read for kitchen; its first cell is the
        // status inserted in data().
        ViewNotificationHistoryTableModel history = new ViewNotificationHistoryTableModel(kitchen, DMConnection.getNotification(kitchen));
        assertEquals("SENT", history.getValueAt(0, 0));
        // No inventory types were registered for the class, so the list is empty.
        assertTrue(DMConnection.getInventoryTypes(dc.longValue()).isEmpty());
    }

    @Test
    void deviceClassPropertiesJobTypesAndDescription() throws Exception {
        assertTrue(hasValue(DMConnection.getJobTypes(), "JOB_TYPE", "INVENTORY"));
        // updateDeviceClass takes the id first and the map second, the opposite order to
        // updateDevice.
        assertEquals(1, DMConnection.updateDeviceClass(dc, map("DC_DESCRIPTION", "handhelds")));
        assertEquals("handhelds", ((HashMap) DMConnection.getOneDeviceClass(dc).get(0)).get("DC_DESCRIPTION"));
    }

    @Test
    void jobForTwoDevicesSummaryAndCancel() throws Exception {
        // A job for both shared devices, expiring one day ahead (86400000 ms is 24 hours).
        HashMap job = DMConnection.createJob(map("JOB_TYPE", "INVENTORY", "TARGET_DEVCLASS_ID", dc, "JOB_DESCRIPTION", "two",
            "EXPIRATION_TIME", new Date(System.currentTimeMillis() + 86400000L), "DEVICES", new ArrayList(Arrays.asList(kitchen, office))), 0).getData();
        Long id = (Long) job.get("JOB_ID");
        assertEquals(2, DMConnection.getTargetDeviceCountForJob(id));
        HashMap summary = DMConnection.getJobSummary(id.longValue());
        ArrayList rows = new ArrayList();
        // The summary row is built by hand from ALL_DEVICES; the model is expected to show the
        // label NOT_ATTEMPTED as "Not attempted".
        rows.add(map("PROGRESS_SUMMARY_LABEL", "NOT_ATTEMPTED", "PROGRESS_SUMMARY_COUNT", String.valueOf(summary.get("ALL_DEVICES"))));
        assertEquals("Not attempted", new JobProgressSummaryTableModel(id, rows, 10).getValueAt(0, 0));
        // cancelJob returns the number of jobs canceled; reading the job back then shows status
        // CANCELED.
        assertEquals(1, DMConnection.cancelJob(new ArrayList(Arrays.asList(id))));
        ArrayList jobs = DMConnection.getJobs(null, "WHERE JOB_ID=" + id, -1);
        assertEquals("CANCELED", ((HashMap) jobs.get(0)).get("JOB_STATUS"));
    }

    @Test
    void newSoftwarePropertiesAndDelete() throws Exception {
        Long id = (Long) DMConnection.createSoftware(map("SW_NAME", "console-viewer", "SW_VERSION", "3.2",
            "SW_URL", "http://127.0.0.1/viewer.txt", "SW_TYPE", "CONSOLE_PKG")).getData().get("SW_ID");
        // updateSoftware takes a WHERE string, while getSoftware below takes a list of WhereList
        // entries.
        assertEquals(1, DMConnection.updateSoftware(map("SW_DESCRIPTION", "viewer"), "WHERE SW_ID=" + id));
        ArrayList where = new ArrayList(Arrays.asList(new WhereList("SW_ID", id)));
        assertEquals("viewer", ((HashMap) DMConnection.getSoftware(null, where, -1).get(0)).get("SW_DESCRIPTION"));
        assertEquals(1, DMConnection.deleteSoftware(new ArrayList(Arrays.asList(id))));
        // After the delete, the same WhereList selects no rows.
        assertEquals(0, DMConnection.getSoftware(null, where, -1).size());
    }

    @Test
    void newQueryFindsItsDevices() throws Exception {
        // The pattern "console-off*" matches the office device but not the kitchen one.
        DeviceCriteria criteria = new DeviceCriteria(null, new ArrayList(Arrays.asList(new WhereList("DEVICE_NAME", "console-off*"))));
        DMConnection.createQuery(map("QUERY_NAME", "console F200", "QUERY_CRITERIA", criteria.getCriteriaObject()));
        // The query is read back by name and wrapped in a new DeviceCriteria, so both storing and
        // reloading are covered.
        HashMap query = DMConnection.getQueryAttributes("console F200");
        ArrayList devices = DMConnection.readDevices(new DeviceCriteria(query), -1);
        assertTrue(hasValue(devices, "DEVICE_NAME", "console-office"));
        assertFalse(hasValue(devices, "DEVICE_NAME", "console-kitchen"));
    }

    @Test
    void inventoryColumnOfAConfigurationParameterShowsTheValueAsTheParameterDoes() throws Exception {
        DM_API.insert("JOB_TYPE", map("DEVICE_CLASS_NAME", "CONSOLE", "JOB_TYPE", "DEVICE_CFG", "JOB_JAVA_CLASS", "com.example.ConfigJob"));
        // A Tab row and a String row with MASK "T" make parameter pin of DEVICE_CFG a masked one.
        DM_API.insert("Job_Parm_Template", map("DEVICE_CLASS_ID", dc, "JOB_TYPE", "DEVICE_CFG", "TYPE", "Tab",
            "TAB_LABEL", "Security", "TAB_INDEX", new Long(1), "PARM_KEY", "Security"));
        DM_API.insert("Job_Parm_Template", map("DEVICE_CLASS_ID", dc, "JOB_TYPE", "DEVICE_CFG", "TYPE", "String",
            "TAB_LABEL", "Security", "TAB_INDEX", new Long(1), "PARM_KEY", "pin", "LABEL", "PIN", "MASK", "T"));
        // The inventory column DEVICE_PIN names PARM_KEY pin, which links it to that masked
        // parameter.
        ArrayList columns = new ArrayList(Arrays.asList(map("COLUMN_NAME", "DEVICE_PIN", "COLUMN_LABEL", "PIN", "PARM_KEY", "pin")));
        InventoryTableModel model = new InventoryTableModel(columns, new ArrayList(Arrays.asList(kitchen)),
            new ArrayList(Arrays.asList("console-kitchen")), dc.longValue());
        model.updateData(new ArrayList(Arrays.asList(map("DEVICE_ID", kitchen, "DEVICE_PIN", "1234"))));
        assertEquals("console-kitchen", model.getValueAt(0, 0));
        // The four-character value is shown as four asterisks, while the untranslated row keeps
        // "1234".
        assertEquals("****", model.getValueAt(0, 1));
        assertEquals("1234", model.getUntranslatedRow(0)[1]);
    }

    @Test
    void softwareTypesAreReadAgainAfterAFailedRead() throws Exception {
        // A type that only the retried read below can return.
        DM_API.insert("SW_TYPE", map("SW_TYPE", "CONSOLE_ZIP", "SW_TYPE_PARSER_CLASS", "com.example.ZipParser"));
        // a console that has not read the software types yet
        for (String name : new String[] { "allTypes", "swTypeData" }) {
            // Setting the caches to null and emptying the lists makes the next getAllTypes call go
            // to the database.
            java.lang.reflect.Field f = SoftwareTypeUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        for (String name : new String[] { "typeKeys", "allTranslated" }) {
            java.lang.reflect.Field f = SoftwareTypeUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            ((ArrayList) f.get(null)).clear();
        }
        // its first read fails while the table cannot be reached
        DBRequest db = new DBRequest();
        // Renaming the table makes the first read fail; the finally block restores the name even
        // if the assertion fails.
        db.processUpdate("ALTER TABLE SW_TYPE RENAME TO SW_TYPE_AWAY");
        try {
            assertThrows(ConsoleException.class, SoftwareTypeUtils::getAllTypes);
        } finally {
            db.processUpdate("ALTER TABLE SW_TYPE_AWAY RENAME TO SW_TYPE");
        }
        // The second call must read again instead of keeping the failed result; the new type
        // appears with CONSOLE_ZIP as both key and text.
        assertTrue(SoftwareTypeUtils.getAllTypes().contains(new TranslatedValue("CONSOLE_ZIP", "CONSOLE_ZIP")));
    }

    @Test
    void devicesTableSortsByModelAndReloads() throws Exception {
        Devices devices = new Devices();
        // The pattern "console-*" covers at least the kitchen and office devices; at most 100 rows
        // are loaded.
        devices.setFilterAndMax(new DeviceCriteria(null, new ArrayList(Arrays.asList(new WhereList("DEVICE_NAME", "console-*")))), 100);
        // Column 4 sorted descending maps to the sort text "MODEL DESC".
        devices.getMemberLoader().setSortAlgorithm(4, Sortable.COLUMN_DESCENDING);
        assertEquals("MODEL DESC", devices.getMemberLoader().getSortAlgorithm());
        // An empty task run with invokeAndWait returns only after tasks already queued on the
        // event dispatch thread have run, so the row count is read after them.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertTrue(devices.getRowCount() >= 2);
    }

    /** Choices of a pager number whose chosen value cannot be turned back into a stored value. */
    public static class PagerChoices implements JobParmInterface {
        /**
         * Offers one fixed choice.
         */
        public Object[] getListofSelections(String key, String dc, String jobType, Locale locale, TargettingInfo target) {
            return new Object[] { "555-0100" };
        }
        public String getValuefromSelections(String key, String dc, String jobType, Object[] selections, Locale locale,
                TargettingInfo target) throws DMCommonException {
            // Always fails with key "pagerUnknown", so a picked choice can never be turned into a
            // stored value.
            throw new DMCommonException("pagerUnknown");
        }
        public Object[] getSelectionsfromValue(String key, String dc, String jobType, String value, Locale locale,
                TargettingInfo target) {
            return null;
        }
    }

    /** The notification page as the device page's protocol card puts it into the bean. */
    static class PagerPage extends DeviceNotificationDynamicPage {
        PagerPage(DeviceDataBean bean) {
            // The key CONSOLE_PAGER matches the notification type the test inserts.
            super(bean, new TranslatedValue("CONSOLE_PAGER", "Pager"));
        }
        void putIntoBean() throws ConsoleException {
            // Exposes putPageIntoBean to the test.
            putPageIntoBean();
        }
    }

    @Test
    void notificationPageReportsValuesItCannotCollect() throws Exception {
        // A handler and two templates for CONSOLE_PAGER; the required PAGER_NUMBER takes its
        // choices from PagerChoices.
        DM_API.insert("NOTIFICATION_HANDLER", map("NOTIFICATION_TYPE", "CONSOLE_PAGER", "NOTIFICATION_HANDLER_CLASS", "com.example.Pager"));
        DM_API.insert("NOTIFICATION_TEMPLATE", map("NOTIFICATION_TYPE", "CONSOLE_PAGER", "TYPE", "Tab", "TAB_LABEL", "Pager",
            "TAB_INDEX", new Long(1), "ATTRIBUTE_NAME", "PAGER"));
        DM_API.insert("NOTIFICATION_TEMPLATE", map("NOTIFICATION_TYPE", "CONSOLE_PAGER", "TYPE", "String", "TAB_LABEL", "Pager",
            "TAB_INDEX", new Long(1), "ATTRIBUTE_NAME", "PAGER_NUMBER", "LABEL", "Pager number", "PARM_JAVA_CLASS", PagerChoices.class.getName(), "REQUIRED", "T"));
        // Refreshing makes the template cache see the rows just inserted.
        NotificationTemplateUtils.refresh();
        PagerPage page = new PagerPage(DeviceDataBean.createExisting(kitchen.longValue()));
        page.reloadPage();
        // Putting the page into the bean is expected to throw, because PagerChoices cannot turn
        // the selection into a value.
        assertThrows(ConsoleException.class, page::putIntoBean);
    }

    @Test
    void aboutDialogNeedsADisplay() {
        // Skipped rather than failed when there is no display.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the About dialog is a window");
        AboutDialog about = new AboutDialog(new Frame());
        about.dispose();
    }

    @Test
    void deviceClassWithoutEnrollmentURLSavesItsDescription() throws Exception {
        DeviceClassDataBean bean = DeviceClassDataBean.createExisting(dc.longValue());
        // The class made in data() has no enrollment URL; saving must still store the description.
        assertNull(bean.getEnrollmentURL());
        bean.setDescription("pocket devices");
        bean.saveData();
        assertEquals("pocket devices", ((HashMap) DMConnection.getOneDeviceClass(dc).get(0)).get("DC_DESCRIPTION"));
    }
}
