/*
 * Writes a Software bean as one XML element with eight child elements in fixed order: name,
 * version, ID, URL, description, type, last modified time and job types. serialize wraps
 * addElements between startElement and endElement, using addAttributes, which passes the caller's
 * attributes through unchanged. String properties can take a short path that writes their text
 * directly, and everything else goes through the inherited serializeChild with an explicit schema
 * type.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.utils.QNameTable;

public class Software_Ser extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer
{
    private static final javax.xml.namespace.QName SOFTWARE_ID = QNameTable.createQName("http://api.dms.syrerio.com","softwareID");
    private static final javax.xml.namespace.QName SOFTWARE_DESCRIPTION = QNameTable.createQName("http://api.dms.syrerio.com","softwareDescription");
    private static final javax.xml.namespace.QName SOFTWARE_VERSION = QNameTable.createQName("http://api.dms.syrerio.com","softwareVersion");
    private static final javax.xml.namespace.QName LAST_MODIFIED_TIME = QNameTable.createQName("http://api.dms.syrerio.com","lastModifiedTime");
    private static final javax.xml.namespace.QName ARRAY_OF_XSD_STRING = QNameTable.createQName("http://api.dms.syrerio.com","ArrayOf_xsd_string");
    private static final javax.xml.namespace.QName SOFTWARE_NAME = QNameTable.createQName("http://api.dms.syrerio.com","softwareName");
    private static final javax.xml.namespace.QName XSD_STRING = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
    private static final javax.xml.namespace.QName XSD_LONG = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","long");
    private static final javax.xml.namespace.QName SOFTWARE_URL = QNameTable.createQName("http://api.dms.syrerio.com","softwareURL");
    private static final javax.xml.namespace.QName XSD_DATE_TIME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","dateTime");
    private static final javax.xml.namespace.QName DEVICE_CLASS_JOB_TYPES = QNameTable.createQName("http://api.dms.syrerio.com","deviceClassJobTypes");
    private static final javax.xml.namespace.QName SOFTWARE_TYPE = QNameTable.createQName("http://api.dms.syrerio.com","softwareType");
      
  

	public Software_Ser(java.lang.Class _javaType, javax.xml.namespace.QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
		super(_javaType, _xmlType, _typeDesc);
	}


  protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, Object value,
        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        // No extra attributes are added to the element.
        return attributes;
    }

    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, 
        java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException {
        // startElement must come before addElements and endElement after it, or the children would
        // land outside the Software element.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value,context);
        context.endElement();
    }      


  protected void addElements(java.lang.Object value,
        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException
    {
        // The cast throws ClassCastException for any object that is not a Software.
        Software bean = (Software) value;
        javax.xml.namespace.QName qName;
        java.lang.Object propValue;
        qName = SOFTWARE_NAME;
        propValue = bean.getSoftwareName();
        // The direct simpleElement path is taken only when the value is non-null and the context
        // does not want xsi:type attributes. A null string, or a context that sends types, goes to
        // serializeChild with xsd:string instead. For example, the name app with types off is
        // written as a plain element with the text app.
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, propValue.toString());
        } else {
            serializeChild(qName,
                null, propValue, XSD_STRING,
                true,
                null, context);
        }
        // Version, URL, description and type repeat the same two-way choice as the name.
        qName = SOFTWARE_VERSION;
        propValue = bean.getSoftwareVersion();
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, propValue.toString());
        } else {
            serializeChild(qName,
                null, propValue, XSD_STRING,
                true,
                null, context);
        }
        // softwareID is a primitive long, so it is boxed into a Long and always written through
        // serializeChild as xsd:long; it can never be null.
        serializeChild(SOFTWARE_ID,
            null, new Long(bean.getSoftwareID()), XSD_LONG,
            true,
            null, context);
        qName = SOFTWARE_URL;
        propValue = bean.getSoftwareURL();
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, propValue.toString());
        } else {
            serializeChild(qName,
                null, propValue, XSD_STRING,
                true,
                null, context);
        }
        qName = SOFTWARE_DESCRIPTION;
        propValue = bean.getSoftwareDescription();
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, propValue.toString());
        } else {
            serializeChild(qName,
                null, propValue, XSD_STRING,
                true,
                null, context);
        }
        qName = SOFTWARE_TYPE;
        propValue = bean.getSoftwareType();
        if (propValue != null && !context.shouldSendXSIType()) {
            context.simpleElement(qName, null, propValue.toString());
        } else {
            serializeChild(qName,
                null, propValue, XSD_STRING,
                true,
                null, context);
        }
        // lastModifiedTime is always passed to serializeChild as xsd:dateTime, even when null, so
        // the null case is left to the inherited method.
        serializeChild(LAST_MODIFIED_TIME,
                null, bean.getLastModifiedTime(), XSD_DATE_TIME,
                true,
                null, context);
        // The job types array is written with the service's ArrayOf_xsd_string type and, like the
        // date, always goes through serializeChild.
        serializeChild(DEVICE_CLASS_JOB_TYPES,
                null, bean.getDeviceClassJobTypes(), ARRAY_OF_XSD_STRING,
                true,
                null, context);

    
    }//End addElements

}
