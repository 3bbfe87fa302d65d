// Stand-in for com.syrerio.pfdk.uil.util.UilTimeField, which no registry serves: a time-of-day entry field (a spinner in the locale's short time pattern).
package com.syrerio.pfdk.uil.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import com.syrerio.intl.IntlPreferencesImpl;

public class UilTimeField extends JPanel {

	private final SpinnerDateModel model = new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE);
	private final JSpinner spinner = new JSpinner(model);

	public UilTimeField() {
		super(new BorderLayout());
		String pattern = IntlPreferencesImpl.getDefault().getTimePattern(DateFormat.SHORT);
		if (pattern == null)
			pattern = "h:mm a";
		spinner.setEditor(new JSpinner.DateEditor(spinner, pattern));
		add(spinner, BorderLayout.CENTER);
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
