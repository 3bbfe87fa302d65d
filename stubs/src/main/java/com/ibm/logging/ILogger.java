// Stand-in for com.ibm.logging.ILogger, which no registry serves: the calls that log trace records and messages.
package com.ibm.logging;

public interface ILogger extends IGate {
    boolean isLoggable(LogRecord record);

    void entry(long type, Object obj, String method);

    void entry(long type, Object obj, String method, Object parm1);

    void entry(long type, Object obj, String method, Object parm1, Object parm2);

    void entry(long type, Object obj, String method, Object[] parms);

    void exit(long type, Object obj, String method);

    void exit(long type, Object obj, String method, Object retValue);

    void text(long type, Object obj, String method, String text);

    void text(long type, Object obj, String method, String text, Object parm1);

    void text(long type, Object obj, String method, String text, Object parm1, Object parm2);

    void text(long type, Object obj, String method, String text, Object[] parms);

    void exception(long type, Object obj, String method, Throwable t);

    void stackTrace(long type, Object obj, String method);

    void stackTrace(long type, Object obj, String method, String text);

    void msg(long type, Object obj, String method, String key, String messageFile);

    void msg(long type, Object obj, String method, String key, String messageFile, Object parm1);

    void msg(long type, Object obj, String method, String key, String messageFile, Object parm1, Object parm2);

    void msg(long type, Object obj, String method, String key, String messageFile, Object[] parms);

    void message(long type, Object obj, String method, String key);

    void message(long type, Object obj, String method, String key, Object parm1);

    void message(long type, Object obj, String method, String key, Object parm1, Object parm2);

    void message(long type, Object obj, String method, String key, Object[] parms);
}
