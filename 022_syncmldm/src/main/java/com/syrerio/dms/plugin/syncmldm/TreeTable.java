/*
 * Holds constant names for the SYNCDM_TREE table and its columns, plus a size value paired with
 * the DATA column.
 */
package com.syrerio.dms.plugin.syncmldm;

public class TreeTable {
  static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	public TreeTable() { super(); }
    public static final String TABLE_NAME = "SYNCDM_TREE";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String COMPUTER_SYS_ID = "COMPUTER_SYS_ID";
    public static final String URI = "URI";
    public static final String META_FORMAT = "META_FORMAT";
    public static final String META_TYPE = "META_TYPE";
    public static final String DATA = "DATA";
    /**
     * The size is only declared here, and nothing in this class enforces it.
     */
    public static final int DATA_SIZE = 4000;
}
