/*
 * Rebuilds a QueryClause from XML for the engine's bean deserializer. createValue makes the empty
 * bean first, and the try* hooks then fill it one field at a time as child elements arrive. Each
 * hook returns true when it consumed the element. All three fields are plain strings, so only the
 * string hook sets anything.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class QueryClause_Deser
   extends BeanDeserializer
{
   // Type metadata
   private static final QName QNAME_ATTRIBUTE = QNameTable.createQName( "http://api.dms.syrerio.com",
                                                                        "attribute" );
   private static final QName QNAME_VALUE     = QNameTable.createQName( "http://api.dms.syrerio.com",
                                                                        "value" );
   private static final QName QNAME_OPERATOR  = QNameTable.createQName( "http://api.dms.syrerio.com",
                                                                        "operator" );

   public QueryClause_Deser( Class clazz,
                             QName xmlType,
                             TypeDesc typeDesc )
   {

      super( clazz,
             xmlType,
             typeDesc );

   }

   public void createValue()
   {

      value = new QueryClause();
   }

   protected boolean tryElementSetFromString( QName qname,
                                              String strValue )
   {
      // QNames are compared by identity, so a match depends on the engine passing the same
      // instance that QNameTable returned for these constants. Unknown names return false, meaning
      // they were not consumed here.
      if ( qname == QNAME_ATTRIBUTE )
         {
         ( (QueryClause) value ).setAttribute( strValue );
         return true;
      }
      else if (qname == QNAME_OPERATOR)
      {
         ((QueryClause)value).setOperator(strValue);
         return true;
      }
      else if (qname == QNAME_VALUE)
      {
         ((QueryClause)value).setValue(strValue);
         return true;
      }
      else
         return false;
   }

   protected boolean tryAttributeSetFromString( QName qname,
                                                String strValue )
   {
      // No attribute maps to a field, so every attribute is reported as not handled.
      return false;
   }

   protected boolean tryElementSetFromObject( QName qname,
                                              Object value )
   {
      // A null child is accepted and ignored, which leaves that field unchanged. Any non-null
      // object is reported as not handled.
      if ( value == null )
      {
         return true;
      }
      else
         return false;
   }

   protected boolean tryElementSetFromList( QName qname,
                                            List list )
   {
      return false;
   }

}
