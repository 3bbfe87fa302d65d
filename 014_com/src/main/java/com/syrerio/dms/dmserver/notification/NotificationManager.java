package com.syrerio.dms.dmserver.notification;

import com.ibm.logging.Logger;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimeZone;

/**
 * NotificationManager is a singleton class that on behalf of providers
 * allocates resources and tracks status of notifications to be sent out
 * to device endpoints. Notifications are sent out in batches.
 * Delivery status is either reported directly to callers of notify()
 * or logged to the NOTIFICATION_STATUS table. The notification framework
 * uses a polling algorithm so that several DMS servers can share and
 * take over the device notifications.
 * 
 * @see NotificationConstants
 * @see NotificationHandler
 * @see NotificationMessage
 * @see NotificationProvider
 * @see NotificationStatusListener
 */
public class NotificationManager implements NotificationConstants, NotificationStatusListener {
	private static final String copyright =
		"\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	private static final String className =
		"com.syrerio.dms.dmserver.notification.NotificationManager";

	private static final Object PRESENT = new Object();
	private static final Long DUMMY_ID = new Long(0);

	private static HashMap providerToDeviceClassIDs = new HashMap();
	private static LinkedList deviceClassIDToProvider = new LinkedList();
	private static HashMap deviceJobIDToNotificationID = new HashMap();
	private static HashMap notificationIDToRequest = new HashMap();
	private static HashMap notificationTypeToQueue = new HashMap();
	private static Queue statusQueue = null;
	private static Queue logQueue = null;
	private static NotificationManager manager = null;
	private static Processor processor = null;
	private static boolean initialized = false;

	private static long lastID;

	private static final int MAX_ELEMENTS_IN_WHERE = 990;

	/**
	 * The NotificationManager private constructor implements a 
	 * singleton design pattern. The constructor cannot be invoked 
	 * directly, and is only called from the init() method.
	 */
	private NotificationManager() {}

	/**
	 * Initialize the NotificationManager.
	 * <ul>
	 * <li>NOTIFICATION_HANDLER plug-in handlers are instantiated and stored
	 * <li>the DMS_ID of this server is read from DMS_SERVER
	 * <li>NOTIFICATION_POLLING record is updated or inserted
	 * <li>status and log queues are created
	 * <li>the polling processor is started if providers are registered
	 * </ul>
	 * <p>Turns on initialized flag
	 * @param hostName the host name of this DMS server in DMS_SERVER
	 * @param pollIntervalInSeconds the polling interval in seconds
	 * @param pollNumberOfDeviceJobs the maximum number of eligible device jobs to process in one poll cycle
	 */
	public static synchronized void init(String hostName,
		int pollIntervalInSeconds,
		int pollNumberOfDeviceJobs) {
		// Once initialization has succeeded, later calls do nothing.
		if (!initialized) {
			try {
				manager = new NotificationManager();
				ArrayList selection = new ArrayList();
				selection.add("NOTIFICATION_TYPE");
				selection.add("NOTIFICATION_HANDLER_CLASS");
				// Read handlers
				ArrayList results =
					DM_API.read(
						"NOTIFICATION_HANDLER",
						selection,
						(String) null,
						(String) null,
						-1);
				if (results != null && results.size() > 0) {
					for (int i = 0; i < results.size(); ++i) {
						HashMap result = (HashMap) results.get(i);
						String notificationType =
							(String) result.get("NOTIFICATION_TYPE");
						String handlerClassName =
							(String) result.get("NOTIFICATION_HANDLER_CLASS");
						NotificationHandler handler;
						// A handler class that cannot be loaded or instantiated is logged and
						// skipped; the other types still get queues.
						try {
							Class handlerClass =
								Class.forName(handlerClassName);
							handler =
								(NotificationHandler) handlerClass.newInstance();
							DMRASTraceLogger.debug(
								className,
								"init",
								2,
								"got an instance of notification handler "
									+ handlerClassName);
							notificationTypeToQueue.put(
								notificationType,
								new Queue(handler));
						} catch (ClassNotFoundException cnfe) {
							((Logger) DeviceManagementServerServlet.getMessageLogger()).message(
								4L,
								manager,
								"init",
								"DMS_HANDLERCLASS_NOT_VALID",
								handlerClassName);
							cnfe.printStackTrace();
						} catch (InstantiationException ie) {
							((Logger) DeviceManagementServerServlet.getMessageLogger()).message(
								4L,
								manager,
								"init",
								"DMS_HANDLERCLASS_NOT_VALID",
								handlerClassName);
							ie.printStackTrace();
						} catch (IllegalAccessException iae) {
							((Logger) DeviceManagementServerServlet.getMessageLogger()).message(
								4L,
								manager,
								"init",
								"DMS_HANDLERCLASS_NOT_VALID",
								handlerClassName);
							iae.printStackTrace();
						}
					} // end handler for 
				} // end handler list
				// Without any usable handler, initialization stops here and initialized stays
				// false, so notify() and logStatus() do nothing.
				if (notificationTypeToQueue.size() == 0) {
					DMRASTraceLogger.debug(
						className,
						"init",
						2,
						"no notification handler found, notification disabled");
					return;
				}
				// Get the DMS server ID
				selection = new ArrayList();
				selection.add("DMS_ID");
				String where =
					new StringBuffer()
					.append("WHERE DMS_HOSTNAME = '")
					.append(escapeQuotes(hostName))
					.append("'")
					.toString();
				results =
					DM_API.read(
						"DMS_SERVER",
						selection,
						(String) where,
						(String) null,
						1);
				// DMS_SERVER must already hold this host name; otherwise initialization stops with
				// initialized false.
				if (results == null || results.size() == 0) {
					System.out.println(
						"NotificationManager.init: failed, no DMS_ID found for "
							+ hostName);
					return;
				}
				HashMap result = (HashMap) results.get(0);
				Long serverID = (Long) result.get("DMS_ID");
				// Update or create the polling record of this server
				String sql =
					new StringBuffer()
					.append(
						"SELECT POLLING_INTERVAL FROM NOTIFICATION_POLLING WHERE DMS_ID = ")
							.append(serverID)
							.toString();
				DBRequest dbReq = new DBRequest();
				results = dbReq.processSelect(sql, 1);
				if (results != null && results.size() != 0) {
					result = (HashMap) results.get(0);
					Long pollingInterval =
						(Long) result.get("POLLING_INTERVAL");
					// For an existing record, only the interval is rewritten, and only if it
					// differs. POLLING_DMS_ID is left as it is.
					if (pollingInterval.longValue() != pollIntervalInSeconds) {
						sql =
							new StringBuffer()
							.append(
								"UPDATE NOTIFICATION_POLLING SET POLLING_INTERVAL = ")
									.append(pollIntervalInSeconds)
									.append(" WHERE DMS_ID = ")
									.append(serverID)
									.toString();
						dbReq.processUpdate(sql);
					}
				} else {
					// A new server starts as its own poller: POLLING_DMS_ID equals DMS_ID.
					sql =
						new StringBuffer()
						.append(
							"INSERT INTO NOTIFICATION_POLLING (DMS_ID, POLLING_INTERVAL, POLLING_DMS_ID) VALUES (")
								.append(serverID)
								.append(", ")
								.append(pollIntervalInSeconds)
								.append(", ")
								.append(serverID)
								.append(")")
								.toString();
					int rc = dbReq.processInsert(sql);
					if (rc == 0) {
						System.out.println(
							"NotificationManager.init: failed, unable to create polling record for "
								+ hostName);
						return;
					}
				}
				statusQueue = new Queue(true);
				logQueue = new Queue(false);
				processor =
					new Processor(
						serverID,
						pollIntervalInSeconds,
						pollNumberOfDeviceJobs);
				// Start polling if providers are already registered
				if (providerToDeviceClassIDs.size() > 0) {
					// With no providers yet, the first addNotificationProvider starts polling
					// instead.
					processor.start();
				}
				initialized = true;
			} catch (DMAPIException dmapie) {
				System.out.println("NotificationManager.init: failed, exception");
				dmapie.printStackTrace();
			} catch (DMCommonException dme) {
				System.out.println("NotificationManager.init: failed, exception");
				dme.printStackTrace();
			}
		}
	}

	/**
	 * This convenience method allows the provider to register for device 
	 * classes by supplying device class names rather than IDs. Remaining
	 * arguments pass through to the primary addNotificationProvider(): <br>
	 * doSuppression defaults to true.
	 * 
	 * @param provider the caller's NotificationProvider implementation
	 * @param deviceClassNames array of device class names in the DMS repository 
	 * @return whether some device class matching found
	 */
	public static synchronized boolean addNotificationProvider(
		NotificationProvider provider,
		String[] deviceClassNames) {
		return addNotificationProvider(provider, deviceClassNames, true);
	}

