// Stand-in for com.ibm.ws.webservices.multiprotocol.AgnosticService, which no registry serves: base of the generated service locators; makes their stubs and holds the handler registry.
package com.ibm.ws.webservices.multiprotocol;

import com.ibm.ws.webservices.engine.client.Service;
import com.ibm.ws.webservices.engine.client.Stub;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public abstract class AgnosticService implements javax.xml.rpc.Service {

    protected ServiceContext context;
    /** The engine service every stub of this locator runs in, so all share its handler chains. */
    private final Service engineService;

    protected AgnosticService(QName serviceName) {
        this(new ServiceContext(serviceName));
    }

    protected AgnosticService(ServiceContext context) {
        this.context = context;
        this.engineService = new Service(context.getServiceName());
    }

    public QName getServiceName() {
        return context.getServiceName();
    }

    /**
     * A new stub of the named class bound to the address; calls go through the handler chain
     * registered for the port (service namespace, port name).
     */
    protected Remote getStub(String portName, String bindingNamespace, Class serviceEndpointInterface, String stubClassName,
            String address) throws ServiceException {
        try {
            Class cls = Class.forName(stubClassName, true, serviceEndpointInterface.getClassLoader());
            Stub stub = (Stub) cls.getConstructor(new Class[] {URL.class, javax.xml.rpc.Service.class})
                    .newInstance(new Object[] {new URL(address), engineService});
            QName service = getServiceName();
            stub.setPortQName(new QName(service == null ? "" : service.getNamespaceURI(), portName));
            return (Remote) stub;
        } catch (Exception e) {
            throw new ServiceException("Cannot create stub " + stubClassName + ": " + e, e);
        }
    }

    public HandlerRegistry getHandlerRegistry() {
        return engineService.getHandlerRegistry();
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        return engineService.getTypeMappingRegistry();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    protected Call createCall(QName portName, String operationName, String inputName) throws ServiceException {
        return engineService.createCall(portName, operationName);
    }

    public Call createCall(QName portName) throws ServiceException {
        return engineService.createCall(portName);
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        return engineService.createCall(portName, operationName);
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        return engineService.createCall(portName, operationName);
    }

    public Call createCall() throws ServiceException {
        return engineService.createCall();
    }
}
