package com.syrerio.dms.common.swing;

import com.syrerio.pfdk.uil.util.UilTimeField;

import java.util.GregorianCalendar;

/**
 * Subclass of UilTimeField mainly so that we can tack on the setToNow method.
 * 
 */

public class KTime extends UilTimeField {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Explicitly set the time to NOW.
	 */
	public void setToNow() {
		// A new GregorianCalendar holds the current instant; only that Date is passed to setTime.
		GregorianCalendar cal = new GregorianCalendar();
		setTime(cal.getTime());
	}
}
