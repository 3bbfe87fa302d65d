/*
 * Callback contract through which a dialog is handed a newly chosen query view as a
 * TranslatedValue.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.TranslatedValue;

public interface QueryViewDialogInterface
{
	final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";


	public void setNewQueryView(TranslatedValue newQueryView);

}
