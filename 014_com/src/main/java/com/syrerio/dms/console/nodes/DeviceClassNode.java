/*
 * Represents one device class as a leaf in the tree, labelled from its DEVICE_CLASS_NAME attribute
 * and shown with the device-class icons. It loads no members.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleUtils;

import javax.swing.Icon;

/**
 * A specific Node for a device class
 */

public class DeviceClassNode extends DMSNode
{
    static String[] deviceClassAttributes = new String[] 
    {
    };
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
 /**
     * Constructor
     */
    public DeviceClassNode(Object deviceClass) 
    {
        super(deviceClass);
        setSmallBaseIcon(readIcon(ConsoleUtils.DEVICE_CLASS_SMALL));
        // The label is read through the attribute chain that DMSNode builds from the resource's
        // data. That step casts the resource to ConsoleData, so the resource must be one.
        setLabel((String)getAttribute("DEVICE_CLASS_NAME"));
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    public Icon getSmallGhostIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_CLASS_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_CLASS_FAILED_SMALL);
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
