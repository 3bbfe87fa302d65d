/*
 * Backs the device property sheet: it loads one device from the server into editable fields,
 * checks them and writes them back as either an update or a create. Beans come from createNew (new
 * device of a given class) or createExisting (device ID), and both call init. loadData and
 * clearData end with saveOldValues, which records a baseline. saveData diffs the current values
 * against that baseline, so for an existing device only changed data is sent. The device-class
 * properties and the notification properties each come from a template that TemplateUtils fills
 * with the current values.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.Console;
import com.syrerio.dms.console.ConsoleClassLoader;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.NotificationTemplateUtils;
import com.syrerio.dms.console.NotificationTypeUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.console.TranslationUtils;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.propertysheets.jobparms.NotificationTranslator;
import com.syrerio.dms.console.propertysheets.jobparms.PluginTranslator;
import com.syrerio.dms.dmserver.notification.NotificationException;
import com.syrerio.dms.dmserver.notification.NotificationHandlerValidation;
import com.syrerio.dms.ras.LocalizedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DeviceDataBean
    extends DataBean
{
    private final static String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Stays -1 until a device is loaded; saveData sends it back as the ID of the device to update.
     */
    private long deviceID = - 1;
    /**
     * Keys the device-properties template, the plugin translator and the notification-type list,
     * so those lookups only work once a real class ID is set.
     */
    private Long deviceClassID = new Long ("-1");
    private String deviceClassName = "";
    private String deviceName = "";
    /**
     * Set only when validateData's name check fails, and cleared by clearErrors.
     */
    private boolean deviceNameError = false;

    private ArrayList additionalDeviceProperties = null;
    /**
     * Baseline of the template values taken by saveOldValues, passed with the current values to
     * TemplateUtils.getDeviceDataToSave when an existing device is saved.
     */
    private HashMap originalValue_additionalDeviceProperties = null;

    private TranslatedValue notificationTypeTV = null;
    private TranslatedValue originalValue_notificationTypeTV = null;
    /**
     * Keys and values of the selected notification protocol; after a load this is the NOTIFICATION
     * map from the server's device hash itself, not a copy.
     */
    private HashMap currentValue_notificationTypeProperties = null;
    private HashMap originalValue_notificationTypeProperties = null;

    private boolean bandwidthEnablement = false;

    /**
     * Builds a bean for a device that does not exist yet; the class ID and name are set after
     * init, and the device ID stays -1.
     */
    public static DeviceDataBean createNew (Long theDeviceClassID) throws ConsoleException
    {
        DeviceDataBean bean = new DeviceDataBean ();
        bean.init ();
        bean.deviceClassID = theDeviceClassID;
        bean.deviceClassName = DeviceClassUtils.getNameFromID (theDeviceClassID);
        return bean;
    }

    /**
     * The ID string handed to the base class is what loadData() later parses back into a Long.
     */
    public static DeviceDataBean createExisting (long devid) throws ConsoleException
    {
        DeviceDataBean bean = new DeviceDataBean (devid);
        bean.init ();
        return bean;
    }

    private DeviceDataBean () throws ConsoleException
    {
    }

    private DeviceDataBean (long devID) throws ConsoleException
    {
        super (String.valueOf (devID));
        deviceID = devID;
    }

    public void clearData () throws ConsoleException
    {
        deviceName = "";
        deviceID = - 1;
        TemplateUtils.clearOutData (additionalDeviceProperties);
        saveOldValues ();
    }

    /**
     * Parses the ID kept by the base class; a non-numeric ID is reported as a load error, not as a
     * NumberFormatException.
     */
    protected void loadData () throws ConsoleException
    {
        Long devIDWeWant;

        try
        {
            devIDWeWant = new Long (getID ());
        }
        catch (NumberFormatException e1)
        {
            throw new ConsoleException (e1,
                ConsoleMessageBundleUtils.getString ("aDeviceLoadError",
                "Unable to load the device."));
        }
        loadData (devIDWeWant);
    }

    /**
     * Reads the device hash from the server into the fields, fills the template, then takes a new
     * baseline. The returned ConsoleData wraps the same hash and is used by saveData to refresh
     * the tree node.
     */
    private ConsoleData loadData (Long devID) throws ConsoleException
    {
        HashMap deviceToKeep;

        deviceToKeep = DMConnection.getSingleDevice (devID);

        if (deviceToKeep == null)
        {
            throw new ConsoleException (ConsoleMessageBundleUtils.getString (
                "deviceNotFoundError",
                "Unable to load the device.  Please refresh the table data and retry."));
        }

        setDeviceName ((String) deviceToKeep.get ("DEVICE_NAME"));
        deviceID = ((Long) deviceToKeep.get ("DEVICE_ID")).longValue ();
        deviceClassID = (Long) deviceToKeep.get ("DEVICE_CLASS_ID");
        deviceClassName = (String) deviceToKeep.get ("DEVICE_CLASS_NAME");

        HashMap notifHash = (HashMap) deviceToKeep.get ("NOTIFICATION");
        // A notification type is kept only when the NOTIFICATION map exists and holds a non-null
        // NOTIFICATION_TYPE; otherwise the type is cleared.
        if (notifHash != null)
        {
            String untransNotifType = (String) notifHash.get (
                "NOTIFICATION_TYPE");
            if (untransNotifType == null)
            {
                notificationTypeTV = null;
            }
            else
            {
                String transNotifType = NotificationTypeUtils.getTranslatedNotificationType (
                    untransNotifType);
                notificationTypeTV = new TranslatedValue (untransNotifType, transNotifType);
                currentValue_notificationTypeProperties = notifHash;
            }
        }
        else
        {
            notificationTypeTV = null;
        }

        loadTemplateData (deviceToKeep);

        // get the backup for all the values
        saveOldValues ();

        return new ConsoleData (deviceToKeep, "ConsoleDevice");
    }

    private void loadTemplateData (HashMap deviceHash) throws ConsoleException
    {
        ArrayList template = getTemplate ();

        ArrayList templateWithData = TemplateUtils.loadDataIntoTemplate (
            deviceHash, template);

        additionalDeviceProperties = templateWithData;
    }

    public void reloadData () throws ConsoleException
    {
        super.reloadData ();
    }

    //----------------------------------
    // Validation stuff
    //----------------------------------

    public void validateData () throws ConsoleException
    {
        clearErrors ();

        if (notificationTypeTV != null)
        {
            // Null means the protocol names no validation class, and the properties are then not
            // checked.
            NotificationHandlerValidation validationImpl = getValidationClass ();
            if (validationImpl != null)
            {
                try
                {
                    validationImpl.validate (currentValue_notificationTypeProperties);
                }
                catch (NotificationException ne)
                {
                    // The exception key is used both as the message key and as its default text,
                    // translated for the untranslated protocol name.
                    throw new ConsoleException (
                        ne,
                        TranslationUtils.getNotificationTranslatedValue (
                        ne.getKey(),
                        ne.getKey(),
                        notificationTypeTV.getUntranslated()));
                }
            }
        }

        try
        {
            PSUtils.validateNoAsterisk (deviceName, ConsoleMessageBundleUtils.getString ("deviceName", "device name"));
        }
        catch (ConsoleException e)
        {
            // Flagged before the rethrow so that the page can mark the name field after the
            // exception ends validation.
            deviceNameError = true;
            throw e;
        }
    }

    /**
     * Finds the VALIDATION_CLASS entry of the selected protocol, loads it through the console
     * class loader and instantiates it. Any load or instantiation failure is reported with the
     * class name, and an object of the wrong type fails the cast with the interface message.
     */
    private NotificationHandlerValidation getValidationClass () throws ConsoleException
    {
        NotificationHandlerValidation validationImpl = null;

        HashMap notifHash = NotificationTypeUtils.getNotificationProperties (
            notificationTypeTV.getUntranslated());

        String className = (String) notifHash.get ("VALIDATION_CLASS");

        if (className != null)
        {
            Class newClass;
            Object instanceOfNewClass = null;

            // Make sure the class exists and can be instantiated
            try
            {
                newClass = ConsoleClassLoader.getConsoleClassLoader().loadClass (
                    className);
                instanceOfNewClass = newClass.newInstance ();
            }
            catch (Exception e)
            {
                throw new ConsoleException (
                    e,
                    ConsoleMessageBundleUtils.getString (
                        "classInstantiateError", "ErrorInstantiatingClass {0}",
                        className));
            }

            // Make sure the class implements the needed interface
            try
            {
                validationImpl = (NotificationHandlerValidation)
                    instanceOfNewClass;
            }
            catch (Exception e)
            {
                throw new ConsoleException (ConsoleMessageBundleUtils.getString (
                    "notImplementingInterface",
                    "DYM0160E The parameter validation class \"{0}\" for "
                    + "notification protocol \"{1}\" does not implement the "
                    + "required interface.",
                    className, notificationTypeTV.getTranslated()));
            }
        }

        return validationImpl;
    }

    /**
     * Takes the baseline that saveData compares against. The notification baseline is a copy of
     * the current map, so later changes to the current map are seen as changes.
     */
    protected void saveOldValues ()
    {
        originalValue_notificationTypeTV = notificationTypeTV;
        try
        {
            originalValue_additionalDeviceProperties = TemplateUtils.getDeviceDataToSave (
                additionalDeviceProperties);
            originalValue_notificationTypeProperties =
                currentValue_notificationTypeProperties == null ? null
                : new HashMap (currentValue_notificationTypeProperties);
        }
        catch (ConsoleException e)
        {
            // If the template values cannot be read, both baselines become empty maps, so the next
            // save treats every present value as changed.
            originalValue_additionalDeviceProperties = new HashMap ();
            originalValue_notificationTypeProperties = new HashMap();
        }
    }

    //----------------------------------
    // Save stuff
    //----------------------------------

    public void saveData () throws ConsoleException
    {
        if (isExisting ())
        {
            HashMap deviceHash;

            deviceHash = TemplateUtils.getDeviceDataToSave (
                additionalDeviceProperties,
                originalValue_additionalDeviceProperties);

            // Removing the protocol clears it on the server with an explicit null, but only if the
            // device had one when loaded.
            if (notificationTypeTV == null)
            {
                if (originalValue_notificationTypeTV != null)
                {
                    deviceHash.put ("NOTIFICATION", null);
                }
            }
            else
            {
                HashMap notifHash = currentValue_notificationTypeProperties;
                // The type is written into the current map before the comparison. The loaded
                // baseline already holds NOTIFICATION_TYPE, so a type that was not changed adds no
                // difference.
                notifHash.put ("NOTIFICATION_TYPE", notificationTypeTV.getUntranslated());

                if (thereWereChanges (
                    notifHash,
                    originalValue_notificationTypeProperties))
                {
                    deviceHash.put ("NOTIFICATION", notifHash);
                }
            }

            if (deviceHash.isEmpty ())
            {
                // Nothing to do
                return;
            }

            Long devID = new Long (deviceID);
            // The server reports how many rows it changed. Zero means no device has that ID, so
            // the user is told it was deleted instead of a reload being tried.
            int numUpdated = DMConnection.updateDevice (deviceHash, devID);

            if (numUpdated == 0)
            {
                ConsoleUtils.showInfoMessage (
                    ConsoleMessageBundleUtils.getString (
                        "deviceDeleted",
                        "It appears that the device selected has previously been deleted.  Please use File->Refresh to get the latest data."),
                    Console.getMainPanel ());
            }
            else
            {
                // reload the data
                ConsoleData thisDevice = loadData (devID);

                // replace the old one
                NodeUtils.consoleDataChanged (thisDevice);
            }
        }
        else
        {
            HashMap deviceHash;

            deviceHash = TemplateUtils.getDeviceDataToSave (additionalDeviceProperties);

            if (getDeviceName () != null && getDeviceName ().length () > 0)
            {
                deviceHash.put ("DEVICE_NAME", getDeviceName ());
            }

            deviceHash.put ("DEVICE_CLASS_ID", deviceClassID);

            if (notificationTypeTV != null)
            {
                HashMap notifHash = currentValue_notificationTypeProperties;
                notifHash.put ("NOTIFICATION_TYPE", notificationTypeTV.getUntranslated());
                deviceHash.put ("NOTIFICATION", notifHash);
            }

            try
            {
                ConsoleData newDevice = DMConnection.createDevice (deviceHash);
                // The class name is set on the returned data locally before the node is added,
                // because it is not part of what was sent.
                newDevice.setDataValue ("DEVICE_CLASS_NAME", deviceClassName);
                NodeUtils.consoleDataAdded (newDevice);
            }
            catch (Exception e)
            {
                // Any failure, including a ConsoleException from the server call, is wrapped as an
                // unexpected error that carries its localized text.
                throw new ConsoleException (
                    e,
                    new StringBuffer ().append (
                        ConsoleMessageBundleUtils.getString (
                            "unexpectedError", "Unexpected error:")).
                        append ("\n").append (
                            ConsoleUtils.getLocalizedMessageText (e)).
                        toString ());
            }
        }
    }

    // this method will compare the old values to the new values.
    // It will return a list of those things that are duplicated.
    // (i.e. they both have the same key and value)
    private ArrayList getKeysToRemove (HashMap newHash, HashMap oldValues)
    {
        ArrayList keysToRemove = new ArrayList ();

        Iterator iter = newHash.keySet ().iterator ();
        while (iter.hasNext ())
        {
            Object key = iter.next ();
            Object newValue = newHash.get (key);
            Object oldValue = oldValues.get (key);

            if ( (newValue == null && oldValue == null) ||
                (newValue == null && oldValue.equals ("")) ||
                (newValue != null && newValue.equals ("") && oldValue == null) ||
                (newValue != null && newValue.equals (oldValue)))
            {
                keysToRemove.add (key);
            }
        }
        return keysToRemove;
    }

    /**
     * Reports a change when the key counts differ, or when fewer keys match than exist. Example:
     * new {A:"1", B:null} against old {A:"1", B:""} gives 2 keys and 2 matches, so no change.
     */
    private boolean thereWereChanges (HashMap newHash, HashMap oldValues)
    {
        boolean changesFound = false;

        int numNewKeys;
        if (newHash == null || newHash.isEmpty ())
        {
            numNewKeys = 0;
        }
        else
        {
            numNewKeys = newHash.keySet ().size ();
        }
        int numOldKeys;
        if (oldValues == null || oldValues.isEmpty ())
        {
            numOldKeys = 0;
        }
        else
        {
            numOldKeys = oldValues.keySet ().size ();
        }

        if (numNewKeys != numOldKeys)
        {
            changesFound = true;
        }
        else
        {
            ArrayList matchingKeys = getKeysToRemove (newHash, oldValues);
            int numMatchingKeys;
            if (matchingKeys == null || matchingKeys.isEmpty ())
            {
                numMatchingKeys = 0;
            }
            else
            {
                numMatchingKeys = matchingKeys.size ();
            }

            if (numNewKeys != numMatchingKeys)
            {
                changesFound = true;
            }
        }

        return changesFound;
    }

    /**
     * Null is stored as "", so getDeviceName never returns null and the save check relies on
     * length alone.
     */
    public void setDeviceName (String val)
    {
        if (val == null)
        {
            deviceName = "";
        }
        else
        {
            deviceName = val;
        }
    }

    /**
     * Only the type changes here; its properties are set separately by
     * setNotificationTypeProperties.
     */
    public void setNotificationType (TranslatedValue newType)
    {
        notificationTypeTV = newType;
    }

    public void clearErrors ()
    {
        deviceNameError = false;
    }

    public String getDeviceName ()
    {
        return deviceName;
    }

    public String getDeviceClass ()
    {
        return deviceClassName;
    }

    public boolean getDeviceNameError ()
    {
        return deviceNameError;
    }

    public boolean getAuto (String dcName)
    {
        return DeviceClassUtils.getAutoFromName (dcName);
    }

    /**
     * Builds the unfilled class template on first use, falls back to an empty list when there is
     * none and keeps the result for later calls.
     */
    public ArrayList getAdditionalDeviceProperties () throws ConsoleException
    {
        if (additionalDeviceProperties == null)
        {
            additionalDeviceProperties = getTemplate ();
            if (additionalDeviceProperties == null)
            {
                additionalDeviceProperties = new ArrayList ();
            }
        }
        return additionalDeviceProperties;
    }

    /**
     * Fills the given protocol's template with the current notification values; with no type, or
     * no template, the result is an empty list rather than null.
     */
    public ArrayList getNotificationTypeProperties (TranslatedValue notificationType) throws ConsoleException
    {
        ArrayList tempTemplate = getNotificationTemplate (notificationType);

        if (tempTemplate != null)
        {
            tempTemplate = TemplateUtils.loadDataIntoTemplate (
                currentValue_notificationTypeProperties,
                tempTemplate);
        }

        if (tempTemplate == null)
        {
            return new ArrayList ();
        }

        return tempTemplate;
    }

    public void setNotificationTypeProperties (HashMap newValues)
    {
        currentValue_notificationTypeProperties = newValues;
    }

    public long getDeviceClassID ()
    {
        return deviceClassID.longValue ();
    }

    public TranslatedValue getNotificationType ()
    {
        return notificationTypeTV;
    }

    /**
     * Lookup failures are swallowed and give an empty list, so the sheet shows no choices instead
     * of an error.
     */
    public ArrayList getNotificationTypeList ()
    {
        ArrayList types = null;

        try
        {
            types = NotificationTypeUtils.getNotificationTypesForDC (
                deviceClassID.longValue ());
        }
        catch (Exception e)
        {}

        if (types == null)
        {
            types = new ArrayList ();
        }

        return types;
    }

    protected int getType ()
    {
        return 2;
    }

    /**
     * Reads the property template of the device class and labels its entries with a translator for
     * that class; no job type is given.
     */
    private ArrayList getTemplate () throws ConsoleException
    {
        ArrayList dbData = DMConnection.getDevicePropertiesTemplate (deviceClassID);
        String jobType = null;
        PluginTranslator translator = new PluginTranslator (deviceClassID);
        return TemplateUtils.getTemplate (dbData, deviceClassName, jobType,
                                          translator, null);
    }

    /**
     * Same build as getTemplate, but from the protocol's own template and translator; returns null
     * when no protocol is chosen.
     */
    private ArrayList getNotificationTemplate (TranslatedValue tv) throws ConsoleException
    {
        ArrayList template;

        if (tv != null)
        {
            ArrayList dbData = NotificationTemplateUtils.getTemplate (tv.getUntranslated ());
            String jobType = null;
            NotificationTranslator translator = new NotificationTranslator (tv.getUntranslated ());
            template = TemplateUtils.getTemplate (dbData, deviceClassName, jobType,
                                                  translator, null);
        }
        else
        {
            template = null;
        }
        return template;
    }


}
