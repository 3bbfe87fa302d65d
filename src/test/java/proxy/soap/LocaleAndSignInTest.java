/*
 * Checks three paths into the SOAP services. The Locale set on a proxy selects the language of
 * translated job type labels, a wrong password is refused by the router with HTTP 401 before any
 * device is stored, and the local sign-in accepts or refuses the admin credentials through a JAAS
 * login configuration.
 */
package proxy.soap;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.dmapi.DM_API;

import java.util.Locale;

import javax.security.auth.login.Configuration;

import org.apache.soap.SOAPException;
import org.junit.jupiter.api.Test;

/** The Locale header reaches the service; the router's HTTP BASIC sign-in; the "WSLogin" sign-in of the proxies' local mode. */
class LocaleAndSignInTest extends SoapTestBase {

    @Test
    void localeHeaderReachesTheService() throws Exception {
        DeviceProxy proxy = new DeviceProxy("admin", "dmsadmin");
        proxy.setEndPoint(router);
        String[] keys = { JOB_TYPE };
        proxy.setLocale(Locale.GERMANY);
        // With Locale.GERMANY the same key returns the German label; the next lookup with
        // Locale.ENGLISH returns the English one.
        assertEquals("Das Ger\u00e4t anpingen", proxy.LookupTranslatedString(keys, DEVICE_CLASS)[0]);
        proxy.setLocale(Locale.ENGLISH);
        assertEquals("Ping the device", proxy.LookupTranslatedString(keys, DEVICE_CLASS)[0]);
    }

    @Test
    void routerRefusesAWrongPassword() throws Exception {
        DeviceProxy proxy = new DeviceProxy("admin", "wrong");
        proxy.setEndPoint(router);
        Device device = new Device();
        device.setDeviceName("refused-device");
        device.setDeviceClassName(DEVICE_CLASS);
        SOAPException refused = assertThrows(SOAPException.class, () -> proxy.createDevice(device));
        assertTrue(refused.getMessage().contains("401"), refused.getMessage());
        // No stored device shows the refusal happened before the service ran.
        assertEquals(0, DM_API.count("Device", "WHERE DEVICE_NAME='refused-device'"));
    }

    @Test
    void localSignInChecksTheSignInUsers() throws Exception {
        // The test resource is used only when the JVM did not already set a login configuration.
        if (System.getProperty("java.security.auth.login.config") == null)
            System.setProperty("java.security.auth.login.config",
                LocalAuth.class.getResource("/proxy/soap/WSLogin.config").toExternalForm());
        // Refreshing makes JAAS read the configuration again, so the property set above takes
        // effect even if an earlier configuration was already loaded.
        Configuration.getConfiguration().refresh();
        // The right password returns without an exception; the wrong one below must raise a
        // SOAPException.
        LocalAuth.performLocalAuth("admin", "dmsadmin", Locale.ENGLISH);
        SOAPException refused = assertThrows(SOAPException.class,
            () -> LocalAuth.performLocalAuth("admin", "wrong", Locale.ENGLISH));
        assertEquals("SOAP-ENV:Server", refused.getFaultCode());
        assertTrue(refused.getMessage().startsWith("Authentication failed."));
    }
}
