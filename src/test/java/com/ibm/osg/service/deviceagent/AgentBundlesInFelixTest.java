/*
 * Starts an embedded Felix framework with Config Admin and the OSGiAgent and NativeInstallWatchDog
 * bundles, then drives built bundles through their life. The PER_CLASS lifecycle and the Order
 * annotations let the four tests share one framework and one folder, and each test relies on what
 * the earlier one left: the ECU bundle, then an install bundle that leaves DemoControl.jar behind,
 * then starting that control bundle, then uninstalling it. Services are reached through reflection
 * because their classes come from bundle class loaders.
 */
package com.ibm.osg.service.deviceagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.osg.service.osgiagent.AgentLauncher;

import java.io.File;
import java.io.InputStream;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Scanner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

/** The agent's bundles in Felix with Config Admin; the native application's steps run in order. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AgentBundlesInFelixTest {

    /**
     * Static, so one folder exists for the whole class and is shared by every test and by the
     * framework started in startFelix.
     */
    @TempDir
    static File dir;
    Framework felix;
    BundleContext context;

    @BeforeAll
    void startFelix() throws Exception {
        felix = AgentLauncher.launch(new File(dir, "felix"));
        context = felix.getBundleContext();
        // Finds the jar the Config Admin implementation was loaded from on the test class path, so
        // that same jar can be installed as a bundle.
        File configAdmin = new File(Class.forName("org.apache.felix.cm.impl.ConfigurationAdminImpl")
                .getProtectionDomain().getCodeSource().getLocation().toURI());
        for (File jar : new File[] {configAdmin, new File(AgentTools.BUNDLES, "OSGiAgent.jar"),
                new File(AgentTools.BUNDLES, "NativeInstallWatchDog.jar")}) {
            // Bundles are installed and started in array order, Config Admin first.
            context.installBundle(jar.toURI().toString()).start();
        }
    }

    @AfterAll
    void stopFelix() throws Exception {
        felix.stop();
        // waitForStop takes milliseconds, so this waits up to ten seconds for the stop to finish.
        felix.waitForStop(10000);
    }

    @Test
    @Order(1)
    void ecuBundleRegistersUpdateServiceFromItsManifest() throws Exception {
        AgentTools.buildEcuBundle(dir);
        // The jar name comes from the -name and -version arguments buildEcuBundle passes.
        context.installBundle(new File(dir, "Brakes+1_2_3.jar").toURI().toString()).start();

        // The property values asserted below are the -hwtype and -hwversion arguments
        // buildEcuBundle passed.
        ServiceReference<?> ref = service("com.ibm.osg.service.ecu.ECUUpdateService");
        assertNotNull(ref);
        assertEquals("ABS", ref.getProperty("ECU_HW_TYPE"));
        assertEquals("2.1", ref.getProperty("ECU_HW_VERSION"));
        Object ecu = context.getService(ref);
        assertEquals("Brakes", call(ecu, "getSoftwareName"));
        assertEquals("1.2.3", call(ecu, "getSoftwareVersion"));
        // The stream returned by getDownload is expected to give the one line buildEcuBundle wrote
        // into ecu.bin.
        try (Scanner download = new Scanner((InputStream) call(ecu, "getDownload"), "UTF-8")) {
            assertEquals("firmware 7", download.nextLine());
        }
    }

    @Test
    @Order(2)
    void installBundleUnpacksRunsRecordsReportsAndRemovesItself() throws Exception {
        AgentTools.buildNativeApp(dir);
        Bundle install = context.installBundle(new File(dir, "Demo+1_0_0.jar").toURI().toString());
        install.start();
        // await polls up to 300 times every 100 ms (about 30 seconds) and returns even if the
        // condition never holds, leaving the next assertion to fail.
        AgentTools.await(() -> install.getState() == Bundle.UNINSTALLED);

        assertEquals(Bundle.UNINSTALLED, install.getState());
        // device/start.sh shows the zip was unpacked to the -output folder; marks/install shows
        // the install script ran.
        assertTrue(new File(dir, "device/start.sh").isFile());
        assertTrue(new File(dir, "marks/install").isFile());
        // The install bundle's state is read from Config Admin under the pid Demo; test 4 expects
        // DeviceID to turn from done to none.
        Dictionary<?, ?> state = configuration("Demo");
        assertEquals("done", state.get("NativeInstallBundle/DeviceID"));
        assertTrue(((String) state.get("NativeInstallBundle/ProgramList")).contains(new File(dir, "device/install.sh").getPath()));
        Object agent = context.getService(service("com.ibm.osg.service.osgiagent.OSGiAgentService"));
        // The install script echoes installed and exits with 0, which is what the install entry's
        // stdoutString and returnCode must hold.
        Hashtable<?, ?> results = (Hashtable<?, ?>) call(agent, "getNativeInstallCompletionResults");
        assertEquals(1, results.get("statusCode"));
        assertEquals("installed", ((Hashtable<?, ?>) results.get("install")).get("stdoutString"));
        assertEquals(0, ((Hashtable<?, ?>) results.get("install")).get("returnCode"));
        assertEquals(false, call(agent, "isWaitForNativeInstallToComplete"));
        // The control bundle stays installed under the smfbd:/ location that tests 3 and 4 look
        // up.
        assertNotNull(context.getBundle("smfbd:/DemoControl.jar"));
    }

    @Test
    @Order(3)
    void controlBundleRunsStartProgram() throws Exception {
        // Starting the control bundle should run the start script, which writes marks/start.
        context.getBundle("smfbd:/DemoControl.jar").start();
        AgentTools.await(() -> new File(dir, "marks/start").isFile());

        assertTrue(new File(dir, "marks/start").isFile());
    }

    @Test
    @Order(4)
    void watchdogRunsUninstallProgramWhenControlBundleGoes() throws Exception {
        // Uninstalling the control bundle should make the watchdog run the uninstall script and
        // delete the unpacked files; await keys on start.sh vanishing.
        context.getBundle("smfbd:/DemoControl.jar").uninstall();
        AgentTools.await(() -> !new File(dir, "device/start.sh").exists());

        assertTrue(new File(dir, "marks/uninstall").isFile());
        assertFalse(new File(dir, "device/start.sh").exists(), "unpacked files removed");
        assertEquals("none", configuration("Demo").get("NativeInstallBundle/DeviceID"));
    }

    /** The properties Config Admin holds for pid, read through the admin bundle's own API classes. */
    private Dictionary<?, ?> configuration(String pid) throws Exception {
        ServiceReference<?> ref = service("org.osgi.service.cm.ConfigurationAdmin");
        Bundle admin = ref.getBundle();
        // Both API classes are loaded through the admin bundle so reflection matches the classes
        // its service implements; listConfigurations returns null when no configuration matches,
        // so configs[0] then throws.
        Object[] configs = (Object[]) admin.loadClass("org.osgi.service.cm.ConfigurationAdmin")
                .getMethod("listConfigurations", String.class).invoke(context.getService(ref), "(service.pid=" + pid + ")");
        return (Dictionary<?, ?>) admin.loadClass("org.osgi.service.cm.Configuration").getMethod("getProperties").invoke(configs[0]);
    }

    /** The service's reference, whichever bundle's copy of its classes it was registered with. */
    private ServiceReference<?> service(String name) throws Exception {
        ServiceReference<?>[] refs = context.getAllServiceReferences(name, null);
        // getAllServiceReferences also returns services whose classes the test's loader cannot
        // see; null means none is registered, and with several the first is taken.
        return refs == null ? null : refs[0];
    }

    /** Calls a public method of a service object whose classes live in its bundle. */
    private static Object call(Object service, String method) throws Exception {
        // Only public methods with no parameters can be called; getMethod searches the object's
        // runtime class and its public supertypes.
        return service.getClass().getMethod(method).invoke(service);
    }
}
