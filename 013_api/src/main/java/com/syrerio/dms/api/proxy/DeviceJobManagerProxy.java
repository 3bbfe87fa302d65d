/*
 * Wraps a remote device-job web service stub behind plain methods that throw
 * DeviceManagerException instead of RemoteException. The constructors call setup, which gets the
 * stub from a JNDI lookup or, if that lookup fails, from a service locator with a locale handler
 * added. setup then copies the endpoint, locale and credentials onto the stub as properties. Each
 * service method rebuilds the stub through ensureProxy when it is null and passes its arguments
 * through unchanged. setEndPoint and setLocale update fields that setup reads, and also update a
 * stub that already exists.
 */
package com.syrerio.dms.api.proxy;

import com.syrerio.dms.api.DeviceJob;
import com.syrerio.dms.api.DeviceJobManagerService;
import com.syrerio.dms.api.DeviceJobManagerServiceService;
import com.syrerio.dms.api.DeviceJobManagerServiceServiceLocator;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Query;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.HandlerRegistry;

import org.w3c.dom.Element;

public class DeviceJobManagerProxy {

   /**
    * Default endpoint, used by setup while url is null and parsed by getURL on demand.
    */
   private String stringURL = "http://localhost:80/dmserver/services/DeviceJobManagerService";
   private String userid = null;
   private String password=null;
   private Locale locale=null;

   /**
    * Stays null until setEndPoint or getEndPoint assigns it; once set, setup prefers it over
    * stringURL.
    */
   URL url=null;
   /**
    * The stub behind every service call; stays null when setup could not create it.
    */
   DeviceJobManagerService proxy=null;


   public final static  String copyright = "\n\n"
                                         + "(C) Copyright IBM Corp 2000, 2002\n"
                                         + "\n";

    /**
     * If setup fails here, proxy stays null and the first service call retries through
     * ensureProxy.
     */
    public DeviceJobManagerProxy ()
    {
	setup ();
    }

   /**
    * Credentials are stored before setup runs because setup is the only place that copies them
    * onto the stub; no setter pushes them later.
    */
   public DeviceJobManagerProxy(String userid, String password)
   {
      this.userid = userid;
      this.password = password;
      setup();
   }

   /**
    * If no stub exists yet, the new address is applied when setup next runs.
    */
   public synchronized void setEndPoint(URL url)
   {
      this.url = url;
      if(proxy != null)
      {
         ((Stub)proxy)._setProperty("javax.xml.rpc.service.endpoint.address", url.toString());
      }
   }
   /**
    * With no endpoint set, this parses stringURL and caches it in url, so later setups use that
    * cached URL.
    */
   public synchronized URL getEndPoint() throws MalformedURLException
   {
      return getURL();
   }
   public synchronized String getUserid()
   {
      return userid;
   }

