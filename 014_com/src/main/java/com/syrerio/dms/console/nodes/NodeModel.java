package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.gui.Comparer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The model that keeps track of a node's subnodes.  Subnodes
 * can either be children or rows.  Parent nodes have
 * zero or more children.  Table nodes use rows, and use
 * hash tables to keep track of the rows hash.
 */

public class NodeModel {

  private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  Node node;

  /**
   * Children are kept in comparer order and rows in insertion order. After setRows the two fields
   * can refer to the same Vector, so each mutator copies children first when rows == children.
   */
  Vector children = new Vector();
  Vector rows     = new Vector();

  /**
   * Both flags start true and every mutator sets both. The getters then rebuild the matching hash
   * on their next read.
   */
  boolean needToRehashMembers = true;
  boolean needToRehashChildren = true;

  Hashtable members = new Hashtable(1);
  Hashtable childHash = new Hashtable(1);

  Comparer comparer = null;


  public NodeModel(Node newNode) {
    node = newNode;
    // we default to collator compare
    comparer = new CollatorComparer();
  }


  /*===========================================================================/
   Methods to set and get children.
  /===========================================================================*/


  public int getChildCount() {
    return children.size();
  }
  public Node getChildAt(int childIndex) {
    return (Node)children.elementAt(childIndex);
  }
  public int getChildIndex(Node child) {
    return children.indexOf(child);
  }

  public void removeChildAt(int childIndex) {
    Node.trc2("---- in NodeModel removeChildAt() called with "+childIndex);
    // When rows and children share one Vector, copy children before changing it so that rows is
    // not changed too.
    if (rows == children) children = (Vector)children.clone();
    children.removeElementAt(childIndex);
    needToRehashChildren = true;
    setNeedToRehashMembers(true);
  }

  /** Method removeChild( child );
          Removes the specified child from this node's list of children.
       This method is expensive, it calls indexOf( child ) to find the index.
       Do not use on large lists, see removeChildAt() instead.

       @param child - the child to remove from the list.
       @returns the index of the child, or -1 if not found.
   */
  public int removeChild(Node child) {
    Node.trc2("---- in NodeModel removeChild() called with "+child);
    if (rows == children) children = (Vector)children.clone();
    int index = children.indexOf(child);
    // If the child is not found, this returns -1 and leaves both rehash flags unchanged.
    if (index == -1) return -1;
    children.removeElementAt(index);
    needToRehashChildren = true;
    setNeedToRehashMembers(true);
    return index;
  }

  public void removeAllChildren() {
    Node.trc2("---- in NodeModel removeAllChildren() called with ");
    // A fresh Vector also detaches children from rows if the two were shared, so no clone is
    // needed here.
    children = new Vector();
    needToRehashChildren = true;
    setNeedToRehashMembers(true);
  }

  /** Method addChild( child );
          Inserts the new child into this node's list of children,
       at the position given by the current comparer.

       @param child - the new child.
       @returns the index of the newly added child.
   */
  public int addChild(Node child) {
    Node.trc2("---- in NodeModel addChild called with "+child);
    if (rows == children) children = (Vector)children.clone();
    int index = insertChild(child);
    Node.trc1("---- in NodeModel addChild index = " +index + " of "+children.size());
    needToRehashChildren = true;
    setNeedToRehashMembers(true);
    return index;
  }


  /**
   * Returns the live Vector. Changes made through it do not set the rehash flags, so the hashes
   * are not rebuilt for them.
   */
  public Vector getChildren() {
    return children;
  }
  public Vector cloneChildren() {
    return (Vector) children.clone();
  }
  public void setChildren(Vector newChildren) {
    Node.trc2("---- in NodeModel setChildren called for ["+node+"] newChildren.size = "+newChildren.size());
    // Each element is placed by the comparer, so the caller's order is not kept and the Vector
    // passed in is not retained. The cost is quadratic: 100 elements take up to 4,950 comparisons.
    children = new Vector();
    for (int i=0; i<newChildren.size(); i++) {
      insertChild((Node)newChildren.elementAt(i));
    }
    needToRehashChildren = true;
    setNeedToRehashMembers(true);
  }


  /*===========================================================================/
   Methods to set and get rows.
  /===========================================================================*/


