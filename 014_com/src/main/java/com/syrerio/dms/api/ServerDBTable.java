/*
 * Wraps one object kind's parallel column, type and label arrays and builds three lookup maps from
 * them: column to type code, column to label, and label to column. The getters hand back these
 * same arrays and maps, so a change made through them is seen by every holder of the table.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.ras.DMRASConstants;

import java.util.HashMap;

public class ServerDBTable implements ServerAPIConstants , DMRASConstants
{
	private static final String copyright =
		"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	String objectName;
	String[] columnList;
	String[] labelList;
	int[] dataTypeList;
	HashMap dataTypes = new HashMap();
	HashMap columnMap = new HashMap();
	HashMap labelMap = new HashMap();


	/**
	 * dtList and lList must be at least as long as cList, or the loop throws. A repeated column or
	 * label keeps the entry of its last index.
	 */
	public ServerDBTable(String oName, String[] cList, int[] dtList, String[] lList)  {
		objectName = oName;
		columnList = cList;
		dataTypeList = dtList;
		labelList = lList;
		for (int x=0; x<cList.length; x++)  {
			dataTypes.put(cList[x], new Integer(dtList[x]));
			columnMap.put(cList[x], lList[x]);
			labelMap.put(lList[x], cList[x]);
		}
	}

	public String getObjectName() {
		return objectName;
	}

	public String[] getColumnList()  {
		return columnList;
	}

	public String[] getLabelList() {
		return labelList;
	}

	public int[] getDataTypeList() {
		return dataTypeList;
	}

	public HashMap getDataTypeMap() {
		return dataTypes;
	}

	public HashMap getColumnMap() {
		return columnMap;
	}

	public HashMap getLabelMap()  {
		return labelMap;
	}

	/**
	 * Returns -1 for a column that is not in the table.
	 */
	public int getDataType(String column) {
		if (dataTypes.containsKey(column)) {
			return ((Integer)dataTypes.get(column)).intValue();
		} else {
			return -1;
		}	
	}
	
	public boolean containsColumn(String column)  {
		return columnMap.containsKey(column);
	}
	
	public boolean containsLabel(String label)  {
		return labelMap.containsKey(label);
	}

	public String getColumnForLabel(String label)  {
		return (String)labelMap.get(label);
	}

	public String getLabelForColumn(String column) {
		return (String)columnMap.get(column);
	}

}
