/*
 * Exposes device operations as a web service, and holds the static helpers that
 * JobManagerServiceImpl and DeviceJobManagerServiceImpl also use. locale() reads the caller's
 * locale from the current message context, and fault() converts any exception into a
 * DeviceManagerException whose message is in that locale. register and deregister add and delete
 * rows in a notification table. After a create, update or delete succeeds, notifyEvent reads the
 * matching DeviceEvent or JobEvent registrations and sends one HTTP GET to each URL. Delivery runs
 * inside the service call but never makes it fail.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.MessageContext;
import com.syrerio.dms.common.DBOperation;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The DeviceManagerService web service (/dmserver/services/DeviceManagerService). Each call runs
 * the DeviceService logic in the caller's locale (the locale header of the request) and reports
 * any failure as a DeviceManagerException holding the translated message. Device event
 * registrations are rows of API_NOTIFICATION_EVENTS with EVENT_TYPE DeviceEvent; a device created,
 * updated or deleted through this service is sent to each registered URL as an HTTP GET.
 */
public class DeviceManagerServiceImpl implements DeviceManagerService, APIConstants {

    private static final String CLASS_NAME = "com.syrerio.dms.api.DeviceManagerServiceImpl";

    /**
     * Resource bundle named by every APIException raised in this class and in
     * JobManagerServiceImpl.
     */
    static final String DMAPI_MSGS = "com.syrerio.dms.dmapi.DMAPIExceptionMsgs";

    /**
     * EVENT_TYPE value for device registrations. notifyEvent selects rows by this exact string, so
     * register and notifyEvent must use the same constant.
     */
    static final String DEVICE_EVENT = "DeviceEvent";

    /**
     * EVENT_TYPE value for job registrations, written by registerForJobEvent and matched by the
     * job notifications in JobManagerServiceImpl.
     */
    static final String JOB_EVENT = "JobEvent";

    private final DeviceService service = new DeviceService();

    /** The locale the caller sent, or the server's. */
    static Locale locale() {
        // The context is null outside a web service request, for example when these helpers run
        // from other server code. In that case the server's default locale is used.
        MessageContext mc = MessageContext.getCurrentContext();
        Object l = mc == null ? null : mc.getProperty("Locale");
        // Any property value that is not a Locale, including a missing one, also falls back to the
        // default.
        return l instanceof Locale ? (Locale) l : Locale.getDefault();
    }

    /** The fault the client receives: the failure's message in the caller's locale. */
    static DeviceManagerException fault(Exception e) {
        // Already in client form, so it is passed through without being logged again.
        if (e instanceof DeviceManagerException) {
            return (DeviceManagerException) e;
        }
        // The locale is set before getMessage is called below, so that the message text is
        // produced in the caller's language.
        if (e instanceof APIException) {
            ((APIException) e).setLocale(locale());
        }
        // Every converted failure is traced on the server before its text goes to the client.
        DMRASTraceLogger.exception(CLASS_NAME, "fault", DMRASConstants.COMP_API, e);
        String message = e.getMessage();
        // Only messages from Apache SOAP are unescaped, because text from other sources is passed
        // as received.
        if (message != null && e instanceof org.apache.soap.SOAPException) {
            // Apache SOAP keeps the message as XML text; this engine escapes what it sends.
            message = message.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&");
        }
        // A failure with no message, such as a bare NullPointerException, still sends readable
        // text: its class name from toString.
        return new DeviceManagerException(message != null ? message : e.toString());
    }

