/*
 * A table node listing servers with host name and port columns. Its ServersMemberLoader fetches
 * the rows, and constructMemberNode wraps each fetched HashMap in a ConsoleData of kind
 * "ConsoleServer" and obtains the matching node from NodeUtils. getAttributeName maps a column
 * index to an attribute through resourceNames. Every member counts as a row and none as a child,
 * and the node reports itself as a leaf.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.HashMap;

import javax.swing.Icon;

public class Servers extends Node {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    static String[] headings = {ConsoleMessageBundleUtils.getString(
            "headingHostName", "Server Host Name"),
            ConsoleMessageBundleUtils.getString("headingPort", "Port")};

    /**
     * Refers to the same array object as ServerNode.serverAttributes.
     */
    static String[] serverAttributes = ServerNode.serverAttributes;

    /**
     * Kept in step with headings by index: column 0 reads DMS_HOSTNAME and column 1 reads
     * PORT_NUMBER.
     */
    static String[] resourceNames = {"DMS_HOSTNAME", "PORT_NUMBER"};

    public Servers() {
        this(ConsoleMessageBundleUtils.getString("nodeServers", "Servers"));
    }

    public Servers(String name) {

        // The loader, icon, label and column names are all set before setupLoadingNode runs as the
        // constructor's last step.
        myMemberLoader = new ServersMemberLoader(this);
        setSmallBaseIcon(Node.readIcon(ConsoleUtils.SERVER_UNKNOWN_SMALL));
        setLabel(name);
        setColumnNames(headings);
        setupLoadingNode();

    }

    public Icon getSmallGhostIcon() {
        return Node.readIcon(ConsoleUtils.SERVER_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon() {
        return Node.readIcon(ConsoleUtils.SERVER_FAILED_SMALL);
    }

    /**
     * Returns name of attribute for column page
     * 
     * @return name of attribute the column page represents
     */
    public String getAttributeName(int rowIndex, int colIndex) {
        // rowIndex is ignored because every row has the same columns; any colIndex outside 0..1
        // throws ArrayIndexOutOfBoundsException.
        return resourceNames[colIndex];
    }

    /**
     * @return true because a table is always a leaf
     */
    public boolean isLeaf() {
        return true;
    }

    public Node constructMemberNode(Object info) throws ConsoleException {
        // The cast expects each fetched item to be a HashMap of attribute values; any other type
        // throws ClassCastException.
        HashMap d = (HashMap) info;
        ConsoleData dataInfo = new ConsoleData(d, "ConsoleServer");
        // The node is obtained from NodeUtils.getNode for this data, and the ConsoleData is then
        // set on it explicitly as its info object.
        Node node = NodeUtils.getNode(dataInfo);
        node.setInfoObject(dataInfo);
        return node;
    }

    public boolean isChildNode(Node n) {
        return false;
    }

    public boolean isRowNode(Node n) {
        return true;
    }
}
