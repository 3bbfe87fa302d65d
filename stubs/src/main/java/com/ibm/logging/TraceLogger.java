// Stand-in for com.ibm.logging.TraceLogger, which no registry serves: a logger for trace records, off until setLogging(true).
package com.ibm.logging;

public class TraceLogger extends Logger {
    public TraceLogger(String name, String description) {
        super(name, description, false);
    }
}
