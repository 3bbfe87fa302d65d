/*
 * Drives the OSGi device class end to end. Each test enrolls a fresh OsgiDevice under its own
 * name, then runs one SyncML DM session, either with generic-alert items or after submitting a
 * job. It then inspects the commands the server sent, the device's resulting tree and the job
 * status rows. The two bundles registered by OsgiDevice.bundles() are shared: the library exports
 * com.example.osgi2.lib 1.0, and the application imports it together with org.osgi.framework 1.1.
 * Distinct device names matter because deviceId() and jobs() look a device up by its name.
 */
package com.syrerio.dms.plugin.osgi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.InventoryReplace;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.plugin.syncmldm.osgi.BundleControl_InventoryJobParm;
import com.syrerio.dms.plugin.syncmldm.osgi.BundleControl_RepositoryJobParm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The OSGi device's alerts and jobs on the started server, the device playing SyncML DM over HTTP. */
class OsgiDeviceJobsTest {

  /**
   * enroll() returns deviceId(), which is -1 when no DEVICE row carries this name, so a positive
   * value proves enrollment stored the device.
   */
  static OsgiDevice enrolled(String name) throws Exception {
    OsgiDevice device = new OsgiDevice(name);
    assertTrue(device.enroll() > 0);
    return device;
  }

  @Test
  void requestSoftwareListAlertOffersTheSoftwareOfTheDeviceClass() throws Exception {
    long[] b = OsgiDevice.bundles();
    OsgiDevice device = enrolled("osgi-list");
    // The items travel as a generic alert after the DevInfo: the request name, then the correlater
    // to echo back.
    device.session("RequestSoftwareList", "c-1");
    // The server writes one AvailableForLoad node per bundle, keyed by SW_ID, echoes the
    // correlater, and reads EndOfSoftwareList.
    assertTrue(device.received.containsAll(Arrays.asList("Add ./OSGi/SWDist/AvailableForLoad/" + b[0] + "/Name osgi2.lib",
        "Add ./OSGi/SWDist/AvailableForLoad/" + b[1] + "/Version 2.1", "Replace ./OSGi/ClientCommand/Correlater c-1",
        "Get ./OSGi/SWDist/EndOfSoftwareList")), device.received.toString());
    // One CHOOSE_SW_TO_LOAD job reported OK; its null message key prints as "null" through string
    // concatenation in jobs().
    assertEquals(Arrays.asList("CHOOSE_SW_TO_LOAD OK null"), device.jobs());
    // The correlater from the alert is kept as a parameter of the job the alert created.
    assertEquals("c-1", OsgiDevice.parms(device.lastJob()).get("DMS__CLIENT_COMMAND_CORRELATER"));
  }

  @Test
  void requestOSGiBundleListAlertListsTheBundlesTheCacheKnows() throws Exception {
    long[] b = OsgiDevice.bundles();
    OsgiDevice device = enrolled("osgi-bundles");
    device.session("RequestOSGiBundleList");
    assertTrue(device.received.contains("Add ./OSGi/SWDist/AvailableForLoad/" + b[1] + "/Name osgi2.app"), device.received.toString());
    assertEquals(Arrays.asList("CHOOSE_SW_TO_LOAD OK null"), device.jobs());
    // This alert records its own processor class as the job's validator parameter.
    assertEquals("com.syrerio.dms.plugin.syncmldm.osgi.RequestOSGiBundleListAlertCommandProcessor",
        OsgiDevice.parms(device.lastJob()).get("SoftwareValidatorClassName"));
  }

  @Test
  void requestSoftwareAlertLoadsTheBundleAfterThePrerequisiteTheDeviceLacks() throws Exception {
    long[] b = OsgiDevice.bundles();
    OsgiDevice device = enrolled("osgi-dist");
    // Requests the application by SW_ID with correlater c-2; the server must work out the
    // prerequisites itself.
    device.session("RequestSoftware", String.valueOf(b[1]), "c-2");
    String libUrl = OsgiDevice.url("osgi2lib.jar"), appUrl = OsgiDevice.url("osgi2app.jar");
    // asked which of the application's imports it holds; it has org.osgi.framework 1.3, not the library's package
    assertTrue(device.received.contains("Get ./OSGi/SWDist/Has/Packages/com.example.osgi2.lib/Version"), device.received.toString());
    // The prerequisite library's URL takes slot 0 and the requested application slot 1, so the
    // device loads in dependency order.
    assertEquals(Arrays.asList(libUrl, appUrl), Arrays.asList(device.tree.get("./OSGi/SWDist/URLOfSoftwarePackage/0"),
        device.tree.get("./OSGi/SWDist/URLOfSoftwarePackage/1")));
    // Exactly two URLs: org.osgi.framework is already present at 1.3, so nothing is sent for it.
    assertFalse(device.tree.containsKey("./OSGi/SWDist/URLOfSoftwarePackage/2"));
    // With no AutoStart parameter the start flag is TRUE; GO! then triggers the load.
    assertTrue(device.received.containsAll(Arrays.asList("Replace ./OSGi/SWDist/StartSoftware TRUE",
        "Replace ./OSGi/SWDist/LoadSoftwarePackageURLs GO!")), device.received.toString());
    // The job's status code and message come from the Results/Status values the device already
    // holds, code 1 and "Bundles loaded".
    assertEquals(Arrays.asList("SW_DIST OK Bundles loaded"), device.jobs());
  }

