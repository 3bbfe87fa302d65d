/*
 * Declares the optional add/remove list filter for friendly names, passing a localized tab label
 * and the constant FRIENDLY_NAME to the superclass.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class FriendlyNameFilter extends FilterOptionalAddRemoveList {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    public FriendlyNameFilter() {
        super(ConsoleMessageBundleUtils.getString("friendlyNameFilter", "Friendly Name"), "FRIENDLY_NAME");
    }

}
