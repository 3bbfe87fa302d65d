package com.syrerio.dms.console;

import com.syrerio.dms.common.LocalizedMessageBundleUtils;
import com.syrerio.dms.common.gui.CommonGuiMessages;

import java.util.Locale;

/**
 * This class handles the messages for our console (et al). It is just
 * a convenience wrapper around the LocalizedMessageBundleUtils.
 **/
public class ConsoleMessageBundleUtils {

  private static final String copyrightLong = "\n\n(C) Copyright Acme Software 2000, 2002\n\n";

  /**
   * This method returns a String resource from this class's resource file.
   * @param aKey  A String, the key to look up in the resource bundle.
   * @param aDefault A String, the default text to return if the resource isn't found.
   */
  public static String getString(String aKey, String aDefault) {
    // All getString overloads read ConsoleConstants.nlsFile; use getStringFrom for any other
    // bundle. The locale is fetched on every call, so a locale change takes effect at the next
    // lookup.
    return LocalizedMessageBundleUtils.getString( ConsoleConstants.nlsFile,
                    getOurLocale(), aKey, aDefault);
  } // getString(String, String)

  /**
   * This method returns a String resource from the provided resource bundle.
   * @param theBundle  A String, theBundle the resource bundle to use.
   * @param aKey  A String, the key to look up in the resource bundle.
   * @param aDefault A String, the default text to return if the resource isn't found.
   * @return A String, the associated resource, or aDefault if not found.
   */
  public static String getStringFrom( String theBundle, String aKey, String aDefault) {
    return LocalizedMessageBundleUtils.getString( theBundle,
                    getOurLocale(), aKey, aDefault);
  } // getStringFrom(String, String, String)

  /**
   * The parms are passed through as the message's arguments.
   */
  public static String getStringFrom( String theBundle, String aKey, String aDefault,
  		Object[] parms) {
    return LocalizedMessageBundleUtils.getString( theBundle,
                    getOurLocale(), aKey, aDefault, parms);
  } // getStringFrom(String, String, String, Object[])

  public static String getString(final String key,
                          final String aDefault,
                          Object oneArg) {
    return LocalizedMessageBundleUtils.getString( ConsoleConstants.nlsFile,
                    getOurLocale(), key, aDefault, oneArg);
  } // getString(String, String, Object)

  public static String getString(final String key, final String aDefault,
  						Object arg1, Object arg2) {
    return LocalizedMessageBundleUtils.getString( ConsoleConstants.nlsFile,
                    getOurLocale(), key, aDefault, arg1, arg2);
  } // getString(String, String, Object, Object)

  public static String getString(final String key, final String aDefault, Object arg1,
                          Object arg2, Object arg3) {
    return LocalizedMessageBundleUtils.getString( ConsoleConstants.nlsFile,
                    getOurLocale(), key, aDefault, arg1, arg2, arg3);
  } // getString(String, String, Object, Object, Object)

  /**
   * An Object[] argument binds to this overload rather than the one-argument form, so its elements
   * become separate arguments.
   */
  public static String getString(final String key, final String aDefault,
                          Object[] args) {
    return LocalizedMessageBundleUtils.getString( ConsoleConstants.nlsFile,
                    getOurLocale(), key, aDefault, args);
  } // getString(String, String, Object[])

  /**
   * Same bundle and locale as getString.
   */
  public static char getChar(String key, String aDefault) {
    return LocalizedMessageBundleUtils.getChar( ConsoleConstants.nlsFile,
                    getOurLocale(), key, aDefault);
  } // getChar(String, String)

  /**
   * Delegating keeps console messages in the same locale as the common GUI messages.
   */
  public static Locale getOurLocale() {
  	return CommonGuiMessages.getOurLocale();
  }
}
