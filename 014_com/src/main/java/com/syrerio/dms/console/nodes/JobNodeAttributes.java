/*
 * Wraps default attributes and, for JOB_TYPE and JOB_STATUS, passes the stored string through the
 * job-type or status translation utilities; every other name returns the stored value unchanged.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.JobTypeTranslationUtils;
import com.syrerio.dms.console.StatusTranslationUtils;

/**
 * DefaultNodeAttributes subclass which translates job type and status values.
 */
public class JobNodeAttributes extends DefaultNodeAttributes {
	private static final String copyrightLong =
		"\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	/**
	 * No defaults are given to the superclass.
	 */
	public JobNodeAttributes() {
		super(null);
	}
	/**
	 * Constructor for JobNodeAttributes.
	 */
	public JobNodeAttributes(NodeAttributes defaults) {
		super(defaults);

	}

	/**
	 * @see com.syrerio.dms.console.nodes.NodeAttributes#getAttribute(String)
	 */
	public Object getAttribute(String name) {
		// The raw value is read first; for the two translated names it is cast to String before
		// translation.
		Object o = super.getAttribute(name);
		Object returnValue = null;

		if (name.equals("JOB_TYPE")) {
			String untransJobType = (String) o;

			long devClass = ((Long) this.getAttribute("TARGET_DEVCLASS_ID")).longValue();
			returnValue = JobTypeTranslationUtils.getTranslatedJobType(untransJobType);
		} else {
			if (name.equals("JOB_STATUS")) {
				returnValue = StatusTranslationUtils.getTranslatedStatus((String) o);
			} else
				returnValue = o;
		}
		return returnValue;
	}
}
