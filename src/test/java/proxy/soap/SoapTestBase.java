package proxy.soap;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.testsupport.ServerFixture;

import java.net.URL;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;

/** The started server, its rpcrouter, and one device class with one job type to work on. */
abstract class SoapTestBase {

    static final String DEVICE_CLASS = "SoapTestDevice";
    static final String JOB_TYPE = "SOAP_PING";

    static URL router;

    @BeforeAll
    static void startServer() throws Exception {
        ServerFixture.start();
        router = ServerFixture.url("servlet/rpcrouter");
        synchronized (SoapTestBase.class) {
            if (DM_API.count("Device_Class", "WHERE DEVICE_CLASS_NAME='" + DEVICE_CLASS + "'") == 0) {
                DM_API.insert("Device_Class", map("DEVICE_CLASS_NAME", DEVICE_CLASS,
                    "DEVICE_JAVA_CLASS", "proxy.soap.SoapTestDevice", "AUTO_DEVICE_NAME", "F"));
                DM_API.insert("JOB_TYPE", map("DEVICE_CLASS_NAME", DEVICE_CLASS, "JOB_TYPE", JOB_TYPE,
                    "JOB_JAVA_CLASS", "proxy.soap.SoapTestJob"));
            }
            // the API reads device classes into its cache when the server starts; read them again
            ServerFixture.refreshApiCache();
        }
    }

    /** A new device of the test class, created through DeviceProxy; returns its id. */
    static long newDevice(String name) throws Exception {
        DeviceProxy devices = new DeviceProxy("admin", "dmsadmin");
        devices.setEndPoint(router);
        Device device = new Device();
        device.setDeviceName(name);
        device.setDeviceClassName(DEVICE_CLASS);
        return devices.createDevice(device);
    }

    /** A job of the test type for one device, created through JobProxy; returns its id. */
    static long newJob(long deviceId, String description) throws Exception {
        JobProxy jobs = new JobProxy("admin", "dmsadmin");
        jobs.setEndPoint(router);
        Job job = new Job();
        job.setJobType(JOB_TYPE);
        job.setDeviceClassName(DEVICE_CLASS);
        job.setDevicesForJob(new long[] { deviceId });
        job.setJobDescription(description);
        return jobs.createJob(job);
    }

    static HashMap map(Object... kv) {
        HashMap m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
