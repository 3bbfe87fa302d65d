/*
 * Editor for a job parameter holding a whole number, kept as text in a KNumericField. The
 * constructor reads an optional "min,max" range, and validateData checks the text against it.
 * Document events recompute whether a required value is present, fire "requiredDone" when that
 * changes, and fire "parmEntryModified". Before the editor exists the value is kept as a string in
 * data.
 */
package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.common.swing.KNumericField;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class IntegerParmEntry extends ParmEntry
implements DocumentListener
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private JTextField field;
	/**
	 * -1 means not yet computed; getMaxLength fills it once.
	 */
	private long maxLength = -1;
	private boolean requiredDone;
	/**
	 * Text value used until the editor exists; after that the editor's text is the value.
	 */
	private String data = null;

	// default range is 0-max(int)
	private int minValue = 0;
	private int maxValue = Integer.MAX_VALUE;

	public IntegerParmEntry(HashMap myDBHash,Translator myTranslator)
	{
		super(myDBHash,myTranslator);
		String range = (String) myDBHash.get(JPConstants.DB_RANGE);
		if (range != null)
		{
			// For example, "1,100" gives a range of 1 to 100; a range with no comma keeps the
			// defaults.
			int delimiter = range.indexOf(',');
			if (delimiter != -1)
			{
				try
				{
					minValue = Integer.parseInt(range.substring(0,delimiter));
					maxValue = Integer.parseInt(range.substring(delimiter+1));
				}
				catch (NumberFormatException x)
				{
					// Both bounds are reset even if only the maximum failed, so a range such as
					// "5,x" yields 0 to Integer.MAX_VALUE.
					minValue = 0;
					maxValue = Integer.MAX_VALUE;
				}
			}
		}
	}

	public long getMaxLength()
	{
		if (maxLength == -1)
			maxLength = JPUtils.getMaxLength(dbHash);

		return maxLength;
	}

	protected JComponent getField()
	{
		if (field == null)
		{
			// Ten columns wide, with input capped at getMaxLength characters.
			field = new KNumericField(10,getMaxLength());
			field.getDocument().addDocumentListener(this);
			if (data != null)
				field.setText(data);
		}

		return field;
	}

	protected JComponent getNonEditableField()
	{
		if (nonEditableField == null)
		{
			super.getNonEditableField();

			if (field != null)
			{
				((JTextComponent)nonEditableField).setText(field.getText());
			}
			else if (data != null)
			{
				((JTextComponent)nonEditableField).setText(data);
			}
			return nonEditableField;
		}
		else
		{
			return getNonEditableField2();
		}
	}

	protected JComponent getNonEditableField2()
	{
		if (nonEditableField2 == null)
		{
			super.getNonEditableField2();

			if (field != null)
			{
				((JTextComponent)nonEditableField2).setText(field.getText());
			}
			else if (data != null)
			{
				((JTextComponent)nonEditableField2).setText(data);
			}
		}
		return nonEditableField2;
	}

	public boolean isRequiredFilled()
	{
		// Optional entries always count as filled; a required one fails on empty editor text, or
		// on a null data string when no editor exists.
		requiredDone = true;

		if (isRequired() || isTabRequired())
		{
			if (field == null)
			{
				if (data == null)
				{
					requiredDone = false;
				}
			}
			else
			{
				String txt = field.getText();

				if ((txt == null) || (txt.length() == 0))
				{
					requiredDone = false;
				}
			}
		}
		return requiredDone;
	}

	private void checkRequiredDone()
	{
		boolean old = requiredDone;

		// isRequiredFilled overwrites requiredDone, so the old state is saved first and an event
		// fires only when the state flips.
		if (isRequiredFilled() != old)
		{
			getPropertyChangeSupport().firePropertyChange("requiredDone",old,requiredDone);
		}

		if (nonEditableField != null)
		{
			((JTextComponent)nonEditableField).setText(field.getText());
		}
	}

	public void changedUpdate(DocumentEvent e)
	{
		checkRequiredDone();
		// True and false differ, so the event is delivered on every edit.
		getPropertyChangeSupport().firePropertyChange("parmEntryModified",true,false);
	}

	public void insertUpdate(DocumentEvent e)
	{
		checkRequiredDone();
		getPropertyChangeSupport().firePropertyChange("parmEntryModified",true,false);
	}

	public void removeUpdate(DocumentEvent e)
	{
		checkRequiredDone();
		getPropertyChangeSupport().firePropertyChange("parmEntryModified",true,false);
	}

	public Object getDataValue()
	{
		Integer i = null;

		try
		{
			// Text that does not parse, including an empty string, yields null rather than an
			// error.
			if (field != null)
				i = new Integer(field.getText());
			else if (data != null)
				i = new Integer(data);
		}
		catch (NumberFormatException x)
		{
			i = null;
		}

		return i;
	}

	public void setDataValue(Object o)
	{
		if (nonEditableField != null)
			((JTextComponent)nonEditableField).setText(o.toString());
		if (nonEditableField2 != null)
			((JTextComponent)nonEditableField2).setText(o.toString());
		if (field != null)
			field.setText(o.toString());
		else
			data = o.toString();
	}

	public void validateData() throws ConsoleException
	{
		boolean err = false;

		try
		{
			String txt;
			if (field != null)
			{
				txt = field.getText();
			}
			else
			{
				txt = data;
			}

			// Empty text passes here; a missing required value is caught by isRequiredFilled
			// instead.
			if ((txt != null) && (txt.length() > 0))
			{
				int i = Integer.parseInt(txt);
				if (i < minValue || i > maxValue)
				{
					err = true;
				}
			}
		}
		catch (NumberFormatException x)
		{
			err = true;
		}

		// The error marker is set or cleared only when the editor exists, and it relies on the
		// display component being a KStatusLabelledComponent.
		if (field != null)
		{
			((KStatusLabelledComponent)getDisplayComponent()).setError(err);
		}

		if (err)
		{
			// The message names the translated label and the active bounds, for example between 1
			// and 100.
			String msgtext = ConsoleMessageBundleUtils.getString("IntegerParmEntryError",
				 "\"{0}\" must be an integer value between {1} and {2}.",
				 translator.getTranslatedLabel(this),
				 new Integer(minValue),
				 new Integer(maxValue));
			throw new ConsoleException(msgtext);
		}
	}
}
