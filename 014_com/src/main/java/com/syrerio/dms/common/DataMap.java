package com.syrerio.dms.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds nested maps: table name, then row key, then column name, then value. Adding the same
 * table, row and column again replaces the value, so each combination holds at most one value.
 */
public class DataMap {
	
	public static final java.lang.String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	// A map of data.
	protected HashMap tables = new HashMap();
	// The key of the (fake) row
	// of any (fake) table that contains data that is not from
	// a repeating group.
	private static final String HIDDEN_ROW_KEY = "HIDDEN_KEY";
	private static final String INSTANCE_COLUMN_NAME = "INSTANCE";
	
	/**
	 * Constructor.
	 */
	public DataMap() {
		super();
		}
	/**
	 * Add a column of data. 
	 * The structure of a DataMap is that there is zero or one value
	 * for each combination of table, instance, and column.
	 * The data is organized into "tables", "Instances", and "columns".
	 * If it is not repeating data, then the "instance" parameter should be null.
	 * Conversly, this data structure is tolerant in that adding
	 * the same data repeatedly will not add more copies of a value,
	 * and values can be added in any order.
	 * <p>
	 * It is important to add unique instances, 
	 * or else values will be lost.
	 * 
	 */
	public boolean add(String tableName, String columnName, String instance, String value) {
		
		// See if this table exists.
		HashMap table = (HashMap) tables.get(tableName);
		
		// If the first occurance of this table, add it.
		if (table == null) {
			table = new HashMap();
			tables.put(tableName, table);
		}

		// If this is a hidden instance table, use a caputred literal as the instance.
		String rowKey = instance;
		// All non-repeating columns of a table share one row keyed HIDDEN_ROW_KEY. An instance
		// literally named "HIDDEN_KEY" lands in that same row.
		if (rowKey == null) {
			rowKey = HIDDEN_ROW_KEY;
		}
		
		// Get the row.
		HashMap row = (HashMap) table.get(rowKey);
		if (row == null) {
			row = new HashMap();
		}

		
		// Then add the specified column to the map.
		row.put(columnName, value);
				
		// Update the table structure. This will work for new rows and adding columns or replacing columns in existing rows.
		table.put(rowKey, row);
		
		// Always true, so a caller cannot tell whether a value was replaced.
		return true;
	}
	/**
	 * Get the names of the tables currently in the
	 * DataMap. 
	 */
	public String[] getTableNames() {
		
		// An array sized to tables.size() is filled in place by toArray instead of a new one being
		// allocated.
		String[] strings = new String[tables.size()];
		
		return (String[])tables.keySet().toArray(strings);
	}

	/**
	 * Return the rows for a requested table. 
	 * Each row is represented as a HashMap, which is a list of column name / value pairs.
	 * Requesting a table that does not exist will return null.
	 * Otherwise an ArrayList of HashMaps should be sufficient.
	 * <p>Note that the returned data is not gaurenteed to be in
	 * the order in which the data was added.
	 * 
	 * @param tablename name of table to retrieve
	 */
	public ArrayList getRows(String tablename) {
		
		ArrayList rows = null;
		
		// See if this table exists.
		HashMap table = (HashMap) tables.get(tablename);
		if (table != null) {
			// Rows come out in HashMap order, with the hidden row mixed in among instance rows and
			// its key dropped. The HashMaps added here are the live rows, so changing one changes
			// this DataMap.
			rows = new ArrayList();
		} else {
			// Requested table was not found.
			return rows;	//  = null
		}

		// For each row, collect its data...
		Object[] rowKeys = table.keySet().toArray();
		for (int i = 0; i<rowKeys.length; i++) {
			String  rowKey = (String) rowKeys[i];
			HashMap rowData = (HashMap) table.get(rowKey);
			if (rowData != null) {
				
				if (rowKey.compareTo(HIDDEN_ROW_KEY) != 0) {
				}

				// Return this HashMap.
				rows.add(rowData);
				
			}
		}
		
		return rows;
	}
	/**
	 * Return the entire contents of the DataMap, in a single String.
	 * All or some of this data can also be retrieved by request of a single table
	 * using the getRows() method.
	 * 
	 */
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		
		// For each map, write out its data...
		Object[] tableKeys = tables.keySet().toArray();
		// Tables, rows and columns print in HashMap order, not in the order they were added.
		for (int i = 0; i<tableKeys.length; i++) {
			String tablename = (String) tableKeys[i];

			sb.append("  Table name = " + tablename + "\n");
			
			// Get contents of this table.
			HashMap table = (HashMap) tables.get(tablename);
			
			// For each row, write out its data...
			Object[] rowKeys = table.keySet().toArray();
			for (int j = 0; j<rowKeys.length; j++) {
				String rowKey = (String) rowKeys[j];
				HashMap rowData = (HashMap) table.get(rowKey);
				sb.append("\n");
				if (rowData != null) {
					
					// If the instance has data...
					if (rowKey.compareTo(HIDDEN_ROW_KEY) != 0) {
						sb.append("    Instance = " + rowKey + "\n");
					}
					
					// For each column:
					Object[] columnKeys = rowData.keySet().toArray();
					for (int k = 0; k<columnKeys.length; k++) {
						String column = (String) columnKeys[k];
						String value = (String) rowData.get(column);
						sb.append("    " + column + " = " + value + "\n");
						}
				}
			}
		}

		return sb.toString();
	}

}
