/*
 * Tests the gateway's services, each fetched from ManagementServiceFactory and run against the
 * server and embedded container that GatewayTestBase starts once per JVM. Every test writes to the
 * one shared database and leaves its data there, which is why the tests mostly use their own
 * region names, ids and distribution names. Some tests read the results back through a second
 * entry point: the distribution queries, the user pull client, or the copied file in the document
 * root. One test overwrites DepotUtils' static settings by reflection and restores them in a
 * finally block, so later tests see the original settings.
 */
package com.syrerio.dms.twg;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.twg.api.DepotUtils;
import com.syrerio.dms.twg.api.TWGAPIConstants;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.WebPackage;
import com.syrerio.dms.twg.api.service.CommonManagerService;
import com.syrerio.dms.twg.api.service.DistributionManagerService;
import com.syrerio.dms.twg.api.service.PackagePushManagerService;
import com.syrerio.dms.twg.api.service.TWGManagerService;
import com.syrerio.dms.twg.api.types.DeviceDistData;
import com.syrerio.dms.twg.userpullproxy.twgapi.java.TWGUserPull;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.PropertyResourceBundle;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** The gateway's session beans, reached as EJBBeanFactory finds them, and the user pull client. */
class GatewayBeansTest extends GatewayTestBase {

    @Test
    void registersAnApplicationAndReadsTheConfiguration() throws Exception {
        CommonManagerService common = ManagementServiceFactory.getCommonManagerService();
        assertEquals(TWGAPIConstants.RC_SUCCESS,
            common.registerApplication("Acme#Inventory", "com.acme.InvConverter", "1.2.3", "inventory", "Acme", "/acme"));
        // The name passed as Acme#Inventory is expected to be stored split in two, as region Acme
        // and application Inventory, so exactly one row must match both columns.
        assertEquals(1, DM_API.count("REGISTERED_APPLICATIONS", "WHERE REGION_ID='Acme' AND APPLICATION_NAME='Inventory'"));

        common.setTwgConfig(map("REGISTER_APP_FOR_DEVICE_CREATE_EVENT", "Acme#Inventory"));
        // getTwgConfig fills the map it is given rather than returning a new one; its return value
        // is only the result code.
        HashMap config = new HashMap();
        assertEquals(TWGAPIConstants.RC_SUCCESS, common.getTwgConfig(config));
        assertEquals("Acme#Inventory", config.get("REGISTER_APP_FOR_DEVICE_CREATE_EVENT"));
        // The registered names come back in the combined region#application form that was passed
        // in.
        assertArrayEquals(new String[] {"Acme#Inventory"}, common.getRegisteredApplicationNames());
    }

    @Test
    void createsListsAndDeletesADistributionOfTwoDevices() throws Exception {
        DeviceManagerService devices = ManagementServiceFactory.getDeviceManagerService();
        for (String name : new String[] {"twg-dev-1", "twg-dev-2"}) {
            Device device = new Device();
            device.setDeviceName(name);
            device.setDeviceClassName(DEVICE_CLASS);
            devices.createDevice(device);
        }
        Job job = new Job();
        job.setJobType(JOB_TYPE);
        job.setDeviceClassName(DEVICE_CLASS);
        // The third name has no device, so the job is expected for the two real devices only.
        job.setDeviceNamesForJob(new String[] {"twg-dev-1", "twg-dev-2", "twg-no-such-dev"});
        // The returned element carries the new JOB_ID and, under DEVICE_NAME, each name that could
        // not be targeted, here twg-no-such-dev.
        Element created = ManagementServiceFactory.getJobManagerService().createJobWithValidTargets(job);
        long jobId = Long.parseLong(created.getElementsByTagName("JOB_ID").item(0).getTextContent());
        assertTrue(jobId > 0);
        assertEquals("twg-no-such-dev", created.getElementsByTagName("DEVICE_NAME").item(0).getTextContent());

        DistributionManagerService dist = ManagementServiceFactory.getDistributionManagerService();
        dist.createJobDistribution(jobId, "DIST-1", "Acme#Inventory");
        assertArrayEquals(new long[] {jobId}, dist.getJobsFromDistributionID("DIST-1"));
        assertEquals("DIST-1", dist.getDistributionIDFromJobID(jobId));
        assertTrue(Arrays.asList(dist.getActiveDistributions()).contains("DIST-1"));
        DeviceDistData[] outstanding = dist.getOutstandingDevices("DIST-1");
        // Two outstanding devices: twg-dev-1 and twg-dev-2, but not the name without a device.
        assertEquals(2, outstanding.length);

        dist.deleteJobDistribution("DIST-1");
        String[] active = dist.getActiveDistributions();
        // getActiveDistributions may return null once nothing is active, so a null result also
        // counts as DIST-1 being gone.
        assertFalse(active != null && Arrays.asList(active).contains("DIST-1"));
    }

