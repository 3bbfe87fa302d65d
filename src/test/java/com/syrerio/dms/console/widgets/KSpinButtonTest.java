/*
 * Drives KSpinButton directly: decrementing from its start value and validating, and typing a
 * number above its range before losing focus.
 */
package com.syrerio.dms.console.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The console's spin button, built without a window. */
class KSpinButtonTest {

    @Test
    void leadingZerosFollowTheMinusSign() {
        KSpinButton spin = new KSpinButton(3, true);
        // Decrementing by 1 from the start is expected to give -1 and still pass validation.
        spin.handleDecrement(1);
        assertTrue(spin.validateValue(false));
        assertEquals(-1, spin.intValue());
    }

    @Test
    void numberAboveTheLimitIsNotKept() {
        KSpinButton spin = new KSpinButton(3, 0, 100);
        spin.setValue(7);
        JTextField field = (JTextField) spin.getComponent(0);
        field.setText("150");
        // 150 is above the limit of 100, so losing focus brings back the last kept value 7 in both
        // the number and the text.
        spin.focusLost(null);
        assertEquals(7, spin.intValue());
        assertEquals("7", field.getText());
    }
}
