/*
 * Classifies a tree selection into one of the int type codes declared here. getType counts the
 * selected paths, unwraps the first path's last component from its ExplorerAdapter into a Node,
 * and getTypeForNode picks the code from the node's class and the count. getName gives a readable
 * label for a code. Only the first path is examined, so a mixed selection is typed by its first
 * node.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.nodes.DeviceClassNode;
import com.syrerio.dms.console.nodes.DeviceClasses;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.Devices;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Jobs;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.Queries;
import com.syrerio.dms.console.nodes.QueryNode;
import com.syrerio.dms.console.nodes.ServerNode;
import com.syrerio.dms.console.nodes.Servers;
import com.syrerio.dms.console.nodes.SoftwareNode;
import com.syrerio.dms.console.nodes.Softwares;

import javax.swing.tree.TreePath;

public class ActionEnablementLookup
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Returned for no selection, a last component that is not an ExplorerAdapter, or a node of
     * none of the listed classes.
     */
    public static final int UNKNOWN = -1;

    /**
     * Codes come in groups of three per kind: a single item, several items, then the collection
     * node in the tree; for example devices are 0, 1 and 2.
     */
    public static final int A_DEVICE = 0;
    public static final int DEVICES = 1;
    public static final int DEVICES_TREE = 2;

    public static final int A_SOFTWARE = 3;
    public static final int SOFTWARES = 4;
    public static final int SOFTWARES_TREE = 5;

    public static final int A_SERVER = 6;
    public static final int SERVERS = 7;
    public static final int SERVERS_TREE = 8;

    public static final int A_DEVICE_CLASS = 9;
    public static final int DEVICE_CLASSES = 10;
    public static final int DEVICE_CLASSES_TREE = 11;

    public static final int A_JOB = 12;
    public static final int JOBS = 13;
    public static final int JOBS_TREE = 14;

    public static final int A_QUERY = 15;
    public static final int QUERIES = 16;
    public static final int QUERIES_TREE = 17;

    /**
     * Equals the count of codes 0 through 17, leaving out UNKNOWN.
     */
    private static final int NUMBER_OF_TYPES = 18;

    /**
     * Gives labels for the device, software, server and device class codes and UNKNOWN; job and
     * query codes fall to the default, so A_JOB gives "What type is that??12".
     */
    public static String getName(int type)
    {
        switch (type) {
        case A_DEVICE:
            return "Single device";
        case A_SOFTWARE:
            return "Single software";
        case A_SERVER:
            return "Single server";
        case A_DEVICE_CLASS:
            return "Single device class";
        case DEVICES:
            return "Multiple devices";
        case SOFTWARES:
            return "Multiple software";
        case SERVERS:
            return "Multiple servers";
        case DEVICE_CLASSES:
            return "Multiple device classes";
        case DEVICES_TREE:
            return "Devices node in tree";
        case SOFTWARES_TREE:
            return "Software node in tree";
        case SERVERS_TREE:
            return "Servers node in tree";
        case DEVICE_CLASSES_TREE:
            return "Device classes node in tree";

        case UNKNOWN:
            return "The unknown type";

        default:
            return "What type is that??" + type;
        }
    }

    /**
     * A null array counts as zero paths, so callers need not check for null.
     */
    public static int getNumberOfPaths(TreePath[]paths)
    {
        int number;
        if (paths == null) {
            number = 0;
        } else {
            number = paths.length;
        }
        return number;
    }

    //returns the type for the paths[] array.
    public static int getType(TreePath[]paths)
    {
        // With zero paths getFirstNode returns null and the type is UNKNOWN.
        int number = getNumberOfPaths(paths);
        return getTypeForNode(number, getFirstNode(paths, number));
    }

    //returns the first selected node for paths[]
    public static Node getFirstNode(TreePath[]paths)
    {
        int number = getNumberOfPaths(paths);
        return getFirstNode(paths, number);
    }

    //returns the first selected node from paths[] - unbox
    public static Node getFirstNode(TreePath[]paths, int number)
    {
        // number must not exceed paths.length; with number above zero only paths[0] is read.
        if (number > 0) {
            return getNode(paths[0]);
        } else {
            return null;
        }
    }

    //return the node from a tree path - unbox
    public static Node getNode(TreePath path)
    {
        Node node = null;
        if (path != null) {
            Object o = path.getLastPathComponent();
            // Any other kind of last component, like a null path, yields a null node.
            if (o instanceof ExplorerAdapter) {
                node = ((ExplorerAdapter) o).getNode();
            }
        }
        return node;
    }

    //returns the type for the passed in node and number of paths.
    public static int getTypeForNode(int number, Node item)
    {
        // Each kind is checked as collection node first, then item node; a collection node gets
        // the same code whatever the count.
        if (item == null) {
            return UNKNOWN;
        }

        if (item instanceof Devices) {
            return DEVICES_TREE;
        }
        if (item instanceof DeviceNode) {
            // Three selected DeviceNode paths give number 3 and DEVICES (1); a single one gives
            // A_DEVICE (0).
            if (number > 1) {
                return DEVICES;
            } else {
                return A_DEVICE;
            }
        }

        if (item instanceof DeviceClasses) {
            return DEVICE_CLASSES_TREE;
        }
        if (item instanceof DeviceClassNode) {
            if (number > 1) {
                return DEVICE_CLASSES;
            } else {
                return A_DEVICE_CLASS;
            }
        }

        if (item instanceof Jobs) {
            return JOBS_TREE;
        }
        if (item instanceof JobNode) {
            if (number > 1) {
                return JOBS;
            } else {
                return A_JOB;
            }
        }

        if (item instanceof Servers) {
            return SERVERS_TREE;
        }
        if (item instanceof ServerNode) {
            if (number > 1) {
                return SERVERS;
            } else {
                return A_SERVER;
            }
        }

        if (item instanceof Softwares) {
            return SOFTWARES_TREE;
        }
        if (item instanceof SoftwareNode) {
            if (number > 1) {
                return SOFTWARES;
            } else {
                return A_SOFTWARE;
            }
        }

        if (item instanceof Queries) {
            return QUERIES_TREE;
        }
        if (item instanceof QueryNode) {
            if (number > 1) {
                return QUERIES;
            } else {
                return A_QUERY;
            }
        }

        // Reached for a node whose class matches none of the six kinds.
        return UNKNOWN;
    }
}
