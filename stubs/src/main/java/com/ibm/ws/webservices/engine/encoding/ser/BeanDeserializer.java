// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer, which no registry serves: fills a bean from its child elements, through the try* hooks a generated subclass overrides.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.SimpleTypes;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class BeanDeserializer implements Deserializer {

    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;
    /** The bean being filled; createValue sets it. */
    protected Object value;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    /**
     * A new bean. For an exception whose _Helper offers createProxy, the proxy bean is filled
     * instead and the exception is built from it at the end.
     */
    public void createValue() {
        try {
            if (Throwable.class.isAssignableFrom(javaType)) {
                try {
                    Class helper = Class.forName(javaType.getName() + "_Helper", true, javaType.getClassLoader());
                    value = helper.getMethod("createProxy", new Class[0]).invoke(null, new Object[0]);
                    return;
                } catch (ClassNotFoundException e) {
                    // no helper: fill the exception itself
                } catch (NoSuchMethodException e) {
                    // no proxy: fill the exception itself
                }
            }
            value = javaType.newInstance();
        } catch (Exception e) {
            throw new javax.xml.rpc.JAXRPCException("Cannot create " + javaType.getName() + ": " + e);
        }
    }

    public Object deserialize(Element element, DeserializationContext context) throws Exception {
        createValue();
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String ns = a.getNamespaceURI();
            if (a.getNodeName().startsWith("xmlns") || SimpleTypes.NS_XSI.equals(ns)) continue;
            tryAttributeSetFromString(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(ns, a.getLocalName() != null ? a.getLocalName() : a.getNodeName()), a.getValue());
        }
        List children = DeserializationContext.childElements(element);
        for (int i = 0; i < children.size(); i++) {
            Element child = (Element) children.get(i);
            FieldDesc field = typeDesc.getFieldByXmlName(DeserializationContext.nameOf(child));
            if (field == null) {
                continue;
            }
            QName name = field.getXmlName();
            // A subclass handles the fields it knows; what it declines falls to the property setter.
            if (DeserializationContext.isNil(child)) {
                if (!tryElementSetFromObject(name, null)) set(name, null, false);
            } else if (SimpleTypes.isSimpleType(field.getXmlType())) {
                String text = DeserializationContext.text(child);
                if (!tryElementSetFromString(name, text)) set(name, text, true);
            } else {
                Object object = context.deserialize(child, field.getXmlType(), propertyType(field.getFieldName()));
                if (!tryElementSetFromObject(name, object)) set(name, object, false);
            }
        }
        if (!javaType.isInstance(value)) {
            value = fromProxy(value);
        }
        return value;
    }

    /** Builds the exception from a filled proxy: the constructor taking the described fields in order. */
    private Object fromProxy(Object proxy) throws Exception {
        FieldDesc[] fields = typeDesc.getFields();
        Object[] args = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            PropertyDescriptor pd = property(proxy.getClass(), fields[i].getFieldName());
            args[i] = pd == null || pd.getReadMethod() == null ? null : pd.getReadMethod().invoke(proxy, new Object[0]);
        }
        Constructor[] cs = javaType.getConstructors();
        for (int i = 0; i < cs.length; i++) {
            Class[] types = cs[i].getParameterTypes();
            if (types.length != args.length) continue;
            boolean fits = true;
            for (int j = 0; j < types.length && fits; j++) {
                fits = args[j] == null ? !types[j].isPrimitive() : SimpleTypes.box(types[j]).isInstance(args[j]);
            }
            if (fits) return cs[i].newInstance(args);
        }
        throw new javax.xml.rpc.JAXRPCException("No constructor of " + javaType.getName() + " takes the fault's fields");
    }

    private static PropertyDescriptor property(Class cls, String name) throws Exception {
        PropertyDescriptor[] pds = Introspector.getBeanInfo(cls).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            if (pds[i].getName().equals(name)) return pds[i];
        }
        return null;
    }

    private Class propertyType(String fieldName) throws Exception {
        PropertyDescriptor pd = property(value.getClass(), fieldName);
        return pd == null ? null : pd.getPropertyType();
    }

    private boolean set(QName qname, Object v, boolean fromText) {
        FieldDesc field = typeDesc.getFieldByXmlName(qname);
        if (field == null) return false;
        try {
            PropertyDescriptor pd = property(value.getClass(), field.getFieldName());
            if (pd == null || pd.getWriteMethod() == null) return false;
            Class type = pd.getPropertyType();
            if (v == null && type.isPrimitive()) return true;
            Object converted = fromText && v != null ? SimpleTypes.parse((String) v, type, field.getXmlType()) : SimpleTypes.convert(v, type);
            pd.getWriteMethod().invoke(value, new Object[] {converted});
            return true;
        } catch (Exception e) {
            throw new javax.xml.rpc.JAXRPCException("Cannot set " + field.getFieldName() + " of " + javaType.getName() + ": " + e);
        }
    }

    /** Sets a simple-typed property from its text; a subclass handles its own fields first. */
    protected boolean tryElementSetFromString(QName qname, String text) {
        return set(qname, text, true);
    }

    protected boolean tryAttributeSetFromString(QName qname, String text) {
        return false;
    }

    /** Sets a property from an already deserialized value. */
    protected boolean tryElementSetFromObject(QName qname, Object object) {
        return set(qname, object, false);
    }

    /** Sets a property from repeated elements gathered into a list. */
    protected boolean tryElementSetFromList(QName qname, List list) {
        return set(qname, list, false);
    }

    public String getMechanismType() {
        return TypeMappingImpl.MECHANISM;
    }
}
