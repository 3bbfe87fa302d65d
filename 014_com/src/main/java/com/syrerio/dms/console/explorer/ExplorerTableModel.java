/*
 * Declares the table model the explorer expects: a Swing TableModel that also maps rows to the
 * objects they show and back, and gives a renderer, editor and Comparer for each column.
 */
package com.syrerio.dms.console.explorer;

import com.syrerio.dms.common.gui.Comparer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public interface ExplorerTableModel extends TableModel {

	public static final String	copyrightLong="\n\n"
												+"(C) Copyright Example Vendor 2000, 2002\n"
												+"\n";

	public Object getObjectForRow(int rowIndex);
	public int    getRowForObject(Object obj);

	public TableCellRenderer getCellRendererForColumn(int columnIndex);
	public TableCellEditor   getCellEditorForColumn  (int columnIndex);

	public Comparer	getComparerForColumn    (int columnIndex);
}
