/*
 * Decides whether a DMSEvent satisfies a set of per-slot conditions, each an operator and a value
 * added with add and taken out with remove. matchEvent walks the filter's slots and reads the same
 * slot from the event, where a missing slot reads as null. For each slot, the event's value must
 * equal at least one OP_EQUAL value, if there are any, and differ from every OP_NOT_EQUAL value,
 * if there are any. The event matches only if every filtered slot passes, so an empty filter
 * matches any event, and event slots the filter never names are ignored.
 */
package com.syrerio.dms.dmserver.event;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class DMSEventFilter {
    private static final String copyright =
    "\n\n(C) Copyright Acme Systems 2000, 2002\n\n";

    public static final int OP_EQUAL = 1;
    public static final int OP_NOT_EQUAL = 2;

    /**
     * Used only by toString; an unnamed filter prints as "Filter name = null".
     */
    private String filterName = null;

    /**
     * Each list kept here holds at least one Value, because add creates a list only to fill it and
     * remove drops a list once it is empty.
     */
    private HashMap filter = new HashMap();  // key = <String> slot name; value = <ArrayList> of <Value>


    /**
     * Unnamed filter.
     */
    public DMSEventFilter() {
    }


    /**
     * Named filter.
     */
    public DMSEventFilter(String name) {
        filterName = name;
    }


    /**
     * Add a match value for a slot in the filter
     */
    public void add(String name, int op, Object value) {
        // A null slot name is ignored without error.
        if (name == null)
            return;
        ArrayList values = (ArrayList)filter.get(name);
        if (values == null) {
            values = new ArrayList();
            filter.put(name, values);
        }
        // Duplicates are kept, so adding the same operator and value twice stores two entries;
        // matching gives the same result, and one remove call clears both.
        values.add(new Value(op,value));
    }


    /**
     * Remove a value for a slot in the filter
     */
    public void remove(String name, int op, Object value) {
        if (name == null)
            return;
        ArrayList values = (ArrayList)filter.get(name);
        if (values != null) {
            // After a removal, i-- keeps the index on the element that shifted into place; for [A,
            // A, B], removing A deletes index 0 twice and leaves [B].
            for (int i=0; i<values.size(); i++) {
                Value v = (Value)values.get(i);
                if (v.equals(new Value(op,value)))
                    values.remove(i--);
            }
            // Dropping the emptied slot keeps find false for it and stops matchEvent from visiting
            // it.
            if (values.size() == 0)
                filter.remove(name);
        }
    }


    /**
     * True only while the slot has at least one condition.
     */
    boolean find(String name) {
        return filter.get(name) != null;
    }


    /**
     * Return the values of a slot that use the given operator, or null if there are none.
     */
    ArrayList getOpValues(String name, int op) {
        // Returns the raw values, not Value objects; the result is null when the slot is absent or
        // no condition uses op, and is never an empty list.
        ArrayList values = (ArrayList)filter.get(name);
        if (values == null)
            return null;
        ArrayList opValues = new ArrayList();
        for (int i=0; i<values.size(); i++) {
            Value v = (Value)values.get(i);
            if (v.op == op)
                opValues.add(v.value);
        }
        if (opValues.size() == 0)
            return null;
        return opValues;
    }



    public boolean matchEvent(DMSEvent event) {
        // The event matches only if every slot in the filter matches.
        boolean match = true;
        Object[] names = filter.keySet().toArray();
        // The loop stops at the first slot that fails, so later slots are not checked.
        for (int h=0; match && h<names.length; h++) {
            String name = (String)names[h];
            ArrayList values = (ArrayList)filter.get(name);

            // Put the Values into sublists by operator.  At least one of the
            // equality ones must match the event's value, and all of the
            // not-equal ones must.
            ArrayList theEquals = new ArrayList();
            ArrayList notEquals = new ArrayList();
            for (int i=0; i<values.size(); i++) {
                Value v = (Value)values.get(i);
                // Operators other than the two constants land in neither list, so such a condition
                // has no effect on matching.
                switch (v.op) {
                    case OP_EQUAL:
                        theEquals.add(v);
                        break;
                    case OP_NOT_EQUAL:
                        notEquals.add(v);
                        break;
                }
            }

    DMRASTraceLogger.debug(1048576L, this, "matchEvent", DMRASConstants.COMP_EVENT, "slot name = " + name);
            // An equal-to-null condition matches an event lacking the slot, and a not-equal
            // condition on a non-null value also passes when the slot is missing.
            if (match && theEquals.size() > 0)
                match = matchEquals(theEquals, event.getSlotValue(name));
            if (match && notEquals.size() > 0)
                match = matchNotEquals(notEquals, event.getSlotValue(name));
        }
    DMRASTraceLogger.debug(1048576L, this, "matchEvent", DMRASConstants.COMP_EVENT, "returns " + match);
        return match;
    }



    /**
     * Any single equal condition is enough; with values "A" and "B" and event value "B", the first
     * test fails and the second returns true.
     */
    private boolean matchEquals(ArrayList values, Object val) {
        boolean match = false;
        for (int i=0; !match && i<values.size(); i++) {
            Value v = (Value)values.get(i);
            match = v.matchValue(val);

    DMRASTraceLogger.debug(1048576L, this, "matchEquals", DMRASConstants.COMP_EVENT, "operator = equal, filter value = " + v.value +
     ", event value = " + val + (match ? ", match" : ", NOT match"));
        }
        return match;
    }



    /**
     * Every condition must hold; with not-equal values "A" and "B", event value "C" passes both,
     * while "A" fails at the first and stops the loop.
     */
    private boolean matchNotEquals(ArrayList values, Object val) {
        boolean match = true;
        for (int i=0; match && i<values.size(); i++) {
            Value v = (Value)values.get(i);
            match = v.matchValue(val);

    DMRASTraceLogger.debug(1048576L, this, "matchNotEquals", DMRASConstants.COMP_EVENT, "operator = not equal, filter value = " + v.value +
     ", event value = " + val + (match ? ", match" : ", NOT match"));
        }
        return match;
    }


    /**
     * Lists the filter's slots with their operators and values.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("Filter name = " + filterName + "\n");
        Object[] names = filter.keySet().toArray();
        for (int h=0; h<names.length; h++) {
            String name = (String)names[h];
            ArrayList values = (ArrayList)filter.get(name);
            sb.append("   slot name = " + name + "\n");
            for (int i=0; i<values.size(); i++) {
                Value v = (Value)values.get(i);
                sb.append("      operator = " + operatorToString(v.op) + ", value = " + v.value + "\n");
            }
        }
        return sb.toString();
    }



    public static String operatorToString(int op) {
        switch (op) {
            case OP_EQUAL:
                return "equal";
            case OP_NOT_EQUAL:
                return "not equal";
            default:
                return "<Unknown>";
        }
    }



    private class Value {
        int op;
        Object value;

        Value(int op, Object value) {
            this.op = op;
            this.value = value;
        }


        /**
         * remove relies on this to find entries with the same operator and value.
         */
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || !(obj instanceof Value))
                return false;
            Value v = (Value)obj;
            if (op != v.op)
                return false;

            return valueEquals(v.value);
        }


        /**
         * Two nulls count as equal; a single null equals nothing.
         */
        boolean valueEquals(Object val) {
            if (value == null && val == null)
                return true;
            if (value == null || val == null)
                return false;
            return value.equals(val);
        }


        /**
         * Exact inverse of valueEquals, with the same null handling.
         */
        boolean valueNotEquals(Object val) {
            if (value == null && val == null)
                return false;
            if (value == null || val == null)
                return true;
            return ! value.equals(val);
        }


        /**
         * An unknown operator never matches.
         */
        boolean matchValue(Object val) {
            switch (op) {
                case OP_EQUAL:
                    return valueEquals(val);
                case OP_NOT_EQUAL:
                    return valueNotEquals(val);
                default:
                    return false;
            }
        }
    }
}
