package com.syrerio.dms.console.explorer;

import com.syrerio.dms.common.gui.Comparer;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * AbstractExplorerTableModel builds on Swing's AbstractTableModel by
 * providing comparison and rendering support to the extent that this
 * component can be used by others.
 *
 * Basically, this class fills in some gaps left open by the other default
 * API methods, specifically adding support for selecting an object based on
 * the row (useful for trees). 
 *
 * Support for retrieving comparers is also defined here.
 *
 * @see ExplorerTableModel
 * @see ExplorerNodeTableModel
 * @see AbstractExplorerNode
 */
public abstract class AbstractExplorerTableModel
extends AbstractTableModel
implements ExplorerTableModel
{
    private static final String copyrightLong =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Gets a cell renderer for this column of the table.
     * By default, this returns <i>null</i>.
     * @param colIndex the zero-based column to get the renderer for
     * @return a renderer for this column, or <i>null</i>
     */
    public TableCellRenderer getCellRendererForColumn( int colIndex ) {
        return null;
    }

    /**
     * Gets a cell editor for this column of the table.
     * By default, this returns <i>null</i>.
     * @param colIndex the zero-based column to get the editor for
     * @return an editor for this column, or <i>null</i>
     */
    public TableCellEditor getCellEditorForColumn( int colIndex ) {
        return null;
    }

    /**
     * Gets the row that shows this object.
     * Each row is compared with equals against the object
     * returned by getObjectForRow.
     * @param o the object to locate
     * @return the zero-based row index, or -1 if not found or <i>null</i>
     * @see getObjectForRow
     */
    public int getRowForObject( Object o ) {
        // A null object never matches, and equals is never called on null.
        if( o==null )
            return -1;
        int rowCount=getRowCount();
        // Linear scan using o's equals; the first matching row wins, and each step calls
        // getObjectForRow.
        for( int i=0; i<getRowCount(); i++ )
            if( o.equals(getObjectForRow(i)) )
                return i;
        return -1;
    }

    /**
     * Returns the comparer used to compare values in this column.
     * By default, this returns <i>null</i>.
     * @param the index of a column
     * @return an appropriate comparer for this column
     */
    public Comparer getComparerForColumn( int colIndex ) {
        // Null means the column cannot be sorted; ExplorerNodeTableModel asks its node instead.
        return null;
    }

    /**
     * Returns the class of items in this column.
     * By default, this returns <i>null</i>.
     * @return classType the class of objects in this column
     */
    public Class getColumnClass( int colIndex ) {
        // ExplorerNodeTableModel overrides this with the node's column class.
        return null;
    }

    /**
     * Gets the node that is associated with this table row.
     *
     * @param rowIndex the zero-based row index
     * @return ExplorerNode that is associated with this row
     */
    public abstract Object getObjectForRow( int rowIndex );

}
