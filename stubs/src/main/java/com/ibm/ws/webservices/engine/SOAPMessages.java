// Part of the stand-in for com.ibm.ws.webservices.engine, which no registry serves: builds and parses the document/literal wrapped SOAP 1.1 envelopes both halves exchange.
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.SimpleTypes;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class SOAPMessages {

    public static final QName ENVELOPE = new QName(SimpleTypes.NS_SOAPENV, "Envelope");
    public static final QName HEADER = new QName(SimpleTypes.NS_SOAPENV, "Header");
    public static final QName BODY = new QName(SimpleTypes.NS_SOAPENV, "Body");
    public static final QName FAULT = new QName(SimpleTypes.NS_SOAPENV, "Fault");

    private SOAPMessages() {
    }

    private static SerializationContext open(TypeMappingImpl tm, boolean sendType) throws IOException {
        SerializationContext sc = new SerializationContext(tm, sendType);
        sc.startElement(ENVELOPE, null);
        // An empty Header, so that handlers can add their header elements to it.
        sc.startElement(HEADER, null);
        sc.endElement();
        sc.startElement(BODY, null);
        return sc;
    }

    private static byte[] close(SerializationContext sc) throws IOException {
        sc.endElement();
        sc.endElement();
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + sc.getText()).getBytes("UTF-8");
    }

    /** The request: the operation's wrapper element holding one element per request part, in order. */
    public static byte[] request(OperationDesc op, Object[] args, TypeMappingImpl tm, boolean sendType) throws IOException {
        SerializationContext sc = open(tm, sendType);
        sc.startElement(op.getElementQName(), null);
        ParameterDesc[] params = op.getParameters();
        for (int i = 0; i < params.length; i++) {
            if (params[i].getMode() != ParameterDesc.OUT) {
                sc.serialize(params[i].getQName(), null, args == null || i >= args.length ? null : args[i], params[i].getTypeQName(), true, null);
            }
        }
        sc.endElement();
        return close(sc);
    }

    /** The response: the response wrapper holding the return element, none for a void operation. */
    public static byte[] response(OperationDesc op, Object result, TypeMappingImpl tm) throws IOException {
        SerializationContext sc = open(tm, false);
        sc.startElement(op.getResponseQName(), null);
        ParameterDesc ret = op.getReturnParameter();
        if (ret != null && !ret.isVoid()) {
            sc.serialize(ret.getQName(), null, result, ret.getTypeQName(), true, null);
        }
        sc.endElement();
        return close(sc);
    }

    /** A fault; with a declared fault, the exception is written as the detail element. */
    public static byte[] fault(String code, String string, FaultDesc declared, Object exception, TypeMappingImpl tm) throws IOException {
        SerializationContext sc = open(tm, false);
        sc.startElement(FAULT, null);
        sc.simpleElement(new QName("", "faultcode"), null, "soapenv:" + code);
        sc.simpleElement(new QName("", "faultstring"), null, string == null ? "" : string);
        if (declared != null) {
            sc.startElement(new QName("", "detail"), null);
            sc.serialize(declared.getQName(), null, exception, declared.getXmlType(), true, null);
            sc.endElement();
        }
        sc.endElement();
        return close(sc);
    }

    public static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    /** The first child element of the envelope part with this name (Header or Body), or null. */
    public static Element part(Document doc, QName name) {
        List children = DeserializationContext.childElements(doc.getDocumentElement());
        for (int i = 0; i < children.size(); i++) {
            Element e = (Element) children.get(i);
            if (name.equals(DeserializationContext.nameOf(e))) return e;
        }
        return null;
    }

    /** The first element inside the Body, or null. */
    public static Element bodyElement(Document doc) {
        Element body = part(doc, BODY);
        if (body == null) return null;
        List children = DeserializationContext.childElements(body);
        return children.isEmpty() ? null : (Element) children.get(0);
    }

    /** The named child element, else the one at the position, else null. */
    public static Element child(Element parent, QName name, int position) {
        List children = DeserializationContext.childElements(parent);
        for (int i = 0; i < children.size(); i++) {
            Element e = (Element) children.get(i);
            if (name != null && name.getLocalPart().equals(DeserializationContext.nameOf(e).getLocalPart())) return e;
        }
        return position >= 0 && position < children.size() ? (Element) children.get(position) : null;
    }
}
