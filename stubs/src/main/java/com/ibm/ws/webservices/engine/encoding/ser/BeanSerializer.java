// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer, which no registry serves: writes a bean as one child element per described property.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class BeanSerializer implements Serializer {

    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
        context.startElement(name, attributes);
        FieldDesc[] fields = typeDesc.getFields();
        for (int i = 0; i < fields.length; i++) {
            serializeChild(fields[i].getXmlName(), null, read(value, fields[i].getFieldName()), fields[i].getXmlType(), true, null, context);
        }
        context.endElement();
    }

    /** Writes one property value as a child element through the context. */
    protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull,
            Boolean sendType, SerializationContext context) throws IOException {
        context.serialize(name, attributes, value, xmlType, sendNull, sendType);
    }

    private static Object read(Object bean, String property) throws IOException {
        try {
            PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++) {
                if (pds[i].getName().equals(property) && pds[i].getReadMethod() != null) {
                    return pds[i].getReadMethod().invoke(bean, new Object[0]);
                }
            }
            return null;
        } catch (Exception e) {
            throw new IOException("Cannot read property " + property + " of " + bean.getClass().getName() + ": " + e);
        }
    }

    public String getMechanismType() {
        return TypeMappingImpl.MECHANISM;
    }
}
