/*
 * Top of the explorer tree, created by NodeUtils.getRootNode. The constructor installs a
 * RootNodeMemberLoader and a comparer that treats all entries as equal. It then adds six
 * placeholder entries for Devices, Device Classes, Servers, Jobs, Software and Queries, and
 * schedules the children update. Every member counts as both a child and a row, so the same
 * entries appear in the tree and in the table.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.Vector;

public class RootNode extends Node {
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Returning 0 for every pair gives the node model no ordering between top-level entries.
     */
    static class RootNodeComparer implements Comparer {
        public int compare(Object node1, Object node2) {
            //node1 and node2 are both root types...
            //"Devices", "Device Classes", ... whatever we start with
            //no point in comparing them...
            return 0;
        }
    }
    /**
     * Placeholder for the Devices group. When failed is true it uses the failed icon instead of
     * the ghost icon, and the fourth argument is passed as !failed. The other dummy classes follow
     * the same pattern with their own label and icons.
     */
    static class DevicesDummy extends DummyNode {
        DevicesDummy(boolean failed) {
            super(ConsoleMessageBundleUtils.getString("nodeDevices", "Devices"),
                failed ? Node.readIcon(ConsoleUtils.DEVICE_FAILED_SMALL) : Node.readIcon(ConsoleUtils.DEVICE_GHOST_SMALL),
                true, !failed, -1);
        }
    }
    static class DeviceClassesDummy extends DummyNode {
        DeviceClassesDummy(boolean failed) {
            super(ConsoleMessageBundleUtils.getString("nodeDeviceClasses", "Device Classes"),
                failed ? Node.readIcon(ConsoleUtils.DEVICE_CLASS_FAILED_SMALL) : Node.readIcon(ConsoleUtils.DEVICE_CLASS_GHOST_SMALL),
                true, !failed, -1);
        }
    }
    static class QueriesDummy extends DummyNode {
        QueriesDummy(boolean failed) {
            super(ConsoleMessageBundleUtils.getString("nodeQueries", "Queries"),
                failed ? Node.readIcon(ConsoleUtils.QUERY_FAILED_SMALL) : Node.readIcon(ConsoleUtils.QUERY_GHOST_SMALL),
                true, !failed, -1);
        }
    }
    static class SoftwareDummy extends DummyNode {
        SoftwareDummy(boolean failed) {
            super(ConsoleMessageBundleUtils.getString("nodeSoftware", "Software"),
                failed ? Node.readIcon(ConsoleUtils.SOFTWARE_FAILED_SMALL) : Node.readIcon(ConsoleUtils.SOFTWARE_GHOST_SMALL),
                true, !failed, -1);
        }
    }
    static class JobsDummy extends DummyNode {
        JobsDummy(boolean failed) {
            super(ConsoleMessageBundleUtils.getString("nodeJobs", "Jobs"),
                failed ? Node.readIcon(ConsoleUtils.JOB_FAILED_SMALL) : Node.readIcon(ConsoleUtils.JOB_GHOST_SMALL),
                true, !failed, -1);
        }
    }

    static class ServersDummy extends DummyNode {
        ServersDummy(boolean failed) {
            super(ConsoleMessageBundleUtils.getString("nodeServers", "Servers"),
                failed ? Node.readIcon(ConsoleUtils.SERVER_FAILED_SMALL) : Node.readIcon(ConsoleUtils.SERVER_GHOST_SMALL),
                true, !failed, -1);
        }
    }

    public RootNode() {
        //this is a parent of several nodes
        Node.trc("--- in RootNode cons creating new MemberLoader ");
        // The loader must exist before scheduleChildrenUpdate is called at the end. The dummies
        // are set up before that call, so the tree already has entries when the scheduled update
        // runs.
        myMemberLoader = new RootNodeMemberLoader(this);
        nodeModel.setComparer(new RootNodeComparer());
        setLabel(ConsoleMessageBundleUtils.getString("nodeRoot", "Root"));
        setupDummyNodes();
        myMemberLoader.scheduleChildrenUpdate();
    }

    public void setupDummyNodes() {
        // The capacity of 7 is only an initial size, since six entries are added. The same Vector
        // goes to both setChildren and setRows, which matches isChildNode and isRowNode returning
        // true.
        Vector v = new Vector(7);
        //make the dummy nodes...
        v.addElement(new DevicesDummy(false));
        v.addElement(new DeviceClassesDummy(false));
        v.addElement(new ServersDummy(false));
        v.addElement(new JobsDummy(false));
        v.addElement(new SoftwareDummy(false));
        v.addElement(new QueriesDummy(false));
        nodeModel.setChildren(v);
        nodeModel.setRows(v);
    }

    //We have several types of children
    public boolean isChildNode(Node n) {return true;}
    //All the types of children are at the top level
    public boolean isRowNode(Node n) {return true;}

    /**
     * Expects info to already be a Node, and the cast fails otherwise. The node is returned as is
     * after setParentNode, which lets NodeUtils.getGroupPathForNode walk up from it to this root.
     */
    public Node constructMemberNode(Object info) {
        Node returnNode = (Node) info;
        returnNode.setParentNode(this);
        return returnNode;
    }
}
