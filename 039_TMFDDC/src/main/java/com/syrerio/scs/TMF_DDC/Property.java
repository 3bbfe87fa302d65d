package com.syrerio.scs.TMF_DDC;

/**
 * A named value of a collection request (collection and client properties of a CTOC).
 */
public final class Property implements org.omg.CORBA.portable.IDLEntity {

    public String key = null;
    public org.omg.CORBA.Any value = null;

    public Property() {
    }

    public Property(String key, org.omg.CORBA.Any value) {
        this.key = key;
        this.value = value;
    }
}
