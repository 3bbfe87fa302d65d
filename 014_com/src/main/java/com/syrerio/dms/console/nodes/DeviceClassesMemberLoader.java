/*
 * Loads and re-sorts the rows of a DeviceClasses node. A sort is expressed as a string such as
 * "DEVICE_CLASS_NAME ASC". Each change clears the node's rows, shows the loading placeholder and
 * starts a fresh load.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DeviceClassUtils;

/**
 * Utility methods to load members for a DeviceClasses Node
 */

public class DeviceClassesMemberLoader extends MemberLoaderForParentsOfLeaves 
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    /**
     * Sort names indexed by model column, in the same order as the DeviceClasses headings.
     */
    private String[] columnNames = 
    {
        "DEVICE_CLASS_NAME",
        "DC_DESCRIPTION"
    };

    public DeviceClassesMemberLoader(Node node)
    {
        super(node);
        setSortAlgorithm("DEVICE_CLASS_NAME ASC");
    }

    public void updateMembers() throws ConsoleException
    {
        // Passes the reload to DeviceClassUtils rather than handing members over itself.
        DeviceClassUtils.forceALoadData();
    }

    public void setSortAlgorithm(int column, int direction)
    {
        // 0 is ascending, 1 is descending
        if (direction == Sortable.COLUMN_ASCENDING)
            setSortAlgorithm(columnNames[column] + " ASC");
        else if (direction == Sortable.COLUMN_DESCENDING)
            setSortAlgorithm(columnNames[column] + " DESC");
        // Example: column 1 with COLUMN_DESCENDING sets "DC_DESCRIPTION DESC". Any other direction
        // keeps the previous sort string but still reloads, and a ConsoleException is shown to the
        // user rather than thrown.
        try
        {            
            myNode.removeAllRows();
            myNode.setupLoadingNode();
            updateMembers();
        }
        catch (ConsoleException e)
        {
            ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e);
        }
    }
}
