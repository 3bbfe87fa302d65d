/*
 * A leaf tree node for one software item. It is labelled with SW_NAME, shows software icons for
 * its base, ghost and failed states, and uses a LeafNodeMemberLoader. Its attributes are read
 * through SoftwareNodeAttributes, which wraps the inherited defaults so that SW_TYPE comes back
 * translated.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleUtils;

import javax.swing.Icon;

public class SoftwareNode extends DMSNode {

    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    static String[] softwareAttributes = {};

    public SoftwareNode(Object software) {
        super(software);
        setSmallBaseIcon(Node.readIcon(ConsoleUtils.SOFTWARE_SMALL));
        // The cast expects SW_NAME to hold a String.
        setLabel((String) getAttribute("SW_NAME"));
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    protected NodeAttributes constructNodeAttributes() {
        // The attributes built by the superclass become the defaults that SoftwareNodeAttributes
        // reads from; only SW_TYPE is altered on the way out.
        return new SoftwareNodeAttributes(super.constructNodeAttributes());
    }

    public Icon getSmallGhostIcon() {
        return Node.readIcon(ConsoleUtils.SOFTWARE_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon() {
        return Node.readIcon(ConsoleUtils.SOFTWARE_FAILED_SMALL);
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
