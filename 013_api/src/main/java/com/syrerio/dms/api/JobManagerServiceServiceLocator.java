/*
 * Client-side locator that hands out typed proxies for the job manager web service on top of the
 * engine's AgnosticService base class. The endpoint comes from a per-port override map in the
 * service context when one is present, otherwise from a built-in default. getJobManagerService()
 * turns that address into a URL, and getJobManagerService(URL) asks the base class for a stub,
 * passing the port name, binding namespace, interface class and stub class name. The generic
 * getPort, getPorts and getCalls entry points recognize the single port "JobManagerService".
 * Port-name changes made through the setters affect only stubs created after them, because the
 * WSDD port name is copied onto each stub when it is created.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

/**
 * All instance state is per locator; only the lazily loaded interface class is static and shared
 * between instances.
 */
public class JobManagerServiceServiceLocator extends AgnosticService implements GeneratedService, JobManagerServiceService {

    /**
     * Uses a caller-supplied context, and any endpoint overrides held in this.context are what
     * getJobManagerServiceAddress consults.
     */
    public JobManagerServiceServiceLocator (ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.syrerio.dms.api.JobManagerServiceServiceLocator");
    }

    /**
     * Names the service by its qualified name in the api namespace and lets the base class build
     * the context; both constructors record the same locator name.
     */
    public JobManagerServiceServiceLocator () {
        super(QNameTable.createQName("http://api.dms.syrerio.com","JobManagerServiceService"));
        this.context.setLocatorName("com.syrerio.dms.api.JobManagerServiceServiceLocator");
    }

    // Use to get a proxy class for JobManagerService
    private final String jobManagerService_address = "http://localhost:80/dmserver/services/JobManagerService";

    /**
     * With no override map it returns the default address. With a map it looks up the key
     * "JobManagerService" and falls back to the default when that key is missing or maps to null,
     * so a map holding only another port's entry still yields the default.
     */
    public String getJobManagerServiceAddress() {
        if (this.context.getOverriddingEndpointURIs() == null) {
            return jobManagerService_address;
        }
        // The cast assumes override values are strings; any other value type throws
        // ClassCastException here.
        String addr = (String) this.context.getOverriddingEndpointURIs().get("JobManagerService");
        return ((addr != null) ? addr : jobManagerService_address);
    }

    /**
     * Logical port name used for the stub lookup, for the namespace lookup and as the suffix in
     * setPortNamePrefix; nothing in this class assigns it.
     */
    private String jobManagerServicePortName = "JobManagerService";

    // The WSDD service name defaults to the port name.
    private String jobManagerServiceWSDDPortName = "JobManagerService";

    public String getJobManagerServiceWSDDPortName() {
        return jobManagerServiceWSDDPortName;
    }

    /**
     * Only stubs created afterwards get the new name; proxies already returned keep the one they
     * were given.
     */
    public void setJobManagerServiceWSDDPortName(String name) {
        jobManagerServiceWSDDPortName = name;
    }

