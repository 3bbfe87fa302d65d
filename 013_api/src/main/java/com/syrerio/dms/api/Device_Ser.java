/*
 * Writes a Device as one XML element whose children are its sixteen properties, as a bean
 * serializer built around the TypeDesc from Device_Helper. serialize opens the element, lets
 * addElements write every child in a fixed order, and then closes it. A string property takes a
 * short path to a simple element when it is non-null and no xsi:type is needed. The ID, the maps,
 * the creation time, and any null or typed strings all go through the inherited serializeChild
 * instead.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class Device_Ser
    extends BeanSerializer
{

    public Device_Ser(Class class1, QName qname, TypeDesc typedesc)
    {
        super(class1, qname, typedesc);
    }

    /**
     * The three steps must keep this order. Attributes are fixed when the element starts, children
     * must be written inside it, and endElement closes the element that startElement opened.
     */
    public void serialize(QName qname, Attributes attributes, Object obj, SerializationContext serializationcontext)
        throws IOException
    {
        serializationcontext.startElement(qname, addAttributes(attributes, obj, serializationcontext));
        addElements(obj, serializationcontext);
        serializationcontext.endElement();
    }

    /**
     * Device has no attribute-mapped fields, so the caller's attributes pass through unchanged.
     */
    protected Attributes addAttributes(Attributes attributes, Object obj, SerializationContext serializationcontext)
        throws IOException
    {
        return attributes;
    }

    /**
     * Writes the children in the same order as the fields registered in Device_Helper, one element
     * per Device property.
     */
    protected void addElements(Object obj, SerializationContext serializationcontext)
        throws IOException
    {
        // obj must be a Device; anything else throws ClassCastException.
        Device device = (Device)obj;
        // The ID is a primitive long, so it can never be null. It is always written, boxed as a
        // Long and typed xsd:long.
        serializeChild(DEVICE_ID_QNAME, null, new Long(device.getDeviceID()), XSD_LONG_QNAME, true, null, serializationcontext);
        // Each string field repeats one pattern. A name of "pump-7" with shouldSendXSIType false
        // takes the first branch and is written as plain element text. The same name when xsi:type
        // is required, or a null name, goes to serializeChild with xsd:string. The null check also
        // keeps s.toString() from being called on null.
        QName qname = DEVICE_NAME_QNAME;
        String s = device.getDeviceName();
        if (s != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname, null, s.toString());
        else
            serializeChild(qname, null, s, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname1 = DEVICE_CLASS_NAME_QNAME;
        String s1 = device.getDeviceClassName();
        if (s1 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname1, null, s1.toString());
        else
            serializeChild(qname1, null, s1, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname2 = DEVICE_FRIENDLY_NAME_QNAME;
        String s2 = device.getDeviceFriendlyName();
        if (s2 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname2, null, s2.toString());
        else
            serializeChild(qname2, null, s2, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname3 = DEVICE_OWNER_QNAME;
        String s3 = device.getDeviceOwner();
        if (s3 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname3, null, s3.toString());
        else
            serializeChild(qname3, null, s3, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname4 = DEVICE_SERIAL_NUMBER_QNAME;
        String s4 = device.getDeviceSerialNumber();
        if (s4 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname4, null, s4.toString());
        else
            serializeChild(qname4, null, s4, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname5 = DEVICE_MAKE_QNAME;
        String s5 = device.getDeviceMake();
        if (s5 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname5, null, s5.toString());
        else
            serializeChild(qname5, null, s5, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname6 = DEVICE_MODEL_QNAME;
        String s6 = device.getDeviceModel();
        if (s6 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname6, null, s6.toString());
        else
            serializeChild(qname6, null, s6, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname7 = DEVICE_DESCRIPTION_QNAME;
        String s7 = device.getDeviceDescription();
        if (s7 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname7, null, s7.toString());
        else
            serializeChild(qname7, null, s7, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname8 = DEVICE_NEW_QNAME;
        String s8 = device.getDeviceNew();
        if (s8 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname8, null, s8.toString());
        else
            serializeChild(qname8, null, s8, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname9 = DEVICE_BOOTSTRAPPED_QNAME;
        String s9 = device.getDeviceBootstrapped();
        if (s9 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname9, null, s9.toString());
        else
            serializeChild(qname9, null, s9, XSD_STRING_QNAME, true, null, serializationcontext);
        QName qname10 = DEVICE_JOB_PROFILE_IGNORED_QNAME;
        String s10 = device.getDeviceJobProfileIgnored();
        if (s10 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname10, null, s10.toString());
        else
            serializeChild(qname10, null, s10, XSD_STRING_QNAME, true, null, serializationcontext);
        // This is the last string field; every child after it uses serializeChild only.
        QName qname11 = DEVICE_NOTIFICATION_TYPE_QNAME;
        String s11 = device.getDeviceNotificationType();
        if (s11 != null && !serializationcontext.shouldSendXSIType())
            serializationcontext.simpleElement(qname11, null, s11.toString());
        else
            serializeChild(qname11, null, s11, XSD_STRING_QNAME, true, null, serializationcontext);
        // The two maps and the creation time have no short path; they are always passed to
        // serializeChild with the SOAP Map or xsd:dateTime type.
        serializeChild(DEVICE_NOTIFICATION_ATTRIBUTES_MAP_QNAME, null, device.getDeviceNotificationAttributesMap(), APACHE_MAP_QNAME, true, null, serializationcontext);
        serializeChild(DEVICE_CLASS_ATTRIBUTES_MAP_QNAME, null, device.getDeviceClassAttributesMap(), APACHE_MAP_QNAME, true, null, serializationcontext);
        serializeChild(DEVICE_CREATION_TIME_QNAME, null, device.getDeviceCreationTime(), XSD_DATE_TIME_QNAME, true, null, serializationcontext);
    }

    /**
     * Element names here must equal those in Device_Deser and Device_Helper. The XSD and Map
     * constants are the declared types passed to serializeChild.
     */
    private static final QName DEVICE_NEW_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceNew");
    private static final QName DEVICE_NOTIFICATION_ATTRIBUTES_MAP_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceNotificationAttributesMap");
    private static final QName DEVICE_NOTIFICATION_TYPE_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceNotificationType");
    private static final QName DEVICE_ID_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceID");
    private static final QName XSD_LONG_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
    private static final QName DEVICE_CREATION_TIME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceCreationTime");
    private static final QName DEVICE_JOB_PROFILE_IGNORED_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceJobProfileIgnored");
    private static final QName DEVICE_BOOTSTRAPPED_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceBootstrapped");
    private static final QName DEVICE_DESCRIPTION_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceDescription");
    private static final QName XSD_STRING_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final QName DEVICE_CLASS_NAME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName");
    private static final QName DEVICE_FRIENDLY_NAME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceFriendlyName");
    private static final QName DEVICE_NAME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceName");
    private static final QName XSD_DATE_TIME_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");
    private static final QName DEVICE_CLASS_ATTRIBUTES_MAP_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassAttributesMap");
    private static final QName DEVICE_MODEL_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceModel");
    private static final QName DEVICE_SERIAL_NUMBER_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceSerialNumber");
    private static final QName DEVICE_MAKE_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceMake");
    private static final QName APACHE_MAP_QNAME = QNameTable.createQName("http://xml.apache.org/xml-soap", "Map");
    private static final QName DEVICE_OWNER_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceOwner");
}
