package com.syrerio.dms.console;

import com.syrerio.dms.common.gui.MessageDialog;
import com.syrerio.dms.dmapi.PropertiesResult;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Component;
import java.util.Properties;

/**
 * This class is used to help fetch translations from the common message
 * bundle, which is retrieved from the server.
 */

public class CommonPluginTranslationUtils
{

/**
 * Copyright.
 */
private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/**
 * Where the common message identifiers live.
 */
private final static String bundleName = "com.syrerio.dms.dmserver.CommonMsgs";

/**
 * Did we check that we have CommonPlugin yet?
 */
private static boolean alreadyDownloaded = false;


/*
* Clear the flag that the file is already downloaded.  Will attempt to re-download afterwards.
*/
public static void clearAlreadyDownloadedFlag()
{
	// The next lookup will attempt the download again, including any warning dialogs.
	alreadyDownloaded = false;
}
/**
 * Retrieves a message with a specified key from the common bundle.
 * If the key is null or the lookup fails, return the given default text.
 * @param key can be null
 * @param defaultText the default message text to be used
 */
public static String getCommonPluginTranslatedValue(String key, String defaultText)
{
	// A null key returns early and never triggers the download.
	if (key == null)
		return defaultText;
		
	String trans = null;
	// This call may block on warning dialogs the first time in a session.
	String commonPluginBundleName = getCommonPluginBundle();
	try
	{
		// Any failure in the lookup falls back to defaultText.
		trans = ConsoleMessageBundleUtils.getStringFrom(commonPluginBundleName,key, defaultText);
	}
	catch (Exception e)
	{ trans = defaultText; }

	return trans;	
}

/**
 * Retrieves a message with a specified key from the common bundle.
 * If the key is null or the lookup fails, return the given default text.
 * @param key can be null
 * @param defaultText the default message text to be used
 * @param parms the parameters to insert into the message
 */
public static String getCommonPluginTranslatedValue(String key, String defaultText, Object[] parms)
{
	if (key == null)
		return defaultText;
		
	String trans = null;
	String commonPluginBundleName = getCommonPluginBundle();
	try
	{
		trans = ConsoleMessageBundleUtils.getStringFrom(
			commonPluginBundleName,key, defaultText,parms);
	}
	catch (Exception e)
	{ trans = defaultText; }

	return trans;	
}


/*
* Get the name of the common plugin bundle in preparation of retrieving a key
* from the bundle.
*/
private static String getCommonPluginBundle()
{

	// go ahead and force the file to be downloaded.
	// do this once per session.
	ensureFileDownloaded();
	
	// now bundle name was defined above in statics
	return bundleName;
}

private static void ensureFileDownloaded()
{
	// already checked this session
	if (alreadyDownloaded)
		return;

	DMRASTraceLogger.debug("com.syrerio.dms.console.CommonPluginTranslationUtils", "ensureFileDownloaded", DMRASConstants.COMP_CONSOLE,
							"asking for properties file: " + bundleName);

	boolean done = false;
	// The loop repeats until a properties file is obtained or the warning panel returns IGNORE. Any
	// other button means another attempt.
	while (!done)
	{
		// The server name is reread on every pass, so each retry uses the currently stored name.
		String serverName = ConsolePrefsIO.getServerName();
		PropertiesResult result = FileRetriever.getPropertiesFile(serverName, bundleName);
		Properties props = result.getProperties();
		if (props == null)
		{
			int buttonPushed = CommonPluginWarningPanel.displayPanel(bundleName, serverName);
			switch (buttonPushed)
			{
				case WarningServerNamePanel.IGNORE:
					// just quit trying for this session
					done = true;
					break;
				default:
					// try again
					break;
			}
		}
		else
		{
			// When a local copy is used, the user is only warned, and the server is not recorded
			// as used successfully.
			if (result.isPropertiesFromServer() == false)
			{
				String text = ConsoleMessageBundleUtils.getString("warnPropFileCP", 
							"DYM0144W The file \"{0}\" could not be retrieved from Device Manager server \"{1}\".  The server was not available.  A local copy of the file from a previous run of the console will be used.",
							bundleName, serverName);
				int type = MessageDialog.WARNING_MESSAGE;
				Component comp = Console.getMainPanel();
				FileRetriever.showMessage(text, type, comp);
			}
			else
			{
				// Only a file that really came from the server records this server name as a
				// success.
				ConsolePrefsIO.usedServerNameSuccessfully(serverName);
			}
			done = true;
		}
	}

	// The flag is set even when the user gave up, so a session is not prompted again after that.
	alreadyDownloaded = true;
}

}
