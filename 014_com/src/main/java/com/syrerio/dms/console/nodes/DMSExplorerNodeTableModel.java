/*
 * Table model for an explorer node that keeps one sort direction per column and sorts when the
 * user clicks the table header. A header click toggles the clicked column's direction and records
 * it as the last sorted column. It then hands the column and direction to the node's MemberLoader
 * and schedules a full table-changed event on the Swing event thread. sortingDirection starts with
 * a single ascending entry, and reallocateIndexes must resize it to the column count before header
 * clicks can address other columns. Only lastSortedIndex ever reports a direction to the header
 * renderer.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.console.explorer.ExplorerNode;
import com.syrerio.dms.console.explorer.ExplorerNodeTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class DMSExplorerNodeTableModel extends ExplorerNodeTableModel implements Sortable
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Source of the Node and the MemberLoader; both constructors set it.
     */
    private ExplorerAdapter adapter = null;
    /**
     * Listener installed by addMouseListenerToHeaderInTable, kept so that it can be removed later.
     */
    private MouseAdapter listMouseListener = null;
    /**
     * Direction for each model column index, one of COLUMN_ASCENDING, COLUMN_DESCENDING or
     * COLUMN_DISABLED.
     */
    int sortingDirection[];
    int lastSortedIndex = 0;

    /**************************************************************************
     *
     *                               Constructor
     *
     **************************************************************************/

    public DMSExplorerNodeTableModel(ExplorerAdapter adapter)
    {
        super(adapter);
        this.adapter = adapter;
        sortingDirection = new int [1];
        sortingDirection[0] = COLUMN_ASCENDING;
    }
    
    public DMSExplorerNodeTableModel(ExplorerNode explorerNode )
    {
        super(explorerNode);
        // The node must also be an ExplorerAdapter, or this cast throws ClassCastException.
        adapter = (ExplorerAdapter)explorerNode;
        sortingDirection = new int [1];
        sortingDirection[0] = COLUMN_ASCENDING;
    }

    /**************************************************************************
     *
     *                       TABLE MODEL CONSTRUCTOR HELPER
     *                         OVERRIDE REQUIRED METHODS
     *
     **************************************************************************/

    public void reallocateIndexes( )
    {
        // Resizes sortingDirection to the current column count. Every column is disabled except
        // the last sorted column, which keeps its direction if it still exists. Example: the old
        // array [ASCENDING] with lastSortedIndex 0 and five columns now becomes [ASCENDING,
        // DISABLED, DISABLED, DISABLED, DISABLED].
        int originalSortingDirection;
        int originalSortedIndex = lastSortedIndex;
        int columnCount = getColumnCount();
        if( sortingDirection == null){
            originalSortingDirection = COLUMN_DISABLED;
        }
        else if (sortingDirection.length <= lastSortedIndex){
            originalSortingDirection = COLUMN_DISABLED;
        }
        else if (lastSortedIndex == -1){
            originalSortingDirection = COLUMN_DISABLED;
        }
        else {
            originalSortingDirection = sortingDirection[lastSortedIndex];
        }
        sortingDirection = new int[columnCount];
        for (int col = 0; col < columnCount; col++)
        {
            sortingDirection[col] = COLUMN_DISABLED;
        }
        // If the column count has shrunk to the old sorted index or below, the saved direction is
        // dropped and every column stays disabled.
        if (originalSortedIndex<columnCount) {
            sortingDirection[originalSortedIndex] = originalSortingDirection;
        }
    }


    /**************************************************************************
     *
     *                           SORTABLE INTERFACE
     *
     **************************************************************************/

    /**
     * Get the current sorting order for a particular column.  Used to
     * place appropriate directional arrow in column header.
     * @param (int) columnIndex - the (displayed) index of the column
     * @return (int) the current sorting order, one of
     *      0 (ascending), 1 (descending) or 2 (unsorted)
     */
    public int getColumnOrder(int columnIndex)
    {
        // Only the last sorted column reports a sort direction.
        if (sortingDirection.length == 0)
            return COLUMN_DISABLED;

        if(columnIndex < sortingDirection.length)
        {
            if (lastSortedIndex != columnIndex)
                return COLUMN_DISABLED;
            else
                return sortingDirection[columnIndex];
        }
        return COLUMN_DISABLED;
    }


    public Node getNode()
    {
        return adapter.getNode();
    }

    public MemberLoader getMemberLoader()
    {
        return adapter.getNode().getMemberLoader();
    }

    public int getSortedColumnIndex()
    {
        return lastSortedIndex;
    }

    public int getSortDirectionForColumn(int columnIndex)
    {
        // An index out of range gives -1 rather than COLUMN_DISABLED.
        if (columnIndex > -1 && columnIndex < sortingDirection.length)
        {
            return sortingDirection[columnIndex];
        }
        return -1;
    }

    /**
     * Detaches the listener stored by the last add call and clears the field, so add and remove
     * should be paired on the same table.
     */
    public void removeMouseListenerFromHeaderInTable(JTable table)
    {
        JTableHeader th = table.getTableHeader();
        th.removeMouseListener(listMouseListener);
        listMouseListener = null;
    }

    public void addMouseListenerToHeaderInTable(JTable table)
    {
        final JTable tableView = table;
        tableView.setColumnSelectionAllowed(false);

        listMouseListener = new MouseAdapter()
        {
            public void mouseClicked(final MouseEvent e)
            {
                TableColumnModel columnModel = tableView.getColumnModel();
                int    viewColumn = columnModel.getColumnIndexAtX(e.getX());
                if (viewColumn < 0)
                    return;
                // Converts the view position to a model index, because sortingDirection and the
                // loaders' column names are indexed by model column, and the two differ once the
                // user drags columns.
                int    column     = tableView.convertColumnIndexToModel(viewColumn);
                final MemberLoader memberLoader = getMemberLoader();

                // toggle between ascending (0) and descending (1); unsorted (2) becomes ascending
                int cur_direction = sortingDirection[column];
                switch(cur_direction)
                {
                    case COLUMN_ASCENDING:
                        sortingDirection[column] = COLUMN_DESCENDING;
                        break;
                    case COLUMN_DESCENDING:
                        sortingDirection[column] = COLUMN_ASCENDING;
                        break;
                    case COLUMN_DISABLED:
                        sortingDirection[column] = COLUMN_ASCENDING;
                        break;
                }
                // Repaints the header synchronously, before setSortAlgorithm runs; the loaders in
                // this package clear and reload their rows inside that call.
                tableView.getTableHeader().paintImmediately(tableView.getTableHeader().getVisibleRect());
                lastSortedIndex = column;
                memberLoader.setSortAlgorithm(column, sortingDirection[column]);

                Runnable r = new Runnable()
                {
                    public void run()
                    {
                        fireTableChanged(new TableModelEvent(DMSExplorerNodeTableModel.this));
                    }
                };
                // fireTableChanged is put on the event thread's queue, so it runs only after this
                // handler has returned.
                SwingUtilities.invokeLater(r);
            }
        } ;

        JTableHeader th = table.getTableHeader();
        th.addMouseListener(listMouseListener);
    }

}   // class END
