package com.syrerio.dms.common;

/**
 * Static helpers that fetch the cached bundle by name alone on every call. The first call for a
 * name loads it with the default locale, and MissingResourceException comes through if no bundle
 * exists.
 */
public class MessageBundleUtils {

	private static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	

	public static int getInt(String bundleName, String key, int aDefault) {

		MessageBundle consoleText = MessageBundle.getBundle(bundleName);
		// Non-numeric values throw NumberFormatException; only a missing key gives aDefault.
		return consoleText.getInt(key, aDefault);
	}
	/**
	 * Get single string from ResourceBundle.
	 * 
	 * @param key String to use as key for bundle.
	 * @param aDefault String to use as a default value in case the key is not found.
	 */
	public static String getString(String bundleName, String key, String aDefault) {
		// Get the label text out of the resource bundle.
		MessageBundle consoleText = MessageBundle.getBundle(bundleName);
		// Returns aDefault unformatted when the key is missing.
		return consoleText.getString(key, aDefault);
	}
	/**
	 * Get a string from the resource bundle for the key, and substitute one value into it.
	 *
	 * @param key String to search for in bundle.
	 * @param aDefault String to use for a default value.
	 * @param o1 Object or anything that looks like it if it is not an object.
	 */
	public static String getString(String bundleName, String key, String aDefault, Object o1) {
		// Get the label text out of the resource bundle.
		MessageBundle consoleText = MessageBundle.getBundle(bundleName);
		// o1 is wrapped in a one-element array, so a null o1 throws NullPointerException when it
		// is converted to a string.
		return consoleText.getString(key, aDefault, o1);
	}
	/**
	 * Get a string from the resource bundle for the key and insert parameters into it.
	 * 
	 * @param key	String to search for in bundle.
	 * @param aDefault String to use for a default value.
	 * @param o1	Object or anything that looks like it if it is not an object.
	 * @param o2	Object or anything that looks like it if it is not an object.
	 */
	public static String getString(String bundleName, String key, String aDefault, Object o1, Object o2) {
		// Get the label text out of the resource bundle.
		MessageBundle consoleText = MessageBundle.getBundle(bundleName);
		return consoleText.getString(key, aDefault, o1, o2);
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
	public static String getString(String bundleName, String key, String aDefault, Object o1, Object o2, Object o3) {
		// Get the label text out of the resource bundle.
		MessageBundle consoleText = MessageBundle.getBundle(bundleName);
		return consoleText.getString(key, aDefault, o1, o2, o3);
	}

	/**
	 * Get a string from the resource bundle for a specified key.
	 * 
	 * @param key	String key to use to look up resource.
	 * @param aDefault returned as default value.
	 * @param parms	array of strings or something that looks like it to be inserted into the loaded resource.
	 * 
	 */
	public static String getString(String bundleName, String key, String aDefault, Object[] parms) {
		// Get the label text out of the resource bundle.
		MessageBundle consoleText = MessageBundle.getBundle(bundleName);
		// A null parms returns the text with any placeholders left as they are.
		return consoleText.getString(key, aDefault, parms);
	}
	/**
	 * Get a single char from the resource bundle for the key.
	 *
	 * @param key String to search for in bundle.
	 * @param aDefault String to return if no value is found.
	 */
	public static char getChar(String bundleName, String key, String aDefault) {
		// Get the label text out of the resource bundle.
		MessageBundle consoleText = MessageBundle.getBundle(bundleName);
		// Throws if the found text or the default is empty.
		return consoleText.getChar(key, aDefault);
	}
}
