/*
 * Checks NativeAppBundle's output: an install bundle carrying the application folder as a zip, the
 * install activator jar, a nested control bundle, and a success exit code. The first test builds
 * through AgentTools.buildNativeApp, which writes three scripts into dir/app; the second starts
 * the JVM itself because AgentTools.run discards the process and its exit value.
 */
package com.ibm.osg.service.deviceagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NativeAppBundleTest {

    @Test
    void buildsControlAndInstallBundlesFromFolder(@TempDir File dir) throws Exception {
        // The builder is given -input dir/app and -output dir/device/, and the -install, -start
        // and -uninstall scripts under that output folder.
        String out = AgentTools.buildNativeApp(dir);

        File jar = new File(dir, "Demo+1_0_0.jar");
        assertTrue(out.contains("Bundle " + jar.getPath() + " created."), out);
        try (JarFile install = new JarFile(jar)) {
            Attributes manifest = install.getManifest().getMainAttributes();
            // The install bundle must import the agent package, whose service it reports its
            // results to in the Felix test.
            assertEquals("com.ibm.osg.service.deviceagent.nativeinstall.commoninstall.NativeInstallBundle",
                    manifest.getValue("Bundle-Activator"));
            assertTrue(manifest.getValue("Import-Package").contains("com.ibm.osg.service.osgiagent"));
            assertEquals("Demo.zip", manifest.getValue("zipfileName"));
            assertNotNull(install.getEntry("NativeInstallBundle.jar"));
            assertNotNull(install.getEntry("META-INF/IVERES.XML"));
            Set<String> files = new TreeSet<>();
            // The zip entries are named relative to dir/app, so only bare script names appear; a
            // TreeSet makes the comparison ignore entry order.
            try (ZipInputStream zip = new ZipInputStream(install.getInputStream(install.getEntry("Demo.zip")))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    files.add(entry.getName());
                }
            }
            assertEquals(new TreeSet<>(Arrays.asList("install.sh", "start.sh", "uninstall.sh")), files);
            // The control bundle is a jar nested inside the install jar, read here as a stream
            // without unpacking it to disk.
            try (JarInputStream control = new JarInputStream(install.getInputStream(install.getEntry("DemoControl.jar")))) {
                Attributes controlManifest = control.getManifest().getMainAttributes();
                assertEquals("com.ibm.osg.service.deviceagent.nativeinstall.commoncontrol.NativeControlBundle",
                        controlManifest.getValue("Bundle-Activator"));
                assertEquals("yes", controlManifest.getValue("nativeInstallWatchDog"));
                // JarInputStream takes the manifest out of the entry sequence, so the first entry
                // returned must be the activator jar.
                assertEquals("NativeControlBundle.jar", control.getNextJarEntry().getName());
            }
        }
    }

    @Test
    void successfulBuildExitsWithZero(@TempDir File dir) throws Exception {
        // Only an install script is written and only -install is passed, so the build must succeed
        // without start and uninstall scripts.
        AgentTools.write(new File(dir, "app/install.sh"), "#!/bin/sh\necho installed\n");
        String device = new File(dir, "device").getPath() + "/";
        // Same command line AgentTools.run would build, but the Process is kept so its exit code
        // can be checked.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                AgentTools.CLASSES.getPath(), NativeAppBundle.class.getName(), "no", dir.getPath(),
                AgentTools.BUNDLES.getPath(), "-name=Demo", "-input=" + new File(dir, "app"), "-output=" + device,
                "-install=" + device + "install.sh")
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();

        // waitFor blocks until the builder's JVM ends and returns its exit code.
        assertEquals(0, process.waitFor());
        assertTrue(new File(dir, "Demo+1_0_0.jar").isFile());
    }
}
