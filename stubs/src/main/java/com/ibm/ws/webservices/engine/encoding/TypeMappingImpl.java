// Part of the stand-in for com.ibm.ws.webservices.engine.encoding, which no registry serves: the Java class and XML type pairs a stub or service registered, with their factories.
package com.ibm.ws.webservices.engine.encoding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

public class TypeMappingImpl implements TypeMapping {

    public static final String MECHANISM = "DOM";

    private String[] encodings = new String[] {""};
    private final List entries = new ArrayList();

    static class Entry {
        Class javaType;
        QName xmlType;
        javax.xml.rpc.encoding.SerializerFactory sf;
        javax.xml.rpc.encoding.DeserializerFactory df;
    }

    public String[] getSupportedEncodings() {
        return encodings;
    }

    public void setSupportedEncodings(String[] encodings) {
        this.encodings = encodings;
    }

    public synchronized boolean isRegistered(Class javaType, QName xmlType) {
        return find(javaType, xmlType) != null;
    }

    public synchronized void register(Class javaType, QName xmlType, javax.xml.rpc.encoding.SerializerFactory sf,
            javax.xml.rpc.encoding.DeserializerFactory df) {
        Entry e = find(javaType, xmlType);
        if (e == null) {
            e = new Entry();
            e.javaType = javaType;
            e.xmlType = xmlType;
            entries.add(e);
        }
        e.sf = sf;
        e.df = df;
    }

    public synchronized javax.xml.rpc.encoding.SerializerFactory getSerializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        return e == null ? null : e.sf;
    }

    public synchronized javax.xml.rpc.encoding.DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        return e == null ? null : e.df;
    }

    public synchronized void removeSerializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        if (e != null) e.sf = null;
    }

    public synchronized void removeDeserializer(Class javaType, QName xmlType) {
        Entry e = find(javaType, xmlType);
        if (e != null) e.df = null;
    }

    private Entry find(Class javaType, QName xmlType) {
        for (int i = 0; i < entries.size(); i++) {
            Entry e = (Entry) entries.get(i);
            if (e.javaType == javaType && xmlType != null && xmlType.equals(e.xmlType)) return e;
        }
        return null;
    }

    /** Serializer for a value: the entry for its class and type, else for the type, else for the class. */
    public synchronized Serializer serializerFor(Class javaType, QName xmlType) {
        Entry found = null;
        for (int i = 0; i < entries.size() && found == null; i++) {
            Entry e = (Entry) entries.get(i);
            if (e.sf != null && e.javaType == javaType && xmlType != null && xmlType.equals(e.xmlType)) found = e;
        }
        for (int i = 0; i < entries.size() && found == null; i++) {
            Entry e = (Entry) entries.get(i);
            if (e.sf != null && xmlType != null && xmlType.equals(e.xmlType) && SimpleTypes.box(e.javaType).isAssignableFrom(javaType)) found = e;
        }
        for (int i = 0; i < entries.size() && found == null; i++) {
            Entry e = (Entry) entries.get(i);
            if (e.sf != null && xmlType == null && e.javaType == javaType) found = e;
        }
        return found == null ? null : (Serializer) found.sf.getSerializerAs(MECHANISM);
    }

    /** The XML type registered for a class, or null. */
    public synchronized QName xmlTypeFor(Class javaType) {
        for (int i = 0; i < entries.size(); i++) {
            Entry e = (Entry) entries.get(i);
            if (e.javaType == javaType) return e.xmlType;
        }
        return null;
    }

    /** Deserializer for an element: the entry for its type and class, else for the type, else for the class. */
    public synchronized Deserializer deserializerFor(Class javaType, QName xmlType) {
        Entry found = null;
        for (int i = 0; i < entries.size() && found == null; i++) {
            Entry e = (Entry) entries.get(i);
            if (e.df != null && xmlType != null && xmlType.equals(e.xmlType) && (javaType == null || e.javaType == javaType)) found = e;
        }
        for (int i = 0; i < entries.size() && found == null; i++) {
            Entry e = (Entry) entries.get(i);
            if (e.df != null && xmlType != null && xmlType.equals(e.xmlType)) found = e;
        }
        for (int i = 0; i < entries.size() && found == null; i++) {
            Entry e = (Entry) entries.get(i);
            if (e.df != null && javaType != null && e.javaType == javaType) found = e;
        }
        return found == null ? null : (Deserializer) found.df.getDeserializerAs(MECHANISM);
    }
}
