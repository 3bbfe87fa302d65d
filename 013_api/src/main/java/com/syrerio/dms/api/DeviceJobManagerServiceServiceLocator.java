/*
 * Locates the DeviceJobManagerService endpoint and builds client proxies for it on top of the web
 * services engine's service base class. getDeviceJobManagerService() resolves an address,
 * preferring an override held in the inherited service context under the port name over the
 * built-in default. It turns that address into a URL and hands it to the URL overload, which asks
 * the base class for a stub and loads the interface class once into a static cache. The generic
 * getPort and getCalls entry points all route to this single port, and the port-to-namespace map
 * and the port set are built lazily on first use.
 */
package com.syrerio.dms.api;

import java.util.Iterator;

public class DeviceJobManagerServiceServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, com.syrerio.dms.api.DeviceJobManagerServiceService {

    // Use to get a proxy class for DeviceJobManagerService
    private final java.lang.String deviceJobManagerService_address = "http://localhost:80/dmserver/services/DeviceJobManagerService";

    /**
     * Key looked up in the context's override map and the port name given to getStub;
     * setPortNamePrefix reads it but nothing here changes it.
     */
    private java.lang.String deviceJobManagerServicePortName = "DeviceJobManagerService";
    /**
     * Name set on each stub after creation; starts equal to the port name and becomes prefix plus
     * slash plus port name after setPortNamePrefix.
     */
    private java.lang.String deviceJobManagerServiceWSDDPortName = "DeviceJobManagerService";
    /**
     * Built on the first getPort2NamespaceMap call and then kept for the life of this locator.
     */
    private java.util.Map port2NamespaceMap = null;
    /**
     * Port QNames, filled on the first getPorts call.
     */
    private java.util.HashSet ports = null;

