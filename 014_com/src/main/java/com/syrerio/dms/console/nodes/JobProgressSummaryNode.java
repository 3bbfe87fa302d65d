/*
 * Leaf node for a job's progress summary, labelled by its DEVICE_NAME attribute; attribute reads
 * go through JobProgressSummaryNodeAttributes, and the node builds no members and accepts no node
 * as a child or row.
 */
package com.syrerio.dms.console.nodes;

public class JobProgressSummaryNode extends DMSNode
{
    	private static final String copyrightLong =
	"\n\n(C) Copyright Example Corp 2000, 2002\n\n";
    static String[] jobProgressSummaryAttributes = {};

    public JobProgressSummaryNode(Object info)
    {
        super(info);
        setLabel((String)getAttribute("DEVICE_NAME"));
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    protected NodeAttributes constructNodeAttributes()
    {
        return new JobProgressSummaryNodeAttributes(super.constructNodeAttributes());
    }

	/**
	 * @see com.syrerio.dms.console.nodes.Node#constructMemberNode(Object)
	 */
    public Node constructMemberNode(Object o)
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
