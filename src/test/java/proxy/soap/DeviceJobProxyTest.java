/*
 * Reads a device job through DeviceJobProxy for a device and job made by the SoapTestBase helpers.
 * It checks that asking for a status before any report gives a service fault. A history row is
 * then inserted straight into the database the way a device report would leave one, and the status
 * is read again as a DOM element.
 */
package proxy.soap;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.common.DBOperation;

import java.sql.PreparedStatement;

import org.apache.soap.SOAPException;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** Device job status through DeviceJobProxy and urn:DeviceJobService. */
class DeviceJobProxyTest extends SoapTestBase {

    @Test
    void readStatus() throws Exception {
        long deviceId = newDevice("soap-dj-dev");
        long jobId = newJob(deviceId, "status of one device");

        DeviceJobProxy proxy = new DeviceJobProxy("admin", "dmsadmin");
        proxy.setEndPoint(router);
        DeviceJob deviceJob = proxy.getDeviceJob(jobId, deviceId);
        assertEquals("soap-dj-dev", deviceJob.getDeviceName());
        assertEquals("EXECUTABLE", deviceJob.getJobStatus());
        // no status until the device reports one
        SOAPException none = assertThrows(SOAPException.class, () -> proxy.getDeviceJobStatus(jobId, deviceId));
        assertEquals("SOAP-ENV:Server.DeviceJobService", none.getFaultCode());

        reported(jobId, deviceId, "OK");
        Element status = proxy.getDeviceJobStatus(jobId, deviceId);
        // The status comes back as a DOM Element; the text of its first DEVICE_COMPLETION_STATUS
        // element holds the reported value.
        assertEquals("OK", status.getElementsByTagName("DEVICE_COMPLETION_STATUS").item(0).getTextContent());
    }

    /** The status row a device's report leaves. */
    private static void reported(long jobId, long deviceId, String status) throws Exception {
        DBOperation dbo = new DBOperation();
        try {
            // The insert-select copies the device class from the DEVICE row, so nothing is
            // inserted unless the device exists.
            PreparedStatement ps = dbo.getPreparedStatement("INSERT INTO ACTIVE_JOB_HISTORY (JOB_ID, DEVICE_ID, DEVCLASS_ID, JOB_COMP_STATUS)"
                + " SELECT ?, DEVICE_ID, DEVICE_CLASS_ID, ? FROM DEVICE WHERE DEVICE_ID = ?");
            ps.setLong(1, jobId);
            ps.setString(2, status);
            ps.setLong(3, deviceId);
            dbo.executeUpdate(ps);
            // Committing before close makes the row visible to the server's own connections.
            dbo.commit();
        } finally {
            dbo.close();
        }
    }
}
