/*
 * Client-side wrapper around a JAX-RPC stub for the named query web service, built the same way as
 * the job proxy. Setup prefers a JNDI-provided stub, otherwise uses the generated locator and adds
 * a LocaleHandler to its chain, then pushes endpoint, locale and credentials onto the stub as
 * properties. Every service method is synchronized on the instance, rebuilds a missing stub
 * through ensureProxy, and rethrows RemoteException as DeviceManagerException. String[] results
 * never reach the caller as null.
 */
package com.syrerio.dms.api.proxy;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.NamedQuery;
import com.syrerio.dms.api.NamedQueryManagerService;
import com.syrerio.dms.api.NamedQueryManagerServiceService;
import com.syrerio.dms.api.NamedQueryManagerServiceServiceLocator;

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

public class NamedQueryManagerProxy
{
    public static final String copyright =
			"\n\n"+
			"(C) Copyright IBM Corp 2000, 2002"+"\n\n";
    /**
     * Default endpoint used while url is null; userid, declared on the same line, starts null and
     * is set only by the two-argument constructor.
     */
    private String stringURL = "http://localhost:80/dmserver/services/NamedQueryManagerService";	    private String userid = null;
    private String password = null;
    private Locale locale = null;
    URL url = null;
    NamedQueryManagerService proxy = null;

    /**
     * Builds the stub right away; a ServiceException leaves proxy null, and the first service call
     * retries.
     */
    public NamedQueryManagerProxy()
    {
        setup();
    }

    public NamedQueryManagerProxy(String userid, String password)
    {
        this.userid = userid;
        this.password = password;
        // Credentials are assigned before setup so that setup copies them onto the stub.
        setup();
    }

