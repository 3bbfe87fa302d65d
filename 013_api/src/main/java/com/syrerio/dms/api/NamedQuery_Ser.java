/*
 * Writes a NamedQuery bean as one XML element through the web services engine's bean serializer.
 * serialize opens the element with the attributes returned by addAttributes, lets addElements
 * write one child per bean property, and then closes the element, so these calls must stay in that
 * order. The children appear in the order addElements visits them: query, connectionQueryCapable,
 * description, queryString, queryName, queryID. The static QName constants are built once through
 * QNameTable, and every instance shares them.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class NamedQuery_Ser
   extends BeanSerializer
{

   // Type metadata
   private static final QName QNAME_CONNECTION_QUERY_CAPABLE =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "connectionQueryCapable" );
   private static final QName QNAME_QUERY = QNameTable.createQName( "http://api.dms.syrerio.com",
                                                                    "query" );
   private static final QName QNAME_QUERY_STRING =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "queryString" );
   private static final QName QNAME_QUERY_TYPE =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "Query" );
   private static final QName QNAME_DESCRIPTION =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "description" );
   private static final QName QNAME_STRING =
      QNameTable.createQName( "http://www.w3.org/2001/XMLSchema",
                              "string" );
   private static final QName QNAME_QUERY_ID =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "queryID" );
   private static final QName QNAME_QUERY_NAME =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "queryName" );
   private static final QName QNAME_LONG =
      QNameTable.createQName( "http://www.w3.org/2001/XMLSchema",
                              "long" );

   public NamedQuery_Ser( Class clazz,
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

      // No attributes are added here, so the element carries only the attributes the caller passed
      // in.
      return attributes;
   }

   protected void addElements( Object value,
                               SerializationContext context )
      throws IOException
   {


      QName tmp;
      String fieldValue;
      // The engine is expected to pass a NamedQuery; any other object fails this cast with
      // ClassCastException.
      NamedQuery valueTmp = ( NamedQuery )value;

      tmp = QNAME_QUERY;
      // The nested query bean is handed back to the engine with the Query schema type, and the
      // engine writes the whole subtree.
      serializeChild( tmp, null, valueTmp.getQuery(), QNAME_QUERY_TYPE, true, null, context );

      tmp = QNAME_CONNECTION_QUERY_CAPABLE;
      fieldValue = valueTmp.getConnectionQueryCapable();
      // Fast path: a non-null string is written as a plain text element when the context does not
      // ask for xsi:type. A null value, or a context that wants xsi:type, goes through
      // serializeChild with xsd:string instead. Each string property below follows the same rule.
      if ( fieldValue != null && !context.shouldSendXSIType() )
      {
         context.simpleElement( tmp, null, fieldValue.toString() );
      }
      else
      {
         serializeChild( tmp, null, fieldValue, QNAME_STRING, true, null, context );
      }

      tmp = QNAME_DESCRIPTION;
      fieldValue = valueTmp.getDescription();
      if ( fieldValue != null && !context.shouldSendXSIType() )
      {
         context.simpleElement( tmp, null, fieldValue.toString() );
      }
      else
      {
         serializeChild( tmp, null, fieldValue, QNAME_STRING, true, null, context );
      }

      tmp = QNAME_QUERY_STRING;
      fieldValue = valueTmp.getQueryString();
      if ( fieldValue != null && !context.shouldSendXSIType() )
      {
         context.simpleElement( tmp, null, fieldValue.toString() );
      }
      else
      {
         serializeChild( tmp, null, fieldValue, QNAME_STRING, true, null, context );
      }

      tmp = QNAME_QUERY_NAME;
      fieldValue = valueTmp.getQueryName();
      if ( fieldValue != null && !context.shouldSendXSIType() )
      {
         context.simpleElement( tmp, null, fieldValue.toString() );
      }
      else
      {
         serializeChild( tmp, null, fieldValue, QNAME_STRING, true, null, context );
      } //long queryID

      // queryID is a primitive long, so it has no null case. It is boxed into a Long so it can be
      // passed as an Object with the xsd:long type.
      serializeChild( QNAME_QUERY_ID, null, new Long( valueTmp.getQueryID() ), QNAME_LONG, true, null, context );
   }

} // End of NamedQuery_Ser
