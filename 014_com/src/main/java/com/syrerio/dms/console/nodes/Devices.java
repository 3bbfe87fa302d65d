/*
 * Parent node that lists devices as table rows, with five columns for name, class, owner, make and
 * model. headings, comparers and resourceNames are parallel arrays indexed by column, so column 2
 * shows "Owner" and reads USER_NAME. DevicesMemberLoader fetches the rows using the node's filter,
 * and constructMemberNode turns each returned HashMap into a node through NodeUtils.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.HashMap;

import javax.swing.Icon;

/**
 * This node contains all the devices
 */

public class Devices extends Node 
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    // This String[] is very much depended on GUI state, ie the order
    // of the names - DO NOT RESORT IT
    static String[] headings = new String[] 
    {
        ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name"), 
        ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class"), 
        ConsoleMessageBundleUtils.getString("headingOwner", "Owner"), 
        ConsoleMessageBundleUtils.getString("headingDeviceMake", "Make"),
        ConsoleMessageBundleUtils.getString("headingDeviceModel", "Model")
    };								   
   
    static Comparer[] comparers = new Comparer[] 
    {
        null,
        null,
        null,
        null,
        null
    };

    // These are the attribute names which correspond to the column names.
    // DO NOT change this ordering without changing the headings order above.
    static String[] resourceNames = new String[] 
    {
        "DEVICE_NAME",
        "DEVICE_CLASS_NAME", 
        "USER_NAME",
        "MAKE",
        "MODEL"
    };

    private boolean initLoadOccurred = false;

    public Devices() 
    { 
        this(ConsoleMessageBundleUtils.getString("nodeDevices", "Devices"));
    }

    /**
     * Unlike DeviceClasses, no loading placeholder is set up here, and the member loader is
     * created last.
     */
    public Devices(String name) 
    {
        setSmallBaseIcon(readIcon(ConsoleUtils.DEVICE_SMALL));
        setLabel(name);
        setColumnNames(headings);
        setColumnComparers(comparers);
        myMemberLoader = new DevicesMemberLoader(this);
    }

    public Icon getSmallGhostIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_FAILED_SMALL);
    }

    /**
     * The row is ignored, because the attribute depends only on the column; for example, column 4
     * maps to MODEL.
     */
    public String getAttributeName(int rowIndex, int colIndex) 
    {
        return resourceNames[colIndex];
    }

    /**
     * Reports a leaf to the tree, while isRowNode accepts every member as a table row.
     */
    public boolean isLeaf()
    {
        return true;
    }

    /**
     * Passes the result to the member loader first, and only then marks that an initial load has
     * finished.
     */
    protected void finishedMemberUpdate(boolean errOccurred)
    {
        super.getMemberLoader().finishedMemberUpdate(errOccurred);
        initLoadOccurred = true;
    }

    /**
     * Tags the map as "ConsoleDevice" data and sets it as the info object on the node that
     * NodeUtils returns; for DMSNode subclasses this also drops cached attributes.
     */
    public Node constructMemberNode(Object deviceInfo) throws ConsoleException
    {
        HashMap d = (HashMap) deviceInfo;
        ConsoleData dataInfo = new ConsoleData(d, "ConsoleDevice");
        Node node = NodeUtils.getNode(dataInfo);
        node.setInfoObject( dataInfo );
        return node;
    }

    protected boolean isChildNode(Node node)
    {
        return false;
    }

    protected boolean isRowNode(Node node)
    {
        return true;
    }
}
