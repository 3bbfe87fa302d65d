/*
 * Drives PlugInConfig, JobClassConfig, NotificationTypeCfg and SoftwareTypeCfg in-process against
 * the shared test database, which is created once before all tests. Each helper runs a new tool on
 * the given arguments, captures what it prints and appends any message it keeps as a line starting
 * with ERROR, so worked() and the other assertions check a single text. Row counts come from
 * DM_API.count. Every test uses its own Cfg* names, because all tests share the same database and
 * no test clears it. A parameterized test feeds broken parameter files to three of the tools'
 * parsers and expects each to stop with a message and write nothing.
 */
package com.syrerio.dms.cfgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.common.DatabaseSetup;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.dmserver.JobClassConfig;
import com.syrerio.dms.dmserver.NotificationTypeCfg;
import com.syrerio.dms.dmserver.PlugInConfig;
import com.syrerio.dms.dmserver.SoftwareTypeCfg;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** JobClassConfig, PlugInConfig, NotificationTypeCfg and SoftwareTypeCfg on the test database. */
class ConfigToolsTest {

    /**
     * Resource folder of the shipped RDMI files, given to ToolRun.shipped; the next constant is
     * the Java package of the RDMI classes, used in -javaclass values.
     */
    static final String RDMI = "/com/syrerio/dms/plugin/base/rdmi/";
    static final String PKG = "com.syrerio.dms.plugin.base.rdmi.";

    @BeforeAll
    static void database() throws Exception {
        // Creates the schema only when the database is empty, so data from earlier runs or other
        // test classes may still be there.
        DatabaseSetup.createIfEmpty();
    }

    static String plugIn(String... args) {
        // A new tool object is made for each call; a non-null getMessage after Do_work is treated
        // as the failure text and added after the captured output.
        PlugInConfig t = new PlugInConfig();
        String out = ToolRun.captured(() -> t.Do_work(args));
        return out + (t.getMessage() == null ? "" : "\nERROR " + t.getMessage());
    }

    static String jobClass(String... args) {
        // Uses the same capture pattern for JobClassConfig, and the two helpers below do the same
        // for the other tools.
        JobClassConfig t = new JobClassConfig();
        String out = ToolRun.captured(() -> t.Do_work(args));
        return out + (t.getMessage() == null ? "" : "\nERROR " + t.getMessage());
    }

    static String notification(String... args) {
        NotificationTypeCfg t = new NotificationTypeCfg();
        String out = ToolRun.captured(() -> t.Do_work(args));
        return out + (t.getMessage() == null ? "" : "\nERROR " + t.getMessage());
    }

    static String softwareType(String... args) {
        SoftwareTypeCfg t = new SoftwareTypeCfg();
        String out = ToolRun.captured(() -> t.Do_work(args));
        return out + (t.getMessage() == null ? "" : "\nERROR " + t.getMessage());
    }

    static void worked(String out) {
        // Both conditions are needed: a tool that prints its success line but also keeps a message
        // still fails this check.
        assertTrue(out.contains("completed successfully") && !out.contains("ERROR"), out);
    }

    static long count(String resource, String where) throws Exception {
        // The where argument is raw SQL placed after the table name, for example "WHERE JOB_TYPE =
        // 'BAD'".
        return DM_API.count(resource, where);
    }

    @Test
    void plugInConfigRegistersListsModifiesAndDeletesDeviceClasses() throws Exception {
        // The shipped RdmiDeviceAttributes.xml is expected to yield eight attribute template rows
        // for CfgPlugA, as the count below checks.
        worked(plugIn("-register", "CfgPlugA", "-javaclass", PKG + "RdmiDevice", "-description", "RDMI devices",
                      "-devicetags", ToolRun.shipped(RDMI + "RdmiDeviceAttributes.xml")));
        worked(plugIn("-register", "CfgPlugB", "-javaclass", PKG + "RdmiDevice", "-autoname", "true"));
        assertEquals(8, count("DEVICE_ATTRIBUTE_TEMPLATE",
                "WHERE DEVICE_CLASS_ID = (SELECT DEVICE_CLASS_ID FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = 'CfgPlugA')"));

        String list = plugIn("-list");
        assertTrue(list.contains("Device Class - CfgPlugA") && list.contains("Device Class - CfgPlugB"), list);

        // Renames CfgPlugB to CfgPlugC, so the listing that follows must use the new name.
        worked(plugIn("-modify", "CfgPlugB", "-name", "CfgPlugC", "-description", "renamed"));
        list = plugIn("-list", "CfgPlugC");
        assertTrue(list.contains("Description - renamed"), list);

        worked(plugIn("-delete", "CfgPlugA"));
        assertTrue(plugIn("-list", "CfgPlugA").contains("Device class CfgPlugA does not exist"));
        // Deleting the class is expected to leave no row for the named query that carries its
        // name.
        assertEquals(0, count("NAMED_QUERY", "WHERE QUERY_NAME = 'All CfgPlugA Devices'"));
    }

