/*
 * Fetches properties files from the Device Manager server named in the console preferences,
 * through PropertiesFinder and the console locale. The two ensure methods keep separate static
 * lists of names already requested, so each file is asked for once until its list is cleared.
 * While the file can't be found they show a warning panel and retry until the user picks IGNORE.
 * getProperties makes a single attempt and returns the Properties or null after a dialog. Each
 * time the server supplies the file, the server name is reported to ConsolePrefsIO as used
 * successfully.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.common.gui.MessageDialog;
import com.syrerio.dms.dmapi.PropertiesFinder;
import com.syrerio.dms.dmapi.PropertiesResult;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

public class FileRetriever
{
private static final String copyrightLong =
    "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

//keep this variable to make sure you don't download this file every time
private static Vector filesAlreadyDownloaded;
// the same thing for notification handlers
private static Vector notifFilesAlreadyDownloaded;

/**
 * Clears the list of downloaded files.
 */
public static void clearListOfDownloadedFiles()
{
	// Setting the list to null lets the next ensureFileDownloaded call build a new Vector, so
	// every device class file is requested again.
	filesAlreadyDownloaded = null;
}

public static void ensureFileDownloaded(String propertiesFileName, String dcName)
{
    // The list is created lazily on first use or after a clear.
    if (filesAlreadyDownloaded == null)
    {
        filesAlreadyDownloaded = new Vector();
    }
    
    if (filesAlreadyDownloaded.contains(propertiesFileName))
    {
        return;
    }
    
    DMRASTraceLogger.debug(FileRetriever.class.getName(),"ensureFileDownloaded",DMRASConstants.COMP_CONSOLE, "asking for properties file: " + propertiesFileName);

    boolean done = false;
    
    // Repeats until a file is found or the panel returns IGNORE. Any other return value goes round
    // again, re-reading the server name at the top, since the panel may have changed it.
    while (!done)
    {
        String serverName = ConsolePrefsIO.getServerName();
        //need to go off server
        PropertiesResult result = getPropertiesFile(serverName, propertiesFileName);
        Properties props = result.getProperties();
        if (props == null)
        {
            // The returned button decides the next step: IGNORE gives up, any other value retries.
            int buttonPushed = PlugInWarningPanel.displayPanel(serverName, dcName);
            
            switch (buttonPushed)
            {
            	// The break leaves only the switch, and done then ends the while loop with no
            	// file.
            	case WarningServerNamePanel.IGNORE: //set end flag and return
                {
                    done = true;
            		break;
                }             
            	
            	default: //server name set so continue
            	{
                    continue;
            	}
            }   
            
        }
        else
        {
            // The result can hold a local copy from an earlier run. The user is warned and the
            // server name is not reported as good, but the file still counts as handled.
            if (!result.isPropertiesFromServer())
            {
                String text = ConsoleMessageBundleUtils.getString("warnPluginFile", "DYM0032E The translation file for the \"{0}\" device class could not be retrieved from Device Manager server \"{1}\".  The server was not available.  A local copy of the file from a previous run of the console will be used.", dcName, serverName);
                  
                int type = MessageDialog.WARNING_MESSAGE;
                Component comp = Console.getMainPanel();
                showMessage(text, type, comp);
            }
        	else //all went well
        	{
                //set server name (either typed in during prefs setting or warning panel)
                ConsolePrefsIO.usedServerNameSuccessfully(serverName);
        	}
            

            done = true;
        }
    }
    
    // The name is recorded on both ways out of the loop, found or ignored, so an ignored file is
    // not asked for again until clearListOfDownloadedFiles runs.
    filesAlreadyDownloaded.addElement(propertiesFileName);
}


/**
 * Method to be called to clear the list of downloaded files
 */
public static void clearListOfDownloadedNotifFiles()
{
    // This list is separate from the device class list, so clearing one leaves the other in place.
    notifFilesAlreadyDownloaded = null;
}


/**
 * Works like ensureFileDownloaded, but uses its own list and NotificationWarningPanel, and names
 * the notification type in its messages.
 */
public static void ensureNotifFileDownloaded(String propertiesFileName, String notifType)
{
    if (notifFilesAlreadyDownloaded == null)
    {
        notifFilesAlreadyDownloaded = new Vector();
    }
    
    if (notifFilesAlreadyDownloaded.contains(propertiesFileName))
    {
        return;
    }
    
    DMRASTraceLogger.debug(FileRetriever.class.getName(),"ensureNotifFileDownloaded",DMRASConstants.COMP_CONSOLE, "asking for properties file: " + propertiesFileName);

    boolean done = false;
    
    while (!done)
    {
        String serverName = ConsolePrefsIO.getServerName();
        //need to go off server
        PropertiesResult result = getPropertiesFile(serverName, propertiesFileName);
        Properties props = result.getProperties();
        if (props == null)
        {
            int buttonPushed = NotificationWarningPanel.displayPanel(serverName, notifType);
            
            switch (buttonPushed)
            {
            	case WarningServerNamePanel.IGNORE: //set end flag and return
                {
                    done = true;
            		break;
                }             
            	
            	default: //server name set so continue
            	{
                    continue;
            	}
            }   
            
        }
        else
        {
            // A local copy gives a warning but still ends the loop, as in the device class
            // version.
            if (!result.isPropertiesFromServer())
            {
                String text = ConsoleMessageBundleUtils.getString("warnNotificationFile", "DYM0032E The translation file for the \"{0}\" notification handler could not be retrieved from Device Manager server \"{1}\".  The server was not available.  A local copy of the file from a previous run of the console will be used.", notifType, serverName);
                  
                int type = MessageDialog.WARNING_MESSAGE;
                Component comp = Console.getMainPanel();
                showMessage(text, type, comp);
            }
        	else //all went well
        	{
                //set server name (either typed in during prefs setting or warning panel)
                ConsolePrefsIO.usedServerNameSuccessfully(serverName);
        	}
            

            done = true;
        }
    }
    
    // The name is added whether the file was found or ignored.
    notifFilesAlreadyDownloaded.addElement(propertiesFileName);
}


