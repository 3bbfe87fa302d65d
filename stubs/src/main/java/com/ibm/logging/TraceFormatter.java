// Stand-in for com.ibm.logging.TraceFormatter, which no registry serves: formats trace records with class and method.
package com.ibm.logging;

public class TraceFormatter extends Formatter {
    public TraceFormatter() {
        super();
    }

    public String format(LogRecord record) {
        StringBuffer buf = new StringBuffer();
        buf.append(getDate(record.getTimeStamp())).append(' ').append(getTime(record.getTimeStamp()));
        buf.append(' ').append(typeName(record.getType()));
        buf.append(' ').append(Thread.currentThread().getName());
        Object cls = record.getAttribute(Logger.KEY_CLASS);
        Object method = record.getAttribute(Logger.KEY_METHOD);
        if (cls != null)
            buf.append(' ').append(cls).append(method != null ? "." + method : "");
        buf.append(' ').append(getText(record));
        return buf.toString();
    }
}
