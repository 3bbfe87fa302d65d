package com.syrerio.dms.plugin.base;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.dmserver.DeviceManagementException;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Turns the connection query of a job into the assertions a device tests before the job runs
 * (RdmiDevice.getAssertArray reads them back).
 * <p>The assertion string has one row per line, columns separated by '^'. Row 0 is a header:
 * "CONNECTION_QUERY^&lt;number of assertions&gt;". Each following row is one QueryItem of the
 * query, in order:
 * <ol start="0">
 * <li>the assertion number, from 1
 * <li>the item's operator as the query gives it
 * <li>the test: "EXISTS", or "NOT EXISTS" for a negated operator (!=, &lt;&gt;, NOT ...)
 * <li>how the result joins the next row's: "&amp;&amp;" (AND), "||" (OR), "" for the last row
 * <li>and on: what the device looks for: the attribute, the operator without negation and the
 * value
 * </ol>
 * Nested conditions are written in order; the last row of a nested condition joins the next
 * row with the enclosing condition's operator.
 */
public class ConnectionQuery {

    private static final String copyrightString = "\n\n"
        + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    public static final String ROW_SEPARATOR = "\n";
    public static final String COLUMN_SEPARATOR = "^";
    public static final String HEADER = "CONNECTION_QUERY";
    public static final String TEST_EXISTS = "EXISTS";
    public static final String TEST_NOT_EXISTS = "NOT EXISTS";
    public static final String JOIN_AND = "&&";
    public static final String JOIN_OR = "||";

    private ConnectionQuery() {
    }

    /**
     * @param query the connection query: QueryItems and QueryConditions
     * @return the assertion string
     * @exception DeviceManagementException for a missing query or criteria of another kind
     */
    public static String buildAssertString(AbstractQuery query) throws DeviceManagementException {
        if (query == null) {
            throw new DeviceManagementException("connection query is missing");
        }
        Vector rows = new Vector();
        addRows(query, "", rows);

        StringBuffer sb = new StringBuffer();
        sb.append(HEADER).append(COLUMN_SEPARATOR).append(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            sb.append(ROW_SEPARATOR).append(i + 1).append(COLUMN_SEPARATOR).append(rows.elementAt(i));
        }
        return sb.toString();
    }

    /**
     * Adds the rows of one criteria, after the assertion number column.
     */
    private static void addRows(AbstractQuery query, String joinAfter, Vector rows)
        throws DeviceManagementException {
        if (query instanceof QueryItem) {
            QueryItem item = (QueryItem) query;
            String operator = item.getOperator() == null ? "=" : item.getOperator().trim();
            String test = TEST_EXISTS;
            String positive = operator;
            String upper = operator.toUpperCase();
            if (upper.equals("!=") || upper.equals("<>")) {
                test = TEST_NOT_EXISTS;
                positive = "=";
            } else if (upper.startsWith("NOT ")) {
                test = TEST_NOT_EXISTS;
                positive = operator.substring(4).trim();
            }
            rows.addElement(operator + COLUMN_SEPARATOR + test + COLUMN_SEPARATOR + joinAfter
                            + COLUMN_SEPARATOR + item.getAttribute() + COLUMN_SEPARATOR + positive
                            + COLUMN_SEPARATOR + (item.getValue() == null ? "" : item.getValue().toString()));
        } else if (query instanceof QueryCondition) {
            QueryCondition condition = (QueryCondition) query;
            String join = "OR".equals(condition.getCondition()) ? JOIN_OR : JOIN_AND;
            ArrayList criteria = condition.listCriteria();
            for (int i = 0; i < criteria.size(); i++) {
                addRows((AbstractQuery) criteria.get(i),
                        (i == criteria.size() - 1) ? joinAfter : join, rows);
            }
        } else {
            throw new DeviceManagementException("unsupported connection query criteria: " + query);
        }
    }
}
