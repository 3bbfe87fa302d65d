/*
 * Parses a delete-devices request, which must be a Twg sequence of exactly one element, into a
 * TwgDeviceIdArray that DeleteDevices reads after deserialize returns.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceIdArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class DeleteDevicesIn extends IInputParameters {
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    /**
     * Null until deserialize succeeds. getDeviceIdArray returns the Twg wrapper itself, not the
     * raw ids.
     */
    private TwgDeviceIdArray deviceIdArray = null;

    public TwgDeviceIdArray getDeviceIdArray() { 
        return this.deviceIdArray; 
    }

    public void deserialize(String sequence) 
           throws TwgSerializeException {
        
        // The request has one parameter. If getSequenceSize returns anything else, such as 0 or 2,
        // the method throws with the whole sequence.
        final int numberOfParameters = 1;
        int cursor = 0;
        String element = null;

        // The sequence being parsed is an array 
        // of Twg Data Types
        if (numberOfParameters == ITwgSequence.getSequenceSize(sequence)) {
            // Retrieve element at 1st position of the sequence
            element = ITwgSequence.getSequenceElementAt(sequence, cursor);
            // A null first element is rejected as well, so deviceIdArray is created only when the
            // element is present.
            if (element != null) {
                deviceIdArray = new TwgDeviceIdArray();
                deviceIdArray.deserialize(element);
            }
            else
                throw new TwgSerializeException(sequence);
        }
        else
            throw new TwgSerializeException(sequence);
    }
    
}
