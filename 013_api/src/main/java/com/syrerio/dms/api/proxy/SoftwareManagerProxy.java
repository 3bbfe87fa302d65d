package com.syrerio.dms.api.proxy;

import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.Software;
import com.syrerio.dms.api.SoftwareManagerService;
import com.syrerio.dms.api.SoftwareManagerServiceService;
import com.syrerio.dms.api.SoftwareManagerServiceServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.HandlerRegistry;

/**
 * Wraps the SoftwareManagerService stub. Endpoint, locale and credentials are kept in fields so
 * that setup() can apply them again whenever the stub is rebuilt.
 */
public class SoftwareManagerProxy {

	public static final String copyright = "\n\n(C) Copyright Example Company 2000, 2002\n\n";

	private String stringURL = "http://localhost:80/dmserver/services/SoftwareManagerService";
	private String userid = null;
	private String password = null;
	private Locale locale = null;

	URL url = null;

	SoftwareManagerService proxy = null;

	/**
	 * Sets up a proxy
	 */
	public SoftwareManagerProxy() {
		setup();
	}

	/**
	 * Sets up a proxy. The service is called with the userid and password
	 */
	public SoftwareManagerProxy(String userid, String password) {

		/* save these for later */
		this.userid = userid;
		// Credentials must be assigned before setup(), because setup copies them onto the stub.
		this.password = password;

		setup();
	}

	/**
	 * Set the target service endpoint
	 */
	public synchronized void setEndPoint(URL endpoint) {

		// The URL is stored even when no stub exists yet, so a later setup() uses it. The endpoint
		// must not be null once a proxy exists, because toString is called on it.
		url = endpoint;

		if (proxy != null) {
			((Stub) proxy)._setProperty(
				Stub.ENDPOINT_ADDRESS_PROPERTY,
				endpoint.toString());
		}
	}

	/**
	 * Get the target service endpoint
	 */
	public synchronized URL getEndPoint() throws MalformedURLException {
		// Returns the endpoint set by setEndPoint, or otherwise the URL parsed from the default
		// stringURL.
		return getURL();
	}

	/**
	 * Get the userid
	 */
	public synchronized String getUserid() {
		return userid;
	}

	/**
	 * Set the locale
	 */
	public void setLocale(Locale locale) {

		// The locale is stored so that a rebuilt stub gets it again. A null locale is only skipped
		// during setup, not here.
		this.locale = locale;

		if (proxy != null) {
			((Stub) proxy)._setProperty("Locale", locale);
		}
	}

