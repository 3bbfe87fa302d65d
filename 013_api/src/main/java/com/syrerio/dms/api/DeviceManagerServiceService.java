/*
 * JAX-RPC Service view of the device manager: it gives stubs for the default or a chosen endpoint.
 */
package com.syrerio.dms.api;

public interface DeviceManagerServiceService
    extends javax.xml.rpc.Service
{
    public com.syrerio.dms.api.DeviceManagerService getDeviceManagerService() throws javax.xml.rpc.ServiceException;

    public java.lang.String getDeviceManagerServiceAddress();

    public com.syrerio.dms.api.DeviceManagerService getDeviceManagerService( java.net.URL index) throws javax.xml.rpc.ServiceException;
}
