/*
 * Event holding its source node plus optional parallel arrays of affected member nodes and their
 * indices; both arrays are null for whole-node events.
 */
package com.syrerio.dms.console.nodes;

public class NodeChangeEvent extends java.util.EventObject
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Works 2000, 2002\n\n";
    Node nodes[];
    int indices[];

    public NodeChangeEvent(Object source)
    {
        this(source, null, null);
    }

    public NodeChangeEvent(Object source, Node newNodes[], int newIndices[])
    {
        super(source);
        nodes = newNodes;
        indices = newIndices;
    }

    /**
     * Package-private; returns the stored array itself.
     */
    Node[] getNodes()
    {
        return nodes;
    }

    int[] getIndices()
    {
        return indices;
    }
}
