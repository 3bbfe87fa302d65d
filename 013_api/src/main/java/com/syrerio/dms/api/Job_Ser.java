/*
 * Writes a Job bean as an XML element for the web services engine. serialize opens the element
 * with the attributes from addAttributes, then addElements writes one child per bean property in a
 * fixed order, and then the element is closed. A string property takes the short path through
 * simpleElement when it has a value and the context does not ask for xsi:type. Every other value,
 * including a null string, goes through the inherited serializeChild, with its XML type taken from
 * the static QName constants at the bottom. Primitive properties are boxed before they are handed
 * on.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class Job_Ser
   extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer
{
    /**
     * Constructor
     */
    public Job_Ser(
           Class javaType, QName xmlType, com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) {
        // The type descriptor goes to the base serializer unchanged, and this class declares no
        // instance fields of its own.
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Serialize the given value as an element named qName.
     */
    public void serialize(QName qName, Attributes attributes, Object value, SerializationContext context)
                 throws java.io.IOException
    {
        // addAttributes runs before startElement, so any attributes it returns end up on the
        // opening tag. startElement and endElement must stay paired around addElements, or the
        // children would land outside the job element.
        context.startElement(qName, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }
    
    /**
     * The bean has no attributes of its own; the given attributes are returned unchanged.
     */
    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
                throws java.io.IOException
    {
        return attributes;
    }
    
    /**
     * Add elements.
     */
    protected void addElements(Object value, SerializationContext context)
             throws java.io.IOException {
        // The cast assumes value is a Job. Any other object fails here with ClassCastException
        // before any child element is written.
        com.syrerio.dms.api.Job bean = (com.syrerio.dms.api.Job) value;
        // Children appear in the output in the order of these calls, so reordering the calls
        // reorders the XML elements. jobID is a primitive long and is boxed so it can go through
        // the object-based serializeChild; for example, 42 becomes a Long written with the xsd
        // long type.
        serializeChild(JOB_ID_QNAME,
                       null, new Long(bean.getJobID()), LONG_TYPE_QNAME, true, null, context);
        QName jobTypeQName = JOB_TYPE_QNAME;
        String jobType = bean.getJobType();
         // Example: a jobType of "scan" with shouldSendXSIType false becomes a bare element with
         // that text. A null jobType, or any value when type information is wanted, takes the else
         // branch, and serializeChild then decides how the value or the null is written.
         if (jobType != null && !context.shouldSendXSIType()) {
            context.simpleElement(jobTypeQName,
                                  null, jobType.toString());
        }
        else {
            serializeChild(jobTypeQName,
                           null, jobType, STRING_TYPE_QNAME, true, null, context);
        }
        QName deviceClassNameQName = DEVICE_CLASS_NAME_QNAME;
        String deviceClassName = bean.getDeviceClassName();
         // deviceClassName follows the same two-way choice, so its output form depends on both its
         // own nullness and the context's xsi:type setting.
         if (deviceClassName != null && !context.shouldSendXSIType()) {
            context.simpleElement(deviceClassNameQName,
                                  null, deviceClassName.toString());
        }
        else {
            serializeChild(deviceClassNameQName,
                           null, deviceClassName, STRING_TYPE_QNAME, true, null, context);
        }
        // The three timestamps are passed as whatever objects the getters return, typed as xsd
        // dateTime. No null check is made here, so a missing time is left to serializeChild.
        serializeChild(ACTIVATION_TIME_QNAME,
                       null, bean.getActivationTime(), DATE_TIME_TYPE_QNAME, true, null, context);
        serializeChild(EXPIRATION_TIME_QNAME,
                       null, bean.getExpirationTime(), DATE_TIME_TYPE_QNAME, true, null, context);
        serializeChild(SUBMITTED_TIME_QNAME,
                       null, bean.getSubmittedTime(), DATE_TIME_TYPE_QNAME, true, null, context);
        // query and connectionQuery are both nested values of the service's Query type, so they go
        // through the serializer registered for that type rather than being written as text.
        serializeChild(QUERY_QNAME,
                       null, bean.getQuery(), QUERY_TYPE_QNAME, true, null, context);
        serializeChild(CONNECTION_QUERY_QNAME,
                       null, bean.getConnectionQuery(), QUERY_TYPE_QNAME, true, null, context);
        QName queryCriteriaQName = QUERY_CRITERIA_QNAME;
        String queryCriteria = bean.getQueryCriteria();
         // With type information switched on, the criteria strings go through serializeChild even
         // when they are non-null, exactly like jobType.
         if (queryCriteria != null && !context.shouldSendXSIType()) {
            context.simpleElement(queryCriteriaQName,
                                  null, queryCriteria.toString());
        }
        else {
            serializeChild(queryCriteriaQName,
                           null, queryCriteria, STRING_TYPE_QNAME, true, null, context);
        }
        QName connectionQueryCriteriaQName = CONNECTION_QUERY_CRITERIA_QNAME;
        String connectionQueryCriteria = bean.getConnectionQueryCriteria();
         if (connectionQueryCriteria != null && !context.shouldSendXSIType()) {
            context.simpleElement(connectionQueryCriteriaQName,
                                  null, connectionQueryCriteria.toString());
        }
        else {
            serializeChild(connectionQueryCriteriaQName,
                           null, connectionQueryCriteria, STRING_TYPE_QNAME, true, null, context);
        }
        QName jobDescriptionQName = JOB_DESCRIPTION_QNAME;
        String jobDescription = bean.getJobDescription();
         if (jobDescription != null && !context.shouldSendXSIType()) {
            context.simpleElement(jobDescriptionQName,
                                  null, jobDescription.toString());
        }
        else {
            serializeChild(jobDescriptionQName,
                           null, jobDescription, STRING_TYPE_QNAME, true, null, context);
        }
        // jobPriority and jobInterval are primitive ints boxed to Integer. They never take a null
        // path, so a value of 0 is passed on as 0.
        serializeChild(JOB_PRIORITY_QNAME,
                       null, new Integer(bean.getJobPriority()), INT_TYPE_QNAME, true, null, context);
        QName jobStatusQName = JOB_STATUS_QNAME;
        String jobStatus = bean.getJobStatus();
         if (jobStatus != null && !context.shouldSendXSIType()) {
            context.simpleElement(jobStatusQName,
                                  null, jobStatus.toString());
        }
        else {
            serializeChild(jobStatusQName,
                           null, jobStatus, STRING_TYPE_QNAME, true, null, context);
        }
        // jobIntervalUnit is a separate string from the numeric jobInterval written just after it,
        // and the two appear as adjacent elements in that order.
        QName jobIntervalUnitQName = JOB_INTERVAL_UNIT_QNAME;
        String jobIntervalUnit = bean.getJobIntervalUnit();
         if (jobIntervalUnit != null && !context.shouldSendXSIType()) {
            context.simpleElement(jobIntervalUnitQName,
                                  null, jobIntervalUnit.toString());
        }
        else {
            serializeChild(jobIntervalUnitQName,
                           null, jobIntervalUnit, STRING_TYPE_QNAME, true, null, context);
        }
        serializeChild(JOB_INTERVAL_QNAME,
                       null, new Integer(bean.getJobInterval()), INT_TYPE_QNAME, true, null, context);
        QName jobTargetScopeQName = JOB_TARGET_SCOPE_QNAME;
        String jobTargetScope = bean.getJobTargetScope();
         if (jobTargetScope != null && !context.shouldSendXSIType()) {
            context.simpleElement(jobTargetScopeQName,
                                  null, jobTargetScope.toString());
        }
        else {
            serializeChild(jobTargetScopeQName,
                           null, jobTargetScope, STRING_TYPE_QNAME, true, null, context);
        }
        // The device ID list and the device name list are typed with array type names from the
        // service's own namespace rather than with built-in schema types.
        serializeChild(DEVICES_FOR_JOB_QNAME,
                       null, bean.getDevicesForJob(), ARRAY_OF_LONG_QNAME, true, null, context);
        serializeChild(DEVICE_NAMES_FOR_JOB_QNAME,
                       null, bean.getDeviceNamesForJob(), ARRAY_OF_STRING_QNAME, true, null, context);
        QName sendNotificationQName = SEND_NOTIFICATION_QNAME;
        String sendNotification = bean.getSendNotification();
         if (sendNotification != null && !context.shouldSendXSIType()) {
            context.simpleElement(sendNotificationQName,
                                  null, sendNotification.toString());
        }
        else {
            serializeChild(sendNotificationQName,
                           null, sendNotification, STRING_TYPE_QNAME, true, null, context);
        }
        // jobParmsMap is typed with the Map type from the Apache XML-SOAP namespace, unlike every
        // other child, which uses either the service namespace or XML Schema.
        serializeChild(JOB_PARMS_MAP_QNAME,
                       null, bean.getJobParmsMap(), MAP_QNAME, true, null, context);
        QName deviceGroupNameQName = DEVICE_GROUP_NAME_QNAME;
        String deviceGroupName = bean.getDeviceGroupName();
         // deviceGroupName is the last child written, which completes the fixed element order a
         // reader of this XML sees.
         if (deviceGroupName != null && !context.shouldSendXSIType()) {
            context.simpleElement(deviceGroupNameQName,
                                  null, deviceGroupName.toString());
        }
        else {
            serializeChild(deviceGroupNameQName,
                           null, deviceGroupName, STRING_TYPE_QNAME, true, null, context);
        }
    }
    

    // QNames for the bean's elements and their XML types
    private static final QName QUERY_TYPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "Query");
    private static final QName ARRAY_OF_STRING_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "ArrayOf_xsd_string");
    private static final QName CONNECTION_QUERY_CRITERIA_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "connectionQueryCriteria");
    private static final QName JOB_ID_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobID");
    private static final QName QUERY_CRITERIA_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "queryCriteria");
    private static final QName JOB_TARGET_SCOPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobTargetScope");
    private static final QName QUERY_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "query");
    /**
     * Built-in types such as this one come from the XML Schema namespace, unlike the element
     * names, which sit in the service's own namespace.
     */
    private static final QName LONG_TYPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "long");
    private static final QName JOB_TYPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobType");
    private static final QName SUBMITTED_TIME_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "submittedTime");
    private static final QName DEVICES_FOR_JOB_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "devicesForJob");
    private static final QName JOB_INTERVAL_UNIT_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobIntervalUnit");
    private static final QName CONNECTION_QUERY_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "connectionQuery");
    private static final QName INT_TYPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "int");
    private static final QName STRING_TYPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "string");
    private static final QName EXPIRATION_TIME_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "expirationTime");
    private static final QName DEVICE_CLASS_NAME_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "deviceClassName");
    private static final QName JOB_INTERVAL_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobInterval");
    private static final QName ARRAY_OF_LONG_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "ArrayOf_xsd_long");
    private static final QName DEVICE_NAMES_FOR_JOB_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "deviceNamesForJob");
    private static final QName DATE_TIME_TYPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://www.w3.org/2001/XMLSchema", "dateTime");
    private static final QName JOB_DESCRIPTION_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobDescription");
    private static final QName JOB_PRIORITY_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobPriority");
    private static final QName JOB_PARMS_MAP_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobParmsMap");
    private static final QName ACTIVATION_TIME_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "activationTime");
    private static final QName SEND_NOTIFICATION_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "sendNotification");
    private static final QName JOB_STATUS_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "jobStatus");
    private static final QName DEVICE_GROUP_NAME_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://api.dms.syrerio.com", "deviceGroupName");
    /**
     * This is the only QName taken from the Apache XML-SOAP namespace, and it is used only for
     * jobParmsMap.
     */
    private static final QName MAP_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName(
            "http://xml.apache.org/xml-soap", "Map");
}
