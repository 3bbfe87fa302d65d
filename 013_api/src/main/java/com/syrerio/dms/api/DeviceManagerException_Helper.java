/*
 * Holds one shared TypeDesc for DeviceManagerException and hands out its serializer, deserializer
 * and proxy. The static block records one element field, message, as an XML Schema string in the
 * service namespace. getSerializer and getDeserializer both pass that same TypeDesc to each
 * instance they create, so a change to it affects both directions.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class DeviceManagerException_Helper
{
    // Type metadata
    private static final TypeDesc typeDesc =
        new TypeDesc((DeviceManagerException_Helper.deviceManagerExceptionClass == null ? DeviceManagerException_Helper.deviceManagerExceptionClass = DeviceManagerException_Helper.loadClass("com.syrerio.dms.api.DeviceManagerException") : DeviceManagerException_Helper.deviceManagerExceptionClass));
    
    /**
     * Set while typeDesc is being initialized, which runs before this line. Because the
     * declaration has no initializer, the value is kept; adding "= null" here would wipe it.
     */
    static Class deviceManagerExceptionClass;
    
    static {
        // The option value is passed to the engine as given.
        typeDesc.setOption("buildNum","o0445.08");
        FieldDesc elemField;
        
        elemField = new ElementDesc();
        elemField.setFieldName("message");
        elemField.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com", "message"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);
    }
    
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
    
    /**
     * mechType is ignored, and a new serializer is built on each call.
     */
    public static Serializer getSerializer(String mechType,
            Class _javaType,
            QName _xmlType)
    {
        return new DeviceManagerException_Ser(_javaType, _xmlType, typeDesc);
    }
    
    public static Deserializer getDeserializer(String mechType,
            Class _javaType,
            QName _xmlType)
    {
        return new DeviceManagerException_Deser(_javaType, _xmlType, typeDesc);
    }
    
    /**
     * Returns a new proxy instance on each call.
     */
    public static java.lang.Object createProxy()
    {
        return new DeviceManagerException_DeserProxy();
    }
    
    
    /** Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            // Turns the checked ClassNotFoundException into an Error, so the static initializer
            // that calls this fails without needing a try block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
