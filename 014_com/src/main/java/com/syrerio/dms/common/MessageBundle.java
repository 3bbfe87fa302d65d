package com.syrerio.dms.common;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// MessageBundle
//
// used to limit reloading of properties files for message and labels into console.

public class MessageBundle {
	private static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	private static final boolean TESTING = false;

	/**
	* Reference to a ResourceBundle which is used to read in all the messages needed by the server code
	*/
	public ResourceBundle myBundle = null;
	/**
	 * Keyed by bundle name only, never by locale.
	 */
	private static Hashtable currentBundles = new Hashtable();

	/**
	 * Construct a MessageBundle via loading a ResourceBundle from a properties file
	 * given the name of the property file (which should exist on the classpath somewhere)
	 *
	 * @param String stem of properties file.
	 */
	public MessageBundle(String bundle) {
		// Uses the default locale at the time of construction. Changing the default later does not
		// alter this cached instance.
		myBundle = ResourceBundle.getBundle(bundle);

		if (!currentBundles.containsKey(bundle)) {
			currentBundles.put(bundle, this);
		}

	}

	/**
	 * Construct a MessageBundle via loading a ResourceBundle from a properties file
	 * given the name of the property file (which should exist on the classpath somewhere)
	 *
	 * @param String stem of locale sensitive properties file.
	 * @param Locale to use in loading properties file.
	 */
	public MessageBundle(String bundle, Locale locale) {
		// Because the cache ignores locale, only the first instance built for a name is cached,
		// whatever locale it used. Later instances with other locales are used only by whoever
		// built them.
		myBundle = ResourceBundle.getBundle(bundle, locale);

		if (!currentBundles.containsKey(bundle)) {
			currentBundles.put(bundle, this);
		}
	}

	/**
	 * Get the bundle, if it has already been loaded.
	 *
	 * @param bundle String stem of properties file.
	 */
	public static MessageBundle getBundle(String bundle) {

		// A cache hit may hold a bundle built for another locale by the two-argument constructor.
		if (currentBundles.containsKey(bundle)) {
			return (MessageBundle) currentBundles.get(bundle);
		}

		// failed to get bundle, so create a new one
		return new MessageBundle(bundle);
	}


	public int getInt(String key, int aDefault) {

		String temp = lookUpString(key);

		if (temp == null) {
			return aDefault;
		}
		// Non-numeric values throw NumberFormatException; only a missing key gives aDefault.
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

		// When the key is missing, aDefault is formatted with the parameters too.
		String temp = getString(key, aDefault);

		if (parms != null) {
			// Ensure that the parameters are strings.
			String[] inserts = new String[parms.length];
			for (int j = 0; j < parms.length; j++) {
				// A null element throws NullPointerException; a null parms skips formatting
				// entirely.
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
		// An empty found value or empty default throws StringIndexOutOfBoundsException.
		return temp.charAt(0);
	}
}
