package com.syrerio.dms.api.service;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Job;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import org.w3c.dom.Element;

/**
 * Remote interface of the job manager session bean of the device management server, bound
 * under EJBReferences.DMS_JOB_MANAGER_SERVICE_JNDI_REF. The members are those of the
 * JobManagerService web service that the gateway calls, plus createJobWithValidTargets.
 */
public interface JobManagerService extends EJBObject {

    /**
     * Creates the job for those of its target devices (set by device name) that exist and are
     * valid targets. The returned element carries the new job ID as the text of a JOB_ID
     * element (-1 when no job was created) and the names of the devices that were left out as
     * DEVICE_NAME elements inside an INVALID_DEVICES element.
     */
    public Element createJobWithValidTargets(Job job) throws RemoteException, DeviceManagerException;

    public Job getJob(long jobID) throws RemoteException, DeviceManagerException;

    public void updateJob(Job job) throws RemoteException, DeviceManagerException;

    public void cancelJob(long jobID) throws RemoteException, DeviceManagerException;

    public void deleteJob(long jobID) throws RemoteException, DeviceManagerException;
}
