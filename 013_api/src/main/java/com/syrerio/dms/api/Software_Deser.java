/*
 * Rebuilds a Software bean from incoming XML as the engine reports each child element. createValue
 * makes the empty bean in the inherited value field. After that, text children go through
 * tryElementSetFromString, and already decoded objects, here only the job type array, go through
 * tryElementSetFromObject. Each try method returns true when it has stored the value and false
 * when it does not recognize the element.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class Software_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer
{
    private static final javax.xml.namespace.QName SOFTWARE_TYPE = QNameTable.createQName("http://api.dms.syrerio.com","softwareType");
    private static final javax.xml.namespace.QName SOFTWARE_ID = QNameTable.createQName("http://api.dms.syrerio.com","softwareID");
    private static final javax.xml.namespace.QName SOFTWARE_URL = QNameTable.createQName("http://api.dms.syrerio.com","softwareURL");
    private static final javax.xml.namespace.QName SOFTWARE_VERSION = QNameTable.createQName("http://api.dms.syrerio.com","softwareVersion");
    private static final javax.xml.namespace.QName SOFTWARE_NAME = QNameTable.createQName("http://api.dms.syrerio.com","softwareName");
    private static final javax.xml.namespace.QName DEVICE_CLASS_JOB_TYPES = QNameTable.createQName("http://api.dms.syrerio.com","deviceClassJobTypes");
    private static final javax.xml.namespace.QName SOFTWARE_DESCRIPTION = QNameTable.createQName("http://api.dms.syrerio.com","softwareDescription");
    private static final javax.xml.namespace.QName LAST_MODIFIED_TIME = QNameTable.createQName("http://api.dms.syrerio.com","lastModifiedTime");

    public Software_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Must run before any try method, since each one casts value to Software.
     */
    public void createValue(){
        value = new com.syrerio.dms.api.Software();
    }

    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName, java.lang.String val) {
        // Names are compared by reference, so a match needs the same QName instance that
        // QNameTable.createQName returned for the constants here.
        if (qName == SOFTWARE_NAME) {
            ((Software)value).setSoftwareName(val);
            return true;
        }
        else if (qName == SOFTWARE_VERSION) {
            ((Software)value).setSoftwareVersion(val);
            return true;
        }
        else
        if (qName == SOFTWARE_ID) {
            // softwareID arrives as text such as 42 and is parsed to the primitive long 42 before
            // it is stored.
            long setValue = SimpleDeserializer.parselong(val);
            ((Software)value).setSoftwareID(setValue);
            return true;
        }
        else
            if (qName == SOFTWARE_URL) {
                ((Software)value).setSoftwareURL(val);
                return true;
            }
            else
                if (qName == SOFTWARE_DESCRIPTION) {
                    ((Software)value).setSoftwareDescription(val);
                    return true;
                }
                else
                    if (qName == SOFTWARE_TYPE) {
                        ((Software)value).setSoftwareType(val);
                        return true;
                    }
                    else
                    	if (qName == LAST_MODIFIED_TIME) {
                    		
                    	    // lastModifiedTime text in XML dateTime form is turned into a
                    	    // Calendar.
                    	    java.util.Calendar setValue = SimpleDeserializer.parseDateTimeToCalendar(val);
                    	    ((Software)value).setLastModifiedTime(setValue);
		    	            return true;	
                    	}
         
         // Unlisted elements, including deviceClassJobTypes, fall through to false here.
         return false;
    }

    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName, java.lang.String val) {
        // Software is described only by elements, so every attribute is reported as unhandled.
        return false;
    }

    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName, java.lang.Object obj) {
        // A null object counts as handled, so the matching property keeps whatever the new bean
        // held.
        if (obj == null)
            return true; 

        if (qName == DEVICE_CLASS_JOB_TYPES) {
           if (obj instanceof java.util.List) {
               // A List is copied into a String array of the same size; a list of two strings
               // yields a two-element array. Any other object is cast to String[] and throws
               // ClassCastException if it is not one.
               String[] setValue = new String [((java.util.List) obj).size()];
               ((java.util.List) obj).toArray(setValue);
               ((Software)value).setDeviceClassJobTypes(setValue);
           } else {       
               ((Software)value).setDeviceClassJobTypes((java.lang.String[])obj);  
           }
           return true;
        } 

        return false;
    }

    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName, java.util.List values) {
        // List values are never taken here; the job types arrive through tryElementSetFromObject.
        return false;
    }

}