    public DeviceJobManagerServiceServiceLocator() {
        // Names the service by its qualified name, then records this class's name in the inherited
        // context.
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "DeviceJobManagerServiceService"));
        context.setLocatorName("com.syrerio.dms.api.DeviceJobManagerServiceServiceLocator");
    }

    /**
     * Uses a caller-supplied context, so endpoint overrides already placed in it are honoured by
     * getDeviceJobManagerServiceAddress.
     */
    public DeviceJobManagerServiceServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.syrerio.dms.api.DeviceJobManagerServiceServiceLocator");
    }

    public java.lang.String getDeviceJobManagerServiceAddress() {

        // With no override map the default is returned; with a map, a missing entry for this port
        // also falls back to the default below.
        if (context.getOverriddingEndpointURIs() == null)
            return deviceJobManagerService_address;

        java.lang.String port = null;
        port = (java.lang.String) context.getOverriddingEndpointURIs().
                get(deviceJobManagerServicePortName);

        if (port != null)
            return port;
        else
            return deviceJobManagerService_address;
    }

    public java.lang.String getDeviceJobManagerServiceWSDDPortName() {
        return deviceJobManagerServiceWSDDPortName;
    }

    public void setDeviceJobManagerServiceWSDDPortName(java.lang.String name) {
        deviceJobManagerServiceWSDDPortName = name;
    }

    public com.syrerio.dms.api.DeviceJobManagerService getDeviceJobManagerService() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            // A malformed address yields null rather than an exception, so callers of this
            // overload must check the result.
            endpoint = new java.net.URL(getDeviceJobManagerServiceAddress());
        } catch (java.net.MalformedURLException e) {
            return null;
        }
        return getDeviceJobManagerService(endpoint);
    }

    public com.syrerio.dms.api.DeviceJobManagerService getDeviceJobManagerService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // The interface class is loaded on first use and cached in the static field; it is passed
        // to the base class's getStub with the port name, its namespace from getPort2NamespaceMap,
        // the binding stub class name and the address as text.
        java.lang.Object _stub = 
            getStub(deviceJobManagerServicePortName,  (java.lang.String) getPort2NamespaceMap().
                     get(deviceJobManagerServicePortName),
                     (deviceJobManagerServiceClass == null) ?
                         (deviceJobManagerServiceClass = 
                             loadClass("com.syrerio.dms.api.DeviceJobManagerService")) :
                               deviceJobManagerServiceClass,
                     "com.syrerio.dms.api.DeviceJobManagerServiceSoapBindingStub",
                     portAddress.toString());
        // Only engine Stub instances get the WSDD port name; any other proxy object is returned as
        // it is.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) _stub).setPortName(deviceJobManagerServiceWSDDPortName);
        }
        return (com.syrerio.dms.api.DeviceJobManagerService) _stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches when the argument is DeviceJobManagerService itself or a subtype of it.
            if (com.syrerio.dms.api.DeviceJobManagerService.class.isAssignableFrom(serviceEndpointInterface)) {
                return getDeviceJobManagerService();
            }
        } catch (java.lang.Throwable t) {
            // Any failure is wrapped in a ServiceException, including the NullPointerException
            // that isAssignableFrom throws for a null argument.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the interface doesn't match; a null argument never gets here, because
        // it already fails inside the try.
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part of the port QName is compared; its namespace and the interface
        // argument are ignored.
        if ("DeviceJobManagerService".equals(portName.getLocalPart())) {
            return getDeviceJobManagerService();
        }
        else  {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    public void setPortNamePrefix(java.lang.String prefix)
    {
        // Replaces rather than appends. Calling with "a" and then "b" gives
        // "b/DeviceJobManagerService", because the base is always the unprefixed port name.
        deviceJobManagerServiceWSDDPortName = prefix + "/" + deviceJobManagerServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return super.getServiceName();    
    }

    /**
     * Synchronized so that concurrent first calls build one map; its single entry maps the port to
     * the WSDL SOAP binding namespace.
     */
    protected synchronized java.util.Map getPort2NamespaceMap()
    {
        if(port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();

            port2NamespaceMap.put("DeviceJobManagerService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    public java.util.Iterator getPorts() {
        // Unlike getPort2NamespaceMap, this lazy set is built without synchronization.
        if(ports == null) {
            ports = new java.util.HashSet();

            // Ports take the service's own namespace, not the namespace stored as the map value.
            String ns = getServiceName().getNamespaceURI();
            for (Iterator itr = getPort2NamespaceMap().keySet().iterator(); itr.hasNext(); )
                ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(ns, (String)itr.next()))      ;
        }
        return ports.iterator();
    }

    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException  {
        if(portName == null)
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        // Builds one Call per remote operation, thirteen in all, each named by the operation and
        // its request message.
        if (portName.getLocalPart().equals("DeviceJobManagerService"))
            return new javax.xml.rpc.Call[]{createCall(portName, "getDeviceJobCompletionValues", "getDeviceJobCompletionValuesRequest")
                        ,createCall(portName, "deregisterForJobCompletion", "deregisterForJobCompletionRequest")
                        ,createCall(portName, "deregisterInteractiveJob", "deregisterInteractiveJobRequest")
                        ,createCall(portName, "deleteDeviceJob", "deleteDeviceJobRequest")
                        ,createCall(portName, "getDeviceJobsFromQuery", "getDeviceJobsFromQueryRequest")
                        ,createCall(portName, "createDeviceJob", "createDeviceJobRequest")
                        ,createCall(portName, "getDeviceJob", "getDeviceJobRequest")
                        ,createCall(portName, "getDeviceJobSummary", "getDeviceJobSummaryRequest")
                        ,createCall(portName, "getDeviceJobStatus", "getDeviceJobStatusRequest")
                        ,createCall(portName, "countDeviceJobsFromQuery", "countDeviceJobsFromQueryRequest")
                        ,createCall(portName, "getQueryAttributeNames", "getQueryAttributeNamesRequest")
                        ,createCall(portName, "registerForJobCompletion", "registerForJobCompletionRequest")
                        ,createCall(portName, "registerInteractiveJob", "registerInteractiveJobRequest")};
    throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
    }

/**
 * Interface class shared by all locators, filled lazily by getDeviceJobManagerService(URL).
 */
static Class deviceJobManagerServiceClass;
    static Class loadClass(String s)
    {
        // Turns a missing class into NoClassDefFoundError, an Error, which a catch of
        // ServiceException does not catch; only getPort(Class), which catches Throwable, wraps it.
        try { return Class.forName(s); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
