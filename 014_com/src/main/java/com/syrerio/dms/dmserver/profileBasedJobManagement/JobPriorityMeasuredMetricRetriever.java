/*
 * Supplies the submitted job's priority as a string via String.valueOf for comparison; the
 * connection information is ignored.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;

public class JobPriorityMeasuredMetricRetriever implements MeasuredMetricRetriever{

    private static final String copyrightLong="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public String getMeasuredMetric(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob){
        return String.valueOf(deviceJob.getSubmittedJob().getPriority());
    }
}
