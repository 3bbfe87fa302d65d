package com.syrerio.scs.TMF_DDC;

/**
 * A collection table of contents: the request the native collection call sends, with its ID,
 * the collection properties (priority, source, destination, data pack ...) and the optional
 * client properties.
 */
public final class CTOC implements org.omg.CORBA.portable.IDLEntity {

    public String ctoc_id = null;
    public Property[] coll_props = null;
    public Property[] client_props = null;

    public CTOC() {
    }

    public CTOC(String ctoc_id, Property[] coll_props, Property[] client_props) {
        this.ctoc_id = ctoc_id;
        this.coll_props = coll_props;
        this.client_props = client_props;
    }

    public String toString() {
        return "CTOC[" + ctoc_id + "]";
    }
}
