/*
 * Runs the SOAP proxies in turn against a live router. It creates, updates and labels a device in
 * the German locale, then creates, reads and cancels a job for it and reads the device job status.
 * It then creates, prints and deletes a named query, deletes the device, and prints the faults
 * that come from reading the deleted device and from creating a device with a preset id. Each
 * proxy gets the same user, password and endpoint.
 */
package proxy.soap;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.NamedQuery;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;

import java.net.URL;
import java.util.Locale;

import org.apache.soap.SOAPException;

/**
 * The SOAP proxies against a running server (README):
 * SoapProxyExample &lt;rpcrouter URL&gt; &lt;device class&gt; &lt;job type&gt; [user password].
 */
public class SoapProxyExample {

    public static void main(String[] args) throws Exception {
        URL router = new URL(args[0]);
        String deviceClass = args[1], jobType = args[2];
        // The user and password are taken only when both are given (five or more arguments); with
        // four, both defaults are used.
        String user = args.length > 4 ? args[3] : "admin", password = args.length > 4 ? args[4] : "dmsadmin";

        DeviceProxy devices = new DeviceProxy(user, password);
        devices.setEndPoint(router);
        devices.setLocale(Locale.GERMANY); // sent as the Locale header; the service gets it as its last argument
        Device device = new Device();
        device.setDeviceName("example-device");
        device.setDeviceClassName(deviceClass);
        long deviceId = devices.createDevice(device);
        System.out.println("created device " + deviceId + ": " + devices.getDevice(deviceId));
        Device change = new Device();
        change.setDeviceID(deviceId);
        change.setDeviceFriendlyName("example phone");
        devices.updateDevice(change);
        System.out.println("updated: " + devices.getDevice(deviceId).getDeviceFriendlyName());
        // The label comes in German, because the device proxy's locale was set to Locale.GERMANY
        // above.
        System.out.println("job type label: " + devices.LookupTranslatedString(new String[] { jobType }, deviceClass)[0]);

        JobProxy jobs = new JobProxy(user, password);
        jobs.setEndPoint(router);
        Job job = new Job();
        job.setJobType(jobType);
        job.setDeviceClassName(deviceClass);
        job.setDevicesForJob(new long[] { deviceId });
        // The job names only the device created above; its id is used for the device job lookup
        // and the cancel below.
        long jobId = jobs.createJob(job);
        System.out.println("created job " + jobId + ": " + jobs.getJob(jobId).getJobStatus());

        DeviceJobProxy deviceJobs = new DeviceJobProxy(user, password);
        deviceJobs.setEndPoint(router);
        System.out.println("device job status: " + deviceJobs.getDeviceJob(jobId, deviceId).getJobStatus());
        jobs.cancelJob(jobId);
        System.out.println("cancelled job: " + jobs.getJob(jobId).getJobStatus());

        NamedQueryProxy queries = new NamedQueryProxy(user, password);
        queries.setEndPoint(router);
        Query query = new Query();
        query.setQueryClause(new QueryClause("DEVICE_CLASS_NAME", "=", deviceClass));
        NamedQuery named = new NamedQuery();
        named.setQueryName("ExampleDevices");
        named.setQuery(query);
        long queryId = queries.createNamedQuery(named);
        System.out.println("named query " + queryId + ": " + queries.getNamedQuery(queryId).getQueryString());
        queries.deleteNamedQuery(queryId);

        devices.deleteDevice(deviceId);
        try {
            // Reading the deleted device is expected to fault; if it does not, nothing is printed.
            devices.getDevice(deviceId);
        } catch (SOAPException fault) {
            System.out.println("deleted device; reading it again: " + fault.getFaultCode() + ": " + fault.getMessage());
        }
        try {
            Device bad = new Device();
            bad.setDeviceID(42);
            // The device has an id set, which the service refuses on create; the fault code and
            // message are printed.
            devices.createDevice(bad);
        } catch (SOAPException fault) {
            System.out.println("bad input: " + fault.getFaultCode() + ": " + fault.getMessage());
        }
    }
}
