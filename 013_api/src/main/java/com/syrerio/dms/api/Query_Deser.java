/*
 * Rebuilds a Query from XML. createValue makes the empty bean, maxRecords is parsed from element
 * text, and the clause and expression arrive as objects already built by their own deserializers.
 * Each hook returns true when it consumed the element and false otherwise.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class Query_Deser extends BeanDeserializer {

    // Type metadata
    private static final QName QNAME_MAX_RECORDS = QNameTable.createQName(
            "http://api.dms.syrerio.com", "maxRecords");
    private static final QName QNAME_QUERY_EXPRESSION = QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryExpression");
    private static final QName QNAME_QUERY_CLAUSE = QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryClause");

    public Query_Deser(Class clazz, QName xmlType, TypeDesc typeDesc) {

        super(clazz, xmlType, typeDesc);

    }

    public void createValue() {

        value = new Query();
    }

    protected boolean tryElementSetFromString(QName qname, String strValue) {
        // maxRecords is the only text-valued field. The engine's SimpleDeserializer parses its
        // text to an int, which matches the xsd:int type declared in Query_Helper.
        if (qname == QNAME_MAX_RECORDS) {
            ((Query) value).setMaxRecords(SimpleDeserializer.parseint(strValue));
            return true;
        } else {
            return false;
        }
    }

    protected boolean tryAttributeSetFromString(QName qname, String strValue) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qname, Object value) {
        // A null clause or expression is accepted and ignored, which leaves that field null. A
        // non-null value of the wrong type fails its cast. The parameter value shadows the bean
        // field, so the bean is reached as this.value.
        if (value == null) {

            return true;
        } else if (qname == QNAME_QUERY_CLAUSE) {

            ((Query) this.value).setQueryClause((QueryClause) value);
            return true;
        } else if (qname == QNAME_QUERY_EXPRESSION) {

            ((Query) this.value).setQueryExpression((QueryExpression) value);
            return true;
        } else {
            return false;
        }
    }

    protected boolean tryElementSetFromList(QName qname, List list) {
        return false;
    }

}
