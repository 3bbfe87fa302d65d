package com.syrerio.dms.plugin.syncmldm;

/**
 * Holds only the REGISTRY table name, its column names and a size limit. No instance is ever
 * needed.
 */
public class RegistryTable {
	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n"; // NO NLS

	/**
	 * Defines the table for storing registry data.  Contains
	 * the following fields:
	 *
	 * DEVICE_ID
	 * COMPUTER_SYS_ID
	 * PATH
	 * TYPE
	 * DATA
	 */

	/*
	 * Registry table name
	 */
	public static final String TABLE_NAME = "REGISTRY"; //NO NLS

	/*
	 * Registry Table fields
	 */
	public static final String DEVICE_ID = "DEVICE_ID"; //NO NLS
	public static final String COMPUTER_SYS_ID = "COMPUTER_SYS_ID"; //NO NLS
	public static final String PATH = "PATH"; //NO NLS
	public static final String TYPE = "TYPE"; //NO NLS
	public static final String DATA = "DATA"; //NO NLS
	/**
	 * Size limit for the DATA field, kept as an int so it can be compared directly with data
	 * lengths.
	 */
	public static final int DATA_SIZE = 4000;
}
