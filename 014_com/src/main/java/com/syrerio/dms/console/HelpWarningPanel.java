/*
 * Shows the server-unavailable warning for help requests, with Cancel as its first button.
 * displayPanel stores the server name in a static field, and the getTopLabel and
 * getCurrentServerName overrides read that field to show this server.
 */
package com.syrerio.dms.console;

import java.awt.Frame;

public class HelpWarningPanel extends WarningServerNamePanel
{
 private final static String copyrightLong =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

 private static String serverName;
  
 public HelpWarningPanel(Frame centered)
 {
   super(centered);
 }

 /**
  * Method to display panel and return back results.
  *
  */
 public static int displayPanel(String theServerName)
 {
   // This is set before the panel is built, so the overrides report the server that just failed.
   serverName = theServerName;
   HelpWarningPanel thisPanel = 
                new HelpWarningPanel(Console.getMainFrame());
   thisPanel.pack();
   thisPanel.setVisible(true);
   // Returns the static buttonPushed inherited from WarningServerNamePanel; callers compare it
   // with IGNORE.
   return buttonPushed;
 }
 
 protected String getTopLabel()
 {
   return ConsoleMessageBundleUtils.getString("warningHelpServerLabel", "DYM0027E The requested help could not be retrieved from Device Manager server \"{0}\".  The server was not available.", serverName);
 }
 
 protected String getFirstButtonLabel()
 {
   return ConsoleMessageBundleUtils.getString("cancelButtonMnem", "~Cancel");
 }
 
 protected String getCurrentServerName()
 {
   return serverName;
 }

}
