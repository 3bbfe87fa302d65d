package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.NotificationTypeUtils;

import java.util.ArrayList;

/**
 * The DataBean for the Device Class Notification Types panel.
 */
public class DCNotificationTypesDataBean extends DataBean {
   private final static String tivoliCopyrightLong = "\n\n" + 
   	  "(C) Copyright IBM Corp 2000, 2002" + "\n\n";
   
   /**
    * -1 until the constructor stores the device class ID.
    */
   private long dcID = -1;
   // The actual notification types.
   private ArrayList notificationtypes = null;
   
   
   /**
    * The constructor is private, so this factory is the only way to get the bean, and init() runs
    * before it is returned.
    */
   public static DCNotificationTypesDataBean createExisting(long id) throws ConsoleException {
      DCNotificationTypesDataBean bean = new DCNotificationTypesDataBean(id);
      bean.init();
      return bean;
   }
   
   private DCNotificationTypesDataBean(long deviceClassID) {
      super(String.valueOf(deviceClassID));
      dcID = deviceClassID;
   }
   
   public void clearData() throws ConsoleException {
   }
   
   
   /**
    * Load myself with separate data (other than what was passed in the constructor).
    * The notification types for the device class.
    */
   protected void loadData() throws ConsoleException  {

	   try {
           Long deviceClassID = new Long( dcID );
		   // notificationtypes stays null until this call succeeds, so readers must handle a null
		   // list.
		   notificationtypes = NotificationTypeUtils.getNotificationTypesForDC(deviceClassID);
	   }
	   catch( ConsoleException e ) {
		   // The load failure is rethrown with a localized message.
		   throw new ConsoleException(e,
		   ConsoleMessageBundleUtils.getString("notifLoadError","Unable to load the notification protocol list:"));
       }
   }
   
   
   /**
    * Accessor method.  
    */
   public ArrayList getNotificationTypes() {
      return notificationtypes;
   }
   
   public void validateData() throws ConsoleException {
      // There's nothing to validate.
   }
   
   protected void saveOldValues() {
      // Nothing to do here for the Device Class Notification Types data panel
      // because there's nothing to save; it's read-only.
   }
   
   public void saveData() throws ConsoleException {
      // Read-only, nothing to save.
   }
   
   protected int getType() {
      return 9;
   }
   
   public long getDeviceClassID() {
      return dcID;
   }
   
}
