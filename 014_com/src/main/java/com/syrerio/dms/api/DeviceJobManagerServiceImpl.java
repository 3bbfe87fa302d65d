/*
 * Exposes device-job operations as a web service. Most methods pass their arguments, plus the
 * caller's locale from DeviceManagerServiceImpl.locale(), to the single DeviceJobService held in a
 * field. Any exception goes through DeviceManagerServiceImpl.fault, which produces the
 * DeviceManagerException the client receives. The two interactive-job methods skip
 * DeviceJobService and work directly on the API_INTERACTIVE_EVENTS table through the register and
 * deregister helpers of DeviceManagerServiceImpl.
 */
package com.syrerio.dms.api;

import org.w3c.dom.Element;

/**
 * The DeviceJobManagerService web service (/dmserver/services/DeviceJobManagerService): the
 * DeviceJobService logic in the caller's locale, failures reported as DeviceManagerException.
 * The operations taking a job and a device receive them in the order the service descriptors put
 * on the wire: the job ID first, then the device ID.
 */
public class DeviceJobManagerServiceImpl implements DeviceJobManagerService {

    /**
     * Shared by every call. The caller's locale is passed as an argument on each call rather than
     * kept in this object.
     */
    private final DeviceJobService service = new DeviceJobService();

    public void deregisterInteractiveJob(long registrationNumber) throws DeviceManagerException {
        try {
            // Deletes the row with this NOTIFICATION_ID. When no row matches, deregister throws
            // InvalidNotificationID, which becomes the client's fault.
            DeviceManagerServiceImpl.deregister("API_INTERACTIVE_EVENTS", registrationNumber);
        } catch (Exception e) {
            // fault returns a DeviceManagerException unchanged and wraps anything else, so an
            // error is never wrapped twice.
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public DeviceJob[] getDeviceJobsFromQuery(Query jobQuery) throws DeviceManagerException {
        try {
            return service.getDeviceJobsFromQuery(jobQuery, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /**
     * Registers a URL to be told when the device (any device when -1) ends the job with one of
     * the statuses given (any when null); InteractiveJobs reads these registrations.
     */
    public long registerInteractiveJob(long jobID, long deviceID, String url, String[] status) throws DeviceManagerException {
        try {
            // Called only so that an unknown job fails before anything is written. The returned
            // job is not used.
            JobManager.getJob(jobID);
            // The row gets EVENT_TYPE DeviceJobEndEvent and no device class, and the statuses are
            // joined into FILTER. For example, statuses {S1, S2} give "S1,S2", while a null or
            // empty array leaves FILTER NULL. An ID of -1 is stored as given.
            return DeviceManagerServiceImpl.register("API_INTERACTIVE_EVENTS", "DeviceJobEndEvent", jobID, deviceID, null, url, status);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void deleteDeviceJob(long jobID, long deviceID) throws DeviceManagerException {
        try {
            service.deleteDeviceJob(jobID, deviceID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void createDeviceJob(long jobID, long deviceID) throws DeviceManagerException {
        try {
            service.createDeviceJob(jobID, deviceID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public DeviceJob getDeviceJob(long jobID, long deviceID) throws DeviceManagerException {
        try {
            return service.getDeviceJob(jobID, deviceID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public Element getDeviceJobStatus(long jobID, long deviceID) throws DeviceManagerException {
        try {
            return service.getDeviceJobStatus(jobID, deviceID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getDeviceJobCompletionValues() throws DeviceManagerException {
        try {
            return service.getDeviceJobCompletionValues(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getQueryAttributeNames() throws DeviceManagerException {
        try {
            return service.getQueryAttributeNames(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public Element getDeviceJobSummary(long jobID) throws DeviceManagerException {
        try {
            return service.getDeviceJobSummary(jobID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public long registerForJobCompletion(long jobID, long deviceID, String url, String[] status) throws DeviceManagerException {
        try {
            // Unlike registerInteractiveJob, this registration is delegated to DeviceJobService
            // instead of being written here to API_INTERACTIVE_EVENTS, and no job-existence check
            // is made in this class.
            return service.registerForJobCompletion(jobID, deviceID, url, status, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void deregisterForJobCompletion(long registrationNumber) throws DeviceManagerException {
        try {
            // The counterpart of registerForJobCompletion, also delegated. The IDs it removes are
            // not the ones returned by registerInteractiveJob.
            service.deregisterForJobCompletion(registrationNumber, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public int countDeviceJobsFromQuery(Query jobQuery) throws DeviceManagerException {
        try {
            return service.countDeviceJobsFromQuery(jobQuery, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }
}
