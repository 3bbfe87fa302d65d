/*
 * Contract for pulling one metric, as a string, from a device connection and a job so that a
 * clause can compare it.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;

public interface MeasuredMetricRetriever {

    public static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public String getMeasuredMetric(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob);
}
