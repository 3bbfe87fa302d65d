// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory, which no registry serves: deserializers for a bean, from its _Helper where it has one.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import javax.xml.namespace.QName;

public class BeanDeserializerFactory extends BaseDeserializerFactory {

    public BeanDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
        try {
            Class helper = Class.forName(javaType.getName() + "_Helper", true, javaType.getClassLoader());
            return (javax.xml.rpc.encoding.Deserializer) helper.getMethod("getDeserializer", new Class[] {String.class, Class.class, QName.class})
                    .invoke(null, new Object[] {mechanismType, javaType, xmlType});
        } catch (ClassNotFoundException e) {
            return new BeanDeserializer(javaType, xmlType, TypeDesc.getTypeDescForClass(javaType, xmlType));
        } catch (NoSuchMethodException e) {
            return new BeanDeserializer(javaType, xmlType, TypeDesc.getTypeDescForClass(javaType, xmlType));
        } catch (Exception e) {
            throw new javax.xml.rpc.JAXRPCException(e);
        }
    }
}