	/**
	 * Get the locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * This method is used to get an instance of Software
	 *
	 * @param id - the ID of a software instance to get
	 */
	public Software getSoftware(long id) throws DeviceManagerException {

		/* Call the target service */

		try {
			// The stub is created lazily if an earlier setup left it unset. Every service method
			// below follows this pattern.
			if (proxy == null) {
				setup();
				checkProxy();
			}

			return proxy.getSoftware(id);

		} catch (RemoteException e) {

			// Callers only ever see DeviceManagerException. A RemoteException never escapes these
			// methods.
			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get an array of Software from the Query builder
	 *
	 * @param q The Query Builder object.
	 * @return Software[] The Array of software meeting the search criteria.
	 */
	public Software[] getSoftwareFromQuery(Query q) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			Software[] results = proxy.getSoftwareFromQuery(q);

			// A null array from the service becomes an empty array, so callers can iterate without
			// a null check. The other array-returning methods follow the same rule.
			if (results != null) {
				return results;
			}

			return new Software[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to count the software meeting the query
	 */
	public int countSoftwareFromQuery(Query q) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			// The count is returned as the service gives it, with no adjustment.
			return proxy.countSoftwareFromQuery(q);

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to delete a software instance
	 *
	 * @param id - the ID of a software instance to delete
	 */
	public void deleteSoftware(long id) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			proxy.deleteSoftware(id);

		} catch (RemoteException e) {
			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to create a software instance and return the new ID
	 *
	 * @param s - the software instance that we want to create.
	 */
	public long createSoftware(Software s, String uid, String pw) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			return proxy.createSoftware(s, uid, pw);
		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to update a software instance
	 *
	 * @param s - the software instance that we want to update.
	 */
	public void updateSoftware(Software s) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			proxy.updateSoftware(s);

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get an array of String of all of the software types defined in the system.
	 *
	 * @return String[] The array of string.
	 */
	public String[] getSoftwareTypes() throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			String[] types = proxy.getSoftwareTypes();

			if (types != null) {
				return types;
			}

			return new String[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get an array of device classes for a given software type
	 *
	 * @param ST - the software type to look for.
	 */
	public String[] getDeviceClassesForSoftwareType(String ST) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			String[] dcs = proxy.getDeviceClassesForSoftwareType(ST);

			if (dcs != null) {
				return dcs;
			}

			return new String[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get an array of job types for a given software type
	 *
	 * @param ST - the software type to look for.
	 */
	public String[] getJobTypesForSoftwareType(String ST) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			String[] jts = proxy.getJobTypesForSoftwareType(ST);

			if (jts != null) {
				return jts;
			}

			return new String[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get an array of software types for a given device class
	 *
	 * @param DC - the device class to look for.
	 */
	public String[] getSoftwareTypesForDeviceClass(String DC) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			String[] ts = proxy.getSoftwareTypesForDeviceClass(DC);

			if (ts != null) {
				return ts;
			}

			return new String[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get the names of the available query attributes.
	 */
	public String[] getQueryAttributeNames() throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			String[] qan = proxy.getQueryAttributeNames();

			if (qan != null) {
				return qan;
			}

			return new String[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get the software list for a device
	 *
	 * @param id - the device ID to get the software for
	 */
	public Software[] getInstalledSoftware(long id) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			Software[] results = proxy.getInstalledSoftware(id);

			if (results != null) {
				return results;
			}

			return new Software[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get the list of device classes
	 */
	public synchronized String[] getDeviceClasses() throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			String[] results = proxy.getDeviceClasses();

			if (results != null) {
				return results;
			}

			return new String[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method gets the attributes for a software bundle.
	 *
	 * @param  ID - an Image Bundle ID.
	 * @return HashMap the attributes of the bundle.
	*/

	public HashMap getBundleAttributes(long ID) throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			// Unlike the array methods, a null map from the service is returned unchanged.
			return proxy.getBundleAttributes(ID);

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to get the IDs of the bundle software to load.
	 */
	public long[] getBundleSoftwareIDsToLoad(HashMap deviceAttributes, long[] softwareIDs)
			throws DeviceManagerException {

		/* Call the target service */

		try {
			if (proxy == null) {
				setup();
				checkProxy();
			}

			long[] results = proxy.getBundleSoftwareIDsToLoad(deviceAttributes, softwareIDs);

			if (results != null) {
				return results;
			}

			return new long[0];

		} catch (RemoteException e) {

			throw new DeviceManagerException(DeviceManagerProxy.checkException(e));
		}
	}

	/**
	 * This method is used to set up and return a URL object based on the stringURL
	 */
	private URL getURL() throws MalformedURLException {
		// The URL is built once from stringURL and cached. A null or empty stringURL leaves the
		// result null.
		if (url == null) {
			if ((stringURL != null) && (stringURL.length() > 0)) {
				url = new URL(stringURL);
			}
		}
		return url;
	}

	/**
	 * Reports a missing stub as a RemoteException so the caller maps it to DeviceManagerException
	 */
	private void checkProxy() throws RemoteException {
		if (proxy == null) {
			throw new RemoteException("SoftwareManagerService stub could not be obtained");
		}
	}

	/**
	 * Sets up a proxy
	 */
	private void setup() {
		try {
			java.util.logging.Logger logger = java.util.logging.Logger.getLogger("");
			java.util.logging.Handler[] handlers = logger.getHandlers();
			for (int i = 0; i < handlers.length; i++) {
				// This matches any root handler whose class is ConsoleHandler or a superclass of
				// it, such as StreamHandler. Because the root logger is shared, this silences
				// console logging for the whole JVM, not just this proxy.
				if (handlers[i].getClass().isInstance(new java.util.logging.ConsoleHandler())) {
					handlers[i].setLevel(java.util.logging.Level.OFF);
				}
			}

			try {
				InitialContext ic = new InitialContext();
				// A container-provided service found through JNDI is preferred. The locator is
				// only the fallback when the lookup fails.
				proxy = ((SoftwareManagerServiceService) ic.lookup("java:comp/env/service/SoftwareManagerServiceService")).getSoftwareManagerService();
			} catch (NamingException e) {
				SoftwareManagerServiceServiceLocator locator = new SoftwareManagerServiceServiceLocator();
				proxy = locator.getSoftwareManagerService();

				HandlerRegistry reg = locator.getHandlerRegistry();
				// LocaleHandler is registered only on the locator path. A service obtained through
				// JNDI gets no handler from this code.
				HandlerInfo hInf = new HandlerInfo(LocaleHandler.class, null, null);
				try {
					reg.getHandlerChain(new QName("http://api.dms.syrerio.com", "SoftwareManagerService")).add(hInf);
				} catch (Exception ex) {
					// A failed handler registration only prints a warning. The stub is still
					// configured and used without the handler.
					System.out.println("Warning: Problem registering Handler - " + ex.getMessage());
				}
			}

			// An endpoint given through setEndPoint wins over the default stringURL.
			if (url == null) {
				((Stub) proxy)._setProperty(
					Stub.ENDPOINT_ADDRESS_PROPERTY,
					stringURL);
			}
			else {
				((Stub) proxy)._setProperty(
					Stub.ENDPOINT_ADDRESS_PROPERTY,
					url.toString());
			}

			if (locale != null) {
				((Stub) proxy)._setProperty("Locale", locale);
			}

			/*
			 * Set the userid and password on the service
			 */

			if (userid != null) {
				((Stub) proxy)._setProperty(
					Stub.USERNAME_PROPERTY,
					userid);
			}

			if (password != null) {
				((Stub) proxy)._setProperty(
					Stub.PASSWORD_PROPERTY,
					password);
			}
		}
		catch (ServiceException e) {
			// A ServiceException does not fail the constructor. If no stub was obtained, proxy
			// stays null and the next service call runs setup again.
			e.printStackTrace();
		}
	}

}
