package com.syrerio.dms.dmserver;

import java.io.Serializable;

/**
 * Superclass of the messages sent between a client and the device management server:
 * a Command goes to the server as a serialized object, the server processes it and
 * sends back the serialized Response.
 */
public abstract class Message implements Serializable {

    private static final String copyright =
    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    protected Message() {
    }
}
