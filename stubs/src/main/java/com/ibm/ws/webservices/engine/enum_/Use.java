// Stand-in for com.ibm.ws.webservices.engine.enum_.Use, which no registry serves: literal or encoded message parts.
package com.ibm.ws.webservices.engine.enum_;

public final class Use {

    public static final Use LITERAL = new Use("literal");
    public static final Use ENCODED = new Use("encoded");

    private final String name;

    private Use(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
