package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.nodes.Node;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * Base model of the tables shown in a SecondaryPanel. A subclass fills columnNames (the headings),
 * attributes (the attribute read for each column, in the same order) and data (one node per row),
 * and answers getValueAt.
 */
public abstract class SecondaryTableModel extends AbstractTableModel
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /** Column headings. */
    protected String[] columnNames = new String[0];

    /** Attribute names shown in the columns, parallel to columnNames. */
    protected String[] attributes = new String[0];

    /** The rows, usually one Node each. */
    protected ArrayList data = new ArrayList();

    public SecondaryTableModel()
        throws ConsoleException
    {
        super();
    }

    public int getRowCount()
    {
        return data == null ? 0 : data.size();
    }

    public int getColumnCount()
    {
        return columnNames == null ? 0 : columnNames.length;
    }

    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    /**
     * The class of the first non-null value in the column, so dates sort as dates and numbers as
     * numbers; Object when the column holds no value.
     */
    public Class getColumnClass(int column)
    {
        for (int row = 0; row < getRowCount(); row++)
        {
            Object value = getValueAt(row, column);
            if (value != null)
                return value.getClass();
        }
        return Object.class;
    }

    /**
     * The attribute name shown in the column.
     */
    public String getAttributeName(int column)
    {
        return attributes[column];
    }

    /**
     * The object of a row, usually its Node.
     */
    public Object getRowObject(int row)
    {
        return data.get(row);
    }

    /**
     * The attribute map a row's node was built from, or null when the row is not such a node.
     */
    public HashMap getNodeData(int row)
    {
        Object o = data.get(row);
        if (o instanceof Node && ((Node) o).getInfoObject() instanceof ConsoleData)
            return ((ConsoleData) ((Node) o).getInfoObject()).getData();
        return null;
    }
}
