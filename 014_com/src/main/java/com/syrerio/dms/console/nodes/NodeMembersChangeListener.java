package com.syrerio.dms.console.nodes;

/**
 *  NodeMembersChangeListener gets informed when a node has children added or removed.
 */
public interface NodeMembersChangeListener extends java.util.EventListener
{
    /**
     * Single add or remove events carry one node and its index, while allRowsRemoved and
     * rowsReloaded carry null arrays. Rows and children are separate lists, so one node may be
     * reported in both.
     */
    public static final String copyrightLong = "\n\n(C) Copyright Example Works 2000, 2002\n\n";

    /**
     *  This gets called when children have been added to the node
     */
    public void childrenAdded(NodeChangeEvent e);

    /**
     *  This gets called when children have been removed from the node
     */
    public void childrenRemoved(NodeChangeEvent e);

    /**
     *  This gets called when rows have been added to the node.
     *  A row is defined to be something that isn't a child, but the node knows
     *  about
     */
    public void rowsAdded(NodeChangeEvent e);

    /**
     *  This gets called when a row has been removed
     */
    public void rowsRemoved(NodeChangeEvent e);

    /**
     *  This gets called when all the rows of a node have been removed
     */
    public void allRowsRemoved(NodeChangeEvent e);

    /**
     *  This gets called when rows have been totally reloaded and a NodeWatcher
     *  would probably treat these as all newly inserted rows
     */
    public void rowsReloaded(NodeChangeEvent e);


}
