package com.syrerio.dms.console.explorer;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Default handler of nodes in the Explorer.
 *
 * This handler uses ExplorerNode's defined as a data model
 * for this explorer model.
 *
 * Explorer remains platform-independent as long as the implemented
 * nodes' can be represented by ExplorerNode's.  The
 * complicated API methods are handled here.
 *
 * Implementation of this model requires that 
 * nodes have the following defined:
 * <ul>
 * <li>isLeaf - must return true if this node has zero children
 * </ul>
 *
 */ 
public class DefaultExplorerModel
implements ExplorerModel
{
    private static final String copyrightLong =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Set once by the constructor and never replaced.
     */
    ExplorerNode root;

    /**
     * Constructs a hierarchy of the default data model.
     * @param root
     */
    public DefaultExplorerModel(ExplorerNode root) {
        // The root is given this model first, so nodes below it that have no model find it by
        // walking up. A null root throws NullPointerException here.
        root.setModel(this);
        this.root = root;
    }

    /**
     * Returns the root of the tree.
     *
     * @return the root of the tree.
     */
    public Object getRoot() {
        return root;
    }

    /**
     * Returns the child of <I>parent</I> at index <I>index</I> in the tree.
     */
    public Object getChild(Object parent, int index) {
        // The tree only passes back nodes this model gave out, so parent is an ExplorerNode;
        // anything else throws ClassCastException.
        ExplorerNode node = (ExplorerNode)parent;
        return node.getChildAt(index);
    }

    /**
     * Returns the number of children of <I>parent</I>. Will return 0
     * if the node is a leaf.
     */
    public int getChildCount(Object parent) {
        ExplorerNode node = (ExplorerNode)parent;
        return node.getChildCount();
    }

    /**
     * DefaultExplorerModel returns true for any nodes that supports
     * 0 children.
     *
     * @return boolean whether <I>node</I> is a leaf
     */
    public boolean isLeaf(Object node) {
        // Leaf means zero children, which makes the node load its children.
        return ((ExplorerNode)node).isLeaf();
    }

    /**
     * Does nothing; values are not changed through tree paths.
     *
     * @param path path to the node that the user has altered.
     * @param newValue the new value from the TreeCellEditor.
     */
    public void valueForPathChanged(TreePath path,
				     Object newValue) {
    }

    /**
     * Returns the index of child in parent.
     */
    public int getIndexOfChild(Object parent, Object child) {
        ExplorerNode node = (ExplorerNode)parent;
        return node.getIndex((ExplorerNode)child);
    }

    /**
     * Stores listeners as flat (class, listener) pairs.
     */
    EventListenerList listenerList = new EventListenerList();

    /**
     * The class key is looked up lazily. add, remove and the fire methods must all use this same
     * key, because fire compares it by reference.
     */
    static Class treeModelListenerClass;

    /**
     * Adds a listener for the TreeModelEvent posted after the tree changes.
     *
     * @see     #removeTreeModelListener
     * @param   l       the listener to add
     */
    public void addTreeModelListener(TreeModelListener l) {
	listenerList.add(treeModelListenerClass==null?
	    (treeModelListenerClass=classForName("javax.swing.event.TreeModelListener")):
	    treeModelListenerClass, l);
    }

    /**
     * Removes a listener previously added with <B>addTreeModelListener()</B>.
     *
     * @see     #addTreeModelListener
     * @param   l       the listener to remove
     */
    public void removeTreeModelListener(TreeModelListener l) {
	listenerList.remove(treeModelListenerClass==null?
	    (treeModelListenerClass=classForName("javax.swing.event.TreeModelListener")):
	    treeModelListenerClass, l);
    }

    /*
     * Invoke this method after you've changed how node is to be
     * represented in the tree.
     */
    public void fireTreeNodesChanged(TreeModelEvent e) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			// The array holds pairs [class, listener]; i starts at the last pair and steps by 2,
			// so the listener added last is told first.
			if (listeners[i]==(treeModelListenerClass==null?
				(treeModelListenerClass=classForName("javax.swing.event.TreeModelListener")):
				treeModelListenerClass)) {
			((TreeModelListener)listeners[i+1]).treeNodesChanged(e);
			}          
		}
    }
    /**
     * Same last-to-first walk as fireTreeNodesChanged; the caller builds the event.
     */
    public void fireTreeNodesInserted(TreeModelEvent e) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==(treeModelListenerClass==null?
				(treeModelListenerClass=classForName("javax.swing.event.TreeModelListener")):
				treeModelListenerClass)) {
			((TreeModelListener)listeners[i+1]).treeNodesInserted(e);
			}          
		}
    }
    /**
     * Same walk as fireTreeNodesChanged.
     */
    public void fireTreeNodesRemoved(TreeModelEvent e) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==(treeModelListenerClass==null?
				(treeModelListenerClass=classForName("javax.swing.event.TreeModelListener")):
				treeModelListenerClass)) {
			((TreeModelListener)listeners[i+1]).treeNodesRemoved(e);
			}          
		}
    }
    /**
     * Same walk as fireTreeNodesChanged; use this when a whole subtree is replaced.
     */
    public void fireTreeStructureChanged(TreeModelEvent e) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==(treeModelListenerClass==null?
				(treeModelListenerClass=classForName("javax.swing.event.TreeModelListener")):
				treeModelListenerClass)) {
			((TreeModelListener)listeners[i+1]).treeStructureChanged(e);
			}          
		}
    }

    /**
     * Convenience method to return a table model that can show
     * the contents of a node. The table model is created on first use
     * and stored in the node.
     * @param n an ExplorerNode
     * @return ExplorerTableModel showing the rows of this node.
     */
    public ExplorerTableModel getTableModelForNode( Object n ) {
        // n must be an ExplorerNode. Whatever table model the node already holds is returned, even
        // one set by other code.
        ExplorerNode node = (ExplorerNode)n;
        AbstractExplorerTableModel tableModel = node.getTableModel();
        if( tableModel==null ) {
            tableModel = new ExplorerNodeTableModel(node);
            // Stored on the node, so later calls return the same instance and its table listeners
            // stay attached.
            node.setTableModel(tableModel);
        }

        return tableModel;
    }

    /**
     * Same conversion as AbstractExplorerNode.classForName; only system class names are passed in.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
