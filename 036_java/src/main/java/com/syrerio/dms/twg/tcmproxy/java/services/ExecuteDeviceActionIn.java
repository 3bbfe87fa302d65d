/*
 * Parses a device-action request, a Twg sequence of exactly six elements, into typed Twg fields
 * and exposes each one as a plain Java value. deserialize assigns positions 0 to 5, and each
 * getter unwraps one field. Strings come back through get, the two times as Date, and the action
 * parameters as an ArrayList. The getters rely on deserialize having run, because every field
 * starts out null.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgGmtTime;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

import java.util.ArrayList;
import java.util.Date;

public class ExecuteDeviceActionIn extends IInputParameters {
    public static final String COPYRIGHT = 
        "\n\n" +
        "Licensed Materials - Property of Acme Systems \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    /**
     * All six fields are set only by deserialize, in the order they are declared.
     */
    private TwgStringArray deviceNameArray = null;
    private TwgStringBuffer deviceType = null;
    private TwgStringBuffer actionName = null;
    private TwgGmtTime activationTimestamp = null;
    private TwgGmtTime expirationTimestamp = null;
    /**
     * Read through getJobParameterArray, which returns getArrayList of this field rather than a
     * map.
     */
    private TwgKeyValueArray actionParameterArray = null;
    
    
    public String[] getDeviceNameArray() { 
        return this.deviceNameArray.get(); 
    }
    public String getDeviceType() { 
        return this.deviceType.get(); 
    }
    public String getActionName() { 
        return this.actionName.get(); 
    }
    public Date getActivationTimestamp() { 
        return this.activationTimestamp.get(); 
    }
    public Date getExpirationTimestamp() { 
        return this.expirationTimestamp.get(); 
    }
    public ArrayList getJobParameterArray() { 
        return this.actionParameterArray.getArrayList(); 
    }
    
    public void deserialize(String sequence) 
        throws TwgSerializeException {
        
        // Only the element count is checked here. An element with bad content throws from that
        // field's deserialize, possibly after earlier fields have already been replaced.
        final int numberOfParameters =  6;
        // The sequence being parsed is an array 
        // of Twg Data Types
        
        if (numberOfParameters == ITwgSequence.getSequenceSize(sequence)) {
            // Position 0 holds the device names, 1 the device type, 2 the action name, 3 and 4 the
            // activation and expiration times, and 5 the action parameters. ExecuteDeviceAction
            // passes them to TwgApi in this same order.
            this.deviceNameArray = new TwgStringArray();
            this.deviceNameArray.deserialize(ITwgSequence.getSequenceElementAt(sequence, 0));
            
            this.deviceType = new TwgStringBuffer();
            this.deviceType.deserialize(ITwgSequence.getSequenceElementAt(sequence, 1));
            
            this.actionName = new TwgStringBuffer();
            this.actionName.deserialize(ITwgSequence.getSequenceElementAt(sequence, 2));
            
            this.activationTimestamp = new TwgGmtTime();
            this.activationTimestamp.deserialize(ITwgSequence.getSequenceElementAt(sequence, 3));
            
            this.expirationTimestamp = new TwgGmtTime();
            this.expirationTimestamp.deserialize(ITwgSequence.getSequenceElementAt(sequence, 4));
            
            this.actionParameterArray = new TwgKeyValueArray();
            this.actionParameterArray.deserialize(ITwgSequence.getSequenceElementAt(sequence, 5));
        }
        else {
            // Any other size, for example 5 or 7, fails before any field is touched.
            throw new TwgSerializeException(sequence);
        }
    }
}
