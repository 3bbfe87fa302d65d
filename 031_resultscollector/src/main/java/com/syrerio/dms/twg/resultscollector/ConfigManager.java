package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.api.Utils;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.ResourceBundle;

/**
  *
  * This singleton class is used to deal with the configuration of the Results Collector.
  * It allows to set and read configuration parameters stored in the data base.
  * Default values are read from a resource bundle and used for each parameter
  * that has no value in the data base.
  *
  */
public class ConfigManager extends DBManagingService implements ResultsCollectorConstants {

   public static final String COPYRIGHT = "\n\n(C) Copyright Acme Ltd 2000, 2002\n\n";

   private static final String cvClassName  = ConfigManager.class.getName();

   //Config Properties
   private Properties configProps;

   //The single instance
   private static ConfigManager instance = null;

   /**
    * Lazily creates the single instance under the class lock. A constructor failure leaves
    * instance null, so the next call retries the database read.
    */
   public synchronized static ConfigManager getInstance() throws ResultsCollectorException {
 
      if (instance == null) 
         instance = new ConfigManager();
      return instance;
   } 

   /**
    * Read the configuration from the data base and complete it with the default
    * values taken from the resultsCollectorDefaults resource bundle.
    */
   private ConfigManager() throws ResultsCollectorException {
      configProps = new Properties();
      // The database is read before the defaults are applied, so stored values win over bundle
      // values. Only keys missing from the database are filled in and inserted.
      readConfig();

      populateDefaultValues();
   }

