/*
 * Renders table header cells and marks the column that a Sortable model is sorted by. Each call
 * starts from the look-and-feel header colors and font, then uses the table header's own values
 * when there is one. It then converts the view column to a model column and compares it with the
 * model's sorted column, which picks an arrow icon and darkens the background. The shared UP and
 * DOWN icons paint in the renderer's foreground color, so the arrow follows the header text color.
 */
package com.syrerio.dms.common.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Header renderer for tables with a Sortable model: the column the rows are sorted by gets a
 * darker background and an arrow for its direction. It also renders without a table, for
 * measuring a header.
 */
public class SortedTableCellRenderer extends DefaultTableCellRenderer {

	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * One instance of each arrow serves every renderer, since Arrow keeps nothing but its
	 * direction.
	 */
	private static final Icon UP = new Arrow(true);
	private static final Icon DOWN = new Arrow(false);

	public SortedTableCellRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
		// The text position is LEFT, so the text sits to the left of the icon and the arrow trails
		// the column name.
		setHorizontalTextPosition(SwingConstants.LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// These defaults stay in use when the table is null, as when measuring a header, or when
		// the table has no header.
		Color background = UIManager.getColor("TableHeader.background");
		Color foreground = UIManager.getColor("TableHeader.foreground");
		setFont(UIManager.getFont("TableHeader.font"));
		// The renderer is reused for every header cell, so the icon from the previously rendered
		// sorted column must be cleared first.
		setIcon(null);

		if (table != null) {
			JTableHeader header = table.getTableHeader();
			if (header != null) {
				background = header.getBackground();
				foreground = header.getForeground();
				setFont(header.getFont());
			}
			TableModel model = table.getModel();
			if (model instanceof Sortable && column >= 0) {
				Sortable sortable = (Sortable) model;
				// The Sortable works in model indexes, so the converted index keeps the arrow on
				// the right column after the user drags columns around.
				int modelColumn = table.convertColumnIndexToModel(column);
				if (modelColumn == sortable.getSortedColumnIndex()) {
					// A sorted column whose order is neither ascending nor descending gets no
					// arrow but is still darkened.
					int order = sortable.getColumnOrder(modelColumn);
					if (order == Sortable.COLUMN_ASCENDING)
						setIcon(UP);
					else if (order == Sortable.COLUMN_DESCENDING)
						setIcon(DOWN);
					if (background != null)
						background = background.darker();
				}
			}
		}
		setBackground(background);
		setForeground(foreground);
		// The border always comes from UIManager, even when the table header supplied the colors
		// and font.
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setText(value == null ? "" : value.toString());
		return this;
	}

	/** A small filled triangle pointing up (ascending) or down (descending). */
	private static class Arrow implements Icon {
		private final boolean up;

		Arrow(boolean up) {
			this.up = up;
		}

		public int getIconWidth() {
			return 8;
		}

		public int getIconHeight() {
			return 6;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// Falls back to dark gray when there is no component or it has no foreground.
			Color color = c == null ? Color.darkGray : c.getForeground();
			g.setColor(color == null ? Color.darkGray : color);
			int[] xs = { x, x + 4, x + 8 };
			// The triangle fills 8 by 6 pixels from (x, y): up is (x, y+6), (x+4, y), (x+8, y+6),
			// with its base along the bottom and its tip at top center, and down mirrors it.
			int[] ys = up ? new int[] { y + 6, y, y + 6 } : new int[] { y, y + 6, y };
			g.fillPolygon(xs, ys, 3);
		}
	}
}
