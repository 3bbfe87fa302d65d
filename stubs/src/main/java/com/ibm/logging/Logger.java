// Stand-in for com.ibm.logging.Logger, which no registry serves: builds a LogRecord for each call and hands it to the handlers when logging is on and the filters pass it.
package com.ibm.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;

public class Logger extends LoggerCfg implements ILogger {
    static final long TYPE_INFO = 1L;
    static final long TYPE_WARNING = 2L;
    static final long TYPE_ERROR = 4L;
    static final long TYPE_ENTRY = 0x80L;
    static final long TYPE_EXIT = 0x100L;
    static final long TYPE_EXCEPTION = 0x200L;
    static final String KEY_CLASS = "loggingClass";
    static final String KEY_METHOD = "loggingMethod";

    public Logger(String name, String description, boolean logging) {
        super(name, description, logging);
    }

    /** True when every filter passes the record; a logger without filters passes all. */
    public boolean isLoggable(LogRecord record) {
        Enumeration e = ((java.util.Vector) filters.clone()).elements();
        while (e.hasMoreElements())
            if (!((MaskFilter) e.nextElement()).isLoggable(record))
                return false;
        return true;
    }

    public void entry(long type, Object obj, String method) {
        entry(type, obj, method, (Object[]) null);
    }

    public void entry(long type, Object obj, String method, Object parm1) {
        entry(type, obj, method, new Object[] { parm1 });
    }

    public void entry(long type, Object obj, String method, Object parm1, Object parm2) {
        entry(type, obj, method, new Object[] { parm1, parm2 });
    }

    public void entry(long type, Object obj, String method, Object[] parms) {
        log(type, obj, method, "Entry", parms, null);
    }

    public void exit(long type, Object obj, String method) {
        log(type, obj, method, "Exit", null, null);
    }

    public void exit(long type, Object obj, String method, Object retValue) {
        log(type, obj, method, "Exit", new Object[] { retValue }, null);
    }

    public void text(long type, Object obj, String method, String text) {
        log(type, obj, method, text, null, null);
    }

    public void text(long type, Object obj, String method, String text, Object parm1) {
        log(type, obj, method, text, new Object[] { parm1 }, null);
    }

    public void text(long type, Object obj, String method, String text, Object parm1, Object parm2) {
        log(type, obj, method, text, new Object[] { parm1, parm2 }, null);
    }

    public void text(long type, Object obj, String method, String text, Object[] parms) {
        log(type, obj, method, text, parms, null);
    }

    public void exception(long type, Object obj, String method, Throwable t) {
        if (!isLogging())
            return;
        StringWriter sw = new StringWriter();
        if (t != null)
            t.printStackTrace(new PrintWriter(sw));
        log(type, obj, method, sw.toString().trim(), null, null);
    }

    public void stackTrace(long type, Object obj, String method) {
        stackTrace(type, obj, method, "Stack trace");
    }

    public void stackTrace(long type, Object obj, String method, String text) {
        if (!isLogging())
            return;
        StringWriter sw = new StringWriter();
        new Throwable(text).printStackTrace(new PrintWriter(sw));
        log(type, obj, method, sw.toString().trim(), null, null);
    }

    public void msg(long type, Object obj, String method, String key, String messageFile) {
        log(type, obj, method, key, null, messageFile);
    }

    /** A parameter that is itself an Object[] gives the message's parameters. */
    public void msg(long type, Object obj, String method, String key, String messageFile, Object parm1) {
        log(type, obj, method, key, parm1 instanceof Object[] ? (Object[]) parm1 : new Object[] { parm1 }, messageFile);
    }

    public void msg(long type, Object obj, String method, String key, String messageFile, Object parm1, Object parm2) {
        log(type, obj, method, key, new Object[] { parm1, parm2 }, messageFile);
    }

    public void msg(long type, Object obj, String method, String key, String messageFile, Object[] parms) {
        log(type, obj, method, key, parms, messageFile);
    }

    /** Logs the message key from this logger's message file. */
    public void message(long type, Object obj, String method, String key) {
        log(type, obj, method, key, null, getMessageFile());
    }

    public void message(long type, Object obj, String method, String key, Object parm1) {
        msg(type, obj, method, key, getMessageFile(), parm1);
    }

    public void message(long type, Object obj, String method, String key, Object parm1, Object parm2) {
        log(type, obj, method, key, new Object[] { parm1, parm2 }, getMessageFile());
    }

    public void message(long type, Object obj, String method, String key, Object[] parms) {
        log(type, obj, method, key, parms, getMessageFile());
    }

    protected void log(long type, Object obj, String method, String text, Object[] parms, String messageFile) {
        if (!isLogging())
            return;
        LogRecord record = new LogRecord();
        record.setType(type);
        record.setText(text);
        record.setMessageFile(messageFile);
        if (parms != null) {
            String[] strings = new String[parms.length];
            for (int i = 0; i < parms.length; i++)
                strings[i] = String.valueOf(parms[i]);
            record.setParameters(strings);
        }
        Enumeration keys = attributes.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            record.setAttribute((String) key, attributes.get(key));
        }
        if (obj != null)
            record.setAttribute(KEY_CLASS, obj instanceof String ? obj : obj.getClass().getName());
        record.setAttribute(KEY_METHOD, method);
        if (!isLoggable(record))
            return;
        Enumeration e = getHandlers();
        while (e.hasMoreElements())
            ((Handler) e.nextElement()).handleRecord(record);
    }
}
