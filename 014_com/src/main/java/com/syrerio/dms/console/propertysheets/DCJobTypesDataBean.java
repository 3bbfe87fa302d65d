package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.JobTypeTranslationUtils;

import java.util.ArrayList;

/**
 * The DataBean for the Device Class Job Types panel.
 */
public class DCJobTypesDataBean extends  DataBean {
   private final static String tivoliCopyrightLong = "\n\n" + 
     "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   /**
    * -1 until the constructor stores the device class ID.
    */
   private long dcID = -1;
   // The actual job types.
   private ArrayList jobtypes = null;


   /**
    * The constructor is private, so this factory is the only way to get the bean, and init() runs
    * before it is returned.
    */
   public static DCJobTypesDataBean createExisting(long id) throws ConsoleException {
      DCJobTypesDataBean bean = new DCJobTypesDataBean(id);
      bean.init();
      return bean;
   }

   private DCJobTypesDataBean(long deviceClassID) {
      super(String.valueOf(deviceClassID));
      dcID = deviceClassID;
   }

   public void clearData() throws ConsoleException {
   }


   /**
    * Load myself with separate data (other than what was passed in the constructor).
    * The job types for the device class.
    */
   protected void loadData() throws ConsoleException  {

	   try {
           Long deviceClassID = new Long( dcID );
		   // jobtypes stays null until this call succeeds, so readers must handle a null list.
		   jobtypes = JobTypeTranslationUtils.getJobTypesForDC(deviceClassID);
	   } catch(ConsoleException e) {
		   // The load failure is rethrown with a localized message.
		   throw new ConsoleException( e,
		   ConsoleMessageBundleUtils.getString("JCLoadError","Unable to load the job type list:"));
       }
   }


   /**
    * Accessor method.
    */
   public ArrayList getJobTypes() {
      return jobtypes;
   }

   public void validateData() throws ConsoleException {
      // There's nothing to validate.
   }

   protected void saveOldValues() {
      // Nothing to do here for the Device Class Job Types data panel
      // because there's nothing to save; it's read-only.
   }

   public void saveData() throws ConsoleException {
      // Read-only, nothing to save.
   }

   protected int getType() {
      return 6;
   }

   public long getDeviceClassID() {
      return dcID;
   }

}
