package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringBuffer;

/**
 * Input for ActivateJob, holding a single distribution id.
 */
public class ActivateJobIn extends IInputParameters {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    private TwgStringBuffer distributionId   = null;

    public ActivateJobIn() {
    }

    /**
     * Call only after deserialize succeeds; until then the field is null.
     */
    public String getDistributionId() {
        return distributionId.get();
    }

    /**
     * Accepts exactly one element; any other size throws with the raw string.
     */
    public void deserialize(String serializedString) throws TwgSerializeException {
        if(1 != ITwgSequence.getSequenceSize(serializedString)) {
            throw new TwgSerializeException(serializedString);
        }
        
        distributionId = new TwgStringBuffer();
        distributionId.deserialize(ITwgSequence.getSequenceElementAt(serializedString,0));
    }
} // END OF CLASS
