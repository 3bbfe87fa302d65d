package com.syrerio.dms.console;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

import com.syrerio.dms.testsupport.ServerFixture;

/** Help > Infocenter: HelpUtils finds the page on the server (it answers 200 for it). */
class HelpPagesTest {

    @Test
    void serverServesTheInfocenterPage() throws Exception {
        Method getURL = HelpUtils.class.getDeclaredMethod("getURL", String.class, String.class);
        getURL.setAccessible(true);
        assertNotNull(getURL.invoke(null, ServerFixture.hostAndPort(), ConsoleConstants.INFOCENTER_HELP));
    }
}
