/*
 * A table node listing software with name, version and type columns. Rows are fetched by a
 * SoftwaresMemberLoader, and constructMemberNode wraps each fetched HashMap in a ConsoleData of
 * kind "ConsoleSoftware" and obtains the matching node from NodeUtils. getAttributeName maps a
 * column index to its attribute through resourceNames. The node reports itself as a leaf and
 * treats every member as a row, never as a child.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.HashMap;

import javax.swing.Icon;

public class Softwares extends Node {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    static String[] headings = {ConsoleMessageBundleUtils.getString(
            "headingSoftwareName", "Software name"),
            ConsoleMessageBundleUtils.getString("headingVersion", "Version"),
            ConsoleMessageBundleUtils.getString("headingSoftwareType",
                    "Software Type")};

    /**
     * Refers to the same array object as SoftwareNode.softwareAttributes.
     */
    static String[] softwareAttributes = SoftwareNode.softwareAttributes;

    /**
     * Kept in step by index with headings and with the loader's sort column names: 0 is SW_NAME, 1
     * is SW_VERSION and 2 is SW_TYPE.
     */
    static String[] resourceNames = {"SW_NAME", "SW_VERSION", "SW_TYPE"};

    public Softwares() {
        this(ConsoleMessageBundleUtils.getString("nodeSoftware", "Software"));
    }

    public Softwares(String name) {

        myMemberLoader = new SoftwaresMemberLoader(this);
        setSmallBaseIcon(Node.readIcon(ConsoleUtils.SOFTWARE_SMALL));
        setLabel(name);
        setColumnNames(headings);

    }

    public Icon getSmallGhostIcon() {
        return Node.readIcon(ConsoleUtils.SOFTWARE_GHOST_SMALL);
    }

    public Icon getSmallFailedIcon() {
        return Node.readIcon(ConsoleUtils.SOFTWARE_FAILED_SMALL);
    }

    /**
     * Returns name of attribute for column page
     * 
     * @return name of attribute the column page represents
     */
    public String getAttributeName(int rowIndex, int colIndex) {
        // rowIndex is ignored; any colIndex outside 0..2 throws ArrayIndexOutOfBoundsException.
        return resourceNames[colIndex];
    }

    /**
     * @return true because a table is always a leaf
     */
    public boolean isLeaf() {
        return true;
    } // isLeaf

    public Node constructMemberNode(Object info) throws ConsoleException {

        // The cast expects each fetched item to be a HashMap of attribute values.
        HashMap d = (HashMap) info;
        ConsoleData dataInfo = new ConsoleData(d, "ConsoleSoftware");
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
