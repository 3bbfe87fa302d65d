// Stand-in for com.ibm.etools.webservice.runtime.XSDAnyTypeSerializer, which no registry serves: (de)serializes a mapped bean by its properties with Apache SOAP 2.3.1's BeanSerializer, writing the bean as its own class and leaving out the properties whose type the mapping registry cannot write.
package com.ibm.etools.webservice.runtime;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;

import org.apache.soap.Constants;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.StringUtils;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;

public class XSDAnyTypeSerializer extends BeanSerializer {

	public XSDAnyTypeSerializer() {
		super();
	}

	/**
	 * Writes the value as the class it has, which may be a subclass of the declared type, one
	 * element per readable property. A property whose declared type has no serializer in the
	 * registry (such as another form of a value the bean also holds in a mapped type) is not
	 * written; reading the bean back leaves it unset.
	 */
	public void marshall(String inScopeEncStyle, Class javaType, Object src, Object context, Writer sink,
			NSStack nsStack, XMLJavaMappingRegistry xjmr, SOAPContext ctx)
			throws IllegalArgumentException, IOException {
		Class type = (src != null) ? src.getClass() : javaType;
		nsStack.pushScope();
		SoapEncUtils.generateStructureHeader(inScopeEncStyle, type, context, sink, nsStack, xjmr);
		sink.write(StringUtils.lineSeparator);

		PropertyDescriptor[] properties;
		try {
			properties = Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException("Unable to introspect " + type.getName() + ": " + e.getMessage());
		}
		for (int i = 0; i < properties.length; i++) {
			Method read = properties[i].getReadMethod();
			Class propType = properties[i].getPropertyType();
			if (read == null || propType == null || !canWrite(propType, xjmr))
				continue;
			Object value;
			try {
				value = read.invoke(src, new Object[0]);
			} catch (Exception e) {
				throw new IllegalArgumentException("Unable to retrieve '" + properties[i].getName()
						+ "' property value: " + e.getMessage());
			}
			Parameter param = new Parameter(properties[i].getName(), propType, value, null);
			xjmr.marshall(Constants.NS_URI_SOAP_ENC, Parameter.class, param, null, sink, nsStack, ctx);
			sink.write(StringUtils.lineSeparator);
		}
		sink.write("</" + context + '>');
		nsStack.popScope();
	}

	private static boolean canWrite(Class propType, XMLJavaMappingRegistry xjmr) {
		try {
			xjmr.querySerializer(propType, Constants.NS_URI_SOAP_ENC);
			xjmr.queryElementType(propType, Constants.NS_URI_SOAP_ENC);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
