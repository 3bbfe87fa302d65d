/*
 * Checks that QueryParser turns QueryItem and QueryCondition trees into SQL WHERE text on
 * DeviceView. The executable form returns a two-element array of clause and view name, and the
 * viewable form returns the clause alone. Each test builds criteria, converts them and compares
 * exact strings, spacing included.
 */
package com.syrerio.dms.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;

import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;

import org.junit.jupiter.api.Test;

class QueryParserTest {

    @Test
    void turnsQueryItemsAndConditionsIntoSql() throws Exception {
        QueryCondition cond = new QueryCondition();
        cond.setCondition("OR");
        cond.addCriteria(new QueryItem("device_name", "=", "dev*"));
        cond.addCriteria(new QueryItem("DEVICE_ID", "=", new ArrayList(Arrays.asList("1", "2"))));

        String[] sql = QueryParser.convertToExecutableString(cond);

        // The expected text shows '*' becoming the LIKE wildcard '%' with a backslash escape, a
        // list value becoming an IN list, and each column gaining the DeviceView prefix.
        assertEquals("WHERE ( DeviceView.DEVICE_NAME LIKE  'dev%' escape '\\'"
            + " OR DeviceView.DEVICE_ID IN (1, 2) )", sql[0]);
        assertEquals("DeviceView", sql[1]);

        // A single quote in the value is expected to be doubled, as SQL literals need.
        assertEquals("WHERE DeviceView.DEVICE_CLASS_NAME != 'O''Neil'",
            QueryParser.convertToViewableString(new QueryItem("DEVICE_CLASS_NAME", "!=", "O'Neil")));
        // A value of a single blank is expected to turn into IS NULL rather than an equality test.
        assertEquals("WHERE DeviceView.DEVICE_NAME IS NULL",
            QueryParser.convertToViewableString(new QueryItem("DEVICE_NAME", "=", " ")));
    }

    @Test
    void notEqualToSeveralPatternsExcludesEachOfThem() throws Exception {
        // With != and two patterns, each pattern gets its own NOT LIKE and they are joined by AND,
        // so a name matching either pattern is excluded.
        assertEquals("WHERE (DeviceView.DEVICE_NAME   NOT LIKE 'a%' escape '\\'"
            + " AND DeviceView.DEVICE_NAME NOT LIKE 'b%' escape '\\')",
            QueryParser.convertToViewableString(
                new QueryItem("DEVICE_NAME", "!=", new ArrayList(Arrays.asList("a*", "b*")))));
    }
}
