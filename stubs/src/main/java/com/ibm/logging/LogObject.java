// Stand-in for com.ibm.logging.LogObject, which no registry serves: the name and description every logging object carries.
package com.ibm.logging;

public class LogObject {
    private String name;
    private String description;

    public LogObject() {
        this(null, null);
    }

    public LogObject(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
