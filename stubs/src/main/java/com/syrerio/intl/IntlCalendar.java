// Stand-in for com.syrerio.intl.IntlCalendar, which no registry serves: a Gregorian calendar set to the time zone and locale of the given preferences.
package com.syrerio.intl;

import java.util.GregorianCalendar;

public class IntlCalendar extends GregorianCalendar {

	public IntlCalendar(IntlPreferences prefs) {
		super(prefs.getTimeZone(), prefs.getLocale());
	}

	/** A calendar at the current time for the preferences' time zone and locale. */
	public static IntlCalendar getInstance(IntlPreferences prefs) {
		return new IntlCalendar(prefs);
	}
}
