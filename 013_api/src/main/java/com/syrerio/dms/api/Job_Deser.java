/*
 * Rebuilds a com.syrerio.dms.api.Job bean from its XML elements through hooks of the engine's
 * BeanDeserializer. createValue must run before any hook, because each hook casts the shared value
 * field to Job. Simple XML Schema values arrive as strings and are parsed into the bean's long,
 * int, Calendar or String properties. Nested queries, arrays and the parameter map arrive as
 * objects that are already built. Elements are matched against the QName constants at the end of
 * the class, which name the same 21 elements that Job_Helper registers in its type descriptor.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

/**
 * Instances come from Job_Helper.getDeserializer, one per call, and keep the bean under
 * construction in the inherited value field.
 */
public class Job_Deser extends BeanDeserializer {

    public Job_Deser(java.lang.Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Each deserialized Job starts from the bean's default field values.
     */
    public void createValue() {
        value = new com.syrerio.dms.api.Job();
    }

    /**
     * Handles the 16 simple-typed elements and reports true once one is consumed. QNames are
     * compared with ==, so only the very instances held in the constants match; an equal but
     * distinct QName falls through to false. For example, the text "42" for jobID is parsed to the
     * long 42, while string elements are stored as given.
     */
    protected boolean tryElementSetFromString(QName qname, String value_) {
        if (qname == JOB_ID) {
            ((Job)value).setJobID(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parselong(value_));
            return true;
        }
        else if (qname == JOB_TYPE) {
            ((Job)value).setJobType(value_);
            return true;
        }
        else if (qname == DEVICE_CLASS_NAME) {
            ((Job)value).setDeviceClassName(value_);
            return true;
        }
        else if (qname == ACTIVATION_TIME) {
            ((Job)value).setActivationTime(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToCalendar(value_));
            return true;
        }
        else if (qname == EXPIRATION_TIME) {
            ((Job)value).setExpirationTime(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToCalendar(value_));
            return true;
        }
        else if (qname == SUBMITTED_TIME) {
            ((Job)value).setSubmittedTime(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseDateTimeToCalendar(value_));
            return true;
        }
        else if (qname == QUERY_CRITERIA) {
            ((Job)value).setQueryCriteria(value_);
            return true;
        }
        else if (qname == CONNECTION_QUERY_CRITERIA) {
            ((Job)value).setConnectionQueryCriteria(value_);
            return true;
        }
        else if (qname == JOB_DESCRIPTION) {
            ((Job)value).setJobDescription(value_);
            return true;
        }
        else if (qname == JOB_PRIORITY) {
            ((Job)value).setJobPriority(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(value_));
            return true;
        }
        else if (qname == JOB_STATUS) {
            ((Job)value).setJobStatus(value_);
            return true;
        }
        else if (qname == JOB_INTERVAL_UNIT) {
            ((Job)value).setJobIntervalUnit(value_);
            return true;
        }
        else if (qname == JOB_INTERVAL) {
            ((Job)value).setJobInterval(com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.parseint(value_));
            return true;
        }
        else if (qname == JOB_TARGET_SCOPE) {
            ((Job)value).setJobTargetScope(value_);
            return true;
        }
        else if (qname == SEND_NOTIFICATION) {
            ((Job)value).setSendNotification(value_);
            return true;
        }
        else if (qname == DEVICE_GROUP_NAME) {
            ((Job)value).setDeviceGroupName(value_);
            return true;
        }
        // Unrecognized names reach this point, and so do the five complex elements, which
        // tryElementSetFromObject handles instead.
        return false;
    }

    /**
     * No XML attributes are mapped for Job, so every attribute is reported as not consumed.
     */
    protected boolean tryAttributeSetFromString(QName qname, String value_) {
        return false;
    }

    /**
     * Handles the five complex elements. A null object counts as consumed without touching the
     * bean, so a nil element leaves that property at its default. Each cast assumes the engine
     * delivered the matching type; any other type throws ClassCastException.
     */
    protected boolean tryElementSetFromObject(QName qname, Object object) {
        if (object == null) return true;
        else if (qname == QUERY) {
            ((Job)value).setQuery((com.syrerio.dms.api.Query) object);
            return true;
        }
        else if (qname == CONNECTION_QUERY) {
            ((Job)value).setConnectionQuery((com.syrerio.dms.api.Query) object);
            return true;
        }
        else if (qname == DEVICES_FOR_JOB) {
            ((Job)value).setDevicesForJob((long[]) object);
            return true;
        }
        else if (qname == DEVICE_NAMES_FOR_JOB) {
            // The names may arrive as a List, which is copied into a String[] of the same size (a
            // List of two names gives a two-element array). Otherwise the object must already be a
            // String[].
            if (object instanceof java.util.List) {
                String returnvalueAsArray[] = new String[((java.util.List) object).size()];
                ((java.util.List) object).toArray(returnvalueAsArray);
                ((Job)value).setDeviceNamesForJob(returnvalueAsArray);
            }
            else {
                ((Job)value).setDeviceNamesForJob((String[]) object);
            }
            return true;
        }
        else if (qname == JOB_PARMS_MAP) {
            ((Job)value).setJobParmsMap((java.util.HashMap) object);
            return true;
        }
        return false;
    }

    /**
     * List content is never consumed here; deviceNamesForJob lists are handled in
     * tryElementSetFromObject.
     */
    protected boolean tryElementSetFromList(QName qname, java.util.List list) {
        return false;
    }



    // Element names of the Job type
    private static final javax.xml.namespace.QName CONNECTION_QUERY_CRITERIA = QNameTable.createQName("http://api.dms.syrerio.com","connectionQueryCriteria");
    /**
     * Each constant is a QName in the api namespace named after one Job element, and the hooks
     * above compare against these exact instances.
     */
    private static final javax.xml.namespace.QName JOB_ID = QNameTable.createQName("http://api.dms.syrerio.com","jobID");
    private static final javax.xml.namespace.QName QUERY_CRITERIA = QNameTable.createQName("http://api.dms.syrerio.com","queryCriteria");
    private static final javax.xml.namespace.QName JOB_TARGET_SCOPE = QNameTable.createQName("http://api.dms.syrerio.com","jobTargetScope");
    private static final javax.xml.namespace.QName QUERY = QNameTable.createQName("http://api.dms.syrerio.com","query");
    private static final javax.xml.namespace.QName JOB_TYPE = QNameTable.createQName("http://api.dms.syrerio.com","jobType");
    private static final javax.xml.namespace.QName SUBMITTED_TIME = QNameTable.createQName("http://api.dms.syrerio.com","submittedTime");
    private static final javax.xml.namespace.QName DEVICES_FOR_JOB = QNameTable.createQName("http://api.dms.syrerio.com","devicesForJob");
    private static final javax.xml.namespace.QName JOB_INTERVAL_UNIT = QNameTable.createQName("http://api.dms.syrerio.com","jobIntervalUnit");
    private static final javax.xml.namespace.QName CONNECTION_QUERY = QNameTable.createQName("http://api.dms.syrerio.com","connectionQuery");
    private static final javax.xml.namespace.QName EXPIRATION_TIME = QNameTable.createQName("http://api.dms.syrerio.com","expirationTime");
    private static final javax.xml.namespace.QName DEVICE_CLASS_NAME = QNameTable.createQName("http://api.dms.syrerio.com","deviceClassName");
    private static final javax.xml.namespace.QName JOB_INTERVAL = QNameTable.createQName("http://api.dms.syrerio.com","jobInterval");
    private static final javax.xml.namespace.QName DEVICE_NAMES_FOR_JOB = QNameTable.createQName("http://api.dms.syrerio.com","deviceNamesForJob");
    private static final javax.xml.namespace.QName JOB_DESCRIPTION = QNameTable.createQName("http://api.dms.syrerio.com","jobDescription");
    private static final javax.xml.namespace.QName JOB_PRIORITY = QNameTable.createQName("http://api.dms.syrerio.com","jobPriority");
    private static final javax.xml.namespace.QName JOB_PARMS_MAP = QNameTable.createQName("http://api.dms.syrerio.com","jobParmsMap");
    private static final javax.xml.namespace.QName ACTIVATION_TIME = QNameTable.createQName("http://api.dms.syrerio.com","activationTime");
    private static final javax.xml.namespace.QName SEND_NOTIFICATION = QNameTable.createQName("http://api.dms.syrerio.com","sendNotification");
    private static final javax.xml.namespace.QName JOB_STATUS = QNameTable.createQName("http://api.dms.syrerio.com","jobStatus");
    private static final javax.xml.namespace.QName DEVICE_GROUP_NAME = QNameTable.createQName("http://api.dms.syrerio.com","deviceGroupName");
}
