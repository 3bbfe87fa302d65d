/*
 * Reports the submitted job's type as the measured metric for profile clauses that test job type.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;

public class JobTypeMeasuredMetricRetriever implements MeasuredMetricRetriever {

    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public String getMeasuredMetric(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob) {
	// The connection info is not used here.
	return deviceJob.getSubmittedJob().getType();
    }
}
