package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.explorer.ExplorerNode;
import com.syrerio.dms.console.widgets.KSpinButton;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreePath;

/**
* The NodeUtils class provides useful functions for objects that operate with
* Nodes.  This makes sure that the Nodes are correctly "stitched" together by
* tracking every node that is created
*/

public class NodeUtils{
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Created on first use by getRootNode and getRootExplorerNode rather than at class load.
     */
    public static Node rootNode = null;
    public static ExplorerAdapter rootAdapter = null;
    /**
     * Maps each info object to its Node, so repeated lookups of an equal object return the same
     * Node. The delete handlers drop entries.
     */
    public static Hashtable nodeTable = new Hashtable();

    //The repeated elements in the explorer
    static Devices      devices       = null;
    static DeviceClasses deviceClasses = null;
    static Queries       queries       = null;
    static Softwares     softwares     = null;
    static Jobs          jobs          = null;
    static Servers       servers       = null;

/**
 * Shows a dialog with a spin button in it.  The spin button in the
 * dialog will start at the given value and operate within the
 * given bounds.
 * @param parent the parent frame around which the dialog should be centered
 * @param message the message to place in the dialog under the spin button
 * @param title the title for the dialog
 * @param min the minimum for the spin button
 * @param max the maximum for the spin button
 * @param initial the value to use initially
 * @return the chosen value or null if it was cancelled
 */

public static Integer showSpinButtonOptionPane(Frame parent, String message,
String title, int min, int max, int initial) {
    // The first argument is |max| - |min|, e.g. min 2 and max 10 give 8.
    KSpinButton spinButton = new KSpinButton(Math.abs(max) - Math.abs(min), min, max);
    spinButton.setValue(initial);
    SpinButtonOptionPane dialog = new SpinButtonOptionPane(parent, title);
    dialog.setup(message, spinButton);
    boolean b = false;
    // True means the user accepted a value. Anything else returns null.
    b = dialog.newValue();
    if (b) {
        // return the value
        return new Integer(spinButton.intValue());
    } else {
        // return null if cancelled
        return null;
    }
}

/**
 * Waits for the nodes on the given paths whose subtree load was never attempted, then notifies the
 * PathSubtreeListener once every such node has reported.
 */
static class SubtreeLoadedListener implements PropertyChangeListener {
    TreePath[] paths;
    PathSubtreeListener listener;
    Vector pendingNodes;

