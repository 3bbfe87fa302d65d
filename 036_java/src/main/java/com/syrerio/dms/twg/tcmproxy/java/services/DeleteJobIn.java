/*
 * Parses a delete-job request, a Twg sequence of exactly one element, into a TwgStringBuffer that
 * holds the distribution id.
 */
package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

public class DeleteJobIn  extends IInputParameters  {
    public static final String COPYRIGHT = 
      "\n\n" +
      "Licensed Materials - Property of Acme Systems \n" +
      "<Leonardo program number> \n" +
      "(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    
    /**
     * Null until deserialize succeeds, and getDistributionId calls get on it without a check.
     */
    private TwgStringBuffer distributionId = null;
    
    public String getDistributionId() { 
        return this.distributionId.get(); 
    }
    
    public void deserialize(String sequence) 
           throws TwgSerializeException {
        
        // One parameter is expected. Any other sequence size throws with the whole sequence and
        // leaves distributionId unchanged.
        final int numberOfParameters =  1;
        // The sequence being parsed is an array 
        // of Twg Data Types
        if (numberOfParameters == ITwgSequence.getSequenceSize(sequence)) {
            // Element 0 is passed straight to TwgStringBuffer.deserialize, which decides whether
            // its content is valid.
            this.distributionId = new TwgStringBuffer();
            this.distributionId.deserialize(ITwgSequence.getSequenceElementAt(sequence, 0));
        }
        else {
            throw new TwgSerializeException(sequence);
        }
    }
    
}
