// Stand-in for com.ibm.jac.proxy.gateway.GatewayServiceLocator, which no registry serves: finds a named service's address, here from a system property.
package com.ibm.jac.proxy.gateway;

import java.io.IOException;
import java.net.InetSocketAddress;

public class GatewayServiceLocator {

    /**
     * The address comes from the system property "GatewayServiceLocator." + serviceName, written
     * host:port. An unset or malformed property means the service is not found.
     */
    public static InetSocketAddress lookupService(String serviceName) throws IOException {
        String value = System.getProperty("GatewayServiceLocator." + serviceName);
        int colon = value == null ? -1 : value.lastIndexOf(':');
        if (colon <= 0) {
            throw new IOException("Service not found: " + serviceName);
        }
        try {
            return new InetSocketAddress(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1).trim()));
        } catch (NumberFormatException e) {
            throw new IOException("Bad address for service " + serviceName + ": " + value);
        }
    }
}
