/*
 * Points a proxy with admin credentials at the base class's router, checks that the base's device
 * class is listed, then queries software named "none" and expects both the count and the fetched
 * array to be zero.
 */
package proxy.soap;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Software reads through SoftwareProxy and urn:SoftwareService. */
class SoftwareProxyTest extends SoapTestBase {

    @Test
    void queryNoSoftware() throws Exception {
        SoftwareProxy proxy = new SoftwareProxy("admin", "dmsadmin");
        proxy.setEndPoint(router);
        assertTrue(Arrays.asList(proxy.getDeviceClasses()).contains(DEVICE_CLASS));
        Query query = new Query();
        query.setQueryClause(new QueryClause("SOFTWARE_NAME", "=", "none"));
        assertEquals(0, proxy.countSoftwareFromQuery(query));
        assertEquals(0, proxy.getSoftwareFromQuery(query).length);
    }
}
