/*
 * Abstract base for console tree nodes: each node holds an info object, a label, icons, column
 * names and comparers, and a parent, and keeps its members in a NodeModel split into children and
 * rows. Loading of members goes through a MemberLoader: the count and vector accessors first ask
 * the loader whether an update is needed and schedule one, then return what the model holds at
 * that moment. Subclasses supply constructMemberNode and isChildNode; addMember(Object) finds or
 * builds the member node, and addMember(Node) places it in the child list, the row list, or both.
 * Changes go out on two channels: bean property changes through PropertyChangeSupport, and node
 * and member events through an EventListenerList keyed by listener class.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;

/** the Node class is the base class and implements stuff common to all nodes */

public abstract class Node implements java.beans.PropertyChangeListener
{
    public static final String copyright = "\n\n(C) Copyright Example Works 2000, 2002\n\n";
    private static final String copyrightLong = "\n\n(C) Copyright Example Works 2000, 2002\n\n";
    final static public String EMPTY = "";
    final static public String EMPTY_ATTR = "";
    /**
     * Read once when the class is initialized and shared by all nodes; it serves as the hourglass,
     * ghost and, grayed, failed icon.
     */
    final static public Icon LARGE_HOURGLASS = readIcon(ConsoleUtils.HOURGLASS_LARGE);
    /**
     * A single NodeRefresher held in a static field, so every Node instance sees the same object.
     */
    public static NodeRefresher refresher = new NodeRefresher();
    /**
     * A distinct marker object that a new node holds as its filter until setFilterAndMax replaces
     * it.
     */
    public static final Object NO_LOAD_FILTER = new Object();
    /**  NO_LOAD_FILTER - no member  */
    private Object filter = NO_LOAD_FILTER;
    /**
     * Starts at -1 and changes only through setFilterAndMax.
     */
    private int maxItems = -1;

    /**
     * Base icon set by setSmallBaseIcon; getSmallIcon may show a ghost, failed or grayed icon in
     * its place.
     */
    Icon smallIcon;                     // the icon for this node
    private String columnNames[] = null;
    private Comparer columnComparers[] = null;   // comparer for each column
    private String myLabel = null;      // the text label for this node
    /**
     * The no-argument constructor makes the node its own info object.
     */
    private Object infoObject = null;   // the object holding our info
    private Node parentNode = null;     // the parent node, if any
    // the data controls how to load members
    protected MemberLoader myMemberLoader = null; //loader
    /**
     * When true, getSmallIcon passes the chosen icon through getGrayIcon.
     */
    private boolean gray = false;       // is the node to be displayed gray?

    /**
     * Null until first asked for; getAttributes and getAttribute build it through
     * constructNodeAttributes.
     */
    private NodeAttributes attributes = null;  // attributes of this node, built lazily

    //property names
    public static String COLUMN_NAMES = "columnNames";
    /**
     * These strings are the property names the matching setters pass to firePropertyChange, so
     * listeners tell events apart by them.
     */
    public static String SMALL_ICON = "smallIcon";
    public static String LABEL = "label";
    public static String PARENT_NODE = "parentNode";
    public static String INFO_CURRENT = "infoCurrent";
    public static String GRAY = "gray";
    public static String COLUMN_COMPARERS = "columnComparers";

    // delegate PropertyChange calls to this
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Holds both NodeChangeListener and NodeMembersChangeListener entries, each stored with its
     * class object as the key.
     */
    private EventListenerList listenerList = new javax.swing.event.EventListenerList();

    /**
     * Field initializers, nodeModel included, have run before this body, so the loader is built
     * around a node whose model already exists.
     */
    public Node()
    {
        infoObject = this;
        myMemberLoader = new MemberLoaderForGrandparents(this);
    }


    /**
     * Same as the no-argument form, except the info object is supplied instead of being the node
     * itself.
     */
    public Node(Object newInfoObject)
    {
        infoObject = newInfoObject;
        myMemberLoader = new MemberLoaderForGrandparents(this);
    }

    /**
     * Uses type -1 and the large hourglass icon.
     */
    public Node makeDummyNode(String name)
    {
        return makeDummyNode(name, -1);
    }

    public Node makeDummyNode(String name, int type)
    {
        return makeDummyNode(name, getLargeHourGlassIcon(), type);
    }

    public Node makeDummyNode(String name, Icon small, int type)
    {
        return new DummyNode(name, small, true, type);
    }

