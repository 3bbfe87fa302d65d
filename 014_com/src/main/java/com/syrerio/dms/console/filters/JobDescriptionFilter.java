/*
 * Declares the optional add/remove list filter for job descriptions, passing a localized tab label
 * and the constant JOB_DESCRIPTION to the superclass.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class JobDescriptionFilter extends FilterOptionalAddRemoveList {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    public JobDescriptionFilter() {
        super(ConsoleMessageBundleUtils.getString("jobFilterDescription", "Job Description"), "JOB_DESCRIPTION");
    }
}
