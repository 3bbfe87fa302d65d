/*
 * Exposes job operations as a web service. Most methods pass their arguments and the caller's
 * locale to one JobService. The others call JobManager directly, or, in updateJob, change
 * SUBMITTED_JOB themselves. Every failure goes through DeviceManagerServiceImpl.fault. After a job
 * is created, canceled, deleted or removed, DeviceManagerServiceImpl.notifyEvent sends a JobEvent
 * to each matching registration, with deviceID -1. Registrations are added and deleted through the
 * same register and deregister helpers that device events use.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.common.DBOperation;

import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.w3c.dom.Element;

/**
 * The JobManagerService web service (/dmserver/services/JobManagerService): the JobService and
 * JobManager logic in the caller's locale, failures reported as DeviceManagerException. Job event
 * registrations are rows of API_NOTIFICATION_EVENTS with EVENT_TYPE JobEvent; a job created,
 * canceled or deleted through this service is sent to each registered URL.
 */
public class JobManagerServiceImpl implements JobManagerService {

    /**
     * Shared by every call. The locale is supplied per call.
     */
    private final JobService service = new JobService();

    public Element getJobParmMetaData(String deviceClassName, String jobType) throws DeviceManagerException {
        try {
            return service.getJobParmMetaData(deviceClassName, jobType, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public Job[] getJobsFromQuery(Query query) throws DeviceManagerException {
        try {
            return service.getJobsFromQuery(query, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getNamedQueries() throws DeviceManagerException {
        try {
            return service.getNamedQueries(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getDeviceClasses() throws DeviceManagerException {
        try {
            return service.getDeviceClasses(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getJobParmChoices(String parmKey, String deviceClassName, String jobType, long deviceID)
            throws DeviceManagerException {
        try {
            return service.getJobParmChoices(parmKey, deviceClassName, jobType, deviceID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getJobTargetScopeValues() throws DeviceManagerException {
        try {
            return service.getJobTargetScopeValues(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** Devices named in the job (of its device class) are targeted along with those given by ID. */
    public long createJob(Job job) throws DeviceManagerException {
        try {
            // Device names are resolved here, because only the list of device IDs is passed on to
            // JobService.
            String[] names = job.getDeviceNamesForJob();
            if (names != null && names.length > 0) {
                // Example: IDs {3} and names {a, b} give a three-element array: 3, then the IDs of
                // a and b. Duplicates are not removed, so naming a device already listed by ID
                // puts it in the list twice.
                long[] ids = job.getDevicesForJob() != null ? job.getDevicesForJob() : new long[0];
                long[] all = new long[ids.length + names.length];
                System.arraycopy(ids, 0, all, 0, ids.length);
                DeviceService devices = new DeviceService();
                for (int i = 0; i < names.length; i++) {
                    // Each name is looked up within the job's device class. The first name that
                    // cannot be resolved fails the call before any job is created.
                    all[ids.length + i] = devices.getDeviceFromName(names[i], job.getDeviceClassName(),
                            DeviceManagerServiceImpl.locale()).getDeviceID();
                }
                // This replaces the IDs on the caller's Job object, so that object keeps the
                // merged list after the call.
                job.setDevicesForJob(all);
            }
            long id = service.createJob(job, DeviceManagerServiceImpl.locale());
            // The device class is taken from the job, so class-filtered registrations match on it.
            // The event is sent only after createJob returns an ID.
            DeviceManagerServiceImpl.notifyEvent(DeviceManagerServiceImpl.JOB_EVENT, "JobCreateEvent", job.getDeviceClassName(), id, -1);
            return id;
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** Checks the job as createJob would, its parameters by the job type's JobValidationInterface. */
    public void validateJob(Job job) throws DeviceManagerException {
        try {
            // Goes to JobManager directly, and nothing is stored or notified.
            JobManager.validateJob(job);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** Changes the description, priority, expiration and activation time of a submitted job. */
    public void updateJob(Job job) throws DeviceManagerException {
        try {
            // Fails early with the job lookup's own error when the job does not exist.
            JobManager.getJob(job.getJobID());
            DBOperation db = new DBOperation();
            try {
                // COALESCE keeps the stored value for each parameter bound as NULL, so only the
                // fields the caller supplies are changed.
                PreparedStatement ps = db.getPreparedStatement("UPDATE SUBMITTED_JOB SET JOB_DESCRIPTION = COALESCE(?, JOB_DESCRIPTION),"
                        + " JOB_PRIORITY = COALESCE(?, JOB_PRIORITY), EXPIRATION_TIME = COALESCE(?, EXPIRATION_TIME),"
                        + " ACTIVATION_TIME = COALESCE(?, ACTIVATION_TIME) WHERE JOB_ID = ?");
                ps.setString(1, job.getJobDescription());
                // A priority of zero or less is treated as "not given", so the current priority
                // stays.
                if (job.getJobPriority() > 0) ps.setLong(2, job.getJobPriority()); else ps.setNull(2, java.sql.Types.BIGINT);
                // An expiration Calendar takes precedence over an expiration Date. When both are
                // null, the stored time stays.
                ps.setTimestamp(3, job.getExpirationTime() != null ? new Timestamp(job.getExpirationTime().getTimeInMillis())
                        : job.getExpirationDate() != null ? new Timestamp(job.getExpirationDate().getTime()) : null);
                // An activation time can be set or kept, but this update never clears one.
                ps.setTimestamp(4, job.getActivationDate() != null ? new Timestamp(job.getActivationDate().getTime()) : null);
                ps.setLong(5, job.getJobID());
                int n = db.executeUpdate(ps);
                if (!db.getAutoCommit()) db.commit();
                // Zero rows means the job vanished between the lookup and the update. This is
                // reported as InvalidJobID, after the commit.
                if (n == 0) {
                    throw new APIException("InvalidJobID", DeviceManagerServiceImpl.DMAPI_MSGS, new Long(job.getJobID()), null);
                }
            } finally {
                db.close();
            }
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getJobParmKeys(String deviceClassName, String jobType) throws DeviceManagerException {
        try {
            return service.getJobParmKeys(deviceClassName, jobType, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getJobIntervalUnits() throws DeviceManagerException {
        try {
            return service.getJobIntervalUnits(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void deleteJob(long jobID) throws DeviceManagerException {
        try {
            // The class is read while the job still exists, because the notification is sent after
            // the delete. An ID of zero or less skips the lookup and notifies with no class, so
            // class-filtered registrations are not told.
            String deviceClass = jobID > 0 ? JobManager.getJob(jobID).getDeviceClassName() : null;
            service.deleteJob(jobID, DeviceManagerServiceImpl.locale());
            // Sent only if deleteJob returned normally.
            DeviceManagerServiceImpl.notifyEvent(DeviceManagerServiceImpl.JOB_EVENT, "JobDeleteEvent", deviceClass, jobID, -1);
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

    public void removeJob(long jobID) throws DeviceManagerException {
        try {
            // The class is read first, as in deleteJob. An unknown ID fails here before anything
            // is removed.
            String deviceClass = JobManager.getJob(jobID).getDeviceClassName();
            JobManager.removeJob(jobID);
            // Removing the job is reported with the same JobDeleteEvent as deleteJob, so receivers
            // cannot tell the two apart.
            DeviceManagerServiceImpl.notifyEvent(DeviceManagerServiceImpl.JOB_EVENT, "JobDeleteEvent", deviceClass, jobID, -1);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public Job getJob(long jobID) throws DeviceManagerException {
        try {
            return service.getJob(jobID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public int countJobsFromQuery(Query query) throws DeviceManagerException {
        try {
            return service.countJobsFromQuery(query, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void cancelJob(long jobID) throws DeviceManagerException {
        try {
            service.cancelJob(jobID, DeviceManagerServiceImpl.locale());
            // Here the class is read after the cancel, which relies on a canceled job still being
            // retrievable.
            String deviceClass = JobManager.getJob(jobID).getDeviceClassName();
            DeviceManagerServiceImpl.notifyEvent(DeviceManagerServiceImpl.JOB_EVENT, "JobCancelEvent", deviceClass, jobID, -1);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** Labels translated by the common bundle in the locale named, or the caller's. */
    public String[] lookupTranslatedString(String[] labels, String locale) throws DeviceManagerException {
        try {
            java.util.Locale l = DeviceManagerServiceImpl.locale();
            if (locale != null && locale.length() > 0) {
                // Same parsing as in DeviceManagerServiceImpl. For example, "de_CH" gives language
                // de, country CH and an empty variant.
                String[] parts = (locale + "__").split("_", -1);
                l = new java.util.Locale(parts[0], parts[1], parts[2]);
            }
            return service.LookupTranslatedString(labels, "Common", l);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String getNotificationPolicy(String deviceClassName, String jobType) throws DeviceManagerException {
        try {
            return service.getNotificationPolicy(deviceClassName, jobType, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getJobTypes(String deviceClassName) throws DeviceManagerException {
        try {
            return service.getJobTypes(deviceClassName, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public Job[] getJobsForDevice(long deviceID) throws DeviceManagerException {
        try {
            return service.getJobsForDevice(deviceID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getJobStatusValues() throws DeviceManagerException {
        try {
            return service.getJobStatusValues(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void deregisterForJobEvent(long notificationID) throws DeviceManagerException {
        try {
            DeviceManagerServiceImpl.deregister("API_NOTIFICATION_EVENTS", notificationID);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /**
     * Registers a URL for the events of one job (all jobs when jobID is -1); the filter names the
     * events wanted (JobCreateEvent, JobCancelEvent, JobDeleteEvent; all when null).
     */
    public long registerForJobEvent(long jobID, String url, String[] filter) throws DeviceManagerException {
        try {
            // Only a positive ID is checked. -1, or any other value of zero or less, is stored as
            // given and matches every job in notifyEvent.
            if (jobID > 0) JobManager.getJob(jobID);
            // Stored with EVENT_TYPE JobEvent, deviceID -1 and no class. The filter entries are
            // compared with the event names sent by this class.
            return DeviceManagerServiceImpl.register("API_NOTIFICATION_EVENTS", DeviceManagerServiceImpl.JOB_EVENT, jobID, -1, null, url, filter);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }
}
