/*
 * Holds the shared type description for DeviceJob and hands out the serializer and deserializer
 * that use it. A static initializer builds the TypeDesc once, when the class loads. It loads the
 * DeviceJob class and then adds one element description per bean field, pairing the field name
 * with an XML element name in the service namespace and an XML Schema type. getSerializer and
 * getDeserializer pass the caller's Java type and XML type, together with this same TypeDesc, to
 * new DeviceJob_Ser and DeviceJob_Deser instances, so both work from one field list.
 */
package com.syrerio.dms.api;

public class DeviceJob_Helper {

    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc;

    static {
        // The DeviceJob class is loaded by name and cached in deviceJobClass; if it is missing,
        // NoClassDefFoundError escapes the initializer and this class fails to initialize.
        typeDesc = new com.ibm.ws.webservices.engine.description.TypeDesc((DeviceJob_Helper.deviceJobClass == null) ?
                                              (DeviceJob_Helper.deviceJobClass = loadClass("com.syrerio.dms.api.DeviceJob")) : DeviceJob_Helper.deviceJobClass);
        typeDesc.setOption("buildNum", "o0445.08" );

        // One FieldDesc variable is reused. Each block makes a fresh ElementDesc, fills in the
        // field name, the XML name and the schema type, and adds it before the variable is
        // reassigned.
        com.ibm.ws.webservices.engine.description.FieldDesc field;
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobID");
        // XML names here must equal the QName constants in DeviceJob_Deser, which matches incoming
        // elements by them.
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobID"));
        // xsd:long matches the parselong conversion DeviceJob_Deser applies to jobID, and the same
        // holds for deviceID below.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobType");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobType"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceClassName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceID");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobStatus");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobStatus"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("lastCompletionStatus");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "lastCompletionStatus"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("completionMessage");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "completionMessage"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("nextJobRunTime");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "nextJobRunTime"));
        // xsd:dateTime fields are read back as Calendar values by DeviceJob_Deser;
        // lastCompletionTime below uses the same type.
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("lastCompletionTime");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "lastCompletionTime"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceOwner");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceOwner"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobDescription");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobDescription"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        // The twelfth and last field; every field is described as an element, none as an
        // attribute.
        typeDesc.addFieldDesc(field);
    };

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the one shared instance, the same object given to every serializer and
        // deserializer built here, so changing it affects all of them.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used, and a new serializer is built on every call.
        return 
          new  com.syrerio.dms.api.DeviceJob_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType,
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is likewise ignored; each call builds a fresh deserializer around the shared
        // TypeDesc.
        return 
          new  com.syrerio.dms.api.DeviceJob_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Cache for the DeviceJob class, filled by the static initializer.
     */
    static Class deviceJobClass;
    static Class loadClass(String s)
    {
        // ClassNotFoundException becomes NoClassDefFoundError and keeps only the original message.
        try { return Class.forName(s); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

}
