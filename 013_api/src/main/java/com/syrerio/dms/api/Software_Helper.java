/*
 * Supplies the type metadata and the serializer and deserializer factories for the Software bean.
 * Loading the class builds one TypeDesc that describes eight Software properties with their XML
 * element names and schema types. getSerializer and getDeserializer hand that same descriptor to a
 * new Software_Ser or Software_Deser on every call. The property order registered here matches the
 * order in which Software_Ser writes the elements.
 */
package com.syrerio.dms.api;

public class Software_Helper
{
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(Software_Helper.softwareClass == null
            ? (Software_Helper.softwareClass = classForName("com.syrerio.dms.api.Software"))
            : Software_Helper.softwareClass);

    static {
        // Records a build option on the descriptor before any field is added.
        typeDesc.setOption("buildNum","o0445.08");        
        com.ibm.ws.webservices.engine.description.FieldDesc field =
            new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("softwareName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "softwareName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("softwareVersion");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "softwareVersion"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("softwareID");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "softwareID"));
        // softwareID is the only property typed xsd:long, which matches the long that
        // Software_Deser parses.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("softwareURL");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "softwareURL"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("softwareDescription");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "softwareDescription"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("softwareType");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "softwareType"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("lastModifiedTime");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "lastModifiedTime"));
        // lastModifiedTime uses xsd:dateTime, which the deserializer turns into a Calendar.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceClassJobTypes");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassJobTypes"));
        // deviceClassJobTypes is the one property whose type is in the service namespace, an array
        // of strings rather than a simple schema type.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"));
        typeDesc.addFieldDesc(field);
    }

    public Software_Helper() {
    }
    /**
     * Has no initializer, so static initialization does not overwrite the Class stored here while
     * typeDesc was built above.
     */
    static java.lang.Class softwareClass;

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; each call returns a new serializer that shares the single typeDesc.
        return 
          new  com.syrerio.dms.api.Software_Ser(
                    _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Like getSerializer, this ignores mechType and builds a new Software_Deser on the shared
        // typeDesc each time.
        return 
          new  com.syrerio.dms.api.Software_Deser(
                    _javaType, _xmlType, typeDesc);
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, so a missing Software class makes this
     * helper's class initialization fail.
     */
    static Class classForName(String className) { 
        try { 
            return Class.forName(className); 
        }  
        catch (ClassNotFoundException cnfe) { 
            throw new NoClassDefFoundError(cnfe.getMessage()); 
        } 
    } 
}
