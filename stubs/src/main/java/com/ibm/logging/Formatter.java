// Stand-in for com.ibm.logging.Formatter, which no registry serves: turns a LogRecord into one line of text.
package com.ibm.logging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.MissingResourceException;

public class Formatter extends LogObject {
    private DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    public Formatter() {
        super("Formatter", "Formatter");
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setTimeFormat(DateFormat timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getDate(long timeStamp) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timeStamp));
        }
    }

    public String getTime(long timeStamp) {
        synchronized (timeFormat) {
            return timeFormat.format(new Date(timeStamp));
        }
    }

    public String format(LogRecord record) {
        return getDate(record.getTimeStamp()) + " " + getTime(record.getTimeStamp()) + " "
            + typeName(record.getType()) + " " + getText(record);
    }

    /** The record's text; a message key is looked up in the record's message file and filled in. */
    public String getText(LogRecord record) {
        String text = record.getText();
        String[] parms = record.getParameters();
        if (record.getMessageFile() != null) {
            try {
                return new MessageCatalog(record.getMessageFile()).getMessage(text, parms);
            } catch (MissingResourceException e) {
                // no such bundle: fall through to the plain text
            }
        }
        StringBuffer buf = new StringBuffer(String.valueOf(text));
        if (parms != null)
            for (int i = 0; i < parms.length; i++)
                buf.append(", p").append(i + 1).append('=').append(parms[i]);
        return buf.toString();
    }

    protected String typeName(long type) {
        if (type == Logger.TYPE_INFO) return "INFO";
        if (type == Logger.TYPE_WARNING) return "WARN";
        if (type == Logger.TYPE_ERROR) return "ERROR";
        if (type == Logger.TYPE_ENTRY) return "ENTRY";
        if (type == Logger.TYPE_EXIT) return "EXIT";
        if (type == Logger.TYPE_EXCEPTION) return "EXCEPTION";
        return "0x" + Long.toHexString(type);
    }
}
