// Stand-in for com.ibm.logging.IGate, which no registry serves: the on/off switch of a logger.
package com.ibm.logging;

public interface IGate {
    boolean isLogging();

    void setLogging(boolean logging);
}
