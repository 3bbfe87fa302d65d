/*
 * Wraps an ExplorerTableModel in the sorting TableSorter so that the explorer's row lookups work
 * on sorted rows. Row numbers are view positions, which getObjectForRow maps through the inherited
 * indexes array, while renderers, editors and Comparers come straight from the wrapped model.
 */
package com.syrerio.dms.console.explorer;

import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.common.gui.TableSorter;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ExplorerTableSorter extends TableSorter implements ExplorerTableModel {

	private static final String copyrightLong="\n\n"
		+"(C) Copyright Example Vendor 2000, 2002\n"
		+"\n";

	public ExplorerTableSorter(ExplorerTableModel model) {
                super(model);
        }

	public Object getObjectForRow(int rowIndex) {
		return ((ExplorerTableModel) getModel()).getObjectForRow(indexes[rowIndex]);
	}
	public int    getRowForObject(Object obj) {
		// Searches the view rows in order with equals, so the first of several equal rows wins;
		// null, or an object no row shows, gives -1.
		if (obj==null)
			return -1;

		int row = -1;
		getRowCount();
		for (int i=0; i<getRowCount(); i++) {
			if (obj.equals(getObjectForRow(i))) {
				row = i;
				break;
			}
		}
		return row;
	}

	public TableCellRenderer getCellRendererForColumn(int colIndex) {
		return ((ExplorerTableModel) getModel()).getCellRendererForColumn(colIndex);
	}
	public TableCellEditor   getCellEditorForColumn  (int colIndex) {
		return ((ExplorerTableModel) getModel()).getCellEditorForColumn(colIndex);
	}

	public Comparer	getComparerForColumn    (int colIndex)		{
		return ((ExplorerTableModel) getModel()).getComparerForColumn(colIndex);
	}

}