/**
 * Get the Properties file.
 *
 */
public static Properties getProperties(String propertiesFileName, Component center)
{
  // There is no retry panel and no caching here. One attempt goes to the preferred server, and
  // failures end in an error dialog and a null result.
  String serverName = ConsolePrefsIO.getServerName();
  try
  {
    DMRASTraceLogger.debug(FileRetriever.class.getName(),"getProperties",DMRASConstants.COMP_CONSOLE, "asking for properties file: " + propertiesFileName);
    PropertiesResult result = getPropertiesFile(serverName, propertiesFileName);
    Properties props = result.getProperties();
    if (props == null)
    {
      showErrorMessage(serverName, propertiesFileName, center);
      return null;
    }
    else
    {
        // A local copy is still returned, after a warning dialog.
        if (!result.isPropertiesFromServer())
        {
            showWarningMessage(serverName, propertiesFileName, center);
        }
    	else //all went well
    	{
            //set server name (either typed in during prefs setting or warning panel)
            ConsolePrefsIO.usedServerNameSuccessfully(serverName);
    	}
        
      return props;
    }
  }
  //a real internal exception should not happen so catch all exceptions here
  catch (Exception e)
  {
    // Any exception from the lookup ends here, and its stack trace is shown as details in the
    // dialog.
    showErrorMessageAndDetails(serverName, propertiesFileName, e, center);
    return null;
  }

}

public static void showWarningMessage(String serverName, String propertiesFileName, Component center)
{
  // The ".properties" suffix is only for the message text; the lookup itself uses the bare name.
  String text = ConsoleMessageBundleUtils.getString("warnPropFile", "DYM0113E The file \"{0}\" could not be retrieved from Device Manager server \"{1}\".  The server was not available.  A local copy of the file from a previous run of the console will be used.", propertiesFileName+".properties", serverName);
  int type = MessageDialog.WARNING_MESSAGE;

  showMessage(text, type, center);
}

private static void showErrorMessage(String serverName, String propertiesFileName, Component center)
{
  String text = ConsoleMessageBundleUtils.getString("errorPropFile", "DYM0000E The file \"{0}\" could not be retrieved from Device Manager server \"{1}\".  The server was not available.  Check that the value in the Device Manager server field is correct, or try another server.", propertiesFileName+".properties", serverName);
  int type = MessageDialog.ERROR_MESSAGE;

  showMessage(text, type, center);
}

private static void showErrorMessageAndDetails(String serverName, String propertiesFileName, Exception e, Component comp)
{
  String title = ConsoleMessageBundleUtils.getString("warningServerNameTitle", "Device Manager Server Unavailable");
  String text = ConsoleMessageBundleUtils.getString("errorPropFile", "DYM0000E The file \"{0}\" could not be retrieved from Device Manager server \"{1}\".  The server was not available.  Check that the value in the Device Manager server field is correct, or try another server.", propertiesFileName+".properties", serverName);
  int type = MessageDialog.ERROR_MESSAGE;

  // The stack trace is written to a string so the dialog can show it as expandable detail text.
  StringWriter sw = new StringWriter();
  e.printStackTrace(new PrintWriter(sw));
  String exceptionDetails = sw.toString();

  // The dialog's owner is the frame that holds comp, and the dialog is then placed relative to
  // comp.
  MessageDialog message = new MessageDialog(title, text, type, false, exceptionDetails, JOptionPane.getFrameForComponent(comp));
  message.setLocationRelativeTo(comp);
  message.setVisible(true);
}

public static void showMessage(String text, int type, Component comp)
{
  // Every dialog from this class shares this server-unavailable title.
  String title = ConsoleMessageBundleUtils.getString("warningServerNameTitle", "Device Manager Server Unavailable");

  MessageDialog message = new MessageDialog(title, text, type, JOptionPane.getFrameForComponent(comp));
  message.setLocationRelativeTo(comp);
  message.setVisible(true);
}

public static PropertiesResult getPropertiesFile(String serverName, String fileName)
{
    // The file is requested in the console's locale, from ConsoleMessageBundleUtils.
    return PropertiesFinder.getPropertyFileFromServer
    	  (serverName, fileName, com.syrerio.dms.console.ConsoleMessageBundleUtils.getOurLocale());
}

}
