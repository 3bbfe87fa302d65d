/*
 * Service contract from which clients get the NamedQueryManagerService endpoint address and a
 * stub, either at the configured address or at a given URL.
 */
package com.syrerio.dms.api;

public interface NamedQueryManagerServiceService extends javax.xml.rpc.Service {

    public java.lang.String getNamedQueryManagerServiceAddress();

    public com.syrerio.dms.api.NamedQueryManagerService getNamedQueryManagerService() throws javax.xml.rpc.ServiceException;

    public com.syrerio.dms.api.NamedQueryManagerService getNamedQueryManagerService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
