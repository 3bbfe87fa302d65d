package com.syrerio.dms.console.explorer;

import com.syrerio.dms.common.gui.Comparer;

/**
 * Gives ExplorerNode's table capabilities.
 *
 * The default implementation directly calls upon the base node
 * to retrieve or set data. Key features of Explorer nodes are
 * realized when they override the various methods
 * found in the ExplorerNode class.
 *
 * @see ExplorerNode
 */ 

public class ExplorerNodeTableModel extends AbstractExplorerTableModel {
    private static final String copyright =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * The node whose rows this table shows; each row is itself an ExplorerNode.
     */
    ExplorerNode node;

    /**
     * Constructor generic way to create a table Model based on a node.
     * 
     * @param node the base node to get values for this model from.
     */
    public ExplorerNodeTableModel(ExplorerNode node) {
        this.node = node;
    }

    /**
     * Returns the number of rows in the model. A
     * <B>JTable</B> uses this method to determine how many rows it
     * should create and display.  This method should be quick, as it
     * is call by <B>JTable</B> quite frequently.
     *
     * @return the number of rows in the model
     * @see #getColumnCount
     */
    public int getRowCount() {
        // Delegates every call, so the first call can trigger the node's row loading.
        return node.getRowCount();
    }

    /**
     * Returns the number of columns in the model. A
     * <B>JTable</B> uses this method to determine how many columns it
     * should create and display by default.
     *
     * @return the number of columns in the model
     * @see #getRowCount
     */
    public int getColumnCount() {
        return node.getColumnCount();
    }
    
    /**
     * Returns the name of the column at <I>columnIndex</I>.  This is used
     * to initialize the table's column header name.  Note: this name does
     * not need to be unique; two columns in a table can have the same name.
     *
     * @param	columnIndex	the index of the column
     * @return  the name of the column
     */
    public String getColumnName(int columnIndex) {
        return node.getColumnName(columnIndex);
    }

    /**
     * Returns the most specific superclass for all the cell values
     * in the column.  This is used by the <B>JTable</B> to set up a
     * default renderer and editor for the column.
     *
     * @param columnIndex  the index of the column
     * @return the common ancestor class of the object values in the model.
     */
    public Class getColumnClass(int columnIndex) {
        return node.getColumnClass(columnIndex);
    }

    /**
     * Returns true if the cell at <I>rowIndex</I> and <I>columnIndex</I>
     * is editable.  Otherwise, <B>setValueAt</B> on the cell will not
     * change the value of that cell.
     *
     * @param	rowIndex	the row whose value to be looked up
     * @param	columnIndex	the column whose value to be looked up
     * @return	true if the cell is editable
     * @see #setValueAt
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The shown node supplies the column identifier, but editability is asked of the row node.
        // With AbstractExplorerNode, unset identifiers throw NullPointerException here.
        Object ident = node.getColumnIdentifier(rowIndex,columnIndex);
        ExplorerNode rowNode = node.getNodeForRow(rowIndex);
        return rowNode.isColumnEditable(ident);
    }

    /**
     * Returns the value for the cell at <I>columnIndex</I> and
     * <I>rowIndex</I>.
     *
     * @param	rowIndex	the row whose value is to be looked up
     * @param	columnIndex 	the column whose value is to be looked up
     * @return	the value Object at the specified cell
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Same split: the shown node defines the column, and the row node supplies the value.
        Object ident = node.getColumnIdentifier(rowIndex,columnIndex);
        ExplorerNode rowNode = node.getNodeForRow(rowIndex);
        return rowNode.getColumnValue(ident);
    }

    /**
     * Sets the value in the cell at <I>rowIndex</I> and <I>columnIndex</I>
     * to <I>aValue</I>.
     *
     * @param	aValue		 the new value
     * @param	rowIndex	 the row whose value is to be looked up
     * @param	columnIndex 	 the column whose value is to be looked up
     * @see #getValueAt
     * @see #isCellEditable
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Object ident = node.getColumnIdentifier(rowIndex,columnIndex);
        ExplorerNode rowNode = node.getNodeForRow(rowIndex);
        // AbstractExplorerNode's setColumnValue does nothing, so an edit is lost unless the row
        // node overrides it.
        rowNode.setColumnValue(aValue,ident);
    }

    /**
     * Gets the node that is shown in this row.
     * @param rowIndex the zero-based row index
     * @return the ExplorerNode associated with this row
     */

    public Object getObjectForRow(int rowIndex) {
        // Returns the row node, which getRowForObject maps back through the node's own lookup.
        return node.getNodeForRow(rowIndex);
    }

    /**
     * Gets the row for an object.
     * The object is assumed to be an ExplorerNode; -1 is
     * returned unless it is a row of this node.
     */

    public int getRowForObject(Object obj) {
        // A non-ExplorerNode throws ClassCastException. Unlike the superclass, null is not
        // screened here; the node's lookup decides the result.
        return node.getRowForNode((ExplorerNode)obj);
    }

    /**
     * Null from the node means this column cannot be sorted.
     */
    public Comparer getComparerForColumn(int colIndex) {
        return node.getColumnComparer(colIndex);
    }

}
