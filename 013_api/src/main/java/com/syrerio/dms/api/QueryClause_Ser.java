/*
 * Writes a QueryClause as one XML element with attribute, operator and value children, in that
 * order. serialize opens the element with the attributes from addAttributes, lets addElements
 * write the children, and closes the element only after the children are written.
 * QueryClause_Deser reads the same element names back.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class QueryClause_Ser
   extends BeanSerializer
{

   // Type metadata
   private static final QName QNAME_ATTRIBUTE = QNameTable.createQName( "http://api.dms.syrerio.com",
                                                                        "attribute" );
   private static final QName QNAME_STRING = QNameTable.createQName( "http://www.w3.org/2001/XMLSchema",
                                                                     "string" );
   private static final QName QNAME_VALUE = QNameTable.createQName( "http://api.dms.syrerio.com",
                                                                    "value" );
   private static final QName QNAME_OPERATOR = QNameTable.createQName( "http://api.dms.syrerio.com",
                                                                       "operator" );

   public QueryClause_Ser( Class clazz,
                           QName xmlType,
                           TypeDesc typeDesc )
   {

      super( clazz,
             xmlType,
             typeDesc );

   }

   public void serialize( QName name,
                          Attributes attributes,
                          Object value,
                          SerializationContext context )
      throws IOException
   {


      context.startElement( name,
                            addAttributes( attributes,
                                           value,
                                           context ) );
      addElements( value,
                   context );
      context.endElement();
   }

   protected Attributes addAttributes( Attributes attributes,
                                       Object value,
                                       SerializationContext context )
      throws IOException
   {

      // Attributes are passed through untouched; the bean adds none of its own.
      return attributes;
   }

   protected void addElements( Object value,
                               SerializationContext context )
      throws IOException
   {


      QName tmp;
      String fieldValue;
      // The value is assumed to be a QueryClause; any other object fails this cast.
      QueryClause valueTmp = ( QueryClause )value;

      tmp = QNAME_ATTRIBUTE;
      fieldValue = valueTmp.getAttribute();
      // Example: when xsi:type is not requested, the operator "=" is written as a bare element
      // whose text is =. A null operator, or a context that asks for xsi:type, takes the
      // serializeChild path with xsd:string, and the engine decides how to write it. The same rule
      // applies to each of the three properties.
      if ( fieldValue != null && !context.shouldSendXSIType() )
      {
         context.simpleElement( tmp, null, fieldValue.toString() );
      }
      else
      {
         serializeChild( tmp, null, fieldValue, QNAME_STRING, true, null, context );
      }

      tmp = QNAME_OPERATOR;
      fieldValue = valueTmp.getOperator();
      if ( fieldValue != null && !context.shouldSendXSIType() )
      {
         context.simpleElement( tmp, null, fieldValue.toString() );
      }
      else
      {
         serializeChild( tmp, null, fieldValue, QNAME_STRING, true, null, context );
      }

      tmp = QNAME_VALUE;
      fieldValue = valueTmp.getValue();
      if ( fieldValue != null && !context.shouldSendXSIType() )
      {
         context.simpleElement( tmp, null, fieldValue.toString() );
      }
      else
      {
         // The last property also ends the child list, so value is always written after attribute
         // and operator.
         serializeChild( tmp, null, fieldValue, QNAME_STRING, true, null, context );
      }
   }

} // End of QueryClause_Ser
