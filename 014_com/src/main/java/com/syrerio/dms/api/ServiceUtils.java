package com.syrerio.dms.api;

import com.syrerio.dms.common.FixMessageFormat;
import com.syrerio.dms.common.LocalizedMessageBundleUtils;
import com.syrerio.dms.common.SimpleParser;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Vector;

public class ServiceUtils {

	/*
	 * Gets the message for a key from a message bundle, inserting the parameters. A parameter
	 * written as "#NLSKEY#<key>" is itself replaced by the message for that key. When the key is
	 * not in the bundle, the bundles named by INHERIT_BUNDLE are searched in turn; if none has it,
	 * the key itself is returned.
	 *
	 * @param msgkey - key of the message
	 * @param msg_parms - parameters for the message, or null
	 * @param resource_file - name of the message bundle
	 * @param locale - Locale of the message; the default Locale is used if null
	 * @return String - translated message
	 */
	public static String getTranslatedMessage(String msgkey, Object[] msg_parms, String resource_file, Locale locale)
	{
		String error_msg = null;
		if (locale == null)
			locale = Locale.getDefault();
		if (msg_parms != null && msg_parms.length > 0)
		{
			for (int i=0; i < msg_parms.length; i++)
			{
				if (msg_parms[i] == null)
					msg_parms[i] = "";
				else
				{
					String msg_parm = msg_parms[i].toString();
					//see if string is a key, indicated by #NLSKEY# followed by the key
					int j;
					if ((j = msg_parm.indexOf("#NLSKEY#")) != -1 && msg_parm.length() > j+8)
					{
						String msg_key = msg_parm.substring(j+8);
						msg_parms[i]   = getTranslatedMessage(msg_key, null, resource_file, locale);
					}
				}
			}
		}
		try
		{
			// get message or go to default .properties file (using inheritance)
			error_msg = LocalizedMessageBundleUtils.getString(resource_file, locale, msgkey, msgkey, msg_parms);
		}
		catch(MissingResourceException m)
		{
			error_msg = msgkey;
		}
		String parent = resource_file;
		while(error_msg.equals(msgkey))
		{
			try
			{
				 parent = LocalizedMessageBundleUtils.getString(parent, locale, "INHERIT_BUNDLE", null);
				 try
				 {
				 	error_msg = LocalizedMessageBundleUtils.getString(parent, locale, msgkey, msgkey, msg_parms);
				 }
		         catch(Exception ee)
		         {
		         	;
		         }
			}
			catch(Exception e)
			{
				error_msg = msgkey;
				break;
			}
		}
		// Format the whole error message
		if (error_msg.equals(msgkey))
		{
			FixMessageFormat fm = new FixMessageFormat(msgkey);
		 	error_msg = fm.format(msg_parms);
		}
		return error_msg;
	}
	
	/*
	 * Gets a translated label string
	 *
	 * @param javaClass - non-null Java class name corresponding to NLS error message resource bundle
	 * @param locale - Locale to be used for NLS of error message; the default Locale is used if null
	 * @param labelKey - key to use to find corresponding label value
	 * @param label - default label to use if no label is found for labelKey
	 * @return String - translated label
	 */
	public static String translate(String javaClass, Locale locale, String labelKey, String label) {

		// The name of the current Java class's messages bundle.
		String translatedLabel = null;
		// The bundle name is the class name plus "Msgs".
		String nlsFile = javaClass + "Msgs";

		// With no key there is nothing to look up, so the default label is returned unchanged.
		if (labelKey == null) return(label);

		if (locale == null) locale = Locale.getDefault();

		// Look for the language-specific bundle of messages.
		try {
			// Failures here are ignored so that the inherited bundles are still tried.
			translatedLabel =
				LocalizedMessageBundleUtils.getString(
					nlsFile,
					locale,
					labelKey,
					null);
		} catch (Exception e) {
		}

		// Walk up the inherited bundles until the label is found.
		String parent = nlsFile;
		// Each pass follows the INHERIT_BUNDLE entry of the current bundle to its parent. The loop
		// ends when a label is found, or when reading INHERIT_BUNDLE throws, in which case the
		// default label is used.
		while (translatedLabel == null) {
			try {
				parent =
					LocalizedMessageBundleUtils.getString(
						parent,
						locale,
						"INHERIT_BUNDLE",
						null);
				try {
					translatedLabel =
						LocalizedMessageBundleUtils.getString(
							parent,
							locale,
							labelKey,
							null);
				} catch (Exception ee) {
				}
			} catch (Exception e) {
				translatedLabel = label;
				break;
			}
		}

		return(translatedLabel);
	}

	/*
	 * Gets a translated choices string
	 *
	 * @param choices - non-null comma-separated set of Strings of the form:
	 * <code>
	 * value|labelKey[,value|labelKey[...]]
	 * </code>
	 * The first element corresponds to a value (that is not translated).  The
	 * second corresponds to an NLS key.  The key is used to get the
	 * corresponding translated label.  The NLS key is not required but a
	 * separator ("|") needs to be there.
	 * <p> Here's an example of an enum list:
	 * <code>
	 * 1|DM_ACTIVE,2|DM_COMPLETED,3|DM_HELD,4|DM_QUEUED,5|DM_WAITING
	 * </code>
	 * @param javaClass - non-null Java class name corresponding to NLS error message resource bundle
	 * @param locale - Locale to be used for NLS of error message; the default Locale is used if null
	 * @return String - non-null translated choice list
	 */
	public static String translateChoices(String choices, String javaClass, Locale locale) {

		// A buffer for holding a comma-separated listing of translated lables.
		StringBuffer translatedChoices = new StringBuffer();

		// True if the value being processed is the first.  This will determine
		// whether a comma is needed before the next choice.
		boolean firstChoice = true;

		// Get the choices in raw form.
		Vector parsedChoices = SimpleParser.parseChoice(choices);
		// Walk through the parsed choices.
		for (Enumeration e = parsedChoices.elements(); e.hasMoreElements();) {
			// choice[0] is the value and choice[1] the NLS key. The key also serves as the default
			// label, so "1|DM_ACTIVE" stays "1|DM_ACTIVE" when the lookup falls back to the
			// default.
			String[] choice = (String[]) e.nextElement();

			// Insert a comma if there was previous element.
			if (!firstChoice) {
				translatedChoices.append(",");
			} else {
				firstChoice = false;
			}

			// Append the value.
			translatedChoices.append(choice[0]);

			// Append the NLS separator (|)
			translatedChoices.append("|");

			// Append the translated label.
			translatedChoices.append(translate(javaClass, locale, choice[1], choice[1]));
		}

		return(translatedChoices.toString());

	}

}