    /**
     * A malformed address yields null rather than an exception, so callers of this method and of
     * getPort must handle a null proxy.
     */
    public JobManagerService getJobManagerService() throws ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(getJobManagerServiceAddress());
        }
        catch (java.net.MalformedURLException e) {
            return null;
        }
        return getJobManagerService(endpoint);
    }

    /**
     * The interface class is loaded on first use and cached in the static field, and the binding
     * namespace is looked up in getPort2NamespaceMap by port name. portAddress must be non-null,
     * since toString() is called on it.
     */
    public JobManagerService getJobManagerService(java.net.URL portAddress) throws ServiceException {
        JobManagerService stub;
        stub = (JobManagerService)(getStub(jobManagerServicePortName, (String)getPort2NamespaceMap().get(jobManagerServicePortName), jobManagerServiceClass == null ? (jobManagerServiceClass = loadClass("com.syrerio.dms.api.JobManagerService")) : jobManagerServiceClass, "com.syrerio.dms.api.JobManagerServiceSoapBindingStub", portAddress.toString()));

        // Only engine Stub instances receive the WSDD port name; anything else the base class
        // returns is passed back unchanged.
        if (stub instanceof Stub) {
            ((Stub)stub).setPortName(jobManagerServiceWSDDPortName);
        }
        return stub;
    }

    /**
     * Matches when the requested interface is JobManagerService or a subtype of it, and then
     * returns the default-address proxy. Any Throwable, including the NullPointerException that
     * isAssignableFrom throws for a null argument, is wrapped in ServiceException.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            if ((jobManagerServiceClass == null ? (jobManagerServiceClass = loadClass("com.syrerio.dms.api.JobManagerService")) : jobManagerServiceClass).isAssignableFrom(serviceEndpointInterface)) {
                return getJobManagerService();
            }
        } catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + ((serviceEndpointInterface == null)? "null": serviceEndpointInterface.getName()));
    }

    /**
     * Dispatches on the local part alone, so neither the namespace of portName nor the interface
     * argument affects the result; any other local part gets a ServiceException with no message.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws ServiceException {
        String portStr = portName.getLocalPart();
        if ("JobManagerService".equals(portStr)) {return getJobManagerService(); }
        else
            throw new ServiceException();
    }

    /**
     * For example, the prefix "node1" gives "node1/JobManagerService". This replaces any name set
     * earlier through setJobManagerServiceWSDDPortName.
     */
    public void setPortNamePrefix(String prefix) {
        jobManagerServiceWSDDPortName = prefix + "/" + jobManagerServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return super.getServiceName();
    }

    private Map port2NamespaceMap = null;
    /**
     * Built on first use under the instance lock and then reused; it maps the one port to the SOAP
     * binding namespace that getStub and getPorts read.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            Map tempMap = new HashMap();
            tempMap.put("JobManagerService", "http://schemas.xmlsoap.org/wsdl/soap/");
            port2NamespaceMap = tempMap;
        }
        return port2NamespaceMap;
    }

    private HashSet ports = null;
    /**
     * Builds the port set once by pairing the service namespace with every key of the port map, so
     * it holds one QName. Later calls return a fresh iterator over the cached set.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            String targetNSPart = getServiceName().getNamespaceURI();
            Map map = getPort2NamespaceMap();
            java.util.Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                ports.add(QNameTable.createQName(targetNSPart, (String) it.next()));
            }
        }
        return ports.iterator();
    }

    /**
     * For the JobManagerService port it builds one Call per operation, each with a request element
     * named after the operation plus "Request" (getJob gives getJobRequest). A new array is built
     * on every call.
     */
    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws ServiceException {
        if (portName == null) {
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        String inputPortName =  portName.getLocalPart();
        if ("JobManagerService".equals(inputPortName)){
            // The array size must equal the number of createCall lines below, so adding an
            // operation means growing it.
            Call [] calls = new Call[24];
            calls[ 0 ] = createCall(portName, "getJobParmMetaData", "getJobParmMetaDataRequest");
            calls[ 1 ] = createCall(portName, "getJobsFromQuery", "getJobsFromQueryRequest");
            calls[ 2 ] = createCall(portName, "getNamedQueries", "getNamedQueriesRequest");
            calls[ 3 ] = createCall(portName, "getDeviceClasses", "getDeviceClassesRequest");
            calls[ 4 ] = createCall(portName, "getJobParmChoices", "getJobParmChoicesRequest");
            calls[ 5 ] = createCall(portName, "getJobTargetScopeValues", "getJobTargetScopeValuesRequest");
            calls[ 6 ] = createCall(portName, "createJob", "createJobRequest");
            calls[ 7 ] = createCall(portName, "validateJob", "validateJobRequest");
            calls[ 8 ] = createCall(portName, "updateJob", "updateJobRequest");
            calls[ 9 ] = createCall(portName, "getJobParmKeys", "getJobParmKeysRequest");
            calls[ 10 ] = createCall(portName, "getJobIntervalUnits", "getJobIntervalUnitsRequest");
            calls[ 11 ] = createCall(portName, "deleteJob", "deleteJobRequest");
            calls[ 12 ] = createCall(portName, "getQueryAttributeNames", "getQueryAttributeNamesRequest");
            calls[ 13 ] = createCall(portName, "removeJob", "removeJobRequest");
            calls[ 14 ] = createCall(portName, "getJob", "getJobRequest");
            calls[ 15 ] = createCall(portName, "countJobsFromQuery", "countJobsFromQueryRequest");
            calls[ 16 ] = createCall(portName, "cancelJob", "cancelJobRequest");
            calls[ 17 ] = createCall(portName, "lookupTranslatedString", "lookupTranslatedStringRequest");
            calls[ 18 ] = createCall(portName, "getNotificationPolicy", "getNotificationPolicyRequest");
            calls[ 19 ] = createCall(portName, "getJobTypes", "getJobTypesRequest");
            calls[ 20 ] = createCall(portName, "getJobsForDevice", "getJobsForDeviceRequest");
            calls[ 21 ] = createCall(portName, "getJobStatusValues", "getJobStatusValuesRequest");
            calls[ 22 ] = createCall(portName, "deregisterForJobEvent", "deregisterForJobEventRequest");
            calls[ 23 ] = createCall(portName, "registerForJobEvent", "registerForJobEventRequest");
            return calls;
        }
        throw new ServiceException("WSWS3062E: Error: portName should not be null.");
    }

    /**
     * Filled on first use by getJobManagerService(URL) or getPort(Class) and shared by all locator
     * instances.
     */
    static java.lang.Class jobManagerServiceClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the inline
     * lazy-load expressions need no throws clause; getPort catches it as a Throwable and rethrows
     * it as ServiceException.
     */
    static Class loadClass(String name) {
        try {
            return java.lang.Class.forName(name);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
