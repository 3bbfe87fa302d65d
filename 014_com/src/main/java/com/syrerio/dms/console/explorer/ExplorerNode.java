package com.syrerio.dms.console.explorer;

import com.syrerio.dms.common.gui.Comparer;

/**
 * ExplorerNode defines interface requirements of nodes
 * that are used to build an ExplorerModel data model.
 *
 * Nodes provide both the tree hierarchy and the rows and
 * columns shown in the table.
 *
 * @see ExplorerModel
 * @see DefaultExplorerModel
 *
 */
public interface ExplorerNode
{
    /**
     * Interface fields are implicitly public static final. A node serves two lists: its children,
     * which the tree shows, and its rows, which the table shows; these may differ. getIndex and
     * getRowForNode return -1 for a node that is not present. DefaultExplorerModel relies on
     * isLeaf agreeing with getChildCount() == 0. For a cell, ExplorerNodeTableModel asks this node
     * for the column identifier and then passes that identifier to the row node for the value,
     * editability and edits. So identifiers must mean the same thing to this node and to every
     * node in its rows. getColumnComparer may return null, which means the column cannot be
     * sorted.
     */
    String copyrightLong = "\n\n" +
                            "(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Gets the model that contains this node.
     * @return model the model that has this node
     */
    public DefaultExplorerModel getModel();
    /**
     * Set the model that contains this node.
     * @param model the model containing this node
     */
    public void setModel(DefaultExplorerModel model);

    /**
     * Gets the table model that corresponds to these rows.
     * @return the table model containing the rows of this node
     */
    public AbstractExplorerTableModel getTableModel();

    /**
     * Sets the table model that corresponds to these rows.
     * @param tableModel the table model to set for this node
     */
    public void setTableModel(AbstractExplorerTableModel tableModel);

    /**
     * Returns the child ExplorerNode at the receiver's index.
     * @param childIndex the index of the child to be returned
     * @return the ExplorerNode child of this node
     */
    public ExplorerNode getChildAt(int childIndex);

    /**
     * Gets the number of children ExplorerNodes this node contains.
     * Note that this can be affected in cases of lazy loading of nodes.
     * @return numChildren the number of children this node defines
     */
    public int getChildCount();

    /**
     * Gets the parent of this node.
     * This is the node in the Explorer hierarchy that caused this
     * node to be created.
     * @return ExplorerNode parent node of this node
     */
    public ExplorerNode getParent();

    /**
     * Returns the index of node in the receivers children.
     * If the receiver does not contain the node, -1 will be
     * returned.
     * @param aChild the child whose index is being sought
     * @return the index that aChild is at, or -1 if not a child
     */
    public int getIndex(ExplorerNode aChild);

    /**
     * Returns true if the receiver does not have any children.
     */
    public boolean isLeaf();

    // rows

    /**
     * Used to get a number of table rows from an ExplorerNode.
     * @return the total number of rows that this node provides
     * @see DefaultExplorerModel
     * @see ExplorerNode
     * @see getChildCount
     */
    public int getRowCount();

    /**
     * Used to specify an ExplorerNode based on any given 
     * cell's row index.
     * @param rowIndex the row to retrieve from an ExplorerNode
     * @see DefaultExplorerModel
     * @see ExplorerNode
     * @see getRowCount
     */
    public ExplorerNode getNodeForRow(int rowIndex);

    /**
     * Returns the row of the table model where the reciever is
     * represented.
     * If the receiver does not contain the node, -1 will be
     * returned.
     * @param aNode the node whose index is being sought
     * @return the index that aNode is at, or -1 if not a child
     */
    public int getRowForNode(ExplorerNode aNode);

    // column services

    /**
     * Returns the class type of nodes that this ExplorerNode returns when 
     * getChildAt is called.
     * @return the class of nodes that this ExplorerNode may return
     * @see getChildAt
     * @see getChildCount
     */
    public Class getNodeClass();

    /**
     * Gets the number of columns this objects rows represent.
     * @return numCols the number of columns associated with a row.
     */
    public int getColumnCount();

    /**
     * Gets the name or title of a column
     * @param columnIndex a zero-based index of a column
     * @return name the name of this column
     */
    public String getColumnName(int columnIndex);

    /**
     * Returns the comparer used to order this column.
     * @param the column to get the comparer for
     * @return a valid comparer, or <i>null</i> if no comparison allowed
     */ 
    public Comparer getColumnComparer(int columnIndex);

    /**
     * Returns the class of the values shown in this column.
     * This is used by the table to select a renderer or editor.
     * @param columnIndex a zero-based index of a column
     * @return the Class type of data values in this column
     */ 
    public Class getColumnClass(int columnIndex);

    /**
     * A method to return what type of column this is
     * @param rowIndex the zero-based row index
     * @param colIndex the zero-based col index
     * @return the identifier that represents this column value
     */
    public Object getColumnIdentifier( int rowIndex, int colIndex );

    /**
     * Indicates if this column is editable, given the column identifier.
     * @param the column identifier being tested
     * @return <i>true</i> if this column is editable
     */
    public boolean isColumnEditable( Object columnIdentifier );

    /**
     * Gets the value of this column of data.
     * Various objects implement various columns, so this
     * retrieves the value for a column based on its identifier.
     * @param columnIdentifier the column identifier of the column to get data for
     */
    public Object getColumnValue( Object columnIdentifier );

    /**
     * Sets the value of this column of data. 
     * Various objects implement various columns.
     * @param columnIdentifier the column identifier of a particular column
     */
    public void setColumnValue( Object aValue, Object columnIdentifier );
}
