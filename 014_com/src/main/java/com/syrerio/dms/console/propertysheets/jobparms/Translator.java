package com.syrerio.dms.console.propertysheets.jobparms;

/**
 * Definition for the translation class. Different translators exist in the codebase that implement 
 * this interface.
 */
public abstract class Translator {

	private static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	// returns the translated label of the given entry
	public String getTranslatedLabel(TemplateEntry entry){
		// get the key and default string from the entry
		String key = entry.getLabelNlsKey();
		// The key is null when the entry defines none. Both values go to getString unchanged, and
		// it chooses between them.
		String defaultText = entry.getLabelDefaultText();
		// now get the java localized string
		return getString(key, defaultText);	
	}

	// returns the translated flyover text of the given entry
	public String getTranslatedFlyover(ParmEntry entry){
		// get the key and default string from the entry
		String key = entry.getDescriptionNlsKey();
		// Same null-key rule as getTranslatedLabel, but using the description key and text.
		String defaultText = entry.getDescriptionDefaultText();
		// now get the java localized string
		return getString(key, defaultText);	
	}
	
	// returns the localized string for the key, or the default text
	public abstract String getString(String key, String defaultText);

}
