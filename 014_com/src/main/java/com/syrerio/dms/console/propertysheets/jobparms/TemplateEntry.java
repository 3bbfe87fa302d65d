package com.syrerio.dms.console.propertysheets.jobparms;

import java.util.HashMap;

/**
 * This class is used internally to store the information about the labels in a template
 */
public abstract class TemplateEntry {
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	protected HashMap dbHash;
	
	public TemplateEntry(HashMap myDBHash) {
		// Held by reference, so changes made to the map later show through every getter.
		dbHash = myDBHash;
	}

	// return the parm id for this label
	public abstract String getID();

	// return the default text for this label
	public abstract String getLabelDefaultText();
	
	// return the nls key for the label if specified
	public String getLabelNlsKey() {
		// Null when the map has no LABEL_KEY entry.
		return (String) dbHash.get("LABEL_KEY");
	}
}
