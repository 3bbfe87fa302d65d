/*
 * A leaf tree node for one server. It labels itself with the DMS_HOSTNAME attribute of the wrapped
 * object, shows server icons for its base, ghost and failed states, and uses a
 * LeafNodeMemberLoader. It builds no member nodes and accepts no node as a child or row.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleUtils;

import javax.swing.Icon;

public class ServerNode extends DMSNode {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    static String[] serverAttributes = {};

    public ServerNode(Object server) {
        super(server);
        setSmallBaseIcon(Node.readIcon(ConsoleUtils.SERVER_UNKNOWN_SMALL));
        // The label is read from the wrapped data, so super(server) must have run first; the cast
        // expects DMS_HOSTNAME to hold a String.
        setLabel((String) getAttribute("DMS_HOSTNAME"));
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    public Icon getSmallGhostIcon() {
        return Node.readIcon(ConsoleUtils.SERVER_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon() {
        return Node.readIcon(ConsoleUtils.SERVER_FAILED_SMALL);
    }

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
