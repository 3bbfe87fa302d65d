// Stand-in for com.syrerio.intl.IntlPreferences, which no registry serves: the user's locale, time zone and date/time patterns.
package com.syrerio.intl;

import java.util.Locale;
import java.util.TimeZone;

public interface IntlPreferences {

	/** Locale the patterns are taken from. */
	Locale getLocale();

	/** Time zone for calendars built from these preferences. */
	TimeZone getTimeZone();

	/**
	 * Date pattern for a java.text.DateFormat style (FULL 0, LONG 1, MEDIUM 2, SHORT 3), or null if
	 * the locale has none.
	 */
	String getDatePattern(int style);

	/** Time pattern for a java.text.DateFormat style, or null if the locale has none. */
	String getTimePattern(int style);
}