    @Test
    void deletedDeviceClassTakesItsRowsAndRegistersAgainWithItsJobTypes() throws Exception {
        // The notification type is registered first, so that the class registration below can name
        // it with -type.
        worked(notification("-register", "CfgReN", "-handlerclass", "com.example.SmsHandler"));
        String[] register = {"-register", "CfgRe", "-javaclass", PKG + "RdmiDevice", "-type", "CfgReN",
                             "-devicetags", ToolRun.shipped(RDMI + "RdmiDeviceAttributes.xml")};
        String[] inventory = {"-register", "-type", "INVENTORY", "-deviceclass", "CfgRe", "-javaclass", PKG + "RdmiInventoryJob",
                              "-parameters", ToolRun.shipped(RDMI + "RdmiInventoryJobParms.xml"), "-submit", "job"};
        worked(plugIn(register));
        worked(jobClass(inventory));
        // the shipped inventory registration (with its display view and its job type) for this class and a profile (README's profile.sql)
        File sql = Files.createTempFile("cfgre", ".sql").toFile();
        sql.deleteOnExit();
        String sel = " FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = 'CfgRe';\n";
        // Every 'RDMI' literal in the shipped inventory SQL is replaced so its rows attach to
        // CfgRe, and a JOB_PROFILE row is added whose id comes from a subselect on the class name.
        CommandLineToolsTest.write(sql, CommandLineToolsTest.file(new File(ToolRun.shipped(RDMI + "rdmi-inventory.sql"))).replace("'RDMI'", "'CfgRe'")
            + "\nINSERT INTO JOB_PROFILE (DEVICE_CLASS_ID, JOB_PROFILE) SELECT DEVICE_CLASS_ID, '<profile/>'" + sel);
        DatabaseSetup.run(new String[] {sql.getPath()});
        // The id is kept because the class is deleted and registered again below; the emptiness
        // checks have to use this old id.
        long old = DM_Object.getDeviceClassID("CfgRe");
        String[] tables = {"DEVICE_ATTRIBUTE_TEMPLATE", "JOB_CLASS", "JOB_PARM_TEMPLATE", "DEVICE_CLASS_NOTIFICATION",
                           "DEV_CLASS_INVENTORY", "JOB_PROFILE", "DISPLAY_VIEW", "DISPLAY_VIEW_JOB_TYPE_ASSOC"};
        for (String t : tables)
            assertTrue(count(t, "WHERE DEVICE_CLASS_ID = " + old) > 0, t);
        worked(plugIn("-delete", "CfgRe"));
        for (String t : tables)
            assertEquals(0, count(t, "WHERE DEVICE_CLASS_ID = " + old), t);
        // The job submitted by "-submit job" is expected to go with the class too.
        assertEquals(0, count("SUBMITTED_JOB", "WHERE TARGET_DEVCLASS_ID = " + old));

        // Registering again after the delete must succeed and must not double any rows: four
        // parameter templates and one notification link.
        worked(plugIn(register));
        worked(jobClass(inventory));
        String dc = "WHERE DEVICE_CLASS_ID = " + DM_Object.getDeviceClassID("CfgRe");
        assertTrue(jobClass("-list").contains("Device Class Name - CfgRe"));
        assertEquals(4, count("JOB_PARM_TEMPLATE", dc + " AND JOB_TYPE = 'INVENTORY'"));
        assertEquals(1, count("DEVICE_CLASS_NOTIFICATION", dc));
    }

