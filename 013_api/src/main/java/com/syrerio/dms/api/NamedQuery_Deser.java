/*
 * Rebuilds a NamedQuery bean from parsed XML for the web services engine. createValue makes the
 * empty bean, and the try* methods then set the property matching each element name. Each returns
 * true when it handles the name and false otherwise. Text elements cover the four string
 * properties and the numeric queryID, while the nested query element arrives as an
 * already-deserialized Query object. No attributes and no list-valued elements are accepted.
 */
package com.syrerio.dms.api;

import javax.xml.namespace.QName;

public class NamedQuery_Deser
   extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer
{
    /**
     * Constructor
     */
    public NamedQuery_Deser(
           Class javaType, QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * createValue
     */
    public void createValue() {
        // This must run before any try* method, because each of them casts this.value to
        // NamedQuery.
        value = new com.syrerio.dms.api.NamedQuery();
    }

    protected boolean tryElementSetFromString(QName qName, String value) {
        // Matching uses ==, so only the very QName objects held in these constants match. An equal
        // but separate QName falls through to the final return false.
        if (qName == CONNECTION_QUERY_CAPABLE_QNAME) {
            ((com.syrerio.dms.api.NamedQuery)this.value).setConnectionQueryCapable(value);

            return true;
        }

        if (qName == DESCRIPTION_QNAME) {
            ((com.syrerio.dms.api.NamedQuery)this.value).setDescription(value);

            return true;
        }

        if (qName == QUERY_STRING_QNAME) {
            ((com.syrerio.dms.api.NamedQuery)this.value).setQueryString(value);

            return true;
        }

        if (qName == QUERY_NAME_QNAME) {
            ((com.syrerio.dms.api.NamedQuery)this.value).setQueryName(value);

            return true;
        }

        // queryID is the only element that is converted: for example, the text "17" is parsed to
        // the long 17 before setQueryID is called.
        if (qName == QUERY_ID_QNAME) {
            ((com.syrerio.dms.api.NamedQuery)this.value).setQueryID(
                    com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parselong(value));

            return true;
        }

        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String value) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object value) {
        // A null object returns true for any element name and leaves the property at its default.
        if (value == null) {
            return true;
        }

        else if (qName == QUERY_QNAME) {
            ((com.syrerio.dms.api.NamedQuery)this.value).setQuery((com.syrerio.dms.api.Query)value);

            return true;
        }

        return false;
    }

    protected boolean tryElementSetFromList(QName qName, java.util.List value) {
        return false;
    }

    // QNames for the elements of the bean
    private static final QName CONNECTION_QUERY_CAPABLE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "connectionQueryCapable");
    private static final QName QUERY_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "query");
    private static final QName QUERY_NAME_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryName");
    private static final QName QUERY_STRING_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryString");
    private static final QName QUERY_ID_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryID");
    private static final QName DESCRIPTION_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "description");
}
