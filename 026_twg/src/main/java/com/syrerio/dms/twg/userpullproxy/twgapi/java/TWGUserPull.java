package com.syrerio.dms.twg.userpullproxy.twgapi.java;

import com.syrerio.dms.twg.api.WebPackage;
import com.syrerio.dms.twg.api.service.UserPullManagerService;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.EJBBeanFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ResourceBundle;

/** Static helpers that call the user pull manager EJB on the TWG server
 *  configured in the userPull resource bundle.
 **/
public class TWGUserPull
{
   private static final String COPYRIGHT =
"\n\nLicensed Materials - Property of Example Vendor"
+" \n<Leonardo program number> "
+"\n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. "
+"\nUS Government Users Restricted Rights - Use, duplication or "
+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
   /**
    * Class name specific to TWGUserPull.
    */
   private static final String className = TWGUserPull.class.getName();
   /**
    * Constant FIELD_DELIMITER set to ";".
    */
   private static final String FIELD_DELIMITER  = ";";
   //********************************************************
   // TWG_HOSTNAME (REQUIRED): The host name of the TWG machine
   // This is to allow the client container to know where
   // the TWG Server is running.
   private static final String TWG_HOSTNAME  = "TWG_HOSTNAME";

   // TWG_ORB_BOOTSTRAP_PORT(REQUIRED):  ORB BOOTSTRAP PORT
   // This is so the client container knows where to go
   // look for the ORB Naming Service.
   private static final String TWG_ORB_BOOTSTRAP_PORT = "TWG_ORB_BOOTSTRAP_PORT";

   /**
    * Same JNDI name as EJBReferences.TWG_USER_PULL_MANAGER_SERVICE_JNDI_REF; change both together.
    */
   private static final String userPullEjbName =
     "ejb/com/syrerio/dms/twg/api/java/service/UserPullManagerServiceHome";

   /** providerUrl string built based on format to be in
    *  example format
    *  iiop://203.0.113.20:2810/
    */
   private static String providerUrl = null;