    @Test
    void jobClassConfigRegistersListsModifiesAndDeletesJobTypes() throws Exception {
        worked(plugIn("-register", "CfgJC", "-javaclass", PKG + "RdmiDevice"));
        worked(jobClass("-register", "-type", "INVENTORY", "-deviceclass", "CfgJC", "-javaclass", PKG + "RdmiInventoryJob",
                        "-parameters", ToolRun.shipped(RDMI + "RdmiInventoryJobParms.xml")));
        // "-notifypolicy ALLOWED" shows up in the listing, and "-submit job" is expected to create
        // the single SUBMITTED_JOB row counted below.
        worked(jobClass("-register", "-type", "SW_DIST", "-deviceclass", "CfgJC", "-javaclass", PKG + "RdmiSoftwareDistributionJob",
                        "-parameters", ToolRun.shipped(RDMI + "RdmiSoftwareDistributionJobParms.xml"), "-notifypolicy", "ALLOWED",
                        "-submit", "job"));
        String dc = "(SELECT DEVICE_CLASS_ID FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME = 'CfgJC')";
        assertEquals(4, count("JOB_PARM_TEMPLATE", "WHERE JOB_TYPE = 'INVENTORY' AND DEVICE_CLASS_ID = " + dc));
        assertEquals(1, count("SUBMITTED_JOB", "WHERE JOB_TYPE = 'SW_DIST' AND TARGET_DEVCLASS_ID = " + dc));

        String list = jobClass("-list");
        assertTrue(list.contains("Java class - " + PKG + "RdmiInventoryJob") && list.contains("Notification Policy = ALLOWED"), list);

        // Changes the results handler and the maximum notification count of SW_DIST only; the
        // listing checks both new values.
        worked(jobClass("-modify", "-type", "SW_DIST", "-deviceclass", "CfgJC", "-newhandler", "com.syrerio.dms.dmserver.DMSDeviceConfigurationResultsHandler",
                        "-newmaxnotifytimes", "3"));
        list = jobClass("-list");
        assertTrue(list.contains("Results Handler Class Name - com.syrerio.dms.dmserver.DMSDeviceConfigurationResultsHandler")
                   && list.contains("Max Notification Times - 3"), list);

        worked(jobClass("-delete", "-type", "INVENTORY", "-deviceclass", "CfgJC"));
        assertEquals(0, count("JOB_CLASS", "WHERE JOB_TYPE = 'INVENTORY' AND DEVICE_CLASS_ID = " + dc));
        assertEquals(0, count("JOB_PARM_TEMPLATE", "WHERE JOB_TYPE = 'INVENTORY' AND DEVICE_CLASS_ID = " + dc));
        // A second delete of the same job type reports that it does not exist instead of
        // succeeding.
        assertTrue(jobClass("-delete", "-type", "INVENTORY", "-deviceclass", "CfgJC").contains("does not exist"));
    }

    @Test
    void notificationTypeCfgRegistersListsModifiesAndDeletesTypes() throws Exception {
        // The shipped NotificationParms.xml is expected to give three template rows, as the count
        // below checks.
        worked(notification("-register", "CfgSMS", "-handlerclass", "com.example.SmsHandler",
                            "-parametertags", ToolRun.shipped("/com/syrerio/dms/dmserver/examples/NotificationParms.xml")));
        worked(notification("-register", "CfgMAIL", "-handlerclass", "com.example.MailHandler", "-validationclass", "com.example.MailCheck"));
        assertEquals(3, count("NOTIFICATION_TEMPLATE", "WHERE NOTIFICATION_TYPE = 'CfgSMS'"));

        String list = notification("-list");
        assertTrue(list.contains("Notification Type - CfgSMS") && list.contains("Validation Class - com.example.MailCheck"), list);

        worked(notification("-modify", "CfgMAIL", "-handlerclass", "com.example.MailHandler2"));
        assertTrue(notification("-list").contains("Notification Handler - com.example.MailHandler2"));

        worked(notification("-delete", "CfgSMS"));
        assertFalse(notification("-list").contains("Notification Type - CfgSMS"));
        assertEquals(0, count("NOTIFICATION_TEMPLATE", "WHERE NOTIFICATION_TYPE = 'CfgSMS'"));
    }

    @Test
    void softwareTypeCfgRegistersListsModifiesAndDeletesTypes() throws Exception {
        worked(plugIn("-register", "CfgSW", "-javaclass", PKG + "RdmiDevice"));
        worked(jobClass("-register", "-type", "SW_DIST", "-deviceclass", "CfgSW", "-javaclass", PKG + "RdmiSoftwareDistributionJob"));
        worked(jobClass("-register", "-type", "SW_REMOVAL", "-deviceclass", "CfgSW", "-javaclass", PKG + "RdmiSoftwareRemovalJob"));
        // Each line of this file names a device class and a job type, separated by a space; -file
        // registers every listed pair in one call.
        File jobTypes = Files.createTempFile("jobtypes", ".txt").toFile();
        jobTypes.deleteOnExit();
        FileWriter w = new FileWriter(jobTypes);
        w.write("CfgSW SW_DIST\nCfgSW SW_REMOVAL\n");
        w.close();

        worked(softwareType("-register", "CfgPKG", "-parser", "com.syrerio.dms.plugin.base.BaseParser", "-file", jobTypes.getPath()));
        // This registration uses a single -deviceclass and -jobtype pair instead of a file.
        worked(softwareType("-register", "CfgZIP", "-parser", "com.syrerio.dms.plugin.base.BaseParser", "-deviceclass", "CfgSW", "-jobtype", "SW_DIST"));
        String list = softwareType("-list", "CfgPKG");
        assertTrue(list.contains("Device class - CfgSW job type - SW_DIST") && list.contains("Device class - CfgSW job type - SW_REMOVAL"), list);
        assertTrue(softwareType("-list").contains("Software type - CfgZIP parser class - com.syrerio.dms.plugin.base.BaseParser"));

        worked(softwareType("-modify", "CfgZIP", "-parser", "com.example.ZipParser"));
        assertTrue(softwareType("-list", "CfgZIP").contains("parser class - com.example.ZipParser"));

        // A delete that names a class and job type removes only that one association; the delete
        // of CfgZIP without them removes every association and the type itself.
        worked(softwareType("-delete", "CfgPKG", "-deviceclass", "CfgSW", "-jobtype", "SW_REMOVAL"));
        assertFalse(softwareType("-list", "CfgPKG").contains("SW_REMOVAL"));
        worked(softwareType("-delete", "CfgZIP"));
        assertEquals(0, count("SW_TYPE_JOB_CLASS_ASSOC", "WHERE SW_TYPE = 'CfgZIP'"));
        assertTrue(softwareType("-list", "CfgZIP").contains("SW_TYPE record does not exist"));
    }

