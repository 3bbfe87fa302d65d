// Stand-in for com.ibm.ws.webservices.engine.enum_.Style, which no registry serves: the binding style of an operation.
package com.ibm.ws.webservices.engine.enum_;

public final class Style {

    public static final Style RPC = new Style("rpc");
    public static final Style DOCUMENT = new Style("document");
    /** Document style whose body element wraps the parameters and is named after the operation. */
    public static final Style WRAPPED = new Style("wrapped");

    private final String name;

    private Style(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
