/*
 * Builds client stubs for the device manager service. The endpoint comes from the service
 * context's overriding endpoint map when that map has a DeviceManagerService entry, and otherwise
 * from a built-in default. getDeviceManagerService turns the address into a URL, asks the
 * inherited getStub for an instance of the binding stub class named by string, and then sets the
 * stub's WSDD port name. The namespace map and port set are built lazily on first use and kept per
 * instance. getPort and getCalls accept only the DeviceManagerService port.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public class DeviceManagerServiceServiceLocator
    extends AgnosticService
    implements GeneratedService, DeviceManagerServiceService
{
    /**
     * Fallback endpoint, used when the context supplies no override.
     */
    private final String deviceManagerService_address = "http://localhost:80/dmserver/services/DeviceManagerService";
    /**
     * Used as the key into port2NamespaceMap and as the last segment of the name that
     * setPortNamePrefix builds.
     */
    private String deviceManagerServicePortName = "DeviceManagerService";
    /**
     * Applied to each stub when it is created, so changing it affects only stubs made afterwards.
     */
    private String deviceManagerServiceWSDDPortName = "DeviceManagerService";
    /**
     * Null until getPort2NamespaceMap first builds it.
     */
    private Map port2NamespaceMap = null;
    /**
     * Null until getPorts first builds it.
     */
    private HashSet ports = null;
    
    // Cached Class object for the DeviceManagerService interface
    static Class deviceManagerServiceClass;
    
    /**
     * Names the service by its QName in the service namespace; context is the field inherited from
     * the superclass.
     */
    public DeviceManagerServiceServiceLocator() {
        super(QNameTable.createQName("http://api.dms.syrerio.com",
                "DeviceManagerServiceService"));
        context.setLocatorName(
                "com.syrerio.dms.api.DeviceManagerServiceServiceLocator");
    }
    
    /**
     * Uses the caller's context but still overwrites its locator name with this class's name.
     */
    public DeviceManagerServiceServiceLocator(ServiceContext context) {
        super(context);
        this.context.setLocatorName(
                "com.syrerio.dms.api.DeviceManagerServiceServiceLocator");
    }
    
    public String getDeviceManagerServiceAddress() {
        // Returns the default when there is no override map, and also when the map has no
        // DeviceManagerService key; for example, a map holding only another port's address still
        // yields the default.
        if (context.getOverriddingEndpointURIs() == null)
            return deviceManagerService_address;
        else
        {
            String otherEndpointAddress = (String)context.getOverriddingEndpointURIs().get("DeviceManagerService");
            if (otherEndpointAddress != null)
                return otherEndpointAddress;
            else
                return deviceManagerService_address;
        }
    }
    
    public String getDeviceManagerServiceWSDDPortName() {
        return deviceManagerServiceWSDDPortName;
    }
    
    public void setDeviceManagerServiceWSDDPortName(String name) {
        this.deviceManagerServiceWSDDPortName = name;
    }
    
    public DeviceManagerService getDeviceManagerService() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(getDeviceManagerServiceAddress());
        }
        catch (MalformedURLException e) {
            // A malformed address makes this method return null instead of throwing, so callers
            // have to check for null.
            return null;
        }
        return getDeviceManagerService(endpoint);
    }
    
    public DeviceManagerService getDeviceManagerService(URL portAddress) throws ServiceException {
        // The class for the interface is loaded once and then cached in the static field.
        // portAddress must not be null, because toString is called on it.
        DeviceManagerService stub =
            (DeviceManagerService) getStub(
                deviceManagerServicePortName,
                (String)getPort2NamespaceMap().get(deviceManagerServicePortName),
                (deviceManagerServiceClass == null ? (deviceManagerServiceClass = DeviceManagerServiceServiceLocator.loadClass("com.syrerio.dms.api.DeviceManagerService")) : deviceManagerServiceClass),
                "com.syrerio.dms.api.DeviceManagerServiceSoapBindingStub",
                portAddress.toString());
        
        // The port name is set only when the returned object is a Stub.
        if (stub instanceof Stub) {
            ((Stub) stub).setPortName(deviceManagerServiceWSDDPortName);
        }
        return stub;
    }
    
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Matches DeviceManagerService or any subinterface of it. Any failure, including the
            // NoClassDefFoundError from loadClass, is caught as Throwable and wrapped in a
            // ServiceException.
            if ((deviceManagerServiceClass == null ? (deviceManagerServiceClass = DeviceManagerServiceServiceLocator.loadClass("com.syrerio.dms.api.DeviceManagerService")) : deviceManagerServiceClass).isAssignableFrom(serviceEndpointInterface)) {
                return getDeviceManagerService();
            }
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        
        // Reached when the requested interface is not DeviceManagerService or a subinterface of
        // it.
        throw new ServiceException((new StringBuffer()).append("WSWS3273E: Error: There is no stub implementation for the interface:  ").append(serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()).toString());
    }
    
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // Only the local part is compared, so any namespace matches, and serviceEndpointInterface
        // is not checked.
        if ("DeviceManagerService".equals(portName.getLocalPart())) {
            return getDeviceManagerService();
        }
        
        throw new ServiceException();
    }
    
    public void setPortNamePrefix(String prefix) {
        // For example, the prefix "app" gives "app/DeviceManagerService" as the WSDD port name for
        // stubs created later.
        StringBuffer buffer = new StringBuffer();
        buffer.append(prefix);
        buffer.append("/");
        buffer.append(deviceManagerServicePortName);
        deviceManagerServiceWSDDPortName = buffer.toString();
    }
    
    public QName getServiceName() {
        return super.getServiceName();
    }
    
    /**
     * Synchronized so that concurrent first calls still end up sharing a single map.
     */
    protected synchronized Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new HashMap();
            // The value is the namespace that getDeviceManagerService passes to getStub for this
            // port.
            port2NamespaceMap.put("DeviceManagerService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }
    
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            // Each port QName uses the service's own namespace with a map key as its local part,
            // which gives one port here.
            String targetNamespace = this.getServiceName().getNamespaceURI();
            
            Iterator iter = this.getPort2NamespaceMap().keySet().iterator();
            while(iter.hasNext()) {
                ports.add(QNameTable.createQName(targetNamespace, (String)iter.next()));
            }
        }
        return ports.iterator();
    }
    
    public Call[] getCalls(QName portName)
    throws ServiceException {
        // Rejects null before getLocalPart would be called on it.
        if (portName == null)
        {
            throw new ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        if (portName.getLocalPart().equals("DeviceManagerService"))
        {
            // Builds a new array on each call, with one Call per DeviceManagerService operation in
            // interface order. Each Call pairs the operation name with that name plus "Request".
            return new Call[]{
                    createCall(portName, "createDevice", "createDeviceRequest"), 
                    createCall(portName, "getNamedQueries", "getNamedQueriesRequest"), 
                    createCall(portName, "getNotificationTypes", "getNotificationTypesRequest"), 
                    createCall(portName, "getDeviceFromName", "getDeviceFromNameRequest"), 
                    createCall(portName, "getDeviceClasses", "getDeviceClassesRequest"), 
                    createCall(portName, "getInstalledSoftware", "getInstalledSoftwareRequest"), 
                    createCall(portName, "getGroupsForUser", "getGroupsForUserRequest"), 
                    createCall(portName, "getNotificationAttributeChoices", "getNotificationAttributeChoicesRequest"), 
                    createCall(portName, "updateDevice", "updateDeviceRequest"), 
                    createCall(portName, "countDevicesFromQuery", "countDevicesFromQueryRequest"), 
                    createCall(portName, "deleteDevice", "deleteDeviceRequest"), 
                    createCall(portName, "getInventoryTableMetaData", "getInventoryTableMetaDataRequest"), 
                    createCall(portName, "getDeviceInventoryView", "getDeviceInventoryViewRequest"), 
                    createCall(portName, "getDeviceClassAttributeKeys", "getDeviceClassAttributeKeysRequest"), 
                    createCall(portName, "getNotificationAttributeMetaData", "getNotificationAttributeMetaDataRequest"), 
                    createCall(portName, "getDevicesFromQuery", "getDevicesFromQueryRequest"), 
                    createCall(portName, "getUsersInGroup", "getUsersInGroupRequest"), 
                    createCall(portName, "getInventoryTableNames", "getInventoryTableNamesRequest"), 
                    createCall(portName, "getDevice", "getDeviceRequest"), 
                    createCall(portName, "lookupTranslatedString", "lookupTranslatedStringRequest"), 
                    createCall(portName, "getDeviceInventoryFromQuery", "getDeviceInventoryFromQueryRequest"), 
                    createCall(portName, "getNotificationAttributeKeys", "getNotificationAttributeKeysRequest"), 
                    createCall(portName, "getDeviceClassNotificationTypes", "getDeviceClassNotificationTypesRequest"), 
                    createCall(portName, "getQueryAttributeNames", "getQueryAttributeNamesRequest"), 
                    createCall(portName, "getDevicesInGroup", "getDevicesInGroupRequest"), 
                    createCall(portName, "getDeviceAttributeChoices", "getDeviceAttributeChoicesRequest"), 
                    createCall(portName, "getDeviceAttributeMetaData", "getDeviceAttributeMetaDataRequest"), 
                    createCall(portName, "getDeviceInventory", "getDeviceInventoryRequest"), 
                    createCall(portName, "deregisterForDeviceEvent", "deregisterForDeviceEventRequest"), 
                    createCall(portName, "registerForDeviceEvent", "registerForDeviceEventRequest"), 
                    createCall(portName, "getNotificationStatus", "getNotificationStatusRequest")
            };
        }
        throw new ServiceException("WSWS3062E: Error: portName should not be null.");
    }
    
    /** Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            // Turns the checked exception into an Error, so the class-loading conditionals in
            // getDeviceManagerService and getPort need no try block of their own.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
