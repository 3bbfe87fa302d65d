// Stand-in for com.syrerio.pfdk.uil.util.UilDateField, which no registry serves: a date entry field (a spinner in the locale's short date pattern).
package com.syrerio.pfdk.uil.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import com.syrerio.intl.IntlPreferencesImpl;

public class UilDateField extends JPanel {

	private final SpinnerDateModel model = new SpinnerDateModel(new Date(), null, null, Calendar.DAY_OF_MONTH);
	private final JSpinner spinner = new JSpinner(model);
	private String pattern;

	public UilDateField() {
		super(new BorderLayout());
		pattern = IntlPreferencesImpl.getDefault().getDatePattern(DateFormat.SHORT);
		if (pattern == null)
			pattern = "M/d/yyyy";
		spinner.setEditor(new JSpinner.DateEditor(spinner, pattern));
		add(spinner, BorderLayout.CENTER);
	}

	/** Limits the field to 1 January of minYear through 31 December of maxYear. */
	public void setYearRange(int minYear, int maxYear) {
		model.setStart(new GregorianCalendar(minYear, Calendar.JANUARY, 1).getTime());
		Calendar end = new GregorianCalendar(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
		end.set(Calendar.MILLISECOND, 999);
		model.setEnd(end.getTime());
	}

	/** Shows the year with at least this many digits (pads the pattern's year field). */
	public void setMinimumDisplayedYearDigits(int digits) {
		int start = pattern.indexOf('y');
		if (start < 0)
			return;
		int end = start;
		while (end < pattern.length() && pattern.charAt(end) == 'y')
			end++;
		if (end - start >= digits)
			return;
		StringBuffer years = new StringBuffer();
		for (int i = 0; i < digits; i++)
			years.append('y');
		pattern = pattern.substring(0, start) + years + pattern.substring(end);
		spinner.setEditor(new JSpinner.DateEditor(spinner, pattern));
	}

	public Date getTime() {
		return model.getDate();
	}

	public void setTime(Date date) {
		model.setValue(date);
	}

	/** The field keeps its preferred size; layouts do not stretch it. */
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		spinner.setEnabled(enabled);
	}
}
