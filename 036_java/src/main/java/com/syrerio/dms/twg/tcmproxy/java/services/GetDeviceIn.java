package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceId;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

//////////////////////////////////////////////////////////////////////////////

/**
 *  A class encapsulating the input parameters of the getDevice service.
 * 
 */
public class GetDeviceIn extends IInputParameters {

    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /** The id of the device.
     */
    private TwgDeviceId deviceId = null;
   
    /** Returns the id of the device.
     * @return the id of the device.
     */
    public TwgDeviceId getDeviceId() {
        // Null until deserialize has passed the size check, so callers must deserialize first.
        return this.deviceId;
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
        // Exactly one element, the device id, is accepted. An empty sequence or any extra element
        // fails here, before deviceId is touched, so the field keeps its earlier value.
        if (totalElements != 1) {    
            throw new TwgSerializeException(data);
        }
        
        // A new TwgDeviceId replaces the old one on every call. If parsing the element then
        // throws, the field already holds this new object.
        this.deviceId = new TwgDeviceId();
        index = 0;
        element = ITwgSequence.getSequenceElementAt(data, index);
        this.deviceId.deserialize(element);
    } 
}
