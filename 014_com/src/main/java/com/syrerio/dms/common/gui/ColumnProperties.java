package com.syrerio.dms.common.gui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The layout of a table's columns at one moment: their order and widths, and the column and
 * direction its rows were sorted by, to be put back on a table showing the same kind of data.
 */
public class ColumnProperties {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/** Model column index of each shown column, in shown order. */
	private int[] modelIndexes;
	/** Width of each shown column, in shown order. */
	private int[] widths;
	private int sortedColumn = -1;
	private int sortDirection = Sortable.COLUMN_ASCENDING;

	public ColumnProperties(JTable table) {
		TableColumnModel columns = table.getColumnModel();
		int count = columns.getColumnCount();
		modelIndexes = new int[count];
		widths = new int[count];
		for (int i = 0; i < count; i++) {
			TableColumn column = columns.getColumn(i);
			modelIndexes[i] = column.getModelIndex();
			widths[i] = column.getWidth();
		}
		TableModel model = table.getModel();
		if (model instanceof Sortable) {
			sortedColumn = ((Sortable) model).getSortedColumnIndex();
			if (sortedColumn >= 0)
				sortDirection = ((Sortable) model).getColumnOrder(sortedColumn);
		}
	}

	/**
	 * Puts the saved order and widths on the table's columns, then sorts it as it was sorted.
	 * Saved columns the table does not have are skipped.
	 */
	public void applyColumnPropertiesForTable(JTable table) {
		TableColumnModel columns = table.getColumnModel();
		int target = 0;
		for (int i = 0; i < modelIndexes.length; i++) {
			int current = findColumn(columns, modelIndexes[i]);
			if (current < 0)
				continue;
			if (current != target)
				columns.moveColumn(current, target);
			TableColumn column = columns.getColumn(target);
			column.setPreferredWidth(widths[i]);
			column.setWidth(widths[i]);
			target++;
		}

		TableModel model = table.getModel();
		if (model instanceof TableSorter && sortedColumn >= 0 && sortedColumn < model.getColumnCount()) {
			((TableSorter) model).sortByColumn(sortedColumn, sortDirection != Sortable.COLUMN_DESCENDING);
		}
	}

	private static int findColumn(TableColumnModel columns, int modelIndex) {
		for (int i = 0; i < columns.getColumnCount(); i++) {
			if (columns.getColumn(i).getModelIndex() == modelIndex)
				return i;
		}
		return -1;
	}
}
