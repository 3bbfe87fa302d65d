/*
 * Describes how a Query maps to XML as a queryClause element, a queryExpression element and an
 * xsd:int maxRecords element. It supplies new Query_Ser and Query_Deser instances that share this
 * description. The description is built once in the static block when the class initializes, and
 * this class does not change it afterwards.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class Query_Helper  {

    // Type metadata
    private static final TypeDesc typeDesc;

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Serializer
     */
    public static Serializer getSerializer(
            String mechType,
            Class _javaType,
            QName _xmlType) {
        // mechType is not used; each call gets its own serializer over the shared description.
        return new Query_Ser(
                _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static Deserializer getDeserializer(
            String mechType,
            Class _javaType,
            QName _xmlType) {
        return new Query_Deser(
                _javaType, _xmlType, typeDesc);
    }


    static {
        // The qualified reference to the cache field is legal ahead of its declaration, and
        // because that declaration has no initializer, the loaded class stays cached. If the class
        // cannot be found, NoClassDefFoundError escapes class initialization.
        typeDesc = new TypeDesc((Query_Helper.cachedQueryClass == null) ? (Query_Helper.cachedQueryClass = loadClass("com.syrerio.dms.api.Query")) : Query_Helper.cachedQueryClass);
        typeDesc.setOption("buildNum", "o0445.08");

        FieldDesc field;

        field = new ElementDesc();
        field.setFieldName("queryClause");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com", "queryClause"));
        field.setXmlType(QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"));
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("queryExpression");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com", "queryExpression"));
        field.setXmlType(QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression"));
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("maxRecords");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com", "maxRecords"));
        // maxRecords maps to xsd:int, which matches the int parsing in Query_Deser.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
    }

    // Static cache of java class, used above
    static Class cachedQueryClass;

    /**
     * Loads a class, but throws NoClassDefFoundError if not found.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
