package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;

/**
 * Contract for a profile element that is evaluated against a device connection and a job.
 */
public interface ProfileElementEvaluationInterface {

    public static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * evaluate() determines if the profile is true with respect to
     * the given input.
     * 
     * @param deviceConnectionInfo
     * @param deviceJob
     * @return true if the profile is true with respect to the input,
     * otherwise false (including error conditions).
     */
    public boolean evaluate(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob);
}
