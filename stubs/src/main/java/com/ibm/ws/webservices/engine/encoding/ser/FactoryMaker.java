// Part of the stand-in for com.ibm.ws.webservices.engine.encoding.ser, which no registry serves: instantiates a factory class through its (Class, QName[, QName, QName]) constructor.
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

final class FactoryMaker {

    private FactoryMaker() {
    }

    /** The new factory, or null when the class has no fitting constructor or cannot be built. */
    static Object make(Class factoryClass, Class javaType, QName xmlType, QName itemQName, QName itemType, boolean withItems) {
        try {
            if (withItems) {
                return factoryClass.getConstructor(new Class[] {Class.class, QName.class, QName.class, QName.class})
                        .newInstance(new Object[] {javaType, xmlType, itemQName, itemType});
            }
            return factoryClass.getConstructor(new Class[] {Class.class, QName.class}).newInstance(new Object[] {javaType, xmlType});
        } catch (Exception e) {
            return null;
        }
    }
}
