// Part of the stand-in for com.ibm.ws.webservices.engine.encoding, which no registry serves: reads values from parsed XML with the deserializers a type mapping holds.
package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DeserializationContext {

    private final TypeMappingImpl typeMapping;

    public DeserializationContext(TypeMappingImpl typeMapping) {
        this.typeMapping = typeMapping;
    }

    public TypeMappingImpl getTypeMapping() {
        return typeMapping;
    }

    public static boolean isNil(Element e) {
        String nil = e.getAttributeNS(SimpleTypes.NS_XSI, "nil");
        return "true".equals(nil) || "1".equals(nil);
    }

    /** The QName of an element, from the shared table. */
    public static QName nameOf(Element e) {
        String local = e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
        return QNameTable.createQName(e.getNamespaceURI(), local);
    }

    /** The xsi:type of an element resolved against its namespace declarations, or null. */
    public static QName xsiType(Element e) {
        String t = e.getAttributeNS(SimpleTypes.NS_XSI, "type");
        if (t == null || t.length() == 0) return null;
        int colon = t.indexOf(':');
        String prefix = colon < 0 ? null : t.substring(0, colon);
        String ns = e.lookupNamespaceURI(prefix);
        return QNameTable.createQName(ns, colon < 0 ? t : t.substring(colon + 1));
    }

    public static String text(Element e) {
        StringBuilder b = new StringBuilder();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE) {
                b.append(c.getNodeValue());
            }
        }
        return b.toString();
    }

    public static List childElements(Element e) {
        List l = new ArrayList();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE) l.add(c);
        }
        return l;
    }

    /**
     * Reads the element as the given XML type and Java class: null for nil, else through a
     * registered deserializer, else as a simple value, map, DOM element, array or bean.
     */
    public Object deserialize(Element e, QName xmlType, Class javaType) throws Exception {
        if (isNil(e)) {
            return null;
        }
        QName declared = xsiType(e);
        if (declared != null && (xmlType == null || javaType == null || javaType == Object.class)) {
            xmlType = declared;
        }
        if (xmlType == null && javaType != null) {
            xmlType = typeMapping.xmlTypeFor(javaType);
            if (xmlType == null) xmlType = SimpleTypes.xmlTypeFor(javaType);
        }
        Deserializer d = typeMapping.deserializerFor(javaType, xmlType);
        if (d != null) {
            return SimpleTypes.convert(d.deserialize(e, this), javaType);
        }
        if (SimpleTypes.isSimpleType(xmlType) || (javaType != null && SimpleTypes.isSimpleClass(javaType))) {
            return SimpleTypes.parse(text(e), javaType, xmlType);
        }
        if (SimpleTypes.SOAP_MAP.equals(xmlType) || (javaType != null && Map.class.isAssignableFrom(javaType))) {
            HashMap map = new HashMap();
            List items = childElements(e);
            for (int i = 0; i < items.size(); i++) {
                Object key = null;
                Object value = null;
                List kv = childElements((Element) items.get(i));
                for (int j = 0; j < kv.size(); j++) {
                    Element part = (Element) kv.get(j);
                    Object v = deserialize(part, null, Object.class);
                    if ("key".equals(nameOf(part).getLocalPart())) key = v; else value = v;
                }
                map.put(key, value);
            }
            return map;
        }
        if (SimpleTypes.DOM_ELEMENT.equals(xmlType) || (javaType != null && Element.class.isAssignableFrom(javaType))) {
            List children = childElements(e);
            return children.isEmpty() ? null : children.get(0);
        }
        if (javaType != null && javaType.isArray()) {
            List children = childElements(e);
            Class comp = javaType.getComponentType();
            Object array = Array.newInstance(comp, children.size());
            for (int i = 0; i < children.size(); i++) {
                Array.set(array, i, SimpleTypes.convert(deserialize((Element) children.get(i), null, comp), comp));
            }
            return array;
        }
        if (javaType != null && javaType != Object.class) {
            d = (Deserializer) new BeanDeserializerFactory(javaType, xmlType).getDeserializerAs(TypeMappingImpl.MECHANISM);
            return d.deserialize(e, this);
        }
        return text(e);
    }
}
