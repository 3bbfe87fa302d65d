package com.syrerio.dms.common.gui;

/**
 * Orders two objects for sorting lists and table columns.
 */
public interface Comparer {

	public static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * @return a negative number, zero or a positive number as o1 sorts before, with or after o2.
	 */
	public int compare(Object o1, Object o2);
}