   /**
    * A null locale is still written to an existing stub, while setup skips the property when
    * locale is null.
    */
   public void setLocale(Locale locale)
   {
      this.locale = locale;
      if(proxy != null)
      {
         ((Stub)proxy)._setProperty("Locale", this.locale);
      }
   }
   public Locale getLocale()
   {
      return locale; 
   }
   public void createDeviceJob (
    long devId,
    long jobId
    ) throws DeviceManagerException
    { try
	{
	  // Lazy retry: a stub lost to a failed setup is rebuilt here, and a second failure surfaces
	  // as a RemoteException.
	  if (proxy == null)
	    ensureProxy (  );
   proxy.createDeviceJob (
	  devId,
        jobId
	   );
	}
      catch (RemoteException remoteEx)
	{
	  // Every RemoteException, including the one from ensureProxy, is wrapped after passing
	  // through DeviceManagerProxy.checkException.
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
public DeviceJob getDeviceJob (
    long devId,
    long jobId
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   return proxy.getDeviceJob (
	  devId,
        jobId
        );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
public DeviceJob[] getDeviceJobsFromQuery (
    Query query
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   DeviceJob[] result = proxy.getDeviceJobsFromQuery (
	  query
        );
     // A null reply becomes an empty array, so callers can loop over the result without a null
     // check.
     if(result == null)
     {
        result = new DeviceJob[0];
     }
     return result;
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
public  int countDeviceJobsFromQuery (
    Query query
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   // The count comes straight from the service and is not computed from getDeviceJobsFromQuery.
   return proxy.countDeviceJobsFromQuery (
	  query
        );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
public  void deleteDeviceJob (
    long devId,
    long jobId
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   proxy.deleteDeviceJob (
	  devId,
        jobId
	   );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
/**
 * Takes jobId before devId, unlike the other job methods, and forwards them in that same order.
 */
public  Element getDeviceJobStatus (
    long jobId,
    long devId
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   return proxy.getDeviceJobStatus (
	  jobId,
        devId
        );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
public void deregisterForJobCompletion (
    long registrationNumber
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   proxy.deregisterForJobCompletion (
	  registrationNumber
	   );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
/**
 * Returns the service's long result unchanged; compValues and clientTag are forwarded as given,
 * null included.
 */
public  long registerForJobCompletion (
    long deviceId,
    long jobId,
    String clientTag,
    String[] compValues
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   return proxy.registerForJobCompletion (
	  deviceId, 
	   jobId, 
       clientTag, 
        compValues
        );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
public String[] getDeviceJobCompletionValues () throws DeviceManagerException
    {
	String[] result;
	try
	{
	  if (proxy == null)
	    ensureProxy (  );
   result = proxy.getDeviceJobCompletionValues (
       );
          // Same null-to-empty rule as getDeviceJobsFromQuery.
          if(result == null)
    {
       result = new String[0];
    }
    return result;
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
   }
public String[] getQueryAttributeNames () throws DeviceManagerException
    {
	String[] result;
	try
	{
	  if (proxy == null)
	    ensureProxy (  );
   result = proxy.getQueryAttributeNames (
       );
          // Same null-to-empty rule; an empty array can mean no names or a null reply.
          if(result == null)
    {
       result = new String[0];
    }
    return result;
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
   }
public Element getDeviceJobSummary (
    long jobId
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   return proxy.getDeviceJobSummary (
	  jobId
        );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
/**
 * Same argument shape as registerForJobCompletion, sent to a different service operation.
 */
public  long registerInteractiveJob (
    long deviceId,
    long jobId,
    String clientTag,
    String[] compValues
    ) throws DeviceManagerException
    { try
	{
	  if (proxy == null)
	    ensureProxy (  );
   return proxy.registerInteractiveJob (
	  deviceId, 
	   jobId, 
      clientTag, 
	  compValues
	   );
	}
      catch (RemoteException remoteEx)
	{
	  throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	}
    }
public void deregisterInteractiveJob (
	long registrationNumber
	) throws DeviceManagerException
	{ try
	    {
	      if (proxy == null)
		ensureProxy (  );
	proxy.deregisterInteractiveJob (
	      registrationNumber
	       );
	    }
	  catch (RemoteException remoteEx)
	    {
	      throw new DeviceManagerException (DeviceManagerProxy.checkException(remoteEx));
	    }
	}
	
	private URL getURL() throws MalformedURLException
   {
      // Parses the default only once; a null or empty stringURL leaves url null, so getEndPoint
      // returns null.
      if(url == null && stringURL != null && stringURL.length() > 0)
      {
         url = new URL(stringURL);
      }
      return url;
   } 
   /**
    * Runs setup and reports a stub it could not create as a RemoteException.
    */
   private void ensureProxy () throws RemoteException
   {
	// setup reassigns proxy, so the null check must come after it.
	setup (  );
	if (proxy == null)
	    throw new RemoteException ("DeviceJobManagerService is not available");
   }

   private void setup ()
   {
	try
	    {
		  // disable console handlers
		Handler [] handlers = Logger.getLogger("").getHandlers();
		
		// Affects the root logger of the whole JVM: any handler whose class a new ConsoleHandler
		// is an instance of gets its level set to OFF.
		for ( int i=0; i<handlers.length; i++ )
		{
			if ( handlers[i].getClass().isInstance(new ConsoleHandler()) )
				handlers[i].setLevel(Level.OFF);
		}

			DeviceJobManagerServiceService
		    service;
         try {
            // Container-managed lookup comes first; outside a naming environment it throws
            // NamingException and the locator path below runs instead.
            InitialContext ctx = new InitialContext();
            service =
                (DeviceJobManagerServiceService) ctx.lookup("java:comp/env/service/DeviceJobManagerServiceService");
            proxy = service.getDeviceJobManagerService();
         }
         catch(NamingException e) {
            // Only this path adds the locale handler; a stub found through JNDI keeps the
            // container's handler setup.
            service = new DeviceJobManagerServiceServiceLocator();
            proxy = service.getDeviceJobManagerService(); 
            HandlerRegistry handlerRegistry = service.getHandlerRegistry();
            QName portName = new QName("http://api.dms.syrerio.com","DeviceJobManagerService");
            // The handler class is loaded once and cached in a static field; if it is absent,
            // loadClass throws NoClassDefFoundError, which escapes setup and the constructor.
            HandlerInfo handlerInfo = new HandlerInfo((localeHandlerClass != null ? localeHandlerClass : (localeHandlerClass = loadClass("com.syrerio.dms.api.proxy.LocaleHandler"))), null, null);
            List handlerChain = null;
            try
            {
              // If the registry returns no chain, the NullPointerException is caught below and the
              // stub is used without the handler.
              handlerChain = handlerRegistry.getHandlerChain(portName);
              handlerChain.add(handlerInfo);
            } 
            catch (Exception ex)
            {
              System.out.println("Warning: Problem registering Handler - " + ex.getMessage());
            }
         }

         // An explicit url wins; otherwise the raw stringURL is written without being parsed.
         if(url == null)
         {
            ((Stub)proxy)._setProperty("javax.xml.rpc.service.endpoint.address", stringURL);
         }
         else
         {
             ((Stub)proxy)._setProperty("javax.xml.rpc.service.endpoint.address", url.toString());
         }

         if(locale != null)
         {
            ((Stub)proxy)._setProperty("Locale", locale);
         }

         if(userid != null)
         {
            ((Stub)proxy)._setProperty("javax.xml.rpc.security.auth.username", userid);
         }

         if(password != null)
         {
            ((Stub)proxy)._setProperty("javax.xml.rpc.security.auth.password", password);
         }
  	}
      catch (ServiceException exp)
	{
	  // proxy keeps its earlier value, which is null on the first setup, so service calls retry
	  // setup through ensureProxy.
	  exp.printStackTrace ();
	}
   }

   /**
    * Shared by all instances and filled on the first locator-path setup.
    */
   static Class localeHandlerClass;
   /**
    * Turns a checked ClassNotFoundException into an Error, so callers need no throws clause.
    */
   static Class loadClass (String arg)
   {
     try
     {
       return  Class.forName(arg);
     }
     catch (ClassNotFoundException ex)
     {
       throw  new NoClassDefFoundError(ex.getMessage());
     }
   }
}
