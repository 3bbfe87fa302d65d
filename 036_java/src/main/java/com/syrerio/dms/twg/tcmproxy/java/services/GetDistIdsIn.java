package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

/**
 * A class encapsulating the input parameters of the getDistIDs service.
 * 
 */
public class GetDistIdsIn extends IInputParameters {
    
    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /** A string that points to the application id to be used in the query.
     */
    private TwgStringBuffer applicationIdFilter = null;
    
    /** Returns the application filter
     * @return the application id filter
     */
    public TwgStringBuffer getApplicationIdFilter() {
        // Null until deserialize has passed the size check. Callers unwrap it, so they must
        // deserialize first.
        return this.applicationIdFilter;
    }
    
    /**
     * De-serializes the input data into the data structure of the method or 
     * throws an exception if the input data is not correctly formatted
     * @param data the data as prescribed by the service.
     * @exception throws TwgSerializeException if the data cannot be 
     * deserialized.
     */
    public void deserialize(String data) throws TwgSerializeException {

        int index = 0;
        String element = null;     
        
        // the number of elements must match the number of parameters
        // expected by the service
        int totalElements = ITwgSequence.getSequenceSize(data);
        // Exactly one element, the application id filter, is accepted. Empty or longer sequences
        // fail here and leave the previous filter in place.
        if (totalElements != 1) {    
            throw new TwgSerializeException(data);
        }
        
        // A new buffer is made on every call, so each successful deserialize replaces the filter
        // as a whole.
        this.applicationIdFilter = new TwgStringBuffer();
        index = 0;
        element = ITwgSequence.getSequenceElementAt(data, index);
        this.applicationIdFilter.deserialize(element);
    }    
}
