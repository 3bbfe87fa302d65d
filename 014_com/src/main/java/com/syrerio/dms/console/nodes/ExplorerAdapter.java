/*
 * Wraps a Node so the explorer's tree and table can show it. Each adapter keeps lazily built
 * vectors of adapters for the node's children, which are tree branches, and its rows, which are
 * table entries. It listens to the node and turns property, member and structure changes into
 * TreeModelEvents on the shared tree model and TableModelEvents on its own table model. The member
 * lists are built on the first call of getChildCount or getRowCount, and getChildAt, getIndex,
 * getNodeForRow and getRowForNode need that load to have happened. The tree model is found by
 * walking up parent adapters. A node shown both as a child and as a row shares one adapter, so
 * removal disposes an adapter only when the other list no longer holds it.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.explorer.AbstractExplorerTableModel;
import com.syrerio.dms.console.explorer.DefaultExplorerModel;
import com.syrerio.dms.console.explorer.ExplorerNode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

/**
 * ExplorerNode wrapper for Node.
 */
public class ExplorerAdapter implements ExplorerNode, PropertyChangeListener, NodeChangeListener, NodeMembersChangeListener {
	private static final String copyrightLong =
	"\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	/**
	 * Counter shared by all instances; the instance initializer gives each new adapter the next
	 * value as myNum, which toDebugString shows.
	 */
	static int numAdapters = 0;
	public int myNum;
 
	/**
	 * Adapter one level up, or null for the root; getModel, getPath, equals, hashCode and the tree
	 * and table change events all depend on it.
	 */
	ExplorerAdapter parent;
	Node node;
	/**
	 * Adapters for the node's table rows and tree children; each is null until first loaded, and a
	 * node present in both lists shares one adapter instance.
	 */
	Vector rows = null;
	Vector children = null;

	/**
	 * Cached on first use by getColumnCount and getColumnComparer; getColumnName reads columnNames
	 * directly, so getColumnCount must run before it.
	 */
	String[] columnNames = null;
	Comparer[] columnComparers = null;
	/**
	 * The tree model is set on the top adapter and found from below through getModel; the table
	 * model is set on the adapter whose rows the table shows.
	 */
	DefaultExplorerModel model = null;
	AbstractExplorerTableModel tableModel = null;
	
	/**
	 * Shared cache of the ColumnData class, filled once by getColumnClass.
	 */
	static Class columnDataClass;
	
	{
		myNum = numAdapters++;
	}
  
	/**
	 * Constructor for ExplorerAdapter.
	 * @param parent adapter for the parent node.
	 * @param node the node this adapter wraps.
	 */
	public ExplorerAdapter(ExplorerAdapter parent, Node node) {
		this.parent = parent;
		this.node = node;
    
		// Property and node change listeners are registered at construction; dispose removes these
		// along with the member listener that loading adds.
		node.addPropertyChangeListener(this);
		node.addNodeChangeListener(this);
	}

	/**
	 * Retrieve the node this adapter wraps.
	 */
	public Node getNode() {
		return node;
	}

	/**
	 * Get an icon representing this adapter.
	 * @return an icon.
	 */
	public Icon getSmallIcon() {
		return node.getSmallIcon();
	}

	/**
	 * Retrieve the index of a row for a node. 
	 * @return index of the row, or -1.
	 */
	int findRowForNode(Node child) {
		return findItemForNode(child, rows);
	}

	/**
	 * Retrieve the index of a child for a node. 
	 * @return index of the child, or -1.
	 */
	int findChildForNode(Node child) {
		return findItemForNode(child, children);
	}

