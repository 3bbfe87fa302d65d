/*
 * Keys and values used in the HashMap that describes each job parameter or tab. The same map is
 * handed to the ParmEntry constructors, JPUtils and IndexComparer, which read it through these
 * keys.
 */
package com.syrerio.dms.console.propertysheets.jobparms;

public interface JPConstants
{
	static final String tivoliCopyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	
// general constants
	public static final String DB_TYPE = "TYPE";
	/**
	 * TYPE value that marks a tab entry; IndexComparer logs such entries by their DB_TAB label.
	 */
	public static final String DB_TYPE_TAB = "Tab";

	/**
	 * TYPE values for ordinary parameters; JPUtils.getParmEntry matches them ignoring case.
	 */
	public static final String DB_TYPE_STRING = "String";
	public static final String DB_TYPE_BOOLEAN = "Bool";
	public static final String DB_TYPE_INTEGER = "Int";
	public static final String DB_TYPE_DATE = "Date";
	public static final String DB_TYPE_ALPHANUM = "Alphanum";

	public static final String DB_LABEL = "LABEL";
	public static final String DB_LABEL_KEY = "LABEL_KEY";
	public static final String DB_PARM_ID = "PARM_KEY";
	public static final String DB_PARM_ID_dp = "ATTRIBUTE_NAME";
	/**
	 * Sort key read by IndexComparer as a Long.
	 */
	public static final String DB_INDEX = "TAB_INDEX";

// additional tab constants
	public static final String DB_TAB = "TAB_LABEL";

// additional parm constants
	public static final String DB_DESCR = "PARM_DESCRIPTION";
	public static final String DB_DESCR_KEY = "PARM_DESCRIPTION_KEY";
	/**
	 * A non-empty value for either choices key makes getParmEntry build a choices editor whatever
	 * the TYPE is.
	 */
	public static final String DB_CHOICES = "CHOICES";
	public static final String DB_CHOICES_CLASS = "PARM_JAVA_CLASS";
	/**
	 * Flag keys that JPUtils treats as set only when the value is exactly "T".
	 */
	public static final String DB_MULTISELECT = "MULTIPLES";
	public static final String DB_MASK = "MASK";
	/**
	 * Read by IntegerParmEntry as "min,max", for example "1,100".
	 */
	public static final String DB_RANGE = "RANGE";
	/**
	 * Per-parameter limit, held as a Long, that JPUtils.getMaxLength caps at the database column
	 * size.
	 */
	public static final String DB_MAX_LENGTH = "MAX_LENGTH";
	public static final String DB_REQUIRED = "REQUIRED";
	public static final String EXAMPLE_VALUE = "EXAMPLE_VALUE";
	public static final String INV_TABLE_NAME = "INV_TABLE_NAME";
	public static final String INV_COLUMN_NAME = "INV_COLUMN_NAME";
	public static final String PARM_RULES = "PARM_RULES";
	public static final String DEFAULT_VALUE = "DEFAULT_VALUE";
	public static final String SUPPORTS_MULTI_INSTANCE = "SUPPORTS_MULTI_INSTANCE";
	public static final String ORDER_MATTERS = "ORDER_MATTERS";
	public static final String OBJECT_IDENTIFIER = "OBJECT_IDENTIFIER";
	public static final String SHOW_DATA_READ_ONLY = "SHOW_DATA_READ_ONLY";
	public static final String DISPLAY_VIEW_NAME = "DISPLAY_VIEW_NAME";
	public static final String DISPLAY_VIEW_COLUMN = "DISPLAY_VIEW_COLUMN";
	public static final String DISPLAY_VIEW_CONVERTER_CLASS = "DISPLAY_VIEW_CONVERTER_CLASS";
	public static final String TAB_REQUIRED = "TAB_REQUIRED";
}
