/*
 * Creates a job for one new device, reads it back through JobProxy, then cancels it and checks
 * that its status changes from EXECUTABLE to CANCELED.
 */
package proxy.soap;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.api.Job;

import org.junit.jupiter.api.Test;

/** Jobs through JobProxy and urn:JobService. */
class JobProxyTest extends SoapTestBase {

    @Test
    void createReadCancel() throws Exception {
        long deviceId = newDevice("soap-job-dev");
        long jobId = newJob(deviceId, "ping one device");
        assertTrue(jobId > 0);

        JobProxy proxy = new JobProxy("admin", "dmsadmin");
        proxy.setEndPoint(router);
        Job job = proxy.getJob(jobId);
        assertEquals(JOB_TYPE, job.getJobType());
        assertEquals(DEVICE_CLASS, job.getDeviceClassName());
        assertEquals("ping one device", job.getJobDescription());
        assertEquals("EXECUTABLE", job.getJobStatus());
        // The job must name exactly the one device it was created for.
        assertArrayEquals(new long[] { deviceId }, job.getDevicesForJob());

        proxy.cancelJob(jobId);
        assertEquals("CANCELED", proxy.getJob(jobId).getJobStatus());
    }
}