	/**
	 * Retrieve the adapter for a child, creating one if necessary.
	 * @return adapter for child.
	 */
	ExplorerAdapter getAdapterForNode(Node child) {
		// Looks in rows first, then in children, so a node that appears in both lists reuses one
		// adapter instead of getting two; a new adapter, which registers its own listeners, is
		// made only when neither list holds one.
		int rowIndex = findRowForNode(child);
		if (rowIndex >= 0) {
			return (ExplorerAdapter) rows.elementAt(rowIndex);
		}
		int childIndex = findChildForNode(child);
		if (childIndex >= 0) {
			return (ExplorerAdapter) children.elementAt(childIndex);
		}
		return new ExplorerAdapter(this, child);
	}

	/**
	 * Retrieve an index of a node in a vector.
	 * @return index of node, or -1.
	 */
	int findItemForNode(Node node, Vector list) {
		// An unloaded list holds nothing, so the search misses.
		if (list == null) {
			return -1;
		}

		for (int i = 0; i < list.size(); i++) {
			ExplorerAdapter adapter = (ExplorerAdapter) list.elementAt(i);
			// Matches by node identity, not equals, so a distinct but equal Node counts as absent.
			if (adapter.node == node) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Ensure both rows and children are loaded. 
	 */
	void loadMembers() {

		Node.trc2("--- !!!!In ExploreAdapter.java loadMembers called for "+node);		

		Node n;

		// rows
		int numRows1 = node.getRowCount();
		// Each row adapter is looked up in the old rows and children before a new one is made, so
		// existing adapters survive a reload.
		Vector v1 = new Vector(numRows1);
		for (int i = 0; i < numRows1; i++) {
			n = node.getRowAt(i);
			v1.addElement(getAdapterForNode(n));
		}
		// Rows are assigned before the child loop, so a child whose node is also a row picks up
		// the same adapter from the new rows vector.
		this.rows = v1;

		// children
		int numChildren = node.getChildCount();
		Vector v = new Vector(numChildren);
		for (int i = 0; i < numChildren; i++) {
			n = node.getChildAt(i);
			v.addElement(getAdapterForNode(n));
		}
		this.children = v;

		// Removing before adding means repeated loads do not stack duplicate membership
		// registrations for this adapter.
		node.removeNodeMembersChangeListener(this);
		node.addNodeMembersChangeListener(this);

	}
  
	/**
	 * Ensure rows are loaded. 
	 */
	void loadRows() {
		Node.trc2("--- !!!!In ExploreAdapter.java loadRows called for "+node);
		// Rows are never loaded alone: loadMembers rebuilds the children vector too.
		loadMembers();
	}

	/**
	 * Ensure children are loaded. 
	 */
	void loadChildren() {
		Node.trc2("--- !!!!In ExploreAdapter.java loadChildren called for "+node);

		// children
		int numChildren = node.getChildCount();
		Vector v = new Vector(numChildren);
		for (int i = 0; i < numChildren; i++) {
			Node n = node.getChildAt(i);
			v.addElement(getAdapterForNode(n));
		}
		this.children = v;

		node.removeNodeMembersChangeListener(this);
		node.addNodeMembersChangeListener(this);
	}

	/**
	 * Handle an exception.
	 */
	private void handleException(Exception e) {
		// Bring up a message for the exception.
		ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e),e);
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getModel()
	 */
	public DefaultExplorerModel getModel() {
		// Walks up the parent chain to the first adapter that has its own model; returns null if
		// none has one.
		if (model != null) {
			return model;
		}
		if (parent != null) {
			return parent.getModel();
		}
		return null;
	}
  
	/**
	 * Set the TreeModel for this explorer node.
	 * Only the top-level node can have a TreeModel other than null.
	 * @param newModel new TreeModel.
	 */
	public void setModel(DefaultExplorerModel newModel) {
		model = newModel;
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getTableModel()
	 */
	public AbstractExplorerTableModel getTableModel() {
		return tableModel;
	}
  
	/**
	 * Set the TableModel for this explorer node.
	 * Only the selected table node should have a TableModel other than null.
	 * @param newModel new TableModel.
	 */
	public void setTableModel(AbstractExplorerTableModel newModel) {
		tableModel = newModel;
	}
  
	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getColumnCount()
	 */
	public int getColumnCount() {
		// Fetched from the node once and cached; a null from the node gives zero columns and is
		// fetched again on the next call.
		if (columnNames == null) {
			columnNames = node.getColumnNames();
		}
		if (columnNames == null) {
			return 0;
		}
		return columnNames.length;
	}
  
	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getColumnName(int)
	 */
	public String getColumnName(int colIndex) {
		return columnNames[colIndex];
	}
  
	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getColumnComparer(int)
	 */
	public Comparer getColumnComparer(int colIndex) {
	        // Null comparers from the node mean there is no comparer for any column.
	        if (columnComparers == null) {
			columnComparers = node.getColumnComparers();
	        }
	        if (columnComparers == null) {
			return null;
		}
	        return columnComparers[colIndex];
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getColumnClass(int)
	 */
	public Class getColumnClass(int colIndex) {
		// Every column reports the same class, ColumnData, resolved by name once and cached in the
		// static field.
		return (columnDataClass == null) ?
			(columnDataClass = classForName("com.syrerio.dms.console.nodes.ExplorerAdapter$ColumnData")) :
			columnDataClass ;
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getColumnIdentifier(int)
	 */
	public Object getColumnIdentifier(int rowIndex, int colIndex) {
		// The identifier is the node's attribute name for that cell; getColumnValue casts it to a
		// String.
		return node.getAttributeName(rowIndex, colIndex);
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getColumnValue(Object)
	*/
	public Object getColumnValue(Object columnIdentifier) {
		// Returns a fresh wrapper on each call, and the wrapper reads the attribute value only
		// when it is asked.
		return new ColumnData(this, (String) columnIdentifier);
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#setColumnValue(Object, Object)
	 */
	public void setColumnValue(Object columnIdentifier, Object val) {
	}
  

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#isColumnEditable(Object)
	 */
	public boolean isColumnEditable(Object columnIdentifier) {
		// No column is editable, which matches the empty setColumnValue.
		return false ;
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getChildCount()
	 */
	public int getChildCount() {
		// Loads children on the first call; later calls return the cached size even if the node's
		// count differs, and the difference is only traced.
		if (children == null) {
			loadChildren();
		}
		if (children.size() != node.getChildCount()) {
			Node.trc1("--- !!!!In ExploreAdapter.java getChildCount !!!!!!");
			Node.trc1("--- !!!!children.size() = "+children.size()+" node.getChildCount() = "+node.getChildCount());			
		}
		return children.size();
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getChildAt(int)
	 */
	public ExplorerNode getChildAt(int childIndex) {
		// Requires an earlier getChildCount or load; without one this throws instead of loading.
		if (children == null) {
			throw new NullPointerException("children is null");
		}
		return (ExplorerNode) children.elementAt(childIndex);
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getParent()
	 */
	public ExplorerNode getParent() {
		return parent;
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getIndex(ExplorerNode)
	 */
	public int getIndex(ExplorerNode child) {
		if (children == null) {
			throw new NullPointerException("children is null");
		}
		// indexOf uses equals, so any adapter with the same parent and node matches, not only this
		// instance.
		return children.indexOf(child);
	}
  
	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#isLeaf()
	 */
	public boolean isLeaf() {
		boolean leafness = node.isLeaf();
		return leafness;
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getRowCount()
	 */
	public int getRowCount() {
		// Loads through loadRows, which also rebuilds children; a size mismatch with the node is
		// printed, not corrected.
		if (rows == null) {
			loadRows();
		}
		if (rows.size() != node.getRowCount()) {
			System.out.println("!!!!rows.size() not equals to node.getRowCount()!!!!!!");
			System.out.println("2-!!!!rows.size()="+rows.size()+" node.getRowCount()="+node.getRowCount()+"!!!!!!");
		}

		return rows.size();
	}

	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getNodeForRow(int)
	 */
	public ExplorerNode getNodeForRow(int rowIndex) {
		if (rows == null) {
			throw new NullPointerException("rows is null");
		}
		return (ExplorerNode) rows.elementAt(rowIndex);
	}
  
	/**
	 * @see com.syrerio.dms.console.explorer.ExplorerNode#getRowForNode(ExplorerNode)
	 */
	public int getRowForNode(ExplorerNode row) {
		if (rows == null) {
			throw new NullPointerException("rows is null");
    }
    // Also equals-based; returns -1 when the row is absent.
    return rows.indexOf(row);
  }

  /**
   * @see com.syrerio.dms.console.explorer.ExplorerNode#getNodeClass()
   */
  public Class getNodeClass() {
    return node.getClass();
  }
  
  /**
   * Get a short description of this Node.
   */
  public String toString() {
    return node.toString();
  }

  /**
   * Get a detailed description of this ExplorerAdapter.
   */
  public String toDebugString() {
    // For example, adapter number 3 wrapping a node that prints as X gives Adapter3[X].
    return "Adapter" + myNum + "[" + toString() + "]";
  }

  /**
   * Get the path to this node.
   */
  public TreePath getPath() {
    // The recursion builds the path root first: a root R with child A gives [R, A].
    if (parent == null) {
      return new TreePath(this);
    }
    return parent.getPath().pathByAddingChild(this);
  }

  /**
   * Dispose of this ExplorerAdapter.
   * Unregisters listeners, children and rows.
   */
  public void dispose() {
		// Removes all three listener kinds, then recurses into the adapters in both lists.
		node.removePropertyChangeListener(this);
		node.removeNodeChangeListener(this);
		node.removeNodeMembersChangeListener(this);

	// children
    if (children != null) {
      for (int i=0; i<children.size(); i++) {
        ExplorerAdapter a = (ExplorerAdapter) children.elementAt(i);
        a.dispose();
      }
    }

	// rows
    if (rows != null) {
      for (int i=0; i<rows.size(); i++) {
        ExplorerAdapter a = (ExplorerAdapter) rows.elementAt(i);
        a.dispose();
      }
    }
  }

  /**
   * Get a printable form of an array.
   */
  public String arrayToString(Object[] array) {
    if (array == null) {
      return "null";
    }
    // The output is the length followed by the items: {4, 7} gives 2[4, 7], and an empty array
    // gives 0[].
    StringBuffer buf = new StringBuffer(array.length+"[");
    for (int i=0; i<array.length; i++) {
      if (i == 0) {
        buf.append(""+array[i]);
      } else {
        buf.append(", "+array[i]);
      }
    }
    buf.append("]");
    return buf.toString();
  }

  /**
   * Get a printable form of an array.
   */
  public String arrayToString(ExplorerAdapter[] array) {
    if (array == null) {
      return "null";
    }
    StringBuffer buf = new StringBuffer(array.length+"[");
    for (int i=0; i<array.length; i++) {
      if (i == 0) {
        // Same format as the Object version, but each element is shown by its toDebugString.
        buf.append(""+array[i].toDebugString());
      } else {
        buf.append(", "+array[i].toDebugString());
      }
    }
    buf.append("]");
    return buf.toString();
  }

  /**
   * Get a printable form of an array.
   */
  public String arrayToString(int[] array) {
    if (array == null) {
      return "null";
    }
    StringBuffer buf = new StringBuffer(array.length+"[");
    for (int i=0; i<array.length; i++) {
      if (i == 0) {
        buf.append(""+array[i]);
      } else {
        buf.append(", "+array[i]);
      }
    }
    buf.append("]");
    return buf.toString();
  }

  /**
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent e) {
    // Any property change on the node refreshes both this adapter's tree entry and its row in the
    // parent's table.
    fireTreeNodeChanged();
    fireTableNodeChanged();
  }

  /**
   * @see com.syrerio.dms.console.nodes.NodeChangeListener#nodeChanged(NodeChangeEvent)
   */
  public void nodeChanged(NodeChangeEvent e) {
    fireTreeNodeChanged();
    fireTableNodeChanged();
  }

  /**
   * @see com.syrerio.dms.console.nodes.NodeChangeListener#childrenAdded(NodeChangeEvent)
   */
  public void childrenAdded(NodeChangeEvent e) {
		// Before the children are loaded there is nothing to patch; the next load reads the node's
		// current children.
		if (children == null) {
			return;
		}

    Node[] nodes = e.getNodes();
    int[] indices = e.getIndices();
    ExplorerAdapter[] adapters = new ExplorerAdapter[nodes.length];
    // Adapters are inserted in event order at each given index, so with ascending indices each
    // lands at its final position; for example, indices {1, 3} into [a, b, c] give [a, n1, b, n2,
    // c].
    for (int i=0; i<nodes.length; i++) {
      Node n = nodes[i];
      ExplorerAdapter a = getAdapterForNode(nodes[i]);
      children.insertElementAt(a, indices[i]);
      adapters[i] = a;
    }
    // One tree event reports the whole batch, with the new adapters and their indices.
    fireTreeNodesInserted(adapters, indices);
  }
  
  /**
   * @see com.syrerio.dms.console.nodes.NodeChangeListener#childrenRemoved(NodeChangeEvent)
   */
  public void childrenRemoved(NodeChangeEvent e) {
    if (children == null) {
      return;
    }

    Node[] nodes = e.getNodes();
    int[] indices = e.getIndices();
    ExplorerAdapter[] adapters = new ExplorerAdapter[nodes.length];
    // Walks the indices backwards so that removing one entry does not shift the positions still to
    // be removed, given ascending indices.
    for (int i=nodes.length-1; i>=0; i--) {
      int index = indices[i];
      ExplorerAdapter a = (ExplorerAdapter) children.elementAt(index);
      children.removeElementAt(index);
      // An adapter still held in rows is kept alive, since the table still shows it.
      if (rows == null || !(rows.indexOf(a) >= 0)) {
				a.dispose();
			}
      // Adapters are stored at their event positions so the tree event pairs each one with its
      // index.
      adapters[i] = a;
    }
    fireTreeNodesRemoved(adapters, indices);
  }
  
  /**
   * @see com.syrerio.dms.console.nodes.NodeChangeListener#rowsAdded(NodeChangeEvent)
   */
  public void rowsAdded(NodeChangeEvent e) {
    if (rows == null) {
			return;
    }

    Node[] nodes = e.getNodes();
    int[] indices = e.getIndices();
    // Each row is inserted and announced to the table one at a time, with the same index ordering
    // as childrenAdded.
    for (int i=0; i<nodes.length; i++) {
      ExplorerAdapter a = getAdapterForNode(nodes[i]);
      rows.insertElementAt(a, indices[i]);
      fireTableNodeInserted(a, indices[i]);
    }
  }
  
  /**
   * @see com.syrerio.dms.console.nodes.NodeChangeListener#rowsRemoved(NodeChangeEvent)
   */
  public void rowsRemoved(NodeChangeEvent e) {
    if (rows == null) {
      return;
    }

    Node[] nodes = e.getNodes();
    int[] indices = e.getIndices();
    // Goes backwards for the same reason as childrenRemoved; each removal is fired with the index
    // it had.
    for (int i=nodes.length-1; i>=0; i--) {
      int index = indices[i];
      ExplorerAdapter a = (ExplorerAdapter) rows.elementAt(index);
      rows.removeElementAt(index);
      if (children == null || !(children.indexOf(a) >= 0)) {
        a.dispose();
      }
      fireTableNodeRemoved(a, index);
    }
  }

  /**
   * @see com.syrerio.dms.console.nodes.NodeChangeListener#allRowsRemoved(NodeChangeEvent)
   */
  public void allRowsRemoved(NodeChangeEvent e) {
		if (rows == null) {
      return;
    }

    // Set of child adapters, so that only rows not also shown in the tree are disposed; the
    // capacity is at least 1.
    Hashtable childAdapters = new Hashtable(children == null ? 1 : Math.max(1, children.size()));
    if (children != null) {
      for (Enumeration enumeration = children.elements(); enumeration.hasMoreElements(); ) {
        ExplorerAdapter a = (ExplorerAdapter) enumeration.nextElement();
        childAdapters.put(a, a);
      }
    }

    int count = rows.size();
    for (int i=0; i<count; i++) {
      ExplorerAdapter a = (ExplorerAdapter) rows.elementAt(i);
      if (!(childAdapters.containsKey(a))) {
        a.dispose();
      }
    }
    // The table is told that rows 0 through count-1 were deleted, and rows is then set to null so
    // the next getRowCount reloads from the node.
    rows.removeAllElements();
    fireTableNodesRemoved(this, 0, count-1);
    rows = null;
  }

  /**
   * @see com.syrerio.dms.console.nodes.NodeChangeListener#rowsReloaded(NodeChangeEvent)
   */
  public void rowsReloaded(NodeChangeEvent e) {
    // Reports the node's current rows as inserted without rebuilding the rows vector.
    fireTableNodesInserted(this, 0, node.getRowCount()-1);
  }

  /**
   * Send a TreeNodeChanged event to the TreeModel.
   */
  public void fireTreeNodeChanged() {
    DefaultExplorerModel model = getModel();
    // Needs both a model and a parent, since the event names the parent's path and this adapter's
    // index under it; the root sends nothing.
    if (model != null && parent != null) {
      TreePath parentPath = parent.getPath();
      int index = parent.getIndex(this);
      // This adapter is not among the parent's children, for example when it is shown only as a
      // row, so there is no tree entry to update.
      if (index == -1) {
        return;
      }
      int[] indices = new int[] {index};
      Object[] children = new Object[] {this};
      TreeModelEvent e = new TreeModelEvent(model, parentPath, indices, children);
      model.fireTreeNodesChanged(e);
    }
  }

  /**
   * Send a TableNodeChanged event to the parent's TableModel.
   */
  public void fireTableNodeChanged() {
    // The row lives in the parent's table, so the parent's table model and rows vector are used.
    if (parent == null) {
      return;
    }
    AbstractExplorerTableModel tableModel = parent.getTableModel();
    if (tableModel != null && parent.rows != null) {
      TableModelEvent e = new TableModelEvent(tableModel, parent.getRowForNode(this));
      tableModel.fireTableChanged(e);
    }
  }
  
  /**
   * Send a TreeNodesInserted event to the TreeModel.
   */
  public void fireTreeNodesInserted(ExplorerAdapter[] nodes, int[] indices) {
    DefaultExplorerModel model = getModel();
    if (model != null) {
      TreeModelEvent e = new TreeModelEvent(model, getPath(), indices, nodes);
      model.fireTreeNodesInserted(e);
    }
  }

  /**
   * Send a TreeNodesRemoved event to the TreeModel.
   */
  public void fireTreeNodesRemoved(ExplorerAdapter[] nodes, int[] indices) {
    DefaultExplorerModel model = getModel();
    if (model != null) {
      TreeModelEvent e = new TreeModelEvent(model, getPath(), indices, nodes);
      model.fireTreeNodesRemoved(e);
    }
  }

  /**
   * Send a TableNodesInserted event to the TableModel.
   */
  public void fireTableNodeInserted(ExplorerAdapter node, int index) {
    AbstractExplorerTableModel tableModel = getTableModel();
    if (tableModel != null) {
      // A single-row INSERT event covering all columns.
      TableModelEvent e = new TableModelEvent(tableModel, index, index, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);
      tableModel.fireTableChanged(e);
    }
  }

  /**
   * Send a TableNodesInserted event to the TableModel.
   */
  public void fireTableNodesInserted(ExplorerAdapter node, int firstIndex, int lastIndex) {
    AbstractExplorerTableModel tableModel = getTableModel();
    if (tableModel != null) {
      TableModelEvent e = new TableModelEvent(tableModel, firstIndex, lastIndex, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);
      tableModel.fireTableChanged(e);
    }
  }

  /**
   * Send a TableNodesRemoved event to the TableModel.
   */
  public void fireTableNodeRemoved(ExplorerAdapter node, int index) {
    AbstractExplorerTableModel tableModel = getTableModel();
    if (tableModel != null) {
      TableModelEvent e = new TableModelEvent(tableModel, index, index, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE);
      tableModel.fireTableChanged(e);
    }
  }

  /**
   * Send a TableNodesRemoved event to the TableModel.
   */
  public void fireTableNodesRemoved(ExplorerAdapter node, int firstIndex, int lastIndex) {
    AbstractExplorerTableModel tableModel = getTableModel();
    if (tableModel != null) {
      TableModelEvent e = new TableModelEvent(tableModel, firstIndex, lastIndex, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE);
      tableModel.fireTableChanged(e);
    }
  }

  /**
   * Send a TreeStructureChanged event to the TreeModel.
   */
  public void fireTreeStructureChanged() {
    DefaultExplorerModel model = getModel();
    if (model != null) {
      TreeModelEvent e = new TreeModelEvent(model, getPath());
      model.fireTreeStructureChanged(e);
    }
  }
  
  /**
   * Send a TableStructureChanged event to the TableModel.
   */
  public void fireTableStructureChanged() {
    AbstractExplorerTableModel tableModel = getTableModel();
    if (tableModel != null) {
      tableModel.fireTableStructureChanged();
    }
  }

  /**
   * Compare for equality.
   */
  public boolean equals(Object o) {
    // Equal when the parent and the node are the same instances; getIndex and getRowForNode rely
    // on this through Vector.indexOf.
    if (o instanceof ExplorerAdapter) {
      ExplorerAdapter a = (ExplorerAdapter) o;
      if (a.getParent() != getParent()) return false;
      if (a.getNode() != getNode()) return false;
      return true;
    }
    return false;
  }

  /**
   * Get a hashcode for this object.
   */
  public int hashCode() {
		// Built from the same parent and node as equals, so equal adapters hash alike; the
		// parent's hash recurses up to the root, which contributes 0 for its missing parent.
		int parentCode = 0;
		Object parent = getParent();
		if (parent != null) {
			parentCode = parent.hashCode();
		}
		int myCode = parentCode ^ getNode().hashCode();
    return myCode;
  }

  /**
   * Turns a missing class into an error, which getColumnClass lets propagate.
   */
  static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
  
  /**
   * Table cell value: holds the adapter and the attribute name, and reads the node's attribute
   * each time it is asked.
   */
  public static class ColumnData {
    ExplorerAdapter adapter = null;
    String attrName = null;
    public ColumnData(ExplorerAdapter adapter, String attrName) {
      this.adapter = adapter;
      this.attrName = attrName;
    }
    public String toString() {
      Object o = getAttribute();
    	  // Null and Boolean values show as empty text; any other value uses its toString.
    	  return (o == null || o instanceof Boolean) ? "" : o.toString() ;
    }
    public String getAttributeName() {
      return attrName;
    }
    public Object getAttribute() {
      Node node = adapter.getNode();
      return node.getAttribute(attrName);
    }
    public ExplorerAdapter getAdapter() {
      return adapter;
    }
    public Icon getSmallIcon() {
      return adapter.getNode().getSmallIcon();
    }
  }
}
