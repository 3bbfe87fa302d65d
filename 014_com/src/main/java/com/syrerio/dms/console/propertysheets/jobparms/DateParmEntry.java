/*
 * Swing editor for a job parameter whose value is a date and time. The editable control is a
 * KDateAndTime built on first use, and the read-only views show the value as text through a date
 * format that is built once per instance. A parameter that is neither required nor tab-required
 * gets a checkbox above its field, and an unchecked box makes getDataValue return null.
 * stateChanged keeps the read-only checkbox in step with the editable one. Until the editor exists
 * the value lives in data; after that the editor holds it.
 */
package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.swing.KDateAndTime;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class DateParmEntry extends ParmEntry implements ChangeListener
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Created lazily by getField; while it is null, getDataValue and setDataValue work on data
	 * alone.
	 */
	private KDateAndTime field = null;
	private JComponent nonEditableField = null;
	private JComponent nonEditableField2;
	private JCheckBox displayCheckbox;
	private JCheckBox nonEditableDisplayCheckbox;
	/**
	 * Holds the value before the editor exists; getNonEditableField also refreshes it from the
	 * editor when there is one.
	 */
	private java.util.Date data;
	private JComponent displayComponent = null;
	private JComponent nonEditableDisplayComponent = null;
	private JComponent nonEditableDisplayComponent2;
	/**
	 * Re-entry guard, because the setSelected calls inside stateChanged raise more change events
	 * on this same listener.
	 */
	private boolean inChangeListener = false;
	private DateFormat dateFormat;

	public DateParmEntry(HashMap myDBHash,Translator myTranslator)
	{
		super(myDBHash,myTranslator);
		data = null;
		dateFormat = null;
	}

	protected JComponent getField()
	{
		if (field == null)
		{
			field = new KDateAndTime();
			// With no stored value the editor starts at the current date and time; a stored value
			// then replaces it.
			field.setToTodayAndNow();
			if (data != null)
				field.setDate(data);
		}

		return field;
	}

	protected JComponent getNonEditableField()
	{
		if (nonEditableField == null)
			nonEditableField = super.getNonEditableField();

		if (field != null)
		{
			// Going through getDataValue means an optional entry with its box unchecked yields
			// null, so the read-only text is blank and data is overwritten with null.
			data = (java.util.Date)getDataValue();
		}

		if (data != null)
		{
			String txt = getDateFormat().format(data);
			((JTextComponent)nonEditableField).setText(txt);
		}
		else
		{
			((JTextComponent)nonEditableField).setText("");
		}

		return nonEditableField;
	}

	public Object getDataValue()
	{
		java.util.Date value = null;

		if (field != null)
		{

			value = field.getDate();

			// Only optional entries carry the checkbox, and for them the unchecked state means no
			// value at all, whatever the editor shows.
			if (!(isRequired()) && !(isTabRequired()) && !(displayCheckbox.isSelected()))
			{
				value = null;
			}
		}
		else
		{
			value = data;
		}
		return value;
	}

	public void setDataValue(Object o)
	{
		// Casts to Date, so any other non-null type throws ClassCastException; each view that
		// already exists is updated, and null shows as empty text.
		data = (java.util.Date)o;

		if (field != null)
		{
			field.setDate(data);
		}

		if (nonEditableField != null)
		{
			String txt = (data != null) ? getDateFormat().format(data) : "";
			((JTextComponent)nonEditableField).setText(txt);
		}

		if (nonEditableField2 != null)
		{
			String txt = (data != null) ? getDateFormat().format(data) : "";
			((JTextComponent)nonEditableField2).setText(txt);
		}
	}

	public JComponent getDisplayComponent() throws ConsoleException
	{
		// Required entries take the superclass component on every call, while the optional layout
		// below is built once and then reused.
		if (isRequired() || isTabRequired())
		{
			displayComponent = super.getDisplayComponent();
		}
		else
		{
			if (displayComponent == null)
			{
//
// Special border for console framework state display.
//
				displayComponent = new UilStatusContainer();

				displayComponent.setAlignmentX(Component.LEFT_ALIGNMENT);
				BorderLayout layout = new BorderLayout();
				layout.setVgap(1);
				displayComponent.setLayout(layout);

				displayCheckbox = new JCheckBox(translator.getTranslatedLabel(this));
				displayCheckbox.addChangeListener(this);
				displayComponent.add(displayCheckbox,BorderLayout.NORTH);

				// The field must be created here before it is disabled; it stays disabled until
				// the checkbox is ticked.
				getField();
				field.setEnabled(false);
				this.setToolTip(field);
				displayComponent.add(field, BorderLayout.CENTER);
			}
		}

		return displayComponent;

	}

	public JComponent getNonEditableDisplayComponent()
	{
		if (isRequired() || isTabRequired())
		{
			nonEditableDisplayComponent = super.getNonEditableDisplayComponent();
		}
		else
		{
			if (nonEditableDisplayComponent != null)
				return getNonEditableDisplayComponent2();

//
// Special border for console framework state display.
//
			nonEditableDisplayComponent = new UilStatusContainer();

			nonEditableDisplayComponent.setAlignmentX(Component.LEFT_ALIGNMENT);
			BorderLayout layout = new BorderLayout();
			layout.setVgap(1);
			nonEditableDisplayComponent.setLayout(layout);

			nonEditableDisplayCheckbox = new JCheckBox(translator.getTranslatedLabel(this));
			// The initial tick copies the editable checkbox when there is one; otherwise it is
			// ticked only if a value is stored.
			if (displayCheckbox != null)
				nonEditableDisplayCheckbox.setSelected(displayCheckbox.isSelected());
			else if (data != null)
				nonEditableDisplayCheckbox.setSelected(true);
			nonEditableDisplayCheckbox.addChangeListener(this);
			nonEditableDisplayComponent.add(nonEditableDisplayCheckbox,BorderLayout.NORTH);

			getNonEditableField();

			this.setToolTip(nonEditableField);
			nonEditableDisplayComponent.add(nonEditableField, BorderLayout.CENTER);
		}

		return nonEditableDisplayComponent;
	}

	public JComponent getNonEditableDisplayComponent2()
	{
		if (isRequired() || isTabRequired())
		{
			nonEditableDisplayComponent2 = super.getNonEditableDisplayComponent2();
		}
		else
		{
			if (nonEditableDisplayComponent2 == null)
			{

//
// Special border for console framework state display.
//
			nonEditableDisplayComponent2 = new UilStatusContainer();

			nonEditableDisplayComponent2.setAlignmentX(Component.LEFT_ALIGNMENT);
			BorderLayout layout = new BorderLayout();
			layout.setVgap(1);
			nonEditableDisplayComponent2.setLayout(layout);

			// Reassigns the shared nonEditableDisplayCheckbox, so from now on stateChanged mirrors
			// the editable state into this copy.
			nonEditableDisplayCheckbox = new JCheckBox(translator.getTranslatedLabel(this));
			if (displayCheckbox != null)
				nonEditableDisplayCheckbox.setSelected(displayCheckbox.isSelected());
			else if (data != null)
				nonEditableDisplayCheckbox.setSelected(true);
			nonEditableDisplayCheckbox.addChangeListener(this);
			nonEditableDisplayComponent2.add(nonEditableDisplayCheckbox,BorderLayout.NORTH);

			nonEditableField2 = getNonEditableField2();

			this.setToolTip(nonEditableField2);
			nonEditableDisplayComponent2.add(nonEditableField2, BorderLayout.CENTER);
			}
			else
				getNonEditableField2();	// repopulate field with newest data
		}

		return nonEditableDisplayComponent2;
	}

	public void stateChanged(ChangeEvent e)
	{
		if (!inChangeListener)
		{
			inChangeListener = true;
			
			// Ticking the editable box enables the editor and copies the tick to the read-only
			// box.
			if (e.getSource() == displayCheckbox)
			{
				field.setEnabled(displayCheckbox.isSelected());
				if (nonEditableDisplayCheckbox != null)
					nonEditableDisplayCheckbox.setSelected(displayCheckbox.isSelected());
				// Old and new values differ, so PropertyChangeSupport delivers the event on every
				// toggle.
				getPropertyChangeSupport().firePropertyChange("parmEntryModified",true,false);
			}
			else if (e.getSource() == nonEditableDisplayCheckbox)
			{
				// Any click on the read-only box is undone by resetting it from the editable box
				// or from whether data is set, which keeps it display-only.
				if (displayCheckbox != null)
					nonEditableDisplayCheckbox.setSelected(displayCheckbox.isSelected());
				else if (data != null)
					nonEditableDisplayCheckbox.setSelected(true);
				else
					nonEditableDisplayCheckbox.setSelected(false);
			}
			
			inChangeListener = false;
		}
	}
	
	private DateFormat getDateFormat()
	{
		if (dateFormat == null)
		{
			IntlPreferences intlPrefs = IntlPreferencesImpl.getDefault();
			// Either preference may be missing, and each falls back on its own; when both are
			// absent the joined pattern is "M/d/yyyy h:mm a".
			String datePattern = intlPrefs.getDatePattern(1);
			if (datePattern == null)
				datePattern = "M/d/yyyy";
			String timePattern = intlPrefs.getTimePattern(3);
			if (timePattern == null)
				timePattern = "h:mm a";
			// Date and time patterns are joined with one space, and the result is cached so
			// preferences are read only on the first call.
			dateFormat = new SimpleDateFormat(datePattern+" "+timePattern);
		}
		return dateFormat;
	}
}
