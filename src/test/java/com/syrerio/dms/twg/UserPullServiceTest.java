/*
 * Publishes a package for a region through DepotForUsers and checks what UserPullService shows a
 * user, both for that region and for another region. It also checks that a null user or an unknown
 * package gives UserPullException.
 */
package com.syrerio.dms.twg;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.twg.api.DepotForUsers;
import com.syrerio.dms.twg.api.UserPullException;
import com.syrerio.dms.twg.api.UserPullService;
import com.syrerio.dms.twg.api.WebPackage;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The packages a user sees: those of the region assigned to the user or to every user. */
class UserPullServiceTest extends GatewayTestBase {

    @Test
    void listsTheUsersPackagesOfARegion() throws Exception {
        File file = new File(Files.createTempDirectory("twgpkg").toFile(), "notes.txt");
        Files.write(file.toPath(), "notes".getBytes("UTF-8"));
        DepotForUsers depot = new DepotForUsers();
        depot.publishForUser("Region3", "Notes", "1.0", file.getPath(), "notesProfile", new String[0], 56, null, false);
        // ALL_PD_USERS stands for every user, so dora sees the package although she was never
        // named.
        depot.assignPkgToUsers("Region3", "Notes", "1.0", new String[] {"ALL_PD_USERS"});

        UserPullService service = new UserPullService();
        WebPackage[] packages = service.listPkgsForUser("dora", "Region3");
        assertEquals(1, packages.length);
        assertEquals("Notes", packages[0].getPackageName());
        // The same user gets an empty array, not null, for a region without packages.
        assertEquals(0, service.listPkgsForUser("dora", "Region4").length);
        // Region3 is expected among the registered regions once its package is published.
        assertTrue(Arrays.asList(service.getRegisteredRegions("arm")).contains("Region3"));
        assertThrows(UserPullException.class, () -> service.listPkgsForUser(null, "Region3"));
        assertThrows(UserPullException.class, () -> service.listUsersForPkg("Region3", "dora", "NoSuchPackage"));
        // Unpublishing removes Region3's package so that it does not show up in later tests.
        depot.unpublishForUser("Region3", "Notes", "1.0", true);
    }
}
