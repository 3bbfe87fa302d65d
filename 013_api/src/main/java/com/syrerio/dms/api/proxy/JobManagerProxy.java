/*
 * Client-side wrapper around a JAX-RPC stub for the job manager web service. Each public service
 * call makes sure a stub exists, forwards to it, turns a null array result into an empty one, and
 * rethrows any RemoteException as a DeviceManagerException. The stub is built in setup, which
 * first tries a JNDI lookup and otherwise falls back to the generated service locator, adding a
 * LocaleHandler to that locator's handler chain. Endpoint, locale and credentials are kept in this
 * object's fields. Setup pushes them onto the stub as stub properties, and setEndPoint and
 * setLocale also push them onto a stub that already exists.
 */
package com.syrerio.dms.api.proxy;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Job;
import com.syrerio.dms.api.JobManagerService;
import com.syrerio.dms.api.JobManagerServiceService;
import com.syrerio.dms.api.JobManagerServiceServiceLocator;
import com.syrerio.dms.api.Query;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.HandlerRegistry;

import org.w3c.dom.Element;

public class JobManagerProxy
{
    public static final String copyright =
			"\n\n"+
			"(C) Copyright IBM Corp 2000, 2002"+"\n\n";
			
    /**
     * Default endpoint that setup hands to the stub while no URL has been set; getURL parses it
     * lazily into url.
     */
    private String stringURL = "http://localhost:80/dmserver/services/JobManagerService";
    private String userid = null;
    private String password = null;
    private Locale locale = null;
    /**
     * Explicit endpoint, null until setEndPoint or getEndPoint fills it; while it is null, setup
     * sends stringURL to the stub instead.
     */
    URL url = null;
    /**
     * Stub that every service call goes through; it stays null when setup hits a ServiceException,
     * and the next call then rebuilds it through ensureProxy.
     */
    JobManagerService proxy = null;

    /**
     * Builds the stub right away with no credentials; a ServiceException during setup leaves proxy
     * null instead of failing the constructor.
     */
    public JobManagerProxy()
    {
        setup();
    }

    public JobManagerProxy(String userid, String password)
    {
        // Credentials are stored before setup runs so that setup copies them onto the stub as
        // USERNAME_PROPERTY and PASSWORD_PROPERTY; they are applied only when the stub is built or
        // rebuilt.
        this.userid = userid;
        this.password = password;
        setup();
    }

