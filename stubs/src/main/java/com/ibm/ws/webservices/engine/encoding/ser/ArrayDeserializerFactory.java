// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory, which no registry serves: reads every child element of a wrapper as one array item.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.SimpleTypes;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.lang.reflect.Array;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class ArrayDeserializerFactory extends BaseDeserializerFactory {

    private final QName itemType;

    public ArrayDeserializerFactory(Class javaType, QName xmlType, QName itemQName, QName itemType) {
        super(javaType, xmlType);
        this.itemType = itemType;
    }

    /** Item type taken from the array type's name, as in ArraySerializerFactory. */
    public ArrayDeserializerFactory(Class javaType, QName xmlType) {
        this(javaType, xmlType, ArraySerializerFactory.itemName(xmlType), ArraySerializerFactory.itemType(xmlType));
    }

    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
        return new ArrayDeserializer();
    }

    class ArrayDeserializer implements Deserializer {
        public Object deserialize(Element element, DeserializationContext context) throws Exception {
            List children = DeserializationContext.childElements(element);
            Class comp = javaType.isArray() ? javaType.getComponentType() : Object.class;
            Object array = Array.newInstance(comp, children.size());
            for (int i = 0; i < children.size(); i++) {
                Object item = context.deserialize((Element) children.get(i), itemType, comp);
                if (item == null && comp.isPrimitive()) {
                    continue;
                }
                Array.set(array, i, SimpleTypes.convert(item, comp));
            }
            return array;
        }

        public String getMechanismType() {
            return TypeMappingImpl.MECHANISM;
        }
    }
}
