/*
 * Finds the next or previous JTable row whose displayed cell text contains a search string, then
 * selects that row and scrolls to it. Each direction starts just past the current selection, scans
 * to the table's edge and, with wrap, scans the remaining rows from the other edge. A row matches
 * if any cell's rendered text contains the string, with both sides lowercased when matchCase is
 * false.
 */
package com.syrerio.dms.common.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class TableFindListener implements FindActionListener {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private JTable table = null;

	public TableFindListener(JTable table)
	{
		super();
		this.table = table;
	}

	public boolean findAndSelectRowContaining(boolean next, String searchString, boolean matchCase,
														boolean wrap)
	{
		int row;

		if (next)
			row = getNextRowContaining(searchString, matchCase, wrap);
		else
			row = getPreviousRowContaining(searchString, matchCase, wrap);

		// -1 means neither pass matched, and the selection is left as it was.
		if (row > -1)
		{
			table.setRowSelectionInterval(row, row);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));

			return true;
		}
		else
			return false;
	}

	protected int getNextRowContaining(String searchString, boolean matchCase, boolean wrap)
	{
		int maxRow = table.getRowCount();
		int startingRow = getStartingRowForNext();
		String subString;

		if (matchCase)
			subString = searchString;
		else
			subString = searchString.toLowerCase();

		for (int i = startingRow; i < maxRow; i++)
		{
			if (rowContainsText(i, matchCase, subString))
				return i;
		}

		if (wrap)
		{
			// This pass stops before startingRow, so no row is scanned twice; with no selection
			// startingRow is 0 and this pass does nothing.
			for (int i = 0; i < startingRow; i++)
			{
				if (rowContainsText(i, matchCase, subString))
					return i;
			}
		}

		return -1;
	}

	private int getPreviousRowContaining(String searchString, boolean matchCase, boolean wrap)
	{
		int maxRow = table.getRowCount();
		int startingRow = getStartingRowForPrevious();
		String subString;

		if (matchCase)
			subString = searchString;
		else
			subString = searchString.toLowerCase();

		for (int i = startingRow; i > -1; i--)
		{
			if (rowContainsText(i, matchCase, subString))
				return i;
		}

		if (wrap)
		{
			// Mirrors the forward wrap by scanning from the last row down to just above
			// startingRow.
			for (int i = (maxRow - 1); i > startingRow; i--)
			{
				if (rowContainsText(i, matchCase, subString))
					return i;
			}
		}

		return -1;
	}

	private boolean rowContainsText(int row, boolean matchCase, String subString)
	{
		int maxCol = table.getColumnCount();

		for (int i = 0; i < maxCol; i++)
		{
			Component rendererComponent =
				table.getCellRenderer(row, i).getTableCellRendererComponent(
							table, table.getValueAt(row, i), false, false, row, i);
			String rendererString = null;

			// A JLabel renderer's text is what the user sees, such as a formatted value; other
			// renderers fall back to the model value's toString.
			if (rendererComponent instanceof JLabel)
				rendererString = ((JLabel)rendererComponent).getText();
			else
				rendererString = table.getValueAt(row, i).toString();

			String cellString;

			if (matchCase)
				cellString = rendererString;
			else
				cellString = rendererString.toLowerCase();
			
			if (cellString.indexOf(subString) > -1)
				return true;
		}

		return false;
	}

	private int getStartingRowForNext()
	{
		int[] selectedRows = table.getSelectedRows();
		int num = table.getSelectedRowCount();
		int highestRow = -1;

		for (int i = 0; i < num; i++)
		{
			if (selectedRows[i] > highestRow)
				highestRow = selectedRows[i];
		}

		// With no selection highestRow stays -1, so the search starts at row 0; with rows 2 and 5
		// selected it starts at 6.
		return highestRow + 1;

	}

	private int getStartingRowForPrevious()
	{
		int[] selectedRows = table.getSelectedRows();
		int num = table.getSelectedRowCount();
		int lowestRow = table.getRowCount();

		for (int i = 0; i < num; i++)
		{
			if (selectedRows[i] < lowestRow)
				lowestRow = selectedRows[i];
		}

		// With no selection this is rowCount - 1, the last row; with rows 2 and 5 selected it is
		// 1.
		return lowestRow - 1;

	}

}
