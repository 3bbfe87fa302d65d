package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Icon;

public class Queries extends Node {
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * headings, comparers and resourceNames are all indexed by column number. They must keep the
     * same length and order.
     */
    static String[] headings = {
        ConsoleMessageBundleUtils.getString("headingQueryName", "Name"),
        ConsoleMessageBundleUtils.getString("headingDescription", "Description")
    };

    static Comparer[] comparers= {
        null, //compare query name strings with the usual techniques
        null //compare query description strings with the usual techniques
    };

    static String[] queryAttributes = QueryNode.queryAttributes;
    static String[] resourceNames = new String[] {
        "QUERY_NAME",
        "DESCRIPTION",
    };

    /**
     * Always true.
     */
    public static boolean isFilterDisabled() {
        return true;
    }

    private boolean initLoadOccurred = false;

    public Queries() {
        this(ConsoleMessageBundleUtils.getString("nodeQueries", "Queries"));
    }
    public Queries(String name) {

        //this is a parent of query objects
        myMemberLoader = new QueriesMemberLoader(this);
        // These icons match the ones used by QueryNode and QueriesDummy.
        setSmallBaseIcon(Node.readIcon(ConsoleUtils.QUERY_SMALL));
        setLabel(name);
        setColumnNames(headings);
        setColumnComparers(comparers);
        // Shows the loading placeholder until the members arrive.
        setupLoadingNode();
    }

    public Icon getSmallGhostIcon() {
        return Node.readIcon(ConsoleUtils.QUERY_GHOST_SMALL);
    }
    public Icon getSmallFailedIcon() {
        return Node.readIcon(ConsoleUtils.QUERY_FAILED_SMALL);
    }


    public String getAttributeName(int rowIndex, int colIndex) {
        // rowIndex is ignored. Every row uses the same attribute per column.
        return resourceNames[colIndex];
    }

    /**
     * Queries appear only as rows of this node, never as tree children.
     */
    public boolean isLeaf() {
       return true;
    }

    /**
     * Updates the status of the node.  This is here in order to make sure that
     * high and low-level ways of specifying child loading status marry up.
     * @param errOccurred tells whether or not errors occurred when child nodes were attempted
     */
    protected void finishedMemberUpdate(boolean errOccurred) {
        super.getMemberLoader().finishedMemberUpdate(errOccurred);
        initLoadOccurred = true;
    }

    public Node constructMemberNode(Object info) {
        // info must be a HashMap of query columns. Wrapping it as "ConsoleQuery" makes createNode
        // build a QueryNode. An existing node for equal data is reused and refreshed.
        HashMap d = (HashMap) info;
        ConsoleData dataInfo = new ConsoleData(d,"ConsoleQuery");
        Node node = NodeUtils.getNode(dataInfo);
        node.setInfoObject(dataInfo);
        return node;
    }

    //Queries are shown only as rows of this node
    protected boolean isChildNode(Node node) {
        return false;
    }
    protected boolean isRowNode(Node node) {
        return true;
    }

    /**
     * A ConsoleException can escape only from the server fetch. Failures while building the nodes
     * are swallowed.
     */
    public ArrayList getQueryList() throws ConsoleException {
        ArrayList queryList = null;
        //if the members are already loaded, build the list from the rows
        if( getMemberLoader().getMembersLoaded() == MemberLoader.LOAD_SUCCESSFUL){

            queryList = new ArrayList();
            Vector rows = getNodeModel().getRows();
            for (int i = 0; i < rows.size(); i++) {
                // Assumes every row is a QueryNode.
                QueryNode qNode = (QueryNode)rows.elementAt(i);
                ConsoleData qInfoObject = (ConsoleData) qNode.getInfoObject();
                HashMap qMap = qInfoObject.getData();
                queryList.add(qMap);
            }
            return queryList;
        }

        //still here? check out the raw data...
        queryList = ((QueriesMemberLoader) getMemberLoader()).getQueries();
        //now add children to the tree!

        try {
            //make node objects
            getMemberLoader().updateMembers(queryList.iterator());

        } catch (ConsoleException exc) {
            //if we have a problem making the objects for tree display,
            //it is no reason not to return the queries.  We can show them in a table
        }

        return queryList;
    }
}
