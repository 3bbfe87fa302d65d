/*
 * A Version filter on the SW_VERSION column, built as an add/remove list whose entry field is
 * limited by the length DBTableUtil reports for the SOFTWARE table's SW_VERSION column.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class SoftwareVersionFilter extends FilterAddRemoveList
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public SoftwareVersionFilter()
    {
        super(ConsoleMessageBundleUtils.getString("filterSoftwareVersion", "Version"), "SW_VERSION",
              true, new KTextFieldLimitSize(25, DBTableUtil.getMaxLength("SOFTWARE", "SW_VERSION")));
    }
}
