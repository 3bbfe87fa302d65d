/*
 * Builds two search-panel filter tabs without a window and presses their enter buttons with
 * doClick, then checks validity, activity and the where list each gives.
 */
package com.syrerio.dms.console.filters;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A filter tab of the search panels, built without a window. */
class FilterAddRemoveListTest {

    @Test
    void emptyListIsInvalidOnlyOnceEnterIsChosen() {
        FilterAddRemoveList filter = new FilterAddRemoveList("Device name", "DEVICE_NAME", true);
        assertTrue(filter.getValid());
        assertFalse(filter.getActive());
        // Before enter, the empty filter counts as valid and inactive; afterwards it is active,
        // invalid and gives no where list.
        filter.enterButton.doClick();
        assertTrue(filter.getActive());
        assertFalse(filter.getValid());
        assertFalse(filter.isValid());
        assertNull(filter.getWhereList());
    }

    @Test
    void optionalDateGivesItsClauseWithoutAWindow() {
        FilterOptionalDate filter = new FilterOptionalDate("Last connection", "LAST_CONNECTION_TIME");
        // An optional date with nothing chosen still gives exactly one clause.
        filter.enterButton.doClick();
        assertEquals(1, filter.getWhereList().size());
    }
}
