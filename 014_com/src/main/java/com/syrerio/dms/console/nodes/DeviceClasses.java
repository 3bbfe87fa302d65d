/*
 * Parent node that lists every device class as table rows. headings, comparers and resourceNames
 * are parallel arrays indexed by column, so column 1 shows the "Description" heading and reads the
 * DC_DESCRIPTION attribute. DeviceClassesMemberLoader produces the rows, and constructMemberNode
 * turns each loaded HashMap into a node through NodeUtils.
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
 * The parent node that contains all the device classes
 */

public class DeviceClasses extends Node 
{
    public static boolean isFilterDisabled()
    {
        return true;
    }

    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    // This String[] is very much depended on GUI state, ie the order
    // of the names - DO NOT RESORT IT
    static String[] headings = new String[] {
        ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class Name"), 
        ConsoleMessageBundleUtils.getString("headingDescription", "Description") 
    };								   
   
    static Comparer[] comparers= new Comparer[] {
        null,
        null        
    };

    // These are the attribute names which correspond to the column names.
    // DO NOT change this ordering without changing the headings order above.
    static String[] resourceNames = new String[] {
        "DEVICE_CLASS_NAME",
        "DC_DESCRIPTION"
    };

    private boolean initLoadOccurred = false;

    public DeviceClasses() 
    {
        this(ConsoleMessageBundleUtils.getString("nodeDeviceClasses", "Device Classes"));
    }

    public DeviceClasses(String name) 
    {
        // The member loader is created before setupLoadingNode runs, so the loading placeholder is
        // set up with the loader already in place.
        myMemberLoader = new DeviceClassesMemberLoader(this);
        setSmallBaseIcon(readIcon(ConsoleUtils.DEVICE_CLASS_SMALL));
        setLabel(name);
        setColumnNames(headings);
        setColumnComparers(comparers);
        setupLoadingNode();
    }

    public Icon getSmallGhostIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_CLASS_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_CLASS_FAILED_SMALL);
    }

    /**
     * The row is ignored, because every row uses the same attribute for a given column; for
     * example, column 0 maps to DEVICE_CLASS_NAME.
     */
    public String getAttributeName(int rowIndex, int colIndex) 
    {
        return resourceNames[colIndex];
    }

    /**
     * Reports a leaf to the tree, while isRowNode accepts every member as a row and isChildNode
     * accepts none.
     */
    public boolean isLeaf()
    {
        return true;
    }

    protected void finishedMemberUpdate(boolean errOccurred)
    {
        super.getMemberLoader().finishedMemberUpdate(errOccurred);
        initLoadOccurred = true;
    }

    /**
     * Tags the map as "ConsoleDeviceClass" data, then sets it as the info object on the node that
     * NodeUtils returns; for DMSNode subclasses this also drops any cached attributes.
     */
    public Node constructMemberNode(Object dcInfo) throws ConsoleException
    {
        HashMap d = (HashMap) dcInfo;
        ConsoleData dataInfo = new ConsoleData(d, "ConsoleDeviceClass");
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
