/*
 * Holds one inventory column's settings as plain get/set fields, with toString joining name, type,
 * label, key and length into one line. In this document the display-view parser fills it: name and
 * label are required and trimmed, type comes from a case-insensitive match, length is capped at
 * 640, and key and mask are copied as text; it is then stored in a table definition under the
 * column name.
 */
package com.syrerio.dms.dmserver;

import java.io.Serializable;

/**
 *  Holds the definition of one column from the Table/Column/JobType XML file that specifies
 *  what tables and columns to scan on the endpoint for inventory.
 **/

public class InventoryColumnDef implements Cloneable, Serializable  
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private String  columnName;
	private String  columnKey     = null;
	private String  columnLabel;  // displayed value of the attribute
	/**
	 * Set by the parser to the capitalized form "String", "Numeric" or "Date"; stays null when
	 * COLUMN_TYPE is absent or empty.
	 */
	private String  columnType;   // string, numeric, date
	private int		columnDataType;
	/**
	 * Stays 0 unless a non-empty COLUMN_LENGTH is parsed, so 0 means no length was given.
	 */
	private long    maxlen        = 0;
	private String  parmKey;
	/**
	 * Kept as text: the parser stores "true", "false" or an empty string.
	 */
	private String  mask;  // boolean value: true, false
	private boolean is_primary = false;

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(String name)
	{
		columnName = name;
	}

	public String getColumnType()
	{
		return columnType;
	}

	public void setColumnType(String type)
	{
		columnType = type;
	}

	public int getColumnDataType()
	{
		return columnDataType;
	}

	public void setColumnDataType(int dataType)
	{
		columnDataType = dataType;
	}

	public String getColumnLabel()
	{
		return columnLabel;
	}

	public void setColumnLabel(String label)
	{
		columnLabel = label;
	}

	public String getColumnKey()
	{
		return columnKey;
	}

	public void setColumnKey(String key)
	{
		columnKey = key;
	}

	public String getParmKey()
	{
		return parmKey;
	}

	public void setParmKey(String key)
	{
		parmKey = key;
	}

	public String getMask()
	{
		return mask;
	}

	public void setMask(String mask)
	{
		this.mask = mask;
	}

	public boolean getIsPrimary()
	{
		return is_primary;
	}

	public void setIsPrimary(boolean primary)
	{
		is_primary = primary;
	}

	public long getMaxLength()
	{
		return maxlen;
	}

	public void setMaxLength(long length)
	{
		maxlen = length;
	}

	public String toString () 
	{
		return     "Column name = "+ columnName +" Column type = "+ columnType +
				   " Column label = "+ columnLabel + "  Column key = "+ columnKey +
				   " Column len = "+ maxlen;
	}

}
