/*
 * Declares the remote interface clients call to manage jobs. Through it they create, validate,
 * update, fetch, cancel, delete and remove jobs identified by a long ID, and find or count jobs by
 * a Query. It also lists string choices such as device classes, job types, parameter keys and
 * status values, and registers or deregisters event callbacks. Because it extends Remote, each
 * method declares RemoteException, and each one also declares DeviceManagerException.
 */
package com.syrerio.dms.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

public interface JobManagerService
    extends Remote
{

    /**
     * Returns parameter metadata as a DOM Element rather than a typed object, so callers read the
     * result as XML.
     */
    public abstract Element getJobParmMetaData(String deviceClassName, String jobType)
        throws RemoteException, DeviceManagerException;

    public abstract Job[] getJobsFromQuery(Query query)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getNamedQueries()
        throws RemoteException, DeviceManagerException;

    public abstract String[] getDeviceClasses()
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobParmChoices(String parmKey, String deviceClassName, String jobType, long deviceID)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobTargetScopeValues()
        throws RemoteException, DeviceManagerException;

    /**
     * Returns a long, the same type the other job methods take as jobID.
     */
    public abstract long createJob(Job job)
        throws RemoteException, DeviceManagerException;

    public abstract void validateJob(Job job)
        throws RemoteException, DeviceManagerException;

    public abstract void updateJob(Job job)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobParmKeys(String deviceClassName, String jobType)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobIntervalUnits()
        throws RemoteException, DeviceManagerException;

    public abstract void deleteJob(long jobID)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getQueryAttributeNames()
        throws RemoteException, DeviceManagerException;

    public abstract void removeJob(long jobID)
        throws RemoteException, DeviceManagerException;

    public abstract Job getJob(long jobID)
        throws RemoteException, DeviceManagerException;

    public abstract int countJobsFromQuery(Query query)
        throws RemoteException, DeviceManagerException;

    public abstract void cancelJob(long jobID)
        throws RemoteException, DeviceManagerException;

    /**
     * Takes an array of labels and a locale string, and returns an array of strings.
     */
    public abstract String[] lookupTranslatedString(String labels[], String locale)
        throws RemoteException, DeviceManagerException;

    public abstract String getNotificationPolicy(String deviceClassName, String jobType)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobTypes(String deviceClassName)
        throws RemoteException, DeviceManagerException;

    public abstract Job[] getJobsForDevice(long deviceID)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobStatusValues()
        throws RemoteException, DeviceManagerException;

    public abstract void deregisterForJobEvent(long notificationID)
        throws RemoteException, DeviceManagerException;

    /**
     * Takes a job ID, a URL string and an array of filter strings, and returns a long of the same
     * type that deregisterForJobEvent takes.
     */
    public abstract long registerForJobEvent(long jobID, String url, String filter[])
        throws RemoteException, DeviceManagerException;
}
