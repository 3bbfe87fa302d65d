/*
 * Parses a create-job request, a Twg sequence of exactly nine elements, into typed Twg fields and
 * exposes each one as a plain Java value through a getter. deserialize gives each position, 0 to
 * 8, its meaning. Each getter unwraps the matching field with get, or with getHashMap for the job
 * parameters. The getters work only after a successful deserialize, because every field starts out
 * null.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgGmtTime;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgKeyValueArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

import java.util.Date;
import java.util.HashMap;

public class CreateJobIn  extends IInputParameters {
    
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

    /**
     * Every field below is null until deserialize reaches it, so a getter called earlier
     * dereferences null.
     */
    private TwgStringBuffer jobType = null;
    private TwgStringBuffer deviceType = null;
    private TwgStringArray deviceNameArray = null;
    private TwgGmtTime activationTimestamp = null;
    private TwgGmtTime expirationTimestamp = null;
    private TwgStringBuffer distributionId = null;
    private TwgStringBuffer applicationId = null;
    /**
     * getPriority unwraps this to a primitive int, so the Twg wrapper must be present when it is
     * called.
     */
    private TwgInteger priority = null;
    /**
     * getJobParameterArray returns this as a HashMap, while ExecuteDeviceActionIn reads the same
     * type as an ArrayList.
     */
    private TwgKeyValueArray jobParameterArray = null;
    
    
    public String getJobType() { 
        return this.jobType.get(); 
    }
    
    public String getDeviceType() { 
        return this.deviceType.get(); 
    }
    
    public String[] getDeviceNameArray() { 
        return this.deviceNameArray.get(); 
    }
    
    public Date getActivationTimestamp() { 
        return this.activationTimestamp.get(); 
    }
    
    public Date getExpirationTimestamp() { 
        return this.expirationTimestamp.get(); 
    }
    
    public String getDistributionId() { 
        return this.distributionId.get(); 
    }
    
    public String getApplicationId() { 
        return this.applicationId.get(); 
    }
    
    public int getPriority() { 
        return this.priority.get(); 
    }
    
    public HashMap getJobParameterArray() { 
        return this.jobParameterArray.getHashMap(); 
    }
    
    
    public void deserialize(String sequence) 
           throws TwgSerializeException {
        
        // Only the element count is checked here. The format of each element is checked by that
        // field's own deserialize, which may throw partway through, after earlier fields have
        // already been replaced.
        final int numberOfParameters =  9;
        // The sequence being parsed is an array 
        // of Twg Data Types
      
        if (numberOfParameters == ITwgSequence.getSequenceSize(sequence)) {
            // Positions are fixed: 0 job type, 1 device type, 2 device names, 3 activation time, 4
            // expiration time, 5 distribution id, 6 application id, 7 priority, 8 job parameters.
            // Changing this order also means changing whatever builds the sequence and the
            // argument order in CreateJob.
            this.jobType = new TwgStringBuffer();
            this.jobType.deserialize(ITwgSequence.getSequenceElementAt(sequence, 0));
            
            this.deviceType = new TwgStringBuffer();
            this.deviceType.deserialize(ITwgSequence.getSequenceElementAt(sequence, 1));
            
            this.deviceNameArray = new TwgStringArray();
            this.deviceNameArray.deserialize(ITwgSequence.getSequenceElementAt(sequence, 2));
            
            // Both timestamps are read as TwgGmtTime and unwrapped to java.util.Date by their
            // getters.
            this.activationTimestamp = new TwgGmtTime();
            this.activationTimestamp.deserialize(ITwgSequence.getSequenceElementAt(sequence, 3));

            this.expirationTimestamp = new TwgGmtTime();
            this.expirationTimestamp.deserialize(ITwgSequence.getSequenceElementAt(sequence, 4));

            this.distributionId = new TwgStringBuffer();
            this.distributionId.deserialize(ITwgSequence.getSequenceElementAt(sequence, 5));

            this.applicationId = new TwgStringBuffer();
            this.applicationId.deserialize(ITwgSequence.getSequenceElementAt(sequence, 6));

            this.priority = new TwgInteger();
            this.priority.deserialize(ITwgSequence.getSequenceElementAt(sequence, 7));

            this.jobParameterArray = new TwgKeyValueArray();
            this.jobParameterArray.deserialize(ITwgSequence.getSequenceElementAt(sequence, 8));
        }
        else {
            // A sequence of any other size, such as 8 or 10, is rejected whole, before any field
            // is assigned.
            throw new TwgSerializeException(sequence);
        }
    }
}
