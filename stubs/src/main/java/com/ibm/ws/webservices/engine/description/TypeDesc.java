// Stand-in for com.ibm.ws.webservices.engine.description.TypeDesc, which no registry serves: the ordered property descriptions of one bean class.
package com.ibm.ws.webservices.engine.description;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class TypeDesc {

    private final Class javaClass;
    private final List fields = new ArrayList();
    private final Map options = new HashMap();

    public TypeDesc(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() {
        return javaClass;
    }

    public void setOption(String name, Object value) {
        options.put(name, value);
    }

    public Object getOption(String name) {
        return options.get(name);
    }

    public void addFieldDesc(FieldDesc field) {
        fields.add(field);
    }

    /** The fields in the order they were added, which is their order on the wire. */
    public FieldDesc[] getFields() {
        return (FieldDesc[]) fields.toArray(new FieldDesc[fields.size()]);
    }

    /** The field with this element name; a name in another namespace matches by local part. */
    public FieldDesc getFieldByXmlName(QName name) {
        FieldDesc byLocal = null;
        for (int i = 0; i < fields.size(); i++) {
            FieldDesc f = (FieldDesc) fields.get(i);
            if (name.equals(f.getXmlName())) {
                return f;
            }
            if (byLocal == null && f.getXmlName() != null && name.getLocalPart().equals(f.getXmlName().getLocalPart())) {
                byLocal = f;
            }
        }
        return byLocal;
    }

    /**
     * The description of a bean class: the one its generated _Helper holds, else one built from
     * its readable and writable properties, named in the namespace of the bean's XML type.
     */
    public static TypeDesc getTypeDescForClass(Class cls, QName xmlType) {
        try {
            Class helper = Class.forName(cls.getName() + "_Helper", true, cls.getClassLoader());
            return (TypeDesc) helper.getMethod("getTypeDesc", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            // no helper: introspect
        }
        TypeDesc td = new TypeDesc(cls);
        String ns = xmlType == null ? "" : xmlType.getNamespaceURI();
        try {
            PropertyDescriptor[] pds = Introspector.getBeanInfo(cls, Object.class).getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++) {
                if (pds[i].getReadMethod() == null || pds[i].getWriteMethod() == null) {
                    continue;
                }
                ElementDesc f = new ElementDesc();
                f.setFieldName(pds[i].getName());
                f.setXmlName(QNameTable.createQName(ns, pds[i].getName()));
                f.setXmlType(com.ibm.ws.webservices.engine.encoding.SimpleTypes.xmlTypeFor(pds[i].getPropertyType()));
                td.addFieldDesc(f);
            }
        } catch (java.beans.IntrospectionException e) {
            throw new IllegalArgumentException(e.toString());
        }
        return td;
    }
}
