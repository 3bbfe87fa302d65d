package com.syrerio.dms.plugin.syncmldm;

/**
 * DeviceInfoTable contains the DeviceInfo table fields: the static
 * device information (manufacturer, model, device id, language, DM version).
 *
 */

public class DeviceInfoTable {

  static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * Each value must equal the stored column name. DEVICE_ID and COMPUTER_SYS_ID also appear in
   * DeviceDetailTable.
   */
  public final static String TABLE_NAME       = "SYNCDM_DEVINFO";

  public final static String DEVICE_ID        = "DEVICE_ID";
  public final static String COMPUTER_SYS_ID  = "COMPUTER_SYS_ID";
  public final static String MANUFACTURER     = "MANUFACTURER";
  public final static String MODEL            = "MODEL";
  public final static String DEVID            = "DEVID";
  public final static String LANG             = "LANG";
  public final static String DMV              = "DMV";

}
