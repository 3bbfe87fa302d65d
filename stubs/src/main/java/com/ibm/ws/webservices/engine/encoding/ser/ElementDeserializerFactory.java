// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.ElementDeserializerFactory, which no registry serves: gives the DOM element carried inside the part's element.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class ElementDeserializerFactory extends BaseDeserializerFactory {

    public ElementDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
        return new Deserializer() {
            public Object deserialize(Element element, DeserializationContext context) {
                List children = DeserializationContext.childElements(element);
                return children.isEmpty() ? null : children.get(0);
            }

            public String getMechanismType() {
                return TypeMappingImpl.MECHANISM;
            }
        };
    }
}
