// Stand-in for com.ibm.ws.webservices.engine.encoding.DeserializerFactory, which no registry serves: makes deserializers for one registered type.
package com.ibm.ws.webservices.engine.encoding;

public interface DeserializerFactory extends javax.xml.rpc.encoding.DeserializerFactory {
}
