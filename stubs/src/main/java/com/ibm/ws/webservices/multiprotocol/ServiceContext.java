// Stand-in for com.ibm.ws.webservices.multiprotocol.ServiceContext, which no registry serves: a locator's service name and endpoint overrides.
package com.ibm.ws.webservices.multiprotocol;

import java.util.Map;

import javax.xml.namespace.QName;

public class ServiceContext {

    private QName serviceName;
    private String locatorName;
    private Map overriddingEndpointURIs;

    public ServiceContext() {
    }

    public ServiceContext(QName serviceName) {
        this.serviceName = serviceName;
    }

    public QName getServiceName() {
        return serviceName;
    }

    public void setServiceName(QName serviceName) {
        this.serviceName = serviceName;
    }

    public String getLocatorName() {
        return locatorName;
    }

    public void setLocatorName(String locatorName) {
        this.locatorName = locatorName;
    }

    /** Port name to endpoint address; null when nothing is overridden. */
    public Map getOverriddingEndpointURIs() {
        return overriddingEndpointURIs;
    }

    public void setOverriddingEndpointURIs(Map overriddingEndpointURIs) {
        this.overriddingEndpointURIs = overriddingEndpointURIs;
    }
}
