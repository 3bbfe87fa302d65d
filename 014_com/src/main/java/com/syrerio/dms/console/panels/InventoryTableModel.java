package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslationUtils;
import com.syrerio.dms.console.propertysheets.JobDataBean;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.TabEntry;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

/**
 * Model for the "MultipleInventoryPanel" component used to display inventory
 * for multiple devices
 */
public class InventoryTableModel extends DefaultTableModel {
	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	// These elements parallel those in the superclass.  The "convenience"
	// methods in this class should be used to access the data.
	protected Object[][] data;

	protected Object[][] translatedData;

	/**
	 * dataIDs[i] is the device ID of row i, because column 0 holds the device name, not the ID.
	 */
	protected Long[] dataIDs;

	protected Object[] columnNames;

	protected Object[] columnLabels;

	protected Object[] columnParmKeys;

	private DeviceConverter converter;

	private ParmEntry[] parameters;

	/**
	 * Constructor
	 */
	public InventoryTableModel(ArrayList columnTemplate, ArrayList myDeviceIDs, ArrayList myDeviceNames, long dcID) {
		// Must exist before any rows are built, since buildRowData uses it to turn IDs into names.
		converter = new DeviceConverter(myDeviceIDs, myDeviceNames);
		buildColumns(columnTemplate, dcID);
		setColumnIdentifiers(columnLabels);
	}

	/**
	 * Builds columns for the table based upon coluumn data for this inventory
	 * view
	 */
	private void buildColumns(ArrayList columnTemplate, long dcID) {
		// Column 0 is reserved for the device, so template entry k becomes column k + 1; for
		// example, 3 template entries give 4 columns.
		int numberOfColumns = columnTemplate.size() + 1;
		columnNames = new Object[numberOfColumns];
		columnLabels = new Object[numberOfColumns];
		columnParmKeys = new Object[numberOfColumns];

		columnNames[0] = "DEVICE_ID";
		columnLabels[0] = ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name");
		columnParmKeys[0] = null;

		parameters = new ParmEntry[numberOfColumns];
		parameters[0] = null;

		// Job parameters may not be available, for example when all of the
		// devices correspond to generic classes.  In that case it is ok not to
		// throw the exception but continue.

		ArrayList jobParameters = null;
		JobDataBean jdb = null;
		// A ConsoleException is ignored, leaving jobParameters null, and column building goes on.
		try {
			jdb = JobDataBean
					.createNew("dummyDeviceClassName", dcID, null, null, -1L, null, null, null, null);
			jdb.setJobType("DEVICE_CFG");
			jobParameters = jdb.getJobParameters();
		} catch (ConsoleException ce) {
		}

		for (int k = 0; k < columnTemplate.size(); k++) {
			HashMap col = (HashMap) columnTemplate.get(k);

			columnNames[k + 1] = (String) col.get("COLUMN_NAME");
			columnParmKeys[k + 1] = col.get("PARM_KEY");

			// A column whose PARM_KEY names a job parameter shows its cells as that parameter does.
			for (int t = 0; jobParameters != null && columnParmKeys[k + 1] != null && t < jobParameters.size(); t++) {
				ArrayList parms = ((TabEntry) jobParameters.get(t)).getParmList();
				for (int p = 0; parms != null && p < parms.size(); p++) {
					if (columnParmKeys[k + 1].equals(((ParmEntry) parms.get(p)).getID())) {
						parameters[k + 1] = (ParmEntry) parms.get(p);
					}
				}
			}

			String nlsColumnName = (String) col.get("COLUMN_NLS_KEY");
			String columnLabel = (String) col.get("COLUMN_LABEL");
			// With an NLS key, the label is translated for this dcID; without one, the raw label
			// is used.
			if (nlsColumnName != null) {
				columnLabels[k + 1] = TranslationUtils.getPluginTranslatedValue(nlsColumnName, columnLabel, dcID);
			} else {
				columnLabels[k + 1] = columnLabel;
			}
		}
	}

	/**
	 * Returns the localized column lables
	 *
	 * @return the column labels
	 */
	public Object[] getColumnLabels() {
		return columnLabels;
	}

	/**
	 * Returns the column names (Program used for the ROW structures)
	 *
	 * @return the column names
	 */
	public Object[] getColumnNames() {
		return columnNames;
	}

	/**
	 * Returns arraylist array of the selected devices in this inventory view
	 *
	 * @return [0]=IDs, [1]=names
	 */
	public ArrayList getDevicesFromIndices(int[] indices) {
		// collect the distinct device IDs of the given rows
		HashMap hash = new HashMap();
		int dataIndex;
		Object dummyObject = new String("dummy");
		for (int i = 0; i < indices.length; i++) {
			dataIndex = indices[i];
			hash.put(dataIDs[dataIndex], dummyObject);
		}
		ArrayList ids = new ArrayList();
		ArrayList names = new ArrayList();
		// Results follow HashMap iteration order, not selection order; ids and names stay
		// parallel.
		Iterator iterator = hash.keySet().iterator();
		while (iterator.hasNext()) {
			Long id = (Long) iterator.next();
			ids.add(id);
			names.add(converter.getNameFromID(id));
		}
		ArrayList returnValue = new ArrayList();
		returnValue.add(ids);
		returnValue.add(names);
		return returnValue;
	}

