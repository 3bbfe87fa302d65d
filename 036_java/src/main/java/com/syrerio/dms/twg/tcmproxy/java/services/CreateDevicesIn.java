/*
 * Parses the create-devices request, a Twg sequence that must hold exactly one element, into a
 * TwgDeviceDescriptorArray. The array is kept in a field that CreateDevices reads after
 * deserialize returns.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDeviceDescriptorArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

public class CreateDevicesIn extends IInputParameters {
    
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    /**
     * Stays null until deserialize reaches it, and the getter returns it as it is, with no check.
     */
    private TwgDeviceDescriptorArray deviceDescriptorArray = null;

    
    public TwgDeviceDescriptorArray getDeviceDescriptorArray() { 
        return this.deviceDescriptorArray; 
    }
    
    public void deserialize(String sequence) 
           throws TwgSerializeException {
        
        // The request has one parameter. A sequence whose size is, for example, 0 or 2 is rejected
        // below, with the whole sequence placed in the exception.
        final int numberOfParameters = 1;
        int cursor = 0;
        String element = null;

        // The sequence being parsed is an array 
        // of Twg Data Types
        if (numberOfParameters == ITwgSequence.getSequenceSize(sequence)) {
            // Retrieve element at 1st position of the sequence
            element = ITwgSequence.getSequenceElementAt(sequence, cursor);
            // A null element at position 0 is rejected too, so the descriptor array is built only
            // from an element that is present.
            if (element != null) {
                {
                    // The field is assigned before deserialize runs on it, so if parsing the
                    // element throws, the field already holds the new, unfilled array.
                    deviceDescriptorArray = new TwgDeviceDescriptorArray();
                    deviceDescriptorArray.deserialize(element);
                }
            }
            else
                throw new TwgSerializeException(sequence);
        }
        else
            throw new TwgSerializeException(sequence);
    }
}
