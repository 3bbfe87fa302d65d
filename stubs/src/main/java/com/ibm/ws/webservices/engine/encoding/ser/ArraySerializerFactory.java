// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory, which no registry serves: writes an array as a wrapper with one element per item.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ArraySerializerFactory extends BaseSerializerFactory {

    private final QName itemQName;
    private final QName itemType;

    public ArraySerializerFactory(Class javaType, QName xmlType, QName itemQName, QName itemType) {
        super(javaType, xmlType);
        this.itemQName = itemQName;
        this.itemType = itemType;
    }

    /**
     * Item names taken from the array type's name: ArrayOf_xsd_long holds elements "long" of
     * xsd:long, ArrayOfDevice holds elements "Device" of the Device type, both in the array
     * type's namespace.
     */
    public ArraySerializerFactory(Class javaType, QName xmlType) {
        this(javaType, xmlType, itemName(xmlType), itemType(xmlType));
    }

    static QName itemName(QName arrayType) {
        String l = arrayType.getLocalPart();
        String item = l.startsWith("ArrayOf_xsd_") ? l.substring(12) : l.startsWith("ArrayOf") ? l.substring(7) : "item";
        return new QName(arrayType.getNamespaceURI(), item);
    }

    static QName itemType(QName arrayType) {
        String l = arrayType.getLocalPart();
        if (l.startsWith("ArrayOf_xsd_")) {
            return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", l.substring(12));
        }
        return l.startsWith("ArrayOf") ? com.ibm.ws.webservices.engine.utils.QNameTable.createQName(arrayType.getNamespaceURI(), l.substring(7)) : null;
    }

    public javax.xml.rpc.encoding.Serializer getSerializerAs(String mechanismType) {
        return new ArraySerializer();
    }

    class ArraySerializer implements Serializer {
        public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
            Object[] items = value instanceof Collection ? ((Collection) value).toArray() : null;
            int n = items != null ? items.length : Array.getLength(value);
            context.startElement(name, attributes);
            for (int i = 0; i < n; i++) {
                context.serialize(itemQName, null, items != null ? items[i] : Array.get(value, i), itemType, true, null);
            }
            context.endElement();
        }

        public String getMechanismType() {
            return TypeMappingImpl.MECHANISM;
        }
    }
}
