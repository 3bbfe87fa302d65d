// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory, which no registry serves: builds a deserializer factory of a given class for one Java and XML type.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;

public abstract class BaseDeserializerFactory implements DeserializerFactory {

    protected final Class javaType;
    protected final QName xmlType;

    protected BaseDeserializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    public static DeserializerFactory createFactory(Class factoryClass, Class javaType, QName xmlType) {
        return (DeserializerFactory) FactoryMaker.make(factoryClass, javaType, xmlType, null, null, false);
    }

    /** For arrays: the last two names are the item element and the item XML type. */
    public static DeserializerFactory createFactory(Class factoryClass, Class javaType, QName xmlType, QName itemQName, QName itemType) {
        return (DeserializerFactory) FactoryMaker.make(factoryClass, javaType, xmlType, itemQName, itemType, true);
    }

    public Iterator getSupportedMechanismTypes() {
        return Collections.singletonList(TypeMappingImpl.MECHANISM).iterator();
    }
}
