package com.syrerio.dms.console.nodes;

import java.util.HashMap;

/**
 * The default model for a collection of attributes used by a Node.
 */

public class DefaultNodeAttributes implements NodeAttributes 
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    HashMap attrs = new HashMap();
    NodeAttributes defaults;

    public DefaultNodeAttributes() 
    {
        this(null);
    }

    public DefaultNodeAttributes(NodeAttributes defaults) 
    {
        this.defaults = defaults;
    }

    public DefaultNodeAttributes(NodeAttributes defaults, HashMap theAttrs)
    {
        this.defaults = defaults;
        // The map is kept as given, not copied, so later changes to it show through.
        attrs = theAttrs;
    }

    /**
     * Get the value for the specified attribute.
     */
    public Object getAttribute(String attrName)
    {
        // A key stored with a null value counts as missing and falls through to the defaults
        // chain.
        Object o = attrs.get(attrName);
        if (o != null)
        {
            return o;
        }
        if (defaults != null) 
        {
            return defaults.getAttribute(attrName);
        }
        return null;
    }

}