    @Test
    void publishesAndUnpublishesAUserPackage() throws Exception {
        PackagePushManagerService push = ManagementServiceFactory.getPackagePushManagerService();
        File file = newPackageFile("hello.jar");
        assertEquals(TWGAPIConstants.RC_SUCCESS,
            push.publishForUser("Region1", "Hello", "1.0", file.getPath(), "helloProfile", new String[] {"ann"}, 56, map("lang", "en"), false));
        // The published copy sits somewhere below the region's folder in the document root, so
        // findIn searches the whole tree for the file name.
        File copy = findIn(new File(DOC_ROOT, "twg/user/Region1"), "hello.jar");
        assertNotNull(copy);
        // Comparing bytes shows the copy holds the package's own content and not just a file of
        // the same name.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(copy.toPath()));

        push.assignPkgToUsers("Region1", "Hello", "1.0", new String[] {"ann", "bob"});
        // The first assignment is expected to create an access control list, read here through an
        // admin context with an empty password.
        assertFalse(PDAcl.listAcls(new PDContext("sec_master", new char[0], null), new PDMessages()).isEmpty());
        // the package's ACL exists now: a user assigned later is added to it, so he can be unassigned
        push.assignPkgToUsers("Region1", "Hello", "1.0", new String[] {"cleo"});
        // An empty array back means cleo was taken off the package's list.
        assertArrayEquals(new String[0], push.unassignPkgToUsers("Region1", "Hello", "1.0", new String[] {"cleo"}));

        // With the last argument true, unpublishing also removes the copied file from the document
        // root.
        assertEquals(TWGAPIConstants.RC_SUCCESS, push.unpublishForUser("Region1", "Hello", "1.0", true));
        assertFalse(copy.exists());
    }

    @Test
    void readsTheDeviceAndJobParameterTables() throws Exception {
        TWGManagerService twg = ManagementServiceFactory.getTwgManagerService();
        twg.insertDeviceParameters(4711, map("IMEI", "490154203237518", "PIN", "1234"));
        // A device's parameters come back as the same name-to-value map that was inserted.
        assertEquals(map("IMEI", "490154203237518", "PIN", "1234"), twg.getDeviceParameters(4711));
        twg.insertJobParameters(815, map("ActionName", "Install", "DistId", "DIST-9"));
        assertEquals(map("ActionName", "Install", "DistId", "DIST-9"), twg.getJobParameters(815));
        // Update merges by key: ActionName goes from Install to Remove, DistId keeps DIST-9
        // because it is not in the update, and Retries is added with 3.
        twg.updateJobParameters(815, map("ActionName", "Remove", "Retries", "3")); // Retries is new
        assertEquals(map("ActionName", "Remove", "DistId", "DIST-9", "Retries", "3"), twg.getJobParameters(815));
        twg.deleteJobParameters(815);
        // After delete, the lookup gives null rather than an empty map.
        assertNull(twg.getJobParameters(815));
        twg.insertDeviceResources(4711, map("icons", "app.jar"));
        // The resource URL is the device root URL followed by twg/device, the device id, the
        // resource key and the file name, so device 4711 with icons mapped to app.jar gives
        // twg/device/4711/icons/app.jar.
        assertEquals(DepotUtils.getRootURL(true) + "twg/device/4711/icons/app.jar", twg.getDeviceResourceURL(4711, "icons"));
    }

