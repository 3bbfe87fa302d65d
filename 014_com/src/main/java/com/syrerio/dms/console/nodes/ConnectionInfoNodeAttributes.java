/*
 * Adds display translation of the CONNECTION_TYPE attribute on top of the usual attribute lookup,
 * and leaves all other attributes unchanged.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.TranslationUtils;

public class ConnectionInfoNodeAttributes extends DefaultNodeAttributes
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    public ConnectionInfoNodeAttributes()
    {
        super(null);
    }

    public ConnectionInfoNodeAttributes(NodeAttributes defaults)
    {
        super(defaults);
    }

    public Object getAttribute(String attrName)
    {
        Object o = super.getAttribute(attrName);
        Object returnValue;

        // Translate the connection type for display
        if (attrName.equals("CONNECTION_TYPE"))
        {
            String untransConnectionType = (String)o; 
            returnValue = TranslationUtils.getPluginTranslatedValue(untransConnectionType, untransConnectionType, -1L);
        }
        else
        {
            returnValue = o;
        }

        return returnValue;
    }
}
