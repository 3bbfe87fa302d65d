/*
 * Holds the type metadata for NamedQuery and hands out its serializer and deserializer. A static
 * initializer fills one TypeDesc with six element descriptors, each linking a bean property name
 * to its XML element name and schema type. Both factory methods pass that same TypeDesc to a new
 * NamedQuery_Ser or NamedQuery_Deser. The NamedQuery class itself is loaded by name when the
 * descriptor is built.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

public class NamedQuery_Helper {
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(com.syrerio.dms.api.NamedQuery_Helper.namedQueryClass == null ? (com.syrerio.dms.api.NamedQuery_Helper.namedQueryClass = com.syrerio.dms.api.NamedQuery_Helper.loadClass("com.syrerio.dms.api.NamedQuery")) : com.syrerio.dms.api.NamedQuery_Helper.namedQueryClass);

    static {
        typeDesc.setOption("buildNum","o0445.08");
        com.ibm.ws.webservices.engine.description.FieldDesc field;
        // Each descriptor is a new ElementDesc, so every property maps to a child element and none
        // to an attribute. Field names must match the bean's property names, and the XML names
        // must match the QNames that NamedQuery_Deser compares against.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("query");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "query"));
        // query is the only property typed with one of the service's own types, which matches the
        // deserializer receiving it as an object rather than as text.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "Query"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("connectionQueryCapable");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "connectionQueryCapable"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("description");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "description"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("queryString");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "queryString"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("queryName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "queryName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("queryID");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "queryID"));
        // queryID is typed as xsd long, which matches the long parse in NamedQuery_Deser.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(field);
    };

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used here; each call returns a new serializer that shares the single
        // static TypeDesc.
        return 
          new com.syrerio.dms.api.NamedQuery_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // As with the serializer, each call returns a new deserializer that shares the same
        // TypeDesc.
        return 
          new com.syrerio.dms.api.NamedQuery_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Has no initializer, so it is null when typeDesc is built, and it is assigned there.
     */
    static Class namedQueryClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A ClassNotFoundException becomes NoClassDefFoundError; when it is thrown during the
            // static initialization above, this class fails to initialize.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