   /**
    * Static block to read the TWG host and ORB bootstrap port from the
    * userPull resource bundle and build the provider URL.
    **/
   static
   {
       StringBuffer providerUrlBuffer = new StringBuffer();
     	 // A missing userPull bundle or key throws here, inside the static initializer, so the
     	 // class fails to load and every later use of it fails.
     	 ResourceBundle rb = ResourceBundle.getBundle("userPull");
       String host = rb.getString(TWG_HOSTNAME);
       String port = rb.getString(TWG_ORB_BOOTSTRAP_PORT);
       // build providerUrl string
       providerUrlBuffer.append("iiop://").append(host).append(":")
          .append(port).append( "/");
       providerUrl = providerUrlBuffer.toString();
   }
    /**
     * Method to list the packages available for a given user.
     * @param userName String with the user name.
	 * @param region A String region designator.
     */
    public static WebPackage[] listPkgsForUser(String userName, String region)
     throws Exception
    {
		WebPackage[] packages = null;
		EJBBeanFactory beanFactory = new EJBBeanFactory();

		// BeansException and RemoteException are printed and rethrown to the caller.
		// Any other Throwable, including a ClassCastException from the proxy cast, becomes a plain
		// Exception with no message.
		try
		{
      	// Each call builds a new factory and does a new lookup and create; nothing is reused
      	// between calls.
      	packages =  getUserPullManagerService().listPkgsForUser(userName,region);
		}
		catch (BeansException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (RemoteException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			throw new Exception();
		}

		return packages;
	}

    /**
     * Method to get the URL of a package for a given user.
     * @param userName String with the user name.
 	 * @param pkgName String the package name as identified by
 	 * the returned results from listPkgsForUser.  This is the
 	 * name element in the WebPackage object.
 	 * @param region A String region designator.
     */
    public static String listURLForPkg(String userName,String pkgName, String region)
     throws Exception
    {
		String url = null;
		EJBBeanFactory beanFactory = new EJBBeanFactory();
		try
		{
		      // Lookup or remote errors are printed and rethrown to the caller.
		      url =  getUserPullManagerService().listURLForPkg(region, userName, pkgName);
		}
		catch (BeansException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (RemoteException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			throw new Exception();
		}
		return url;
    }

    /**
     * Method to list the users for a given package.
     * @param userName String with the user name.
 	 * @param pkgName String the package name as identified by
 	 * the returned results from listPkgsForUser.  This is the
 	 * name element in the WebPackage object.
 	 * @param region A String region designator.
     */
    public static String[] listUsersForPkg(String userName, String pkgName, String region)
             throws Exception
    {
		String[] users = null;
		EJBBeanFactory beanFactory = new EJBBeanFactory();
		try
		{
  		// Same failure handling as listPkgsForUser: lookup or remote errors are rethrown.
  		users =  getUserPullManagerService().listUsersForPkg(region, userName, pkgName);
		}
		catch (BeansException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (RemoteException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			throw new Exception();
		}
		return users;
    }

    /**
     * Method to list the registered regions for a given user.
     * @param userName String with the user name.
     *
     */
    public static String[] getRegisteredRegions(String userName)
       throws Exception
    {
		String[] regions = null;
		EJBBeanFactory beanFactory = new EJBBeanFactory();
		try
		{
  		// Same failure handling as listPkgsForUser: lookup or remote errors are rethrown.
  		regions =  getUserPullManagerService().getRegisteredRegions(userName);
		}
		catch (BeansException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (RemoteException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			throw new Exception();
		}
		return regions;
    }

    /**
     * Method to post the result of an install operation on the server based on
     * the userName and other data.
     * @param userName String with the user name.
     */
    public static void postResults(String userName, String results)
           throws Exception
    {
		EJBBeanFactory beanFactory = new EJBBeanFactory();
		try
		{
  		// A BeansException or RemoteException is printed and rethrown, so the caller sees the
  		// failure.
  		getUserPullManagerService().postResults(userName, results);
		}
		catch (BeansException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (RemoteException ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
			throw new Exception();
		}
	}

	/**
	 * Method to get the root URL from the server.
	 * @return URL built from the root URL string returned by the server, or
	 * null if it could not be obtained or is not a valid URL.
	 * @see java.net.URL
	 */
	public static URL getRootURL()
	{
		URL url = null;
		EJBBeanFactory beanFactory = new EJBBeanFactory();
		// Lookup, remote and malformed URL failures all return null. Runtime exceptions are not
		// caught here and reach the caller.
		try
		{
      String s = getUserPullManagerService().getRootURL();
      url = new URL(s);
		}
		catch (BeansException ex)
		{
			ex.printStackTrace();
		}
		catch (RemoteException ex)
		{
			ex.printStackTrace();
		}
		catch  (MalformedURLException ex)
		{
			ex.printStackTrace();
		}

		return url;
	}

	/**
	 * Method getUserPullManagerService returns an instance that is a proxy to the actual
	 * bean, looked up with the provider URL and other properties set in place.
	 */
	private static UserPullManagerService getUserPullManagerService() throws BeansException
	{
    EJBBeanFactory beanFactory = new EJBBeanFactory();
  	beanFactory.setInitContextFactory("com.ibm.websphere.naming.WsnInitialContextFactory");
  	beanFactory.setProviderUrl(providerUrl);
    // Turns off the WebSphere JNDI object cache, so each lookup asks the name server.
    beanFactory.setContextProperty("com.ibm.websphere.naming.jndicache.cacheobject", "none");
    Object userPull = null;
    // getBean narrows to EJBHome and calls its no-argument create. The cast throws
    // ClassCastException if the result is not a UserPullManagerService.
    return (UserPullManagerService) beanFactory.getBean(userPullEjbName);
	}

}
