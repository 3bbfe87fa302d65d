// Stand-in for com.ibm.ws.webservices.engine.encoding.Deserializer, which no registry serves: reads one value from an element.
package com.ibm.ws.webservices.engine.encoding;

import org.w3c.dom.Element;

public interface Deserializer extends javax.xml.rpc.encoding.Deserializer {

    Object deserialize(Element element, DeserializationContext context) throws Exception;
}
