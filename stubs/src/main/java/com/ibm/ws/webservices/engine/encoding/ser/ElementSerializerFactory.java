// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.ElementSerializerFactory, which no registry serves: writes a DOM element inside the part's element.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class ElementSerializerFactory extends BaseSerializerFactory {

    public ElementSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public javax.xml.rpc.encoding.Serializer getSerializerAs(String mechanismType) {
        return new Serializer() {
            public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
                context.startElement(name, attributes);
                context.writeNode((Element) value);
                context.endElement();
            }

            public String getMechanismType() {
                return TypeMappingImpl.MECHANISM;
            }
        };
    }
}
