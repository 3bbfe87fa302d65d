/*
 * Locates and builds client stubs for NamedQueryManagerService. The endpoint address comes from
 * the context's override map when that map holds an entry for this port, and otherwise from a
 * built-in default. getNamedQueryManagerService turns the address into a URL, asks the base
 * AgnosticService for a stub, and then stamps the WSDD port name on it. Port listings, namespaces
 * and per-operation Call objects are answered for the single port, with lazily built caches for
 * the namespace map and the port set.
 */
package com.syrerio.dms.api;

import javax.xml.namespace.QName;

public class NamedQueryManagerServiceServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, com.syrerio.dms.api.NamedQueryManagerServiceService {

    public NamedQueryManagerServiceServiceLocator() {
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "NamedQueryManagerServiceService"));
        this.context.setLocatorName("com.syrerio.dms.api.NamedQueryManagerServiceServiceLocator");
    }

    public NamedQueryManagerServiceServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.syrerio.dms.api.NamedQueryManagerServiceServiceLocator");
    }

    // Default endpoint address for NamedQueryManagerService
    private final java.lang.String namedQueryManagerService_address = "http://localhost:80/dmserver/services/NamedQueryManagerService";

    public java.lang.String getNamedQueryManagerServiceAddress() {
        // With no override map, or with a map lacking the "NamedQueryManagerService" key, the
        // built-in default is returned; otherwise the mapped value wins. A mapped value that is
        // not a String fails the cast with ClassCastException.
        if (this.context.getOverriddingEndpointURIs() == null)
            return namedQueryManagerService_address;
        else {
            // Check if the address has been overridden
            java.lang.String address = (java.lang.String)this.context.getOverriddingEndpointURIs().get("NamedQueryManagerService");
            if (address != null) {
                return address;
            }
            else {
                return namedQueryManagerService_address;
            }
        }
    }

    /**
     * This is the port name used to look up the namespace and to build the stub. It is never
     * reassigned, whereas the WSDD name below can change.
     */
    private java.lang.String namedQueryManagerServicePortName = "NamedQueryManagerService";

    // The WSDD port name defaults to the port name.
    private java.lang.String namedQueryManagerServiceWSDDPortName = "NamedQueryManagerService";

    public java.lang.String getNamedQueryManagerServiceWSDDPortName() {
        return namedQueryManagerServiceWSDDPortName;
    }

    public void setNamedQueryManagerServiceWSDDPortName(java.lang.String name) {
        // A name set here reaches only stubs created afterwards, because it is copied onto each
        // stub when that stub is built.
        namedQueryManagerServiceWSDDPortName = name;
    }

    public com.syrerio.dms.api.NamedQueryManagerService getNamedQueryManagerService() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // An override that is not a valid URL makes this method return null instead of
            // throwing, so callers must check for null.
            endpoint = new java.net.URL(getNamedQueryManagerServiceAddress());
        }
        catch (java.net.MalformedURLException e) {
            return null;
        }
        return getNamedQueryManagerService(endpoint);
    }

    public com.syrerio.dms.api.NamedQueryManagerService getNamedQueryManagerService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        com.syrerio.dms.api.NamedQueryManagerService _stub = null;
        // The interface class is loaded once and cached in the static field; if it cannot be
        // found, loadClass raises NoClassDefFoundError rather than a ServiceException. The stub
        // class is named as a string for the base class to create.
        _stub = (com.syrerio.dms.api.NamedQueryManagerService)getStub(
            namedQueryManagerServicePortName, (String)getPort2NamespaceMap().get(namedQueryManagerServicePortName), namedQueryManagerServiceClass == null ? (namedQueryManagerServiceClass = loadClass("com.syrerio.dms.api.NamedQueryManagerService")) : namedQueryManagerServiceClass,
            "com.syrerio.dms.api.NamedQueryManagerServiceSoapBindingStub", portAddress.toString());
        // Only engine Stub instances get the WSDD port name; a stub of any other type is returned
        // as built.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub)_stub).setPortName(namedQueryManagerServiceWSDDPortName);
        }
        return _stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Any Throwable thrown while building the stub, including NoClassDefFoundError, is
            // wrapped in a ServiceException. An interface not assignable to
            // NamedQueryManagerService falls through to the error below. A null stub from a bad
            // address is passed back with no error.
            if (com.syrerio.dms.api.NamedQueryManagerService.class.isAssignableFrom(serviceEndpointInterface)) {
                return getNamedQueryManagerService();
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part of the port name is compared; its namespace and the requested
        // interface class are not checked.
        if ("NamedQueryManagerService".equals(portName.getLocalPart())) {
            return getNamedQueryManagerService();
        }
        else  {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    public void setPortNamePrefix(java.lang.String prefix) {
        // Example: the prefix "cell1" gives "cell1/NamedQueryManagerService". This replaces any
        // name set earlier through the setter.
        this.namedQueryManagerServiceWSDDPortName = prefix + "/" + this.namedQueryManagerServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return super.getServiceName();
    }

    // Holds a mapping from port names to namespace URI's
    private java.util.Map port2NamespaceMap = null;
    // Holds all known port names
    private java.util.HashSet ports = null;

    /**
     * Synchronized so that concurrent callers build the map only once. The map holds the one port,
     * mapped to the SOAP binding namespace.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
        port2NamespaceMap = new java.util.HashMap();
        port2NamespaceMap.put("NamedQueryManagerService", "http://schemas.xmlsoap.org/wsdl/soap/");

        }
        return port2NamespaceMap;
    }

    public java.util.Iterator getPorts() {
        // Unlike the namespace map, this cache is not synchronized. Port QNames are built in the
        // service's own namespace from the map's keys, so with one key the iterator yields one
        // port.
        if (ports == null) {
            ports = new java.util.HashSet();
            String namespace = getServiceName().getNamespaceURI();
            java.util.Iterator i = getPort2NamespaceMap().keySet().iterator();
            while (i.hasNext()) {
                ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(namespace, (String)i.next()));
            }
        }
        return ports.iterator();
    }

    public javax.xml.rpc.Call[] getCalls(QName portName) throws javax.xml.rpc.ServiceException {
        // If the portName is null, then it cannot be mapped.
        if (null == portName) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        else {
            java.lang.String part = portName.getLocalPart();
            // A non-null port name whose local part does not match gets the same error message as
            // a null port name.
            if(part.equals("NamedQueryManagerService")) {
        
                // One Call is built per remote operation, each paired with its request message
                // name, and a new array is returned on every call.
                return new javax.xml.rpc.Call[] {
                    createCall(portName, "getQueryAttributeNames", "getQueryAttributeNamesRequest"),
                    createCall(portName, "getNamedQueries", "getNamedQueriesRequest"),
                    createCall(portName, "getConnectionQueryViews", "getConnectionQueryViewsRequest"),
                    createCall(portName, "getQueryViews", "getQueryViewsRequest"),
                    createCall(portName, "deleteNamedQuery", "deleteNamedQueryRequest"),
                    createCall(portName, "getNamedQueryFromName", "getNamedQueryFromNameRequest"),
                    createCall(portName, "getNamedQuery", "getNamedQueryRequest"),
                    createCall(portName, "createNamedQuery", "createNamedQueryRequest"),
                    createCall(portName, "processSelect", "processSelectRequest")};
            }
            else {
                throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
            }
        }
    }
    
    /**
     * Filled in lazily by getNamedQueryManagerService(URL) and reused after that. It is not
     * synchronized.
     */
    static private Class namedQueryManagerServiceClass;
    
    /** utility method for implementation use only 
     * <br> 
     * @param className 
     * @return Class 
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class becomes an Error rather than a checked exception, so it is not a
            // ServiceException when it escapes the stub factory.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
