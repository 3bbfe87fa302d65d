package com.syrerio.dms.dmserver;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A ItemAttributes object holds a set of KeyAttribute objects, keyed by
 * attribute key.  Each attribute defines:  key / value / line_number.
 * 
 * 
 */
class ItemAttributes implements Cloneable, Serializable {

	private static final String copyright = "\n" + "\n" + "(C) Copyright Sample Vendor 2000, 2002\n" + "\n";

	/**
	 * contains all attrs (Hashtable of KeyAttributes objects, per set)
	 */
	private Hashtable attrs;

	ItemAttributes() {
		attrs = new Hashtable();
	}

	KeyAttribute get(String attrKey) {
		return ((KeyAttribute) attrs.get(attrKey));
	}

	Enumeration getAll() {
		return attrs.elements();
	}

	Enumeration getAllKeys() {
		return attrs.keys();
	}

	/**
	 * The attribute's own key is the map key, so an attribute with the same key replaces the
	 * stored one and returns it. Hashtable throws NullPointerException for a null key or value.
	 */
	KeyAttribute put(KeyAttribute attr) {
		String attrKey = attr.getKey();

		return ((KeyAttribute) attrs.put(attrKey, attr));
	}

	KeyAttribute put(String attrKey, String val, int line) {
		return (put(new KeyAttribute(attrKey, val, line)));
	}

	KeyAttribute remove(String attrKey) {
		return ((KeyAttribute) attrs.remove(attrKey));
	}

	boolean containsKey(String attrKey) {
		return (attrs.containsKey(attrKey));
	}

	int size() {
		return attrs.size();
	}

	@Override
	public String toString() {
		return ("ItemAttributes - " + attrs.toString());
	}

}
