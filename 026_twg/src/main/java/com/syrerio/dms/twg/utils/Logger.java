package com.syrerio.dms.twg.utils;

import com.syrerio.dms.ras.DMRASMessageLogger;

/**
 * Method-scoped message logger of the gateway. Messages are NLS keys of the gateway message
 * file (twgMsgs) written through DMRASMessageLogger with up to two substitution parameters.
 */
public class Logger {

    /**
     * The gateway message file.
     */
    private static final String MSG_FILE = "twgMsgs";

    private final String className;
    private final String methodName;

    private Logger(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    /**
     * Returns a logger for the method of the given object (or class name, or Class).
     */
    public static Logger getLogger(Object owner, String methodName) {
        String name;
        if (owner instanceof String) {
            name = (String) owner;
        } else if (owner instanceof Class) {
            name = ((Class) owner).getName();
        } else {
            name = owner == null ? "" : owner.getClass().getName();
        }
        return new Logger(name, methodName);
    }

    public void error(String key) {
        DMRASMessageLogger.errorMsg(className, methodName, key, MSG_FILE);
    }

    public void error(String key, Object parm1) {
        DMRASMessageLogger.errorMsg(className, methodName, key, MSG_FILE, parm1);
    }

    public void error(String key, Object parm1, Object parm2) {
        DMRASMessageLogger.errorMsg(className, methodName, key, MSG_FILE, parm1, parm2);
    }

    public void info(String key, Object parm1, Object parm2) {
        DMRASMessageLogger.infoMsg(className, methodName, key, MSG_FILE, parm1, parm2);
    }

    /**
     * Logs an exception caught in the method.
     */
    public void exception(Exception e) {
        DMRASMessageLogger.exception(className, methodName, e);
    }
}
