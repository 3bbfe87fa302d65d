// Stand-in for com.ibm.ws.webservices.engine.client.Stub, which no registry serves: base of the generated stubs; Invoke sends one call and reads back its values or fault.
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.SOAPMessages;
import com.ibm.ws.webservices.engine.WebServicesEngine;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.SimpleTypes;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class Stub implements javax.xml.rpc.Stub {

    protected javax.xml.rpc.Service service;
    protected WebServicesEngine engine;
    protected URL cachedEndpoint;
    protected Connection connection;
    protected MessageContext[] messageContexts;

    private final TypeMappingImpl typeMapping = new TypeMappingImpl();
    private final Map properties = new HashMap();
    private QName portQName;
    private String portName;

    /** The stub's type mapping; every encoding style shares the one mapping. */
    protected TypeMapping getTypeMapping(String encodingStyle) {
        return typeMapping;
    }

    /** Hands the call's template context the stub's settings, before it is cached. */
    protected void primeMessageContext(MessageContext mc) {
        copyProperties(mc);
    }

    private synchronized void copyProperties(MessageContext mc) {
        for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            mc.setProperty((String) e.getKey(), e.getValue());
        }
    }

    /** The value as the class a caller wants: arrays, lists, numbers and text converted. */
    protected Object convert(Object value, Class cls) {
        return SimpleTypes.convert(value, cls);
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getPortName() {
        return portName;
    }

    /** The port whose handler chain calls go through (service namespace and port name). */
    public void setPortQName(QName portQName) {
        this.portQName = portQName;
    }

    /**
     * Any name and any value type is accepted and stored. javax.xml.rpc.Stub lets an
     * implementation throw JAXRPCException for an unsupported name or a wrongly typed value, which
     * here happens only when the endpoint address is not a valid URL.
     */
    public synchronized void _setProperty(String name, Object value) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            try {
                cachedEndpoint = value == null ? null : new URL(value.toString());
            } catch (MalformedURLException e) {
                throw new javax.xml.rpc.JAXRPCException(e);
            }
            connection = ((Service) service).getConnection(cachedEndpoint);
        }
        properties.put(name, value);
    }

    /**
     * A name that was never set gives null here, rather than the JAXRPCException that
     * javax.xml.rpc.Stub allows for unsupported names.
     */
    public synchronized Object _getProperty(String name) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            return cachedEndpoint == null ? null : cachedEndpoint.toString();
        }
        return properties.get(name);
    }

    /**
     * Lists only the names set so far, not the names the stub supports as javax.xml.rpc.Stub
     * describes.
     */
    public synchronized Iterator _getPropertyNames() {
        return new ArrayList(properties.keySet()).iterator();
    }

    /** One call of one operation: its context (a clone of the template) and arguments. */
    public static class Invoke {
        private final Stub stub;
        private final Connection connection;
        private final MessageContext mc;
        private final Object[] args;

        public Invoke(Stub stub, Connection connection, MessageContext mc, Object[] args) {
            this.stub = stub;
            this.connection = connection;
            this.mc = mc;
            this.args = args;
        }

        /**
         * Sends the request through the port's handler chain and over HTTP, and returns the
         * response values (the return first) as ParamValues. A SOAP fault becomes a
         * WebServicesFault carrying the declared exception when the detail names one.
         */
        public Vector invoke() throws WebServicesFault {
            stub.copyProperties(mc);
            OperationDesc op = mc.getOperation();
            if (connection == null) {
                throw new com.ibm.ws.webservices.engine.NoEndPointException();
            }
            List handlers = new ArrayList();
            try {
                byte[] request = SOAPMessages.request(op, args, stub.typeMapping, Boolean.TRUE.equals(mc.getProperty("send_type_attr")));
                handlers = handlers();
                if (!handlers.isEmpty()) {
                    SOAPMessage msg = toSAAJ(request);
                    mc.setMessage(msg);
                    for (int i = 0; i < handlers.size(); i++) {
                        // A handler that returns false only ends the request chain here, and the
                        // request is still posted. Under JAX-RPC, false blocks dispatch to the
                        // endpoint and the response chain starts from that handler.
                        if (!((Handler) handlers.get(i)).handleRequest(mc)) break;
                    }
                    request = fromSAAJ(mc.getMessage());
                }
                Object timeout = mc.getProperty("timeout");
                Connection.Reply reply = connection.post(request, mc.useSOAPAction() ? mc.getSOAPActionURI() : null,
                        (String) mc.getProperty(USERNAME_PROPERTY), (String) mc.getProperty(PASSWORD_PROPERTY),
                        timeout instanceof Integer ? ((Integer) timeout).intValue() : 0);
                boolean xml = reply.contentType != null && reply.contentType.indexOf("xml") >= 0 && reply.body.length > 0;
                if (!xml) {
                    throw new WebServicesFault("( " + reply.status + " ) " + reply.message);
                }
                byte[] response = reply.body;
                if (!handlers.isEmpty()) {
                    SOAPMessage msg = toSAAJ(response);
                    mc.setMessage(msg);
                    boolean fault = msg.getSOAPBody().hasFault();
                    for (int i = handlers.size() - 1; i >= 0; i--) {
                        Handler h = (Handler) handlers.get(i);
                        if (!(fault ? h.handleFault(mc) : h.handleResponse(mc))) break;
                    }
                    response = fromSAAJ(mc.getMessage());
                }
                return read(op, SOAPMessages.parse(response), reply);
            } catch (WebServicesFault f) {
                throw f;
            } catch (Exception e) {
                throw WebServicesFault.makeFault(e);
            } finally {
                destroy(handlers);
            }
        }

        private Vector read(OperationDesc op, Document doc, Connection.Reply reply) throws Exception {
            Element first = SOAPMessages.bodyElement(doc);
            DeserializationContext dc = new DeserializationContext(stub.typeMapping);
            if (first == null) {
                throw new WebServicesFault("( " + reply.status + " ) " + reply.message + ": the response has no body");
            }
            if (SOAPMessages.FAULT.equals(DeserializationContext.nameOf(first))) {
                throw fault(op, first, dc);
            }
            Vector out = new Vector();
            ParameterDesc ret = op.getReturnParameter();
            if (ret != null && !ret.isVoid()) {
                Element e = SOAPMessages.child(first, ret.getQName(), 0);
                out.add(new ParamValue(ret.getQName(), e == null ? null : dc.deserialize(e, ret.getTypeQName(), ret.getJavaType())));
            }
            return out;
        }

        private WebServicesFault fault(OperationDesc op, Element fault, DeserializationContext dc) throws Exception {
            Element code = SOAPMessages.child(fault, new QName("", "faultcode"), -1);
            Element string = SOAPMessages.child(fault, new QName("", "faultstring"), -1);
            Element detail = SOAPMessages.child(fault, new QName("", "detail"), -1);
            String text = string == null ? "" : DeserializationContext.text(string);
            QName faultCode = null;
            if (code != null) {
                String c = DeserializationContext.text(code).trim();
                int colon = c.indexOf(':');
                faultCode = new QName(code.lookupNamespaceURI(colon < 0 ? null : c.substring(0, colon)), colon < 0 ? c : c.substring(colon + 1));
            }
            Exception user = null;
            if (detail != null) {
                List items = DeserializationContext.childElements(detail);
                FaultDesc[] faults = op.getFaults();
                for (int i = 0; i < items.size() && user == null; i++) {
                    Element item = (Element) items.get(i);
                    for (int j = 0; j < faults.length && user == null; j++) {
                        if (faults[j].getQName().equals(DeserializationContext.nameOf(item))) {
                            Class cls = Class.forName(faults[j].getClassName(), true, stub.getClass().getClassLoader());
                            user = (Exception) dc.deserialize(item, faults[j].getXmlType(), cls);
                        }
                    }
                }
            }
            return new WebServicesFault(faultCode, text, user);
        }

        /** New instances of the handlers registered for the stub's port, each initialised. */
        private List handlers() throws Exception {
            List result = new ArrayList();
            if (stub.portQName == null || !(stub.service instanceof Service)) {
                return result;
            }
            List chain = ((Service) stub.service).getHandlerRegistry().getHandlerChain(stub.portQName);
            for (int i = 0; chain != null && i < chain.size(); i++) {
                HandlerInfo info = (HandlerInfo) chain.get(i);
                Handler h = (Handler) info.getHandlerClass().newInstance();
                h.init(info);
                result.add(h);
            }
            return result;
        }

        private static void destroy(List handlers) {
            for (int i = 0; i < handlers.size(); i++) {
                ((Handler) handlers.get(i)).destroy();
            }
        }

        private static SOAPMessage toSAAJ(byte[] xml) throws Exception {
            MimeHeaders headers = new MimeHeaders();
            headers.addHeader("Content-Type", "text/xml; charset=utf-8");
            return MessageFactory.newInstance().createMessage(headers, new ByteArrayInputStream(xml));
        }

        private static byte[] fromSAAJ(SOAPMessage msg) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            msg.saveChanges();
            msg.writeTo(out);
            return out.toByteArray();
        }
    }
}
