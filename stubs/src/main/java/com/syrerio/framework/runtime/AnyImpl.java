// Stand-in for the management framework's Java runtime (com.syrerio.framework.runtime), which no registry serves: an Any that holds one value with its type code in memory.
package com.syrerio.framework.runtime;

import java.io.Serializable;
import java.math.BigDecimal;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Each insert stores the value and its type code; each extract checks the kind and gives
 * BAD_OPERATION for a value of another kind. Marshalling through CDR streams needs an ORB and is
 * not part of this stand-in (NO_IMPLEMENT).
 */
public class AnyImpl extends Any {

    private TypeCode typeCode = new TypeCodeImpl(TCKind.tk_null);
    private Object value;

    private void put(TCKind kind, Object aValue) {
        typeCode = new TypeCodeImpl(kind);
        value = aValue;
    }

    private Object get(TCKind kind) {
        if (typeCode.kind().value() != kind.value()) {
            throw new BAD_OPERATION("the any holds kind " + typeCode.kind().value() + ", not " + kind.value());
        }
        return value;
    }

    /**
     * Gives false for an Any of any other class, even with the same type and value, unlike the
     * CORBA Any contract, where any two Anys with equal type and value are equal.
     */
    public boolean equal(Any a) {
        if (a == null || !typeCode.equal(a.type())) {
            return false;
        }
        if (!(a instanceof AnyImpl)) {
            return false;
        }
        Object other = ((AnyImpl) a).value;
        return value == null ? other == null : value.equals(other);
    }

    public TypeCode type() {
        return typeCode;
    }

    public void type(TypeCode t) {
        typeCode = t;
        value = null;
    }

    public void read_value(InputStream is, TypeCode t) {
        throw new NO_IMPLEMENT("no CDR streams in this runtime");
    }

    public void write_value(OutputStream os) {
        throw new NO_IMPLEMENT("no CDR streams in this runtime");
    }

    public OutputStream create_output_stream() {
        throw new NO_IMPLEMENT("no CDR streams in this runtime");
    }

    public InputStream create_input_stream() {
        throw new NO_IMPLEMENT("no CDR streams in this runtime");
    }

    public short extract_short() { return ((Short) get(TCKind.tk_short)).shortValue(); }
    public void insert_short(short s) { put(TCKind.tk_short, new Short(s)); }

    public int extract_long() { return ((Integer) get(TCKind.tk_long)).intValue(); }
    public void insert_long(int l) { put(TCKind.tk_long, new Integer(l)); }

    public long extract_longlong() { return ((Long) get(TCKind.tk_longlong)).longValue(); }
    public void insert_longlong(long l) { put(TCKind.tk_longlong, new Long(l)); }

    public short extract_ushort() { return ((Short) get(TCKind.tk_ushort)).shortValue(); }
    public void insert_ushort(short s) { put(TCKind.tk_ushort, new Short(s)); }

    public int extract_ulong() { return ((Integer) get(TCKind.tk_ulong)).intValue(); }
    public void insert_ulong(int l) { put(TCKind.tk_ulong, new Integer(l)); }

    public long extract_ulonglong() { return ((Long) get(TCKind.tk_ulonglong)).longValue(); }
    public void insert_ulonglong(long l) { put(TCKind.tk_ulonglong, new Long(l)); }

    public float extract_float() { return ((Float) get(TCKind.tk_float)).floatValue(); }
    public void insert_float(float f) { put(TCKind.tk_float, new Float(f)); }

    public double extract_double() { return ((Double) get(TCKind.tk_double)).doubleValue(); }
    public void insert_double(double d) { put(TCKind.tk_double, new Double(d)); }

    public boolean extract_boolean() { return ((Boolean) get(TCKind.tk_boolean)).booleanValue(); }
    public void insert_boolean(boolean b) { put(TCKind.tk_boolean, Boolean.valueOf(b)); }

    public char extract_char() { return ((Character) get(TCKind.tk_char)).charValue(); }
    public void insert_char(char c) { put(TCKind.tk_char, new Character(c)); }

    public char extract_wchar() { return ((Character) get(TCKind.tk_wchar)).charValue(); }
    public void insert_wchar(char c) { put(TCKind.tk_wchar, new Character(c)); }

    public byte extract_octet() { return ((Byte) get(TCKind.tk_octet)).byteValue(); }
    public void insert_octet(byte b) { put(TCKind.tk_octet, new Byte(b)); }

    public Any extract_any() { return (Any) get(TCKind.tk_any); }
    public void insert_any(Any a) { put(TCKind.tk_any, a); }

    public org.omg.CORBA.Object extract_Object() { return (org.omg.CORBA.Object) get(TCKind.tk_objref); }
    public void insert_Object(org.omg.CORBA.Object o) { put(TCKind.tk_objref, o); }

    public void insert_Object(org.omg.CORBA.Object o, TypeCode t) {
        typeCode = t;
        value = o;
    }

    public String extract_string() { return (String) get(TCKind.tk_string); }
    public void insert_string(String s) { put(TCKind.tk_string, s); }

    public String extract_wstring() { return (String) get(TCKind.tk_wstring); }
    public void insert_wstring(String s) { put(TCKind.tk_wstring, s); }

    public TypeCode extract_TypeCode() { return (TypeCode) get(TCKind.tk_TypeCode); }
    public void insert_TypeCode(TypeCode t) { put(TCKind.tk_TypeCode, t); }

    public BigDecimal extract_fixed() { return (BigDecimal) get(TCKind.tk_fixed); }
    public void insert_fixed(BigDecimal value) { put(TCKind.tk_fixed, value); }

    /**
     * Gives the value stored by either insert_Value, whatever its type code.
     */
    public Serializable extract_Value() {
        // Any Serializable content passes, so a string or boxed number stored by another insert is
        // returned as well, unlike the CORBA Any contract, which gives BAD_OPERATION when the
        // content is not a value type.
        if (!(value instanceof Serializable)) {
            throw new BAD_OPERATION("the any holds no value");
        }
        return (Serializable) value;
    }

    public void insert_Value(Serializable v) { put(TCKind.tk_value, v); }

    public void insert_Value(Serializable v, TypeCode t) {
        typeCode = t;
        value = v;
    }

    public String toString() {
        return "Any[" + typeCode + ": " + value + "]";
    }
}
