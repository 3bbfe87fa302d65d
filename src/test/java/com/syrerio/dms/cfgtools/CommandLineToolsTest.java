/*
 * Runs VersionInfo, DatabaseSetup and PatchInstall as child JVMs through ToolRun and checks their
 * printed output, which ends with the exit code written as rc=N. The productRoot and ownDatabase
 * helpers give each test a product tree and an H2 database file inside its temporary directory, so
 * the shared test database is left alone. The PatchInstall test also runs the uninstall script
 * that the install writes and checks that the earlier files come back. ProfileManagementTestDriver
 * runs in-process, and only its captured output is checked.
 */
package com.syrerio.dms.cfgtools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.syrerio.dms.dmserver.profileBasedJobManagement.ProfileManagementTestDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** VersionInfo, DatabaseSetup and PatchInstall (they exit, so they run in a child JVM) and ProfileManagementTestDriver. */
class CommandLineToolsTest {

    /**
     * Resource folder holding the shipped example files; ToolRun.shipped turns a resource path
     * into a path that File can open.
     */
    static final String EXAMPLES = "/com/syrerio/dms/dmserver/examples/";

    /**
     * Reads the whole file as UTF-8 text.
     */
    static String file(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    static void write(File f, String text) throws Exception {
        // Creates any missing parent directories first, so callers can write deep paths such as
        // bin/envSettings.properties; an existing file is overwritten.
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    /** A product root holding bin/envSettings.properties (the shipped example, with the given roots). */
    static File productRoot(File dir, String wasRoot) throws Exception {
        File root = new File(dir, "prod");
        // Each replace changes something only if the example contains exactly that line text;
        // otherwise the example values stay unchanged without any error.
        String env = file(new File(ToolRun.shipped(EXAMPLES + "envSettings.properties")))
            .replace("PRODUCT_ROOT=/opt/dms", "PRODUCT_ROOT=" + root.getPath())
            .replace("WAS_ROOT=/opt/was", "WAS_ROOT=" + wasRoot);
        write(new File(root, "bin/envSettings.properties"), env);
        return root;
    }

    /** A DMS database file of its own in dir, named by a Transaction bundle in dir/cfg ahead of the test one; returns its URL. */
    static String ownDatabase(File dir) throws Exception {
        // An H2 file database in Oracle mode, with INTERVAL taken off the keyword list so that an
        // identifier with that name still parses.
        String url = "jdbc:h2:file:" + new File(dir, "db/dms").getPath() + ";MODE=Oracle;NON_KEYWORDS=INTERVAL";
        File cfg = new File(dir, "cfg");
        String settings = file(new File(ToolRun.shipped("/Transaction.properties")));
        // With (?m), ^ and $ match at every line, so only the JDBC.dbConnect line of the copied
        // settings is rewritten to point at this database.
        write(new File(cfg, "Transaction.properties"), settings.replaceAll("(?m)^JDBC.dbConnect=.*$", "JDBC.dbConnect=" + url.replace("\\", "\\\\")));
        // Run with this cfg directory and no file arguments, DatabaseSetup builds the schema; the
        // printed message is the proof that it did.
        String out = ToolRun.java(dir, cfg.getPath(), "com.syrerio.dms.common.DatabaseSetup");
        assertTrue(out.contains("The DMS database was created."), out);
        return url;
    }

    @Test
    void versionInfoPrintsSettingsComponentsAndPatches(@TempDir File dir) throws Exception {
        String url = ownDatabase(dir);
        File cfg = new File(dir, "cfg");
        // Adds a second component row so that VersionInfo has more than the base component to
        // list.
        Connection c = DriverManager.getConnection(url, "DMS", "dms");
        PreparedStatement ps = c.prepareStatement("INSERT INTO INSTALLED_COMPONENTS (COMPONENT_NAME, COMPONENT_VERS) VALUES (?, ?)");
        ps.setString(1, "RDMI plug-in");
        ps.setString(2, "1.1");
        ps.executeUpdate();
        c.close();

        File root = productRoot(dir, "/opt/was");
        // A README file in support is how a patch is expected to show up in VersionInfo output,
        // here as "Patch : P7.README.txt".
        write(new File(root, "support/P7.README.txt"), "patch P7");
        String out = ToolRun.java(dir, cfg.getPath(), "-DWAS_DMS_HOME_DIR=" + root.getPath(), "com.syrerio.dms.common.VersionInfo", root.getPath());
        assertTrue(out.contains("Product : DMS") && out.contains("Version : 1.6") && out.contains("Home Dir : " + root.getPath()), out);
        // The hostname is not replaced by productRoot, so it comes from the shipped example
        // settings; WasRoot is the value given to productRoot.
        assertTrue(out.contains("Hostname : dms.example.com") && out.contains("WasRoot : /opt/was") && out.contains("DbType : H2"), out);
        assertTrue(out.contains("Component Name : DMS") && out.contains("Component Name : RDMI plug-in") && out.contains("Version : 1.1"), out);
        assertTrue(out.contains("Patch : P7.README.txt") && out.endsWith("rc=0"), out);
    }

    @Test
    void databaseSetupFileWhoseSecondStatementFailsLeavesNothing(@TempDir File dir) throws Exception {
        String url = ownDatabase(dir);
        File sql = new File(dir, "half.sql");
        // The first statement is valid and the second names a missing table, so the run has to
        // fail on the second statement.
        write(sql, "INSERT INTO INSTALLED_COMPONENTS (COMPONENT_NAME) VALUES ('Half');\nINSERT INTO NO_SUCH_TABLE VALUES (1);\n");
        String out = ToolRun.java(dir, new File(dir, "cfg").getPath(), "com.syrerio.dms.common.DatabaseSetup", sql.getPath());
        assertTrue(out.contains("NO_SUCH_TABLE") && out.endsWith("rc=1"), out);
        Connection c = DriverManager.getConnection(url, "DMS", "dms");
        ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM INSTALLED_COMPONENTS WHERE COMPONENT_NAME = 'Half'");
        // A count of zero shows that the first insert did not survive the failure of the second;
        // rs.next() guards the read of an empty result.
        assertTrue(rs.next() && rs.getInt(1) == 0, out);
        c.close();
        // a database it cannot reach (a wrong password): the pool's message, as without files
        File settings = new File(dir, "cfg/Transaction.properties");
        // Breaks only the password, so the connection fails while every other setting stays valid.
        write(settings, file(settings).replaceAll("(?m)^JDBC.dbPassword=.*$", "JDBC.dbPassword=wrong"));
        out = ToolRun.java(dir, settings.getParent(), "com.syrerio.dms.common.DatabaseSetup", sql.getPath());
        // The failure must surface as the DYA1005E message with exit code 1, not as a
        // NullPointerException.
        assertTrue(out.contains("DYA1005E") && !out.contains("NullPointerException") && out.endsWith("rc=1"), out);
    }

    @Test
    void patchInstallAppliesPatchJarAndWritesItsUninstallScript(@TempDir File dir) throws Exception {
        // The test is skipped, not failed, on systems without /bin/ksh.
        assumeTrue(new File("/bin/ksh").canExecute(), "PatchInstall runs its steps as /bin/ksh scripts");
        // WAS_ROOT/java/bin/jar is the jar tool the scripts call
        File was = new File(dir, "was");
        was.mkdirs();
        File javaHome = new File(System.getProperty("java.home"));
        // Where java.home is a JRE directory with no bin/jar, its parent is used instead, so the
        // link below still leads to a jar tool.
        if (!new File(javaHome, "bin/jar").exists())
            javaHome = javaHome.getParentFile();
        // Links WAS_ROOT/java to that Java home, so WAS_ROOT/java/bin/jar resolves to a real jar
        // tool.
        Files.createSymbolicLink(new File(was, "java").toPath(), javaHome.toPath());
        File root = productRoot(dir, was.getPath());
        // Holds "old" so the test can see the patch overwrite it and the uninstall put it back.
        write(new File(root, "existing.txt"), "old");

        // Patch.jar holds DMS_Home.jar, whose files go to PRODUCT_ROOT
        File run = new File(dir, "run");
        run.mkdirs();
        write(new File(run, "P1.README.txt"), "Patch P1");
        File inner = new File(dir, "DMS_Home.jar");
        // The inner jar overwrites existing.txt and adds lib/new.txt; the outer Patch.jar holds
        // only that inner jar.
        zip(inner, new String[] { "existing.txt", "lib/new.txt" }, new byte[][] { "new".getBytes(), "added".getBytes() });
        zip(new File(run, "Patch.jar"), new String[] { "DMS_Home.jar" }, new byte[][] { Files.readAllBytes(inner.toPath()) });

        // The run directory, which holds Patch.jar and the README, is the working directory; no
        // cfg directory is passed.
        String out = ToolRun.java(run, null, "com.syrerio.dms.install.patch.PatchInstall", root.getPath());
        assertTrue(out.endsWith("rc=0"), out);
        // Besides the file changes, the install is expected to write envPatch.sh, a file list, a
        // log, an uninstall jar and uninstall_P1.sh, and to leave no bin/envSettings.properties
        // behind.
        assertTrue(file(new File(root, "existing.txt")).equals("new") && new File(root, "lib/new.txt").exists(), out);
        assertTrue(file(new File(root, "bin/envPatch.sh")).contains("DM_PATCH=P1"));
        assertTrue(file(new File(root, "support/P1.FILELIST.txt")).contains("/lib/new.txt"));
        assertTrue(file(new File(root, "support/Patch.log")).contains("P1 install ending with return code: 0"));
        assertTrue(new File(root, "support_packages/uninstall_P1.jar").exists());
        assertFalse(new File(root, "bin/envSettings.properties").exists());

        // the uninstall script it wrote puts the old files back
        Process p = new ProcessBuilder("/bin/ksh", new File(root, "uninstall_P1.sh").getPath()).directory(run).redirectErrorStream(true).start();
        out = ToolRun.read(p.getInputStream());
        // Waits for the exit code only after reading all output, so the assertion sees the full
        // text of the uninstall run.
        assertTrue(p.waitFor() == 0 && out.contains("Patch P1 uninstall has completed"), out);
        assertTrue(file(new File(root, "existing.txt")).equals("old") && !new File(root, "lib/new.txt").exists());
        // The uninstall is expected to delete its own script and envPatch.sh as well.
        assertFalse(new File(root, "uninstall_P1.sh").exists() || new File(root, "bin/envPatch.sh").exists());
    }

    @Test
    void profileManagementTestDriverBuildsItsProfiles() {
        // Runs in this JVM; the test passes unless the captured output mentions an exception.
        String out = ToolRun.captured(() -> ProfileManagementTestDriver.main(new String[0]));
        assertFalse(out.contains("Exception"), out);
    }

    /**
     * Writes one entry per name, with names[i] holding data[i]; data needs at least as many
     * elements as names.
     */
    static void zip(File f, String[] names, byte[][] data) throws Exception {
        ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
        for (int i = 0; i < names.length; i++) {
            z.putNextEntry(new ZipEntry(names[i]));
            z.write(data[i]);
            z.closeEntry();
        }
        z.close();
    }
}
