package com.syrerio.dms.dmserver;

import java.io.Serializable;

/**
 * The host name and port of a server (a device management server or its proxy).
 */
public class HostAndPort implements Serializable {

    private static final String copyright =
    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    private String host;
    private long port;

    public HostAndPort(String host, long port) {
        this.host = host;
        this.port = port;
    }

    /**
     * @param port the port as decimal text; NumberFormatException if it is not a number
     */
    public HostAndPort(String host, String port) {
        this(host, Long.parseLong(port.trim()));
    }

    public String getHost() {
        return host;
    }

    public long getPort() {
        return port;
    }

    public String getPortAsString() {
        return Long.toString(port);
    }

    public String toString() {
        return host + ":" + port;
    }
}
