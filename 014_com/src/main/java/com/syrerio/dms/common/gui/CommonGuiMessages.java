package com.syrerio.dms.common.gui;

import com.syrerio.dms.common.LocalizedMessageBundle;

import java.util.Locale;

/**
 * The message bundle of the common GUI classes and the locale every GUI bundle is read in.
 */
public class CommonGuiMessages {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public static final String BUNDLE_NAME = "com.syrerio.dms.common.gui.commonguinls";

	/**
	 * The locale of the user interface: the JVM's default locale.
	 */
	public static Locale getOurLocale() {
		return Locale.getDefault();
	}

	/**
	 * The commonguinls bundle in the GUI locale.
	 */
	public static LocalizedMessageBundle getCommonMessageBundle() {
		return LocalizedMessageBundle.getBundle(BUNDLE_NAME, getOurLocale());
	}
}