    public synchronized void setEndPoint(URL url)
    {
        // Kept in the field so that a later rebuild in setup uses this URL instead of stringURL,
        // and an existing stub is repointed right away.
        this.url = url;
        if (proxy!=null)
        {
            ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, url.toString());
        }
    }

    public synchronized URL getEndPoint() throws MalformedURLException
    {
        // Returns the explicit URL, or on the first call parses stringURL and caches it in url, so
        // later calls return that same object.
        return getURL();
    }

    public synchronized String getUserid()
    {
        return this.userid;
    }

    /**
     * Same pattern as every service call below: when no stub exists, ensureProxy rebuilds it or
     * throws RemoteException, and that exception or any RemoteException from the call itself is
     * passed through DeviceManagerProxy.checkException and rethrown as DeviceManagerException.
     * Unlike setEndPoint, these calls are not synchronized.
     */
    public long createJob(Job job) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            return proxy.createJob(job);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public Job getJob(long jobId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            Job result = proxy.getJob(jobId);
            // Callers get an empty device id array instead of null, so they can iterate
            // devicesForJob without a null check; the Job object that came from the stub is
            // changed in place.
            if (result.getDevicesForJob()==null)
    	    result.setDevicesForJob(new long[]{});
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public void validateJob(Job jobSpec) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            proxy.validateJob(jobSpec);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public void updateJob(Job job) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            proxy.updateJob(job);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public Job[] getJobsFromQuery(Query query) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            Job[] result = proxy.getJobsFromQuery(query);
	        // A null answer becomes a zero-length array, and each returned Job gets the same
	        // null-to-empty devicesForJob treatment as in getJob; for example, if the second of
	        // two jobs has null devices, it comes back with new long[0].
	        if (result == null) return new Job[]{};
	        for (int i=0; i<result.length; i++)
	        {
	    	   if (result[i].getDevicesForJob() == null)
                        result[i].setDevicesForJob(new long[]{});
	        }
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public int countJobsFromQuery(Query query) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            return proxy.countJobsFromQuery(query);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public void deleteJob(long jobId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            proxy.deleteJob(jobId);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public void cancelJob(long jobId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            proxy.cancelJob(jobId);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public void removeJob(long jobId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            proxy.removeJob(jobId);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public Job[] getJobsForDevice(long deviceId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            Job[] result = proxy.getJobsForDevice(deviceId);
            // Same normalisation as getJobsFromQuery: a null list becomes Job[0], and null device
            // ids become long[0].
            if (result == null) return new Job[]{};
	    for (int i=0; i<result.length; i++)
	    {
	    	if (result[i].getDevicesForJob() == null)
                    result[i].setDevicesForJob(new long[]{});
	    }
	    return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getDeviceClasses() throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getDeviceClasses();
            // A null list from the service becomes a zero-length array, here and in the other
            // String[] lookups below, so callers can loop without a null check.
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getQueryAttributeNames() throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getQueryAttributeNames();
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getJobTypes(String deviceClass) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getJobTypes(deviceClass);
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getJobParmKeys(String deviceClass, String jobType) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getJobParmKeys(deviceClass, jobType);
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String getNotificationPolicy(String deviceClass, String jobType) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            // Returned as is, so unlike the array lookups, a null from the service reaches the
            // caller.
            return proxy.getNotificationPolicy(deviceClass, jobType);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public Element getJobParmMetaData(String deviceClass, String jobType) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            // The DOM Element is passed through untouched, including null.
            return proxy.getJobParmMetaData(deviceClass, jobType);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getJobStatusValues() throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getJobStatusValues();
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getJobIntervalUnits() throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getJobIntervalUnits();
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getJobTargetScopeValues() throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getJobTargetScopeValues();
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getNamedQueries() throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getNamedQueries();
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] getJobParmChoices(String parmKey, String deviceClass, String jobType, long deviceId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.getJobParmChoices(parmKey, deviceClass, jobType, deviceId);
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public String[] lookupTranslatedString(String[] englishStrings, String LanguageID) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            String[] result = proxy.lookupTranslatedString(englishStrings, LanguageID);
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public long registerForJobEvent(long jobId, String destinationEndpoint, String[] jobIdAndParmNames) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            return proxy.registerForJobEvent(jobId, destinationEndpoint, jobIdAndParmNames);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public void deregisterForJobEvent(long registrationId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
            proxy.deregisterForJobEvent(registrationId);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    /**
     * Alias of lookupTranslatedString.
     */
    public String[] LookupTranslatedString(String[] englishStrings, String LanguageID) throws DeviceManagerException
    { 
	return lookupTranslatedString(englishStrings, LanguageID);    	
    }

    public void setLocale(Locale new_locale)
    {
        // Stored for later rebuilds and pushed onto an existing stub under the key Locale, the
        // same property name that LocaleHandler.handleRequest reads from the message context;
        // unlike setEndPoint, this is not synchronized.
        this.locale = new_locale;
        if (proxy!=null)
        {
            ((javax.xml.rpc.Stub)proxy)._setProperty("Locale", this.locale);
        }
    }

    public Locale getLocale()
    {
        return this.locale;
    }
	
    private URL getURL() throws MalformedURLException
    {
        // Parses only when no URL is set and stringURL is non-empty; with stringURL null or empty
        // and no URL set, it returns null, and a malformed stringURL surfaces as
        // MalformedURLException from getEndPoint.
        if ((this.url==null) && (this.stringURL!=null) && (this.stringURL.length()>0))
        {
            this.url = new URL(this.stringURL);
        }
        return this.url;
    }

    private void ensureProxy() throws RemoteException
    {
        // Rebuilds the whole stub through setup; setup reports a ServiceException only by printing
        // it, so this null check is what turns that failure into an error the caller sees.
        setup();
        if (proxy==null)
            throw new RemoteException("JobManagerService stub could not be created");
    }

    private void setup()
    {
        try
        {
        	// Unset console logging handler
             	Handler[] curHandlers =
        		Logger.getLogger("").getHandlers();
        	
        	// Sets Level.OFF on each root-logger handler whose class a new ConsoleHandler is an
        	// instance of, meaning ConsoleHandler itself or a superclass such as StreamHandler;
        	// this changes logging for the whole JVM and runs again on every setup.
        	for (int i=0; i<curHandlers.length; i++)
        	    if(curHandlers[i].getClass().
        		isInstance(new ConsoleHandler()))
        	   	curHandlers[i].setLevel(Level.OFF);
        	
	    // A stub from the JNDI environment is preferred; any NamingException, including one thrown
	    // because no initial context is available, leads to the locator fallback, and only that
	    // fallback registers a LocaleHandler.
	    try
	    {
	    	// Try to lookup JNDI service first
	    	InitialContext ic = new InitialContext();
			JobManagerServiceService jndiProxy = 
				(JobManagerServiceService) ic.lookup(
				"java:comp/env/service/JobManagerServiceService");

	    	proxy = jndiProxy.getJobManagerService();
	    }
	    catch(NamingException nex)
	    {
			// The generated locator builds the stub, and its handler registry gets a LocaleHandler
			// so that a Locale stub property can travel as a SOAP header.
			JobManagerServiceServiceLocator locator = new JobManagerServiceServiceLocator();
			proxy = locator.getJobManagerService();

			// Hook up handler to Web service to manage
			// Locale string transmission

			HandlerRegistry handlerRegistry = locator.getHandlerRegistry();
			Class claxx=null;
			
			// The LocaleHandler class is resolved once and cached in the static
			// localeHandlerClass; a missing class becomes a NoClassDefFoundError, which is not
			// caught here and propagates out of setup and the constructor.
			claxx = localeHandlerClass==null?(localeHandlerClass=classForName("com.syrerio.dms.api.proxy.LocaleHandler")):localeHandlerClass;

			// No config map and no header QNames are passed, so LocaleHandler.init finds no
			// configured locale, and only a Locale property on the call can produce the header.
			HandlerInfo hinfo = new HandlerInfo(claxx, null, null);
			try
			{
	    		    // The chain is keyed by the service port QName, and adding to the returned
	    		    // list is what registers the handler; any failure is only printed as a
	    		    // warning, which leaves a stub that sends no locale header.
	    		    java.util.List chain =	handlerRegistry.getHandlerChain(new QName("http://api.dms.syrerio.com", "JobManagerService"));
			    chain.add(hinfo);
			}
			catch(Exception ex) 
			{
			        System.out.println("Warning: Problem registering Handler - "+ex.getMessage());
			}
		}
        // The endpoint is pushed on every setup: the explicit url when one is set, otherwise the
        // default stringURL.
        if (this.url==null) 
        {
             ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.stringURL);
        } 
        else 
        {
            ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.url.toString());
        }

        // Locale and credentials are set only when non-null, so fields left null leave the fresh
        // stub's defaults in place.
        if (this.locale!=null)
        {
            ((javax.xml.rpc.Stub)proxy)._setProperty("Locale", this.locale);
        }

        if (this.userid!=null)
        {
            ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.USERNAME_PROPERTY, this.userid);
        }

            if (this.password!=null)
            {
                ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.PASSWORD_PROPERTY, this.password);
            }
        }
        catch (ServiceException e)        {
            // Only ServiceException is caught here; proxy may stay null, and ensureProxy detects
            // that on the next service call.
            e.printStackTrace();
        }
    }

	/**
	 * Class cache shared by all instances, filled on the first locator fallback.
	 */
	static Class localeHandlerClass;
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error that callers do
	 * not have to declare.
	 */
	static Class classForName(String className)	{
		try	{
			return Class.forName(className);
		}
		catch(ClassNotFoundException ex)	{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
