package com.syrerio.dms.console;

import java.awt.Frame;

/**
 * This panel is displayed when there is a problem getting
 * the common properties file.
 */

public class CommonPluginWarningPanel extends WarningServerNamePanel
{
/**
 * Copyright.
 */
private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/**
 * The name of the properties file that we didn't get.
 */
private static String fileName;

/**
 * The server we tried to get it from.
 */
private static String serverName;


/**
 * Just behave as the superclass.
 * @param center the frame to center this one on
 */
public CommonPluginWarningPanel(Frame center, String theFileName, String theServerName)
{
	// The dialog text comes from the static fields set in displayPanel, not from these arguments.
	super(center);
}

/**
 * Display the panel.
 * @param theFileName the fileName we have a problem with
 * @param theServerName the name of the server we tried to get it from
 * @return the button they pushed
 */
public static int displayPanel(String theFileName, String theServerName)
{
	// getTopLabel and getCurrentServerName read these static fields. They must be assigned before
	// the panel is constructed and shown.
	fileName = theFileName;
	serverName = theServerName;
	CommonPluginWarningPanel thisPanel = new CommonPluginWarningPanel(Console.getMainFrame(),
																theFileName, theServerName);
	thisPanel.pack();
	thisPanel.setVisible(true);
	// The result is the superclass's static buttonPushed field, which is shared by every
	// WarningServerNamePanel.
	return WarningServerNamePanel.buttonPushed;
}

/**
 * Return the top text label.
 */
protected String getTopLabel()
{
	// In the message, {0} is the file name and {1} is the server name.
	return ConsoleMessageBundleUtils.getString("errorPropFileCP",
			"DYM0143W The file \"{0}\" could not be retrieved from Device Manager server \"{1}\".  The server was not available.  Without this file, some text might not be translated.",
														fileName, serverName);
}

/**
 * Return the label of the first button, "Ignore".
 */
protected String getFirstButtonLabel()
{
	return ConsoleMessageBundleUtils.getString("ignoreButton", "~Ignore");
}

/**
 * Return the current server name that was saved.
 */
protected String getCurrentServerName()
{
	return serverName;
}

}
