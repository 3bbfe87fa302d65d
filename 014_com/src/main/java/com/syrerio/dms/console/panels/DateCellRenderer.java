/*
 * Table cell renderer that shows a Date value as a long date with a medium time in the console
 * locale. The label takes the console selection colours for selected cells and the table's own
 * colours otherwise. One label is reused for every cell. paint fills the background itself for
 * selected cells and draws a black border around the focused cell.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleConstants;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class DateCellRenderer extends JLabel implements TableCellRenderer
{
	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	/**
	 * Recorded on each render call so that paint, which gets no focus flag, knows whether to draw
	 * the border.
	 */
	private boolean cellHasFocus;
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column)
	{
		Color selectedbg = ConsoleConstants.SELECTEDBG;
		Color selectedfg = ConsoleConstants.SELECTEDFG;

		Color notselectedbg = table.getBackground();
		Color notselectedfg = table.getForeground();

		// The cast assumes every cell in this column holds a java.util.Date.
		Date date = (Date)value;
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, ConsoleMessageBundleUtils.getOurLocale());

		setText(formatter.format(date));
		cellHasFocus = hasFocus;

		if (selected)
		{
			setBackground(selectedbg);
			setForeground(selectedfg);
		}
		else
		{
			setBackground(notselectedbg);
			setForeground(notselectedfg);
		}
		return this;
	}

	public void paint(Graphics g)
	{
		// A JLabel is not opaque by default, so without this fill the selection colour would not
		// show; the reference comparison matches only the exact SELECTEDBG object.
		if (getBackground() == ConsoleConstants.SELECTEDBG)
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paint(g);

		if (cellHasFocus)
		{
			g.setColor(Color.black);
			// Using width-1 and height-1 keeps the border's right and bottom edges inside the
			// component.
			g.drawRect(0, 0, getWidth()-1, getHeight()-1);
		}
	}
}
