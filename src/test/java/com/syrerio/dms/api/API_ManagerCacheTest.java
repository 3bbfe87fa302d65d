/*
 * Fills the static API_ManagerCache from hand-built table rows before each test, then checks that
 * the API_Manager lookups and the cache maps return what those rows register. It also checks that
 * unknown class, notification type and job type names throw APIException with a distinct key for
 * each. No database is read during the tests. The rows are built by the row and rows helpers and
 * passed positionally to fillCache.
 */
package com.syrerio.dms.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class API_ManagerCacheTest {

    /**
     * The device class id that every row carries; the cache maps read directly below are keyed by
     * this id, while API_Manager lookups take the name "PalmDC".
     */
    private static final Long DC = new Long(7);

    /**
     * Pairs alternating arguments into one row map, so row("A", 1, "B", 2) gives {A=1, B=2}; a
     * repeated key keeps its last value, and an odd argument count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static HashMap row(Object... keysAndValues) {
        HashMap hm = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            hm.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return hm;
    }

    /**
     * Copies the rows into a resizable ArrayList rather than the fixed-size list that
     * Arrays.asList returns.
     */
    private static ArrayList rows(HashMap... r) {
        return new ArrayList(Arrays.asList(r));
    }

    /** The caches are static and shared with the server the other tests start: read them back from the database. */
    @AfterAll
    static void restore() throws Exception {
        // The database must exist before setupCache reads it back, so the order of these two calls
        // matters.
        com.syrerio.dms.common.DatabaseSetup.createIfEmpty();
        API_ManagerCache.setupCache();
    }

    /**
     * Runs before each test so that every test starts from the same cache contents. Each rows list
     * is one table's rows in the position fillCache expects, and swapping two lists would file
     * rows under the wrong map. The Reboot job row has no NOTIFICATION_POLICY, and the TAB
     * parameter row has no PARM_KEY; the assertions below rely on both gaps.
     */
    @BeforeEach
    void fill() {
        API_ManagerCache.fillCache(
            rows(row("DEVICE_CLASS_ID", DC, "DEVICE_CLASS_NAME", "PalmDC", "DEVICE_JAVA_CLASS", "x.Palm")),
            rows(row("DEVICE_CLASS_ID", DC, "JOB_TYPE", "Inventory", "NOTIFICATION_POLICY", "ALWAYS",
                     "JOB_PARM_VALIDATION_CLASS", "x.Check"),
                 row("DEVICE_CLASS_ID", DC, "JOB_TYPE", "Reboot")),
            rows(row("DEVICE_CLASS_ID", DC, "JOB_TYPE", "Inventory", "TYPE", "TAB"),
                 row("DEVICE_CLASS_ID", DC, "JOB_TYPE", "Inventory", "TYPE", "String", "PARM_KEY", "LEVEL",
                     "REQUIRED", "T", "MASK", "F"),
                 row("DEVICE_CLASS_ID", DC, "JOB_TYPE", "Inventory", "TYPE", "String", "PARM_KEY", "PIN",
                     "REQUIRED", "F", "MASK", "T")),
            rows(row("DEVICE_CLASS_ID", DC, "TAB_LABEL", "General", "ATTRIBUTE_NAME", "DEVICE_OWNER"),
                 row("DEVICE_CLASS_ID", DC, "TAB_LABEL", "Palm", "ATTRIBUTE_NAME", "PALM_OS")),
            rows(row("DEVICE_CLASS_ID", DC, "NOTIFICATION_TYPE", "SMS")),
            rows(row("NOTIFICATION_TYPE", "SMS", "NOTIFICATION_HANDLER_CLASS", "x.Sms")),
            rows(row("NOTIFICATION_TYPE", "SMS", "ATTRIBUTE_NAME", "PHONE", "REQUIRED", "T", "MASK", "F")),
            rows(row("DEVICE_CLASS_ID", DC, "TABLE_NAME", "PALM_APPS", "TYPE", "SOFTWARE")),
            rows(row("DEVICE_CLASS_ID", DC, "TABLE_NAME", "PALM_APPS", "COLUMN_NAME", "APP")),
            rows(row("DEVICE_CLASS_ID", DC, "DISPLAY_VIEW_NAME", "PALM_APPS", "JOB_TYPE", "Inventory",
                     "TAB_LABEL_KEY", "apps")));
    }

    @Test
    void looksUpWhatTheTablesRegister() throws Exception {
        // The order of the returned job types is not relied on, so the result is sorted before it
        // is compared.
        assertArrayEquals(new String[] {"Inventory", "Reboot"},
            sorted(API_Manager.getDeviceClassJobTypes("PalmDC")));
        assertEquals("ALWAYS", API_Manager.getNotificationPolicy("PalmDC", "Inventory"));
        // Reboot's row sets no policy, so "NEVER" is what the lookup gives for a missing policy.
        assertEquals("NEVER", API_Manager.getNotificationPolicy("PalmDC", "Reboot"));
        // Only the two parameter rows with a PARM_KEY yield keys, while the metadata below counts
        // all three rows, the TAB row included.
        assertArrayEquals(new String[] {"LEVEL", "PIN"}, API_Manager.getJobParmKeys("PalmDC", "Inventory"));
        assertEquals(3, API_Manager.getJobParmMetaData("PalmDC", "Inventory").size());
        // REQUIRED "T" puts only LEVEL on the required list, and MASK "T" puts only PIN on the
        // masked list.
        assertEquals(Arrays.asList("LEVEL"),
            ((HashMap) API_ManagerCache.JobParmKeysRequired.get(DC)).get("Inventory"));
        assertEquals(Arrays.asList("PIN"),
            ((HashMap) API_ManagerCache.JobParmKeysMasked.get(DC)).get("Inventory"));
        assertEquals("x.Check", ((HashMap) API_ManagerCache.DeviceClassJobParmValidation.get(DC)).get("Inventory"));
        // Of the two attribute rows, only PALM_OS, which is outside the General tab, is expected
        // as class-specific, yet the metadata list on the next line keeps both rows.
        assertEquals(Arrays.asList("PALM_OS"), API_ManagerCache.DeviceClassSpecificAttributes.get(DC));
        assertEquals(2, ((ArrayList) API_ManagerCache.DeviceClassAttributeMetaData.get(DC)).size());
        assertEquals("x.Palm", API_Manager.getDeviceClassJavaClass("PalmDC"));
        assertArrayEquals(new String[] {"SMS"}, API_Manager.getDeviceClassNotificationTypes("PalmDC"));
        assertArrayEquals(new String[] {"PHONE"}, API_Manager.getNotificationAttributeNames("SMS"));
        assertEquals("x.Sms", API_Manager.getNotificationHandlerClass("SMS"));
        assertArrayEquals(new String[] {"PALM_APPS"}, API_Manager.getInventoryTableNames("PalmDC"));
        assertArrayEquals(new String[] {"SOFTWARE"}, API_Manager.getInventoryTypes("PalmDC"));
        assertEquals(1, ((ArrayList) API_Manager.getInventoryTableMetaData("PalmDC").get("PALM_APPS")).size());
        DisplayViewJobTypeAssoc assoc =
            (DisplayViewJobTypeAssoc) API_Manager.getDisplayViewJobTypeAssocData("PalmDC").get(0);
        assertEquals("Inventory", assoc.getJobType());
        // No row above supplies ValidJobScope, so this value comes from the cache itself rather
        // than from fillCache's input.
        assertEquals(new Integer(1), API_ManagerCache.ValidJobScope.get(APIConstants.FOR_NEW_DEVICES_ONLY));
    }

    @Test
    void rejectsUnknownNames() {
        // Each kind of unknown name is expected to give its own key; "Format" fails as a job type
        // even though the class PalmDC exists.
        APIException e = assertThrows(APIException.class, () -> API_Manager.getDeviceClassJobTypes("NoSuchClass"));
        assertEquals("DeviceClassDoesNotExist", e.getKey());
        e = assertThrows(APIException.class, () -> API_Manager.getNotificationAttributeNames("FAX"));
        assertEquals("InvalidNotificationType", e.getKey());
        e = assertThrows(APIException.class, () -> API_Manager.getJobParmMetaData("PalmDC", "Format"));
        assertEquals("InvalidJobType", e.getKey());
    }

    /**
     * Sorts the given array in place and returns that same array.
     */
    private static String[] sorted(String[] a) {
        Arrays.sort(a);
        return a;
    }
}
