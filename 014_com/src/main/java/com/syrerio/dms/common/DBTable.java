package com.syrerio.dms.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Column metadata of one database table, built from the index-aligned field, data type,
 * required and maximum length arrays in DBConstants. The required flag is "YES", "NO" or
 * "GENERATED".
 */
public class DBTable {

	private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private String tableName;
	private String[] columnList;
	private HashMap dataTypes = new HashMap();
	private HashMap requiredMap = new HashMap();
	private HashMap maxLengthMap = new HashMap();
	private ArrayList requiredColumns = new ArrayList();

	public DBTable(String tName, String[] cList, int[] dtList, String[] reqList, int[] maxList) {
		tableName = tName;
		columnList = cList;
		for (int x = 0; x < cList.length; x++) {
			dataTypes.put(cList[x], new Integer(dtList[x]));
			requiredMap.put(cList[x], reqList[x]);
			maxLengthMap.put(cList[x], new Integer(maxList[x]));
			if ("YES".equals(reqList[x])) {
				requiredColumns.add(cList[x]);
			}
		}
	}

	public String getTableName() {
		return tableName;
	}

	public String[] getColumnList() {
		return columnList;
	}

	/**
	 * Column name to java.sql.Types code (Integer).
	 */
	public HashMap getDataTypeMap() {
		return dataTypes;
	}

	/**
	 * Column name to "YES", "NO" or "GENERATED".
	 */
	public HashMap getRequiredMap() {
		return requiredMap;
	}

	/**
	 * Column name to its maximum length (Integer).
	 */
	public HashMap getMaxLengthMap() {
		return maxLengthMap;
	}

	/**
	 * Names of the columns an insert must give a value for.
	 */
	public ArrayList getRequiredColumns() {
		return requiredColumns;
	}

	public boolean containsColumn(String column) {
		return dataTypes.containsKey(column);
	}
}
