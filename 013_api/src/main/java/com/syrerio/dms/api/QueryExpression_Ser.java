/*
 * Writes a QueryExpression as one XML element whose children are the clause array, the nested
 * expression array and the condition string, in that order. serialize wraps addElements between
 * startElement and endElement and passes attributes through unchanged. Nested expressions are
 * handed back to the engine as an array typed as ArrayOfQueryExpression.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class QueryExpression_Ser  extends BeanSerializer {

    // Type metadata
    private static final QName QNAME_QUERY_CLAUSES = QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryClauses");
    private static final QName QNAME_QUERY_EXPRESSIONS = QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryExpressions");
    private static final QName QNAME_STRING = QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");
    private static final QName QNAME_ARRAY_OF_QUERY_EXPRESSION = QNameTable.createQName(
            "http://api.dms.syrerio.com", "ArrayOfQueryExpression");
    private static final QName QNAME_ARRAY_OF_QUERY_CLAUSE = QNameTable.createQName(
            "http://api.dms.syrerio.com", "ArrayOfQueryClause");
    private static final QName QNAME_CONDITION = QNameTable.createQName(
            "http://api.dms.syrerio.com", "condition");

    public QueryExpression_Ser(Class clazz, QName xmlType, TypeDesc typeDesc) {

        super(clazz, xmlType, typeDesc);

    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {


        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException {

        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {


        QName tmp;
        String fieldValue;
        // The value is assumed to be a QueryExpression; any other object fails this cast.
        QueryExpression valueTmp = (QueryExpression) value;

        // Both arrays always go through serializeChild, even when null, so the engine decides how
        // a missing array appears. They get no fast path.
        serializeChild(QNAME_QUERY_CLAUSES, null,
                valueTmp.getQueryClauses(), QNAME_ARRAY_OF_QUERY_CLAUSE, true, null, context);

        serializeChild(QNAME_QUERY_EXPRESSIONS, null,
                valueTmp.getQueryExpressions(), QNAME_ARRAY_OF_QUERY_EXPRESSION, true, null, context);

        tmp = QNAME_CONDITION;
        fieldValue = valueTmp.getCondition();
        // This is the same fast path the other serializers use. A non-null condition with no
        // xsi:type requested becomes a plain text element; otherwise serializeChild writes it with
        // xsd:string.
        if (fieldValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(tmp, null, fieldValue.toString());
        } else {
            serializeChild(tmp, null, fieldValue, QNAME_STRING, true, null, context);
        }
    }

} // End of QueryExpression_Ser
