// Stand-in for the management framework's Java runtime (com.syrerio.framework.runtime), which no registry serves: an untyped object reference over a Representative.
package com.syrerio.framework.runtime;

import org.omg.CORBA.portable.ObjectImpl;

public class GenericObject extends ObjectImpl {

    private static final String[] ids = { "IDL:omg.org/CORBA/Object:1.0" };

    public GenericObject(Representative representative) {
        _set_delegate(representative);
    }

    public String[] _ids() {
        return ids.clone();
    }
}
