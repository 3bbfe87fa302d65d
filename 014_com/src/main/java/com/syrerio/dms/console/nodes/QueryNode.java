/*
 * Leaf node for one saved query, built by NodeUtils.createNode for ConsoleQuery data. It takes its
 * label from QUERY_NAME, uses the query icons, and reads attributes through QueryNodeAttributes.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleUtils;

import javax.swing.Icon;

public class QueryNode extends DMSNode {
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    static String[] queryAttributes = new String[] {

    };

    public QueryNode(Object query) {
        super(query);
        setSmallBaseIcon(Node.readIcon(ConsoleUtils.QUERY_SMALL));
        setLabel((String) getAttribute("QUERY_NAME"));
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    protected NodeAttributes constructNodeAttributes() {
        return new QueryNodeAttributes(super.constructNodeAttributes());
    }

    public Icon getSmallGhostIcon() {
        return Node.readIcon(ConsoleUtils.QUERY_GHOST_SMALL);
    }
    public Icon getSmallFailedIcon() {
        return Node.readIcon(ConsoleUtils.QUERY_FAILED_SMALL);
    }

    /**
     * A query has no members, so this returns null, and with isChildNode and isRowNode both false
     * nothing is placed under it.
     */
    public Node constructMemberNode(Object info) {

        return null;
    }

    public boolean isChildNode(Node node) {
        return false;
    }
    public boolean isRowNode(Node node) {
        return false;
    }
}
