/*
 * Declares the service factory that reports the endpoint address and hands out
 * DeviceJobManagerService proxies, either for the current address or for a given URL.
 */
package com.syrerio.dms.api;

public interface DeviceJobManagerServiceService extends javax.xml.rpc.Service {
    public String getDeviceJobManagerServiceAddress();

    public com.syrerio.dms.api.DeviceJobManagerService getDeviceJobManagerService() throws javax.xml.rpc.ServiceException;

    public com.syrerio.dms.api.DeviceJobManagerService getDeviceJobManagerService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
