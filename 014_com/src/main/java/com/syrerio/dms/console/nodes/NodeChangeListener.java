package com.syrerio.dms.console.nodes;

/**
 *  NodeChangeListener gets informed when a node changes.
 *  A node change is when the node has its info changed
 */
public interface NodeChangeListener extends java.util.EventListener
{
    /**
     * Fired, newest listener first, after info changes and after addMember(Object) or
     * removeMember.
     */
    public static final String copyrightLong = "\n\n(C) Copyright Example Works 2000, 2002\n\n";
    /**
     *  This gets called when  a node has changed. It could be that the node name
     *  is different.
     */
    public void nodeChanged(NodeChangeEvent e);

}
