package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

/**
 * 
 * Class representing an application as being managed by the Results Collector.
 * 
 */
public class Application extends DBManagingService {
	public static final String COPYRIGHT =
		"\n\n" +
				"Licensed Materials - Property of Example Vendor \n" +
				"<Leonardo program number> \n" +
				"(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \n" +
				"US Government Users Restricted Rights - Use, duplication or \n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    
    private String applicationName;
    private String applicationId;
    private String regionId;
    private String resultConverterClassName;
    private String receiverOID;
    private String receiverMethod;
    private String sourceLabel;  
    private String sourceOID; 
   
    public Application(String applName, String regId, String converterClassName,
            String oid, String method, String sourceLab, String sourceOid) throws ResultsCollectorException {
        applicationName = applName;
        regionId = regId;
        
        StringBuffer buff = new StringBuffer();
        // The id is "<regionId>#<applicationName>"; for example region "R1" and name "inv" give
        // "R1#inv". A null part is appended as the text "null", so the id itself is never null.
        buff.append(regionId).append("#").append(applicationName);
        applicationId = buff.toString();
        
        resultConverterClassName= converterClassName;
        receiverOID = oid;
        receiverMethod = method;
        sourceLabel = sourceLab;
        sourceOID = sourceOid;
    }
    
    /**
     * @return the application Id.
     */
    public String getApplicationId() {
        return applicationId;
    }
    
    /**
     * @return the Application Receiver Method.
     */
    public String getReceiverMethod() {
        return receiverMethod;
    }
    
    /**
     * @return the Application Receiver OID.
     */
    public String getReceiverOID() {
        return receiverOID;
    }
    
    /**
     * @return the Application Result Converter class name.
     */
    public String getResultConverterClassName() {
        return resultConverterClassName;
    }
    
    public String getSourceLabel(){
        return sourceLabel;
    }
    
    public String getSourceOID(){
        return sourceOID;
    }
    
    /**
     * @return the Application regionId.
     */
    public String getRegionId() {
        return regionId;
    }
    
    /**
     * @return the Application Name.
     */
    public String getApplicationName() {
        return applicationName;
    }
    
    /**
     * 
     * Overrrides the <TT>Object.equals()</TT> method for comparing
     * two <TT>Application</TT> objects.
     * 
     * @return <TT>true</TT> if two <TT>Application</TT> have 
     *         the same <TT>applicationId</TT>.
     */
    public boolean equals(Object o) {
        boolean isEqual = false;
        
        if (o instanceof Application) {
            // Equality uses only applicationId. Two instances with the same region and name are
            // equal even if their converter, receiver or source fields differ. A null argument
            // fails instanceof and gives false.
            isEqual = (((Application)o).getApplicationId().equals(getApplicationId()));
        }
        
        return isEqual;
    }
    
    /**
     * @return the <TT>hashCode</TT> value of an <TT>Application</TT> is
     *         the <TT>hashCode</TT> value of the <TT>Applications Id</TT>
     */
    public int hashCode() {
        // This matches equals, since both use only applicationId. That id is never null, so this
        // call cannot fail.
        return getApplicationId().hashCode();
    }
    
    /**
     * @return a String definition of the <TT>Application</TT> that includes
     *         applicationId, converter class name, receiver method
     *         and source label.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        // The receiver OID and source OID are left out of this text.
        buff.append("(").append(applicationId).append(",").append(resultConverterClassName).
            append(",").append(receiverMethod).append(",").append(sourceLabel).append(")");
        
        return buff.toString();
    }
   
}
