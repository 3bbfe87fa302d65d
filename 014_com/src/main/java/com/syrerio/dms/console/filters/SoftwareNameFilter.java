/*
 * A Software Name filter on the SW_NAME column, built as an add/remove list whose entry field is
 * limited by the length DBTableUtil reports for the SOFTWARE table's SW_NAME column.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

public class SoftwareNameFilter extends FilterAddRemoveList
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public SoftwareNameFilter()
    {
        super(ConsoleMessageBundleUtils.getString("filterSoftwareName", "Software Name"), "SW_NAME",
              true, new KTextFieldLimitSize(25, DBTableUtil.getMaxLength("SOFTWARE", "SW_NAME")));
    }
}
