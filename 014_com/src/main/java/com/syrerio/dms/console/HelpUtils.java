package com.syrerio.dms.console;

import com.syrerio.dms.common.BrowserLaunch;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Used to get help from web server
 *
 */
public class HelpUtils
{
  private final static String copyrightLong =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

  /**
   * Loops only while no help page is found. A browser launch failure shows one message and does
   * not retry.
   */
  public static void showHelp(String helpFile)
  {
    boolean done = false;

    while (!done)
    {
      String serverName = ConsolePrefsIO.getServerName();
      String url = getURL(serverName, helpFile);
      if (url != null)
      {
        // The server name is recorded before launching, since a page has already been confirmed on
        // this server.
        ConsolePrefsIO.usedServerNameSuccessfully(serverName);

        //now that the server name has been verified - go get it
        try
        {
          BrowserLaunch.launchBrowser(url);
        }
        catch (Exception e)
        {
          ConsoleUtils.showMessage
            (ConsoleMessageBundleUtils.getString("unexpectedError",
                                                 "DYM0018E Unexpected error:")
             + "\n" + ConsoleUtils.getLocalizedMessageText(e), e);
        }
        //only loop while bad server names
        done = true;
      }
      else //server name bad
      {
        int buttonPushed = HelpWarningPanel.displayPanel(serverName);

        // IGNORE ends the loop with no help shown. Any other value re-reads the server name and tries
        // again.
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
    }
  }

  private static String getURL(String serverName, String helpFile)
  {
    String protocolString = "http://";
    String pathString = "/dms/docs/";
    String helpURLBase = protocolString + serverName + pathString;
    
    Locale locale = com.syrerio.dms.console.ConsoleMessageBundleUtils.
          getOurLocale();
  
    //check for help for this locale - if null is returned - help not found
    String url = getLocalizedHelpURL(locale, helpURLBase, helpFile);
    return url;
  }
  
  /**
   * Tries the most specific folder first: language_country_variant, then language_country, then
   * language, then "en". Each level is skipped when its locale part is empty. For example, fr_CA
   * with index.html checks fr_CA/index.html, then fr/index.html. Returns null when no level
   * exists.
   */
  private static String getLocalizedHelpURL(Locale locale, String base, String helpBaseName)
  {
    String helpURLToReadBase = base;
    String helpURLBase = base;
    
    String helpURLToRead = null;
    String helpURL = null;
  
    try //first see if it is available using language,country,variant
    {
      if (!locale.getVariant().equals(""))
      {
        helpURLToRead = helpURLToReadBase + locale.getLanguage() + "_" +
          locale.getCountry() + "_" + locale.getVariant() + "/" + helpBaseName;
        DMRASTraceLogger.debug(HelpUtils.class.getName(), "getLocalizedHelpURL", DMRASConstants.COMP_CONSOLE, "trying... " + helpURLToRead);
        doesHttpURLExist(helpURLToRead);
  
        helpURL = helpURLBase + locale.getLanguage() + "_" +
          locale.getCountry() + "_" + locale.getVariant() + "/" + helpBaseName;
      }
      else
      {
        // Throwing moves straight to the next, less specific fallback.
        throw new Exception(); //goto next one
      }
    }
    catch (Exception e1)
    {
      try //fallback - see if it is available using only language,country
      {
        if (!locale.getCountry().equals(""))
        {
          helpURLToRead = helpURLToReadBase + locale.getLanguage() + "_" +
            locale.getCountry() + "/" + helpBaseName;
          DMRASTraceLogger.debug(HelpUtils.class.getName(), "getLocalizedHelpURL", DMRASConstants.COMP_CONSOLE, "trying... " + helpURLToRead);
          doesHttpURLExist(helpURLToRead);
  
          helpURL = helpURLBase + locale.getLanguage() + "_" +
            locale.getCountry() + "/" + helpBaseName;
        }
        else
        {
          throw new Exception(); //goto next one
        }
  
      }
      catch (Exception e2)
      {
        try //fallback - see if it is available using only language
        {
          if (!locale.getLanguage().equals(""))
          {
            helpURLToRead = helpURLToReadBase + locale.getLanguage() + "/" +
              helpBaseName;
            DMRASTraceLogger.debug(HelpUtils.class.getName(), "getLocalizedHelpURL", DMRASConstants.COMP_CONSOLE, "trying... " + helpURLToRead);
            doesHttpURLExist(helpURLToRead);

            helpURL = helpURLBase + locale.getLanguage() + "/" + helpBaseName;
          }
          else
          {
            throw new Exception(); //goto next one
          }

        }
        catch (Exception e3)
        {
          //fallback - english
          Locale defaultLocale = Locale.getDefault();
          // The English folder is tried whenever the more specific levels miss.
          // A miss there returns null.
          {
            try
            {
              helpURLToRead = helpURLToReadBase + "en/" + helpBaseName;
              DMRASTraceLogger.debug(HelpUtils.class.getName(), "getLocalizedHelpURL", DMRASConstants.COMP_CONSOLE, "trying... " + helpURLToRead);
              doesHttpURLExist(helpURLToRead);
  
              helpURL = helpURLBase + "en/" + helpBaseName;
            }
            catch (Exception e7)
            {
              String errString = "In HelpUtils - no help found for " + locale + " " + base + " " + helpBaseName;
              helpURL = null;
            }
          }
        }
      }
    }

    return helpURL;
  }

  private static void doesHttpURLExist(String urlString) throws Exception
  {
    boolean urlExists = false;
    
    URL url = new URL(urlString);        
    URLConnection c = url.openConnection();
    try
    {
    c.connect();
    // Cast to a HttpURLConnection
    if (c instanceof HttpURLConnection) {
        HttpURLConnection h = (HttpURLConnection) c;
        // Only HTTP_OK counts. Any other status, or a non-HTTP connection, is treated as
        // missing.
        if (h.getResponseCode() == HttpURLConnection.HTTP_OK)
        { 
              urlExists = true;
        }
    }
    }
    finally
    {
      if (c instanceof HttpURLConnection)
      {
        ((HttpURLConnection) c).disconnect();
      }
    }
    if (!urlExists)
    {
      // This exception is what drives the fallback chain in getLocalizedHelpURL.
      throw new Exception();
    }
  }
}
