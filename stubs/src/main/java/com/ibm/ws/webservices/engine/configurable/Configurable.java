// Stand-in for com.ibm.ws.webservices.engine.configurable.Configurable, which no registry serves: a descriptor that takes named options.
package com.ibm.ws.webservices.engine.configurable;

public interface Configurable {

    void setOption(String name, Object value);

    Object getOption(String name);
}