	/**
	 * Returns a translated row (UI data)
	 *
	 * @param rowIndex
	 *            the row
	 * @return the row data as displayed
	 */
	public Object[] getRow(int rowIndex) {
		int numCols = columnNames.length;
		// A new array is returned, so replacing its elements does not change the model.
		Object[] rowData = new Object[numCols];
		for (int col = 0; col < numCols; col++) {
			rowData[col] = translatedData[rowIndex][col];
		}
		return rowData;
	}

	/**
	 * Returns a non-translated row (program data)
	 * 
	 * @param rowIndex
	 *            the row
	 * @return the row data where strings have not been translated i.e. suitable
	 *         for save
	 */
	public Object[] getUntranslatedRow(int rowIndex) {
		int numCols = columnNames.length;
		Object[] rowData = new Object[numCols];
		for (int col = 0; col < numCols; col++) {
			rowData[col] = data[rowIndex][col];
		}
		return rowData;
	}

	/**
	 * Returns array of data elements for row pertaining to device with specified device_id.  Values will
	 * be untranslated strings.
	 *
	 * @param device_id
	 *            the device id
	 * @return array of objects
	 */
	public Object[] getRowForDevice(long device_id) {
		int numCols = columnNames.length;
		Object[] rowData = new Object[numCols];
		// Stops at the first row whose ID matches; if none matches, every element stays null.
		for (int row = 0; (row < dataIDs.length) && (rowData[0] == null); row++) {
			if (dataIDs[row].longValue() == device_id) {
				for (int col = 0; col < numCols; col++) {
					rowData[col] = data[row][col];
				}
			}
		}
		return rowData;
	}

	/**
	 * Set up data...
	 * 
	 * @param newData
	 */
	public void updateData(ArrayList newData) {
		buildRowData(newData);
		// The superclass vector gets the translated cells, which matches what getValueAt returns.
		setDataVector(translatedData, columnLabels);
		fireTableDataChanged();
	}

	/**
	 * Each row map must hold a Long under "DEVICE_ID"; a missing ID makes the name lookup throw.
	 */
	private void buildRowData(ArrayList newData) {

		int numRows = newData.size();
		int numCols = columnNames.length;
		// translatedData is replaced at once, while data and dataIDs are only swapped in after
		// every row is built.
		translatedData = new Object[numRows][numCols];
		Object[][] tempData = new Object[numRows][numCols];
		Long[] tempDataIDs = new Long[numRows];

		for (int i = 0; i < numRows; i++) {
			Long deviceID = (Long) ((HashMap) newData.get(i)).get((String) columnNames[0]);
			// Column 0 shows the name; the ID is kept separately in tempDataIDs.
			tempData[i][0] = converter.getNameFromID(deviceID);
			tempDataIDs[i] = deviceID;
			// Now get everything else
			for (int j = 1; j < numCols; j++) {
				tempData[i][j] = ((HashMap) newData.get(i)).get((String) columnNames[j]);
			}

			// Now get the translated data
			for (int j = 0; j < numCols; j++) {
				translatedData[i][j] = tempData[i][j];
				// A column with a ParmEntry shows that entry's current-value string instead of the
				// raw value.
				if (parameters[j] != null) {
					translatedData[i][j] = parameters[j].getCurrentValueString(tempData[i][j]);
				}
			}

		}
		data = tempData;
		dataIDs = tempDataIDs;
	}

	/**
	 * Returns the value of a given "cell"
	 */
	public Object getValueAt(int row, int column) {
		return translatedData[row][column];
	}

	/**
	 * Converts device ids to names
	 */
	private class DeviceConverter {
		private ArrayList deviceIDs;

		private ArrayList deviceNames;

		/**
		 * Constructor
		 */
		public DeviceConverter(ArrayList myDeviceIDs, ArrayList myDeviceNames) {
			deviceIDs = myDeviceIDs;
			deviceNames = myDeviceNames;
		}

		/**
		 * Returns the device name for given id
		 * 
		 * @param id
		 *            the ID to be converted (searched for)
		 * @return the name for the ID
		 */
		public String getNameFromID(Long id) {
			// A linear search using equals, so the IDs in deviceIDs must be Long for a match; a
			// null id throws.
			for (int i = 0; i < deviceIDs.size(); i++) {
				if (id.equals(deviceIDs.get(i))) {
					return (String) deviceNames.get(i);
				}
			}

			DMRASTraceLogger.debug(this, "getNameFromId", DMRASConstants.COMP_CONSOLE, "... didn't find device ID " + id);

			// Returned for any ID not in the list, so a name is never null.
			return "unknown";
		}

	}

}
