/*
 * Wraps a JAX-RPC DeviceManagerService stub so callers get plain return values and
 * DeviceManagerException instead of RemoteException. setup builds the stub, first by a JNDI lookup
 * and otherwise through a locally constructed service locator that also gets a locale handler,
 * then copies the endpoint, locale and credentials held in this object onto it as stub properties.
 * Each remote method creates the stub on first need through ensureProxy, forwards its arguments
 * unchanged, and passes the message of any RemoteException through checkException. Methods
 * returning arrays give an empty array in place of null. The endpoint and locale setters update a
 * live stub at once and are applied again whenever setup runs.
 */
package com.syrerio.dms.api.proxy;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.DeviceManagerService;
import com.syrerio.dms.api.DeviceManagerServiceService;
import com.syrerio.dms.api.DeviceManagerServiceServiceLocator;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.Software;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.HandlerRegistry;

import org.w3c.dom.Element;

public class DeviceManagerProxy {

	public final static String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Default endpoint, used while no URL has been set; getURL parses it into url only on first
	 * demand, and setup sends it as a raw string while url is still null.
	 */
	private String stringURL = "http://localhost:80/dmserver/services/DeviceManagerService";
	/**
	 * Credentials passed to the stub as the standard JAX-RPC username and password properties;
	 * either one is skipped by setup when null, as with the no-argument constructor.
	 */
	private String userid = null, password = null;
	private Locale locale = null;
	/**
	 * Package-private; once non-null, whether from setEndPoint or from getURL, it takes precedence
	 * over stringURL in setup.
	 */
	URL url = null;
	/**
	 * Null until setup succeeds; it stays null when stub creation throws ServiceException, which
	 * is the state ensureProxy checks for.
	 */
	private DeviceManagerService proxy = null;

	/**
	 * Builds the stub at once with no credentials and the default endpoint; a failure here is only
	 * printed, and the next remote call retries through ensureProxy.
	 */
	public DeviceManagerProxy() {
		setup();
	}

	/**
	 * Credentials are assigned before setup so that they are copied onto the new stub.
	 */
	public DeviceManagerProxy(String p_userid, String p_password) {
		userid = p_userid;
		password = p_password;
		setup();
	}
	
	/**
	 * Stores the URL for later setup calls and, if a stub already exists, redirects it
	 * immediately; with no stub yet the address is applied when ensureProxy runs setup. url must
	 * not be null while a stub exists, since its toString is called.
	 */
	public synchronized void setEndPoint(URL url) {
		this.url = url;
		if (proxy != null) {
			((javax.xml.rpc.Stub) proxy)._setProperty(
				javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY,
				url.toString());			
		}
	}

	/**
	 * Returns the explicitly set URL, or parses and caches the default one; it does not read the
	 * address back from the stub.
	 */
	public synchronized URL getEndPoint() throws MalformedURLException {
		return getURL();
	}	
	
	public synchronized String getUserid() {
		return userid;
	}

	/** 
	* @param deviceID - The target device
	* @see com.syrerio.dms.api.DeviceManagerService#getDeviceInventory(long)
	* 
	*/
	public synchronized Element getDeviceInventory(long deviceID)
		throws DeviceManagerException {
		// Every remote method follows this pattern: create the stub if absent, forward the call,
		// and rethrow any RemoteException, including ensureProxy's own, as a
		// DeviceManagerException carrying the message chosen by checkException.
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getDeviceInventory(deviceID);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param deviceID - The target device
	* @see com.syrerio.dms.api.DeviceManagerService#getNotificationStatus(long)
	* 
	*/

	public synchronized Element getNotificationStatus(long deviceID) 
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getNotificationStatus(deviceID);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param query - The query to execute
	* @see com.syrerio.dms.api.DeviceManagerService#getDevicesFromQuery(Query)
	* 
	*/
	public Device[] getDevicesFromQuery(Query query)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			Device[] r = proxy.getDevicesFromQuery(query);
			// A null result from the service becomes an empty array, so a query matching nothing
			// yields length 0 rather than null; the other array-returning methods follow the same
			// rule.
			if (r != null)
				return r;
			return new Device[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param query - The query to execute
	* @see com.syrerio.dms.api.DeviceManagerService#countDevicesFromQuery(Query)
	* 
	*/

	public int countDevicesFromQuery(Query query)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.countDevicesFromQuery(query);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param deviceID - The target device
	* @see com.syrerio.dms.api.DeviceManagerService#deleteDevice(long)
	* 
	*/
	public void deleteDevice(long deviceID) throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			proxy.deleteDevice(deviceID);
			return;
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param deviceID - The target device
	* @see com.syrerio.dms.api.DeviceManagerService#getDeviceInventoryView(long, String)
	* 
	*/
	public Element getDeviceInventoryView(long deviceID, String host_view)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getDeviceInventoryView(deviceID, host_view);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
		
	}

	/** 
	* @param query - The query to execute
	* @see com.syrerio.dms.api.DeviceManagerService#getDeviceInventoryFromQuery(Query, String)
	* 
	*/

	public Element getDeviceInventoryFromQuery(Query query, String host_view)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getDeviceInventoryFromQuery(query, host_view);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
		
	}

