/*
 * Represents one notification as a leaf in the node tree: NodeUtils.createNode builds it for
 * ConsoleNotification data, it takes its label from the DEVICE_NAME attribute, and it reads
 * attributes through NotificationNodeAttributes.
 */
package com.syrerio.dms.console.nodes;

public class NotificationNode extends DMSNode {
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    static String[] notificationAttributes = new String[] {

    };

    public NotificationNode(Object notification) {
        super(notification);
        setLabel((String) getAttribute("DEVICE_NAME"));
        // The leaf loader, a null constructMemberNode and false from both isChildNode and
        // isRowNode keep this node free of children and rows.
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

    /**
     * Returns default attributes suitably translated for this node.
     */
    protected NodeAttributes constructNodeAttributes() {
        return new NotificationNodeAttributes(super.constructNodeAttributes());
    }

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
