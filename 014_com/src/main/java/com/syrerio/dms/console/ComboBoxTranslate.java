package com.syrerio.dms.console;

import com.syrerio.dms.common.swing.KComboBox;

import java.util.ArrayList;

/**
 * This is a combo-box that only permits the selection
 * of a set of values. The values offered will be presented
 * translated, but will be selected untranslated.
 */

public class ComboBoxTranslate extends KComboBox
{
/**
 * Copyright.
 */
private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/**
 * Where to get the translated values from.
 */
private ArrayList choices;

/**
 * Create a new combo-box that will allow the selection of one of
 * the given values.
 * @param values the values to allow choice from, an ArrayList of TranslatedValue instances;
 uses values.toArray() to get the array so do not change values
 after constructing this object
 */
public ComboBoxTranslate(ArrayList values)
{
	// The combo items are fixed from a snapshot taken here. Indexes into choices must stay aligned
	// with the combo's indexes, so values must not be changed afterwards.
	super(values.toArray());
	choices = values;
}

/**
 * The given value should contain an untranslated value;
 * if it cannot be found amongst the choosable values, the first
 * choice will be selected
 * @param untrans the untranslated value to find
 */
public void setSelectedFromUntranslated(Object untrans)
{
	for (int i = 0; i < choices.size(); i++)
	{
		TranslatedValue tv = (TranslatedValue)choices.get(i);
		// Every entry must be a TranslatedValue with a non-null untranslated value, because equals
		// is called on it.
		if (tv.getUntranslated().equals(untrans))
		{
			setSelectedIndex(i);
			return;
		}
	}
	// If nothing matches, the first entry is selected. When values is empty, JComboBox rejects
	// index 0.
	setSelectedIndex(0);
}

}
