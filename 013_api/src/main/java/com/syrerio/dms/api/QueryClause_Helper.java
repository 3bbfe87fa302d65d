/*
 * Builds the type description once, when the class initializes. It maps QueryClause's attribute,
 * operator and value properties to XML elements of type xsd:string, and is handed to each new
 * serializer and deserializer on request. The static block runs before any static method can be
 * called, so getTypeDesc, getSerializer and getDeserializer all see the finished description. The
 * bean class is loaded by name and cached in a static field.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class QueryClause_Helper
{
   // Type metadata
   private static final TypeDesc typeDesc;

   static
   {
      // The cache field is referenced by its qualified name, which the language allows before the
      // field's declaration. Because that declaration has no initializer, the class stored here is
      // not reset afterwards. If the class is missing, loadClass throws NoClassDefFoundError and
      // the whole static initializer fails.
      typeDesc = new TypeDesc( ( QueryClause_Helper.cachedQueryClauseClass == null ) ? ( QueryClause_Helper.cachedQueryClauseClass = loadClass(
         "com.syrerio.dms.api.QueryClause" ) )
         : QueryClause_Helper.cachedQueryClauseClass );
      typeDesc.setOption( "buildNum",
                          "o0445.08" );

      FieldDesc field;

      // Each ElementDesc links a bean property name to its XML element name and schema type.
      // QueryClause_Ser and QueryClause_Deser use the same element names.
      field = new ElementDesc();
      field.setFieldName( "attribute" );
      field.setXmlName( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "attribute" ) );
      field.setXmlType( QNameTable.createQName( "http://www.w3.org/2001/XMLSchema",
                                                "string" ) );
      typeDesc.addFieldDesc( field );

      field = new ElementDesc();
      field.setFieldName( "operator" );
      field.setXmlName( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "operator" ) );
      field.setXmlType( QNameTable.createQName( "http://www.w3.org/2001/XMLSchema",
                                                "string" ) );
      typeDesc.addFieldDesc( field );

      field = new ElementDesc();
      field.setFieldName( "value" );
      field.setXmlName( QNameTable.createQName( "http://api.dms.syrerio.com",
                                                "value" ) );
      field.setXmlType( QNameTable.createQName( "http://www.w3.org/2001/XMLSchema",
                                                "string" ) );
      typeDesc.addFieldDesc( field );
   }

   // Static cache of java class, used above
   static Class cachedQueryClauseClass;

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
      // mechType is not used. Each call returns a new serializer, but all of them share the one
      // static type description.
      return new  QueryClause_Ser( _javaType,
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
      return new QueryClause_Deser( _javaType,
                                           _xmlType,
                                           typeDesc );
   }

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
         // The checked exception becomes an Error so it can leave the static initializer, which
         // may not throw checked exceptions. Only the message is kept. The Error propagates as is
         // and marks the class as failed to initialize.
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }
}
