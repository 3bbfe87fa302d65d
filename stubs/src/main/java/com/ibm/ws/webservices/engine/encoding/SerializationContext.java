// Stand-in for com.ibm.ws.webservices.engine.encoding.SerializationContext, which no registry serves: writes namespaced XML text and picks the serializer for each value.
package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class SerializationContext {

    private final StringBuilder out = new StringBuilder();
    private final TypeMappingImpl typeMapping;
    private final boolean sendXSIType;
    /** One map of namespace to prefix per open element; the outermost element declares the usual three. */
    private final List scopes = new ArrayList();
    private final List open = new ArrayList();
    private int prefixCount;

    public SerializationContext(TypeMappingImpl typeMapping, boolean sendXSIType) {
        this.typeMapping = typeMapping;
        this.sendXSIType = sendXSIType;
        Map root = new HashMap();
        root.put("", "");
        scopes.add(root);
    }

    public boolean shouldSendXSIType() {
        return sendXSIType;
    }

    public TypeMappingImpl getTypeMapping() {
        return typeMapping;
    }

    /** The text written so far; complete once every element is ended. */
    public String getText() {
        return out.toString();
    }

    public void startElement(QName name, Attributes attributes) throws IOException {
        startElement(name, attributes, null, false);
    }

    private String lookup(String ns) {
        for (int i = scopes.size() - 1; i >= 0; i--) {
            String p = (String) ((Map) scopes.get(i)).get(ns);
            if (p != null) return p;
        }
        return null;
    }

    private String prefix(String ns, Map declare) {
        if (ns == null) ns = "";
        String p = lookup(ns);
        if (p == null) {
            p = (String) declare.get(ns);
        }
        if (p == null) {
            p = "ns" + (++prefixCount);
            declare.put(ns, p);
        }
        return p;
    }

    private static String qualified(String prefix, String local) {
        return prefix.length() == 0 ? local : prefix + ":" + local;
    }

    private void startElement(QName name, Attributes attributes, QName xsiType, boolean nil) {
        Map declare = new HashMap();
        if (open.isEmpty()) {
            declare.put(SimpleTypes.NS_SOAPENV, "soapenv");
            declare.put(SimpleTypes.NS_XSD, "xsd");
            declare.put(SimpleTypes.NS_XSI, "xsi");
        }
        StringBuilder tag = new StringBuilder();
        String tagName = qualified(prefix(name.getNamespaceURI(), declare), name.getLocalPart());
        tag.append('<').append(tagName);
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                String ns = attributes.getURI(i);
                String local = attributes.getLocalName(i);
                if (local == null || local.length() == 0) local = attributes.getQName(i);
                String an = ns == null || ns.length() == 0 ? local : qualified(prefix(ns, declare), local);
                tag.append(' ').append(an).append("=\"").append(escape(attributes.getValue(i), true)).append('"');
            }
        }
        if (xsiType != null) {
            String tp = prefix(xsiType.getNamespaceURI(), declare);
            tag.append(' ').append(prefix(SimpleTypes.NS_XSI, declare)).append(":type=\"")
                    .append(qualified(tp, xsiType.getLocalPart())).append('"');
        }
        if (nil) {
            tag.append(' ').append(prefix(SimpleTypes.NS_XSI, declare)).append(":nil=\"true\"");
        }
        for (Iterator it = declare.entrySet().iterator(); it.hasNext();) {
            Map.Entry d = (Map.Entry) it.next();
            String p = (String) d.getValue();
            tag.append(p.length() == 0 ? " xmlns" : " xmlns:" + p).append("=\"").append(escape((String) d.getKey(), true)).append('"');
        }
        tag.append('>');
        out.append(tag);
        scopes.add(declare);
        open.add(tagName);
    }

    public void endElement() throws IOException {
        String tagName = (String) open.remove(open.size() - 1);
        scopes.remove(scopes.size() - 1);
        out.append("</").append(tagName).append('>');
    }

    /** attributes: null or the org.xml.sax.Attributes of the element. */
    public void simpleElement(QName name, Object attributes, String text) throws IOException {
        startElement(name, (Attributes) attributes, null, false);
        writeString(text);
        endElement();
    }

    public void writeString(String text) {
        out.append(escape(text, false));
    }

    /**
     * Writes a value as the element name: nil for null when sendNull, else through the serializer
     * registered for its class and XML type, else as a simple value, map, DOM element, array or
     * bean.
     */
    public void serialize(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull, Boolean sendType) throws IOException {
        if (value == null) {
            if (sendNull) {
                startElement(name, attributes, null, true);
                endElement();
            }
            return;
        }
        Class cls = value.getClass();
        boolean typed = sendType != null ? sendType.booleanValue() : sendXSIType;
        if (xmlType == null) {
            xmlType = typeMapping.xmlTypeFor(cls);
        }
        Serializer ser = typeMapping.serializerFor(cls, xmlType);
        if (ser == null && xmlType != null && !SimpleTypes.isSimpleType(xmlType) && !SimpleTypes.SOAP_MAP.equals(xmlType)
                && !(value instanceof Element) && !cls.isArray() && !(value instanceof Collection) && !SimpleTypes.isSimpleClass(cls)) {
            ser = (Serializer) new BeanSerializerFactory(cls, xmlType).getSerializerAs(TypeMappingImpl.MECHANISM);
        }
        if (ser != null) {
            ser.serialize(name, attributes, value, this);
        } else if (SimpleTypes.isSimpleClass(cls)) {
            startElement(name, attributes, typed ? (xmlType != null ? xmlType : SimpleTypes.xmlTypeFor(cls)) : null, false);
            writeString(SimpleTypes.format(value));
            endElement();
        } else if (value instanceof Map) {
            startElement(name, attributes, typed ? SimpleTypes.SOAP_MAP : null, false);
            for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                startElement(new QName("", "item"), null, null, false);
                serialize(new QName("", "key"), null, e.getKey(), null, true, Boolean.TRUE);
                serialize(new QName("", "value"), null, e.getValue(), null, true, Boolean.TRUE);
                endElement();
            }
            endElement();
        } else if (value instanceof Element) {
            startElement(name, attributes, null, false);
            writeNode((Element) value);
            endElement();
        } else if (cls.isArray() || value instanceof Collection) {
            Object[] items = value instanceof Collection ? ((Collection) value).toArray() : null;
            int n = items != null ? items.length : Array.getLength(value);
            startElement(name, attributes, null, false);
            for (int i = 0; i < n; i++) {
                serialize(new QName("", "item"), null, items != null ? items[i] : Array.get(value, i), null, true, null);
            }
            endElement();
        } else {
            ser = (Serializer) new BeanSerializerFactory(cls, xmlType != null ? xmlType : new QName("", cls.getName()))
                    .getSerializerAs(TypeMappingImpl.MECHANISM);
            ser.serialize(name, attributes, value, this);
        }
    }

    /** Copies a DOM element, its attributes, text and child elements. */
    public void writeNode(Element element) {
        String local = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
        Map declare = new HashMap();
        String tagName = qualified(prefix(element.getNamespaceURI(), declare), local);
        StringBuilder attrs = new StringBuilder();
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            Attr a = (Attr) map.item(i);
            String an = a.getNodeName();
            if (an.equals("xmlns") || an.startsWith("xmlns:")) continue;
            String ns = a.getNamespaceURI();
            String al = a.getLocalName() != null ? a.getLocalName() : an;
            attrs.append(' ').append(ns == null || ns.length() == 0 ? al : qualified(prefix(ns, declare), al))
                    .append("=\"").append(escape(a.getValue(), true)).append('"');
        }
        out.append('<').append(tagName).append(attrs);
        for (Iterator it = declare.entrySet().iterator(); it.hasNext();) {
            Map.Entry d = (Map.Entry) it.next();
            String p = (String) d.getValue();
            out.append(p.length() == 0 ? " xmlns" : " xmlns:" + p).append("=\"").append(escape((String) d.getKey(), true)).append('"');
        }
        out.append('>');
        scopes.add(declare);
        for (Node c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE) {
                writeNode((Element) c);
            } else if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE) {
                writeString(c.getNodeValue());
            }
        }
        scopes.remove(scopes.size() - 1);
        out.append("</").append(tagName).append('>');
    }

    public static String escape(String s, boolean attribute) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append(attribute ? "&quot;" : "\""); break;
                case '\r': b.append("&#13;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
