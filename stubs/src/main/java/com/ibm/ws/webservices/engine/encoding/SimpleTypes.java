// Part of the stand-in for com.ibm.ws.webservices.engine.encoding, which no registry serves: XML schema simple types, their text form and value conversion.
package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

public final class SimpleTypes {

    public static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String NS_SOAPENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final QName XSD_STRING = QNameTable.createQName(NS_XSD, "string");
    public static final QName SOAP_MAP = QNameTable.createQName("http://xml.apache.org/xml-soap", "Map");
    public static final QName DOM_ELEMENT = QNameTable.createQName("http://dom.w3c.org", "Element");

    private static DatatypeFactory datatypes;

    private SimpleTypes() {
    }

    private static synchronized DatatypeFactory datatypes() {
        if (datatypes == null) {
            try {
                datatypes = DatatypeFactory.newInstance();
            } catch (DatatypeConfigurationException e) {
                throw new IllegalStateException(e.toString());
            }
        }
        return datatypes;
    }

    public static boolean isSimpleClass(Class c) {
        return c == String.class || c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class
                || c == Character.class || Calendar.class.isAssignableFrom(c) || Date.class.isAssignableFrom(c);
    }

    public static boolean isSimpleType(QName xmlType) {
        return xmlType != null && NS_XSD.equals(xmlType.getNamespaceURI()) && !"anyType".equals(xmlType.getLocalPart());
    }

    /** The schema type written for a Java class (xsd:string where nothing closer fits). */
    public static QName xmlTypeFor(Class c) {
        String n = "string";
        if (c == Long.class || c == Long.TYPE) n = "long";
        else if (c == Integer.class || c == Integer.TYPE) n = "int";
        else if (c == Short.class || c == Short.TYPE) n = "short";
        else if (c == Byte.class || c == Byte.TYPE) n = "byte";
        else if (c == Boolean.class || c == Boolean.TYPE) n = "boolean";
        else if (c == Double.class || c == Double.TYPE) n = "double";
        else if (c == Float.class || c == Float.TYPE) n = "float";
        else if (c == BigDecimal.class) n = "decimal";
        else if (c == BigInteger.class) n = "integer";
        else if (Calendar.class.isAssignableFrom(c) || Date.class.isAssignableFrom(c)) n = "dateTime";
        else if (Map.class.isAssignableFrom(c)) return SOAP_MAP;
        else if (!isSimpleClass(c)) return null;
        return QNameTable.createQName(NS_XSD, n);
    }

    public static String format(Object value) {
        if (value instanceof Calendar) {
            Calendar c = (Calendar) value;
            GregorianCalendar g;
            if (c instanceof GregorianCalendar) {
                g = (GregorianCalendar) c;
            } else {
                g = new GregorianCalendar(c.getTimeZone());
                g.setTimeInMillis(c.getTimeInMillis());
            }
            return datatypes().newXMLGregorianCalendar(g).toXMLFormat();
        }
        if (value instanceof Date) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime((Date) value);
            return format(g);
        }
        return value.toString();
    }

    /** Parses text for a Java class, or by the schema type when the class says nothing. */
    public static Object parse(String text, Class c, QName xmlType) {
        if (c == null || c == Object.class) {
            String t = xmlType == null ? "string" : xmlType.getLocalPart();
            if ("long".equals(t)) c = Long.class;
            else if ("int".equals(t)) c = Integer.class;
            else if ("short".equals(t)) c = Short.class;
            else if ("byte".equals(t)) c = Byte.class;
            else if ("boolean".equals(t)) c = Boolean.class;
            else if ("double".equals(t)) c = Double.class;
            else if ("float".equals(t)) c = Float.class;
            else if ("decimal".equals(t)) c = BigDecimal.class;
            else if ("integer".equals(t)) c = BigInteger.class;
            else if ("dateTime".equals(t)) c = Calendar.class;
            else c = String.class;
        }
        if (c == String.class) return text;
        String s = text.trim();
        if (c == Long.class || c == Long.TYPE) return Long.valueOf(s);
        if (c == Integer.class || c == Integer.TYPE) return Integer.valueOf(s);
        if (c == Short.class || c == Short.TYPE) return Short.valueOf(s);
        if (c == Byte.class || c == Byte.TYPE) return Byte.valueOf(s);
        if (c == Boolean.class || c == Boolean.TYPE) return Boolean.valueOf("true".equals(s) || "1".equals(s));
        if (c == Double.class || c == Double.TYPE) return Double.valueOf(s);
        if (c == Float.class || c == Float.TYPE) return Float.valueOf(s);
        if (c == Character.class || c == Character.TYPE) return Character.valueOf(text.length() > 0 ? text.charAt(0) : ' ');
        if (c == BigDecimal.class) return new BigDecimal(s);
        if (c == BigInteger.class) return new BigInteger(s);
        if (Calendar.class.isAssignableFrom(c)) return parseCalendar(s);
        if (Date.class.isAssignableFrom(c)) return parseCalendar(s).getTime();
        return text;
    }

    public static Calendar parseCalendar(String s) {
        return datatypes().newXMLGregorianCalendar(s.trim()).toGregorianCalendar();
    }

    /**
     * Converts a value read from the wire to the Java type a caller wants: arrays and lists to
     * arrays of another component type, numbers and text to other simple types. A value already
     * of that type, or one that cannot be converted, is returned as it is.
     */
    public static Object convert(Object value, Class target) {
        if (value == null || target == null) {
            return value;
        }
        Class boxed = box(target);
        if (boxed.isInstance(value)) {
            return value;
        }
        if (target.isArray()) {
            Collection items = null;
            if (value instanceof Collection) {
                items = (Collection) value;
            } else if (value.getClass().isArray()) {
                items = new java.util.ArrayList();
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            if (items != null) {
                Class comp = target.getComponentType();
                Object array = Array.newInstance(comp, items.size());
                int i = 0;
                for (Iterator it = items.iterator(); it.hasNext(); i++) {
                    Array.set(array, i, convert(it.next(), comp));
                }
                return array;
            }
        }
        if (List.class.isAssignableFrom(target) && value.getClass().isArray()) {
            List list = new java.util.ArrayList();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
            return list;
        }
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number n = (Number) value;
            if (boxed == Long.class) return Long.valueOf(n.longValue());
            if (boxed == Integer.class) return Integer.valueOf(n.intValue());
            if (boxed == Short.class) return Short.valueOf(n.shortValue());
            if (boxed == Byte.class) return Byte.valueOf(n.byteValue());
            if (boxed == Double.class) return Double.valueOf(n.doubleValue());
            if (boxed == Float.class) return Float.valueOf(n.floatValue());
        }
        if (value instanceof String && (isSimpleClass(target))) {
            return parse((String) value, target, null);
        }
        if (value instanceof Calendar && Date.class.isAssignableFrom(target)) {
            return ((Calendar) value).getTime();
        }
        return value;
    }

    public static Class box(Class c) {
        if (!c.isPrimitive()) return c;
        if (c == Long.TYPE) return Long.class;
        if (c == Integer.TYPE) return Integer.class;
        if (c == Boolean.TYPE) return Boolean.class;
        if (c == Short.TYPE) return Short.class;
        if (c == Byte.TYPE) return Byte.class;
        if (c == Double.TYPE) return Double.class;
        if (c == Float.TYPE) return Float.class;
        if (c == Character.TYPE) return Character.class;
        return Void.class;
    }
}
