package com.syrerio.dms.console.nodes;

/** NodeAttributes is an interface that can contain attributes for each node. */

public interface NodeAttributes
{
    /**
     * Node builds these lazily and answers the EMPTY name itself.
     */
    public static final String copyrightLong = "\n\n(C) Copyright Example Works 2000, 2002\n\n";

    /** getAttribute - get the thing represented by this attribute name
     * @param attrName String
     *
     */
    public Object getAttribute(String attrName);

}
