// Stand-in for com.ibm.logging.LogRecord, which no registry serves: one logged event handed from a logger to its handlers.
package com.ibm.logging;

import java.util.Hashtable;

public class LogRecord {
    private long type;
    private long timeStamp = System.currentTimeMillis();
    private String text;
    private String[] parameters;
    private String messageFile;
    private Hashtable attributes = new Hashtable();

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** The text, or the message key when a message file is set. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String[] getParameters() {
        return parameters;
    }

    public void setParameters(String[] parameters) {
        this.parameters = parameters;
    }

    public String getMessageFile() {
        return messageFile;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        if (value != null)
            attributes.put(key, value);
    }
}
