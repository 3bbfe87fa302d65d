package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

//////////////////////////////////////////////////////////////////////////////

/**
 *  A class encapsulating the input parameters of the GetDevicesForDistId service.
 * 
 */
public class GetDevicesForDistIdIn extends IInputParameters {

    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /** The distribution id.
     */
    private TwgStringBuffer distributionId = null;
    
    /** Returns the distribution id.
     * @return the distribution id.
     */
    public TwgStringBuffer getDistributionId() {
        // Null until deserialize has passed the size check, so callers that unwrap it must
        // deserialize first.
        return this.distributionId;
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
        // Exactly one element, the distribution id, is accepted. Empty or longer sequences fail
        // before the field is replaced, so any earlier value stays in place.
        if (totalElements != 1) {    
            throw new TwgSerializeException(data);
        }
        
        // A fresh buffer is made on each call, so a second deserialize replaces the previous id.
        this.distributionId = new TwgStringBuffer();
        index = 0;
        element = ITwgSequence.getSequenceElementAt(data, index);
        this.distributionId.deserialize(element);
    } 
}
