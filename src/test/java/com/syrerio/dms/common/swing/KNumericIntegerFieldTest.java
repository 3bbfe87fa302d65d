package com.syrerio.dms.common.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The integer field of the search panels, built without a window. */
class KNumericIntegerFieldTest {

    @Test
    void startsWithANegativeValue() {
        KNumericIntegerField field = new KNumericIntegerField(-5, 25);
        assertEquals(-5, field.getTextAsInt());
    }
}
