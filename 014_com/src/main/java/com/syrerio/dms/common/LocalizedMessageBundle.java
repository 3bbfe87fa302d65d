package com.syrerio.dms.common;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// LocalizedMessageBundle
//
// used to limit reloading of properties files for message and labels into console.

public class LocalizedMessageBundle {
	private static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	private static final boolean TESTING = false;
	public final static String INHERIT_BUNDLE_KEY = "INHERIT_BUNDLE";

	/**
	* Hold set of current bundles.
	*/

	private static Hashtable currentBundles = new Hashtable();

	
	/**
	* Reference to a ResourceBundle which is used to read in all the messages needed by the server code
	*/
	public ResourceBundle myBundle = null;
	
	/**
	 * Construct a MessageBundle via loading a ResourceBundle from a properties file
	 * given the name of the property file (which should exist on the classpath somewhere)
	 *
	 * @param String stem of locale sensitive properties file.
	 * @param Locale to use in loading properties file.
	 */
	public LocalizedMessageBundle(String bundle, Locale locale) {
		// If no bundle is found, ResourceBundle.getBundle throws MissingResourceException before
		// anything is cached. The cache maps bundle name to a table of Locale to instance. An
		// existing entry for a pair is never replaced, so building twice for the same pair loads
		// the ResourceBundle again but keeps the first instance cached.
		myBundle = ResourceBundle.getBundle(bundle, locale);

		// Add new bundle into list of curent bundles. 
		// Direct lookup by hashtable can be used to find bundles.
		
		if (!currentBundles.containsKey(bundle)) {
			
			Hashtable hLocalizedBundle = new Hashtable();
			hLocalizedBundle.put(locale, this);
			currentBundles.put(bundle, hLocalizedBundle);
			
		} else {
			Hashtable hLocalizedBundle = (Hashtable) currentBundles.get(bundle);
			// To repeatedly load bundle with different locales
			if (!hLocalizedBundle.containsKey(locale)) {
				hLocalizedBundle.put(locale, this);
			}
			
		}

	}

	/**
	 * Get the bundle, if it has already been loaded.
	 *
	 * @param bundle String stem of properties file.
	 */
	public static LocalizedMessageBundle getBundle(String bundle, Locale locale) {

		// Lookup uses Locale.equals, so an equal Locale built separately still hits the cache. On
		// a miss, the new instance registers itself, so this never returns null.
		Hashtable hBundles = (Hashtable) currentBundles.get(bundle);
		
		if (hBundles != null) {
			if (hBundles.containsKey(locale)) {
				return (LocalizedMessageBundle) hBundles.get(locale);
			}
		}
		// failed to get bundle, so create a new one
		return new LocalizedMessageBundle(bundle, locale);
	}

	public int getInt(String key, int aDefault) {

		String temp = lookUpString(key);

		if (temp == null) {
			return aDefault;
		}
		// Only a missing key gives aDefault. A value that is not a number throws
		// NumberFormatException.
		return Integer.parseInt(temp);
	}
	/**
	 * Get a string from the resource bundle for the key, and substitute one value into it.
	 *
	 * @param key String to search for in bundle.
	 * @param aDefault String to use for a default value.
	 * @param o1 Object or anything that looks like it if it is not an object.
	 */
	public String getString(String key, String aDefault, Object o1) {
		Object[] parms = { o1 };
		return getString(key, aDefault, parms);
	}
	/**
	 * Get a string from the resource bundle for the key and insert parameters into it.
	 * 
	 * @param key	String to search for in bundle.
	 * @param aDefault String to use for a default value.
	 * @param o1	Object or anything that looks like it if it is not an object.
	 * @param o2	Object or anything that looks like it if it is not an object.
	 */
	public String getString(String key, String aDefault, Object o1, Object o2) {
		Object[] parms = { o1, o2 };
		return getString(key, aDefault, parms);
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
	public String getString(
		String key,
		String aDefault,
		Object o1,
		Object o2,
		Object o3) {
		Object[] parms = { o1, o2, o3 };
		return getString(key, aDefault, parms);
	}
	/**
	 * Get a string from the resource bundle for the key and insert the parameters into it.
	 */
	public String getString(String key, String aDefault, Object[] parms) {

		// When the key is missing, aDefault itself is formatted with the parameters, so a default
		// may carry placeholders too.
		String temp = getString(key, aDefault);

		if (parms != null) {
			// Ensure that the parameters are strings.
			String[] inserts = new String[parms.length];
			for (int j = 0; j < parms.length; j++) {
				// A null element throws NullPointerException here. If parms itself is null,
				// formatting is skipped and the text is returned unchanged.
				inserts[j] = parms[j].toString();
			}

			FixMessageFormat msgfmt = new FixMessageFormat(temp);

			// Transform the String with the parameters inserted.
			temp = msgfmt.format(inserts);

			return temp;
		}

		return temp;
	}
	
	/**
	 * Get a String from the ResourceBundle given just the key for the String.
	 * If a null String is obtained (i.e. key didn't exits) return aDefault
	 *
	 */
	public String getString(String key, String aDefault) {
	
		String temp = null;

		temp = lookUpString(key);
		
		if (temp != null) {
			return temp;
		}
		return aDefault;
	}

	/**
	 *	Look up  a String from the MessageBundle and return it.
	 *  If the String is not found returns null.
	 */
	private String lookUpString(String key) {
		String temp = null;

		try {
			// Only MissingResourceException turns into null; other failures reach the caller.
			temp = myBundle.getString(key);
		} catch (MissingResourceException e) {
			// Can't find a mapping for the key. Return null.
			temp = null;
		}
		return temp;
	}
	/**
	 * Get a single char from the resource bundle for the key.
	 *
	 * @param key String to search for in bundle.
	 * @param aDefault String to return if no value is found.
	 */
	public char getChar(String key, String aDefault) {
		// Get the label text out of the resource bundle.
		String temp = getString(key, aDefault);
		// An empty found value or empty default throws StringIndexOutOfBoundsException. A missing
		// key with a null default throws NullPointerException.
		return temp.charAt(0);
	}
}