    /** Each mistake the parameter file parsers check ends the parse with its message and writes nothing. */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "<TYPE>String</TYPE><TAB_LABEL>General</TAB_LABEL><TAB_INDEX>one</TAB_INDEX> | The value one of tag TAB_INDEX is not a number",
        "<TYPE>String</TYPE><TAB_LABEL>General</TAB_LABEL><TAB_INDEX>1</TAB_INDEX><MAX_LENGTH>9x</MAX_LENGTH> | The value 9x of tag MAX_LENGTH is not a number",
        "<TYPE>String</TYPE><TAB_INDEX>1</TAB_INDEX> | Required tag TAB_LABEL is missing",
        "<TYPE>String</TYPE><COLOUR>red</COLOUR> | Unknown tag COLOUR",
        "<TYPE>String</TYPE><LABEL><B>x</B></LABEL> | Unknown tag B",
        "<TYPE>String</TYPE><TYPE>Int</TYPE> | Tag TYPE given more than once",
        "<TYPE>String</TYPE></PAR> | must be terminated by the matching end-tag",
        "MISSING | Error reading file",
    })
    void parserReportsMistakeInParameterFile(String parm, String message) throws Exception {
        // The value MISSING is a sentinel: the temporary file is deleted so the parsers get a path
        // that does not exist.
        File xml = Files.createTempFile("parms", ".xml").toFile();
        xml.deleteOnExit();
        if (parm.equals("MISSING"))
            xml.delete();
        else {
            FileWriter w = new FileWriter(xml);
            // Wraps the fragment in PARMS and PARM elements and puts each tag on its own line, so
            // "<TYPE>String</TYPE><COLOUR>red</COLOUR>" becomes two indented lines inside one
            // PARM.
            w.write("<PARMS>\n  <PARM>\n    " + parm.replace("><", ">\n    <") + "\n  </PARM>\n</PARMS>\n");
            w.close();
        }
        // The output is not checked, so finding CfgErr already registered by an earlier row of
        // this test does not fail the run.
        plugIn("-register", "CfgErr", "-javaclass", PKG + "RdmiDevice");
        String out = jobClass("-register", "-type", "BAD", "-deviceclass", "CfgErr", "-javaclass", "x.Y", "-parameters", xml.getPath());
        assertTrue(out.contains("ERROR Parse of XML file " + xml.getPath() + " failed") && out.contains(message), out);
        // A failed parse must write no job class row for BAD.
        assertEquals(0, count("JOB_CLASS", "WHERE JOB_TYPE = 'BAD'"));

        // The same broken file goes through the device tag parser and then the notification
        // parameter parser, and each must report the same mistake; CfgErr2 must not be created.
        out = plugIn("-register", "CfgErr2", "-javaclass", PKG + "RdmiDevice", "-devicetags", xml.getPath());
        assertTrue(out.contains(message), out);
        out = notification("-register", "CfgErr", "-handlerclass", "x.Y", "-parametertags", xml.getPath());
        assertTrue(out.contains(message), out);
        assertEquals(0, count("DEVICE_CLASS", "WHERE DEVICE_CLASS_NAME = 'CfgErr2'"));
    }

    @Test
    void shippedErrorExampleGetsItsMessage() throws Exception {
        String file = ToolRun.shipped("/com/syrerio/dms/dmserver/examples/JobParmsWithError.xml");
        plugIn("-register", "CfgEx", "-javaclass", PKG + "RdmiDevice");
        String out = jobClass("-register", "-type", "INVENTORY", "-deviceclass", "CfgEx", "-javaclass", PKG + "RdmiInventoryJob", "-parameters", file);
        // The message gives the file path, the line number within the file and the bad value of
        // TAB_INDEX.
        assertTrue(out.contains("[Error] " + file + ":10: The value first of tag TAB_INDEX is not a number"), out);
    }
}
