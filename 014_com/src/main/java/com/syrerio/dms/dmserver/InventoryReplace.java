/*
 * Pairs a table name with a list of records, each a HashMap appended through setTableRecord. The
 * list is held by reference: getTableData returns it directly, and the two-argument constructor
 * and setTableData adopt the caller's list, so later changes on either side are shared.
 */
package com.syrerio.dms.dmserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Data structure holding a table name and the records to replace in it.
 */

public class InventoryReplace implements Cloneable, Serializable
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private String tableName;
	private ArrayList tableRecs = new ArrayList();

	public InventoryReplace()
	{
	}

	public InventoryReplace(String table)
	{
		this.tableName = table;
	}

	public InventoryReplace(String table, ArrayList recs)
	{
		this.tableName = table;
		this.tableRecs = recs;
	}

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String name)
	{
		tableName = name;
	}

	public ArrayList getTableData()
	{
		return tableRecs;
	}

	public void setTableData(ArrayList data)
	{
		tableRecs = data;
	}

	public void setTableRecord(HashMap rec)
	{
		// Appends to whichever list is current, including one handed in by a caller.
		tableRecs.add(rec);
	}

} // End of class InventoryReplace
