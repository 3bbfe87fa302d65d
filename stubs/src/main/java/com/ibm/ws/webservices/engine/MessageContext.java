// Stand-in for com.ibm.ws.webservices.engine.MessageContext, which no registry serves: the settings and properties of one call, also the context handlers see.
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.util.HashMap;
import java.util.Iterator;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

public class MessageContext implements SOAPMessageContext, Cloneable {

    private static final ThreadLocal current = new ThreadLocal();

    private final WebServicesEngine engine;
    private HashMap properties = new HashMap();
    private OperationDesc operation;
    private boolean useSOAPAction;
    private String soapActionURI;
    private String encodingStyle;
    private SOAPMessage message;

    public MessageContext(WebServicesEngine engine) {
        this.engine = engine;
    }

    /** On the server, the context of the request this thread is serving; else null. */
    public static MessageContext getCurrentContext() {
        return (MessageContext) current.get();
    }

    public static void setCurrentContext(MessageContext mc) {
        if (mc == null) {
            current.remove();
        } else {
            current.set(mc);
        }
    }

    public WebServicesEngine getEngine() {
        return engine;
    }

    public void setOperation(OperationDesc operation) {
        this.operation = operation;
    }

    public OperationDesc getOperation() {
        return operation;
    }

    public void setUseSOAPAction(boolean useSOAPAction) {
        this.useSOAPAction = useSOAPAction;
    }

    public boolean useSOAPAction() {
        return useSOAPAction;
    }

    public void setSOAPActionURI(String soapActionURI) {
        this.soapActionURI = soapActionURI;
    }

    public String getSOAPActionURI() {
        return soapActionURI;
    }

    public void setEncodingStyle(String encodingStyle) {
        this.encodingStyle = encodingStyle;
    }

    public String getEncodingStyle() {
        return encodingStyle;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    public boolean containsProperty(String name) {
        return properties.containsKey(name);
    }

    public Iterator getPropertyNames() {
        return properties.keySet().iterator();
    }

    public SOAPMessage getMessage() {
        return message;
    }

    public void setMessage(SOAPMessage message) {
        this.message = message;
    }

    /**
     * Always an empty array here, so handlers see no roles, whereas a JAX-RPC SOAPMessageContext
     * reports the SOAP actor roles that the handler chain runs in.
     */
    public String[] getRoles() {
        return new String[0];
    }

    /** A copy with its own property map, so a call's settings stay off the template. */
    public Object clone() throws CloneNotSupportedException {
        MessageContext copy = (MessageContext) super.clone();
        copy.properties = new HashMap(properties);
        copy.message = null;
        return copy;
    }
}
