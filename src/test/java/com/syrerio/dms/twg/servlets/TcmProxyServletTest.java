/*
 * Drives TcmProxyServlet over HTTP the way a gateway client would, and checks both the encoded
 * replies and the database rows the servlet leaves behind. The call method packs a method name and
 * its serialized input into an outer two-item sequence, encodes it as UTF-16BE and posts it. It
 * then decodes the reply into a readable string for exact or regex comparison, and DM_API.count
 * checks the rows. Tests that create jobs create their device first through createDevices. One
 * test changes a static DepotUtils cache by reflection and restores it in a finally block. Another
 * writes a raw HTTP/1.0 request from a second loopback address.
 */
package com.syrerio.dms.twg.servlets;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.testsupport.ServerFixture;
import com.syrerio.dms.twg.api.DepotUtils;
import com.syrerio.dms.twg.api.service.DistributionManagerService;
import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.api.DeviceDescriptor;
import com.syrerio.dms.twg.tcmproxy.java.api.DeviceId;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgType;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceDescriptorArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceId;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceIdArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgGmtTime;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/** The gateway's services through TcmProxyServlet: UTF-16BE sequences of method name and input. */
class TcmProxyServletTest extends ServletsTestBase {

    /** Posts the method and its input from loopback; returns the reply with its marks shown as ( , ) _. */
    static String call(String method, ITwgType... input) throws Exception {
        // Passes chunked as false, so HttpURLConnection sends a fixed-length body with a
        // Content-Length header.
        return call(false, method, input);
    }

    /** As call, the body sent in chunks (no length given) when chunked is true. */
    static String call(boolean chunked, String method, ITwgType... input) throws Exception {
        // The input items become one inner sequence whose serialized text travels as a string
        // buffer beside the method name. The outer pair is serialized again and encoded as
        // UTF-16BE, the same encoding the reply is decoded with below.
        byte[] body = seq(new TwgStringBuffer(method), new TwgStringBuffer(seq(input).serialize())).serialize().getBytes("UTF-16BE");
        // Enabling output on the next line makes HttpURLConnection send a POST instead of its
        // default GET.
        HttpURLConnection c = (HttpURLConnection) ServerFixture.url("TcmProxyServlet").openConnection();
        c.setDoOutput(true);
        // A chunk length of 0 lets HttpURLConnection choose its default chunk size and omit
        // Content-Length, so the servlet must read to the end of the stream.
        if (chunked)
            c.setChunkedStreamingMode(0);
        OutputStream out = c.getOutputStream();
        out.write(body);
        // Closing the stream finishes the request body before the response code is read.
        out.close();
        // Any status other than 200 fails the test here, before the reply body is read.
        assertEquals(200, c.getResponseCode());
        return ITwgSequence.getWritableSerializedString(new String(read(c.getInputStream()), "UTF-16BE"));
    }

    /**
     * Builds an ITwgSequence sized to the items with an empty deserialize, because these tests
     * only serialize what they send. Each item sits at its own index, so serialization keeps the
     * argument order; with no items the sequence is empty.
     */
    static ITwgSequence seq(ITwgType... items) {
        ITwgSequence s = new ITwgSequence(items.length) {
            public void deserialize(String serialized) {
            }
        };
        for (int i = 0; i < items.length; i++)
            s.setAt(items[i], i);
        return s;
    }

    static TwgStringBuffer s(String value) {
        return new TwgStringBuffer(value);
    }

    @Test
    void createsUpdatesReadsAndDeletesADevice() throws Exception {
        DeviceId id = new DeviceId("tcm-dev-1", WINCE);
        HashMap parms = new HashMap();
        parms.put("DEVICE_FRIENDLY_NAME", "Pocket one");
        // The reply pairs each requested device id with its own result, here 0 for the one
        // descriptor sent.
        assertEquals("(_output,_((_tcm-dev-1),(0)))", call("createDevices", new TwgDeviceDescriptorArray(new DeviceDescriptor[] {new DeviceDescriptor(id, "deviceuser", parms)})));
        // One row under the given name confirms that the servlet stored the device and did not
        // just answer.
        assertEquals(1, DM_API.count("Device", "WHERE DEVICE_NAME='tcm-dev-1'"));
        assertEquals("(_output,_(0))", call("updateDevice", new TwgDeviceId(id), new TwgKeyValueArray(map("DEVICE_FRIENDLY_NAME", "Pocket two"))));
        assertEquals("(_output,_((),0))", call("getDevice", new TwgDeviceId(id)));
        assertEquals("(_output,_((0)))", call("deleteDevices", new TwgDeviceIdArray(new DeviceId[] {id})));
        // No row left confirms that deleteDevices removed the stored device, not just the reply.
        assertEquals(0, DM_API.count("Device", "WHERE DEVICE_NAME='tcm-dev-1'"));
        // a device type no proxy serves
        assertEquals("(_output,_((_tcm-dev-x),(-104)))", call("createDevices", new TwgDeviceDescriptorArray(new DeviceDescriptor[] {new DeviceDescriptor(new DeviceId("tcm-dev-x", "Nokia"), "deviceuser", parms)})));
    }

