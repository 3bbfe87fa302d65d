// Stand-in for the management framework's Java runtime (com.syrerio.framework.runtime), which no registry serves: the delegate of an object reference, identified by its object ID.
package com.syrerio.framework.runtime;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Holds the object ID ("region.dispatch.object", or "OBJECT_NIL") of a framework object.
 * References with the same object ID are equivalent. Requests need an ORB and are not part of
 * this stand-in (NO_IMPLEMENT).
 */
public class Representative extends Delegate {

    private final String oid;

    public Representative(String oid) {
        this.oid = oid;
    }

    public String oid() {
        return oid;
    }

    public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object self) {
        throw new NO_IMPLEMENT("no interface repository in this runtime");
    }

    public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object obj) {
        return obj;
    }

    public void release(org.omg.CORBA.Object obj) {
    }

    public boolean is_a(org.omg.CORBA.Object obj, String repository_id) {
        String[] ids = ((ObjectImpl) obj)._ids();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(repository_id)) {
                return true;
            }
        }
        return false;
    }

    public boolean non_existent(org.omg.CORBA.Object obj) {
        return false;
    }

    public boolean is_equivalent(org.omg.CORBA.Object obj, org.omg.CORBA.Object other) {
        if (!(other instanceof ObjectImpl)) {
            return false;
        }
        Delegate otherDelegate = ((ObjectImpl) other)._get_delegate();
        return otherDelegate instanceof Representative && oid.equals(((Representative) otherDelegate).oid());
    }

    public int hash(org.omg.CORBA.Object obj, int max) {
        return (oid.hashCode() & 0x7fffffff) % (max + 1);
    }

    public Request request(org.omg.CORBA.Object obj, String operation) {
        throw new NO_IMPLEMENT("no requests in this runtime");
    }

    public Request create_request(org.omg.CORBA.Object obj, Context ctx, String operation, NVList arg_list, NamedValue result) {
        throw new NO_IMPLEMENT("no requests in this runtime");
    }

    public Request create_request(org.omg.CORBA.Object obj, Context ctx, String operation, NVList arg_list, NamedValue result, ExceptionList exclist, ContextList ctxlist) {
        throw new NO_IMPLEMENT("no requests in this runtime");
    }
}
