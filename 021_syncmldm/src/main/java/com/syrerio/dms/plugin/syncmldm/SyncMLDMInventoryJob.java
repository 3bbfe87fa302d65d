/*
 * Hands a submitted inventory job to a SyncML DM device. doJob may first trace the job ID and
 * parameters, then wraps the device object and this job in a DMSInventoryJob and stores it on the
 * device object.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.InventoryJob;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * SyncMLDMInventoryJob
 */
public class SyncMLDMInventoryJob extends InventoryJob {
  /** Copyright string */
  final static String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n"; 
  private static final String version = "1.0";

  /**
   * Method doJob.
   * @param deviceObject Device Object for SyncML.
   * @throws DeviceManagementException Exception on device management.
   */
  public void doJob(Object deviceObject) throws DeviceManagementException 
  {
    // The trace text is built only when this trace level is enabled, so the string work is skipped
    // otherwise.
    if(DMRASTraceLogger.isLoggable(524288L)) {
      StringBuffer sb = new StringBuffer();
      sb.append("Inventory Job:");
      sb.append("\nJOBID=" + getSubmittedJobID());
      sb.append("\nJOB PARMS=" + getJobParameters().toString());
      sb.append("\nDEV PARMS=" + getDeviceParameters().toString());
      DMRASTraceLogger.debug(this,"doJob",COMP_PLUGINS,sb.toString());
    }

    // If deviceObject is not a SyncMLDMDeviceObject, the cast below throws ClassCastException.
    DMSJob invJob = new DMSInventoryJob(deviceObject,this);
    ((SyncMLDMDeviceObject)deviceObject).setDMSJob(invJob);
  }

  /**
   * Gets version string
   * @return version string
   */
  public String getVersion()  
  {
    return version;
  }

}
