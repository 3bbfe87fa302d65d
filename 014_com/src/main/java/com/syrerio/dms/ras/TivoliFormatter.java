/*
 * Builds one space-separated log line from a LogRecord: date and time, a severity word, component,
 * logging class, three message-id fields, a fixed N/A field, server, IP address, and finally the
 * message text. getText supplies that text, either joining the raw text with its parameters or
 * looking it up in a message catalog for the formatter's locale. When the text does not start with
 * a valid id, getText prefixes a generic one, so the id slicing in format normally yields real
 * fields. The locale starts as the JVM default and changes only through setLocale.
 */
package com.syrerio.dms.ras;

import com.ibm.logging.Formatter;
import com.ibm.logging.IRecordType;
import com.ibm.logging.LogRecord;
import com.ibm.logging.LogUtil;
import com.ibm.logging.MessageCatalog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p>
 *  Formatter class for Tivoli formatted log
 * </p>
 */
public class TivoliFormatter extends Formatter
	implements DMRASConstants, IRecordType
{
	private static final String copyright = "(C) Copyright Example Vendor 1999.";
	/**
	 * Used by getText when reading a message catalog; setLocale never sets it to null.
	 */
	private Locale locale = Locale.getDefault();
	
	
    public TivoliFormatter()
    {
    	super();
    	setDateFormat(new SimpleDateFormat("MM/dd/yyyy"));
    	// The underscore keeps the time as one space-delimited field, e.g. "3:05_PM".
    	setTimeFormat(new SimpleDateFormat("h:mm_a"));		
	}
	
    /**
     * Given a LogRecord, produce a Tivoli formatted line
	 * if the LogRecord can be formatted to Tivoli Log format
     */
    public String format(LogRecord event)
    {
		String tivoliMsg = new String("");
		
		long timeStamp = event.getTimeStamp();
		tivoliMsg = tivoliMsg.concat(getDate(timeStamp) + " " + getTime(timeStamp));
		
		long type = event.getType();
		if ((type & 1L) != 0)
		{
			type &= ~1L;
			type |= 1L;
		}
		// Only the exact values 1, 2 and 4 add a severity word; any other type, such as 3, adds
		// nothing here, which shifts the field count of the line.
		if (type == 1L)
		{
			tivoliMsg = tivoliMsg.concat(" "+ LogUtil.msgs.getMessage("TYPE_INFO"));
		}
		else if (type == 2L)
		{
			tivoliMsg = tivoliMsg.concat(" "+ LogUtil.msgs.getMessage("TYPE_WARN"));
		}
		else if (type == 4L)
		{
			tivoliMsg = tivoliMsg.concat(" "+ LogUtil.msgs.getMessage("TYPE_ERR"));
		}
		String tempString = (String)event.getAttribute("component");
		if (tempString != null)
		{
			// Spaces become underscores so a component like "Job Engine" stays one field,
			// "Job_Engine".
			tivoliMsg = tivoliMsg.concat(" " + tempString.trim().replace(' ', '_'));
		}
		else
		{
			tivoliMsg = tivoliMsg.concat(" N/A");
		}
		tempString = (String)event.getAttribute("loggingClass");
		if (tempString != null)
		{
			tivoliMsg = tivoliMsg.concat(" " + tempString);
		}
		else
		{
			tivoliMsg = tivoliMsg.concat(" N/A");
		}
		// These defaults are used when the message is shorter than 8 characters.
		String compID = "XXX", msgNum = "0", msgType = "U";
                String message = getText(event).trim();
                if ( message.length() >= 8 )
                {
                    // For "ABC1234E started" this yields compID "ABC", msgNum "1234" and msgType
                    // "E".
                    compID = message.substring(0, 3);
                    msgNum = message.substring(3, 7);
                    msgType = message.substring(7, 8);
                }
		tivoliMsg = tivoliMsg.concat(" " + compID + " " + msgNum + " " + msgType);
		
		
		tivoliMsg = tivoliMsg.concat(" N/A");
		
		tempString = (String)event.getAttribute("server");
		if (tempString != null)
		{
			tivoliMsg = tivoliMsg.concat(" " + tempString);
		}
		else
		{
			tivoliMsg = tivoliMsg.concat(" N/A");
		}
		
		tempString = (String)event.getAttribute("ipAddress");
		if (tempString != null)
		{
			tivoliMsg = tivoliMsg.concat(" " + tempString);
		}
		else
		{
			tivoliMsg = tivoliMsg.concat(" N/A");
		}
		tivoliMsg = tivoliMsg.concat(" ");
                // The whole message, id included, goes last, so it may contain spaces without
                // breaking the earlier fields.
                tivoliMsg = tivoliMsg.concat(message);
		return tivoliMsg;
	}

    /**
     * Converts the module name and message number into the message string.
     *
     * @param event Containing the module name and message number
     * that need to be converted
     *
     * @return The actual message corresponding to which ever locale is being
     * specified
     */
    public String getText(LogRecord event)
    {
    	String text = event.getText();
    	String parms [] = event.getParameters();
		String messageFile = event.getMessageFile();
		String msg;

		// Without a catalog, parameters are appended by position, e.g. text "Start" with {"a","b"}
		// gives "Start, p1=a, p2=b".
		if (messageFile == null)
		{
			StringBuffer bfr = new StringBuffer();
			bfr.append(text);
			if (parms != null)
			for (int j=0; j < parms.length; j++)
				bfr.append(", p" + (j+1) + "=" + parms[j]);
			msg = bfr.toString();
		}
		else
		{
			MessageCatalog cat = new MessageCatalog( messageFile, getLocale());
			msg = cat.getMessage(text, parms);
		}

                boolean idOk = false;
                // A message id needs at least 8 characters
                if ( msg.length() >= 8 )
                {
                    String msgNum = msg.substring(3, 7);
                    String msgType = msg.substring(7, 8);
                    try
                    {
                        // A non-numeric number part throws, leaving idOk false.
                        Integer.parseInt(msgNum);
                        // Only the letters I, W, E and F count as a valid id type.
                        if ( msgType.equals("I") | msgType.equals("W")
                                | msgType.equals("E") | msgType.equals("F") )
                            idOk = true;
                    }
                    catch(NumberFormatException nfe){ ; }
                }

                if ( !idOk )
                {
                    long type = event.getType();
                    if ((type & 1L) != 0)
                    {
                        type &= ~1L;
                        type |= 1L;
                    }

                    String letter;
                    if ( type == 1L )
                        letter = "I";
                    else if ( type == 2L )
                        letter = "W";
                    else if ( type == 4L )
                        letter = "E";
                    else
                        letter = "U";

                    // A warning with text "disk low" becomes "RAS0100W disk low", which format
                    // then splits into RAS, 0100 and W.
                    msg = "RAS0100" + letter + " " + msg;
                }
		return msg;
    }
	
	/**
	 * Gets the locale
	 */
	public Locale getLocale()
	{
		return locale;
	}
	
	/**
	 * Sets the locale
	 */
	public void setLocale(Locale loc)
	{
		// A null locale is ignored and the previous one kept.
		if (loc != null)
			locale = loc;
	}
}
