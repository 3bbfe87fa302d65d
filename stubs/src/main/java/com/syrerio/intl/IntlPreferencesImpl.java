// Stand-in for com.syrerio.intl.IntlPreferencesImpl, which no registry serves: preferences read from the JVM's default locale and time zone.
package com.syrerio.intl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class IntlPreferencesImpl implements IntlPreferences {

	private final Locale locale;
	private final TimeZone timeZone;

	public IntlPreferencesImpl(Locale locale, TimeZone timeZone) {
		this.locale = locale;
		this.timeZone = timeZone;
	}

	/** Preferences of the default locale and time zone at the time of the call. */
	public static IntlPreferences getDefault() {
		return new IntlPreferencesImpl(Locale.getDefault(), TimeZone.getDefault());
	}

	public Locale getLocale() {
		return locale;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public String getDatePattern(int style) {
		return toPattern(DateFormat.getDateInstance(style, locale));
	}

	public String getTimePattern(int style) {
		return toPattern(DateFormat.getTimeInstance(style, locale));
	}

	private static String toPattern(DateFormat format) {
		if (format instanceof SimpleDateFormat)
			return ((SimpleDateFormat) format).toPattern();
		return null;
	}
}
