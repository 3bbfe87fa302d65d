/*
 * Runs software distribution for OSGi devices in two steps that must come in order: initJob
 * prepares the job, and doJob turns it into a DMSOSGiSoftwareDistributionJob that it attaches to
 * the device object. If the superclass rejects the parameters, initJob keeps the error message,
 * patches the parameters so a second initialisation can pass, and sets a flag. doJob then gives
 * the stored status code and message to the new job before attaching it, so the failure is
 * reported through the device job.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.dmserver.SoftwareDistributionJob;
import com.syrerio.dms.jobapi.server.JMJobInfo;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceObject;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;

/**
 *  Software Distribution Job for OSGiSyncMLDM devices.
 *  Its doJob hands a DMSOSGiSoftwareDistributionJob to the device object, which installs the software.
 *
 *
 */

public class OSGiSyncMLDMSoftwareDistributionJob extends SoftwareDistributionJob {
  static final String copyright = "\n\n" + "(C) Copyright Example Vendor 2000, 2002\n\n";

  private final static String version = "1.0";

  /**
   * Stays at the do-not-retry failure code; it is sent only when the first initialisation failed.
   */
  private int serverInitiatedStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;

  private String serverInitiatedStatusMessage = "Error Detected At Server";

  private boolean jobFailedBeforeItStarted = false;


  public void initJob(Hashtable jobParameters, Hashtable deviceParameters, long submittedJobID, PervasiveDeviceID pervasiveDeviceID, JMJobInfo submittedJob) throws DeviceManagementException {
    try {
      super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);
    } catch (Exception e) {
      // Keep the error message, fill in placeholder parameters and retry so the job can report the failure
      serverInitiatedStatusMessage = e.getMessage();
      // A missing or non-numeric id makes new Long throw, so a fixed placeholder id replaces it;
      // the caller's Hashtable is changed in place.
      String sw_id = (String) jobParameters.get("DMS__ID_OF_SOFTWARE_PACKAGE");
      try {
        new Long(sw_id);
      } catch (Exception reallyHosedID) {
        jobParameters.put("DMS__ID_OF_SOFTWARE_PACKAGE", "666");
      }
      jobParameters.put("DMS__URL_OF_SOFTWARE_PACKAGE", "http://SomeBogusServer/SomeBogusSW");
      try {
        // Any error from this second attempt is ignored, and the job is marked failed whether or
        // not that attempt succeeded.
        super.initJob(jobParameters, deviceParameters, submittedJobID, pervasiveDeviceID, submittedJob);
      } catch (Exception eIgore) {
      }
      // MARK THE JOB AS HAVING ALREADY FAILED
      jobFailedBeforeItStarted = true;
    }
  }

  public void doJob(Object deviceObject) throws DeviceManagementException {
    StringBuffer sb = new StringBuffer();
    sb.append("************************************");
    sb.append("* DO OSGi SoftwareDistribution JOB *");
    sb.append("************************************");
    sb.append(new StringBuffer().append("JOB PARMS=").append(getJobParameters().toString()).toString());
    sb.append(new StringBuffer().append("DEV PARMS=").append(getDeviceParameters().toString()).toString());
    sb.append(new StringBuffer().append("JOBID=").append(getSubmittedJobID()).toString());
    DMRASTraceLogger.debug(this, "doJob", COMP_PLUGINS, sb.toString());
    // Uses the submitted job id as a string together with the possibly patched parameters.
    DMSOSGiSoftwareDistributionJob swJob = new DMSOSGiSoftwareDistributionJob(String.valueOf(getSubmittedJobID()), getJobParameters(), getDeviceParameters(), deviceObject);
    if (jobFailedBeforeItStarted)
      swJob.jobFailedBeforeItStarted(serverInitiatedStatusCode, serverInitiatedStatusMessage);
    ((SyncMLDMDeviceObject) deviceObject).setDMSJob(swJob);
  }

  public String getVersion() {
    return version;
  }
}