	/**
	 * This convenience method allows the provider to register for device 
	 * classes by supplying device class names rather than IDs. Remaining
	 * arguments pass through to the primary addNotificationProvider().
	 * 
	 * @param provider the caller's NotificationProvider implementation
	 * @param deviceClassNames array of device class names in the DMS repository 
	 * @param doSuppression the notification suppression flag in DMS
	 * @return whether some device class matching found
	 */
	public static synchronized boolean addNotificationProvider(
		NotificationProvider provider,
		String[] deviceClassNames,
		boolean doSuppression) {
		// Check for null parameters
		if (provider == null
			|| deviceClassNames == null
			|| deviceClassNames.length == 0) {
			System.out.println(
				"NotificationManager.addNotificationProvider: failed, null parameter");
			return false;
		}
		// Map the device class names to device class IDs
		try {
			ArrayList selection = new ArrayList();
			selection.add("DEVICE_CLASS_ID");
			selection.add("DEVICE_CLASS_NAME");
			StringBuffer deviceClassList = new StringBuffer("('").append(escapeQuotes(deviceClassNames[0]));
			for (int i = 1; i < deviceClassNames.length; i++) {
				deviceClassList.append("', '").append(escapeQuotes(deviceClassNames[i]));
			}
			deviceClassList.append("')");				
			DMRASTraceLogger.debug(
				className,
				"addNotificationProvider",
				2,
				"device class list = " + deviceClassList);
			String where =
				new StringBuffer()
				.append("WHERE DEVICE_CLASS_NAME IN ")
					.append(deviceClassList)
					.toString();
			ArrayList results =
				DM_API.read(
					"DEVICE_CLASS",
					selection,
					where,
					(String) null,
					-1);
			if (results == null || results.size() == 0) {
				System.out.println(
					"NotificationManager.addNotificationProvider: failed, no device class found");
				return false;
			}
			Long[] deviceClassIDs = new Long[results.size()];
			for (int i = 0; i < results.size(); i++) {
				HashMap result = (HashMap) results.get(i);
				deviceClassIDs[i] = (Long) result.get("DEVICE_CLASS_ID");
			}
			// Fewer rows than names means some names had no match. Those are only reported, and
			// registration goes on with the IDs that were found. Duplicate names also make the
			// count smaller; in that case nothing is reported.
			if (results.size() < deviceClassNames.length) {
				HashMap classFound = new HashMap();
				for (int i = 0; i < results.size(); i++) {
					HashMap result = (HashMap) results.get(i);
					classFound.put(result.get("DEVICE_CLASS_NAME"), PRESENT);
				}
				for (int i = 0; i < deviceClassNames.length; i++) {
					if (classFound.get(deviceClassNames[i]) == null) {
						System.out.println(
							"NotificationManager.addNotificationProvider: device class " + deviceClassNames[i] + " not found, ignored");
					}
				}
			}
			return addNotificationProvider(provider, deviceClassIDs, doSuppression);
		} catch (DMAPIException dmapie) {
			System.out.println("NotificationManager.addNotificationProvider: failed, exception");
			dmapie.printStackTrace();
		}
		return false;
	}

	/**
	 * This convenience method defaults the suppression flag to true
	 * 
	 * @param provider the caller's NotificationProvider implementation
	 * @param deviceClassIDs the device classes which calling provider supports
	 * @see NotificationProvider 
	 * @see #addNotificationProvider(NotificationProvider,Long[],boolean)
	 *
	 */
	public static synchronized boolean addNotificationProvider(
		NotificationProvider provider,
		Long[] deviceClassIDs) {
		return addNotificationProvider(provider, deviceClassIDs, true);
	}

	/**
	 * This method is normally called by providers in their initialization.
	 * Failure will occur when provider or deviceClassIDs is null or empty.
	 * <ul>
	 * <li> add provider to deviceClassIDToProvider 
	 * <li> call Processor.start() if this is the first provider
	 * </ul>
	 * 
	 * <p><b>Polling cycle:</b>
	 * <ul>
	 * <li>read attributes from current JOB_CLASS records
	 * <li>list eligible JOB_NOTIFICATION records
	 * <li>call the provider with the device jobs found
	 * </ul>
	 * 
	 * @param provider the caller's NotificationProvider implementation
	 * @param deviceClassIDs the device classes which calling provider supports
	 * @param doSuppression the notification suppression flag in DMS
	 * @return true if the provider was registered
	 * @see NotificationProvider 
	 */
	public static synchronized boolean addNotificationProvider(
		NotificationProvider provider,
		Long[] deviceClassIDs,
		boolean doSuppression) {
		// Check for null parameters
		if (provider == null
			|| deviceClassIDs == null
			|| deviceClassIDs.length == 0) {
			System.out.println(
				"NotificationManager.addNotificationProvider: failed, null parameter");
			return false;
		}
		DMRASTraceLogger.debug(
			className,
			"addNotificationProvider",
			2,
			"number of device classes = "
				+ deviceClassIDs.length
				+ ", doSuppression = "
				+ doSuppression);
		// 1. Remove any previous registry
		removeNotificationProvider(provider);
		// The removal above makes a re-registration replace the provider's earlier classes. If it
		// was the only provider, the removal stops the processor and step 3 starts it again.
		providerToDeviceClassIDs.put(provider, deviceClassIDs);
		// 2. Add a Provider object for each device class not yet registered
		synchronized (deviceClassIDToProvider) {
			for (int i = 0; i < deviceClassIDs.length; i++) {
				boolean exists = false;
				for (int j = 0; j < deviceClassIDToProvider.size(); j++) {
					Provider aProvider =
						(Provider) deviceClassIDToProvider.get(j);
					if (aProvider != null
						&& aProvider.deviceClassID.equals(deviceClassIDs[i])) {
						exists = true;
						break;
					}
				} // end loop to check duplicate class id
				// A device class is served by at most one provider, and the first to register
				// keeps it. Later claims are reported and skipped, yet the call still returns true
				// and the skipped IDs stay in providerToDeviceClassIDs.
				if (!exists) {
					deviceClassIDToProvider.add(
						new Provider(provider, deviceClassIDs[i], doSuppression));
				} else {
					System.out.println(
						"NotificationManager.addNotificationProvider: device class "
							+ deviceClassIDs[i]
							+ " already registered by a provider, ignored");
				}
			} // end loop to add Provider objects for each device class
		}
		// 3. Start the polling thread
		if (processor != null && providerToDeviceClassIDs.size() == 1) {
			// Size 1 means this is the first provider. Before init() the processor is null, and
			// init() starts polling itself.
			processor.start();
		}
		return true;
	}

	/**
	 * This method is normally called by providers when they wish to stop
	 * participating in this DMS Server's notification processor.
	 * 
	 * @param   provider the caller's NotificationProvider implementation
	 * @see NotificationProvider 
	 */
	public static synchronized void removeNotificationProvider(
		NotificationProvider provider) {
		if (provider == null) {
			return;
		}
		Long[] deviceClassIDs =
			(Long[]) providerToDeviceClassIDs.remove(provider);
		if (deviceClassIDs != null) {
			// iterate Provider list of device class IDs and remove matches
			synchronized (deviceClassIDToProvider) {
				for (int i = 0; i < deviceClassIDs.length; i++) {
					for (int j = 0; j < deviceClassIDToProvider.size(); j++) {
						Provider aProvider =
							(Provider) deviceClassIDToProvider.get(j);
						// The match also requires the same provider, so a provider whose claim was
						// skipped never removes the entry of the provider that owns the class.
						if (aProvider != null
							&& aProvider.deviceClassID.equals(deviceClassIDs[i])
							&& aProvider.provider.equals(provider)) {
							deviceClassIDToProvider.remove(j);
							break;
						}
					} // end inner loop to check within locked block
				} // end outer loop to search each device class id
			} // end sync lock and remove device class from Provider entries
			if (processor != null && providerToDeviceClassIDs.size() == 0) {
				processor.stop();
			}
		}
	}

	/**
	 * This convenience method defaults NotificationStatusListener to null
	 * 
	 * @param message the NotificationMessage object the recipient receives intact
	 * @param deviceJobs the device jobs to notify
	 * @param notificationType the notification type
	 * @return an identifier to be used for receiving status or results of this group transmission
	 * @see NotificationMessage 
	 * @see DeviceJobID
	 * @see #notify(NotificationMessage,DeviceJobID[],String,NotificationStatusListener)
	 */
	public static synchronized Long notify(
		NotificationMessage message,
		DeviceJobID[] deviceJobs,
		String notificationType) {
		return notify(message, deviceJobs, notificationType, null);
	}

