// Stand-in for com.ibm.logging.Gate, which no registry serves: a named object whose logging can be switched on and off.
package com.ibm.logging;

public class Gate extends LogObject implements IGate {
    private volatile boolean logging;

    public Gate(String name, String description, boolean logging) {
        super(name, description);
        this.logging = logging;
    }

    public boolean isLogging() {
        return logging;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }
}
