/*
 * Coordinates device-job notification for a device management server. Handlers loaded from the
 * NOTIFICATION_HANDLER table deliver messages. NotificationProvider objects registered per device
 * class decide which device jobs get notified. A background poll thread feeds due JOB_NOTIFICATION
 * rows to those providers. All state lives in static maps guarded by the class lock, and init must
 * succeed before notify, logStatus or polling do any work. Requests travel from notify() through a
 * per-type Queue to a NotifyThread that calls the handler; statuses come back through
 * receiveStatus into a status queue whose StatusThread forwards them and updates JOB_NOTIFICATION.
 * Servers sharing the database coordinate through NOTIFICATION_POLLING rows and a
 * NotificationPollingLock, and one server can claim another's stale rows.
 */
package com.syrerio.dms.dmserver.notification;

import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.QueryParser;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_SubmittedJob;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.ras.LocalizedException;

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
 * The NotificationManager handles the coordination between the NotificationProviders and
 * the users of the notification handlers.
 */

public class NotificationManager implements NotificationConstants, NotificationStatusListener
{

    private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n" ;

    private static final String className = "com.syrerio.dms.dmserver.notification.NotificationManager";

    /**
     * Shared value stored in classFound, so that HashMap works as a set of the device class names
     * that were found.
     */
    private static final Object PRESENT = new Object();

    /**
     * Placeholder notification ID (0) that process() puts into deviceJobIDToNotificationID for a
     * device job it hands to a provider. notify() only replaces existing entries, so this
     * placeholder is what lets a later notify() attach its real ID to the job.
     */
    private static final Long DUMMY_ID = new Long(0);

    /**
     * Maps each registered NotificationProvider to the Long[] of device class IDs it asked for,
     * including classes already owned by another provider. Its size decides when the poll thread
     * starts and stops.
     */
    private static HashMap providerToDeviceClassIDs;
    /**
     * Provider entries, at most one per device class ID. process() always serves the head and
     * rotates it to the tail, which gives round-robin order across device classes. Changes are
     * made under this list's own monitor, which process() also takes without holding the class
     * lock.
     */
    private static LinkedList deviceClassIDToProvider;

    /**
     * Maps a DeviceJobID to a notification ID. The presence of a key marks a device job as already
     * notified, and NotifyThread then reports it as a retry. The whole map is replaced when
     * another server has taken over this server's polling.
     */
    private static HashMap deviceJobIDToNotificationID;
    /**
     * Maps a notification ID to the Request built by notify(), which holds the caller's message
     * and listener. process() uses it to resend retries and StatusThread uses it to route
     * statuses.
     */
    private static HashMap notificationIDToRequest;

    /**
     * Maps a notification type to the Queue wrapping that type's handler. init() fills it, and
     * notify() adds types lazily.
     */
    private static HashMap notificationTypeToQueue;
    /**
     * Both status and log queues are created only by a successful init(); until then they are
     * null.
     */
    private static Queue statusQueue;
    private static Queue logQueue;

    private static NotificationManager manager;
    private static Processor processor;
    private static boolean initialized;

    /**
     * Chunk size for the DEVICE_ID IN (...) lists in NotifyThread, so no single query lists more
     * IDs than this.
     */
    private static final int MAX_ELEMENTS_IN_WHERE = 990;

    static
    {
        providerToDeviceClassIDs = new HashMap();
        deviceClassIDToProvider = new LinkedList();

        deviceJobIDToNotificationID = new HashMap();
        notificationIDToRequest = new HashMap();

        notificationTypeToQueue = new HashMap();
        statusQueue = null;
        logQueue = null;

        manager = null;
        processor = null;
        initialized = false;
    }

    /**
     * Creates an NotificationManager
     */

    private NotificationManager()
    { }

