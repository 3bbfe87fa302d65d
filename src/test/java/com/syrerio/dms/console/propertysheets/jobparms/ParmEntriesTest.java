/*
 * Creates job parameter entries of the submit-job wizard from maps of template attributes, without
 * a window, and checks masking, keeping a date set early, and which entry type JPUtils chooses.
 */
package com.syrerio.dms.console.propertysheets.jobparms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/** Job parameter entries of the submit-job wizard, built without a window. */
class ParmEntriesTest {

    /**
     * Builds a map from alternating String keys and values, like parm("PARM_KEY", "pw") giving
     * {PARM_KEY=pw}.
     */
    static HashMap parm(String... kv) {
        HashMap m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    void maskedValueIsShownMaskedInTheReadOnlyField() {
        // MASK "T" masks the shown text; one asterisk per character, so the six letters of
        // "secret" show as six asterisks.
        StringParmEntry entry = new StringParmEntry(parm("PARM_KEY", "pw", "REQUIRED", "T", "MASK", "T"), null);
        JTextComponent shown = (JTextComponent) entry.getNonEditableField();
        entry.setDataValue("secret");
        assertEquals("******", shown.getText());
    }

    @Test
    void dateSetBeforeTheFieldIsBuiltIsKept() {
        DateParmEntry entry = new DateParmEntry(parm("PARM_KEY", "when", "REQUIRED", "T"), null);
        Date when = new GregorianCalendar(2030, Calendar.JANUARY, 15, 10, 30).getTime();
        // The value is set before getField builds the component and must survive that build.
        entry.setDataValue(when);
        entry.getField();
        assertEquals(when, entry.getDataValue());
    }

    @Test
    void booleanParameterGetsATrueFalseEntry() throws Exception {
        // TYPE "Bool" makes JPUtils return a BooleanParmEntry; the value "false" is shown through
        // message key "false" with "False" as default.
        ParmEntry entry = JPUtils.getParmEntry(parm("PARM_KEY", "silent", "TYPE", "Bool", "TAB_LABEL", "Sound"), null, "PDA", "DEVICE_CFG", null);
        assertTrue(entry instanceof BooleanParmEntry);
        assertEquals(ConsoleMessageBundleUtils.getString("false", "False"), entry.getCurrentValueString("false"));
    }
}
