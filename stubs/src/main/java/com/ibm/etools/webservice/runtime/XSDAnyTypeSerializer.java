// Stand-in for com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer, which no registry serves: (de)serializes a mapped bean by its properties with Apache SOAP 2.3.1's BeanSerializer, writing each value as its own class.
package com.ibm.etools.webservice.runtime;

import java.io.IOException;
import java.io.Writer;

import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;

public class XSDAnyTypeSerializer extends BeanSerializer {

	public XSDAnyTypeSerializer() {
		super();
	}

	/**
	 * Writes the value as the class it has, which may be a subclass of the declared type.
	 */
	public void marshall(String inScopeEncStyle, Class javaType, Object src, Object context, Writer sink,
			NSStack nsStack, XMLJavaMappingRegistry xjmr, SOAPContext ctx)
			throws IllegalArgumentException, IOException {
		Class type = (src != null) ? src.getClass() : javaType;
		super.marshall(inScopeEncStyle, type, src, context, sink, nsStack, xjmr, ctx);
	}
}
