/*
 * Creates a named query for devices of the test class through NamedQueryProxy. It reads the query
 * back by id and by name, then deletes it and checks that reading it again fails.
 */
package proxy.soap;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.api.NamedQuery;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;

import org.junit.jupiter.api.Test;

/** Named queries through NamedQueryProxy and urn:NamedQueryService. */
class NamedQueryProxyTest extends SoapTestBase {

    @Test
    void createReadDelete() throws Exception {
        NamedQueryProxy proxy = new NamedQueryProxy("admin", "dmsadmin");
        proxy.setEndPoint(router);
        Query query = new Query();
        query.setQueryClause(new QueryClause("DEVICE_CLASS_NAME", "=", DEVICE_CLASS));
        NamedQuery named = new NamedQuery();
        named.setQueryName("SoapTestDevices");
        named.setDescription("devices of the test class");
        named.setQuery(query);
        long id = proxy.createNamedQuery(named);
        assertTrue(id > 0);

        NamedQuery read = proxy.getNamedQuery(id);
        assertEquals("SoapTestDevices", read.getQueryName());
        // The server builds the stored query string from the clause, with the value quoted.
        assertTrue(read.getQueryString().contains("DEVICE_CLASS_NAME = 'SoapTestDevice'"));
        assertEquals(id, proxy.getNamedQueryFromName("SoapTestDevices").getQueryID());

        proxy.deleteNamedQuery(id);
        assertThrows(org.apache.soap.SOAPException.class, () -> proxy.getNamedQuery(id));
    }
}
