/*
 * Keeps the single type descriptor that maps each property of the Job bean to an XML element name
 * and an XML Schema type, and hands out serializers and deserializers that share it. The
 * descriptor is built once when the class initializes: the field initializer loads the Job class,
 * then the static block adds 21 element descriptors. getSerializer and getDeserializer build a new
 * Job_Ser or Job_Deser on each call and always pass this same descriptor. The element names here
 * must stay in step with the QName constants and branches in Job_Deser.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.utils.QNameTable;

/**
 * Every member except the empty constructor is static, so callers never need an instance.
 */
public class Job_Helper {
    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(Job_Helper.jobClass == null ? (Job_Helper.jobClass = loadClass("com.syrerio.dms.api.Job")) : Job_Helper.jobClass);

    static {
        typeDesc.setOption("buildNum","o0445.08");
        // One FieldDesc variable is reused for all entries. Each block creates a new ElementDesc,
        // sets the bean property name, the qualified element name and the schema type, and then
        // adds it, so every entry needs its own new ElementDesc before the setters run.
        com.ibm.ws.webservices.engine.description.FieldDesc field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobID");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobID"));
        // xsd:long here matches the parselong call Job_Deser makes for jobID.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","long"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobType");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobType"));
        // Elements registered as xsd:string, such as jobType, are the ones Job_Deser stores
        // without parsing.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceClassName");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","deviceClassName"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("activationTime");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","activationTime"));
        // The dateTime elements (activation, expiration and submitted time) are the ones Job_Deser
        // parses into Calendar values.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","dateTime"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("expirationTime");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","expirationTime"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","dateTime"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("submittedTime");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","submittedTime"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","dateTime"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("query");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","query"));
        // query and connectionQuery use the Query type from the api namespace, so they reach
        // Job_Deser as built Query objects rather than as strings.
        field.setXmlType(QNameTable.createQName("http://api.dms.syrerio.com","Query"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("connectionQuery");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","connectionQuery"));
        field.setXmlType(QNameTable.createQName("http://api.dms.syrerio.com","Query"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("queryCriteria");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","queryCriteria"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("connectionQueryCriteria");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","connectionQueryCriteria"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobDescription");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobDescription"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobPriority");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobPriority"));
        // jobPriority and, further down, jobInterval are xsd:int and are read back with parseint.
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobStatus");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobStatus"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobIntervalUnit");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobIntervalUnit"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobInterval");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobInterval"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobTargetScope");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobTargetScope"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("devicesForJob");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","devicesForJob"));
        // devicesForJob uses an array-of-long type from the api namespace, and Job_Deser sets it
        // as long[].
        field.setXmlType(QNameTable.createQName("http://api.dms.syrerio.com","ArrayOf_xsd_long"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceNamesForJob");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","deviceNamesForJob"));
        // deviceNamesForJob uses the matching string-array type, and Job_Deser accepts it either
        // as a String[] or as a List.
        field.setXmlType(QNameTable.createQName("http://api.dms.syrerio.com","ArrayOf_xsd_string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("sendNotification");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","sendNotification"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("jobParmsMap");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","jobParmsMap"));
        // jobParmsMap takes its Map type from the SOAP map namespace rather than the api
        // namespace, and Job_Deser stores it as a HashMap.
        field.setXmlType(QNameTable.createQName("http://xml.apache.org/xml-soap","Map"));
        typeDesc.addFieldDesc(field);
        field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("deviceGroupName");
        field.setXmlName(QNameTable.createQName("http://api.dms.syrerio.com","deviceGroupName"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"));
        // This is the last of the 21 descriptors. A new Job property needs an entry here and a
        // matching constant and branch in Job_Deser.
        typeDesc.addFieldDesc(field);
    }

    public Job_Helper() {
    }

    /**
     * Returns the same instance that every Job_Ser and Job_Deser built here receives.
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * This field has no initializer, so the value stored while typeDesc is initialized above is
     * not reset when class initialization reaches this declaration.
     */
    static Class jobClass;

    /**
     * mechType is not used. Each call builds a new Job_Ser from the given Java class, the XML type
     * and the shared descriptor.
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  com.syrerio.dms.api.Job_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * A new Job_Deser is built on each call, so the bean it fills is never shared between two
     * deserializations.
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  com.syrerio.dms.api.Job_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * A missing class surfaces as NoClassDefFoundError. If that happens while typeDesc is being
     * initialized, Job_Helper itself fails to initialize.
     */
    static Class loadClass(String name) {
        try {
            return java.lang.Class.forName(name);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
