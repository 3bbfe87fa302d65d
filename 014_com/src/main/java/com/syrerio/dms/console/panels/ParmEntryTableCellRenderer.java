/*
 * Renders a table cell by returning the component that the cell's ParmEntry supplies itself.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ParmEntryTableCellRenderer
    implements TableCellRenderer
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public ParmEntryTableCellRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The cell value must be a ParmEntry, otherwise the cast throws; selection and focus flags
        // are ignored, so any highlighting is up to that component.
        ParmEntry parmEntry = (ParmEntry)value;
        JComponent comp = parmEntry.getTableCell();
        return comp;
    }
}
