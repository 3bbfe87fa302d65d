// Stand-in for com.ibm.logging.Handler, which no registry serves: writes the records a logger hands it through its formatter.
package com.ibm.logging;

import java.io.PrintStream;

public abstract class Handler extends LogObject {
    private Formatter formatter = new Formatter();

    public Handler(String name, String description) {
        super(name, description);
    }

    public void addFormatter(Formatter formatter) {
        if (formatter != null)
            this.formatter = formatter;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    /** Formats the record and writes it out at once. */
    public synchronized void handleRecord(LogRecord record) {
        String line;
        try {
            line = formatter.format(record);
        } catch (RuntimeException e) {
            line = record.getText() + " (" + e + ")";
        }
        PrintStream out = getStream(line.length() + 1);
        if (out != null) {
            out.println(line);
            out.flush();
        }
    }

    /** Records are written as they come, so this only flushes the output. */
    public synchronized void dumpQueue() {
        PrintStream out = getStream(0);
        if (out != null)
            out.flush();
    }

    /** The stream to write the next line of the given length to, or null if none can be opened. */
    protected abstract PrintStream getStream(int length);
}