  public int getRowCount() {
    return rows.size();
  }
  public Node getRowAt(int rowIndex) {
    return (Node)rows.elementAt(rowIndex);
  }
  public int getRowIndex(Node row) {
    return rows.indexOf(row);
  }

  /**
   * Remove the row at the given index.
   */
  public void removeRowAt(int rowIndex) {
    Node.trc2("---- in NodeModel removeRowAt called for "+rowIndex);
    // Children are split off before the shared Vector is changed, so removing a row leaves
    // children intact.
    if (rows == children) children = (Vector)children.clone();
    rows.removeElementAt(rowIndex);
    setNeedToRehashMembers(true);
    needToRehashChildren = true;
  }

  /**
   * Remove the given row.
   */
  public int removeRow(Node row) {
    Node.trc2("---- in NodeModel removeRow called for "+row);
    if (rows == children) children = (Vector)children.clone();
    int index = rows.indexOf(row);
    if (index == -1) {
      Node.trc2("---- in NodeModel removeRow row not found returning -1 for "+row);
      return -1;
    }
    rows.removeElementAt(index);
    setNeedToRehashMembers(true);
    needToRehashChildren = true;
    return index;
  }

  public void removeAllRows() {
    Node.trc2("---- in NodeModel removeAllRows called ");
    rows = new Vector();
    setNeedToRehashMembers(true);
    needToRehashChildren = true;
  }

  /**
   * Add the given row.
   */
  public int addRow(Node row) {
    Node.trc2("---- in NodeModel addRow called with ["+row+"] for "+node);
    Node.trc2("---- in NodeModel addRow rows.size =  "+rows.size());
    if (rows == children) children = (Vector)children.clone();
    // Rows are appended, so the returned index is the old size. With 3 rows, the new row gets
    // index 3.
    int index = rows.size();
    rows.addElement(row);
    setNeedToRehashMembers(true);
    needToRehashChildren = true;
    return index;
  }

  public Vector getRows() {
    return rows;
  }
  public Vector cloneRows() {
    return (Vector) rows.clone();
  }
  public void setRows(Vector newRows) {
    Node.trc2("---- in NodeModel setRows called for ["+node+"] newRows.size = "+newRows.size());
    // Keeps the caller's Vector by reference and unsorted. If it is the children Vector, the two
    // lists stay shared until a mutator splits them.
    rows = newRows;
    setNeedToRehashMembers(true);
    needToRehashChildren = true;
  }


  /*===========================================================================/
   Methods to set and get members hash.
  /===========================================================================*/


  public int getMemberCount() {
    // The members hash is rebuilt lazily, on the first read after any change.
    if (needToRehashMembers) {
      setNeedToRehashMembers(false);
      recomputeHash();
    }
    return members.size();
  }
  public Node getMember(Object key) {
    if (needToRehashMembers) {
      setNeedToRehashMembers(false);
      recomputeHash();
    }
    return (Node)members.get(key);
  }
  public Hashtable getMembers() {
    Node.trc2("---- in NodeModel getMembers called ");
    printNodeModel();
    if (needToRehashMembers) {
      setNeedToRehashMembers(false);
      recomputeHash();
    }
    Node.trc2("---- in NodeModel getMembers returning hash of size "+members.size());
    // A later change replaces members with a new table rather than altering this one. The returned
    // table therefore stays as it was when returned.
    return members;
  }

  public Hashtable getChildHash() {
    Node.trc2("---- in NodeModel getChildHash called ");
    printNodeModel();
    if (needToRehashChildren) {
      needToRehashChildren = false;
      recomputeChildHash();
    }
    Node.trc2("---- in NodeModel getChildHash returning hash of size "+childHash.size());
    // Each rebuild creates a new table, so a table already returned is never changed by this
    // class.
    return childHash;
  }

  public Hashtable cloneMembers() {
    return (Hashtable)getMembers().clone();
  }
  public Hashtable cloneChildHash() {
    return (Hashtable)getChildHash().clone();
  }


  /**
   * Set the comparer to use when inserting children.
   */
  public void setComparer(Comparer newComparer) {
    // Applies only to later inserts; existing children are not re-sorted. With null, new children
    // are appended.
    comparer = newComparer;
  }


  /**
   * Control the recomputing of the members hash.
   * This is used to determine when one or more children
   * have changed on the fly.
   */
  private void setNeedToRehashMembers(boolean needToRehash) {
    needToRehashMembers = needToRehash;
    // The old table is dropped rather than cleared, so tables already returned by getMembers keep
    // their contents.
    if (needToRehash)  members = new Hashtable(1);
  }

