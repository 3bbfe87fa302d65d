/*
 * Carries one requested change to a named table: an update type plus a where map and a value map
 * of key-value pairs.
 */
package com.syrerio.dms.dmserver;

import java.io.Serializable;
import java.util.HashMap;

public class InventoryUpdate implements Cloneable, Serializable {

	private static final String copyright = "\n" + "\n" + "(C) Copyright Sample Vendor 2000, 2002\n" + "\n";

	private String tableName;
	private String updateType;
	
	private HashMap where_clause; // WhereClause key-value pairs
	private HashMap value_clause; // ValueClause key-value pairs

	public InventoryUpdate() {
		where_clause = new HashMap();
		value_clause = new HashMap();
	}

	
	/**
	 * Keeps the given maps themselves rather than copies, so later changes by the caller show up
	 * here; a null values map makes addValueClause throw NullPointerException.
	 */
	public InventoryUpdate( String table, String type, HashMap where, HashMap values) {
		tableName = table;
		updateType = type;
		where_clause = where;
		value_clause = values;
	}


	public String getTableName() {
		return tableName;
	}

	public void setTableName(String s) {
		tableName = s;
	}

	public String getType() {
		return updateType;
	}

	public void setType(String s) {
		updateType = s;
	}

	public HashMap getWhereClause() {
		return where_clause;
	}

	public void setWhereClause(HashMap c) {
		where_clause = c;
	}

	public HashMap getValueClause() {
		return value_clause;
	}

	public void setValueClause(HashMap c) {
		value_clause = c;
	}

	/**
	 * A repeated key overwrites the value stored earlier.
	 */
	public void addValueClause(String key, String value) {
		value_clause.put(key, value);
	}

}