    /**
     * Runs its setup once: the synchronized guard plus the initialized flag make calls after a
     * success do nothing. An early return (no handler, no DMS_ID, insert failure) or a caught
     * exception leaves initialized false, so a later call starts again from the beginning.
     * hostName selects this server's DMS_SERVER row. pollIntervalInSeconds is stored in
     * NOTIFICATION_POLLING and paces the poll thread. pollNumberOfDeviceJobs caps the records
     * counted per process() pass.
     */
    public synchronized static void init(String hostName, int pollIntervalInSeconds, int pollNumberOfDeviceJobs)
    {
        if (!initialized)
        {
            try
            {
                manager = new NotificationManager();

                ArrayList selection = new ArrayList();
                selection.add("NOTIFICATION_TYPE");
                selection.add("NOTIFICATION_HANDLER_CLASS");

                // Reads every handler row, with a row limit of -1. Each type gets its own Queue,
                // so requests of different types are dispatched by separate worker threads.
                ArrayList results = DM_API.read("NOTIFICATION_HANDLER", selection, null, null, -1);
                if (results != null && results.size() > 0)
                {
                    for (int i = 0; i < results.size(); i++)
                    {
                        HashMap result = (HashMap) results.get(i);
                        String notificationType = (String) result.get("NOTIFICATION_TYPE");
                        String handlerClassName = (String) result.get("NOTIFICATION_HANDLER_CLASS");

                        // A handler class that cannot be loaded or instantiated is logged and
                        // skipped, so the remaining types still get their queues.
                        try
                        {
                            Class handlerClass = Class.forName(handlerClassName);
                            NotificationHandler handler = (NotificationHandler) handlerClass.newInstance();

                            DMRASTraceLogger.debug(className, "init", DMRASConstants.COMP_NOTIFICATION, "got an instance of notification handler " + handlerClassName);

                            notificationTypeToQueue.put(notificationType, new Queue(handler));
                        }
                        catch (ClassNotFoundException e)
                        {
                            DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR, manager, "init", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
                            e.printStackTrace();
                        }
                        catch (InstantiationException e)
                        {
                            DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR, manager, "init", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
                            e.printStackTrace();
                        }
                        catch (IllegalAccessException e)
                        {
                            DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR, manager, "init", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
                            e.printStackTrace();
                        }
                    }
                }

                // Without any handler the manager stays uninitialized: notify() and logStatus()
                // return at once and no poll thread is created.
                if (notificationTypeToQueue.size() == 0)
                {
                    DMRASTraceLogger.debug(className, "init", DMRASConstants.COMP_NOTIFICATION, "no notification handler found, notification disabled");

                    return;
                }

                // get DMS_ID for hostName
                selection = new ArrayList();
                selection.add("DMS_ID");

                // escapeQuotes doubles single quotes, so a host name a'b is written as 'a''b'
                // inside the literal.
                String where = "WHERE DMS_HOSTNAME = '" + escapeQuotes(hostName) + "'";
                results = DM_API.read("DMS_SERVER", selection, where, null, 1);
                if (results == null || results.size() == 0)
                {
	            System.out.println("NotificationManager.init: failed, no DMS_ID found for " + hostName);

                    return;
                }

                HashMap result = (HashMap) results.get(0);
                Long serverID = (Long) result.get("DMS_ID");

                // Get polling info
                String sql = "SELECT POLLING_INTERVAL FROM NOTIFICATION_POLLING WHERE DMS_ID = " + serverID;
                DBRequest dbReq = new DBRequest();
                results = dbReq.processSelect(sql, 1);

                if (results == null || results.size() == 0)
                {
                    // create an record if not exit
                    sql = "INSERT INTO NOTIFICATION_POLLING (DMS_ID, POLLING_INTERVAL, POLLING_DMS_ID) VALUES (" + serverID + ", " + pollIntervalInSeconds + ", " + serverID + ")";
                    int rc = dbReq.processInsert(sql);

                    // A zero insert count means no polling row exists, so init stops before
                    // creating queues or the poll thread.
                    if (rc == 0)
                    {
                        System.out.println("NotificationManager.init: failed, unable to create polling record for " + hostName);

                        return;
                    }
                }
                else
                {
                    // update polling interval in db if necessary
                    result = (HashMap) results.get(0);
                    Long pollingInterval = (Long) result.get("POLLING_INTERVAL");
                    // Writes only when the configured interval differs from the stored one.
                    // getJobsFromAnotherServer on other servers reads this POLLING_INTERVAL to
                    // judge staleness.
                    if (pollingInterval.longValue() != pollIntervalInSeconds)
                    {
                        sql = "UPDATE NOTIFICATION_POLLING SET POLLING_INTERVAL = " + pollIntervalInSeconds + " WHERE DMS_ID = " + serverID;
                        dbReq.processUpdate(sql);
                    }
                }

                // true makes this queue start StatusThreads and false makes it start LogThreads;
                // neither queue has a handler.
                statusQueue = new Queue(true);
                logQueue = new Queue(false);

                // The poll thread starts here only if providers registered before init; otherwise
                // addNotificationProvider starts it when the first provider arrives.
                processor = new Processor(serverID, pollIntervalInSeconds, pollNumberOfDeviceJobs);
                if (providerToDeviceClassIDs.size() > 0)
                {
                    processor.start();
                }
                initialized = true;
            }
            catch (DMAPIException e)
            {
                System.out.println("NotificationManager.init: failed, exception");
                e.printStackTrace();
            }
            catch (DMCommonException e)
            {
                System.out.println("NotificationManager.init: failed, exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Overload that registers with suppression enabled.
     */
    public synchronized static boolean addNotificationProvider(NotificationProvider provider, String[] deviceClassNames)
    {
        return addNotificationProvider(provider, deviceClassNames, true);
    }

    /**
     * Resolves device class names to IDs through DEVICE_CLASS and delegates to the ID overload. It
     * returns false on null or empty input, when no name matches, or when the read fails. Names
     * without a row are reported and skipped, and the rest are still registered.
     */
    public synchronized static boolean addNotificationProvider(NotificationProvider provider, String[] deviceClassNames, boolean doSuppression)
    {
        if (provider == null || deviceClassNames == null || deviceClassNames.length == 0)
        {
            System.out.println("NotificationManager.addNotificationProvider: failed, null parameter");

            return false;
        }

        try
        {
            ArrayList selection = new ArrayList();
            selection.add("DEVICE_CLASS_ID");
            selection.add("DEVICE_CLASS_NAME");

            // Builds a quoted IN list: names {"A", "B'C"} give ('A', 'B''C'). Element 0 opens the
            // list, so the loop adds a separator before each later name.
            StringBuffer deviceClassList = new StringBuffer("('" + escapeQuotes(deviceClassNames[0]));
            for (int i = 1; i < deviceClassNames.length; i++)
            {
                deviceClassList.append("', '" + escapeQuotes(deviceClassNames[i]));
            }
            deviceClassList.append("')");

            DMRASTraceLogger.debug(className, "addNotificationProvider", DMRASConstants.COMP_NOTIFICATION, "device class list = " + deviceClassList);

            String where = "WHERE DEVICE_CLASS_NAME IN " + deviceClassList;

            ArrayList results = DM_API.read("DEVICE_CLASS", selection, where, null, -1);
            if (results == null || results.size() == 0)
            {
                System.out.println("NotificationManager.addNotificationProvider: failed, no device class found");

                return false;
            }

            Long[] deviceClassIDs = new Long[results.size()];
            for (int i = 0; i < results.size(); i++)
            {
                HashMap result = (HashMap) results.get(i);

                deviceClassIDs[i] = (Long) result.get("DEVICE_CLASS_ID");
            }

            // Fewer rows than names means some name had no match, or the array held duplicates.
            // The found names are collected into a set so that exactly the missing ones are
            // reported.
            if (results.size() < deviceClassNames.length)
            {
                HashMap classFound = new HashMap();
                for (int i = 0; i < results.size(); i++)
                {
                    HashMap result = (HashMap) results.get(i);

                    classFound.put(result.get("DEVICE_CLASS_NAME"), PRESENT);
                }

                for (int i = 0; i < deviceClassNames.length; i++)
                {
                    if (classFound.get(deviceClassNames[i]) == null)
                    {
                        System.out.println("NotificationManager.addNotificationProvider: device class " + deviceClassNames[i] + " not found, ignored");
                    }
                }
            }

            return addNotificationProvider(provider, deviceClassIDs, doSuppression);
        }
        catch (DMAPIException e)
        {
            System.out.println("NotificationManager.addNotificationProvider: failed, exception");
            e.printStackTrace();

            return false;
        }
    }

    public synchronized static boolean addNotificationProvider(NotificationProvider provider, Long[] deviceClassIDs)
    {
        return addNotificationProvider(provider, deviceClassIDs, true);
    }

    /**
     * Replaces any earlier registration of the same provider, then claims each device class not
     * already held by another provider. It returns true whenever the arguments are non-null and
     * non-empty, even if every class was already taken.
     */
    public synchronized static boolean addNotificationProvider(NotificationProvider provider, Long[] deviceClassIDs, boolean doSuppression)
    {
        if (provider == null || deviceClassIDs == null || deviceClassIDs.length == 0)
        {
            System.out.println("NotificationManager.addNotificationProvider: failed, null parameter");

            return false;
        }

        DMRASTraceLogger.debug(className, "addNotificationProvider", DMRASConstants.COMP_NOTIFICATION, "number of device classes = " + deviceClassIDs.length
                                                                      + ", doSuppression = " + doSuppression);
        // Clearing the provider's old entries first lets a re-registration change its class list
        // or suppression flag without leaving stale Provider entries behind.
        removeNotificationProvider(provider);

        providerToDeviceClassIDs.put(provider, deviceClassIDs);

        // process() reads this list under its own monitor without the class lock, so every change
        // here takes the same monitor.
        synchronized (deviceClassIDToProvider)
        {
            for (int i = 0; i < deviceClassIDs.length; i++)
            {
                boolean exists = false;
                for (int j = 0; j < deviceClassIDToProvider.size(); j++)
                {
                    Provider aProvider = (Provider) deviceClassIDToProvider.get(j);
                    // The first registration of a device class wins. A later provider asking for
                    // the same class is only reported, though its whole ID array still goes into
                    // providerToDeviceClassIDs.
                    if (aProvider != null && aProvider.deviceClassID.equals(deviceClassIDs[i]))
                    {
                        exists = true;

                        break;
                    }
                }
                if (!exists)
                {
                    deviceClassIDToProvider.add(new Provider(provider, deviceClassIDs[i], doSuppression));
                }
                else
                {
                    System.out.println("NotificationManager.addNotificationProvider: device class " + deviceClassIDs[i] + " already registered by a provider, ignored");
                }
            }
        }

        // A size of 1 means this call added the first provider. start() does nothing if a thread
        // is already current.
        if (processor != null && providerToDeviceClassIDs.size() == 1)
        {
            processor.start();
        }

        return true;
    }

    /**
     * Removes only Provider entries whose class and provider both match, so a class owned by
     * another provider is untouched. An unregistered provider is a no-op. When the last provider
     * leaves, the poll thread is told to stop.
     */
    public synchronized static void removeNotificationProvider(NotificationProvider provider)
    {
        if (provider == null)
        {
            return;
        }

        // remove() returns the class array recorded at registration, or null if the provider was
        // never registered.
        Long[] deviceClassIDs = (Long[]) providerToDeviceClassIDs.remove(provider);
        if (deviceClassIDs != null)
        {
            synchronized (deviceClassIDToProvider)
            {
                for (int i = 0; i < deviceClassIDs.length; i++)
                {
                    for (int j = 0; j < deviceClassIDToProvider.size(); j++)
                    {
                        Provider aProvider = (Provider) deviceClassIDToProvider.get(j);
                        if (aProvider != null && aProvider.deviceClassID.equals(deviceClassIDs[i]) && aProvider.provider.equals(provider))
                        {
                            // At most one entry exists per device class, so the scan ends right
                            // after this removal shifts the later entries down.
                            deviceClassIDToProvider.remove(j);
                            // remove Linked List entries
                            break;
                        }
                    }
                }
            }

            // stop() only clears the thread reference and wakes the thread; the thread leaves its
            // loop at its next identity check.
            if (processor != null && providerToDeviceClassIDs.size() == 0)
            {
                processor.stop();
            }
        }
    }

    /**
     * Overload without a status listener. The stored request then has a null listener, so
     * StatusThread delivers nothing for it but still does its database housekeeping.
     */
    public synchronized static Long notify(NotificationMessage message, DeviceJobID[] deviceJobs, String notificationType)
    {
        return notify(message, deviceJobs, notificationType, null);
    }

    /**
     * Returns a new notification ID, or null in three cases: the manager is not initialized, an
     * argument is null or empty, or no handler can be loaded for notificationType. The request is
     * stored under that ID with the caller's listener, so status updates and later retries can
     * find it. Delivery itself happens asynchronously on the type's NotifyThread.
     */
    public synchronized static Long notify(NotificationMessage message, DeviceJobID[] deviceJobs, String notificationType, NotificationStatusListener listener)
    {
        DMRASTraceLogger.debug(className, "notify", DMRASConstants.COMP_NOTIFICATION, "notify()");

        if (!initialized)
        {
            return null;
        }

        if (message == null || deviceJobs == null || deviceJobs.length == 0 || notificationType == null)
        {
            System.out.println("NotificationManager.notify: failed, null parameter");

            return null;
        }

        // A type missing from the map is looked up and loaded on demand. This covers a row added
        // after init or a class that failed at init. On success its Queue is kept for all later
        // calls.
        Queue queue = (Queue) notificationTypeToQueue.get(notificationType);
        if (queue == null)
        {
            // dynamically load handler
            NotificationHandler handler = null;
            try
            {
                ArrayList selection = new ArrayList();
                selection.add("NOTIFICATION_HANDLER_CLASS");

                String where = "WHERE NOTIFICATION_TYPE = '" + escapeQuotes(notificationType) + "'";
                ArrayList results = DM_API.read("NOTIFICATION_HANDLER", selection, where, null, 1);
                if (results == null || results.size() == 0)
                {
                    System.out.println("NotificationManager.notify: failed, notification type " + notificationType + " not found");

                    return null;
                }

                HashMap result = (HashMap) results.get(0);
                String handlerClassName = (String) result.get("NOTIFICATION_HANDLER_CLASS");

                try
                {
                    Class handlerClass = Class.forName(handlerClassName);
                    handler = (NotificationHandler) handlerClass.newInstance();

                    DMRASTraceLogger.debug(className, "notify", DMRASConstants.COMP_NOTIFICATION, "got an instance of notification handler " + handlerClassName);

                    notificationTypeToQueue.put(notificationType, new Queue(handler));
                }
                catch (ClassNotFoundException e)
                {
                    DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR, manager, "notify", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
                    e.printStackTrace();
                }
                catch (InstantiationException e)
                {
                    DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR, manager, "notify", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR, manager, "notify", "DMS_HANDLERCLASS_NOT_VALID", handlerClassName);
                    e.printStackTrace();
                }
            }
            catch (DMAPIException e)
            {
                System.out.println("NotificationManager.notify: failed, notification type " + notificationType + " exception");
                e.printStackTrace();
            }

            // handler stays null when the row exists but the class fails to load, or when the read
            // threw, so nothing is queued.
            if (handler == null)
            {
                return null;
            }
        }

        // generateID is called only here, inside this synchronized method, so lastID changes only
        // under the class lock.
        Long notificationID = new Long(generateID());
        // Only device jobs already in the map get the new ID. process() inserts DUMMY_ID
        // placeholders for jobs it passes to providers, so those jobs are relinked to this ID when
        // notify() names them, while unmapped jobs stay unmapped.
        for (int i = 0; i < deviceJobs.length; i++)
        {
            if (deviceJobIDToNotificationID.get(deviceJobs[i]) != null)
            {
                deviceJobIDToNotificationID.put(deviceJobs[i], notificationID);
            }
        }

        DeviceJobIDArray deviceJobIDs = new DeviceJobIDArray(deviceJobs);
        Request request = new Request(notificationID, message, deviceJobIDs, notificationType, listener);
        notificationIDToRequest.put(notificationID, request);
        // The request queued for the handler is a separate object from the stored one; the stored
        // copy keeps the caller's listener for StatusThread.
        notifyInternal(notificationID, message, deviceJobIDs, notificationType);

        return notificationID;
    }

    /**
     * Queues a new Request for the type's handler, and the queue starts a NotifyThread if none is
     * draining it. process() also calls this to resend retries with the original message. It
     * requires that a Queue already exists for notificationType; notify() ensures this before
     * calling.
     */
    private static void notifyInternal(Long notificationID, NotificationMessage message, DeviceJobIDArray deviceJobIDs, String notificationType)
    {
        DMRASTraceLogger.debug(className, "notifyInternal", DMRASConstants.COMP_NOTIFICATION, "internal notify()");

        Queue notifyQueue;
        synchronized (NotificationManager.class)
        {
            notifyQueue = (Queue) notificationTypeToQueue.get(notificationType);
        }
        Request request = new Request(notificationID, message, deviceJobIDs, notificationType, manager);
        notifyQueue.enqueue(request);
    }

    private static long lastID = 0;
    /**
     * Returns wall-clock milliseconds, forced to be strictly increasing. Two calls in the same
     * millisecond 1000 yield 1000 and 1001, and a clock that steps back below lastID still yields
     * lastID + 1.
     */
    private static long generateID()
    {
        long newID = new Date().getTime();
        if (newID <= lastID)
        {
            newID = lastID + 1;
        }
        lastID = newID;

        return newID;
    }

    private static String generateDateString(Date date)
    {
        return generateDateString(date, 0, 0);
    }

    /**
     * Formats a date as a JDBC timestamp escape {ts 'yyyy-MM-dd HH:mm:ss'} in GMT, optionally
     * shifting it first. Only a positive addAmount is applied, so zero or a negative amount leaves
     * the date unchanged. With Calendar.MINUTE and 30, a time of 10:00:00 becomes 10:30:00 in the
     * literal.
     */
    private static String generateDateString(Date date, int field, int addAmount)
    {
        GregorianCalendar temp = new GregorianCalendar();
        temp.setTime(date);
        if (addAmount > 0)
            temp.add(field, addAmount);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        return "{ts '" + formatter.format(temp.getTime()) + "'}";
    }

    // doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeQuotes(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Hands the status to the log queue, whose LogThread writes it to NOTIFICATION_STATUS. A call
     * before init, or with a null status, is ignored.
     */
    public static void logStatus(NotificationStatus status)
    {
        if (!initialized)
        {
            return;
        }

        if (status != null)
        {
            logQueue.enqueue(status);
        }
    }

    /**
     * Callback from handlers, since NotifyThread passes manager as the listener. For each
     * NS_SUBMITTED status whose request and handler are still known, it stamps MSG_EXPIRE_TIME =
     * database time + the handler's stored minutes on every job of that device. process() treats
     * that as suppression until the time passes. The whole array then goes to the status queue,
     * even if the database update failed.
     */
    public void receiveStatus(NotificationStatus[] status)
    {
        if (status != null && status.length > 0)
        {
            try
            {
                // Database time rather than local time, so the expiry is on the same clock as the
                // dbDate that process() compares MSG_EXPIRE_TIME against.
                Date dbDate = new DBOperation().getDateTime();
                ArrayList sqlStatements = new ArrayList();

                for (int i = 0; i < status.length; i++)
                {
                    if (status[i].getStatus() == NS_SUBMITTED)
                    {
                        // Get the message_stored_minutes time from the handler.
                        // If cannot find this value, or if it's 0, don't save the message.
                        int msgStoredMinutes = 0;
                        Request request;
                        synchronized (NotificationManager.class)
                        {
                            request = (Request) notificationIDToRequest.get(status[i].getNotificationID());
                        }
                        if (request != null)
                        {
                            Queue notifyQueue;
                            synchronized (NotificationManager.class)
                            {
                                notifyQueue = (Queue) notificationTypeToQueue.get(request.notificationType);
                            }
                            if (notifyQueue != null)
                            {
                                msgStoredMinutes = notifyQueue.handler.getMessageStoredMinutes();
                                DMRASTraceLogger.debug(this, "receiveStatus", DMRASConstants.COMP_NOTIFICATION, notifyQueue.handler.getClass() + ".getMessageStoredMinutes() returns " + msgStoredMinutes);
                            }
                        }

                        // message_stored_minutes > 0, store the message.
                        if (msgStoredMinutes > 0)
                        {
                            // Computed per status: a msgStoredMinutes of 15 puts the expiry 15
                            // minutes after dbDate.
                            String msgExpireTime = generateDateString(dbDate, Calendar.MINUTE, msgStoredMinutes);
                            Long deviceID = status[i].getDeviceID();
                            Long[] jobIDs = status[i].getJobIDs();
                            for (int j = 0; j < jobIDs.length; j++)
                            {
                                String sql = "UPDATE JOB_NOTIFICATION SET MSG_EXPIRE_TIME = " + msgExpireTime
                                           + " WHERE JOB_ID = " + jobIDs[j]
                                           + " AND DEVICE_ID = " + deviceID;
                                sqlStatements.add(sql);
                            }
                        }
                    }
                }

                if (sqlStatements.size() > 0)
                {
                    DBRequest dbReq = new DBRequest();
                    // All expiry updates for the array are sent as one batch after the loop.
                    dbReq.processBatch(sqlStatements);
                }
            }
            catch (DMCommonException e)
            {
                System.out.println("NotificationManager.receiveStatus: exception");
                e.printStackTrace();
            }

            // Relies on a successful init(), which creates statusQueue.
            statusQueue.enqueue(status);
        }
    }

    /**
     * Background poll loop, one per manager. On each wake-up it records new JOB_NOTIFICATION rows,
     * claims this server's polling row, reloads job class attributes and hands due device jobs to
     * providers. When it handled none, it may take over a stale server's rows. start() after
     * stop() spawns a fresh thread while the old one exits.
     */
    static class Processor implements Runnable
    {
        /**
         * The current poll thread, volatile so that stop() setting it to null is seen by the loop.
         * Every loop compares it with currentThread, so a superseded thread exits even if a newer
         * one has started.
         */
        private volatile Thread myThread;

        private Long myServerID;
        private int pollInterval;
        private int pollMaxNumber;

        /**
         * Rebuilt every cycle. updatePollingRecord and getJobsFromAnotherServer load rows into it,
         * and process() reads those rows by device class.
         */
        private JobNotificationHelper jobNotificationHelper;

        /**
         * Maps job type plus device class to notify limits. It is rebuilt every cycle from
         * JOB_CLASS rows whose policy is ALLOWED or ALWAYS, so other job classes have no entry.
         */
        private HashMap jobClassIDToAttributes;

        Processor(Long serverID, int pollIntervalInSeconds, int pollNumberOfDeviceJobs)
        {
            myServerID = serverID;
            // Stored in milliseconds for wait(), so 60 seconds becomes 60000.
            pollInterval = pollIntervalInSeconds * 1000;
            pollMaxNumber = pollNumberOfDeviceJobs;
        }

        /**
         * Creates a daemon thread only if none is current, so repeated start() calls do nothing
         * and the JVM can exit without stopping the thread.
         */
        void start()
        {
            if (myThread == null)
            {
                myThread = new Thread(this);
                myThread.setDaemon(true);
                myThread.setName("NotificationManager");
                myThread.start();
            }
        }

        /**
         * Clears the reference first, then wakes the waiting thread under the same monitor wait()
         * uses, so the thread sees the change at once instead of after a full interval.
         */
        void stop()
        {
            if (myThread != null)
            {
                myThread = null;
                synchronized (this)
                {
                    notify();
                }
            }
        }

        public void run()
        {
            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "Processor.run() start");

            while (myThread == Thread.currentThread())
            {
                synchronized (this)
                {
                    try
                    {
                        // Sleeps a full interval before the first poll. A notify from stop() or a
                        // spurious wakeup ends the wait early, and the identity check below
                        // decides whether to poll.
                        wait(pollInterval);
                    }
                    catch (InterruptedException e)
                    { }
                }

                if (myThread == Thread.currentThread())
                {
                    DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "notification poll thread awake, number of providers = " + providerToDeviceClassIDs.size());

                    try
                    {
                        int processed = 0;

                        // add job_notification
                        jobNotificationHelper = new JobNotificationHelper(myServerID, pollMaxNumber);
                        // Runs before updatePollingRecord, so rows for newly submitted jobs exist
                        // before this server selects its own rows.
                        addJobNotificationRecords(myServerID);

                        // False when the lock could not be taken, the select found nothing or an
                        // exception occurred. process() is then skipped and processed stays 0.
                        if (updatePollingRecord())
                        {
                            ArrayList selection = new ArrayList();
                            selection.add("JOB_TYPE");
                            selection.add("DEVICE_CLASS_ID");
                            selection.add("NOTIFY_MAX_TIMES");
                            selection.add("MIN_NOTIFY_INTERVAL");

                            // Only job classes with these policies get attributes. Records of any
                            // other job type find no attributes in process() and are closed with
                            // NOTIFY_COUNT -1 without being notified.
                            String where = "WHERE NOTIFICATION_POLICY = 'ALLOWED' OR NOTIFICATION_POLICY = 'ALWAYS'";

                            ArrayList results = DM_API.read("JOB_CLASS", selection, where, null, -1);

                            jobClassIDToAttributes = new HashMap();

                            jobClassIDToAttributes = new HashMap();
                            if (results != null && results.size() > 0)
                            {
                                for (int i = 0; i < results.size(); i++)
                                {
                                    HashMap result = (HashMap) results.get(i);

                                    String jobType = (String) result.get("JOB_TYPE");
                                    Long deviceClassID = (Long) result.get("DEVICE_CLASS_ID");
                                    Long maxCount = (Long) result.get("NOTIFY_MAX_TIMES");
                                    Long interval = (Long) result.get("MIN_NOTIFY_INTERVAL");

                                    JobClassID jobClassID = new JobClassID(jobType, deviceClassID);
                                    Attributes attributes = new Attributes(maxCount, interval);

                                    jobClassIDToAttributes.put(jobClassID, attributes);
                                }
                            }

                            processed = process();
                            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "processed " + processed + " job_notification records");
                        }

                        // Re-checks after the possibly long pass, so a stop() during it ends the
                        // loop before any takeover is attempted.
                        if (myThread != Thread.currentThread())
                        {
                            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "notification poll thread stop, number of providers = " + providerToDeviceClassIDs.size());
                            break;
                        }

                        // A takeover is attempted only in a cycle that handled no records, so a
                        // busy server does not pick up another server's work.
                        if (processed == 0)
                        {
                            if (getJobsFromAnotherServer())
                            {
                                processed = process();
                                DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "processed " + processed + " job_notification records");
                            }
                        }
                    }
                    catch (DMAPIException e)
                    {
                        System.out.println("NotificationManager.Processor.run: exception");
                        e.printStackTrace();
                    }
                }
                else
                {
                    DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "notification poll thread stop, number of providers = " + providerToDeviceClassIDs.size());
                    break;
                }
            }

            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "Processor.run() end");
        }

        /**
         * Serves providers head-first, for at most one pass over the list or until pollMaxNumber
         * records have been counted. Per provider it turns that device class's rows into count
         * updates, filters out suppressed devices and splits the rest into retries of known
         * requests and new work. It writes the updates as one batch, resends retries through
         * notifyInternal and hands new work to provider.processDeviceJobs. Returns the number of
         * records read.
         */
        int process()
        {
            int processed = 0;
            // h only bounds the number of iterations; the provider always comes from the head,
            // because rotation moves each served one to the tail.
            for (int h = 0; h < deviceClassIDToProvider.size() && processed < pollMaxNumber && myThread == Thread.currentThread(); h++)
            {
                // take the current set of providers
                Provider aProvider = null;
                synchronized (deviceClassIDToProvider)
                {
                    if (deviceClassIDToProvider.size() > 0)
                    {
                        aProvider = (Provider) deviceClassIDToProvider.get(0);
                    }
                }
                if (aProvider == null)
                {
                    break;
                }

                NotificationProvider provider = aProvider.provider;
                Long deviceClassID = aProvider.deviceClassID;
                boolean doSuppression = aProvider.doSuppression;
                try
                {
                    int pollNumber = pollMaxNumber - processed;

                    ArrayList results = jobNotificationHelper.getResults(deviceClassID);

                    // A provider whose rows fit in the remaining budget rotates to the tail. One
                    // with more rows stays at the head, and since its full count is still added to
                    // processed, the loop ends there and that provider is served first next cycle.
                    // With a budget of 100, 40 rows rotate, while 150 rows stay and end the pass.
                    if (results.size() <= pollNumber)
                    {
                        // move to the end of the list
                        synchronized (deviceClassIDToProvider)
                        {
                            if (deviceClassIDToProvider.size() > 1)
                            {
                                deviceClassIDToProvider.add(deviceClassIDToProvider.remove(0));
                            }
                        }
                    }

                    // continue moves on to the next provider; the rotation above has already
                    // happened, so an empty class goes to the back.
                    if (results.size() == 0)
                    {
                        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_NOTIFICATION, "got no job_notification record for device class ID " + deviceClassID);

                        continue;
                    }
                    else
                    {
                        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_NOTIFICATION, "got " + results.size() + " job_notification records for device class ID " + deviceClassID);
                    }

                    processed += results.size();

                    Date dbDate = new DBOperation().getDateTime();

                    ArrayList notifyRecords = new ArrayList();
                    ArrayList removeDevices = new ArrayList();

                    // The next notify time is computed once per job class per provider pass, so
                    // all rows of a class share the same value.
                    HashMap nextNotifyTimes = new HashMap();
                    // Holds one pending UPDATE per device job, still without its WHERE clause.
                    // Later steps may append MSG_EXPIRE_TIME, and the WHERE clause is added when
                    // the batch is built.
                    HashMap tempSqlStatements = new HashMap();
                    for (int i = 0; i < results.size(); i++)
                    {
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

                        // check if we should notify this device
                        long newCount = notifyCount.longValue() + 1;
                        // With NOTIFY_MAX_TIMES 3, a stored count of 1 gives newCount 2, below 3,
                        // so the count and NEXT_NOTIFY_TIME advance. A stored count of 2 gives 3,
                        // not below 3, so the row is closed with -1 yet still notified once more
                        // by the <= test below. A missing attributes entry always closes the row.
                        if (attributes != null && newCount < attributes.notifyMaxCount)
                        {
                            // update next notify time
                            String nextNotifyTime = (String) nextNotifyTimes.get(jobClassID);
                            if (nextNotifyTime == null)
                            {
                                // dbDate plus MIN_NOTIFY_INTERVAL minutes: 5 gives a
                                // NEXT_NOTIFY_TIME 5 minutes after database time, while 0 or less
                                // leaves it at dbDate.
                                nextNotifyTime = generateDateString(dbDate, Calendar.MINUTE, attributes.notifyInterval);
                                nextNotifyTimes.put(jobClassID, nextNotifyTime);
                            }
                            String sql = "UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = " + newCount
                                       + ", NEXT_NOTIFY_TIME = " + nextNotifyTime;

                            // save this and do batch update later for performance
                            tempSqlStatements.put(deviceJobID, sql);
                        }
                        else
                        {
                            // setup DB statement to flag this JOB_NOTIFICATION entry to NOT sending any additional notifications
                            String sql = "UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = -1";

                            // save this and do batch update later for performance
                            tempSqlStatements.put(deviceJobID, sql);
                        }

                        // check if notification is allowed
                        if (msgExpireTime != null && msgExpireTime.after(dbDate))
                        {
                            // notification supressed
                            if (doSuppression)
                            {
                                // Suppressed devices are passed to SuppressionHelper. With
                                // suppression off, a device whose message has not expired is still
                                // left out of notifyRecords; it just is not passed on.
                                removeDevices.add(deviceID);
                            }
                        }
                        else
                        {
                            // set msg_expire_time to null
                            String sql = (String) tempSqlStatements.get(deviceJobID);
                            // Clears an expiry that has passed so the row is not treated as
                            // suppressed again. The clause is appended only when a stored expiry
                            // exists, and every row already put an entry into tempSqlStatements
                            // above.
                            if (sql != null && msgExpireTime != null)
                            {
                                sql += ", MSG_EXPIRE_TIME = NULL";
                                tempSqlStatements.put(deviceJobID, sql);
                            }

                            // notification allowed
                            if (attributes != null && newCount <= attributes.notifyMaxCount)
                            {
                                // Using <= lets the final permitted notification through even
                                // though its row was just closed with -1.
                                notifyRecords.add(new DeviceJobData(deviceID, jobID, jobType, newCount, attributes.notifyInterval, notificationType));
                            }
                        }
                    }

                    DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_NOTIFICATION, "Before suppression size=" + notifyRecords.size());
                    // SuppressionHelper receives this Processor (whose accessors expose the
                    // attribute and notification-ID maps), the candidate records and the
                    // suppressed devices, and returns the records that remain.
                    if (doSuppression)
                    {
                        SuppressionHelper suppressionHelper = new SuppressionHelper(this, deviceClassID,
                                                                                    notifyRecords, removeDevices,
                                                                                    dbDate);
                        notifyRecords = suppressionHelper.doSuppression();
                    }
                    DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_NOTIFICATION, "After suppression size=" + notifyRecords.size());

                    int retryCount = 0;
                    int nonretryCount = 0;
                    HashMap retries = new HashMap();
                    HashMap nonretries = new HashMap();
                    for (int i = 0; i < notifyRecords.size(); i++)
                    {
                        DeviceJobData record = (DeviceJobData) notifyRecords.get(i);
                        DeviceJobID deviceJobID = new DeviceJobID(record.deviceID, record.jobID);

                        Long notificationID;
                        Request request = null;
                        synchronized (NotificationManager.class)
                        {
                            // Runs under the class lock because notify() and StatusThread change
                            // this map. A job with no entry gets DUMMY_ID, marking it as handed to
                            // a provider. IDs from generateID are current milliseconds, so 0 has
                            // no Request and such a job counts as new work.
                            notificationID = (Long) deviceJobIDToNotificationID.get(deviceJobID);
                            if (notificationID != null)
                            {
                                request = (Request) notificationIDToRequest.get(notificationID);
                            }
                            else
                            {
                                deviceJobIDToNotificationID.put(deviceJobID, DUMMY_ID);
                            }
                        }

                        // is it a retry ?
                        if (request != null && request.notificationType.equals(record.notificationType))
                        {
                            // retry notification
                            DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) retries.get(notificationID);
                            // Retries are grouped by their original notification ID, so each
                            // stored request is resent once with all of its due device jobs.
                            // Reaching this branch needs a stored request of the same notification
                            // type; any other job falls to the provider branch.
                            if (deviceJobIDs == null)
                            {
                                deviceJobIDs = new DeviceJobIDArray();
                                retries.put(notificationID, deviceJobIDs);
                            }

                            deviceJobIDs.addDeviceJobID(deviceJobID);
                            retryCount++;
                        }
                        else
                        {
                            // nonretry, group by notification type for the provider
                            DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) nonretries.get(record.notificationType);
                            // New work is grouped by notification type, which gives one
                            // processDeviceJobs call per type.
                            if (deviceJobIDs == null)
                            {
                                deviceJobIDs = new DeviceJobIDArray();
                                nonretries.put(record.notificationType, deviceJobIDs);
                            }

                            deviceJobIDs.addDeviceJobID(deviceJobID);
                            nonretryCount++;
                        }
                    }

                    // check again, may shutdown while process() is running
                    if (myThread != Thread.currentThread())
                    {
                        break;
                    }

                    DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_NOTIFICATION, retryCount + " retries and " + nonretryCount + " nonretries.");

                    ArrayList sqlStatements = new ArrayList();
                    Iterator iterator = tempSqlStatements.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        DeviceJobID deviceJobID = (DeviceJobID) iterator.next();
                        String sql = (String) tempSqlStatements.get(deviceJobID);

                        // Appends the key of the pending update, giving e.g. "... SET NOTIFY_COUNT
                        // = 2, NEXT_NOTIFY_TIME = {ts '...'} WHERE JOB_ID = 7 AND DEVICE_ID = 9".
                        sql += " WHERE JOB_ID = " + deviceJobID.getJobID()
                             + " AND DEVICE_ID = " + deviceJobID.getDeviceID();

                        sqlStatements.add(sql);

                        // if NOTIFY_COUNT = -1, this JOB_NOTIFICATION entry is setup to NOT send any additional notifications, drop its notificationID
                        if (sql != null && sql.substring(43, 45).equals("-1"))
                        {
                            synchronized (NotificationManager.class)
                            {
                                deviceJobIDToNotificationID.remove(deviceJobID);
                            }
                        }
                    }

                    if (sqlStatements.size() > 0)
                    {
                        DBRequest dbReq = new DBRequest();
                        // Counts and expiries are written before any resend or provider call runs.
                        dbReq.processBatch(sqlStatements);
                    }

                    iterator = retries.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        Long notificationID = (Long) iterator.next();
                        Request request;
                        synchronized (NotificationManager.class)
                        {
                            request = (Request) notificationIDToRequest.get(notificationID);
                        }
                        // A request that has disappeared in the meantime, e.g. after a takeover
                        // replaced the maps, is skipped.
                        if (request != null)
                        {
                            DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) retries.get(notificationID);
                            DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_NOTIFICATION, "process(): callNotifyInteral: " + deviceJobIDs.toString());

                            NotificationManager.notifyInternal(notificationID, request.message, deviceJobIDs, request.notificationType);
                        }
                    }

                    iterator = nonretries.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        String notificationType = (String) iterator.next();
                        DeviceJobIDArray deviceJobIDs = (DeviceJobIDArray) nonretries.get(notificationType);
                        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_NOTIFICATION, "process(): callProvider: " + deviceJobIDs.toString() + " notificationType=" + notificationType);

                        // Each provider receives only jobs of its own device class, as one array
                        // per notification type.
                        provider.processDeviceJobs(deviceJobIDs.toArray(), notificationType);
                    }
                }
                catch (DMCommonException e)
                {
                    // A database failure skips the rest of this provider's work for the cycle, but
                    // the loop moves on to the next provider, and the records still count toward
                    // processed.
                    DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "Exception received: " + e.getMessage());
                    System.out.println("NotificationManager.Processor.process: exception received. ");
                    e.printStackTrace();
                }
            }

            return processed;
        }

        Attributes getJobClassIDToAttributes(JobClassID jobClassID)
        {
            // Lookup in the current cycle's attribute map; returns null for job classes without an
            // ALLOWED or ALWAYS policy.
            return (Attributes) jobClassIDToAttributes.get(jobClassID);
        }

        HashMap getDeviceJobIDToNotificationID()
        {
            // Returns the live static map, not a copy. Other users of the map lock
            // NotificationManager.class, and a takeover replaces the map, so a reference kept
            // across cycles goes stale.
            return deviceJobIDToNotificationID;
        }

        /**
         * Under the cross-server lock and in one transaction, it confirms that this server owns
         * its polling row, takes the row back if another server had it, and loads this server's
         * due rows into jobNotificationHelper. It returns true only when that select returned
         * rows. Any exception rolls back and returns false. The finally block restores auto-commit
         * and isolation, closes the connection and releases the lock.
         */
        boolean updatePollingRecord()
        {
            DBOperation dbOp = null;
            int isolationLevel = -1;
            boolean autoCommit = false;
            boolean updated = false;
            ArrayList results = new ArrayList();
            DMRASTraceLogger.entry(className, "updatPollingRecord", DMRASConstants.COMP_NOTIFICATION);

            NotificationPollingLock myLock = new NotificationPollingLock(myServerID);
	
            try
            {
                boolean haveLock = true;

		// A busy lock gets one more try after three seconds; if it is still busy, nothing is read
		// or written.
		if (!myLock.lock())
                {
		    // try one more time
		    Thread.sleep(3000);
		    haveLock = myLock.lock();
                }

		if (haveLock)
                {
                    dbOp = new DBOperation();

                    isolationLevel = dbOp.getTransactionIsolation();
                    // Raises isolation to at least READ_COMMITTED so the reads see only committed
                    // rows of other servers; the original level is saved for restoring.
                    if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED)
                    {
		        dbOp.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                    }

                    // Turns auto-commit off so the ownership update and the row select commit
                    // together.
                    autoCommit = dbOp.getAutoCommit();
	            if (autoCommit)
                    {
		        dbOp.setAutoCommit(false);
                    }

                    String sql = "SELECT POLLING_DMS_ID FROM NOTIFICATION_POLLING WHERE DMS_ID = " + myServerID;
                    dbOp.executeQuery(sql);

                    ResultSet rs = dbOp.getRs();
                    Long pollingServerID = null;
                    if (rs.next())
                    {
                        pollingServerID = new Long(rs.getLong("POLLING_DMS_ID"));
                    }

                    // No row for this server means nothing to poll, and the transaction commits
                    // empty.
                    if (pollingServerID != null)
                    {
                        if (!pollingServerID.equals(myServerID))
                        {
                            // another server took over my work, drop the in-memory notification state
                            DMRASTraceLogger.debug(this, "updatePollingRecord", DMRASConstants.COMP_NOTIFICATION, "another server " + pollingServerID + " took over my work");

                            synchronized (NotificationManager.class)
                            {
                                // The maps are replaced with new ones rather than cleared, so a
                                // thread still holding the old map keeps a consistent view while
                                // new lookups start empty.
                                deviceJobIDToNotificationID = new HashMap();
                                notificationIDToRequest = new HashMap();
                            }
                        }

                        // Points POLLING_DMS_ID back at this server, reclaiming its own rows from
                        // any server that had taken them.
                        sql = "UPDATE NOTIFICATION_POLLING SET POLLING_DMS_ID = " + myServerID
                            + " WHERE DMS_ID = " + myServerID;
                        dbOp.executeUpdate(sql);

                        results = jobNotificationHelper.select(dbOp);
                    }

                    dbOp.commit();

                    if (results == null || results.size() == 0)
                    {
                        updated = false;
                    }
		    else
                    {
                        updated = true;
                    }
                    DMRASTraceLogger.debug(this, "updatePollingRecords", DMRASConstants.COMP_NOTIFICATION, "polling " + results.size() + " job_notification records");
		}
            } catch (Exception e)
            {
                e.printStackTrace();
		if (dbOp != null)
                {
		    // The rollback undoes a partial update when the select or commit fails.
		    dbOp.rollback();
                }
            }
            finally
            {
		if (dbOp != null)
	            {
		        try
                        {
			    // Restores only what this method changed: auto-commit if it was on before,
			    // isolation if it was raised.
			    if (autoCommit) {dbOp.setAutoCommit(true);}
			    if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED)
	                    {
				dbOp.setTransactionIsolation(isolationLevel);
	                    }

			    dbOp.close();
			}
			catch (Exception e)
			{
			    e.printStackTrace();
			}
                    }

                myLock.unlock();
		}

            DMRASTraceLogger.exit(className, "updatPollingRecord", DMRASConstants.COMP_NOTIFICATION);

            return updated;
        }

        /**
         * Takes over the oldest other server's polling row when that row has not been modified for
         * long enough. Staleness is checked without the lock, then rechecked under it. Only if
         * LAST_MODIFIED is unchanged are that server's rows loaded into jobNotificationHelper and
         * its POLLING_DMS_ID pointed here. Returns whether results is non-empty after the locked
         * step.
         */
        boolean getJobsFromAnotherServer()
        {
            DMRASTraceLogger.entry(className, "getJobsFromAnotherServer", DMRASConstants.COMP_NOTIFICATION);

            ArrayList results = null;
            Long downServerID = null;
            Long downServerPollInterval = null;
            Long downServerPollingServerID = null;
            Date downServerLastModified = null;
            long elapsedTime = 0;
            boolean getJobs = true;

            NotificationPollingLock myLock = new NotificationPollingLock(myServerID);

            try
            {
                // find the other server with the oldest polling record
                String sql = "SELECT * FROM NOTIFICATION_POLLING WHERE DMS_ID != " + myServerID
                           + " ORDER BY LAST_MODIFIED";

                // ORDER BY LAST_MODIFIED puts the least recently modified server first, and only
                // that server is considered in each cycle.
                DBRequest dbReq = new DBRequest();
                results = dbReq.processSelect(sql, -1);

                if (results == null || results.size() == 0)
                {
                    getJobs = false;
                }
                else
                {
                    HashMap result = (HashMap) results.get(0);

                    downServerID = (Long) result.get("DMS_ID");
                    downServerPollInterval = (Long) result.get("POLLING_INTERVAL");
                    downServerPollingServerID = (Long) result.get("POLLING_DMS_ID");
                    downServerLastModified = (Date) result.get("LAST_MODIFIED");

                    Date dbDate = new DBOperation().getDateTime();

                    // A row is stale after 15 minutes, or after three poll intervals when the
                    // interval is above 300 seconds. An interval of 600 gives 1,800,000 ms (30
                    // minutes); an interval of 300 or less keeps 15 minutes.
                    long limit = 15 * 60 * 1000;
                    if (downServerPollInterval.longValue() > 300)
                    {
                        limit = 3 * downServerPollInterval.longValue() * 1000;
                    }

                    // compare the database time with downServerLastModified
                    elapsedTime = dbDate.getTime() - downServerLastModified.getTime();
                    if (elapsedTime < limit)
                    {
                        getJobs = false;
                    }
                }
            }
            catch (DMCommonException e)
            {
                e.printStackTrace();

                getJobs = false;
            }

            if (getJobs)
            {
                getJobs = false;
                // Logged only when the stale server was still polling its own row; the takeover
                // below runs either way.
                if (downServerPollingServerID.equals(downServerID))
                {
                    DMRASTraceLogger.debug(this, "getJobsFromAnotherServer", DMRASConstants.COMP_NOTIFICATION, "server " + downServerID + " has not been polling for about " + (elapsedTime/60000) + " minutes");
                }

                // take over job_notification for this server
                DBOperation dbOp = null;
                int isolationLevel = -1;
		boolean autoCommit = false;

                try
                {
                    boolean haveLock = true;

		    // Same lock rule as updatePollingRecord: one retry after three seconds, then nothing
		    // is done.
		    if (!myLock.lock())
                    {
			// try one more time
			Thread.sleep(3000);
			haveLock = myLock.lock();
                    }

		    if (haveLock)
                    {
                        dbOp = new DBOperation();

                        isolationLevel = dbOp.getTransactionIsolation();
                        if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED)
                        {
			    dbOp.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
                        }

                        autoCommit = dbOp.getAutoCommit();
		        if (autoCommit)
                        {
			    dbOp.setAutoCommit(false);
                        }

                        // check LAST_MODIFIED
                        String sql = "SELECT LAST_MODIFIED FROM NOTIFICATION_POLLING WHERE DMS_ID = " + downServerID;
                        DBRequest dbReq = new DBRequest();
                        results = dbReq.processSelect(sql, 1);

                        Date lastModified = null;
                        if (results != null && results.size() > 0)
                        {
                            HashMap result = (HashMap) results.get(0);

                            lastModified = (Date) result.get("LAST_MODIFIED");
                        }

                        // An unchanged LAST_MODIFIED means no server touched the row since the
                        // unlocked read, so the takeover goes ahead; otherwise no ownership update
                        // is made.
                        if (lastModified != null && lastModified.equals(downServerLastModified))
                        {
                            // Rows are selected before ownership moves, and both happen in the
                            // same transaction.
                            results = jobNotificationHelper.select(dbOp, downServerID);
                            sql = "UPDATE NOTIFICATION_POLLING SET POLLING_DMS_ID = " + myServerID
                                  + " WHERE DMS_ID = " + downServerID;
                            dbOp.executeUpdate(sql);
                        }

                        dbOp.commit();

                        if (results == null || results.size() == 0)
                        {
                            getJobs = false;
                        }
		        else
                        {
                            getJobs = true;
                        }
                        DMRASTraceLogger.debug(this, "getJobsFromAnotherServer", DMRASConstants.COMP_NOTIFICATION, "taking over server " + downServerID + "'s " + results.size() + " job_notification records");
		    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
		    if (dbOp != null)
                    {
		        dbOp.rollback();
                    }
                }
                finally
                {
		    if (dbOp != null)
	            {
		        try
                        {
			    if (autoCommit) {dbOp.setAutoCommit(true);}
			    if (isolationLevel < Connection.TRANSACTION_READ_COMMITTED)
	                    {
				dbOp.setTransactionIsolation(isolationLevel);
	                    }

			    dbOp.close();
			}
			catch (Exception e)
			{
			    e.printStackTrace();
			}
                    }

                    myLock.unlock();
                }
            }

            DMRASTraceLogger.exit(className, "getJobsFromAnotherServer", DMRASConstants.COMP_NOTIFICATION);

            return getJobs;
        }

        /**
         * Under the cross-server lock, adds JOB_NOTIFICATION rows for jobs submitted since the
         * last evaluation, one row per target device, with NEXT_NOTIFY_TIME set to the job's
         * activation time. The window is (LAST_EVALUATED_TIMESTAMP, database now]. The finally
         * block advances LAST_EVALUATED_TIMESTAMP to now only after the whole pass succeeded, so
         * jobs already covered are not picked up by a later window.
         */
        private void addJobNotificationRecords(Long dmsID)
	{
            DMRASTraceLogger.debug(className, "addJobNotificationRecords", DMRASConstants.COMP_NOTIFICATION, "Entry");
            DBRequest dbRequest = new DBRequest();
            Date currentDatabaseTimestamp = null;

            NotificationPollingLock myLock = new NotificationPollingLock(myServerID);
    
            try
            {
                // A single attempt: if another server holds the lock, this cycle adds no rows and
                // leaves the timestamp alone.
                if (myLock.lock())
                {
                    // Check when last jobs were evaluated
                    String selectSQL = "SELECT LAST_EVALUATED_TIMESTAMP FROM NOTIFICATION_POLLING_LOCK ";
                    // The lock table is read without a WHERE clause, so its first row holds the
                    // shared timestamp. A null timestamp, or no row, means every matching job up
                    // to now is considered.
                    ArrayList al = dbRequest.processSelect(selectSQL, 1);
                    Date lastEvaluatedTimestamp = null;
    
                    if (al != null && al.size() > 0)
                    {
                        HashMap hm = (HashMap) al.get(0);
                        lastEvaluatedTimestamp = (Date) hm.get("LAST_EVALUATED_TIMESTAMP");
                        if (lastEvaluatedTimestamp != null)
                            DMRASTraceLogger.debug(className, "addJobNotificationRecords", DMRASConstants.COMP_NOTIFICATION, "Last time Notification Manager checked for jobs was: " + lastEvaluatedTimestamp);
                        else
                            DMRASTraceLogger.debug(className, "addJobNotificationRecords", DMRASConstants.COMP_NOTIFICATION, "First time NotificationManager ever checked for jobs");
                    }

                    // Captured once and used both as this window's upper bound and as the next
                    // window's lower bound, so windows (t0, t1] and (t1, t2] meet with no gap or
                    // overlap.
                    currentDatabaseTimestamp = dbRequest.getDateTime();
        
                    // Find all submitted jobs that request notification
                    selectSQL = "SELECT JOB_ID, JOB_QUERY_ID, CONNECTION_QUERY_ID, GROUP_NAME, TARGET_DEVCLASS_ID, "
                              + "ACTIVATION_TIME, SUBMITTED_TIME, TARGET_DEVICE_SCOPE, ALL_DEVICES "
                              + "FROM SUBMITTED_JOB WHERE SEND_NOTIFICATION='T' AND DEVICES_LISTED='F' AND "
                              + "TARGET_DEVICE_SCOPE IN ('EXISTING','BOTH') AND SUBMITTED_TIME <= "
                              + processDate(currentDatabaseTimestamp);
    
                    if (lastEvaluatedTimestamp != null)
                        selectSQL += " AND SUBMITTED_TIME > " + processDate(lastEvaluatedTimestamp);
    
                    al = dbRequest.processSelect(selectSQL, -1);
                    DMRASTraceLogger.debug(className, "addJobNotificationRecords", DMRASConstants.COMP_NOTIFICATION, "Found " + al.size() + " jobs to consider adding to JOB_NOTIFICATION table");
                    ArrayList batchSQL = new ArrayList();
    
                    for (int x = 0; x < al.size(); x++)
                    {
                        HashMap hm = (HashMap) al.get(x);
                        Long dcID = (Long) hm.get("TARGET_DEVCLASS_ID");
                        Long jobID = (Long) hm.get("JOB_ID");
                        Long queryID = (Long) hm.get("JOB_QUERY_ID");
                        Long cQueryID = (Long) hm.get("CONNECTION_QUERY_ID");
                        String groupName = (String) hm.get("GROUP_NAME");
                        Date actDate = (Date) hm.get("ACTIVATION_TIME");
                        Date subDate = (Date) hm.get("SUBMITTED_TIME");
                        String targetScope = (String) hm.get("TARGET_DEVICE_SCOPE");
                        String allDevices = (String) hm.get("ALL_DEVICES");
    
                        // A prefix missing only the device ID and the closing parenthesis; each
                        // target device completes it as prefix + dID + ")".
                        String insertSQL = "INSERT INTO JOB_NOTIFICATION (DMS_ID, NEXT_NOTIFY_TIME, JOB_ID, DEVICE_ID) VALUES ("
                                         + dmsID + "," + processDate(actDate) + "," + jobID + ",";
    
                        // Determine exempt devices for this job (i.e. ones currently/previously assigned to jID)
                        String selectExemptDevices = "SELECT DISTINCT DEVICE_ID FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + jobID;
                        // Devices already in ACTIVE_JOB_HISTORY for this job. They are excluded in
                        // the all-devices case and pruned from group and connection-query targets.
                        ArrayList stuff = dbRequest.processSelect(selectExemptDevices, -1);
                        ArrayList xList = new ArrayList();
                        for (int z=0; z<stuff.size(); z++)
                        {
                            HashMap oneRow = (HashMap)stuff.get(z);
                            xList.add(oneRow.get("DEVICE_ID"));
                        }
    
                        // Determine if this job is applicable to all devices for the device class
                        if (allDevices.equals("T"))
                        {
                            DMRASTraceLogger.debug(className, "addJobNotificationRecords", DMRASConstants.COMP_NOTIFICATION, "This job is for all devices of the device class " + jobID);
    
                            String selectAllDevices = "SELECT DEVICE_ID FROM DEVICE WHERE DEVICE_CLASS_ID=" + dcID;
    
                            // EXISTING limits targets to devices enrolled by submission time;
                            // BOTH, the only other scope the select admits, takes every device of
                            // the class.
                            if (targetScope.equals("EXISTING"))
                            {
                                // note for EXISTING scope, devices must be enrolled before the job was submitted
                                selectAllDevices += " AND ENROLLED_TIMESTAMP IS NOT NULL AND ENROLLED_TIMESTAMP <= " +
                                                    processDate(subDate);
                            }
    
                            ArrayList results = dbRequest.processSelect(selectAllDevices, -1);
    
                            for (int z = 0; z < results.size(); z++)
                            {
                                HashMap oneRow = (HashMap) results.get(z);
                                Long dID = (Long) oneRow.get("DEVICE_ID");
    
                                if (!xList.contains(dID))
                                {
                                    String insertThis = insertSQL + dID + ")";
                                    batchSQL.add(insertThis);
                                }
                            }
                        }
                        else
                        {
                            // Job w/Query ID > active_job entries (if any for this jobID)
                            // Job w/Group w/o Query ID > AJ entries (if any for this job) + Group calculation
                            // Job w/Group w/ Query ID > AJ entries (if any for this job) + Group calculation INTERSECT Query calculation
                            // Job w/o Group w/ Query ID > Query calculation
                            // Job w/o Group w/o Query ID > Do nothing
    
                            if (queryID != null && cQueryID == null && groupName == null)
                            {
                                // Determine active_job entries for this job (if any)
                                String selectDevices = "SELECT DEVICE_ID FROM ACTIVE_JOB WHERE JOB_ID=" + jobID;
                                // A job with only a job query targets exactly its ACTIVE_JOB
                                // devices, without the history exclusion.
                                ArrayList dList = dbRequest.processSelect(selectDevices, -1);
                                for (int z=0; z<dList.size(); z++)
                                {
                                    HashMap oneRow = (HashMap)dList.get(z);
                                    Long dID = (Long) oneRow.get("DEVICE_ID");
    
                                    String insertThis = insertSQL + dID + ")";
                                    batchSQL.add(insertThis);
                                }
                                continue;
                            }
    
                            // If a job has one or more targeting methods, we need to search for existing
                            // active_job entries (that meet the TARGET_DEVICE_SCOPE) and add missing ones
                            // to JOB_NOTIFICATION
    
                            ArrayList finalDeviceList = new ArrayList();
    
                            // Determine active_job entries for this job (if any)
                            if (queryID != null)
                            {
                                String selectDevices = "SELECT DEVICE_ID FROM ACTIVE_JOB WHERE JOB_ID=" + jobID;
                                ArrayList results = dbRequest.processSelect(selectDevices, -1);
    
                                for (int z = 0; z < results.size(); z++)
                                {
                                    HashMap oneRow = (HashMap)results.get(z);
                                    Long dID = (Long)oneRow.get("DEVICE_ID");
                                    finalDeviceList.add(dID);
                                }

                                // A query job with no ACTIVE_JOB rows gets no records, whatever
                                // group it also names.
                                if (finalDeviceList.size() == 0)
                                {
                                    continue;   // no assignable devices for this job
                                }
                            }
    
                            if (groupName != null)
                            {
                                // Get devices for Group
                                ArrayList groupDevices = DM_SubmittedJob.determineDevicesForGroup(groupName,dcID);
                                if (groupDevices == null || groupDevices.size() == 0)
                                {
                                    continue;   // no assignable devices for this job
                                }
    
                                // Determine intersection of active_job entries and Group membership
                                // If the job itself has no query AND active_job entry exists
                                if (queryID == null)
                                {
                                    // prune entries from "xList"
                                    for (int z=0; z<xList.size(); z++)
                                    {
                                        // Pruning happens only without a job query, since with a
                                        // query the ACTIVE_JOB list already decides the targets. A
                                        // group {1,2,3} with history {2} leaves {1,3}.
                                        Long dID = (Long)xList.get(z);
                                        int index = groupDevices.indexOf(dID);
                                        if (index >= 0)   // prune this deviceID
                                        {
                                            groupDevices.remove(index);
                                        }
                                    }
                                }
    
                                if (finalDeviceList.size() > 0)
                                {
                                    // Keeps the group devices that are also ACTIVE_JOB devices, in
                                    // group order: group {1,3} and active {3,4} give {3}.
                                    finalDeviceList = mergeDeviceLists(groupDevices, finalDeviceList);
                                }
                                else
                                {
                                    finalDeviceList = groupDevices;
                                }
    
                                if (finalDeviceList.size() == 0)
                                {
                                    continue;   // no assignable devices for this job
                                }
                            }

                            // Connection queries are used only when the job has neither a job
                            // query nor a group.
                            if (cQueryID != null && queryID== null && groupName == null)
                            {
                                // Determine device IDs for query
                                ArrayList connectionDevices = QueryParser.getDeviceIDsFromJobQuery(cQueryID, dcID);
    
                                if (connectionDevices == null || connectionDevices.size() == 0)
                                {
                                    continue;   // no assignable devices for this job
                                }
    
                                // Determine intersection of active_job entries and job Query results
                                // If the job itself has no query AND active_job entry exists
                                if (queryID == null && groupName == null)
                                {
                                    // prune entries from "xList". queryID Should be null if we got here
                                    for (int z = 0; z < xList.size(); z++)
                                    {
                                        Long dID = (Long) xList.get(z);
                                        int index = connectionDevices.indexOf(dID);
                                        if (index >= 0)   // prune this deviceID
                                        {
                                            connectionDevices.remove(index);
                                        }
                                    }
                                }
    
                                if (finalDeviceList.size() > 0)
                                {
                                    finalDeviceList = mergeDeviceLists(connectionDevices, finalDeviceList);
                                }
                                else
                                {
                                    finalDeviceList = connectionDevices;
                                }
    
                                if (finalDeviceList.size() == 0)
                                {
                                    continue;   // no assignable devices for this job
                                }
                            }
    
                            // Prepare DB insert statement for all entries in finalDeviceList
                            for (int z=0; z<finalDeviceList.size(); z++)
                            {
                                Long dID = (Long)finalDeviceList.get(z);
                                String insertThis = insertSQL + dID + ")";
                                batchSQL.add(insertThis);
                            }
                        }
                    }
    
                    DMRASTraceLogger.debug(className, "addJobNotificationRecords", DMRASConstants.COMP_NOTIFICATION, "notification job added: " + batchSQL.size());
    
                    // All inserts run as one batch at the end. A failure goes to the catch block,
                    // which keeps the evaluation window open for the next cycle.
                    if (!batchSQL.isEmpty())
                    {
                        int[] returnCodes = new int[batchSQL.size()];
                        returnCodes = dbRequest.processBatch(batchSQL);
                    }
                }
            }
            catch(Exception e)
            {
                System.out.println("NotificationManager.addJobNotificationRecords failed:");
                e.printStackTrace();
                currentDatabaseTimestamp = null;
            }
            finally
            {
		try
                {
		    // Runs only when the try block completed; after a failure currentDatabaseTimestamp is
		    // cleared, so the next window starts again at the last evaluated timestamp.
		    if (currentDatabaseTimestamp != null)
		    {
                        String sql = "UPDATE NOTIFICATION_POLLING_LOCK SET LAST_EVALUATED_TIMESTAMP = ";
    
                        sql = sql + "" + processDate(currentDatabaseTimestamp);
                        dbRequest.processUpdate(sql);
                    }

		}
                catch (DMCommonException ex)
                {
        		System.out.println("NotificationManager.addJobNotificationRecords finally block failed:");
                        ex.printStackTrace();
		}

                // The lock is released only after the timestamp update, so the window advances
                // while this server still holds it.
                myLock.unlock();
            }
        }
    
        /**
         * Produces the same GMT JDBC timestamp escape as generateDateString, without a shift;
         * value must be a Date or the cast throws.
         */
        private String processDate(Object value)
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dval = "{ts '" + formatter.format((Date)value) + "'}";
    
            return dval;
        }
    
        /**
         * Intersection that keeps deviceList1's order and duplicates. Each lookup scans
         * deviceList2, so the cost grows with the product of the two sizes.
         */
        private ArrayList mergeDeviceLists(ArrayList deviceList1, ArrayList deviceList2)
        {
            ArrayList results = new ArrayList();
            Object device;
    
            for (int x = 0; x < deviceList1.size(); x++)
            {
                device = deviceList1.get(x);
                if (deviceList2.contains(device))
                {
                    results.add(device);
                }
            }
            return results;
        }

    }

    /**
     * Holds everything needed to send or resend a notification. notify() stores one Request per ID
     * with the caller's listener, and notifyInternal queues separate instances for the handler.
     */
    private static class Request
    {
        Long notificationID;
        NotificationMessage message;
        DeviceJobIDArray deviceJobIDs;
        String notificationType;
        NotificationStatusListener listener;

        Request(Long notificationID, NotificationMessage message, DeviceJobIDArray deviceJobIDs, String notificationType, NotificationStatusListener listener)
        {
            this.notificationID = notificationID;
            this.message = message;
            this.deviceJobIDs = deviceJobIDs;
            this.notificationType = notificationType;
            this.listener = listener;
        }

        public String toString()
        {
            String str = "";

            str += "[notificationID: " + notificationID;
            str += " notificationMsg: " + message;
            str += " devicdJobIDs: " + deviceJobIDs;
            str += " notificationType: " + notificationType;
            str += " notificationStatusListner: " + listener.getClass().getName() + "]";

            return str;
        }
    }

    /**
     * Work queue drained by at most one worker thread at a time. enqueue starts a worker when none
     * is active. dequeue hands over the whole batch and clears processing when it finds nothing,
     * which ends the worker. Both methods are synchronized, so an element added after the final
     * empty dequeue starts a new worker instead of being stranded. The worker kind follows the
     * constructor: a handler gives NotifyThread, status true gives StatusThread, otherwise
     * LogThread.
     */
    private static class Queue
    {
        NotificationHandler handler = null;

        private boolean status = false;

        private ArrayList elements = new ArrayList();
        private volatile boolean processing = false;

        Queue(NotificationHandler handler)
        {
            this.handler = handler;
        }

        Queue(boolean status)
        {
            this.status = status;
        }

        synchronized void enqueue(Object queueElement)
        {
            elements.add(queueElement);
            if (!processing)
            {
                if (handler != null)
                {
                    // The NotifyThread constructor starts its own thread, so the instance does not
                    // need to be kept.
                    new NotifyThread(this);
                }
                else if (status)
                {
                    new StatusThread(this);
                }
                else
                {
                    new LogThread(this);
                }
                processing = true;
            }
        }

        synchronized ArrayList dequeue()
        {
            // Swaps in a fresh list rather than copying, so producers can keep adding while the
            // worker processes the batch.
            ArrayList temp = elements;
            elements = new ArrayList();

            if (temp.size() == 0)
            {
                processing = false;
            }

            return temp;
        }
    }

    /**
     * One device class served by a provider, together with the suppression choice made at
     * registration.
     */
    private static class Provider
    {
        NotificationProvider provider;
        Long deviceClassID;
        boolean doSuppression;

        Provider(NotificationProvider provider, Long deviceClassID, boolean doSuppression)
        {
            this.provider = provider;
            this.deviceClassID = deviceClassID;
            this.doSuppression = doSuppression;
        }
    }

    /**
     * Drains a handler queue. For each request it loads the DEVICE_NOTIFICATION attributes of the
     * request's devices in chunks and builds one NotificationTarget per device that has
     * attributes. It marks each job as a first notification or a retry, then calls the handler
     * with manager as the status listener. A read failure skips only that request.
     */
    private static class NotifyThread implements Runnable
    {
        private Queue queue;

        NotifyThread(Queue queue)
        {
            this.queue = queue;

            new Thread(this).start();
        }

        public void run()
        {
            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "NotifyThread.run() start");

            ArrayList elements = queue.dequeue();
            while (elements.size() > 0)
            {
                DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "got " + elements.size() + " notify queue elements: " + elements.toString());

                // call handler's notify for the queued requests
                for (int i = 0; i < elements.size(); i++)
                {
                    try
                    {
                        Request request = (Request) elements.get(i);

                        Long[] deviceIDs = request.deviceJobIDs.getDeviceIDs();

                        ArrayList targetList = new ArrayList();
                        HashMap deviceAttributes = new HashMap();

                        ArrayList selection = new ArrayList();
                        selection.add("DEVICE_ID");
                        selection.add("ATTRIBUTE_NAME");
                        selection.add("ATTRIBUTE_VALUE");

                        // Break the "get attributes" operation into chunks of at most
                        // MAX_ELEMENTS_IN_WHERE device IDs
                        int numOfSelects = deviceIDs.length / MAX_ELEMENTS_IN_WHERE;
                        // 2000 IDs give 2 full chunks and a remainder of 20, so 3 selects of 990,
                        // 990 and 20. 1980 IDs give remainder 0, which becomes 990, so the last of
                        // 2 selects is full. Zero IDs run no select.
                        int remainder = deviceIDs.length % MAX_ELEMENTS_IN_WHERE;
                        if (remainder > 0)
                            numOfSelects++;
                        else
                            remainder = MAX_ELEMENTS_IN_WHERE;

                        ArrayList results = null;
                        StringBuffer deviceIDList;
                        int numOfDeviceIDs = 0;
                        int at = 0;

                        for (int t=1; t<=numOfSelects; t++)
                        {
                            if (t == numOfSelects)
                                numOfDeviceIDs = remainder;
                            else
                                numOfDeviceIDs = MAX_ELEMENTS_IN_WHERE;
    
                            // at runs across all chunks, so each select continues where the
                            // previous one stopped.
                            deviceIDList = new StringBuffer("(" + deviceIDs[at++]);
    
                            for (int j = 1; j < numOfDeviceIDs; j++)
                            {
                                deviceIDList.append(", " + deviceIDs[at++]);
                            }
    
                            deviceIDList.append(")");
    
                            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "device ID list = " + deviceIDList);
    
                            String where = "WHERE DEVICE_ID IN " + deviceIDList;
                            results = DM_API.read("DEVICE_NOTIFICATION", selection, where, null, -1);
                            if (results != null && results.size() > 0)
                            {
                                for (int j = 0; j < results.size(); j++)
                                {
                                    HashMap result = (HashMap) results.get(j);
    
                                    Long deviceID = (Long) result.get("DEVICE_ID");
                                    String attributeName = (String) result.get("ATTRIBUTE_NAME");
                                    String attributeValue = (String) result.get("ATTRIBUTE_VALUE");
    
                                    // Attributes are grouped per device as name to value; a
                                    // repeated name for one device keeps the last value read.
                                    HashMap attributes = (HashMap) deviceAttributes.get(deviceID);
                                    if (attributes == null)
                                    {
                                        attributes = new HashMap();
                                        deviceAttributes.put(deviceID, attributes);
                                    }
                                    attributes.put(attributeName, attributeValue);
                                }
                            }
                        }

                        // Only devices with at least one DEVICE_NOTIFICATION row become targets;
                        // other devices in the request are not notified.
                        Iterator iterator = deviceAttributes.keySet().iterator();
                        while (iterator.hasNext())
                        {
                            Long deviceID = (Long) iterator.next();
                            Long[] jobIDs = request.deviceJobIDs.getJobIDs(deviceID);

                            int[] retries = new int[jobIDs.length];
                            synchronized (NotificationManager.class)
                            {
                                for (int j = 0; j < jobIDs.length; j++)
                                {
                                    // Any existing mapping, including a DUMMY_ID placeholder,
                                    // counts as a retry.
                                    if (NotificationManager.deviceJobIDToNotificationID.get(new DeviceJobID(deviceID, jobIDs[j])) != null)   // retry
                                    {
                                        retries[j] = NR_RETRY;
                                    }
                                    else
                                    {
                                        retries[j] = NR_FIRST_NOTIFICATION;
                                    }
                                }
                            }

                            NotificationTarget target = new NotificationTarget(request.notificationID, deviceID, jobIDs, retries, (HashMap) deviceAttributes.get(deviceID));
                            targetList.add(target);
                        }

                        if (targetList.size() > 0)
                        {
                            NotificationTarget[] targetArray = new NotificationTarget[targetList.size()];
                            for (int j = 0; j < targetList.size(); j++)
                            {
                                targetArray[j] = (NotificationTarget) targetList.get(j);
                            }

                            // Passing manager as the listener routes the handler's statuses into
                            // receiveStatus.
                            queue.handler.notify(request.message, targetArray, NotificationManager.manager);
                        }
                    }
                    catch (DMAPIException e)
                    {
                        System.out.println("NotificationManager.NotifyThread.run: exception");
                        e.printStackTrace();
                    }
                }

                elements = queue.dequeue();
            }

            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "NotifyThread.run() end");
        }
    }

    /**
     * Drains the status queue. Each element is one array that was passed to receiveStatus. Its
     * statuses are grouped by the listener of their originating request and delivered per
     * listener, then their retry codes drive housekeeping. Statuses whose notification ID has no
     * stored request are dropped without housekeeping.
     */
    private static class StatusThread implements Runnable
    {
        private Queue queue;

        StatusThread(Queue queue)
        {
            this.queue = queue;
            new Thread(this).start();
        }

        public void run()
        {
            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "StatusThread.run() start");

            ArrayList elements = queue.dequeue();
            while (elements.size() > 0)
            {
                DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "got " + elements.size() + " status queue elements");

                // forward the status info to the listeners of the originating requests

                for (int i = 0; i < elements.size(); i++)
                {
                    // group per listener
                    NotificationStatus[] statusArray = (NotificationStatus[]) elements.get(i);
                    // A HashMap accepts a null key, so requests without a listener form their own
                    // group; delivery is skipped for that group but housekeeping still runs.
                    HashMap listeners = new HashMap();
                    for (int j = 0; j < statusArray.length; j++)
                    {
                        Request request;
                        synchronized (NotificationManager.class)
                        {
                            request = (Request) NotificationManager.notificationIDToRequest.get(statusArray[j].getNotificationID());
                        }
                        if (request != null)
                        {
                            ArrayList statusList = (ArrayList) listeners.get(request.listener);
                            if (statusList == null)
                            {
                                statusList = new ArrayList();
                                listeners.put(request.listener, statusList);
                            }
                            statusList.add(statusArray[j]);
                        }
                    }

                    // pass group of status for this listener
                    Iterator iterator = listeners.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        NotificationStatusListener listener = (NotificationStatusListener) iterator.next();
                        ArrayList statusList = (ArrayList) listeners.get(listener);

                        statusArray = new NotificationStatus[statusList.size()];
                        for (int j = 0; j < statusList.size(); j++)
                        {
                            statusArray[j] = (NotificationStatus) statusList.get(j);
                        }

                        if (listener != null)
                        {
                            listener.receiveStatus(statusArray);
                        }

                        // Now, housekeeping
                        ArrayList sqlStatements = new ArrayList();
                        for (int j = 0; j < statusArray.length; j++)
                        {
                            Long notificationID = statusArray[j].getNotificationID();
                            Long deviceID = statusArray[j].getDeviceID();
                            Long[] jobIDs = statusArray[j].getJobIDs();
                            int[] retries = statusArray[j].getRetries();
                            for (int k = 0; k < retries.length; k++)
                            {
                                DeviceJobID deviceJobID = new DeviceJobID(deviceID, jobIDs[k]);

                                // NR_NO_RETRY closes the row with NOTIFY_COUNT -1 and falls
                                // through into NR_DONE, so both codes forget the device job's
                                // notification ID. Other codes keep the mapping, so process()
                                // treats the job as a retry next time.
                                switch (retries[k])
                                {
                                    case NR_NO_RETRY:
                                    {
                                        String sql = "UPDATE JOB_NOTIFICATION SET NOTIFY_COUNT = -1 WHERE JOB_ID = " + jobIDs[k]
                                                   + " AND DEVICE_ID = " + deviceID;
                                        sqlStatements.add(sql);
                                    }
                                    case NR_DONE:
                                    {
                                        synchronized (NotificationManager.class)
                                        {
                                            NotificationManager.deviceJobIDToNotificationID.remove(deviceJobID);
                                        }

                                        break;
                                    }
                                }
                            }
                        }

                        // One batch per listener group; a failure is logged and the queue keeps
                        // draining.
                        if (sqlStatements.size() > 0)
                        {
                            try
                            {
                                DBRequest dbReq = new DBRequest();
                                dbReq.processBatch(sqlStatements);
                            }
                            catch (DMCommonException e)
                            {
                                System.out.println("NotificationManager.StatusThread.run: exception");
                                e.printStackTrace();
                            }
                        }
                    }
                }

                elements = queue.dequeue();
            }

            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "StatusThread.run() end");
        }
    }

    /**
     * Drains the log queue, writing one NOTIFICATION_STATUS row per status after trimming older
     * rows of the same device.
     */
    private static class LogThread implements Runnable
    {
        private Queue queue;

        LogThread(Queue queue)
        {
            this.queue = queue;
            new Thread(this).start();
        }

        public void run()
        {
            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "LogThread.run() start");

            ArrayList elements = queue.dequeue();
            while (elements.size() > 0)
            {
                DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "got " + elements.size() + " log queue elements: " + elements.toString());

                // Update the log table off the dispatching thread
                for (int i = 0; i < elements.size(); i++)
                {
                    try
                    {
                        NotificationStatus status = (NotificationStatus) elements.get(i);

                        int statusCode = status.getStatus();

                        // Status codes other than the four cases below keep the NS_UNKNOWN label.
                        String statusString = "NS_UNKNOWN";    // assume unknown for preset string

                        switch (statusCode)
                        {
                            case NS_DELIVERED:
                            {
                                statusString = "NS_DELIVERED";

                                break;
                            }

                            case NS_SUBMITTED:
                            {
                                statusString = "NS_SUBMITTED";

                                break;
                            }

                            case NS_FAILED_RETRY:
                            {
                                statusString = "NS_FAILED_RETRY";

                                break;
                            }

                            case NS_FAILED_NO_RETRY:
                            {
                                statusString = "NS_FAILED_NO_RETRY";

                                break;
                            }
                        }

                        ArrayList selection = new ArrayList();
                        selection.add("LAST_MODIFIED");

                        String where = "WHERE DEVICE_ID = " + status.getDeviceID();
                        String sort = "LAST_MODIFIED";
                        ArrayList results = DM_API.read("NOTIFICATION_STATUS", selection, where, sort, -1);

                        // Trims the device's history. If the read returns rows oldest first as
                        // t1..t6, index 6 - 4 = 2 is t3, so rows older than t3 (t1 and t2) are
                        // deleted, leaving four before the new insert. Four or fewer rows are left
                        // alone.
                        if (results != null && results.size() > 4)
                        {
                            HashMap result = (HashMap) results.get(results.size() - 4);

                            Date lastModified = (Date) result.get("LAST_MODIFIED");
                            where += " AND LAST_MODIFIED < " + generateDateString(lastModified);

                            DM_API.delete("NOTIFICATION_STATUS", where);
                        }

                        HashMap record = new HashMap();

                        record.put("DEVICE_ID", status.getDeviceID());
                        record.put("NOTIFICATION_STATUS", statusString);

                        String messageKey = status.getMessageKey();
                        if (messageKey != null)
                        {
                            record.put("MESSAGE_KEY", messageKey);
                        }

                        // Message parameters are copied into a list for the record; absent or
                        // empty parameters leave MESSAGE_PARMS out of the row.
                        Object[] messageParms = status.getMessageParms();
                        if (messageParms != null && messageParms.length > 0)
                        {
                            ArrayList parms = new ArrayList();
                            for (int j = 0; j < messageParms.length; j++)
                            {
                                parms.add(messageParms[j]);
                            }

                            record.put("MESSAGE_PARMS", parms);
                        }

                        DM_API.insert("NOTIFICATION_STATUS", record);
                    }
                    catch (DMAPIException e)
                    {
                        System.out.println("NotificationManager.LogThread.run: exception");
                        e.printStackTrace();
                    }
                }

                elements = queue.dequeue();
            }

            DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_NOTIFICATION, "LogThread.run() end");
        }
    }
}
