// Stand-in for com.syrerio.managed.common.CommonLogger, which no registry serves: one trace logger per name, writing to the console once switched on.
package com.syrerio.managed.common;

import com.ibm.logging.ConsoleHandler;
import com.ibm.logging.ILogger;
import com.ibm.logging.TraceFormatter;
import com.ibm.logging.TraceLogger;

import java.util.Hashtable;

public class CommonLogger {
    private static final Hashtable traceLoggers = new Hashtable();

    private CommonLogger() {
    }

    /** The trace logger of this name; a new one is off until setLogging(true). */
    public static synchronized ILogger getTraceLogger(String name) {
        TraceLogger logger = (TraceLogger) traceLoggers.get(name);
        if (logger == null) {
            logger = new TraceLogger(name, name + " trace logger");
            ConsoleHandler handler = new ConsoleHandler(name + ".console", name + " console handler");
            handler.addFormatter(new TraceFormatter());
            logger.addHandler(handler);
            traceLoggers.put(name, logger);
        }
        return logger;
    }
}
