/*
 * Represents one device as a leaf in the tree, labelled from its DEVICE_NAME attribute and shown
 * with the device icons; it has no members.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleUtils;

import javax.swing.Icon;

/**
 * A specific Node for a device
 */

public class DeviceNode extends DMSNode
{
    static String[] deviceAttributes  = new String[] 
    {
    };
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Constructor
     */
    public DeviceNode(ConsoleData device)
    {
        super(device);
        setSmallBaseIcon(readIcon(ConsoleUtils.DEVICE_SMALL));
        // The label is read from the ConsoleData map through DMSNode's attribute chain. If the map
        // has no DEVICE_NAME, the lookup falls back to the default attributes.
        setLabel((String)getAttribute("DEVICE_NAME"));
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    public Icon getSmallGhostIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_FAILED_SMALL);
    }

    public Node constructMemberNode(Object deviceInfo)
    {
        return null;
    }
    
    public boolean isChildNode(Node node)
    {
        return false;
    }

    public boolean isRowNode(Node node)
    {
        return false;
    }
}
