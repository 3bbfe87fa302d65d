package com.syrerio.dms.console;

import java.awt.Frame;

/**
 * A dialog to warn the user that the translation file for a device class could
 * not be retrieved.  This is a subclass of WarningServerNamePanel where many of
 * the strings are defined.
 */
public class PlugInWarningPanel extends WarningServerNamePanel {
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private static String serverName;
  private static String deviceClassName;

  /**
   * Construct a PlugInWarningPanel
   */
  public PlugInWarningPanel(Frame centered) {
    super(centered);
  }

  /**
   * Display the warning panel.
   *
   * @param  theServerName  The server name to contact.
   * @param  theDCName  The device class name to translate.
   * @return  The button number pushed.
   */
  public static int displayPanel(String theServerName, String theDCName) {
    serverName = theServerName;
    deviceClassName = theDCName;

    PlugInWarningPanel thisPanel = new PlugInWarningPanel(Console.getMainFrame());
    thisPanel.pack();
    thisPanel.setVisible(true);
    return buttonPushed;
  }

  /**
   * Get the label for the top entry field.
   *
   * @return  The top label.
   */
  protected String getTopLabel() {
    return ConsoleMessageBundleUtils.getString(
      "warningServerLabel",
      "The translation file for the \"{0}\" device class could not be retrieved from Device Manager server \"{1}\".  The server was not available.  This file is optional, but without it, some text will not be translated.",
      deviceClassName, serverName);
  }

  /**
   * Get the label for the first button.
   *
   * @return  The label for the first button.
   */
  protected String getFirstButtonLabel() {
    return ConsoleMessageBundleUtils.getString("ignoreButton", "~Ignore");
  }

  /**
   * Get the initial server entry field value.
   *
   * @return  The current server name.
   */
  protected String getCurrentServerName() {
    return serverName;
  }

}