   /**
    * Read configuration from data base
    */
   private void readConfig() throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "readConfig", COMP_RESULTSCOLL);
      Logger logger = Logger.getLogger(this, "readConfig");

      // Build statement to read properties from the configuration
      String sqlStmt = selectAllStatement("RESULTS_COLLECTOR_CONFIG", null);

      HashMap row = null;
      ArrayList dbInfos = null;
      try {
         dbInfos = new DBRequest().processSelect(sqlStmt, -1L);
      }
      catch (DMCommonException dmce) {
         throw new ResultsCollectorException("DatabaseSelectError", dmce);
      }

      for (int i=0; dbInfos != null && i < dbInfos.size(); i++) {

         row = (HashMap) dbInfos.get(i);
         String key = (String) row.get("RC_PARM_KEY");
         String value = (String) row.get("RC_PARM_VALUE");

         //Put datas in the property class; an empty value is stored as NULL (Oracle mode) and read back as ""
         configProps.put(key, value == null ? "" : value);
      }
   }

   /**
    * Set configuration values with default values from the resultsCollectorDefaults resource bundle.
    */
   private void forceDefaultValues() throws ResultsCollectorException {

      // Resource bundle for default values
      ResourceBundle resultsCollectorDefaults = ResourceBundle.getBundle("resultsCollectorDefaults");

      // Put the default values into the configuration structure
      // as well as into the database
      ArrayList sqlStmtList = new ArrayList();
      Enumeration keys = resultsCollectorDefaults.getKeys();
      while (keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         String value = resultsCollectorDefaults.getString(key);
         // Unlike populateDefaultValues, this overwrites every key and builds an insert for every
         // bundle entry, whether or not a row already exists.
         configProps.put(key, value);

         // Build statement to insert the configuration parameter into the database
         HashMap valueList = new HashMap();
         valueList.put("RC_PARM_KEY", key);
         valueList.put("RC_PARM_VALUE", value);

         String sqlStmt = insertStatement("RESULTS_COLLECTOR_CONFIG", valueList);
         sqlStmtList.add(sqlStmt);
      }

      if (sqlStmtList.size() > 0) {
         try {
            new DBRequest().processBatch(sqlStmtList);
         }
         catch (DMCommonException dmce) {
            throw new ResultsCollectorException("DatabaseInsertError", dmce);
         }
      }
   }


   /**
    * Complete the configuration values with default values from the resultsCollectorDefaults
    * resource bundle. Missing values are also inserted into the data base.
    */
   private void populateDefaultValues() throws ResultsCollectorException {

     // Resource bundle for default values
     ResourceBundle resultsCollectorDefaults = ResourceBundle.getBundle("resultsCollectorDefaults");
      // Put the default values into the configuration structure
      ArrayList sqlStmtList = new ArrayList();
      Enumeration keys = resultsCollectorDefaults.getKeys();
      while (keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         String value = resultsCollectorDefaults.getString(key);
         // Keys already loaded from the database keep their stored value.
         if (!configProps.containsKey(key)) {

            //Configuration properties are completed if they do not contain some values
            configProps.put(key, value);

            // Build statement to insert the configuration parameter into the database
            HashMap valueList = new HashMap();
            valueList.put("RC_PARM_KEY", key);
            valueList.put("RC_PARM_VALUE", value);

            String sqlStmt = insertStatement("RESULTS_COLLECTOR_CONFIG", valueList);
            sqlStmtList.add(sqlStmt);
         }
      }

      // The batch is skipped when every default already has a stored value.
      if (sqlStmtList.size() > 0) {
         try {
            new DBRequest().processBatch(sqlStmtList);
         }
         catch (DMCommonException dmce) {
            throw new ResultsCollectorException("DatabaseInsertError", dmce);
         }
      }
   }

   /**
    * Update configuration parameters in the database.
    */
   private void updateConfig() throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "writeConfig", COMP_RESULTSCOLL);
      Logger logger = Logger.getLogger(this, "writeConfig");

      // Build statement to update the configuration parameter in the database
      ArrayList sqlStmtList = new ArrayList();
      // Every key is rewritten, not only the changed one. Only UPDATE statements are built, so a
      // key with no existing row is not added to the table here.
      Enumeration keys = configProps.keys();
      while (keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         String value = configProps.getProperty(key);

         HashMap valueList = new HashMap();
         valueList.put("RC_PARM_VALUE", value);

         HashMap conditionList = new HashMap();
         conditionList.put("RC_PARM_KEY", key);

         String sqlStmt = updateStatement("RESULTS_COLLECTOR_CONFIG", valueList, conditionList);
         sqlStmtList.add(sqlStmt);
      }

      try {
         new DBRequest().processBatch(sqlStmtList);
      }
      catch (DMCommonException dmce) {
         logger.error("DatabaseInsertError");
         throw new ResultsCollectorException("DatabaseInsertError", dmce);
      }
   }

   public synchronized void setParameter(String prop, String value) throws ResultsCollectorException{
      Tracer tracer = Tracer.getTracer(this, "setParameter", COMP_RESULTSCOLL);

      // The in-memory value is set before the database write. If the write fails, the new value
      // stays in memory while the exception propagates.
      configProps.put(prop, value);
      updateConfig();

      tracer.exit();
   }

   public synchronized String getParameter(String prop) {
      Tracer tracer = Tracer.getTracer(this, "readParameter", COMP_RESULTSCOLL);

      // Returns null for an unknown key.
      String value = (String) configProps.get(prop);
      tracer.debug(" << ", prop, " = ", value, " >> ");
      tracer.exit();
      return value;
   }

   /**
    * Method to get the maximum number of outstanding unsolicited results.
    * @return The maximum number of outstanding unsolicited results.
    */
   public long getUnsolicitedMaxPendingResults() throws ResultsCollectorException {
      // Long.parseLong throws NumberFormatException when the parameter is missing (null) or not
      // numeric. The same applies to the other numeric getters.
      return Long.parseLong(getParameter("UNSOLICITED_MAX_PENDING"));
   }

   /**
    * Method to get the trigger interval for pending unsolicited results.
    * @return The trigger interval for pending unsolicited results.
    */
   public long getUnsolicitedTriggerInterval() throws ResultsCollectorException {
      return Long.parseLong(getParameter("UNSOLICITED_TRIGGER"));
   }

   /**
    * Method to get the maximum number of outstanding solicited results.
    * @return The maximum number of outstanding solicited results.
    */
   public long getSolicitedMaxPendingResults() throws ResultsCollectorException {
      return Long.parseLong(getParameter("SOLICITED_MAX_PENDING"));
   }

   /**
    * Method to get the trigger interval for pending solicited results.
    * @return The trigger interval for pending solicited results.
    */
   public long getSolicitedTriggerInterval()  throws ResultsCollectorException {
      return Long.parseLong(getParameter("SOLICITED_TRIGGER"));
   }

   /**
    * Method to get the trigger interval for the clean up.
    * @return The trigger interval for the clean up.
    */
   public long getCleanUpTriggerInterval()  throws ResultsCollectorException {
      return Long.parseLong(getParameter("CLEANUP_TRIGGER"));
   }

   /**
    * Method to get the time interval to determine that a task is in long outstanding state or not.
    * @return The time interval to determine that a task is in long outstanding state or not.
    */
   public long getCleanUpLongOutstandingInterval() throws ResultsCollectorException {
      // The key is used exactly as spelled here. The database row and bundle entry must use the
      // same spelling.
      return Long.parseLong(getParameter("CLEANUP_LONG_OUTSTANDING_INTERVALL"));
   }

   /**
    * Method to get the suffix of the sofware distribution framework archive
    * application.
    * @return The suffix of the sofware distribution framework archive
    *         application.
    */
   public String getSWDApplicationSuffix() {
      return getParameter("SWD_APP_SUFFIX");
   }

   /**
    * Method to get the suffix of the inventory framework archive application.
    * @return The suffix of the inventory framework archive application.
    */
   public String getINVApplicationSuffix() {
      return getParameter("INV_APP_SUFFIX");
   }

   /**
    * Method to get the suffix of the task management framework archive application.
    * @return The suffix of the task management framework archive application.
    */
   public String getTRMApplicationSuffix() {
      return getParameter("TRM_APP_SUFFIX");
   }

   /**
    * Returns a String array of Application Names that do not support load balancing.
    */
   public String[] getNotBalancedApplications() {
      return Utils.convertStringToArray(getParameter("APP_NOT_BALANCED"));
   }

   /**
    * Used to output properties data in an Output Stream.
    */
   public void printConfig(OutputStream out) throws IOException {
      // Properties.store writes a comment header and leaves the stream open. Closing it is up to
      // the caller.
      configProps.store(out, "");
   }
}
