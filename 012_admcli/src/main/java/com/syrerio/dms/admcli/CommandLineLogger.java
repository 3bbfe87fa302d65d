package com.syrerio.dms.admcli;

import com.ibm.logging.MessageCatalog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * This class is used by all the DM Administrative command-line program to 
 * display messages localized into the native language of the system on which
 * the command is running.  It is also used for displaying debugging data.
 *
 * The shared instance is obtained through getLogger().
 * The setDebug() method can be used to turn on/off debugging.
 *  
 *
 */
public class CommandLineLogger
{
	public final static String copyright = "\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002" + "\n\n";

	/**
	 * This is static, so setDebug on any reference changes the mode for every caller in the
	 * process.
	 */
	private static boolean debugMode = false;

	//The file name of the DM RAS Message catalog
	private static final String MSG_BUNDLE = "com.syrerio.dms.admcli.AdmCLIMsgs";

	/**
	 * This stays null when the bundle cannot be loaded, and every getMessage call then ends the
	 * process through hasError.
	 */
	private static MessageCatalog catalog;

	private static CommandLineLogger me;

	private static Integer key = new Integer(0);


	/**
	 * Returns a CommandLineLogger object.
	 * 
	 * @return the shared CommandLineLogger instance
	 */
	public static CommandLineLogger getLogger()
	{

		// The null check and the creation share one lock, so concurrent first calls still build a
		// single instance and load the catalog once.
		synchronized (CommandLineLogger.MSG_BUNDLE)
		{
			if (me == null)
			{

				me = new CommandLineLogger();

			}

		}

		return me;
	}

	private CommandLineLogger()
	{
		setupMessageCatalog();
	}

	// Loads the message catalog
	private void setupMessageCatalog()
	{
		// The catalog is static and is loaded at most once, even if this runs again.
		if (catalog == null)
		{
			try
			{
				ResourceBundle rsb = null;
				rsb = ResourceBundle.getBundle(MSG_BUNDLE);

				if (rsb != null)
				{
					catalog = new MessageCatalog(rsb);
				} else
				{
					catalog = new MessageCatalog(MSG_BUNDLE);
				}
			} catch (MissingResourceException e)
			{
				// A missing bundle only produces a warning here; the first message lookup
				// afterwards terminates the process.
				System.out.println("Warning: The RAS message file, " + MSG_BUNDLE
						+ ", was not found.  Localized RAS messages cannot be displayed.\n");
			}
		}
	}

	/**
	 * Turns the debugging flag on or off. 
	 * 
	 * @param mode
	 *            If true, it turns on debug mode, else it turns off debug mode.
	 */
	public void setDebug(boolean mode)
	{
		debugMode = mode;
	}

	/**
	 * Whether the program is running in debugging mode.
	 * 
	 * @return true if it is running in debugging mode, else false.
	 */
	public boolean isDebug()
	{
		return debugMode;
	}

	/**
	 * Prints out an internationalized message to standard out.
	 * 
	 * @param p1 Substring 1
	 * @param p2 Substring 2
	 */
	public void printMessage(String key, String p1, String p2)
	{
		String msg = getMessage(key, p1, p2);
		// The raw key and parameters are printed only when the catalog itself returns null. A null
		// catalog or a missing key never gets here, because hasError exits first.
		if (msg == null)
			System.out.println(key + " p1=" + p1 + " p2=" + p2);
		else
			System.out.println(msg);
	}

