/*
 * Creates, reads, updates and deletes one device through DeviceProxy against the started router.
 * It checks that reading a deleted device and creating a device with a preset id both end in the
 * DeviceService fault code. In the second case the service's own message comes back as the
 * exception message.
 */
package proxy.soap;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.api.Device;

import org.apache.soap.SOAPException;
import org.junit.jupiter.api.Test;

/** Devices through DeviceProxy and urn:DeviceService. */
class DeviceProxyTest extends SoapTestBase {

    @Test
    void createReadUpdateDelete() throws Exception {
        DeviceProxy proxy = new DeviceProxy("admin", "dmsadmin");
        proxy.setEndPoint(router);
        Device device = new Device();
        device.setDeviceName("soap-dev-1");
        device.setDeviceClassName(DEVICE_CLASS);
        device.setDeviceOwner("operator");
        long id = proxy.createDevice(device);
        // A positive id shows the server assigned one, since the device was sent without an id.
        assertTrue(id > 0);

        Device read = proxy.getDevice(id);
        assertEquals("soap-dev-1", read.getDeviceName());
        assertEquals(DEVICE_CLASS, read.getDeviceClassName());

        Device change = new Device(); // name and class stay as created
        change.setDeviceID(id);
        change.setDeviceFriendlyName("first phone");
        proxy.updateDevice(change);
        // The change is read back by name and class, which also shows the update kept the name and
        // class as created.
        assertEquals("first phone", proxy.getDeviceFromName("soap-dev-1", DEVICE_CLASS).getDeviceFriendlyName());

        proxy.deleteDevice(id);
        SOAPException gone = assertThrows(SOAPException.class, () -> proxy.getDevice(id));
        assertEquals("SOAP-ENV:Server.DeviceService", gone.getFaultCode());
    }

    @Test
    void badInputReturnsTheServiceFault() throws Exception {
        DeviceProxy proxy = new DeviceProxy("admin", "dmsadmin");
        proxy.setEndPoint(router);
        Device device = new Device();
        // Setting an id on a new device is refused, because the server assigns ids itself.
        device.setDeviceID(42);
        device.setDeviceName("soap-dev-bad");
        device.setDeviceClassName(DEVICE_CLASS);
        SOAPException fault = assertThrows(SOAPException.class, () -> proxy.createDevice(device));
        assertEquals("SOAP-ENV:Server.DeviceService", fault.getFaultCode());
        assertEquals("DEVICE_ID is assigned by the server and cannot be given.", fault.getMessage());
    }
}
