/*
 * Holds the type description that maps QueryExpression's queryClauses, queryExpressions and
 * condition properties to XML, and supplies it to new serializer and deserializer instances. The
 * static block sits below the factory methods, but it still runs when the class initializes,
 * before any of them can be called. The two array properties use array schema types, which lets
 * one expression contain further expressions.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class QueryExpression_Helper
{
   // Type metadata
   private static final TypeDesc typeDesc;

   /**
    * Return type metadata object
    */
   public static TypeDesc getTypeDesc()
   {
      return typeDesc;
   }

   /**
    * Get Serializer
    */
   public static Serializer getSerializer( String mechType,
                                           Class _javaType,
                                           QName _xmlType )
   {
      // mechType is ignored; every call returns a fresh serializer that shares the static
      // description.
      return  new  QueryExpression_Ser( _javaType,
                                        _xmlType,
                                        typeDesc );
   }

   /**
    * Get Deserializer
    */
   public static Deserializer getDeserializer( String mechType,
                                               Class _javaType,
                                               QName _xmlType )
   {
      return new QueryExpression_Deser( _javaType,
                                        _xmlType,
                                        typeDesc );
   }


   static
   {
      // Loads the bean class by name and caches it. The cache field's declaration further down has
      // no initializer, so this value is kept. A failed load throws NoClassDefFoundError out of
      // class initialization.
      typeDesc = new TypeDesc( ( QueryExpression_Helper.cachedQueryExpressionClass == null ) ? ( QueryExpression_Helper.cachedQueryExpressionClass = loadClass(
         "com.syrerio.dms.api.QueryExpression" ) )
         : QueryExpression_Helper.cachedQueryExpressionClass );
      typeDesc.setOption( "buildNum",
                          "o0445.08" );

      FieldDesc field;

      field = new ElementDesc();
      field.setFieldName( "queryClauses" );
      field.setXmlName( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "queryClauses" ) );
      // These array type names must match the ones QueryExpression_Ser passes for the same
      // elements, because both describe the same XML.
      field.setXmlType( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "ArrayOfQueryClause" ) );
      typeDesc.addFieldDesc( field );

      field = new ElementDesc();
      field.setFieldName( "queryExpressions" );
      field.setXmlName( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "queryExpressions" ) );
      field.setXmlType( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "ArrayOfQueryExpression" ) );
      typeDesc.addFieldDesc( field );

      field = new ElementDesc();
      field.setFieldName( "condition" );
      field.setXmlName( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "condition" ) );
      field.setXmlType( QNameTable.createQName( "http://www.w3.org/2001/XMLSchema",
                                                "string" ) );
      typeDesc.addFieldDesc( field );
   }

   // Static cache of java class, used above
   static Class cachedQueryExpressionClass;

   /**
    * Loads a class, but throws NoClassDefFoundError if not found.
    */
   static Class loadClass( String className )
   {
      try
      {
         return Class.forName( className );
      }
      catch ( java.lang.ClassNotFoundException e )
      {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }
}