    @Test
    void aRootURLTheSettingsCannotBuildGivesTWGAPIException() throws Exception {
        TWGManagerService twg = ManagementServiceFactory.getTwgManagerService();
        twg.insertDeviceResources(4712, map("icons", "app.jar"));
        // settings read afresh: the access proxy is on for devices, but its host name is blank
        Field[] fields = DepotUtils.class.getDeclaredFields();
        Object[] kept = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            if (Modifier.isStatic(fields[i].getModifiers()) && !Modifier.isFinal(fields[i].getModifiers())) {
                fields[i].setAccessible(true);
                kept[i] = fields[i].get(null);
                fields[i].set(null, fields[i].getName().equals("twgConfigSingleton") ? new PropertyResourceBundle(
                    new StringReader("DEVICES_WEBSEAL_ENABLED=TRUE\nDEVICES_WEBSEAL_PROTOCOL=https\nDEVICES_WEBSEAL_HOST_NAME=\n"))
                    : fields[i].getType().isArray() ? new String[2] : null);
            }
        }
        try {
            // With an enabled proxy and no host name, building device 4712's URL is expected to
            // fail with TWGAPIException.
            assertThrows(TWGAPIException.class, () -> twg.getDeviceResourceURL(4712, "icons"));
        } finally {
            // Restoring runs even when the assertion fails; otherwise the blank-host settings
            // would stay for every later test in the JVM.
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers()) && !Modifier.isFinal(fields[i].getModifiers())) {
                    fields[i].set(null, kept[i]);
                }
            }
        }
    }

    @Test
    void devicesAndUsersKeepTheirOwnRootURL() throws Exception {
        // the tests' settings send users through the access proxy and devices straight to the web server
        String users = DepotUtils.getRootURL(false), devices = DepotUtils.getRootURL(true);
        assertTrue(users.startsWith("https://localhost:443/twg/"), users);
        // The device root has no /twg/ segment at all, unlike the user root.
        assertFalse(devices.contains("/twg/"), devices);
    }

    @Test
    void pullsPackagesThroughTheUserPullClient() throws Exception {
        PackagePushManagerService push = ManagementServiceFactory.getPackagePushManagerService();
        // The package is published for carl and then assigned to him, after which the pull client
        // can see it.
        push.publishForUser("Region2", "Tools", "2.0", newPackageFile("tools.zip").getPath(), "toolsProfile", new String[] {"carl"}, 56, null, false);
        push.assignPkgToUsers("Region2", "Tools", "2.0", new String[] {"carl"});

        WebPackage[] packages = TWGUserPull.listPkgsForUser("carl", "Region2");
        assertEquals(1, packages.length);
        assertEquals("Tools", packages[0].getPackageName());
        // This call takes the user, package and region in that order, unlike listPkgsForUser,
        // which takes the user and region only.
        String url = TWGUserPull.listURLForPkg("carl", "Tools", "Region2");
        assertTrue(url.endsWith("/tools.zip"), url);
        assertArrayEquals(new String[] {"carl"}, TWGUserPull.listUsersForPkg("carl", "Tools", "Region2"));
        // Unpublishing here keeps Region2's package out of later tests that share the database.
        push.unpublishForUser("Region2", "Tools", "2.0", true);
    }

    @Test
    void aMissingArgumentGivesTWGAPIException() throws Exception {
        PackagePushManagerService push = ManagementServiceFactory.getPackagePushManagerService();
        TWGAPIException e = assertThrows(TWGAPIException.class,
            () -> push.publishForUser("Region1", null, "1.0", "x.jar", "p", new String[0], 0, null, false));
        // Only the start of the message is checked, since more text may follow it.
        assertTrue(e.getMessage().startsWith("A required input parameter is missing."), e.getMessage());
    }

    /**
     * Each call makes a new temporary folder, so two packages with the same file name never
     * overwrite each other. The content embeds the name, which makes byte comparisons tell files
     * apart.
     */
    private static File newPackageFile(String name) throws Exception {
        File dir = Files.createTempDirectory("twgpkg").toFile();
        File file = new File(dir, name);
        Files.write(file.toPath(), ("contents of " + name).getBytes("UTF-8"));
        return file;
    }

    /**
     * Depth-first search that returns the first file with the given name. listFiles gives null for
     * a missing folder or a plain file, and the loop condition then ends with null instead of
     * throwing.
     */
    private static File findIn(File dir, String name) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File found = files[i].isDirectory() ? findIn(files[i], name) : (files[i].getName().equals(name) ? files[i] : null);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