    public java.util.Vector makeDummyNodes(Enumeration dummyNames)
    {
        return makeDummyNodes(dummyNames, getLargeHourGlassIcon());
    }

    /**
     * Each element is turned into a name through toString, so non-string elements work, while a
     * null element throws NullPointerException; an empty enumeration gives an empty Vector.
     */
    public java.util.Vector makeDummyNodes(Enumeration dummyNames, Icon small)
    {
        java.util.Vector dummies = new java.util.Vector();
        while (dummyNames.hasMoreElements())
        {
            String name = dummyNames.nextElement().toString();
            dummies.addElement(makeDummyNode(name, small, -1));
        }
        return dummies;
    }

    /**
     * Replaces the model's rows with exactly one LoadingNode, then reports it to listeners as a
     * single row added at index 0.
     */
    public void setupLoadingNode()
    {
        Vector v = new Vector(1);
        Node ln = new LoadingNode();
        v.addElement(ln);
        nodeModel.setRows(v);
        fireRowAdded(ln, 0);
    }

    /**
     * Appends a LoadingNode after the existing rows; the event carries whatever index the model
     * returns.
     */
    public void addLoadingNode()
    {
        Node ln = new LoadingNode();
        int index = nodeModel.addRow(ln);
        fireRowAdded(ln, index);
    }

    public void addPropertyChangeListener(java.beans.PropertyChangeListener l)
    {
        pcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener l)
    {
        pcs.removePropertyChangeListener(l);
    }

    /**
     * PropertyChangeSupport sends nothing when old and new values are equal and non-null, so a
     * setter that stores the same value stays silent.
     */
    protected void firePropertyChange(String propName, Object oldValue,
                                      Object newValue)
    {
        pcs.firePropertyChange(propName, oldValue, newValue);
    }

    /**
     * Shared across all nodes and filled on first use by classForName; the cached class objects
     * are the keys that the add, remove and fire methods compare against.
     */
    static Class nodeChangeListenerClass;
    static Class nodeMembersChangeListenerClass;



    /**
     * The key must be the very class object the fire methods test with ==, which is why each path
     * goes through the same cache.
     */
    public void addNodeChangeListener(NodeChangeListener l)
    {
        listenerList.add((nodeChangeListenerClass == null ?
                          (nodeChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeChangeListener")) :
                          nodeChangeListenerClass), l);
    }

    public void removeNodeChangeListener(NodeChangeListener l)
    {
        listenerList.remove((nodeChangeListenerClass == null ?
                             (nodeChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeChangeListener")) :
                             nodeChangeListenerClass), l);
    }

    public void addNodeMembersChangeListener(NodeMembersChangeListener l)
    {
        listenerList.add((nodeMembersChangeListenerClass == null ?
                          (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                          nodeMembersChangeListenerClass), l);
    }

    public void removeNodeMembersChangeListener(NodeMembersChangeListener l)
    {
        listenerList.remove((nodeMembersChangeListenerClass == null ?
                             (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                             nodeMembersChangeListenerClass), l);
    }

    /**
     * getListenerList returns pairs laid out as class, listener, class, listener; stepping from
     * length-2 down by 2 visits each pair, most recently added first, and only entries keyed by
     * NodeMembersChangeListener are called.
     */
    protected void fireChildrenAdded(NodeChangeEvent e)
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==(nodeMembersChangeListenerClass == null ?
                               (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                               nodeMembersChangeListenerClass))
            {
                ((NodeMembersChangeListener)listeners[i+1]).childrenAdded(e);
            }
        }
    }

    /**
     * Wraps one node and its index into one-element arrays so the same event type serves single
     * and bulk changes.
     */
    protected void fireChildAdded(Node node, int index)
    {
        Node nodes[] = new Node[1];
        int indices[] = new int[1];
        nodes[0] = node;
        indices[0] = index;
        NodeChangeEvent e = new NodeChangeEvent(Node.this, nodes, indices);
        fireChildrenAdded(e);
    }

    protected void fireChildrenRemoved(NodeChangeEvent e)
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==(nodeMembersChangeListenerClass == null ?
                               (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                               nodeMembersChangeListenerClass))
            {
                ((NodeMembersChangeListener)listeners[i+1]).childrenRemoved(e);
            }
        }
    }