    public SubtreeLoadedListener(TreePath[] myPaths, PathSubtreeListener l) {
        super();
        paths = myPaths;
        listener = l;
        // A null paths array throws NullPointerException here.
        pendingNodes = new Vector(paths.length);
        //make a list of pending nodes and register us as a
        //listener for the nodes
        for (int i = 0; i < paths.length; i++) {
            // Null entries in the array are skipped.
            if (paths[i] != null) {
                ExplorerAdapter a = (ExplorerAdapter)paths[i].getLastPathComponent();
                Node n = a.getNode();
                //only wait for "unattempted" - might end up having errors some other way
                if (n.getMemberLoader().getSubtreeLoaded() == MemberLoader.LOAD_UNATTEMPTED) {
                    //tell node to let us know about the subtree loading progress
                    n.addPropertyChangeListener(this);
                    n.getMemberLoader().ensureSubtreeLoaded();
                    pendingNodes.addElement(n);
                }
            }
        }
        //check if we are already done (e.g. no nodes were added because
        //the subtree was already loaded for every path)
        if (pendingNodes.size() == 0) {
            // Runs inside the constructor, before ensurePathSubtreesLoaded returns, when nothing
            // needed loading or the array is empty.
            listener.pathSubtreesLoaded(paths);
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        // This is an identity comparison. The event must carry the MemberLoader.SUBTREE_LOADED
        // instance itself, not an equal copy.
        if (e.getPropertyName() == MemberLoader.SUBTREE_LOADED) {
            Node n = (Node) e.getSource();
            // An event that still reports LOAD_UNATTEMPTED keeps the node pending and keeps this
            // listener attached.
            if (n.getMemberLoader().getSubtreeLoaded() != MemberLoader.LOAD_UNATTEMPTED) {
                pendingNodes.removeElement(n);
                n.removePropertyChangeListener(this);
            }
            // This fires when the last pending node leaves the list.
            if (pendingNodes.size() == 0) {
                listener.pathSubtreesLoaded(paths);
            }
        }
    }
}

/**
 * This generates a where statement from the given where
 * list labels.  It appends the label objects in the given
 * list to the initialLabel.
 * @param labels an array list of Label objects.
 * @param initialLabel the initial label to use.
 * @return the string constructed by concatenating the labels
 * together in the order in which they appear.
 */
public static String generateWhereListLabel(ArrayList labels, String initialLabel) {
    // Each label is appended through its string form, in list order. For example, "where" with
    // ["a","b"] gives "whereab". An empty list returns initialLabel unchanged. A null initialLabel
    // becomes the text "null".
    for (int c = 0; c < labels.size(); c++) {
        initialLabel = initialLabel + labels.get(c);
    }
    return initialLabel;
}

/**
 * Makes sure that subtrees are loaded for each node corresponding
 * to the paths in the given array.
 * @param paths array of paths identifying nodes whose subtrees should be loaded
 * @param l object to notify when subtree loading has completed for every path.  Note
 *    that the PathSubtreeListener may be notified before this method returns.
 * @returns The subtree loaded listener.
 */
public static SubtreeLoadedListener ensurePathSubtreesLoaded(TreePath[] paths, PathSubtreeListener l) {
    // The listener stays registered on each pending node until that node's load is no longer
    // unattempted.
    SubtreeLoadedListener listener = new SubtreeLoadedListener(paths, l);
    return listener;
}

/**
 * Starts and stops the refresher shared through Node.
 */
public static void start() {
    Node.refresher.start();
}
public static void stop() {
    Node.refresher.stop();
}
public static void refresh() {
    // This local shadows the field. getRootNode creates the root if needed.
    Node rootNode = NodeUtils.getRootNode();
    rootNode.getMemberLoader().refreshMembers();
}
public static ExplorerNode getRootExplorerNode() {
    // The root adapter has a null parent and wraps the root node.
    if (rootAdapter == null) {
        rootAdapter = new ExplorerAdapter(null, getRootNode() );
    }
    return rootAdapter;
}
public static Node getRootNode() {
    if (rootNode == null) {
        rootNode = new RootNode();
    }
    return rootNode;
}
public static Devices getDevices(){
    return devices;
}
public static void setDevices(Devices newDevices){
    devices = newDevices;
}
public static DeviceClasses getDeviceClasses(){
    return deviceClasses;
}
public static void setDeviceClasses(DeviceClasses newDeviceClasses){
    deviceClasses = newDeviceClasses;
}
public static Queries getQueries(){
    return queries;
}
public static void setQueries(Queries newQueries){
    queries = newQueries;
}
public static Softwares getSoftwares(){
    return softwares;
}
public static void setSoftwares(Softwares newSoftwares){
    softwares = newSoftwares;
}
public static Jobs getJobs(){
    return jobs;
}
public static void setJobs(Jobs newJobs) {
    jobs = newJobs;
}
public static Servers getServers(){
    return servers;
}
public static void setServers(Servers newServers){
    servers = newServers;
}

/**
 * Finds the TreePath under the root path of the Explorer that will get to the
 * group node for this node.
 * @param n the node for which a path should be given
 * @return the path to the group of the node
 */
public static TreePath getGroupPathForNode(Node n) {
    // Recurses up to the root, then matches down through each parent's adapter rows. Null comes
    // back if any ancestor is missing or the node is not among its parent's rows.
    if (n == null) return null;
    if (n == getRootNode()) {
        return new TreePath(getRootExplorerNode());
    } else {
        //find out where to place the node within its parent
        Node parentNode = n.getParentNode();
        if (parentNode == null) return null;
        TreePath parentPath = getGroupPathForNode(parentNode);
        if (parentPath == null) return null;
        ExplorerAdapter parentAdapter = (ExplorerAdapter)parentPath.getLastPathComponent();
        int count = parentAdapter.getRowCount();
        for (int i = 0; i < count; i++) {
            ExplorerAdapter a = (ExplorerAdapter)parentAdapter.getNodeForRow(i);
            // Matches by identity, not equality.
            if (a.getNode() == n) {
                return parentPath.pathByAddingChild(a);
            }
        }
        return null;
    }
}
/**
 * This behaves the same as getNode(Object). The equals and hashCode of ConsoleData decide whether
 * two data objects share one Node.
 */
public static Node getNode(com.syrerio.dms.console.ConsoleData r) {
    Node n = findNode(r);
    if (n == null) {
        n = createNode(r);
        nodeTable.put(r, n);
    }
    return n;
}
public static Node getNode(Object r) {
    Node n = findNode(r);
    if (n == null) {
        n = createNode(r);
        nodeTable.put(r, n);
    }
    return n;
}

public static Node findNode(Object r) {
    Node n = (Node) nodeTable.get(r);
    if (n != null) {
        //re-insert the entry to mark it as freshly accessed
        nodeTable.remove(r);
        nodeTable.put(r, n);
    }
    return n;
}
public static Node createNode(Object o) {
    // The braceless if covers the whole else-if chain. A non-ConsoleData object, or an unlisted
    // type string, falls through to the throw. A null argument throws NullPointerException at
    // o.getClass().
    if (o instanceof com.syrerio.dms.console.ConsoleData)
        if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleDevice")) {
            return new DeviceNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleDeviceClass")) {
            return new DeviceClassNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleSoftware")) {
            return new SoftwareNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleQuery")) {
            return new QueryNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleServer")) {
            return new ServerNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleJob")) {
            return new JobNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleChildJob")) {
            return new ChildJobNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleNotification")) {
            return new NotificationNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleJobProgress")) {
                return new JobProgressSummaryNode((com.syrerio.dms.console.ConsoleData) o);
        } else if (((com.syrerio.dms.console.ConsoleData) o).getType().equals("ConsoleConnectionInfo")) {
            return new ConnectionInfoNode((com.syrerio.dms.console.ConsoleData) o);
        }
    throw new IllegalArgumentException(ConsoleMessageBundleUtils.getString("unsupportedType", "Unsupported type: {0}", o.getClass().getName()));
}

public static void consoleDataAdded(ConsoleData s) throws ConsoleException {
    // getNode creates the node if absent. setInfoObject then refreshes it with the new data. Only
    // these four types join a group; other types only get a node.
    Node node = getNode(s);
    node.setInfoObject(s);

    if (s.getType().equals("ConsoleDevice")) {
         // Throws NullPointerException if the matching setter was never called.
         getDevices().addMember(node);
    }
    if (s.getType().equals("ConsoleSoftware"))
        getSoftwares().addMember(node);
    if (s.getType().equals("ConsoleQuery"))
        getQueries().addMember(node);
    if (s.getType().equals("ConsoleJob"))
        getJobs().addMember(node);
}

public static void consoleDataChanged(ConsoleData s) throws ConsoleException {
    Node node = getNode(s);
    node.setInfoObject(s);
}

public static void jobDeleted(ConsoleData s) {
    // If s had no node, one is created here only to be removed. The table entry is dropped after
    // the group removal either way.
    Node node = getNode(s);
    getJobs().removeMember(node);
    nodeTable.remove(s);
}

public static void deviceDeleted(ConsoleData s) {
    Node node = getNode(s);
    getDevices().removeMember(node);
    nodeTable.remove(s);
}

public static QueryNode getQueryNode(ConsoleData s){
    // Throws ClassCastException unless s has type "ConsoleQuery".
    return (QueryNode) getNode(s);
}

public static void queryAdded(ConsoleData s) throws ConsoleException {
    Node node = getNode(s);
    node.setInfoObject(s);
    getQueries().addMember(node);
}

public static void queryChanged(ConsoleData s) throws ConsoleException {
    Node node = getNode(s);
    node.setInfoObject(s);
}

public static void queryDeleted(ConsoleData s) {
    Node node = getNode(s);
    getQueries().removeMember(node);
    nodeTable.remove(s);
}

public static void serverDeleted(ConsoleData s) {
    Node node = getNode(s);
    getServers().removeMember(node);
    nodeTable.remove(s);
}

public static void softwareDeleted(ConsoleData s) {
    Node node = getNode(s);
    getSoftwares().removeMember(node);
    nodeTable.remove(s);
}



}