    public synchronized void setEndPoint(URL url)
    {
        this.url = url;
        if (proxy!=null)
        {
            ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, url.toString());
        }
    }

    public synchronized URL getEndPoint() throws MalformedURLException
    {
        return getURL();
    }

    public synchronized String getUserid()
    {
        return this.userid;
    }

    public void setLocale(Locale new_locale)
    {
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
	
    public synchronized String[] getNamedQueries() throws DeviceManagerException
    { 
        try
        {
            // If setup failed earlier, ensureProxy runs it again and throws RemoteException when
            // the stub is still missing; that exception is converted by the catch below like any
            // remote failure.
            if (proxy==null)
            ensureProxy();
    	    String[] result = proxy.getNamedQueries();
            // A null list becomes a zero-length array, as in the other String[] calls of this
            // class.
            if (result == null) return new String[]{};
            return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public synchronized long createNamedQuery(NamedQuery query) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
	    return proxy.createNamedQuery(query);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public synchronized NamedQuery getNamedQuery(long queryId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
	    // Returned as is, so a null NamedQuery from the service reaches the caller.
	    return proxy.getNamedQuery(queryId);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public synchronized NamedQuery getNamedQueryFromName(String queryName) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
	    return proxy.getNamedQueryFromName(queryName);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public synchronized void deleteNamedQuery(long queryId) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
	    proxy.deleteNamedQuery(queryId);
	    return;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public synchronized String[] getQueryViews() throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
	    String[] result = proxy.getQueryViews();
            // Null becomes String[0], so a caller can iterate without a check.
            if (result == null) return new String[]{};
			return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public synchronized String[] getConnectionQueryViews(String connName) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
	    String[] result = proxy.getConnectionQueryViews(connName);
            if (result == null) return new String[]{};
			return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    public synchronized String[] getQueryAttributeNames(String queryView) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
	    String[] result = proxy.getQueryAttributeNames(queryView);
            if (result == null) return new String[]{};
			return result;
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }

    /**
     * Like the other service calls, this one is synchronized, and the Element result is
     * returned as is, including null.
     */
    public synchronized Element processSelect(String selectString, long maxReturnEntries) throws DeviceManagerException
    { 
        try
        {
            if (proxy==null)
            ensureProxy();
			return proxy.processSelect(selectString, maxReturnEntries);
        }
        catch (RemoteException exc)
        {
            throw new DeviceManagerException(DeviceManagerProxy.checkException(exc));
        }
    }


	
    private URL getURL() throws MalformedURLException
    {
        // Lazily parses stringURL once and caches it; if url is already set through setEndPoint,
        // that URL is returned untouched.
        if ((this.url==null) && (this.stringURL!=null) && (this.stringURL.length()>0))
        {
            this.url = new URL(this.stringURL);
        }
        return this.url;
    }

    private void ensureProxy() throws RemoteException
    {
        // Setup swallows ServiceException after printing it, so this null check is the only way
        // the failure reaches the caller.
        setup();
        if (proxy==null)
            throw new RemoteException("NamedQueryManagerService is not available");
    }

    private void setup()
    {
        try
        {
            // Unset console logging handler
            Handler[] curHandlers =
                    Logger.getLogger("").getHandlers();

        // Turns off root handlers whose class ConsoleHandler is an instance of, which also matches
        // StreamHandler or Handler itself; this affects logging for the whole JVM.
        for (int i=0; i<curHandlers.length; i++)
            if(curHandlers[i].getClass().
            isInstance(new ConsoleHandler()))
                curHandlers[i].setLevel(Level.OFF);
	    // The JNDI stub is used when the lookup succeeds, and in that case no LocaleHandler is
	    // added here.
	    try
	    {
	    	// Try to lookup JNDI service first
	    	InitialContext ic = new InitialContext();
	    	NamedQueryManagerServiceService jndiProxy = 
	    		(NamedQueryManagerServiceService) ic.lookup(
			"java:comp/env/service/NamedQueryManagerServiceService");

	    	proxy = jndiProxy.getNamedQueryManagerService();
	    }
	    catch(NamingException nex)
	    {
		    // Fallback after any NamingException: the generated locator builds the stub, and a
		    // LocaleHandler is added to the chain for this service's port QName.
		    NamedQueryManagerServiceServiceLocator locator = new NamedQueryManagerServiceServiceLocator();
		    proxy = locator.getNamedQueryManagerService();

		    // Hook up handler to Web service to manage
		    // Locale string transmission

		    HandlerRegistry handlerRegistry = locator.getHandlerRegistry();
		    Class claxx=null;
			
	   	     // Resolved once per JVM into the static field; a missing class throws
	   	     // NoClassDefFoundError, which escapes setup.
	   	     claxx = localeHandlerClass==null?(localeHandlerClass=classForName("com.syrerio.dms.api.proxy.LocaleHandler")):localeHandlerClass;
	    	HandlerInfo hinfo = new HandlerInfo(claxx, null, null);
		    try
		    {
	    		// Adding the HandlerInfo to the returned chain list registers it; on failure, only
	    		// a warning is printed, and the stub works without the locale header.
	    		java.util.List chain =	handlerRegistry.getHandlerChain(new QName("http://api.dms.syrerio.com", "NamedQueryManagerService"));
				chain.add(hinfo);
		    }
		    catch(Exception ex) 
		    {
		            System.out.println("Warning: Problem registering Handler - "+ex.getMessage());

	    	    }
	    }
	    // The explicit url wins over the default string; this runs on every setup, so a rebuild
	    // keeps the endpoint.
	    if (this.url==null) 
	    {
            ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.stringURL);
	    } 
	    else 
	    {
	        ((javax.xml.rpc.Stub)proxy)._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, this.url.toString());
	    }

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
            // Proxy may remain null here; the next service call detects that through ensureProxy.
            e.printStackTrace();
        }

    }
	    /**
	     * Shared by all instances, set on the first locator fallback.
	     */
	    static Class localeHandlerClass;
	
	static Class classForName(String className)	{
		try	{
			return Class.forName(className);
		}
		catch(ClassNotFoundException ex)	{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	}
