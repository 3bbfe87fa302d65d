/*
 * Builds a three-column model of label, current value and matching ParmEntry, with one row for
 * each non-null entry in myParmKeys. columnNames and columnLabels are read at the same index i as
 * myParmKeys, so both must be at least as long as it. The current value is looked up in rowData by
 * columnNames[i]. The parameter entry comes from getParmEntryFor. getValueAt reads the packed data
 * field directly.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.DefaultTableModel;

public class DeviceConfigurationTableModel extends DefaultTableModel {
  private static final String copyrightLong   =
      "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  protected Object[][] data;
  protected Object[] parmKeys;
  protected Object columnHeaders[] = {
    ConsoleMessageBundleUtils.getString("parameterNameTitle", "Parameter Name"),
    ConsoleMessageBundleUtils.getString("currentValueTitle", "Current Value"),
    ConsoleMessageBundleUtils.getString("newValueTitle", "New Value")
    };

  public DeviceConfigurationTableModel(
      Object[] columnNames,
      Object[] columnLabels,
      HashMap rowData,
      Object[] myParmKeys,
      ArrayList myParms)
      throws ConsoleException {

    // Both arrays are sized for every key; unused rows left by skipped null keys are trimmed below.
    parmKeys = new Object[myParmKeys.length];
    data = new Object[myParmKeys.length][columnHeaders.length];

    int rowsSoFar = 0;
    for (int i = 0; i < myParmKeys.length; i++) {
      Object parmKey = myParmKeys[i];
      if (parmKey != null) {
        int row = rowsSoFar;
        parmKeys[row] = parmKey;
        // i indexes the input arrays, but row counts only kept keys. For keys [A, null, B], B
        // lands in row 1 with columnLabels[2].
        data[row][0] = columnLabels[i];
        data[row][1] = rowData.get(columnNames[i]);
        // Stays null when myParms holds no ParmEntry with an equal ID.
        data[row][2] = getParmEntryFor(parmKey, myParms);
        rowsSoFar++;
      }
    }

    // Continuing the example above, rowsSoFar is 2 and data.length is 3, so both arrays are cut to
    // 2 and parmKeys stays aligned row for row with data.
    if (rowsSoFar < data.length) {
      Object[][] packedData = new Object[rowsSoFar][];
      System.arraycopy(data, 0, packedData, 0, rowsSoFar);
      data = packedData;
      Object[] packedKeys = new Object[rowsSoFar];
      System.arraycopy(parmKeys, 0, packedKeys, 0, rowsSoFar);
      parmKeys = packedKeys;
    }

    setDataVector(data, columnHeaders);
  }

  public Object getValueAt(int row, int column) {
    return data[row][column];
  }

  private ParmEntry getParmEntryFor(Object parmKey, ArrayList parms) {
    // Linear scan in list order where the first equal ID wins. Elements that are not ParmEntry,
    // and entries with a null ID, are skipped.
    for (int i = 0; i < parms.size(); i++) {
      Object o = parms.get(i);
      if (o instanceof ParmEntry) {
        ParmEntry parm = (ParmEntry) o;
        String key = parm.getID();
        if (key != null) {
          // Comparing with String.equals means only a String key equal to the ID can match.
          if (key.equals(parmKey)) {
            return parm;
          }
        }
      }
    }
    return null;
  }

}
