package com.syrerio.dms.common.gui;

import java.util.HashMap;

/**
 * Keeps the column layout of each kind of table for the life of the program, so a table shows its
 * columns as the user left them when it is shown again. The key is whatever names the kind of
 * table, for example the class of the explorer node.
 */
public class ColumnStore {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private static HashMap store = null;

	/**
	 * Sets up the storage; building one more ColumnStore keeps what is stored.
	 */
	public ColumnStore() {
		getStore();
	}

	private static synchronized HashMap getStore() {
		if (store == null)
			store = new HashMap();
		return store;
	}

	public static synchronized void storeColumnProperties(Object key, ColumnProperties props) {
		if (key != null)
			getStore().put(key, props);
	}

	/**
	 * @return the properties stored under key, or null if none were
	 */
	public static synchronized ColumnProperties getColumnProperties(Object key) {
		if (key == null)
			return null;
		return (ColumnProperties) getStore().get(key);
	}
}
