package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.JobConstants;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.api.NativeHandler;
import com.syrerio.dms.twg.api.NativeHandlerStandIn;
import com.syrerio.dms.twg.api.TWGAPIConstants;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.api.Utils;
import com.syrerio.dms.twg.resultscollector.types.Application;
import com.syrerio.dms.twg.resultscollector.types.DeviceJobResult;
import com.syrerio.dms.twg.resultscollector.types.ResultFactory;
import com.syrerio.dms.twg.resultscollector.types.ResultI;
import com.syrerio.dms.twg.resultscollector.types.ResultsTable;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Results Collector Service implements the service for posting results into
 * the TWG Database and managing the physical folders repository for received
 * binary information.<p>
 * 
 */
public class ResultsCollectorService extends DBManagingService implements TWGAPIConstants, JobConstants, DBConstants, DMAPIConstants {

  /** line-in-code placed CopyrightNotice */
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /** class name for tracing purposes */
    private static final String cvClassName = ResultsCollectorService.class.getName();
    
    /** the folder acting as a repository for binary data */
    private File resultsParentDir;
    
        /** the application manager */
        private AppManager appManager;
    
    /* reference singleton object */
    private static ResultsCollectorService instance = null;
    
    /** 
     * retrieves the initialized singleton object instance 
     *
     * @return the singleton instance
     */
    public static synchronized ResultsCollectorService getInstance() throws ResultsCollectorException{
        // The instance is created lazily under the class lock. If the constructor throws, instance
        // stays null and the next call tries again.
        if (instance == null) {instance = new ResultsCollectorService();}
        return instance;
    }
    /**
     * constructor for creating the single instance of ResultsCollectorService
     */
    private ResultsCollectorService() throws ResultsCollectorException {
      Tracer  tracer =  Tracer.getTracer(this, "init",  COMP_RESULTSCOLL);
        
            // The application manager is obtained before the folder work. A folder failure then
            // propagates out of the constructor, and no instance is stored.
            appManager = AppManager.getInstance();
      try{
          // The IOException caught below comes from resolving the product folder. It is wrapped so
          // callers see only ResultsCollectorException.
          resultsParentDir = new File(Utils.getTWGProductFolder(),"results");
          if (!resultsParentDir.exists()){
              // mkdir creates only the last level, so the product folder must already exist. A
              // false return does not stop construction.
              resultsParentDir.mkdir(); 
          }
        } catch(IOException catchedException) {
            tracer.debug("Unable to laydown the twg results folder ...");
                throw new ResultsCollectorException(catchedException);
        }
        tracer.debug("Results container folder is ",resultsParentDir);
        tracer.exit();
    }

    /**
     * Stores an array of results into the results collector database.
     * 
     * @param results array of ResultI that needs to be posted to the DB Table
     * @throws ResultsCollectorException if the resultBeans is empty or in case of process error
     */
    public void insertResults(ResultI[] results) throws ResultsCollectorException {
        Tracer tracer =  Tracer.getTracer(this, "insertResults",  COMP_RESULTSCOLL);
        Logger  logger =   Logger.getLogger(this,"insertResults");
        try{
            // A failed check is rethrown with the EmptyResultsData key, while insertResult rewraps
            // its own failure without a key.
            Utils.validateArgument("results",results,tracer);
        } catch(TWGAPIException catchedException) {
            throw new ResultsCollectorException("EmptyResultsData",catchedException);
        }
                
        // Results are inserted one at a time, each followed by a pending-results check. A failure
        // stops the loop, and earlier results stay inserted.
        for(int i=0; i < results.length; i++){
            insertResult(results[i]);
        }
        
        tracer.exit();
    }

    
    /**
     * Stores an ResultI into the results collector database.
     * 
     * @param result the ResultI that needs to be posted
     * @throws ResultsCollectorException if an io or sql exception occurs during the posting process
     */
    public void insertResult(ResultI result)  throws ResultsCollectorException{
        final Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "insertResult", COMP_RESULTSCOLL);
        
        /* parameter validation */
        try{
            Utils.validateArgument("result",result,tracer);
        } catch(TWGAPIException catchedException) {
        throw new ResultsCollectorException(catchedException);
        }
        
        String distributionId=null;
        // Only DeviceJobResult carries a distribution id. Every other result type is treated as
        // unsolicited.
        if(result instanceof DeviceJobResult)
          distributionId=((DeviceJobResult)result).getDistributionId();

        if (distributionId!=null)
            tracer.debug("Inserting SOLICITED result for ", ((DeviceJobResult)result).getDistributionId(), " distributionId.");
        else
            tracer.debug("Inserting an UNSOLICITED result.");
       
        // The result writes its own row. The pending check runs only after this insert succeeds,
        // so it can see the new row.
        result.insertIntoDB();
        
