package com.syrerio.dms.console.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The console's spin button, built without a window. */
class KSpinButtonTest {

    @Test
    void leadingZerosFollowTheMinusSign() {
        KSpinButton spin = new KSpinButton(3, true);
        spin.handleDecrement(1);
        assertTrue(spin.validateValue(false));
        assertEquals(-1, spin.intValue());
    }
}
