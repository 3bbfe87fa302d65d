/*
 * Supplies the bandwidth of a device connection as decimal text, for comparison in job scheduling
 * profile rules; the job argument is not used.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;

/*****************************************************************************    
 * BandwidthMeasuredMetricRetriever                                           * 
 *****************************************************************************/  
public class BandwidthMeasuredMetricRetriever implements MeasuredMetricRetriever  {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	public BandwidthMeasuredMetricRetriever () {}
	
	
	/**************************************************************************** 
	 * Return a measured value as a string using the specified deviceConnection- *
	 * Info object.                                                              *
	 * @param DeviceConnectionInfo deviceConnectionInfo                          *
	 * @param DeviceJob deviceJob                                                *
	 * @return String (e.g. "14400")                                             *
	 ****************************************************************************/	 
	public String getMeasuredMetric (DeviceConnectionInfo deviceConnectionInfo, 
	                                 DeviceJob deviceJob) {
		// The long becomes text such as "14400"; when no bandwidth was set, the stored -1 comes
		// back as "-1", which the numeric comparison operators parse like any other value.
		return (String.valueOf (deviceConnectionInfo.getBandwidthInBitsPerSecond()));
	}
}
