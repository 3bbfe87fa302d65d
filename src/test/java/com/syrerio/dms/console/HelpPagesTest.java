package com.syrerio.dms.console;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

import com.syrerio.dms.testsupport.ServerFixture;

/** Help > Infocenter: the server serves the page HelpUtils looks for. */
class HelpPagesTest {

    @Test
    void serverServesTheInfocenterPage() throws Exception {
        Method getURL = HelpUtils.class.getDeclaredMethod("getURL", String.class, String.class);
        getURL.setAccessible(true);
        String url = (String) getURL.invoke(null, ServerFixture.hostAndPort(), ConsoleConstants.INFOCENTER_HELP);
        assertNotNull(url);
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("<title>Infocenter</title>"));
        }
    }
}
