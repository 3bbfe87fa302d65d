/*
 * Checks the gateway's list splitting and joining and its argument check: empty or blank list
 * items are dropped, items are trimmed, and every kind of missing value gives the same message.
 */
package com.syrerio.dms.twg;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.Utils;

import org.junit.jupiter.api.Test;

/** The gateway's argument checks and list parsing. */
class UtilsTest {

    @Test
    void parsesListsAndRejectsMissingArguments() throws Exception {
        // The empty item between the two separators is dropped, leaving two names.
        assertArrayEquals(new String[] {"ann", "bob"}, Utils.parseString("ann;;bob", ";"));
        // Items are trimmed, and the item that is only a space is dropped.
        assertArrayEquals(new String[] {"Hardware", "Software"}, Utils.convertStringToArray(" Hardware, ,Software "));
        assertEquals("d1,d2", Utils.getListFromObjArray(new Object[] {"d1", "d2"}));
        assertTrue(Utils.isIncluded(new String[] {"a", "b"}, "b"));

        Utils.validateArgument("userName", "ann", null);
        // A null, a blank string and an empty array all count as missing and give the same
        // message.
        for (Object missing : new Object[] {null, "  ", new String[0]}) {
            TWGAPIException e = assertThrows(TWGAPIException.class, () -> Utils.validateArgument("userName", missing, null));
            assertEquals("The required value userName is missing.", e.getMessage());
        }
    }
}
