package com.syrerio.dms.api.service;

import com.syrerio.dms.api.DeviceJobManagerServiceImpl;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean of the DeviceJobManagerService: the calls of its remote interface run the same logic as the
 * DeviceJobManagerService web service.
 */
public class DeviceJobManagerServiceBean extends DeviceJobManagerServiceImpl implements SessionBean {

    private SessionContext mySessionCtx;

    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }
}
