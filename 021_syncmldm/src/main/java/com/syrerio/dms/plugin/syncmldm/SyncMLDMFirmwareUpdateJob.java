package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.SoftwareDistributionJob;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * A typical subclassed firmware update job.
 */
public class SyncMLDMFirmwareUpdateJob extends SoftwareDistributionJob {
  /**
   * CopyrightString
   */
  private final static String copyrightString = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

  /**
   * Method getVersion
   * @return String Version.
   */
  public String getVersion()  
  {
    return "1.0";
  }

  /**
   * Method doJob.
   * @param deviceObject DeviceObject for character low level.
   * @throws DeviceManagementException Exception on job processing
   */
  public void doJob(Object deviceObject) throws DeviceManagementException 
  {
    StringBuffer sb = new StringBuffer();
    sb.append("OMA DM Firmware Update Job:");
    sb.append("\nJOBID=" + getSubmittedJobID());
    sb.append("\nJOB PARMS=" + getJobParameters().toString());
    sb.append("\nDEV PARMS=" + getDeviceParameters().toString());
    DMRASTraceLogger.debug(this,"doJob",COMP_PLUGINS,sb.toString());

    // Wraps this job and the device in a DMS job and makes it the device's current job, which is
    // where the Results handler sends later replies. The argument must be a SyncMLDMDeviceObject,
    // or the cast throws ClassCastException.
    DMSJob swdJob = new DMSFirmwareUpdateJob(deviceObject,this);
    ((SyncMLDMDeviceObject)deviceObject).setDMSJob(swdJob);
  }
}
