package com.syrerio.dms.dmserver.event;

import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A DMSFilter consists of groups of key-value-operator data.
 * A DMSEvent will match a filter if all key-value values match.
 * This is done through using the operator to indicate how the key's
 * value in the event should be evaluated with respect to the values 
 * saved with the key-value data.  All keys in the filter
 * should be matched for the DMSEvent to match the filter,
 * however it does not require all the keys to be present
 * in the filter. It could also be empty.
 * Operators are defined as below:
 * <br>
 * <br>1. OP_EQUAL - event slot value equals filter slot value
 * <br>2. OP_NOT_EQUAL - event slot value does not equal filter value 
 */
public class DMSEventFilter {

	/** Copyright notice. */
	private final static String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/** OP_EQUAL operator */
	public static final int OP_EQUAL = 1;
	
	/** OP_NOT_EQUAL operator */
	public static final int OP_NOT_EQUAL = 2;
	
	/**
	 * Inner class Value
	 */
	private class Value {
		/**
		 * One operator-value tuple. The op is not checked when stored, so it may hold a code other
		 * than OP_EQUAL or OP_NOT_EQUAL.
		 */
		int op;
		Object value;
		
		Value(int op, Object value) {
			this.op = op;
			this.value = value;
		}
		
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			
			if (obj == null || !(obj instanceof Value)) {
				return false;
			}
			
			Value o = (Value)obj;
			
			if (op != o.op) {
				return false;
			}
			
			return valueEquals(o.value);
		}
		
		/**
		 * Null-safe comparison: two nulls are equal, and a single null is unequal to anything.
		 */
		boolean valueEquals(Object val) {
			if (value == null && val == null) {
				return true;
			}
			
			if (value == null || val == null) {
				return false;
			}
			
			return value.equals(val);
		}

		boolean valueNotEquals(Object val) {
			if (value == null && val == null) {
				return false;
			}
			
			if (value == null || val == null) {
				return true;
			}
			
			return !value.equals(val);
		}

