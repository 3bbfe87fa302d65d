/*
 * Holds one inventory row as three parallel lists that share indexes: values, column names and
 * columns. The constructor walks the given columns in order and picks each value by column name
 * from the map. It turns the DEVICE_ID column into a leading COMPUTER_SYS_ID string column whose
 * value is "class:name". Lookups by name go through getColumn, which searches the original column
 * array. getValue(int) normalizes string values before handing them out.
 */
package com.syrerio.dms.twg.resultscollector.types;

import java.util.ArrayList;
import java.util.HashMap;

public class InvTableRow {

	public static final String COPYRIGHT = "\n\n" +
		"Licensed Materials - Property of Acme Soft \n" +
		"<Leonardo program number> \n" +
		"(C)Copyright Acme Soft 2004, 2005 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Soft.\n\n";

	private InvTableColumn[] tableCols;
	private ArrayList valArray;
	private ArrayList colNameArray;
	private ArrayList colArray;

	public InvTableRow(HashMap values, InvTableColumn[] tableCols, String deviceClass, String deviceName) {
		valArray = new ArrayList();
		colNameArray = new ArrayList();
		colArray = new ArrayList();;
		this.tableCols = tableCols;
		for (int i = 0; i < tableCols.length; i++) {
			String name = tableCols[i].getName();
			Object value = values.get(name);
			if (name.equals("DEVICE_ID")) {
				// The device id column becomes a leading "class:name" key column
				valArray.add(0, new StringBuffer().append(deviceClass).append(":").append(deviceName).toString());
				// Inserting at index 0 shifts every earlier entry, so the key column ends up first
				// whatever position DEVICE_ID had.
				colNameArray.add(0, "COMPUTER_SYS_ID");
				// Cloned so that the rename, 64 size and STRING type apply only to this row's
				// copy, not to the shared column.
				InvTableColumn col = (InvTableColumn)getColumn(name).clone();
				col.setName("COMPUTER_SYS_ID");
				col.setSize(64);
				col.setType(InvTableColumn.STRING_TYPE);
				colArray.add(0, col);
			} else {
				valArray.add(value);
				colNameArray.add(getColumn(name).getName());
				colArray.add(getColumn(name));
			}
		}
	}

	public String getColName(int index) {
		return (String)colNameArray.get(index);
	}

	public InvTableColumn[] getColArray() {
		return (InvTableColumn[])colArray.toArray(new InvTableColumn[colArray.size()]);
	}

	public Object getValue(String colName) {
		// A name not in the row gives index -1 and get throws IndexOutOfBoundsException. DEVICE_ID
		// must be asked for as COMPUTER_SYS_ID.
		int index = colNameArray.indexOf(colName);
		return valArray.get(index);
	}

	/**
	 * An empty string comes back as null, and a string of 64 or more characters is cut to its
	 * first 64, so a 100-character value yields 64 characters. Values that are not strings are
	 * returned as stored.
	 */
	public Object getValue(int index) {
		Object value = valArray.get(index);
		if (value != null && value instanceof String) {
			if (((String)value).length() == 0) {
				value = null;
			} else if (((String)value).length() >= 64) {
				value = ((String)value).substring(0, 64);
			}
		}
		return value;
	}

	public int size() {
		return valArray.size();
	}

	public boolean contains(String col) {
		return getColumn(col) != null;
	}

	/**
	 * Searches the constructor's column array, not colArray, so the renamed COMPUTER_SYS_ID is
	 * found only if that array holds it. The first match wins, and no match gives null.
	 */
	public InvTableColumn getColumn(String col) {
		InvTableColumn found = null;
		int i = 0;
		while (i < tableCols.length && found == null) {
			if (tableCols[i].getName().equals(col)) {
				found = tableCols[i];
			}
			i++;
		}

		return found;
	}
}
