// Stand-in for com.ibm.ws.webservices.engine.client.Service, which no registry serves: the client service a stub runs in, with its engine (handler chains) and connections.
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.WebServicesEngine;

import java.net.URL;
import java.rmi.Remote;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public class Service implements javax.xml.rpc.Service {

    private final WebServicesEngine engine = new WebServicesEngine();
    private final QName serviceName;

    public Service() {
        this(null);
    }

    public Service(QName serviceName) {
        this.serviceName = serviceName;
    }

    public WebServicesEngine getEngine() {
        return engine;
    }

    /** A connection to the endpoint; null when there is none yet. */
    public Connection getConnection(URL endpoint) {
        return endpoint == null ? null : new Connection(endpoint);
    }

    public HandlerRegistry getHandlerRegistry() {
        return engine.getHandlerRegistry();
    }

    public QName getServiceName() {
        return serviceName;
    }

    /**
     * Always empty here, whereas javax.xml.rpc.Service has getPorts list the QNames of the ports
     * the service groups.
     */
    public Iterator getPorts() {
        return Collections.EMPTY_LIST.iterator();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        throw new UnsupportedOperationException("Type mappings are registered on each stub");
    }

    /**
     * Every form of getPort, getCalls and createCall throws ServiceException here, whereas
     * javax.xml.rpc.Service declares them to give a port, a port's Calls or a new Call.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("Ports come from the generated service locator");
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("Ports come from the generated service locator");
    }

    public Call[] getCalls(QName portName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported; use the generated stub");
    }

    public Call createCall(QName portName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported; use the generated stub");
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported; use the generated stub");
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported; use the generated stub");
    }

    public Call createCall() throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported; use the generated stub");
    }
}
