package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

/**
 * Input for AssignPkgToAllUsers, holding a single depot package.
 */
public class AssignPkgToAllUsersIn extends IInputParameters {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    private TwgDepotPackage depotPackage = null;

    public AssignPkgToAllUsersIn() {
    }

    /**
     * Call only after deserialize succeeds; until then the field is null.
     */
    public DepotPackage getDepotPackage() {
        return depotPackage.get();
    }

    /**
     * Accepts exactly one element; any other size throws with the raw string.
     */
    public void deserialize(String serializedString) throws TwgSerializeException {
        if(1 != ITwgSequence.getSequenceSize(serializedString)) {
            throw new TwgSerializeException(serializedString);
        }
        
        depotPackage = new TwgDepotPackage();
        depotPackage.deserialize(ITwgSequence.getSequenceElementAt(serializedString,0));
    }
} // END OF CLASS
