package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.api.Utils;
import com.syrerio.dms.twg.resultscollector.types.Application;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
  *
  * This class is used to manage applications.
  *
  */
public class AppManager extends DBManagingService implements ResultsCollectorConstants {

   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme" +
                                          " \n<Leonardo program number>" +
                                          " \n(C)Copyright Acme Ltd 2004, 2005 All Rights Reserved." +
                                          " \nUS Government Users Restricted Rights - Use, duplication or" +
                                          " \ndisclosure restricted by GSA ADP Schedule Contract" +
                                          " with Acme Ltd.\n\n";

   //List where the application are put in
   private HashMap applicationList;

   //The single instance
   private static AppManager instance = null;

   // Random number used for load balacing
   private Random ivRandom;

   /**
    * Lazily creates the single instance; synchronized so concurrent first calls build only one. If
    * the constructor throws, instance stays null and the next call tries again.
    */
   public synchronized static AppManager getInstance() throws ResultsCollectorException {

      if (instance == null)
         instance = new AppManager();
      return instance;
   }

   private AppManager() throws ResultsCollectorException {

      //Create the HashMap and put data base datas
      init();
   }

   /**
    * Initialize the HashMap and read application data from data base.
    */
   public void init() throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "init", COMP_RESULTSCOLL);

      // The map is replaced before reloading, so init drops entries whose rows were deleted.
      // resumeApplicationsFromDB alone only adds or overwrites entries.
      applicationList = new HashMap();

      resumeApplicationsFromDB();

      //Create the Random number
      ivRandom = new Random();

      tracer.exit();
   }

   /**
    * Add or Replace the passed application corresponding to the refered application id.
    * Application list is updated and data base also.
    */
   public void addApp(Application application) throws ResultsCollectorException  {
      Tracer tracer = Tracer.getTracer(this, "addApp", COMP_RESULTSCOLL);

      //Re-synch from the data base
      resumeApplicationsFromDB();

      // The resync above lets this check see rows written since the last load, so an existing row
      // is updated rather than inserted a second time.
      if (!this.contains(application)) {

         //If it does not contain the application we store it in the data base
         tracer.debug("Adding application '", application, "'");
         storeApplication(application);
      }
      else {

         //If it contains the application we replace it in the data base
         tracer.debug("Replacing application '", application, "'");
         updateApplication(application);
      }

      //Add or Replace the application in the hash map
      applicationList.put(application.getApplicationId(), application);

      tracer.exit();
   }

   /**
    * Returns null rather than throwing when the id is unknown or the converter cannot be created.
    * The not-registered exception thrown below is caught by the first catch block.
    */
   public ResultsConverterInterface getConverterForAppId(String appId) throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "getConverterForAppId", COMP_RESULTSCOLL);
      String converterClsName;
      ResultsConverterInterface converter;
      converter = null;

      tracer.debug("retrieving ResultsConverter for ", appId);

      Application application = getApplicationForId(appId);
      try {
         if (application == null) {
            throw new ResultsCollectorException("ApplicationNotRegistered", appId, null);
         }

         converterClsName = application.getResultConverterClassName();
         tracer.debug("converterClsName=", converterClsName);

         // The class needs a public no-argument constructor and must implement
         // ResultsConverterInterface. Otherwise an exception is thrown and caught, and null is
         // returned.
         converter = (ResultsConverterInterface) Class.forName(converterClsName).newInstance();

      }
      catch (Exception e) {
         tracer.exception(e);
         tracer.debug("Failure while retrieving ResultsConverter for ", appId, " application id.");
      }
      catch (NoClassDefFoundError n) {
         tracer.debug("A NoClassDefFoundError was found ...");
         // application is never null here, because Class.forName is only reached after the null
         // check.
         tracer.debug("Failure while retrieving ResultsConverter for ", application.getApplicationId(), " application id.");
      }

      tracer.exit();
      return converter;

   }

   /**
    * Retrieves a ResultsConverter by its class name.
    * @param cls the class name.
    * @return the converter, or null if it cannot be created.
    */
   public ResultsConverterInterface getConverterForName(String cls) throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "getConverterForName", COMP_RESULTSCOLL);
      ResultsConverterInterface converter;
      converter = null;

      try {

         tracer.debug("converterClsName=", cls);
         converter = (ResultsConverterInterface) Class.forName(cls).newInstance();

      }
      catch (Exception e) {
         tracer.exception(e);
         tracer.debug("Failure while retrieving ResultsConverter.");
      }
      catch (NoClassDefFoundError n) {
         tracer.debug("A NoClassDefFoundError was found ...");
         tracer.debug("Failure while retrieving ResultsConverter.");
      }

      tracer.exit();
      return converter;

   }

   /**
    * Retrieves the ResultsConverter instances associated with the given application
    * name and distribution id.
    * @param appName the application name.
    * @param distId the distribution id, null or unknown to filter on a null distribution id.
    * @return the converters.
    */
   public ResultsConverterInterface[] getConvertersForAppName(String appName, String distId) throws ResultsCollectorException {

      String sqlStmt2 = null;
      String[] converterList = new String[] { "RESULT_CONVERTER_CLS_NAME" };

      // A null or "UNKNOWN_DISTRIBUTION" distId selects rows whose DIST_ID is null instead of
      // matching a value.
      if (distId == null || distId.equals("UNKNOWN_DISTRIBUTION")) {

         HashMap conditionList2 = new HashMap();
         conditionList2.put("APPLICATION_NAME", appName);
         sqlStmt2 = selectDistinctNullFilterStatement("PendingResultsDestinationView", converterList, conditionList2, "DIST_ID", true);

      }
      else {
         HashMap conditionList2 = new HashMap();
         conditionList2.put("APPLICATION_NAME", appName);
         conditionList2.put("DIST_ID", distId);
         sqlStmt2 = selectDistinctStatement("PendingResultsDestinationView", converterList, conditionList2);
      }

      //getting the result from data base
      HashMap row = null;
      ArrayList dbInfos = null;
      try {
         dbInfos = new DBRequest().processSelect(sqlStmt2, -1L);
      }
      catch (DMCommonException dmce) {
         throw new ResultsCollectorException(dmce);
      }

      //Put datas in an array
      ResultsConverterInterface[] converters = new ResultsConverterInterface[dbInfos.size()];
      // Each slot matches the row at the same index. A slot stays null when getConverterForName
      // could not create that converter.
      for (int i=0; dbInfos != null && i < dbInfos.size(); i++) {
         row = (HashMap) dbInfos.get(i);
         String convClassName = (String) row.get("RESULT_CONVERTER_CLS_NAME");
         converters[i] = getConverterForName(convClassName);
      }
      return converters;
   }

   /**
    * Remove the passed application corresponding to the refered application id.
    * Application list is updated and data base also.
    */
   public void removeApp(Application application) throws ResultsCollectorException  {
      // The database row is deleted first, so if the delete throws, the map still holds the
      // application.
      Tracer tracer = Tracer.getTracer(this, "removeApp", COMP_RESULTSCOLL);

      //Delete the application from the data base
      deleteApplication(application);

      //Remove the application from the hash map
      applicationList.remove(application.getApplicationId());

      tracer.exit();
   }

   /**
    * Return true if the application id refered by the passed application object is contained in the application list
    * Return false otherwise.
    */
   public boolean contains(Application application) {
      return applicationList.containsKey(application.getApplicationId());
   }

   /**
    * Return true if the passed region is registered.
    * Return false otherwise.
    */
   public boolean isRegistered(String appId) throws ResultsCollectorException {

      // An empty list returns false.
      boolean isRegistered = false;
      String[] ids = getApplicationIdArray();
         if (ids.length > 0) {
            for (int i=0; i < ids.length; i++) {

               //If id contains appId it is registered.
               isRegistered = (ids[i].indexOf(appId) >= 0);
               if (isRegistered)
                  break;
            }
         }

      return isRegistered;
   }

   /**
    * Never returns null: an empty list gives a zero-length array. The order follows HashMap
    * iteration, which is unspecified.
    */
   public String[] getApplicationIdArray() throws ResultsCollectorException {
      String[] applicationIds;

      if (!applicationList.isEmpty()) {

         applicationIds = new String[applicationList.size()];
         Iterator applicationListIterator = applicationList.keySet().iterator();
         int i=0;
         while (applicationListIterator.hasNext()) {
            applicationIds[i++] = (String) applicationListIterator.next();
         }

      }
      else {
         applicationIds = new String[0];
      }

      return applicationIds;
   }

   public String[] getAppIdsForName(String appName) throws ResultsCollectorException {

      Tracer tracer = Tracer.getTracer(this, "getAppIdsForName", COMP_RESULTSCOLL);

      String[] applicationIdArray = this.getApplicationIdArray();
      ArrayList applicationId = new ArrayList();

      for (int i=0; i < applicationIdArray.length; i++) {

         //Keep the ids that end with the application name
         String id = applicationIdArray[i];
         // This is a suffix test, so "inv" matches both "R1#inv" and "R1#myinv". An empty appName
         // matches every id.
         if (id.trim().endsWith(appName)) {
            applicationId.add(id);
         }
      }

      tracer.exit();
      return (String[]) applicationId.toArray(new String[applicationId.size()]);

   }

   /**
    * Retrieves the application with the given id or null if it is not registered.
    */
   public Application getApplicationForRegionPlusName(String regionId, String appName) throws ResultsCollectorException {

      // Builds the id as region#name, e.g. "R1" and "inv" give "R1#inv". The lookup only succeeds
      // when Application ids use this same form.
      return getApplicationForId(getAppName(regionId, appName));
   }

   /**
    * Retrieves the application with the given id or null if it is not registered.
    */
   public Application getApplicationForId(String applicationId) {

      Logger logger = Logger.getLogger(this, "getApplicationForId");
      Application application = null;

      // A miss logs ApplicationNotRegistered and returns null.
      if (applicationList.containsKey(applicationId)) {
         application = (Application) applicationList.get(applicationId);
      }
      else {
         logger.error("ApplicationNotRegistered", applicationId);
      }

      return application;

   }

   /**
    * Returns null when no registered application matches the distribution and name.
    */
   public Application getApplicationToDispatch(String distId, String appName) throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "getApplicationToDispatch", COMP_RESULTSCOLL);
      Application applicationToDispatch = null;

      Application[] applications = getApplicationArray(distId, appName);

      // If there are more than one application that can save datas of a specific region
      // only one is chose using a random number, this allow to share data betwween
      // region architectureally ubuquitous.
      if (applications != null && applications.length > 0) {

         if (applications.length == 1) {

            applicationToDispatch = applications[0];
         }
         else {

            //Using a random number load balancing work fine.
            int applicationIndexToChoose = 0;
            if (supportsLoadBalancing(appName)){
               // nextDouble is in [0,1), so the index runs from 0 to length-1. For example, 0.7
               // with 3 applications gives 2.1, which is cast to index 2.
               applicationIndexToChoose = (int) (ivRandom.nextDouble() * applications.length);
               tracer.debug("The application suppports Load Balancing, now sending to the ", new Integer(applicationIndexToChoose), " available id.");
            }
            else {
               // Without load balancing, the first array element always receives the work.
               tracer.debug("The application does NOT suppports Load Balancing, now sending to the ", new Integer(applicationIndexToChoose), " available id.");
            }

            // return the application
            applicationToDispatch = applications[applicationIndexToChoose];
         }

         tracer.debug("Sending for ", distId, " distribution to ", applicationToDispatch);
      }
      else {
         tracer.debug("There are no applications registered for ", appName, " with ", distId, " distribution");
      }

      tracer.exit();
      return applicationToDispatch;
   }

   private boolean supportsLoadBalancing(String appName) throws ResultsCollectorException {
      // The configuration is read on every call, so a change made through setParameter applies to
      // the next dispatch.
      String[] appsToExclude = ConfigManager.getInstance().getNotBalancedApplications();
      return (!Utils.isIncluded(appsToExclude, appName));
   }

   public Application[] getApplicationArray(String distId, String appName) throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "getApplicationArray", COMP_RESULTSCOLL);
      Logger logger = Logger.getLogger(this, "getApplicationArray");
      String[] regions = { "REGION_ID" };
      String sqlStmt2 = null;

      // Same distribution filter as getConvertersForAppName: null or "UNKNOWN_DISTRIBUTION" means
      // a null DIST_ID.
      if (distId == null || distId.equals("UNKNOWN_DISTRIBUTION")) {

         HashMap conditionList2 = new HashMap();
         conditionList2.put("APPLICATION_NAME", appName);
         sqlStmt2 = selectDistinctNullFilterStatement("PendingResultsDestinationView", regions, conditionList2, "DIST_ID", true);

      }
      else {
         HashMap conditionList2 = new HashMap();
         conditionList2.put("APPLICATION_NAME", appName);
         conditionList2.put("DIST_ID", distId);
         sqlStmt2 = selectDistinctStatement("PendingResultsDestinationView", regions, conditionList2);
      }

      //getting the result from data base
      HashMap row = null;
      ArrayList dbInfos = null;
      try {
         dbInfos = new DBRequest().processSelect(sqlStmt2, -1L);
      }
      catch (DMCommonException dmce) {
         throw new ResultsCollectorException(dmce);
      }

      ArrayList arrayToSend = new ArrayList();
      // No matching rows logs an error and yields a zero-length array, not null.
      if (dbInfos == null || dbInfos.size() <= 0) {
         logger.error("ApplicationNotRegistered", appName);
      }
      else {
         for (int i=0; dbInfos != null && i < dbInfos.size(); i++) {
            row = (HashMap) dbInfos.get(i);
            String regionId = (String) row.get("REGION_ID");
            StringBuffer temp = new StringBuffer();
            temp.append(regionId).append("#").append(appName);
            String appId = temp.toString();

            // Only regions also present in the in-memory map are returned. The map is not resynced
            // here, so rows added to the database since the last load are skipped.
            if (applicationList.containsKey(appId)) {
               arrayToSend.add(applicationList.get(appId));
            }
         }
      }

      tracer.exit();
      return (Application[]) arrayToSend.toArray(new Application[arrayToSend.size()]);
   }

   /**
    * This method is used to synchronize application manager with data base
    * datas.
    */
   public void resumeApplicationsFromDB() throws ResultsCollectorException {
      Tracer tracer = Tracer.getTracer(this, "resumeApplicationsFromDB", COMP_RESULTSCOLL);

      // Retrieve all registered applications from the database.
      String sqlStmt = selectAllStatement("REGISTERED_APPLICATIONS", null);

      //getting the result from data base
      HashMap row = null;
      ArrayList dbInfos = null;
      Application application;
      try {
         dbInfos = new DBRequest().processSelect(sqlStmt, -1L);
      }
      catch (DMCommonException dmce) {
         throw new ResultsCollectorException(dmce);
      }

      // Rows only add or overwrite entries by application id. Entries whose rows were removed from
      // the database stay in the map.
      for (int i=0; dbInfos != null && i < dbInfos.size(); i++) {

         //Put data in application
         row = (HashMap) dbInfos.get(i);
         String appName = (String) row.get("APPLICATION_NAME");
         String regionId = (String) row.get("REGION_ID");
         String resultConverterClassName = (String) row.get("RESULT_CONVERTER_CLS_NAME");
         String reqOID = (String) row.get("REC_OID");
         String reqMethod = (String) row.get("REC_METHOD");
         String sourceLabel = (String) row.get("SOURCE_LABEL");
         String sourceOID = (String) row.get("SOURCE_OID");


         application = new Application(appName, regionId, resultConverterClassName, reqOID, reqMethod, sourceLabel, sourceOID);
         String applicationId = application.getApplicationId();
         tracer.debug("Retrieving application with ", applicationId, " id.");
         applicationList.put(applicationId, application);
      }

      tracer.exit();
   }

   private void storeDatas() throws ResultsCollectorException {

      //Put all registered application
      Iterator dataBaseIterator = applicationList.values().iterator();
      while (dataBaseIterator.hasNext()) {
         this.storeApplication((Application)dataBaseIterator.next());
      }
   }

   /**
    * Inserts all seven columns as a new row. Existing rows are changed through updateApplication.
    */
   private void storeApplication(Application application) throws ResultsCollectorException {
      HashMap valueList = new HashMap();
      valueList.put("APPLICATION_NAME", application.getApplicationName());
      valueList.put("REGION_ID", application.getRegionId());
      valueList.put("RESULT_CONVERTER_CLS_NAME", application.getResultConverterClassName());
      valueList.put("REC_OID", application.getReceiverOID());
      valueList.put("REC_METHOD", application.getReceiverMethod());
      valueList.put("SOURCE_OID", application.getSourceOID());
      valueList.put("SOURCE_LABEL", application.getSourceLabel());

      // Build statement to insert a new registered application to the database
      String sqlStmt = insertStatement("REGISTERED_APPLICATIONS", valueList);

      try {
         new DBRequest().processInsert(sqlStmt);
      }
      catch (DMCommonException dmce) {
         throw new ResultsCollectorException(dmce);
      }
   }

   private void updateApplication(Application application) throws ResultsCollectorException {
      HashMap valueList = new HashMap();
      valueList.put("RESULT_CONVERTER_CLS_NAME", application.getResultConverterClassName());
      valueList.put("REC_OID", application.getReceiverOID());
      valueList.put("REC_METHOD", application.getReceiverMethod());
      valueList.put("SOURCE_OID", application.getSourceOID());
      valueList.put("SOURCE_LABEL", application.getSourceLabel());

      // Rows are keyed by application name plus region, so those two fields are never changed by
      // an update. Changing them needs a remove followed by an add.
      HashMap conditionList = new HashMap();
      conditionList.put("APPLICATION_NAME", application.getApplicationName());
      conditionList.put("REGION_ID", application.getRegionId());

      // Build statement to update a registered application to the database
      String sqlStmt = updateStatement("REGISTERED_APPLICATIONS", valueList, conditionList);

      try {
         new DBRequest().processUpdate(sqlStmt);

      }
      catch (DMCommonException dmce) {
         throw new ResultsCollectorException(dmce);
      }
   }

   private String getAppName(String regionId, String appName) {
      StringBuffer buffer = new StringBuffer(regionId);
      buffer.append("#").append(appName);
      return buffer.toString();
   }

   private void deleteApplication(Application application) throws ResultsCollectorException {

      // Uses the same name plus region key as updateApplication.
      HashMap conditionList = new HashMap();
      conditionList.put("APPLICATION_NAME", application.getApplicationName());
      conditionList.put("REGION_ID", application.getRegionId());

      // Build statement to delete a registered application to the database
      String sqlStmt = deleteStatement("REGISTERED_APPLICATIONS", conditionList);

      try {
         new DBRequest().processDelete(sqlStmt);
      }
      catch (DMCommonException dmce) {
         throw new ResultsCollectorException(dmce);
      }
   }

   private byte[] serializeConverter(Object object) throws ResultsCollectorException {

      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      try {
         ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
         objectOutputStream.writeObject(object);
         // Closing flushes the object stream, so toByteArray below returns the complete bytes. A
         // non-serializable object raises an IOException, which is wrapped.
         objectOutputStream.close();
      }
      catch(IOException io) {
         throw new ResultsCollectorException(io);
      }

      return byteArrayOutputStream.toByteArray();
   }
}
