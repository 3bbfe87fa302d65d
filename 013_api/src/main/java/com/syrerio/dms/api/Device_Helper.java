/*
 * Holds the schema metadata for Device and hands out its custom serializer and deserializer. A
 * static initializer builds one TypeDesc that maps each of the sixteen Device properties to an
 * element name and to an XML Schema or SOAP Map type. The fields are registered in the same order
 * Device_Ser writes them. getSerializer and getDeserializer create a new Device_Ser or
 * Device_Deser on each call, and all of them share that one TypeDesc. A field change must
 * therefore be made here and in the QName constants of both classes together.
 */
package com.syrerio.dms.api;

public class Device_Helper {

    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc = new com.ibm.ws.webservices.engine.description.TypeDesc(Device_Helper.deviceClass == null ? (Device_Helper.deviceClass = loadClass("com.syrerio.dms.api.Device")) : Device_Helper.deviceClass);

    static {
        // Runs once at class load, after typeDesc is constructed, so the metadata is complete
        // before any caller can reach getTypeDesc. The buildNum option is stored on the metadata
        // exactly as given.
        typeDesc.setOption("buildNum","o0445.08");
        // One variable is reused, but each block assigns a fresh ElementDesc, so no descriptor is
        // shared between two fields.
        com.ibm.ws.webservices.engine.description.FieldDesc field;
        // deviceID is typed xsd:long, which matches the long parse in Device_Deser and the Long
        // that Device_Ser writes.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceID");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"));
        typeDesc.addFieldDesc(field);
        // Each string field below is typed xsd:string. Its element name must equal the matching
        // constant in Device_Ser and Device_Deser, or that field is written or read under a name
        // the other side does not recognise.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceClassName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceFriendlyName");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceFriendlyName"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceOwner");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceOwner"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceSerialNumber");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceSerialNumber"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceMake");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceMake"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceModel");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceModel"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceDescription");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceDescription"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceNew");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceNew"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceBootstrapped");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceBootstrapped"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceJobProfileIgnored");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceJobProfileIgnored"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceNotificationType");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceNotificationType"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        // Both attribute maps use the SOAP Map type, which Device_Deser receives as a finished
        // HashMap rather than as text.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceNotificationAttributesMap");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceNotificationAttributesMap"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://xml.apache.org/xml-soap", "Map"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceClassAttributesMap");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassAttributesMap"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://xml.apache.org/xml-soap", "Map"));
        typeDesc.addFieldDesc(field);
        // The creation time is declared as xsd:dateTime; Device_Deser parses it into a Calendar.
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceCreationTime");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceCreationTime"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
    };

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the single shared instance, so any change made through it affects every
        // serializer and deserializer created by this class.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; each call builds a new serializer around the shared typeDesc with
        // the given Java and XML types.
        return 
          new Device_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType,
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        // As with getSerializer, mechType is ignored and each call returns a new deserializer that
        // shares typeDesc.
        return 
          new Device_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Caches the loaded Device class. It must stay without an initializer: the typeDesc
     * initializer runs earlier in textual order and assigns this field, and an explicit "= null"
     * here would run afterwards and clear it.
     */
    static Class deviceClass;

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an Error, because the
     * static field initializer that calls this method cannot throw a checked exception. If Device
     * cannot be found, initialization of Device_Helper fails.
     */
    static Class loadClass(String s)
    {
      try
      {
        return Class.forName(s);
      }
      catch(ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
