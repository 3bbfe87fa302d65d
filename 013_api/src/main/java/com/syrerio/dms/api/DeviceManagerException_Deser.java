/*
 * Reads DeviceManagerException elements back into beans, leaving all parsing to BeanDeserializer
 * and the metadata it is given.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class DeviceManagerException_Deser
    extends BeanDeserializer
{
    // Constructor
    public DeviceManagerException_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }
}
