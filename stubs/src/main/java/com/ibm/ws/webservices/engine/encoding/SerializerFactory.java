// Stand-in for com.ibm.ws.webservices.engine.encoding.SerializerFactory, which no registry serves: makes serializers for one registered type.
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends javax.xml.rpc.encoding.SerializerFactory {
}
