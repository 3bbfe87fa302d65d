package com.syrerio.dms.common.gui;

/**
 * Receives the searches of a FindDialog.
 */
public interface FindActionListener {

	public static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * Selects the next (or previous) row whose text contains searchString.
	 *
	 * @param next true to search forward, false to search backward
	 * @param matchCase true if the case of letters must match
	 * @param wrap true to continue from the other end when the end is reached
	 * @return true if a row was found and selected
	 */
	public boolean findAndSelectRowContaining(boolean next, String searchString, boolean matchCase,
			boolean wrap);
}
