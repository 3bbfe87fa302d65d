/*
 * Turns a requested method name into a new service object that can run that request. getService
 * compares the name against a fixed chain of exact, case-sensitive names and builds a fresh
 * instance for the first match, so no state is shared between calls. A null name or a name not in
 * the chain ends in a ServiceException instead of a result. Adding a service means adding one more
 * name and class pair to the chain before its final else.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

/**
 * ServiceFactory constructs the corresponding service object based on the
 * service name.
 */
public class ServiceFactory {
    /* COPYRIGHT */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n" +
        "<Leonardo program number> \n(C)Copyright IBM Corporation 2004, 2005 " +
        "All Rights Reserved. \nUS Government Users Restricted Rights - " +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corporation.\n\n";
    
    /**
     * Constructs and returns the corresponding service object.
     * 
     * @throws ServiceException if the service object cannot be found
     */
    public static IService getService(String service) 
      throws ServiceException {
        // Every path below either assigns this or throws, so the value returned is never null.
        IService instance = null;
        // This check has to come before any compareTo call, because calling compareTo on a null
        // name would throw a NullPointerException instead of a ServiceException with a readable
        // message.
        if (service == null) 
            throw new ServiceException
              ("The requested method has not been specified.");
        // compareTo returning 0 means the strings are exactly equal, including case, so
        // "PublishForDevice" would not match "publishForDevice" and would fall through to the
        // final not-implemented exception. A name is compared against each earlier entry in turn;
        // for example, "registerApplication" is checked against every other name before it
        // matches.
        if (service.compareTo("createDevices") == 0) 
            instance = new CreateDevices();
        else 
        if (service.compareTo("deleteDevices") == 0) 
            instance = new DeleteDevices();
         else 
        if (service.compareTo("updateDevice") == 0) 
            instance = new UpdateDevice();
        else 
        if (service.compareTo("getDevice") == 0) 
            instance = new GetDevice();
        else 
        if (service.compareTo("executeDeviceAction") == 0) 
            instance = new ExecuteDeviceAction();
        else 
        if (service.compareTo("publishForDevice") == 0) 
            instance = new PublishForDevice();
        else
        if (service.compareTo("publishFileForDevice") == 0) 
            instance = new PublishFileForDevice();
        else 
        if (service.compareTo("unpublishForDevice") == 0) 
            instance = new UnpublishForDevice();
        else 
        if (service.compareTo("publishForUser") == 0) 
            instance = new PublishForUser();
        else 
        if (service.compareTo("unpublishForUser") == 0) 
            instance = new UnpublishForUser();
        else 
        if (service.compareTo("createJob") == 0) 
            instance = new CreateJob();
        else 
        if (service.compareTo("deleteJob") == 0) 
            instance = new DeleteJob();
        else 
        if (service.compareTo("cancelJob") == 0) 
            instance = new CancelJob();
        else 
        if (service.compareTo("activateJob") == 0) 
            instance = new ActivateJob();
        else 
        if (service.compareTo("assignPkgToUsers") == 0) 
            instance = new AssignPkgToUsers();
        else 
        if (service.compareTo("unassignPkgToUsers") == 0) 
            instance = new UnassignPkgToUsers();
        else 
        if (service.compareTo("assignPkgToAllUsers") == 0) 
            instance = new AssignPkgToAllUsers();
        else 
        if (service.compareTo("unassignPkgToAllUsers") == 0) 
            instance = new UnassignPkgToAllUsers();
        else 
        if (service.compareTo("getDevicesForDistID") == 0) 
            instance = new GetDevicesForDistId();
        else 
        if (service.compareTo("getDistIDs") == 0) 
            instance = new GetDistIds();
        else 
        if (service.compareTo("setTWGSettings") == 0) 
            instance = new SetTWGSettings();
        else 
        if (service.compareTo("getTWGSettings") == 0) 
            instance = new GetTWGSettings();
        else 
        if (service.compareTo("getDevices") == 0) 
            instance = new GetDevices();
        else 
        if (service.compareTo("registerApplication") == 0) 
            instance = new RegisterApplication();
        else
            throw new ServiceException
              ("The requested method (" + service + ") is not implemented.");
        // Callers can call execute on this directly, because an unknown or null name has already
        // thrown.
        return(instance);
    }
    
}
