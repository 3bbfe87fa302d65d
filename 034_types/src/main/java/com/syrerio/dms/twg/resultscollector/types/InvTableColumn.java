/*
 * Describes one inventory table column built either from explicit values or from a database
 * metadata map. Every source type is reduced to one of three coarse types: LONG, DATE or STRING.
 * Column names from metadata may be renamed through the inventory/colKeysSubstitution bundle,
 * which is loaded once when the class initialises. getTagAttributes turns a column into
 * name/type/is_primary/size attributes. Columns are cloneable so a row can derive an altered copy
 * without touching the shared original.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.dmapi.DMAPIConstants;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class InvTableColumn implements DMAPIConstants, DBConstants, Cloneable {

	public static final String COPYRIGHT = "\n\n" +
		"Licensed Materials - Property of Acme Soft \n" +
		"<Leonardo program number> \n" +
		"(C)Copyright Acme Soft 2004, 2005 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Soft.\n\n";

	public static final String LONG_TYPE = "LONG";
	public static final String DATE_TYPE = "DATE";
	public static final String STRING_TYPE = "STRING";

	private String colName;
	private String colType;
	private int    colSize;
	private boolean isColPrimary;
	private boolean isColNull;

	private static final String COL_KEYS_SUBSTITUTION_FILE = "colKeysSubstitution";

	private static PropertyResourceBundle colKeysSubst;

	static {
		StringBuffer sb = new StringBuffer();
		sb.append("inventory/").append(COL_KEYS_SUBSTITUTION_FILE);
		colKeysSubst = (PropertyResourceBundle)ResourceBundle.getBundle(sb.toString());
	}

	public InvTableColumn(String colName, String colType, int colSize, boolean isColPrimary, boolean isColNull) {
		this.colName = colName;
		this.colType = convertType(colType);
		this.colSize = colSize;
		this.isColPrimary = isColPrimary;
		this.isColNull = isColNull;
	}

	/**
	 * The map needs COLUMN_NAME, DATA_TYPE_NAME, MAX_SIZE as an Integer, IS_NULLABLE and, for
	 * other than COMPUTER_SYS_ID, PRIMARY_KEY.
	 */
	public InvTableColumn(HashMap values) {
		this.colName = manageColName((String)values.get("COLUMN_NAME"));
		this.colType = convertType((String)values.get("DATA_TYPE_NAME"));
		this.colSize = ((Integer)values.get("MAX_SIZE")).intValue();
		// Nullable when the trimmed, upper-cased value contains a T: "true" gives true, "false"
		// gives false.
		this.isColNull = (((String)values.get("IS_NULLABLE")).trim().toUpperCase().indexOf("T") >= 0);
		// The name tested here is the one after substitution, and COMPUTER_SYS_ID is primary
		// whatever PRIMARY_KEY says. For other columns, PRIMARY_KEY must be exactly "TRUE".
		if (colName.equals("COMPUTER_SYS_ID")) {
			this.isColPrimary = true;
		} else {
			this.isColPrimary = ((String)values.get("PRIMARY_KEY")).equals("TRUE");
		}
	}

	/**
	 * Size is added only for STRING columns and is the raw colSize, not the value capped by
	 * getSize.
	 */
	public HashMap getTagAttributes() {
		HashMap attrs = new HashMap();
		attrs.put("name", colName);
		attrs.put("type", colType);
		attrs.put("is_primary", isColPrimary?"Y":"N");
		if (colType.equals(STRING_TYPE)) {
			attrs.put("size", new Integer(colSize));
		}

		return attrs;
	}

	public String getName() {
		return colName;
	}

	/**
	 * Caps the size at 64: 255 gives 64, 32 gives 32.
	 */
	public int getSize() {
		int typeSize = colSize;
		if (colSize >= 64) {
			typeSize = 64;
		}
		return typeSize;
	}

	public String getType() {
		return colType;
	}

	/**
	 * Matching is exact and case-sensitive, so an unlisted name, a lower-case name or null falls
	 * through to STRING.
	 */
	private String convertType(String colType) {
		String listType = "";
		String[] longTypes = {"INTEGER", "LONG", "DOUBLE", "BIT", "TINYINT", "DECIMAL",
							  "SMALLINT", "FLOAT", "REAL", "NUMERIC", "BIGINT",
							  "BINARY", "VARBINARY", "LONGVARBINARY"};
		String[] dateTypes = {"DATE", "TIME", "TIMESTAMP"};

		if (isIncluded(longTypes, colType)) {
			listType = LONG_TYPE;
		} else if (isIncluded(dateTypes, colType)) {
			listType = DATE_TYPE;
		} else {
			listType = STRING_TYPE;
		}

		return listType;
	}

	private boolean isIncluded(String[] typeList, String colType) {
		int i = 0;
		boolean found = false;
		while (!found && i < typeList.length) {
			found = (typeList[i].equals(colType));
			i++;
		}

		return found;
	}

	/**
	 * Returns the name unchanged when the bundle has no entry for it.
	 */
	private String manageColName(String orgColName) {
		String finalName = orgColName;
		try {
			finalName = colKeysSubst.getString(orgColName);
		} catch (MissingResourceException ignore) {}
		return finalName;
	}

	public void setName(String name) {
		colName = name;
	}

	public void setType(String type) {
		colType = type;
	}

	/**
	 * Since the class implements Cloneable, super.clone does not throw here. The copy is shallow,
	 * but all fields are strings or primitives, so setters on the copy leave the original alone.
	 */
	public Object clone() {
		Object cloned = null;
		try {
			cloned = super.clone();
		} catch (CloneNotSupportedException ignore) {
		}
		return cloned;
	}

	public void setSize(int value) {
		this.colSize = value;
	}
}
