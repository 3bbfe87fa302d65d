package com.syrerio.dms.dmserver;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 *  Holds the table definitions of one device class from the Table/Column/JobType XML file
 *  that specifies what tables and columns to scan on the endpoint for inventory.
 **/

public class InventoryDeviceClassDef implements Cloneable, Serializable  
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * A HashMap: iteration order of keys and values is unspecified, and putting an existing name
	 * replaces its definition and returns the old one.
	 */
	private HashMap tableDefs = new HashMap();

	private String DevClassName;

	public InventoryDeviceClassDef(String DCname)
	{
		DevClassName = DCname;
	}

	public String getDevClassName()
	{
		return DevClassName;
	}

	public InventoryTableDef put(String tableName, InventoryTableDef value) 
	{
		return (InventoryTableDef)tableDefs.put(tableName, value);
	}

	public InventoryTableDef get(String tableName) 
	{
		return (InventoryTableDef)tableDefs.get(tableName);
	}

	public Iterator getAllKeys()
	{
		// Live view of the map; removing through this iterator removes the table definition.
		return tableDefs.keySet().iterator();
	}

	public Iterator getAllValues()
	{
		return tableDefs.values().iterator();
	}

	public InventoryTableDef remove(String tableName) 
	{
		return (InventoryTableDef)tableDefs.remove(tableName);
	}

	public boolean containsKey(String tableName) 
	{
		return tableDefs.containsKey(tableName);
	}

	public int size()
	{
		return tableDefs.size();
	}

}
