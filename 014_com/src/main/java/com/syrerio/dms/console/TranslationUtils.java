/*
 * Looks up translated console text for device classes and notification types in message bundles
 * named after a Java class plus "Msgs". The public entry points first resolve a bundle name from a
 * device class id, a notification type or class names. They do this through two static caches, and
 * the bundle file is downloaded the first time a name is resolved. Plugin lookups then follow an
 * INHERIT_BUNDLE entry from bundle to bundle until the key is found, while notification lookups
 * fall back to CommonPluginTranslationUtils. A null key always yields the caller's default text.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class TranslationUtils
{
    private final static String copyrightLong  = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
     
	//used for quick acccess to device classes and notification types properties
	private static Hashtable bundles = new Hashtable();
	/**
	 * Maps a notification type string to its bundle name; Hashtable rejects null keys, so every
	 * lookup in this map needs a non-null type.
	 */
	private static Hashtable notificationBundles = new Hashtable();
	
	
	/**
	 * Returns the key's text from the given notification bundle. If that lookup throws or finds
	 * nothing, it returns the shared text from CommonPluginTranslationUtils, which is also given
	 * defaultText. A null key returns defaultText at once and is logged only when defaultText is
	 * non-null.
	 */
	public static String getNotificationTranslatedValueForBundle(String key, String defaultText, String notificationBundleName){
		
		if (key == null) 
		{
			if (defaultText != null) {
				DMRASTraceLogger.debug("com.syrerio.dms.console.TranslationUtils","getNotificationTranslatedValueForBundle",DMRASConstants.COMP_CONSOLE,"--> Need a translation key!  (default text="+defaultText+")");
			}
			return defaultText;
		}
		String trans = null;
		
		// Any exception is treated as a miss, so a missing or unreadable bundle falls through to
		// the common lookup.
		try {
			
		//check if the bundle contains the given notification type
			
			trans = ConsoleMessageBundleUtils.getStringFrom( notificationBundleName, key, null);
		} catch (Exception e) {}
		
		//if the value isn't translated so far you get the generic translation of the notification
		//handler classes
		
		if (trans == null){
			trans = CommonPluginTranslationUtils.getCommonPluginTranslatedValue(key, defaultText);
		}
		
		return trans;
				
	}
	
    /**
     * Looks up key in bundleName and, failing that, walks the INHERIT_BUNDLE chain. Example: the
     * key is missing from A, A has INHERIT_BUNDLE=B, and B has the key, so B's text is returned.
     * When a bundle names no parent, the result is defaultText; when reading the parent entry
     * throws, the loop stops with defaultText.
     */
    public static String getPluginTranslatedValue( String key, String defaultText, String bundleName) 
    {
        
        if (key == null) 
        {
        	if (defaultText != null) {
        		DMRASTraceLogger.debug("com.syrerio.dms.console.TranslationUtils","getPluginTranslatedValue",DMRASConstants.COMP_CONSOLE,"--> Need a translation key!  (default text="+defaultText+")");
        	}
            return defaultText;
        }
        
        
        String trans = null;
        try {
			trans = ConsoleMessageBundleUtils.getStringFrom( bundleName, key, null);
        } catch (Exception e) {}
        
        // walk up the chain of inherited bundles until the key is found
        String parent = bundleName;
        while (trans == null) 
        {
            try 
            { 
                // parent is reassigned on each pass, so the next pass reads INHERIT_BUNDLE from
                // the bundle just searched.
                parent = ConsoleMessageBundleUtils.getStringFrom( parent, "INHERIT_BUNDLE", null);
                if (parent != null) 
                	try 
                	{
                	
                		// The parent file is fetched before it is read. A failure here or in the
                		// lookup is swallowed and leaves trans null, so the loop moves on to that
                		// parent's own parent.
                		FileRetriever.ensureFileDownloaded(parent, parent);
                		trans = ConsoleMessageBundleUtils.getStringFrom(parent, key, null);
                	} 
                	catch (Exception ee)
                	{
                	
                	}
                else 
                	trans = defaultText;
            } 
            catch (Exception e) 
            { 
                trans = defaultText; 
                break;
            }
        }
        
        return trans;
    }

    /**
     * Same chain walk as the three-argument version, but parms are passed to every lookup,
     * including the read of the INHERIT_BUNDLE entry.
     */
    public static String getPluginTranslatedValue( String key, String defaultText, Object [] parms , String bundleName) 
    {
        if (key == null) {
        	if (defaultText != null) {
        		DMRASTraceLogger.debug("com.syrerio.dms.console.TranslationUtils","getPluginTranslatedValue",DMRASConstants.COMP_CONSOLE,"--> Need a translation key!  (default text="+defaultText+")");
        	}
            return defaultText;
        }
        
        String trans = null;
        try {
        	trans = ConsoleMessageBundleUtils.getStringFrom( bundleName, key, null, parms);
        } catch (Exception e) {}
        
        // walk up the chain of inherited bundles until the key is found
        String parent = bundleName;
        while (trans == null) 
        {
        	try 
        	{ 
        		parent = ConsoleMessageBundleUtils.getStringFrom( parent, "INHERIT_BUNDLE", null, parms);
        		if (parent != null) 
        		{
        			try 
        			{
        				FileRetriever.ensureFileDownloaded(parent, parent);
						trans = ConsoleMessageBundleUtils.getStringFrom(parent, key, null, parms);
        			} catch (Exception ee) 
        			{}
        		} 
        		else
        			trans = defaultText;
        	} 
        	catch (Exception e) 
        	{ 
        		trans = defaultText; 
        		break;
        	}
        }
        
        return trans;
    }
    
    
    
    /**
     * Resolves the bundle through the per-id cache, so the class name and dcName matter only on
     * the first call for a dcID; the key doubles as the default text.
     */
    public static String getPluginTranslatedValue( String key, String javaClassName, String dcName, long dcID){
        String bundleName = getBundleName(javaClassName, dcName, dcID);
        return getPluginTranslatedValue(key, key, bundleName);
    }
    
    /**
     * Translates the notification type name itself, falling back to that name; notifType must not
     * be null because it keys the cache.
     */
    public static String getNotificationTranslatedValue(String notifType, String javaClassName){
    	String notificationBundleName = getNotificationBundleName(javaClassName, notifType);
    	return getNotificationTranslatedValueForBundle(notifType, notifType, notificationBundleName);
    }
    
    
    public static String getPluginTranslatedValue( String key, String defaultText, long dcID){
        String bundleName;
        // An id of -1 selects the bundle of an arbitrary cached device class rather than a
        // specific one.
        if (dcID == -1) {
		bundleName = TranslationUtils.getResourceBundleNameForAnyDeviceClass();
        } else {
		bundleName = TranslationUtils.getResourceBundleNameFor(dcID);
        }
        return getPluginTranslatedValue(key, defaultText, bundleName);
    }
    
	public static String getPluginTranslatedValue( String key, String defaultText, Object [] parms, long dcID) {
		String bundleName;
		if (dcID == -1) {
		bundleName = TranslationUtils.getResourceBundleNameForAnyDeviceClass();
		} else {
		bundleName = TranslationUtils.getResourceBundleNameFor(dcID);
		}
		return getPluginTranslatedValue(key, defaultText, parms, bundleName);
	}
	
		/**
		 * A null notifType selects the bundle of an arbitrary cached notification type; either
		 * way, a miss falls back to CommonPluginTranslationUtils.
		 */
		public static String getNotificationTranslatedValue( String key, String defaultText, String notifType) {
		String notificationBundleName;
		String trans;
		if (notifType == null)
		{
			DMRASTraceLogger.debug("com.syrerio.dms.console.TranslationUtils","getNotificationTranslatedValue",DMRASConstants.COMP_CONSOLE,"Notification Type is empty");
			notificationBundleName = TranslationUtils.getResourceBundleNameForAnyNotificationType();
		} else {
			notificationBundleName = TranslationUtils.getResourceBundleNameFor(notifType);
			}
		trans = getNotificationTranslatedValueForBundle(key, defaultText, notificationBundleName);
		
                return trans;		
		
	}

	/**
	 * Unlike the variant without parms, this resolves the text through the plugin inheritance
	 * chain, not through the common notification fallback.
	 */
	public static String getNotificationTranslatedValue( String key, String defaultText, Object [] parms, String notifType) {
		String notificationBundleName;
		if (notifType == null) {
			DMRASTraceLogger.debug("com.syrerio.dms.console.TranslationUtils","getNotificationTranslatedValue",DMRASConstants.COMP_CONSOLE,"Notification Type is empty");
			notificationBundleName = TranslationUtils.getResourceBundleNameForAnyNotificationType();
		} else {
			notificationBundleName = TranslationUtils.getResourceBundleNameFor(notifType);
		}
	return getPluginTranslatedValue(key, defaultText, parms, notificationBundleName);
	}

	
    /**
     * Caches the bundle name per device class id. The first call derives the name and downloads
     * the file; later calls for the same id return the cached name, whatever class name they pass.
     */
    private static String getBundleName(String dcJavaClass, String dcName, long dcID)
    {
        Long longDCID = new Long(dcID);
        if(bundles.containsKey(longDCID) == false)
			{			
		        String bundleName = getPluginBundle(dcJavaClass, dcName);
				bundles.put(longDCID, bundleName);	
			}
		return (String)bundles.get(longDCID);
	}
		
	private static String getNotificationBundleName(String javaClassName, String notifType)
	{
		if(notificationBundles.containsKey(notifType) == false){
			String notificationBundleName = getNotificationBundle(notifType, javaClassName);
			notificationBundles.put(notifType, notificationBundleName);
		}
		return (String)notificationBundles.get(notifType);		
	}
    
    /**
     * Derives the name from the DEVICE_JAVA_CLASS and DEVICE_CLASS_NAME properties. If that
     * throws, nothing is cached and the final get returns null, so the next call tries again.
     */
    private static String getResourceBundleNameFor(long deviceClassID)
    {
		if(bundles.containsKey(new Long(deviceClassID)) == false)
		{
			String bundleName = "";
			try 
			{
				HashMap deviceClassProperties = DeviceClassUtils.getDeviceClassProperties(new Long(deviceClassID));
		
				bundleName = getPluginBundle((String)deviceClassProperties.get("DEVICE_JAVA_CLASS"),
												((String)deviceClassProperties.get("DEVICE_CLASS_NAME")));
				bundles.put(new Long(deviceClassID), bundleName);		
			} 
			catch (Exception e) {}
			
		}
        return (String)bundles.get(new Long(deviceClassID));
    }
		
	/**
	 * getNotificationBundle takes the type first and the handler class second, so the name comes
	 * from NOTIFICATION_HANDLER_CLASS; on failure this returns null and caches nothing.
	 */
	private static String getResourceBundleNameFor(String notifType)
	{
		if(notificationBundles.containsKey(notifType) == false)
		{
			String notifBundleName = "";
			try 
			{
				HashMap notificationProperties = NotificationTypeUtils.getNotificationProperties(notifType);
		
				notifBundleName = getNotificationBundle(((String)notificationProperties.get("NOTIFICATION_TYPE")),
												((String)notificationProperties.get("NOTIFICATION_HANDLER_CLASS")));
				notificationBundles.put(notifType, notifBundleName);		
			} 
			catch (Exception e) {}
			
		}
        return (String)notificationBundles.get(notifType);
	}
    
    /**
     * Loads every device class only when the cache is empty, then returns the bundle of whichever
     * key the Hashtable enumerates first, which is not ordered by id. If any entry is already
     * cached, no scan happens. Returns null when there are no device classes.
     */
    private static String getResourceBundleNameForAnyDeviceClass()
    {
		if (bundles.isEmpty())
		{
			ArrayList dmDeviceClasses = DeviceClassUtils.getAllDeviceClassData();
			for (int i = 0; i < dmDeviceClasses.size(); i++)
			{
				ConsoleData dmDeviceClass = (ConsoleData) dmDeviceClasses.get(i);
				HashMap dcData = dmDeviceClass.getData();
				String dcIDString = (String)dcData.get("DEVICE_CLASS_ID");
				// DEVICE_CLASS_ID is held as a string; a non-numeric value makes Long.valueOf
				// throw NumberFormatException, which is not caught here.
				long dcID = Long.valueOf(dcIDString).longValue();
				
				String bundleName = getPluginBundle((String)dcData.get("DEVICE_JAVA_CLASS"),
												((String)dcData.get("DEVICE_CLASS_NAME")));
												
				bundles.put(new Long(dcID), bundleName);
			}
		} 
		Enumeration enumeration = bundles.keys();
		if (enumeration.hasMoreElements())
		{
			Object aKey = enumeration.nextElement();
			return ((String)bundles.get(aKey));
		}
		return null;
	}
	
	/**
	 * Same as the device class scan, but each list element is a plain HashMap rather than
	 * ConsoleData.
	 */
	private static String getResourceBundleNameForAnyNotificationType()
	{
		if (notificationBundles.isEmpty())
		{
			ArrayList dmNotificationTypes = NotificationTypeUtils.getAllNotificationTypeData();
			HashMap notifData;
			String notifBundleName;
			String notifType;
			for (int i = 0; i < dmNotificationTypes.size(); i++)
			{
				notifData = (HashMap)dmNotificationTypes.get(i);
				notifType = (String)notifData.get("NOTIFICATION_TYPE");
				notifBundleName = getNotificationBundle(((String)notifData.get("NOTIFICATION_TYPE")),
												((String)notifData.get("NOTIFICATION_HANDLER_CLASS")));
												
				notificationBundles.put(notifType, notifBundleName);
			}
		} 
		Enumeration enumeration = notificationBundles.keys();
		if (enumeration.hasMoreElements())
		{
			Object aKey = enumeration.nextElement();
			return ((String)notificationBundles.get(aKey));
		}
		return null;
	}
	
    /**
     * Example: "a.b.Dev" gives "a.b.DevMsgs". The file is fetched under dcName before the name is
     * returned, so callers can read the bundle at once.
     */
    private static String getPluginBundle(String dcJavaClass, String dcName)
    {
        String bundleName = dcJavaClass + "Msgs";
		FileRetriever.ensureFileDownloaded(bundleName, dcName);
        return bundleName;
    }

	/**
	 * Same naming rule applied to the handler class, with the notification-specific download keyed
	 * by type.
	 */
	private static String getNotificationBundle(String notifType, String javaClassName)
	{
		String notificationBundleName = javaClassName + "Msgs";
		FileRetriever.ensureNotifFileDownloaded(notificationBundleName, notifType);
        return notificationBundleName;
	}	
}
