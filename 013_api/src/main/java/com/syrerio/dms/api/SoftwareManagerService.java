/*
 * Declares the remote operations a client can invoke on software records. They cover fetching one
 * record or those installed for a given in0, counting and fetching records that match a Query, and
 * listing software types, device classes, job types and query attribute names. They also cover
 * creating, updating and deleting records and reading bundle data. Every method may throw
 * RemoteException for transport failures as well as the declared DeviceManagerException.
 */
package com.syrerio.dms.api;

public interface SoftwareManagerService extends java.rmi.Remote
{
    public com.syrerio.dms.api.Software[] getInstalledSoftware(long in0) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getQueryAttributeNames() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getDeviceClassesForSoftwareType(java.lang.String softwareType) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getJobTypesForSoftwareType(java.lang.String softwareType) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getSoftwareTypesForDeviceClass(java.lang.String deviceClass) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getSoftwareTypes() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getDeviceClasses() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public void updateSoftware(com.syrerio.dms.api.Software software) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    /**
     * Unlike updateSoftware and deleteSoftware, createSoftware also takes uid and pw strings and
     * returns a long rather than nothing.
     */
    public long createSoftware(com.syrerio.dms.api.Software software,java.lang.String uid,java.lang.String pw) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public void deleteSoftware(long in0) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public int countSoftwareFromQuery(com.syrerio.dms.api.Query query) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public com.syrerio.dms.api.Software[] getSoftwareFromQuery(com.syrerio.dms.api.Query query) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public com.syrerio.dms.api.Software getSoftware(long in0) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    /**
     * The HashMap here and in getBundleSoftwareIDsToLoad is a raw type, so its keys and values
     * carry no declared types and callers must cast what they read.
     */
    public java.util.HashMap getBundleAttributes(long in0) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public long[] getBundleSoftwareIDsToLoad(java.util.HashMap clientAttributes,long[] softwareCandlist) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
}
