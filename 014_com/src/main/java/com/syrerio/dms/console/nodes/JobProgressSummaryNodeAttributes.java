/*
 * Wraps default attributes and translates only PROGRESS_SUMMARY_LABEL through the progress
 * translation utility; other names return the stored value unchanged.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ProgressTranslationUtils;

/**
 * DefaultNodeAttributes subclass which translates the progress summary label.
 */
public class JobProgressSummaryNodeAttributes extends DefaultNodeAttributes
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Example Corp 2000, 2002\n\n";
    public JobProgressSummaryNodeAttributes()
    {
        super(null);
    }
/**
 * Constructor for JobProgressSummaryNodeAttributes.
 */
public JobProgressSummaryNodeAttributes(NodeAttributes defaults) {
	super(defaults);

}

	/**
	 * @see com.syrerio.dms.console.nodes.NodeAttributes#getAttribute(String)
	 */
	public Object getAttribute(String name)
	{
		Object o = super.getAttribute(name);
		Object returnValue = null;
		
		// For this name the stored value must be a String, since it is cast before translation.
		if (name.equals("PROGRESS_SUMMARY_LABEL"))
		{
			returnValue = ProgressTranslationUtils.getTranslatedProgress((String)o);
		}
		else
			returnValue = o;
		         
		return returnValue;
	}
}
