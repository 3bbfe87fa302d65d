/*
 * Declares the remote calls a client makes for device jobs. Jobs are created, fetched and deleted
 * by a device ID and job ID pair, listed or counted through a Query, and read back as DOM elements
 * for status and summary. Interactive and completion callbacks are registered by returning a long,
 * and deregistered by passing a long. Every call can fail with a RemoteException from the
 * transport or with DeviceManagerException.
 */
package com.syrerio.dms.api;

import org.w3c.dom.Element;

/**
 * Remote interface for working with device jobs and job definitions in the
 * Device Management Server, including interactive jobs and job-completion
 * callback registrations.
 */
public interface DeviceJobManagerService extends java.rmi.Remote {
    public void deregisterInteractiveJob(long registrationNumber) throws java.rmi.RemoteException, DeviceManagerException;
    public DeviceJob[] getDeviceJobsFromQuery(Query jobQuery) throws java.rmi.RemoteException, DeviceManagerException;
    public long registerInteractiveJob(long deviceID, long jobID, String taskName, String[] parameters) throws java.rmi.RemoteException, DeviceManagerException;
    public void deleteDeviceJob(long deviceID, long jobID) throws java.rmi.RemoteException, DeviceManagerException;
    public void createDeviceJob(long deviceID, long jobID) throws java.rmi.RemoteException, DeviceManagerException;
    public DeviceJob getDeviceJob(long deviceID, long jobID) throws java.rmi.RemoteException, DeviceManagerException;
    /**
     * Takes the job ID first and the device ID second, the reverse of createDeviceJob,
     * getDeviceJob and deleteDeviceJob, so callers must take care with argument order.
     */
    public Element getDeviceJobStatus(long jobID, long deviceID) throws java.rmi.RemoteException, DeviceManagerException;
    public String[] getDeviceJobCompletionValues() throws java.rmi.RemoteException, DeviceManagerException;
    public String[] getQueryAttributeNames() throws java.rmi.RemoteException, DeviceManagerException;
    public Element getDeviceJobSummary(long jobID) throws java.rmi.RemoteException, DeviceManagerException;
    public long registerForJobCompletion(long deviceID, long jobID, String taskName, String[] parameters) throws java.rmi.RemoteException, DeviceManagerException;
    public void deregisterForJobCompletion(long registrationNumber) throws java.rmi.RemoteException, DeviceManagerException;
    public int countDeviceJobsFromQuery(Query jobQuery) throws java.rmi.RemoteException, DeviceManagerException;
}
