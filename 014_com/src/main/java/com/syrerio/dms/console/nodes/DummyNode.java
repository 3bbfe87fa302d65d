/*
 * Node with a fixed label and icon that carries no repository data. It has one blank column,
 * returns an empty attribute for every name and never builds members.
 */
package com.syrerio.dms.console.nodes;

import javax.swing.Icon;

/**
 * A dummy node is used when a Node is needed to branch off of
 * the tree, but it does not correspond to an actual repository Node such as
 * systems or files.
 */

public class DummyNode extends Node
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    private static String[] headings = new String[] {" "};
    /**
     * Whether the tree treats this node as a leaf, fixed at construction.
     */
    private boolean leaf = false;
    /**
     * Tag returned by getType for the caller's own use, -1 when the caller gives none.
     */
    private int type = -1;

    public DummyNode(String newLabel, Icon smallIcon, boolean isLeaf)
    {
        this(newLabel, smallIcon, isLeaf, true, -1);
    }

    public DummyNode(String newLabel, Icon smallIcon, boolean isLeaf, int newType)
    {
        this(newLabel, smallIcon, isLeaf, true, newType);
    }

    /**
     * The shorter constructors pass createLoadingNode as true, so only this form can skip the
     * loading placeholder.
     */
    public DummyNode(String newLabel, Icon smallIcon, boolean isLeaf, boolean createLoadingNode, int newType)
    {
        setLabel(newLabel);

        myMemberLoader = new DummyNodeMemberLoader(this);
        setSmallBaseIcon(smallIcon);
        leaf = isLeaf;
        type = newType;
        setColumnNames(headings);
        if (createLoadingNode)
            setupLoadingNode();
    }

    public int getType()
    {
        return type;
    }

    public String getAttributeName(int rowIndex, int colIndex)
    {
        return "DUMMY";
    }

    /**
     * Returns an empty string for every attribute name.
     */
    public Object getAttribute(String attrName)
    {
        if (attrName == "")
            return "";
        return "";
    }

    public boolean isLeaf()
    {
        return leaf;
    }
    
    public Node constructMemberNode(Object deviceInfo)
    {
        return null;
    }
    
    public boolean isChildNode(Node aNode)
    {
        return false;
    }

    public boolean isRowNode(Node node)
    {
        return false;
    }
}
