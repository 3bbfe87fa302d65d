package com.syrerio.dms.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * Remote job management interface. Because it extends Remote, every method declares
 * RemoteException for transport failures, alongside DeviceManagerException for failures reported
 * by the service.
 */
public interface JobManagerService
    extends Remote
{

    public abstract Element getJobParmMetaData(String s, String s1)
        throws RemoteException, DeviceManagerException;

    public abstract Job[] getJobsFromQuery(Query query)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getNamedQueries()
        throws RemoteException, DeviceManagerException;

    public abstract String[] getDeviceClasses()
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobParmChoices(String s, String s1, String s2, long l)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobTargetScopeValues()
        throws RemoteException, DeviceManagerException;

    /**
     * Returns a long, while getJob, deleteJob, removeJob and cancelJob each take a long.
     */
    public abstract long createJob(Job job)
        throws RemoteException, DeviceManagerException;

    public abstract void validateJob(Job job)
        throws RemoteException, DeviceManagerException;

    public abstract void updateJob(Job job)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobParmKeys(String s, String s1)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobIntervalUnits()
        throws RemoteException, DeviceManagerException;

    public abstract void deleteJob(long l)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getQueryAttributeNames()
        throws RemoteException, DeviceManagerException;

    public abstract void removeJob(long l)
        throws RemoteException, DeviceManagerException;

    public abstract Job getJob(long l)
        throws RemoteException, DeviceManagerException;

    /**
     * Takes the same Query type as getJobsFromQuery but returns an int count instead of the jobs.
     */
    public abstract int countJobsFromQuery(Query query)
        throws RemoteException, DeviceManagerException;

    public abstract void cancelJob(long l)
        throws RemoteException, DeviceManagerException;

    public abstract String[] lookupTranslatedString(String as[], String s)
        throws RemoteException, DeviceManagerException;

    public abstract String getNotificationPolicy(String s, String s1)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobTypes(String s)
        throws RemoteException, DeviceManagerException;

    public abstract Job[] getJobsForDevice(long l)
        throws RemoteException, DeviceManagerException;

    public abstract String[] getJobStatusValues()
        throws RemoteException, DeviceManagerException;

    public abstract void deregisterForJobEvent(long l)
        throws RemoteException, DeviceManagerException;

    /**
     * Returns a long, while deregisterForJobEvent takes a long.
     */
    public abstract long registerForJobEvent(long l, String s, String as[])
        throws RemoteException, DeviceManagerException;
}
