package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleUtils;

import javax.swing.Icon;

/**
 * A specific Node for a child job
 */

public class ChildJobNode extends DMSNode
{
    static String[] childJobAttributes  = new String[] 
    {
    };
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Constructor
     */
    public ChildJobNode(Object childJob)
    {
        super(childJob);
        setSmallBaseIcon(readIcon(ConsoleUtils.DEVICE_SMALL));
        setLabel((String)getAttribute("DEVICE_NAME"));
        // Member construction below returns null, so this node never builds members of its own.
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    /**
     * Get the ghost icon, which is used to indicate that all members of this node are currently hidden.
     */
    public Icon getSmallGhostIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_GHOST_SMALL);
    }

    /**
     * Get the failed icon, which is used to indicate that an attempt to load the members of this node failed.
     */
    public Icon getSmallFailedIcon()
    {
        return readIcon(ConsoleUtils.DEVICE_FAILED_SMALL);
    }

    protected NodeAttributes constructNodeAttributes()
    {
        // The DMSNode attributes cast the info object to ConsoleData, so the child job passed in
        // must be one; this wrapper only adds translation of JOB_COMP_STATUS.
        return new ChildJobNodeAttributes(super.constructNodeAttributes());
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