  @Test
  void softwareDistributionJobSendsOnlyWhatTheDeviceLacksOrFails() throws Exception {
    long[] b = OsgiDevice.bundles();
    OsgiDevice device = enrolled("osgi-dist2");
    // The device now already holds the library's package at 1.0, so only the application should be
    // sent.
    device.tree.put("./OSGi/SWDist/Has/Packages/com.example.osgi2.lib/Version", "1.0");
    // AutoStart FALSE must come through as StartSoftware FALSE.
    device.submit("SW_DIST", "DMS__ID_OF_SOFTWARE_PACKAGE", String.valueOf(b[1]), "AutoStart", "FALSE");
    // With no alert items, the session only opens contact, and the server delivers the pending
    // submitted job.
    device.session();
    assertEquals(OsgiDevice.url("osgi2app.jar"), device.tree.get("./OSGi/SWDist/URLOfSoftwarePackage/0"));
    assertFalse(device.tree.containsKey("./OSGi/SWDist/URLOfSoftwarePackage/1"));
    assertTrue(device.received.contains("Replace ./OSGi/SWDist/StartSoftware FALSE"), device.received.toString());

    // no registered bundle exports org.osgi.framework: a device without it cannot take the application
    OsgiDevice bare = enrolled("osgi-bare");
    // Removing org.osgi.framework leaves an import that nothing can supply.
    bare.tree.remove("./OSGi/SWDist/Has/Packages/org.osgi.framework/Version");
    bare.submit("SW_DIST", "DMS__ID_OF_SOFTWARE_PACKAGE", String.valueOf(b[1]));
    bare.session();
    // Resolution fails before any load is triggered, so GO! is never written.
    assertFalse(bare.received.contains("Replace ./OSGi/SWDist/LoadSoftwarePackageURLs GO!"), bare.received.toString());
    // The failure is final, marked no-retry, with the unresolved-prerequisites message key.
    assertEquals(Arrays.asList("SW_DIST FAILED_NO_RETRY PREREQS COULD NOT BE RESOLVED - null"), bare.jobs());
  }

  @Test
  void bundleControlJobWritesItsStepsFromTheConsoleLists() throws Exception {
    OsgiDevice.bundles();
    OsgiDevice device = enrolled("osgi-control");
    // the device's bundles, stored as the server stores a device's inventory
    HashMap<String, String> lib = new HashMap<String, String>();
    lib.put("NAME", "osgi2.lib");
    lib.put("VERSION", "1.0");
    // Identifies the device to the inventory update by its DEVICE_ID, name, owner and the OSGi
    // device class with its plug-in class.
    PervasiveDeviceID id = new PervasiveDeviceID(device.deviceId(), device.id, "operator", DM_Object.getDeviceClassID("OSGi"), "OSGi", OsgiDevice.PKG + "OSGiSyncMLDM");
    // REPLACE stores one OSGI_BUNDLE_ADVANCED row, the library at 1.0, as the device's inventory.
    DeviceManagementServerServlet.getDeviceManagementAPIWrapper().updateInventoryOfDevice(id,
        new ArrayList<Object>(Arrays.asList(new InventoryReplace("OSGI_BUNDLE_ADVANCED", new ArrayList<Object>(Arrays.asList(lib))))), "REPLACE");
    TargettingInfo target = new TargettingInfo();
    target.setDeviceID(new Long(device.deviceId()));
    // the console's lists: bundles on the device, and bundles of the repository it does not hold
    BundleControl_InventoryJobParm inventory = new BundleControl_InventoryJobParm();
    // Both lists are built for this device through the TargettingInfo that carries its DEVICE_ID.
    Object[] onDevice = inventory.getListofSelections("BundlesFromInventory", "OSGi", "BundleControl", Locale.US, target);
    BundleControl_RepositoryJobParm repository = new BundleControl_RepositoryJobParm();
    Object[] inRepository = repository.getListofSelections("BundlesFromRepository", "OSGi", "BundleControl", Locale.US, target);
    assertEquals(1, onDevice.length);
    // The repository list leaves out the library the device holds, so only the application
    // remains.
    assertEquals(1, inRepository.length, Arrays.asList(inRepository).toString());
    // A selected entry becomes "name:version".
    assertEquals("osgi2.lib:1.0", inventory.getValuefromSelections("BundlesFromInventory", "OSGi", "BundleControl", onDevice, Locale.US, target));
    String toInstall = repository.getValuefromSelections("BundlesFromRepository", "OSGi", "BundleControl", inRepository, Locale.US, target);
    assertEquals("osgi2.app:2.1", toInstall);

    // Unprefixed keys describe step 1. Keys prefixed "2#" describe step 2, which combines an
    // inventory pick with a typed entry.
    device.submit("BundleControl", "Action", "Install", "BundlesFromRepository", toInstall,
        "2#Action", "Start", "2#BundlesFromInventory", "osgi2.lib:1.0", "2#BundlesFromTextBox", "osgi2.app:2.1");
    device.session();
    // Each step becomes Step/N/Action plus one node per bundle name holding its version.
    assertEquals("Install", device.tree.get("./OSGi/BundleControl/Step/1/Action"));
    assertEquals("2.1", device.tree.get("./OSGi/BundleControl/Step/1/osgi2.app"));
    assertEquals("Start", device.tree.get("./OSGi/BundleControl/Step/2/Action"));
    assertEquals("1.0", device.tree.get("./OSGi/BundleControl/Step/2/osgi2.lib"));
    assertEquals("2.1", device.tree.get("./OSGi/BundleControl/Step/2/osgi2.app"));
    // The job reports OK with the device's BundleControl status message.
    assertEquals(Arrays.asList("BundleControl OK Steps done"), device.jobs());
  }
}
