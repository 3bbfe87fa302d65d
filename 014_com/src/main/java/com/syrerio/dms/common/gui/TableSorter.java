package com.syrerio.dms.common.gui;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model in sorted order. indexes maps each shown
 * row to the row of the wrapped model. A click on a column header sorts by that column: again on
 * the same column reverses the order, with Shift the order is descending.
 * <p>
 * A column is compared with its own Comparer if it has one, else with the Comparer registered for
 * its class (or a superclass), else Strings by collation and other values by their natural order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener, Sortable {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	protected TableModel model;

	/** Row of the wrapped model for each shown row. */
	protected int[] indexes = new int[0];

	private int sortedColumn = -1;
	private boolean ascending = true;

	/** Comparers set for single columns, by model column index. */
	private HashMap columnComparers = new HashMap();
	/** Comparers set for column classes. */
	private HashMap typeComparers = new HashMap();
	/** Last direction used for each column, by model column index. */
	private HashMap columnDirections = new HashMap();

	private MouseListener headerListener = null;

	public TableSorter() {
		super();
	}

	public TableSorter(TableModel model) {
		super();
		setModel(model);
	}

	public TableModel getModel() {
		return model;
	}

	/**
	 * Wraps another model. The per-column comparers and the sort column are kept, so the new rows
	 * come sorted the same way when the column still exists.
	 */
	public void setModel(TableModel newModel) {
		if (model != null)
			model.removeTableModelListener(this);
		model = newModel;
		if (model != null)
			model.addTableModelListener(this);
		if (sortedColumn >= getColumnCount())
			sortedColumn = -1;
		reallocateIndexes();
		sort();
		fireTableStructureChanged();
	}

	// ---- TableModel, through the index map ----

	public int getRowCount() {
		checkModel();
		return indexes.length;
	}

	public int getColumnCount() {
		return model == null ? 0 : model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		checkModel();
		return model.isCellEditable(indexes[row], column);
	}

	public Object getValueAt(int row, int column) {
		checkModel();
		return model.getValueAt(indexes[row], column);
	}

	public void setValueAt(Object value, int row, int column) {
		checkModel();
		model.setValueAt(value, indexes[row], column);
	}

	/**
	 * The row of the wrapped model shown at the given row.
	 */
	public int convertRowIndexToModel(int row) {
		checkModel();
		return indexes[row];
	}

	/**
	 * The shown row of a row of the wrapped model, or -1 if there is none.
	 */
	public int convertRowIndexToView(int modelRow) {
		checkModel();
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] == modelRow)
				return i;
		}
		return -1;
	}

	// ---- changes of the wrapped model ----

	public void tableChanged(TableModelEvent e) {
		int oldCount = indexes.length;
		reallocateIndexes();
		sort();
		int newCount = indexes.length;

		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			fireTableStructureChanged();
		} else if (e.getType() == TableModelEvent.INSERT && newCount > oldCount) {
			fireTableRowsInserted(oldCount, newCount - 1);
			if (newCount > 0)
				fireTableRowsUpdated(0, newCount - 1);
		} else if (e.getType() == TableModelEvent.DELETE && newCount < oldCount) {
			fireTableRowsDeleted(newCount, oldCount - 1);
			if (newCount > 0)
				fireTableRowsUpdated(0, newCount - 1);
		} else if (e.getType() == TableModelEvent.UPDATE && e.getLastRow() != Integer.MAX_VALUE
				&& newCount == oldCount) {
			// Rows may have moved; every shown row is repainted, the selection stays.
			if (newCount > 0)
				fireTableChanged(new TableModelEvent(this, 0, newCount - 1, e.getColumn()));
		} else {
			fireTableDataChanged();
		}
	}

	/** Rebuilds the map when the wrapped model's row count changed without an event. */
	private void checkModel() {
		int count = model == null ? 0 : model.getRowCount();
		if (indexes.length != count) {
			reallocateIndexes();
			sort();
		}
	}

	// ---- Sortable ----

	/**
	 * Resets the map to the unsorted order of the wrapped model.
	 */
	public void reallocateIndexes() {
		int count = model == null ? 0 : model.getRowCount();
		indexes = new int[count];
		for (int i = 0; i < count; i++)
			indexes[i] = i;
	}

	public int getSortedColumnIndex() {
		return sortedColumn;
	}

	/**
	 * The direction the column was last sorted in, COLUMN_DISABLED if it never was, -1 for an
	 * index out of range.
	 */
	public int getSortDirectionForColumn(int column) {
		if (column < 0 || column >= getColumnCount())
			return -1;
		Boolean asc = (Boolean) columnDirections.get(new Integer(column));
		if (asc == null)
			return COLUMN_DISABLED;
		return asc.booleanValue() ? COLUMN_ASCENDING : COLUMN_DESCENDING;
	}

	/**
	 * The sort state shown for the column: its direction if the rows are sorted by it, else
	 * COLUMN_DISABLED.
	 */
	public int getColumnOrder(int column) {
		if (column != sortedColumn)
			return COLUMN_DISABLED;
		return ascending ? COLUMN_ASCENDING : COLUMN_DESCENDING;
	}

	public void addMouseListenerToHeaderInTable(final JTable table) {
		JTableHeader header = table.getTableHeader();
		if (header == null)
			return;
		if (headerListener == null) {
			headerListener = new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					JTableHeader h = (JTableHeader) e.getSource();
					JTable t = h.getTable();
					if (t == null || t.getModel() != TableSorter.this || e.getClickCount() != 1)
						return;
					TableColumnModel columnModel = h.getColumnModel();
					int viewColumn = columnModel.getColumnIndexAtX(e.getX());
					if (viewColumn < 0)
						return;
					int column = t.convertColumnIndexToModel(viewColumn);
					boolean asc;
					if ((e.getModifiers() & InputEvent.SHIFT_MASK) != 0)
						asc = false;
					else if (column == sortedColumn)
						asc = !ascending;
					else
						asc = true;
					sortByColumn(column, asc);
					h.repaint();
				}
			};
		}
		MouseListener[] listeners = header.getMouseListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] == headerListener)
				return;
		}
		header.addMouseListener(headerListener);
	}

	public void removeMouseListenerFromHeaderInTable(JTable table) {
		JTableHeader header = table.getTableHeader();
		if (header != null && headerListener != null)
			header.removeMouseListener(headerListener);
	}

	// ---- sorting ----

	/**
	 * @param direction COLUMN_ASCENDING or COLUMN_DESCENDING
	 */
	public void sortByColumn(int column, int direction) {
		sortByColumn(column, direction != COLUMN_DESCENDING);
	}

	public void sortByColumn(int column, boolean ascending) {
		if (column < 0 || column >= getColumnCount())
			return;
		this.sortedColumn = column;
		this.ascending = ascending;
		columnDirections.put(new Integer(column), Boolean.valueOf(ascending));
		checkModel();
		sort();
		fireTableDataChanged();
	}

	/** Orders indexes by the sort column; equal rows keep the wrapped model's order. */
	private void sort() {
		if (sortedColumn < 0 || model == null || indexes.length < 2)
			return;
		final int column = sortedColumn;
		final Comparer comparer = getColumnComparer(column);
		Integer[] rows = new Integer[indexes.length];
		for (int i = 0; i < rows.length; i++)
			rows[i] = new Integer(indexes[i]);
		Arrays.sort(rows, new Comparator() {
			public int compare(Object a, Object b) {
				Object v1 = model.getValueAt(((Integer) a).intValue(), column);
				Object v2 = model.getValueAt(((Integer) b).intValue(), column);
				int result;
				if (v1 == null && v2 == null)
					result = 0;
				else if (v1 == null)
					result = -1;
				else if (v2 == null)
					result = 1;
				else
					result = comparer.compare(v1, v2);
				return ascending ? result : -result;
			}
		});
		for (int i = 0; i < rows.length; i++)
			indexes[i] = rows[i].intValue();
	}

	/** The comparer the column sorts with; never null. */
	private Comparer getColumnComparer(int column) {
		Comparer c = getComparerForColumn(column);
		if (c == null)
			c = (Comparer) columnComparers.get(new Integer(column));
		if (c == null)
			c = getDefaultComparer(getColumnClass(column));
		return c;
	}

	// ---- comparers ----

	public Comparer getComparerForColumn(int column) {
		return (Comparer) columnComparers.get(new Integer(column));
	}

	/** A null comparer removes the column's own comparer. */
	public void setComparerForColumn(Comparer comparer, int column) {
		if (comparer == null)
			columnComparers.remove(new Integer(column));
		else
			columnComparers.put(new Integer(column), comparer);
	}

	/** A null comparer removes the one registered for the class. */
	public void setDefaultComparerForType(Comparer comparer, Class type) {
		if (comparer == null)
			typeComparers.remove(type);
		else
			typeComparers.put(type, comparer);
	}

	/**
	 * The comparer registered for the class or its nearest superclass; without one, Strings
	 * compare by collation, values of one Comparable class by their natural order and anything
	 * else by the string form.
	 */
	public Comparer getDefaultComparer(Class type) {
		for (Class c = type; c != null; c = c.getSuperclass()) {
			Comparer comparer = (Comparer) typeComparers.get(c);
			if (comparer != null)
				return comparer;
		}
		return NATURAL;
	}

	private static final Comparer NATURAL = new Comparer() {
		private final CollatorComparer collator = new CollatorComparer();

		public int compare(Object o1, Object o2) {
			if (o1 instanceof String || o2 instanceof String)
				return collator.compare(o1, o2);
			if (o1 instanceof Comparable && o2 != null && o1.getClass() == o2.getClass())
				return ((Comparable) o1).compareTo(o2);
			return collator.compare(o1, o2);
		}
	};
}
