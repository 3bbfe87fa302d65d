package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Writes a DeviceManagerException as an element with a single message child.
 */
public class DeviceManagerException_Ser
    extends BeanSerializer
{
    // Constructor
    public DeviceManagerException_Ser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }
    
    // Writes the start tag, the bean's child elements and the end tag
    public void serialize(QName qName, Attributes attributes, Object value, SerializationContext context) throws IOException
    {
        // Add in any necessary attributes
        attributes = addAttributes(attributes, value, context);
        
        // Attributes are fixed before the start tag is written, because none can be added after
        // it.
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
     * value must be a DeviceManagerException, or the cast throws ClassCastException.
     */
    protected void addElements(Object value, SerializationContext context) throws IOException
    {
        // this should be cast to the proper signature class type
        DeviceManagerException bean = (DeviceManagerException) value;
        
        // Write out elements
        
        QName qName1 = MESSAGE_QNAME;
        
        String tempMessage = bean.getMessage();
        // A null message, or a context that needs xsi:type, goes through serializeChild. Otherwise
        // the text is written as a plain element with no type lookup, and toString() is only
        // reached on a non-null value.
        if(tempMessage == null || context.shouldSendXSIType()) {
            serializeChild(qName1, null, tempMessage,
                    STRING_TYPE, true, null, context);
        } else {
            context.simpleElement(qName1, (String) null, tempMessage.toString());
        }
        
        
    }
    
    // Element name of the message field and its XML schema type
    private static final QName MESSAGE_QNAME =
        QNameTable.createQName("http://api.dms.syrerio.com", "message");
    private static final QName STRING_TYPE =
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
