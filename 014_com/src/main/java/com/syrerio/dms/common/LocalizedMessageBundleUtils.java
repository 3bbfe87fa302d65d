package com.syrerio.dms.common;

import java.util.Locale;

/**
 * Static helpers that fetch the cached bundle for the exact pair of bundleName and locale on every
 * call, then pass the call on to it. The first call for a pair loads from the classpath, and
 * MissingResourceException comes through if no bundle exists.
 */
public class LocalizedMessageBundleUtils {

	private static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	

	public static int getInt(String bundleName, Locale locale, String key, int aDefault) {

		LocalizedMessageBundle text = LocalizedMessageBundle.getBundle(bundleName, locale);
		// Non-numeric values throw NumberFormatException; only a missing key gives aDefault.
		return text.getInt(key, aDefault);
	}
	/**
	 * Get single string from ResourceBundle.
	 * 
	 * @param key String to use as key for bundle.
	 * @param aDefault String to use as a default value in case the key is not found.
	 */
	public static String getString(String bundleName, Locale locale, String key, String aDefault) {
		// Get the label text out of the resource bundle.
		LocalizedMessageBundle text = LocalizedMessageBundle.getBundle(bundleName, locale);
		// Returns aDefault unformatted when the key is missing.
		return text.getString(key, aDefault);
	}
	/**
	 * Get a string from the resource bundle for the key, and substitute one value into it.
	 *
	 * @param key String to search for in bundle.
	 * @param aDefault String to use for a default value.
	 * @param o1 Object or anything that looks like it if it is not an object.
	 */
	public static String getString(String bundleName, Locale locale, String key, String aDefault, Object o1) {
		// Get the label text out of the resource bundle.
		LocalizedMessageBundle text = LocalizedMessageBundle.getBundle(bundleName, locale);
		// o1 is wrapped in a one-element array, so a null o1 throws NullPointerException when it
		// is converted to a string.
		return text.getString(key, aDefault, o1);
	}
	/**
	 * Get a string from the resource bundle for the key and insert parameters into it.
	 * 
	 * @param key	String to search for in bundle.
	 * @param aDefault String to use for a default value.
	 * @param o1	Object or anything that looks like it if it is not an object.
	 * @param o2	Object or anything that looks like it if it is not an object.
	 */
	public static String getString(String bundleName, Locale locale, String key, String aDefault, Object o1, Object o2) {
		// Get the label text out of the resource bundle.
		LocalizedMessageBundle text = LocalizedMessageBundle.getBundle(bundleName, locale);
		return text.getString(key, aDefault, o1, o2);
	}
	/**
	 * Get a string from the resource bundle for the key and insert parametes into it.
	 * 
	 * @param key	String to search for in bundle.
	 * @param aDefault String to use for a default value.
	 * @param o1	Object or anything that looks like it if it is not an object.
	 * @param o2	Object or anything that looks like it if it is not an object.
	 * @param o3	Object or anything that looks like it if it is not an object.
	 */
	public static String getString(String bundleName, Locale locale, String key, String aDefault, Object o1, Object o2, Object o3) {
		// Get the label text out of the resource bundle.
		LocalizedMessageBundle text = LocalizedMessageBundle.getBundle(bundleName, locale);
		return text.getString(key, aDefault, o1, o2, o3);
	}

	/**
	 * Get a string from the resource bundle for a specified key.
	 * 
	 * @param key	String key to use to look up resource.
	 * @param aDefault returned as default value.
	 * @param parms	array of strings or something that looks like it to be inserted into the loaded resource.
	 * 
	 */
	public static String getString(String bundleName, Locale locale, String key, String aDefault, Object[] parms) {
		// Get the label text out of the resource bundle.
		LocalizedMessageBundle text = LocalizedMessageBundle.getBundle(bundleName, locale);
		// A null parms returns the text with any placeholders left as they are.
		return text.getString(key, aDefault, parms);
	}
	/**
	 * Get a single char from the resource bundle for the key.
	 *
	 * @param key String to search for in bundle.
	 * @param aDefault String to return if no value is found.
	 */
	public static char getChar(String bundleName, Locale locale, String key, String aDefault) {
		// Get the label text out of the resource bundle.
		LocalizedMessageBundle text = LocalizedMessageBundle.getBundle(bundleName, locale);
		// Throws if the found text or the default is empty.
		return text.getChar(key, aDefault);
	}
}