    protected void fireChildRemoved(Node node, int index)
    {
        Node nodes[] = new Node[1];
        int indices[] = new int[1];
        nodes[0] = node;
        indices[0] = index;
        NodeChangeEvent e = new NodeChangeEvent(Node.this, nodes, indices);
        fireChildrenRemoved(e);
    }

    /**
     *  This fires an event saying that all rows of the node have been removed
     */
    protected void fireAllRowsRemoved()
    {
        Object[] listeners = listenerList.getListenerList();
        // This event carries null node and index arrays, so listeners must not read them here.
        NodeChangeEvent e = new NodeChangeEvent(Node.this, null, null);
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==(nodeMembersChangeListenerClass == null ?
                               (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                               nodeMembersChangeListenerClass))
            {
                ((NodeMembersChangeListener)listeners[i+1]).allRowsRemoved(e);
            }
        }
    }

    /**
     *  This tells Nodewatchers that all the content of this node has changed.
     */
    protected void fireRowsReloaded()
    {
        Object[] listeners = listenerList.getListenerList();
        // As with allRowsRemoved, the event has no node or index arrays; listeners have to reread
        // the whole row set.
        NodeChangeEvent e = new NodeChangeEvent(Node.this, null, null);
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==(nodeMembersChangeListenerClass == null ?
                               (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                               nodeMembersChangeListenerClass))
            {
                ((NodeMembersChangeListener)listeners[i+1]).rowsReloaded(e);
            }
        }
    }

    protected void fireRowsAdded(NodeChangeEvent e)
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==(nodeMembersChangeListenerClass == null ?
                               (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                               nodeMembersChangeListenerClass))
            {
                ((NodeMembersChangeListener)listeners[i+1]).rowsAdded(e);
            }
        }
    }
    /**
     * Single-row form: builds arrays of length one and hands them to fireRowsAdded.
     */
    protected void fireRowAdded(Node node, int index)
    {
        Node nodes[] = new Node[1];
        int indices[] = new int[1];
        nodes[0] = node;
        indices[0] = index;
        NodeChangeEvent e = new NodeChangeEvent(Node.this, nodes, indices);
        fireRowsAdded(e);
    }

    protected void fireRowsRemoved(NodeChangeEvent e)
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==(nodeMembersChangeListenerClass == null ?
                               (nodeMembersChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeMembersChangeListener")) :
                               nodeMembersChangeListenerClass))
            {
                ((NodeMembersChangeListener)listeners[i+1]).rowsRemoved(e);
            }
        }
    }

    /**
     * Single-row form of fireRowsRemoved, with the index taken before the row left the model.
     */
    protected void fireRowRemoved(Node node, int index)
    {
        Node nodes[] = new Node[1];
        int indices[] = new int[1];
        nodes[0] = node;
        indices[0] = index;
        NodeChangeEvent e = new NodeChangeEvent(Node.this, nodes, indices);
        fireRowsRemoved(e);
    }

    /**
     * Only NodeChangeListener entries are notified, and the event carries just the source, with
     * null arrays.
     */
    protected void fireNodeChanged()
    {
        NodeChangeEvent e = new NodeChangeEvent(Node.this);
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==(nodeChangeListenerClass == null ?
                               (nodeChangeListenerClass = classForName("com.syrerio.dms.console.nodes.NodeChangeListener")) :
                               nodeChangeListenerClass))
            {
                ((NodeChangeListener)listeners[i+1]).nodeChanged(e);
            }
        }
    }

  /* Accessors */
    public String[] getColumnNames()
    {
        return columnNames;
    }

    public Comparer[] getColumnComparers()
    {
        return columnComparers;
    }

    /**
     * The array itself is stored, not a copy, so later changes made by the caller show through
     * getColumnComparers.
     */
    public void setColumnComparers(Comparer[] comps)
    {
        Comparer[] oldColumnComparers = columnComparers;
        columnComparers = comps;
        firePropertyChange(COLUMN_COMPARERS, oldColumnComparers,
                           columnComparers);
    }

    public void setColumnNames(String[] columnNames)
    {
        String[] oldColumnNames = this.columnNames;
        this.columnNames = columnNames;
        firePropertyChange(COLUMN_NAMES, oldColumnNames, columnNames);
    }

    public NodeModel getNodeModel()
    {
        return nodeModel;
    }

    public Object getInfoObject()
    {
        return infoObject;
    }

    /**
     * The loader is marked info-current before listeners hear of the change, so a listener calling
     * getSmallIcon no longer gets the ghost icon; no property change event is fired here.
     */
    public void setInfoObject(Object newInfoObject)
    {
        infoObject = newInfoObject;
        myMemberLoader.setInfoCurrent(true);
        fireNodeChanged();
    }

    /**
     * The update is only scheduled; the count returned is the model's count as it stands now.
     */
    public int getRowCount()
    {
        if (myMemberLoader.needsMemberUpdate()) myMemberLoader.scheduleMemberUpdate();
        return nodeModel.getRowCount();
    }

    public Node getRowAt(int rowIndex)
    {
        return nodeModel.getRowAt(rowIndex);
    }

    /**
     * Goes through getChildCount, so asking whether a node is a leaf can schedule a children
     * update.
     */
    public boolean isLeaf()
    {
        return getChildCount() == 0;
    }

    public int getChildCount()
    {
        if (myMemberLoader.needsChildrenUpdate()) myMemberLoader.scheduleChildrenUpdate();
        return nodeModel.getChildCount();
    }

    /**
     * Unlike getChildCount, this reads the model directly and schedules nothing.
     */
    public Node getChildAt(int childIndex)
    {
        return nodeModel.getChildAt(childIndex);
    }

    protected Vector getRows()
    {
        if (myMemberLoader.needsMemberUpdate()) myMemberLoader.scheduleMemberUpdate();
        return nodeModel.getRows();
    }

    protected Vector getChildren()
    {
        if (myMemberLoader.needsChildrenUpdate()) myMemberLoader.scheduleChildrenUpdate();
        return nodeModel.getChildren();
    }

    /**
     *  getAttributeName - return the name of an attribute we construct
     */
    public String getAttributeName(int rowIndex, int colIndex)
    {
        // The base node names no attribute for any cell; EMPTY makes getAttribute answer
        // EMPTY_ATTR without building attributes.
        return EMPTY;
    }

    public NodeAttributes getAttributes()
    {
        if (attributes == null) attributes = constructNodeAttributes();
        return attributes;
    }

    public void setAttributes(NodeAttributes newAttributes)
    {
        attributes = newAttributes;
    }

    public Object getAttribute(String attrName)
    {
        // The == test compares references, so it matches the EMPTY constant and identical interned
        // literals, while an empty string built at run time goes on to the attributes lookup.
        if (attrName == EMPTY) return EMPTY_ATTR;
        if (attributes == null) attributes = constructNodeAttributes();
        Object ret = attributes.getAttribute(attrName);
        return ret;
    }

    /**
     * Subclasses override this to supply their own attribute source; the result is cached in the
     * attributes field.
     */
    protected NodeAttributes constructNodeAttributes()
    {
        return new DefaultNodeAttributes();
    }

    public Object getFilter()
    {
        return filter;
    }

    /**
     * Both values are stored before the loader is forced to update, so the reload sees the new
     * filter and maximum.
     */
    public void setFilterAndMax(Object ra, int max)
    {
        filter = ra;
        maxItems = max;
        myMemberLoader.forceMemberUpdate(false);
    }

    public int getMaxItems()
    {
        return maxItems;
    }

    /**
     * Order of checks: stale info gives the ghost icon with no graying; otherwise a failed load
     * gives the failed icon, and anything else gives the base icon; only those last two are
     * grayed. Example: gray true, load succeeded, base an ImageIcon → a new grayed ImageIcon on
     * each call.
     */
    public Icon getSmallIcon()
    {
        if (!myMemberLoader.isInfoCurrent())
        {
            return getSmallGhostIcon();
        }
        Icon baseIcon;
        if (myMemberLoader.getMembersLoaded() == MemberLoader.LOAD_FAILED)
        {
            baseIcon = getSmallFailedIcon();
        }
        else
        {
            baseIcon = getSmallBaseIcon();
        }
        if (isGray())
        {
            return getGrayIcon(baseIcon);
        }
        else
        {
            return baseIcon;
        }
    }

    /**
     * The event carries the raw base icons, not the composed value getSmallIcon would return.
     */
    public void setSmallBaseIcon(Icon icon)
    {
        Icon oldIcon = smallIcon;
        smallIcon = icon;
        firePropertyChange(SMALL_ICON, oldIcon, smallIcon);
    }

    /** getSmallBaseIcon - return the icon for this object
     * @return Icon
     */
    public Icon getSmallBaseIcon()
    {
        return smallIcon;
    }

    /** getLargeHourGlassIcon - return the generic icon representing something else
     * @return Icon
     */
    public Icon getLargeHourGlassIcon()
    {
        return LARGE_HOURGLASS;
    }

    /** getSmallGhostIcon - return the icon for a node whose info is not current
     * @return Icon
     */
    public Icon getSmallGhostIcon()
    {
        // Returns the same shared hourglass icon as getLargeHourGlassIcon.
        return LARGE_HOURGLASS;
    }

    /** getSmallFailedIcon - return the icon representing the info could not be read
     * @return Icon
     */
    public Icon getSmallFailedIcon()
    {
        // Builds a new grayed copy on every call when the hourglass is an ImageIcon.
        return getGrayIcon(getLargeHourGlassIcon());
    }

    public boolean isGray()
    {
        return gray;
    }

    /**
     * The composed icon is read before and after the change, so the SMALL_ICON event carries what
     * getSmallIcon shows; if info is not current both reads give the ghost icon, and
     * PropertyChangeSupport drops that event as unchanged.
     */
    public void setGray(boolean newGray)
    {
        Icon oldSmallIcon = getSmallIcon();
        boolean oldGray = gray;
        gray = newGray;
        firePropertyChange(GRAY, new Boolean(oldGray), new Boolean(newGray));
        Icon newSmallIcon = getSmallIcon();
        firePropertyChange(SMALL_ICON, oldSmallIcon, newSmallIcon);
    }

    public Node getParentNode()
    {
        return parentNode;
    }

    /**
     * Only the back-reference changes; the old and new parents' models are left as they were.
     */
    public void setParentNode(Node newParentNode)
    {
        Node oldParentNode = parentNode;
        parentNode = newParentNode;
        firePropertyChange(PARENT_NODE, oldParentNode, parentNode);
    }

    public String getLabel()
    {
        return myLabel;
    }

    public void setLabel(String label)
    {
        String oldLabel = myLabel;
        myLabel = label;
        firePropertyChange(LABEL, oldLabel, label);
    }

    /**
     * A null label gives EMPTY, so tree and list renderers never get null text.
     */
    public String toString()
    {
        String label = getLabel();
        return label == null ? EMPTY : label;
    }

    /**
     * Called by addMember(Object) when the model has no member for that info; an exception thrown
     * here leaves the model unchanged and fires no event.
     */
    protected abstract Node constructMemberNode(Object info) throws ConsoleException;

    /**
     * Decides whether addMember(Node) also places the member in the child list.
     */
    protected abstract boolean isChildNode(Node member);

    /**
     * Defaults to true, so every member added through addMember(Node) is a row, and a child is a
     * row as well unless a subclass says otherwise.
     */
    protected boolean isRowNode(Node member)
    {
        return true;
    }

    /**
     * The default refresh replaces the member's info object, which marks its info current and
     * fires that member's nodeChanged.
     */
    protected void updateNode(Node node, Object info) throws ConsoleException
    {
        node.setInfoObject(info);
    }

    /**
     * Only SUBTREE_LOADED is handled, matched by reference; the loader recomputes the flag and
     * stores the result.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        if (e.getPropertyName() == MemberLoader.SUBTREE_LOADED)
        {
            myMemberLoader.setSubtreeLoaded(myMemberLoader.computeSubtreeLoaded());
        }
    }

    public void addMember(Object info) throws ConsoleException
    {
        // The model looks the member up by its info; null means no member holds this info yet.
        Node node = nodeModel.getMember(info);

        trc("--- %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% ");
        trc("--- Node addMemberCalled for "+node);
        trc("--- %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% ");

        // A new member is built and filed; an existing one just takes the new info. In both cases
        // this node then fires nodeChanged.
        if (node == null)
        {
            node = constructMemberNode(info);
            addMember(node);
        }
        else
        {
            node.setInfoObject(info);
        }
        fireNodeChanged();
    }

    /** addMember - add a Node
     *
     * @param node Node
     */
    public void addMember(Node node)
    {
        // A member can land in both lists; each placement fires its own event with that list's
        // index. The member's parent is not set here.
        if (isChildNode(node))
        {
            int index = nodeModel.addChild(node);
            fireChildAdded(node, index);
        }
        if (isRowNode(node))
        {
            int index = nodeModel.addRow(node);
            fireRowAdded(node, index);
        }
    }

    /** removeMember delete this member if it is in the model
     * @param node Node
     */
    public void removeMember(Node node)
    {
        // A negative index means the node was not in that list, and then no event is sent for it.
        // The parent link is cleared only if it points at this node, and nodeChanged fires even
        // when nothing was removed.
        int childIndex = nodeModel.removeChild(node);
        if (childIndex >= 0) fireChildRemoved(node, childIndex);
        int rowIndex = nodeModel.removeRow(node);
        if (rowIndex >= 0) fireRowRemoved(node, rowIndex);
        if (node.getParentNode() == this) node.setParentNode(null);
        fireNodeChanged();
    }

    public void removeAllRows()
    {
        // Listeners get one allRowsRemoved event rather than one event per row.
        nodeModel.removeAllRows();
        fireAllRowsRemoved();
    }

    public void removeAllChildren()
    {
        Vector childVector = nodeModel.getChildren();
        int numChildren = childVector.size();
        if (numChildren > 0)
        {
            // The children are copied out before the model is cleared, so the event still lists
            // them. The indices are their positions before removal; three children give {0,1,2}.
            // With no children, no event is fired.
            Node children[] = new Node[numChildren];
            int childIndices[] = new int[numChildren];
            for (int i = 0; i < numChildren; i++)
            {
                childIndices[i] = i;
            }
            childVector.copyInto(children);
            nodeModel.removeAllChildren();
            NodeChangeEvent e = new NodeChangeEvent(this, children, childIndices);
            fireChildrenRemoved(e);
        }
    }

    /**
     *  isDeletable - this allows the console to ask whether you can delete this node.
     *  A node can be deleted when it has no rows.
     */
    public boolean isDeletable()
    {
        // Goes through getRowCount, so the answer reflects the rows loaded so far and may schedule
        // a member update.
        return getRowCount() == 0;
    }

    public MemberLoader getMemberLoader()
    {
        return myMemberLoader;
    }

    /** getString -
     *
     * @param key String
     * @param defaultString String
     * @return String
     */
    public String getString(String key, String defaultString)
    {
        // All four getString forms pass straight to ConsoleMessageBundleUtils, with the default
        // string and up to three parameters.
        return ConsoleMessageBundleUtils.getString(key, defaultString);
    }

    /** getString -
     *
     * @param key String
     * @param defaultString String
     * @param parm Object
     * @return String
     */
    public String getString(String key, String defaultString, Object parm)
    {
        return ConsoleMessageBundleUtils.getString(key, defaultString, parm);
    }

    /** getString -
     *
     * @param key String
     * @param defaultString String
     * @param parm1 Object
     * @param parm2 Object
     * @return String
     */
    public String getString(String key, String defaultString, Object parm1, Object parm2)
    {
        return ConsoleMessageBundleUtils.getString(key, defaultString, parm1, parm2);
    }

    /** getString -
     *
     * @param key String
     * @param defaultString String
     * @param parm1 Object
     * @param parm2 Object
     * @param parm3 Object
     * @return String
     */
    public String getString(String key, String defaultString, Object parm1, Object parm2, Object parm3)
    {
        return ConsoleMessageBundleUtils.getString(key, defaultString, parm1, parm2, parm3);
    }

    static public void trc(String s)
    {
    }

    static public boolean trc1(String s)
    {
        return false;
    }

    static public boolean trc2(String s)
    {
        return false;
    }

    /**
     * Thin wrapper so subclasses and static initializers can load icons by id.
     */
    static public Icon readIcon(int iconId)
    {
        return ConsoleUtils.getIcon(iconId);
    }

    /** getGrayIcon -
     *
     * @param icon Icon
     * @return Icon
     */
    static public Icon getGrayIcon(Icon icon)
    {
        // A null icon, or one that is not an ImageIcon, comes back unchanged; an ImageIcon yields
        // a new ImageIcon made from GrayFilter's disabled image.
        if ((icon != null) && (icon instanceof ImageIcon))
        {
            ImageIcon imgIcon = (ImageIcon) icon;
            return new ImageIcon(GrayFilter.createDisabledImage(imgIcon.getImage()));
        }
        else
        {
            return icon;
        }
    }

    // resolves a listener class by name for the listener list
    static Class classForName(String className)
    {
        try
        {
            // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so
            // listener methods need not declare it.
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Declared last but still initialized before any constructor body runs, and it receives this
     * node as its owner.
     */
    protected NodeModel nodeModel = new NodeModel(this);
}
