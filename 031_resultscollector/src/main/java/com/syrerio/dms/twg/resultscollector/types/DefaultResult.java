/*
 * Base class for results that carry a numeric id, an application name, a payload stream and a
 * one-letter state. A new result is built from an application id and a stream, starting with state
 * "I" and id -1. A stored result is rebuilt from a map of database column values. insertIntoDB
 * takes a new id from a sequence and inserts a JOB_RESULT row whose payload is bound as a
 * statement parameter; getByteData supplies that payload by reading the whole stream. getData
 * rewinds the stream with reset before returning it.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Class representing a result as being managed by the resultsCollector.
 */
public abstract class DefaultResult extends DBManagingService implements ResultI, TWGDBConstants {
	public static final String COPYRIGHT =
		"\n\n" +
				"Licensed Materials - Property of Example Vendor \n" +
				"<Leonardo program number> \n" +
				"(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \n" +
				"US Government Users Restricted Rights - Use, duplication or \n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    
    /**
     * Only the stream constructor sets this (to "I"); a result rebuilt from the column map keeps
     * null until setState is called.
     */
    protected String state;    
    /**
     * -1 until performInsertIntoDB assigns a sequence value.
     */
    protected long resultId;

    protected String applicationName; 
    protected InputStream resultData;
    
    /**
     * Constructor
     */
    public DefaultResult(String applicationId, InputStream resultData) {
        state = "I";
        resultId = -1;
        applicationName = getAppNameFromAppId(applicationId);            
        this.resultData = resultData;
    }
    
    /**
     * Expects RESULT_ID as a Long, APPLICATION_NAME as a String and RESULT_DATA as an InputStream;
     * a missing RESULT_ID fails on longValue(), and a value of the wrong type fails its cast.
     */
    public DefaultResult(HashMap dbFieldNameToFieldValueMap) {
        Tracer tracer = Tracer.getTracer(this, "DefaultResult", COMP_RESULTSCOLL);                            

    	resultId = ((Long)dbFieldNameToFieldValueMap.get("RESULT_ID")).longValue();
        applicationName = (String)dbFieldNameToFieldValueMap.get("APPLICATION_NAME");
        resultData = (InputStream)dbFieldNameToFieldValueMap.get("RESULT_DATA");
        
        tracer.exit();
    }
     
    /**
     * This method returns the ResultId for this result
     * @return resultId
     */
    public long getResultId() {
    	return resultId;
    }
    
    /**
     * This method returns the Application name this result refers to
     * @return the Application Name
     */
    public String getApplicationName() {
    	return applicationName;
    }
    

    /**
     * Drains the stream in 4096-byte chunks until read returns -1, then returns all the bytes. A
     * stream that yields no bytes, or any read error, is reported as "EmptyResultsData". The
     * stream is closed on both success and failure.
     */
    public byte [] getByteData() throws ResultsCollectorException {
        Tracer tracer = Tracer.getTracer(this, "getData", COMP_RESULTSCOLL);  
        byte results [] = null;
        
        try {
            // The whole payload is read until the end of the stream. An empty payload is
            // reported as "EmptyResultsData".
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte chunk [] = new byte[4096];
            int count;
            while ((count = resultData.read(chunk, 0, chunk.length)) != -1) {
                buffer.write(chunk, 0, count);
            }
            int resultSize = buffer.size();
            if (resultSize <=0){
                throw new ResultsCollectorException("EmptyResultsData", null);
            }
            results = buffer.toByteArray();
            resultData.close();
        } catch (IOException except) {
            throw new ResultsCollectorException("EmptyResultsData", except);
        } finally {
            // Runs on both the success and failure paths; an error while closing is only traced
            // and never replaces the method's result.
            if (resultData != null)
                try {
                    resultData.close();
                } catch (IOException ex) {
                    tracer.exception(ex);
                }
        }
        tracer.exit();
        return results;
	}
    
	/**
	 * Subclasses can call performInsertIntoDB with a map that already holds their own columns;
	 * this base version adds only the common ones.
	 */
	public void insertIntoDB() throws ResultsCollectorException {
        HashMap dbFieldNameToFieldValueMap = new HashMap();
        performInsertIntoDB(dbFieldNameToFieldValueMap);
    }
        
    protected final void performInsertIntoDB(HashMap dbFieldNameToFieldValueMap) throws ResultsCollectorException {
        dbFieldNameToFieldValueMap.put("APPLICATION_NAME", applicationName);
        dbFieldNameToFieldValueMap.put("RESULT_CLASS", this.getClass().getName());       
        // "?" becomes the statement's JDBC parameter marker, and the payload bytes are bound to it
        // below as parameter 1.
        dbFieldNameToFieldValueMap.put("RESULT_DATA","?");

        DBRequest dbReq = new DBRequest();
        try {
	        // The new id is stored in resultId before the insert runs, so it stays set even if a
	        // later step fails.
	        resultId = dbReq.getUniqueID("RESULT_ID_seq");
	        dbFieldNameToFieldValueMap.put("RESULT_ID", new Long(resultId));
	        String insertStatementString = insertStatement("JOB_RESULT", dbFieldNameToFieldValueMap);
	        PreparedStatement ps = dbReq.getPreparedStatement(insertStatementString);
	        
	        // The payload is read in full only at this point, so an empty stream aborts the insert
	        // before executeUpdate.
	        ps.setObject(1, getByteData());
	                        
	        dbReq.executeUpdate(ps);
	        
	        
       } catch (DMCommonException e) {
            throw new ResultsCollectorException(e);
       } catch (SQLException e) {
            throw new ResultsCollectorException(e);
       }		
	}
	
    public InputStream getData() throws ResultsCollectorException {   	
    	try {
    		// Rewinds to the stream's mark so the payload can be read again; a stream without mark
    		// support makes reset throw, and that error is wrapped.
    		resultData.reset();
    	} catch (IOException e) {
            throw new ResultsCollectorException(e);
    	}
        
    	return resultData;
    }
    
    /**
     * Override the Object.toString() method
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        
        buff.append(this.getClass().getName()).append("->");
        buff.append("resultId=").append(resultId).append(";").
        	append("appName=").append(applicationName).append(";");
        return buff.toString();
    }

    /**
     * @return state
     */
    public String getState() {
		return state;
	}

    /**
     * Set the state
     * @param st the state's value
     */
	public void setState(String st) {
		state = st;
	}

    /**
     * Parsing applicationId to extract the name of the application.
     * 
     * @param applicationId that is a <regionId>#<applicationName>
     * @return applicationName 
     */
    private String getAppNameFromAppId(String applicationId) {
        String appName = null;
        StringTokenizer tokenizer = new StringTokenizer(applicationId, "#");
        // Example: "R1#app" has two tokens and gives "app"; "app" or "a#b#c" gives the whole
        // string unchanged.
        if (tokenizer.countTokens()==2) {  // the applicationId is of the form <regionId>#<applicationName>
            tokenizer.nextToken();
            appName = tokenizer.nextToken();
        } else { // otherwise the value is used as the application name
            appName = applicationId;
        }
        return appName;
    }
    
   
}
