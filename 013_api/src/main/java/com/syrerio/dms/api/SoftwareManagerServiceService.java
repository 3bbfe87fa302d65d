/*
 * Defines the service lookup for SoftwareManagerService: getting a proxy at the default address or
 * at a given URL, and reading the default address.
 */
package com.syrerio.dms.api;

public interface SoftwareManagerServiceService extends javax.xml.rpc.Service {
    public com.syrerio.dms.api.SoftwareManagerService getSoftwareManagerService() throws javax.xml.rpc.ServiceException;

    public java.lang.String getSoftwareManagerServiceAddress();

    public com.syrerio.dms.api.SoftwareManagerService getSoftwareManagerService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
