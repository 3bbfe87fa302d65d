/*
 * Loads and re-sorts the rows of a Devices node. Members come from DMConnection.readDevices, which
 * takes the node's filter as the query criteria along with its max item count. Each sort change
 * clears the rows, shows the loading placeholder and reloads.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Utility methods to load members for a Devices Node
 */

public class DevicesMemberLoader extends MemberLoaderForParentsOfLeaves 
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    /**
     * One sort name for each table column of Devices; setSortAlgorithm indexes this array with
     * the clicked column.
     */
    private String[] columnNames =
    {
        "DEVICE_NAME",
        "DEVICE_CLASS_NAME",
        "USER_NAME",
        "MAKE",
        "MODEL"
    };

    public DevicesMemberLoader(Node node) 
    {
        super(node);
        setSortAlgorithm("DEVICE_NAME ASC");
    }

    public void updateMembers() throws ConsoleException 
    {
        // NO_LOAD_FILTER skips the connection and hands over an empty iterator, so no devices are
        // read.
        if (myNode.getFilter() == Node.NO_LOAD_FILTER)
        {
            ArrayList l = new ArrayList();
            updateMembers(l.iterator());
        }
        else
        {
            int maxItems = myNode.getMaxItems();
            // Any other filter must be a DeviceCriteria, or the cast throws ClassCastException.
            ArrayList devices = DMConnection.readDevices((DeviceCriteria)myNode.getFilter() ,maxItems );
            Iterator e = devices.iterator();
            updateMembers(e);
        }
    }

    public void setSortAlgorithm(int column, int direction)
    {
        // 0 is ascending, 1 is descending
        if (direction == Sortable.COLUMN_ASCENDING)
            setSortAlgorithm(columnNames[column] + " ASC");
        else if (direction == Sortable.COLUMN_DESCENDING)
            setSortAlgorithm(columnNames[column] + " DESC");
        // Example: column 2 with COLUMN_DESCENDING gives "USER_NAME DESC". COLUMN_DISABLED keeps
        // the previous sort string but still reloads, and a ConsoleException is shown to the user
        // rather than thrown.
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
