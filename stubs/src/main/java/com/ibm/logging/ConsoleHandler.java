// Stand-in for com.ibm.logging.ConsoleHandler, which no registry serves: writes records to standard output.
package com.ibm.logging;

import java.io.PrintStream;

public class ConsoleHandler extends Handler {
    public ConsoleHandler(String name, String description) {
        super(name, description);
    }

    protected PrintStream getStream(int length) {
        return System.out;
    }
}
