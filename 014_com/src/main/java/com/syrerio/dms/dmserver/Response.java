package com.syrerio.dms.dmserver;

/**
 * The answer of the device management server to a Command. A plain Response carries
 * no data (for example the answer to CheckOperationalStatusCommandMessage); subclasses
 * return their data from process().
 */
public class Response extends Message {

    private static final String copyright =
    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public Response() {
    }

    /**
     * Processes the response on the client side.
     *
     * @return the data the response carries; null for a plain Response
     */
    public Object process() throws DeviceManagementException {
        return null;
    }
}