    @Test
    void publishesAPackageAndCreatesActivatesAndCancelsAJob() throws Exception {
        call("createDevices", new TwgDeviceDescriptorArray(new DeviceDescriptor[] {new DeviceDescriptor(new DeviceId("tcm-dev-2", WINCE), "deviceuser", new HashMap())}));
        // Writes a three-byte file named tcm.cab into a fresh temp directory for
        // publishFileForDevice to take up.
        File pkg = Files.write(Files.createTempDirectory("tcm").resolve("tcm.cab"), "cab".getBytes()).toFile();
        String published = call("publishFileForDevice", s("Dist1"), s(pkg.getPath()));
        // The regex accepts an http or https URL on any host and path that ends in the file's
        // name, followed by a result of 0.
        assertTrue(published.matches("\\(_output,_\\(_https?://.*/tcm\\.cab,0\\)\\)"), published);
        long now = System.currentTimeMillis();
        // Activation is one hour ahead (3600000 ms) and expiry one day ahead (86400000 ms), so the
        // job stays pending until activateJob runs. An empty inner list means no device was
        // reported.
        assertEquals("(_output,_(()))", call("createJob", s("INVENTORY"), s(WINCE), new TwgStringArray(new String[] {"tcm-dev-2"}),
            new TwgGmtTime(now + 3600000L), new TwgGmtTime(now + 86400000L), s("Dist1"), s("Acme#Inventory"), new TwgInteger(3), new TwgKeyValueArray(new HashMap())));
        assertEquals(1, DM_API.count("JOB_DIST_ASSC", "WHERE DIST_ID='Dist1'"));
        // Matches submitted jobs linked to Dist1 whose activation time is still later than the
        // database's GMT_TIME().
        String pending = "WHERE JOB_ID IN (SELECT JOB_ID FROM JOB_DIST_ASSC WHERE DIST_ID='Dist1') AND ACTIVATION_TIME > GMT_TIME()";
        assertEquals(1, DM_API.count("SUBMITTED_JOB", pending));
        assertEquals("(_output,_(0))", call("activateJob", s("Dist1")));
        assertEquals(0, DM_API.count("SUBMITTED_JOB", pending)); // activated now
        assertEquals("(_output,_(0))", call("cancelJob", s("Dist1")));
        // An unknown distribution id gets -1 in the reply rather than an HTTP error.
        assertEquals("(_output,_(-1))", call("cancelJob", s("NoSuchDist")));
        // no job for a device that does not exist: the device is reported and no distribution is kept
        assertEquals("(_output,_((_tcm-no-such-dev)))", call("createJob", s("INVENTORY"), s(WINCE), new TwgStringArray(new String[] {"tcm-no-such-dev"}),
            new TwgGmtTime(now), new TwgGmtTime(now + 86400000L), s("Dist4"), s("Acme#Inventory"), new TwgInteger(3), new TwgKeyValueArray(new HashMap())));
        assertEquals(0, DM_API.count("JOB_DIST_ASSC", "WHERE DIST_ID='Dist4'"));
    }

    @Test
    void aJobWhosePackageUrlIsNotPublishedIsNotCreated() throws Exception {
        // The device exists, so the unpublished package URL is the only thing left that can make
        // createJob fail.
        call("createDevices", new TwgDeviceDescriptorArray(new DeviceDescriptor[] {new DeviceDescriptor(new DeviceId("tcm-dev-5", WINCE), "deviceuser", new HashMap())}));
        long now = System.currentTimeMillis();
        // no package was published at the URL, so it has no package id: the device is reported and no distribution is kept
        assertEquals("(_output,_((_tcm-dev-5)))", call("createJob", s("INVENTORY"), s(WINCE), new TwgStringArray(new String[] {"tcm-dev-5"}),
            new TwgGmtTime(now), new TwgGmtTime(now + 86400000L), s("Dist5"), s("Acme#Inventory"), new TwgInteger(3),
            new TwgKeyValueArray(map("DMS__URL_OF_SOFTWARE_PACKAGE", "http://localhost/twg/device/1/unpublished.cab"))));
        assertEquals(0, DM_API.count("JOB_DIST_ASSC", "WHERE DIST_ID='Dist5'"));
    }

    @Test
    void findsTheDistributionOfAPublishedPackage() throws Exception {
        File pkg = Files.write(Files.createTempDirectory("tcm").resolve("tcm3.cab"), "cab".getBytes()).toFile();
        call("publishFileForDevice", s("Dist3"), s(pkg.getPath()));
        DistributionManagerService dist = ManagementServiceFactory.getDistributionManagerService();
        // Round trip: the first package of Dist3 is looked up and its package id is mapped back,
        // which must give Dist3 again.
        assertEquals("Dist3", dist.getDistributionIDFromPackageID(dist.getDevicePackagesFromDistributionID("Dist3")[0].getPackageID()));
    }

