/*
 * Runs the ECUAppBundle builder in a child JVM through AgentTools and checks the jar it writes:
 * manifest headers taken from its -hwtype, -hwversion, -download and -version arguments, the
 * packed download file and the ECUInstallBundle.jar it bundles. Further tests check what it prints
 * when a required option is absent or when the jar folder holds no install jar.
 */
package com.ibm.osg.service.deviceagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Scanner;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ECUAppBundleTest {

    @Test
    void packsDownloadWithManifestIntoVersionedJar(@TempDir File dir) throws Exception {
        String out = AgentTools.buildEcuBundle(dir);

        File jar = new File(dir, "Brakes+1_2_3.jar");
        // The builder's printed output is each assertion's message, so a failure shows what the
        // child JVM said.
        assertTrue(out.contains("Bundle " + jar.getPath() + " created."), out);
        try (JarFile jarFile = new JarFile(jar)) {
            Attributes manifest = jarFile.getManifest().getMainAttributes();
            assertEquals("com.ibm.osg.service.deviceagent.ecuinstall.ECUInstallBundle", manifest.getValue("Bundle-Activator"));
            assertEquals("ABS", manifest.getValue("ECU_HW_TYPE"));
            assertEquals("2.1", manifest.getValue("ECU_HW_VERSION"));
            assertEquals("ecu.bin", manifest.getValue("ECU_DOWNLOAD"));
            assertEquals("1.2.3", manifest.getValue("Bundle-Version"));
            assertNotNull(jarFile.getEntry("ECUInstallBundle.jar"));
            try (Scanner download = new Scanner(jarFile.getInputStream(jarFile.getEntry("ecu.bin")), "UTF-8")) {
                assertEquals("firmware 7", download.nextLine());
            }
        }
        // The builder works in a folder named after -name inside its current folder, and that
        // folder must be gone once the jar is written.
        assertFalse(new File(dir, "Brakes").exists(), "working folder removed");
    }

    @Test
    void missingParameterGetsItsMessage(@TempDir File dir) throws Exception {
        File download = AgentTools.write(new File(dir, "ecu.bin"), "firmware 7");
        // Same arguments as buildEcuBundle except that -hwversion and -version are left out.
        String out = AgentTools.run(dir, ECUAppBundle.class, "x", dir.getPath(), AgentTools.BUNDLES.getPath(),
                "-name=Brakes", "-hwtype=ABS", "-download=" + download.getPath());

        assertTrue(out.contains("Error: the ECU hardware version (-hwversion) is required."), out);
        // The name checked carries 1_0_0 because no -version is passed here, as with
        // Demo+1_0_0.jar in the native app builds.
        assertFalse(new File(dir, "Brakes+1_0_0.jar").exists());
    }

    @Test
    void missingInstallJarIsNotReportedAsSuccess(@TempDir File dir) throws Exception {
        File download = AgentTools.write(new File(dir, "ecu.bin"), "firmware 7");
        File noJars = new File(dir, "nojars");
        noJars.mkdirs();
        // The jar folder argument is an empty folder, so ECUInstallBundle.jar cannot be found
        // there to pack.
        String out = AgentTools.run(dir, ECUAppBundle.class, "x", dir.getPath(), noJars.getPath(), "-name=Brakes",
                "-hwtype=ABS", "-hwversion=2.1", "-download=" + download.getPath(), "-version=1.2.3");

        // Only the absence of the success message is required, whatever else the builder prints.
        assertFalse(out.contains(" created."), out);
    }
}