	/**
	 * Prints out an internationalized warning messagesout standard out.
	 * 
	 * @param key
	 *            Message Catalog key
	 */
	public void printMessage(String key, String p1, Exception e)
	{
		// The exception's localized message fills the second substitution, so e must not be null.
		String msg = getMessage(key, p1, e.getLocalizedMessage());
		if (msg == null)
			System.out.println(key + " p1=" + p1);
		else
			System.out.println(msg);

		if (isDebug())
		{
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Prints out an internationalized warning messagesout standard out.
	 * 
	 * @param key
	 *            Message Catalog key
	 */
	public void printMessage(String key, Exception e)
	{
		String msg = getMessage(key, e.toString());
		if (msg == null)
			System.out.println(key);
		else
			System.out.println(msg);

		if (isDebug())
		{
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Prints out an internationalized log or error message to standard out.
	 * 
	 * @param key
	 *            Message Catalog key
	 */
	public void printMessage(String key, String p1)
	{
		String msg = getMessage(key, p1);
		if (msg == null)
			System.out.println(key + " p1=" + p1);
		else
			System.out.println(msg);
	}

	/**
	 * Prints out an exception to standard out.
	 * 
	 * @param e
	 *            Excecption to print
	 */
	public void printMessage(Exception e)
	{
		// With no catalog key, only the exception's own localized message is shown; the stack
		// trace needs debug mode.
		System.out.println(e.getLocalizedMessage());
		if (isDebug())
		{
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Prints out an internationalized warning messages to standard out.
	 * 
	 * @param key
	 *            Message Catalog key
	 */
	public void printMessage(String key)
	{
		String msg = getMessage(key);
		if (msg == null)
			System.out.println(key);
		else
			System.out.println(msg);

	}


	/**
	 * Get the localized message based on the key and the parameters. 
	 *  
	 * @param key - The message key
	 * @param p1 - Substring 1
	 * @param p2 - Substring 2
	 * @return  - The localized message, null if the message is not found.
	 */
	public String getMessage(String key, Object p1, Object p2)
	{
		String str = null;
		try
		{
			// A null catalog or a missing key exits the JVM with status 1 through hasError. Null
			// is returned only when the catalog yields null for the key.
			if (catalog != null)
			{
				str = catalog.getMessage(key, p1, p2);
			} else
			{
				hasError("Message catalog is null");
			}
		} catch (MissingResourceException m)
		{
			hasError("MissingResourceException Received: Can't find Message key - " + key);
		}

		return str;
	}

	/**
	 * Get the localized message based on the key and the parameters. 
	 *  
	 * @param key - The message key
	 * @param p1 - Substring 1
	 * @return  - The localized message, null if the message is not found.
	 */
	public String getMessage(String key, Object p1)
	{
		String str = null;
		try
		{
			if (catalog != null)
			{
				str = catalog.getMessage(key, p1);
			} else
			{
				hasError("Message catalog is null");
			}
		} catch (MissingResourceException m)
		{
			hasError("MissingResourceException received: Can't find Message key - " + key);
		}

		return str;
	}

	public String getMessage(String key)
	{
		String str = null;
		try
		{
			if (catalog != null)
			{
				str = catalog.getMessage(key);

			} else
			{
				hasError("Message catalog is null");
			}
		} catch (MissingResourceException m)
		{
			hasError("MissingResourceException Received: Can't find Message key - " + key);
		}

		return str;
	}

	/**
	 * Debug message and stack trace.  The stack trace is only printed out 
	 * if the debug mode is turned on.
	 * 
	 * @param s - message
	 * @param e - exception  
	 */

	public void debug(String s, Exception e)
	{
		if (isDebug())
		{
			System.out.println(s);
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Print out debugging message if the debug mode is turned on,
	 * otherwise do nothing.
	 * 
	 * @param s - The message to print out
	 */
	public void debug(String s)
	{
		if (isDebug())
		{
			System.out.println(s);
		}
	}

	/**
	 * This method is called for serious problems that cause the command to terminate.
	 * It will print the stack trace to standard out if debugging is turned on,
	 * otherwise the stack trace is printed to standard error, and it shuts down the JVM.
	 * 
	 * @param s Exception data
	 */
	public void hasError(String s)
	{
		// This always terminates with exit status 1. The exception is built only to print a stack
		// trace of where the error was raised. In debug mode it goes to standard out with the rest
		// of the output, otherwise to standard error.
		RuntimeException e = new RuntimeException(s);

		if (isDebug())
		{
			e.printStackTrace(System.out);
		} else
		{
			e.printStackTrace(System.err);
		}
		System.exit(1);
	}


}
