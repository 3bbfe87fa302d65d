/*
 * Converts DataPack values to and from a CORBA Any, tagging each with one struct TypeCode under
 * the DataPack repository ID; extract checks that tag before casting.
 */
package com.syrerio.scs.TMF_DDC;

import com.syrerio.framework.runtime.TypeCodeImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Puts a DataPack into an Any and takes it out again.
 */
public final class DataPackHelper {

    private static final String _id = "IDL:TMF_DDC/DataPack:1.0";

    private static TypeCode __typeCode = null;

    /**
     * Synchronized so concurrent first calls build only one TypeCode; every later call returns
     * that cached object.
     */
    public static synchronized TypeCode type() {
        if (__typeCode == null) {
            __typeCode = new TypeCodeImpl(TCKind.tk_struct, _id, "DataPack");
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static void insert(Any a, DataPack that) {
        a.insert_Value(that, type());
    }

    /**
     * Throws BAD_OPERATION when the Any holds no DataPack.
     */
    public static DataPack extract(Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_OPERATION("the any holds no DataPack");
        }
        return (DataPack) a.extract_Value();
    }
}
