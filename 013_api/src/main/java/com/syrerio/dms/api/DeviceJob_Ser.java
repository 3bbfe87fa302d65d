/*
 * Turns a DeviceJob bean into one XML element for the web services engine. serialize lets
 * addAttributes adjust the attribute list (here it adds nothing), opens the element named by the
 * caller, has addElements write one child per bean property, then closes the element. Each child
 * is named by a static QName in the service namespace and typed as an XML Schema long, string or
 * dateTime. A present string is written as a bare simple element unless the context wants xsi:type
 * attributes. Missing strings, typed strings, numbers and dates all go through the inherited
 * serializeChild.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Takes its type metadata through the constructor, but addElements reads each property through the
 * bean's getters and its own QName constants, so a new property must be added here by hand.
 */
public class DeviceJob_Ser
    extends BeanSerializer
{
    // Constructor
    public DeviceJob_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        // Passes the Java class, XML type and metadata unchanged to BeanSerializer.
        super(javaType, xmlType, typeDesc);
    }
    
    // Writes the start tag, the bean's child elements and the end tag
    public void serialize(QName qName, Attributes attributes, Object value, SerializationContext context) throws IOException
    {
        // Add in any necessary attributes
        attributes = addAttributes(attributes, value, context);
        
        // The start tag has to be written before addElements so that the children nest inside it;
        // endElement then closes this same element, so the two calls must stay paired.
        context.startElement(qName, attributes);
        
        // add in all appropriate content into the body of the element
        addElements(value, context);
        
        context.endElement();
    }
    // If there's any additional stuff to put in the attr list, put it in here.
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context) throws IOException
    {
        // This method is overriden in classes when needed.
        
        return attributes;
    }
    /**
     * Writes the children in the order jobID, jobType, deviceClassName, deviceID, deviceName,
     * jobStatus, lastCompletionStatus, completionMessage, nextJobRunTime, lastCompletionTime,
     * deviceOwner, jobDescription. A receiver that matches by sequence depends on this order. The
     * cast throws ClassCastException if value is not a DeviceJob.
     */
    protected void addElements(Object value, SerializationContext context) throws IOException
    {
        // this should be cast to the proper signature class type
        DeviceJob bean = (DeviceJob) value;
        
        // Write out elements
        
        QName qName1 = JOB_ID_QNAME;
        // A primitive long cannot be null, so jobID is always written, even when it is 0; it is
        // boxed because serializeChild takes an Object.
        long tempJobID = bean.getJobID();
        
        serializeChild(qName1, null, new Long(tempJobID),
                LONG_TYPE, true, null, context);
        
        
        
        
        
        QName qName3 = JOB_TYPE_QNAME;
        
        String tempJobType = bean.getJobType();
        // A null string cannot take the short path, because toString would throw, so it goes
        // through serializeChild. A value also goes there when the context asks for xsi:type.
        // Otherwise it becomes plain text: jobType "install" becomes a bare jobType element
        // holding install.
        if(tempJobType == null || context.shouldSendXSIType()) {
            serializeChild(qName3, null, tempJobType,
                    STRING_TYPE, true, null, context);
        } else {
            // The (String) cast on null picks the simpleElement overload whose second parameter is
            // a String.
            context.simpleElement(qName3, (String) null, tempJobType.toString());
        }
        
        
        QName qName4 = DEVICE_CLASS_NAME_QNAME;
        
        String tempDeviceClassName = bean.getDeviceClassName();
        // Same null-or-xsi:type choice as jobType.
        if(tempDeviceClassName == null || context.shouldSendXSIType()) {
            serializeChild(qName4, null, tempDeviceClassName,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName4, (String) null, tempDeviceClassName.toString());
        }
        
        
        QName qName5 = DEVICE_ID_QNAME;
        // Like jobID, deviceID is a primitive, so it is never skipped.
        long tempDeviceID = bean.getDeviceID();
        
        serializeChild(qName5, null, new Long(tempDeviceID),
                LONG_TYPE, true, null, context);
        
        
        
        
        
        QName qName7 = DEVICE_NAME_QNAME;
        
        String tempDeviceName = bean.getDeviceName();
        // Same null-or-xsi:type choice as jobType.
        if(tempDeviceName == null || context.shouldSendXSIType()) {
            serializeChild(qName7, null, tempDeviceName,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName7, (String) null, tempDeviceName.toString());
        }
        
        
        QName qName8 = JOB_STATUS_QNAME;
        
        String tempJobStatus = bean.getJobStatus();
        // Same null-or-xsi:type choice as jobType.
        if(tempJobStatus == null || context.shouldSendXSIType()) {
            serializeChild(qName8, null, tempJobStatus,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName8, (String) null, tempJobStatus.toString());
        }
        
        
        QName qName9 = LAST_COMPLETION_STATUS_QNAME;
        
        String tempLastCompletionStatus = bean.getLastCompletionStatus();
        // Same null-or-xsi:type choice as jobType.
        if(tempLastCompletionStatus == null || context.shouldSendXSIType()) {
            serializeChild(qName9, null, tempLastCompletionStatus,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName9, (String) null, tempLastCompletionStatus.toString());
        }
        
        
        QName qName10 = COMPLETION_MESSAGE_QNAME;
        
        String tempCompletionMessage = bean.getCompletionMessage();
        // Same null-or-xsi:type choice as jobType.
        if(tempCompletionMessage == null || context.shouldSendXSIType()) {
            serializeChild(qName10, null, tempCompletionMessage,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName10, (String) null, tempCompletionMessage.toString());
        }
        
        
        QName qName11 = NEXT_JOB_RUN_TIME_QNAME;
        // Calendar values, null included, always go through serializeChild as dateTime; only
        // strings use the simpleElement short path.
        Calendar tempNextJobRunTime = bean.getNextJobRunTime();
        
        serializeChild(qName11, null, tempNextJobRunTime,
                DATE_TIME_TYPE, true, null, context);
        
        
        
        
        
        QName qName13 = LAST_COMPLETION_TIME_QNAME;
        // Handled the same way as nextJobRunTime.
        Calendar tempLastCompletionTime = bean.getLastCompletionTime();
        
        serializeChild(qName13, null, tempLastCompletionTime,
                DATE_TIME_TYPE, true, null, context);
        
        
        
        
        
        QName qName15 = DEVICE_OWNER_QNAME;
        
        String tempDeviceOwner = bean.getDeviceOwner();
        // Same null-or-xsi:type choice as jobType.
        if(tempDeviceOwner == null || context.shouldSendXSIType()) {
            serializeChild(qName15, null, tempDeviceOwner,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName15, (String) null, tempDeviceOwner.toString());
        }
        
        
        QName qName16 = JOB_DESCRIPTION_QNAME;
        
        String tempJobDescription = bean.getJobDescription();
        // Same null-or-xsi:type choice as jobType, and it is the last child written.
        if(tempJobDescription == null || context.shouldSendXSIType()) {
            serializeChild(qName16, null, tempJobDescription,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName16, (String) null, tempJobDescription.toString());
        }
        
        
    }
    
    // Element names of the bean's fields and the XML schema types used for them
    private static final QName DEVICE_NAME_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "deviceName");
    private static final QName DEVICE_ID_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "deviceID");
    private static final QName LAST_COMPLETION_TIME_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "lastCompletionTime");
    private static final QName JOB_TYPE_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "jobType");
    private static final QName DEVICE_OWNER_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "deviceOwner");
    private static final QName LAST_COMPLETION_STATUS_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "lastCompletionStatus");
    private static final QName NEXT_JOB_RUN_TIME_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "nextJobRunTime");
    private static final QName COMPLETION_MESSAGE_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "completionMessage");
    private static final QName JOB_STATUS_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "jobStatus");
    private static final QName JOB_DESCRIPTION_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "jobDescription");
    private static final QName DEVICE_CLASS_NAME_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName");
    /**
     * These constants are declared in a different order from the one used for writing; only
     * addElements decides the element order.
     */
    private static final QName JOB_ID_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "jobID");
    /**
     * The three schema type names are shared by every child of the matching Java type.
     */
    private static final QName STRING_TYPE =
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final QName LONG_TYPE =
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long");
    private static final QName DATE_TIME_TYPE =
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime");
}
