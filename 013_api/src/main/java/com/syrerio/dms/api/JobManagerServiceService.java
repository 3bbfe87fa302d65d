/*
 * Extends the JAX-RPC Service with two ways to get a JobManagerService, one without arguments and
 * one for a caller-given URL, plus an address getter; both service getters can throw
 * ServiceException.
 */
package com.syrerio.dms.api;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface JobManagerServiceService
    extends Service
{

    public abstract JobManagerService getJobManagerService()
        throws ServiceException;

    public abstract String getJobManagerServiceAddress();

    public abstract JobManagerService getJobManagerService(URL url)
        throws ServiceException;
}
