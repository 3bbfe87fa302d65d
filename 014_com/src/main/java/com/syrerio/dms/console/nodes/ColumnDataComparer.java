/*
 * Orders table cells by the attribute each ColumnData holds, and hands the actual comparison to
 * the explorer's default comparer for that value's class.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.console.explorer.JExplorer;

public class ColumnDataComparer implements Comparer
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    // instance data
    private JExplorer explorer;

    public ColumnDataComparer(JExplorer theExplorer)
    {
        explorer = theExplorer;
    }

    public int compare(Object obj1, Object obj2)
    {
        ExplorerAdapter.ColumnData d1 = (ExplorerAdapter.ColumnData) obj1;
        Object o1 = d1.getAttribute();
        ExplorerAdapter.ColumnData d2 = (ExplorerAdapter.ColumnData) obj2;
        Object o2 = d2.getAttribute();

        // handle the cases in which one or both entries are null.
        if ((o1 == null) && (o2 == null))
        {
            return 0;
        }
        if (o1 == null)
        {
            return -1;
        }
        if (o2 == null)
        {
            return 1;
        }

        // The comparer is picked from the first value's runtime class, so the second value must
        // also be one that this comparer can handle.
        Comparer c = explorer.getTableDefaultComparer(o1.getClass());
        return c.compare(o1, o2);
    }
}
