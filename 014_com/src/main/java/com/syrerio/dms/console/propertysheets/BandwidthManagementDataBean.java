/*
 * Holds the job profile enablement flag for one device class, which is fetched as a map through
 * DMConnection and written back only when it has changed. createExisting builds the bean and runs
 * init() before returning it. loadData fills the fields from the map. saveData compares the
 * current flag with the value captured at load time, and the enablement panel reads and writes the
 * flag through getEnablement and setEnablement.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.HashMap;

public class BandwidthManagementDataBean extends DataBean {
   private final static String tivoliCopyrightLong = "\n\n" + 
   	  "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   /**
    * Device class ID, also passed to the superclass in its string form.
    */
   private long dcID = -1;
   private String enablement = null;
   private HashMap jobProfileHashMap = null;
   private String jobProfile = null;
   /**
    * Enablement value captured at load time; saveData compares against it to decide whether to
    * send an update.
    */
   private String initEnablement = null;

   public static BandwidthManagementDataBean createExisting(long id) throws ConsoleException {
      BandwidthManagementDataBean bean = new BandwidthManagementDataBean(id);
 	  bean.init();
      return bean;
   }

   private BandwidthManagementDataBean(long deviceClassID) {
      super(String.valueOf(deviceClassID));
      dcID = deviceClassID;
   }

   public void clearData() throws ConsoleException {
   }

   protected void loadData() throws ConsoleException  {
			try {
		          jobProfileHashMap = DMConnection.getJobProfileData(new Long(dcID));

		          // With a null or empty map, both fields stay null, so saveData later sends
		          // nothing.
		          if (getProfileAvailable()) {
		             enablement = (String) jobProfileHashMap.get("JOB_PROFILE_ENABLED");
		             jobProfile = (String) jobProfileHashMap.get("JOB_PROFILE");

		             initEnablement = enablement;
		          }

			} catch(ConsoleException e) {
				throw new ConsoleException(e,
					ConsoleMessageBundleUtils.getString("jobProfileEnablementSetting", "Unable to load the Job Profile enablement setting."));
                        }
   }

   public String getEnablement() {
      return enablement;
   }

   public void setEnablement(String newValue) {
      enablement = newValue;
   }

   public void validateData() throws ConsoleException {}

   protected void saveOldValues() {}

   public void saveData() throws ConsoleException {

      HashMap hash = new HashMap();

      // Save enablement value

      String currentEnablement = getEnablement();
      // Example: if "T" was loaded and the flag is set to "F", the map {JOB_PROFILE_ENABLED=F} is
      // sent; if it is set back to "T", nothing is sent. A null flag is never sent.
      if ((currentEnablement != null) && (!currentEnablement.equals(initEnablement))) {
         hash.put("JOB_PROFILE_ENABLED",getEnablement());
         DMConnection.updateJobProfileEnablement(new Long(dcID), hash);
      }
   }

   protected int getType() {
      return 6;
   }

   public long getDeviceClassID() {
      return dcID;
   }

   /**
    * True only when the fetched map is non-null and has at least one entry; the panel uses this to
    * decide whether its controls are enabled.
    */
   public boolean getProfileAvailable() {

      if ((jobProfileHashMap != null) && (jobProfileHashMap.size() >= 1)) {
         return true;
      }
      else {
         return false;
      }
   }

   public String getProfile() {
      return jobProfile;
   }
}
