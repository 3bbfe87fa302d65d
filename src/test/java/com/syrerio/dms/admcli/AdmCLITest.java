/*
 * Exercises the DM* admin commands end to end: each test launches DMAdmCLI in a child JVM, run
 * captures what it printed and appends its exit code, and id pulls a created object's number from
 * that text for later commands. The @BeforeAll method registers a device class, an INVENTORY job
 * class and a software type with the server ServerFixture provides, refreshes the server's cache
 * and writes admcli.properties into the shared temp folder, which is each child's working folder.
 * A few tests call the option parser or the service proxy directly instead.
 */
package com.syrerio.dms.admcli;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.proxy.DeviceManagerProxy;
import com.syrerio.dms.common.CipherUtils;
import com.syrerio.dms.dmserver.JobClassConfig;
import com.syrerio.dms.dmserver.PlugInConfig;
import com.syrerio.dms.dmserver.SoftwareTypeCfg;
import com.syrerio.dms.testsupport.ServerFixture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The DM* commands, each run through DMAdmCLI in a child JVM against the in-process server. */
class AdmCLITest {

    static final String DC = "AdmCliDevice";
    /**
     * Relative path of the RDMI plug-in's XML files, resolved against the test process's working
     * folder.
     */
    static final String RDMI = "019_base/src/main/resources/com/syrerio/dms/plugin/base/rdmi/";

    @TempDir
    static File dir;
    /**
     * Base URL of the fixture's services, used both in admcli.properties and for the direct proxy
     * call.
     */
    static String services;

    @BeforeAll
    static void server() throws Exception {
        services = ServerFixture.url("services").toString();
        // The job class and software type registered next name this device class through DC, so it
        // is registered first.
        new PlugInConfig().Do_work(new String[] { "-register", DC, "-javaclass", "com.syrerio.dms.plugin.base.rdmi.RdmiDevice",
                "-devicetags", RDMI + "RdmiDeviceAttributes.xml" });
        new JobClassConfig().Do_work(new String[] { "-register", "-type", "INVENTORY", "-deviceclass", DC,
                "-javaclass", "com.syrerio.dms.plugin.base.rdmi.RdmiInventoryJob", "-parameters", RDMI + "RdmiInventoryJobParms.xml" });
        new SoftwareTypeCfg().Do_work(new String[] { "-register", "ADMCLI_PACKAGE", "-parser", "com.syrerio.dms.plugin.base.BaseParser",
                "-deviceclass", DC, "-jobtype", "INVENTORY" });
        // The server caches the registrations when it starts: have it read them again.
        ServerFixture.refreshApiCache();
        // The password is stored encrypted with CipherUtils; the file is written into dir, where
        // run starts every DMAdmCLI.
        write("admcli.properties", "dm.server.url=" + services + "\ndm.server.userid=admin\ndm.server.password="
                + CipherUtils.encryptString("dmsadmin") + "\ndm.cli.column.size=40\n");
    }

