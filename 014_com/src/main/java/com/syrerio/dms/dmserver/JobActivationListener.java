package com.syrerio.dms.dmserver;

/**
 * Receives the activation of scheduled jobs registered with JobActivationMonitor.add:
 * when a job's activation time comes, the monitor reads the job's eligible devices and
 * reports them, unless the job has expired meanwhile.
 */
public interface JobActivationListener {

    /**
     * @param jobId the activated job
     * @param deviceIDs the IDs of the devices the job is eligible for (may be empty)
     */
    public void jobActivated(Long jobId, Long[] deviceIDs);
}
