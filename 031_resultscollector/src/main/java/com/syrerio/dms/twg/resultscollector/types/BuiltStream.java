package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Class storing a built stream of results to be forwarded.
 */
public class BuiltStream implements ResultsCollectorConstants {
	public static final String COPYRIGHT =
		"\n\n" +
				"Licensed Materials - Property of Example Vendor \n" +
				"<Leonardo program number> \n" +
				"(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \n" +
				"US Government Users Restricted Rights - Use, duplication or \n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    
    private String distributionId;
    private String applicationName;
    private InputStream stream;
    private long[] resultsIds;
    
    
    public BuiltStream(String did, String appName, long[] ids, InputStream mystream) {
        applicationName = appName;
        distributionId = did;
        resultsIds = ids;
        stream = mystream;
    }
    
    /**
     * Each element of listOfIds must be a ResultI, not a Long id, or the cast below throws
     * ClassCastException. The ids keep the list order. An empty list gives an empty array.
     */
    public BuiltStream(String did, String appName, ArrayList listOfIds, InputStream mystream) {
        applicationName = appName;
        distributionId = did;
        
        // storing the list of ids of the results that are 
        // built into this stream
        resultsIds = new long[listOfIds.size()];
        for (int idx=0; idx<listOfIds.size(); idx++) {
            resultsIds[idx] = ((ResultI)listOfIds.get(idx)).getResultId();            
        }
        
        stream = mystream;
    }
    
    /**
     * Constructor
     * 
     * @param result the Result to be forwarded
     * @throws ResultsCollectorException
     */
    public BuiltStream(ResultI result) throws ResultsCollectorException {
        // Only a DeviceJobResult carries a distribution id. Any other result gets
        // "UNKNOWN_DISTRIBUTION", the same marker that CompletedJobTable.put skips.
        if (result instanceof com.syrerio.dms.twg.resultscollector.types.DeviceJobResult)
        	distributionId = ((DeviceJobResult)result).getDistributionId();
        else
            distributionId = "UNKNOWN_DISTRIBUTION";      
            
        applicationName = result.getApplicationName();
        
        resultsIds = new long[1];
        resultsIds[0] = result.getResultId();
        
        // For a DefaultResult this stream has already been reset to its start by getData.
        stream = result.getData();
    }
    
    /**
     * Getting the distributionId
     * @return distributionId
     */
    public String getDistributionId() {
        return distributionId;
    }
    
    /**
     * Getting the name of the application
     * @return app name
     */
    public String getApplicationName() {
        return applicationName;
    }
    
    /**
     * Getting the results Ids
     * @return result Id
     */
    public long[] getIds() {
        // This returns the array held by this object, so changes by the caller show up here.
        return resultsIds;
    }
    
    /**
     * Getting the buffered result stream
     * @return builtStream to be forwarded
     */
    public InputStream getStream() {
        return stream;
    }
    
}