    static File write(String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /** What the command printed, then "rc=N". */
    static String run(String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "com.syrerio.dms.admcli.DMAdmCLI"));
        cmd.addAll(Arrays.asList(args));
        // Standard error goes straight to the test's console, so only standard output is captured
        // and checked.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] b = new byte[4096];
        // Standard output is read to its end before waiting, so a child that fills the pipe buffer
        // cannot stall; read returns -1 at end of stream.
        for (int n; (n = in.read(b)) > 0;) out.write(b, 0, n);
        // The child gets 60 seconds to exit once its output has ended; the test fails if it is
        // still running.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // Appending rc=N lets callers check exit codes with contains, for example rc=0 on success
        // and rc=1 for a refused command.
        return out.toString("UTF-8") + "rc=" + p.exitValue();
    }

    /** The ID a command printed after "ID: ". */
    static String id(String output) {
        // Takes the first run of digits after "ID: " and fails the test, showing the output, when
        // there is none.
        Matcher m = Pattern.compile("ID: (\\d+)").matcher(output);
        assertTrue(m.find(), output);
        return m.group(1);
    }

    static String addDevice(String name) throws Exception {
        return id(run("DMAddDevice", "-dc", DC, "-n", name, "-o", "admin"));
    }

    @Test
    void devices() throws Exception {
        // Devices can be addressed by ID with -d or by class and name with -dc and -n, as the
        // modify and delete steps below show.
        String d1 = id(run("DMAddDevice", "-dc", DC, "-n", "cli-d1", "-o", "admin", "-mk", "Acme", "-mo", "M1"));
        String d2 = id(run("DMAddDevice", "-dc", DC, "-n", "cli-d2", "-o", "operator", "-sn", "42"));
        assertTrue(run("DMModDevice", "-d", d1, "-fn", "First", "-dsc", "lab").contains("The device was changed."));
        assertTrue(run("DMModDevice", "-dc", DC, "-n", "cli-d2", "-mk", "Zeta").contains("rc=0"));
        // -d takes several IDs, and PAIR output prints KEY = value pairs, which the contains
        // checks rely on.
        String list = run("DMLsDevice", "-d", d1, d2, "-out", "PAIR");
        assertTrue(list.contains("FRIENDLY_NAME = First") && list.contains("DEVICE_MAKE = Zeta") && list.contains("Devices listed: 2"), list);
        assertTrue(run("DMLsDevice", "-dc", DC, "-mk", "Zeta").contains("cli-d2"));
        String groups = run("DMLsGroup", "-a");
        assertTrue(groups.contains("Admin") && groups.contains("Operators"), groups);
        assertTrue(run("DMDelDevice", "-d", d1).contains("The device " + d1 + " was deleted."));
        assertTrue(run("DMDelDevice", "-dc", DC, "-n", "cli-d2").contains("rc=0"));
        // Both devices are gone, so listing their IDs reports zero devices rather than an error.
        assertTrue(run("DMLsDevice", "-d", d1, d2).contains("Devices listed: 0"));
    }

    @Test
    void jobs() throws Exception {
        String d = addDevice("cli-j1");
        String j1 = id(run("DMAddJob", "-dc", DC, "-jt", "INVENTORY", "-d", d, "-dsc", "first"));
        // The second job picks its device by name instead of by ID.
        String j2 = id(run("DMAddJob", "-dc", DC, "-jt", "INVENTORY", "-n", "cli-j1", "-pr", "2"));
        String jobs = run("DMLsJob", "-j", j1, j2, "-out", "PAIR");
        assertTrue(jobs.contains("DESCRIPTION = first") && jobs.contains("Jobs listed: 2"), jobs);
        String progress = run("DMLsProgress", "-j", j2, "-d", d);
        assertTrue(progress.contains("cli-j1") && progress.contains("Device jobs listed: 1"), progress);
        // Both IDs are passed, and finding the second ID's message shows the command went on past
        // the first.
        assertTrue(run("DMCancelJob", "-j", j1, j2).contains("The job " + j2 + " was canceled."));
        // A canceled job stays listed with status CANCELED until DMDelJob removes it.
        assertTrue(run("DMLsJob", "-j", j1, "-out", "PAIR").contains("JOB_STATUS = CANCELED"));
        assertTrue(run("DMDelJob", "-j", j1, j2).contains("The job " + j2 + " was deleted."));
        assertTrue(run("DMLsJob", "-j", j1, j2).contains("Jobs listed: 0"));
    }

    @Test
    void queries() throws Exception {
        String q1 = id(run("DMAddQuery", "-n", "cli-acme", "-dsc", "Acme devices", "-qc", "MAKE = Acme"));
        String q2 = id(run("DMAddQuery", "-n", "cli-names", "-qc", "DEVICE_CLASS_NAME = " + DC + " AND DEVICE_NAME = cli*"));
        String list = run("DMLsQuery", "-qn", "cli-acme", "cli-names");
        assertTrue(list.contains("Acme devices") && list.contains("Named queries listed: 2"), list);
        assertTrue(run("DMDelQuery", "-qid", q1, q2).contains("The named query " + q2 + " was deleted."));
        // Listing a deleted query's ID exits with rc=1.
        assertTrue(run("DMLsQuery", "-q", q1).contains("rc=1"));
    }

    @Test
    void software() throws Exception {
        String url1 = write("editor.txt", "PackageName=editor\nPackageVersion=2.1\nPackageDescription=Text editor\n").toURI().toString();
        String url2 = write("viewer.txt", "PackageName=viewer\nPackageVersion=1.0\nPackageDescription=Viewer\n").toURI().toString();
        // The first package takes its name and version from the file the URL points to; the second
        // passes -n and -v, and the listing shows the -n name.
        String s1 = id(run("DMAddSoftware", "-t", "ADMCLI_PACKAGE", "-su", url1));
        String s2 = id(run("DMAddSoftware", "-n", "cli-viewer", "-v", "1.0", "-t", "ADMCLI_PACKAGE", "-su", url2));
        String list = run("DMLsSw", "-t", "ADMCLI_PACKAGE");
        assertTrue(list.contains("editor") && list.contains("cli-viewer") && list.contains("Software listed: 2"), list);
        assertTrue(run("DMDelSoftware", "-sw", s1, s2).contains("The software " + s2 + " was deleted."));
        assertTrue(run("DMLsSw", "-t", "ADMCLI_PACKAGE").contains("Software listed: 0"));
    }

    @Test
    void eventRegistrations() throws Exception {
        final List<String> got = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 gives a free loopback port; the handler records each request URI and answers 200
        // with no body.
        HttpServer hook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hook.createContext("/", new HttpHandler() {
            public void handle(HttpExchange e) throws java.io.IOException {
                got.add(e.getRequestURI().toString());
                e.sendResponseHeaders(200, -1);
                e.close();
            }
        });
        hook.start();
        try {
            String base = "http://127.0.0.1:" + hook.getAddress().getPort();
            // The first registration is filtered to DeviceCreateEvent for devices of class DC; the
            // second covers job events, and this test creates no job.
            String n1 = id(run("DMAddEventReg", "-ev", "DeviceEvent", "-dc", DC, "-url", base + "/devices", "-filter", "DeviceCreateEvent"));
            String n2 = id(run("DMAddEventReg", "-ev", "JobEvent", "-url", base + "/jobs"));
            String d = addDevice("cli-e1");
            // The callback URL carries the registration ID, the event name, the device ID and
            // jobID=-1 as query parameters.
            assertTrue(got.contains("/devices?notificationID=" + n1 + "&event=DeviceCreateEvent&deviceID=" + d + "&jobID=-1"), got.toString());
            assertTrue(run("DMDelEventReg", "-nid", n1, n2).contains("The event registration " + n2 + " was deleted."));
            addDevice("cli-e2");
            // With both registrations deleted the second device causes no callback, so only the
            // first request is recorded.
            assertEquals(1, got.size(), got.toString());
        } finally {
            hook.stop(0);
        }
    }

    @Test
    void usageAndRefusals() throws Exception {
        // A command given none of its options prints its usage text.
        String usage = run("DMDelDevice");
        assertTrue(usage.contains("Usage:") && usage.contains("DMDelDevice [-h]"), usage);
        assertTrue(run("DMDelQuery", "-qid").contains("The option -qid needs a value."));
        String refused = run("DMLsDevice", "-a", "-p", "wrong");
        // A wrong password given with -p is refused with HTTP 401, and the command exits with 1.
        assertTrue(refused.contains("401") && refused.contains("rc=1"), refused);
    }

    @Test
    void aMapValueKeepsTheSeparatorsAfterItsKey() throws Exception {
        CommandLineParser clp = new CommandLineParser();
        clp.addAttrMap("jp");
        // Only the first = splits key from value, so the url value keeps the ? and = that follow
        // it.
        clp.parseCommandLine(new String[] {"-jp", "url=http://h/p?a=b", "k=v"});
        assertEquals("http://h/p?a=b", clp.getAttrMap("jp").get("url"));
        assertEquals("v", clp.getAttrMap("jp").get("k"));
    }

    @Test
    void unknownDeviceIsAFault() throws Exception {
        DeviceManagerProxy proxy = new DeviceManagerProxy("admin", "dmsadmin");
        proxy.setEndPoint(new URL(services + "/DeviceManagerService"));
        // Calls the web service through the proxy, without the CLI, and expects a fault for an ID
        // no test creates.
        DeviceManagerException e = assertThrows(DeviceManagerException.class, () -> proxy.getDevice(987654321L));
        assertTrue(e.getMessage().contains("is not valid"), e.getMessage());
    }

    @Test
    void queryTextEndingInAnOperatorIsRefusedAndNotInStillParses() throws Exception {
        // A condition ending in AND is refused with rc=1 and no ID printed, while NOT IN with a
        // list still yields a saved query.
        String out = run("DMAddQuery", "-n", "cli-dangling", "-qc", "MAKE = Acme AND");
        assertTrue(out.contains("rc=1") && !out.contains("ID: "), out);
        assertTrue(id(run("DMAddQuery", "-n", "cli-notin", "-qc", "DEVICE_NAME NOT IN (cli-x, cli-y)")).length() > 0);
    }
}