    public long createDevice(Device device) throws DeviceManagerException {
        try {
            // The event is sent only after creation succeeds. If notifyEvent were moved inside the
            // try, a failed create would still notify nobody, because the exception skips it.
            long id = service.createDevice(device, locale());
            // jobID is -1, so only registrations with no specific job (JOB_ID of zero or less)
            // receive device events.
            notifyEvent(DEVICE_EVENT, "DeviceCreateEvent", device.getDeviceClassName(), -1, id);
            return id;
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getNamedQueries() throws DeviceManagerException {
        try {
            return service.getNamedQueries(locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getNotificationTypes() throws DeviceManagerException {
        try {
            return service.getNotificationTypes(locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Device getDeviceFromName(String deviceName, String deviceClass) throws DeviceManagerException {
        try {
            return service.getDeviceFromName(deviceName, deviceClass, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getDeviceClasses() throws DeviceManagerException {
        try {
            return service.getDeviceClasses(locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    /** The software records INSTALLED_SW lists for the device. */
    public Software[] getInstalledSoftware(long deviceID) throws DeviceManagerException {
        try {
            // Called only to reject an unknown device ID before the query. An unknown device
            // therefore gives the device error, not an empty array.
            DeviceManager.getDevice(deviceID);
            ArrayList ids = new ArrayList();
            DBOperation db = new DBOperation();
            try {
                // Ordered by SW_ID so the returned array has the same order on every call for a
                // given device.
                PreparedStatement ps = db.getPreparedStatement("SELECT SW_ID FROM INSTALLED_SW WHERE DEVICE_ID = ? ORDER BY SW_ID");
                ps.setLong(1, deviceID);
                db.executeQuery(ps);
                ResultSet rs = db.getRs();
                while (rs.next()) {
                    ids.add(new Long(rs.getLong(1)));
                }
            } finally {
                // The connection is closed before each software record is loaded, so it is not
                // held open during those lookups.
                db.close();
            }
            Software[] sw = new Software[ids.size()];
            for (int i = 0; i < sw.length; i++) {
                // One lookup per installed ID. If any one fails, the whole call fails and no
                // partial array is returned.
                sw[i] = SoftwareManager.getSoftware(((Long) ids.get(i)).longValue());
            }
            return sw;
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getGroupsForUser(String username) throws DeviceManagerException {
        try {
            return service.getGroupsForUser(username, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getNotificationAttributeChoices(String notificationTypeName, String attributeName, long eventId)
            throws DeviceManagerException {
        try {
            // DeviceService takes the attribute name first and the type second, the reverse of
            // this method's parameters.
            return service.getNotificationAttributeChoices(attributeName, notificationTypeName, eventId, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public void updateDevice(Device device) throws DeviceManagerException {
        try {
            // Updated first. The class is then read back from the stored device, because the
            // caller's Device object may not carry its class name.
            service.updateDevice(device, locale());
            String deviceClass = DeviceManager.getDevice(device.getDeviceID()).getDeviceClassName();
            // An update that fails throws before this line, so no DeviceUpdateEvent is sent for
            // it.
            notifyEvent(DEVICE_EVENT, "DeviceUpdateEvent", deviceClass, -1, device.getDeviceID());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public int countDevicesFromQuery(Query query) throws DeviceManagerException {
        try {
            return service.countDevicesFromQuery(query, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public void deleteDevice(long deviceID) throws DeviceManagerException {
        try {
            // Read before the delete, while the device still exists, because the notification
            // needs its class name afterwards.
            Device device = deviceID > 0 ? DeviceManager.getDevice(deviceID) : null;
            service.deleteDevice(deviceID, locale());
            // deviceID is passed even though the row is gone, so receivers get the ID of the
            // removed device.
            notifyEvent(DEVICE_EVENT, "DeviceDeleteEvent", device.getDeviceClassName(), -1, deviceID);
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Element getInventoryTableMetaData(String tableName) throws DeviceManagerException {
        try {
            return service.getInventoryTableMetaData(tableName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Element getDeviceInventoryView(long deviceID, String viewName) throws DeviceManagerException {
        try {
            return service.getDeviceInventoryView(deviceID, viewName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getDeviceClassAttributeKeys(String deviceClassName) throws DeviceManagerException {
        try {
            return service.getDeviceClassAttributeKeys(deviceClassName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Element getNotificationAttributeMetaData(String notificationTypeName) throws DeviceManagerException {
        try {
            return service.getNotificationAttributeMetaData(notificationTypeName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Device[] getDevicesFromQuery(Query query) throws DeviceManagerException {
        try {
            return service.getDevicesFromQuery(query, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getUsersInGroup(String groupName) throws DeviceManagerException {
        try {
            return service.getUsersInGroup(groupName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getInventoryTableNames(String viewName) throws java.rmi.RemoteException {
        try {
            return service.getInventoryTableNames(viewName, locale());
        } catch (Exception e) {
            // This operation's signature declares only RemoteException, so the localized fault
            // message is carried in one of those instead.
            throw new java.rmi.RemoteException(fault(e).getMessage());
        }
    }

    public Device getDevice(long deviceID) throws DeviceManagerException {
        try {
            return service.getDevice(deviceID, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    /** Labels translated by the common bundle in the locale named, or the caller's. */
    public String[] lookupTranslatedString(String[] strLabels, String locale) throws DeviceManagerException {
        try {
            Locale l = locale();
            if (locale != null && locale.length() > 0) {
                // Appending "__" guarantees at least three parts. For example, "en_US" becomes
                // "en_US__", which splits into {en, US, "", ""}, giving language en, country US
                // and an empty variant. "fr" becomes {fr, "", ""}.
                String[] parts = (locale + "__").split("_", -1);
                l = new Locale(parts[0], parts[1], parts[2]);
            }
            // Labels are always looked up in the Common bundle, whichever locale is chosen.
            return service.LookupTranslatedString(strLabels, "Common", l);
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Element getDeviceInventoryFromQuery(Query query, String viewName) throws DeviceManagerException {
        try {
            return service.getDeviceInventoryFromQuery(query, viewName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getNotificationAttributeKeys(String notificationTypeName) throws DeviceManagerException {
        try {
            return service.getNotificationAttributeKeys(notificationTypeName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getDeviceClassNotificationTypes(String className) throws DeviceManagerException {
        try {
            return service.getDeviceClassNotificationTypes(className, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getQueryAttributeNames(String queryName) throws DeviceManagerException {
        try {
            return service.getQueryAttributeNames(queryName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public long[] getDevicesInGroup(String groupName) throws DeviceManagerException {
        try {
            return service.getDevicesInGroup(groupName, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public String[] getDeviceAttributeChoices(String deviceClass, String attributeName, long deviceID)
            throws DeviceManagerException {
        try {
            // As with the notification choices, the attribute name is passed before the class.
            return service.getDeviceAttributeChoices(attributeName, deviceClass, deviceID, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Element getDeviceAttributeMetaData(String deviceClass) throws DeviceManagerException {
        try {
            return service.getDeviceAttributeMetaData(deviceClass, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public Element getDeviceInventory(long deviceID) throws DeviceManagerException {
        try {
            return service.getDeviceInventory(deviceID, locale());
        } catch (Exception e) {
            throw fault(e);
        }
    }

    public void deregisterForDeviceEvent(long eventId) throws DeviceManagerException {
        try {
            deregister("API_NOTIFICATION_EVENTS", eventId);
        } catch (Exception e) {
            throw fault(e);
        }
    }

    /**
     * Registers a URL for the device events of a class (all classes when null). The admcli passes
     * the target URL as the second argument and the event types (DeviceCreateEvent,
     * DeviceUpdateEvent, DeviceDeleteEvent; all when null) as the third.
     */
    public long registerForDeviceEvent(String deviceClassName, String notificationTypeName, String[] attributeNames)
            throws DeviceManagerException {
        try {
            // A null class skips this check and registers for every class. A named class must be
            // one that API_Manager currently knows.
            if (deviceClassName != null && !Arrays.asList(API_Manager.getDeviceClassNames()).contains(deviceClassName)) {
                throw new APIException("DeviceClassDoesNotExist", DMAPI_MSGS, deviceClassName, null);
            }
            // Both IDs are -1, so in notifyEvent the registration matches any device or job. The
            // second and third parameters become the URL and the event filter.
            return register("API_NOTIFICATION_EVENTS", DEVICE_EVENT, -1, -1, deviceClassName, notificationTypeName, attributeNames);
        } catch (Exception e) {
            throw fault(e);
        }
    }

    /** The registration row of API_NOTIFICATION_EVENTS, one child element per column. */
    public Element getNotificationStatus(long eventId) throws DeviceManagerException {
        try {
            DBOperation db = new DBOperation();
            try {
                PreparedStatement ps = db.getPreparedStatement("SELECT * FROM API_NOTIFICATION_EVENTS WHERE NOTIFICATION_ID = ?");
                ps.setLong(1, eventId);
                db.executeQuery(ps);
                ResultSet rs = db.getRs();
                if (!rs.next()) {
                    throw new APIException("InvalidNotificationID", DMAPI_MSGS, String.valueOf(eventId), null);
                }
                // A new document is built for each call. The returned element is its root, so
                // callers reach the document through getOwnerDocument.
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element status = doc.createElement("NotificationStatus");
                doc.appendChild(status);
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // Each element is named after the database column exactly as the driver
                    // reports it, so the XML tag names follow the table's column names.
                    Element col = doc.createElement(rs.getMetaData().getColumnName(i));
                    String value = rs.getString(i);
                    // A NULL column produces an empty element rather than being left out, so each
                    // column appears exactly once.
                    if (value != null) col.appendChild(doc.createTextNode(value));
                    status.appendChild(col);
                }
                return status;
            } finally {
                db.close();
            }
        } catch (Exception e) {
            throw fault(e);
        }
    }

    /**
     * Writes a registration row into API_NOTIFICATION_EVENTS or API_INTERACTIVE_EVENTS and returns
     * its NOTIFICATION_ID (from NOTIFICATION_ID_seq).
     * The device class, if any, goes into the filter ahead of the event types as "class:name".
     */
    static long register(String table, String eventType, long jobID, long deviceID, String deviceClassName, String url,
            String[] filter) throws Exception {
        if (url == null || !url.toLowerCase().startsWith("http")) {
            throw new APIException("MalformedURL", DMAPI_MSGS, String.valueOf(url), "", null);
        }
        try {
            // Parsing is only a syntax check. Nothing is contacted at registration time.
            new URL(url);
        } catch (MalformedURLException e) {
            throw new APIException("MalformedURL", DMAPI_MSGS, url, "", null);
        }
        StringBuffer sb = new StringBuffer();
        // Example: class Printer with filter {DeviceCreateEvent, DeviceDeleteEvent} gives
        // "class:Printer,DeviceCreateEvent,DeviceDeleteEvent". notifyEvent splits this on commas,
        // so a filter entry containing a comma would split into two entries.
        if (deviceClassName != null) sb.append("class:").append(deviceClassName);
        for (int i = 0; filter != null && i < filter.length; i++) {
            if (sb.length() > 0) sb.append(',');
            sb.append(filter[i]);
        }
        DBOperation db = new DBOperation();
        try {
            // Both tables take their IDs from the same sequence, so an ID is unique across the two
            // tables.
            long id = db.getUniqueID("NOTIFICATION_ID_seq");
            // The table name is joined into the SQL text. The callers shown pass only
            // API_NOTIFICATION_EVENTS or API_INTERACTIVE_EVENTS.
            PreparedStatement ps = db.getPreparedStatement(
                    "INSERT INTO " + table + " (NOTIFICATION_ID, JOB_ID, DEVICE_ID, EVENT_TYPE, FILTER, TARGET_URL) VALUES (?, ?, ?, ?, ?, ?)");
            ps.setLong(1, id);
            ps.setLong(2, jobID);
            ps.setLong(3, deviceID);
            ps.setString(4, eventType);
            // An empty filter is stored as NULL, which notifyEvent treats as "every event".
            ps.setString(5, sb.length() > 0 ? sb.toString() : null);
            ps.setString(6, url);
            db.executeUpdate(ps);
            // A commit is made only when the connection is not in auto-commit mode. Without it,
            // the insert would not be kept when close() runs.
            if (!db.getAutoCommit()) db.commit();
            return id;
        } finally {
            db.close();
        }
    }

    /** Deletes a registration; an unknown id is an error. */
    static void deregister(String table, long notificationID) throws Exception {
        DBOperation db = new DBOperation();
        try {
            // The table name is joined into the SQL text, just as in register.
            PreparedStatement ps = db.getPreparedStatement("DELETE FROM " + table + " WHERE NOTIFICATION_ID = ?");
            ps.setLong(1, notificationID);
            int n = db.executeUpdate(ps);
            // The commit happens before the row count is checked, so an unknown ID throws only
            // after the transaction has been ended.
            if (!db.getAutoCommit()) db.commit();
            // Deleting an ID that does not exist, or one already removed, is reported as
            // InvalidNotificationID rather than ignored.
            if (n == 0) {
                throw new APIException("InvalidNotificationID", DMAPI_MSGS, String.valueOf(notificationID), null);
            }
        } finally {
            db.close();
        }
    }

    /**
     * Sends the event to every URL registered for it, as APIEventListener does for job
     * completions: an HTTP GET with notificationID, event, deviceID and jobID. A registration
     * whose filter names classes or event types receives only those. Delivery failures are traced
     * and do not fail the call.
     */
    static void notifyEvent(String eventType, String event, String deviceClassName, long jobID, long deviceID) {
        try {
            ArrayList targets = new ArrayList();
            DBOperation db = new DBOperation();
            try {
                PreparedStatement ps = db.getPreparedStatement(
                        "SELECT NOTIFICATION_ID, JOB_ID, FILTER, TARGET_URL FROM API_NOTIFICATION_EVENTS WHERE EVENT_TYPE = ?");
                ps.setString(1, eventType);
                db.executeQuery(ps);
                ResultSet rs = db.getRs();
                while (rs.next()) {
                    long regJob = rs.getLong(2);
                    // A registration tied to one job (JOB_ID greater than zero) receives only that
                    // job's events. Device events pass jobID -1, so job-specific rows never
                    // receive them.
                    if (regJob > 0 && regJob != jobID) continue;
                    String filter = rs.getString(3);
                    if (filter != null) {
                        // Example: FILTER "class:Printer,DeviceUpdateEvent" sets both flags, so
                        // the event is sent only when the class is Printer and the event is
                        // DeviceUpdateEvent. FILTER "class:Printer" alone accepts every event type
                        // for Printer.
                        ArrayList items = new ArrayList(Arrays.asList(filter.split(",")));
                        boolean classes = false, types = false;
                        for (int i = 0; i < items.size(); i++) {
                            if (((String) items.get(i)).startsWith("class:")) classes = true; else types = true;
                        }
                        // When the event has no device class (null), "class:null" is looked up, so
                        // a class-filtered registration receives nothing.
                        if (classes && !items.contains("class:" + deviceClassName)) continue;
                        if (types && !items.contains(event)) continue;
                    }
                    // Each target is stored as a pair: the notification ID (Long) and the URL.
                    targets.add(new Object[] { new Long(rs.getLong(1)), rs.getString(4) });
                }
            } finally {
                // The connection is released before any HTTP request, so a slow receiver does not
                // keep the database connection open.
                db.close();
            }
            for (int i = 0; i < targets.size(); i++) {
                Object[] t = (Object[]) targets.get(i);
                String url = (String) t[1];
                StringBuffer sb = new StringBuffer(url).append(url.indexOf('?') == -1 ? "?" : "&");
                sb.append("notificationID=").append(t[0]);
                // Only the event name is URL-encoded. The IDs are numbers and need no encoding.
                sb.append("&event=").append(URLEncoder.encode(event, "UTF-8"));
                sb.append("&deviceID=").append(deviceID);
                sb.append("&jobID=").append(jobID);
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(sb.toString()).openConnection();
                    // A 10-second limit applies to each connect and each read, so one receiver
                    // that does not answer delays the calling service by at most about 20 seconds.
                    con.setConnectTimeout(10000);
                    con.setReadTimeout(10000);
                    // Reading the status code is what sends the GET request. The response body is
                    // never read.
                    int code = con.getResponseCode();
                    con.disconnect();
                    // Only status 200 counts as delivered. Any other code is written to the debug
                    // trace and not retried.
                    if (code != 200) {
                        DMRASTraceLogger.debug(CLASS_NAME, "notifyEvent", DMRASConstants.COMP_API, "HTTP Get request failed to - " + sb + " - " + code);
                    }
                } catch (Exception e) {
                    // A failure for one URL is traced, and the loop goes on to the remaining
                    // targets.
                    DMRASTraceLogger.exception(CLASS_NAME, "notifyEvent", DMRASConstants.COMP_API, e);
                }
            }
        } catch (Exception e) {
            // Failures while reading the registrations are also swallowed here, so the create,
            // update or delete that was already done still succeeds for the caller.
            DMRASTraceLogger.exception(CLASS_NAME, "notifyEvent", DMRASConstants.COMP_API, e);
        }
    }
}
