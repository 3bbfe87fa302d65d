/*
 * Rebuilds a Device from SOAP XML as a bean deserializer. createValue puts an empty Device into
 * the inherited value field, and the try methods are then called with a child element's qualified
 * name and its content. Text elements are parsed and passed to the matching setter. The two map
 * elements arrive as objects that are already built. A false return marks a name this class does
 * not handle. The QName constants here must name the same elements that Device_Helper registers
 * and Device_Ser writes.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

public class Device_Deser
    extends BeanDeserializer
{

    public Device_Deser(Class class1, QName qname, TypeDesc typedesc)
    {
        super(class1, qname, typedesc);
    }

    /**
     * Matches the name against each constant with ==, which compares references, so a QName that
     * is equal but is a different object falls through to false. Every branch casts value, so
     * createValue must have run first; if it has not, value is null and the setter call throws
     * NullPointerException.
     */
    protected boolean tryElementSetFromString(QName qname, String s)
    {
        // deviceID is the only numeric text field: an element body of "42" becomes the long 42
        // before setDeviceID is called.
        if (qname == DEVICE_ID_QNAME)
        {
            ((Device)value).setDeviceID(SimpleDeserializer.parselong(s));
            return true;
        }
        if (qname == DEVICE_NAME_QNAME)
        {
            ((Device)value).setDeviceName(s);
            return true;
        }
        if (qname == DEVICE_CLASS_NAME_QNAME)
        {
            ((Device)value).setDeviceClassName(s);
            return true;
        }
        if (qname == DEVICE_FRIENDLY_NAME_QNAME)
        {
            ((Device)value).setDeviceFriendlyName(s);
            return true;
        }
        if (qname == DEVICE_OWNER_QNAME)
        {
            ((Device)value).setDeviceOwner(s);
            return true;
        }
        if (qname == DEVICE_SERIAL_NUMBER_QNAME)
        {
            ((Device)value).setDeviceSerialNumber(s);
            return true;
        }
        if (qname == DEVICE_MAKE_QNAME)
        {
            ((Device)value).setDeviceMake(s);
            return true;
        }
        if (qname == DEVICE_MODEL_QNAME)
        {
            ((Device)value).setDeviceModel(s);
            return true;
        }
        if (qname == DEVICE_DESCRIPTION_QNAME)
        {
            ((Device)value).setDeviceDescription(s);
            return true;
        }
        if (qname == DEVICE_NEW_QNAME)
        {
            ((Device)value).setDeviceNew(s);
            return true;
        }
        if (qname == DEVICE_BOOTSTRAPPED_QNAME)
        {
            ((Device)value).setDeviceBootstrapped(s);
            return true;
        }
        if (qname == DEVICE_JOB_PROFILE_IGNORED_QNAME)
        {
            ((Device)value).setDeviceJobProfileIgnored(s);
            return true;
        }
        if (qname == DEVICE_NOTIFICATION_TYPE_QNAME)
        {
            ((Device)value).setDeviceNotificationType(s);
            return true;
        }
        // The text is read as an XML Schema dateTime and stored on the Device as a Calendar.
        if (qname == DEVICE_CREATION_TIME_QNAME)
        {
            ((Device)value).setDeviceCreationTime(SimpleDeserializer.parseDateTimeToCalendar(s));
            return true;
        } else
        {
            // No constant matched, so false reports that this element was not consumed here.
            return false;
        }
    }

    /**
     * Device maps none of its fields to XML attributes, so every attribute is reported as not
     * handled.
     */
    protected boolean tryAttributeSetFromString(QName qname, String s)
    {
        return false;
    }

    /**
     * Receives element content that is already an object rather than text; only the two map fields
     * are set this way.
     */
    protected boolean tryElementSetFromObject(QName qname, Object obj)
    {
        // A null object is reported as handled without calling any setter, so the Device keeps
        // whatever value that field already had.
        if (obj == null)
        {
            return true;
        }
        // The cast needs a HashMap; any other Map implementation throws ClassCastException here.
        if (qname == DEVICE_NOTIFICATION_ATTRIBUTES_MAP_QNAME)
        {
            ((Device)value).setDeviceNotificationAttributesMap((HashMap)obj);
            return true;
        }
        if (qname == DEVICE_CLASS_ATTRIBUTES_MAP_QNAME)
        {
            ((Device)value).setDeviceClassAttributesMap((HashMap)obj);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * No Device field is read from a list.
     */
    protected boolean tryElementSetFromList(QName qname, List list)
    {
        return false;
    }

    /**
     * Must run before any try method, because each of them casts and writes through the value
     * field this fills.
     */
    public void createValue()
    {
        value = new Device();
    }

    /**
     * These are the element names for each Device field, all in one namespace; the try methods
     * compare against these exact objects.
     */
    private static final QName DEVICE_DESCRIPTION_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceDescription");
    private static final QName DEVICE_NAME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceName");
    private static final QName DEVICE_ID_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceID");
    private static final QName DEVICE_NOTIFICATION_TYPE_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceNotificationType");
    private static final QName DEVICE_MAKE_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceMake");
    private static final QName DEVICE_JOB_PROFILE_IGNORED_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceJobProfileIgnored");
    private static final QName DEVICE_BOOTSTRAPPED_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceBootstrapped");
    private static final QName DEVICE_FRIENDLY_NAME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceFriendlyName");
    private static final QName DEVICE_OWNER_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceOwner");
    private static final QName DEVICE_CREATION_TIME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceCreationTime");
    private static final QName DEVICE_MODEL_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceModel");
    private static final QName DEVICE_CLASS_NAME_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName");
    private static final QName DEVICE_NOTIFICATION_ATTRIBUTES_MAP_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceNotificationAttributesMap");
    private static final QName DEVICE_SERIAL_NUMBER_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceSerialNumber");
    private static final QName DEVICE_CLASS_ATTRIBUTES_MAP_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassAttributesMap");
    private static final QName DEVICE_NEW_QNAME = QNameTable.createQName("http://api.dms.syrerio.com", "deviceNew");
}