        /* notify the event */ 
        PendingResultsManager.getInstance().checkPendingResults();
        tracer.exit();
    }

    /**
     * Remove all persisted ResultI structures
     * @param results array of ResultI that needs to be removed
     * @throws ResultsCollectorException if an error occurs during the removing process
     */
    public void removeResults(ResultI[] results) throws ResultsCollectorException {
        final Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "removeResults", COMP_RESULTSCOLL);
        // The array itself is not checked. A null element fails validation in removeResult, after
        // the earlier elements have already been deleted.
        for(int i=0; i < results.length; i++){
            removeResult(results[i]);
        }
        tracer.exit();
    }

    /**
     * Removes the set of ResultI marked as posted from the Database
     *
     */
    public void removePostedResults(String distributionId) throws ResultsCollectorException {
        final Tracer tracer = com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName,"removePostedResults",COMP_RESULTSCOLL);
        String viewDeleteStatement=null;
        String insertStatement=null;
        
        /* if distributionId not null, delete only posted results directly linked to 
           the specified distribution */
        if(distributionId!=null){
            insertStatement=new StringBuffer()
            .append("delete from ")
            .append("JOB_RESULT")
            .append(" where ")
            .append("JOB_ID")
            .append(" in")
            .append(" ( select ")
            .append("JOB_ID")
            .append(" from ")
            .append("JOB_DIST_ASSC")
            .append(" where ")
            .append("DIST_ID")
            .append(" ='")
            /* single quotes are doubled so the id stays inside the SQL literal */
            .append(distributionId.replace("'", "''"))
            .append("') ")
            .append ("AND ")
            .append("RESULT_STATE")
            .append("='")
            .append("S")
            .append("'")
            .toString();
        }else{
            // Without a distribution id, two deletes run. The first is built by deleteStatement
            // from the state S filter and a null JOB_ID entry. The second removes submitted rows
            // whose job has no DIST_ID in JobResultView.
            HashMap dataMap = new HashMap();
            dataMap.put("RESULT_STATE","S");
            dataMap.put("JOB_ID",null);
            insertStatement=deleteStatement("JOB_RESULT",dataMap);
            viewDeleteStatement="delete from JOB_RESULT where JOB_ID in ( select JOB_ID from JobResultView where DIST_ID IS NULL ) AND RESULT_STATE='S'";
        }
        try{
            tracer.debug(new StringBuffer().append("delete stmt:").append(insertStatement).toString());
            DBRequest dbRequest = new DBRequest();
            // Both deletes share one DBRequest. If the first fails, the second is not attempted
            // and the error surfaces as ResultsCollectorException.
            dbRequest.processDelete(insertStatement);
            if(viewDeleteStatement!=null){
                dbRequest.processDelete(viewDeleteStatement);
            }
            
            tracer.debug("Deletion of posted results has been completed SUCCESSFULLY.");
        }catch(DMCommonException catchedException){
            tracer.debug("Unable to delete posted results.");
            tracer.exception(catchedException);
            throw new ResultsCollectorException(catchedException);
        }
        tracer.exit();
    }
    
    /**
     * Retrieve the distributionIds associated to the posted results
     */
    public String[] readPostedDistribution() throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(cvClassName, "readPostedDistribution", COMP_RESULTSCOLL);
        
        ArrayList resultDistributionList = null;
        String[] posteDistributions = null;
        
        /* filter not posted results */
        HashMap filterMap = new HashMap();
        // Result states used in this class are I (pending), P (processing) and S (submitted, or
        // posted). Only S rows are read here.
        filterMap.put("RESULT_STATE","S");
        
        /* requested fields */
        String[] resultFields = new String[]{"DIST_ID"};
        
        /* retrieve all the results in a different specific state (posted ones) */
        String selectStatement = selectPartStatement("JobResultView",resultFields, filterMap);
        
        /* call the DBRequest object for completing action */
        try{
            resultDistributionList = new DBRequest().processSelect(selectStatement, -1);
        }catch(DMCommonException catchedException){
            tracer.debug("Unable to retrieve distributionIds associated to posted results.");
            throw new ResultsCollectorException(catchedException);
        }
        
        /* everything has been retrieved, process them ... */
        if(resultDistributionList.size() > 0){	
            tracer.debug("Just found ", new Integer(resultDistributionList.size()), " posted distributions!");
            posteDistributions=new String[resultDistributionList.size()];
            
            /* adding distributionIds */
            for (int i = 0; i < resultDistributionList.size(); i++){
                posteDistributions[i]=(String)((HashMap)resultDistributionList.get(i)).get("DIST_ID");
            }
        }
        tracer.exit();
        return posteDistributions;
    }

    /**
     * Read all already posted execution results collected from the execution of applications
     * using the TWG framework   
     */
    public ResultI[] readPostedResults() throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(cvClassName, "removePostedResults", COMP_RESULTSCOLL);
        
        ArrayList resultForProcessList = null;
        ResultI[] postedResults = null;
        
        /* filter not posted results */
        HashMap filterMap = new HashMap();
        filterMap.put("RESULT_STATE","S");
        
        /* retrieve all the results in a different specific state (posted ones) */
        String selectStatement = selectAllStatement("JobResultView",filterMap);
        
        /* call the DBRequest object for completing action */
        try{
            resultForProcessList = new DBRequest().processSelect(selectStatement, -1);
        }catch(DMCommonException catchedException){
            tracer.debug("Unable to retrieve posted results.");
            throw new ResultsCollectorException(catchedException);
        }
        
        /* everything has been retrieved, process them ... */
        if(resultForProcessList.size() > 0){
            tracer.debug("Just found ", new Integer(resultForProcessList.size()), " of pending results!");
            postedResults=new ResultI[resultForProcessList.size()];
            for (int i = 0; i < postedResults.length; i++){
                postedResults[i]=ResultFactory.getInstanceFromRow((HashMap)resultForProcessList.get(i));
            }
        }
        
        tracer.exit();
        return postedResults;
    }

    /**
     * Read all already posted execution results collected from the execution of applications
     * using the TWG framework for distributionId specified   
     */
    public DeviceJobResult[] readDeviceJobPostedResults(String distributionId) throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(cvClassName, "readDeviceJobPostedResults", COMP_RESULTSCOLL);
        
        ArrayList resultForProcessList = null;
        DeviceJobResult[] postedResults = null;
        
        /* filter not posted results */
        HashMap filterMap = new HashMap();
        // The RESULT_CLASS filter keeps only DeviceJobResult rows, which is what makes the cast
        // below hold. Removing it would let other result types reach the cast.
        filterMap.put("RESULT_STATE", "S");
        filterMap.put("DIST_ID",distributionId);
        filterMap.put("RESULT_CLASS",DeviceJobResult.class.getName());
        
        /* retrieve all the results in a different specific state (posted ones) */
        String selectStatement = selectAllStatement("JobResultView",filterMap);
        
        /* call the DBRequest object for completing action */
        try{
            resultForProcessList = new DBRequest().processSelect(selectStatement, -1);
        }catch(DMCommonException catchedException){
            tracer.debug("Unable to retrieve posted results.");
            throw new ResultsCollectorException(catchedException);
        }
        
        /* everything has been retrieved, process them ... */
        if(resultForProcessList.size() > 0){
            tracer.debug("Just found ", new Integer(resultForProcessList.size()), " of pending results!");
            postedResults=new DeviceJobResult[resultForProcessList.size()];
            for (int i = 0; i < postedResults.length; i++){
                // The cast holds only because of the RESULT_CLASS filter above.
                postedResults[i]=(DeviceJobResult)ResultFactory.getInstanceFromRow((HashMap)resultForProcessList.get(i));
            }
        }
        
        tracer.exit();
        return postedResults;
    }
    
    /**
     * Retrieve the distinct distributionIds associated to posted device job results
     */
    public String[] readPostedDistributionResults() throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(cvClassName, "readPostedDistributionResults", COMP_RESULTSCOLL);
        
        ArrayList resultDistributionList = null;
        String[] posteDistributions = null;
        HashMap filterMap = new HashMap();
        
        filterMap.put("RESULT_STATE", "S");
        // Restricting to DeviceJobResult rows matches readDeviceJobPostedResults, so every id
        // returned here has device job results in state S.
        filterMap.put("RESULT_CLASS",DeviceJobResult.class.getName());
        
        /* requested fields */
        String[] distributionDistinct = new String[]{"DIST_ID"};
        
        // DISTINCT keeps each distribution once, unlike readPostedDistribution, which can repeat
        // ids.
        String selectDistinctStatement = selectDistinctStatement("JobResultView", distributionDistinct,filterMap);
        
        /* call the DBRequest object for completing action */
        try{
            resultDistributionList = new DBRequest().processSelect(selectDistinctStatement, -1);
        }catch(DMCommonException catchedException){
            tracer.debug("Unable to retrieve posted results distribution array.");
            throw new ResultsCollectorException(catchedException);
        }
        
        /* everything has been retrieved, process them ... */
        if(resultDistributionList.size() > 0){
            tracer.debug("Just found ", new Integer(resultDistributionList.size()), " of distributions associated to pending results!");
            posteDistributions=new String[resultDistributionList.size()];
            
            /* adding unique distributionIds */
            for (int i = 0; i < posteDistributions.length; i++){
                posteDistributions[i]=(String)((HashMap)resultDistributionList.get(i)).get("DIST_ID");
            }
        }
        tracer.exit();
        return posteDistributions;
    }
    
    /**
     * Retrieve the identifiers of the devices with consumed resources for the distribution
     * specified, null if there are none
     */
    public long[] getDeviceWithConsumedResources(String distributionId) throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(this,"getDeviceWithConsumedResources",COMP_RESULTSCOLL);
        
        ArrayList consumedResourcesList = new ArrayList();
        ArrayList selectResult = null;
        
        /*----- retrieve all the device identifier ------*/ 
        try{
            DBRequest request = new DBRequest();
            HashMap dataMap = new HashMap();
            dataMap.put("DIST_ID", distributionId);
            
            // Every ConsumedDeviceResources row for the distribution contributes one device id.
            // Duplicates are kept.
            selectResult = request.processSelect(selectAllStatement("ConsumedDeviceResources",dataMap),-1);
        }catch(DMCommonException catchedException){
            tracer.debug("Unable to retrieve consumed device resources.");
            throw new ResultsCollectorException(catchedException);
        }
        
        /*----- POST PROCESS ------*/ 
        if(selectResult.size() > 0){
            tracer.debug("Just found ", new Integer(selectResult.size()), " device consumed resources to remove for ", distributionId ,"distribution.");
            long[] deviceIdArray = new long[selectResult.size()];
            for (int i = 0; i < selectResult.size(); i++) {
                // DEVICE_ID values must come back as Long; any other type fails this cast.
                consumedResourcesList.add((Long) ((HashMap)selectResult.get(i)).get("DEVICE_ID"));
            }
        }
        
        // temp is allocated only when at least one device id exists. An empty view result
        // therefore returns null, as the method contract states.
        long[] temp = null;
        for (int i=0; i< consumedResourcesList.size(); i++) {
            
            if (temp==null) {
                temp= new long[consumedResourcesList.size()];
            }
            
            temp[i] = ((Long) consumedResourcesList.get(i)).longValue();
        }
        tracer.exit();
        return temp;
    }
    
    /**
     * Remove all the posted and processed results collected inside the data structure
     * @param table the data structure containing the results to remove ordered by distribution id
     * @throws ResultsCollectorException if an error occurs during the removing process
     */
    public void removeResults(ResultsTable table) throws ResultsCollectorException {
        final Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "removeResults", COMP_RESULTSCOLL);
        // Groups are removed in table order, distribution first and then application. Each group
        // is deleted one result at a time, and a failure stops all further removal.
        for (Iterator j = table.distributions().iterator(); j.hasNext(); ) {
            String element = (String)j.next();
            for (Iterator jj = table.applications(element).iterator(); jj.hasNext(); ) {
                String appSection = (String) jj.next();
                tracer.debug("Removing Results where application =", appSection, " and distributionId =", element);
                removeResults(table.getResults(element, appSection));
            }
        }
        tracer.exit();
    }

    /**
     * Remove a persisted ResultI structures
     * @param result the ResultI that needs to be removed
     * @throws ResultsCollectorException if an sql exception occurs during the removing process
     */
    public void removeResult(ResultI result) throws ResultsCollectorException {
        final Tracer tracer =  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "removeResult", COMP_RESULTSCOLL);
        
        /* parameter validation */
        try{
            Utils.validateArgument("result", result, tracer);
        }catch(TWGAPIException catchedException){
            throw new ResultsCollectorException(catchedException);
        }
        
        DBRequest dbPool = new DBRequest();
        try {
            HashMap dataMap = new HashMap();
            // Deletion is by RESULT_ID alone, whatever state the row is in.
            dataMap.put("RESULT_ID",new Long(result.getResultId()));
            dbPool.processDelete(deleteStatement("JOB_RESULT",dataMap));
        } catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
        tracer.exit();
    }
    
    /**
     * Retrieve the distinct job identifiers of the results associated to the distribution
     * specified
     * 
     * @param distributionId the identifier of the distribution to retrieve results for
     * @throws ResultsCollectorException occurrence of an error in results retrieving
     */
    public List readPostedResultIdArray(String distributionId) throws ResultsCollectorException {
        final Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "readPostedResultIdArray", COMP_RESULTSCOLL);
        ArrayList posteResultIdTable = null;
        
        DBRequest request = new DBRequest();
        try{
            String[] distributionIdArray = null;
            // A null id is passed as a null range array, not as an array holding a null element.
            // How that range is applied is left to selectDistinctRangeStatement.
            if(distributionId!=null){distributionIdArray= new String[]{distributionId};}
            posteResultIdTable = request.processSelect(selectDistinctRangeStatement("JobResultView",new String[]{"JOB_ID"},"DIST_ID",distributionIdArray),-1);
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
        
        tracer.exit();
        // The list holds one row map per distinct job, keyed by JOB_ID, not bare id values.
        return posteResultIdTable;
    }

    /**
     * Reads pending (I) rows of one distribution. Unlike the other readers, it returns an empty
     * array rather than null when nothing matches.
     */
    public ResultI[] readResultsForDistributionId(String distributionId) throws ResultsCollectorException{
        
      Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "readResultsForDistributionId", COMP_RESULTSCOLL);
      ResultI[] results = new ResultI[0];
      ArrayList selectResult = null;

      DBRequest dbPool = new DBRequest();

      try {
        HashMap dataMap = new HashMap();
        dataMap.put("DIST_ID",distributionId);
        dataMap.put("RESULT_STATE", "I");

        /* retrieve the pending results of the distribution */
        selectResult = dbPool.processSelect(selectAllStatement("JobResultView", dataMap), -1);
      }catch(Exception e){
        tracer.exception(e);
        throw new ResultsCollectorException(e);
      }

      if(selectResult.size() > 0){
        tracer.debug("Just found ", new Integer(selectResult.size()), " of pending results!");
        results=new ResultI[selectResult.size()];
        for (int i = 0; i < results.length; i++){
          results[i]=ResultFactory.getInstanceFromRow((HashMap)selectResult.get(i));
        }
      }
      tracer.exit();
      return results;
    }
    
    /**
     * Retrieve pending results associated to a distribution. The result instances will be built by the retrieved data 
     *
     * @throws ResultsCollectorException
     */
    public ResultI[] readSolicitedResults() throws ResultsCollectorException {
        final Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "readSolicitedResults", COMP_RESULTSCOLL);
        
        ArrayList selectResult = null;
        ResultI[] results = null;
        
        DBRequest dbPool = new DBRequest();
        try{
            HashMap dataMap = new HashMap();
            dataMap.put("RESULT_STATE", "I");
            
            /* retrieve all the results in pending state */
            selectResult = dbPool.processSelect(selectAllNullFilterStatement("JobResultView",dataMap, "DIST_ID",false),-1);
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
        if(selectResult.size() > 0){
            tracer.debug("Just found ", new Integer(selectResult.size()), " of pending results!");
            results=new ResultI[selectResult.size()];
            for (int i = 0; i < results.length; i++){
                results[i]=ResultFactory.getInstanceFromRow((HashMap)selectResult.get(i));
            }
        }
        tracer.exit();
        return results;
    }
    
    /**
     * Retrieve pending results not associated to any distribution. The result instances will be built by the retrieved data 
     *
     * @throws ResultsCollectorException
     */
    public ResultI[] readUnsolicitedResults() throws ResultsCollectorException {
        Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "readUnsolicitedResults", COMP_RESULTSCOLL);
        
        ArrayList selectResult = null;
        ResultI[] results = null;
        
        DBRequest dbPool = new DBRequest();
        try{
            HashMap dataMap = new HashMap();
            dataMap.put("RESULT_STATE", "I");
            
            /* retrieve all the results in pending state */
            selectResult = dbPool.processSelect(selectAllNullFilterStatement("JobResultView",dataMap, "DIST_ID",true),-1);
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
        
        if(selectResult.size() > 0){
            tracer.debug("Just found ", new Integer(selectResult.size()), " of pending results!");
            results=new ResultI[selectResult.size()];
            for (int i = 0; i < results.length; i++){
                results[i]=ResultFactory.getInstanceFromRow((HashMap)selectResult.get(i));
                tracer.debug("Result[", new Integer(i),"] is instace of ", results[i].getClass().getName());
            }
        }
        tracer.exit();
        return results;
    }
    
    
    /**
     * Retrieve the array of (different) distributionIds for distribution with not null
     * distributions associated
     * 
     */
    public String[] readResultsDistributions() throws ResultsCollectorException {
        Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(this, "readResultsDistributions", COMP_RESULTSCOLL);
        
        ArrayList distributionMap = null;
        String[] fieldRequests = new String[]{"DIST_ID"};
        String[] distributionArray = null;
        
        DBRequest dbPool = new DBRequest();
        try{
            // A null filter selects every distinct DIST_ID in the view, including null. That is
            // why the loop below drops null values.
            distributionMap = dbPool.processSelect(selectDistinctStatement("JobResultView",fieldRequests,null),-1);
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
        
        ArrayList distributionList = new ArrayList();
        HashMap element = null;
        for (int i=0; i < distributionMap.size(); i++){
            element=(HashMap)distributionMap.get(i);
            String value=(String)element.get("DIST_ID");
            
            /* add to list only if it is a VALID value */
            if ((value!=null)){
                distributionList.add(value);
                tracer.debug("The ",value," is associated to the pending results table!");
            }
        
        }
        
        if (distributionList.size() > 0){
            // Null rather than an empty array when no distribution is referenced.
            distributionArray = (String[]) distributionList.toArray(new String[distributionList.size()]);
        }else{
            tracer.debug("there are solicited (distribution-constrained) results to process!");
        }
        
        tracer.exit();
        return distributionArray;
    }

    /**
     * Counts the devices with POSTED results for a certain distribution 
     */
    public int countResultsForDistribution(String distributionId) throws ResultsCollectorException {
        
        Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(this, "countResultsForDistribution", COMP_RESULTSCOLL);
        ArrayList resultCount = null;
        
        HashMap dataMap = new HashMap();
        
        dataMap.put("DIST_ID", distributionId);
        dataMap.put("RESULT_STATE", "S");
        
        DBRequest dbPool = new DBRequest();
        
        int totalCount = 0;
        
        try{
            // Counts DEVICE_ID among submitted rows of the distribution. The statement is expected
            // to return one row holding one column.
            resultCount = dbPool.processSelect(countStatement("JobResultView"," DEVICE_ID", dataMap),-1);
        }catch(DMCommonException e){
            e.printStackTrace();
            throw new ResultsCollectorException(e);
        }
        
        if(resultCount.size() > 0){
            HashMap element = (HashMap)resultCount.get(0);
            tracer.debug(new StringBuffer().append("row:").append(element).toString());
            Collection elements = element.values();
            Iterator iter = elements.iterator();
            // The column name of the count is not relied on. The first value of the row map is
            // taken and must be a number, so the row must contain exactly that one column.
            totalCount = ((Number)iter.next()).intValue();
        }
        tracer.exit();
        return totalCount;
    }

    /**
     * Retrieve the distribution identifier associated to the jobId 
     * specified. The distribution identifier is related to the result that
     * will be associated to the jobId
     * 
     * @param jobId the identifier of the job running inside the device where
     *         the application that has generated that job is being executed
     * @return the distribution identifier of the job, null if no distribution
     * id has been recordedfor that job
     */
    public String readDistID(long jobId) throws ResultsCollectorException {
        DMRASTraceLogger.entry(cvClassName,"readDistID",COMP_RESULTSCOLL);         
        String distributionId = null;
        
        try{
            // The lookup is delegated to the distribution manager service, and all three failure
            // types it can raise are wrapped the same way.
            distributionId = ManagementServiceFactory.getDistributionManagerService().getDistributionIDFromJobID(jobId);
        } catch(BeansException e) {
            throw new ResultsCollectorException(e);
        } catch(TWGAPIException e) {
            throw new ResultsCollectorException(e);
        } catch(RemoteException e) {
            throw new ResultsCollectorException(e);
        }
        
        return distributionId;
    }
        
    /**
     * Retrieve all the jobIds associated to a distribution specified
     * by means of its identifier.
     * 
     * @param distributionId the identifier of the distribution to retrieve results for
     * @throws ResultsCollectorException occurrence of an error in results retrieving
     */
    
    public long[] readJobIDs(String distributionId) throws ResultsCollectorException {
        DMRASTraceLogger.entry(cvClassName,"readJobIDs",COMP_RESULTSCOLL); 
        long[] jobsFromDistribution = null;
        
        try{
            // The job ids are returned exactly as the distribution manager service gives them.
            jobsFromDistribution = ManagementServiceFactory.getDistributionManagerService().getJobsFromDistributionID(distributionId);
        } catch(BeansException e) {
            throw new ResultsCollectorException(e);
        } catch(TWGAPIException e) {
            throw new ResultsCollectorException(e);
        } catch(RemoteException e) {
            throw new ResultsCollectorException(e);
        }
        DMRASTraceLogger.exit(cvClassName,"readJobIDs",COMP_RESULTSCOLL);
        
        return jobsFromDistribution;
    }

    /**
     * This methods makes sure that the application is associated to an instance of the 
     * RegisteredApplication class.
     * @param appid - identifier of the application. A character chain to identify the application
     * @param appClass - class name to use for the instantiation of the Converter object.
     * @param provider - name of the application provider
     * @param version - release of the application
     * @param description - brief description of the application
     * @param category - the identifier of the category of the application
     */
    public void registerApplication(
        String appid, 
        String appClass, 
        String provider, 
        String version, 
        String description,
        String category
    ) throws ResultsCollectorException {
            
        Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(this, "registerApplication", COMP_RESULTSCOLL);
        
        // The id must split into exactly two tokens, provider id then application name.
        // StringTokenizer skips empty tokens, so "p#app" and "#p#app" both give p and app, while
        // "p#a#b" gives three tokens and is rejected with InvalidAppID.
        StringTokenizer tokenizer = new StringTokenizer(appid, "#");
        if (tokenizer.countTokens()!=2){
            throw new ResultsCollectorException ("InvalidAppID", null);
        }
        
        String provID = tokenizer.nextToken();
        String appName = tokenizer.nextToken();
        
        // Application takes the name before the provider id, the reverse of their order in appid.
        Application registAppBean = new Application(appName, provID, appClass, provider, version, description, category );
        
        appManager.addApp(registAppBean);
        
        tracer.exit();
            
    }
    
    
    public void storeTargetedDevices(long jobId, long[] targetedDevices) throws ResultsCollectorException {
        DBRequest dbPool = new DBRequest();
        try{
            ArrayList parameterInsertStatement = new ArrayList();
            HashMap dataMap = null;
            // One insert is built per device, and all of them are sent as one batch. An empty
            // device array yields an empty batch.
            for (int j=0; j<targetedDevices.length; j++){
                dataMap = new HashMap();
                dataMap.put("JOB_ID", new Long(jobId));
                dataMap.put("DEVICE_ID", new Long(targetedDevices[j]));
                parameterInsertStatement.add(insertStatement("TWG_TARGETED_DEVICE",dataMap));
            }
            dbPool.processBatch(parameterInsertStatement);
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
    }

    public long[] readTargetedDeviceIdArray(long jobId) throws ResultsCollectorException {
        ArrayList selectResult = null;
        
        DBRequest dbPool = new DBRequest();
        try{
           /* collect targeted device records */
            String[] returnFields= new String[]{"DEVICE_ID"};
            HashMap dataMap = new HashMap();
            dataMap.put("JOB_ID",new Long(jobId));
            selectResult = dbPool.processSelect(selectPartStatement("TWG_TARGETED_DEVICE",returnFields,dataMap),-1);
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
        long[] deviceArray = new long[selectResult.size()];
        // DEVICE_ID must come back as Long. The array has one entry per row, duplicates included.
        for (int i=0; i < deviceArray.length; i++) deviceArray[i]=((Long)((HashMap)selectResult.get(i)).get("DEVICE_ID")).longValue();
        return deviceArray;
    }
    
    public void removeAllTargetedDeviceId(long jobId) throws ResultsCollectorException {
        DBRequest dbPool = new DBRequest();
        try{
            HashMap dataMap = new HashMap();
            dataMap.put("JOB_ID", new Long(jobId));
            // Removes every targeted device row of the job.
            dbPool.processDelete(deleteStatement("TWG_TARGETED_DEVICE",dataMap));
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
    }

    public void removeTargetedDeviceId(long jobId, long deviceId) throws ResultsCollectorException {
        DBRequest dbPool = new DBRequest();
        try{
            HashMap dataMap = new HashMap();
            dataMap.put("JOB_ID", new Long(jobId));
            dataMap.put("DEVICE_ID", new Long(deviceId));
            // Removes only the row matching both the job and the device.
            dbPool.processDelete(deleteStatement("TWG_TARGETED_DEVICE",dataMap));
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
    }

    /**
     * This methods makes sure that the application is associated to an instance of the 
     * RegisteredApplication class.
     * @param appid - identifier (provID#appName) of the application. A character chain to identify the application
     * @param converter - a converter instance
     * @param provider - name of the application provider
     * @param version - release of the application
     * @param description - brief description of the application
     * @param category - the identifier of the category of the application
     */
    public void registerApplication(
        String appid, 
        ResultsConverterInterface converter, 
        String provider, 
        String version, 
        String description, 
        String category
    )throws ResultsCollectorException {
            
        Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(this, "registerApplication", COMP_RESULTSCOLL);
        
        // Same provID#appName rule as the other registerApplication: separators at the edges or
        // repeated are ignored, and any count of tokens other than two is rejected.
        StringTokenizer tokenizer = new StringTokenizer(appid, "#");
        if (tokenizer.countTokens()!=2){
            throw new ResultsCollectorException ("InvalidAppID", null);
        }
        
        
        String provID = tokenizer.nextToken();
        String appName = tokenizer.nextToken();
        
        // Only the converter's class name is stored with the application, not the instance passed
        // in. A null converter fails here, after the id has already been checked.
        Application registAppBean = new Application(appName, provID, converter.getClass().getName(), provider, version, description, category );
        
        appManager.addApp(registAppBean);
        
        tracer.exit();
            
    }
    
   /**
    * Retrieve the result folders present for the application
    * 
    * @param applicationName the application name different than the convention specified
    */
  public File getResultsDirectory(String applicationName){
  
      /* build the related file element */
      File distributionResult = new File(resultsParentDir,applicationName);
      
      /* check for the presence of the main Results container element */
      if(distributionResult.exists() == false){
          // Only a folder created here is granted access. Folders that already exist are handled
          // by resultsAccessGranting.
          distributionResult.mkdir();
          // without the native library its stand-in grants the access
          try { NativeHandler.grantToTmeRsRvd(distributionResult.toString()); } catch (LinkageError noNativeLibrary) { NativeHandlerStandIn.grantToTmeRsRvd(distributionResult.toString()); }
      }
      
      return distributionResult;
  }
  
  /**
    * Retrieve all the result folders present
 */
  public File[] getResultsDirectoryArray(){
     // listFiles returns null when resultsParentDir is missing or unreadable, so this method and
     // resultsAccessGranting rely on the folder created in the constructor still being there.
     File[] resultFileArray = resultsParentDir.listFiles();
     ArrayList outputFileArray = new ArrayList();
     
     for (int i=0; i < resultFileArray.length; i++){
        // Plain files in the results folder are skipped; only subfolders are returned.
        if (resultFileArray[i].isDirectory()) {
            outputFileArray.add(resultFileArray[i]);
        }
     }
     return (File[])outputFileArray.toArray(new File[outputFileArray.size()]);
  }

  /**
    * grants to rsrvd access to all posted and pending result folders
    * for managing the appropriated access control list.
    *
  */
  public void resultsAccessGranting(){
      File[] resultFileArray = resultsParentDir.listFiles();
      ArrayList outputFileArray = new ArrayList();
      File element;
      for (int i=0; i < resultFileArray.length; i++){
          // Access is granted per subfolder. Plain files in the results folder are not touched.
          if (resultFileArray[i].isDirectory()) {
              element= resultFileArray[i];
              try { NativeHandler.grantToTmeRsRvd(element.toString()); } catch (LinkageError noNativeLibrary) { NativeHandlerStandIn.grantToTmeRsRvd(element.toString()); }
          }
      }
  }

    /*
     * Change the ResultState in the database for the results whose ids are
     * recorded in the params
     *
     * @param resultIds the array of wID numbers associated to the results to change state
     * @throws ResultsCollectorException error encountering in updating the Result State
     */
    private void setResultsState(String receivedState, long[] resultIds) throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(this, "setResultsState", COMP_RESULTSCOLL);
        
        // A null or empty id array performs no update and is not an error.
        if((resultIds != null) && (resultIds.length > 0)){
            tracer.debug("There are ", new Integer(resultIds.length), " that have been posted successfully.");
            
            DBRequest request = new DBRequest();
            try{
                HashMap dataMap = new HashMap();
                dataMap.put("RESULT_STATE", receivedState);
                request.processUpdate(updateRangeStatement("JOB_RESULT",dataMap,"RESULT_ID",resultIds));
            }catch(DMCommonException e){
                throw new ResultsCollectorException(e);
            }
        }else{
            tracer.debug("No results have been posted.");
        }
        tracer.exit();
    }
    
    /**
     * Change the ResultState in the database to processing for the results whose ids are
     * recorded in the params
     *
     * @param resultIds the array of wID numbers associated to the results to change state
     * @throws ResultsCollectorException error encountering in updating the Result State
     */
    public void setResultsToProcessing(long[] resultIds) throws ResultsCollectorException {
        // P marks results as being processed; restoreAllResultsToPending later returns every P row
        // to I.
        setResultsState("P",resultIds);
    }
    
    
    /**
     * Change the ResultState in the database to submitted for the results whose ids are
     * recorded in the params
     *
     * @param resultIds the array of wID numbers associated to the results to change state
     * @throws ResultsCollectorException error encountering in updating the Result State
     */
    public void setResultsToSubmitted(long[] resultIds) throws ResultsCollectorException {
        final Tracer tracer = Tracer.getTracer(this, "setToSubmitted", COMP_RESULTSCOLL);
        
        if((resultIds != null) && (resultIds.length > 0)){
            tracer.debug("There are ", new Integer(resultIds.length), " that have been posted successfully.");
            
            DBRequest request = new DBRequest();
            try{
                HashMap dataMap = new HashMap();
                // Moving a result to S also clears RESULT_DATA in the same update, so submitted
                // rows keep only their state and keys. Readers of posted results get no result
                // data back.
                dataMap.put("RESULT_STATE", "S");
                dataMap.put("RESULT_DATA", null);
                request.processUpdate(updateRangeStatement("JOB_RESULT",dataMap,"RESULT_ID",resultIds));
            }catch(DMCommonException e){
                throw new ResultsCollectorException(e);
            }
        }else{
            tracer.debug("No results have been posted.");
        }
        tracer.exit();
    }

    /**
     * Change the ResultState in the database back to pending for the results whose ids are
     * recorded in the params, except the ones already posted
     *
     * @param resultIds the array of wID numbers associated to the results to change state
     * @throws ResultsCollectorException error encountering in updating the Result State
     */
    public void restoreResultsToPending(long[] resultIds) throws ResultsCollectorException {
        // A null or empty id array is a no-op.
        if((resultIds == null) || (resultIds.length <= 0)){return;}
        
        DBRequest request = new DBRequest();
        try{
            HashMap dataMap = new HashMap();
            dataMap.put("RESULT_STATE", "I");
            request.processUpdate(updateRangeExcludeStatement("JOB_RESULT",dataMap,"RESULT_ID",resultIds,"RESULT_STATE","S"));
        }catch(DMCommonException e){ 
            throw new ResultsCollectorException(e);
        }
    }

    /**
     * Change the ResultState in the database to RESULT PENDING STATE for ALL the results in processing state
     *
     */
    public void restoreAllResultsToPending() throws ResultsCollectorException {
        DBRequest request = new DBRequest();
        try{
            HashMap dataMap = new HashMap();
            dataMap.put("RESULT_STATE", "I");
            
            HashMap filterMap = new HashMap();
            // Only processing rows are reset to pending. Submitted and already pending rows are
            // left as they are.
            filterMap.put("RESULT_STATE", "P");
            request.processUpdate(updateStatement("JOB_RESULT",dataMap,filterMap));
        }catch(DMCommonException e){
            throw new ResultsCollectorException(e);
        }
    }

    /**
     * deletes all job data associated to the distributionID specified
     */
    public void cleanUpData(String distributionId) throws ResultsCollectorException {


      Tracer tracer=  com.syrerio.dms.twg.utils.Tracer.getTracer(cvClassName, "cleanUpData", COMP_RESULTSCOLL);

        /* single quotes are doubled so the id stays inside the SQL literal */
        final String quotedId = distributionId == null ? null : distributionId.replace("'", "''");

        // Deletes the parameter rows of every job linked to the distribution through
        // JOB_DIST_ASSC. The subquery reads JOB_DIST_ASSC, so its rows must still be present when
        // this runs.
        final String parDelStmt=new StringBuffer()
        .append("delete from ")
            .append("TWG_JOB_PARAMETERS")
            .append(" where ")
            .append("JOB_ID")
            .append(" in")
            .append(" ( select ")
            .append("JOB_ID")
            .append(" from ")
            .append("JOB_DIST_ASSC")
            .append(" where ")
            .append("DIST_ID")
            .append(" ='")
            .append(quotedId)
        .append("')")
        .toString();
        
        final String assDelStmt=new StringBuffer()
        .append("delete from ")
            .append("JOB_DIST_ASSC")
            .append(" where ")
            .append("DIST_ID")
            .append(" ='")
            .append(quotedId)
        .append("'")
            
        .toString();
        
        try{
            DBRequest dbRequest = new DBRequest();
            tracer.debug(new StringBuffer().append("delete stmt:").append(parDelStmt).toString());
            // Failure is traced and wrapped; the association rows are not deleted when the parameter
            // delete fails.
            dbRequest.processDelete(parDelStmt);
            tracer.debug(new StringBuffer().append("delete stmt:").append(assDelStmt).toString());
            dbRequest.processDelete(assDelStmt);
            tracer.debug("Deletion of job data has been completed SUCCESSFULLY.");
      }catch(DMCommonException catchedException){
          tracer.debug("Unable to delete posted results.");
          tracer.exception(catchedException);
          throw new ResultsCollectorException(catchedException);
        }
        tracer.exit();
    }


}
