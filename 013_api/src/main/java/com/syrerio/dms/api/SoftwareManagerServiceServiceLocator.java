/*
 * Creates client proxies for SoftwareManagerService on top of the web services engine's service
 * base class. A caller asks getSoftwareManagerService or getPort for a proxy. The address comes
 * from the context's endpoint override map when it has an entry, and from the built-in default
 * otherwise. getStub then builds the proxy from the WSDL port name, the namespace in
 * port2NamespaceMap and the interface class. The WSDD port name kept here is set on the stub at
 * creation, so setPortNamePrefix or the setter must run before the proxy is requested to take
 * effect.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

public class SoftwareManagerServiceServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.syrerio.dms.api.SoftwareManagerServiceService, com.ibm.ws.webservices.multiprotocol.GeneratedService
{
    // Use to get a proxy class for SoftwareManagerService
    private final java.lang.String SoftwareManagerService_address = "http://localhost:80/dmserver/services/SoftwareManagerService";

    // The WSDD port name defaults to the port name.
    private java.lang.String SoftwareManagerService_wsdlPortName = "SoftwareManagerService";
    /**
     * Starts equal to the WSDL port name; setPortNamePrefix rebuilds it from that unchanging name,
     * so repeated prefixes do not pile up.
     */
    private java.lang.String SoftwareManagerService_wsddPortName = "SoftwareManagerService";

    public SoftwareManagerServiceServiceLocator() {
        super(QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerServiceService"));
        // Both constructors record this locator's class name in the inherited context.
        context.setLocatorName("com.syrerio.dms.api.SoftwareManagerServiceServiceLocator");
    }

    public SoftwareManagerServiceServiceLocator(ServiceContext ctx) {
        super(ctx);
        context.setLocatorName("com.syrerio.dms.api.SoftwareManagerServiceServiceLocator");
    }
    
    public java.lang.String getSoftwareManagerServiceAddress() {
        // With no override map at all, or with no entry for this port, the built-in default
        // address is returned.
        if (context.getOverriddingEndpointURIs() == null)
            return SoftwareManagerService_address; 
        String address = (String) context.getOverriddingEndpointURIs().get("SoftwareManagerService");
        if (address != null)
            return address;
        else
            return SoftwareManagerService_address;
    }
    
    public java.lang.String getSoftwareManagerServiceWSDDPortName() {
        return SoftwareManagerService_wsddPortName;
    }
    
    public void setSoftwareManagerServiceWSDDPortName(java.lang.String name) {
        SoftwareManagerService_wsddPortName = name;
    }
    
    public com.syrerio.dms.api.SoftwareManagerService getSoftwareManagerService()
        throws javax.xml.rpc.ServiceException
    {
        java.net.URL endpoint;
        try {
            // A malformed address makes this method return null rather than throw, so callers must
            // check the result.
            endpoint = new java.net.URL(getSoftwareManagerServiceAddress());
        } catch(java.net.MalformedURLException e) {
            return null;
        }
        return getSoftwareManagerService(endpoint);
    }

    public com.syrerio.dms.api.SoftwareManagerService getSoftwareManagerService(java.net.URL portAddress)
        throws javax.xml.rpc.ServiceException
    {
        com.syrerio.dms.api.SoftwareManagerService s;
        s = (com.syrerio.dms.api.SoftwareManagerService)
            getStub(
            SoftwareManagerService_wsdlPortName,
            (String) getPort2NamespaceMap().get(SoftwareManagerService_wsdlPortName),
            ((SoftwareManagerService_Type == null) ? (SoftwareManagerService_Type = classForName("com.syrerio.dms.api.SoftwareManagerService")) : SoftwareManagerService_Type),
            "com.syrerio.dms.api.SoftwareManagerServiceSoapBindingStub",
            portAddress.toString());
        // Only engine Stub instances can take the WSDD port name; any other returned proxy is
        // handed back without it.
        if (s instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) s).setPortName(SoftwareManagerService_wsddPortName);
        } 
        return s;
    }

    public java.rmi.Remote getPort(java.lang.Class serviceEndpointInterface)
        throws javax.xml.rpc.ServiceException
    {
        try {
            // Matches a requested interface that is SoftwareManagerService itself or a
            // subinterface of it.
            if ((((SoftwareManagerService_Type == null) ? (SoftwareManagerService_Type = classForName("com.syrerio.dms.api.SoftwareManagerService")) : SoftwareManagerService_Type)).isAssignableFrom(serviceEndpointInterface)) {
                return getSoftwareManagerService();
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException(
            "WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()).toString());
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName,
                                   java.lang.Class serviceEndpointInterface)
        throws javax.xml.rpc.ServiceException
    {
        // Only the local part of portName is compared; the namespace and serviceEndpointInterface
        // are ignored.
        if ("SoftwareManagerService".equals(portName.getLocalPart())) {
            return getSoftwareManagerService();
        } 
    else
        {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    /**
     * Sets the WSDD port name to the given prefix followed by "/" and the WSDL port name.
     */
    public void setPortNamePrefix(String prefix){
        	// For example, prefix app gives app/SoftwareManagerService; the new name reaches only
        	// stubs created afterward.
        	SoftwareManagerService_wsddPortName = prefix +"/" + SoftwareManagerService_wsdlPortName;
    }    
    
    public javax.xml.namespace.QName getServiceName()
    { 
        return super.getServiceName();
    } 

    private java.util.Map port2NamespaceMap = null;
    /**
     * Built once under the method's lock, the map holds one entry that maps the port name to the
     * WSDL SOAP binding namespace.
     */
    protected synchronized java.util.Map getPort2NamespaceMap()
    {
    	if (port2NamespaceMap == null) {
    		port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put("SoftwareManagerService", "http://schemas.xmlsoap.org/wsdl/soap/");
    				
    	}
    	return port2NamespaceMap;	
    }
	
    private java.util.HashSet ports = null;
    /**
     * Builds and caches one QName per map key in the service's namespace; later calls reuse the
     * cached set, so it reflects the map as of the first call.
     */
    public java.util.Iterator getPorts(){
    	if (ports == null) {
    	    ports = new java.util.HashSet();
    		String tns = getServiceName().getNamespaceURI();
    		java.util.Iterator iter = getPort2NamespaceMap().keySet().iterator();
    		while (iter.hasNext()) {
    			ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(tns, (String) iter.next()));
    		}
    	}
    	return ports.iterator();
    }
    
    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
        // Both a null portName and an unknown port name end in a ServiceException.
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        } else {
	        if(portName.getLocalPart().equals("SoftwareManagerService")) {
	        	java.util.ArrayList calls = new java.util.ArrayList();
	        	// Creates one Call per remote operation, fifteen in all, in the order the
	        	// interface declares them; each pairs an operation name with that name followed by
	        	// Request.
	        	calls.add(createCall(portName, "getInstalledSoftware", "getInstalledSoftwareRequest"));
	        	calls.add(createCall(portName, "getQueryAttributeNames", "getQueryAttributeNamesRequest"));
	        	calls.add(createCall(portName, "getDeviceClassesForSoftwareType", "getDeviceClassesForSoftwareTypeRequest"));
	        	calls.add(createCall(portName, "getJobTypesForSoftwareType", "getJobTypesForSoftwareTypeRequest"));
	        	calls.add(createCall(portName, "getSoftwareTypesForDeviceClass", "getSoftwareTypesForDeviceClassRequest"));
	        	calls.add(createCall(portName, "getSoftwareTypes", "getSoftwareTypesRequest"));
	        	calls.add(createCall(portName, "getDeviceClasses", "getDeviceClassesRequest"));
	        	calls.add(createCall(portName, "updateSoftware", "updateSoftwareRequest"));
	        	calls.add(createCall(portName, "createSoftware", "createSoftwareRequest"));
	        	calls.add(createCall(portName, "deleteSoftware", "deleteSoftwareRequest"));
	        	calls.add(createCall(portName, "countSoftwareFromQuery", "countSoftwareFromQueryRequest"));
	        	calls.add(createCall(portName, "getSoftwareFromQuery", "getSoftwareFromQueryRequest"));
	        	calls.add(createCall(portName, "getSoftware", "getSoftwareRequest"));
	        	calls.add(createCall(portName, "getBundleAttributes", "getBundleAttributesRequest"));
	        	calls.add(createCall(portName, "getBundleSoftwareIDsToLoad", "getBundleSoftwareIDsToLoadRequest"));
	        	return (javax.xml.rpc.Call[])calls.toArray(new javax.xml.rpc.Call[0]); 
	        }

        }

        throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");        
    }

    /**
     * Caches the loaded SoftwareManagerService interface; the accessors above fill it lazily, and
     * all locator instances share it.
     */
    private static Class SoftwareManagerService_Type;

    /**
     * Converts a checked ClassNotFoundException into NoClassDefFoundError so callers need no try
     * block.
     */
    static Class classForName(String className) { 
        try { 
            return Class.forName(className); 
        }  
        catch (ClassNotFoundException cnfe) { 
            throw new NoClassDefFoundError(cnfe.getMessage()); 
        } 
    }

}