	/**
	 * Notifies the given device jobs with the given message through the
	 * handler of the notification type. Delivery status is passed to the
	 * listener if one is given.
	 * <ul>
	 * <li>Return null if not initialized or parameters are null
	 * <li>Look up the queue of the notification type
	 * <li>If not found, instantiate the handler from NOTIFICATION_HANDLER and add a queue for it
	 * <li>Construct a request with unique ID and enqueue it
	 * <li>Return the request ID
	 * </ul>
	 *
	 * @param message the NotificationMessage object the recipient receives intact
	 * @param deviceJobs the device jobs to notify
	 * @param notificationType the notification type
	 * @param listener object notified of delivery status if provided
	 * @return an identifier for receiving results of this group transmission
	 * @see NotificationMessage
	 * @see DeviceJobID
	 */
	public static synchronized Long notify(
		NotificationMessage message,
		DeviceJobID[] deviceJobs,
		String notificationType,
		NotificationStatusListener listener) {
		DMRASTraceLogger.debug(
			className,
			"notify",
			2,
			"notify()");
		// Returns null until init() has completed, including when init() stopped early for lack of
		// a handler, server record or polling record.
		if (!initialized) {
			return null;
		}
		if (message == null || deviceJobs == null || deviceJobs.length == 0 || notificationType == null) {
			System.out.println("NotificationManager.notify: failed, null parameter");
			return null;
		}
		// A type not loaded at init is looked up in NOTIFICATION_HANDLER and gets its queue on
		// first use. For an unknown type or a class that cannot be instantiated, null is returned
		// and nothing is queued.
		if (notificationTypeToQueue.get(notificationType) == null) {
			NotificationHandler handler = null;
			try {
				ArrayList selection = new ArrayList();
				selection.add("NOTIFICATION_HANDLER_CLASS");
				String where = new StringBuffer().append("WHERE NOTIFICATION_TYPE = '").append(escapeQuotes(notificationType)).append("'").toString();
				ArrayList results = DM_API.read("NOTIFICATION_HANDLER", selection, where, (String) null, 1);
				if (results == null || results.size() == 0) {
					System.out.println("NotificationManager.notify: failed, notification type " + notificationType + " not found");
					return null;
				}
				HashMap result = (HashMap) results.get(0);
				String handlerClassName = (String) result.get("NOTIFICATION_HANDLER_CLASS");
				try {
					Class handlerClass = Class.forName(handlerClassName);
					handler = (NotificationHandler) handlerClass.newInstance();
					DMRASTraceLogger.debug(className, "notify", 2, "got an instance of notification handler " + handlerClassName);
					notificationTypeToQueue.put(notificationType, new Queue(handler));
				} catch (ClassNotFoundException cnfe) {
					((Logger) DeviceManagementServerServlet.getMessageLogger()).message(4L,
					manager, "notify", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
					cnfe.printStackTrace();
				} catch (InstantiationException ie) {
					((Logger) DeviceManagementServerServlet.getMessageLogger()).message(4L,
					manager, "notify", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
					ie.printStackTrace();
				} catch (IllegalAccessException iae) {
					((Logger) DeviceManagementServerServlet.getMessageLogger()).message(4L,
					manager, "notify", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
					iae.printStackTrace();
				}
			} catch (DMAPIException dmapie) {
				System.out.println("NotificationManager.notify: failed, notification type " + notificationType + " exception");
				dmapie.printStackTrace();
			}
			if (handler == null) {
				return null;
			}
		}                              
		// generateID runs under the class lock held by this synchronized method, which keeps
		// lastID consistent.
		Long notificationID = new Long(generateID());
		for (int i = 0; i < deviceJobs.length; i++) {
			// Only device jobs already in the map are bound to the new ID; polling puts them there
			// with DUMMY_ID. Later polls then find this Request and resend it as a retry instead
			// of calling the provider again.
			if (deviceJobIDToNotificationID.get(deviceJobs[i]) != null) {
				deviceJobIDToNotificationID.put(deviceJobs[i], notificationID);
			}
		}
		DeviceJobIDArray deviceJobIDs = new DeviceJobIDArray(deviceJobs);
		Request request = new Request(notificationID, message, deviceJobIDs, notificationType, listener);
		notificationIDToRequest.put(notificationID, request);
		// The Request registered above carries the caller's listener; status routing and retries
		// look it up. The one queued by notifyInternal only supplies the targets.
		notifyInternal(notificationID, message, deviceJobIDs, notificationType);
		return notificationID;
	}

	/**
	 * Internal notify enqueues a request to the notify queue of a
	 * notification type. The queue's thread processes the request
	 * together with any others currently on the queue.
	 * @param notificationID the ID used to track submission
	 * @param message the application's NotificationMessage object
	 * @param deviceJobIDs the device jobs to notify
	 * @param notificationType notification type
	 */
	private static void notifyInternal(
		Long notificationID,
		NotificationMessage message,
		DeviceJobIDArray deviceJobIDs,
		String notificationType) {
		DMRASTraceLogger.debug(
			className,
			"notifyInternal",
			2,
			"internal notify()");
		Queue notifyQueue;
		synchronized (NotificationManager.class) {
			notifyQueue = (Queue) notificationTypeToQueue.get(notificationType);
		}
		Request request =
			new Request(notificationID, message, deviceJobIDs, notificationType, manager);
		notifyQueue.enqueue(request);
	} 

	/**
	 * Make a unique number based on the current time in milliseconds.
	 * If the clock has not advanced since the last call, the last
	 * number plus one is used.
	 * @return a unique number
	 */
	private static long generateID() {
		// The current time in milliseconds
		long newID = new Date().getTime();
		// If the clock has not moved, or has gone back, the ID is one above the last: a last ID of
		// 1000 and a time of 1000 (or 990) give 1001. IDs therefore always increase.
		if (newID <= lastID) {
			newID = lastID + 1;
		}
		lastID = newID;
		return newID;
	}

	/**
	 * Returns a date and time string in a format appropriate
	 * for inserting into a timestamp column.
	 * 
	 * @param date the java.util.Date object to be converted
	 * @return a JDBC escape timestamp string
	 */
	private static String generateDateString(Date date) {
		return generateDateString(date, 0, 0);
	}

	/**
	 * Returns a date and time string in a format appropriate
	 * for inserting into a timestamp column and adding a
	 * specified amount to the specified field.
	 * 
	 * @param date the java.util.Date object to be converted
	 *           (not be the java.sql.Date object)
	 * @param field the Calendar field
	 * @param addAmount the amount of date or time to be added to the field
	 * @return a JDBC escape timestamp string
	 */
	private static String generateDateString(Date date, int field, int addAmount) {
		// use default locale
		GregorianCalendar temp = new GregorianCalendar();
		temp.setTime(date);
		// A zero or negative amount leaves the date unchanged.
		if (addAmount > 0) {
			temp.add(field, addAmount);
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The text is written as GMT time whatever the JVM's default zone is. For example, 30
		// minutes added to 10:45:00 GMT gives 11:15:00.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		return new StringBuffer().append("{ts '").append(formatter.format(temp.getTime())).append("'}").toString();
	}

	/**
	 * Doubles single quotes so that a value can be used inside a
	 * quoted SQL string literal.
	 */
	private static String escapeQuotes(String value) {
		if (value == null) {
			return null;
		}
		// "a'b" becomes "a''b". A null is returned as null, which the StringBuffer callers append
		// as the text "null".
		return value.replace("'", "''");
	}

	/**
	 * Enqueue the notification status to the log queue if
	 * the notification manager is initialized. The LogThread
	 * will insert the information enqueued into NOTIFICATION_STATUS
	 * table.
	 *
	 * @param status a NotificationStatus to be reported to DMS Server's log
	 */
	public static void logStatus(NotificationStatus status) {
		if (!initialized) {
			return;
		}
		if (status != null) {
			logQueue.enqueue(status);
		}
	}

	/**
	 * Handle a list of returned status.
	 * For submitted notifications whose handler stores messages, the
	 * MSG_EXPIRE_TIME of the device jobs is set from the handler's
	 * getMessageStoredMinutes(). The status is then enqueued to the
	 * status queue.
	 * 
	 * @param status array of NotificationStatus from a notification target submitted to a handler
	 */
	public void receiveStatus(NotificationStatus[] status) {
		if (status != null && status.length > 0) {
			try {
				Date dbDate = new DBOperation().getDateTime();
				ArrayList sqlStatements = new ArrayList();
				for (int i = 0; i < status.length; i++) {
					// submitted
					if (status[i].getStatus() == 2) {
						int msgStoredMinutes = 0;
						Request request;
						synchronized (NotificationManager.class) {
							request = (Request) notificationIDToRequest.get(status[i].getNotificationID());
						}
						if (request != null) {
							Queue notifyQueue;
							synchronized (NotificationManager.class) {
								notifyQueue = (Queue) notificationTypeToQueue.get(request.notificationType);
							}
							if (notifyQueue != null) {
								msgStoredMinutes = notifyQueue.handler.getMessageStoredMinutes();
								DMRASTraceLogger.debug(this, "receiveStatus", 2,
								notifyQueue.handler.getClass() + ".getMessageStoredMinutes() returns " + msgStoredMinutes);
							}
						}
						// Zero or negative minutes leave MSG_EXPIRE_TIME untouched. Otherwise the
						// expiry is database time plus the minutes: 30 minutes from 10:00 gives
						// 10:30. Until then, process() does not resend these device jobs.
						if (msgStoredMinutes > 0) {
							String msgExpireTime = generateDateString(dbDate, Calendar.MINUTE, msgStoredMinutes);
							Long deviceID = status[i].getDeviceID();
							Long[] jobIDs = status[i].getJobIDs();
							for (int j = 0; j < jobIDs.length; ++j) {
								String sql =
									new StringBuffer().append("UPDATE JOB_NOTIFICATION SET MSG_EXPIRE_TIME = ").append(msgExpireTime).append(" WHERE JOB_ID = ").append(jobIDs[j]).append(" AND DEVICE_ID = ").append(deviceID).toString();
								sqlStatements.add(sql);
							}
						}
					}
				}
				if (sqlStatements.size() > 0) {
					DBRequest dbReq = new DBRequest();
					dbReq.processBatch(sqlStatements);
				}
			} catch (DMCommonException dme) {
				System.out.println(
					"NotificationManager.receiveStatus: exception");
				dme.printStackTrace();
			}
			// The status is queued even when the database update failed, so listeners still
			// receive it.
			statusQueue.enqueue(status);
		}
	} 

	/**
	 * Provider class stores provider with data for notification polling
	 * cycle.
	 * @see NotificationProvider
	 * @see NotificationManager
	 */
	private static class Provider {
		NotificationProvider provider;
		Long deviceClassID;
		boolean doSuppression;

		Provider(NotificationProvider provider, Long deviceClassID, boolean doSuppression) {
			this.provider = provider;
			this.deviceClassID = deviceClassID;
			this.doSuppression = doSuppression;
		}
	}

	/**
	 * Internal Request object could be referenced by either notificationID or deviceJobID
	 * @see NotificationHandler
	 * @see NotificationMessage
	 */
	private static class Request {
		Long notificationID;
		NotificationMessage message;
		DeviceJobIDArray deviceJobIDs;
		String notificationType;
		NotificationStatusListener listener;

		Request(
			Long notificationID,
			NotificationMessage message,
			DeviceJobIDArray deviceJobIDs,
			String notificationType,
			NotificationStatusListener listener) {
			this.notificationID = notificationID;
			this.message = message;
			this.deviceJobIDs = deviceJobIDs;
			this.notificationType = notificationType;
			this.listener = listener;
		}
	} 

	/******************************************************************************
	 * Queue of notify requests, notification status or status to be logged.
	 * <p>
	 * <b>Thread safety:</b> enqueue adds to the list and starts a new processing
	 * thread if none is running. dequeue is synchronized and hands the current
	 * elements over to the processing thread.
	 * <ul>
	 * <li>handler queue: processed by the inner class <i>NotifyThread</i>.
	 * <li>status queue: processed by <i>StatusThread</i>, which passes status to listeners.
	 * <li>log queue: processed by <i>LogThread</i>, which writes to NOTIFICATION_STATUS.
	 * </ul> 
	 * @see NotificationHandler
	 * @see NotificationMessage
	 * @see NotificationTarget
	 ******************************************************************************/
	private static class Queue {
		
		NotificationHandler handler = null;
		private boolean status = false;
		private ArrayList elements = new ArrayList();
		private volatile boolean processing = false;

		Queue(NotificationHandler handler) {
			this.handler = handler;
		}

		Queue(boolean status) {
			this.status = status;
		}

		synchronized void enqueue(Object queueElement) {
			elements.add(queueElement);
			// A processing thread starts only for the first element after the queue went idle. A
			// handler queue gets a NotifyThread; the two handler-less queues get a StatusThread or
			// a LogThread, depending on the status flag.
			if (!processing) {
				if (handler != null) {
					new NotifyThread(this);
				} else if (status == true) {
					new StatusThread(this);
				} else {
					new LogThread(this);
				}
				processing = true;
			}
		}

		/** 
		 * Exchanges the current elements list with a new empty one, so that
		 * enqueue can go on while the returned elements are processed.
		 * The processing thread ends when it gets an empty list; enqueue
		 * then starts a new thread when it finds the queue not processing.
		 */
		synchronized ArrayList dequeue() {
			// The swap happens under the monitor, and processing is cleared only here when a swap
			// yields nothing. So an element added after the last batch is either picked up by the
			// running thread or starts a new one.
			ArrayList temp = elements;
			elements = new ArrayList();
			if (temp.size() == 0) {
				processing = false;
			}
			return temp;
		}
	} 

	/**
	 * Internal class passes queued notify requests to the notification handler.
	 */
	private static class NotifyThread implements Runnable {
		private Queue queue;
		
		NotifyThread(Queue queue) {
			this.queue = queue;
			new Thread(this).start();
		}

		public void run() {
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"NotifyThread.run() start");
			ArrayList elements = queue.dequeue();
			while (elements.size() > 0) {
				DMRASTraceLogger.debug(
					this,
					"run",
					2,
					"got "
						+ elements.size()
						+ " notify queue elements");

				for (int i = 0; i < elements.size(); i++) {
					try {
						// A read failure affects only the current request; the loop goes on with
						// the next one.
						Request request = (Request) elements.get(i);
						Long[] deviceIDs =
							request.deviceJobIDs.getDeviceIDs();
						ArrayList targetList = new ArrayList();
						HashMap deviceAttributes = new HashMap();

						ArrayList selection = new ArrayList();
						selection.add("DEVICE_ID");
						selection.add("ATTRIBUTE_NAME");
						selection.add("ATTRIBUTE_VALUE");
						
						// Device IDs go into IN lists of at most MAX_ELEMENTS_IN_WHERE (990). 2000
						// IDs give two full selects plus one of 20. For 1980 IDs the remainder 0
						// is set to 990, giving exactly two selects. With no IDs, no select runs.
						int numOfSelects = deviceIDs.length / MAX_ELEMENTS_IN_WHERE;
						int remainder = deviceIDs.length % MAX_ELEMENTS_IN_WHERE;
						if (remainder > 0) {
							numOfSelects++;
						} else {
							remainder = MAX_ELEMENTS_IN_WHERE;
						}

						int numOfDeviceIDs = 0;
						for (int t = 1, at = 0; t <= numOfSelects; t++) {
							if (t == numOfSelects) {
								numOfDeviceIDs = remainder;
							} else {
								numOfDeviceIDs = MAX_ELEMENTS_IN_WHERE;
							}						

							StringBuffer deviceIDList = new StringBuffer("(").append(deviceIDs[at++]);
							for (int j = 1; j < numOfDeviceIDs; j++) {
								deviceIDList.append(", ").append(deviceIDs[at++]);
							}
							deviceIDList.append(")");												
							DMRASTraceLogger.debug(this, "run", 2, "device ID list = " + deviceIDList);
							String where =
								new StringBuffer()
								.append("WHERE DEVICE_ID IN ")
									.append(deviceIDList)
									.toString();
							ArrayList results =
								DM_API.read(
									"DEVICE_NOTIFICATION",
									selection,
									where,
									(String) null,
									-1);
							if (results != null && results.size() > 0) {
								for (int j = 0; j < results.size(); j++) {
									HashMap result = (HashMap) results.get(j);
									Long deviceID =
										(Long) result.get("DEVICE_ID");
									String attributeName =
										(String) result.get("ATTRIBUTE_NAME");
									String attributeValue =
										(String) result.get("ATTRIBUTE_VALUE");
									HashMap attributes =
										(HashMap) deviceAttributes.get(deviceID);
									if (attributes == null) {
										attributes = new HashMap();
										deviceAttributes.put(deviceID, attributes);
									}
									attributes.put(attributeName, attributeValue);
								}
							}
						}
					
						// Only devices with at least one DEVICE_NOTIFICATION row become targets.
						// Jobs of devices without attributes are not passed to the handler.
						Iterator iterator = deviceAttributes.keySet().iterator();
						while (iterator.hasNext()) {
							Long deviceID = (Long) iterator.next();
							Long[] jobIDs = request.deviceJobIDs.getJobIDs(deviceID);
							// Device jobs tracked by this server get a different retry code than others
							int[] retries = new int[jobIDs.length];
							synchronized (NotificationManager.class) {
								for (int j = 0; j < jobIDs.length; j++) {
									if (deviceJobIDToNotificationID.get(new DeviceJobID(deviceID, jobIDs[j])) != null) {
										retries[j] = 13;
									} else {
										retries[j] = 11;
									}
								}
							}
							
							NotificationTarget target =
								new NotificationTarget(
									request.notificationID,
									deviceID,
									jobIDs,
									retries,
									(HashMap) deviceAttributes.get(deviceID));
							targetList.add(target);
						}
						if (targetList.size() > 0) {
							NotificationTarget[] targetArray =
								new NotificationTarget[targetList.size()];
							for (int j = 0; j < targetList.size(); j++) {
								targetArray[j] =
									(NotificationTarget) targetList.get(j);
							}
							// The handler reports back to the manager's receiveStatus, not to the
							// caller's listener. StatusThread later routes the status to the
							// listener kept in notificationIDToRequest.
							queue.handler.notify(
								request.message,
								targetArray,
								NotificationManager.manager);
						}
					} catch (DMAPIException dmapie) {
						System.out.println(
							"NotificationManager.NotifyThread.run: exception");
						dmapie.printStackTrace();
					}
				} // end request loop
				elements = queue.dequeue();
			} // end get a batch of requests
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"NotifyThread.run() end");
		} // end run
	} 

	/**
	 * Internal class handles notification status
	 * @see NotificationHandler
	 * @see NotificationManager
	 * @see NotificationMessage
	 */
	private static class StatusThread implements Runnable {
		
		private Queue queue;

		StatusThread(Queue queue) {
			this.queue = queue;
			new Thread(this).start();
		}

		public void run() {
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"StatusThread.run() start");
			ArrayList elements = queue.dequeue();
			while (elements.size() > 0) {
				DMRASTraceLogger.debug(
					this,
					"run",
					2,
					"got "
						+ elements.size()
						+ " status queue elements");
				for (int i = 0; i < elements.size(); i++) {
					NotificationStatus[] statusArray =
						(NotificationStatus[]) elements.get(i);
					HashMap listeners = new HashMap();
					ArrayList statusList = null;
					for (int j = 0; j < statusArray.length; j++) {
						Request request;
						synchronized (NotificationManager.class) {
							request =
								(Request) notificationIDToRequest.get(
									statusArray[j].getNotificationID());
						}
						// A status whose notification ID has no stored Request, for example after
						// a takeover reset the maps, is dropped. It gets no listener call and no
						// database update.
						if (request != null) {
							statusList =
								(ArrayList) listeners.get(request.listener);
							if (statusList == null) {
								statusList = new ArrayList();
								// A null listener is a valid HashMap key, so statuses of requests
								// without a listener are grouped together. They skip the callback,
								// but their database updates below still run.
								listeners.put(request.listener, statusList);
							}
							statusList.add(statusArray[j]);
						}
					}
					Iterator iterator = listeners.keySet().iterator();
					while (iterator.hasNext()) {
						NotificationStatusListener listener =
							(NotificationStatusListener) iterator.next();
						statusList = (ArrayList) listeners.get(listener);
						statusArray =
							new NotificationStatus[statusList.size()];
						for (int j = 0; j < statusList.size(); j++) {
							statusArray[j] =
								(NotificationStatus) statusList.get(j);
						}

						// Notify status to the listener if there is any
						if (listener != null) {
							listener.receiveStatus(statusArray);
						}
						// Collect updates for device jobs that need no further notification
						ArrayList sqlStatements = new ArrayList();
						for (int j = 0; j < statusArray.length; j++) {
							statusArray[j].getNotificationID();
							Long deviceID = statusArray[j].getDeviceID();
							Long[] jobIDs = statusArray[j].getJobIDs();
							int[] retries = statusArray[j].getRetries();
							for (int k = 0; k < retries.length; k++) {
								DeviceJobID deviceJobID = new DeviceJobID(deviceID, jobIDs[k]);
								switch (retries[k]) {
									case 12 :
										{
											// Stop notifying this device job, then fall through
											String sql =
												new StringBuffer()
												.append(
													"UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = -1 WHERE JOB_ID = ")
													.append(jobIDs[k])
													.append(" AND DEVICE_ID = ")
													.append(deviceID)
													.toString();
											sqlStatements.add(sql);
										}
									// Code 14 only drops local tracking, and code 12 reaches it
									// after closing the record. Other codes change neither.
									case 14 :
										synchronized (NotificationManager.class) {
											deviceJobIDToNotificationID.remove(deviceJobID);
										}
										break;
									default :
										break;
								}
							}
						}
						// Run the batch
						if (sqlStatements.size() > 0) {
							try {
								DBRequest dbReq = new DBRequest();
								dbReq.processBatch(sqlStatements);
							} catch (DMCommonException dme) {
								System.out.println(
									"NotificationManager.StatusThread.run: exception");
								dme.printStackTrace();
							}
						}
					} // end listener loop
				} // end request loop
				elements = queue.dequeue();
			} // end get a batch
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"StatusThread.run() end");
		} // end run
	} 

