package com.syrerio.dms.console.widgets;

/**
 * Listener class waits for changes in the value of SpinButton
 */
public interface SpinButtonListener {
	
	/**
	 * Implicitly public static final, as every interface field is.
	 */
	String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	// callback called by spin button
	public void buttonValueModified();
	
}