		// match an event value against this filter value
		boolean matchValue(Object val) {
			switch (op) {
				case DMSEventFilter.OP_EQUAL:
					  return valueEquals(val);
				case DMSEventFilter.OP_NOT_EQUAL:
					  return valueNotEquals(val);
			}
			
			// Any op other than OP_EQUAL or OP_NOT_EQUAL never matches.
			return false;
		}
	}
	
	/**
	 * Name of this filter
	 */
	private String filterName = null;
	
	/** 
	 * Filter data stored as a HashMap.
	 * Keyed by name, hence no duplicate names in a filter.
	 * Each name maps to an ArrayList of operator-value tuples
	 */
	private HashMap filter = new HashMap();
	
	/**
	 * Create a filter without specifying the name for it
	 */
	public DMSEventFilter() {
	}
	
	/**
	 * Create a filter with specified name
	 * @param n the filter name
	 */
	public DMSEventFilter(String n) {
		filterName = n;
	}
	
	/**
	 * Add values into this filter
	 * @param name  the field name (slot name)
	 * @param op  one of OP_EQUAL, OP_NOT_EQUAL, etc
	 * @param value the value of the field (slot)
	 */
	public void add(String name, int op, Object value) {
		// Null names are ignored here, so no null key ever enters the filter.
		if (name == null) {
			return;
		}
		
		ArrayList values = (ArrayList)filter.get(name);
		if (values == null) {
			values = new ArrayList();
			filter.put(name, values);
		} 

		// Duplicates are kept: adding the same name, op and value twice stores two tuples.
		values.add(new Value(op, value));
	}

	/**
	 * Remove value (tuple of name-op-value) from this filter
	 * @param name  the field name (slot name)
	 * @param op  one of OP_EQUAL, OP_NOT_EQUAL, etc
	 * @param value  the value of the field (slot)
	 */
	public void remove(String name, int op, Object value) {
		if (name == null) {
			return;
		}
		
		ArrayList values = (ArrayList)filter.get(name);
		if (values != null) {
			for (int i = 0; i < values.size(); i++) {
				Value v = (Value)values.get(i);
				// Compares op and value together, so every duplicate of the tuple is removed, not
				// just the first.
				if (v.equals(new Value(op, value))) {
					values.remove(i);
					// stay on this index, the next element moved into it
					i--;
				}
			}
			
			// Dropping the emptied list keeps find() false once a name has no tuples left.
			if (values.size() == 0) {
				filter.remove(name);
			}
		}
	}
	
	/**
	 * Find if the filter has a key with value name
	 * @param name the name to look up
	 * @return true if the name exists as a key in the filter's HashMap
	 */
	boolean find(String name) {
		return filter.get(name) != null;
	}
	
	/**
	 * get values associated with name and the specified op in the filter
	 * @param name  the field name (slot name)
	 * @param op  one of  OP_EQUAL, OP_NOT_EQUAL, etc
	 * @return ArrayList of values for that op, or null if there are none
	 */
	ArrayList getOpValues(String name, int op) {
		ArrayList values = (ArrayList)filter.get(name);
		if (values == null) {
			return null;
		}
		
		ArrayList opValues = new ArrayList();
		
		for (int i = 0; i < values.size(); i++) {
			Value v = (Value)values.get(i);
			if (v.op == op) {
				opValues.add(v.value);
			}
		}
		
		// Returns null, never an empty list, when the name is absent or has no tuple with this op.
		if (opValues.size() == 0) {
			return null;
		}
		
		return opValues;
	}
	
	/**
	 * Match this event to the filter
	 * @return true if, for every key in the filter, the event's slot value matches
	 * at least one equal value and all not-equal values
	 */
	public boolean matchEvent(DMSEvent event) {
		// Starts true, so a filter with no names matches every event.
		boolean match = true;
		
		Object names[] = filter.keySet().toArray();
		for (int h = 0; match && h < names.length; h++) {
			String name = (String)names[h];
			ArrayList values = (ArrayList)filter.get(name);
			
			// split into equal and not-equal values; equals are checked first
			ArrayList theEquals = new ArrayList();
			ArrayList notEquals = new ArrayList();
			
			for (int i = 0; i < values.size(); i++) {
				Value v = (Value)values.get(i);
				
				// Tuples with any other op fall into neither list and never affect the result.
				switch (v.op) {
					case OP_EQUAL:
						theEquals.add(v);
					    break;
					case OP_NOT_EQUAL:
						notEquals.add(v);
						break;
				}
			}
			
			DMRASTraceLogger.debug(this, "matchEvent", 1, "slot name = "+name);
			
			if (match && theEquals.size() > 0) {
				// A slot missing from the event reads as null, so EQUAL null matches an absent
				// slot. For example, with EQUAL "A", EQUAL "B" and NOT_EQUAL "C" under one name,
				// event value "A" or "B" matches, while "C" or an absent slot fails.
				match = matchEquals(theEquals, event.getSlotValue(name));
			}

			if (match && notEquals.size() > 0) {
				match = matchNotEquals(notEquals, event.getSlotValue(name));
			}
		}
		
		DMRASTraceLogger.debug(this, "matchEvent", 1, "returns "+match);

		return match;
	}

	
	/**
	 * Any one equal value is enough; the loop stops at the first match.
	 */
	private boolean matchEquals(ArrayList values, Object val) {
		boolean match = false;
		
		for (int i = 0; !match && i < values.size(); i++) {
			Value v = (Value)values.get(i);
			match = v.matchValue(val);
			
			DMRASTraceLogger.debug(this, "matchEquals", 1, "operator = equal"+
									", filter value = "+v.value+
									", event value = "+val+
									(match?", match":", NOT match"));
		}
		
		return match;
	}

	/**
	 * Every not-equal value must differ; the loop stops at the first value that equals the event
	 * value.
	 */
	private boolean matchNotEquals(ArrayList values, Object val) {
		boolean match = true;
		
		for (int i = 0; match && i < values.size(); i++) {
			Value v = (Value)values.get(i);
			match = v.matchValue(val);
			DMRASTraceLogger.debug(this, "matchNotEquals", 1, "operator = not equal"+
									", filter value = "+v.value+
									", event value = "+val+
									(match?", match":", NOT match"));
		}
		
		return match;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer("Filter name = " + filterName + "\n");
		
		Object names[] = filter.keySet().toArray();
		for (int h = 0; h < names.length; h++) {
			String name = (String)names[h];
			ArrayList values = (ArrayList)filter.get(name);
			
			sb.append("   slot name = " + name + "\n");
			
			for (int i = 0; i < values.size(); i++) {
				Value v = (Value)values.get(i);
				sb.append("      operator = "+operatorToString(v.op) + 
						", value = "+v.value + "\n");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Unknown codes give "<Unknown>" rather than an exception.
	 */
	public static String operatorToString(int op) {
		switch (op) {
			case OP_EQUAL:
				return "equal";
			
			case OP_NOT_EQUAL:
				return "not equal";
		}
		
		return "<Unknown>";
	}
}
