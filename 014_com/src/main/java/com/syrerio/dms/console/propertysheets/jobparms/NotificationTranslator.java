/*
 * Translator that looks up strings for one notification type, given untranslated at construction.
 */
package com.syrerio.dms.console.propertysheets.jobparms;

import com.syrerio.dms.console.TranslationUtils;

public class NotificationTranslator extends Translator
{
	private static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private String notifTypeUntrans;

	public NotificationTranslator(String notificationTypeUntranslated)
	{
		notifTypeUntrans = notificationTypeUntranslated;
	}

	public String getString(String key, String defaultText)
	{
		String text = defaultText;

		try
		{
			// On any exception the caller's default text is returned.
			text = TranslationUtils.getNotificationTranslatedValue(key,defaultText,notifTypeUntrans);
		}
		catch (Exception e) {}

		return text;
	}
}
