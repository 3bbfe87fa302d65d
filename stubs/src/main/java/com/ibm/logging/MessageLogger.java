// Stand-in for com.ibm.logging.MessageLogger, which no registry serves: a logger for user messages, on from the start.
package com.ibm.logging;

public class MessageLogger extends Logger {
    public MessageLogger(String name, String description) {
        super(name, description, true);
    }
}
