/*
 * String constants naming a database table and its columns; the class holds no state and runs no
 * logic.
 */
package com.syrerio.dms.plugin.syncmldm;

/**
 * DeviceDetailTable contains the DeviceDetail table fields
 *
 */

public class DeviceDetailTable {

  static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * DEVICE_ID and COMPUTER_SYS_ID use the same column name strings as the device info table
   * constants.
   */
  public final static String TABLE_NAME     = "SYNCDM_DEVDETAIL";

  public final static String DEVICE_ID      = "DEVICE_ID";
  public final static String COMPUTER_SYS_ID      = "COMPUTER_SYS_ID";
  public final static String DEVTYP         = "DEVTYP";
  public final static String OEM            = "OEM";
  public final static String FWV            = "FWV";
  public final static String SWV            = "SWV";
  public final static String HWV            = "HWV";
  public final static String LRGOBJ         = "LRGOBJ";
  public final static String URI_MAXDEPTH   = "URI_MAXDEPTH";
  public final static String URI_MAXTOTLEN  = "URI_MAXTOTLEN";
  public final static String URI_MAXSEGLEN  = "URI_MAXSEGLEN";

}
