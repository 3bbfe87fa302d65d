package com.syrerio.dms.console.nodes;

import javax.swing.Icon;

/**
 * Node for one server, labelled with its DMS_HOSTNAME attribute.
 */
public class ServerNode extends DMSNode {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    static String[] serverAttributes = {};

    public ServerNode(Object server) {
        super(server);
        setSmallBaseIcon(Node.readIcon(0));
        setLabel((String) getAttribute("DMS_HOSTNAME"));
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    public Icon getSmallGhostIcon() {
        return Node.readIcon(1);
    }

    public Icon getSmallFailedIcon() {
        return Node.readIcon(2);
    }

    /**
     * A server node is a leaf. It builds no members, and no node counts as its child or row.
     */
    public Node constructMemberNode(Object info) {
        return null;
    }

    public boolean isChildNode(Node n) {
        return false;
    }

    public boolean isRowNode(Node n) {
        return false;
    }
}
