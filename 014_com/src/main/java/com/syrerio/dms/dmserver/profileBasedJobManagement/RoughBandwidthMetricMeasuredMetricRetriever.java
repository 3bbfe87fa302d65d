/*
 * Reports the rough bandwidth metric from a device's connection info, as a string, as the measured
 * metric for a job; the job argument is not read.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;

public class RoughBandwidthMetricMeasuredMetricRetriever implements MeasuredMetricRetriever {
  
  private static final String copyrightLong = 
    "\n\n(C) Copyright Example Vendor Inc 2000, 2002\n\n";
  
  public String getMeasuredMetric(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob) {
    return String.valueOf(deviceConnectionInfo.getRoughBandwidthMetric());
  }
  
}
