/*
 * Declares the remote operations for managing named queries. These cover listing query views,
 * their attribute names and connection views; creating named queries, fetching them by ID or name,
 * and deleting them; and running a select against a stored query. Every operation can fail with
 * RemoteException for transport problems or with DeviceManagerException raised by the service.
 */
package com.syrerio.dms.api;

public interface NamedQueryManagerService extends java.rmi.Remote {
    public java.lang.String[] getQueryAttributeNames(java.lang.String queryViewName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getNamedQueries() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getConnectionQueryViews(java.lang.String queryViewName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public java.lang.String[] getQueryViews() throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public void deleteNamedQuery(long queryID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public com.syrerio.dms.api.NamedQuery getNamedQueryFromName(java.lang.String qName) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public com.syrerio.dms.api.NamedQuery getNamedQuery(long query) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    public long createNamedQuery(com.syrerio.dms.api.NamedQuery query) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
    /**
     * processSelect returns its result as a DOM Element rather than as a bean, so callers navigate
     * the returned XML themselves.
     */
    public org.w3c.dom.Element processSelect(java.lang.String fields, long queryID) throws java.rmi.RemoteException, com.syrerio.dms.api.DeviceManagerException;
}