  /**
   * Builds members from rows first, then children, keyed by getInfoObject(). A child whose key
   * already belongs to a row is skipped, so rows win. Among rows, a later row with the same key
   * replaces an earlier one. A null key makes Hashtable.put throw NullPointerException.
   */
  private void recomputeHash() {

    int rowCount = getRowCount();
    Node.trc2("");
    Node.trc2("---- ###################################### "+node);
    Node.trc2("---- ######## in NodeModel recomputeHash rowCount =  "+rowCount);
    Node.trc2("---- ######## current members.size() = "+members.size());
    // Sized for the rows only; the Hashtable grows as children are added.
    Hashtable newMembers = new Hashtable(Math.max(rowCount,1));
    for (int i=0; i<rowCount; i++) {
      Node row = getRowAt(i);
      Node.trc2("---- in row ["+i+"] is "+row);
      Object key = row.getInfoObject();
      newMembers.put(key, row);
    }

    int childCount = getChildCount();
    Node.trc2("---- in NodeModel recomputeHash childCount =  "+childCount);
    for (int i=0; i<childCount; i++) {
      Node child = getChildAt(i);
      Node.trc2("---- in child ["+i+"] is "+child);
      Object key = child.getInfoObject();
      Node node = (Node) newMembers.get(key);
      if (node == null) {
        Node.trc2("----- in NodeModel node not in newMembers ADD IT -----"+child);
        newMembers.put(key, child);
      } else {
        Node.trc2("---- in NodeModel node WAS ALREADY IN THERE ----------"+child);
      }
    }

    Node.trc2("---- ######## newMembers.size() = "+newMembers.size());
    Node.trc2("---- ###################################### "+node);
    Node.trc2("");
    members = newMembers;
  }

  /**
   * Keyed by getInfoObject(). Among children with equal keys, the last one wins, and a null key
   * throws NullPointerException.
   */
  private void recomputeChildHash() {

    int childCount = getChildCount();
    Node.trc2("");
    Node.trc2("---- ###################################### "+node);
    Node.trc2("---- ######## in NodeModel recomputeChildHash childCount =  "+childCount);
    Node.trc2("---- ######## current childHash.size() = "+childHash.size());
    Hashtable newChildren = new Hashtable(Math.max(childCount,1));
    for (int i=0; i<childCount; i++) {
      Node child = getChildAt(i);
      Node.trc2("---- in child "+i+" is "+child);
      Object key = child.getInfoObject();
      newChildren.put(key, child);
    }

    Node.trc2("---- ######## newChildren.size() = "+newChildren.size());
    Node.trc2("---- ###################################### "+node);
    Node.trc2("");
    childHash = newChildren;
  }

  /**
   * Insert the given node into the proper position in
   * the list of children, according to the current
   * comparer.
   */
  private int insertChild(Node child) {
    Node.trc2("---- in NodeModel insertChild called with ["+child+"] for "+node);
    int index = -1;
    boolean inserted = false;
    if (comparer != null) {
      int numChildren = children.size();
      for (int i=0; i<numChildren && !inserted; i++) {
        int result = comparer.compare(child, (Node)children.elementAt(i));
        if (result <= 0) {
          index = i;
          children.insertElementAt(child, i);
          inserted = true;
        }
      }
    }
    if (comparer == null || !inserted) {
      index = children.size();
      children.addElement(child);
    }
    return index;
  }


  /**
   * Writes trace output only and changes no state.
   */
  public void printNodeModel() {

    int childCount = getChildCount();
    Node.trc2("");
    Node.trc2("---- #### THESE ARE THE CHILDREN childCount = "+childCount+" of node "+node);
    for (int i=0; i<childCount; i++) {
      Node child = getChildAt(i);
      Node.trc2("  [child "+i+" is] "+child);
    }
    Node.trc2(" ");
    int rowCount = getRowCount();
    Node.trc2("---- #### THESE ARE THE ROWS rowCount = "+rowCount+" of node "+node);
    for (int i=0; i<rowCount; i++) {
      Node row = getRowAt(i);
      Node.trc2("  [row "+i+" is] "+row);
    }
    Node.trc2("---- #### DONE ");
    Node.trc2("");
  }

}
