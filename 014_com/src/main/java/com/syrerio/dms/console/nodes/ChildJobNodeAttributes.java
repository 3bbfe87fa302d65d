/*
 * Wraps a node's attribute lookup so that the job completion status is shown in translated form,
 * while every other attribute is returned as the parent chain yields it.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ProgressTranslationUtils;

public class ChildJobNodeAttributes extends DefaultNodeAttributes
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    public ChildJobNodeAttributes()
    {
        super(null);
    }

    public ChildJobNodeAttributes(NodeAttributes defaults)
    {
        super(defaults);
    }

    /**
     * Only JOB_COMP_STATUS is rewritten, and a null stored value is still passed on to the
     * translator.
     */
    public Object getAttribute(String attrName)
    {
        Object o = super.getAttribute(attrName);
        Object returnValue;

        // Translate the completion status for display
        if (attrName.equals("JOB_COMP_STATUS"))
        {
            returnValue = ProgressTranslationUtils.getTranslatedProgress((String)o);
        }
        else
        {
            returnValue = o;
        }

        return returnValue;
    }
}
