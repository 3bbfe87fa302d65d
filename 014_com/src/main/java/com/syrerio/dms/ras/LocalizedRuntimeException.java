package com.syrerio.dms.ras;

import com.ibm.logging.LogUtil;
import com.ibm.logging.MessageCatalog;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Nestable RuntimeException subclass. Enables a message
 * key for the description of the exception, and a message
 * catalog pathname (from which the exception message can be
 * read) to be passed to constructor and supports reference
 * to nested exception. The description message can also take
 * parameters for substitution. The parameters for substitution
 * may be real values or a reference to LocalizedParm,
 * to be used when substitution parameter is itself
 * a message from catalog.
 */
public class LocalizedRuntimeException extends RuntimeException implements ILocalizedException
{
    private static final String copyright = "\n\n(C) Copyright Example Vendor 1999.\n\n";

    /**
     * Reference to Message Key
     */
    private String key = "";

    /**
     * Message Catalog path
     */
    private String file = null;

    /**
     * Parameters associated with message
     */
    private Object[] parms = null;

    /**
     * Reference to nested localized exception
     */
    private Exception nestedException = null;

    /**
     * Reference to nested exception that is not localized.
     */
    private transient Exception nestedServerException = null;

    /**
     * Exception text for the nested exception that is not localized.
     */
    private String nestedServerExceptionText = null;

    /**
     * Constructor that sets message key, message catalog and
     * nested exception properties.
     * @param theKey Key to message
     * @param theFile Path of the Message Catalog
     * @param theException Exception that is being catalogged
     */
    public LocalizedRuntimeException (String theKey,
    				String theFile,
    	                Exception theException)
    {
        if (theKey != null)
        {
            key = theKey;
        }

        file = theFile;
        if (theException != null)
        {
			
			if (theException instanceof ILocalizedException)
				nestedException = theException;
			else
			{
				nestedServerException = theException;
				nestedServerExceptionText = nestedServerException.toString();
			}
		}

    }

    /**
     * Constructor that sets message key, one substitution
     * parameter, message catalog and nested exception properties.
     * @param theKey Key to message
     * @param theFile Path of the Message Catalog
     * @param p1 Parameter 1 associated with message
     * @param theException Exception that is being catalogged
     */
    public LocalizedRuntimeException (String theKey,
				String theFile,
                                Object p1,
		                Exception theException)

    {
    	this(theKey, theFile, theException);
        Object[] p = {p1};
        parms = p;
    }

    /**
     * Constructor that sets message key, two substitution
     * parameters, message catalog and nested exception properties.
     * @param theKey Key to message
     * @param theFile Path of the Message Catalog
     * @param p1 Parameter 1 associated with message
     * @param p2 Parameter 2 associated with message
     * @param theException Exception that is being catalogged
     */
    public LocalizedRuntimeException (String theKey,
			        String theFile,
                            Object p1, Object p2,
            		Exception theException)
    {
    	this(theKey, theFile, theException);
        Object[] p = {p1, p2};
        parms = p;
    }

    /**
     * Constructor that sets message key, messages parameters,
     * message catalog and nested exception properties.
     * @param theKey Key to message
     * @param theFile Path of the Message Catalog
     * @param p1 Parameters associated with message
     * @param theException Exception that is being catalogged
     */
    public LocalizedRuntimeException (String theKey,
			String theFile,
                        Object[] p1,
		        Exception theException)
    {
    	this(theKey, theFile, theException);
        parms = p1;
    }

    public String getLocalizedMessage() {
    	return getLocalizedMessage((Locale)null);
    }

        /*
         * getLocalizedMessage()
         * Formats the message for this exception.
         * If the message catalogue is missing, the
         * key is returned as the message.
         *
         * @param theLocale The message is formatted for this Locale.
         */
        public String getLocalizedMessage(Locale theLocale){

                String msg = null;

                if (file == null || key.length() == 0){
                        msg = key;
                }
                else{
                        MessageCatalog cat = new MessageCatalog(file, theLocale);

                        Object[] tmpParms = parms;

                        if (parms != null)
                        {
                                tmpParms = new Object[parms.length];
                                for (int i=0;i<parms.length;i++)
                                {
                                        if (parms[i] instanceof LocalizedParm)
                                        {
                                                LocalizedParm lp = (LocalizedParm)parms[i];
                                                MessageCatalog msgCat = null;
                                                try
                                                {
                                                        msgCat = new MessageCatalog(lp.getFile(), theLocale);
                                                        tmpParms[i] = msgCat.getMessage(lp.getKey());
                                                }
                                                catch (MissingResourceException mre)
                                                {
                                                        tmpParms[i] = lp.getKey();
                                                }
                                        }
                                        else
                                        {
                                                tmpParms[i] = parms[i];
                                        }
                                }
                        }
                        msg = cat.getMessage(key, tmpParms);
                }

                // Retrieve the message from nested exception if one exists.
                String nestedMsg = null;
		if (nestedException != null)
			nestedMsg = ((ILocalizedException) nestedException).getLocalizedMessage(theLocale);
		else if (nestedServerException != null)
			 nestedMsg = nestedServerException.toString();
		else
			nestedMsg = nestedServerExceptionText;
                if (nestedMsg != null) {
                    	msg += " : " + nestedMsg;
                }
                return msg;

        }

    /**
     * Returns exception description as message
     */
    public String getMessage ()
    {
    	return getLocalizedMessage();
    }

    /**
     * Returns the reference to nested exception
     */
    public Exception getNestedException ()
    {
        return (nestedException != null) ? nestedException : (nestedServerException) != null ? nestedServerException : null;
    }

    /**
     * Print stack trace
     */
    public void printStackTrace ()
    {
        super.printStackTrace();
        if (nestedException != null)
		{
			LogUtil.errorMsg(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedException.printStackTrace();
		}
		else if (nestedServerException != null)
		{
			LogUtil.errorMsg(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedServerException.printStackTrace();
		}
	}

    /**
     * Print stack trace
     */
    public void printStackTrace (PrintStream p)
    {
        super.printStackTrace(p);
        if (nestedException != null)
		{
			p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedException.printStackTrace(p);
		}
		else if (nestedServerException != null)
		{
			p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedServerException.printStackTrace(p);
		}
	}

    /**
     * Print stack trace
     */
    public void printStackTrace (PrintWriter p)
    {
        super.printStackTrace(p);
        if (nestedException != null)
		{
			p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedException.printStackTrace(p);
		}
		else if (nestedServerException != null)
		{
			p.println(Utilities.rasMsgs.getMessage("NESTED_EXCEPTION"));
			nestedServerException.printStackTrace(p);
		}
	}


}
