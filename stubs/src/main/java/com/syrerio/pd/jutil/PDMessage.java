// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jutil), which no registry serves: one message of an admin call.
package com.syrerio.pd.jutil;

public class PDMessage {

    public static final long PDMSG_ERROR = 2L;

    private final long severity;
    private final String text;

    public PDMessage(long severity, String text) {
        this.severity = severity;
        this.text = text;
    }

    public long getMsgSeverity() {
        return severity;
    }

    public String toString() {
        return text;
    }
}
