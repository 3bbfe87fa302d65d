// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory, which no registry serves: serializers for a bean, from its _Helper where it has one.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import javax.xml.namespace.QName;

public class BeanSerializerFactory extends BaseSerializerFactory {

    public BeanSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public javax.xml.rpc.encoding.Serializer getSerializerAs(String mechanismType) {
        try {
            Class helper = Class.forName(javaType.getName() + "_Helper", true, javaType.getClassLoader());
            return (javax.xml.rpc.encoding.Serializer) helper.getMethod("getSerializer", new Class[] {String.class, Class.class, QName.class})
                    .invoke(null, new Object[] {mechanismType, javaType, xmlType});
        } catch (ClassNotFoundException e) {
            return new BeanSerializer(javaType, xmlType, TypeDesc.getTypeDescForClass(javaType, xmlType));
        } catch (NoSuchMethodException e) {
            return new BeanSerializer(javaType, xmlType, TypeDesc.getTypeDescForClass(javaType, xmlType));
        } catch (Exception e) {
            throw new javax.xml.rpc.JAXRPCException(e);
        }
    }
}
