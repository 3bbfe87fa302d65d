package com.syrerio.dms.console;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NotificationTypeUtils
{
  private static final String copyrightLong = "\n\n(C) Copyright Example Software 2000, 2002\n\n";

  private  static HashMap notificationtypes = new HashMap(); // keyed by the untranslated name
  private  static ArrayList allNotificationTypes = null;  // list of TranslatedValue
  private  static HashMap typesForDC = new HashMap(); //keyed by devclass id - ArrayList of NotificationTypes
  private  static HashMap notifHash = new HashMap(); // HashMaps that make up the data rows keyed by notificationType 
  private static boolean dataLoadNeeded = true;

  public static void refresh()
  {
      dataLoadNeeded = true;
  }

  public static void forceALoadData()
  throws ConsoleException
  {
	  loadData();
  }
  
  
/**
 * Returns one row map per notification type, in HashMap order. When several rows share a type, the
 * last row read wins.
 */
public static ArrayList getAllNotificationTypeData()
{
	if(dataLoadNeeded)
	{
		internalLoadData();	
	}		
	ArrayList allData = new ArrayList();
           
    for(Iterator iterator = notifHash.keySet().iterator(); iterator.hasNext(); ) 
    {
		allData.add(notifHash.get(iterator.next()));
    }
    return allData;
}

  /**
   * Getter for the all Notification Types
   * 
   * @return ArrayList
   *          the list of Translated values 
   * @throws ConsoleException
   */
  public static ArrayList getAllNotificationTypes()
  throws ConsoleException
  {
    // This getter and getNotificationTypesForDC call loadData directly, so a failed load reaches
    // the caller as ConsoleException. The other getters log it and keep the previous data.
    if (dataLoadNeeded)
    {
    	loadData();
    }
    return allNotificationTypes;
  } // getAllNotificationTypes()


  /**
   *  Gets the translated notification type.
   *  
   * @param key
   * @return String
   */
  public static String getTranslatedNotificationType(String key)
  { // key is not translated
	  if (dataLoadNeeded)
	  {
		  internalLoadData();
	  }

	  String trans = (String)notificationtypes.get(key);
	  // An empty translation counts as missing.
	  if ((trans != null) && (trans.length() > 0))
	  {
		  return trans;
	  }
	
    //Fall back to the untranslated notification type.
	return key;

  } // getTranslatedNotificationType() 



 public static HashMap getNotificationProperties(String notifType)
 { // key is not translated
	  if (dataLoadNeeded)
	  {
		  internalLoadData();
	  }

	  return (HashMap)notifHash.get(notifType);
 }

  /**
   * 
   * @param deviceClassID
   * @return ArrayList
   *    the list of Notification Types for this device class [ArrayList of TranslatedValue...].
   * @throws ConsoleException
   */
  public static ArrayList getNotificationTypesForDC(Long deviceClassID)
  	throws ConsoleException
  {
    if (dataLoadNeeded)
    {
    	loadData();
    }
    // Returns null for a device class with no rows.
    return (ArrayList)typesForDC.get( deviceClassID);
  } // getNotificationTypesForDC()


  private static void internalLoadData() {
	try {
		loadData();
	}
	catch (Exception e) {
		DMRASTraceLogger.debug( "com.syrerio.dms.console.NotificationTypeUtils", "internalLoadData", DMRASConstants.COMP_CONSOLE, "Internal error: Notification Types load failed!!");
		e.printStackTrace();
	}
}

  private static void loadData()
  throws ConsoleException
  {

	  ArrayList v = DMConnection.getNotificationTypes();

		HashMap tempNotificationtypes = new HashMap();
		ArrayList tempAllNotificationTypes = new ArrayList();
		HashMap tempTypesForDC = new HashMap();
		HashMap tempNotifHash = new HashMap();

	  HashMap jc;
	  Long deviceClassID;
	  String notificationType,
             javaClassName;
      String notificationTypeTranslated;
	  TranslatedValue value;
	  ArrayList list;

      for (int i=0; i<v.size(); i++) {
	      jc = (HashMap)v.get( i);
	      notificationType = (String)jc.get( "NOTIFICATION_TYPE" );
	      deviceClassID = (Long)jc.get( "DEVICE_CLASS_ID" );
		  deviceClassID.longValue();
		  javaClassName = (String)jc.get( "NOTIFICATION_HANDLER_CLASS" );

		tempNotifHash.put(notificationType, jc);
        notificationTypeTranslated = TranslationUtils.getNotificationTranslatedValue(notificationType, javaClassName);
	      value = new TranslatedValue( notificationType, notificationTypeTranslated );
		  // Duplicates are judged by TranslatedValue equality, so a type listed for several device
		  // classes can still appear once here.
		  if (!tempAllNotificationTypes.contains( value))
		  {
			  tempAllNotificationTypes.add( value);
		  }
			
		  tempNotificationtypes.put( notificationType, notificationTypeTranslated);
	      
		  // Each device class collects the value of every row for it, duplicates included.
		  list = (ArrayList)tempTypesForDC.get( deviceClassID );
		  if (list == null)
		  {
			  list = new ArrayList();
		  }
		  list.add( value );
		  tempTypesForDC.put( deviceClassID, list );

      }
      // All four maps are swapped in only after every row is processed. A failure partway leaves
      // the old maps and dataLoadNeeded untouched.
      notificationtypes = tempNotificationtypes;
      allNotificationTypes = tempAllNotificationTypes;
      typesForDC = tempTypesForDC;
      notifHash = tempNotifHash;

		dataLoadNeeded = false;
  }
}
