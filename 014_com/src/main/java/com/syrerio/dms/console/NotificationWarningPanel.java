/*
 * Shows the notification-server warning panel and reports which button was pressed. displayPanel
 * stores the server name and notification type in static fields, builds a panel centred on the
 * main frame, packs and shows it, then returns the static buttonPushed value from
 * WarningServerNamePanel. The overridden getters build their texts from those statics.
 */
package com.syrerio.dms.console;

import java.awt.Frame;

public class NotificationWarningPanel extends WarningServerNamePanel
{
  	
	private static final String copyrightLong = "\n\n(C) Copyright Example Software 2000, 2002\n\n";

	private static String serverName;
	private static String notifType;

	public NotificationWarningPanel(Frame centered)
	{
        //Invoke the superclass first
        super(centered);
	}
 
	/**
	 * The statics are set before the panel is built so the getters read this call's values, and a
	 * later call overwrites them.
	 */
	public static int displayPanel(String theServerName, String theNotifType)
	{
        serverName = theServerName;
        notifType = theNotifType;
		
		NotificationWarningPanel thisPanel = new NotificationWarningPanel(Console.getMainFrame());
		thisPanel.pack();
		thisPanel.setVisible(true);
		
		//Now return the button that was pushed
		return WarningServerNamePanel.buttonPushed;
	} // displayPanel()
	
	protected String getTopLabel()
	{		
		// Placeholder {0} takes the notification type and {1} the server name, following the
		// argument order.
		return ConsoleMessageBundleUtils.getString("warningNotificationServerLabel",
			"The translation file for the \"{0}\" notification handler could not be retrieved from Device Manager server \"{1}\".  The server was not available.  This file is optional, but without it, some text will not be translated.",
			notifType, serverName);
	}

	protected  String getFirstButtonLabel()
	{
		return ConsoleMessageBundleUtils.getString("ignoreButton", "~Ignore");
	}
    	
	protected String getCurrentServerName()
	{
        return serverName;
	}
}
