package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgGmtTime;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

import java.util.Date;

//////////////////////////////////////////////////////////////////////////////

public class GetDevicesIn extends IInputParameters {
    /** Class Constants - Do Not Modify
     */
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Example Vendor \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    
    /** The device type
     */
    TwgStringBuffer deviceType = null;

    
    /** Last modified
     */
    TwgGmtTime lastModified = null;
    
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
        
        // the number of elements must match the number of
        // parameters expected by the service
        int totalElements = ITwgSequence.getSequenceSize(data);
        
        // Exactly two elements are accepted, device type then last-modified time. Any other count
        // fails before either field is replaced.
        if (totalElements != 2) {    
            throw new TwgSerializeException(data);
        }

        
        this.deviceType = new TwgStringBuffer();
        index = 0;
        
        // Post-increment reads element 0 here and leaves index at 1 for the timestamp, so these
        // two reads must stay in this order.
        element = ITwgSequence.getSequenceElementAt(data, index++);
        this.deviceType.deserialize(element);
        
        // If the device type fails to parse, this line is never reached and lastModified keeps its
        // earlier value.
        this.lastModified = new TwgGmtTime();
        element = ITwgSequence.getSequenceElementAt(data, index++);
        this.lastModified.deserialize(element);        
        
    }     
    
    /** Returns the type of the device 
     * @return the device type
     */
    public String getDeviceType() {
        // Throws NullPointerException if called before deserialize has created the field. The same
        // holds for getLastModified.
        return this.deviceType.get();
    }

    /** Returns the last modified time stamp
     * @return the last modified time stamp
     */
    public Date getLastModified() {
        return this.lastModified.get();
    }
}