    @Test
    void registersAnApplicationAndReadsDistributionIdsAndSettings() throws Exception {
        assertEquals("(_output,_(0))", call("registerApplication", s("Acme#Inventory"), s("com.acme.Conv"), s("1.2.3"), s("inventory"), s("Acme"), s("/acme")));
        assertEquals(1, DM_API.count("REGISTERED_APPLICATIONS", "WHERE REGION_ID='Acme' AND APPLICATION_NAME='Inventory'"));
        call("createDevices", new TwgDeviceDescriptorArray(new DeviceDescriptor[] {new DeviceDescriptor(new DeviceId("tcm-dev-3", WINCE), "deviceuser", new HashMap())}));
        // A job in Dist2 gives getDistIDs at least one distribution and application to list.
        call("createJob", s("INVENTORY"), s(WINCE), new TwgStringArray(new String[] {"tcm-dev-3"}), new TwgGmtTime(System.currentTimeMillis()),
            new TwgGmtTime(System.currentTimeMillis() + 86400000L), s("Dist2"), s("Acme#Inventory"), new TwgInteger(3), new TwgKeyValueArray(new HashMap()));
        // the distribution ids, then the application of each
        assertTrue(call("getDistIDs", s("")).matches("\\(_output,_\\(\\(.*_Dist2.*\\),\\(.*_Acme#Inventory\\)\\)\\)"));
        // The settings reply carries key-value pairs; this one must read AUTO_ENROLL as TRUE.
        assertTrue(call("getTWGSettings").contains("(_AUTO_ENROLL,_TRUE)"));
        // a body of unknown length, sent in chunks
        assertTrue(call(true, "getTWGSettings").contains("(_AUTO_ENROLL,_TRUE)"));
    }

    @Test
    void unassignsAPackageFromTwoUsers() throws Exception {
        TwgDepotPackage pkg = new TwgDepotPackage(new DepotPackage("Region5", "Memo", "1.0"));
        File file = Files.write(Files.createTempDirectory("tcm").resolve("memo.jar"), "jar".getBytes()).toFile();
        // Publishes memo.jar under region, name and version with an empty user list, so no user
        // holds it yet.
        assertEquals("(_output,_(0))", call("publishForUser", pkg, s(file.getPath()), new TwgStringArray(new String[0]), new TwgInteger(56), new TwgInteger(0), s("memo"), new TwgKeyValueArray(new HashMap())));
        TwgStringArray users = new TwgStringArray(new String[] {"ann", "bob"});
        // the shipped settings' USERS_WEBSEAL_ENABLED=FALSE (the tests' settings turn it on), as DepotUtils caches it
        Field webSeal = DepotUtils.class.getDeclaredField("webSealEnabled");
        webSeal.setAccessible(true);
        // The cached array is read from the static field (null receiver); only element 1 is
        // swapped to FALSE and element 0 is kept.
        String[] cached = (String[]) webSeal.get(null);
        webSeal.set(null, new String[] {cached[0], "FALSE"});
        try {
            // With the flag off, assigning the package to both users reports no failed user, shown
            // as an empty list.
            assertEquals("(_output,_(()))", call("assignPkgToUsers", pkg, users));
            assertEquals("(_output,_(()))", call("unassignPkgToUsers", pkg, users)); // no user failed
        } finally {
            // Restoring in finally keeps later tests on the original cached value even when an
            // assertion above fails.
            webSeal.set(null, cached);
        }
    }

    @Test
    void answersAnotherAddressWithAnEmptyReply() throws Exception {
        Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), ServerFixture.start().getPort(), InetAddress.getByName("127.0.0.2"), 0);
        // An empty inner sequence stands for the no-argument input of getTWGSettings.
        byte[] body = seq(s("getTWGSettings"), s(seq().serialize())).serialize().getBytes("UTF-16BE");
        OutputStream out = socket.getOutputStream();
        // The request line and headers are written in ISO-8859-1 with an explicit Content-Length
        // matching the UTF-16BE body bytes.
        out.write(("POST /dmserver/TcmProxyServlet HTTP/1.0\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes("ISO-8859-1"));
        out.write(body);
        out.flush();
        // Under HTTP/1.0 the reply is read until the server closes the connection.
        String reply = new String(read(socket.getInputStream()), "ISO-8859-1");
        socket.close();
        assertTrue(reply.startsWith("HTTP/1.1 200"), reply);
        // Ending right after the blank line that closes the headers means the reply has no body.
        assertTrue(reply.endsWith("\r\n\r\n"), reply);
    }
}
