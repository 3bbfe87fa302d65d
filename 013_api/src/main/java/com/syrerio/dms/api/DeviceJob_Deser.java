/*
 * Rebuilds a DeviceJob bean from XML for the web services engine. createValue makes an empty
 * DeviceJob, then each simple child element is passed by qualified name to
 * tryElementSetFromString, which converts the text and calls the matching setter. Names are
 * compared with ==, so a match needs the very QName instances held in the constants below, not
 * merely equal ones. Attributes, lists and non-null object values set nothing. The TypeDesc given
 * to the constructor carries the field list that DeviceJob_Helper builds.
 */
package com.syrerio.dms.api;

import javax.xml.namespace.QName;

public class DeviceJob_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {

    /**
     * DeviceJob_Helper.getDeserializer passes its one shared TypeDesc here.
     */
    public DeviceJob_Deser(Class javaType, QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue()
    {
        // Must run before tryElementSetFromString, which casts value to DeviceJob on every match.
        value = new com.syrerio.dms.api.DeviceJob();
    }

    protected boolean tryElementSetFromString(QName qName, String strValue)
    {
        // Returns true when the name is one of the twelve DeviceJob elements and the value has
        // been stored, and false for any other name, leaving the bean unchanged.
        if(qName == JOB_ID_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setJobID(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parselong(strValue));
            return true;
        }
        if(qName == JOB_TYPE_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setJobType(strValue);
            return true;
        }
        if(qName == DEVICE_CLASS_NAME_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setDeviceClassName(strValue);
            return true;
        }
        if(qName == DEVICE_ID_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setDeviceID(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parselong(strValue));
            return true;
        }
        if(qName == DEVICE_NAME_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setDeviceName(strValue);
            return true;
        }
        if(qName == JOB_STATUS_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setJobStatus(strValue);
            return true;
        }
        if(qName == LAST_COMPLETION_STATUS_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setLastCompletionStatus(strValue);
            return true;
        }
        if(qName == COMPLETION_MESSAGE_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setCompletionMessage(strValue);
            return true;
        }
        if(qName == NEXT_JOB_RUN_TIME_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setNextJobRunTime(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToCalendar(strValue));
            return true;
        }
        if(qName == LAST_COMPLETION_TIME_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setLastCompletionTime(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToCalendar(strValue));
            return true;
        }
        if(qName == DEVICE_OWNER_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setDeviceOwner(strValue);
            return true;
        }
        if(qName == JOB_DESCRIPTION_QNAME)
        {
            ((com.syrerio.dms.api.DeviceJob)value).setJobDescription(strValue);
            return true;
        }
        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String strValue)
    {
        // DeviceJob maps no XML attributes, so every attribute is reported as unhandled.
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object value)
    {
        // A null object counts as handled and leaves the field at its default; any non-null object
        // is reported as unhandled, because all twelve fields are set only from text above.
        if(value == null)
            return true;
        return false;
    }

    protected boolean tryElementSetFromList(QName qName, java.util.List listValue) {
        // No DeviceJob field is a list, so list values are never applied.
        return false;
    }

    /**
     * These element names, all in the service namespace, are the same ones DeviceJob_Helper
     * registers; renaming one side alone would stop that field from being set.
     */
    private static final QName DEVICE_NAME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceName");
    private static final QName DEVICE_ID_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceID");
    private static final QName LAST_COMPLETION_TIME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "lastCompletionTime");
    private static final QName JOB_TYPE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobType");
    private static final QName DEVICE_OWNER_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceOwner");
    private static final QName LAST_COMPLETION_STATUS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "lastCompletionStatus");
    private static final QName NEXT_JOB_RUN_TIME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "nextJobRunTime");
    private static final QName COMPLETION_MESSAGE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "completionMessage");
    private static final QName JOB_STATUS_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobStatus");
    private static final QName JOB_ID_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobID");
    private static final QName JOB_DESCRIPTION_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "jobDescription");
    private static final QName DEVICE_CLASS_NAME_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName");

}