	/**
	 * Internal class sends status to the repository.
	 * @see DM_API
	 * @see NotificationManager
	 */
	private static class LogThread implements Runnable {
		private Queue queue;

		LogThread(Queue queue) {
			this.queue = queue;
			new Thread(this).start();
		}

		public void run() {
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"LogThread.run() start");
			ArrayList elements = queue.dequeue();
			while (elements.size() > 0) {
				DMRASTraceLogger.debug(
					this,
					"run",
					2,
					"got "
						+ elements.size()
						+ " log queue elements");
				for (int i = 0; i < elements.size(); i++) {
					try {
						NotificationStatus status =
							(NotificationStatus) elements.get(i);
						int statusCode = status.getStatus();
						// Codes outside 1 to 4 are logged as NS_UNKNOWN.
						String statusString = "NS_UNKNOWN";
						switch (statusCode) {
							case 1 :
								statusString = "NS_DELIVERED";
								break;
							case 2 :
								statusString = "NS_SUBMITTED";
								break;
							case 3 :
								statusString = "NS_FAILED_RETRY";
								break;
							case 4 :
								statusString = "NS_FAILED_NO_RETRY";
								break;
							default:
								break;
						}

						// Delete older status records, keeping the latest ones for the device
						ArrayList selection = new ArrayList();
						selection.add("LAST_MODIFIED");
						String where =
							new StringBuffer()
							.append("WHERE DEVICE_ID = ")
								.append(status.getDeviceID())
								.toString();
						String sort = "LAST_MODIFIED";
						ArrayList results =
							DM_API.read(
								"NOTIFICATION_STATUS",
								selection,
								where,
								sort,
								-1);
						// Rows are read oldest first. With 6 rows, index 2 is the fourth newest;
						// rows strictly older than it are deleted, leaving 4 plus the one inserted
						// below. Rows sharing that timestamp are all kept.
						if (results != null && results.size() > 4) {
							HashMap result =
								(HashMap) results.get(results.size() - 4);
							Date lastModified =
								(Date) result.get("LAST_MODIFIED");
							where =
								new StringBuffer()
								.append(where)
								.append(" AND LAST_MODIFIED < ")
									.append(generateDateString(lastModified))
									.toString();
							DM_API.delete("NOTIFICATION_STATUS", where);
						}

						// Insert the new status message
						HashMap record = new HashMap();
						record.put("DEVICE_ID", status.getDeviceID());
						record.put("NOTIFICATION_STATUS", statusString);

						String messageKey = status.getMessageKey();
						if (messageKey != null) {
							record.put("MESSAGE_KEY", messageKey);
						}
						Object[] messageParms = status.getMessageParms();
						// A null or empty parameter array leaves MESSAGE_PARMS unset.
						if (messageParms != null && messageParms.length > 0) {
							ArrayList parms = new ArrayList();
							for (int j = 0; j < messageParms.length; j++) {
								parms.add(messageParms[j]);
							}
							record.put("MESSAGE_PARMS", parms);
						}
						DM_API.insert("NOTIFICATION_STATUS", record);
					} catch (DMAPIException dmapie) {
						System.out.println(
							"NotificationManager.LogThread.run: exception");
						dmapie.printStackTrace();
					}
				} // end status loop
				elements = queue.dequeue();
			} // end get a batch
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"LogThread.run() end");
		} // end run
	} // end LogThread


	/**
	 * Internal class allows use of a job type and device class ID pair as a HashMap key.
	 * @see DM_API
	 * @see NotificationManager
	 */
	private static class JobClassID {
		
		String jobType;
		Long deviceClassID;

		JobClassID(String jType, Long dClassID) {
			jobType = jType;
			deviceClassID = dClassID;
		}

		/** 
		 * <b> Description: </b> Compare the specified object with this JobClassID for equality.
		 *                  Returns true if the jobType and deviceClassID are both the same.
		 * @param otherObject Object to test for equality with this JobClassID
		 * @return Same as Java rules
		 */
		public boolean equals(Object otherObject) {
			if (this == otherObject) {
				return true;
			}
			if ((otherObject == null)
				|| !(otherObject instanceof JobClassID)) {
				return false;
			}
			JobClassID otherID = (JobClassID) otherObject;
			return jobType.equals(otherID.jobType)
				&& deviceClassID.equals(otherID.deviceClassID);
		}

		/**
		 * Equal pairs build the same text, so equal keys hash alike, as HashMap requires.
		 */
		public int hashCode() {
			String string =
				new StringBuffer()
					.append(jobType)
					.append(".")
					.append(deviceClassID)
					.toString();
			return string.hashCode();
		}
	}

	/**
	 * Internal class Attributes holds the notification attributes
	 * of a job class.
	 * @see DM_API
	 * @see NotificationManager
	 */
	private static class Attributes {
		long notifyMaxCount;
		int notifyInterval;

		Attributes(long max, long interval) {
			notifyMaxCount = max;
			// MIN_NOTIFY_INTERVAL is added as Calendar.MINUTE, so it counts minutes; it is
			// narrowed to int.
			notifyInterval = (int) interval;
		}
	}

	/**
	 * Internal class stores records retrieved in a notification pass.
	 * @see DM_API
	 * @see NotificationManager
	 */
	private static class DeviceJobData {
		Long deviceID;
		Long jobID;
		int notifyInterval;
		String notificationType;

		DeviceJobData(Long deviceID, Long jobID, int notifyInterval, String notificationType) {
			this.deviceID = deviceID;
			this.jobID = jobID;
			this.notifyInterval = notifyInterval;
			this.notificationType = notificationType;
		}
	}

	/**
	 * Internal class handles polling processing of JOB_NOTIFICATION
	 * @see DM_API
	 * @see NotificationHandler
	 * @see NotificationManager
	 */
	private static class Processor implements Runnable {
		
		/**
		 * volatile so the polling thread sees stop() clearing it. run() and process() test it
		 * between steps as the stop signal.
		 */
		private volatile Thread myThread;
		private Long myServerID;
		private int pollInterval;
		private int pollMaxNumber;

		private HashMap jobClassIDToAttributes;

		Processor(Long serverID, int pollIntervalInSeconds, int pollNumberOfDeviceJobs) {
			myServerID = serverID;
			// Seconds are converted to milliseconds for wait(): 60 becomes 60000.
			pollInterval = pollIntervalInSeconds * 1000;
			pollMaxNumber = pollNumberOfDeviceJobs;
		}

		void start() {
			// Only one polling thread runs per Processor. After stop() clears myThread, a later
			// start() creates a new one.
			if (myThread == null) {
				myThread = new Thread(this);
				// A daemon thread does not keep the JVM alive.
				myThread.setDaemon(true);
				myThread.setName("NotificationManager");
				myThread.start();
			}
		}

		void stop() {
			if (myThread != null) {
				myThread = null;
				synchronized (this) {
					notify();
				}
			}
		}

		public void run() {
			int processed;
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"Processor.run() start");
			while (myThread == Thread.currentThread()) {
				synchronized (this) {
					try {
						// stop() calls notify() on this object, so a stop wakes the thread early
						// instead of waiting out the interval. The check below then ends the loop.
						this.wait(pollInterval);
					} catch (InterruptedException ie) {
					}
				}
				if (myThread != Thread.currentThread()) {
					DMRASTraceLogger.debug(
						this,
						"run",
						2,
						"notification poll thread stop, number of providers = "
							+ providerToDeviceClassIDs.size());
					break;
				}
				DMRASTraceLogger.debug(
					this,
					"run",
					2,
					"notification poll thread awake, number of providers = "
						+ providerToDeviceClassIDs.size());
				try {
					// Update this server's polling record under the polling lock
					if (!updatePollingRecord()) {
						DMRASTraceLogger.debug(
							this,
							"run",
							2,
							"unable to update polling record, skip a polling cycle");
						continue;
					}
					// Load current job_class attributes
					ArrayList selection = new ArrayList();
					selection.add("JOB_TYPE");
					selection.add("DEVICE_CLASS_ID");
					selection.add("NOTIFY_MAX_TIMES");
					selection.add("MIN_NOTIFY_INTERVAL");

					String where =
						"WHERE NOTIFICATION_POLICY = 'ALLOWED' OR NOTIFICATION_POLICY = 'ALWAYS'";
					ArrayList results =
						DM_API.read(
							"JOB_CLASS",
							selection,
							where,
							(String) null,
							-1);
					// Rebuilt every cycle so JOB_CLASS changes take effect on the next poll. Job
					// classes with any other NOTIFICATION_POLICY get no entry, and process()
					// closes their device jobs with NOTIFY_COUNT -1.
					jobClassIDToAttributes = new HashMap();

					if (results != null && results.size() > 0) {
						for (int i = 0; i < results.size(); i++) {
							HashMap result = (HashMap) results.get(i);
							String jobType = (String) result.get("JOB_TYPE");
							Long deviceClassID =
								(Long) result.get("DEVICE_CLASS_ID");
							Long maxCount =
								(Long) result.get("NOTIFY_MAX_TIMES");
							Long interval =
								(Long) result.get("MIN_NOTIFY_INTERVAL");
							JobClassID jobClassID =
								new JobClassID(jobType, deviceClassID);
							Attributes attributes =
								new Attributes(maxCount, interval);
							jobClassIDToAttributes.put(jobClassID, attributes);
						}
					}
				
					// Process as much as it can
					processed = process();
					DMRASTraceLogger.debug(
						this,
						"run",
						2,
						"processed "
							+ processed
							+ " job_notification records");
				
					// If nothing was processed, try to take over another server's jobs once
					if (myThread == Thread.currentThread()) {
						// A takeover is tried only after a pass that found nothing, and at most
						// once per cycle.
						if (processed == 0 && getJobsFromAnotherServer()) {
							processed = process();
							DMRASTraceLogger.debug(
								this,
								"run",
								2,
								"processed "
									+ processed
									+ " job_notification records");
						}
					} else {
						DMRASTraceLogger.debug(
							this,
							"run",
							2,
							"notification poll thread stop, number of providers = "
								+ providerToDeviceClassIDs.size());
						break;
					}
				} catch (DMAPIException dmapie) {
					System.out.println(
						"NotificationManager.Processor.run: exception");
					dmapie.printStackTrace();
				}
			}
			DMRASTraceLogger.debug(
				this,
				"run",
				2,
				"Processor.run() end");
		} // end run


		/**
		 * Processes the eligible JOB_NOTIFICATION records of the registered
		 * device classes, up to the maximum number per poll cycle.
		 * 
		 * @return int the number of job_notification records read
		 *
		 */
		int process()  {
			int processed = 0;
			ArrayList selection = new ArrayList();
			selection.add("JOB_ID");
			selection.add("DEVICE_ID");
			selection.add("JOB_TYPE");
			selection.add("NOTIFY_COUNT");
			selection.add("MSG_EXPIRE_TIME");
			selection.add("NOTIFICATION_TYPE");
			String sort = "NEXT_NOTIFY_TIME";
			// Iterate on device classes
			for (int h = 0;h < deviceClassIDToProvider.size() && processed < pollMaxNumber && myThread == Thread.currentThread();h++) {
				Provider aProvider = null;
				synchronized (deviceClassIDToProvider) {
					if (deviceClassIDToProvider.size() > 0) {
						// Always the head entry; see the rotation below. The list is read again
						// under its lock on every pass because providers may be added or removed
						// from other threads while polling runs.
						aProvider = (Provider) deviceClassIDToProvider.get(0);
					}
				}
				if (aProvider == null) {
					break;
				}

				NotificationProvider provider = aProvider.provider;
				Long deviceClassID = aProvider.deviceClassID;
				boolean doSuppression = aProvider.doSuppression;
				
				try {			
					// Scan eligible list of job notifications for this device class
					String where = new StringBuffer().append("WHERE DMS_ID = ").append(myServerID).append(" AND DEVICE_CLASS_ID = ").append(deviceClassID).toString();
					// The per-cycle limit is shared across device classes. With pollMaxNumber 100
					// and 70 records for the first class, the next class may read at most 30.
					int pollNumber = pollMaxNumber - processed;
					ArrayList results = DM_API.read("EligibleJobNotification", selection, where, sort, pollNumber);
					if (results == null || results.size() <= pollNumber) {
						synchronized (deviceClassIDToProvider) {
							if (deviceClassIDToProvider.size() > 1) {
								// process() always reads the head of deviceClassIDToProvider.
								// Moving the head to the tail is what lets the next pass of the
								// loop reach the next device class. With a single entry there is
								// nothing to rotate.
								deviceClassIDToProvider.add(deviceClassIDToProvider.remove(0));
							}
						}
					}
					if (results == null || results.size() == 0) {
						DMRASTraceLogger.debug(
							this,
							"process",
							2,
							"got no job_notification record for device class ID "
								+ deviceClassID);
						continue;
					}

					DMRASTraceLogger.debug(
						this,
						"process",
						2,
						"got " + results.size() + " job_notification records for device class ID " + deviceClassID);
					processed += results.size();
					// Expiry and next-notify times are computed from the database clock rather
					// than the JVM clock, so all servers sharing the tables use one time base.
					Date dbDate = new DBOperation().getDateTime();
					ArrayList notifyRecords = new ArrayList();
					ArrayList removeDevices = new ArrayList();
					
					// One NEXT_NOTIFY_TIME per job class per pass, because dbDate and the interval
					// are the same for all its records.
					HashMap nextNotifyTimes = new HashMap(); // cache
					HashMap tempSqlStatements = new HashMap();

					for (int i = 0; i < results.size(); i++) {
						HashMap result = (HashMap) results.get(i);
						Long jobID = (Long) result.get("JOB_ID");
						Long deviceID = (Long) result.get("DEVICE_ID");
						String jobType = (String) result.get("JOB_TYPE");
						Long notifyCount = (Long) result.get("NOTIFY_COUNT");
						Date msgExpireTime = (Date) result.get("MSG_EXPIRE_TIME");
						String notificationType = (String) result.get("NOTIFICATION_TYPE");
						JobClassID jobClassID = new JobClassID(jobType, deviceClassID);
						Attributes attributes = (Attributes) jobClassIDToAttributes.get(jobClassID);
						DeviceJobID deviceJobID = new DeviceJobID(deviceID, jobID);
						long newCount = notifyCount.longValue() + 1;
						// Worked example with NOTIFY_MAX_TIMES 3: a record at NOTIFY_COUNT 1
						// becomes 2 and gets a new NEXT_NOTIFY_TIME. One at 2 becomes 3, which is
						// not below the maximum, so its count is set to -1. A job class without
						// attributes also gets -1.
						if (attributes != null && newCount < attributes.notifyMaxCount) {
							String nextNotifyTime = (String) nextNotifyTimes.get(jobClassID);
							if (nextNotifyTime == null) {
								nextNotifyTime = generateDateString(dbDate, Calendar.MINUTE, attributes.notifyInterval);
								nextNotifyTimes.put(jobClassID, nextNotifyTime);
							}
							String sql = new StringBuffer().append("UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = ").append(newCount).append(", NEXT_NOTIFY_TIME = ").append(nextNotifyTime).toString();
							// One update per device job; its WHERE clause is added when the batch
							// is built.
							tempSqlStatements.put(deviceJobID, sql);

						} else {
							String sql = "UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = -1";
							tempSqlStatements.put(deviceJobID, sql);
						}
						// An unexpired MSG_EXPIRE_TIME is set by receiveStatus for handlers that
						// store messages. While it holds, the record is not sent again, but the
						// count update built above still runs.
						if (msgExpireTime != null && msgExpireTime.after(dbDate)) {
							// A stored message has not expired yet: with suppression, skip the device
							if (doSuppression) {
								// Suppression then drops every eligible job of this device in this
								// pass, not only the one with the stored message.
								removeDevices.add(deviceID);
							}
						} else {
							if (tempSqlStatements.get(deviceJobID) != null) {
								// The stored message has expired, so the expiry is cleared in the
								// same update as the count.
								if (msgExpireTime != null) {
									String sql = tempSqlStatements.get(deviceJobID).toString();
									sql = new StringBuffer().append(sql).append(", MSG_EXPIRE_TIME = NULL").toString();
									tempSqlStatements.put(deviceJobID, sql);
								}
							}
							// This test uses <= where the update above uses <. So the last
							// permitted notification, where the new count equals the maximum, is
							// still sent, although the record is closed with -1 in the same pass.
							if (attributes != null && newCount <= attributes.notifyMaxCount) {
								notifyRecords.add(new DeviceJobData(deviceID, jobID, attributes.notifyInterval, notificationType));
							}
						}
					} // end loop through job_notification records

					// If suppression specified, decide which job of each device needs notification
					if (doSuppression) {
						HashMap recordsByDeviceID = new HashMap();
						for (int i = 0; i < notifyRecords.size(); i++) {
							DeviceJobData record = (DeviceJobData) notifyRecords.get(i);
							ArrayList records = (ArrayList) recordsByDeviceID.get(record.deviceID);
							if (records == null) {
								records = new ArrayList();
								recordsByDeviceID.put(record.deviceID, records);
							}
							records.add(record);
						}
						for (int i = 0; i < removeDevices.size(); i++) {
							recordsByDeviceID.remove((Long) removeDevices.get(i));
						}

						// When every device was removed there is nothing to select, and the
						// suppression table is left unchanged.
						if (recordsByDeviceID.size() == 0) {
							notifyRecords = new ArrayList(); 
						} else { 
							notifyRecords = doSuppression(deviceClassID, recordsByDeviceID, dbDate);
						}
					}

					// Sort the eligible records into retries of known requests and new notifications
					int retryCount = 0;
					int nonretryCount = 0;					
					HashMap retries = new HashMap();
					HashMap nonretries = new HashMap();
					for (int i = 0; i < notifyRecords.size(); i++) {
						DeviceJobData record = (DeviceJobData) notifyRecords.get(i);
						DeviceJobID deviceJobID = new DeviceJobID(record.deviceID, record.jobID);
						Long notificationID;
						Request request = null;
						synchronized (NotificationManager.class) {
							notificationID = (Long) deviceJobIDToNotificationID.get(deviceJobID);
							if (notificationID != null) {
								request = (Request) notificationIDToRequest.get(notificationID);
							} else {
								// DUMMY_ID marks a device job as found by polling. notify() rebinds
								// only marked entries to its new ID. NotifyThread gives any mapped
								// device job retry code 13 instead of 11.
								deviceJobIDToNotificationID.put(deviceJobID, DUMMY_ID);
							}
						}
						// A device job is resent under its existing notification ID only while its
						// Request is still known and the notification type matches. Otherwise it
						// goes to the provider, grouped by notification type.
						if (request != null && request.notificationType.equals(record.notificationType)) {
							DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) retries.get(notificationID);
							if (deviceJobIDs == null) {
								deviceJobIDs = new DeviceJobIDArray();
								retries.put(notificationID, deviceJobIDs);
							}
							deviceJobIDs.addDeviceJobID(deviceJobID);
							retryCount++;
						} else {
							DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) nonretries.get(record.notificationType);
							if (deviceJobIDs == null) {
								deviceJobIDs = new DeviceJobIDArray();
								nonretries.put(record.notificationType, deviceJobIDs);
							}
							deviceJobIDs.addDeviceJobID(deviceJobID);
							nonretryCount++;
						}
					}
					
					// A stop is checked after the tracking map has been updated but before the
					// database batch and any callbacks. So a stop prevents the writes and sends
					// for this class.
					if (myThread != Thread.currentThread()) {
						return processed;
					}

					DMRASTraceLogger.debug(this, "process", 2, retryCount + " retries and " + nonretryCount + " nonretries");

					// Run the batch
					ArrayList sqlStatements = new ArrayList();
					Iterator iterator = tempSqlStatements.keySet().iterator();
					while (iterator.hasNext()) {
						DeviceJobID deviceJobID = (DeviceJobID) iterator.next();
						String sql = (String) tempSqlStatements.get(deviceJobID);
						sql = new StringBuffer().append(sql).append(" WHERE JOB_ID = ").append(deviceJobID.getJobID()).append(" AND DEVICE_ID = ").append(deviceJobID.getDeviceID()).toString();
						sqlStatements.add(sql);						
						// NOTIFY_COUNT = -1: no more notifications for this device job
						if (sql != null && sql.substring(43, 45).equals("-1")) {
							synchronized (NotificationManager.class) {
								deviceJobIDToNotificationID.remove(deviceJobID);
							}
						}
					}
					if (sqlStatements.size() > 0) {
						DBRequest dbReq = new DBRequest();
						dbReq.processBatch(sqlStatements);
					}

					// Resend known requests; pass the other device jobs to the provider
					iterator = retries.keySet().iterator();

					while (iterator.hasNext()) {
						Long notificationID = (Long) iterator.next();
						Request request;
						synchronized (NotificationManager.class) {
							request = (Request) notificationIDToRequest.get(notificationID);
						}
						if (request != null) {
							DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) retries.get(notificationID);
							DMRASTraceLogger.debug(this, "process", 2, "process(): callNotifyInteral: " + deviceJobIDs.toString());
							notifyInternal(notificationID, request.message, deviceJobIDs, request.notificationType);
						}
					}
					iterator = nonretries.keySet().iterator();
					while (iterator.hasNext()) {
						String notificationType = (String) iterator.next();
						DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) nonretries.get(notificationType);
						DMRASTraceLogger.debug(this, "process", 2, "process(): callProvider: " + deviceJobIDs.toString());
						provider.processDeviceJobs(deviceJobIDs.toArray(), notificationType);
					}

				} catch (DMAPIException dmapie) {
					System.out.println("NotificationManager.Processor.process: exception");
					dmapie.printStackTrace();
				} catch (DMCommonException dme) {
					System.out.println("NotificationManager.Processor.process: exception");
					dme.printStackTrace();
				}
			} // end loop for device class IDs
			return processed;
		} // end process

		/**
		 * Do suppression processing: select at most one job per device.
		 * The job with the smallest notify interval is chosen, preferring
		 * the job notified last time (from NOTIFICATION_SUPPRESSION) when
		 * its interval is not larger. A device is skipped when the job
		 * notified last time still has an unexpired message or a job class
		 * with a notify interval not larger than the selected one. The
		 * selected job is saved in NOTIFICATION_SUPPRESSION.
		 *
		 */
		ArrayList doSuppression(Long deviceClassID, HashMap recordsByDeviceID, Date dbDate) {
			ArrayList notifyRecords = new ArrayList();
			try {
				Long[] deviceIDs = new Long[recordsByDeviceID.size()];
				Iterator iterator = recordsByDeviceID.keySet().iterator();
				for (int i = 0; i < deviceIDs.length && iterator.hasNext(); i++) {
					deviceIDs[i] = (Long) iterator.next();
				}
				HashMap suppressionRecords = new HashMap();
			
				int numOfSelects = deviceIDs.length / MAX_ELEMENTS_IN_WHERE;
				int remainder = deviceIDs.length % MAX_ELEMENTS_IN_WHERE;
				if (remainder > 0) {
					numOfSelects++;
				} else {
					remainder = MAX_ELEMENTS_IN_WHERE;
				}
			
				int numOfDeviceIDs = 0;			
				String sql;
				DBRequest dbReq;
				ArrayList results;
				for (int t = 1, at = 0; t <= numOfSelects; t++) {
					if (t == numOfSelects) {
						numOfDeviceIDs = remainder;
					} else {
						numOfDeviceIDs = MAX_ELEMENTS_IN_WHERE;
					}	
			
					StringBuffer deviceIDList = new StringBuffer("(").append(deviceIDs[at++]);
					for (int i = 1; i < numOfDeviceIDs; i++) {
						deviceIDList.append(", ").append(deviceIDs[at++]);
					}
					deviceIDList.append(")");
					DMRASTraceLogger.debug(this, "doSuppression", 2, "device ID list = " + deviceIDList);
					sql =
						new StringBuffer()
						.append(
							"SELECT * FROM NOTIFICATION_SUPPRESSION WHERE DEVICE_ID IN ")
							.append(deviceIDList)
							.toString();
					dbReq = new DBRequest();
					results = dbReq.processSelect(sql, -1);
					if (results != null && results.size() > 0) {
						for (int i = 0; i < results.size(); i++) {
							HashMap result = (HashMap) results.get(i);							
							// One row is kept per device; if several come back, the last one read
							// wins.
							suppressionRecords.put(result.get("DEVICE_ID"), result);
						}
					}
				}
				// Decide which job needs notification for each device processed
				ArrayList sqlStatements = new ArrayList();
				for (int i = 0; i < deviceIDs.length; i++) {
					Long deviceID = deviceIDs[i];
					ArrayList records = (ArrayList) recordsByDeviceID.get(deviceID);
					HashMap suppressionRecord = (HashMap) suppressionRecords.get(deviceID);
					Long lastNotifyJobID = null;
					if (suppressionRecord != null) {
						lastNotifyJobID = (Long) suppressionRecord.get("JOB_ID");
					}
					DeviceJobData previous = null;
					DeviceJobData selected = null;
					for (int j = 0; j < records.size(); j++) {
						DeviceJobData record = (DeviceJobData) records.get(j);
						if (lastNotifyJobID != null && lastNotifyJobID.equals(record.jobID)) {
							previous = record;
						}
						// The comparison is strict, so among equal intervals the first record for
						// the device stays selected.
						if (selected == null || selected.notifyInterval > record.notifyInterval) {
							selected = record;
						}
					}
					if (selected != null) {
						// Keep the lastly selected job unless another one has a smaller interval
						if (previous != null && previous.notifyInterval <= selected.notifyInterval) {
							selected = previous;
						}
						if (lastNotifyJobID != null && previous == null) {
							// Check the lastly selected job, which is not among the current records
							sql =
								new StringBuffer().append(
									"SELECT NOTIFY_COUNT, MSG_EXPIRE_TIME FROM JOB_NOTIFICATION WHERE JOB_ID = ").append(
									lastNotifyJobID).append(
									" AND DEVICE_ID = ").append(
									deviceID).toString();
						
							dbReq = new DBRequest();
							results = dbReq.processSelect(sql, 1);
							HashMap dbRecord = null;
							if (results != null && results.size() > 0) {
								HashMap result = (HashMap) results.get(0);
								Long notifyCount =
									(Long) result.get("NOTIFY_COUNT");
								Date msgExpireTime =
									(Date) result.get("MSG_EXPIRE_TIME");
								if (msgExpireTime != null
									&& msgExpireTime.after(dbDate)) {
									// This device gets no notification in this pass, and its
									// suppression row is left unchanged.
									continue;
								}
								// Only an earlier job that is still open, with a count above 0,
								// can hold the device back. A closed job (-1) lets the selection
								// go ahead.
								if (notifyCount.longValue() > 0) {
									dbRecord = result;
								}
							}
							if (dbRecord != null) {
								sql =
									new StringBuffer().append(
										"SELECT JOB_TYPE FROM SUBMITTED_JOB WHERE JOB_ID = ").append(
										lastNotifyJobID).toString();
								results = dbReq.processSelect(sql, 1);
								if (results != null && results.size() > 0) {
									HashMap result = (HashMap) results.get(0);
									String jobType =
										(String) result.get("JOB_TYPE");
									JobClassID jobClassID =
										new JobClassID(jobType, deviceClassID);
									Attributes attributes =
										(Attributes) jobClassIDToAttributes.get(jobClassID);
									// The earlier job's class has an interval no larger than the
									// selected one, so the earlier job keeps precedence and
									// nothing is sent now.
									if (attributes != null && attributes.notifyInterval <= selected.notifyInterval) {
										continue;
									}
								}
							}
						}
					
						// Update suppression table and put the selected record in the result array
						if (lastNotifyJobID == null) {
							sql =
								new StringBuffer()
								.append("INSERT INTO NOTIFICATION_SUPPRESSION (DEVICE_ID, JOB_ID) VALUES (")
									.append(selected.deviceID)
									.append(", ")
									.append(selected.jobID)
									.append(")")
									.toString();
						} else {
							sql =
								new StringBuffer().append(
								"UPDATE NOTIFICATION_SUPPRESSION SET JOB_ID = ").append(
								selected.jobID).append(
								" WHERE DEVICE_ID = ").append(
								selected.deviceID).toString();
							// When the job changes, local tracking of the old job is dropped, so
							// it is treated as new if it becomes eligible again.
							if (!lastNotifyJobID.equals(selected.jobID)) {
								synchronized (NotificationManager.class) {
									deviceJobIDToNotificationID.remove(new DeviceJobID(deviceID, lastNotifyJobID));
								}
							}
						}

						sqlStatements.add(sql);
						notifyRecords.add(selected);
					}
				}
				// All suppression rows are written in one batch after every decision. On an
				// exception, the records selected so far are still returned.
				if (sqlStatements.size() > 0) {
					dbReq = new DBRequest();
					dbReq.processBatch(sqlStatements);
				}
			} catch (DMCommonException dme) {
				System.out.println(
					"NotificationManager.Processor.doSuppression: exception");
				dme.printStackTrace();
			}
			return notifyRecords;
		} // end doSuppression   

		/**
		 * Under the polling lock, marks this server as polling its own
		 * records and assigns unowned JOB_NOTIFICATION records to it.
		 * @return true if the lock was obtained and the update committed
		 */
		boolean updatePollingRecord() {
			DBOperation dbOp = null;
			int isolationLevel = -1;
			boolean autoCommit = false;
			boolean updated = false;
			try {
				dbOp = new DBOperation();
				isolationLevel = dbOp.getTransactionIsolation();
				// Change to read committed if necessary
				if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
					dbOp.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
				}
				// Turn off auto commit if it is on
				autoCommit = dbOp.getAutoCommit();
				if (autoCommit == true) {
					dbOp.setAutoCommit(false);
				}
				// Get lock
				String sql = "UPDATE NOTIFICATION_POLLING_LOCK SET LOCKED = 1 WHERE LOCKED = 0";
				// The lock is a single row flipped from 0 to 1. An update count of 0 means another
				// server holds it. The rollback in the catch block undoes this LOCKED = 1 update
				// together with the rest.
				int gotLock = dbOp.executeUpdate(sql);
				if (gotLock == 0) {
					// This ends the failed attempt's transaction and restores the connection
					// settings before closing. One more attempt is made on a new connection after
					// 3 seconds. If that also fails, false is returned and the cycle is skipped.
					dbOp.commit();
					if (autoCommit == true) {
						dbOp.setAutoCommit(true);
					}
					if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
						dbOp.setTransactionIsolation(isolationLevel);
					}
					dbOp.close();
					Thread.sleep(3000);
					dbOp = new DBOperation();
					isolationLevel = dbOp.getTransactionIsolation();
					if (isolationLevel
						< Connection.TRANSACTION_READ_COMMITTED) {
						dbOp.setTransactionIsolation(
							Connection.TRANSACTION_READ_COMMITTED);
					}
					autoCommit = dbOp.getAutoCommit();
					if (autoCommit == true) {
						dbOp.setAutoCommit(false);
					}
					gotLock = dbOp.executeUpdate(sql);
				}
				// Do nothing if still can't get lock
				if (gotLock > 0) {
					// Update POLLING_DMS_ID in NOTIFICATION_POLLING
					sql =
						new StringBuffer()
						.append(
							"SELECT POLLING_DMS_ID FROM NOTIFICATION_POLLING WHERE DMS_ID = ")
								.append(myServerID)
								.toString();
					dbOp.executeQuery(sql);
					ResultSet rs = dbOp.getRs();
					Long pollingServerID = null;
					if (rs.next()) {
						pollingServerID =
							new Long(rs.getLong("POLLING_DMS_ID"));
					}
					if (pollingServerID != null) {
						if (!pollingServerID.equals(myServerID)) {
							DMRASTraceLogger.debug(
								this,
								"updatePollingRecord",
								2,
								"another server "
									+ pollingServerID
									+ " took over my work");
							// A POLLING_DMS_ID other than this server means another server took
							// over these records while this one was not polling. Local tracking of
							// device jobs and requests is dropped. Statuses that arrive later for
							// the dropped notification IDs are no longer routed to listeners.
							synchronized (NotificationManager.class) {
								deviceJobIDToNotificationID = new HashMap();
								notificationIDToRequest = new HashMap();
							}
						}
						sql =
							new StringBuffer()
							.append(
								"UPDATE NOTIFICATION_POLLING SET POLLING_DMS_ID = ")
									.append(myServerID)
									.append(" WHERE DMS_ID = ")
									.append(myServerID)
									.toString();
						dbOp.executeUpdate(sql);
						// Only unowned rows are claimed, and only for devices with no job owned by
						// another server. So all jobs of one device stay with a single server.
						sql =
							new StringBuffer()
							.append(
								"UPDATE JOB_NOTIFICATION SET DMS_ID = ")
									.append(myServerID)
									.append(" WHERE DMS_ID IS NULL AND DEVICE_ID NOT IN ")
									.append("(SELECT DISTINCT DEVICE_ID FROM JOB_NOTIFICATION WHERE DMS_ID IS NOT NULL AND DMS_ID != ")
									.append(myServerID)
									.append(")")
									.toString();
						dbOp.executeUpdate(sql);
					}
					// Release lock and commit
					sql = "UPDATE NOTIFICATION_POLLING_LOCK SET LOCKED = 0";
					dbOp.executeUpdate(sql);
					dbOp.commit();
					updated = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (dbOp != null) {
					dbOp.rollback();
				}
			} finally {
				if (dbOp != null) {
					try {
						if (autoCommit == true) {
							dbOp.setAutoCommit(true);
						}
						if (isolationLevel
							< Connection.TRANSACTION_READ_COMMITTED) {
							dbOp.setTransactionIsolation(isolationLevel);
						}
						dbOp.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return updated;
		}

		boolean getJobsFromAnotherServer() {
			// Find the other server whose polling record is the oldest
			ArrayList results = null;
			Long downServerID = null;
			Long downServerPollInterval = null;
			Long downServerPollingServerID = null;
			Date downServerLastModified = null;
			long elapsedTime = 0;
			try {
				String sql = new StringBuffer().append("SELECT * FROM NOTIFICATION_POLLING WHERE DMS_ID != ").append(myServerID).append(" ORDER BY LAST_MODIFIED").toString();
				DBRequest dbReq = new DBRequest();
				results = dbReq.processSelect(sql, -1);
				if (results == null || results.size() == 0) {
					return false;
				}
				HashMap result = (HashMap) results.get(0);
				downServerID = (Long) result.get("DMS_ID");
				downServerPollInterval =
					(Long) result.get("POLLING_INTERVAL");
				downServerPollingServerID =
					(Long) result.get("POLLING_DMS_ID");
				downServerLastModified =
					(Date) result.get("LAST_MODIFIED");
				Date dbDate;
				dbDate = new DBOperation().getDateTime();
				// At least 15 minutes, or three polling intervals if these are longer than 5 minutes
				long limit = 15 * 60 * 1000;
				if (downServerPollInterval.longValue() > 300) {
					limit =
						(3 * (downServerPollInterval.longValue() * 1000));
				}
				elapsedTime =
					dbDate.getTime() - downServerLastModified.getTime();
				if (elapsedTime < limit) {
					return false;
				}
			} catch (DMCommonException dme) {
				dme.printStackTrace();
				return false;
			}
			if (downServerPollingServerID.equals(downServerID)) {
				DMRASTraceLogger.debug(this, "getJobsFromAnotherServer", 2, "server " + downServerID + " has not been polling for about " + elapsedTime / (60 * 1000) + " minutes");
			}
			// Try to take over its jobs
			DBOperation dbOp = null;
			int isolationLevel = -1;
			boolean autoCommit = false;
			boolean getJobs = false;
			try {
				dbOp = new DBOperation();
				isolationLevel = dbOp.getTransactionIsolation();
				// Change to read committed if necessary
				if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
					dbOp.setTransactionIsolation(
						Connection.TRANSACTION_READ_COMMITTED);
				}
				// Turn off auto commit if it is on
				autoCommit = dbOp.getAutoCommit();
				if (autoCommit == true) {
					dbOp.setAutoCommit(false);
				}
				// Get lock
				String sql =
					"UPDATE NOTIFICATION_POLLING_LOCK SET LOCKED = 1 WHERE LOCKED = 0";
				int gotLock = dbOp.executeUpdate(sql);
				if (gotLock == 0) {
					dbOp.commit();
					if (autoCommit == true) {
						dbOp.setAutoCommit(true);
					}
					if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED) {
						dbOp.setTransactionIsolation(isolationLevel);
					}
					dbOp.close();
					Thread.sleep(3000);
					dbOp = new DBOperation();
					isolationLevel = dbOp.getTransactionIsolation();
					if (isolationLevel
						< Connection.TRANSACTION_READ_COMMITTED) {
						dbOp.setTransactionIsolation(
							Connection.TRANSACTION_READ_COMMITTED);
					}
					autoCommit = dbOp.getAutoCommit();
					if (autoCommit == true) {
						dbOp.setAutoCommit(false);
					}
					gotLock = dbOp.executeUpdate(sql);
				}
				// Do nothing if still can't get lock
				if (gotLock > 0) {
					// Check if the timestamp is still old
					sql =
						new StringBuffer()
							.append(
							"SELECT LAST_MODIFIED FROM NOTIFICATION_POLLING WHERE DMS_ID = ")
							.append(downServerID)
							.toString();
					DBRequest dbReq = new DBRequest();
					results = dbReq.processSelect(sql, 1);
					Date lastModified = null;
					if (results != null && results.size() > 0) {
						HashMap result = (HashMap) results.get(0);
						lastModified = (Date) result.get("LAST_MODIFIED");
					}
					// Do the work only if the time is still old
					int updateJobs = 0;
					// The timestamp is read again under the lock. If it changed since the first
					// read, the record was updated in between and nothing is taken.
					if (lastModified != null
						&& lastModified.equals(downServerLastModified)) {
						sql =
							new StringBuffer()
							.append(
								"SELECT DEVICE_ID, JOB_ID FROM JOB_NOTIFICATION WHERE DMS_ID = ")
								.append(downServerID)
								.toString();
						dbOp.executeQuery(sql);
						ResultSet rs = dbOp.getRs();
						int count = 0;
						while (rs.next()) {
							Long deviceID =
								new Long(rs.getLong("DEVICE_ID"));
							Long jobID = new Long(rs.getLong("JOB_ID"));
							// Any local tracking of the device jobs being taken over is dropped,
							// so process() treats them as new and passes them to the provider.
							synchronized (NotificationManager.class) {
								deviceJobIDToNotificationID.remove(new DeviceJobID(deviceID, jobID));
							}
							count++;
						}
						sql =
							new StringBuffer()
							.append(
								"UPDATE NOTIFICATION_POLLING SET POLLING_DMS_ID = ")
									.append(myServerID)
									.append(" WHERE DMS_ID = ")
									.append(downServerID)
									.toString();
						dbOp.executeUpdate(sql);
						if (count > 0) {
							sql =
								new StringBuffer()
								.append(
									"UPDATE JOB_NOTIFICATION SET DMS_ID = ")
									.append(myServerID)
									.append(" WHERE DMS_ID = ")
									.append(downServerID)
									.toString();
							updateJobs = dbOp.executeUpdate(sql);
						}
					}
					// Release lock and commit
					sql =
						"UPDATE NOTIFICATION_POLLING_LOCK SET LOCKED = 0";
					dbOp.executeUpdate(sql);
					dbOp.commit();
					// True only when JOB_NOTIFICATION rows actually moved. That is what makes
					// run() call process() a second time.
					if (updateJobs > 0) {
						DMRASTraceLogger.debug(this, "getJobsFromAnotherServer", 2, "taking over server " + downServerID + "'s " + updateJobs + " job_notification records");
						getJobs = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (dbOp != null) {
					dbOp.rollback();
				}
			} finally {
				if (dbOp != null) {
					try {
						if (autoCommit == true) {
							dbOp.setAutoCommit(true);
						}
						if (isolationLevel
							< Connection.TRANSACTION_READ_COMMITTED) {
							dbOp.setTransactionIsolation(isolationLevel);
						}
						dbOp.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return getJobs;
		} 
	} 
}
