/*
 * Supplies the connection type recorded for a device connection, such as "http", as the measured
 * value for profile rules; the job argument is not used.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;

/*****************************************************************************    
 * ConnectionTypeMeasuredMetricRetriever                                      * 
 *****************************************************************************/  
public class ConnectionTypeMeasuredMetricRetriever implements MeasuredMetricRetriever  {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	public ConnectionTypeMeasuredMetricRetriever () {}
	
	
	/**************************************************************************** 
	 * Return a measured value as a string using the specified deviceConnection- *
	 * Info object.                                                              *
	 * @param DeviceConnectionInfo deviceConnectionInfo                          *
	 * @param DeviceJob deviceJob                                               *
	 * @return String (e.g. "http")                                              *
	 ****************************************************************************/	 
	public String getMeasuredMetric (DeviceConnectionInfo deviceConnectionInfo,
	                                 DeviceJob deviceJob) {
		// The value is returned as stored: "UNKNOWN" when the connection info was built without a
		// type, or otherwise whatever string the constructor was given, null included.
		return (deviceConnectionInfo.getConnectionType());
	}
}
