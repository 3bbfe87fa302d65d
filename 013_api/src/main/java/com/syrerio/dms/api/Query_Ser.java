/*
 * Writes a Query bean as one XML element whose children are its query clause, its query expression
 * and its record limit. serialize opens the element with the attributes from addAttributes, lets
 * addElements write the three children, then closes it, so the children always sit inside the
 * element and always in that fixed order.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.utils.QNameTable;

public class Query_Ser extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer
{
    // Private holders
    private static final javax.xml.namespace.QName QUERY_CLAUSE_TYPE = QNameTable.createQName("http://api.dms.syrerio.com","QueryClause");
    private static final javax.xml.namespace.QName XSD_INT = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int");    
    private static final javax.xml.namespace.QName MAX_RECORDS = QNameTable.createQName("http://api.dms.syrerio.com","maxRecords");
    private static final javax.xml.namespace.QName QUERY_EXPRESSION_TYPE = QNameTable.createQName("http://api.dms.syrerio.com","QueryExpression");
    private static final javax.xml.namespace.QName QUERY_EXPRESSION = QNameTable.createQName("http://api.dms.syrerio.com","queryExpression");
    private static final javax.xml.namespace.QName QUERY_CLAUSE = QNameTable.createQName("http://api.dms.syrerio.com","queryClause");

    public Query_Ser(java.lang.Class _javaType, javax.xml.namespace.QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }


    /**
     * Start and end must bracket addElements; moving either call would leave the children outside
     * the element or leave the element unclosed.
     */
    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, 
        java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value,context);
        context.endElement();
    }
    protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, java.lang.Object value,
        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        // Passes the caller's attributes through unchanged, so the element carries only what the
        // caller supplied.
        return attributes;
    }
  
    protected void addElements(java.lang.Object value,
        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        // The cast throws ClassCastException when value is not a Query.
        Query bean = (Query) value;
        serializeChild(QUERY_CLAUSE,
            null, bean.getQueryClause(), QUERY_CLAUSE_TYPE,
            true,
            null, context);
        serializeChild(QUERY_EXPRESSION,
            null, bean.getQueryExpression(), QUERY_EXPRESSION_TYPE,
            true,
            null, context);
        // maxRecords is a primitive int, so it is boxed into an Integer because serializeChild
        // takes an Object; a value of 25 is written as the text 25, typed as xsd:int.
        serializeChild(MAX_RECORDS,
            null, new Integer(bean.getMaxRecords()), XSD_INT,
            true,
            null, context);
    }


}