	/** 
	* @see com.syrerio.dms.api.DeviceManagerService#getDeviceClasses()
	* 
	*/

	public String[] getDeviceClasses() throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getDeviceClasses();
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}		
	}

	/** 
	* @param query_name - Named query
	* @see com.syrerio.dms.api.DeviceManagerService#getQueryAttributeNames(String)
	* 
	*/

	public String[] getQueryAttributeNames(String query_name)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getQueryAttributeNames(query_name);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param device_class - Used to choose which device class
	* @see com.syrerio.dms.api.DeviceManagerService#getDeviceClassAttributeKeys(String)
	* 
	*/

	public String[] getDeviceClassAttributeKeys(String device_class)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getDeviceClassAttributeKeys(device_class);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param deviceClass - Used to choose which device class
	* @see com.syrerio.dms.api.DeviceManagerService#getDeviceAttributeMetaData(String)
	* 
	*/
	public Element getDeviceAttributeMetaData(String deviceClass)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getDeviceAttributeMetaData(deviceClass);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @see com.syrerio.dms.api.DeviceManagerService#getNotificationTypes()
	* 
	*/
	public String[] getNotificationTypes() throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getNotificationTypes();
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}
	
	/** 
	* @param keys - String Keys from inventory view to lookup
	* @see com.syrerio.dms.api.DeviceManagerService#lookupTranslatedString(String[], String)
	* 
	*/
	public String[] lookupTranslatedString(String[] keys, String locale)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.lookupTranslatedString(keys, locale);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}
	
	/**
	 * @param keys - String keys to lookup translated versions
	 */
	public String[] LookupTranslatedString(String[] keys, String locale)
		throws DeviceManagerException {
		// Capitalized alias that delegates unchanged to lookupTranslatedString, including its
		// null-to-empty handling.
		return lookupTranslatedString(keys, locale);
	}

	/** 
	* @param deviceClass - Used to choose which device class
	* @see com.syrerio.dms.api.DeviceManagerService#getDeviceClassNotificationTypes(String)
	* 
	*/
	public String[] getDeviceClassNotificationTypes(String deviceClass)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getDeviceClassNotificationTypes(deviceClass);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/**
	 * @param notificationType Notification type
	 * @see com.syrerio.dms.api.DeviceManagerService#getNotificationAttributeKeys(String)
	 */
	public String[] getNotificationAttributeKeys(String notificationType)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getNotificationAttributeKeys(notificationType);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param notificationType - Notification type
	* @see com.syrerio.dms.api.DeviceManagerService#getNotificationAttributeMetaData(String)
	* 
	*/
	public Element getNotificationAttributeMetaData(String notificationType)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getNotificationAttributeMetaData(notificationType);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @see com.syrerio.dms.api.DeviceManagerService#getNamedQueries()
	* 
	*/
	public String[] getNamedQueries() throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getNamedQueries();
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/** 
	* @param deviceClass - Used to choose which device class
	* @see com.syrerio.dms.api.DeviceManagerService#getInventoryTableNames(String)
	* 
	*/
	public String[] getInventoryTableNames(String deviceClass)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getInventoryTableNames(deviceClass);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}


	public Element getInventoryTableMetaData(String tableName)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getInventoryTableMetaData(tableName);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	public String[] getGroupsForUser(String userId)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getGroupsForUser(userId);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}		
	}

	public String[] getUsersInGroup(String groupName)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r = proxy.getUsersInGroup(groupName);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}		
	}

	/**
	 * Same null-to-empty rule applied to a primitive array: a null from the service becomes new
	 * long[0].
	 */
	public long[] getDevicesInGroup(String groupName)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			long[] r = proxy.getDevicesInGroup(groupName);
			if (r != null)
				return r;
			return new long[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}		
	}

	public String[] getDeviceAttributeChoices(
		String device_class,
		String attribute,
		long sourceID)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r =
				proxy.getDeviceAttributeChoices(
					device_class,
					attribute,
					sourceID);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	public String[] getNotificationAttributeChoices(
		String device_class,
		String attribute,
		long source_notification)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			String[] r =
				proxy.getNotificationAttributeChoices(
					device_class,
					attribute,
					source_notification);
			if (r != null)
				return r;
			return new String[0];
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}
	
	/**
	 * Returns the service's long result directly, so no null mapping applies here.
	 */
	public long createDevice(Device device_info) throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.createDevice(device_info);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	public Device getDeviceFromName(String deviceName, String deviceClass)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getDeviceFromName(deviceName, deviceClass);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
		
	}

	public Device getDevice(long deviceID) throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.getDevice(deviceID);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	public void updateDevice(Device device_info)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			proxy.updateDevice(device_info);
			return;
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	public synchronized Software[] getInstalledSoftware(long deviceID)
		throws DeviceManagerException {
		try {
			if(proxy == null)
				ensureProxy();		
			Software[] r = proxy.getInstalledSoftware(deviceID);
			if(r != null)
				return r;
			return new Software[0];	
		} catch(java.rmi.RemoteException e) {
			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}		
	}

	public long registerForDeviceEvent(
		String deviceClassName,
		String notificationTypeName,
		String[] attribute_names)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			return proxy.registerForDeviceEvent(
				deviceClassName,
				notificationTypeName,
				attribute_names);
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	public void deregisterForDeviceEvent(long id)
		throws DeviceManagerException {
		try {
			if (proxy == null)
				ensureProxy();
			proxy.deregisterForDeviceEvent(id);
			return;
		} catch (java.rmi.RemoteException e) {
			throw new DeviceManagerException(checkException(e));
		}
	}

	/**
	 * @param locale The locale to set.
	 */
	public void setLocale(Locale locale) {
		// The locale is applied to an existing stub under a custom Locale property and kept so
		// that setup applies it to any stub built later; a null locale is pushed to a live stub
		// but skipped by setup.
		this.locale = locale;
		if (proxy != null) {
			((javax.xml.rpc.Stub) proxy)._setProperty(
				"Locale",
				this.locale);
		}
	}

	/**
	 * @return Returns the locale.
	 */
	public Locale getLocale() {
		return locale;
	}

	private URL getURL() throws MalformedURLException {
		// Builds the URL only once, when no explicit URL is set and the default string is
		// non-empty; a malformed default raises MalformedURLException to getEndPoint.
		if (url == null && stringURL != null && stringURL.length() > 0)
			url = new URL(stringURL);
		return (url);
	}

	/**
	 * Runs setup and reports a stub it could not create as a RemoteException.
	 */
	private void ensureProxy() throws java.rmi.RemoteException {
		// setup catches ServiceException, so a null proxy afterwards is the only sign of failure;
		// turning it into a RemoteException here lets callers report it through the usual
		// DeviceManagerException path.
		setup();
		if (proxy == null)
			throw new java.rmi.RemoteException("DeviceManagerService stub could not be created");
	}

	private void setup() {
		try {
			// Every run of setup, including the one in each constructor, turns off root-logger
			// handlers whose class a fresh ConsoleHandler is an instance of, that is
			// ConsoleHandler itself or a superclass such as StreamHandler; this affects every
			// logger that relies on the root handlers, not just this object.
			Logger logger = Logger.getLogger("");
			Handler[] handlers = logger.getHandlers();
			for (int x=0; x<handlers.length; x++) {
				if (handlers[x].getClass().isInstance(new ConsoleHandler())) {
					handlers[x].setLevel(Level.OFF);
				}
			}
			try {
				// A container-managed service reference is tried first; on this path no locale
				// handler is registered by this code.
				InitialContext ctx = new InitialContext();
		        DeviceManagerServiceService locator = (DeviceManagerServiceService)ctx.lookup("java:comp/env/service/DeviceManagerServiceService");
		        proxy = locator.getDeviceManagerService();
			}catch (javax.naming.NamingException ne) {
				// Without a JNDI binding, as in a standalone client, a locator is constructed
				// directly and the locale handler is added to its chain.
				DeviceManagerServiceServiceLocator locator = new DeviceManagerServiceServiceLocator();
				proxy = locator.getDeviceManagerService();

				// Add the locale handler to the JAX-RPC handler chain.
				HandlerRegistry reg = locator.getHandlerRegistry();

				// The handler class is loaded once and cached in the static localeHandlerClass for
				// all instances; a missing class surfaces as NoClassDefFoundError, which the
				// ServiceException catch below does not stop.
				HandlerInfo info = new HandlerInfo(
				(localeHandlerClass != null) ? localeHandlerClass :
				(localeHandlerClass = loadClass("com.syrerio.dms.api.proxy.LocaleHandler")),

				null,
				null);
		
				// Any failure adding the handler is reduced to a console warning, and the stub is
				// still used without the locale handler.
				try{
					reg.getHandlerChain(
					new javax.xml.namespace.QName("http://api.dms.syrerio.com", "DeviceManagerService")).add(info);
				} catch(Exception re) {
					System.out.println("Warning: Problem registering Handler - " + re.getMessage());
				}
			}

			// The endpoint is set on every stub this method builds, preferring url over the
			// default string, so a fresh stub does not keep whatever address the locator or JNDI
			// reference supplied.
			if (url == null){
				((javax.xml.rpc.Stub) proxy)._setProperty(
					javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY,
					stringURL);
			}else{
				((javax.xml.rpc.Stub) proxy)._setProperty(
					javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY,
					url.toString());			
			}

			// Locale and credentials are copied only when non-null; the locale goes under the
			// custom Locale property name that setLocale also uses.
			if (locale != null) {
				((javax.xml.rpc.Stub) proxy)._setProperty(
					"Locale",
					this.locale);
			}

			// Standard JAX-RPC basic-authentication property names; username and password are
			// checked independently, so a username without a password is passed alone.
			if (userid != null){
				((javax.xml.rpc.Stub) proxy)._setProperty(
						"javax.xml.rpc.security.auth.username",
						userid);
			}

			if (password != null){
				((javax.xml.rpc.Stub) proxy)._setProperty(
						"javax.xml.rpc.security.auth.password",
						password);
			}
		} catch (javax.xml.rpc.ServiceException jre) {
			// Only ServiceException is handled here, by printing it; proxy keeps its previous
			// value, which on a first call leaves it null for ensureProxy to detect.
			jre.printStackTrace();
		}
	}

	/**
	 * Chooses the text for DeviceManagerException: the RemoteException message, which may be null,
	 * unless the case below applies.
	 */
	public static String checkException(java.rmi.RemoteException re) {
		String message = re.getMessage();		
		// A NullPointerException named in the message is treated as an authorization failure when
		// any frame of this exception's own stack trace comes from PivotHandlerWrapper.java; a
		// message containing that text plus such a frame gives the 401 text, while the same
		// message without the frame is returned unchanged.
		if (message != null && message.indexOf("java.lang.NullPointerException") != -1) {
			java.lang.StackTraceElement[] stack = re.getStackTrace();
			for (int x = 0; x < stack.length; x++) {
				if ("PivotHandlerWrapper.java".equals(stack[x].getFileName())) {
					return "( 401 ) Authorization Required";
				}
			}
		}
		return message;
	}
	
	/**
	 * Lazily filled cache for the locale handler class, shared by all instances; it is written
	 * without synchronization, so concurrent first loads may each call loadClass, which returns
	 * the same class.
	 */
	static Class localeHandlerClass;
	
	/**
	 * Uses Class.forName with this class's loader and rethrows a missing class as
	 * NoClassDefFoundError, an unchecked Error, so callers need no checked handling.
	 */
	static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }	
}
