package com.syrerio.dms.dmserver;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the results of a job once it has run: the class named as RESULTS_HANDLER of
 * the submitted job or of its job class. It is created with its public no-argument
 * constructor for each call.
 */
public interface ResultsHandlerInterface {

    /**
     * Handles the results of a job run for a list of devices of one device class.
     *
     * @param results the job results
     * @param deviceNames the names of the devices
     * @param deviceClassName the device class
     * @param jobID the submitted job ID
     * @param jobCompStatus the completion status ("OK", "REJECTED", "FAILED_RETRY", "FAILED_NO_RETRY")
     * @param message the error message, or null
     * @param jobType the job type
     * @param job_parms the job parameters
     */
    public void handleResults(Object results, ArrayList deviceNames, String deviceClassName, long jobID,
                              String jobCompStatus, String message, String jobType, HashMap job_parms)
        throws DeviceManagementException;

    /**
     * Handles the results of a job run for one device.
     */
    public void handleResults(Object results, PervasiveDeviceID pervasiveDeviceID, long jobID,
                              String jobCompStatus, String message, String jobType, HashMap job_parms)
        throws DeviceManagementException;
}
