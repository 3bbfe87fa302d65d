/*
 * Builds a two-column model of label and value. Row i pairs columnLabels[i] with info[i], so there
 * is one row per label. info must be at least as long as the labels, and any extra entries are
 * ignored.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import javax.swing.table.DefaultTableModel;

public class InventoryDetailsTableModel extends DefaultTableModel {
  private static final String copyrightLong   =
      "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  protected Object[][] data;
  protected Object[] columnLabels;
  protected Object columnHeaders[] = {
    ConsoleMessageBundleUtils.getString("parameterNameTitle", "Parameter Name"),
    ConsoleMessageBundleUtils.getString("currentValueTitle", "Current Value")
    };

  public InventoryDetailsTableModel(
      Object[] theColumnLabels,
      Object[] info)
      throws ConsoleException {

    columnLabels = theColumnLabels;
    // columnLabels must be set first because getRowData sizes its rows from it.
    data = getRowData(info);
    setDataVector(data, columnHeaders);
  }

  private Object[][] getRowData(Object[] info)  {

    Object[][] rowData = new Object[columnLabels.length][columnHeaders.length];
    for (int i = 0; i < columnLabels.length; i++) {
      rowData[i][0] = columnLabels[i];
      rowData[i][1] = info[i];
    }
    return rowData;
  }

  public Object getValueAt(int row, int column) {
    return data[row][column];
  }

}
