/*
 * Rebuilds a QueryExpression from XML, which can nest clause arrays and further expressions.
 * createValue makes the empty bean, and the hooks then set the condition from element text and the
 * two arrays from objects that are already deserialized. An array child may arrive either as a
 * List or as a finished array, and both are stored as typed arrays.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class QueryExpression_Deser
   extends BeanDeserializer
{

   // Type metadata
   private static final QName QNAME_QUERY_CLAUSES =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "queryClauses" );
   private static final QName QNAME_QUERY_EXPRESSIONS =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "queryExpressions" );
   private static final QName QNAME_CONDITION =
      QNameTable.createQName( "http://api.dms.syrerio.com",
                              "condition" );

   public QueryExpression_Deser( Class clazz,
                                 QName xmlType,
                                 TypeDesc typeDesc )
   {

      super( clazz,
             xmlType,
             typeDesc );

   }

   public void createValue()
   {

      value = new QueryExpression();
   }

   protected boolean tryElementSetFromString( QName qname,
                                              String strValue )
   {
      // condition is the only text-valued field. The QName is matched by identity, like the other
      // deserializers.
      if ( qname == QNAME_CONDITION )
         {
         ( ( QueryExpression )value ).setCondition( strValue );
         return true;
      }
      else
         return false;
   }

   protected boolean tryAttributeSetFromString( QName qname,
                                                String strValue )
   {
      return false;
   }

   protected boolean tryElementSetFromObject( QName qname,
                                              Object value )
   {
      // A null child is accepted without setting anything, so the matching field keeps its current
      // value. Note that the parameter value shadows the bean field, so the bean is reached as
      // this.value below.
      if ( value == null )
      {

         return true;
      }
      else if ( qname == QNAME_QUERY_CLAUSES )
         {
         if ( value instanceof java.util.List )
         {
            QueryClause[] tmp;
            // The array is sized to the list, so toArray fills this same array. An element of
            // another type makes toArray throw ArrayStoreException. An empty list gives an empty
            // array, not null.
            tmp = new QueryClause[( ( List )value ).size()];
            ( ( List )value ).toArray( tmp );
            ( ( QueryExpression )this.value ).setQueryClauses( tmp );
         }
         else
         {
            ( ( QueryExpression )this.value ).setQueryClauses( ( QueryClause[] )value );
         }
         return true;
      }
      else if ( qname == QNAME_QUERY_EXPRESSIONS )
         {
         if ( value instanceof java.util.List )
         {
            QueryExpression[] tmp;
            tmp = new QueryExpression[( ( List )value ).size()];
            ( ( List )value ).toArray( tmp );
            ( ( QueryExpression )this.value ).setQueryExpressions( tmp );
         }
         else
         {
            ( ( QueryExpression )this.value ).setQueryExpressions( ( QueryExpression[] )value );
         }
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
